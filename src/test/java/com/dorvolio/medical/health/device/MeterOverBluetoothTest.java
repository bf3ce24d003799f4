/*
 * Drives the blood-pressure and glucose screens under Robolectric with meters placed in range
 * through StandInCuff and StandInGlucometer, each given a reading before the app starts. Each test
 * logs in, and most first enrol a face through enrolledUser. meter opens the chosen screen from
 * 健康设备, measuring waits while looper time passes, and FaceIdTest.faceScreen shows a face whose
 * colour decides whom it matches. Results are then checked on screen, in the screen opened a
 * second time, and on the server through HealthDevices and sugars. entersByHandAndGoesBack checks
 * that leaving the manual entry brings up no new dialog.
 */
package com.dorvolio.medical.health.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.DeviceInfoActivity;
import com.dorvolio.medical.health.activity.InfoDetailActivity;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.bluetooth_ble.bpm.StandInCuff;
import com.dorvolio.medical.health.bluetooth_ble.gls.StandInGlucometer;
import com.dorvolio.medical.health.common.checkbody.InputActivity;
import com.dorvolio.medical.health.face.FaceIdTest;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.patrol.Activity_Equipment_List;
import com.dorvolio.medical.health.server.HealthDevices;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** Blood pressure and glucose measured by the meters over Bluetooth: scan, connect, the reading, the owner's face, saved and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeterOverBluetoothTest extends AppTestSupport {

    @Before
    public void allowLocation() {
        // Granted before each test so the app finds location, camera and storage already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void measuresBloodPressureWithTheCuffBindsItAndSavesItForTheFace() throws Exception {
        // The cuff is placed in range with its name and address and a reading of 128, 82 and 75,
        // timed at the start of today.
        StandInCuff.inRange("Yuwell BP-YE680A", "C0:26:DA:00:12:34").reading(128, 82, 75, startOfToday());
        // An order is created before measuring; after the reading, the server must hold the cuff's
        // address for it.
        String order = HealthDevices.addOrder();
        MainActivity main = enrolledUser("13700137100", "王五");
        final BPDetail bp = (BPDetail) meter(main, "血压", BPDetail.class);
        // Measuring is done once the systolic value from the cuff reaches the screen.
        measuring(() -> "128".contentEquals(((TextView) bp.findViewById(R.id.tvSystolic)).getText()));
        assertEquals("C0:26:DA:00:12:34", HealthDevices.goodMac(order));

        // Red is the colour enrolled in enrolledUser, so this face matches the logged-in user.
        FaceIdTest.faceScreen(bp, Color.RED);
        waitFor(() -> "人脸识别成功，数据已存到您的账号下".equals(ShadowToast.getTextOfLatestToast()));
        // Once the reading is saved, the chart must be drawn in the blood-pressure colour.
        waitFor(() -> drawn(bp.findViewById(R.id.space_for_chart), Color.parseColor("#F25C5C")));
        entersByHandAndGoesBack(bp, bp.getWindow().getDecorView());
        final BPDetail again = (BPDetail) meter(main, "血压", BPDetail.class);
        // A newly opened screen loads the history, where the saved reading appears as
        // systolic/diastolic.
        waitFor(() -> shows(again.getWindow().getDecorView(), "128/82"));
        // The time shown is the meter's own time, not the sending time: on 5 March it reads 03-05
        // 00:00.
        assertTrue(shows(again.getWindow().getDecorView(), String.format("%1$tm-%1$td 00:00", startOfToday())));

        tapText(main, "我的");
        tapText(main, "我的设备");
        final Activity_Equipment_List devices = follow(main, Activity_Equipment_List.class);
        // Measuring also binds the cuff, so it is listed by name among the user's devices.
        waitFor(() -> shows(devices.getWindow().getDecorView(), "Yuwell BP-YE680A"));
    }

    @Test
    public void measuresGlucoseWithTheMeterForTheChosenMeal() throws Exception {
        // The glucometer's reading of 62 is expected on screen as 6.20 and later in the history as
        // 6.2mmol/L.
        StandInGlucometer.inRange("Yuwell Glucose", "C0:26:DA:00:56:78").reading(62, startOfToday());
        MainActivity main = enrolledUser("13700137101", "赵六");
        final BSDetail bs = (BSDetail) meter(main, "血糖", BSDetail.class);
        // The measurement ends with a dialog asking for the meal, and 早餐后 is then tapped in it.
        measuring(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("6.20", ((TextView) bs.findViewById(R.id.WXT_number)).getText().toString());
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "早餐后");

        FaceIdTest.faceScreen(bs, Color.RED);
        waitFor(() -> drawn(bs.findViewById(R.id.space_for_chart), Color.parseColor("#D59E32")));
        entersByHandAndGoesBack(bs, bs.findViewById(R.id.all_topbar));
        final BSDetail again = (BSDetail) meter(main, "血糖", BSDetail.class);
        waitFor(() -> shows(again.getWindow().getDecorView(), "6.2mmol/L")
                && shows(again.getWindow().getDecorView(), "早餐后"));
        assertTrue(shows(again.getWindow().getDecorView(), String.format("%1$tm-%1$td 00:00", startOfToday())));
        // Exactly one reading is listed, so leaving the manual entry did not add a second one.
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recy_list)).getAdapter().getItemCount());
    }

    @Test
    public void savesTheGlucoseReadingUnderThePersonWhoseFaceItIs() throws Exception {
        StandInGlucometer.inRange("Yuwell Glucose", "C0:26:DA:00:56:78").reading(62);
        // 孙九 enrols a red face and 周十 then logs in, so the red face shown next belongs to someone
        // other than the logged-in user.
        enrolledUser("13700137103", "孙九");
        String sun = LXApplication.getInstance().getPID();
        loginAs("13700137104", "secret1", "周十");
        final BSDetail bs = (BSDetail) meter(startApp(), "血糖", BSDetail.class);
        measuring(() -> ShadowDialog.getLatestDialog() != null);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "随机");

        FaceIdTest.faceScreen(bs, Color.RED);
        // A confirmation dialog appears because the face is not the logged-in user's; answering 是
        // saves the reading for the face's owner.
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // The reading lands under 孙九's PID, and none lands under 周十's.
        waitFor(() -> sugars(sun) == 1);
        assertEquals(0, sugars(LXApplication.getInstance().getPID()));
    }

    /** A reading's time that the meter kept since the start of the day, not the time it is sent. */
    private static Calendar startOfToday() {
        // Only the hour and minute are set to zero, so the current seconds and milliseconds
        // remain; the tests compare only the formatted month, day, hour and minute.
        Calendar measured = Calendar.getInstance();
        measured.set(Calendar.HOUR_OF_DAY, 0);
        measured.set(Calendar.MINUTE, 0);
        return measured;
    }

    /** How many glucose readings the server holds for the person. */
    private static int sugars(String pid) throws Exception {
        // Counts the entries of the reply's Data array.
        return new JSONObject(replyTo(callback -> HttpHandler.getSugarHistoryList(pid, callback))).getJSONArray("Data").length();
    }

    @Test
    public void saysSoWhenNoMeterIsInRange() throws Exception {
        loginAs("13700137102", "secret1", "钱七");
        MainActivity main = startApp();
        // No meter was put in range for this test, so the scan has nothing to find.
        BPDetail bp = (BPDetail) meter(main, "血压", BPDetail.class);
        // A full minute of main-looper time passes before the status text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("请打开设备...", ((TextView) bp.findViewById(R.id.tv_statue)).getText().toString());
        tapText(bp, "没有找到设备？");
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "没有找到要添加的设备"));
    }

    /** A user logged in whose face the app has enrolled from the profile. */
    private static MainActivity enrolledUser(String tel, String name) throws Exception {
        loginAs(tel, "secret1", name);
        MainActivity main = startApp();
        tapText(main, "我的");
        // The profile is opened by tapping the user's name on the 我的 tab.
        tapText(main, name);
        InfoDetailActivity profile = follow(main, InfoDetailActivity.class);
        tapText(profile, "人脸录入");
        // Red is the face colour every enrolment here uses.
        FaceIdTest.faceScreen(profile, Color.RED);
        // Returns to the home tab so that meter can tap 健康设备 from there.
        tapText(main, "首页");
        return main;
    }

    /** Opens the entry by hand and goes back: the reading saved for the face is not saved again under the user. */
    private static void entersByHandAndGoesBack(Activity meter, View bar) {
        // The dialog showing before the manual entry opens is kept so it can be compared after
        // returning.
        Dialog shown = ShadowDialog.getLatestDialog();
        tapText(bar, "手动输入");
        // The intent is peeked rather than taken, so the same intent can be handed to
        // receiveResult after follow has started the entry screen.
        Intent request = shadowOf(meter).peekNextStartedActivity();
        InputActivity input = follow(meter, InputActivity.class);
        input.onBackPressed();
        // Whatever result the back press left on the entry screen is delivered to the meter
        // screen, as Android does on return.
        shadowOf(meter).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // The same dialog is still the latest, so returning from the entry brought up no new one.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /** Waits while the meter connects and measures: its link takes the phone's time, not only the looper's turns. */
    private static void measuring(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each check first lets 100 ms of looper time pass, so delayed steps of the connection
            // and measurement run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }


    private static Activity meter(MainActivity main, String tile, Class<? extends Activity> screen) {
        // Starts from MainActivity's home tab, where the 健康设备 tile is tapped.
        tapText(main, "健康设备");
        DeviceInfoActivity devices = follow(main, DeviceInfoActivity.class);
        tapText(devices, tile);
        return follow(devices, screen);
    }
}
