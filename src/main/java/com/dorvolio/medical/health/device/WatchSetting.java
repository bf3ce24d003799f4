/*
 * Shows a watch settings menu with four rows and sends each row to its own settings screen. The
 * heart-rate and other-settings rows first read a device address saved in shared preferences under
 * "watchDevice"/"deviceMAC" and show a dialog instead of opening when it is absent. The
 * other-settings row also asks the SDK whether a link is up; when it is not, it starts a reconnect
 * by that address, passing the activity's own result callback, and does not open the screen. That
 * callback turns integer result codes from the SDK into toasts and log lines, and on the connected
 * code it registers a second callback for pass-through data. The saved address and the single
 * callback held in a field are the only state the click handlers share.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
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

/**
 * Activity whose state is the four row views, the top bar and the result callback; the views are
 * filled in by onCreate, the callback at construction.
 */
public class WatchSetting extends BaseActivity
{
    /**
     * Rows looked up in onCreate and given their own click listeners there, so they stay null
     * until onCreate has run.
     */
    private RelativeLayout bind,heartset,sleepset,welse;
    /**
     * Top bar whose first button closes this activity; its second and third buttons have empty
     * handlers.
     */
    private Topbar topbar;

    /**
     * Log tag built from the simple class name, so renaming the class changes the tag that log
     * filters must match.
     */
    private static final String TAG = WatchSetting.class.getSimpleName();

