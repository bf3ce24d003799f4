/*
 * Butter Knife binding for RegisterActivity. The constructor looks up each bound view by id in the
 * source view, casts it and stores it in the matching field of the activity. It also attaches a
 * debounced click listener to the register button that calls onViewClicked. unbind nulls all of
 * those fields and removes that listener, and it can run only once per binding.
 */
package com.dorvolio.medical.health.common.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View btnRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds from the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
    // type, and the quoted field name appears in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvCardid = Utils.findRequiredViewAsType(source, R.id.tv_cardid, "field 'tvCardid'", TextView.class);
    target.etCardid = Utils.findRequiredViewAsType(source, R.id.et_cardid, "field 'etCardid'", EditText.class);
    target.tvPasswordFirst = Utils.findRequiredViewAsType(source, R.id.tv_password_first, "field 'tvPasswordFirst'", TextView.class);
    target.etPasswordFirst = Utils.findRequiredViewAsType(source, R.id.et_password_first, "field 'etPasswordFirst'", EditText.class);
    target.tvPasswordSecond = Utils.findRequiredViewAsType(source, R.id.tv_password_second, "field 'tvPasswordSecond'", TextView.class);
    target.etPasswordSecond = Utils.findRequiredViewAsType(source, R.id.et_password_second, "field 'etPasswordSecond'", EditText.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.iv_right_button = Utils.findRequiredViewAsType(source, R.id.iv_right_button, "field 'iv_right_button'", TextView.class);
    // The register button is looked up once and serves both as the field value and as the listener
    // host.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the current one is
    // handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tv_agree = null;
    target.tvName = null;
    target.etName = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvCardid = null;
    target.etCardid = null;
    target.tvPasswordFirst = null;
    target.etPasswordFirst = null;
    target.tvPasswordSecond = null;
    target.etPasswordSecond = null;
    target.tvVerify = null;
    target.etVerify = null;
    target.iv_right_button = null;
    target.btnRegister = null;

    // Removing the listener stops the button from calling onViewClicked on the released activity.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
