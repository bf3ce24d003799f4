/*
 * Finds the pulse, status, stolic and time text views plus the linear_main_data container by id
 * and passes them to the ItemWatchbpDetailBinding base.
 */
package com.dorvolio.medical.health.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorvolio.medical.health.R;

public class ItemWatchbpDetailBindingImpl extends ItemWatchbpDetailBinding {
  public ItemWatchbpDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 0 observable fields; the order of the five views must match the base constructor's
    // parameters.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.item_text_pulse),
        root.findViewById(R.id.item_text_status),
        root.findViewById(R.id.item_text_stolic),
        root.findViewById(R.id.item_text_time),
        root.findViewById(R.id.linear_main_data));
  }

  @Override
  protected void executeBindings() {
    // the layout declares no variables: the adapters write the views themselves
  }
}
