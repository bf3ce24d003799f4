/*
 * Edits the item list of one prescription inside a list passed in by the caller: that
 * prescription's items are shown in a one-column RecyclerView, items picked on
 * Activity_Patrol_Search are appended, and save returns the whole list with the same position.
 * items is the very list object stored in that prescription, so each change to items is already
 * part of list when it is sent back.
 */
package com.dorvolio.medical.health.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.patrol.adapter.Adapter_Patrol_EditList;
import com.dorvolio.medical.health.patrol.entity.PatrolDatail;
import com.dorvolio.medical.health.patrol.entity.PatrolSearch;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功  能： 编辑处方明细（删除药品、搜索添加药品），保存后把处方列表交回
 */
public class Activity_Patrol_EditList extends BaseActivity {
    private Topbar topbar;
    private RecyclerView recy_patrol_list;
    private TextView text_patrol_add;
    private TextView text_patrol_save;
    private Context context;
    /**
     * Request code for the search launch; onActivityResult handles results only for this code.
     */
    private final int CODE_COMM_CODE = 1001;

    private List<PatrolDatail.DataBean.PresItemListsBeans> list;
    private List<PatrolDatail.DataBean.PresItemListsBeans.PrescriptionWithItemsBean> items;
    private int position;
    private Adapter_Patrol_EditList adapter_patrol_editList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_editlist);
        context = this;
        topbar = (Topbar) findViewById(R.id.topbar);
        recy_patrol_list = (RecyclerView) findViewById(R.id.recy_patrol_list);
        text_patrol_add = (TextView) findViewById(R.id.text_patrol_add);
        text_patrol_save = (TextView) findViewById(R.id.text_patrol_save);
        topbar.setTitle("编辑处方");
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
        initListener();
    }

    private void iniData() {
        list = (List<PatrolDatail.DataBean.PresItemListsBeans>) getIntent().getSerializableExtra("list");
        // position defaults to 0; the intent must carry list with an entry at that index, or the
        // lookup below throws.
        position = getIntent().getIntExtra("position", 0);
        items = list.get(position).getPrescriptionWithItems();
        // A prescription with no items gets a new empty list stored back into it; without that
        // setter, items added later would exist only in items and be missing from the returned
        // list.
        if (items == null) {
            items = new ArrayList<>();
            list.get(position).setPrescriptionWithItems(items);
        }
        adapter_patrol_editList = new Adapter_Patrol_EditList(context, items);
        // A GridLayoutManager with one span gives a single vertical column of rows.
        recy_patrol_list.setLayoutManager(new GridLayoutManager(context, 1));
        recy_patrol_list.setAdapter(adapter_patrol_editList);
    }

    private void initListener() {
        text_patrol_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, Activity_Patrol_Search.class), CODE_COMM_CODE);
            }
        });
        text_patrol_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The cast is needed because putExtra has no List overload; the object came from
                // getSerializableExtra, so it is Serializable. position goes back so the caller
                // knows which prescription changed.
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is taken when it carries data and matches the request code; resultCode is not
        // consulted.
        if (data != null && requestCode == CODE_COMM_CODE) {
            PatrolSearch.DataBean dataBean = (PatrolSearch.DataBean) data.getSerializableExtra("datalist");
            if (dataBean != null) {
                // 搜索结果与处方明细字段同名
                Gson gson = new Gson();
                // The JSON round trip copies each field whose name and type match in both classes
                // and leaves the others at their defaults, so renaming a field on one side drops
                // that value with no error.
                items.add(gson.fromJson(gson.toJson(dataBean), PatrolDatail.DataBean.PresItemListsBeans.PrescriptionWithItemsBean.class));
                // The adapter was built from items, so a full refresh shows the appended entry.
                adapter_patrol_editList.notifyDataSetChanged();
            }
        }
    }
}
