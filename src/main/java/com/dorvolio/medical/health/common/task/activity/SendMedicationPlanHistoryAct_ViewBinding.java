/*
 * Fills the four view fields of SendMedicationPlanHistoryAct from its layout and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor searches any given root view.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SendMedicationPlanHistoryAct_ViewBinding implements Unbinder {
  private SendMedicationPlanHistoryAct target;

  @UiThread
  public SendMedicationPlanHistoryAct_ViewBinding(SendMedicationPlanHistoryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMedicationPlanHistoryAct_ViewBinding(SendMedicationPlanHistoryAct target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has the wrong type, and the message
    // names the field. empty_view only needs to be a plain View.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMedicationPlanHistoryAct target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerview = null;
    target.empty_view = null;
    target.loading_view = null;
  }
}
