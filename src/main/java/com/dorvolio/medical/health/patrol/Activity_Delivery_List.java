/*
 * A screen that loads the items for one delivery id and shows them in a single-column list.
 * onCreate reads the "odid" extra, binds and styles the views, then iniData shows the spinner and
 * asks Web_OnDeliveryList for the items. That object reports back through OnDeliveryListSuccess,
 * which builds the adapter, or through OnDeliveryListFailde, which toasts the error text. Both
 * callbacks hide the spinner.
 */
package com.dorvolio.medical.health.patrol;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.patrol.adapter.Adapter_Delivery_List;
import com.dorvolio.medical.health.patrol.entity.DeliveryList;
import com.dorvolio.medical.health.patrol.entity.Type;
import com.dorvolio.medical.health.patrol.web.Web_OnDeliveryList;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnDeliveryList;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Delivery_List extends BaseActivity implements Interface_OnDeliveryList {
    private Context context;
    private GridLayoutManager gridLayoutManager;
    private Adapter_Delivery_List adapter_delivery_list;
    private Web_OnDeliveryList web_onDeliveryList;
    private String odid;
    Topbar topbar;
    RecyclerView recy_patrol_list;
    AVLoadingIndicatorView viewLoadLeft;
    private List<Type> list = new ArrayList<>();
    private List<Type.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_list);
        context = this;
        // Must run before the topbar calls below, because it is what assigns topbar,
        // recy_patrol_list and viewLoadLeft; without it they are null.
        ButterKnife.bind(this);
        // May be null if the extra is absent; it is passed to the request unchanged.
        odid = getIntent().getStringExtra("odid");
        topbar.setTitle("送药");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        // Built after binding and before iniData, which uses it at once; this activity is passed
        // in as the listener for both result callbacks.
        web_onDeliveryList = new Web_OnDeliveryList(context, this);
        iniData();
        initListener();
    }

    /**
     * Has an empty body, so no view listeners are attached.
     */
    private void initListener() {
    }

    private void iniData() {
        viewLoadLeft.smoothToShow();
        web_onDeliveryList.OnDeliveryList(odid);
    }

    @Override
    public void OnDeliveryListSuccess(List<DeliveryList.DataBean.PresItemsBean> list) {
        viewLoadLeft.setVisibility(View.GONE);
        // A span count of 1 makes the grid a single column. The layout manager and adapter are
        // rebuilt on every success call.
        gridLayoutManager = new GridLayoutManager(context, 1);
        adapter_delivery_list = new Adapter_Delivery_List(context, list);
        recy_patrol_list.setLayoutManager(gridLayoutManager);
        recy_patrol_list.setAdapter(adapter_delivery_list);
    }

    @Override
    public void OnDeliveryListFailde(String errorMessage) {
        viewLoadLeft.setVisibility(View.GONE);
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
