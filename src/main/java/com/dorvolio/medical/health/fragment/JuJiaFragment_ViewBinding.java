/*
 * Binds JuJiaFragment's one text view from the inflated layout and clears it again on unbind,
 * which may run only once.
 */
package com.dorvolio.medical.health.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;

public class JuJiaFragment_ViewBinding implements Unbinder {
  private JuJiaFragment target;

  public JuJiaFragment_ViewBinding(JuJiaFragment target, View source) {
    this.target = target;

    // Throws if tv_jujia is missing from the layout.
    target.tvJujia = Utils.findRequiredViewAsType(source, R.id.tv_jujia, "field 'tvJujia'", TextView.class);
  }

  @Override
  public void unbind() {
    JuJiaFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJujia = null;
  }
}
