/*
 * Shows the list of doctors that can be booked. setUpView shows a loading spinner and calls
 * getData, whose callback hides the spinner on both outcomes. On success, dealData turns the Data
 * array into Doctor objects, refills myData and hands it to onInitAdapter. The top bar's right
 * button, labelled "记录", opens DoctorAppointmentHistoryAct.
 */
package com.dorvolio.medical.health.common.service_city;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.DoctorAdapter;
import com.dorvolio.medical.health.bean.Doctor;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoctorOrderActivity extends AbsBaseFragmentActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.orderdoctor_recyclerview)
    RecyclerView recyclerview;
    Unbinder     unbinder;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loading_view;

    private DoctorAdapter     adapter;
    /**
     * Backs the adapter; dealData clears and refills this same list instead of assigning a new
     * one.
     */
    private List<Doctor> myData = new ArrayList<>();

    @Override
    protected int getInflateLayout() {
        return R.layout.home_orderdoctor;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        topbar.setTitle("预约医生");
        topbar.showButtonText("记录", Topbar.RIGHT_AREA);

        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                context.finish();
            }

            @Override
            public void onButton2Click(View v) {

            }

            @Override
            public void onButton3Click(View v) {//跳转预约记录
                Intent intent = new Intent(context, DoctorAppointmentHistoryAct.class);
                startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerview.setLayoutFrozen(true);
        recyclerview.setNestedScrollingEnabled(false);
        // Hidden again in both getData callbacks, whether the request succeeds or fails.
        loading_view.smoothToShow();

        getData();
    }



    /**
     * The first call creates the adapter over myData and attaches it to the RecyclerView. Later
     * calls reuse it and only call notifyDataSetChanged after myData has been refilled. The item
     * click listener is set on each call.
     */
    private void onInitAdapter() {
        if (adapter == null) {
            adapter = new DoctorAdapter(context, myData);
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= 0 && position <= myData.size()) {
                    final Doctor doctor = myData.get(position);

                }
            }
        });
    }

    private void getData(){
        HttpHandler.getDoctorList(2, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                loading_view.hide();
                dealData(result);
            }

            @Override
            public void onFaileure(int errorNo, Exception e) {
                dismissProgressDialog();
                showToast(R.string.timeout);
                loading_view.hide();
            }
        });
    }
    /**
     * A missing or empty Data array yields an empty list, so myData is cleared and no rows show. A
     * parse error skips the clear, so the previous rows stay.
     */
    private void dealData(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            List<Doctor> data = new ArrayList<Doctor>();

            JSONArray jarr = jobj.optJSONArray("Data");
            if (jarr != null && jarr.length() > 0) {
                for (int i = 0; i < jarr.length(); i++) {
                    JSONObject temp = jarr.getJSONObject(i);
                    // Each element is passed whole to the Doctor constructor, which maps the
                    // fields.
                    Doctor info = new Doctor(temp);
                    data.add(info);

                }
            }
            myData.clear();
            myData.addAll(data);
            onInitAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
