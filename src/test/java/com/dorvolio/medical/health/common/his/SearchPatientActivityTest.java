/*
 * Seeds two patients and two drugs through HealthSales, then checks that each search screen passes
 * a partial name on and that the result list shows only the match. The patient row opens the
 * registration form filled with that patient's name and ID card number; the drug's catalogue entry
 * is checked field by field.
 */
package com.dorvolio.medical.health.common.his;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.common.user.PatientConActivity;
import com.dorvolio.medical.health.server.HealthSales;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A patient found by name opens the registration form; a drug found by name shows its catalogue entry. */
@RunWith(RobolectricTestRunner.class)
public class SearchPatientActivityTest extends AppTestSupport {

    @Test
    public void findsAPatientForTheFormAndADrugInTheCatalogue() throws Exception {
        // The two patients differ in their first character, so searching one character matches
        // only the first one.
        HealthSales.addPatient("吴十", "女", "1948-05-01", "110101194805010020", "13700137000");
        HealthSales.addPatient("王五", "男", "1960-01-01", "110101196001010011", "13700137001");
        // Stock 120, price 12.5 and unit feed the label checked at the end: price and unit join as
        // "12.5/盒" and stock comes last as "库存：120".
        HealthSales.addMed("阿莫西林胶囊", "0.25g*24粒", "24粒", "石家庄", "西药", 120, 12.5, "盒");
        HealthSales.addMed("布洛芬片", "0.2g*20片", "20片", "上海", "西药", 30, 8, "盒");
        MainActivity main = startApp();

        tapText(main, "患者查询");
        SearchPatientActivity search = follow(main, SearchPatientActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("吴");
        tapText(search, "搜索");
        final PatientActivity patients = follow(search, PatientActivity.class);
        waitFor(() -> shows(patients.getWindow().getDecorView(), "吴十"));
        // The absence check runs only after the match has shown, so the list is already filled
        // when it is made.
        assertFalse(shows(patients.getWindow().getDecorView(), "王五"));
        tapText(patients, "吴十");
        PatientConActivity form = follow(patients, PatientConActivity.class);
        assertEquals("吴十", ((TextView) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals("110101194805010020", ((TextView) form.findViewById(R.id.et_cardid)).getText().toString());

        // Home is still alive under the search screens, so the drug search starts from it
        // directly.
        tapText(main, "药品查询");
        SearchMedActivity meds = follow(main, SearchMedActivity.class);
        ((EditText) meds.findViewById(R.id.et_search)).setText("阿莫西林");
        tapText(meds, "搜索");
        final MedModelActivity catalogue = follow(meds, MedModelActivity.class);
        final View shown = catalogue.getWindow().getDecorView();
        waitFor(() -> shows(shown, "药品名称：阿莫西林胶囊"));
        // As with patients, the other drug must be left out once the match is on screen.
        assertFalse(shows(shown, "药品名称：布洛芬片"));
        assertEquals("规格：0.25g*24粒\n装量：24粒\n产地：石家庄\n单价：12.5/盒\n类型：西药\n库存：120",
                ((TextView) catalogue.findViewById(R.id.tv_med2)).getText().toString());
    }
}
