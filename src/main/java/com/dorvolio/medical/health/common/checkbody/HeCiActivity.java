/*
 * Shows the heci layout with a titled top bar whose first button closes the activity; the other
 * two buttons do nothing and no data is loaded.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class HeCiActivity extends AbsBaseFragmentActivity {

    Topbar topbar;

    @Override
    protected int getInflateLayout() {
        return R.layout.heci;
    }

    @Override
    protected void setUpView(View view) {
        // Fills topbar through HeCiActivity_ViewBinding, so it must come before the topbar calls
        // below.
        ButterKnife.bind(this);

        topbar.setTitle("核磁共振");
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
