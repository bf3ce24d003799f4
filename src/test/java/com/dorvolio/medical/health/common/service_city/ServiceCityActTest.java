/*
 * Seeds one doctor in a department, logs in and opens the service city from Home. It checks that
 * the home visit and delivery tiles start nothing, while the appointment tile opens a departments
 * list filled from the server.
 */
package com.dorvolio.medical.health.common.service_city;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.server.HealthServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service city, reached from the app's entries, leads to the appointments; home visit and delivery stay off. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCityActTest extends AppTestSupport {

    @Test
    public void leadsToTheDepartmentsWhileHomeVisitAndDeliveryStayDisabled() throws Exception {
        HealthServices.addDoctor("内科", "张医生", "主任医师");
        loginAs("13500135000", "secret1", "周八");
        MainActivity main = startApp();
        tapText(main, "服务城");
        ServiceCityAct city = follow(main, ServiceCityAct.class);

        // Both disabled tiles are tapped before one check, so the null covers both taps.
        tapText(city, "出诊");
        tapText(city, "送药");
        // getNextStartedActivity returns null when no activity was started since the screen
        // opened.
        assertNull(shadowOf(city).getNextStartedActivity());

        tapText(city, "预约医生");
        final DoctorAppointmentDepartmentsAct departments = follow(city, DoctorAppointmentDepartmentsAct.class);
        // The department shown is the one given to the seeded doctor.
        waitFor(() -> shows(departments.getWindow().getDecorView(), "内科"));
    }
}
