/*
 * Loads a list of Bchao records for the current user's PID, shows them in a RecyclerView and opens
 * BchaoDetailActivity for a tapped record. setUpView binds the views, sets up the list and starts
 * getData. The request callback parses the reply into myData through dealData, which builds the
 * adapter on first use. setHiteResult then switches between the title header and the empty view.
 * BchaoActivity_ViewBinding fills the view fields when ButterKnife.bind runs.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mitevan.lib_basic.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.BchaoAdapter;
import com.dorvolio.medical.health.bean.Bchao;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BchaoActivity extends AbsBaseFragmentActivity {

    Topbar topbar;
    LinearLayout ll_title;
    RecyclerView recyclerview;
    AVLoadingIndicatorView loading_view;
    View empty_view;

    private BchaoAdapter adapter;
    private List<Bchao> myData = new ArrayList<>();

    @Override
    protected int getInflateLayout() {
        return R.layout.home_bchao;
    }

    @Override
    protected void setUpView(View view) {
        // Must run before anything else here, because the view fields stay null until the matching
        // _ViewBinding assigns them.
        ButterKnife.bind(this);

        topbar.setTitle("B超");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View view) {
                finish();
            }
            @Override
            public void onButton2Click(View view) {
            }
            @Override
            public void onButton3Click(View view) {
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(manager);

        ((SimpleItemAnimator)recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerview.setLayoutFrozen(true);
        recyclerview.setNestedScrollingEnabled(false);

        getData();
    }

    private void onInitAdapter(){
        // The adapter is built only once, around myData itself, so later refreshes just need
        // notifyDataSetChanged after dealData has refilled that list.
        if(adapter == null) {
            adapter = new BchaoAdapter(context, myData);
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        // Set again on every refresh, replacing the earlier listener; the tapped record's ID, PID
        // and PresID are passed to the detail screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapt, View view, int position) {
                if (position < 0 || position > myData.size()) {
                    return;
                }

                Bchao itemData = myData.get(position);
                Intent intent = BchaoDetailActivity.newIntent(context, itemData.getID(), itemData.getPID(), itemData.getPresID());

                startActivity(intent);
            }
        });
    }

    private void getData(){
        loading_view.smoothToShow();

        // Sends fixed arguments, the current user's PID and today's date from
        // Utils.getCurDateString(). The loading indicator shown just above is hidden again in both
        // callbacks.
        HttpHandler.getShengHuaList("2", LXApplication.getInstance().getPID(), 7, "2014-04-15", Utils.getCurDateString(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                loading_view.hide();

                // dealData must run before setHiteResult, which decides visibility from the
                // refilled myData.
                dealData(result);
                setHiteResult();
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                loading_view.hide();

                // On failure myData keeps its previous contents, so setHiteResult shows whatever
                // was last loaded, or the empty view.
                showToast(R.string.timeout);
                setHiteResult();
            }
        });
    }

    private void dealData(String response){
        try {
            JSONObject data = new JSONObject(response);
            // The whole reply is parsed into a new list before myData is touched, so a malformed
            // reply throws before the clear and leaves the shown rows unchanged. A missing or
            // empty Data array gives an empty list.
            ArrayList<Bchao> newList = new ArrayList<Bchao>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i ++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    Bchao info = new Bchao(temp);
                    newList.add(info);
                }
            }

            myData.clear();
            myData.addAll(newList);

            onInitAdapter();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the column title only when there is at least one record, and the empty view otherwise.
     */
    private void setHiteResult(){
        if (myData != null && myData.size() > 0) {
            empty_view.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
        }
    }
}
