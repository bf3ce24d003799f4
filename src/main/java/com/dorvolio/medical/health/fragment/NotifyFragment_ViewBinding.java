/*
 * Assigns the top bar, the RecyclerView and the empty view found in the root view to the fragment,
 * and nulls all three in unbind. empty_view is looked up as a plain View, so any widget type can
 * serve for it. A second unbind throws IllegalStateException.
 */
package com.dorvolio.medical.health.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class NotifyFragment_ViewBinding implements Unbinder {
  private NotifyFragment target;

  public NotifyFragment_ViewBinding(NotifyFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.notifyRecyclerview = Utils.findRequiredViewAsType(source, R.id.notify_recyclerview, "field 'notifyRecyclerview'", RecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  public void unbind() {
    NotifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call stops at the guard above.
    this.target = null;

    target.topbar = null;
    target.notifyRecyclerview = null;
    target.empty_view = null;
  }
}
