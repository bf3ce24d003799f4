/*
 * Gives typed access to the single name TextView of the item_patrol_dataduan layout through a
 * final field. The inflate overloads without a component pass DataBindingUtil's default component
 * on to the deprecated overloads, which call inflateInternal with this layout id. bind wraps a
 * view already inflated from the same layout.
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

public abstract class ItemPatrolDataduanBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTextName;

  protected ItemPatrolDataduanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTextName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextName = itemTextName;
  }

  @NonNull
  public static ItemPatrolDataduanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPatrolDataduanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPatrolDataduanBinding>inflateInternal(inflater, R.layout.item_patrol_dataduan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPatrolDataduanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPatrolDataduanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false return a parentless view that the caller must place.
    return ViewDataBinding.<ItemPatrolDataduanBinding>inflateInternal(inflater, R.layout.item_patrol_dataduan, null, false, component);
  }

  public static ItemPatrolDataduanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPatrolDataduanBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the ViewDataBinding.bind helper for this layout id.
    return (ItemPatrolDataduanBinding)bind(component, view, R.layout.item_patrol_dataduan);
  }
}
