package com.dorvolio.medical.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.model.UserDorvolioInfo;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.bluetooth_ble.BLETimesUtils;
import com.dorvolio.medical.health.bluetooth_ble.gls.GlucoseManager;
import com.dorvolio.medical.health.login.LoginHandler;
import com.dorvolio.medical.health.server.HealthServerStub;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** Starts the server stand-in for a test, points plain HTTP at it, and drives the app's screens. */
public abstract class AppTestSupport {

    @Before
    public void startServer() throws Exception {
        int port = HealthServerStub.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        phoneWithBluetoothLe();
    }

    /** Each test is a new app process: the glucometer's manager and the scans' times, kept for the process, start anew. */
    @Before
    public void newProcess() throws Exception {
        BLETimesUtils.getInstance().getList().clear();
        Field manager = GlucoseManager.class.getDeclaredField("managerInstance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** The phone that hosts the app has Bluetooth LE, switched on. */
    public static void phoneWithBluetoothLe() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Brings a device advertising the name into the range of the phone's Bluetooth: LE scans find it, and each gatt the
     * phone opens to it is handed to its stand-in on the main looper.
     */
    public static BluetoothDevice inRange(String name, String mac, BiConsumer<BluetoothDevice, BluetoothGatt> attach) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(
                gatt -> new Handler(Looper.getMainLooper()).post(() -> attach.accept(device, gatt)));
        byte[] text = name.getBytes();
        byte[] advert = new byte[text.length + 2];
        advert[0] = (byte) (text.length + 1);
        advert[1] = ScanRecord.DATA_TYPE_LOCAL_NAME_COMPLETE;
        System.arraycopy(text, 0, advert, 2, text.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(advert), -60, 0L));
        return device;
    }

    @After
    public void stopServer() {
        HealthServerStub.stop();
    }

    /** Logs a new user in as LoginActivity does: the server's reply becomes the app's account. */
    protected static void loginAs(String tel, String pwd, String name) throws Exception {
        HealthServerStub.seedUser(tel, pwd, name, "110101199003071233");
        String reply = replyTo(callback -> LoginHandler.getLogin(tel, pwd, callback));
        LXApplication.getInstance().updateUserDorvolioInfo(new UserDorvolioInfo(new JSONObject(reply).getJSONObject("Data")));
    }

    /** Sends the request through the app's own handler and waits for the server's reply ("" when it fails). */
    protected static String replyTo(Consumer<HttpUrlConnectionUtil.StringCallback> request) throws Exception {
        final String[] reply = new String[1];
        request.accept(new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void onFaileure(int code, Exception e) {
                reply[0] = "";
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Runs the main looper until the condition holds (replies come back on it from the HTTP threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Starts the app at its launcher screen, as Android does. */
    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void tapText(Activity screen, String text) {
        tapText(screen.getWindow().getDecorView(), text);
    }

    /** Taps the shown text, as a finger would: scrolled into sight, then a touch down and up at its place. */
    protected static void tapText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        tapAt(found);
    }

    /** A touch down and up in the middle of the view, scrolled into sight, as a finger would. */
    protected static void tapAt(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // a list's item click comes after the pressed state
    }

    /** Whether the chart in the space shows a point of the color (the newest reading is drawn as a filled circle). */
    protected static boolean drawn(View space, int color) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View chart = ((ViewGroup) space).getChildAt(0);
        if (chart == null || chart.getWidth() == 0 || chart.getHeight() == 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            if (pixel == color) {
                return true;
            }
        }
        return false;
    }

    /** Whether a shown view under root reads the text. */
    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** A plain one-colour picture, as a JPEG file's bytes. */
    protected static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the activity the given one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
