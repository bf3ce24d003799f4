/*
 * Connects InputHeightFragment's annotated fields to views under the given root. Clicks on the
 * confirm button, the date row and the time row all go to onViewClicked, which switches on the
 * clicked view's id. The three clickable views are also kept in their own fields, so unbind can
 * detach their listeners after clearing the fragment's references. A missing id or a view of the
 * wrong class fails at construction with a message naming the field.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;

public class InputHeightFragment_ViewBinding implements Unbinder {
  private InputHeightFragment target;

  private View btnSureView;
  private View llDateView;
  private View llTimeView;

  @UiThread
  public InputHeightFragment_ViewBinding(final InputHeightFragment target, View source) {
    this.target = target;

    View view;
    target.etHigh = Utils.findRequiredViewAsType(source, R.id.et_high, "field 'etHigh'", EditText.class);
    target.etLow = Utils.findRequiredViewAsType(source, R.id.et_low, "field 'etLow'", EditText.class);
    // The message names both the field and the method because this view serves both; it appears in
    // the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // The debouncing listener drops any click that arrives before the main thread runs its next
    // queued task after the first, so a rapid double tap on confirm is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler; onViewClicked tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_result_unit = Utils.findRequiredViewAsType(source, R.id.tv_result_unit, "field 'tv_result_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputHeightFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws rather than touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHigh = null;
    target.etLow = null;
    target.btnSure = null;
    target.tvDate = null;
    target.llDate = null;
    target.tvTime = null;
    target.llTime = null;
    target.tv_result = null;
    target.tv_result_unit = null;

    // Listeners are removed through the saved view references because the fragment's own fields
    // were nulled just above.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
