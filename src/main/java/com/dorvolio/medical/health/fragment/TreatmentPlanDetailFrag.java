/*
 * Shows a list of treatment plans for the application's current patient, with a loading view and
 * an empty view. The index read from the arguments is passed both to the HttpHandler request and
 * to TreatmentPlanAdapter. After the response, dealData refills myData and creates or refreshes
 * the adapter. setHiteResult then shows the empty view whenever myData is empty, whether the
 * request succeeded or failed.
 */
package com.dorvolio.medical.health.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.TreatmentPlanAdapter;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.model.TreatmentPlan;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TreatmentPlanDetailFrag extends AbsBaseFragment {
    private Topbar topbar;//顶部
    private View view_load;//加载动画
    private View view_empty;
    private TreatmentPlanAdapter adapter;
    private RecyclerView mRecyclerView;
    /**
     * Stays 0 unless getBundle receives a bundle; Bundle.getInt also returns 0 when the index key
     * is absent.
     */
    private int index=0;
    /**
     * The adapter holds this same list object, so dealData refills it in place.
     */
    private ArrayList<TreatmentPlan> myData = new ArrayList<>();

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            index = bundle.getInt("index");
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.frag_treatment_plan_recycle;
    }

    @Override
    protected void setUpView(View view) {

        topbar = (Topbar) $(R.id.topbar);
        view_load = $(R.id.view_load);
        view_empty = $(R.id.view_empty);
        // The layout's top bar is hidden, so this fragment shows no title bar of its own.
        topbar.setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) $(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Right after this, change animations are turned off. That cast requires the item animator
        // to be a SimpleItemAnimator.
        mRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        getDataList();

    }

    /**
     * The first call builds the adapter, and later calls only notify it because it already holds
     * myData. The click listener is set again on every call.
     */
    private void onInitAlbumView() {
        if (adapter == null) {
            onInitAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapt, View view, int position) {
                if (position >= 0 && position <= myData.size()) {
                    TreatmentPlan plan = myData.get(position);
                }
            }
        });
    }

    private void onInitAdapter() {
        adapter = new TreatmentPlanAdapter(context, myData, index);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private void getDataList() {
        // Both callbacks hide the loading view before updating the empty view, so the empty view
        // reflects whatever myData holds. After a failure, that is its previous content.
        HttpHandler.getTreatmentPlanList(LXApplication.getInstance().getPID(), index, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                view_load.setVisibility(View.GONE);
                dealData(result);
                setHiteResult();
            }

            @Override
            public void onFaileure(int code, Exception e) {
                view_load.setVisibility(View.GONE);
                setHiteResult();
            }
        });
    }

    /**
     * Reads the lowercase data array. Both {"data":[]} and a response without that key clear
     * myData, and setHiteResult then shows the empty view.
     */
    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<TreatmentPlan> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    TreatmentPlan info = new TreatmentPlan(temp);
                    newList.add(info);

                }
            }
            myData.clear();
            myData.addAll(newList);
            onInitAlbumView();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * myData is assigned only at its declaration, so only its size decides which view is shown.
     */
    private void setHiteResult() {

        if (myData != null && myData.size() > 0) {
            view_empty.setVisibility(View.GONE);
        } else {
            view_empty.setVisibility(View.VISIBLE);
        }

    }
}
