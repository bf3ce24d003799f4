/*
 * Checks the messages tab end to end: a notice seeded for the logged-in user appears as unread,
 * and MessageService, run by hand, posts a notification. The notification's content intent must
 * reopen MainActivity. Opening the message shows its text, and after NotifyDetailActivity's result
 * is returned to the main screen, the row's mark changes to read.
 */
package com.dorvolio.medical.health.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.MessageService;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.activity.NotifyDetailActivity;
import com.dorvolio.medical.health.server.HealthServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The messages tab lists the clinic's messages, reading one marks it read, the poller notifies of unread ones. */
@RunWith(RobolectricTestRunner.class)
public class NotifyFragmentTest extends AppTestSupport {

    @Test
    public void notifiesOfAnUnreadMessageAndReadingItMarksItRead() throws Exception {
        loginAs("13800138000", "secret1", "陈一");
        // The notice goes to the PID that loginAs set, so it has to be added after logging in.
        HealthServerStub.addNotice(LXApplication.getInstance().getPID(), "复诊提醒", "请于下周一上午到社区医院复诊。");
        final MainActivity main = startApp();
        tapText(main, "消息");
        // readLabel returns null until the list has a row, and waitFor keeps polling until then.
        waitFor(() -> "未读".equals(readLabel(main)));

        Intent poller;
        // Each call takes one recorded service start off the queue, so any other services the app
        // started are skipped until MessageService comes up.
        do {
            poller = shadowOf(main).getNextStartedService();
        } while (!MessageService.class.getName().equals(poller.getComponent().getClassName()));
        // Robolectric records service starts without running them; create and startCommand run the
        // poller with the recorded intent.
        Robolectric.buildService(MessageService.class, poller).create().startCommand(0, 1);
        final NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("您有新的消息未查看!", shadowOf(notification).getContentText().toString());
        // Fires the notification's PendingIntent; the activity it starts is recorded on the
        // application's shadow, not on main's.
        notification.contentIntent.send();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        tapText(main, "复诊提醒");
        // peek leaves the intent queued for follow and keeps a reference to it for receiveResult
        // further down.
        Intent opened = shadowOf(main).peekNextStartedActivity();
        NotifyDetailActivity detail = follow(main, NotifyDetailActivity.class);
        assertEquals("请于下周一上午到社区医院复诊。", ((TextView) detail.findViewById(R.id.desc)).getText().toString());
        detail.onBackPressed();
        // Delivers the detail screen's result to main by hand, as Android would after the back
        // press, so the list can refresh its read mark.
        shadowOf(main).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> "已读".equals(readLabel(main)));
    }

    /** The read mark of the first message in the list. */
    private static String readLabel(MainActivity main) {
        TextView read = main.findViewById(R.id.read);
        // Null when the list holds no R.id.read view yet, so callers compare with "未读".equals(...)
        // rather than on the result.
        return read == null ? null : read.getText().toString();
    }
}
