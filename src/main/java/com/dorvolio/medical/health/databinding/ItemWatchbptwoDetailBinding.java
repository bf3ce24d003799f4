/*
 * Binds the item_watchbptwo_detail layout through final fields for four TextViews and the
 * LinearLayout linearMainData. The inflate overloads create the view tree, and bind wraps one that
 * already exists. Every route ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_watchbptwo_detail. The component-less overloads first supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorvolio.medical.health.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.medical.health.R;

/**
 * Declares the same five fields as ItemWatchbpDetailBinding but binds a different layout; the two
 * share no type below ViewDataBinding, so neither can be passed where the other is expected.
 */
public abstract class ItemWatchbptwoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTextPulse;

  @NonNull
  public final TextView itemTextStatus;

  @NonNull
  public final TextView itemTextStolic;

  @NonNull
  public final TextView itemTextTime;

  @NonNull
  public final LinearLayout linearMainData;

  /**
   * Each field is set once from the matching argument; _localFieldCount goes to the superclass as
   * given.
   */
  protected ItemWatchbptwoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemTextPulse, TextView itemTextStatus,
      TextView itemTextStolic, TextView itemTextTime, LinearLayout linearMainData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextPulse = itemTextPulse;
    this.itemTextStatus = itemTextStatus;
    this.itemTextStolic = itemTextStolic;
    this.itemTextTime = itemTextTime;
    this.linearMainData = linearMainData;
  }

  @NonNull
  public static ItemWatchbptwoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWatchbptwoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach inflateInternal untouched, so attach true adds the new view to
    // root immediately.
    return (ItemWatchbptwoDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_watchbptwo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWatchbptwoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWatchbptwoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement, and the application of the XML
    // root's layout params, to the caller.
    return ViewDataBinding.<ItemWatchbptwoDetailBinding>inflateInternal(inflater, R.layout.item_watchbptwo_detail, null, false, component);
  }

  public static ItemWatchbptwoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWatchbptwoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from item_watchbptwo_detail, since the result of the generic bind is
    // cast to this type.
    return (ItemWatchbptwoDetailBinding)bind(component, view, R.layout.item_watchbptwo_detail);
  }
}
