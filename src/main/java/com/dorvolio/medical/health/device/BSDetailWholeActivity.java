/*
 * Shows a patient's whole blood-sugar history as a list of day groups, using the same list layout
 * as the blood-pressure screen. onCreate binds the views, styles the bars, creates the web request
 * object with this activity as callback, and queries by the current patient ID. Both callbacks
 * hide the loading indicator, and only success puts a BSDetailWholeAdapter over the returned
 * groups.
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
import com.dorvolio.medical.health.patrol.entity.BSDetailWholeList;
import com.dorvolio.medical.health.patrol.web.Web_OnInquireWholeBSDetail;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireWholeBSDetail;
import com.wang.avi.AVLoadingIndicatorView;

public class BSDetailWholeActivity extends BaseActivity implements Interface_OnInquireWholeBSDetail{
    private Context context;

    Topbar topbar;
    RecyclerView recy_patrol_list;
    AVLoadingIndicatorView viewLoadLeft;

    private BSDetailWholeAdapter bsDetailWholeAdapter;
    private GridLayoutManager gridLayoutManager;
    private Web_OnInquireWholeBSDetail web_onInquireWholeBSDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_list);
        context=this;
        // Must follow setContentView, since the views are found in the window; the topbar calls
        // below need the bound fields.
        ButterKnife.bind(this);
        topbar.setTitle("历史记录");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        // Created before iniData, which uses it; this activity receives its callbacks.
        web_onInquireWholeBSDetail=new Web_OnInquireWholeBSDetail(context,this);
        iniData();
        initListener();
    }

    private void initListener() {

    }

    private void iniData() {
        // Shown before the request so it covers the wait; each callback hides it.
        viewLoadLeft.smoothToShow();
        web_onInquireWholeBSDetail.OnInquireWholeBSDetail(LXApplication.getInstance().getPID());
    }

    @Override
    public void OnInquireWholeBSDetailSuccess(BSDetailWholeList data) {
        viewLoadLeft.setVisibility(View.GONE);
        bsDetailWholeAdapter=new BSDetailWholeAdapter(context,data.getData());
        recy_patrol_list.setAdapter(bsDetailWholeAdapter);
        gridLayoutManager=new GridLayoutManager(context,1);
        recy_patrol_list.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void OnInquireWholeBSDetailFailde(String errorMessage) {
        viewLoadLeft.setVisibility(View.GONE);
    }
}
