/*
 * Binds HeCiActivity's single topbar field from the decor view and clears it on unbind. A second
 * unbind throws, because the target was already released.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class HeCiActivity_ViewBinding implements Unbinder {
    private HeCiActivity target;

    public HeCiActivity_ViewBinding(HeCiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HeCiActivity_ViewBinding(HeCiActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    }

    @Override
    public void unbind() {
        HeCiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topbar = null;
    }
}
