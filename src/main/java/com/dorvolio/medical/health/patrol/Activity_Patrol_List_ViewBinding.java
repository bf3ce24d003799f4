/*
 * Binds the views of Activity_Patrol_List and clears them again, implementing ButterKnife's
 * Unbinder. The one-argument constructor uses the activity window's decor view as the search root
 * and passes it to the two-argument one. That constructor looks up each id in the root and stores
 * the view in the matching activity field. unbind() then sets the same fields to null and may be
 * called only once.
 */
package com.dorvolio.medical.health.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class Activity_Patrol_List_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind() call is caught.
   */
  private Activity_Patrol_List target;

  @UiThread
  public Activity_Patrol_List_ViewBinding(Activity_Patrol_List target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Patrol_List_ViewBinding(Activity_Patrol_List target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // string names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.linear_type_zi = Utils.findRequiredViewAsType(source, R.id.linear_type_zi, "field 'linear_type_zi'", LinearLayout.class);
    target.linear_type_tong = Utils.findRequiredViewAsType(source, R.id.linear_type_tong, "field 'linear_type_tong'", LinearLayout.class);
    target.linear_type_da = Utils.findRequiredViewAsType(source, R.id.linear_type_da, "field 'linear_type_da'", LinearLayout.class);
    target.linear_type_ju = Utils.findRequiredViewAsType(source, R.id.linear_type_ju, "field 'linear_type_ju'", LinearLayout.class);
    target.linear_patrol_chang = Utils.findRequiredViewAsType(source, R.id.linear_patrol_chang, "field 'linear_patrol_chang'", LinearLayout.class);
    target.text_HighPressure = Utils.findRequiredViewAsType(source, R.id.text_HighPressure, "field 'text_HighPressure'", TextView.class);
    target.text_LowPressure = Utils.findRequiredViewAsType(source, R.id.text_LowPressure, "field 'text_LowPressure'", TextView.class);
    target.text_BloodSugar = Utils.findRequiredViewAsType(source, R.id.text_BloodSugar, "field 'text_BloodSugar'", TextView.class);
    target.text_HeartRate = Utils.findRequiredViewAsType(source, R.id.text_HeartRate, "field 'text_HeartRate'", TextView.class);
    target.text_ZFState = Utils.findRequiredViewAsType(source, R.id.text_ZFState, "field 'text_ZFState'", TextView.class);
    target.text_TCState = Utils.findRequiredViewAsType(source, R.id.text_TCState, "field 'text_TCState'", TextView.class);
    target.text_DBState = Utils.findRequiredViewAsType(source, R.id.text_DBState, "field 'text_DBState'", TextView.class);
    target.text_JJState = Utils.findRequiredViewAsType(source, R.id.text_JJState, "field 'text_JJState'", TextView.class);
    target.text_TCPrice = Utils.findRequiredViewAsType(source, R.id.text_TCPrice, "field 'text_TCPrice'", TextView.class);
    target.text_DBPrice = Utils.findRequiredViewAsType(source, R.id.text_DBPrice, "field 'text_DBPrice'", TextView.class);
    target.text_JJPrice = Utils.findRequiredViewAsType(source, R.id.text_JJPrice, "field 'text_JJPrice'", TextView.class);
    target.text_ZFPrice = Utils.findRequiredViewAsType(source, R.id.text_ZFPrice, "field 'text_ZFPrice'", TextView.class);
    target.text_TotalPrice = Utils.findRequiredViewAsType(source, R.id.text_TotalPrice, "field 'text_TotalPrice'", TextView.class);
    // The id view_load_left is stored in the field viewLoadLeft, the only binding here where the
    // id and field names differ.
    target.viewLoadLeft = Utils.findRequiredViewAsType(source, R.id.view_load_left, "field 'viewLoadLeft'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Patrol_List target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer refers to the activity.
    this.target = null;

    // Nulls every field set in the constructor, in the same order; a field added there has to be
    // cleared here too.
    target.topbar = null;
    target.linear_type_zi = null;
    target.linear_type_tong = null;
    target.linear_type_da = null;
    target.linear_type_ju = null;
    target.linear_patrol_chang = null;
    target.text_HighPressure = null;
    target.text_LowPressure = null;
    target.text_BloodSugar = null;
    target.text_HeartRate = null;
    target.text_ZFState = null;
    target.text_TCState = null;
    target.text_DBState = null;
    target.text_JJState = null;
    target.text_TCPrice = null;
    target.text_DBPrice = null;
    target.text_JJPrice = null;
    target.text_ZFPrice = null;
    target.text_TotalPrice = null;
    target.viewLoadLeft = null;
  }
}
