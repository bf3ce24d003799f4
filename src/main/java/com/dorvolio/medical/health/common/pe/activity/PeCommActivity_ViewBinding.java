/*
 * Looks up the topbar view, stores it in a PeCommActivity, and clears that reference again on
 * unbind.
 */
package com.dorvolio.medical.health.common.pe.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class PeCommActivity_ViewBinding implements Unbinder {
  private PeCommActivity target;

  public PeCommActivity_ViewBinding(PeCommActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required-view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PeCommActivity_ViewBinding(PeCommActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
  }

  @Override
  public void unbind() {
    PeCommActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
  }
}
