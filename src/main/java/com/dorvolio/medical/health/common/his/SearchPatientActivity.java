/*
 * Search form for patients. The trimmed name or ID-card text is stored in the static sSearchPat,
 * and PatientActivity is started with a bare Intent.
 */
package com.dorvolio.medical.health.common.his;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

/**
 * 患者查询：输入关键字后打开患者列表，列表按 sSearchPat 查询
 */
public class SearchPatientActivity extends AbsBaseFragmentActivity {

    /**
     * Public and static, so the keyword stays set after this screen closes and is replaced only by
     * the next search. The Intent itself carries no keyword.
     */
    public static String sSearchPat;

    private Topbar topbar;
    private EditText etSearch;
    private Button btnSearch;

    @Override
    protected int getInflateLayout() {
        return R.layout.act_search_patient;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);
        etSearch = (EditText) $(R.id.et_search);
        btnSearch = (Button) $(R.id.btn_search);
        topbar.setTitle("患者查询");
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
        etSearch.setHint("请输入患者姓名或身份证号");
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty, and the stored
                // keyword has no surrounding spaces.
                String text = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入患者姓名或身份证号");
                    return;
                }
                // Assigned before startActivity, so the value is already in place when the list
                // screen starts.
                sSearchPat = text;
                startActivity(new Intent(context, PatientActivity.class));
            }
        });
    }
}
