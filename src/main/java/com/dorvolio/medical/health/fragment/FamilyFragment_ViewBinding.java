/*
 * Generated ButterKnife binder: the constructor finds family_recyclerview in the inflated view and
 * assigns it to the fragment's field, and unbind clears that field again.
 */
package com.dorvolio.medical.health.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.medical.health.R;

public class FamilyFragment_ViewBinding implements Unbinder {
  private FamilyFragment target;

  public FamilyFragment_ViewBinding(FamilyFragment target, View source) {
    this.target = target;

    target.familyRecyclerview = Utils.findRequiredViewAsType(source, R.id.family_recyclerview, "field 'familyRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyFragment target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.familyRecyclerview = null;
  }
}
