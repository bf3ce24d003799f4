/*
 * Binds RetrieveMmActivity's top bar and two buttons, and sends clicks on both buttons to the same
 * target.onViewClicked method, which has to tell them apart by the clicked view. The two button
 * views are kept here so that unbind can remove their listeners after it nulls the target's
 * fields. A second call to unbind throws.
 */
package com.dorvolio.medical.health.common.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class RetrieveMmActivity_ViewBinding implements Unbinder {
  private RetrieveMmActivity target;

  /**
   * Kept only so that unbind can detach this button's listener.
   */
  private View btnQuestionView;
  private View btnVerifybackView;

  @UiThread
  public RetrieveMmActivity_ViewBinding(RetrieveMmActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrieveMmActivity_ViewBinding(final RetrieveMmActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    view = Utils.findRequiredView(source, R.id.btn_question, "field 'btnQuestion' and method 'onViewClicked'");
    target.btnQuestion = Utils.castView(view, R.id.btn_question, "field 'btnQuestion'", Button.class);
    btnQuestionView = view;
    // The debouncing listener suppresses rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verifyback, "field 'btnVerifyback' and method 'onViewClicked'");
    target.btnVerifyback = Utils.castView(view, R.id.btn_verifyback, "field 'btnVerifyback'", Button.class);
    btnVerifybackView = view;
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
    RetrieveMmActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here instead of touching
    // the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.btnQuestion = null;
    target.btnVerifyback = null;

    // Detaching the listeners releases their captured reference to the activity.
    btnQuestionView.setOnClickListener(null);
    btnQuestionView = null;
    btnVerifybackView.setOnClickListener(null);
    btnVerifybackView = null;
  }
}
