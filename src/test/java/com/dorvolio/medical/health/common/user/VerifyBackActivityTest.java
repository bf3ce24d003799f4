package com.dorvolio.medical.health.common.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.server.HealthServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J3: a user who forgot the password sets a new one with the SMS code, and logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyBackActivityTest extends AppTestSupport {

    @Test
    public void recoversThePasswordBySmsCode() throws Exception {
        HealthServerStub.seedUser("13700137000", "oldpw1", "王五", "110101199003071233");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13700137000");
        login.findViewById(R.id.btn_retrieve).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        RetrieveMmActivity retrieve = follow(login, RetrieveMmActivity.class);
        retrieve.findViewById(R.id.btn_verifyback).performClick();
        final VerifyBackActivity verify = follow(retrieve, VerifyBackActivity.class);

        verify.findViewById(R.id.iv_right_button).performClick();
        waitFor(() -> HealthServerStub.smsCode("13700137000") != null);
        ((EditText) verify.findViewById(R.id.et_phone)).setText("newpw2");
        ((EditText) verify.findViewById(R.id.et_phone_new)).setText("newpw2");
        ((EditText) verify.findViewById(R.id.et_verify)).setText(HealthServerStub.smsCode("13700137000"));
        verify.findViewById(R.id.click_retrieve).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_phone)).setText("13700137000");
        ((EditText) again.findViewById(R.id.et_password)).setText("newpw2");
        again.findViewById(R.id.btn_login).performClick();
        waitFor(() -> again.isFinishing());
    }

    @Test
    public void refusesAnUnregisteredPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13600136000");
        login.findViewById(R.id.btn_retrieve).performClick();
        waitFor(() -> "该手机号尚未注册，请检查手机号是否有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }
}
