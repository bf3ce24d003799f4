/*
 * Drives the watch screens against StandInWatch, which keeps the last payload sent under each
 * command byte and holds heart-rate, sleep and sport records for the app to read. bindByQrCode
 * binds the watch with a generated QR picture fed to CaptureActivity through its gallery pick. The
 * first test then checks the stored MAC and the payloads sent by binding and by the raise-to-wake,
 * heart-rate and sleep settings. The second test starts WatchDataFlashService by hand. It waits
 * until the watch is emptied, each kind of record is stored once locally and uploaded, and the
 * watch clock is set.
 */
package com.dorvolio.medical.health.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.StandInWatch;
import cn.selnorex.bluetoothsdk.app.BluetoothSDK;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.zxing.activity.CaptureActivity;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.server.HealthWatchSync;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The older smart watch bound by its QR code, its sleep, heart-rate and raise-to-wake settings, its background sync. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchSettingTest extends AppTestSupport {

    /**
     * Created anew for each test by watchInRange, so one test never reads payloads sent in
     * another.
     */
    private StandInWatch watch;

    @Before
    public void watchInRange() {
        BluetoothLeService.deviceSessions.clear(); // no session to a watch of an earlier test
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Put in range before any screen starts, with the name and address that the QR text below
        // carries.
        watch = StandInWatch.inRange("SW01", "A1:B2:C3:D4:E5:F6");
    }

    @Test
    public void bindsTheWatchByItsQrCodeAndSetsRaiseToWakeHeartRateMonitorAndTheSleepWindow() throws Exception {
        WatchSetting settings = bindByQrCode(startApp());
        // The address is stored with colons, although the QR text carries it without them.
        assertEquals("A1:B2:C3:D4:E5:F6", settings.getSharedPreferences("watchDevice", Context.MODE_PRIVATE).getString("deviceMAC", null));
        assertArrayEquals(new byte[]{2, 0, 0, 0, 0}, watch.last(0x5F)); // bind start by QR code
        assertArrayEquals(new byte[]{1}, watch.last(0x52));             // bind end

        tapText(settings, "其他设置");
        WatchOtherSetting other = follow(settings, WatchOtherSetting.class);
        tapText(other, "抬手亮屏");
        // Each setting reaches the watch later over the link, so the payload under 0x5A is polled
        // for.
        waitFor(() -> Arrays.equals(new byte[]{1, 14, 0}, watch.last(0x5A)));

        tapText(settings, "心率设置");
        WatchHeartSetting heart = follow(settings, WatchHeartSetting.class);
        tapText(heart, "心率监测");
        waitFor(() -> Arrays.equals(new byte[]{1, 18, 0}, watch.last(0x5A)));
        // A default of 1 makes a missing key fail; 0 is what the switch must store after this tap.
        assertEquals(0, heart.getSharedPreferences("watchDevice", Context.MODE_PRIVATE).getInt("heartrate_listening_checked", 1));

        tapText(settings, "睡眠设置");
        WatchSleepSet sleep = follow(settings, WatchSleepSet.class);
        tapText(sleep, "开始时间");
        choose("22点");
        tapText(sleep, "结束时间");
        choose("6点");
        // Both times are chosen before the check, and only then must command 0x32 carry them.
        waitFor(() -> Arrays.equals(new byte[]{0x7f, 22, 0, 6, 0}, watch.last(0x32)));
        tapText(sleep, "自动睡眠监测"); // off, then on again with the times chosen
        waitFor(() -> Arrays.equals(new byte[]{0, 0, 0, 24, 0}, watch.last(0x32)));
        tapText(sleep, "自动睡眠监测");
        // Switching on again must resend the chosen times, not the values from the switched-off
        // payload.
        waitFor(() -> Arrays.equals(new byte[]{0x7f, 22, 0, 6, 0}, watch.last(0x32)));
    }

    @Test
    public void syncsHeartRateSleepAndSportInTheBackgroundUploadsThemAndSetsTheWatchClock() throws Exception {
        // In seconds, the unit in which the records below are timed.
        long now = System.currentTimeMillis() / 1000;
        watch.addHeartRate(now - 600, 72);
        watch.addSleep(now - 7 * 3600, 1); // light, deep and awake two hours each, then up
        // The deep stretch runs from five to three hours ago, which the upload check below expects
        // as 120.
        watch.addSleep(now - 5 * 3600, 2);
        watch.addSleep(now - 3 * 3600, 3);
        watch.addSleep(now - 3600, 0);
        // Sport with 1200 steps; only the step count is checked.
        watch.addSport(now - 300, 1200, 50, 900, 15);
        loginAs("13700137160", "secret1", "钱十");
        MainActivity main = startApp();
        bindByQrCode(main);
        Intent started;
        // Skips earlier service starts until the sync service is reached; the loop relies on the
        // bind having started it.
        do {
            started = shadowOf(main).getNextStartedService();
        } while (!WatchDataFlashService.class.getName().equals(started.getComponent().getClassName()));
        // Robolectric only records startService, so the service is built and run here with the
        // intent the app sent.
        Robolectric.buildService(WatchDataFlashService.class, started).create().startCommand(0, 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // its first look at the watch
        // Read after login because the uploads are looked up per PID.
        final String pid = LXApplication.getInstance().getPID();
        // All of these must hold at once: the watch emptied, one row in each local table, and the
        // three uploads carrying the values added above.
        waitLong(() -> watch.isEmpty() && rows("HeartRateData") == 1 && rows("SportData") == 1 && rows("SleepData") == 1
                && uploaded("Sleep.cgi", pid, "deep").equals("120") && uploaded("PatientHeartRatePhone.cgi", pid, "avg").equals("72") && uploaded("Sport.cgi", pid, "step").equals("1200"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200)); // the clock is set a while after the start
        waitFor(() -> watch.last(0x01) != null);
        byte[] time = watch.last(0x01);
        Calendar today = Calendar.getInstance();
        // The year is sent in two bytes, the low byte at index 1 and the high byte at index 2.
        assertEquals(today.get(Calendar.YEAR), (time[1] & 0xFF) | (time[2] & 0xFF) << 8);
        // The watch's month is one-based, so it is compared with Calendar's zero-based MONTH plus
        // one.
        assertEquals(today.get(Calendar.MONTH) + 1, time[3]);
    }

    /** From the app's start: 手表设置, 手表绑定, the QR code picked from the gallery, confirmed, until the watch is bound. */
    private static WatchSetting bindByQrCode(MainActivity main) throws Exception {
        // 手表设置 is tapped on the main screen as it was started, with no tab change.
        tapText(main, "手表设置");
        WatchSetting settings = follow(main, WatchSetting.class);
        tapText(settings, "手表绑定");
        final WatchBind bind = follow(settings, WatchBind.class);
        tapText(bind, "绑定");
        // A first dialog must be confirmed before the scanner opens.
        tapText(dialog(), "确认");
        CaptureActivity scan = follow(bind, CaptureActivity.class);
        Intent gallery = shadowOf(scan).getNextStartedActivity();
        // The scanner opens the gallery, and the picture is supplied as the result of that pick.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Written into the scanner's cache directory; the text carries the watch's name and then
        // its address after a pipe.
        File picture = qrCode(new File(scan.getCacheDir(), "watch-qr.png"), "http://watch.example/bind?name=SW01|A1B2C3D4E5F6");
        shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Hands the scanner's result to the bind screen, as Android would when the scanner
        // finishes.
        shadowOf(bind).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        tapText(dialog(), "确认"); // 设备名：SW01
        // The next dialog is answered only after the SDK reports a connection.
        waitFor(BluetoothSDK::isConnected);
        tapText(dialog(), "是");   // 是否确认绑定设备？
        waitFor(() -> shows(bind.getWindow().getDecorView(), "已绑定设备 ：SW01"));
        return settings;
    }

    private static File qrCode(File file, String text) throws Exception {
        // A 240 by 240 matrix, copied one pixel per position into a bitmap of the same size.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Creates the cache directory in case it is not there yet, so the stream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 does not change what the decoder reads.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Scrolls the dialog's list to the item, as a finger would, and taps it. */
    private static void choose(String item) {
        // Only the latest dialog is searched, and it must be a support AlertDialog for the cast to
        // succeed.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i))) {
                // Scrolls to the item so its row is laid out for tapText; if items are equal, the
                // last match wins.
                list.setSelection(i);
            }
        }
        // Lets the list lay out after the scroll, before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        tapText(dialog(), item);
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static long rows(String table) {
        // Opens a new helper and connection for each count and closes it in finally, so repeated
        // polling leaves none open.
        SQLiteDatabase db = new DataHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    private static String uploaded(String name, String pid, String field) {
        List<Map<String, Object>> rows = HealthWatchSync.uploaded(name, pid);
        // Returns the empty string while nothing is uploaded, so the equals checks in the wait
        // stay false instead of throwing; otherwise returns the latest row's field.
        return rows.isEmpty() ? "" : String.valueOf(rows.get(rows.size() - 1).get(field));
    }

    /** waitFor over the service's own pauses (it waits some seconds between reading, deleting and uploading) */
    private static void waitLong(Callable<Boolean> condition) throws Exception {
        // Makes up to four waitFor attempts; the AssertionError from the fourth is rethrown.
        for (int i = 0; ; i++) {
            try {
                waitFor(condition);
                return;
            } catch (AssertionError e) {
                if (i == 3) {
                    throw e;
                }
            }
        }
    }
}
