/*
 * Exercises body data entered from the Me tab: heights and weights with their BMI, heart rates,
 * and the routine check that gathers them. enterHeight fills InputActivity, checks the computed
 * BMI, confirms the date and time pickers and saves. comeBack then pauses and resumes the screen
 * underneath so it shows the new values, and routineCheck searches the view tree for the check's
 * text.
 */
package com.dorvolio.medical.health.common.checkbody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Height and weight, my data (heart rate, routine checks), from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MyDataActivityTest extends AppTestSupport {

    @Test
    public void entersHeightAndWeightWithItsBmiAndShowsThemOnTheMeTabAndInTheHistory() throws Exception {
        loginAs("13600136000", "secret1", "钱一");
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "身高(cm)");
        // 170 cm and 65 kg give 65 / 1.70² = 65 / 2.89 = 22.49, shown with two decimals.
        enterHeight(follow(main, InputActivity.class), "170", "65", "22.49");

        // The Me tab is paused and resumed before its height and weight fields are expected to
        // change.
        comeBack(main);
        // contentEquals compares the CharSequence directly, without calling toString.
        waitFor(() -> "170".contentEquals(((TextView) main.findViewById(R.id.tv_height)).getText()));
        assertEquals("65", ((TextView) main.findViewById(R.id.tv_weight)).getText().toString());

        tapText(main, "我的数据");
        MyDataActivity myData = follow(main, MyDataActivity.class);
        tapText(myData, "身高体重");
        final HeightActivity history = follow(myData, HeightActivity.class);
        waitFor(() -> shows(history.getWindow().getDecorView(), "170") && shows(history.getWindow().getDecorView(), "65"));
    }

    @Test
    public void entersAHeartRateAndShowsItInTheListAndInTheDaysRoutineCheck() throws Exception {
        loginAs("13600136001", "secret1", "孙二");
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "我的数据");
        final MyDataActivity myData = follow(main, MyDataActivity.class);

        // Heart rate is entered from 我的数据's top bar, not from the Me tab.
        tapText(myData.findViewById(R.id.topbar), "心率录入");
        final InputActivity input = follow(myData, InputActivity.class);
        ((EditText) input.findViewById(R.id.et_value)).setText("76");
        tapText(input, "确定");
        waitFor(() -> input.isFinishing());
        comeBack(myData);
        waitFor(() -> shows(myData.getWindow().getDecorView(), "76"));

        tapText(myData, "身高体重");
        final HeightActivity heights = follow(myData, HeightActivity.class);
        tapText(heights.findViewById(R.id.topbar), "手动输入");
        // 160 cm and 64 kg give 64 / 2.56 = 25.00.
        enterHeight(follow(heights, InputActivity.class), "160", "64", "25.00");
        waitFor(() -> shows(heights.getWindow().getDecorView(), "160"));

        tapText(myData, "常规检查");
        final ChangGuiActivity checks = follow(myData, ChangGuiActivity.class);
        // Waits until a shown tv_value text exists, then looks it up again for the assertion.
        waitFor(() -> routineCheck(checks.getWindow().getDecorView()) != null);
        String check = routineCheck(checks.getWindow().getDecorView());
        // The check lists the height, weight and heart rate entered in this test. It shows the BMI
        // without decimals and leaves blood pressure empty, since none was entered; passing the
        // text as the message prints it whole on failure.
        assertTrue(check, check.startsWith("身高：160\n体重：64\nBMI：25\n血压：\n心率：76\n"));
    }

    @Test
    public void namesTheBmiClassBetweenTheBoundsAndTakesAHeightTypedAsAPointFirst() throws Exception {
        loginAs("13600136002", "secret1", "李五");
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "身高(cm)");
        InputActivity input = follow(main, InputActivity.class);
        EditText height = (EditText) input.findViewById(R.id.et_high);
        // tv_result_unit shows the BMI class name. With 160 cm the squared height is 2.56, so 76.8
        // kg gives exactly 30.00 and 69 kg gives 26.95.
        TextView bmiClass = (TextView) input.findViewById(R.id.tv_result_unit);
        ((EditText) input.findViewById(R.id.et_low)).setText("76.8");
        // A lone point is typed before the real height; the class must still come out once 160
        // replaces it.
        height.setText(".");
        height.setText("160");
        assertEquals("重度肥胖", bmiClass.getText().toString()); // 30.00
        ((EditText) input.findViewById(R.id.et_low)).setText("69");
        assertEquals("偏胖", bmiClass.getText().toString()); // 26.95
    }

    /** Types height and weight, checks the BMI shown, picks today and now, and saves. */
    private static void enterHeight(final InputActivity input, String height, String weight, String bmi) throws Exception {
        ((EditText) input.findViewById(R.id.et_high)).setText(height);
        ((EditText) input.findViewById(R.id.et_low)).setText(weight);
        // tv_result shows the BMI computed from the two fields before anything is saved.
        assertEquals(bmi, ((TextView) input.findViewById(R.id.tv_result)).getText().toString());
        // Each picker is confirmed with its positive button, leaving its value as shown.
        tapText(input, "请选择日期");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tapText(input, "请选择时间");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tapText(input, "确定");
        waitFor(() -> input.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    /** The user comes back to a screen from the one a tap opened. */
    private static void comeBack(Activity screen) {
        // Pausing and then resuming runs the screen's resume handling again. Idling the main
        // looper then runs what that posted before the test reads the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String routineCheck(View view) {
        // Depth-first search that returns the text of the first shown tv_value. isShown skips
        // hidden views, and a null result means none was found yet, which the wait in the
        // routine-check test relies on.
        if (view instanceof TextView && view.getId() == R.id.tv_value && view.isShown()) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = routineCheck(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
