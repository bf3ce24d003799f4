/*
 * Connects HealthyDirectActivity's view fields to the views of its layout and sends clicks on the
 * food, sport and two select rows to onViewClicked. The constructor fills every field and attaches
 * the listeners. unbind later clears the fields and detaches the listeners, and it may run only
 * once.
 */
package com.dorvolio.medical.health.common.health_guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class HealthyDirectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null after it, which makes a second unbind throw.
   */
  private HealthyDirectActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View llFoodView;
  private View llSportView;
  private View llSelect1View;
  private View llSelect2View;

  public HealthyDirectActivity_ViewBinding(HealthyDirectActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public HealthyDirectActivity_ViewBinding(final HealthyDirectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here rather than later.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    view = Utils.findRequiredView(source, R.id.ll_food, "field 'll_food' and method 'onViewClicked'");
    target.ll_food = Utils.castView(view, R.id.ll_food, "field 'll_food'", LinearLayout.class);
    llFoodView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens one screen or dialog.
    // All four rows share onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sport, "field 'll_sport' and method 'onViewClicked'");
    target.ll_sport = Utils.castView(view, R.id.ll_sport, "field 'll_sport'", LinearLayout.class);
    llSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_1, "field 'll_select_1' and method 'onViewClicked'");
    target.ll_select_1 = Utils.castView(view, R.id.ll_select_1, "field 'll_select_1'", LinearLayout.class);
    llSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_2, "field 'll_select_2' and method 'onViewClicked'");
    target.ll_select_2 = Utils.castView(view, R.id.ll_select_2, "field 'll_select_2'", LinearLayout.class);
    llSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description views only get their fields set and have no click handling.
    target.rl_disease_desc = Utils.findRequiredViewAsType(source, R.id.rl_disease_desc, "field 'rl_disease_desc'", RelativeLayout.class);
    target.disease_desc_title = Utils.findRequiredViewAsType(source, R.id.disease_desc_title, "field 'disease_desc_title'", TextView.class);
    target.disease_desc = Utils.findRequiredViewAsType(source, R.id.disease_desc, "field 'disease_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthyDirectActivity target = this.target;
    // Clearing the bindings a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its views.
    target.topbar = null;
    target.ll_food = null;
    target.ll_sport = null;
    target.ll_select_1 = null;
    target.ll_select_2 = null;
    target.rl_disease_desc = null;
    target.disease_desc_title = null;
    target.disease_desc = null;

    // The listeners are removed too, because each one keeps a reference to the target.
    llFoodView.setOnClickListener(null);
    llFoodView = null;
    llSportView.setOnClickListener(null);
    llSportView = null;
    llSelect1View.setOnClickListener(null);
    llSelect1View = null;
    llSelect2View.setOnClickListener(null);
    llSelect2View = null;
  }
}
