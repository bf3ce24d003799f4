/*
 * Hosts three tab fragments in one container and switches among them by hiding and showing rather
 * than replacing, so a tab keeps its views while another is on screen. The radio group's check
 * listener maps the checked button to an index and calls showTab. showTab tracks the visible
 * fragment in current and, on its first call, picks up fragments the fragment manager restored
 * under the tags tab0 to tab2. Six text views act as launchers: onClick starts a separate activity
 * for each, one of them through IntentHelper.
 */
package com.dorvolio.medical.health.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.InfoFragment;
import com.dorvolio.medical.health.fragment.MainFragment;
import com.dorvolio.medical.health.fragment.NotifyFragment;
import com.dorvolio.medical.health.common.his.SearchMedActivity;
import com.dorvolio.medical.health.common.his.SearchPatientActivity;
import com.dorvolio.medical.health.device.WatchSetting;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.patrol.Activity_Patrol_Type;
import com.dorvolio.medical.health.wear.PushAGPSDataActivity;

/**
 * The app's root and launcher: the home, messages and me tabs, and a row of entries to the screens nothing else starts.
 */
public class MainActivity extends AbsBaseFragmentActivity implements View.OnClickListener {

    /**
     * Index order matters: 0 is home, 1 notify and 2 info, matching the mapping in the check
     * listener and the tags built in showTab; entries may be swapped for restored instances.
     */
    private final Fragment[] tabs = {new MainFragment(), new NotifyFragment(), new InfoFragment()};
    /**
     * The fragment now shown. It stays null until the first showTab call, and that null is what
     * makes showTab look for restored fragments and hide stray ones.
     */
    private Fragment current;

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setUpView(View view) {
        RadioGroup tabBar = (RadioGroup) findViewById(R.id.rg_main_tab);
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the notify and info buttons, including -1 when the group is
                // cleared, falls back to index 0, so for example rb_info gives 2 and rb_home gives
                // 0.
                showTab(checkedId == R.id.rb_notify ? 1 : checkedId == R.id.rb_info ? 2 : 0);
            }
        });
        // Checking home here fires the listener registered above, so the first tab is already
        // shown when setup ends.
        tabBar.check(R.id.rb_home);
        findViewById(R.id.tv_service_city).setOnClickListener(this);
        findViewById(R.id.tv_patrol).setOnClickListener(this);
        findViewById(R.id.tv_patient).setOnClickListener(this);
        findViewById(R.id.tv_med).setOnClickListener(this);
        findViewById(R.id.tv_watch_setting).setOnClickListener(this);
        findViewById(R.id.tv_agps).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service_city:
                IntentHelper.gotoServiceCityAct(this);
                break;
            case R.id.tv_patrol:
                startActivity(new Intent(this, Activity_Patrol_Type.class));
                break;
            case R.id.tv_patient:
                startActivity(new Intent(this, SearchPatientActivity.class));
                break;
            case R.id.tv_med:
                startActivity(new Intent(this, SearchMedActivity.class));
                break;
            case R.id.tv_watch_setting:
                startActivity(new Intent(this, WatchSetting.class));
                break;
            case R.id.tv_agps:
                startActivity(new Intent(this, PushAGPSDataActivity.class));
                break;
        }
    }

    private void showTab(int index) {
        if (current == null) {
            for (int i = 0; i < tabs.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (restored != null) {
                    tabs[i] = restored;
                }
            }
        }
        Fragment tab = tabs[index];
        if (tab == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        } else {
            // With no current fragment yet, every fragment the manager still has attached except
            // the target is hidden, so two tabs never show at once after a restore.
            for (Fragment other : tabs) {
                if (other != tab && other.isAdded()) {
                    ft.hide(other);
                }
            }
        }
        if (tab.isAdded()) {
            ft.show(tab);
        } else {
            ft.add(R.id.fragment_container, tab, "tab" + index);
        }
        // Unlike commit, commitAllowingStateLoss does not throw when the activity's state has
        // already been saved; the switch may then be lost on restore.
        ft.commitAllowingStateLoss();
        current = tab;
    }
}
