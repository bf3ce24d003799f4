/*
 * Binds LoginActivity's views and click handlers from a view tree and clears them again in unbind.
 * The constructor looks up each required view by ID and casts it into the target's field. Clicks
 * on four of those views go to target.onViewClicked through debouncing listeners. The four
 * clickable views are also kept here so that unbind can detach their listeners. unbind nulls
 * target first, so it works only once and a second call throws.
 */
package com.dorvolio.medical.health.common.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View btnAddView;
  private View btnLoginView;
  private View btnRetrieveView;
  private View imageViewView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this ID exists or if it has another type; the description string
    // names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_retrieve, "field 'btnRetrieve' and method 'onViewClicked'");
    target.btnRetrieve = Utils.castView(view, R.id.btn_retrieve, "field 'btnRetrieve'", TextView.class);
    btnRetrieveView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap runs onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onViewClicked'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get fields only and no listener, so unbind just nulls them.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.btnRetrieve = null;
    target.btnLogin = null;
    target.btn_add = null;
    target.imageView = null;
    target.ivHead = null;
    target.iv_back = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRetrieveView.setOnClickListener(null);
    btnRetrieveView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
  }
}
