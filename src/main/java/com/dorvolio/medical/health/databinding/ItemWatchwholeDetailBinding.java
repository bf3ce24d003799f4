/*
 * Binds the item_watchwhole_detail layout, pairing a TextView with the RecyclerView
 * recyPatrolList. Inflation goes through ViewDataBinding.inflateInternal and wrapping an existing
 * view goes through bind, both with R.layout.item_watchwhole_detail. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.dorvolio.medical.health.R;

public abstract class ItemWatchwholeDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTextName;

  /**
   * Exposed as it is: nothing here sets an adapter or layout manager, so the caller must provide
   * both before the list can show any rows.
   */
  @NonNull
  public final RecyclerView recyPatrolList;

  /**
   * Both references are stored once in final fields; _localFieldCount and the root view pass to
   * the superclass unchanged.
   */
  protected ItemWatchwholeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemTextName, RecyclerView recyPatrolList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextName = itemTextName;
    this.recyPatrolList = recyPatrolList;
  }

  @NonNull
  public static ItemWatchwholeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWatchwholeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attach flag is forwarded as given, so with false the caller adds the returned view to a
    // parent itself.
    return (ItemWatchwholeDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_watchwhole_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWatchwholeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWatchwholeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a parentless view; its XML root layout params are not applied until it is added to a
    // parent.
    return ViewDataBinding.<ItemWatchwholeDetailBinding>inflateInternal(inflater, R.layout.item_watchwhole_detail, null, false, component);
  }

  public static ItemWatchwholeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWatchwholeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_watchwhole_detail, since the generic bind result is
    // cast to this type.
    return (ItemWatchwholeDetailBinding)bind(component, view, R.layout.item_watchwhole_detail);
  }
}
