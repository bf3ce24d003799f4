/*
 * Binds PatientConFragment's views. The constructor finds each view by id in source, casts it,
 * stores it in the fragment's package-visible field, and routes submit-button clicks through a
 * debouncing listener to onViewClicked. unbind clears those fields and the click listener, and a
 * second call throws IllegalStateException.
 */
package com.dorvolio.medical.health.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class PatientConFragment_ViewBinding implements Unbinder {
  private PatientConFragment target;

  /**
   * Holds the submit button so unbind can detach its click listener after the fragment's fields
   * are cleared.
   */
  private View view2131296480;

  @UiThread
  public PatientConFragment_ViewBinding(final PatientConFragment target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etCardid = Utils.findRequiredViewAsType(source, R.id.et_cardid, "field 'etCardid'", TextView.class);
    target.etIssue = Utils.findRequiredViewAsType(source, R.id.et_issue, "field 'etIssue'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Throws if the id is missing from source; the description string names the field and method,
    // and it goes into that error message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PatientConFragment target = this.target;
    // Guards against a second unbind, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etName = null;
    target.etCardid = null;
    target.etIssue = null;
    target.etRemark = null;
    target.btnSubmit = null;

    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
