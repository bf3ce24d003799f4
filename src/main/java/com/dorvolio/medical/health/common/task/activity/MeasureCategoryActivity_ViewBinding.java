/*
 * Connects MeasureCategoryActivity to its layout. It finds the tab strip, pager and top bar by ID
 * and writes them into the activity's fields, failing if a view is missing or has the wrong type.
 * unbind clears the fields and works only once.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MeasureCategoryActivity_ViewBinding implements Unbinder {
  private MeasureCategoryActivity target;

  public MeasureCategoryActivity_ViewBinding(MeasureCategoryActivity target) {
    // Searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeasureCategoryActivity_ViewBinding(MeasureCategoryActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_ecos, "field 'mViewPager'", ViewPager.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
  }

  @Override
  public void unbind() {
    MeasureCategoryActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
    target.topbar = null;
  }
}
