/*
 * Hub screen with four rows, each starting its own record-list activity, and a fragment container
 * below holding XinLvFragment. The top bar's right-hand text leads to InputActivity with input set
 * to "xl". The left button finishes the activity.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.content.Intent;
import android.view.View;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.XinLvFragment;

/**
 * 我的数据：常规检查、血压、血糖、身高体重的记录入口，下方为心率记录
 */
public class MyDataActivity extends AbsBaseFragmentActivity implements View.OnClickListener {

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_my_data;
    }

    @Override
    protected void setUpView(View view) {
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle("我的数据");
        topbar.showButtonText("心率录入", Topbar.RIGHT_AREA);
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
                // InputActivity is started with the single extra input=xl. Because plain
                // startActivity is used, no result comes back to this screen.
                Intent intent = new Intent(context, InputActivity.class);
                intent.putExtra("input", "xl");
                startActivity(intent);
            }
        });
        // All four rows share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.ll_changgui).setOnClickListener(this);
        findViewById(R.id.ll_xueya).setOnClickListener(this);
        findViewById(R.id.ll_xuetang).setOnClickListener(this);
        findViewById(R.id.ll_height).setOnClickListener(this);
        // After recreation, the fragment manager has already restored the fragment. Adding
        // unconditionally would stack a second XinLvFragment in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new XinLvFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls through without action.
        switch (v.getId()) {
            case R.id.ll_changgui:
                startActivity(new Intent(context, ChangGuiActivity.class));
                break;
            case R.id.ll_xueya:
                startActivity(new Intent(context, XueYaActivity.class));
                break;
            case R.id.ll_xuetang:
                startActivity(new Intent(context, XueTangActivity.class));
                break;
            case R.id.ll_height:
                startActivity(new Intent(context, HeightActivity.class));
                break;
        }
    }
}
