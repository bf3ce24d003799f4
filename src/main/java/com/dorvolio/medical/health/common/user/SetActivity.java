/*
 * Settings screen. It restores the message-service switch from the private "user" preferences,
 * keeps MessageService running or stopped to match it, and routes the update, question and
 * agreement rows to their actions. The switch value is stored under the "service" key. That key
 * defaults to true, so with nothing saved yet the service is treated as on.
 */
package com.dorvolio.medical.health.common.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.MessageService;
import com.dorvolio.medical.health.R;
import com.tencent.bugly.beta.Beta;

public class SetActivity extends AbsBaseFragmentActivity {
    Topbar topbar;
    LinearLayout btUpdate;
    LinearLayout notice;
    LinearLayout btAnswer;
    Switch switchService;

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        topbar.setTitle("设置");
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

        switchService = (Switch) findViewById(R.id.switch_service);

        SharedPreferences share = getSharedPreferences("user", Context.MODE_PRIVATE);
        // The saved state is applied before the listener is attached below. So restoring it
        // triggers neither a save nor a service start from the listener.
        switchService.setChecked(share.getBoolean("service", true));

        // Runs every time the screen is set up while the setting is on. Calling startService on a
        // service that is already running only delivers another start request.
        if (share.getBoolean("service", true)) {
            startService(new Intent(this, MessageService.class));
        }
        switchService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences share = getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedata = share.edit();
                if (isChecked) {
                    // commit writes the preference synchronously before the service is started.
                    // Both branches store switchService.isChecked(), which equals isChecked at
                    // this point.
                    sharedata.putBoolean("service", switchService.isChecked()).commit();
                    startService(new Intent(SetActivity.this, MessageService.class));
                } else {
                    sharedata.putBoolean("service", switchService.isChecked()).commit();
                    stopService(new Intent(new Intent(SetActivity.this, MessageService.class)));
                }
            }
        });


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_update:
                // Asks the Beta upgrade library to check for a newer app version.
                Beta.checkUpgrade();
                break;
            case R.id.bt_answer:
                Intent j = new Intent(this,GetQuestionActivity.class);
                startActivity(j);
                break;
            case R.id.bt_agreement:
                // The agreement screen gets its page address and title as the "url" and "title"
                // extras.
                Intent i = new Intent(context,ActivityAgreement.class);
                i.putExtra("url", "http://app-host.example:10000/app/privacy.html");
                i.putExtra("title", "隐私政策和用户协议");
                startActivity(i);
                break;
        }
    }
}
