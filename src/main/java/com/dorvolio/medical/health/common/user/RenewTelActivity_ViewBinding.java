/*
 * Connects RenewTelActivity's topbar, etTel and containerInfoDetail fields to views in its layout,
 * and clears them again on unbind. The one-argument constructor looks them up under the activity's
 * window decor view. Every lookup is a required one, so a missing id fails at bind time instead of
 * leaving a null field.
 */
package com.dorvolio.medical.health.common.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class RenewTelActivity_ViewBinding implements Unbinder {
  private RenewTelActivity target;

  public RenewTelActivity_ViewBinding(RenewTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenewTelActivity_ViewBinding(RenewTelActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.containerInfoDetail = Utils.findRequiredViewAsType(source, R.id.container_info_detail, "field 'containerInfoDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RenewTelActivity target = this.target;
    // A second unbind is rejected, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etTel = null;
    target.containerInfoDetail = null;
  }
}
