/*
 * Looks up each view field of DoctorAppointmentDetailAct in a root view by its resource id and
 * assigns it, then clears those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as the root. Every lookup is required: Butter Knife's
 * findRequiredViewAsType throws if an id is missing or the view has a different type, and the
 * message names the field.
 */
package com.dorvolio.medical.health.common.service_city;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.image.RoundRectImage;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DoctorAppointmentDetailAct_ViewBinding implements Unbinder {
  private DoctorAppointmentDetailAct target;

  public DoctorAppointmentDetailAct_ViewBinding(DoctorAppointmentDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorAppointmentDetailAct_ViewBinding(DoctorAppointmentDetailAct target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", RoundRectImage.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_appointment_time = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tv_appointment_time'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rlv_week = Utils.findRequiredViewAsType(source, R.id.rlv_week, "field 'rlv_week'", RecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    DoctorAppointmentDetailAct target = this.target;
    // unbind may run only once per binding. The target reference is nulled first, so a second call
    // finds null and throws instead of touching an activity that may already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be collected while the activity object itself still
    // lives.
    target.topbar = null;
    target.iv_logo = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_introduction = null;
    target.tv_appointment_time = null;
    target.recyclerview = null;
    target.rlv_week = null;
    target.loading_view = null;
  }
}
