/*
 * Gives typed access to four TextViews of the item_nursing_data_two layout: name, num, pice and
 * type, each held in a final field set by the constructor. Callers inflate a new view through the
 * inflate overloads or wrap an existing view with bind. The component-free overloads forward
 * DataBindingUtil's default component to the deprecated ones, and those pass this layout id to the
 * ViewDataBinding helpers.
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

public abstract class ItemNursingDataTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTextName;

  @NonNull
  public final TextView itemTextNum;

  @NonNull
  public final TextView itemTextPice;

  @NonNull
  public final TextView itemTextType;

  /**
   * Keeps the four views in the order they are passed; the fields are never reassigned.
   */
  protected ItemNursingDataTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTextName, TextView itemTextNum, TextView itemTextPice, TextView itemTextType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextName = itemTextName;
    this.itemTextNum = itemTextNum;
    this.itemTextPice = itemTextPice;
    this.itemTextType = itemTextType;
  }

  @NonNull
  public static ItemNursingDataTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for the new view's layout parameters and the
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNursingDataTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNursingDataTwoBinding>inflateInternal(inflater, R.layout.item_nursing_data_two, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNursingDataTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNursingDataTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false returns a detached view that the caller must add to a
    // parent.
    return ViewDataBinding.<ItemNursingDataTwoBinding>inflateInternal(inflater, R.layout.item_nursing_data_two, null, false, component);
  }

  public static ItemNursingDataTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNursingDataTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id through the ViewDataBinding helper and casts it to
    // this type.
    return (ItemNursingDataTwoBinding)bind(component, view, R.layout.item_nursing_data_two);
  }
}
