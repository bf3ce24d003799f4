/*
 * Generated ButterKnife binder that assigns the three views of HistoryDetailFragment by id, and
 * sets those fields to null again on unbind.
 */
package com.dorvolio.medical.health.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HistoryDetailFragment_ViewBinding implements Unbinder {
  private HistoryDetailFragment target;

  public HistoryDetailFragment_ViewBinding(HistoryDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout has no view with this id of the expected type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.viewLoad = Utils.findRequiredViewAsType(source, R.id.view_load, "field 'viewLoad'", AVLoadingIndicatorView.class);
    target.historydetailRecyclerview = Utils.findRequiredViewAsType(source, R.id.historydetail_recyclerview, "field 'historydetailRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryDetailFragment target = this.target;
    // Each binder can unbind only once; a second call throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.viewLoad = null;
    target.historydetailRecyclerview = null;
  }
}
