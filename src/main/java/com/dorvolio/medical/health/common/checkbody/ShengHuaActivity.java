/*
 * Screen for biochemistry test records that hosts ShengHuaFragment in fragment_container. The top
 * bar's left button finishes the activity, and its other two buttons do nothing.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.view.View;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.ShengHuaFragment;

/**
 * 生化检验记录
 */
public class ShengHuaActivity extends AbsBaseFragmentActivity {

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_shenghua;
    }

    @Override
    protected void setUpView(View view) {
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle("生化");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                finish();
            }

            @Override
            public void onButton2Click(View v) {
            }

            @Override
            public void onButton3Click(View v) {
            }
        });
        // Adds the fragment only on first creation. On recreation the restored instance is kept,
        // so no duplicate is layered into the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new ShengHuaFragment()).commit();
        }
    }
}
