/*
 * Fills NoRecordActivity's topbar field from a view tree and clears it on unbind. The one-argument
 * constructor searches the activity window's decor view, which holds the whole inflated layout.
 */
package com.dorvolio.medical.health.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class NoRecordActivity_ViewBinding implements Unbinder {
    private NoRecordActivity target;

    @UiThread
    public NoRecordActivity_ViewBinding(NoRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoRecordActivity_ViewBinding(NoRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if R.id.topbar is absent or is not a Topbar,
        // and names the field in its message.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    }

    @Override
    public void unbind() {
        NoRecordActivity target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
    }
}
