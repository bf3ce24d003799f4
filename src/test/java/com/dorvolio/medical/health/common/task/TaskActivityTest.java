/*
 * Seeds a video and a question bank with two questions through HealthTasks, logs in, and walks the
 * task screens from the Me tab. The video screen's player must point at the served address, and
 * that address must serve the exact bytes seeded. The questionnaire rejects submission until every
 * question is answered, after which the list shows the score. Finally a remark reaches the
 * server's feedback list with its type.
 */
package com.dorvolio.medical.health.common.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.common.task.activity.MeasureListActivity;
import com.dorvolio.medical.health.common.task.activity.RemarkActivity;
import com.dorvolio.medical.health.common.task.activity.TaskActivity;
import com.dorvolio.medical.health.common.task.activity.VideoCategoryActivity;
import com.dorvolio.medical.health.common.task.activity.VideoDetailActivity;
import com.dorvolio.medical.health.server.HealthTasks;
import com.mitevan.quizbank.common.measure.activity.MeasureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import cn.jzvd.Jzvd;

/** My tasks: a category's video plays its file; a questionnaire answered and scored by the server; a remark sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskActivityTest extends AppTestSupport {

    @Test
    public void watchesAVideoAnswersAQuestionnaireAndLeavesARemark() throws Exception {
        // These bytes are only compared after download; nothing here plays them.
        byte[] file = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        String address = HealthTasks.addVideo("慢性病", "降压操", "每天跟练十分钟", file);
        String bank = HealthTasks.addBank("高血压知识");
        // Options get letters in the order given, so "120/80" is A and "140/90" is B, with "B" as
        // the right answer worth 5.
        HealthTasks.addQuestion(bank, "成人血压正常值上限是？", "B", 5, "120/80", "140/90");
        HealthTasks.addQuestion(bank, "哪些有助于降压？", "AC", 5, "少盐", "熬夜", "运动");
        loginAs("13300133031", "secret1", "杨六");
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "我的任务");
        TaskActivity task = follow(main, TaskActivity.class);

        tapText(task, "视频学习");
        VideoCategoryActivity category = follow(task, VideoCategoryActivity.class);
        waitFor(() -> shows(category.getWindow().getDecorView(), "降压操"));
        tapText(category, "降压操");
        VideoDetailActivity video = follow(category, VideoDetailActivity.class);
        // The player's data source must hold the very address the server returned when the video
        // was seeded.
        assertEquals(address, ((Jzvd) video.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl().toString());
        try (InputStream in = new URL(address).openStream()) {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            // Copies one byte at a time until read returns −1 at the end of the stream.
            for (int b; (b = in.read()) >= 0; ) got.write(b);
            assertArrayEquals(file, got.toByteArray());
        }

        tapText(task, "技能测试");
        // The list is built through a controller rather than followed, so it can be paused and
        // resumed later to reload.
        ActivityController<MeasureListActivity> listScreen =
                Robolectric.buildActivity(MeasureListActivity.class, shadowOf(task).getNextStartedActivity()).setup();
        MeasureListActivity list = listScreen.get();
        waitFor(() -> shows(list.getWindow().getDecorView(), "未完成"));
        tapText(list, "高血压知识");
        MeasureActivity measure = follow(list, MeasureActivity.class);
        waitFor(() -> shows(measure.getWindow().getDecorView(), "B. 140/90"));
        tapText(measure, "A. 120/80");
        tapText(measure, "提交");
        // Only the first question has an answer, so submission is refused with a toast.
        assertEquals("还有题目未作答", ShadowToast.getTextOfLatestToast());
        tapText(measure, "A. 少盐");
        tapText(measure, "C. 运动");
        tapText(measure, "提交");
        waitFor(measure::isFinishing);
        // Pausing and resuming the list lets it reload and show the score of the finished test.
        listScreen.pause().resume();
        waitFor(() -> shows(list.getWindow().getDecorView(), "5分"));   // 120/80 is wrong, AC is right: 0 + 5

        tapText(task, "建议留言");
        RemarkActivity remark = follow(task, RemarkActivity.class);
        ((EditText) remark.findViewById(R.id.et_content)).setText("视频再多一些");
        tapText(remark, "提交");
        waitFor(remark::isFinishing);
        // The first feedback entry holds the remark; its Type field is checked as the string "2".
        assertEquals("2", HealthTasks.feedbacks().get(0).get("Type"));
        assertEquals("视频再多一些", HealthTasks.feedbacks().get(0).get("Contents"));
    }
}
