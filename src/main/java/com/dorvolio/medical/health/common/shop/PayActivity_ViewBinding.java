/*
 * Assigns PayActivity's ten view fields from views found by id under a root view, which defaults
 * to the activity window's decor view, and wires the cardbag row's clicks to onViewClicked. Every
 * lookup is required, so a missing id or a mismatched type throws while the constructor runs.
 * unbind nulls all fields and detaches the click listener, and it can succeed only once.
 */
package com.dorvolio.medical.health.common.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View cardbagView;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", ImageView.class);
    target.wallet = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'wallet'", ImageView.class);
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", ImageView.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", ImageView.class);
    target.yb = Utils.findRequiredViewAsType(source, R.id.yb, "field 'yb'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", ImageView.class);
    // The view is looked up first and cast afterwards because the same instance is both stored in
    // the field and given a listener; the message names both the field and the method that depend
    // on the id.
    View view = Utils.findRequiredView(source, R.id.cardbag, "field 'cardbag' and method 'onViewClicked'");
    target.cardbag = Utils.castView(view, R.id.cardbag, "field 'cardbag'", RelativeLayout.class);
    // This separate reference lets unbind remove the listener even after target.cardbag has been
    // cleared.
    cardbagView = view;
    // The debouncing listener ignores a click that follows another before it re-enables itself, so
    // a quick double tap starts CardBagActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.pay = null;
    target.wallet = null;
    target.zfb = null;
    target.wx = null;
    target.yb = null;
    target.vip = null;
    target.bank = null;
    target.cardbag = null;
    target.card = null;

    // The anonymous listener holds the activity, so removing it stops the view from keeping the
    // activity reachable after unbind.
    cardbagView.setOnClickListener(null);
    cardbagView = null;
  }
}
