/*
 * Drives the address screens end to end. Each test logs in through addresses, which reaches the
 * list from the Me tab. It then adds entries through add and save, which fill the edit screen,
 * confirm the city picker and wait for the edit screen to close. The assertions read the list's
 * RecyclerView rows by their visible text and by each row's default checkbox, so both row order
 * and shown text are what is checked.
 */
package com.dorvolio.medical.health.address.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From the Me tab the user adds addresses with the city picker, edits one, makes one the default and deletes one. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActTest extends AppTestSupport {

    @Test
    public void addsEditsSetsTheDefaultAndDeletesAddresses() throws Exception {
        final AddressListAct list = addresses("13500135002", "周八");
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);

        add(list, "周八", "长安街1号");
        add(list, "周九", "王府井2号");
        // Waits until both rows exist. The 北京市北京市东城区 prefix comes from the region that save
        // confirms in the city picker without turning it, so both roads show under that same
        // prefix.
        waitFor(() -> rows.getChildCount() == 2 && shows(rows, "北京市北京市东城区王府井2号"));
        assertTrue(shows(rows, "北京市北京市东城区长安街1号"));

        // Row 1 is made default first and then row 0, so the later wait proves that choosing a new
        // default clears the earlier one; each change needs the confirmation dialog's 确定.
        tapText(rows.getChildAt(1), "默认地址");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> isDefault(rows.getChildAt(1)) && !isDefault(rows.getChildAt(0)));
        tapText(rows.getChildAt(0), "默认地址");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> isDefault(rows.getChildAt(0)) && !isDefault(rows.getChildAt(1))); // only one default

        // Row 0 holds the first address added, as the road asserted next shows. Editing reopens
        // the edit screen with the stored road already filled in.
        tapText(rows.getChildAt(0), "编辑");
        AddressEditAct edit = follow(list, AddressEditAct.class);
        assertEquals("长安街1号", ((EditText) edit.findViewById(R.id.et_desc)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_desc)).setText("长安街9号");
        tapText(edit.findViewById(R.id.topbar), "保存");
        waitFor(() -> shows(rows, "北京市北京市东城区长安街9号"));
        // Saving an edit must replace the row's text in place rather than add a third row.
        assertEquals(2, rows.getChildCount());

        // Row 1 is 周九's address; deleting it needs confirmation, and only 周八's row may remain.
        tapText(rows.getChildAt(1), "删除");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(shows(rows, "周八"));
        assertFalse(shows(rows, "周九"));
    }

    @Test
    public void keepsEveryFieldOfAnAddressWithAHouseNumberSign() throws Exception {
        final AddressListAct list = addresses("13500135003", "吴十");
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        // The # inside the road is the case under test: both the full address text and the contact
        // name must come back unchanged.
        add(list, "吴十", "幸福里3#楼");
        waitFor(() -> shows(rows, "北京市北京市东城区幸福里3#楼") && shows(rows, "吴十"));
    }

    /** The user logs in and opens the address list from the Me tab. */
    private static AddressListAct addresses(String tel, String name) throws Exception {
        // Logs in with the given phone, a fixed password and the display name before the app is
        // started.
        loginAs(tel, "secret1", name);
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "地址管理");
        return follow(main, AddressListAct.class);
    }

    /** Adds a new address from the list's top bar. */
    private static void add(AddressListAct list, String contact, String road) throws Exception {
        tapText(list.findViewById(R.id.topbar), "添加新地址");
        // The edit screen is opened by the top-bar tap, so follow can only find it after that tap.
        save(follow(list, AddressEditAct.class), contact, road);
    }

    /** Fills the new address, picks the first district in the city picker and saves. */
    private static void save(final AddressEditAct edit, String contact, String road) throws Exception {
        ((EditText) edit.findViewById(R.id.et_person_name)).setText(contact);
        ((EditText) edit.findViewById(R.id.et_phone_desc)).setText("13800138000");
        // Opens the region picker and confirms it as shown, which yields the district prefix the
        // tests expect.
        tapText(edit, "地区");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) edit.findViewById(R.id.et_desc)).setText(road);
        tapText(edit.findViewById(R.id.topbar), "保存");
        // Waits for the edit screen to finish, so the caller continues only once the save has been
        // handled.
        waitFor(edit::isFinishing);
    }

    /**
     * A row counts as default when its cb_default checkbox is checked.
     */
    private static boolean isDefault(View row) {
        return ((CheckBox) row.findViewById(R.id.cb_default)).isChecked();
    }
}
