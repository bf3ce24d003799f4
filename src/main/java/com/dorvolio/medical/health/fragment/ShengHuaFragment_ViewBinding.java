/*
 * Generated ButterKnife binding that assigns ShengHuaFragment's recycler view and loading
 * indicator from the inflated view by id, and clears both in unbind. A missing or wrongly typed
 * view makes the lookup fail. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.dorvolio.medical.health.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ShengHuaFragment_ViewBinding implements Unbinder {
  private ShengHuaFragment target;

  @UiThread
  public ShengHuaFragment_ViewBinding(ShengHuaFragment target, View source) {
    this.target = target;

    target.shenghuaRecyclerview = Utils.findRequiredViewAsType(source, R.id.shenghua_recyclerview, "field 'shenghuaRecyclerview'", RecyclerView.class);
    target.viewLoad = Utils.findRequiredViewAsType(source, R.id.view_load, "field 'viewLoad'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    ShengHuaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shenghuaRecyclerview = null;
    target.viewLoad = null;
  }
}
