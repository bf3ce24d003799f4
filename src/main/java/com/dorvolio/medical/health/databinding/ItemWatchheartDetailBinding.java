/*
 * Binding for the item_watchheart_detail layout with two TextViews, itemTextNum and itemTextTime.
 * A caller gets one either by inflating the layout or by wrapping an existing view with bind. Each
 * path reaches ViewDataBinding with R.layout.item_watchheart_detail. Overloads lacking a component
 * fill in DataBindingUtil.getDefaultComponent().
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

public abstract class ItemWatchheartDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTextNum;

  @NonNull
  public final TextView itemTextTime;

  /**
   * Both view references are final and set once here, so they keep naming the same views for as
   * long as the binding exists.
   */
  protected ItemWatchheartDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemTextNum, TextView itemTextTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextNum = itemTextNum;
    this.itemTextTime = itemTextTime;
  }

  @NonNull
  public static ItemWatchheartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWatchheartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to inflateInternal unchanged, and the raw result is cast to this
    // type.
    return (ItemWatchheartDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_watchheart_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWatchheartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWatchheartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attach false, the returned view has no parent until the caller adds it.
    return ViewDataBinding.<ItemWatchheartDetailBinding>inflateInternal(inflater, R.layout.item_watchheart_detail, null, false, component);
  }

  public static ItemWatchheartDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWatchheartDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_watchheart_detail, because the generic bind result is cast to
    // ItemWatchheartDetailBinding.
    return (ItemWatchheartDetailBinding)bind(component, view, R.layout.item_watchheart_detail);
  }
}
