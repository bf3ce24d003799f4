/*
 * Binds the top bar, loader and interval picker of Activity_Equipment_Time to its fields by id and
 * sets them to null on unbind. A missing id or wrong view type makes binding fail with an
 * exception, and a second unbind throws.
 */
package com.dorvolio.medical.health.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.utils.PickValueView;
import com.wang.avi.AVLoadingIndicatorView;

public class Activity_Equipment_Time_ViewBinding implements Unbinder {
  private Activity_Equipment_Time target;

  @UiThread
  public Activity_Equipment_Time_ViewBinding(Activity_Equipment_Time target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Equipment_Time_ViewBinding(Activity_Equipment_Time target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.viewLoadLeft = Utils.findRequiredViewAsType(source, R.id.view_load_left, "field 'viewLoadLeft'", AVLoadingIndicatorView.class);
    target.pickString = Utils.findRequiredViewAsType(source, R.id.pickString, "field 'pickString'", PickValueView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Equipment_Time target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.topbar = null;
    target.viewLoadLeft = null;
    target.pickString = null;
  }
}
