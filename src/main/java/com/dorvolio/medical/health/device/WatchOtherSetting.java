/*
 * Shows a watch settings screen with two toggles and saves each toggle in the private
 * "watchDevice" preferences as 1 or 0, with 1 as the default when nothing is stored. On creation
 * the stored values set both switches, and the auto-light value is sent to the watch as switch 14
 * through the Bluetooth SDK every time the screen opens. A toggle change rewrites its preference
 * key, and only the auto-light change also calls the SDK. Every SDK request made here reports to
 * one shared ResultCallBack, which switches on the numeric action code to toast and log the
 * outcome. On a connect event it also registers a second callback that logs raw
 * transparent-passage bytes as hex, and onFail gives feedback for two action codes only.
 */
package com.dorvolio.medical.health.device;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.CustomizeReply;
import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.RealTimeSportData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.SleepData;
import cn.selnorex.bluetoothsdk.model.SportData;
import cn.selnorex.ota.util.LogUtil;
import cn.selnorex.ota.util.OtaUtil;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class WatchOtherSetting extends BaseActivity {
    /**
     * Log tag for every Log.i and LogUtil.i call in both callbacks, so all output from this screen
     * can be filtered under the class's simple name.
     */
    private static final String TAG = WatchOtherSetting.class.getSimpleName();
    RelativeLayout light_time;
    RelativeLayout light_strength;
    RelativeLayout shack_mode;
    RelativeLayout shack_strength;
    TextView light_time_number;
    Topbar topbar;
    /**
     * Bound to the watchflashswitch view in onCreate; its checked state mirrors the
     * "watch_flash_checked" preference.
     */
    Switch watchflash;
    /**
     * Bound to the watchAutolightswitch view; its checked state mirrors "watch_auto_light" and is
     * sent to the watch as switch 14.
     */
    Switch move_light;

    /**
     * Builds the screen, restores both switches from preferences, pushes the stored auto-light
     * value to the watch, and only then attaches the change listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they would return
        // null and the later setChecked calls would throw.
        setContentView(R.layout.watch_other_setting);
        watchflash = (Switch) findViewById(R.id.watchflashswitch);
        move_light = (Switch) findViewById(R.id.watchAutolightswitch);
        topbar = (Topbar) findViewById(R.id.curr_top);
        topbar.setTitle("其他设置");
        // Only the first top bar button does anything: it closes this activity. The handlers for
        // the other two buttons are empty, so taps on them are ignored.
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
        // Same file name and mode as the listeners below, so values they commit are what this read
        // sees the next time the screen opens.
        SharedPreferences sp = getSharedPreferences("watchDevice", MODE_PRIVATE);
        // With no stored value the default is 1, so a first visit shows the flash switch on. Any
        // stored value other than 1, such as 0, shows it off.
        int watchFlash = sp.getInt("watch_flash_checked", 1);
        if (watchFlash == 1) {
            watchflash.setChecked(true);
        } else {
            watchflash.setChecked(false);

        }
        // Same 1/0 convention. With no stored value the watch is told to turn auto light on.
        int moveLight = sp.getInt("watch_auto_light", 1);
        // switch 14: auto light
        if (moveLight == 1) {
            // Sent on every open, so the watch is brought back in line with the stored choice even
            // when it was changed elsewhere. The outcome is reported only through resultCallBack.
            BluetoothSDK.setSwitchSetting(resultCallBack, 14, true);
            // setChecked runs before any listener is attached below, so restoring the state here
            // neither rewrites preferences nor sends a second command to the watch.
            move_light.setChecked(true);
        } else {
            BluetoothSDK.setSwitchSetting(resultCallBack, 14, false);
            move_light.setChecked(false);
        }
        // The flash toggle is only persisted; nothing in this class sends it to the watch. Each
        // branch reopens the same preferences file and writes 1 when checked or 0 when unchecked.
        watchflash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferences sp = getSharedPreferences("watchDevice", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("watch_flash_checked", 1);
                    // commit writes synchronously, so the value is on disk before the handler
                    // returns and the next onCreate reads it.
                    editor.commit();
                } else {
                    SharedPreferences sp = getSharedPreferences("watchDevice", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("watch_flash_checked", 0);
                    editor.commit();

                }
            }
        });

        // The auto-light toggle both persists and sends its state. For example, unchecking writes
        // 0 and calls setSwitchSetting(resultCallBack, 14, false), which keeps the watch and the
        // stored value matching the switch.
        move_light.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferences sp = getSharedPreferences("watchDevice", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("watch_auto_light", 1);
                    // The command goes out before commit. resultCallBack never touches
                    // preferences, so a failure reported there still leaves the new value stored.
                    BluetoothSDK.setSwitchSetting(resultCallBack, 14, true);

                    editor.commit();
                } else {
                    SharedPreferences sp = getSharedPreferences("watchDevice", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // In this branch the command is sent before the 0 is put into the editor. The
                    // order does not matter because nothing is saved until commit.
                    BluetoothSDK.setSwitchSetting(resultCallBack, 14, false);

                    editor.putInt("watch_auto_light", 0);
                    editor.commit();
                }
            }
        });

    }

    /**
     * Instance field initialised during construction, before onCreate runs, so it is already
     * non-null when onCreate passes it to setSwitchSetting even though it is declared after that
     * method. One callback object serves every SDK request from this screen.
     */
    ResultCallBack resultCallBack = new ResultCallBack() {

        // The shape of result depends on the action code. Some cases read only result[0], some
        // read result[0] and result[1], and some print the whole array. Codes with no case here
        // are dropped without output.
        @Override
        public void onSuccess(int action, Object[] result) {
            switch (action) {
                // connect
                case 0:
                    // Connect first tells the user, then registers a separate callback for
                    // transparent-passage data. Each connect event creates and registers a new
                    // anonymous instance.
                    Toast.makeText(WatchOtherSetting.this, "connected", Toast.LENGTH_SHORT)
                            .show();
                    Log.i(TAG, "connected");
                    BluetoothSDK.setTransparentPassageCallBack(new ResultCallBack() {

                        @Override
                        public void onSuccess(int action, Object[] result) {

                            // Handles only action 663. The first element is taken as a byte array,
                            // logged by its length and then as a hex string built by OtaUtil.
                            // Other actions and every failure are ignored.
                            switch (action) {
                                case 663:
                                    // The cast assumes result is non-null and holds a byte[] at
                                    // index 0, because this path has no guard.
                                    byte[] objects = (byte[]) result[0];
                                    Log.i(TAG, "---" + objects.length);
                                    String s = OtaUtil.byteArrayToHexString((byte[]) objects);
                                    Log.i(TAG, "获取到的结果是:" + s);
                                    break;
                            }
                        }


                        @Override
                        public void onFail(int action) {


                        }
                    });

                    break;
                // disconnect
                case 1:


                    // Disconnect only informs the user. The transparent-passage callback
                    // registered on connect is not cleared here.
                    Toast.makeText(WatchOtherSetting.this, "disconnected", Toast.LENGTH_SHORT)
                            .show();
                    Log.i(TAG, "disconnected");
                    break;

                // Codes 100 to 103 each show result[0] as it is, relying on its toString.
                case 100:
                    Toast.makeText(WatchOtherSetting.this, "SN : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "SN : " + result[0]);
                    break;

                case 101:
                    Toast.makeText(WatchOtherSetting.this, "device version : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "device version : " + result[0]);
                    break;

                case 102:
                    Toast.makeText(WatchOtherSetting.this, "device version with build : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "device version with build : " + result[0]);
                    break;

                case 103:
                    Toast.makeText(WatchOtherSetting.this, "device info : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "device info : " + result[0]);
                    break;

                case 105:
                    Toast.makeText(WatchOtherSetting.this, "set time success!!!", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set time success!!!");
                    break;

                case 106:
                    // Unlike most cases, this one checks for a null or empty array first. The
                    // value at index 5 is then unboxed to int, so that slot must hold an Integer
                    // or the cast throws.
                    if (result != null && result.length != 0) {
                        int type = (int) result[5];
                        Toast.makeText(WatchOtherSetting.this, "current device fixed id : " + type, Toast.LENGTH_SHORT).show();
                        Log.i(TAG, "current device fixed id : " + type);
                    }
                    break;

                case 107:
                    Toast.makeText(WatchOtherSetting.this, "set time format success!!!", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set time format success!!!");
                    break;

                case 110:
                    Toast.makeText(WatchOtherSetting.this, "set screen format and style success!!!", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set screen format and style success!!!");
                    break;

                case 116:
                    Toast.makeText(WatchOtherSetting.this, "battery power : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "battery power : " + result[0]);
                    break;

                case 123:
                    Toast.makeText(WatchOtherSetting.this, "unit : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "unit : " + result[0]);
                    break;

                case 124:
                    Toast.makeText(WatchOtherSetting.this, "set unit success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set unit success");
                    break;

                case 125:
                    Toast.makeText(WatchOtherSetting.this, "restore factory success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "restore factory success");
                    break;

                // set screen time
                case 132:
                    // This case only toasts. Unlike its neighbours, it writes nothing to the log.
                    Toast.makeText(WatchOtherSetting.this, "Set screen time  success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 133:
                    Log.i(TAG, "send weather success!!!");
                    Toast.makeText(WatchOtherSetting.this, "send weather success!!!", Toast.LENGTH_SHORT).show();

                    break;
                case 137:
                    Toast.makeText(WatchOtherSetting.this, "Successful", Toast.LENGTH_LONG).show();
                    break;
                case 142:
                    Toast.makeText(WatchOtherSetting.this, "get activity tracking success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 143:
                    Toast.makeText(WatchOtherSetting.this, "set activity tracking success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 148:
                    if (result != null && result.length > 0) {
                        // The first element is the up-button value and the second is the
                        // down-button value. A zero skips only its own log line, so up 3 and down
                        // 0 logs "upButtonFun is 3" alone while the toast still shows both.
                        int up = (int) result[0];
                        int down = (int) result[1];
                        Log.i(TAG, "up : " + up + " down : " + down);
                        if (up != 0) {
                            Log.i(TAG, "upButtonFun is " + up);
                        }
                        if (down != 0) {
                            Log.i(TAG, "downButtonFun is " + down);
                        }
                        Toast.makeText(WatchOtherSetting.this, "up : " + up + " down : " + down, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 149:
                    Toast.makeText(WatchOtherSetting.this, "set customize button success!!!", Toast.LENGTH_SHORT).show();
                    break;

                case 156:
                    // The time zone comes from result[0] and the city or country from result[1].
                    // Both are concatenated through their toString.
                    Toast.makeText(WatchOtherSetting.this, "timezone : " + result[0] + " cityCountry : " + result[1], Toast.LENGTH_SHORT).show();
                    break;

                // set the time zone
                case 157:
                    Toast.makeText(WatchOtherSetting.this, "Set second time zone success!!!", Toast.LENGTH_SHORT).show();
                    break;

                case 162:
                    if (result != null && result.length != 0) {
                        Log.i(TAG, "get weather display" + result[0].toString() + " success!!!");
                        Toast.makeText(WatchOtherSetting.this, "get weather display" + result[0].toString() + " success!!!", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 163:
                    Log.i(TAG, "send weather display mode success!!!");
                    Toast.makeText(WatchOtherSetting.this, "send weather display mode success!!!", Toast.LENGTH_SHORT).show();
                    break;

                case 164:
                    // On success, result[0] must be an int array, printed with Arrays.toString. A
                    // failure for the same code is handled in onFail as "No customize watch face".
                    Toast.makeText(WatchOtherSetting.this, "------" + Arrays.toString((int[]) result[0]), Toast.LENGTH_SHORT).show();
                    break;

                // Two codes fall through to one handler, so both produce the same toast. The same
                // pairing is used for the delete-all cases below.
                case 165:
                case 170:
                    Toast.makeText(WatchOtherSetting.this, "delete one customize watch face success!!!", Toast.LENGTH_SHORT).show();
                    break;


                case 166:
                case 171:
                    Toast.makeText(WatchOtherSetting.this, "delete all customize watch face success!!!", Toast.LENGTH_SHORT).show();

                    break;

                case 176:
                    Toast.makeText(WatchOtherSetting.this, "Successful", Toast.LENGTH_LONG).show();
                    break;

                case 200:
                    // Arrays.toString prints every element of result, so the toast and log show
                    // the whole reply, for example "[10, 20]" for a two-element array.
                    Toast.makeText(WatchOtherSetting.this, "bright screen time : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "bright screen time : " + Arrays.toString(result));
                    break;

                case 201:
                    Toast.makeText(WatchOtherSetting.this, "set userinfo success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set userinfo success");
                    break;
                case 300:
                    Toast.makeText(WatchOtherSetting.this, "goal : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "goal : " + Arrays.toString(result));
                    break;
                case 301:
                    Toast.makeText(WatchOtherSetting.this, "set step goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set step goal success");
                    break;
                case 302:
                    Toast.makeText(WatchOtherSetting.this, "set calories goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set calories goal success");
                    break;
                case 303:
                    Toast.makeText(WatchOtherSetting.this, "set distance goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set distance goal success");
                    break;
                case 304:
                    Toast.makeText(WatchOtherSetting.this, "set sleep goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set sleep goal success");
                    break;

                case 306:
                    Toast.makeText(WatchOtherSetting.this, "sport sleep mode : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "sport sleep mode : " + result[0]);
                    break;
                case 307:
                    Toast.makeText(WatchOtherSetting.this, "total sport sleep count : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "total sport sleep count : " + Arrays.toString(result));
                    break;
                case 308:
                    Toast.makeText(WatchOtherSetting.this, "delete sport date success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete sport date success");
                    break;
                case 309:
                    // The first element is cast to a List without a type check. A null or empty
                    // result gives the "No sport data" toast, but a non-empty array holding an
                    // empty list shows "sport data:[]" instead.
                    if (result != null && result.length != 0) {
                        List<SportData> sportData = (List<SportData>) result[0];
                        Toast.makeText(WatchOtherSetting.this, "sport data:" + sportData.toString(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(WatchOtherSetting.this, "No sport data", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 310:
                    Toast.makeText(WatchOtherSetting.this, "delete sleep data success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete sleep data success");
                    break;


                case 311:
                    if (result != null && result.length != 0) {
                        // The list is both logged and toasted here. The other list cases only
                        // toast.
                        List<SleepData> sleepData = (List<SleepData>) result[0];
                        Log.i(TAG, "---" + sleepData.toString());
                        Toast.makeText(WatchOtherSetting.this, "sleep data:" + sleepData.toString(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(WatchOtherSetting.this, "No sleep data", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 313:
                    Toast.makeText(WatchOtherSetting.this, "auto sleep : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "auto sleep : " + Arrays.toString(result));
                    break;
                case 314:
                    Toast.makeText(WatchOtherSetting.this, "set auto sleep success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set auto sleep success");
                    break;


                case 315:
                    Toast.makeText(WatchOtherSetting.this, "total heart rate count : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "total heart rate count : " + result[0]);
                    break;
                case 316:
                    Toast.makeText(WatchOtherSetting.this, "delete heart rate data success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete heart rate data success");
                    break;
                case 317:

                    if (result != null && result.length != 0) {
                        // Same guard and cast pattern as the sport and sleep cases. A long toast
                        // is used because the list can be large.
                        List<HeartRateData> heartRateData = (List<HeartRateData>) result[0];
                        Toast.makeText(WatchOtherSetting.this, "heart rate data:" + heartRateData.toString(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(WatchOtherSetting.this, "No heart rate data", Toast.LENGTH_SHORT).show();

                    }


                    break;
                case 318:
                    Toast.makeText(WatchOtherSetting.this, "auto heart rate : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "auto heart rate : " + result[0]);
                    break;
                case 319:
                    Toast.makeText(WatchOtherSetting.this, "set auto heart rate success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set auto heart rate success");
                    break;

                case 320:
                    Toast.makeText(WatchOtherSetting.this, "heart rate alarm threshold : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "heart rate alarm threshold : " + Arrays.toString(result));

                    break;
                case 321:
                    Toast.makeText(WatchOtherSetting.this, "set heart rate alarm threshold success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set heart rate alarm threshold success");
                    break;


                case 326:
                    Toast.makeText(WatchOtherSetting.this, "total real time sport data count : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "total real time sport data count : " + result[0]);
                    break;
                case 327:
                    Toast.makeText(WatchOtherSetting.this, "delete real time sport data success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete real time sport data success");
                    break;
                case 328:
                    if (result != null && result.length != 0) {

                        List<RealTimeSportData> realTimeSportData = (List<RealTimeSportData>) result[0];
                        Toast.makeText(WatchOtherSetting.this, "Real time sport data:" + realTimeSportData.toString(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(WatchOtherSetting.this, "No real time sport data", Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 500:
                    // result[0] is dereferenced without a check, so its toString decides what the
                    // switch settings look like in the toast and the log.
                    Toast.makeText(WatchOtherSetting.this, "switch setting : " + result[0].toString(), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "switch setting : " + result[0].toString());
                    break;
                case 502:
                    Toast.makeText(WatchOtherSetting.this, "set switch anti lost success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set switch anti lost success");
                    break;
                case 516:
                    // This code only logs. The user sees no toast when the watch accepts the
                    // setting.
                    Log.i(TAG, "自动亮屏相关设置成功");
                    break;
                case 517:
                    Toast.makeText(WatchOtherSetting.this, "set switch sensor success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set switch sensor success");
                    break;
                case 519:
                    Toast.makeText(WatchOtherSetting.this, "sensor data : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "sensor data : " + Arrays.toString(result));
                    break;
                case 520:
                    Toast.makeText(WatchOtherSetting.this, "reminder count : " + Arrays.toString(result), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "reminder count : " + Arrays.toString(result));
                    break;

                case 521:
                    if (result != null && result.length != 0) {
                        // The same guard and List cast as the other data cases. Either the
                        // reminder list or the empty-data message is shown.
                        List<ReminderData> reminderDataList = (List<ReminderData>) result[0];
                        Toast.makeText(WatchOtherSetting.this, "提醒数据:" + reminderDataList.toString(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(WatchOtherSetting.this, "没有提醒数据", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 522:
                    Toast.makeText(WatchOtherSetting.this, "add reminder success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "add reminder success");
                    break;
                case 523:
                    Toast.makeText(WatchOtherSetting.this, "change reminder success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "change reminder success");
                    break;
                case 524:
                    Toast.makeText(WatchOtherSetting.this, "delete a reminder success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete a reminder success");
                    break;

                case 525:
                    Toast.makeText(WatchOtherSetting.this, "delete all reminder success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete all reminder success");
                    break;


                case 526:
                    Toast.makeText(WatchOtherSetting.this, "bind start", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "bind start");
                    break;
                case 527:
                    Toast.makeText(WatchOtherSetting.this, "bind start qr code", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "bind start qr code");
                    break;
                case 528:
                    Toast.makeText(WatchOtherSetting.this, "bind end", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "bind end");
                    break;
                case 529:
                    // The toast includes result[0], but the log line writes only the fixed text.
                    Toast.makeText(WatchOtherSetting.this, "check init : " + result[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "check init");
                    break;

                case 532:
                    // The heart rate is at index 0 and the timestamp at index 1. Only the toast
                    // includes the timestamp.
                    Log.i(TAG, "real time heart rate : " + result[0]);
                    Toast.makeText(WatchOtherSetting.this, "real time heart rate : " + result[0] + " timeStamp : " + result[1], Toast.LENGTH_SHORT).show();
                    break;
                case 533:
                    Toast.makeText(WatchOtherSetting.this, "set calendar month view success!!!", Toast.LENGTH_SHORT).show();

                    break;
                case 534:

                    Toast.makeText(WatchOtherSetting.this, "set calendar day view success!!!", Toast.LENGTH_SHORT).show();
                    break;

                case 614:
                    // Here the callback answers the SDK rather than informing the user. Each NFC
                    // event with this code is acknowledged with true, with no prompt.
                    BluetoothSDK.sendNFCDataResult(true);
                    break;
                case 615:
                    // Likewise, each SOS event with this code is answered with true at once.
                    BluetoothSDK.sendSOSResult(true);
                    break;

                case 650:
                    Log.i(TAG, "unlock time success!!!");
                    Toast.makeText(WatchOtherSetting.this, "unlock time success!!!", Toast.LENGTH_SHORT).show();
                    break;

                case 651:
                    Log.i(TAG, "lock time success!!! ");
                    Toast.makeText(WatchOtherSetting.this, "lock time success!!!", Toast.LENGTH_SHORT).show();
                    break;

                case 652:
                    Log.i(TAG, "set hour move always move success!!!");
                    Toast.makeText(WatchOtherSetting.this, "set hour move always move success!!!", Toast.LENGTH_SHORT).show();
                    break;

                case 653:
                    Log.i(TAG, "set  hour move move one success!!!");
                    Toast.makeText(WatchOtherSetting.this, "set  hour move move one success!!!", Toast.LENGTH_SHORT).show();
                    break;

                case 654:
                    Log.i(TAG, "set minute always move success!!!");
                    Toast.makeText(WatchOtherSetting.this, "set minute always move success!!!", Toast.LENGTH_SHORT).show();
                    break;

                case 655:
                    Log.i(TAG, "set minute move one success!!!");
                    Toast.makeText(WatchOtherSetting.this, "set minute move one success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 657:
                    // Code 657 ends a photo transfer with a toast. Code 656 below reports progress
                    // as current and max values in the log only, and a failed transfer arrives in
                    // onFail as 658.
                    Log.i(TAG, "send photo success current:" + result[0] + " max:" + result[1]);
                    Toast.makeText(WatchOtherSetting.this, "send photo success", Toast.LENGTH_SHORT).show();

                    break;
                case 656:
                    Log.i(TAG, "send photo ing current:" + result[0] + " max:" + result[1]);

                    break;


                case 660:


                    break;

                case 663:
                    if (result != null && result.length > 0) {
                        // Action 663 also reaches the transparent-passage callback, which logs it
                        // as hex. Here Arrays.toString prints signed decimals instead, so a byte
                        // 0xFF appears as -1.
                        Log.i(TAG, "six sensor : " + Arrays.toString((byte[]) result[0]));
                        Toast.makeText(WatchOtherSetting.this, "six sensor : " + Arrays.toString((byte[]) result[0]), Toast.LENGTH_LONG).show();
                    }

                    break;
                case 661:
                    Log.i(TAG, "send transparent command for check success!!!");
                    Toast.makeText(WatchOtherSetting.this, "send transparent command for check success!!!", Toast.LENGTH_SHORT).show();

                    break;
                case 662:
                    Log.i(TAG, "send transparent command for set success!!!");
                    Toast.makeText(WatchOtherSetting.this, "send transparent command for set success!!!", Toast.LENGTH_SHORT).show();

                    break;
                case 667://自定义回复
                    if (result != null && result.length > 0) {
                        // Each customize reply in the list is written to the log through LogUtil,
                        // one entry per line. No toast is shown.
                        List<CustomizeReply> replyList = (List<CustomizeReply>) result[0];
                        for (CustomizeReply reply : replyList) {
                            LogUtil.i(TAG, reply.toString());
                        }
                    }
                    break;
                case 668://自定义回复
                    // This is only a confirmation toast; no result data is read.
                    Toast.makeText(WatchOtherSetting.this, "set customize reply success!!!", Toast.LENGTH_SHORT).show();
                    break;


            }
        }

        // Only two failing actions produce feedback. Any other failure code, including one for a
        // switch command, is dropped without a message.
        @Override
        public void onFail(int action) {
            switch (action) {
                // The same code that lists custom watch faces on success means none exist on
                // failure, so the user sees a plain notice instead of an error.
                case 164:
                    Toast.makeText(WatchOtherSetting.this, "No customize watch face", Toast.LENGTH_SHORT).show();
                    break;
                case 658:

                    Log.i(TAG, "send photo fail");
                    Toast.makeText(WatchOtherSetting.this, "send photo fail", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
