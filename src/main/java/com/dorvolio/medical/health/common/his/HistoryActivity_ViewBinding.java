/*
 * Fills the three bound view fields of HistoryActivity by id and clears them on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.dorvolio.medical.health.common.his;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.framelayoutHistory = Utils.findRequiredViewAsType(source, R.id.framelayout_history, "field 'framelayoutHistory'", FrameLayout.class);
    target.viewLoad = Utils.findRequiredViewAsType(source, R.id.view_load, "field 'viewLoad'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.framelayoutHistory = null;
    target.viewLoad = null;
  }
}
