/*
 * Hosts the family-member list fragment under a top bar whose "添加" button opens
 * AddRelationshipActivity. The fragment receives a FirstActivity flag derived from the user's card
 * ID.
 */
package com.dorvolio.medical.health.common.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.FamilyFragment;

/**
 * 家庭成员
 */
public class FamilyActivity extends AbsBaseFragmentActivity {

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_family;
    }

    @Override
    protected void setUpView(View view) {
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle("家庭成员");
        topbar.showButtonText("添加", Topbar.RIGHT_AREA);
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
                startActivity(new Intent(context, AddRelationshipActivity.class));
            }
        });
        FamilyFragment fragment = new FamilyFragment();
        Bundle args = new Bundle();
        // 本人没有身份证号时不能切换到家人的账号
        args.putBoolean("FirstActivity", TextUtils.isEmpty(LXApplication.getInstance().getUserDorvolioInfo().getCardID()));
        fragment.setArguments(args);
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // the container, so this check stops a second copy from being stacked on top; in that case
        // the fragment built above is simply dropped.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
