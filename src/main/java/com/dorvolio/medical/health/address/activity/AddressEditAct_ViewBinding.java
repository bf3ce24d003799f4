/*
 * Assigns AddressEditAct's view fields to views found by id and clears them on unbind. The
 * one-argument constructor searches the activity's window decor view. Every lookup is required, so
 * a missing id or a wrong view type fails binding, and the error names the field.
 */
package com.dorvolio.medical.health.address.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AddressEditAct_ViewBinding implements Unbinder {
  private AddressEditAct target;

  @UiThread
  public AddressEditAct_ViewBinding(AddressEditAct target) {
    // The decor view is the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditAct_ViewBinding(AddressEditAct target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view; empty_view uses findRequiredView
    // because its field is a plain View.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.et_person_name = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'et_person_name'", EditText.class);
    target.et_phone_desc = Utils.findRequiredViewAsType(source, R.id.et_phone_desc, "field 'et_phone_desc'", EditText.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_address_desc = Utils.findRequiredViewAsType(source, R.id.tv_address_desc, "field 'tv_address_desc'", TextView.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditAct target = this.target;
    // unbind works only once: the first call nulls target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views after unbinding.
    target.topbar = null;
    target.et_person_name = null;
    target.et_phone_desc = null;
    target.ll_address = null;
    target.tv_address_desc = null;
    target.et_desc = null;
    target.empty_view = null;
    target.loading_view = null;
  }
}
