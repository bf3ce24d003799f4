/*
 * Looks up the category screen's indicator, pager and top bar in a view tree, stores them in the
 * activity's fields, and clears them again on unbind.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoCategoryActivity_ViewBinding implements Unbinder {
    private VideoCategoryActivity target;

    /**
     * Binds against the window's decor view, so it must run after the activity's content view is
     * set, or the required lookups fail.
     */
    public VideoCategoryActivity_ViewBinding(VideoCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoCategoryActivity_ViewBinding(VideoCategoryActivity target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_ecos, "field 'mViewPager'", ViewPager.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    }

    @Override
    public void unbind() {
        VideoCategoryActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.mViewPager = null;
        target.topbar = null;
    }
}
