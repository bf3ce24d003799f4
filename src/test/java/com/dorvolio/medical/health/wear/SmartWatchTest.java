/*
 * Drives the KCT watch features under Robolectric with a StandInKctWatch placed in range before
 * each test and disconnected after it. bound runs the binding flow from the device screen and
 * returns that screen once the scan screen finishes. The tests then check the live data, the
 * server copies that HealthSmartWatch and HealthDevices expose, the settings requests the watch
 * records in its requests list, and the AGPS bytes it receives in flashData. The last test binds
 * no watch and checks that the phone's own step counter feeds both the step display and the
 * server. today builds the times at which the watch's records are set.
 */
package com.dorvolio.medical.health.wear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.DeviceInfoActivity;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.device.ChartView_for_Sleep_more;
import com.dorvolio.medical.health.device.WatchHeartDetail;
import com.dorvolio.medical.health.device.WatchSleepDetail;
import com.dorvolio.medical.health.device.WatchStepDetail;
import com.dorvolio.medical.health.patrol.Activity_Equipment_Data;
import com.dorvolio.medical.health.patrol.Activity_Equipment_List;
import com.dorvolio.medical.health.patrol.Activity_Equipment_Time;
import com.dorvolio.medical.health.server.HealthDevices;
import com.dorvolio.medical.health.server.HealthSmartWatch;
import com.dorvolio.medical.health.step.step.service.StepService;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.StandInKctWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

