/*
 * Registers a new user from the login screen, reached as a guest from the Me tab's 设置. All five
 * fields are filled, the SMS code is requested and then read back from HealthServerStub, and 注册 is
 * tapped. Confirming the dialog's positive button must end with the user logged in under the
 * registered name and MainActivity started.
 */
package com.dorvolio.medical.health.common.user;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowDialog;

/** From the login screen a new user registers with the SMS code and is logged in at once. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTestSupport {

    @Test
    public void registersWithTheSmsCodeThenLogsIn() throws Exception {
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "设置");
        LoginActivity login = follow(main, LoginActivity.class);
        tapText(login, "注册账号");
        final RegisterActivity register = follow(login, RegisterActivity.class);

        set(register, R.id.et_name, "李四");
        set(register, R.id.et_phone, "13900139000");
        set(register, R.id.et_cardid, "110101199003071233");
        set(register, R.id.et_password_first, "abc123");
        set(register, R.id.et_password_second, "abc123");
        tapText(register, "获取验证码");
        // The code exists only once the request has reached the server, so the test polls for it
        // before typing it in.
        waitFor(() -> HealthServerStub.smsCode("13900139000") != null);

        set(register, R.id.et_verify, HealthServerStub.smsCode("13900139000"));
        tapText(register, "注册");
        // button1 is Android's id for a dialog's positive button; the wait also covers a dialog
        // that is shown before its buttons exist.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Runs what the click posts to the main looper, so the login that follows registration
        // gets under way.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> register.isFinishing());

        assertTrue(LXApplication.getInstance().isLogin());
        assertEquals("李四", LXApplication.getInstance().getName());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fills one field by id; the cast fails at once if the id does not belong to an EditText.
     */
    private static void set(RegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
