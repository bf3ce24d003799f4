/*
 * Shows a patient's whole blood-pressure history as a list of day groups. onCreate inflates the
 * layout, binds the views, styles the top bar and status bar, then creates the web request object
 * with this activity as its callback and starts the query for the current patient ID. The request
 * reports back through one of the two callback methods. Both hide the loading indicator, and only
 * the success path installs a BPDetailWholeAdapter over the returned groups.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.patrol.entity.BPDetailWholeList;
import com.dorvolio.medical.health.patrol.web.Web_OnInquireWholeBPDetail;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireWholeBPDetail;
import com.wang.avi.AVLoadingIndicatorView;

public class BPDetailWholeActivity extends BaseActivity implements Interface_OnInquireWholeBPDetail{
    private Context context;

    Topbar topbar;
    RecyclerView recy_patrol_list;
    AVLoadingIndicatorView viewLoadLeft;

    private BPDetailWholeAdapter bpDetailAdapter;
    private GridLayoutManager gridLayoutManager;
    private Web_OnInquireWholeBPDetail web_onInquireWholeBPDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_list);
        context=this;
        // ButterKnife.bind must run after setContentView, since it looks the views up in the
        // window; the topbar, list and indicator fields stay null until then, so the topbar calls
        // below depend on this order.
        ButterKnife.bind(this);
        topbar.setTitle("历史记录");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        // Created before iniData because iniData uses it; passing this makes the activity the
        // receiver of the success and failure callbacks.
        web_onInquireWholeBPDetail=new Web_OnInquireWholeBPDetail(context,this);
        iniData();
        initListener();
    }

    private void initListener() {

    }

    private void iniData() {
        // The indicator is shown before the request is issued so it is visible while waiting; each
        // callback hides it again.
        viewLoadLeft.smoothToShow();
        web_onInquireWholeBPDetail.OnInquireWholeBPDetail(LXApplication.getInstance().getPID());
    }

    @Override
    public void OnInquireWholeBPDetailSuccess(BPDetailWholeList data) {
        viewLoadLeft.setVisibility(View.GONE);
        bpDetailAdapter=new BPDetailWholeAdapter( context,data.getData());
        recy_patrol_list.setAdapter(bpDetailAdapter);
        gridLayoutManager=new GridLayoutManager(context,1);
        recy_patrol_list.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void OnInquireWholeBPDetailFailde(String errorMessage) {
        viewLoadLeft.setVisibility(View.GONE);
    }
}
