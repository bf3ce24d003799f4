/*
 * Searches by a code the user types and hands a chosen item back to the activity that started this
 * one. Tapping the search text sends the code to Web_OnInquirePatrolSearch. The success callback
 * shows the results in a one-column list, and tapping an item opens Activity_Patrol_EditData for a
 * result. When that screen returns data under request code 1001, the returned item becomes this
 * activity's RESULT_OK result and this activity finishes. Failures hide the indicator and show a
 * toast.
 */
package com.dorvolio.medical.health.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.patrol.adapter.Adapter_Patrol_Search;
import com.dorvolio.medical.health.patrol.entity.PatrolSearch;
import com.dorvolio.medical.health.patrol.web.Web_OnInquirePatrolSearch;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolSearch;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;

/**
 * 功  能： 搜索页面
 */
public class Activity_Patrol_Search extends BaseActivity implements Interface_OnInquirePatrolSearch {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.recy_patrol_list)
    RecyclerView recy_patrol_list;
    @BindView(R.id.view_load_left)
    AVLoadingIndicatorView viewLoadLeft;
    @BindView(R.id.id_searchEditText)
    EditText id_searchEditText;
    @BindView(R.id.text_patrol_search)
    TextView text_patrol_search;
    private Context context;
    /**
     * Request code that links onActivityResult to the Activity_Patrol_EditData launch.
     */
    private final int CODE_COMM_CODE = 1001;

    private GridLayoutManager gridLayoutManager;
    private Adapter_Patrol_Search adapter_patrol_search;

    private Web_OnInquirePatrolSearch web_onInquirePatrolSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_search);
        context = this;
        ButterKnife.bind(this);
        topbar.setTitle("搜索");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        web_onInquirePatrolSearch = new Web_OnInquirePatrolSearch(context, this);
        iniData();
        initListener();
    }

    private void initListener() {
        text_patrol_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String easyCode = id_searchEditText.getText().toString();
                // An empty field shows a prompt and sends nothing, so the indicator is never
                // started. Text made only of spaces is not empty and is sent.
                if (TextUtils.isEmpty(easyCode)) {
                    Toast.makeText(context, "请输入助记码", Toast.LENGTH_SHORT).show();
                    return;
                }
                viewLoadLeft.smoothToShow();
                // Sends the typed code with the fixed values "2" and "0".
                web_onInquirePatrolSearch.OnInquirePatrolSearch(easyCode, "2", "0");

            }
        });
    }

    private void iniData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored. Otherwise any intent returned under CODE_COMM_CODE is passed
        // on, whatever resultCode is.
        if (data != null) {
            if (requestCode == CODE_COMM_CODE) {
                // Reads the item back under "datalist" and puts it under the same key in this
                // activity's result.
                PatrolSearch.DataBean dataBean = (PatrolSearch.DataBean) data.getSerializableExtra("datalist");
                Intent intent = new Intent();
                intent.putExtra("datalist", dataBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * patrolSearch is final because the click listener below reads it after this method returns.
     */
    @Override
    public void OnInquirePatrolSearchSuccess(final PatrolSearch patrolSearch) {
        viewLoadLeft.setVisibility(View.GONE);
        // A new adapter is built on each success, replacing any earlier list and its click
        // listener.
        adapter_patrol_search = new Adapter_Patrol_Search(context, patrolSearch.getData());
        recy_patrol_list.setAdapter(adapter_patrol_search);
        gridLayoutManager = new GridLayoutManager(context, 1);
        recy_patrol_list.setLayoutManager(gridLayoutManager);

        adapter_patrol_search.setItemClickListener(new OnItemCommClick() {
            @Override
            public void setOnItemClickListener(int position) {
                Intent intent = new Intent(context, Activity_Patrol_EditData.class);
                // Passes the whole result list plus the tapped position so the next screen can
                // pick the item. The list's runtime type must be Serializable or this cast throws.
                intent.putExtra("datalist", (Serializable) patrolSearch.getData());
                intent.putExtra("position", position);
                startActivityForResult(intent, CODE_COMM_CODE);
            }
        });

    }

    /**
     * Hides the indicator and shows the error as a short toast; any earlier results stay on
     * screen.
     */
    @Override
    public void OnInquirePatrolSearchFailde(String errorMessage) {
        viewLoadLeft.setVisibility(View.GONE);
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
