/*
 * Gives typed access to the five TextViews in the item_patrol_search layout, either by inflating
 * that layout or by wrapping a view already inflated from it. Every public entry point ends in one
 * of two ViewDataBinding helpers, inflateInternal or bind, and each is given
 * R.layout.item_patrol_search. The overloads without a component argument first fill in
 * DataBindingUtil.getDefaultComponent() and then delegate.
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

public abstract class ItemPatrolSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTextBao;

  @NonNull
  public final TextView itemTextChan;

  @NonNull
  public final TextView itemTextGui;

  @NonNull
  public final TextView itemTextJia;

  @NonNull
  public final TextView itemTextName;

  /**
   * Each view reference is stored once and the fields are final, so they point at the same views
   * for the binding's whole lifetime; _localFieldCount goes to the superclass unchanged.
   */
  protected ItemPatrolSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTextBao, TextView itemTextChan, TextView itemTextGui, TextView itemTextJia,
      TextView itemTextName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextBao = itemTextBao;
    this.itemTextChan = itemTextChan;
    this.itemTextGui = itemTextGui;
    this.itemTextJia = itemTextJia;
    this.itemTextName = itemTextName;
  }

  @NonNull
  public static ItemPatrolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through as given: with false, root only supplies layout params and
    // the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPatrolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPatrolSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_patrol_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPatrolSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPatrolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false returns a parentless view, so the XML root's layout params are
    // not applied until the caller adds it to a parent.
    return ViewDataBinding.<ItemPatrolSearchBinding>inflateInternal(inflater, R.layout.item_patrol_search, null, false, component);
  }

  public static ItemPatrolSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPatrolSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_patrol_search, since the generic bind result is
    // cast straight to this type.
    return (ItemPatrolSearchBinding)bind(component, view, R.layout.item_patrol_search);
  }
}
