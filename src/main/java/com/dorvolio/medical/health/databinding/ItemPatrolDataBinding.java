/*
 * Gives typed access to four views of the item_patrol_data layout: a CheckBox, two TextViews
 * (itemTextDetele and itemTextName) and a RecyclerView, each in a final field. Callers attach
 * listeners and data to these fields; this class only holds the references. Component-free inflate
 * overloads pass DataBindingUtil's default component to the deprecated overloads, which inflate
 * this layout id through inflateInternal. bind wraps an existing view.
 */
package com.dorvolio.medical.health.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvolio.medical.health.R;

public abstract class ItemPatrolDataBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView itemTextDetele;

  @NonNull
  public final TextView itemTextName;

  @NonNull
  public final RecyclerView recyPatrolList;

  /**
   * Assigns the four views once, in parameter order; they are not null-checked.
   */
  protected ItemPatrolDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView itemTextDetele, TextView itemTextName,
      RecyclerView recyPatrolList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.itemTextDetele = itemTextDetele;
    this.itemTextName = itemTextName;
    this.recyPatrolList = recyPatrolList;
  }

  @NonNull
  public static ItemPatrolDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPatrolDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPatrolDataBinding>inflateInternal(inflater, R.layout.item_patrol_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPatrolDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPatrolDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and without attaching; the caller adds the returned view to a
    // parent.
    return ViewDataBinding.<ItemPatrolDataBinding>inflateInternal(inflater, R.layout.item_patrol_data, null, false, component);
  }

  public static ItemPatrolDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPatrolDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (ItemPatrolDataBinding)bind(component, view, R.layout.item_patrol_data);
  }
}