/** The KCT watch bound from the device screen, its data, its settings, AGPS, and the phone's steps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartWatchTest extends AppTestSupport {
    /**
     * Created anew before each test; tests read the requests it received and the data written to
     * its flash.
     */
    private StandInKctWatch watch;

    @Before
    public void watchInRange() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The name and address given here are the text bound later matches in the scan list.
        watch = StandInKctWatch.inRange("RH 0101", "C0:11:22:33:44:55");
    }

    @After
    public void unbind() {
        // The connection manager is reached through getInstance, so disconnecting here keeps one
        // test's binding from carrying into the next.
        KCTBluetoothManager.getInstance().disConnect_a2d();
    }

    private static Calendar today(int dayOffset, int hour, int minute) {
        // The time is shifted by whole days and set to the given hour and minute with seconds
        // zeroed: today(-1, 23, 0) is yesterday at 23:00:00.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, dayOffset);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        return time;
    }

    /** From the home tab: 健康设备, 连接, 绑定穿戴手表, the watch in the scan list; back on the device screen once bound. */
    private static DeviceInfoActivity bound(MainActivity main) throws Exception {
        tapText(main, "健康设备");
        DeviceInfoActivity device = follow(main, DeviceInfoActivity.class);
        tapText(device, "连接");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绑定穿戴手表");
        DeviceScanActivity scan = follow(device, DeviceScanActivity.class);
        // Scan rows show the name and the address on two lines, so the row is matched by both.
        waitFor(() -> shows(scan.getWindow().getDecorView(), "RH 0101\nC0:11:22:33:44:55"));
        tapText(scan, "RH 0101\nC0:11:22:33:44:55");
        // Binding takes looper time, so each check lets 100 ms pass until the scan screen
        // finishes.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return scan.isFinishing();
        });
        return device;
    }

    @Test
    public void bindsTheWatchShowsItsLiveDataAndUploadsItsHistoryForTheCharts() throws Exception {
        // Today has one step record and three heart readings, at 00:10, 00:20 and 00:30; the last,
        // 76, is the live value awaited on the device screen.
        watch.step(today(0, 0, 20), 3200, 128).heart(today(0, 0, 10), 90).heart(today(0, 0, 20), 80).heart(today(0, 0, 30), 76);
        watch.step(today(-1, 0, 40), 1500, 60).step(today(-1, 1, 10), 4020, 160); // yesterday's hours are all past
        // The sleep entries run from 23:00 yesterday to 06:30 today, a span of 7 h 30 min, which
        // is the 7h30m awaited on the sleep screen.
        watch.sleep(today(-1, 23, 0), 1).sleep(today(0, 1, 0), 2).sleep(today(0, 5, 0), 1).sleep(today(0, 6, 30), 0);
        loginAs("13700137200", "secret1", "孙八");
        MainActivity main = startApp();
        DeviceInfoActivity device = bound(main);
        waitFor(() -> shows(device.getWindow().getDecorView(), "穿戴设备已连接") && shows(device.getWindow().getDecorView(), "76bpm"));
        // the day's steps come back from the server once the watch's history is uploaded
        waitFor(() -> "0时51分".contentEquals(((TextView) device.findViewById(R.id.alltime)).getText())
                && "128".contentEquals(((TextView) device.findViewById(R.id.WHkaluliNumber)).getText()));
        assertEquals("2.24km", ((TextView) device.findViewById(R.id.distence)).getText().toString()); // 3200 steps of 0.7 m

        // the heart screen shows what the server holds when it opens: the day's three readings, once uploaded
        waitFor(() -> HealthSmartWatch.hearts(LXApplication.getInstance().getPID()).size() == 3);
        tapText(device, "心率");
        WatchHeartDetail hearts = follow(device, WatchHeartDetail.class);
        RecyclerView heartRows = hearts.findViewById(R.id.recy_list);
        // The listed readings must number exactly three.
        waitFor(() -> heartRows.getChildCount() == 3 && shows(heartRows, "80 次/分")); // every reading of the day listed

        tapText(device, "计步");
        WatchStepDetail steps = follow(device, WatchStepDetail.class);
        waitFor(() -> ((ViewGroup) steps.findViewById(R.id.space_for_chart)).getChildCount() > 0); // today's chart first: a later reply replaces the shown one
        tapText(steps, "<"); // yesterday's day chart: the second recorded hour is the steps walked since the first
        waitFor(() -> {
            View chart = ((ViewGroup) steps.findViewById(R.id.space_for_chart)).getChildAt(0);
            // The chart's private value map is read by hour key; the record at 01:10 falls in the
            // 01:00:00 hour.
            return chart != null && Integer.valueOf(4020).equals(((Map<?, ?>) ReflectionHelpers.getField(chart, "value")).get("01:00:00"));
        });
        tapText(steps, "月");
        // The month view is checked by the step colour appearing in the chart.
        waitFor(() -> drawn(steps.findViewById(R.id.space_for_chart), Color.parseColor("#31AAE5")));
        tapText(device, "睡眠");
        WatchSleepDetail sleep = follow(device, WatchSleepDetail.class);
        waitFor(() -> shows(sleep.getWindow().getDecorView(), "7h30m"));
        tapText(sleep, "月"); // the month's nights, asked for by year and month
        // The sleep month view must replace the day chart with a ChartView_for_Sleep_more.
        waitFor(() -> ((ViewGroup) sleep.findViewById(R.id.space_for_chart)).getChildAt(0) instanceof ChartView_for_Sleep_more);

        tapText(device, "连接");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解绑穿戴手表");
        // Unbinding from the same dialog returns the device screen to its unconnected text.
        waitFor(() -> shows(device.getWindow().getDecorView(), "您当前未连接设备"));
    }

    @Test
    public void myDevicesSetsTheHeartRateIntervalRaiseToLightFindsAndUnbindsTheWatch() throws Exception {
        loginAs("13700137201", "secret1", "周九");
        MainActivity main = startApp();
        bound(main);
        tapText(main, "我的");
        tapText(main, "我的设备");
        Activity_Equipment_List list = follow(main, Activity_Equipment_List.class);
        waitFor(() -> shows(list.getWindow().getDecorView(), "RH 0101"));
        tapText(list, "RH 0101");
        Activity_Equipment_Data data = follow(list, Activity_Equipment_Data.class);
        // The details screen shows the interval as 10分钟 before it is changed.
        waitFor(() -> shows(data.getWindow().getDecorView(), "10分钟"));

        tapText(data, "心率监测");
        Activity_Equipment_Time time = follow(data, Activity_Equipment_Time.class);
        NumberPicker picker = (NumberPicker) ((ViewGroup) time.findViewById(R.id.pickString)).getChildAt(0);
        int[] at = new int[2]; // a touch on the row under 10min turns the wheel to 30min
        picker.getLocationInWindow(at);
        // The touch point is the picker's horizontal centre at five sixths of its height, inside
        // its lowest third.
        float x = at[0] + picker.getWidth() / 2f, y = at[1] + picker.getHeight() * 5 / 6f;
        // Down and up at the same point, 10 ms apart, make a tap rather than a drag.
        picker.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        View window = picker.getRootView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Sixty frames of 16 ms give the wheel about one second to settle.
        for (int frame = 0; frame < 60; frame++) { // the wheel turns as the screen draws it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new Canvas(screen));
        }
        tapText(time, "保存");
        // The last request received is checked by its first byte before the whole request is
        // compared.
        waitFor(() -> watch.requests.get(watch.requests.size() - 1)[0] == 0x09);
        assertArrayEquals(new byte[]{0x09, (byte) 0x92, 0, 6, 1, 0, 0, 23, 59, 30}, watch.requests.get(watch.requests.size() - 1));
        String pid = LXApplication.getInstance().getPID();
        // The server's copy of the setting must then read 30.
        waitFor(() -> "30".equals(String.valueOf(HealthDevices.watchSetting(pid, "C0:11:22:33:44:55").get("HeartRateInterval"))));

        tapAt(data.findViewById(R.id.switchbutton)); // 抬手亮屏
        // The switch must both send a request to the watch and store IsLiftLight as 1 on the
        // server.
        waitFor(() -> watch.requests.get(watch.requests.size() - 1)[0] == 0x04
                && "1".equals(String.valueOf(HealthDevices.watchSetting(pid, "C0:11:22:33:44:55").get("IsLiftLight"))));
        tapText(data, "查找设备");
        waitFor(() -> watch.requests.get(watch.requests.size() - 1)[0] == 0x05);
        tapText(data, "解除绑定");
        // The connect state is read at once, right after the tap.
        assertEquals(0, KCTBluetoothManager.getInstance().getConnectState());
        // Unbinding removes the server's settings for this address.
        waitFor(() -> HealthDevices.watchSetting(pid, "C0:11:22:33:44:55") == null);
        tapText(main, "我的设备");
        Activity_Equipment_List again = follow(main, Activity_Equipment_List.class);
        // An absence cannot simply be awaited, since it would already hold before the list reply
        // arrives, so a second of looper time passes before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shows(again.getWindow().getDecorView(), "RH 0101"));
    }

    @Test
    public void writesDownloadedAgpsDataToTheWatch() throws Exception {
        // A 1000-byte pattern of i*13 cut down to a byte, so a reordered, missing or repeated
        // chunk changes the bytes the watch receives.
        byte[] epo = new byte[1000];
        for (int i = 0; i < epo.length; i++) {
            epo[i] = (byte) (i * 13);
        }
        // The server is given these bytes as the AGPS data.
        HealthSmartWatch.setAgpsData(epo);
        loginAs("13700137202", "secret1", "吴十");
        MainActivity main = startApp();
        bound(main);
        tapText(main, "手表AGPS");
        PushAGPSDataActivity agps = follow(main, PushAGPSDataActivity.class);
        tapText(agps, "获取AGPS数据版本");
        TextView message = agps.findViewById(R.id.message);
        // The version is read from the watch first, and its message must report version 0.
        waitFor(() -> message.getText().toString().contains("AGPS data version: 0"));
        tapText(agps, "写入AGPS数据");
        // download is chosen in the dialog that 写入AGPS数据 opens.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "download");
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return message.getText().toString().contains("AGPS 写入完成");
        });
        // Everything the watch received in its flash must equal the served bytes exactly.
        assertArrayEquals(epo, watch.flashData.toByteArray());
    }

    @Test
    public void countsThePhonesStepsWhenNoWatchIsBound() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // A step-counter sensor is added so the phone has one to count with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        loginAs("13700137203", "secret1", "郑一");
        MainActivity main = startApp();
        tapText(main, "健康设备");
        DeviceInfoActivity device = follow(main, DeviceInfoActivity.class);
        Intent started;
        do { // Robolectric only records the services the app starts: start the step counter as Android would
            // Services started before StepService are skipped until its intent is found.
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!StepService.class.getName().equals(started.getComponent().getClassName()));
        // The service is created and started with the intent the app used.
        Robolectric.buildService(StepService.class, started).create().startCommand(0, 1);
        // The step counter reports a running total, so readings of 5000 then 5042 mean 42 steps
        // counted since the first.
        for (int counted : new int[]{5000, 5042}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)).setValues(new float[]{counted}).build());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The private current field of the step view is read, with 0.5 allowed for float rounding.
        assertEquals(42f, (float) ReflectionHelpers.getField(device.findViewById(R.id.current_step), "current"), 0.5f);
        // The same 42 must reach the server as the TotalStep of a phone-step upload.
        waitFor(() -> HealthSmartWatch.phoneSteps(LXApplication.getInstance().getPID()).stream()
                .anyMatch(upload -> ((Number) upload.get("TotalStep")).intValue() == 42));
    }
}
