/*
 * Assigns the activity's topbar and framelayout_changgui from their ids when ButterKnife.bind
 * runs, and fails with a message naming the field if either id is absent. unbind nulls both fields
 * and throws if it is called a second time.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class ChangGuiActivity_ViewBinding implements Unbinder {
    private ChangGuiActivity target;

    public ChangGuiActivity_ViewBinding(ChangGuiActivity target) {
        // Uses the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ChangGuiActivity_ViewBinding(ChangGuiActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        target.framelayout_changgui = Utils.findRequiredViewAsType(source, R.id.framelayout_changgui, "field 'framelayout_changgui'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ChangGuiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topbar = null;
        target.framelayout_changgui = null;
    }
}
