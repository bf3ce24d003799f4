/*
 * Binds VerifyBackActivity's topbar, phone, password, code and button fields to its layout, and
 * wires the retrieve button to the activity's onViewClicked. Every lookup is required, so a layout
 * missing any of these ids fails while binding. The click listener is debounced, so rapid repeat
 * taps don't each start a password check. unbind nulls every field, removes the button's listener,
 * and can run only once.
 */
package com.dorvolio.medical.health.common.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class VerifyBackActivity_ViewBinding implements Unbinder {
  private VerifyBackActivity target;

  /**
   * Kept apart from target.clickRetrieve, so unbind can still detach the listener after the
   * activity's field is cleared.
   */
  private View clickRetrieveView;

  public VerifyBackActivity_ViewBinding(VerifyBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyBackActivity_ViewBinding(final VerifyBackActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.titlePhone = Utils.findRequiredViewAsType(source, R.id.titlePhone, "field 'titlePhone'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPhoneNew = Utils.findRequiredViewAsType(source, R.id.et_phone_new, "field 'etPhoneNew'", EditText.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.iv_right_button = Utils.findRequiredViewAsType(source, R.id.iv_right_button, "field 'iv_right_button'", TextView.class);
    // The view is fetched untyped first because it serves both the clickRetrieve field and the
    // click listener. castView then checks that it is a Button.
    View view = Utils.findRequiredView(source, R.id.click_retrieve, "field 'clickRetrieve' and method 'onViewClicked'");
    target.clickRetrieve = Utils.castView(view, R.id.click_retrieve, "field 'clickRetrieve'", Button.class);
    clickRetrieveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's switch on the view id picks the retrieve
        // branch.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.titlePhone = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.etPhoneNew = null;
    target.tvVerify = null;
    target.etVerify = null;
    target.iv_right_button = null;
    target.clickRetrieve = null;

    // The anonymous listener captures target, so removing it stops the button from holding on to
    // the activity after unbinding.
    clickRetrieveView.setOnClickListener(null);
    clickRetrieveView = null;
  }
}
