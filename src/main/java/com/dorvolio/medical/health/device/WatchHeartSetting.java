/*
 * Shows one switch that turns the wristband's heart-rate monitoring on or off. The switch starts
 * from a flag kept in the "watchDevice" preferences. Each toggle first stores the new state there
 * and then sends it to the band through the Bluetooth SDK. The shared resultCallBack reports the
 * band's answer as a toast.
 */
package com.dorvolio.medical.health.device;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.app.SettingType;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;

/**
 * 心率设置：手环心率监测开关
 */
public class WatchHeartSetting extends BaseActivity {
    Topbar topbar;
    Switch heartMonitor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_heart_setting);
        heartMonitor = (Switch) findViewById(R.id.watchHeartswitch);
        topbar = (Topbar) findViewById(R.id.curr_top);
        topbar.setTitle("心率设置");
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
        SharedPreferences sp = getSharedPreferences("watchDevice", MODE_PRIVATE);
        // The flag is an int, 1 for on and 0 for off. A key that was never saved reads as 1, so
        // the switch starts checked.
        heartMonitor.setChecked(sp.getInt("heartrate_listening_checked", 1) == 1);
        // The listener is attached after setChecked, so restoring the saved state neither rewrites
        // the flag nor sends a Bluetooth command.
        heartMonitor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = getSharedPreferences("watchDevice", MODE_PRIVATE).edit();
                editor.putInt("heartrate_listening_checked", isChecked ? 1 : 0);
                // The local flag is written before the band call. It keeps the user's choice even
                // when the band later reports failure.
                editor.commit();
                BluetoothSDK.setSwitchSetting(resultCallBack, SettingType.SWITCH_HEART_RATE_MONITOR, isChecked);
            }
        });
    }

    /**
     * One instance serves every toggle. onFail only shows a toast and leaves both the switch and
     * the stored flag as the user set them.
     */
    ResultCallBack resultCallBack = new ResultCallBack() {
        @Override
        public void onSuccess(int action, Object[] result) {
            Toast.makeText(WatchHeartSetting.this, "设置成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFail(int action) {
            Toast.makeText(WatchHeartSetting.this, "设置失败，请确认手环已连接", Toast.LENGTH_SHORT).show();
        }
    };
}
