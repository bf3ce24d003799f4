/*
 * Binding for the item_type_add layout, exposing its single TextView itemTextName. It has the same
 * two routes as the other item bindings. Overloads without a component delegate using
 * DataBindingUtil.getDefaultComponent(). The component-taking overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_type_add.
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

public abstract class ItemTypeAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTextName;

  /**
   * itemTextName is final and set only here, so it cannot later be pointed at another view.
   */
  protected ItemTypeAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTextName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextName = itemTextName;
  }

  @NonNull
  public static ItemTypeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTypeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemTypeAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_type_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTypeAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root argument, this path inflates detached (null parent, no attach), and the caller
    // decides where the view is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTypeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTypeAddBinding>inflateInternal(inflater, R.layout.item_type_add, null, false, component);
  }

  public static ItemTypeAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTypeAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Whatever the generic bind returns is cast to ItemTypeAddBinding, so the view passed in must
    // come from item_type_add.
    return (ItemTypeAddBinding)bind(component, view, R.layout.item_type_add);
  }
}
