/*
 * Tests the outcall-task screens for staff. HealthPatrol is seeded with a task and its delivery,
 * nursing and visit entries under the logged-in PID. The first test walks from the task type
 * screen into each list and into the visit's data and past cases. It then builds a prescription
 * through search, edit and save, and reads the result back from HealthPatrol. Results between the
 * nested screens are passed back by hand with returned, innermost screen first. The second test
 * seeds tasks under two logins and expects only the last staff member's task to be listed.
 */
package com.dorvolio.medical.health.patrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.server.HealthPatrol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** A staff member's outcall task: its delivery, nursing and visit lists, the visit's data, a prescription saved. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTest extends AppTestSupport {

    @Test
    public void walksTodaysTaskAndSavesAPrescriptionForTheVisitedPatient() throws Exception {
        // The app is started before the login here; the seeding calls below use whatever PID
        // loginAs left.
        MainActivity main = startApp();
        loginAs("13700137280", "123456", "李医生");
        // addTask returns the task's id, which keys every later seeding call and the final
        // prescriptionsOf lookup.
        String task = HealthPatrol.addTask(LXApplication.getInstance().getPID(), "张三", "幸福路1号", "13900139000");
        HealthPatrol.addDelivery(task, "李医生", "药品", "阿司匹林肠溶片", 2);
        HealthPatrol.addNursing(task, "治疗/护理", "换药", 1);
        // The past case and the visit share the patient id PID-ZHANGSAN, which links the task to
        // that case.
        HealthPatrol.addCase("PID-ZHANGSAN", "门诊", "王医生", "高血压", "2026-10-01 09:30:00");
        HealthPatrol.setVisit(task, "PID-ZHANGSAN", 150, 95, 6.2, 80, "原发性高血压");
        HealthPatrol.addPrescription(task, "药品", "李医生");
        // The drug is stored under AMXL, and the search below types amxl in lower case yet still
        // expects this drug.
        HealthPatrol.addDrug("AMXL", "阿莫西林胶囊", "0.25g*24粒", 12.5, "盒");

        Activity_Patrol_Type type = tasks(main);
        // Each list opens from the same type screen, which stays open while the next list is
        // followed.
        tapText(type, "送药");
        Activity_Delivery_List delivery = follow(type, Activity_Delivery_List.class);
        waitFor(() -> shows(delivery.getWindow().getDecorView(), "药品"));
        tapText(type, "护理");
        Activity_Nursing_List nursing = follow(type, Activity_Nursing_List.class);
        waitFor(() -> shows(nursing.getWindow().getDecorView(), "治疗/护理"));
        tapText(type, "巡诊");
        Activity_Patrol_List visit = follow(type, Activity_Patrol_List.class);
        // 150 is the first value given to setVisit, so its appearance shows the visit data has
        // loaded.
        waitFor(() -> shows(visit.getWindow().getDecorView(), "150"));
        tapText(visit, "自费处方");
        Activity_Patrol_Data data = follow(visit, Activity_Patrol_Data.class);
        waitFor(() -> shows(data.getWindow().getDecorView(), "原发性高血压"));
        tapText(data, "往期诊断");
        Activity_Patrol_Past past = follow(data, Activity_Patrol_Past.class);
        waitFor(() -> shows(past.getWindow().getDecorView(), "高血压"));

        tapText(data, "编辑");
        Activity_Patrol_EditList edit = follow(data, Activity_Patrol_EditList.class);
        tapText(edit, "添加药品");
        Activity_Patrol_Search search = follow(edit, Activity_Patrol_Search.class);
        EditText code = search.findViewById(R.id.id_searchEditText);
        code.setText("amxl");
        // Tapping within the search field's parent limits the match to the button beside the
        // field.
        tapText((View) code.getParent(), "搜索"); // the title reads 搜索 too
        waitFor(() -> shows(search.getWindow().getDecorView(), "阿莫西林胶囊"));
        tapText(search, "阿莫西林胶囊");
        Activity_Patrol_EditData drug = follow(search, Activity_Patrol_EditData.class);
        ((EditText) drug.findViewById(R.id.edit_quantity)).setText("2");
        tapText(drug, "保存");
        // Results are handed back innermost first (drug to search, search to edit, edit to data),
        // so each screen has its child's result before it is itself saved.
        returned(search, drug);
        returned(edit, search);
        tapText(edit, "保存");
        returned(data, edit);
        tapText(data, "提交");
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first prescription recorded for the task after the submit.
        Map<String, Object> saved = HealthPatrol.prescriptionsOf(task).get(0);
        assertEquals("PID-ZHANGSAN", saved.get("PID"));
        // 12.5 per box × quantity 2 = 25.0, stored as a string.
        assertEquals("25.0", ((List<Map<String, Object>>) saved.get("PrescriptionWithItems")).get(0).get("Price"));

        // Reopening the data screen from the visit list must now load the saved drug.
        tapText(visit, "自费处方");
        Activity_Patrol_Data again = follow(visit, Activity_Patrol_Data.class);
        waitFor(() -> shows(again.getWindow().getDecorView(), "阿莫西林胶囊"));
    }

    @Test
    public void eachStaffMemberSeesTheirOwnTasksLists() throws Exception {
        MainActivity main = startApp();
        loginAs("13700137281", "123456", "周护士");
        // loginAs runs between the two seeds, so each task is filed under the PID of the nurse
        // logged in at that moment.
        HealthPatrol.addDelivery(HealthPatrol.addTask(LXApplication.getInstance().getPID(), "钱七", "光明路2号", "13900139001"),
                "王医生", "中草药", "板蓝根颗粒", 1);
        loginAs("13700137282", "123456", "吴护士");
        HealthPatrol.addDelivery(HealthPatrol.addTask(LXApplication.getInstance().getPID(), "孙八", "和平路3号", "13900139002"),
                "王医生", "卫生材料", "医用纱布", 5);

        // The last login is 吴护士, so the delivery list should hold her 卫生材料 item only.
        Activity_Patrol_Type type = tasks(main);
        tapText(type, "送药");
        Activity_Delivery_List delivery = follow(type, Activity_Delivery_List.class);
        waitFor(() -> shows(delivery.getWindow().getDecorView(), "卫生材料"));
        // Checked once, after the wait above has shown that the list has loaded.
        assertEquals(false, shows(delivery.getWindow().getDecorView(), "中草药"));
    }

    private static Activity_Patrol_Type tasks(MainActivity main) throws Exception {
        tapText(main, "出诊任务");
        Activity_Patrol_Type type = follow(main, Activity_Patrol_Type.class);
        // Returns only after view_load_left is hidden, so callers tap a screen whose task counts
        // have arrived.
        waitFor(() -> type.findViewById(R.id.view_load_left).getVisibility() == View.GONE);
        return type;
    }

    /** Hands the finished screen's result back to the screen that started it, as Android does. */
    private static void returned(Activity caller, Activity called) {
        // called.getIntent() is the request the caller sent, which receiveResult uses to match the
        // result to the request.
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }
}
