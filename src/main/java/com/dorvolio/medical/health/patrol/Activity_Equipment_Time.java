/*
 * Lets the user choose a measurement interval of 5, 10, 30 or 60 minutes for one device and saves
 * it. onCreate reads MAC, pid and the current interval from the intent, and iniData presets the
 * picker and keeps data in step with each selection. Top bar button 3, labelled "保存", stores the
 * interval through EquipmentService. It may also send the interval over the Bluetooth manager,
 * then finishes with RESULT_OK; button 1 closes without saving.
 */
package com.dorvolio.medical.health.patrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.utils.EquipmentService;
import com.dorvolio.medical.health.utils.PickValueView;
import com.wang.avi.AVLoadingIndicatorView;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.command.BLEBluetoothManager;

import java.util.HashMap;
import java.util.Map;

public class Activity_Equipment_Time extends BaseActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.pickString)
    PickValueView pickString;
    @BindView(R.id.view_load_left)
    AVLoadingIndicatorView viewLoadLeft;

    private Context context;
    private String MAC;
    private String pid;
    /**
     * Interval text: first the bare number from the intent, then with "min" appended by iniData,
     * then the picker's latest value.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_time);
        context = this;
        ButterKnife.bind(this);
        MAC = getIntent().getStringExtra("MAC");
        pid = getIntent().getStringExtra("pid");
        data = getIntent().getStringExtra("time");
        topbar.setTitle("心率监测");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        topbar.showButtonText("保存", Topbar.RIGHT_AREA);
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
                //设备 5min 10min 30min 60min
                String time = data.replace("min", "");
                // Stripping "min" turns, for example, "30min" into "30", the form stored here and
                // parsed below.
                EquipmentService.addTimeEquipment(pid,MAC,time);
                // 手表也按新的间隔自动测量心率（同 DeviceInfoActivity 的命令）
                if (KCTBluetoothManager.getInstance().getConnectState() == 3 && KCTBluetoothManager.getInstance().getDeviceType() == 1) {
                    // Sent only when the manager reports connect state 3 and device type 1. The
                    // schedule covers the whole day, 00:00 to 23:59, at the chosen interval in
                    // minutes.
                    Map<String, Object> map = new HashMap<>();
                    map.put("enable", true);
                    map.put("startHour", 0);
                    map.put("startMin", 0);
                    map.put("endHour", 23);
                    map.put("endMin", 59);
                    map.put("interval", Integer.parseInt(time));
                    KCTBluetoothManager.getInstance().sendCommand_a2d(BLEBluetoothManager.BLE_COMMAND_a2d_setAutoHeartData_pack(map));
                }
                Intent intent = new Intent();
                // Returning a non-null intent lets a caller that checks data != null treat this as
                // a change.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        iniData();
        initListener();
    }

    private void initListener() {

    }

    private void iniData() {
        // The extra carries no unit, so "min" is added to match the picker labels; for example,
        // "30" becomes "30min" and presets the third entry.
        data = data + "min";
        String[] valueStr = new String[]{"5min", "10min", "30min","60min"};
        if (data.equals(valueStr[0])){
            pickString.setValueData(valueStr, valueStr[0]);
        }else if (data.equals(valueStr[1])){
            pickString.setValueData(valueStr, valueStr[1]);
        }else if (data.equals(valueStr[2])){
            pickString.setValueData(valueStr, valueStr[2]);
        }else if (data.equals(valueStr[3])){
            pickString.setValueData(valueStr, valueStr[3]);
        }else {
            // Any other value, including a missing extra that yields "nullmin", presets 10min.
            pickString.setValueData(valueStr, valueStr[1]);
        }

        pickString.setOnSelectedChangeListener(new PickValueView.onSelectedChangeListener() {
            @Override
            public void onSelected(PickValueView pickValueView, Object leftValue, Object middleValue, Object rightValue) {
                // The left column's value replaces data, so saving uses the last selection, or the
                // preset text if the user never changed it.
                data = leftValue + "";
            }
        });
    }
}
