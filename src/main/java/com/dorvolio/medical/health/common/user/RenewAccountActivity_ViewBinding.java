/*
 * Binds three required views of RenewAccountActivity to its fields and nulls them again in unbind.
 * No click handlers are attached, so this class keeps no views of its own. unbind clears target
 * first and throws if it is called again.
 */
package com.dorvolio.medical.health.common.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class RenewAccountActivity_ViewBinding implements Unbinder {
  private RenewAccountActivity target;

  @UiThread
  public RenewAccountActivity_ViewBinding(RenewAccountActivity target) {
    // Looks the views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewAccountActivity_ViewBinding(final RenewAccountActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is missing or the view has
    // another type.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.containerInfoDetail = Utils.findRequiredViewAsType(source, R.id.container_info_detail, "field 'containerInfoDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.topbar = null;
    target.containerInfoDetail = null;
  }
}
