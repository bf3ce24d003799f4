/*
 * Binds PatientFragment's title bar and list by id. Each lookup throws if the view is missing or
 * of the wrong type. unbind clears both fields and throws IllegalStateException if it is called
 * again.
 */
package com.dorvolio.medical.health.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class PatientFragment_ViewBinding implements Unbinder {
  private PatientFragment target;

  @UiThread
  public PatientFragment_ViewBinding(PatientFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.searchpatientRecyclerview = Utils.findRequiredViewAsType(source, R.id.searchpatient_recyclerview, "field 'searchpatientRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatientFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.searchpatientRecyclerview = null;
  }
}
