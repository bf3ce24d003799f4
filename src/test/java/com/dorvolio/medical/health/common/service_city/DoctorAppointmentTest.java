/*
 * Runs one doctor-booking journey under Robolectric against doctors and slots seeded through
 * HealthServices. The test goes from the service city into a department and checks both fragments
 * of the booking home, one by doctor and one by day. It then books tomorrow's 09:00 slot, using a
 * second detail screen built from the same intent as another phone that still shows the slot free.
 * A booking 40 days back is made straight through DoctorAppointmentHandler, and the history is
 * checked for both bookings. Cancelling the first booking makes the slot bookable again from the
 * second screen. book handles the tap-confirm-toast cycle, and slide lets the pager finish its
 * scroll.
 */
package com.dorvolio.medical.health.common.service_city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.helper.DoctorAppointmentHandler;
import com.dorvolio.medical.health.server.HealthServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The user picks a department, finds the doctor by name and by day, books a slot (a taken slot is refused, by the
 * screen and by the server), sees the booking, and one of a month before, in the history and cancels it, which frees
 * the slot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoctorAppointmentTest extends AppTestSupport {

    @Test
    public void booksBySlotRefusesATakenOneListsAndCancelsTheBooking() throws Exception {
        // Tomorrow is used so the seeded slots are in the future whatever day the test runs.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        String zhang = HealthServices.addDoctor("内科", "张医生", "主任医师");
        // Zhang gets a morning slot at 09:00 and an afternoon slot at 14:00. Li gets none, which
        // is why only Zhang appears under tomorrow's morning below.
        HealthServices.addSlots(zhang, tomorrow.toString(), "09:00", "14:00");
        HealthServices.addDoctor("内科", "李医生", "主治医师");
        loginAs("13500135001", "secret1", "周八");
        MainActivity main = startApp();
        tapText(main, "服务城");
        ServiceCityAct city = follow(main, ServiceCityAct.class);
        tapText(city, "预约医生");
        final DoctorAppointmentDepartmentsAct departments = follow(city, DoctorAppointmentDepartmentsAct.class);
        waitFor(() -> shows(departments.getWindow().getDecorView(), "内科"));
        tapText(departments, "内科");
        final DoctorAppointmentHomeAct home = follow(departments, DoctorAppointmentHomeAct.class);
        // The fragment views are taken by index: 0 lists by doctor and 1 by day, matching the
        // texts awaited in each.
        final View byDoctor = home.getSupportFragmentManager().getFragments().get(0).getView();
        final View byDay = home.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> shows(byDoctor, "张医生") && shows(byDoctor, "李医生"));

        tapText(home, "按时间预约");
        // The tab tap starts a smooth scroll, and slide lets it finish so the by-day page is laid
        // out before its text is awaited.
        slide((ViewPager) home.findViewById(R.id.viewPager));
        waitFor(() -> shows(byDay, "有号"));
        tapText(byDay, "有号"); // tomorrow morning: only the doctor on duty then
        waitFor(() -> shows(byDay, "张医生") && !shows(byDay, "李医生"));
        tapText(byDay, "张医生");
        final DoctorAppointmentDetailAct detail = follow(home, DoctorAppointmentDetailAct.class);
        waitFor(() -> shows(detail.getWindow().getDecorView(), "09:00-09:30"));
        // The afternoon slot must be absent because the morning 有号 was the one tapped.
        assertFalse(shows(detail.getWindow().getDecorView(), "14:00-14:30"));
        // A second detail screen is built from the same intent and loaded now, while the slot is
        // still free, so that later it tries to book a slot it still shows as open.
        final DoctorAppointmentDetailAct sameOnAnotherPhone =
                Robolectric.buildActivity(DoctorAppointmentDetailAct.class, detail.getIntent()).setup().get();
        waitFor(() -> shows(sameOnAnotherPhone.getWindow().getDecorView(), "09:00-09:30"));

        book(detail, "预约成功");
        // A second tap on the booked slot is refused by the screen itself.
        tapText(detail, "09:00-09:30");
        assertEquals("该时间段已有预约，请选择别的时间段", ShadowToast.getTextOfLatestToast());
        // The other screen still shows the slot as free, so its refusal can only come from the
        // server. Its wording, 已被, differs from the screen's own 已有.
        book(sameOnAnotherPhone, "该时间段已被预约，请选择别的时间段");
        // Forty days back always lands in an earlier month, since no month has more than 31 days;
        // from 10 May, for example, it gives 31 March.
        LocalDate lastMonth = LocalDate.now().minusDays(40);
        HealthServices.addSlots(zhang, lastMonth.toString(), "10:00");
        // The old booking is made directly through the handler with this user's PID, name and
        // phone, the department, Zhang's id and a 10:00:00 time matching the slot just added;
        // replyTo returns its reply.
        replyTo(callback -> DoctorAppointmentHandler.getDoctorsAppointment(1, "2", LXApplication.getInstance().getPID(), "周八", "",
                "13500135001", lastMonth.toString(), "预约", "", "内科", zhang, "张医生", "", "周八", "10:00:00", callback));

        // The top bar's right area opens a dialog whose 查看历史 entry leads to the history.
        tapAt(((Topbar) home.findViewById(R.id.topbar)).getArea(Topbar.RIGHT_AREA));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看历史");
        final DoctorAppointmentHistoryAct history = follow(home, DoctorAppointmentHistoryAct.class);
        // The expected line uses a zero-padded month and day: a booking on 5 March reads
        // 预约时间:03月05日 09:00.
        String time = "预约时间:" + String.format("%02d月%02d日 09:00", tomorrow.getMonthValue(), tomorrow.getDayOfMonth());
        waitFor(() -> shows(history.getWindow().getDecorView(), time));
        assertTrue(shows(history.getWindow().getDecorView(), "医生:张医生"));
        assertTrue(shows(history.getWindow().getDecorView(), "科室:内科"));
        assertTrue(shows(history.getWindow().getDecorView(), // a booking of before this month is history too
                "预约时间:" + String.format("%02d月%02d日 10:00", lastMonth.getMonthValue(), lastMonth.getDayOfMonth())));

        tapText(history, "取消预约");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The cancellation is confirmed both by the toast and by the line for tomorrow's booking
        // leaving the list.
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && !shows(history.getWindow().getDecorView(), time));
        book(sameOnAnotherPhone, "预约成功"); // the cancelled slot is free again
    }

    /** Taps the 9 o'clock slot and confirms; waits for the toast that answers. */
    private static void book(final Activity detail, final String answer) throws Exception {
        // The toast record is cleared first, so a 预约成功 left from an earlier booking cannot satisfy
        // the wait for a later one.
        ShadowToast.reset();
        tapText(detail, "09:00-09:30");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The display draws the pager's frames for a second, so that its slide to the tapped tab ends. */
    private static void slide(ViewPager pager) {
        // Twenty steps of 50 ms make up the second. computeScroll is called after each step so the
        // scroller's position is applied to the pager.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pager.computeScroll();
        }
    }

}
