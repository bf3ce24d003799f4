/*
 * Logs in through LoginActivity with a user seeded in HealthServerStub, reached by tapping a
 * Me-tab feature while still a guest. The helpers open the screen, fill both fields and tap 登录,
 * and the tests read the login state from LXApplication. A good password must finish the screen
 * and start MainActivity. A malformed phone is refused by toast and a wrong password by an alert;
 * both leave the user logged out and the screen open.
 */
package com.dorvolio.medical.health.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.server.HealthServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A guest taps a feature on the Me tab, logs in, and comes back to the main screen as that user. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    /**
     * 签约服务 is tapped without a session, so the app has to send the guest to LoginActivity.
     */
    private LoginActivity openLoginFromMeTab() {
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "签约服务");
        return follow(main, LoginActivity.class);
    }

    private static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        tapText(login, "登录");
    }

    @Test
    public void logsInAndReturnsToTheMainScreen() throws Exception {
        HealthServerStub.seedUser("13800138000", "secret1", "张三", "110101199003071233");
        final LoginActivity login = openLoginFromMeTab();

        type(login, "13800138000", "secret1");
        waitFor(() -> login.isFinishing());

        assertTrue(LXApplication.getInstance().isLogin());
        assertEquals("张三", LXApplication.getInstance().getName());
        // getNextStartedActivity consumes the intent the screen started on its way out, which must
        // name MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesAWrongPhoneFormatAndAWrongPassword() throws Exception {
        HealthServerStub.seedUser("13800138000", "secret1", "张三", "110101199003071233");
        final LoginActivity login = openLoginFromMeTab();

        // Five digits are refused on the device itself, so the toast is read at once without
        // waiting for a server reply.
        type(login, "12345", "secret1");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(login, "13800138000", "wrong1");
        // The wrong password does reach the server, so the alert comes later and is polled for.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(LXApplication.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }
}
