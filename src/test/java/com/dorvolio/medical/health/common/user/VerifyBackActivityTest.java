/*
 * Exercises password recovery from the login screen. The first test seeds a user and enters the
 * phone, then goes through RetrieveMmActivity to VerifyBackActivity. There it requests an SMS
 * code, reads it back from HealthServerStub and confirms the change. It proves the change by
 * logging in with the new password on a freshly opened login screen. The second test enters an
 * unknown phone and expects a toast and no screen started.
 */
package com.dorvolio.medical.health.common.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.server.HealthServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A user who forgot the password sets a new one with the SMS code, and logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyBackActivityTest extends AppTestSupport {

    @Test
    public void recoversThePasswordBySmsCode() throws Exception {
        HealthServerStub.seedUser("13700137000", "oldpw1", "王五", "110101199003071233");
        final LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13700137000");
        tapText(login, "找回密码");
        // 找回密码 checks the phone with the server first, so the next screen starts later; peek
        // leaves the intent in place for follow to consume.
        waitFor(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        RetrieveMmActivity retrieve = follow(login, RetrieveMmActivity.class);
        tapText(retrieve, "验证码找回");
        final VerifyBackActivity verify = follow(retrieve, VerifyBackActivity.class);

        tapText(verify, "获取验证码");
        waitFor(() -> HealthServerStub.smsCode("13700137000") != null);
        ((EditText) verify.findViewById(R.id.et_phone)).setText("newpw2");
        ((EditText) verify.findViewById(R.id.et_phone_new)).setText("newpw2");
        ((EditText) verify.findViewById(R.id.et_verify)).setText(HealthServerStub.smsCode("13700137000"));
        tapText(verify, "确认修改");
        // Only the appearance of an alert is awaited; the login below shows whether the new
        // password took effect.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // A new app start and login screen, carrying nothing typed on the first one.
        final LoginActivity again = openLogin();
        ((EditText) again.findViewById(R.id.et_phone)).setText("13700137000");
        ((EditText) again.findViewById(R.id.et_password)).setText("newpw2");
        tapText(again, "登录");
        // The login screen finishes only after a successful login, so this wait fails if the old
        // password is still in force.
        waitFor(() -> again.isFinishing());
    }

    @Test
    public void refusesAnUnregisteredPhone() throws Exception {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13600136000");
        tapText(login, "找回密码");
        waitFor(() -> "该手机号尚未注册，请检查手机号是否有误".equals(ShadowToast.getTextOfLatestToast()));
        // Null here means the unknown phone stopped the flow before any screen was started.
        assertEquals(null, org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }

    private static LoginActivity openLogin() {
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "设置");
        return follow(main, LoginActivity.class);
    }
}
