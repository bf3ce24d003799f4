/*
 * Edits or deletes one saved phone number of the current user in the local phone table. The
 * launching bundle supplies the old name and number, and these prefill the fields. save updates
 * the row, and the delete button removes it. Both actions match the user's PID and the old number,
 * open the database through openDb, and then show a toast and close the screen.
 */
package com.dorvolio.medical.health.common.user;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.PhoneSQLiteOpenHelper;

/**
 * 修改、删除首页常用号码
 */
public class EditPhoneActivity extends AbsBaseFragmentActivity {

    private EditText etName;
    private EditText etNumber;
    private String oldName;
    /**
     * The key for both update and delete; it keeps the value read from the bundle even after the
     * user edits the number field.
     */
    private String oldNumber;

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            oldNumber = bundle.getString("number");
            // The name is read as a CharSequence and a missing one becomes "", while a missing
            // number stays null.
            CharSequence name = bundle.getCharSequence("name");
            oldName = name == null ? "" : name.toString();
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_edit_phone;
    }

    @Override
    protected void setUpView(View view) {
        etName = findViewById(R.id.et_name);
        etNumber = findViewById(R.id.et_number);
        etName.setText(oldName);
        etNumber.setText(oldNumber);
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle("修改号码");
        topbar.showButtonText("保存", Topbar.RIGHT_AREA);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                finish();
            }

            @Override
            public void onButton2Click(View v) {
            }

            @Override
            public void onButton3Click(View v) {
                save();
            }
        });
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLiteDatabase db = openDb();
                // Removes every row with this pid and the old number, so duplicate entries of one
                // number are deleted together.
                db.delete("phone", "pid=? and number=?", new String[]{LXApplication.getInstance().getPID(), oldNumber});
                db.close();
                showToast("删除成功");
                finish();
            }
        });
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            showToast("请将信息填写完整");
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", number);
        SQLiteDatabase db = openDb();
        // The where clause uses the old number while the values may hold a new one, so a changed
        // number moves the row to a new key for later edits.
        db.update("phone", values, "pid=? and number=?", new String[]{LXApplication.getInstance().getPID(), oldNumber});
        db.close();
        showToast("修改成功");
        finish();
    }

    private SQLiteDatabase openDb() {
        // Uses the same file name and version as AddPhoneActivity; each caller closes the database
        // after its single statement.
        return new PhoneSQLiteOpenHelper(this, "Phone.db", null, 1).getWritableDatabase();
    }
}