    /**
     * One callback instance for the activity's lifetime, handed to the SDK by the reconnect in the
     * other-settings click handler. As an anonymous inner class it holds this activity and uses it
     * as the Context for every toast. A result code listed in neither switch is dropped with no
     * log and no toast.
     */
    ResultCallBack resultCallBack = new ResultCallBack()
    {
        // Only codes 658 and 164 produce a toast, and 658 also logs; any other failure code falls
        // out of the switch and is ignored.
        public void onFail(int i)
        {
            switch (i)
            {
                case 658:
                    Log.i(TAG, "send photo fail");
                    Toast.makeText(WatchSetting.this, "send photo fail", Toast.LENGTH_SHORT).show();
                    break;
                case 164:
                    Toast.makeText(WatchSetting.this, "No customize watch face", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        // Each case picks its output from the code and reads the payload from objects by position,
        // so the index a case reads must match the layout the SDK sends for that code. Case order
        // has no effect, since a switch jumps straight to the matching label, and the cases that
        // return instead of break end up in the same place because nothing follows the switch.
        public void onSuccess(int i, Object[] objects)
        {
            // result codes reported by the Bluetooth SDK
            switch (i)
            {
                // Code 0 confirms the link and then registers a pass-through callback; this runs
                // on every connected report, so each reconnect registers it again.
                case 0:
                    Toast.makeText(WatchSetting.this, "connected", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "connected");
                    // The pass-through callback ignores failures and acts only on code 663, where
                    // objects[0] must be a byte array.
                    BluetoothSDK.setTransparentPassageCallBack(new ResultCallBack()
                    {
                        public void onFail(int i)
                        {

                        }

                        public void onSuccess(int i, Object[] objects)
                        {
                            if (i == 663)
                            {
                                // The cast fails with a ClassCastException if the first entry is
                                // not a byte array, and there is no length check on objects here.
                                byte[] data = (byte[]) objects[0];
                                // Logs only the byte count, so a three-byte payload logs "---3"
                                // before the hex line.
                                Log.i(TAG, "---" + data.length);
                                // Formats the bytes with OtaUtil's hex helper, unlike the outer
                                // 663 case, which prints them as signed decimals.
                                String str = OtaUtil.byteArrayToHexString(data);
                                Log.i(TAG, "获取到的结果是:" + str);
                            }
                        }
                    });

                    break;
                // Code 1 only reports the drop; nothing here reconnects or clears the saved
                // address.
                case 1:
                    Toast.makeText(WatchSetting.this, "disconnected", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "disconnected");
                    break;
                // Codes 142 and 143 show a toast only and read no payload.
                case 142:
                    Toast.makeText(WatchSetting.this, "get activity tracking success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 143:
                    Toast.makeText(WatchSetting.this, "set activity tracking success!!!", Toast.LENGTH_SHORT).show();

                    break;
                case 105:
                    Toast.makeText(WatchSetting.this, "set time success!!!", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set time success!!!");
                    break;
                case 110:
                    Toast.makeText(WatchSetting.this, "set screen format and style success!!!", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set screen format and style success!!!");
                    break;
                case 533:
                    Toast.makeText(WatchSetting.this, "set calendar month view success!!!", Toast.LENGTH_SHORT).show();

                    break;
                // objects[0] is shown as the rate and objects[1] as its time stamp; both are
                // joined by string concatenation, so any object type prints through toString.
                case 532:
                    Log.i(TAG, "real time heart rate : " + objects[0]);
                    Toast.makeText(WatchSetting.this, "real time heart rate : " + objects[0] + " timeStamp : " + objects[1], Toast.LENGTH_SHORT).show();
                    break;
                case 534:
                    Toast.makeText(WatchSetting.this, "set calendar day view success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 107:
                    Toast.makeText(WatchSetting.this, "set time format success!!!", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set time format success!!!");
                    break;
                case 106:
                    // The guard checks only that objects is non-empty, yet the value comes from
                    // index 5, so this code's payload must hold at least six entries.
                    if (objects != null && objects.length > 0)
                    {
                        // Casting an Object to int unboxes an Integer; an entry of another type
                        // throws ClassCastException.
                        int fixcedId = (int) objects[5];
                        Toast.makeText(WatchSetting.this, "current device fixed id : " + fixcedId, Toast.LENGTH_SHORT).show();
                        Log.i(TAG, "current device fixed id : " + fixcedId);
                    }
                    break;
                case 162:
                    // A null or empty payload returns with no toast at all; otherwise objects[0]
                    // is shown through toString.
                    if (objects == null || objects.length == 0)
                    {
                        return;
                    }
                    Log.i(TAG, "get weather display" + objects[0].toString() + " success!!!");
                    Toast.makeText(WatchSetting.this, "get weather display" + objects[0].toString() + " success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // objects[0] must be an int array; Arrays.toString shows {1, 2} as "------[1, 2]".
                // Code 164 also appears in onFail with a different message, so which text shows
                // depends on which path the SDK reports it through.
                case 164:
                    Toast.makeText(WatchSetting.this, "------" + Arrays.toString((int[]) objects[0]), Toast.LENGTH_SHORT).show();
                    break;
                // Codes 661 and 662 log and toast a fixed message; neither reads the payload.
                case 661:
                    Log.i(TAG, "send transparent command for check success!!!");
                    Toast.makeText(WatchSetting.this, "send transparent command for check success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 662:
                    Log.i(TAG, "send transparent command for set success!!!");
                    Toast.makeText(WatchSetting.this, "send transparent command for set success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 663:
                    // Arrays.toString prints bytes as signed decimals, so a byte 0xFF appears as
                    // -1 in both the log and the long toast.
                    if (objects != null && objects.length > 0)
                    {
                        byte[] data = (byte[]) objects[0];
                        Log.i(TAG, "six sensor : " + Arrays.toString(data));
                        Toast.makeText(WatchSetting.this, "six sensor : " + Arrays.toString((byte[]) objects[0]), Toast.LENGTH_LONG).show();
                    }
                    break;
                // No UI for this code: the SDK is answered through sendSOSResult(true) at once,
                // without asking the user.
                case 615:
                    BluetoothSDK.sendSOSResult(true);
                    break;
                // Shows objects[0] through toString in both the toast and the log.
                case 500:
                    Toast.makeText(WatchSetting.this, "switch setting : " + objects[0].toString(), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "switch setting : " + objects[0].toString());
                    break;
                case 502:
                    Toast.makeText(WatchSetting.this, "set switch anti lost success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set switch anti lost success");
                    break;
                case 517:
                    Toast.makeText(WatchSetting.this, "set switch sensor success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set switch sensor success");
                    break;
                // Prints the whole payload array, so {1, 2, 3} shows as "sensor data : [1, 2, 3]";
                // Arrays.toString on a null array yields "null" rather than throwing.
                case 519:
                    Toast.makeText(WatchSetting.this, "sensor data : " + Arrays.toString(objects), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "sensor data : " + Arrays.toString(objects));
                    break;
                case 520:
                    Toast.makeText(WatchSetting.this, "reminder count : " + Arrays.toString(objects), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "reminder count : " + Arrays.toString(objects));
                    break;
                case 521:
                    // A null or empty payload shows a no-data toast and returns; otherwise
                    // objects[0] is taken as a list of ReminderData and its toString goes into a
                    // long toast.
                    if (objects == null || objects.length == 0)
                    {
                        Toast.makeText(WatchSetting.this, "没有提醒数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The generic cast is unchecked, so the element type is not verified here;
                    // only toString is called on the list.
                    List<ReminderData> data = (List<ReminderData>) objects[0];
                    Toast.makeText(WatchSetting.this, "提醒数据:" + data.toString(), Toast.LENGTH_LONG).show();
                    break;
                // Codes 522 to 525 confirm add, change, delete-one and delete-all of reminders
                // with a matching log line and toast.
                case 522:
                    Log.i(TAG, "add reminder success");
                    Toast.makeText(WatchSetting.this, "add reminder success", Toast.LENGTH_SHORT).show();

                    break;
                case 523:
                    Log.i(TAG, "change reminder success");
                    Toast.makeText(WatchSetting.this, "change reminder success", Toast.LENGTH_SHORT).show();
                    break;
                case 524:
                    Log.i(TAG, "delete a reminder success");
                    Toast.makeText(WatchSetting.this, "delete a reminder success", Toast.LENGTH_SHORT).show();
                    break;
                case 525:
                    Log.i(TAG, "delete all reminder success");
                    Toast.makeText(WatchSetting.this, "delete all reminder success", Toast.LENGTH_SHORT).show();
                    break;
                // Codes 526 to 528 report bind stages with a log line and toast each; none reads
                // the payload.
                case 526:
                    Log.i(TAG, "bind start");
                    Toast.makeText(WatchSetting.this, "bind start", Toast.LENGTH_SHORT).show();
                    break;
                case 527:
                    Log.i(TAG, "bind start qr code");
                    Toast.makeText(WatchSetting.this, "bind start qr code", Toast.LENGTH_SHORT).show();
                    break;
                case 528:
                    Log.i(TAG, "bind end");
                    Toast.makeText(WatchSetting.this, "bind end", Toast.LENGTH_SHORT).show();
                    break;
                // The log line omits the value, while the toast shows objects[0].
                case 529:
                    Log.i(TAG, "check init");
                    Toast.makeText(WatchSetting.this, "check init : " + objects[0], Toast.LENGTH_SHORT).show();
                    break;
                case 148:
                    // Expects two int entries; the zero checks only decide whether the extra
                    // per-button log lines are written, and the toast shows both values either
                    // way, e.g. up 2 and down 0 logs "upButtonFun is 2" and toasts "up : 2 down :
                    // 0".
                    if (objects == null || objects.length == 0)
                    {
                        return;
                    }
                    int upButtonFun = (int) objects[0];
                    int downButtonFun = (int) objects[1];
                    Log.i(TAG, "up : " + upButtonFun + " down : " + downButtonFun);
                    if (upButtonFun != 0)
                    {
                        Log.i(TAG, "upButtonFun is " + upButtonFun);
                    }
                    if (downButtonFun != 0)
                    {
                        Log.i(TAG, "downButtonFun is " + downButtonFun);
                    }
                    Toast.makeText(WatchSetting.this, "up : " + upButtonFun + " down : " + downButtonFun, Toast.LENGTH_SHORT).show();
                    break;
                // Codes 650 to 655 each confirm one setting with a matching log line and toast and
                // read no payload.
                case 650:
                    Log.i(TAG, "unlock time success!!!");
                    Toast.makeText(WatchSetting.this, "unlock time success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 651:
                    Log.i(TAG, "lock time success!!! ");
                    Toast.makeText(WatchSetting.this, "lock time success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 652:
                    Log.i(TAG, "set hour move always move success!!!");
                    Toast.makeText(WatchSetting.this, "set hour move always move success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 653:
                    Log.i(TAG, "set  hour move move one success!!!");
                    Toast.makeText(WatchSetting.this, "set  hour move move one success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 654:
                    Log.i(TAG, "set minute always move success!!!");
                    Toast.makeText(WatchSetting.this, "set minute always move success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 655:
                    Log.i(TAG, "set minute move one success!!!");
                    Toast.makeText(WatchSetting.this, "set minute move one success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // Progress reports are only logged, with objects[0] as current and objects[1] as
                // max, so repeated reports do not stack toasts.
                case 656:
                    Log.i(TAG, "send photo ing current:" + objects[0] + " max:" + objects[1]);
                    break;
                // The final counts are logged while the toast carries only a fixed success text.
                case 657:
                    Log.i(TAG, "send photo success current:" + objects[0] + " max:" + objects[1]);
                    Toast.makeText(WatchSetting.this, "send photo success", Toast.LENGTH_SHORT).show();
                    break;
                case 149:
                    Toast.makeText(WatchSetting.this, "set customize button success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // Shows the first two entries together in one toast, with no log line.
                case 156:
                    Toast.makeText(WatchSetting.this, "timezone : " + objects[0] + " cityCountry : " + objects[1], Toast.LENGTH_SHORT).show();
                    break;
                // Codes 300 to 304 cover goals: 300 prints the whole payload array, and 301 to 304
                // confirm one goal setting each.
                case 300:
                    Toast.makeText(WatchSetting.this, "goal : " + Arrays.toString(objects), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "goal : " + Arrays.toString(objects));
                    break;
                case 301:
                    Toast.makeText(WatchSetting.this, "set step goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set step goal success");
                    break;
                case 302:
                    Toast.makeText(WatchSetting.this, "set calories goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set calories goal success");
                    break;
                case 303:
                    Toast.makeText(WatchSetting.this, "set distance goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set distance goal success");
                    break;
                case 304:
                    Toast.makeText(WatchSetting.this, "set sleep goal success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set sleep goal success");
                    break;
                // Codes 306 and 307 show either objects[0] or the whole array; neither checks the
                // payload length first.
                case 306:
                    Toast.makeText(WatchSetting.this, "sport sleep mode : " + objects[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "sport sleep mode : " + objects[0]);
                    break;
                case 307:
                    Toast.makeText(WatchSetting.this, "total sport sleep count : " + Arrays.toString(objects), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "total sport sleep count : " + Arrays.toString(objects));
                    break;
                case 308:
                    Toast.makeText(WatchSetting.this, "delete sport date success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete sport date success");
                    break;
                case 309:
                    // Same empty-payload rule as reminders: a no-data toast and return, otherwise
                    // the list of SportData is shown through toString.
                    if (objects == null || objects.length == 0)
                    {
                        Toast.makeText(WatchSetting.this, "No sport data", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<SportData> sportData = (List<SportData>) objects[0];
                    Toast.makeText(WatchSetting.this, "sport data:" + sportData.toString(), Toast.LENGTH_LONG).show();
                    break;
                case 310:
                    Toast.makeText(WatchSetting.this, "delete sleep data success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete sleep data success");
                    break;
                case 311:
                    // Sleep data follows the sport pattern and also logs the list's text after the
                    // toast.
                    if (objects == null || objects.length == 0)
                    {
                        Toast.makeText(WatchSetting.this, "No sleep data", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<SleepData> sleepData = (List<SleepData>) objects[0];
                    Toast.makeText(WatchSetting.this, "sleep data:" + sleepData.toString(), Toast.LENGTH_LONG).show();
                    Log.i(TAG, "---" + sleepData.toString());
                    break;
                // Codes 313 and 314 read and confirm the automatic sleep setting.
                case 313:
                    Toast.makeText(WatchSetting.this, "auto sleep : " + Arrays.toString(objects), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "auto sleep : " + Arrays.toString(objects));
                    break;
                case 314:
                    Toast.makeText(WatchSetting.this, "set auto sleep success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set auto sleep success");
                    break;
                // Codes 315 to 321 cover heart rate: counts, deletion, the data list, the
                // automatic setting and the alarm threshold.
                case 315:
                    Toast.makeText(WatchSetting.this, "total heart rate count : " + objects[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "total heart rate count : " + objects[0]);
                    break;
                case 316:
                    Toast.makeText(WatchSetting.this, "delete heart rate data success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete heart rate data success");
                    break;
                case 317:
                    // Empty or null payload shows a no-data toast and returns before the list
                    // cast.
                    if (objects == null || objects.length == 0)
                    {
                        Toast.makeText(WatchSetting.this, "No heart rate data", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<HeartRateData> heartRateData = (List<HeartRateData>) objects[0];
                    Toast.makeText(WatchSetting.this, "heart rate data:" + heartRateData.toString(), Toast.LENGTH_LONG).show();
                    break;
                case 318:
                    Toast.makeText(WatchSetting.this, "auto heart rate : " + objects[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "auto heart rate : " + objects[0]);
                    break;
                case 319:
                    Toast.makeText(WatchSetting.this, "set auto heart rate success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set auto heart rate success");
                    break;
                case 320:
                    Toast.makeText(WatchSetting.this, "heart rate alarm threshold : " + Arrays.toString(objects), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "heart rate alarm threshold : " + Arrays.toString(objects));
                    break;
                case 321:
                    Toast.makeText(WatchSetting.this, "set heart rate alarm threshold success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set heart rate alarm threshold success");
                    break;
                // Codes 326 to 328 repeat the count, delete and list pattern for real-time sport
                // records.
                case 326:
                    Toast.makeText(WatchSetting.this, "total real time sport data count : " + objects[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "total real time sport data count : " + objects[0]);
                    break;
                case 327:
                    Toast.makeText(WatchSetting.this, "delete real time sport data success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "delete real time sport data success");
                    break;
                case 328:
                    if (objects == null || objects.length == 0)
                    {
                        Toast.makeText(WatchSetting.this, "No real time sport data", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<RealTimeSportData> realTimeSportData = (List<RealTimeSportData>) objects[0];
                    Toast.makeText(WatchSetting.this, "Real time sport data:" + realTimeSportData.toString(), Toast.LENGTH_LONG).show();
                    break;
                // Shows objects[0] as the battery value in a toast and a log line.
                case 116:
                    Toast.makeText(WatchSetting.this, "battery power : " + objects[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "battery power : " + objects[0]);
                    break;
                case 171:
                    Toast.makeText(WatchSetting.this, "delete all customize watch face success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // Codes 165 and 170 share one branch through stacked labels, while 166 and 171 are
                // separate cases that show the same text, so the toast alone does not tell which
                // code came in.
                case 165:
                case 170:
                    Toast.makeText(WatchSetting.this, "delete one customize watch face success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 157:
                    Toast.makeText(WatchSetting.this, "Set second time zone success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // Codes 133 and 163 confirm weather sends with a log line and toast.
                case 133:
                    Log.i(TAG, "send weather success!!!");
                    Toast.makeText(WatchSetting.this, "send weather success!!!", Toast.LENGTH_SHORT).show();
                    break;
                case 163:
                    Log.i(TAG, "send weather display mode success!!!");
                    Toast.makeText(WatchSetting.this, "send weather display mode success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // Codes 100 to 103 each show objects[0] as one piece of device information through
                // toString.
                case 100:
                    Toast.makeText(WatchSetting.this, "SN : " + objects[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "SN : " + objects[0]);
                    break;
                case 101:
                    Toast.makeText(WatchSetting.this, "device version : " + objects[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "device version : " + objects[0]);
                    break;
                case 102:
                    Toast.makeText(WatchSetting.this, "device version with build : " + objects[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "device version with build : " + objects[0]);
                    break;
                case 103:
                    Toast.makeText(WatchSetting.this, "device info : " + objects[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "device info : " + objects[0]);
                    break;
                // Like the SOS case, this answers the SDK with sendNFCDataResult(true) and shows
                // nothing.
                case 614:
                    BluetoothSDK.sendNFCDataResult(true);
                    break;
                // Codes 137 and 176 both show the same generic long toast, so the user cannot tell
                // which request finished.
                case 137:
                    Toast.makeText(WatchSetting.this, "Successful", Toast.LENGTH_LONG).show();
                    break;
                case 176:
                    Toast.makeText(WatchSetting.this, "Successful", Toast.LENGTH_LONG).show();
                    break;
                // Shows the whole payload array for this code, in both the toast and the log.
                case 200:
                    Toast.makeText(WatchSetting.this, "bright screen time : " + Arrays.toString(objects), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "bright screen time : " + Arrays.toString(objects));
                    break;
                case 201:
                    Toast.makeText(WatchSetting.this, "set userinfo success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set userinfo success");
                    break;
                case 166:
                    Toast.makeText(WatchSetting.this, "delete all customize watch face success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // Codes 124 and 123 confirm and read the unit setting; their order in the switch
                // does not matter.
                case 124:
                    Toast.makeText(WatchSetting.this, "set unit success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "set unit success");
                    break;
                case 123:
                    Toast.makeText(WatchSetting.this, "unit : " + objects[0], Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "unit : " + objects[0]);
                    break;
                // Each CustomizeReply is logged on its own line through LogUtil with no toast; an
                // empty list logs nothing.
                case 667:
                    if (objects != null && objects.length > 0)
                    {
                        List<CustomizeReply> customizeReplyData = (List<CustomizeReply>) objects[0];
                        for (CustomizeReply customizeReplyDatum : customizeReplyData)
                        {
                            LogUtil.i(TAG, customizeReplyDatum.toString());
                        }
                    }
                    break;
                case 668:
                    Toast.makeText(WatchSetting.this, "set customize reply success!!!", Toast.LENGTH_SHORT).show();
                    break;
                // Only confirms the restore; the address saved in shared preferences is left as it
                // was.
                case 125:
                    Toast.makeText(WatchSetting.this, "restore factory success", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "restore factory success");
                    break;
            }
        }
    };

    /**
     * All lookups must follow setContentView because findViewById searches the inflated layout,
     * and each cast assumes those ids are a RelativeLayout or a Topbar in that layout; a wrong
     * type throws ClassCastException at startup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watchsetting);
        bind  =  (RelativeLayout)findViewById(R.id.WBIND);
        heartset =(RelativeLayout)findViewById(R.id.Wheartset);
        sleepset =(RelativeLayout)findViewById(R.id.Sleepset);
        welse =(RelativeLayout)findViewById(R.id.Welse);
        // Lets each row respond to taps before its listener is attached below.
        bind.setClickable(true);
        heartset.setClickable(true);
        sleepset.setClickable(true);
        welse.setClickable(true);
        topbar= (Topbar)findViewById(R.id.watchSettingTopbar);
        topbar.setTitle("手表设置");
        // The first top-bar button finishes this activity, returning to the screen beneath it on
        // the back stack.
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
        //点击进入身份绑定设置
        bind.setOnClickListener(new View.OnClickListener() {
            // The bind row opens its screen without checking a saved address or the Bluetooth
            // link.
            @Override
            public void onClick(View v) {
                // Explicit Intent with no extras, so the target screen gets no data from here.
                Intent intent =new Intent();
                intent.setClass(WatchSetting.this,WatchBind.class);
                startActivity(intent);
            }
        });
        //点击进入心跳设置
        heartset.setOnClickListener(new View.OnClickListener() {
            // The address is read on every tap rather than cached, so a binding saved in another
            // screen takes effect on the next tap without restarting this activity.
            @Override
            public void onClick(View v) {
                //在点击之前检测设备蓝牙连接mac
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("watchDevice", Context.MODE_PRIVATE);
                // Only a missing key, which returns the null default, counts as unbound; any
                // stored string opens the screen.
                String isbindstr = preferences.getString("deviceMAC",null);

                //判断设备是否绑定
                if(isbindstr==null){
                    //弹窗提示未绑定信息
                    android.support.v7.app.AlertDialog.Builder isbind =new android.support.v7.app.AlertDialog.Builder(WatchSetting.this);
                    // The single button has a null listener, so tapping it just dismisses the
                    // dialog and leaves the user here.
                    isbind.setTitle("健康助手 提醒您 ：");
                    isbind.setMessage("请先绑定您的设备");
                    isbind.setPositiveButton("确认",null);
                    isbind.show();
                }else {
                    // With an address saved, the heart rate screen opens without checking the
                    // link, unlike the other-settings row.
                    Intent intent = new Intent();
                    intent.setClass(WatchSetting.this, WatchHeartSetting.class);
                    startActivity(intent);
                }
            }
        });

        //点击进入睡眠设置
        sleepset.setOnClickListener(new View.OnClickListener() {
            // The sleep row opens its screen with neither the binding check nor the link check.
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                intent.setClass(WatchSetting.this,WatchSleepSet.class);
                startActivity(intent);
            }
        });

        //点击进入其他设置
        welse.setOnClickListener(new View.OnClickListener() {
            // Two gates in order, the saved address and then the live link; failing either shows a
            // dialog and stops, so the screen opens only when both pass.
            @Override
            public void onClick(View v) {
                //在点击之前检测设备蓝牙连接mac
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("watchDevice", Context.MODE_PRIVATE);
                // Same fresh read of the saved address as the heart-rate row, with the same
                // null-only test.
                String isbindstr = preferences.getString("deviceMAC",null);

                //判断设备是否绑定
                if(isbindstr==null){
                    //弹窗提示未绑定信息
                    android.support.v7.app.AlertDialog.Builder isbind =new android.support.v7.app.AlertDialog.Builder(WatchSetting.this);
                    // Same unbound dialog as the heart-rate row; it stops here before any
                    // connection call is made.
                    isbind.setTitle("健康助手 提醒您 ：");
                    isbind.setMessage("请先绑定您的设备");
                    isbind.setPositiveButton("确认",null);
                    isbind.show();
                }else {
                    //判断蓝牙是否连接
                    boolean isC = BluetoothSDK.isConnected();
                    // When disconnected the dialog is shown first and the reconnect started after;
                    // the screen is not opened even if the link comes up, so the user must tap
                    // again, as the message asks after about five seconds.
                    if (!isC) {
                        //弹窗提示蓝牙未连接，并自动重连
                        android.support.v7.app.AlertDialog.Builder isbind = new android.support.v7.app.AlertDialog.Builder(WatchSetting.this);
                        // Dialog title and confirm button match the unbound dialog; only the
                        // message differs.
                        isbind.setTitle("健康助手 提醒您 ：");
                        isbind.setMessage("改设置需要蓝牙连接您的手表，请确保手机蓝牙开启，" +
                                "正在自动连接，5s后请再次尝试");
                        isbind.setPositiveButton("确认", null);
                        isbind.show();
                        // The outcome arrives through resultCallBack, where code 0 toasts
                        // "connected" and registers the pass-through callback and code 1 toasts
                        // "disconnected"; each tap while disconnected starts another connect call.
                        BluetoothSDK.connectByMAC(resultCallBack, isbindstr);
                    } else {
                        // Connected: opens the other-settings screen with an explicit Intent and
                        // no extras.
                        Intent intent = new Intent();
                        intent.setClass(WatchSetting.this, WatchOtherSetting.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
