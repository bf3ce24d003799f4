/*
 * Binds an XueTangActivity to its layout. The constructors look up each required view by id, cast
 * it to the field's type and store it on the activity. They also route clicks on both arrow views
 * to onViewClicked. unbind reverses all of this, and only once.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class XueTangActivity_ViewBinding implements Unbinder {
  private XueTangActivity target;

  private View ivSubView;

  private View ivAddView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set.
   */
  public XueTangActivity_ViewBinding(XueTangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequired* and castView throw IllegalStateException naming the field when an id is
   * missing or has the wrong type. A layout lacking any of these ids therefore fails here rather
   * than later.
   */
  public XueTangActivity_ViewBinding(final XueTangActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.iv_sub, "field 'ivSub' and method 'onViewClicked'");
    target.ivSub = Utils.castView(view, R.id.iv_sub, "field 'ivSub'", RelativeLayout.class);
    // The raw views are kept so unbind can detach their listeners.
    ivSubView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a fast double tap
    // moves the month only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", RelativeLayout.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectMonth = Utils.findRequiredViewAsType(source, R.id.select_month, "field 'selectMonth'", RelativeLayout.class);
  }

  /**
   * A second call throws. The first call nulls every bound field and removes both click listeners,
   * so the views stop calling into the activity.
   */
  @Override
  public void unbind() {
    XueTangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.ll_title = null;
    target.recyclerview = null;
    target.empty_view = null;
    target.loading_view = null;
    target.ivSub = null;
    target.tvMonth = null;
    target.ivAdd = null;
    target.selectMonth = null;

    ivSubView.setOnClickListener(null);
    ivSubView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
