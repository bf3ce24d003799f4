/*
 * Gives typed access to the five TextViews of the item_patrol_editlist layout: name, num, pice, zu
 * and a delete view, each in a final field. Callers set text on these fields and a click listener
 * on txtDelete; the class itself keeps only references. Component-free inflate overloads supply
 * DataBindingUtil's default component to the deprecated overloads, which inflate this layout id
 * through inflateInternal. bind wraps a view that is already inflated.
 */
package com.dorvolio.medical.health.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.medical.health.R;

public abstract class ItemPatrolEditlistBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTextName;

  @NonNull
  public final TextView itemTextNum;

  @NonNull
  public final TextView itemTextPice;

  @NonNull
  public final TextView itemTextZu;

  @NonNull
  public final TextView txtDelete;

  /**
   * Assigns all five views once, in parameter order, without null checks.
   */
  protected ItemPatrolEditlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTextName, TextView itemTextNum, TextView itemTextPice, TextView itemTextZu,
      TextView txtDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextName = itemTextName;
    this.itemTextNum = itemTextNum;
    this.itemTextPice = itemTextPice;
    this.itemTextZu = itemTextZu;
    this.txtDelete = txtDelete;
  }

  @NonNull
  public static ItemPatrolEditlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPatrolEditlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPatrolEditlistBinding>inflateInternal(inflater, R.layout.item_patrol_editlist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPatrolEditlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPatrolEditlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attaching, so the caller must add the returned view to a parent.
    return ViewDataBinding.<ItemPatrolEditlistBinding>inflateInternal(inflater, R.layout.item_patrol_editlist, null, false, component);
  }

  public static ItemPatrolEditlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPatrolEditlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding helper binds the view to item_patrol_editlist, and the result is cast to
    // this type.
    return (ItemPatrolEditlistBinding)bind(component, view, R.layout.item_patrol_editlist);
  }
}
