/*
 * Connects DoctorAppointmentListTimeFrag to its layout: the constructor finds four views by ID
 * under source and assigns them to the fragment's fields, failing if one is missing or has the
 * wrong type. unbind clears those fields again and can run only once per binding.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DoctorAppointmentListTimeFrag_ViewBinding implements Unbinder {
  private DoctorAppointmentListTimeFrag target;

  public DoctorAppointmentListTimeFrag_ViewBinding(DoctorAppointmentListTimeFrag target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.orderdoctor_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rlv_week = Utils.findRequiredViewAsType(source, R.id.rlv_week, "field 'rlv_week'", RecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  public void unbind() {
    DoctorAppointmentListTimeFrag target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rlv_week = null;
    target.loading_view = null;
    target.view_empty = null;
  }
}
