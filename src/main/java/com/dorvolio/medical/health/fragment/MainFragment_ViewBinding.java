/*
 * Connects MainFragment to its inflated layout. The constructor looks up each view by id, casts it
 * and assigns it to the matching fragment field, and it routes the history, plan and device
 * buttons to onViewClicked. unbind reverses this by clearing those fields and detaching the button
 * listeners, and it may run only once per binding. MainFragment gets an instance through
 * ButterKnife.bind and keeps it in its unbinder field.
 */
package com.dorvolio.medical.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * The three button views are kept apart from the fragment fields, so unbind can still reach them
   * to remove their click listeners.
   */
  private View viewBtnHistory;
  private View viewBtnPlan;
  private View viewBtnDevice;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing from the layout or of another type throws,
    // and the quoted text names the field in that error.
    target.layoutTitlebar = Utils.findRequiredViewAsType(source, R.id.layout_titlebar, "field 'layoutTitlebar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onViewClicked'");
    target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", LinearLayout.class);
    viewBtnHistory = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap opens
    // one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plan, "field 'btnPlan' and method 'onViewClicked'");
    target.btnPlan = Utils.castView(view, R.id.btn_plan, "field 'btnPlan'", LinearLayout.class);
    viewBtnPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device, "field 'btnDevice' and method 'onViewClicked'");
    target.btnDevice = Utils.castView(view, R.id.btn_device, "field 'btnDevice'", LinearLayout.class);
    viewBtnDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneRecyclerView = Utils.findRequiredViewAsType(source, R.id.phone_recyclerView, "field 'phoneRecyclerView'", RecyclerView.class);
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.iv_day_image = Utils.findRequiredViewAsType(source, R.id.iv_day_image, "field 'iv_day_image'", ImageView.class);
    target.tv_day_title = Utils.findRequiredViewAsType(source, R.id.tv_day_title, "field 'tv_day_title'", TextView.class);
    target.tv_day_content = Utils.findRequiredViewAsType(source, R.id.tv_day_content, "field 'tv_day_content'", TextView.class);
    target.ll_style1 = Utils.findRequiredViewAsType(source, R.id.ll_style1, "field 'll_style1'", LinearLayout.class);
    target.iv_day_image2 = Utils.findRequiredViewAsType(source, R.id.iv_day_image2, "field 'iv_day_image2'", ImageView.class);
    target.tv_day_title2 = Utils.findRequiredViewAsType(source, R.id.tv_day_title2, "field 'tv_day_title2'", TextView.class);
    target.tv_day_content2 = Utils.findRequiredViewAsType(source, R.id.tv_day_content2, "field 'tv_day_content2'", TextView.class);
    target.ll_style2 = Utils.findRequiredViewAsType(source, R.id.ll_style2, "field 'll_style2'", LinearLayout.class);
  }

  /**
   * Throws on a second call, because the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitlebar = null;
    target.banner = null;
    target.btnHistory = null;
    target.btnPlan = null;
    target.btnDevice = null;
    target.phoneRecyclerView = null;
    target.rela = null;
    target.ll = null;
    target.iv_day_image = null;
    target.tv_day_title = null;
    target.tv_day_content = null;
    target.ll_style1 = null;
    target.iv_day_image2 = null;
    target.tv_day_title2 = null;
    target.tv_day_content2 = null;
    target.ll_style2 = null;

    // Removing the listeners stops the buttons from calling back into the fragment after
    // unbinding.
    viewBtnHistory.setOnClickListener(null);
    viewBtnHistory = null;
    viewBtnPlan.setOnClickListener(null);
    viewBtnPlan = null;
    viewBtnDevice.setOnClickListener(null);
    viewBtnDevice = null;
  }
}
