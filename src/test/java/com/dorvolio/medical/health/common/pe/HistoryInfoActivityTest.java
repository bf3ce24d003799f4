/*
 * Drives the app under Robolectric from login through the health-records hub into each of its
 * sections. Each test seeds server data through HealthRecords for the PID the login set, and only
 * then opens the screens and reads what they show. The order is always the same: log in, seed
 * records, open the hub with openHub, tap a tile, then reach a detail screen, mostly through
 * openRow. Later tiles are tapped on the same hub object without going back, so one hub instance
 * serves every section in a test. Screen text is awaited with waitFor because the list and detail
 * replies arrive after the screens start.
 */
package com.dorvolio.medical.health.common.pe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.common.checkbody.BchaoActivity;
import com.dorvolio.medical.health.common.checkbody.BchaoDetailActivity;
import com.dorvolio.medical.health.common.checkbody.NiaoActivity;
import com.dorvolio.medical.health.common.checkbody.PdfDetailActivity;
import com.dorvolio.medical.health.common.checkbody.ShengHuaActivity;
import com.dorvolio.medical.health.common.checkbody.XueActivity;
import com.dorvolio.medical.health.common.his.HistoryActivity;
import com.dorvolio.medical.health.common.his.HistoryDetailActivity;
import com.dorvolio.medical.health.common.pe.activity.HistoryInfoActivity;
import com.dorvolio.medical.health.common.pe.activity.OOHHistoryInfoActivity;
import com.dorvolio.medical.health.common.pe.activity.OOHlInfoActivity;
import com.dorvolio.medical.health.common.pe.activity.OralImageListActivity;
import com.dorvolio.medical.health.common.pe.activity.PeImageActivity;
import com.dorvolio.medical.health.common.pe.activity.PeListActivity;
import com.dorvolio.medical.health.common.pe.activity.PeResultActivity;
import com.dorvolio.medical.health.common.pe.activity.PeVpActivity;
import com.dorvolio.medical.health.common.plan.PlanHomeAct;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.server.HealthRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** From Home the user opens the health records hub and follows each tile down to its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryInfoActivityTest extends AppTestSupport {

    /**
     * Every test logs in and seeds its records before calling this, so the hub and the lists
     * behind it open on data that is already there.
     */
    private static HistoryInfoActivity openHub() {
        MainActivity main = startApp();
        tapText(main, "健康档案");
        return follow(main, HistoryInfoActivity.class);
    }

    /** Taps a list row by its shown text once the reply has filled the list, and starts what it asked for. */
    private static <T extends Activity> T openRow(final Activity list, String text, Class<T> next) throws Exception {
        // The row text is awaited before tapping because a tap made before the list reply arrives
        // would find nothing to tap.
        waitFor(() -> shows(list.getWindow().getDecorView(), text));
        tapText(list, text);
        // The tap may start the next screen only after more looper work, so the test waits until
        // an activity is queued before following it to the expected class.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return follow(list, next);
    }

    @Test
    public void opensTheMedicationDetailAndTheEcgAndBUltrasoundPdfs() throws Exception {
        // Each test logs in under its own phone number, so the records it seeds are filed under a
        // person of its own.
        loginAs("13500135000", "secret1", "郑一");
        String pid = LXApplication.getInstance().getPID();
        // Three records are filed under three different numeric kinds, and each is then looked up
        // by its doctor's name under its own tile.
        String medication = HealthRecords.addRecord(pid, 1, "李医生", "医保");
        HealthRecords.addMedicine(medication, "阿莫西林胶囊", "0.25g*24粒", "口服", "每日三次", "0.5", "g", "2", "盒");
        HealthRecords.attachPdf(HealthRecords.addRecord(pid, 2, "王医生", "自费"), 1);
        // The id is kept because the detail screen must receive exactly this value as its bchao_id
        // extra.
        String bchaoId = HealthRecords.addRecord(pid, 7, "赵医生", "医保");
        HealthRecords.attachPdf(bchaoId, 2);
        HistoryInfoActivity hub = openHub();

        // The hub stays created while detail screens are open, so the next tile is tapped on it
        // directly, with no back navigation between sections.
        tapText(hub, "用药记录");
        final HistoryDetailActivity prescription = openRow(follow(hub, HistoryActivity.class), "李医生", HistoryDetailActivity.class);
        // The medicine name appears only after the detail screen's own reply, so it is awaited
        // rather than asserted at once.
        waitFor(() -> shows(prescription.getWindow().getDecorView(), "阿莫西林胶囊"));

        tapText(hub, "心电图");
        PdfDetailActivity ecg = openRow(follow(hub, PeImageActivity.class), "王医生", PdfDetailActivity.class);
        // Only the address handed to the PDF screen is checked, by fetching it and reading its
        // header through isPdf.
        assertTrue(isPdf(ecg.getIntent().getStringExtra("url")));

        tapText(hub, "B超");
        BchaoDetailActivity bchao = openRow(follow(hub, BchaoActivity.class), "赵医生", BchaoDetailActivity.class);
        assertEquals(bchaoId, bchao.getIntent().getStringExtra("bchao_id"));
        assertTrue(shows(bchao.getWindow().getDecorView(), "B超详情"));
    }

    @Test
    public void showsTheUrineBiochemistryAndBloodResults() throws Exception {
        loginAs("13500135001", "secret1", "钱二");
        String pid = LXApplication.getInstance().getPID();
        // Each result is seeded on a record of its own kind with one named item, and that item
        // name is what the result screen must show.
        HealthRecords.addResult(HealthRecords.addRecord(pid, 3, "孙医生", "医保"), "尿蛋白", "PRO", "阴性", "", "阴性");
        HealthRecords.addResult(HealthRecords.addRecord(pid, 4, "周医生", "医保"), "谷丙转氨酶", "ALT", "25", "U/L", "0-40");
        HealthRecords.addResult(HealthRecords.addRecord(pid, 5, "吴医生", "医保"), "白细胞", "WBC", "6.5", "10^9/L", "4-10");
        HistoryInfoActivity hub = openHub();

        tapText(hub, "尿常规");
        final PeResultActivity urine = openRow(follow(hub, NiaoActivity.class), "孙医生", PeResultActivity.class);
        waitFor(() -> shows(urine.getWindow().getDecorView(), "尿蛋白"));
        // The header fields come from the record's kind and from the logged-in user: 尿液 for the
        // urine section and the name given to loginAs.
        assertEquals("尿液", ((TextView) urine.findViewById(R.id.tv_detail_type)).getText().toString());
        assertEquals("钱二", ((TextView) urine.findViewById(R.id.tv_detail_name)).getText().toString());

        tapText(hub, "生化");
        final PeResultActivity biochemistry = openRow(follow(hub, ShengHuaActivity.class), "周医生", PeResultActivity.class);
        waitFor(() -> shows(biochemistry.getWindow().getDecorView(), "谷丙转氨酶"));

        tapText(hub, "血常规");
        // Blood results are not reached through openRow: tapping a row shows its items on the same
        // XueActivity, so the test waits there instead of following a new screen.
        final XueActivity blood = follow(hub, XueActivity.class);
        waitFor(() -> shows(blood.getWindow().getDecorView(), "吴医生"));
        tapText(blood, "吴医生");
        waitFor(() -> shows(blood.getWindow().getDecorView(), "白细胞"));
    }

    @Test
    public void pagesAnExamReportInPrintOrderAndShowsOralImages() throws Exception {
        loginAs("13500135002", "secret1", "孙三");
        final String pid = LXApplication.getInstance().getPID();
        // A one-element array lets the anonymous callback set a flag that the waiting lambda can
        // still read, since both may only capture effectively final locals.
        final boolean[] saved = new boolean[1];
        // Height 170 cm and weight 65 kg give 65 / 1.70² ≈ 22.49, the 22.5 passed as the third
        // value. The flag is set only on success, and the wait below keeps the report from opening
        // before the server holds these figures.
        HttpHandler.setHeightWeight(pid, "170", "65", "22.5", "2024-05-01T08:00:00", new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                saved[0] = true;
            }

            @Override
            public void onFaileure(int code, Exception e) {
            }
        });
        waitFor(() -> saved[0]);
        String report = HealthRecords.addExamReport(pid, "钱医生", "各项指标未见异常", 1);
        // The pages are added out of order. By their third argument they run ECG 1, blood 2, chest
        // picture 3, and the pager must show them in that order, not in the order added or by the
        // second argument.
        HealthRecords.addResult(HealthRecords.addReportPage(report, 3, 2, "血常规"), "血红蛋白", "HGB", "140", "g/L", "120-160");
        HealthRecords.attachPdf(HealthRecords.addReportPage(report, 1, 1, "心电图"), 1);
        HealthRecords.attachPicture(HealthRecords.addReportPage(report, 2, 3, "胸片"), jpeg(Color.GRAY));
        HealthRecords.addOralImage(pid, jpeg(Color.WHITE), "请注意刷牙");
        HistoryInfoActivity hub = openHub();

        tapText(hub, "检查报告");
        final PeVpActivity pager = openRow(follow(hub, PeListActivity.class), "钱医生", PeVpActivity.class);
        final ViewPager vp = pager.findViewById(R.id.vp);
        // Four pages: the three report pages plus one more, shown last at index 3, that holds the
        // height and weight saved above.
        assertEquals(4, vp.getAdapter().getCount());
        // The first page is the ECG, so its PDF area must be visible along with the 1/3 counter.
        waitFor(() -> shows(vp, "1/3") && vp.findViewById(R.id.ll_pdf).isShown());
        vp.setCurrentItem(1);
        waitFor(() -> shows(vp, "2/3") && shows(vp, "血红蛋白"));
        vp.setCurrentItem(2);
        // The chest page carries a picture, so its ImageView must end up with a drawable.
        waitFor(() -> shows(vp, "3/3") && ((ImageView) vp.findViewById(R.id.iv)).getDrawable() != null);
        vp.setCurrentItem(3);
        // The 65 sent as weight comes back formatted with one decimal place as 65.0kg.
        waitFor(() -> shows(vp, "体重:65.0kg") && shows(vp, "级别:正常"));

        tapText(hub, "口腔影像");
        final OralImageListActivity oral = follow(hub, OralImageListActivity.class);
        waitFor(() -> shows(oral.getWindow().getDecorView(), "请注意刷牙"));
    }

    @Test
    public void uploadsOutsideHospitalPhotosAndListsThem() throws Exception {
        loginAs("13500135003", "secret1", "李四");
        HistoryInfoActivity hub = openHub();
        tapText(hub, "外院信息");
        final OOHlInfoActivity form = follow(hub, OOHlInfoActivity.class);

        tapText(form, "上传");
        // Uploading before a date is chosen is refused with this toast.
        assertEquals("请先选择拍摄日期~", ShadowToast.getTextOfLatestToast());

        tapText(form, "请选择拍摄日期");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from zero, so Calendar.MARCH with day 5 is the date later listed
        // as 2024-03-05.
        picker.updateDate(2024, Calendar.MARCH, 5);
        // The positive button is tapped by its own text, read from the dialog, so the test does
        // not depend on how the label is worded.
        tapText(picker.getWindow().getDecorView(), picker.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ((EditText) form.findViewById(R.id.et_ooh_info_name)).setText("市第一人民医院");
        ((EditText) form.findViewById(R.id.et_des)).setText("胸部CT复查");
        tapText(form, "添加图片");
        // The gallery is launched for a result; its intent is kept so that receiveResult can
        // answer that exact request.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        File empty = new File(form.getCacheDir(), "empty.jpg"); // a picture the server refuses
        // An empty file still has a URI, so it is selected like a real photo, and only the upload
        // of it fails.
        empty.createNewFile();
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(empty)));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, picked);
        waitFor(() -> "已选择1张图片".equals(ShadowToast.getTextOfLatestToast()));
        tapText(form, "上传");
        waitFor(() -> "图片上传失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload leaves the form open so the user can try again.
        assertFalse(form.isFinishing());
        // The refused picture is removed so that the next upload carries only the two real photos.
        tapAt(form.findViewById(R.id.iv_delete));

        tapText(form, "添加图片");
        gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        // The two photos have different colours, so their files differ, and both go into one
        // ClipData as a multiple selection.
        ClipData photos = ClipData.newRawUri("", Uri.fromFile(photo(form, "a.jpg", Color.RED)));
        photos.addItem(new ClipData.Item(Uri.fromFile(photo(form, "b.jpg", Color.BLUE))));
        // The same result intent is reused, with its ClipData replaced by the new pair.
        picked.setClipData(photos);
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, picked);
        waitFor(() -> "已选择2张图片".equals(ShadowToast.getTextOfLatestToast()));

        tapText(form, "上传");
        // A successful upload finishes the form, and the toast is checked only after that.
        waitFor(() -> form.isFinishing());
        assertEquals("上传完成！", ShadowToast.getTextOfLatestToast());

        // A fresh form is opened from the hub to reach the history, because the first form has
        // finished.
        tapText(hub, "外院信息");
        OOHlInfoActivity again = follow(hub, OOHlInfoActivity.class);
        tapText(again, "外院历史信息");
        final View history = follow(again, OOHHistoryInfoActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(history, "市第一人民医院"));
        // The listed entry carries the hospital name, a photo count of two (the refused picture
        // was deleted), the chosen date and the description.
        assertTrue(shows(history, "共2张图片") && shows(history, "2024-03-05") && shows(history, "胸部CT复查"));
    }

    @Test
    public void showsThePlanItemsInProgressDoneAndExpired() throws Exception {
        loginAs("13500135004", "secret1", "周五");
        String plan = HealthRecords.addPlan(LXApplication.getInstance().getPID(), "高血压", "郑医生");
        // Today's date in the same yyyy-MM-dd form as the other dates; it is used as the last
        // argument of the completed item.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Three items are spread over the pager's three tabs. A far-future date with a null last
        // argument shows on the first page, a past date with today as last argument under 已完成, and
        // a past date with null under 已过期.
        HealthRecords.addPlanItem(plan, "血压复查", "门诊", "空腹", "2999-01-01", null);
        HealthRecords.addPlanItem(plan, "血脂检查", "门诊", "空腹", "2024-01-01", today);
        HealthRecords.addPlanItem(plan, "心电图检查", "门诊", "", "2024-01-01", null);
        HistoryInfoActivity hub = openHub();
        tapText(hub, "检查方案");
        final PlanHomeAct plans = follow(hub, PlanHomeAct.class);
        final ViewPager pager = plans.findViewById(R.id.viewPager);

        // getChildAt(0) limits this check to the pager's first page view.
        waitFor(() -> shows(pager.getChildAt(0), "血压复查"));
        tapText(plans, "已完成");
        // Tapping a tab moves the pager, so the current item index is checked together with the
        // item text.
        waitFor(() -> pager.getCurrentItem() == 1 && shows(pager, "血脂检查"));
        tapText(plans, "已过期");
        waitFor(() -> pager.getCurrentItem() == 2 && shows(pager, "心电图检查"));
    }


    /** Whether the address serves a PDF (the PDF viewer's renderer does not run under Robolectric). */
    private static boolean isPdf(String url) throws Exception {
        // Reads the first five bytes and compares them to %PDF-, the header a PDF file starts
        // with. A stream that yields fewer than five bytes on its first read counts as not a PDF.
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[5];
            return in.read(head) == 5 && "%PDF-".equals(new String(head, "US-ASCII"));
        }
    }


    private static File photo(Activity activity, String name, int color) throws Exception {
        // The file is written into the activity's cache directory, the same place the refused
        // empty picture is created.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes come from jpeg with the given colour, so calls with different colours give
            // different files.
            out.write(jpeg(color));
        }
        return file;
    }
}
