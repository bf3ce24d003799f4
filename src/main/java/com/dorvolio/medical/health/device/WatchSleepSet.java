/*
 * An Android screen for a watch's auto-sleep setting: a switch turns it on or off, and two pickers
 * choose a start hour and an end hour in two-hour steps from 0 to 24. The switch state and both
 * hours are kept in the private SharedPreferences file "watchDevice" under sleep_mode_checked,
 * sleep_start_time and sleep_end_time. After each change the whole setting is sent through
 * BluetoothSDK.setAutoSleep, with the hour that did not change read back from those preferences.
 * onCreate restores the stored state and sends it once, and onDestroy disconnects. Every send
 * reports to the one shared resultCallBack, while connection strings posted on EventBus are only
 * logged.
 */
package com.dorvolio.medical.health.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.ota.util.OtaUtil;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An activity whose state lives in SharedPreferences rather than in fields, so each handler
 * re-reads the preferences instead of caching the hours.
 */
public class WatchSleepSet extends BaseActivity {

    private static final String TAG = WatchSleepSet.class.getSimpleName();

    /**
     * View references are filled in onCreate after setContentView, and the listeners below use
     * them.
     */
    Topbar topbar;
    Switch sleep_mode_switch;
    RelativeLayout sleep_start;
    RelativeLayout sleep_end;
    TextView start_time;
    TextView end_time;
    HeartRateData heartRateData;
    /**
     * Taken from BluetoothAdapter.getDefaultAdapter in onCreate and used only to switch Bluetooth
     * on before a picker dialog opens.
     */
    private android.bluetooth.BluetoothAdapter mBluetoothAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.watch_sleep_set);

        sleep_mode_switch = findViewById(R.id.sleep_mode_switch);
        sleep_start = findViewById(R.id.WSSTART_LAYOUT);
        sleep_end = findViewById(R.id.WSEND_LAYOUT);
        start_time = findViewById(R.id.start_time);
        end_time = findViewById(R.id.end_time);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        topbar = (Topbar) findViewById(R.id.topbar);
        topbar.setTitle("睡眠设置");
        // Only the first top-bar button does anything: it closes the screen through finish, which
        // leads to onDestroy and its disconnect.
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

            }
        });

        // The defaults apply on first run: the start is 0, the end is 24 and the switch is on, so
        // a new user sees a 0点 to 24點 window with sleep mode enabled.
        final SharedPreferences sp = getSharedPreferences("watchDevice", Context.MODE_PRIVATE);
        // The stored hour number is joined with the hour suffix, so a stored 8 shows as "8点".
        start_time.setText(sp.getInt("sleep_start_time", 0) + "点");
        end_time.setText(sp.getInt("sleep_end_time", 24) + "点");

        // Only the value 1 means on. Any other stored value, including 0, leaves the switch off.
        if (sp.getInt("sleep_mode_checked", 1) == 1) {
            sleep_mode_switch.setChecked(true);
        } else {
            sleep_mode_switch.setChecked(false);
        }
        // This runs before the change listener is attached further down, so restoring the switch
        // here does not write preferences or trigger a second send from the listener.
        if (sleep_mode_switch.isChecked()) {
            start_time.setVisibility(View.VISIBLE);
            end_time.setVisibility(View.VISIBLE);
            // On every opening of the screen, the stored window is sent again with the on flag.
            // The hours go in the second and fourth arguments, and the third and fifth are 0 in
            // every call in this class.
            BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, sp.getInt("sleep_end_time", 24), 0, 0x7f);
            BluetoothSDK.isConnected();

        } else {
            start_time.setVisibility(View.GONE);
            end_time.setVisibility(View.GONE);
            // In the off state, the stored start hour is sent with an end of 0 and a flag of 0.
            BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 0, 0, 0);
        }

        // Each toggle shows or hides the hour labels, sends the setting and stores the new switch
        // state. The two hour keys are never changed here, so turning the mode back on resends the
        // hours chosen earlier.
        sleep_mode_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    start_time.setVisibility(View.VISIBLE);
                    end_time.setVisibility(View.VISIBLE);
                    SharedPreferences sp = getSharedPreferences("watchDevice", Context.MODE_PRIVATE);
                    // The hours come from preferences at the moment of the toggle, so they match
                    // the most recent choices made in either picker.
                    BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, sp.getInt("sleep_end_time", 24), 0, 0x7f);
                    SharedPreferences.Editor e = sp.edit();
                    e.putInt("sleep_mode_checked", 1);
                    // commit writes synchronously, so the stored state is already on disk when the
                    // next onCreate reads it.
                    e.commit();
                } else {
                    start_time.setVisibility(View.GONE);
                    end_time.setVisibility(View.GONE);
                    // Turning the mode off always sends a fixed 0 to 24 window with flag 0,
                    // whatever hours are stored.
                    BluetoothSDK.setAutoSleep(resultCallBack, 0, 0, 24, 0, 0x0);
                    SharedPreferences sp = getSharedPreferences("watchDevice", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putInt("sleep_mode_checked", 0);
                    e.commit();
                }
            }
        });

        // The start picker dialog. The hour picked here is sent together with the stored end hour.
        sleep_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enable() only starts switching the radio on and returns at once, so the adapter
                // may still be off when the dialog appears.
                if (!mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.enable();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(WatchSleepSet.this);
                builder.setTitle("请选择开始时间：");
                // Thirteen labels. Index i stands for hour 2*i, so which = 5 means 10 and which =
                // 12 means 24.
                final String[] tm = {"0点", "2点", "4点", "6点", "8点", "10点", "12点", "14点", "16点", "18点", "20点", "22点", "24点"};
                // The preselected row is always index 0, whatever hour is currently stored.
                builder.setSingleChoiceItems(tm, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences sp = getSharedPreferences("watchDevice", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e = sp.edit();
                        // Each case does the same four steps with hour = 2 * which: send (hour,
                        // stored end), set the label, store the hour, commit. For example, which =
                        // 4 sends start 8 with the stored end, shows "8点" and stores 8. An index
                        // outside 0–12 matches no case and only dismisses the dialog.
                        switch (which) {
                            case 0:
                                // The flag comes from sleepModeFlag, so choosing a start hour
                                // while the switch is off still stores the hour but sends a flag
                                // of 0.
                                BluetoothSDK.setAutoSleep(resultCallBack, 0, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("0点");
                                e.putInt("sleep_start_time", 0);
                                e.commit();
                                break;
                            case 1:
                                BluetoothSDK.setAutoSleep(resultCallBack, 2, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("2点");
                                e.putInt("sleep_start_time", 2);
                                e.commit();
                                break;
                            case 2:
                                BluetoothSDK.setAutoSleep(resultCallBack, 4, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("4点");
                                e.putInt("sleep_start_time", 4);
                                e.commit();
                                break;
                            case 3:
                                BluetoothSDK.setAutoSleep(resultCallBack, 6, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("6点");
                                e.putInt("sleep_start_time", 6);
                                e.commit();
                                break;
                            case 4:
                                BluetoothSDK.setAutoSleep(resultCallBack, 8, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("8点");
                                e.putInt("sleep_start_time", 8);
                                e.commit();
                                break;
                            case 5:
                                BluetoothSDK.setAutoSleep(resultCallBack, 10, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("10点");
                                e.putInt("sleep_start_time", 10);
                                e.commit();
                                break;
                            case 6:
                                BluetoothSDK.setAutoSleep(resultCallBack, 12, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("12点");
                                e.putInt("sleep_start_time", 12);
                                e.commit();
                                break;
                            case 7:
                                BluetoothSDK.setAutoSleep(resultCallBack, 14, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("14点");
                                e.putInt("sleep_start_time", 14);
                                e.commit();
                                break;
                            case 8:
                                BluetoothSDK.setAutoSleep(resultCallBack, 16, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("16点");
                                e.putInt("sleep_start_time", 16);
                                e.commit();
                                break;
                            case 9:
                                BluetoothSDK.setAutoSleep(resultCallBack, 18, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("18点");
                                e.putInt("sleep_start_time", 18);
                                e.commit();
                                break;
                            case 10:
                                BluetoothSDK.setAutoSleep(resultCallBack, 20, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("20点");
                                e.putInt("sleep_start_time", 20);
                                e.commit();
                                break;
                            case 11:
                                BluetoothSDK.setAutoSleep(resultCallBack, 22, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("22点");
                                e.putInt("sleep_start_time", 22);
                                e.commit();
                                break;
                            case 12:
                                BluetoothSDK.setAutoSleep(resultCallBack, 24, 0, sp.getInt("sleep_end_time", 24), 0, sleepModeFlag());
                                start_time.setText("24点");
                                e.putInt("sleep_start_time", 24);
                                e.commit();
                                break;

                        }
                        // Dismissing right after a row is tapped makes a single tap both the
                        // choice and the confirmation.
                        dialog.dismiss();
                    }
                });
                // A null listener makes this button only close the dialog, leaving the stored and
                // sent values unchanged.
                builder.setNegativeButton("否", null);
                builder.show();
            }
        });

        // The end picker mirrors the start picker. It sends the stored start hour together with
        // the newly picked end hour.
        sleep_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.enable();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(WatchSleepSet.this);
                builder.setTitle("请选择结束时间：");
                final String[] tm = {"0点", "2点", "4点", "6点", "8点", "10点", "12点", "14点", "16点", "18点", "20点", "22点", "24点"};
                builder.setSingleChoiceItems(tm, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences sp = getSharedPreferences("watchDevice", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e = sp.edit();
                        // As in the start picker, the hour is 2 * which. For example, which = 12
                        // sends (stored start, 24), shows "24点" and stores 24 under
                        // sleep_end_time.
                        switch (which) {
                            case 0:

                                // Choosing 0 sends an end hour of 0 with the current switch flag.
                                // This is the same end value that onCreate sends when the mode is
                                // off.
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 0, 0, sleepModeFlag());
                                end_time.setText("0点");
                                e.putInt("sleep_end_time", 0);
                                e.commit();
                                break;
                            case 1:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 2, 0, sleepModeFlag());
                                end_time.setText("2点");
                                e.putInt("sleep_end_time", 2);
                                e.commit();
                                break;
                            case 2:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 4, 0, sleepModeFlag());
                                end_time.setText("4点");
                                e.putInt("sleep_end_time", 4);
                                e.commit();
                                break;
                            case 3:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 6, 0, sleepModeFlag());
                                end_time.setText("6点");
                                e.putInt("sleep_end_time", 6);
                                e.commit();
                                break;
                            case 4:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 8, 0, sleepModeFlag());
                                end_time.setText("8点");
                                e.putInt("sleep_end_time", 8);
                                e.commit();
                                break;
                            case 5:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 10, 0, sleepModeFlag());
                                end_time.setText("10点");
                                e.putInt("sleep_end_time", 10);
                                e.commit();
                                break;
                            case 6:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 12, 0, sleepModeFlag());
                                end_time.setText("12点");
                                e.putInt("sleep_end_time", 12);
                                e.commit();
                                break;
                            case 7:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 14, 0, sleepModeFlag());
                                end_time.setText("14点");
                                e.putInt("sleep_end_time", 14);
                                e.commit();
                                break;
                            case 8:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 16, 0, sleepModeFlag());
                                end_time.setText("16点");
                                e.putInt("sleep_end_time", 16);
                                e.commit();
                                break;
                            case 9:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 18, 0, sleepModeFlag());
                                end_time.setText("18点");
                                e.putInt("sleep_end_time", 18);
                                e.commit();
                                break;
                            case 10:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 20, 0, sleepModeFlag());
                                end_time.setText("20点");
                                e.putInt("sleep_end_time", 20);
                                e.commit();
                                break;
                            case 11:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 22, 0, sleepModeFlag());
                                end_time.setText("22点");
                                e.putInt("sleep_end_time", 22);
                                e.commit();
                                break;
                            case 12:
                                BluetoothSDK.setAutoSleep(resultCallBack, sp.getInt("sleep_start_time", 0), 0, 24, 0, sleepModeFlag());
                                end_time.setText("24点");
                                e.putInt("sleep_end_time", 24);
                                e.commit();
                                break;

                        }
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("否", null);
                builder.show();
            }
        });

        // Registration comes last in onCreate, so connection events are received only once the
        // views and listeners are in place.
        setEventBus(true);
    }

    @Override
    public void onDestroy() {
        // The watch connection is dropped with a null callback whenever this screen is destroyed,
        // so no result from that call is reported.
        super.onDestroy();
        //关闭蓝牙连接
        BluetoothSDK.disConnect(null);
        // This pairs with the setEventBus(true) call at the end of onCreate, so the destroyed
        // activity no longer receives events.
        setEventBus(false);
    }

    /** The watch's auto-sleep flag as the switch shows it: 0x7f on, 0 off. */
    private int sleepModeFlag() {
        return sleep_mode_switch.isChecked() ? 0x7f : 0;
    }

    private void setEventBus(boolean isOpen) {
        // Returns early when the registration state already matches the request, which makes
        // repeated calls do nothing. Registering the same subscriber twice would make EventBus
        // throw.
        if ((isOpen && EventBus.getDefault().isRegistered(this)) || (!isOpen && !EventBus.getDefault().isRegistered(this))) {
            return;
        }

        if (isOpen) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收到消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Runs on the main thread because of ThreadMode.MAIN. Only the two connection strings are
        // matched and logged. Any other posted string is ignored.
        switch (event) {
            case "cn.selnorex.bluetooth.connected":
                Log.i(TAG, "---connected");
                break;

            case "cn.selnorex.bluetooth.disconnected":
                Log.i(TAG, "---disconnected");
                break;
        }

    }
    /**
     * One callback object is shared by every setAutoSleep call in this class, and it dispatches on
     * resultType. Results it does not match are ignored.
     */
    ResultCallBack resultCallBack = new ResultCallBack() {
        @Override
        public void onSuccess(int resultType, Object[] arrayOfObject) {

            switch (resultType) {
                // When resultType is 0, a separate pass-through callback is installed after the
                // log line. That callback handles only resultType 663.
                case 0:
                    Log.i(TAG, "connected");
                    BluetoothSDK.setTransparentPassageCallBack(new ResultCallBack() {
                        @Override
                        public void onSuccess(int resultType, Object[] arrayOfObject) {
                            switch (resultType) {
                                case 663:
                                    //返回结果是byte类型的数据
                                    byte[] result = (byte[])arrayOfObject[0];
                                    Log.i(TAG,"---" + result.length);
                                    //转化为16进制的字符串显示
                                    String resultStr = OtaUtil.byteArrayToHexString(result);
                                    Log.i(TAG,"获取到的结果是:" + resultStr);
                                    break;
                            }
                        }
                        @Override
                        public void onFail(int resultType) { }
                    });
                    break;

                case 1:
                    Log.i(TAG, "disconnected");
                    break;
                // resultType 314 is only logged. The screen has already updated its labels and
                // preferences before the reply, whether or not it arrives.
                case 314:
                    Log.i(TAG, "set auto sleep success");
                    break;
            }

        }

        @Override
        public void onFail(int resultType) {
            switch (resultType) {
                case 164:
                    Toast.makeText(WatchSleepSet.this, "No customize watch face", Toast.LENGTH_SHORT).show();
                    break;
                case 658://send photo fail
                    Log.i(TAG, "send photo fail");
                    Toast.makeText(WatchSleepSet.this, "send photo fail", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
