/*
 * Walks sales through the staff screens. The test seeds one device, one patient and that patient's
 * quota in HealthSales, logs in as a doctor and reaches the device list through 我的任务. sell then
 * runs once per way of selling: it searches the patient by part of the name, picks model and way
 * with choose, and checks the total before submitting. Afterwards the sales stored for the patient
 * are read back from HealthSales in the order they were made.
 */
package com.dorvolio.medical.health.common.buy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorvolio.enssilibrary.widget.view.LXDialog;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.common.task.activity.TaskActivity;
import com.dorvolio.medical.health.server.HealthSales;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Staff find a patient by name and sell, lease or give a device; each is kept for that patient at its price. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBuyActivityTest extends AppTestSupport {

    @Test
    public void sellsLeasesAndGivesADeviceToThePatientFoundByName() throws Exception {
        HealthSales.addGood("血压计", "BP-01", 1200, 50, 10);
        String pid = HealthSales.addPatient("孙九", "男", "1950-03-07", "110101195003071231", "13900139000");
        // The purchase form is expected to show 2000.0 as this patient's remaining quota.
        HealthSales.addQuota(pid, "2020", 3000, 1000, 800);
        loginAs("13800138026", "secret1", "郑医生");
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "我的任务");
        TaskActivity tasks = follow(main, TaskActivity.class);
        tapText(tasks, "设备购买");
        DeviceListActivity list = follow(tasks, DeviceListActivity.class);

        // The three calls run in this order, and the stored records are expected in the same order
        // with type codes 1, 2 and 3.
        sell(list, "购买", "总金额：1200元");
        sell(list, "租赁", "总金额：500.0元");
        sell(list, "赠送", "总金额：0元");

        List<Map<String, Object>> kept = HealthSales.sales(pid);
        assertEquals(3, kept.size());
        // Only the lease keeps a month code, 6. Each price matches the total shown on the form,
        // including the lease's decimal form 500.0.
        String[][] expected = {{"1", "购买", "", "1200"}, {"2", "租赁", "6", "500.0"}, {"3", "赠送", "", "0"}};
        for (int i = 0; i < 3; i++) {
            Map<String, Object> sale = kept.get(i);
            assertEquals(Arrays.asList(expected[i]), Arrays.asList(sale.get("TypeCode"), sale.get("TypeName"),
                    sale.get("LeaseMonthCode"), sale.get("Price")));
        }
    }

    /** Opens the purchase form, finds 孙九 by name, picks the device and the way, checks the total and submits. */
    private static void sell(DeviceListActivity list, String method, String total) throws Exception {
        tapText(list, "购买设备");
        final DeviceBuyActivity buy = follow(list, DeviceBuyActivity.class);
        // Waits until the form has its device options before anything on it is tapped.
        waitFor(() -> buy.getDevicePvOptions() != null);
        tapText(buy.findViewById(R.id.topbar), "搜索");
        final Dialog search = ShadowDialog.getLatestDialog();
        ((LXDialog) search).getEditText().setText("孙");
        // A search for the single character 孙 must still find the patient; the matches come up in
        // a separate CusSearchPersonDialog.
        tapText(search.getWindow().getDecorView(), "确定");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CusSearchPersonDialog);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "孙九");
        assertEquals("孙九", ((TextView) buy.findViewById(R.id.tv_name)).getText().toString());
        // The remaining quota is shown as soon as the patient is chosen, before any device or way
        // is picked.
        assertEquals("剩余额度2000.0元", ((TextView) buy.findViewById(R.id.tv_dabing)).getText().toString());

        choose(buy, "请选择型号", "血压计 BP-01");
        choose(buy, "请选择购买方式", method);
        // The total depends on the way chosen, so it is read only after both pickers are
        // confirmed.
        assertEquals(total, ((TextView) buy.findViewById(R.id.tv_total_price)).getText().toString());
        tapText(buy, "提交");
        waitFor(buy::isFinishing);
    }

    /** Turns the picker's wheel to the option and confirms. */
    private static void choose(Activity screen, String shown, String option) {
        tapText(screen, shown);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker dialog's custom view holds the NumberPicker as its first child. The wheel is
        // set to the index of the option among its displayed values.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(option));
        tapText(picker.getWindow().getDecorView(), "确定");
    }
}
