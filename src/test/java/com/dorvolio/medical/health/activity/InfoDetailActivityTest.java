package com.dorvolio.medical.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.common.user.RenewAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J6: the user opens the profile from the Me tab, sets the account name once, and logs out. */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest extends AppTestSupport {

    @Test
    public void showsTheProfileSetsTheAccountAndLogsOut() throws Exception {
        loginAs("13300133000", "secret1", "孙七");
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "孙七");
        final InfoDetailActivity profile = follow(main, InfoDetailActivity.class);
        assertEquals("孙七", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());

        tapText(profile, "账号");
        final RenewAccountActivity account = follow(profile, RenewAccountActivity.class);
        ((EditText) account.findViewById(R.id.et_account)).setText("sunqi");
        tapText(account.findViewById(R.id.topbar), "保存");
        waitFor(() -> account.isFinishing());

        tapText(profile, "退出登录");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> profile.isFinishing());
        assertFalse(LXApplication.getInstance().isLogin());
    }
}
