/*
 * Binds the four views Activity_Equipment_List uses (top bar, list, loader and details row) to its
 * fields by id, and sets them to null again on unbind. Each lookup fails with an exception when
 * the id is missing from the layout or the view has another type. A layout change that drops one
 * of these ids therefore breaks the activity at bind time.
 */
package com.dorvolio.medical.health.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class Activity_Equipment_List_ViewBinding implements Unbinder {
  private Activity_Equipment_List target;

  @UiThread
  public Activity_Equipment_List_ViewBinding(Activity_Equipment_List target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Equipment_List_ViewBinding(Activity_Equipment_List target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.recy_patrol_list = Utils.findRequiredViewAsType(source, R.id.recy_patrol_list, "field 'recy_patrol_list'", RecyclerView.class);
    target.viewLoadLeft = Utils.findRequiredViewAsType(source, R.id.view_load_left, "field 'viewLoadLeft'", AVLoadingIndicatorView.class);
    target.linear_details = Utils.findRequiredViewAsType(source, R.id.linear_details, "field 'linear_details'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Equipment_List target = this.target;
    // A second unbind call throws, because target is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recy_patrol_list = null;
    target.viewLoadLeft = null;
    target.linear_details = null;
  }
}
