/*
 * Connects XinLvFragment to its layout. The constructor looks up the RecyclerView by id and fails
 * if it is missing or has the wrong type. unbind nulls the field and may be called only once.
 */
package com.dorvolio.medical.health.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;

public class XinLvFragment_ViewBinding implements Unbinder {
  private XinLvFragment target;

  public XinLvFragment_ViewBinding(XinLvFragment target, View source) {
    this.target = target;

    target.xueyaRecyclerview = Utils.findRequiredViewAsType(source, R.id.xueya_recyclerview, "field 'xueyaRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    XinLvFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.xueyaRecyclerview = null;
  }
}
