/*
 * Moves a paired smartwatch's heart-rate, sleep and sport records into the local database, into
 * the "watchDevice" shared preferences and up to a server, running as a started Android service.
 * onStartCommand schedules two loops on one Handler. One is a 70-second check that reconnects by
 * the stored MAC address, refreshes blood-pressure and blood-sugar values and starts
 * readWatchData; the other is an hourly clock sync. readWatchData only issues requests, and every
 * answer arrives in the shared resultCallBack, which stores each batch, writes summary values,
 * schedules deletion from the watch and starts the upload. Heart and sport uploads count server
 * confirmations in paired flag fields, which awaitHeartUpload and awaitSportUpload poll before
 * recording the last-upload time that bounds the next upload window.
 */
package com.dorvolio.medical.health.device;

import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.SleepData;
import cn.selnorex.bluetoothsdk.model.SportData;
import cn.selnorex.ota.util.OtaUtil;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.helper.HealthDeviceHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchDataFlashService extends Service {
    private static final String Tag = "WatchDataFlashService";

    /* 各种回调线程 */
    Thread get_real_heart = new Thread();

    /**
     * Starts as an unstarted placeholder, so isAlive() can be called before any read has run; it
     * returns false, and the first check replaces it with a real reader thread.
     */
    Thread readThread = new Thread();
    /**
     * Each deletion overwrites this reference with a new thread; earlier deletion threads keep
     * running, and only the newest one is reachable through the field.
     */
    Thread deleteThread = new Thread();
    /**
     * Overwritten by each upload wait, so it points to the most recently started awaitHeartUpload
     * or awaitSportUpload thread.
     */
    Thread uploadWaitThread = new Thread();
    // HR数据的发送等待、刷新flag
    private int heart_post_flag;
    /**
     * heart_post_flag holds how many heart-rate records the last heart_post_for_jsonArray queued,
     * and heart_post_flag_now counts server replies with ErrorCode 0; awaitHeartUpload treats the
     * two being equal as a finished upload.
     */
    private int heart_post_flag_now;
    // SP数据的发送等待、刷新flag
    private int sport_post_flag;
    /**
     * Same pair for sport: sport_post_flag is the queued count and sport_post_flag_now the
     * confirmed count that awaitSportUpload compares.
     */
    private int sport_post_flag_now;
    // SL数据的发送等待、刷新flag
    private int sleep_post_flag;
    private int sleep_post_flag_now;
    /**
     * Each list holds the most recent batch the watch returned; the callback replaces the list
     * reference rather than appending to it.
     */
    private List<SportData> sportDataList = new ArrayList<>();
    private List<SleepData> sleepDataList = new ArrayList<>();
    private List<HeartRateData> heartRateDataList = new ArrayList<>();

    private Dialog progressDialog;

    /**
     * Created when the service object is built, which Android does on the main thread, so both
     * scheduled loops run on the main thread's Looper.
     */
    private Handler handler_loop = new Handler();

    /**
     * Runs on its own thread so its sleeps don't block the main thread; it only sends requests,
     * and the watch's answers come back later through resultCallBack.
     */
    Runnable readWatchData = new Runnable() {
        @Override
        public void run() {
            try {
                // The 4 s wait comes before the connection check, so a connect issued just before
                // this thread started has that long to complete before isConnected is read.
                Thread.sleep(4000);
                Log.i(Tag, "TCC thread---isconnected");

                if (BluetoothSDK.isConnected()) {
                    Log.i(Tag, "连接成功");

                    Log.i(Tag, "HR回调开始：" + Time_Stamps.getdate_h_m_s());
                    // Results are not returned here; each list arrives in resultCallBack's
                    // onSuccess under its own result code.
                    BluetoothSDK.getHeartRateData(resultCallBack);
                    Log.i(Tag, "SL回调开始：" + Time_Stamps.getdate_h_m_s());
                    BluetoothSDK.getSleepData(resultCallBack);
                    // Sport data is requested only after a further 2 s, so a full pass takes at
                    // least 6 s from thread start.
                    Thread.sleep(2000);
                    Log.i(Tag, "SP回调开始：" + Time_Stamps.getdate_h_m_s());
                    BluetoothSDK.getSportData(resultCallBack);
                } else {
                    String lastMAC;
                    Log.i(Tag, "目前蓝牙连接有问题，将进行蓝牙连接释放，将在5秒后自动尝试");

                    // deviceMAC is read fresh on every failed attempt; if it was never stored the
                    // lookup yields null.
                    SharedPreferences mSettings = getApplicationContext().getSharedPreferences("watchDevice", MODE_PRIVATE);
                    lastMAC = mSettings.getString("deviceMAC", null);
                    // Drops the current link before reconnecting to the stored address, both
                    // through the same shared callback.
                    BluetoothSDK.disConnect(resultCallBack);
                    BluetoothSDK.connectByMAC(resultCallBack, lastMAC);
                    // The retry is a new thread running this same Runnable, including its 4 s
                    // wait, so failed checks chain one thread after another until isConnected
                    // reports true or an exception ends the chain.
                    readThread = new Thread(readWatchData);
                    readThread.start();

                    Log.i(Tag, "有问题");
                }

            } catch (Exception e) {
                // Catches everything, including an InterruptedException from the sleeps; an
                // exception ends this attempt without starting a retry.
                e.printStackTrace();
                Log.i(Tag, "插入问题");
            }

        }
    };
    /**
     * Clears sport records from the watch after a 3 s delay; it is started only after the same
     * records were inserted locally, or when the app user changes.
     */
    Runnable deleteWatchSport = new Runnable() {
        @Override
        public void run() {
            try {
                // The delay counts from thread start, so it overlaps the upload that the callback
                // begins right after launching this thread.
                Thread.sleep(3000);
                Log.i(Tag, "TDD thread---判断后删除");
                if (BluetoothSDK.isConnected()) {
                    Log.i(Tag, "连接成功");

                    Log.i(Tag, "手表SP删除开始：" + Time_Stamps.getdate_h_m_s());
                    // The outcome is reported through resultCallBack, where the matching case only
                    // logs it.
                    BluetoothSDK.deleteSportData(resultCallBack);
                } else {
                    Log.i(Tag, "连接有问题");
                    Toast.makeText(WatchDataFlashService.this, "目前蓝牙连接有问题", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.i(Tag, "删除问题");
            }
        }
    };

    /**
     * Same pattern as deleteWatchSport, for heart-rate records.
     */
    Runnable deleteWatchHeart = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(3000);
                Log.i(Tag, "TDD thread---判断后删除");
                if (BluetoothSDK.isConnected()) {
                    Log.i(Tag, "连接成功");

                    Log.i(Tag, "手表HR删除开始：" + Time_Stamps.getdate_h_m_s());
                    BluetoothSDK.deleteHeartRateData(resultCallBack);

                } else {
                    Log.i(Tag, "连接有问题");
                    Toast.makeText(WatchDataFlashService.this, "目前蓝牙连接有问题", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.i(Tag, "删除问题");
            }
        }
    };

    /**
     * Same pattern again, for sleep records.
     */
    Runnable deleteWatchSleep = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(3000);
                Log.i(Tag, "TDD thread---判断后删除");
                if (BluetoothSDK.isConnected()) {
                    Log.i(Tag, "连接成功");
                    Log.i(Tag, "手表SL删除开始：" + Time_Stamps.getdate_h_m_s());
                    BluetoothSDK.deleteSleepData(resultCallBack);
                } else {
                    Log.i(Tag, "连接有问题");
                    Toast.makeText(WatchDataFlashService.this, "目前蓝牙连接有问题", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.i(Tag, "删除问题");
            }
        }
    };


    /**
     * Polls once a second for up to 60 s until every queued heart-rate post is confirmed; when
     * that happens it resets both counters and stores the current time as the start of the next
     * upload window.
     */
    Runnable awaitHeartUpload = new Runnable() {
        @Override
        public void run() {
            int k = 0;
            // k counts completed one-second sleeps; the loop ends after 60 of them or when the
            // match below sets k to 60.
            while (k < 60) {

                try {
                    Thread.sleep(1000);
                    k++;
                } catch (InterruptedException e) {
                    // An interrupted sleep skips k++, so that iteration doesn't count toward the
                    // 60.
                    e.printStackTrace();
                }
                // With 5 records queued, heart_post_flag is 5 and this matches on the first poll
                // after the fifth ErrorCode 0 reply; with 0 queued it matches on the first poll.
                // If any post fails or is rejected the counts never meet, the loop gives up after
                // 60 s, and heart_post_time keeps its old value, so the next window starts from
                // the older time.
                if (heart_post_flag == heart_post_flag_now) {
                    Log.i(Tag, "心率传输成功时，清空flag");
                    heart_post_flag_now = 0;
                    heart_post_flag = 0;
                    k = 60;
                    SharedPreferences mSettings = getApplicationContext().getSharedPreferences("watchDevice", MODE_PRIVATE);
                    SharedPreferences.Editor editor = mSettings.edit();
                    // Stored in seconds, the unit heart_post_for_jsonArray subtracts 600 from.
                    editor.putLong("heart_post_time", System.currentTimeMillis() / 1000);
                    editor.commit();
                }
            }

        }
    };

    /**
     * Sport counterpart of awaitHeartUpload, writing sport_post_time once all queued sport posts
     * are confirmed within 60 s.
     */
    Runnable awaitSportUpload = new Runnable() {
        @Override
        public void run() {
            int k = 0;
            while (k < 60) {

                try {
                    Thread.sleep(1000);
                    k++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (sport_post_flag == sport_post_flag_now) {
                    Log.i(Tag, "运动传输未出错时，清空flag");
                    sport_post_flag_now = 0;
                    sport_post_flag = 0;
                    k = 60;
                    SharedPreferences mSettings = getApplicationContext().getSharedPreferences("watchDevice", MODE_PRIVATE);
                    SharedPreferences.Editor editor = mSettings.edit();
                    editor.putLong("sport_post_time", System.currentTimeMillis() / 1000);
                    editor.commit();
                }
            }

        }
    };

    /**
     * One callback instance is passed to every SDK call in this class, so onSuccess tells results
     * apart by the what code alone, and obj carries that result's payload.
     */
    ResultCallBack resultCallBack = new ResultCallBack() {
        @Override
        public void onSuccess(int what, Object[] obj) {
            switch (what) {
                // This code installs a second handler for pass-through data, replacing it each
                // time the code arrives.
                case 0: {

                    Log.i(Tag, "connected");
                    // 处理透传返回的数据
                    BluetoothSDK.setTransparentPassageCallBack(new ResultCallBack() {
                        @Override
                        public void onSuccess(int commandID, Object[] objects) {
                            // Only command 663 is handled; its first element is taken as a byte
                            // array and logged as hex, and nothing is stored.
                            if (commandID == 663) {
                                byte[] value = (byte[]) objects[0];
                                Log.i(Tag, "---" + value.length);
                                String str = OtaUtil.byteArrayToHexString(value);
                                Log.i(Tag, "获取到的结果是:" + str);
                            }
                        }

                        @Override
                        public void onFail(int i) {
                        }
                    });
                    break;
                }
                case 317: {
                    // A null or empty payload doesn't skip the update: the else branch refreshes
                    // preferences from what is already stored locally and still uploads.
                    if (obj != null && obj.length != 0) {
                        Log.i(Tag, "HR回调成功：" + Time_Stamps.getdate_h_m_s());
                        // Unchecked cast: the first payload element is taken to be the heart-rate
                        // list.
                        heartRateDataList = (List<HeartRateData>) obj[0];

                        DataUse dataUse = new DataUse(WatchDataFlashService.this);
                        Log.i(Tag, "HR插入操作开始：" + Time_Stamps.getdate_h_m_s());
                        // The insert finishes before the deletion thread is created, so the
                        // records are already in local storage when the watch copy is removed 3 s
                        // later.
                        dataUse.HR_Insert(heartRateDataList);
                        Log.i(Tag, "HR插入操作结束：" + Time_Stamps.getdate_h_m_s());

                        // 将最新数据写入SP
                        SharedPreferences sharedPreferences = getSharedPreferences("watchDevice", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Summary strings are read through DataUse after the insert and written in
                        // one commit.
                        editor.putString("HR_time", dataUse.get_newHR_time());
                        editor.putString("HR_now", dataUse.get_newHR());
                        editor.putString("HR_max", dataUse.get_today_maxHR());
                        editor.putString("HR_avg", dataUse.get_today_avgHR());
                        editor.putString("HR_min", dataUse.get_today_minHR());
                        editor.commit();

                        // 删除手表Hr数据
                        deleteThread = new Thread(deleteWatchHeart);
                        deleteThread.start();
                        // 上传HR数据
                        Log.i(Tag, "心率上传开始：" + Time_Stamps.getdate_h_m_s());
                        // Uploads only when some network reports CONNECTED; otherwise nothing is
                        // queued and heart_post_time stays as it was, so the next window still
                        // reaches back to it.
                        if (isNetworkAvailable()) {
                            // heart_post_for_jsonArray sets both counters before the wait thread
                            // starts, so the thread compares this batch's counts, not those of an
                            // earlier round.
                            heart_post_for_jsonArray();
                            uploadWaitThread = new Thread(awaitHeartUpload);
                            uploadWaitThread.start();
                        }


                    } else {
                        Log.i(Tag, "没有新心率数据，用现有数据更新");

                        // Same summary refresh from stored data only, with no deletion because
                        // nothing new came from the watch.
                        DataUse dataUse = new DataUse(WatchDataFlashService.this);
                        SharedPreferences sharedPreferences = getSharedPreferences("watchDevice", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("HR_time", dataUse.get_newHR_time());
                        editor.putString("HR_now", dataUse.get_newHR());
                        editor.putString("HR_max", dataUse.get_today_maxHR());
                        editor.putString("HR_avg", dataUse.get_today_avgHR());
                        editor.putString("HR_min", dataUse.get_today_minHR());
                        editor.commit();

                        // 上传HR数据
                        if (isNetworkAvailable()) {
                            heart_post_for_jsonArray();
                            uploadWaitThread = new Thread(awaitHeartUpload);
                            uploadWaitThread.start();
                        }
                    }

                    break;
                }
                case 316: {
                    Log.i(Tag, "删除心率成功："+ Time_Stamps.getdate_h_m_s());

                    break;
                }
                case 309: {
                    if (obj != null && obj.length != 0) {
                        // Unchecked cast of the first payload element to the sport list.
                        sportDataList = (List<SportData>) obj[0];

                        DataUse dataUse = new DataUse(WatchDataFlashService.this);
                        Log.i(Tag, "SP获得回调结果：" + Time_Stamps.getdate_h_m_s());
                        // Inserted locally before deleteWatchSport is started below.
                        dataUse.SP_Insert(sportDataList);
                        Log.i(Tag, "SP数据成功存入：" + Time_Stamps.getdate_h_m_s());

                        // 将最新数据写入SP
                        SharedPreferences sharedPreferences = getSharedPreferences("watchDevice", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Four sport totals from DataUse are written under these exact keys in a
                        // single commit.
                        editor.putInt("kaluli", dataUse.get_CalSP());
                        editor.putFloat("distance", dataUse.get_distanceSP());
                        editor.putInt("SP_time", dataUse.get_timeSP());
                        editor.putInt("step", dataUse.get_stepSP());
                        editor.commit();

                        // Posts an Intent with this action to EventBus subscribers; its action
                        // string differs from the one onEventMainThread checks, so it does not
                        // trigger another read of the watch.
                        EventBus.getDefault().post(new Intent("com.dorvolio.medical.health.action.update.device.data"));

                        //删除手表运动数据
                        Log.i(Tag, "开始删除数据");
                        deleteThread = new Thread(deleteWatchSport);
                        deleteThread.start();

                        //运动数据上传
                        Log.i(Tag, "运动开始上传："+ Time_Stamps.getdate_h_m_s());
                        // Same network gate, and the same counters-then-wait order, as the
                        // heart-rate branch.
                        if(isNetworkAvailable()) {

                            sport_post_for_jsonArray();
                            uploadWaitThread = new Thread(awaitSportUpload);
                            uploadWaitThread.start();
                        }
                    } else {
                        // No new sport records: totals are refreshed from stored data, the update
                        // event is still posted and the upload still runs.
                        Log.i(Tag, "没有新数据，使用库存数据刷新");

                        DataUse dataUse = new DataUse(WatchDataFlashService.this);
                        SharedPreferences sharedPreferences = getSharedPreferences("watchDevice", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("kaluli", dataUse.get_CalSP());
                        editor.putFloat("distance", dataUse.get_distanceSP());
                        editor.putInt("SP_time", dataUse.get_timeSP());
                        editor.putInt("step", dataUse.get_stepSP());
                        editor.commit();

                        EventBus.getDefault().post(new Intent("com.dorvolio.medical.health.action.update.device.data"));

                        if(isNetworkAvailable()) {
                            //运动数据上传
                            sport_post_for_jsonArray();
                            uploadWaitThread = new Thread(awaitSportUpload);
                            uploadWaitThread.start();
                        }
                    }
                    break;
                }
                case 308: {
                    Log.i(Tag, "删除运动成功："+ Time_Stamps.getdate_h_m_s());

                    break;
                }
                case 311: {
                    if (obj != null && obj.length != 0) {
                        Log.i(Tag, "SL回调成功：" + Time_Stamps.getdate_h_m_s());
                        // Unchecked cast of the first payload element to the sleep list, which is
                        // inserted before anything is deleted.
                        sleepDataList = (List<SleepData>) obj[0];

                        DataUse dataUse = new DataUse(WatchDataFlashService.this);
                        Log.i(Tag, "SL插入开始：" + Time_Stamps.getdate_h_m_s());
                        dataUse.SL_Insert(sleepDataList);
                        Log.i(Tag, "SL插入结束：" + Time_Stamps.getdate_h_m_s());
                        // 将最新数据写入SP
                        SleepData sleepData = dataUse.get_all_sleeptime();
                        SharedPreferences sharedPreferences = getSharedPreferences("watchDevice", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("today_deep_sleep", sleepData.deep);
                        editor.putInt("today_light_sleep", sleepData.light);
                        editor.putInt("today_awake", sleepData.awake);
                        editor.commit();

                        // 删除手表睡眠数据
                        Log.i(Tag, "开始删除数据");
                        deleteThread = new Thread(deleteWatchSleep);
                        deleteThread.start();


                        Log.i(Tag, "睡眠开始上传："+ Time_Stamps.getdate_h_m_s());
                        if(isNetworkAvailable()) {
                            // Sleep is sent as one JSON object from SL_Json with retry count 0;
                            // unlike heart and sport there is no counter or wait thread, so no
                            // sleep upload time is recorded.
                            sleep_post(dataUse.SL_Json(), 0);
                        }

                    } else {
                        // Empty payload: the summary is refreshed from stored data and the stored
                        // sleep JSON is sent again, with no deletion.
                        Log.i(Tag, "没有新睡眠数据，使用库存数据刷新");

                        DataUse dataUse = new DataUse(WatchDataFlashService.this);
                        SleepData sleepData = dataUse.get_all_sleeptime();
                        SharedPreferences sharedPreferences = getSharedPreferences("watchDevice", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("today_deep_sleep", sleepData.deep);
                        editor.putInt("today_light_sleep", sleepData.light);
                        editor.putInt("today_awake", sleepData.awake);
                        editor.commit();


                        if(isNetworkAvailable()) {
                            sleep_post(dataUse.SL_Json(), 0);
                        }

                    }

                    break;
                }
                case 310: {
                    Log.i(Tag, "删除睡眠成功："+ Time_Stamps.getdate_h_m_s());

                    break;
                }

                case 517: {
                    Toast.makeText(WatchDataFlashService.this, "set switch sensor success", Toast.LENGTH_SHORT).show();
                    Log.i(Tag, "set switch sensor success");
                    break;
                }

                case 516: {
                    Log.i(Tag, "自动亮屏相关设置成功");
                    break;
                }

                case 105: {
                    Log.i(Tag,"set time success!!!");
                    break;
                }
                case 661: {
                    Log.i(Tag,"send transparent command for check success!!!");
                    Toast.makeText(WatchDataFlashService.this, "send transparent command for check success!!!", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 662: {
                    Log.i(Tag,"send transparent command for set success!!!");
                    Toast.makeText(WatchDataFlashService.this, "send transparent command for set success!!!", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 116:{
                    // obj[0] is concatenated as it is, so its toString decides the text shown.
                    Toast.makeText(WatchDataFlashService.this, "battery power : " + obj[0], Toast.LENGTH_SHORT).show();
                    Log.i(Tag,"battery power : " + obj[0]);

                    break;
                }
                case 519:
                    // Arrays.toString prints every payload element, or "null" if obj itself is
                    // null.
                    Toast.makeText(WatchDataFlashService.this, "sensor data : " + Arrays.toString(obj), Toast.LENGTH_SHORT).show();
                    Log.i(Tag,"sensor data : " + Arrays.toString(obj));

                    break;
                case 663:
                    // Guarded because the payload is cast to a byte array and printed element by
                    // element.
                    if (obj != null && obj.length > 0) {
                        Log.i(Tag,"six sensor : "+ Arrays.toString((byte[]) obj[0]));

                        Toast.makeText(WatchDataFlashService.this, "six sensor : " + Arrays.toString((byte[]) obj[0]), Toast.LENGTH_LONG).show();
                    }

                    break;
                case 502: {
                    Toast.makeText(WatchDataFlashService.this, "set switch anti lost success", Toast.LENGTH_SHORT).show();
                    Log.i(Tag, "set switch anti lost success");
                    break;
                }

                case 137:
                    Toast.makeText(WatchDataFlashService.this, "Successful", Toast.LENGTH_LONG).show();
                    break;

                case 306:
                    Toast.makeText(WatchDataFlashService.this, "sport sleep mode : " + obj[0], Toast.LENGTH_SHORT).show();
                    Log.i(Tag,"sport sleep mode : " + obj[0]);
                    break;

                case 328:
                    if (obj != null && obj.length != 0) {
                        List list = (List) obj[0];
                    } else {
                        // Only a null or empty payload produces a message here.
                        Toast.makeText(WatchDataFlashService.this, "No real time sport data", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 114:
                    if (obj != null && obj.length != 0) {
                        // Logs the first element's text when a payload is present.
                        Log.i(Tag, "现在的屏幕亮度:" + obj[0].toString());

                    } else {
                        Log.i(Tag, "No real time sport data");

                    }
                    break;
                case 500:
                    Toast.makeText(WatchDataFlashService.this, "switch setting : " + obj[0].toString(), Toast.LENGTH_SHORT).show();
                    Log.i(Tag, "switch setting : " + obj[0].toString());
                    break;
                case 1:
                    // Only logs; reconnecting is left to the periodic check and to readWatchData.
                    Log.i(Tag, "disconnected");

                    break;
                default:
                    break;
            }
        }

        // Only two failure codes produce a toast; every other code falls to default and is
        // ignored.
        @Override
        public void onFail(int what) {
            switch (what) {
                case 164:
                    Toast.makeText(WatchDataFlashService.this, "No customize watch face", Toast.LENGTH_SHORT).show();
                    break;
                case 658:
                    // Send Photo Failure.
                    Log.i(Tag, "send photo fail");
                    Toast.makeText(WatchDataFlashService.this, "send photo fail", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Never assigned in this class, so onStartCommand returns 0, which Android treats as
     * START_STICKY_COMPATIBILITY.
     */
    int mStartMode;
    /**
     * Never assigned here, so onBind returns null and binding gives clients no interface.
     */
    IBinder mBinder;
    /**
     * Defaults to false, so onUnbind asks for no later onRebind call.
     */
    boolean mAllowRebind;
    /**
     * Set in onCreate; the periodic check uses it to turn Bluetooth on when it is off.
     */
    private BluetoothAdapter mBluetoothAdapter;


    /**
     * Android creates services through a public no-argument constructor; setup happens in
     * onCreate.
     */
    public WatchDataFlashService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(Tag, "WatchDataService.onCreate()...");

        ConnectivityManager connect = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        //注册用于接收数据是否需要更新的消息
        registerComponent();

        /** 创建数据库 Creating database table */
        DataHelper dataHelper = new DataHelper(this);
        // The database is opened writable and closed right away only for the side effect of
        // creating it before the loops run.
        dataHelper.getWritableDatabase();
        dataHelper.close();

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    }

    /**
     * Can run on each startService call; it clears handler_loop first, so a repeated start
     * restarts both loops instead of adding parallel copies.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        //每70秒通过服务检测一次数据是否需要读取
        handler_loop.removeCallbacksAndMessages(null);
        // Both loops alias the one handler_loop, so a single removeCallbacksAndMessages(null)
        // cancels both, as onDestroy does.
        Handler handler_check = handler_loop;
        Runnable runnable_check = new Runnable() {
            @Override
            public void run() {
                SharedPreferences mSettings = getApplicationContext().getSharedPreferences("watchDevice", MODE_PRIVATE);
                // An absent setting counts as enabled; only a stored 0 turns the check off.
                int checkForUpload = mSettings.getInt("watch_flash_checked", 1);
                String lastMAC = mSettings.getString("deviceMAC", null);

                // Needs all three: checking enabled, a non-empty stored MAC, and a current user
                // PID; otherwise this pass only reschedules itself.
                if ((checkForUpload != 0)&&!TextUtils.isEmpty(lastMAC)&&(LXApplication.getInstance().getPID() != null)) {

                    if (!mBluetoothAdapter.isEnabled()) {
                        // Turns Bluetooth on if it is off; the connect below is issued in the same
                        // pass.
                        mBluetoothAdapter.enable();
                    }
                    if(!BluetoothSDK.isConnected())
                    {
                        // Disconnects first, then connects to the stored MAC through the shared
                        // callback.
                        BluetoothSDK.disConnect(resultCallBack);
                        BluetoothSDK.connectByMAC(resultCallBack, lastMAC);
                    }




                    // First run with no stored user: records the current PID, so the comparison
                    // below has a baseline and sees no change.
                    if (mSettings.getString("UserID", null) == null) {
                        SharedPreferences.Editor editor = mSettings.edit();
                        editor.putString("UserID", LXApplication.getInstance().getPID());

                        editor.commit();
                    }

                    // 用户变更时删除手表中的数据
                    if (!mSettings.getString("UserID", null).equals(LXApplication.getInstance().getPID())) {
                        Log.i(Tag, "开始删除数据");
                        deleteThread = new Thread(deleteWatchSport);
                        deleteThread.start();
                        deleteThread = new Thread(deleteWatchHeart);
                        deleteThread.start();
                        deleteThread = new Thread(deleteWatchSleep);
                        deleteThread.start();
                        SharedPreferences.Editor editor = mSettings.edit();
                        editor.putString("UserID", LXApplication.getInstance().getPID());
                        editor.commit();
                    }

                    Log.i(Tag, "重复执行：数据存储");
                    // Copies the latest blood-pressure and blood-sugar values from local storage
                    // into preferences on every pass that meets the conditions, whether or not the
                    // watch answers.
                    DataUse dataUse = new DataUse(WatchDataFlashService.this);
                    BloodP mBP = dataUse.get_newBP();
                    SharedPreferences.Editor editor = mSettings.edit();
                    BloodS mBS = dataUse.get_newBS();
                    editor.putFloat("new_Numerical", mBS.getNumerical());
                    editor.putString("new_BStype", mBS.getTypeName());
                    editor.putInt("Systolic", mBP.high);
                    editor.putInt("Diastolic", mBP.low);
                    editor.commit();
                    // Starts a reader only when none is running, so overlapping 70 s passes don't
                    // send duplicate requests; a reader still in its reconnect chain also blocks a
                    // new one, because the chain reassigns readThread.
                    if (!readThread.isAlive()) {
                        readThread = new Thread(readWatchData);
                        readThread.start();
                    }
                }
                // Rescheduled at the end of every pass, whether or not the conditions held, giving
                // a 70 s period after the first run.
                handler_check.postDelayed(this, 1000 * 70);
            }
        };
        // First pass 10 s after the start command.
        handler_check.postDelayed(runnable_check, 10000);


        //每隔一小时校对一次手表时间
        Handler handler_sync_time = handler_loop;
        // Sends the phone's current date and time to the watch, with no check that the watch is
        // connected.
        Runnable runnable_sync_time = new Runnable() {
            @Override
            public void run() {

                //校准device时钟
                Log.i(Tag, "重复执行：在连接的情况下进行时间匹配");
                // Each Time_Stamps getter returns a string that is parsed to int, so year, month,
                // day, hour, minute and second go out as separate numbers.
                BluetoothSDK.setDeviceTime(resultCallBack, Integer.parseInt(Time_Stamps.getdate_y()),
                        Integer.parseInt(Time_Stamps.getdate_m()), Integer.parseInt(Time_Stamps.getdate_d()),
                        Integer.parseInt(Time_Stamps.getdate_hour()), Integer.parseInt(Time_Stamps.getdate_minite()),
                        Integer.parseInt(Time_Stamps.getdate_second()));
                handler_sync_time.postDelayed(this, 1000 * 60 * 60);
            }
        };


        // First sync after 200 s (200000 ms), then every 3600000 ms, one hour.
        handler_sync_time.postDelayed(runnable_sync_time, 200000);

        return mStartMode;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return mAllowRebind;
    }

    @Override
    public void onRebind(Intent intent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both loops before unregistering; threads that have already started are not
        // stopped by this.
        handler_loop.removeCallbacksAndMessages(null);
        unRegisterComponet();
    }

    //注册EventBus
    public void registerComponent() {
        // Registering makes EventBus deliver posted Intent objects to onEventMainThread; it is
        // paired with unRegisterComponet in onDestroy.
        EventBus.getDefault().register(this);
    }

    //ungister
    public void unRegisterComponet() {
        EventBus.getDefault().unregister(this);
    }

    /** 收到数据更新消息时读取手表数据 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent event) {
        // Every Intent posted to EventBus reaches this subscriber, so the action is checked below.
        if (event == null) {
            return;
        }
        String action = event.getAction();

        if ("com.dorvolio.medical.health.update.device.data".equals(action)) {
            Log.i(Tag, "接收到EventBus消息，将执行数据读取部分");
            // Same single-reader guard as the periodic check.
            if (!readThread.isAlive()) {
                readThread = new Thread(readWatchData);
                readThread.start();
            }
        }

    }


    /** 上传上次上传时间之后的心率数据 */
    private void heart_post_for_jsonArray() {

        // Builds the heart-rate JSON batch, sets the counters for awaitHeartUpload and fires one
        // heart_post per record.
        DataUse dataUse = new DataUse(WatchDataFlashService.this);
        SharedPreferences mSettings = getSharedPreferences("watchDevice", MODE_PRIVATE);
        JSONArray heart_data_array = new JSONArray();
        Long temp_beforePosttime = mSettings.getLong("heart_post_time", 0);

        // 0, the default, means no confirmed upload yet, so every stored heart-rate record is
        // taken.
        if (temp_beforePosttime == 0) {
            heart_data_array = dataUse.HR_Json();

        } else {
            // The window is padded by 600 s on both sides. With the last confirmed upload at
            // 1,000,000 and now at 1,003,600, it runs from 999,400 to 1,004,200, so records near
            // the last upload are sent again rather than missed.
            Long temp_beforePosttime_ten = temp_beforePosttime - 600;
            Long temp_PostStartTime = System.currentTimeMillis() / 1000 + 600;
            heart_data_array = dataUse.HR_Json_for_time(temp_beforePosttime_ten, temp_PostStartTime);
        }
        // heart_post_flag_now is reset before the first post, so only this batch's confirmations
        // are counted against this batch's size.
        heart_post_flag = heart_data_array.length();
        heart_post_flag_now = 0;
        if (heart_post_flag > 0) {
            for (int i = 0; i < heart_post_flag; i++) {
                // If a record can't be read, temp stays null and heart_post is still called with
                // it, so the number of posts matches heart_post_flag.
                JSONObject temp = null;
                try {
                    temp = heart_data_array.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                heart_post(temp, 0);
            }

        }
    }


    /** 上传上次上传时间之后的运动数据 */
    private void sport_post_for_jsonArray() {
        // Sport twin of heart_post_for_jsonArray, using sport_post_time, SP_Json and
        // SP_Json_for_time with the same 600 s padding.
        DataUse dataUse = new DataUse(WatchDataFlashService.this);
        SharedPreferences mSettings = getSharedPreferences("watchDevice", MODE_PRIVATE);
        JSONArray sport_data_array = new JSONArray();
        Long temp_beforePosttime = mSettings.getLong("sport_post_time", 0);
        if (temp_beforePosttime == 0) {
            sport_data_array = dataUse.SP_Json();

        } else {
            Long temp_beforePosttime_ten = temp_beforePosttime - 600;
            Long temp_PostStartTime = System.currentTimeMillis() / 1000 + 600;
            sport_data_array = dataUse.SP_Json_for_time(temp_beforePosttime_ten, temp_PostStartTime);
        }
        // Sets the sport counters before any post, for awaitSportUpload to compare.
        sport_post_flag = sport_data_array.length();
        sport_post_flag_now = 0;
        if (sport_post_flag > 0) {
            for (int i = 0; i < sport_post_flag; i++) {
                JSONObject temp = null;
                try {
                    temp = sport_data_array.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sport_post(temp, 0);
            }


        }
    }

    private void sleep_post_for_jsonArray() {
        DataUse dataUse = new DataUse(WatchDataFlashService.this);
        SharedPreferences mSettings = getSharedPreferences("watchDevice", MODE_PRIVATE);
        JSONArray sleep_data_array = new JSONArray();
        Long temp_beforePosttime = mSettings.getLong("sleep_post_time", 0);
        int flag = sleep_data_array.length();
        if (flag > 0) {
            for (int i = 0; i < flag; i++) {
                JSONObject temp = null;
                try {
                    temp = sleep_data_array.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sleep_post(temp, 0);
            }
            SharedPreferences.Editor editor = mSettings.edit();

            editor.commit();

        }
    }

    /**
     * Sends one record. On ErrorCode 0 it counts a confirmation; on 7789, 303 or 9999 it resends
     * the same object with i+1 while i is below 3, so one record gets at most four sends. Any
     * other code is dropped without counting.
     */
    private void heart_post(JSONObject jsonObject, final int i) {
        HealthDeviceHandler.HeartPost(jsonObject, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject responseObject = null;
                try {
                    responseObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable reply returns without counting or retrying.
                    return;
                }
                // optInt yields 0 when ErrorCode is missing or not numeric, so such a reply counts
                // as a success.
                if (responseObject.optInt("ErrorCode") == 0) {
                    Log.i(Tag, "心率发送成功-----post返回" + response);
                    Log.i(Tag, "心率发送结束时间："+Time_Stamps.getdate_h_m_s());
                    // Read by awaitHeartUpload, which stops waiting once this reaches
                    // heart_post_flag.
                    heart_post_flag_now++;
                } else if (responseObject.optInt("ErrorCode") == 7789 || responseObject.optInt("ErrorCode") == 303 || responseObject.optInt("ErrorCode") == 9999) {
                    // 重发原数据，最多3次
                    if (i < 3)
                        heart_post(jsonObject, i + 1);

                }

            }

            @Override
            public void onFaileure(int statusCode, Exception e) {
                // Transport failures are only logged, with no retry and no count, so
                // awaitHeartUpload times out and heart_post_time is not updated.
                Log.i(Tag, "心率发送失败，错误码：" + statusCode);

            }
        });
    }

    /**
     * Same reply handling as heart_post, counting into sport_post_flag_now.
     */
    private void sport_post(JSONObject jsonObject, final int i) {
        HealthDeviceHandler.SportPost(jsonObject, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject responseObject = null;
                try {
                    responseObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (responseObject.optInt("ErrorCode") == 0) {
                    Log.i(Tag, "运动发送成功-----post返回" + response);
                    Log.i(Tag, "运动发送结束时间："+Time_Stamps.getdate_h_m_s());
                    sport_post_flag_now++;
                } else if (responseObject.optInt("ErrorCode") == 7789 || responseObject.optInt("ErrorCode") == 303 || responseObject.optInt("ErrorCode") == 9999) {
                    // i starts at 0, so retries run with i = 1, 2 and 3 and stop there.
                    if (i < 3)
                        sport_post(jsonObject, i + 1);

                }
            }

            @Override
            public void onFaileure(int statusCode, Exception e) {
                // Logged only; awaitSportUpload then times out without storing sport_post_time.
                Log.i(Tag, "运动发送失败，错误码：" + statusCode);

            }
        });
    }

    /**
     * Same reply and retry handling without a counter; a success is only logged.
     */
    private void sleep_post(JSONObject jsonObject, final int i) {
        HealthDeviceHandler.SleepPost(jsonObject, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject responseObject = null;
                try {
                    responseObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // No counter is advanced here, since sleep uploads have no wait thread.
                if (responseObject.optInt("ErrorCode") == 0) {
                    Log.i(Tag, "睡眠发送成功-----post返回" + response);
                    Log.i(Tag, "睡眠发送结束时间："+Time_Stamps.getdate_h_m_s());
                } else if (responseObject.optInt("ErrorCode") == 7789 || responseObject.optInt("ErrorCode") == 303 || responseObject.optInt("ErrorCode") == 9999) {
                    if (i < 3)
                        sleep_post(jsonObject, i + 1);

                }
            }

            @Override
            public void onFaileure(int statusCode, Exception e) {
                Log.i(Tag, "睡眠发送失败，错误码：" + statusCode);

            }
        });
    }


    /**
     * Returns true at the first network whose state is CONNECTED, logging each network's index,
     * state and type name along the way; returns false when the manager is unavailable or none is
     * connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            return false;
        } else {
            // Checks every network the manager reports, not only the active one.
            NetworkInfo[] mNetworkInfo = mConnectivityManager.getAllNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.length > 0) {
                for (int i = 0; i < mNetworkInfo.length; i++) {
                    Log.i(Tag, i + "===状态===" + mNetworkInfo[i].getState());
                    Log.i(Tag, i + "===类型===" + mNetworkInfo[i].getTypeName());
                    if (mNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;

                }
            }
        }
        return false;
    }


    /**
     * Tests reachability by running a shell ping with three packets; exit code 0 means replies
     * came back.
     */
    public boolean isNetworkOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("ping -c 3 www.baidu.com");
            // waitFor blocks the calling thread until ping exits.
            int exitValue = ipProcess.waitFor();
            Log.i("Avalible", "Process:" + exitValue);
            return (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached when starting or waiting for the process throws; both cases count as offline.
        return false;
    }
}
