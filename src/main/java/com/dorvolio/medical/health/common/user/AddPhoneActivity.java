/*
 * Adds a frequently used phone number for the current user to the local phone table in Phone.db.
 * The top bar's right-hand "保存" button calls save. save rejects blank fields, inserts a row
 * holding the user's PID, the name and the number, then closes the screen. EditPhoneActivity later
 * finds rows by the same pid and number pair, so these columns form the key it relies on.
 */
package com.dorvolio.medical.health.common.user;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.PhoneSQLiteOpenHelper;

/**
 * 新增首页常用号码
 */
public class AddPhoneActivity extends AbsBaseFragmentActivity {

    private EditText etName;
    private EditText etNumber;

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_add_phone;
    }

    @Override
    protected void setUpView(View view) {
        etName = findViewById(R.id.et_name);
        etNumber = findViewById(R.id.et_number);
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle("新增号码");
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
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            showToast("请将信息填写完整");
            return;
        }
        // EditPhoneActivity opens the same file name with the same version 1, so both screens work
        // on one database.
        SQLiteDatabase db = new PhoneSQLiteOpenHelper(this, "Phone.db", null, 1).getWritableDatabase();
        ContentValues values = new ContentValues();
        // Stamping the row with the PID keeps each user's numbers separate; the edit screen
        // matches on this column in its where clause.
        values.put("pid", LXApplication.getInstance().getPID());
        values.put("name", name);
        values.put("number", number);
        db.insert("phone", null, values);
        db.close();
        showToast("添加成功");
        finish();
    }
}
