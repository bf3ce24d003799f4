/*
 * Binds one watch to the phone by scanning its QR code, and unbinds it. The saved binding lives in
 * the "watchDevice" preferences under the keys deviceMAC and deviceName, and every other step
 * reads or writes that state. On the bind path, the bind button leads to startQrCode, which
 * requests camera and then storage permission; onRequestPermissionsResult calls startQrCode again
 * after each grant. Once the scanner returns, onActivityResult parses the code, saves the watch,
 * connects to it by MAC and runs the SDK bind steps. The SDK reports every outcome through the
 * shared resultCallBack, keyed by an integer type. Unbinding disconnects, clears five stored data
 * sets and removes the saved keys.
 */
package com.dorvolio.medical.health.device;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.CustomizeReply;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.ota.util.LogUtil;
import cn.selnorex.ota.util.OtaUtil;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.enssilibrary.zxing.activity.CaptureActivity;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchBind extends BaseActivity {
    private static final String TAG = WatchBind.class.getSimpleName();
    private LinearLayout bind;
    private LinearLayout disbind;
    private Topbar topbar;
    private TextView condition;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * MAC taken from the last QR scan in this activity instance and used by the connect step. The
     * bind click handler declares a local variable with the same name, which hides this field
     * there.
     */
    String deviceMAC;
    /**
     * Name parsed from the last QR scan. The type 528 branch of resultCallBack puts it into the
     * status label after binding.
     */
    String deviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_bind);
        bind = findViewById(R.id.watchBind);
        disbind = findViewById(R.id.watchdisBind);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        condition = (TextView)findViewById(R.id.condition);
        // The label depends on the saved name. When the name is missing or empty it shows "绑定"
        // (bind); otherwise it shows "已绑定设备 ：" plus the name. For example, a saved name "W1" gives
        // "已绑定设备 ：W1".
        SharedPreferences sp = getSharedPreferences("watchDevice", MODE_PRIVATE);
        String name=sp.getString("deviceName",null);
        if(TextUtils.isEmpty(name)){
            condition.setText("绑定");
        }else{
            condition.setText("已绑定设备 ："+name);
        }

        topbar = findViewById(R.id.topbar_watch);
        topbar.setTitle("手表绑定");
        // Only the first top-bar button does anything: it closes this screen. The other two
        // handlers are empty.
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View button1) {
                finish();
            }

            @Override
            public void onButton2Click(View button2) {

            }

            @Override
            public void onButton3Click(View button3) {

            }
        });
        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enable() only asks the system to turn Bluetooth on and returns at once, so the
                // adapter may still be off while the steps below run.
                if (!mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.enable();
                }
                SharedPreferences sp = getApplicationContext().getSharedPreferences("watchDevice", Context.MODE_PRIVATE);
                sp.getInt("heartrate_listening_checked", 1);
                // The saved MAC decides whether binding may start, not the field deviceMAC. A null
                // value means no watch is saved, either because none was ever stored or because
                // unbinding or forgetScannedWatch removed the key.
                String deviceMAC = sp.getString("deviceMAC", null);
               if(deviceMAC==null){
                   // No watch is saved. The dialog tells the user to open the QR code page under
                   // the watch's settings. Pressing confirm starts the permission and scanner
                   // chain.
                   AlertDialog.Builder builder = new AlertDialog.Builder(WatchBind.this);
                   builder.setTitle("健康助手 提醒您 ：");
                   builder.setMessage("请打开手表的 [设置]--[二维码]（如果环境光线较暗，可在扫码时点击屏幕下侧的图标）");
                   builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           startQrCode();
                       }
                   });
                   builder.show();
               }else{
                   // A watch is already saved, so binding is refused until the user unbinds it.
                   // The dialog's only button simply closes it.
                   AlertDialog.Builder builder = new AlertDialog.Builder(WatchBind.this);
                   builder.setTitle("健康助手 提醒您 ：");
                   builder.setMessage("您的手机已有绑定设备，请先进行[解绑]操作");
                   builder.setPositiveButton("确认", null);
                   builder.show();
               }
            }
        });
        disbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unbinding asks for confirmation first because it deletes the watch's history.
                // Cancel does nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(WatchBind.this);
                builder.setTitle("健康助手 提醒您 ：");
                builder.setMessage("解绑设备将会失去该设备记录的所有历史数据，是否确认解绑？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The disconnect result goes to the shared resultCallBack, so its type 1
                        // branch can show "disconnected" while this dialog flow continues.
                        BluetoothSDK.disConnect(resultCallBack);
                        // Calls clean_all for each of five data names, one after another, before
                        // the saved device keys are removed.
                        DataUse dataUse = new DataUse(WatchBind.this);
                        dataUse.clean_all("HeartRateData");
                        dataUse.clean_all("SportData");
                        dataUse.clean_all("SleepData");
                        dataUse.clean_all("BloodPressureData");
                        dataUse.clean_all("BloodSugarData");
                        // Writing null removes the key in SharedPreferences. After this, the bind
                        // click reads a null MAC again and onCreate shows "绑定". commit() writes
                        // synchronously, so the change is stored before the success dialog
                        // appears.
                        SharedPreferences sp = getSharedPreferences("watchDevice", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("deviceMAC",null);
                        editor.putString("deviceName",null);
                        editor.commit();
                        // Holds the thread that runs this click listener for 1000 ms before the
                        // success dialog is built and shown.
                        delay(1000);
                        AlertDialog.Builder bindabandon = new AlertDialog.Builder(WatchBind.this);
                        bindabandon.setTitle("健康助手 提醒您 ：");
                        bindabandon.setMessage("解绑成功");
                        // Resets the label to the unbound text to match the preferences that were
                        // just cleared.
                        condition.setText("绑定");
                        bindabandon.setPositiveButton("确认", null);
                        bindabandon.show();


                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        });

        // Registers this activity for the String events handled by onEventMainThread. onDestroy
        // undoes this registration.
        setEventBus(true);
    }
    /**
     * Sleeps the calling thread for the given number of milliseconds. If the thread is
     * interrupted, the stack trace is printed and the wait ends early without rethrowing.
     */
    private void delay(int time) {
        try {
            Thread.currentThread();
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        BluetoothSDK.disConnect(null);
        setEventBus(false);
    }

    /**
     * Does nothing when the bus is already in the requested state: skips registering when already
     * registered and skips unregistering when not registered. EventBus throws if the same
     * subscriber registers twice, so this guard lets both lifecycle calls run safely.
     */
    private void setEventBus(boolean isOpen) {
        if (isOpen && EventBus.getDefault().isRegistered(this) || (!isOpen && !EventBus.getDefault().isRegistered(this))) {
            return;
        }
        if (isOpen) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String info) {
        switch (info) {
            case "cn.selnorex.bluetooth.connected":
                Log.i(TAG, "---connected");
                break;
            case "cn.selnorex.bluetooth.disconnected":
                Log.i(TAG, "---disconnected");
                break;
            case "cn.selnorex.bluetooth.service.init":
                Log.i(TAG, "---service init");
                break;
            case "cn.selnorex.bluetooth.service.end":
                Log.i(TAG, "---service end");
                break;
        }
    }

    /**
     * Checks the two permissions in order, camera first, then reading external storage. When one
     * is missing, it is requested and the method returns; onRequestPermissionsResult calls back in
     * after a grant. With neither granted, the first call asks for the camera, the second for
     * storage, and the third opens the scanner.
     */
    private void startQrCode() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The toast pointing the user to the permission settings appears only when the system
            // reports that a rationale should be shown. The request itself is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    Constant.REQ_PERM_CAMERA);
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constant.REQ_PERM_EXTERNAL_STORAGE);
            return;
        }
        // The scan result comes back to onActivityResult under REQ_QR_CODE.
        Intent intent = new Intent(WatchBind.this, CaptureActivity.class);
        startActivityForResult(intent, Constant.REQ_QR_CODE);

    }
    /**
     * One callback object is shared by connectByMAC, bindStartQRCode, bindEnd and the unbind
     * disconnect. onSuccess switches on the type code; most branches only show a toast or log the
     * result values. Only a few branches change state or talk back to the watch: 0, 528, 614 and
     * 615.
     */
    ResultCallBack resultCallBack = new ResultCallBack() {
        @Override
        public void onSuccess(int type, Object[] result) {
            switch (type) {
                // Type 0 follows a successful connect. On each connect, it installs a separate
                // pass-through callback on the SDK.
                case 0:
                    Toast.makeText(WatchBind.this, "connected", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "connected");
                    BluetoothSDK.setTransparentPassageCallBack(new ResultCallBack() {
                        @Override
                        public void onSuccess(int type, Object[] result) {
                            // The pass-through callback handles only type 663. It treats result[0]
                            // as a byte array and logs its length and its hex form from
                            // OtaUtil.byteArrayToHexString. Other types and failures are ignored.
                            if (type == 663) {
                                byte[] temp = (byte[]) result[0];
                                Log.i(TAG, "---" + temp.length);
                                String s = OtaUtil.byteArrayToHexString(temp);
                                Log.i(TAG, "获取到的结果是:" + s);
                            }
                        }

                        @Override
                        public void onFail(int failCode) {

                        }
                    });
                    break;
                case 1:
                    Toast.makeText(WatchBind.this, "disconnected", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "disconnected");
                    break;
                case 142:
                    Toast.makeText(WatchBind.this, "get activity tracking success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 143:
                    Toast.makeText(WatchBind.this, "set activity tracking success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // Type 148 carries two ints, read as up and down. Each is logged only when
                // nonzero, and both appear in the toast. The guard returns early only for a null
                // or empty result.
                case 148:
                    if (result == null || result.length <= 0) {
                        return;
                    }
                    int up = (int) result[0];
                    int down = (int) result[1];
                    Log.i(TAG, "up : " + up + " down : " + down);
                    if (up != 0) {
                        Log.i(TAG, "upButtonFun is " + up);

                    }
                    if (down != 0) {
                        Log.i(TAG, "downButtonFun is " + down);
                    }
                    Toast.makeText(WatchBind.this, "up : " + up + " down : " + down, Toast.LENGTH_SHORT).show();
                    break;
                case 133:
                    Log.i(TAG, "send weather success!!!");
                    Toast.makeText(WatchBind.this, "send weather success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 162:
                    if(result!=null&&result.length!=0){
                        Log.i(TAG, "get weather display" + result[0].toString() + " success!!!");
                        Toast.makeText(WatchBind.this, "get weather display" + result[0].toString() + " success!!!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 163:
                    Log.i(TAG, "send weather display mode success!!!");
                    Toast.makeText(WatchBind.this, "send weather display mode success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 164:
                    // Type 164 expects result[0] to be an int[]; Arrays.toString prints its
                    // elements.
                    Toast.makeText(WatchBind.this, "------" + Arrays.toString((int[]) result[0]), Toast.LENGTH_SHORT).show();
                    break;
                // Codes 137 and 176 share the same long "Successful" toast.
                case 137:
                case 176:
                    Toast.makeText(WatchBind.this, "Successful", Toast.LENGTH_LONG).show();
                    break;
                case 200:
                    // Here and in the other branches that use Arrays.toString(result), every
                    // element of the result array is shown, not just the first.
                    Toast.makeText(WatchBind.this, "bright screen time : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "bright screen time : " + Arrays.toString(result));
                    break;
                case 201:
                    Toast.makeText(WatchBind.this, "set userinfo success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set userinfo success");
                    break;
                case 101:
                    Toast.makeText(WatchBind.this, "device version : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "device version : " + result[0]);
                    break;
                case 102:
                    Toast.makeText(WatchBind.this, "device version with build : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "device version with build : " + result[0]);
                    break;
                case 103:
                    Toast.makeText(WatchBind.this, "device info : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "device info : " + result[0]);
                    break;
                case 100:
                    Toast.makeText(WatchBind.this, "SN : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "SN : " + result[0]);
                    break;
                case 105:
                    Toast.makeText(WatchBind.this, "set time success!!!", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set time success!!!");
                    break;
                case 106:
                    if (result == null || result.length <= 0) {
                        return;
                    }
                    // Type 106 reads the sixth element, index 5, as an int and reports it as the
                    // device's fixed id.
                    int customId = (int) result[5];
                    Toast.makeText(WatchBind.this, "current device fixed id : " + customId, Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "current device fixed id : " + customId);
                    break;
                case 107:
                    Toast.makeText(WatchBind.this, "set time format success!!!", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set time format success!!!");
                    break;
                case 110:
                    Toast.makeText(WatchBind.this, "set screen format and style success!!!", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set screen format and style success!!!");
                    break;
                case 116:
                    Toast.makeText(WatchBind.this, "battery power : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "battery power : " + result[0]);
                    break;
                case 124:
                    Toast.makeText(WatchBind.this, "set unit success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set unit success");
                    break;
                case 123:
                    Toast.makeText(WatchBind.this, "unit : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "unit : " + result[0]);
                    break;
                case 125:
                    Toast.makeText(WatchBind.this, "restore factory success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "restore factory success");
                    break;
                // The 30x codes from 300 to 327 cover goals, sport, sleep and heart-rate data. The
                // setters only confirm success; the getters show the first element or the whole
                // array.
                case 301:
                    Toast.makeText(WatchBind.this, "set step goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set step goal success");
                    break;
                case 302:
                    Toast.makeText(WatchBind.this, "set calories goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set calories goal success");
                    break;
                case 303:
                    Toast.makeText(WatchBind.this, "set distance goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set distance goal success");
                    break;
                case 304:
                    Toast.makeText(WatchBind.this, "set sleep goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set sleep goal success");
                    break;
                case 300:
                    Toast.makeText(WatchBind.this, "goal : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "goal : " + Arrays.toString(result));
                    break;
                case 306:
                    Toast.makeText(WatchBind.this, "sport sleep mode : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "sport sleep mode : " + result[0]);
                    break;
                case 307:
                    Toast.makeText(WatchBind.this, "total sport sleep count : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "total sport sleep count : " + Arrays.toString(result));
                    break;
                case 308:
                    Toast.makeText(WatchBind.this, "delete sport date success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete sport date success");
                    break;
                case 310:
                    Toast.makeText(WatchBind.this, "delete sleep data success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete sleep data success");
                    break;
                case 313:
                    Toast.makeText(WatchBind.this, "auto sleep : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "auto sleep : " + Arrays.toString(result));
                    break;
                case 314:
                    Toast.makeText(WatchBind.this, "set auto sleep success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set auto sleep success");
                    break;
                case 315:
                    Toast.makeText(WatchBind.this, "total heart rate count : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "total heart rate count : " + result[0]);
                    break;
                case 316:
                    Toast.makeText(WatchBind.this, "delete heart rate data success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete heart rate data success");
                    break;
                case 318:
                    Toast.makeText(WatchBind.this, "auto heart rate : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "auto heart rate : " + result[0]);
                    break;
                case 319:
                    Toast.makeText(WatchBind.this, "set auto heart rate success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set auto heart rate success");
                    break;
                case 320:
                    Toast.makeText(WatchBind.this, "heart rate alarm threshold : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "heart rate alarm threshold : " + Arrays.toString(result));
                    break;
                case 321:
                    Toast.makeText(WatchBind.this, "set heart rate alarm threshold success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set heart rate alarm threshold success");
                    break;
                case 502:
                    Toast.makeText(WatchBind.this, "set switch anti lost success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set switch anti lost success");
                    break;
                case 500:
                    Toast.makeText(WatchBind.this, "switch setting : " + result[0].toString(), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "switch setting : " + result[0].toString());
                    break;
                case 517:
                    Toast.makeText(WatchBind.this, "set switch sensor success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set switch sensor success");
                    break;
                case 519:
                    Toast.makeText(WatchBind.this, "sensor data : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "sensor data : " + Arrays.toString(result));
                    break;
                case 520:
                    Toast.makeText(WatchBind.this, "reminder count : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "reminder count : " + Arrays.toString(result));
                    break;
                case 521:
                    // Type 521 with a null or empty result shows "没有提醒数据" (no reminder data) and
                    // leaves onSuccess. Otherwise result[0] is cast to a list of ReminderData and
                    // shown in full.
                    if(result==null||result.length==0){
                        Toast.makeText(WatchBind.this, "没有提醒数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<ReminderData> remiderData = (List<ReminderData>) result[0];
                    Toast.makeText(WatchBind.this, "提醒数据:" + remiderData.toString(), Toast.LENGTH_LONG).show();
                    break;
                case 522:
                    Log.i(TAG, "add reminder success");
                    Toast.makeText(WatchBind.this, "add reminder success", Toast.LENGTH_SHORT).show();
                    break;
                case 523:
                    Log.i(TAG, "change reminder success");
                    Toast.makeText(WatchBind.this, "change reminder success", Toast.LENGTH_SHORT).show();
                    break;
                case 524:
                    Log.i(TAG, "delete a reminder success");
                    Toast.makeText(WatchBind.this, "delete a reminder success", Toast.LENGTH_SHORT).show();
                    break;
                case 525:
                    Log.i(TAG, "delete all reminder success");
                    Toast.makeText(WatchBind.this, "delete all reminder success", Toast.LENGTH_SHORT).show();
                    break;
                // Types 526 to 528 report the binding steps. The 527 and 528 messages match the
                // bindStartQRCode and bindEnd calls made in onActivityResult.
                case 526:
                    Log.i(TAG, "bind start");
                    Toast.makeText(WatchBind.this, "bind Start", Toast.LENGTH_SHORT).show();
                    break;
                case 527:
                    Log.i(TAG, "bind start qr code");
                    Toast.makeText(WatchBind.this, "bind start qr code", Toast.LENGTH_SHORT).show();
                    break;
                // Type 528 is the only branch that puts the bound text into the label after a
                // scan. It uses the deviceName field set by onActivityResult. For example, a scan
                // naming "W1" makes the label "已绑定设备 ：W1" and opens the "设备绑定成功！" (bound
                // successfully) dialog.
                case 528:
                    Log.i(TAG, "bind end");
                    Toast.makeText(WatchBind.this, "bind end", Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder builder = new AlertDialog.Builder(WatchBind.this);
                    condition.setText("已绑定设备 ："+deviceName);
                    builder.setTitle("健康助手 提醒您 ：");
                    builder.setMessage("设备绑定成功！");
                    builder.setPositiveButton("是", null);
                    builder.show();
                    break;
                case 529:
                    Log.i(TAG, "check init");
                    Toast.makeText(WatchBind.this, "check init : " + result[0], Toast.LENGTH_SHORT).show();
                    break;
                case 327:
                    Toast.makeText(WatchBind.this, "delete real time sport data success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete real time sport data success");
                    break;
                case 326:
                    Toast.makeText(WatchBind.this, "total real time sport data count : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "total real time sport data count : " + result[0]);
                    break;
                case 661:
                    Toast.makeText(WatchBind.this, "send transparent command for check success!!!", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "send transparent command for check success!!!");
                    break;
                case 662:
                    Toast.makeText(WatchBind.this, "send transparent command for set success!!!", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "send transparent command for set success!!!");
                    break;
                // In this callback, type 663 prints the bytes as signed decimal values through
                // Arrays.toString. The pass-through callback installed for type 0 prints the same
                // kind of data as hex.
                case 663:
                    if (result != null && result.length > 0) {
                        byte[] temp = (byte[]) result[0];
                        Log.i(TAG, "six sensor : " + Arrays.toString(temp));
                        Toast.makeText(WatchBind.this, "six sensor : " + Arrays.toString((byte[]) result[0]), Toast.LENGTH_LONG).show();
                    }
                    break;
                // Type 532 holds two values: result[0] is shown as the heart rate and result[1] as
                // its timestamp.
                case 532:
                    Log.i(TAG, "real time heart rate : " + result[0]);
                    Toast.makeText(WatchBind.this, "real time heart rate : " + result[0] + " timeStamp : " + result[1], Toast.LENGTH_SHORT).show();
                    break;
                case 533:
                    Toast.makeText(WatchBind.this, "set calendar month view success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 534:
                    Toast.makeText(WatchBind.this, "set calendar day view success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // The pairs 165/170 and 166/171 share messages: one customized watch face deleted,
                // or all of them deleted.
                case 165:
                case 170:
                    Toast.makeText(WatchBind.this, "delete one customize watch face success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 166:
                case 171:
                    Toast.makeText(WatchBind.this, "delete all customize watch face success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // Types 614 and 615 answer the watch by calling sendNFCDataResult and
                // sendSOSResult. The answer is always true, whatever the result array holds.
                case 614:
                    BluetoothSDK.sendNFCDataResult(true);
                    break;
                case 615:
                    BluetoothSDK.sendSOSResult(true);
                    break;
                case 667:
                    // Type 667 casts result[0] to a list of CustomizeReply and logs each entry
                    // through LogUtil; no toast is shown.
                    if (result != null && result.length > 0) {
                        List<CustomizeReply> datas = (List<CustomizeReply>) result[0];
                        for (CustomizeReply temp : datas) {
                            LogUtil.i(TAG, temp.toString());
                        }
                    }
                    break;
                case 668:
                    Toast.makeText(WatchBind.this,"set customize reply success!!!",Toast.LENGTH_SHORT).show();
                    break;
                case 654:
                    Log.i(TAG, "set minute always move success!!!");
                    Toast.makeText(WatchBind.this,"set minute always move success!!!",Toast.LENGTH_SHORT).show();
                    break;
                case 655:
                    Log.i(TAG, "set minute move one success!!!");
                    Toast.makeText(WatchBind.this,"set minute move one success!!!",Toast.LENGTH_SHORT).show();
                    break;
                case 652:
                    Log.i(TAG, "set hour move always move success!!!");
                    Toast.makeText(WatchBind.this,"set hour move always move success!!!",Toast.LENGTH_SHORT).show();
                    break;
                case 653:
                    Log.i(TAG, "set  hour move move one success!!!");
                    Toast.makeText(WatchBind.this,"set  hour move move one success!!!",Toast.LENGTH_SHORT).show();
                    break;
                case 651:
                    Log.i(TAG, "lock time success!!! ");
                    Toast.makeText(WatchBind.this,"lock time success!!!",Toast.LENGTH_SHORT).show();
                    break;
                case 650:
                    Log.i(TAG, "unlock time success!!!");
                    Toast.makeText(WatchBind.this,"unlock time success!!!",Toast.LENGTH_SHORT).show();
                    break;
                // Type 656 reports photo-send progress as current and max and is only logged. Type
                // 657, when the send finishes, also shows a toast.
                case 656:
                    Log.i(TAG, "send photo ing current:" + result[0] + " max:" + result[1]);
                    break;
                case 657:
                    Log.i(TAG, "send photo success current:" + result[0] + " max:" + result[1]);
                    Toast.makeText(WatchBind.this,"send photo success",Toast.LENGTH_SHORT).show();
                    break;
                case 157:
                    Toast.makeText(WatchBind.this,"Set second time zone success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 156:
                    // Type 156 holds two values, shown as timezone and cityCountry.
                    Toast.makeText(WatchBind.this,"timezone : "+result[0]+" cityCountry : "+result[1], Toast.LENGTH_SHORT).show();
                    break;
                case 149:
                    Toast.makeText(WatchBind.this,"set customize button success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // Any type code not listed above is ignored without a message.
                default:
                    break;
            }
        }

        @Override
        public void onFail(int failCode) {
            switch (failCode) {
                case 164:
                    Toast.makeText(WatchBind.this, "No customize watch face", Toast.LENGTH_SHORT).show();
                    break;
                case 658:
                    Log.i(TAG, "send photo fail");
                    Toast.makeText(WatchBind.this, "send photo fail", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.REQ_PERM_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startQrCode();
            } else {
                Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == Constant.REQ_PERM_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startQrCode();
            } else {
                Toast.makeText(this, "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQ_QR_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    // The code is expected in the form prefix?key=name|mac. For example,
                    // "x?name=W1|a1b2c3d4e5f6" gives the name "W1" and the MAC digits
                    // "a1b2c3d4e5f6". Splitting on "?", then "|", then "=" picks out these parts.
                    // A missing separator, a null intent or a null extra throws; the catch below
                    // prints the exception, and nothing is saved or shown.
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString(Constant.INTENT_EXTRA_KEY_QR_SCAN);
                    String[] ary_main = result.split("\\?");
                    String[] ary_m = ary_main[1].split("\\|");
                    String[] nn1 = ary_m[0].split("\\=");
                    String n2 = (ary_m[1]).toString();
                    // The QR code carries the MAC without separators; insert ':' after every two hex digits
                    StringBuilder builder = new StringBuilder(n2);
                    // The loop inserts at positions 2, 5, 8, 11 and 14 and stops at 17. Each
                    // insert shifts the rest by one, so "a1b2c3d4e5f6" becomes
                    // "a1:b2:c3:d4:e5:f6", 17 characters, and then upper case. Input shorter than
                    // 14 characters makes insert throw, and the catch below handles it.
                    for (int i = 2; i < 17; i = i + 3) {
                        builder.insert(i, ":");
                    }
                    deviceMAC = builder.toString().toUpperCase();
                    deviceName = nn1[1];
                    // The watch is saved before the user confirms anything. Cancelling the name
                    // dialog or answering "否" (no) calls forgetScannedWatch to undo this.
                    SharedPreferences sp = getSharedPreferences("watchDevice", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("deviceMAC", deviceMAC);
                    editor.putString("deviceName", deviceName);
                    editor.commit();

                    AlertDialog.Builder connect = new AlertDialog.Builder(WatchBind.this);
                    connect.setTitle("健康助手 提醒您 ：");
                    connect.setMessage("设备名：" + deviceName);
                    // The cancel listener runs when the dialog is dismissed with back or a touch
                    // outside it. Pressing the positive button does not trigger it.
                    connect.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            forgetScannedWatch();
                        }
                    });
                    connect.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Connecting starts as soon as the name is confirmed, before the
                            // binding question is asked. setCancelable(false) below means the user
                            // must press yes or no, so the no path always reaches
                            // forgetScannedWatch.
                            BluetoothSDK.connectByMAC(resultCallBack, deviceMAC);
                            AlertDialog.Builder builder = new AlertDialog.Builder(WatchBind.this);
                            builder.setTitle("健康助手 提醒您 ：");
                            builder.setMessage("是否确认绑定设备？");
                            builder.setCancelable(false);
                            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs the two SDK bind steps on the click thread, with a 1500
                                    // ms pause between them. Their results arrive in
                                    // resultCallBack, where type 528 updates the label.
                                    BluetoothSDK.bindStartQRCode(resultCallBack);
                                    delay(1500);
                                    BluetoothSDK.bindEnd(resultCallBack);
                                }
                            });
                            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    forgetScannedWatch();
                                }
                            });
                            builder.show();
                        }
                    });
                    connect.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /** The scanned watch was not bound: it is not kept as the user's watch. */
    private void forgetScannedWatch() {
        // Writing null removes both keys, so the next bind click finds no saved MAC and allows a
        // new scan. commit() writes the change before returning.
        SharedPreferences sp = getSharedPreferences("watchDevice", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("deviceMAC", null);
        editor.putString("deviceName", null);
        editor.commit();
    }

}
