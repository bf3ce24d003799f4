/*
 * Sets up everything the first screen might ask for before any activity exists. That means the
 * proxy properties aimed at HealthServerStub, Bluetooth LE, permissions, four in-range devices
 * with readings, a shop order, three banners and an article. It then finds the launcher through
 * the package manager instead of naming it, and idles the main looper repeatedly so HTTP replies
 * and Bluetooth callbacks land before the screen is read. The server is stopped in finally, so a
 * failing step still releases it.
 */
package com.dorvolio.medical.health;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.medical.health.bluetooth_ble.bpm.StandInCuff;
import com.dorvolio.medical.health.bluetooth_ble.gls.StandInGlucometer;
import com.dorvolio.medical.health.server.HealthDevices;
import com.dorvolio.medical.health.server.HealthServerStub;
import com.valbelia.bluetooth.StandInKctWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

import cn.selnorex.bluetooth.StandInWatch;

/**
 * The README's start command: starts the app as Android does, under Robolectric (the Application named in the
 * manifest, then the launcher activity), with the server stand-in running and a blood-pressure cuff, a glucometer and
 * the two smart watches in Bluetooth range (location allowed, an unbound meter order at the shop); prints the visible
 * texts of the screen it shows and saves a PNG of it in target/start.png. Not picked up by a plain `mvn test` (its name
 * ends in App).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port returned, not the 0 passed in, is the one the proxy properties must name.
        int port = HealthServerStub.start(0);
        // These JVM proxy properties send plain http requests made through java.net to 127.0.0.1.
        // The app's server addresses therefore reach HealthServerStub unchanged. They do not cover
        // https.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        AppTestSupport.phoneWithBluetoothLe();
        // Permissions are granted before launch, so checks made while the first screen starts find
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        StandInCuff.inRange("Yuwell BP-YE680A", "C0:26:DA:00:12:34").reading(128, 82, 75);
        StandInGlucometer.inRange("Yuwell Glucose", "C0:26:DA:00:56:78").reading(62);
        Calendar time = Calendar.getInstance();
        // The KCT watch's steps and heart rate are stamped one hour before now.
        time.add(Calendar.HOUR_OF_DAY, -1);
        StandInKctWatch.inRange("RH 0101", "C0:11:22:33:44:55").step(time, 3200, 128).heart(time, 76);
        // StandInWatch takes times in epoch seconds, hence the division by 1000. Sleep entries are
        // 7, 5 and 1 hours back, heart rate 10 minutes back and sport 5 minutes back.
        long now = System.currentTimeMillis() / 1000;
        StandInWatch watch = StandInWatch.inRange("SW01", "A1:B2:C3:D4:E5:F6");
        watch.addHeartRate(now - 600, 72);
        watch.addSleep(now - 7 * 3600, 1);
        watch.addSleep(now - 5 * 3600, 2);
        watch.addSleep(now - 3600, 0);
        watch.addSport(now - 300, 1200, 50, 900, 15);
        HealthDevices.addOrder();
        // Each banner is a solid JPEG in its own colour, so the three can be told apart in the
        // saved picture.
        for (int color : new int[]{Color.rgb(63, 140, 255), Color.rgb(9, 198, 210), Color.rgb(239, 117, 102)}) {
            HealthServerStub.addBanner(AppTestSupport.jpeg(color));
        }
        HealthServerStub.setArticle("每天走一万步", "适量运动有助于控制血压和血糖，每天步行半小时以上。", AppTestSupport.jpeg(Color.rgb(14, 223, 186)));
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launch intent comes from the manifest's launcher entry, and Class.forName turns
            // its component name into the class to build.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Twenty rounds of a 100 ms sleep plus an idle, about two seconds, give the HTTP
            // threads time to post their replies back to the main looper.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View screen = activity.getWindow().getDecorView();
            System.out.println("Screen: " + launcher.getName());
            printTexts(screen);
            // The picture takes the decor view's laid-out size. Native graphics mode is what makes
            // draw produce real pixels for the PNG.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // The path is relative to the working directory, and FileOutputStream fails if the
            // target folder does not exist.
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start.png");
        } finally {
            HealthServerStub.stop();
        }
    }


    /**
     * Walks the tree depth first and skips a view and its whole subtree unless it is VISIBLE. It
     * prints each non-empty TextView text indented by two spaces, and buttons and edit fields
     * print too because they are TextViews.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
