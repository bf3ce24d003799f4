/*
 * Lists food-pagoda entries of one type code and opens a detail screen for the tapped entry.
 * setUpView sets up the list and calls getDataList, which requests entries for TypeCode. dealData
 * turns each element of the response's "Data" array into a PagodasModel, refills myData and
 * creates or refreshes the adapter. setHiteResult shows the empty view when the list is empty.
 * Intents from the event bus are received but trigger nothing.
 */
package com.dorvolio.medical.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.FoodPagodasListAdapter;
import com.dorvolio.medical.health.helper.FoodSportHandler;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.model.DiseaseModel;
import com.dorvolio.medical.health.model.PagodasModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FoodPagodasListFrag extends AbsBaseFragment {
    private Topbar topbar;
    private RecyclerView mRecyclerView;
    private View view_empty;
    private FoodPagodasListAdapter adapter;
    private DiseaseModel diseaseModel;
    private String title = "";
    /**
     * Sent as the pagoda request's type. getBundle replaces the default with getString, which
     * gives null when the key is absent.
     */
    private String TypeCode = "11";
    private static final int UPDATES = 1002;
    private String existIds;

    /**
     * Cleared and refilled in place, so the list given to FoodPagodasListAdapter at creation is
     * the one updated.
     */
    private ArrayList<PagodasModel> myData = new ArrayList<>();

    @Override
    protected void getBundle(Bundle bundle) {
        // A null bundle keeps the defaults, including TypeCode.
        if (bundle != null) {
            diseaseModel = (DiseaseModel) bundle.getSerializable("diseaseModel");
            title = bundle.getString("title");
            TypeCode = bundle.getString("TypeCode");
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.frag_food_pagodas_list_recycle;
    }

    @Override
    protected void setUpView(View view) {
        topbar = $(R.id.topbar);
        view_empty = $(R.id.view_empty);
        topbar.setVisibility(View.GONE);
        mRecyclerView = $(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        // 关闭默认动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The request is made once, when the view is set up. Nothing else in this fragment reloads
        // it.
        getDataList();
    }

    // 初始化适配器
    private void onInitAlbumView() {
        // The first call creates and attaches the adapter, and later calls only redraw it. The
        // click listener is set again each time.
        if (null == adapter) {
            onInitAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapt, View view, int position) {
                if (position < 0 || position > myData.size())
                    return;
                PagodasModel itemData = myData.get(position);
                // Opens the detail screen using only the tapped entry's ID.
                IntentHelper.gotoFoodPagodasDetailAct(context, itemData.getID());
            }
        });
    }

    private void onInitAdapter() {
        adapter = new FoodPagodasListAdapter(context, myData);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getDataList() {
        FoodSportHandler.getFoodPagodas(TypeCode, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dealData(result);
                setHiteResult();
                if (null != myData && myData.size() > 0) {
                    // Marks the first row as selected, then redraws the list so the mark is
                    // visible. The adapter exists here because dealData called onInitAlbumView.
                    adapter.setSelectPosition(0);
                    onInitAlbumView();
                }
            }
            @Override
            public void onFaileure(int code, Exception e) {
                // On failure myData keeps whatever it held before, and only the empty view is
                // refreshed.
                setHiteResult();
            }
        });
    }

    /**
     * All entries are kept in response order, with no filtering or sorting. A missing or empty
     * "Data" array empties the list. A parse error before the clear leaves it unchanged.
     */
    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<PagodasModel> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (null != jsonArray && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    PagodasModel info = new PagodasModel(temp);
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
     * The empty view is visible exactly when myData has no entries.
     */
    private void setHiteResult() {
        if (null != myData && myData.size() > 0) {
            view_empty.setVisibility(View.GONE);
        } else {
            view_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerComponent() {
        // Registration is paired with unRegisterComponet below.
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Intent intent) {
        if (null == intent) {
            return;
        }
        // The action is read, but no action leads to any work.
        intent.getAction();
    }

}
