/*
 * Connects Activity_Patrol_Data's seven bound view fields to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.dorvolio.medical.health.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class Activity_Patrol_Data_ViewBinding implements Unbinder {
  private Activity_Patrol_Data target;

  @UiThread
  public Activity_Patrol_Data_ViewBinding(Activity_Patrol_Data target) {
    // Uses the window's decor view, so every bound id must be somewhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Patrol_Data_ViewBinding(Activity_Patrol_Data target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // missing any of these views fails here.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.recy_patrol_list = Utils.findRequiredViewAsType(source, R.id.recy_patrol_list, "field 'recy_patrol_list'", RecyclerView.class);
    target.recy_patrol_duan = Utils.findRequiredViewAsType(source, R.id.recy_patrol_duan, "field 'recy_patrol_duan'", RecyclerView.class);
    target.text_patrol_quan = Utils.findRequiredViewAsType(source, R.id.text_patrol_quan, "field 'text_patrol_quan'", TextView.class);
    target.text_patrol_ok = Utils.findRequiredViewAsType(source, R.id.text_patrol_ok, "field 'text_patrol_ok'", TextView.class);
    target.linear_patrol_add = Utils.findRequiredViewAsType(source, R.id.linear_patrol_add, "field 'linear_patrol_add'", LinearLayout.class);
    target.viewLoadLeft = Utils.findRequiredViewAsType(source, R.id.view_load_left, "field 'viewLoadLeft'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind throws, because target was already cleared by the first call.
    Activity_Patrol_Data target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.topbar = null;
    target.recy_patrol_list = null;
    target.recy_patrol_duan = null;
    target.text_patrol_quan = null;
    target.text_patrol_ok = null;
    target.linear_patrol_add = null;
    target.viewLoadLeft = null;
  }
}
