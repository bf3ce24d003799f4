/*
 * Links MedModelFragment's topbar and searchmedRecyclerview fields to views in its layout by id,
 * and each lookup throws if its view is missing or of another type. unbind nulls both fields and
 * throws if called a second time.
 */
package com.dorvolio.medical.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class MedModelFragment_ViewBinding implements Unbinder {
  private MedModelFragment target;

  @UiThread
  public MedModelFragment_ViewBinding(MedModelFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.searchmedRecyclerview = Utils.findRequiredViewAsType(source, R.id.searchmed_recyclerview, "field 'searchmedRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedModelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.searchmedRecyclerview = null;
  }
}
