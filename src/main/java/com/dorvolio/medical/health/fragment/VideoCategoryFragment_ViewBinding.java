/*
 * Connects VideoCategoryFragment to its layout views. The constructor looks up the topbar,
 * indicator and pager by id in the source view and assigns them to the fragment's fields; each
 * lookup fails if the view is missing or has the wrong type. unbind nulls those fields and may be
 * called only once.
 */
package com.dorvolio.medical.health.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoCategoryFragment_ViewBinding implements Unbinder {
    private VideoCategoryFragment target;

    public VideoCategoryFragment_ViewBinding(VideoCategoryFragment target, View source) {
        this.target = target;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        target.magic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magic'", MagicIndicator.class);
        target.vpEcos = Utils.findRequiredViewAsType(source, R.id.vp_ecos, "field 'vpEcos'", ViewPager.class);
    }

    @Override
    public void unbind() {
        VideoCategoryFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail fast.
        this.target = null;

        target.topbar = null;
        target.magic = null;
        target.vpEcos = null;
    }
}
