/*
 * Fills CardBagActivity's top bar and three image view fields with views found by id under a root
 * view; by default the root is the activity window's decor view. A missing id or a wrong view type
 * makes the constructor throw, and the quoted field name is included in the error.
 */
package com.dorvolio.medical.health.common.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class CardBagActivity_ViewBinding implements Unbinder {
  private CardBagActivity target;

  public CardBagActivity_ViewBinding(CardBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardBagActivity_ViewBinding(CardBagActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.ticket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticket'", ImageView.class);
    target.ivCardbag1 = Utils.findRequiredViewAsType(source, R.id.iv_cardbag1, "field 'ivCardbag1'", ImageView.class);
    target.ivCardbag = Utils.findRequiredViewAsType(source, R.id.iv_cardbag, "field 'ivCardbag'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardBagActivity target = this.target;
    // The target reference is cleared after the first unbind, so calling unbind twice throws
    // instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.ticket = null;
    target.ivCardbag1 = null;
    target.ivCardbag = null;
  }
}
