/*
 * Connects LivingTreatmentHistoryAct to its layout by finding the top bar, list, empty view and
 * loading spinner in a root view and storing them in the activity's fields. The one-argument
 * constructor uses the window's decor view as that root. Utils.findRequiredView and
 * findRequiredViewAsType fail if a view is absent or of the wrong type. unbind clears the fields.
 */
package com.dorvolio.medical.health.common.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LivingTreatmentHistoryAct_ViewBinding implements Unbinder
{
  private LivingTreatmentHistoryAct target;

  public LivingTreatmentHistoryAct_ViewBinding(LivingTreatmentHistoryAct target)
  {
    // Searches the whole window for the views.
    this(target, target.getWindow().getDecorView());
  }

  public LivingTreatmentHistoryAct_ViewBinding(LivingTreatmentHistoryAct target, View source)
  {
    this.target = target;
    target.topbar = ((Topbar)Utils.findRequiredViewAsType(source, 2131297611, "field 'topbar'", Topbar.class));
    target.recyclerview = ((RecyclerView)Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class));
    target.empty_view = Utils.findRequiredView(source, 2131296648, "field 'empty_view'");
    target.loading_view = ((AVLoadingIndicatorView)Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class));
  }

  @Override
  public void unbind()
  {
    LivingTreatmentHistoryAct target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.topbar = null;
    target.recyclerview = null;
    target.empty_view = null;
    target.loading_view = null;
  }
}
