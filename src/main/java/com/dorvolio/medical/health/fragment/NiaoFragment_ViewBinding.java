/*
 * Finds the RecyclerView by id in the root view and assigns it to the fragment, then nulls it in
 * unbind. A second unbind throws IllegalStateException.
 */
package com.dorvolio.medical.health.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;

public class NiaoFragment_ViewBinding implements Unbinder {
  private NiaoFragment target;

  public NiaoFragment_ViewBinding(NiaoFragment target, View source) {
    this.target = target;

    // The layout must contain this id as a RecyclerView, otherwise the required lookup fails.
    target.niaoRecyclerview = Utils.findRequiredViewAsType(source, R.id.niao_recyclerview, "field 'niaoRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NiaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niaoRecyclerview = null;
  }
}
