/*
 * Drives the feedback screen as a logged-in user reached through the Me tab, and checks both
 * outcomes against what HealthTasks recorded. A text of only spaces must leave the screen open
 * with a toast and record nothing. A real text must finish the screen and arrive as one feedback
 * map carrying Type "1", the logged-in PID and the text unchanged.
 */
package com.dorvolio.medical.health.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.common.task.activity.FeedBackActivity;
import com.dorvolio.medical.health.server.HealthTasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Feedback from the Me tab reaches the server as Type 1; an empty text is refused on the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackActivityTest extends AppTestSupport {

    @Test
    public void refusesAnEmptyTextThenSendsTheFeedback() throws Exception {
        loginAs("13300133030", "secret1", "韩五");
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "意见反馈");
        FeedBackActivity feedback = follow(main, FeedBackActivity.class);

        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        tapText(feedback, "提交");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // The refusal happens before any request, so the list is still empty; that is why get(0)
        // below reads the one later submission.
        assertTrue(HealthTasks.feedbacks().isEmpty());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("血压页面 能否加大字体？");
        tapText(feedback, "提交");
        // Submission is asynchronous, so the toast is read only after the screen has finished.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = HealthTasks.feedbacks().get(0);
        assertEquals("1", sent.get("Type"));
        assertEquals(LXApplication.getInstance().getPID(), sent.get("PID"));
        assertEquals("血压页面 能否加大字体？", sent.get("Contents"));
    }
}
