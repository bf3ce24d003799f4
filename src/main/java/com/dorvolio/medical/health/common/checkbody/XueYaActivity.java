/*
 * Lists the full blood-pressure history for the current PID, with no date filter. setUpView sets
 * up the top bar and RecyclerView and then starts getData. On success, dealData turns the "Data"
 * array into Pressure items and swaps them into myData, and onInitAdapter refreshes the list.
 * setHiteResult shows the empty view or the title row depending on the list size. Posted Intents
 * with the manual-input update action trigger a reload.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.PressureAdapter;
import com.dorvolio.medical.health.bean.Pressure;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class XueYaActivity extends AbsBaseFragmentActivity {

    /**
     * Backing list for the adapter; dealData clears and refills it in place instead of replacing
     * it.
     */
    private List<Pressure> myData = new ArrayList<Pressure>();
    private PressureAdapter adapter;
    Topbar topbar;
    LinearLayout ll_title;
    View empty_view;
    RecyclerView recyclerview;
    AVLoadingIndicatorView loading_view;
    Unbinder unbinder;

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_xueya;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        topbar.setTitle("历史记录");
        topbar.showButtonText("手动输入", Topbar.RIGHT_AREA);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                finish();
            }

            @Override
            public void onButton2Click(View v) {

            }

            // The right-area button opens InputActivity with the extra input set to "xy".
            @Override
            public void onButton3Click(View v) {
                Intent intent = new Intent(XueYaActivity.this, InputActivity.class);
                intent.putExtra("input", "xy");
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerview.setLayoutFrozen(true);
        recyclerview.setNestedScrollingEnabled(false);

        // Hidden again in both callbacks of getData.
        loading_view.smoothToShow();
        getData();
    }

    /**
     * Creates and attaches the adapter only on the first call; later calls just notify it after
     * myData has been refilled. The item click listener is set again on every call.
     */
    private void onInitAdapter() {
        if (adapter == null) {
            adapter = new PressureAdapter(context, myData);
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= 0 && position <= myData.size()) {
                    Pressure data = myData.get(position);
                }
            }
        });
    }

    /**
     * Both callbacks hide the indicators and end with setHiteResult. On success dealData runs
     * first, so the visibility reflects the new list. On failure myData keeps its old contents, so
     * the empty view appears only if nothing was loaded before.
     */
    private void getData() {
        HttpHandler.getHistoryList(LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                loading_view.hide();
                showToast(R.string.timeout);
                setHiteResult();
            }

            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                loading_view.hide();
                dealData(response);
                setHiteResult();
            }
        });
    }

    /**
     * Records are parsed into a separate list first. A JSON error at any record is caught and
     * printed, leaving myData unchanged. An absent or empty "Data" array clears myData.
     */
    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            List<Pressure> newList = new ArrayList<Pressure>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    Pressure info = new Pressure(temp);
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

    /**
     * The empty view and the title row are never visible together; the choice depends only on
     * whether myData holds any items.
     */
    private void setHiteResult() {
        if (myData != null && myData.size() > 0) {
            empty_view.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerComponent() {
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    /**
     * Runs on the main thread; a null intent or any other action is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        if ("com.dorvolio.medical.health.action.update.manual.input".equals(action)) {
            getData();
        }
    }

}
