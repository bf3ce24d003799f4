/*
 * Shows the departments that can be booked and passes the chosen one on. setUpView binds the
 * views, styles the top bar and the list, shows the loading indicator and calls getData. The
 * response callback hides the indicator. dealData then parses the "Data" array into myData,
 * onInitAdapter creates or refreshes the adapter, and setHiteResult toggles the empty view.
 * Tapping a row opens DoctorAppointmentHomeAct with that department, posts an Intent carrying it
 * on the event bus and closes this screen. The parser, the adapter and the empty-view check all
 * share the one myData list.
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
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.AppointmentDepartmentsAdapter;
import com.dorvolio.medical.health.helper.DoctorAppointmentHandler;
import com.dorvolio.medical.health.model.AppointmentDepartments;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预约科室
 */
public class DoctorAppointmentDepartmentsAct extends AbsBaseFragmentActivity {

    /**
     * These views are filled by DoctorAppointmentDepartmentsAct_ViewBinding and stay null until
     * ButterKnife.bind runs in setUpView.
     */
    Topbar topbar;
    RecyclerView recyclerview;
    View empty_view;
    AVLoadingIndicatorView loading_view;
    private AppointmentDepartmentsAdapter adapter;
    /**
     * The adapter keeps this same list instance, so dealData clears and refills it in place
     * instead of assigning a new list.
     */
    private List<AppointmentDepartments> myData = new ArrayList<>();

    @Override
    protected void setDeepDownStatusBarStyle() {
        // setSystemUiVisibility replaces the whole flag set, so only the light-status-bar flag
        // remains afterwards; on API 23 and later it gives dark status icons against the blue
        // color, and the color is applied with an alpha of 0.
        StatusBarUtil.setLightMode(this);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.public_txt_color_31aae5), 0);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_recycler_appointment_departments;
    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    protected void setUpView(View view) {
        // Binding must come first, because every view field used below is null until this call.
        ButterKnife.bind(this);
        topbar.setTitle("选择科室");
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

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerview.setLayoutFrozen(true);
        recyclerview.setNestedScrollingEnabled(false);

        // The indicator stays visible until either the success callback or the failure callback of
        // getData hides it.
        loading_view.smoothToShow();

        getData();
    }

    private void onInitAdapter() {
        // The adapter is created once around myData; later calls only notify it, which is enough
        // because dealData has already changed that same list.
        if (adapter == null) {
            adapter = new AppointmentDepartmentsAdapter(context, myData);
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }


        // This runs on every refresh, and setting the listener again replaces the previous one.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position > myData.size()) {
                    return;
                }
                AppointmentDepartments itemData = myData.get(position);
                // The next screen is started and the event posted before finish, so the department
                // reaches both the new screen and any subscribers.
                Intent intentDoctor = new Intent(context, DoctorAppointmentHomeAct.class);
                intentDoctor.putExtra("appointmentDepartments", itemData);
                startActivity(intentDoctor);

                //发送通知全局的科室变量
                Intent intent = new Intent("com.dorvolio.medical.health.action.departments.select");
                intent.putExtra("appointmentDepartments", itemData);
                eventBus.post(intent);
                finish();
            }
        });

    }

    /**
     * 获取预约科室
     */
    private void getData() {
        DoctorAppointmentHandler.getDepartments("2", 1, new HttpUrlConnectionUtil.StringCallback() {

            @Override
            public void onSuccess(String result) {
                // Both callbacks end in setHiteResult, so a failed first load with no data shows
                // the empty view as well as the timeout toast.
                dismissProgressDialog();
                loading_view.hide();
                dealData(result);
                setHiteResult();
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                loading_view.hide();
                showToast(R.string.timeout);
                setHiteResult();
            }
        });
    }

    private void dealData(String result) {
        try {
            // Rows are collected in newList first, so if parsing throws partway through, myData
            // keeps its previous contents; a missing or empty "Data" array clears the list and
            // leads to the empty view.
            JSONObject object = new JSONObject(result);
            ArrayList<AppointmentDepartments> newList = new ArrayList<>();
            JSONArray arrayNew = object.optJSONArray("Data");
            if (arrayNew != null && arrayNew.length() > 0) {
                for (int i = 0; i < arrayNew.length(); i++) {
                    JSONObject temp = arrayNew.getJSONObject(i);
                    AppointmentDepartments info = new AppointmentDepartments(temp);
                    newList.add(info);
                }
            }
            myData.clear();
            myData.addAll(newList);
            onInitAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHiteResult() {
        // The empty view is shown exactly when no department was loaded; GONE removes it from the
        // layout entirely.
        if (myData != null && myData.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerComponent() {
        // Registration is needed for the @Subscribe handler below to receive Intents posted on the
        // bus; unRegisterComponet undoes it.
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Intent intent) {
        if (intent == null) {
            return;
        }
    }
}
