/*
 * Binds the topbar view of Activity_Equipment_Details to the activity's field and clears it again.
 * The single-argument constructor searches the window's decor view, and unbind may run only once.
 */
package com.dorvolio.medical.health.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class Activity_Equipment_Details_ViewBinding implements Unbinder {
  private Activity_Equipment_Details target;

  @UiThread
  public Activity_Equipment_Details_ViewBinding(Activity_Equipment_Details target) {
    // Uses the whole window decor view as the search root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Equipment_Details_ViewBinding(Activity_Equipment_Details target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Equipment_Details target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
  }
}
