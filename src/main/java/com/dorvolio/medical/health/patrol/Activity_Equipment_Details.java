/*
 * A screen that sets its layout, binds the top bar, gives it a title and blue styling, and colors
 * the status bar. It then calls iniData and initListener, both of which have empty bodies, so
 * nothing is loaded and no listener is attached.
 */
package com.dorvolio.medical.health.patrol;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;

public class Activity_Equipment_Details extends BaseActivity {
    private Context context;

    Topbar topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_details);
        context = this;
        // Must run before the topbar calls below, since binding is what assigns topbar; without it
        // that field is null.
        ButterKnife.bind(this);
        topbar.setTitle("详细信息");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        iniData();
        initListener();
    }

    private void initListener() {
    }

    private void iniData() {
    }
}
