/*
 * Wires PlanActivity's view fields and both tab clicks to the views in its layout, and clears them
 * again on unbind. The one-argument constructor binds against the window's decor view. The
 * two-argument constructor looks up each required view by ID, casts it and assigns it to the
 * target's field.
 */
package com.dorvolio.medical.health.common.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class PlanActivity_ViewBinding implements Unbinder {
  private PlanActivity target;

  /**
   * Kept so unbind can remove the click listener from the ing view.
   */
  private View viewIng;

  private View viewEnd;

  @UiThread
  public PlanActivity_ViewBinding(PlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanActivity_ViewBinding(final PlanActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    view = Utils.findRequiredView(source, R.id.ing, "field 'ing' and method 'onViewClicked'");
    target.ing = Utils.castView(view, R.id.ing, "field 'ing'", TextView.class);
    viewIng = view;
    // The debounced listener forwards the click to onViewClicked; both tabs share that handler,
    // which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end, "field 'end' and method 'onViewClicked'");
    target.end = Utils.castView(view, R.id.end, "field 'end'", TextView.class);
    viewEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.planRecyclerview = Utils.findRequiredViewAsType(source, R.id.plan_recyclerview, "field 'planRecyclerview'", RecyclerView.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.ing = null;
    target.end = null;
    target.planRecyclerview = null;
    target.view_empty = null;

    // Listeners are removed so the views no longer call into the activity.
    viewIng.setOnClickListener(null);
    viewIng = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
  }
}
