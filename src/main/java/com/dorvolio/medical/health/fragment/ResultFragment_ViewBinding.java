/*
 * Generated ButterKnife binding for ResultFragment. The constructor looks up each annotated view
 * by id inside the inflated root and assigns it to the matching field, and unbind clears those
 * fields along with the target reference. findRequiredViewAsType fails when a view is missing or
 * has another type, and names the field using the given description string.
 */
package com.dorvolio.medical.health.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class ResultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the bindings as already
   * released.
   */
  private ResultFragment target;

  @UiThread
  public ResultFragment_ViewBinding(ResultFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.fromdocname = Utils.findRequiredViewAsType(source, R.id.fromdocname, "field 'fromdocname'", TextView.class);
    target.fromdate = Utils.findRequiredViewAsType(source, R.id.fromdate, "field 'fromdate'", TextView.class);
    target.receivedate = Utils.findRequiredViewAsType(source, R.id.receivedate, "field 'receivedate'", TextView.class);
    target.presno = Utils.findRequiredViewAsType(source, R.id.presno, "field 'presno'", TextView.class);
    target.diagnosisname = Utils.findRequiredViewAsType(source, R.id.diagnosisname, "field 'diagnosisname'", TextView.class);
    target.resultRecyclerview = Utils.findRequiredViewAsType(source, R.id.result_recyclerview, "field 'resultRecyclerview'", RecyclerView.class);
    target.excutedate = Utils.findRequiredViewAsType(source, R.id.excutedate, "field 'excutedate'", TextView.class);
    target.excutename = Utils.findRequiredViewAsType(source, R.id.excutename, "field 'excutename'", TextView.class);
    target.printdate = Utils.findRequiredViewAsType(source, R.id.printdate, "field 'printdate'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultFragment target = this.target;
    // A second unbind finds target null and throws, so a binding can be released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the destroyed view hierarchy.
    // Fields not listed here, such as unbinder, are left as they are.
    target.topbar = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.type = null;
    target.fromdocname = null;
    target.fromdate = null;
    target.receivedate = null;
    target.presno = null;
    target.diagnosisname = null;
    target.resultRecyclerview = null;
    target.excutedate = null;
    target.excutename = null;
    target.printdate = null;
  }
}
