/*
 * Looks up the five TextViews by id in the given root view, assigns them to the fragment's fields,
 * and nulls them again in unbind. Each lookup requires a view of the expected type to exist. Only
 * one unbind is allowed per binding.
 */
package com.dorvolio.medical.health.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;

public class MenTongFragment_ViewBinding implements Unbinder {
  private MenTongFragment target;

  public MenTongFragment_ViewBinding(MenTongFragment target, View source) {
    this.target = target;

    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOvertime'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
    MenTongFragment target = this.target;
    // The target is cleared on the first call, so any later call finds null here and fails instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStarttime = null;
    target.tvOvertime = null;
    target.tvAccount = null;
    target.tvUse = null;
    target.tvAvailable = null;
  }
}
