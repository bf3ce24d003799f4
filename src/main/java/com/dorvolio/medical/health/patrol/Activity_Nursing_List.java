/*
 * Loads the nursing items for the id passed as the "odid" extra and lists them. onCreate binds
 * views, styles the top bar and starts the request with this activity as callback.
 * OnNursingListSuccess fills a one-column RecyclerView, and OnNursingListFailde shows the error as
 * a toast. Both callbacks hide the loader that iniData shows.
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
import com.dorvolio.medical.health.patrol.adapter.Adapter_Nursing_List;
import com.dorvolio.medical.health.patrol.entity.NursingList;
import com.dorvolio.medical.health.patrol.web.Web_OnNursingList;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnNursingList;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class Activity_Nursing_List extends BaseActivity implements Interface_OnNursingList {

    private Context context;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.recy_patrol_list)
    RecyclerView recy_patrol_list;
    @BindView(R.id.view_load_left)
    AVLoadingIndicatorView viewLoadLeft;

    private Adapter_Nursing_List adapter_nursing_list;
    private GridLayoutManager gridLayoutManager;
    private Web_OnNursingList web_onNursingList;
    private String odid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nursing_list);
        context = this;
        ButterKnife.bind(this);
        topbar.setTitle("护理");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        // Read before the request starts; if the extra is missing, odid is null and is passed to
        // the request as is.
        odid = getIntent().getStringExtra("odid");
        web_onNursingList = new Web_OnNursingList(context, this);
        iniData();
        initListener();
    }

    private void initListener() {

    }

    private void iniData() {
        viewLoadLeft.smoothToShow();
        web_onNursingList.OnNursingList(odid);
    }


    @Override
    public void OnNursingListSuccess(List<NursingList.DataBean.PresItemsBean> list) {
        viewLoadLeft.setVisibility(View.GONE);
        // Each success creates a fresh layout manager and adapter over the returned list. Unlike
        // the device list, this one keeps its own scrolling.
        gridLayoutManager = new GridLayoutManager(context, 1);
        adapter_nursing_list = new Adapter_Nursing_List(context, list);
        recy_patrol_list.setLayoutManager(gridLayoutManager);
        recy_patrol_list.setAdapter(adapter_nursing_list);
    }

    @Override
    public void OnNursingListFailde(String errorMessage) {
        viewLoadLeft.setVisibility(View.GONE);
        // errorMessage is shown exactly as received, in a short toast.
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
