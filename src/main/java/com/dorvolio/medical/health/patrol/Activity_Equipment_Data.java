/*
 * A screen for one Bluetooth device, identified by the "MAC" and "pid" extras. On create it binds
 * the views and asks Web_OnInquireEquipmentData for the device record.
 * OnInquireEquipmentDataSuccess fills the image, MAC, interval, firmware and gesture switch, and
 * caches the interval in time. Listeners then open the interval screen, which triggers a reload
 * when it returns data; toggle the rise/tilt-wrist gesture on the device and through
 * EquipmentService; unpair and delete the device; or send a find command. Every gesture or find
 * command is sent only when KCTBluetoothManager reports connect state 3.
 */
package com.dorvolio.medical.health.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.patrol.dialog.CustomerControl_SwitchButton;
import com.dorvolio.medical.health.patrol.entity.Equipment;
import com.dorvolio.medical.health.patrol.web.Web_OnInquireEquipmentData;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireEquipmentData;
import com.dorvolio.medical.health.utils.EquipmentService;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.command.BLEBluetoothManager;
import com.wang.avi.AVLoadingIndicatorView;

public class Activity_Equipment_Data extends BaseActivity implements Interface_OnInquireEquipmentData {
    private Context context;
    private String pid;
    private String MAC;
    private Web_OnInquireEquipmentData web_onInquireEquipmentData;
    Topbar topbar;
    AVLoadingIndicatorView viewLoadLeft;
    CustomerControl_SwitchButton switchbutton;
    ImageView image_ment;
    TextView text_ment_name;
    TextView text_ment_time;
    TextView text_ment_seek;
    TextView text_ment_version;
    TextView text_ment_is;
    ImageView image_ment_is;
    LinearLayout linear_detele;
    LinearLayout line_ment_seek;
    LinearLayout linear_time;
    LinearLayout line_ment_switch;
    LinearLayout line_ment_data;
    private boolean isFind = false;
    /**
     * The interval text from the last successful load, null until then; forwarded to
     * Activity_Equipment_Time as the "time" extra.
     */
    private String time;
    /**
     * The request code for the time screen; onActivityResult reloads only when this code comes
     * back.
     */
    private final int CODE_COMM_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_data);
        context = this;
        // Must precede the topbar calls below, since binding is what assigns every view field used
        // in this class.
        ButterKnife.bind(this);
        MAC = getIntent().getStringExtra("MAC");
        pid=getIntent().getStringExtra("pid");
        topbar.setTitle("运动手环");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        // Created before iniData, which starts the request through it at once; this activity
        // receives the result callbacks.
        web_onInquireEquipmentData = new Web_OnInquireEquipmentData(context, this);
        iniData();
        initListener();
    }

    private void initListener() {
        linear_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Equipment_Time.class);
                intent.putExtra("MAC", MAC);
                intent.putExtra("pid",pid);
                intent.putExtra("time",time);
                // Started for a result, so a returned intent can trigger a reload in
                // onActivityResult.
                startActivityForResult(intent, CODE_COMM_CODE);
            }
        });
        // The checked state drives both the device and the server. In state 3 this builds a
        // gesture packet for the device type, sends it, then reports 1 or 0 through
        // EquipmentService.lightEquipment; in any other state it shows the unconnected look and
        // sends nothing.
        switchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 3: device connected
                    if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
                        boolean isRise = true;
                        boolean isTiltWrist = true;
                        int units = 0;
                        byte[] data = null;
                        // Type 1 takes a gesture packet with units 0; type 2 takes a function
                        // packet whose first flag is isRise || isTiltWrist, here true. Any other
                        // type leaves data null, so no packet is sent, though the server call
                        // below still runs.
                        if (KCTBluetoothManager.getInstance().getDeviceType() == 1) {
                            data = BLEBluetoothManager.BLE_COMMAND_a2d_setGestureData_pack(units, isRise, isTiltWrist);
                        } else if (KCTBluetoothManager.getInstance().getDeviceType() == 2) {
                            data = BLEBluetoothManager.BLE_COMMAND_a2d_sendMTKFunction_pack(isRise || isTiltWrist, true, true, true, true);
                        }
                        if (data != null) {
                            KCTBluetoothManager.getInstance().sendCommand_a2d(data);
                        }
                        // Reported as 1 after the packet step; the off branch reports 0.
                        EquipmentService.lightEquipment(pid,MAC,1);
                    } else {
                        showDeviceNotConnected();
                    }
                } else {
                    // The same flow as above with both flags false, so the type-2 packet's first
                    // flag is false.
                    if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
                        boolean isRise = false;
                        boolean isTiltWrist = false;
                        int units = 0;
                        byte[] data = null;
                        if (KCTBluetoothManager.getInstance().getDeviceType() == 1) {
                            data = BLEBluetoothManager.BLE_COMMAND_a2d_setGestureData_pack(units, isRise, isTiltWrist);
                        } else if (KCTBluetoothManager.getInstance().getDeviceType() == 2) {
                            data = BLEBluetoothManager.BLE_COMMAND_a2d_sendMTKFunction_pack(isRise || isTiltWrist, true, true, true, true);
                        }
                        if (data != null) {
                            KCTBluetoothManager.getInstance().sendCommand_a2d(data);
                        }
                        EquipmentService.lightEquipment(pid,MAC,0);
                    } else {
                        showDeviceNotConnected();
                    }
                }
            }
        });
        linear_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewLoadLeft.smoothToShow();
                // Clears the "reconnect" flag in the "bluetooth" preferences before disconnecting,
                // then deletes the record and finishes with RESULT_OK and an empty intent.
                getSharedPreferences("bluetooth", Context.MODE_PRIVATE).edit().putBoolean("reconnect", false).apply();
                KCTBluetoothManager.getInstance().disConnect_a2d();
                EquipmentService.deteleEquipment(pid,MAC);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                viewLoadLeft.setVisibility(View.GONE);
                finish();
            }
        });
        line_ment_seek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFind) {
                    if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
                        byte[] data2 = null;
                        if (KCTBluetoothManager.getInstance().getDeviceType() == 1) {
                            data2 = BLEBluetoothManager.BLE_COMMAND_a2d_findDevice_pack();
                        } else if (KCTBluetoothManager.getInstance().getDeviceType() == 2) {
                            data2 = BLEBluetoothManager.BLE_COMMAND_a2d_sendMTKFindDevice_pack(1);
                        }
                        // The label changes as soon as the command is sent; no reply from the
                        // device is awaited.
                        text_ment_seek.setText("设备已找到");
                        KCTBluetoothManager.getInstance().sendCommand_a2d(data2);
                    } else {
                        ToastUtil.show(getString(R.string.device_not_connect));
                        text_ment_seek.setText(getString(R.string.device_not_connect));
                    }
                } else {
                    if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
                        text_ment_seek.setText("查找设备");
                    } else {
                        ToastUtil.show(getString(R.string.device_not_connect));
                        text_ment_seek.setText(getString(R.string.device_not_connect));
                    }
                }
            }
        });
    }

    /**
     * Gives the status row its unconnected look: sets the label, hides line_ment_data, swaps the
     * icon and shows a toast. It is called from both switch branches, and after a successful load
     * whenever the connect state is not 3.
     */
    private void showDeviceNotConnected() {
        text_ment_is.setText("未连接");
        line_ment_data.setVisibility(View.GONE);
        image_ment_is.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_ment_on));
        Toast.makeText(context, R.string.device_not_connect, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the spinner and starts the record request. It runs on create and again after the time
     * screen returns data; the results arrive in the two callbacks below.
     */
    private void iniData() {
        viewLoadLeft.smoothToShow();
        web_onInquireEquipmentData.OnInquireEquipmentData(pid, MAC);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without an intent, such as a cancel, skips the reload whatever the request
        // code.
        if (null == data) {
            return;
        }
        switch (requestCode){
            case CODE_COMM_CODE:
              iniData();
                break;
        }
    }

    @Override
    public void OnInquireEquipmentDataSuccess(Equipment equipment) {
        viewLoadLeft.setVisibility(View.GONE);
        // Only the first record is shown; an empty list leaves the views unfilled, with the
        // spinner already hidden.
        if (equipment.getData().size() > 0) {
            Equipment.DataBean dataBean = equipment.getData().get(0);
            String deviceImage=dataBean.getDeviceImage();
            Glide.with(context).load(deviceImage).into(image_ment);
            text_ment_name.setText(dataBean.getDeviceMAC());
            // Cached for the time screen and shown with a minutes suffix, so "10" is shown as
            // "10分钟".
            time=dataBean.getHeartRateInterval();
            text_ment_time.setText(time+"分钟");
            text_ment_version.setText(dataBean.getFirmwareVersion());
            int isLiftLight=dataBean.getIsLiftLight();
            // Any nonzero value, such as 1 or 2, turns the switch on; only 0 turns it off.
            if (isLiftLight==0){
                switchbutton.setChecked(false);
            }else{
                switchbutton.setChecked(true);
            }
            // The record fields are filled first, then the status row is overwritten if the device
            // is not currently connected.
            if (KCTBluetoothManager.getInstance().getConnectState() != 3) {
                showDeviceNotConnected();
            }
        }
    }

    @Override
    public void OnInquireEquipmentDataFailde(String errorMessage) {
        // A failure only hides the spinner: no message is shown and the views stay unfilled.
        viewLoadLeft.setVisibility(View.GONE);
    }
}
