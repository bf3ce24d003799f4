/*
 * Covers hand entry of blood pressure and glucose. meter opens a meter screen from its tile under
 * 健康设备, the test types values into InputActivity, and save waits for the entry to finish and hands
 * its result back to the meter screen. The reading is then looked for as text on the meter screen,
 * as a chart colour in the day view, on the full history screen, and in the 我的数据 history reached
 * through myData. Native graphics mode makes Robolectric render the chart drawing for real.
 */
package com.dorvolio.medical.health.common.checkbody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.DeviceInfoActivity;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.device.BPDetail;
import com.dorvolio.medical.health.device.BPDetailWholeActivity;
import com.dorvolio.medical.health.device.BSDetail;
import com.dorvolio.medical.health.device.BSDetailWholeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/** Blood pressure and glucose entered by hand on the meter screens, then seen in the day chart, the last 30 days, "all" and the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BloodPressureAndGlucoseTest extends AppTestSupport {

    @Test
    public void showsTheServersMessageWithNoReadingsThenABloodPressureEnteredByHandEverywhere() throws Exception {
        loginAs("13700137000", "secret1", "李三");
        MainActivity main = startApp();
        final BPDetail bp = (BPDetail) meter(main, "血压", BPDetail.class);
        // This new user has no readings yet, so the meter screen is expected to toast that there
        // is no blood-pressure record for the last 30 days.
        waitFor(() -> "近30天没有血压记录".equals(ShadowToast.getTextOfLatestToast()));

        tapText(bp, "手动输入");
        // The starting intent is peeked before follow, so save can later return the result against
        // this same request.
        Intent request = shadowOf(bp).peekNextStartedActivity();
        final InputActivity input = follow(bp, InputActivity.class);
        ((EditText) input.findViewById(R.id.et_high)).setText("130");
        ((EditText) input.findViewById(R.id.et_low)).setText("85");
        ((EditText) input.findViewById(R.id.et_pulse)).setText("72");
        save(bp, request, input);
        // The meter screen shows the new reading as systolic/diastolic only after the result has
        // been handed back.
        waitFor(() -> shows(bp.getWindow().getDecorView(), "130/85"));

        tapText(bp, "日");
        // The day view should draw the blood-pressure chart in #F25C5C; the glucose test expects
        // #D59E32 instead.
        waitFor(() -> drawn(bp.findViewById(R.id.space_for_chart), Color.parseColor("#F25C5C")));
        tapText(bp, "历史记录");
        final BPDetailWholeActivity all = follow(bp, BPDetailWholeActivity.class);
        waitFor(() -> shows(all.getWindow().getDecorView(), "130mmHg"));

        // The same reading must also show in 我的数据's blood-pressure history, reached again from the
        // Me tab.
        final XueYaActivity history = (XueYaActivity) myData(main, "血压", XueYaActivity.class);
        waitFor(() -> shows(history.getWindow().getDecorView(), "130") && shows(history.getWindow().getDecorView(), "85"));
    }

    @Test
    public void showsAGlucoseReadingEnteredByHandEverywhere() throws Exception {
        loginAs("13700137001", "secret1", "周四");
        MainActivity main = startApp();
        final BSDetail bs = (BSDetail) meter(main, "血糖", BSDetail.class);

        // On the glucose screen the hand-entry button sits in the all_topbar bar.
        tapText(bs.findViewById(R.id.all_topbar), "手动输入");
        Intent request = shadowOf(bs).peekNextStartedActivity();
        final InputActivity input = follow(bs, InputActivity.class);
        ((EditText) input.findViewById(R.id.et_value)).setText("6.2");
        ((Spinner) input.findViewById(R.id.sp_type)).setSelection(2);
        save(bs, request, input);
        // The meal-time spinner entry at index 2 is expected to show as 早餐后 beside the value in
        // mmol/L.
        waitFor(() -> shows(bs.getWindow().getDecorView(), "6.2mmol/L") && shows(bs.getWindow().getDecorView(), "早餐后"));

        tapText(bs, "日");
        waitFor(() -> drawn(bs.findViewById(R.id.space_for_chart), Color.parseColor("#D59E32")));
        tapText(bs, "历史记录");
        final BSDetailWholeActivity all = follow(bs, BSDetailWholeActivity.class);
        waitFor(() -> shows(all.getWindow().getDecorView(), "6.2mmol/L"));

        final XueTangActivity history = (XueTangActivity) myData(main, "血糖", XueTangActivity.class);
        waitFor(() -> shows(history.getWindow().getDecorView(), "6.2"));
    }

    /**
     * Returns the screen opened from the device list; callers cast it to the class they passed in.
     */
    private static Activity meter(MainActivity main, String tile, Class<? extends Activity> screen) {
        tapText(main, "健康设备");
        DeviceInfoActivity devices = follow(main, DeviceInfoActivity.class);
        tapText(devices, tile);
        return follow(devices, screen);
    }

    private static Activity myData(MainActivity main, String tile, Class<? extends Activity> screen) {
        tapText(main, "我的");
        tapText(main, "我的数据");
        MyDataActivity myData = follow(main, MyDataActivity.class);
        tapText(myData, tile);
        return follow(myData, screen);
    }

    /** Saves the reading and hands the entry screen's result back to the meter screen, as Android does on finish. */
    private static void save(Activity meter, Intent request, final InputActivity input) throws Exception {
        tapText(input, "确定");
        // The result code and intent are read only once the entry screen is finishing, and its
        // toast must confirm the add.
        waitFor(() -> input.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The result is delivered to the meter screen by hand, paired with the request captured
        // before follow.
        shadowOf(meter).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

}
