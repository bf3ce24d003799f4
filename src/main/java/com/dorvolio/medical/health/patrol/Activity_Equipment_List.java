/*
 * Shows the user's device list and opens a data screen for one supported model. onCreate binds
 * views, styles the top bar, creates the web request with this activity as callback and calls
 * iniData, which shows the loader and requests the list by pid. The answer arrives in
 * OnInquireEquipmentListSuccess, which fills the RecyclerView, or in OnInquireEquipmentListFailde.
 * A data screen opened with request code 1001 triggers a fresh load when it returns a result
 * intent.
 */
package com.dorvolio.medical.health.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.patrol.adapter.Adapyer_Equipment_List;
import com.dorvolio.medical.health.patrol.entity.EquipmentList;
import com.dorvolio.medical.health.patrol.web.Web_OnInquireEquipmentList;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireEquipmentList;
import com.wang.avi.AVLoadingIndicatorView;

public class Activity_Equipment_List extends BaseActivity implements Interface_OnInquireEquipmentList {

    private Context context;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.recy_patrol_list)
    RecyclerView recy_patrol_list;
    @BindView(R.id.view_load_left)
    AVLoadingIndicatorView viewLoadLeft;
    @BindView(R.id.linear_details)
    LinearLayout linear_details;

    private Adapyer_Equipment_List adapyer_equipment_list;
    private GridLayoutManager gridLayoutManager;
    private Web_OnInquireEquipmentList web_onInquireEquipmentList;
    /**
     * Taken from the application singleton when the activity object is constructed, before
     * onCreate. It is then reused for every load and handed to the data screen.
     */
    private String pid = LXApplication.getInstance().getPID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_list);
        context = this;
        ButterKnife.bind(this);
        topbar.setTitle("关于设备");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        web_onInquireEquipmentList = new Web_OnInquireEquipmentList(context, this);
        iniData();
        initListener();
    }

    private void initListener() {
        // Opens Activity_Equipment_Details with no extras and expects no result.
        linear_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Equipment_Details.class);
                startActivity(intent);
            }
        });
    }

    private void iniData() {
        viewLoadLeft.smoothToShow();
        web_onInquireEquipmentList.OnInquireEquipmentList(pid);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the data screen sent back an intent; finishing without setResult gives
        // null data, so the list is not fetched again.
        if (data != null && requestCode == CODE_COMM_CODE) {
            iniData();
        }
    }

    @Override
    public void OnInquireEquipmentListSuccess(final EquipmentList list) {
        viewLoadLeft.setVisibility(View.GONE);
        // Each successful load builds a new adapter and layout manager, replacing the earlier
        // ones.
        adapyer_equipment_list = new Adapyer_Equipment_List(context, list.getData());
        recy_patrol_list.setAdapter(adapyer_equipment_list);
        // One column with vertical scrolling switched off, plus the nested scrolling disabled
        // below, keeps the RecyclerView from scrolling by itself.
        gridLayoutManager = new GridLayoutManager(context, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recy_patrol_list.setLayoutManager(gridLayoutManager);
        recy_patrol_list.setHasFixedSize(true);
        recy_patrol_list.setNestedScrollingEnabled(false);
        adapyer_equipment_list.setItemClickListener(new OnItemCommClick() {
            @Override
            public void setOnItemClickListener(int position) {
                //RH 0101
                String code = list.getData().get(position).getDeviceModel();
                String mac = list.getData().get(position).getDeviceMAC();

                // Only the exact model "RH 0101" opens the data screen, passing its MAC and the
                // pid; taps on other models do nothing.
                if ("RH 0101".equals(code)) {
                    Intent intent = new Intent(context, Activity_Equipment_Data.class);
                    intent.putExtra("MAC", mac);
                    intent.putExtra("pid", pid);
                    // Request code 1001 is the value onActivityResult checks before reloading.
                    startActivityForResult(intent, CODE_COMM_CODE);
                }
            }
        });
    }

    @Override
    public void OnInquireEquipmentListFailde(String errorMessage) {
        // Only the loader is hidden: a list shown earlier stays and no message appears.
        viewLoadLeft.setVisibility(View.GONE);
    }

    private final int CODE_COMM_CODE = 1001;
}
