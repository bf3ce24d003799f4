/*
 * Lists past diagnoses for the id passed in the "pid" extra. onCreate binds the views, styles the
 * title bar, creates Web_OnInquirePatrolPast with this activity as its callback and starts the
 * query. The success callback builds a single-column list from the returned items, and the failure
 * callback shows the error as a toast. The loading indicator is shown when the query starts and
 * hidden by either callback.
 */
package com.dorvolio.medical.health.patrol;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.patrol.adapter.Adapter_Patrol_Past;
import com.dorvolio.medical.health.patrol.entity.PatrolPast;
import com.dorvolio.medical.health.patrol.web.Web_OnInquirePatrolPast;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolPast;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * 功  能： 往期诊断
 */

public class Activity_Patrol_Past extends BaseActivity implements Interface_OnInquirePatrolPast {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.recy_patrol_list)
    RecyclerView recy_patrol_list;
    @BindView(R.id.view_load_left)
    AVLoadingIndicatorView viewLoadLeft;
    private Context context;

    private GridLayoutManager gridLayoutManager;
    private Adapter_Patrol_Past adapter_patrol_past;

    private Web_OnInquirePatrolPast web_onInquirePatrolPast;
    /**
     * Read once in onCreate; it is null if the launching intent has no "pid" extra.
     */
    private String pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_past);
        context = this;
        ButterKnife.bind(this);
        pid = getIntent().getStringExtra("pid");

        topbar.setTitle("往期诊断");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        // Created before iniData, which uses it at once.
        web_onInquirePatrolPast = new Web_OnInquirePatrolPast(context, this);
        iniData();
        initListener();
    }

    private void initListener() {

    }

    private void iniData() {
        viewLoadLeft.smoothToShow();
        // Sends pid with the fixed values "1" and "100". No other request is made here, so the
        // list shows only what this call returns.
        web_onInquirePatrolPast.OnInquirePatrolPast(pid, "1", "100");
    }

    @Override
    public void OnInquirePatrolPastSuccess(List<PatrolPast.DataBean> dataBeans) {
        viewLoadLeft.setVisibility(View.GONE);

        // A span count of 1 lays the items out as a single column. A new manager and adapter are
        // made on each success, replacing any earlier list.
        gridLayoutManager = new GridLayoutManager(context, 1);
        adapter_patrol_past = new Adapter_Patrol_Past(context, dataBeans);
        recy_patrol_list.setLayoutManager(gridLayoutManager);
        recy_patrol_list.setAdapter(adapter_patrol_past);
    }

    /**
     * Hides the indicator and shows the error as a short toast, leaving the list as it was.
     */
    @Override
    public void OnInquirePatrolPastFailde(String errorMessage) {
        viewLoadLeft.setVisibility(View.GONE);
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
