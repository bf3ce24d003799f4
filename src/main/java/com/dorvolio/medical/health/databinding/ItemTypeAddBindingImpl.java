/*
 * Finds the one item_text_name view by id and passes it to the ItemTypeAddBinding base as its
 * field.
 */
package com.dorvolio.medical.health.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorvolio.medical.health.R;

public class ItemTypeAddBindingImpl extends ItemTypeAddBinding {
  public ItemTypeAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 0 observable fields are tracked by this binding.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.item_text_name));
  }

  @Override
  protected void executeBindings() {
    // the layout declares no variables: the adapters write the views themselves
  }
}
