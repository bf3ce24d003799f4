/*
 * Connects XinDianFragment to its layout views. The constructor looks up the list, the list
 * container, the loading indicator and the empty view by id. The first three are cast to their
 * types; view_empty is looked up as a plain View. unbind nulls all four fields, which is the null
 * loading_view that the fragment's callbacks check. A second call throws.
 */
package com.dorvolio.medical.health.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class XinDianFragment_ViewBinding implements Unbinder {
  private XinDianFragment target;

  public XinDianFragment_ViewBinding(XinDianFragment target, View source) {
    this.target = target;

    target.xindianRecyclerview = Utils.findRequiredViewAsType(source, R.id.xindian_recyclerview, "field 'xindianRecyclerview'", RecyclerView.class);
    target.llXd = Utils.findRequiredViewAsType(source, R.id.ll_xd, "field 'llXd'", LinearLayout.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  public void unbind() {
    XinDianFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.xindianRecyclerview = null;
    target.llXd = null;
    target.loading_view = null;
    target.view_empty = null;
  }
}
