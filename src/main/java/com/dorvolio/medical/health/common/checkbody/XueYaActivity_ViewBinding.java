/*
 * Binds the five view fields of an XueYaActivity from its layout. Each view is looked up by id
 * through ButterKnife's Utils, which throws IllegalStateException when a view is missing or has
 * the wrong type. There are no click bindings, so unbind only nulls the fields, and a second
 * unbind throws.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class XueYaActivity_ViewBinding implements Unbinder {
  private XueYaActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public XueYaActivity_ViewBinding(XueYaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XueYaActivity_ViewBinding(XueYaActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    XueYaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.ll_title = null;
    target.recyclerview = null;
    target.empty_view = null;
    target.loading_view = null;
  }
}
