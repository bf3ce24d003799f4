/*
 * Lists blood routine results in a RecyclerView. Tapping a row shows ResultFragment for that row's
 * PresID in fragment_container. getData shows a progress dialog and asks
 * HttpHandler.getShengHuaList for kind 5 records of the current PID, from a fixed start date up to
 * Utils.getCurDateString(). The parsed Xue items then replace the adapter contents.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.XueAdapter;
import com.dorvolio.medical.health.bean.Xue;
import com.dorvolio.medical.health.fragment.ResultFragment;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.mitevan.lib_basic.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 血常规记录，点开看检验结果
 */
public class XueActivity extends AbsBaseFragmentActivity {

    /**
     * Passed to the adapter at construction. Later loads go through replaceData rather than
     * changing this list directly.
     */
    private final List<Xue> mXues = new ArrayList<>();
    private XueAdapter mAdapter;

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_xue;
    }

    @Override
    protected void setUpView(View view) {
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle("血常规");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                // Uses onBackPressed rather than finish. While a ResultFragment is on the back
                // stack, the top-bar back button pops it and returns to the list first.
                onBackPressed();
            }

            @Override
            public void onButton2Click(View v) {
            }

            @Override
            public void onButton3Click(View v) {
            }
        });
        RecyclerView recyclerView = findViewById(R.id.xue_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new XueAdapter(this, mXues);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // addToBackStack(null) lets back undo this replace. Tapping another row stacks
                // another entry, so back steps through each opened result in turn.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, ResultFragment.newInstance(mAdapter.getItem(position).getPresID()))
                        .addToBackStack(null)
                        .commit();
            }
        });
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        showProgressDialog();
        // 5 血常规（1 用药 2 心电 3 尿常规 4 生化 7 B超）
        HttpHandler.getShengHuaList("2", LXApplication.getInstance().getPID(), 5, "2014-04-15", Utils.getCurDateString(),
                new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        try {
                            // A body without a Data array leaves jsonArray null. The loop then
                            // runs zero times and the list is cleared to empty.
                            JSONArray jsonArray = new JSONObject(result).optJSONArray("Data");
                            List<Xue> newList = new ArrayList<>();
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                newList.add(new Xue(jsonArray.getJSONObject(i)));
                            }
                            // Swaps the whole list at once, so a reload never duplicates rows.
                            mAdapter.replaceData(newList);
                        } catch (Exception e) {
                            // A malformed body or a non-object element aborts before replaceData,
                            // leaving the previously shown rows in place.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        // The dialog is dismissed on both paths, so it never stays up after the
                        // request ends.
                        dismissProgressDialog();
                        showToast(R.string.timeout);
                    }
                });
    }
}
