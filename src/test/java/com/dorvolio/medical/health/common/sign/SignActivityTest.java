/*
 * Opens the signed services from the Me tab before any signing exists and expects the empty
 * message, then seeds two signings and a home care note through HealthGuide and reopens each
 * screen. Each screen reads the server when it opens, so data seeded after the first visit shows
 * only on a later opening.
 */
package com.dorvolio.medical.health.common.sign;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.server.HealthGuide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** From Me the user opens the signed services: outpatient quota, serious illness and home care. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignActivityTest extends AppTestSupport {

    @Test
    public void showsNoRecordUntilSignedThenTheQuotasAndHomeCare() throws Exception {
        loginAs("13300133230", "secret1", "严一");
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "签约服务");
        SignActivity sign = follow(main, SignActivity.class);

        tapText(sign, "门统信息");
        MenTongActivity unsigned = follow(sign, MenTongActivity.class);
        // Nothing is seeded yet for this user, so the quota screen has no record to show.
        waitFor(() -> shows(unsigned.getWindow().getDecorView(), "暂无数据"));

        String pid = LXApplication.getInstance().getPID();
        // The available amount is the quota minus the amount used: 3000 − 1200 = 1800 here, and
        // 50000 − 8000 = 42000 for the second signing.
        HealthGuide.setSigning(pid, 1, "2026-01-01", "2026-12-31", 3000, 1200);
        HealthGuide.setSigning(pid, 2, "2026-03-01", "2027-02-28", 50000, 8000);
        HealthGuide.setHomeCare(pid, "每周上门测量血压一次");

        tapText(sign, "门统信息");
        MenTongActivity menTong = follow(sign, MenTongActivity.class);
        // The view may be absent until the reply has filled the layout, so the null check comes
        // before the text check.
        waitFor(() -> menTong.findViewById(R.id.tv_available) != null
                && "1800".contentEquals(((TextView) menTong.findViewById(R.id.tv_available)).getText()));
        assertEquals("2026-01-01", ((TextView) menTong.findViewById(R.id.tv_starttime)).getText().toString());
        assertEquals("3000", ((TextView) menTong.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("1200", ((TextView) menTong.findViewById(R.id.tv_use)).getText().toString());

        tapText(sign, "大病信息");
        DaBingActivity daBing = follow(sign, DaBingActivity.class);
        waitFor(() -> "42000".contentEquals(((TextView) daBing.findViewById(R.id.tv_available)).getText()));
        // The end date shown is that of the second signing.
        assertEquals("2027-02-28", ((TextView) daBing.findViewById(R.id.tv_overtime)).getText().toString());

        tapText(sign, "居家信息");
        JuJiaActivity juJia = follow(sign, JuJiaActivity.class);
        waitFor(() -> shows(juJia.getWindow().getDecorView(), "每周上门测量血压一次"));
    }
}
