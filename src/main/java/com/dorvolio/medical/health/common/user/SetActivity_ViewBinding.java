/*
 * Binds SetActivity's top bar and three clickable rows, routing every click to
 * target.onViewClicked. bt_update and bt_answer are also stored in fields of the target, while
 * bt_agreement only gets a listener. unbind therefore nulls three target fields and detaches three
 * listeners, and it throws if called twice.
 */
package com.dorvolio.medical.health.common.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View btUpdateView;
  private View btAnswerView;
  /**
   * Holds the agreement row, which has no field on the target; this reference is how unbind
   * reaches its listener.
   */
  private View btAgreementView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onViewClicked'");
    // castView checks that this view is a LinearLayout and throws with the field's name otherwise.
    target.btUpdate = Utils.castView(view, R.id.bt_update, "field 'btUpdate'", LinearLayout.class);
    btUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_answer, "field 'btAnswer' and method 'onViewClicked'");
    target.btAnswer = Utils.castView(view, R.id.bt_answer, "field 'btAnswer'", LinearLayout.class);
    btAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.bt_agreement, "method 'onViewClicked'");
    btAgreementView = view;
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
    SetActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.btUpdate = null;
    target.btAnswer = null;

    // Each stored view loses its listener so it stops referencing the activity.
    btUpdateView.setOnClickListener(null);
    btUpdateView = null;
    btAnswerView.setOnClickListener(null);
    btAnswerView = null;
    btAgreementView.setOnClickListener(null);
    btAgreementView = null;
  }
}
