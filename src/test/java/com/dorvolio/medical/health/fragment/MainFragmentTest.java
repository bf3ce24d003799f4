/*
 * Robolectric tests for the home tab, driving MainActivity through the tap, follow and waitFor
 * helpers from AppTestSupport after seeding HealthServerStub with banners, an article and a login.
 * Banner pages are told apart by drawing the view into a bitmap and sampling pixel colours. Each
 * sample first moves the main looper clock forward, so polling lets the banner turn by itself. The
 * contact test adds a number and then renames it, replaying pause and resume on the main screen
 * after each edit. It ends by checking the dial intent that the customer-service confirmation
 * sends.
 */
package com.dorvolio.medical.health.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.DeviceInfoActivity;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.common.pe.activity.HistoryInfoActivity;
import com.dorvolio.medical.health.common.plan.PlanHomeAct;
import com.dorvolio.medical.health.common.user.AddPhoneActivity;
import com.dorvolio.medical.health.common.user.EditPhoneActivity;
import com.dorvolio.medical.health.server.HealthServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home tab shows the seeded banner and article; the banner opens the hubs, the phone tiles keep contacts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainFragmentTest extends AppTestSupport {

    /**
     * Colours of the seeded banners, in the order the pages should appear; index i pairs with
     * opens[i] in the first test.
     */
    private static final int[] BANNERS = {Color.RED, Color.GREEN, Color.BLUE};

    @Test
    public void showsTheBannerAndArticleAndTheBannerOpensRecordsDevicesAndPlans() throws Exception {
        // Each banner is a solid-colour JPEG, so any sampled pixel identifies its page.
        for (int color : BANNERS) {
            HealthServerStub.addBanner(jpeg(color));
        }
        HealthServerStub.setArticle("每天走一万步", "适量运动有助于控制血压和血糖。", jpeg(Color.YELLOW));
        loginAs("13700137000", "secret1", "李四");
        final MainActivity main = startApp();
        final View article = main.findViewById(R.id.iv_day_image);
        // Both conditions are polled together because the title and the image may arrive at
        // different times.
        waitFor(() -> shows(main, "每天走一万步") && looksLike(article, Color.YELLOW));

        final View banner = main.findViewById(R.id.banner);
        // Page i must open opens[i], so this order has to match BANNERS.
        Class<?>[] opens = {HistoryInfoActivity.class, DeviceInfoActivity.class, PlanHomeAct.class};
        for (int i = 0; i < BANNERS.length; i++) {
            // A copy of the loop index, because a lambda can only capture an effectively final
            // variable.
            final int page = i;
            waitFor(() -> looksLike(banner, BANNERS[page])); // the banner turns to its next picture by itself
            tapAt(banner);
            // asSubclass narrows Class<?> to an Activity type and throws ClassCastException if an
            // entry is not one.
            follow(main, opens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void showsTheBannerWhenTheServerHasMoreThanItHolds() throws Exception {
        // All eight pages share one colour, so the check below passes on whichever page is
        // showing.
        for (int i = 0; i < 8; i++) {
            HealthServerStub.addBanner(jpeg(Color.MAGENTA));
        }
        loginAs("13700137002", "secret1", "赵六");
        final MainActivity main = startApp();
        final View banner = main.findViewById(R.id.banner);
        waitFor(() -> looksLike(banner, Color.MAGENTA));
    }

    @Test
    public void addsEditsAndCallsContactsFromThePhoneTiles() throws Exception {
        loginAs("13700137001", "secret1", "王五");
        MainActivity main = startApp();
        tapText(main, "新增号码");
        AddPhoneActivity add = follow(main, AddPhoneActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("女儿");
        ((EditText) add.findViewById(R.id.et_number)).setText("13912345678");
        tapText(add.findViewById(R.id.topbar), "保存");
        // Saving is expected to close the add screen right away.
        assertTrue(add.isFinishing());
        // The main screen stays alive while the add screen is open, so the return to it is
        // replayed by hand before reading its tiles.
        comeBack(main);
        // The saved number 13912345678 is shown with its middle four digits masked.
        assertTrue(shows(main, "139****5678"));

        tapText(main, "女儿");
        EditPhoneActivity edit = follow(main, EditPhoneActivity.class);
        // The edit screen opens prefilled with the full, unmasked number.
        assertEquals("13912345678", ((EditText) edit.findViewById(R.id.et_number)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("大女儿");
        tapText(edit.findViewById(R.id.topbar), "保存");
        comeBack(main);
        assertTrue(shows(main, "大女儿"));
        // This holds only if shows does not count the 女儿 inside 大女儿 as a match.
        assertFalse(shows(main, "女儿"));

        tapText(main, "客服");
        // The confirm button is looked up in the most recent dialog's window, not in the activity.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the service number as a tel: URI, with no call placed.
        assertEquals("tel:01000000000", dial.getDataString());
    }

    /** The user comes back to the main screen from the one a tap opened. */
    private static void comeBack(MainActivity main) {
        // Pause comes before resume, as when another screen had covered this one, so onResume runs
        // again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Runs the work that onResume posted to the main looper before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the activity's whole window through its decor view, using the View overload from
     * AppTestSupport.
     */
    private static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }



    /** After a tenth of a second, the view as the phone's display draws it shows the colour across its middle. */
    private static boolean looksLike(View view, int color) {
        // Each call moves the clock on 100 ms, so repeated calls from waitFor let the banner's own
        // timer turn the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The bitmap matches the view's laid-out size; a view not yet laid out has zero size, and
        // createBitmap rejects that.
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        // Samples three points on the middle row: near the left edge, at the centre and near the
        // right edge. For a 200-pixel width these are x = 1, 100 and 198.
        for (int x : new int[]{1, frame.getWidth() / 2, frame.getWidth() - 2}) {
            int pixel = frame.getPixel(x, frame.getHeight() / 2);
            // Each channel may differ by up to 16, which allows for JPEG error; red 240 against
            // 255 passes (15 apart), while 238 fails (17 apart).
            if (Math.abs(Color.red(pixel) - Color.red(color)) > 16 || Math.abs(Color.green(pixel) - Color.green(color)) > 16
                    || Math.abs(Color.blue(pixel) - Color.blue(color)) > 16) {
                return false;
            }
        }
        return true;
    }

}
