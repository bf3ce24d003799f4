/*
 * Shows a horizontal list of three service entries built in memory and opens another screen when
 * one is tapped. setUpView binds the views, styles the top bar, sets up the RecyclerView, shows
 * the loading indicator and calls getData. getData refills the shared myData list, then
 * onInitAdapter creates or refreshes the adapter on that same list, then the indicator is hidden
 * and the empty view is toggled. Entry id 1 always navigates; ids 2 and 3 navigate only when their
 * click status is true, and getData sets both to false. The activity registers and unregisters
 * itself with the event bus, and its handler only reacts to non-null intents.
 */
package com.dorvolio.medical.health.common.service_city;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.SpacesHorizontalItemDecoration;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.ServiceCityAdapter;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.model.ServiceCityModel;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务城
 */
public class ServiceCityAct extends AbsBaseFragmentActivity {
    @Override
    protected void setDeepDownStatusBarStyle() {
        // Light mode asks for dark status bar icons, and on API 23 and above the light status bar
        // flag is also set directly on the decor view, before the bar is tinted with the theme
        // blue and an alpha argument of 0.
        StatusBarUtil.setLightMode(this);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.public_txt_color_31aae5), 0);
    }

    /**
     * These four fields are filled by ButterKnife.bind in setUpView and stay null before it runs;
     * they must not be private because the binding class assigns them directly.
     */
    Topbar topbar;
    RecyclerView recyclerview;
    View empty_view;
    AVLoadingIndicatorView loading_view;
    private ServiceCityAdapter adapter;
    /**
     * The adapter receives this same list instance, so getData changes it in place rather than
     * replacing it; a new list would leave the adapter showing old data.
     */
    private List<ServiceCityModel> myData=new ArrayList<>();


    @Override
    protected int getInflateLayout() {
        return R.layout.act_recycler_service_city;
    }

    @Override
    protected void setUpView(View view) {
        // Binding has to come first, because every view call below would hit a null field without
        // it.
        ButterKnife.bind(this);
        this.topbar.setTitle("服务城");
        this.topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        // Only the first top bar button has an action, and it closes the screen.
        this.topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View button) {
                ServiceCityAct.this.finish();
            }

            @Override
            public void onButton2Click(View button) {
            }

            @Override
            public void onButton3Click(View button) {
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The same 15dp value, converted to pixels for the current density, is passed for all
        // three spacing arguments.
        recyclerview.addItemDecoration(new SpacesHorizontalItemDecoration(PixelUtil.dp2px(this.context, 15f), PixelUtil.dp2px(this.context, 15f), PixelUtil.dp2px(this.context, 15f)));
        recyclerview.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // The list is frozen, so it does not scroll and ignores layout requests while frozen, and
        // nested scrolling is also turned off.
        recyclerview.setLayoutFrozen(true);
        recyclerview.setNestedScrollingEnabled(false);
        // The indicator is shown before getData and hidden at its end; because the data is built
        // synchronously, it is visible only briefly.
        loading_view.smoothToShow();
        getData();
    }

    @Override
    protected void getBundle(Bundle extras) {

    }

    /**
     * 初始化适配器
     */
    private void onInitAdapter() {
        // The first call creates the adapter on myData and attaches it; later calls only notify
        // the change. The click listener is set again on every call and replaces the previous one.
        if (adapter == null) {
            adapter = new ServiceCityAdapter(this.context, myData);
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= 0 && position <= myData.size()) {
                    final ServiceCityModel itemData = myData.get(position);
                    // Taps are routed by id. For example, id 1 opens the appointment departments
                    // screen, while a tap on id 2 does nothing as long as its click status is
                    // false, as getData sets it.
                    if(itemData.getId()==1){
                        IntentHelper.gotoDoctorAppointmentDepartmentsAct(ServiceCityAct.this.context);
                    }else if(itemData.getId()==2){
                        if(itemData.isClickStatus()==true){
                            IntentHelper.gotoLivingTreatmentAct(ServiceCityAct.this.context);
                        }
                    }else if(itemData.getId()==3){
                        if(itemData.isClickStatus()==true){
                            IntentHelper.gotoSendMedicationPlanApplyAct(ServiceCityAct.this.context);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Clearing first keeps repeated calls from stacking entries, so two calls still leave 3
        // items, not 6.
        myData.clear();
        // Each entry holds separate clickable and unclickable icon and image resources; entry 1
        // uses the same resource for both.
        ServiceCityModel info1=new ServiceCityModel();
        info1.setId(1);
        info1.setIcon(R.mipmap.icon_server_yyys);
        info1.setIconUnClick(R.mipmap.icon_server_yyys);
        info1.setImage(R.mipmap.image_server_yyys);
        info1.setImageUnClick(R.mipmap.image_server_yyys);
        info1.setTitle("预约医生");
        info1.setDesc("立即预约");
        info1.setClickStatus(true);
        myData.add(info1);

        ServiceCityModel info2=new ServiceCityModel();
        info2.setId(2);
        info2.setIcon(R.mipmap.icon_server_chuzhen);
        info2.setIconUnClick(R.mipmap.icon_server_chuzhen_unclick);
        info2.setImage(R.mipmap.image_server_chuzhen);
        info2.setImageUnClick(R.mipmap.image_server_chuzhen_unclick);
        info2.setTitle("出诊");
        info2.setDesc("查看详情");
        info2.setClickStatus(false);
        myData.add(info2);

        ServiceCityModel info3=new ServiceCityModel();
        info3.setId(3);
        info3.setIcon(R.mipmap.icon_server_songyao);
        info3.setIconUnClick(R.mipmap.icon_server_songyao_unclick);
        info3.setImage(R.mipmap.image_server_songyao);
        info3.setImageUnClick(R.mipmap.image_server_songyao_unclick);
        info3.setTitle("送药");
        info3.setDesc("查看详情");
        info3.setClickStatus(false);
        myData.add(info3);


        // The adapter is set up before the loading indicator is hidden and the empty view is
        // checked, so the list is in place when the indicator goes away.
        onInitAdapter();
        loading_view.hide();
        setHiteResult();
    }

    /**
     * 设置空视图
     */
    private void setHiteResult() {
        // Because getData always adds three entries, this branch hides the empty view every time
        // it runs after getData.
        if (myData != null && myData.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerComponent() {
        // Registering here must be matched by unRegisterComponet, or the bus keeps a reference to
        // this activity.
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent intent) {
        // A null intent returns at once.
        if (intent == null) return;

        intent.getAction();
    }

}
