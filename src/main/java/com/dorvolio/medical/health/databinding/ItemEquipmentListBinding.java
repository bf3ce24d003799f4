/*
 * Gives typed access to the three TextViews of the item_equipment_list layout, for name, time and
 * type, through final fields. Every inflate overload ends in inflateInternal with this layout id.
 * The overloads without a component pass DataBindingUtil's default component, and bind attaches
 * this binding to a view that has already been inflated. Callers set the text through the fields;
 * this class does not fill them.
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

public abstract class ItemEquipmentListBinding extends ViewDataBinding {
  @NonNull
  public final TextView textEquipmentName;

  @NonNull
  public final TextView textEquipmentTime;

  @NonNull
  public final TextView textEquipmentType;

  protected ItemEquipmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textEquipmentName, TextView textEquipmentTime, TextView textEquipmentType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textEquipmentName = textEquipmentName;
    this.textEquipmentTime = textEquipmentTime;
    this.textEquipmentType = textEquipmentType;
  }

  @NonNull
  public static ItemEquipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the new view is added to
    // root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEquipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEquipmentListBinding>inflateInternal(inflater, R.layout.item_equipment_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEquipmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEquipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned view.
    return ViewDataBinding.<ItemEquipmentListBinding>inflateInternal(inflater, R.layout.item_equipment_list, null, false, component);
  }

  public static ItemEquipmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEquipmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) is the ViewDataBinding helper; its result is cast to this
    // binding type.
    return (ItemEquipmentListBinding)bind(component, view, R.layout.item_equipment_list);
  }
}
