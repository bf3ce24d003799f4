/*
 * Binds DoctorOrderActivity's topbar, recyclerview and loading_view fields to the views with
 * matching ids. Utils.findRequiredViewAsType fails if a view is absent or of another type. unbind
 * sets those fields back to null.
 */
package com.dorvolio.medical.health.common.service_city;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DoctorOrderActivity_ViewBinding implements Unbinder {
    private DoctorOrderActivity target;

    @UiThread
    public DoctorOrderActivity_ViewBinding(DoctorOrderActivity target) {
        // Uses the activity window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorOrderActivity_ViewBinding(DoctorOrderActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.orderdoctor_recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        DoctorOrderActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.recyclerview = null;
        target.loading_view = null;
    }
}
