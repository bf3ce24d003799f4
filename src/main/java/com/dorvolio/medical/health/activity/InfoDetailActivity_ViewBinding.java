/*
 * Connects an InfoDetailActivity to its layout: it finds each view by id, stores it in the
 * activity's field and attaches click listeners that all forward to the same onViewClicked(View)
 * method. unbind reverses this by clearing the fields and detaching the listeners, and it may run
 * only once. The view references kept here exist only so unbind can remove those listeners.
 */
package com.dorvolio.medical.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.image.CircularImage;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class InfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private InfoDetailActivity target;

  /**
   * Each field keeps a clickable view so its listener can be removed later, even after the
   * activity's own field is cleared.
   */
  private View lHeadView;
  private View llFaceTestView;
  private View lAccountView;
  private View lErweimaView;
  private View ivHeadView;
  private View btExitloginView;
  private View btChangeView;
  private View llFaceView;
  private View llView;

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailActivity_ViewBinding(final InfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error when the view is missing or has the wrong
    // type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    view = Utils.findRequiredView(source, R.id.l_head, "field 'lHead' and method 'onViewClicked'");
    target.lHead = Utils.castView(view, R.id.l_head, "field 'lHead'", LinearLayout.class);
    lHeadView = view;
    // The debouncing listener ignores a click that comes while an earlier click is still being
    // handled; every clickable view sends its click to onViewClicked, which tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_account, "field 'lAccount' and method 'onViewClicked'");
    target.lAccount = Utils.castView(view, R.id.l_account, "field 'lAccount'", LinearLayout.class);
    lAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_erweima, "field 'lErweima' and method 'onViewClicked'");
    target.lErweima = Utils.castView(view, R.id.l_erweima, "field 'lErweima'", LinearLayout.class);
    lErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exitlogin, "field 'btExitlogin' and method 'onViewClicked'");
    target.btExitlogin = Utils.castView(view, R.id.bt_exitlogin, "field 'btExitlogin'", Button.class);
    btExitloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lPhone gets a field but no click listener.
    target.lPhone = Utils.findRequiredViewAsType(source, R.id.l_phone, "field 'lPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircularImage.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text views are bound without listeners.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_change, "field 'btChange' and method 'onViewClicked'");
    target.btChange = Utils.castView(view, R.id.bt_change, "field 'btChange'", Button.class);
    btChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face, "field 'll_face' and method 'onViewClicked'");
    target.ll_face = Utils.castView(view, R.id.ll_face, "field 'll_face'", LinearLayout.class);
    llFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onViewClicked'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", RelativeLayout.class);
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBorn = Utils.findRequiredViewAsType(source, R.id.tv_born, "field 'tvBorn'", TextView.class);
    target.tvCardid = Utils.findRequiredViewAsType(source, R.id.tv_cardid, "field 'tvCardid'", TextView.class);
    // ll_face_test only gets a click listener; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.ll_face_test, "method 'onViewClicked'");
    llFaceTestView = view;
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
    InfoDetailActivity target = this.target;
    // A second unbind fails fast instead of running again on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer keeps the activity alive.
    this.target = null;

    // Nulling the fields lets the activity drop its hold on the views.
    target.topbar = null;
    target.lHead = null;
    target.lAccount = null;
    target.lErweima = null;
    target.btExitlogin = null;
    target.lPhone = null;
    target.ivHead = null;
    target.tvAccount = null;
    target.btChange = null;
    target.ll_face = null;
    target.ll = null;
    target.tvTel = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvBorn = null;
    target.tvCardid = null;

    // Removing each listener stops the views from holding anonymous listeners that keep a
    // reference to the activity.
    lHeadView.setOnClickListener(null);
    lHeadView = null;
    llFaceTestView.setOnClickListener(null);
    llFaceTestView = null;
    lAccountView.setOnClickListener(null);
    lAccountView = null;
    lErweimaView.setOnClickListener(null);
    lErweimaView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btExitloginView.setOnClickListener(null);
    btExitloginView = null;
    btChangeView.setOnClickListener(null);
    btChangeView = null;
    llFaceView.setOnClickListener(null);
    llFaceView = null;
    llView.setOnClickListener(null);
    llView = null;
  }
}
