/*
 * Works the settings screen of a logged-in user. The security-question test sets spinner positions
 * through choose, and expects a repeated question to be refused by toast and three distinct ones
 * to be accepted with an alert. The other test drains earlier service starts, switches message
 * push off and checks the stored flag, then switches it on and checks that MessageService starts.
 * Finally it opens the privacy page and checks the URL it was given.
 */
package com.dorvolio.medical.health.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.MessageService;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Security questions and settings, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends AppTestSupport {

    @Test
    public void setsThreeDifferentSecurityQuestions() throws Exception {
        loginAs("13500135000", "secret1", "赵六");
        SetActivity settings = openSettings();
        tapText(settings, "密保问题");
        final GetQuestionActivity questions = follow(settings, GetQuestionActivity.class);
        final Spinner first = questions.findViewById(R.id.mm_question1);
        // The question list loads after the screen opens, and choose picks positions up to 2, so
        // at least three entries must be present first.
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getCount() >= 3);

        // Positions 0, 0 and 1 repeat the first question, which must be refused by toast.
        choose(questions, 0, 0, 1);
        tapText(questions, "确定");
        assertEquals("出现重复密保问题，请重新设置", ShadowToast.getTextOfLatestToast());

        choose(questions, 0, 1, 2);
        tapText(questions, "确定");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("密保答案提交成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void togglesMessagePollingAndOpensThePrivacyPage() throws Exception {
        loginAs("13500135000", "secret1", "赵六");
        SetActivity settings = openSettings();
        while (shadowOf(settings).getNextStartedService() != null) {
            // the home tab's own services
        }

        tapText(settings, "消息推送");
        // With a default of true, this read fails if the switch wrote nothing.
        assertFalse(settings.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("service", true));
        tapText(settings, "消息推送");
        // Switching back on starts MessageService; the loop above emptied the record of earlier
        // starts, so this is the first service started since.
        assertEquals(MessageService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());

        tapText(settings, "隐私政策和用户协议");
        ActivityAgreement page = follow(settings, ActivityAgreement.class);
        assertEquals("http://app-host.example:10000/app/privacy.html", page.getIntent().getStringExtra("url"));
    }

    private static SetActivity openSettings() {
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "设置");
        return follow(main, SetActivity.class);
    }

    /**
     * Sets spinner i to picks[i] and answers it with answer0, answer1 and answer2, so only the
     * chosen questions differ between the two calls.
     */
    private static void choose(GetQuestionActivity screen, int q1, int q2, int q3) {
        int[] spinners = {R.id.mm_question1, R.id.mm_question2, R.id.mm_question3};
        int[] answers = {R.id.mm_answer1, R.id.mm_answer2, R.id.mm_answer3};
        int[] picks = {q1, q2, q3};
        for (int i = 0; i < 3; i++) {
            ((Spinner) screen.findViewById(spinners[i])).setSelection(picks[i]);
            ((EditText) screen.findViewById(answers[i])).setText("answer" + i);
        }
        // Spinner selection is reported through the main looper; idling delivers it before 确定 is
        // tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
