/*
 * Supplies a layout id and a view-setup hook to its base activity, and binds the topbar field
 * through ButterKnife.
 */
package com.dorvolio.medical.health.common.pe.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class PeCommActivity extends AbsBaseFragmentActivity {

    @BindView(R.id.topbar)
    Topbar topbar;

    @Override
    protected int getInflateLayout() {
        return R.layout.home_xindian;
    }

    @Override
    protected void setUpView(View view) {
        // Binds from the activity's window rather than the passed view, so the layout must already
        // be set when this runs.
        ButterKnife.bind(this);
    }
}
