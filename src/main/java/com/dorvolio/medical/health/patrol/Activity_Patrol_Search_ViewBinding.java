/*
 * Binds the five views of Activity_Patrol_Search into its fields and clears them in unbind(). The
 * one-argument constructor searches the activity window's decor view, and the other searches the
 * given root, so that root must contain every id below.
 */
package com.dorvolio.medical.health.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class Activity_Patrol_Search_ViewBinding implements Unbinder {
  private Activity_Patrol_Search target;

  @UiThread
  public Activity_Patrol_Search_ViewBinding(Activity_Patrol_Search target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Patrol_Search_ViewBinding(Activity_Patrol_Search target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.recy_patrol_list = Utils.findRequiredViewAsType(source, R.id.recy_patrol_list, "field 'recy_patrol_list'", RecyclerView.class);
    target.viewLoadLeft = Utils.findRequiredViewAsType(source, R.id.view_load_left, "field 'viewLoadLeft'", AVLoadingIndicatorView.class);
    // The search field must be an EditText and the search trigger a TextView, or the lookup
    // throws.
    target.id_searchEditText = Utils.findRequiredViewAsType(source, R.id.id_searchEditText, "field 'id_searchEditText'", EditText.class);
    target.text_patrol_search = Utils.findRequiredViewAsType(source, R.id.text_patrol_search, "field 'text_patrol_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Patrol_Search target = this.target;
    // Throws on a second unbind(), because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same five fields the constructor set.
    target.topbar = null;
    target.recy_patrol_list = null;
    target.viewLoadLeft = null;
    target.id_searchEditText = null;
    target.text_patrol_search = null;
  }
}
