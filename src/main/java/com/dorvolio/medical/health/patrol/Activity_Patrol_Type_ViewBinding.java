/*
 * Connects Activity_Patrol_Type's ten @BindView fields to their views and later clears them. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * looks up each id in the given source view, checks that the view exists and has the declared
 * class, and assigns it straight to the package-visible field. unbind works once: it clears the
 * target reference first, so a second call throws IllegalStateException, and then it nulls every
 * bound field.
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

public class Activity_Patrol_Type_ViewBinding implements Unbinder {
  private Activity_Patrol_Type target;

  @UiThread
  public Activity_Patrol_Type_ViewBinding(Activity_Patrol_Type target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Patrol_Type_ViewBinding(Activity_Patrol_Type target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // text names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.text_type_name = Utils.findRequiredViewAsType(source, R.id.text_type_name, "field 'text_type_name'", TextView.class);
    target.text_type_city = Utils.findRequiredViewAsType(source, R.id.text_type_city, "field 'text_type_city'", TextView.class);
    target.text_type_aste = Utils.findRequiredViewAsType(source, R.id.text_type_aste, "field 'text_type_aste'", TextView.class);
    target.text_type_tel = Utils.findRequiredViewAsType(source, R.id.text_type_tel, "field 'text_type_tel'", TextView.class);
    target.test_type_remark = Utils.findRequiredViewAsType(source, R.id.test_type_remark, "field 'test_type_remark'", TextView.class);
    target.linear_type_song = Utils.findRequiredViewAsType(source, R.id.linear_type_song, "field 'linear_type_song'", LinearLayout.class);
    target.linear_type_xun = Utils.findRequiredViewAsType(source, R.id.linear_type_xun, "field 'linear_type_xun'", LinearLayout.class);
    target.linear_type_hu = Utils.findRequiredViewAsType(source, R.id.linear_type_hu, "field 'linear_type_hu'", LinearLayout.class);
    target.viewLoadLeft = Utils.findRequiredViewAsType(source, R.id.view_load_left, "field 'viewLoadLeft'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Patrol_Type target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any code in the activity that uses these views sees null.
    target.topbar = null;
    target.text_type_name = null;
    target.text_type_city = null;
    target.text_type_aste = null;
    target.text_type_tel = null;
    target.test_type_remark = null;
    target.linear_type_song = null;
    target.linear_type_xun = null;
    target.linear_type_hu = null;
    target.viewLoadLeft = null;
  }
}
