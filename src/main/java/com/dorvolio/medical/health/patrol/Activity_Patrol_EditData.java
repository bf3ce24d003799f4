/*
 * Edits one medicine entry picked from a list: iniData finds the entry through the intent's
 * datalist and position extras and fills the fields, and save parses the numbers, recomputes the
 * price, writes the values back and returns the entry as the result. The top-bar back button
 * closes the screen with no result.
 */
package com.dorvolio.medical.health.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.patrol.entity.PatrolSearch;

import java.util.List;

/**
 * 功  能： 填写所选药品的用量、数量、天数和组号，确定后把该药品交回
 */
public class Activity_Patrol_EditData extends BaseActivity {
    private Topbar topbar;
    private TextView text_name;
    private TextView text_spe;
    private TextView text_price;
    private EditText edit_dosage;
    private EditText edit_quantity;
    private EditText edit_day;
    private EditText edit_group;
    private TextView text_patrol_save;

    private PatrolSearch.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_editdata);
        topbar = (Topbar) findViewById(R.id.topbar);
        text_name = (TextView) findViewById(R.id.text_name);
        text_spe = (TextView) findViewById(R.id.text_spe);
        text_price = (TextView) findViewById(R.id.text_price);
        edit_dosage = (EditText) findViewById(R.id.edit_dosage);
        edit_quantity = (EditText) findViewById(R.id.edit_quantity);
        edit_day = (EditText) findViewById(R.id.edit_day);
        edit_group = (EditText) findViewById(R.id.edit_group);
        text_patrol_save = (TextView) findViewById(R.id.text_patrol_save);
        topbar.setTitle("药品信息");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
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
            }
        });
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        iniData();
        text_patrol_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void iniData() {
        // The launching intent must carry datalist with an entry at the given index; position
        // defaults to 0 when that extra is absent.
        List<PatrolSearch.DataBean> datalist = (List<PatrolSearch.DataBean>) getIntent().getSerializableExtra("datalist");
        dataBean = datalist.get(getIntent().getIntExtra("position", 0));
        text_name.setText(dataBean.getItemName());
        text_spe.setText(dataBean.getMedSpe());
        // Unit price and unit name are joined with a slash, e.g. 12.5 and box give 12.5/box.
        text_price.setText(dataBean.getUnitPrice() + "/" + dataBean.getUnitName());
        // Numbers become text by concatenation: setText has no double overload, and setText with a
        // bare int would be read as a resource id.
        edit_dosage.setText("" + dataBean.getDosage());
        edit_quantity.setText(dataBean.getQuantity());
        edit_day.setText("" + dataBean.getPresDay());
        edit_group.setText(dataBean.getGroupID());
    }

    private void save() {
        String quantity = edit_quantity.getText().toString().trim();
        // Only quantity is checked for emptiness; an empty dosage or days field fails parsing
        // below and shows the number error instead.
        if (TextUtils.isEmpty(quantity)) {
            Toast.makeText(this, "请输入数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // The setters run between the parses, so if days or quantity fails, dosage or days may
        // already be changed on dataBean; the screen then stays open with no result set.
        try {
            dataBean.setDosage(Double.parseDouble(edit_dosage.getText().toString().trim()));
            dataBean.setPresDay(Integer.parseInt(edit_day.getText().toString().trim()));
            // Price is unit price times quantity, e.g. 12.5 times 3 gives 37.5; quantity parses as
            // a double, so 1.5 is accepted.
            dataBean.setPrice(dataBean.getUnitPrice() * Double.parseDouble(quantity));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
            return;
        }
        // Quantity is stored as the trimmed text, not the parsed number, and the group ID is
        // stored without any check.
        dataBean.setQuantity(quantity);
        dataBean.setGroupID(edit_group.getText().toString().trim());
        Intent intent = new Intent();
        // The key datalist carries one DataBean here, not a list, matching how
        // Activity_Patrol_EditList reads that key as a single bean.
        intent.putExtra("datalist", dataBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
