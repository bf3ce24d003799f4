/*
 * Binds topbar, empty_view and loading_view of SendMedicationPlanHistoryDetailAct from a root
 * view, which defaults to the window's decor view. unbind sets all three back to null.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SendMedicationPlanHistoryDetailAct_ViewBinding implements Unbinder {
  private SendMedicationPlanHistoryDetailAct target;

  @UiThread
  public SendMedicationPlanHistoryDetailAct_ViewBinding(
      SendMedicationPlanHistoryDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMedicationPlanHistoryDetailAct_ViewBinding(SendMedicationPlanHistoryDetailAct target,
      View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    // empty_view is looked up by a numeric resource ID. findRequiredView throws, naming the field,
    // if no view with that ID exists under source.
    target.empty_view = Utils.findRequiredView(source, 2131297854, "field 'empty_view'");
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMedicationPlanHistoryDetailAct target = this.target;
    // A second unbind throws. The first one clears target and every bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.empty_view = null;
    target.loading_view = null;
  }
}
