/*
 * Connects InfoFragment's fields and click handling to views in the inflated layout. The
 * constructor looks up each required view by id, casts it where the field has a concrete type, and
 * installs a DebouncingOnClickListener that forwards to InfoFragment.onViewClicked. The avatar
 * calls the no-argument overload, and every other clickable view passes itself so the fragment can
 * switch on its id. Each clickable view is also kept in a private field, so unbind can detach its
 * listener after nulling the fragment's fields.
 */
package com.dorvolio.medical.health.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.image.CircularImage;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null marks bindings that were already cleared.
   */
  private InfoFragment target;

  /**
   * Each clickable view is kept here for unbind. rl_address, rl_feedback, ll_height, ll_weight and
   * person_info have no field in the fragment, so these are their only references.
   */
  private View ivHeadView;
  private View lsView;
  private View lfView;
  private View ldView;
  private View lsetView;
  private View rlTaskView;
  private View rlEquipmentView;
  private View llTopView;
  private View rlAddressView;
  private View rlFeedbackView;
  private View llHeightView;
  private View llWeightView;
  private View personInfoView;

  /**
   * findRequiredView throws when an id is missing from the source layout, and the quoted
   * description names the field or method in that error.
   */
  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    // ivHead is both a field and a click target, so it is found once, cast to CircularImage, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircularImage.class);
    ivHeadView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // current one has been handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the avatar uses the no-argument overload; it needs no view id because it always
        // opens the detail screen or login.
        target.onViewClicked();
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    // sign, family, data and set are bound as fields only and get no listener, so clicks on them
    // reach their parent rows instead.
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ls, "field 'ls' and method 'onViewClicked'");
    target.ls = Utils.castView(view, R.id.ls, "field 'ls'", RelativeLayout.class);
    lsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.family = Utils.findRequiredViewAsType(source, R.id.family, "field 'family'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lf, "field 'lf' and method 'onViewClicked'");
    target.lf = Utils.castView(view, R.id.lf, "field 'lf'", RelativeLayout.class);
    lfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ld, "field 'ld' and method 'onViewClicked'");
    target.ld = Utils.castView(view, R.id.ld, "field 'ld'", RelativeLayout.class);
    ldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lset, "field 'lset' and method 'onViewClicked'");
    target.lset = Utils.castView(view, R.id.lset, "field 'lset'", RelativeLayout.class);
    lsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // containerInfo is bound as a field only and gets no listener.
    target.containerInfo = Utils.findRequiredViewAsType(source, R.id.container_info, "field 'containerInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_task, "field 'rlTask' and method 'onViewClicked'");
    target.rlTask = Utils.castView(view, R.id.rl_task, "field 'rlTask'", RelativeLayout.class);
    rlTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The age, height and weight text views are fields only; the fragment fills them itself.
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_equipment, "field 'rl_equipment' and method 'onViewClicked'");
    target.rl_equipment = Utils.castView(view, R.id.rl_equipment, "field 'rl_equipment'", RelativeLayout.class);
    rlEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top' and method 'onViewClicked'");
    // ll_top is declared as a plain View, so the found view is assigned without a cast.
    target.ll_top = view;
    llTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top bar is cast to Topbar so the fragment can call its style and button methods.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    // The description names only the method, because rl_address has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Height and weight rows get separate listeners, but the fragment handles both ids in one
    // case.
    view = Utils.findRequiredView(source, R.id.ll_height, "method 'onViewClicked'");
    llHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight, "method 'onViewClicked'");
    llWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_info, "method 'onViewClicked'");
    personInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    // Clearing target below makes a second call fail here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its view-dependent code, such as the height callback, see
    // that the views are gone.
    target.ivHead = null;
    target.tvUser = null;
    target.account = null;
    target.sign = null;
    target.ls = null;
    target.family = null;
    target.lf = null;
    target.data = null;
    target.ld = null;
    target.set = null;
    target.lset = null;
    target.containerInfo = null;
    target.rlTask = null;
    target.tv_age = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.rl_equipment = null;
    target.ll_top = null;
    target.topbar = null;

    // Removing each listener drops the anonymous classes that hold the fragment, then the kept
    // view reference is released.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    lsView.setOnClickListener(null);
    lsView = null;
    lfView.setOnClickListener(null);
    lfView = null;
    ldView.setOnClickListener(null);
    ldView = null;
    lsetView.setOnClickListener(null);
    lsetView = null;
    rlTaskView.setOnClickListener(null);
    rlTaskView = null;
    rlEquipmentView.setOnClickListener(null);
    rlEquipmentView = null;
    llTopView.setOnClickListener(null);
    llTopView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    llHeightView.setOnClickListener(null);
    llHeightView = null;
    llWeightView.setOnClickListener(null);
    llWeightView = null;
    personInfoView.setOnClickListener(null);
    personInfoView = null;
  }
}
