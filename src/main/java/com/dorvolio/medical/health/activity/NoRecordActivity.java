/*
 * Shows a fixed detail screen from the activity_norecord layout with the title 详细信息. The top bar's
 * first button closes the activity, and its other two buttons do nothing.
 */
package com.dorvolio.medical.health.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class NoRecordActivity extends AbsBaseFragmentActivity {

    @BindView(R.id.topbar)
    Topbar topbar;

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_norecord;
    }

    @Override
    protected void setUpView(View view) {
        // Binding has to run before topbar is touched below, since the field stays null until
        // ButterKnife fills it from the activity's view tree.
        ButterKnife.bind(NoRecordActivity.this);
        topbar.setTitle("详细信息");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View view) {
               finish();
            }
            @Override
            public void onButton2Click(View view) {
            }
            @Override
            public void onButton3Click(View view) {
            }
        });
    }
}
