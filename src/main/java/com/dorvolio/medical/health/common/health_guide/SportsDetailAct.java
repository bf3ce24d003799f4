/*
 * Shows a detail screen of five activity sections, each a description text above a list of
 * entries. The SportsModel taken from the bundle fills the five descriptions. setUpView then
 * configures the five lists and calls FoodSportHandler.getSportsDesc. Its success callback splits
 * the returned Data array into myData1 to myData5 by each entry's motion type, then binds or
 * refreshes the matching adapters. Section n always pairs hz_desc_n, rlv_hz_n, adapter n and
 * myData n, so adding a section means adding all four and a motion type branch.
 */
package com.dorvolio.medical.health.common.health_guide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.SportsDescAdapter;
import com.dorvolio.medical.health.helper.FoodSportHandler;
import com.dorvolio.medical.health.model.SportsDescModel;
import com.dorvolio.medical.health.model.SportsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SportsDetailAct extends AbsBaseFragmentActivity {
    private static final int UPDATES = 1002;
    /**
     * Description text of each section, filled from sportsModel by initData.
     */
    private TextView hz_desc_1,hz_desc_2,hz_desc_3,hz_desc_4,hz_desc_5;
    /**
     * One list per section; each lives inside the same scrolling layout as the texts.
     */
    private RecyclerView rlv_hz_1,rlv_hz_2,rlv_hz_3,rlv_hz_4,rlv_hz_5;
    /**
     * Created lazily by the onInitAdapter methods on the first successful response, then reused.
     */
    private SportsDescAdapter adapter1,adapter2,adapter3,adapter4,adapter5;
    /**
     * Each section list is built once, bound to its adapter, and later cleared and refilled in
     * place by getSportsDesc; it is never replaced.
     */
    private ArrayList<SportsDescModel> myData1 = new ArrayList<>();
    private ArrayList<SportsDescModel> myData2 = new ArrayList<>();
    private ArrayList<SportsDescModel> myData3 = new ArrayList<>();
    private ArrayList<SportsDescModel> myData4 = new ArrayList<>();
    private ArrayList<SportsDescModel> myData5 = new ArrayList<>();
    /**
     * Stays null when the activity gets no bundle; initData then returns early and the description
     * texts keep their layout values.
     */
    private SportsModel sportsModel;
    private Topbar topbar;
    private View view_empty;

    @Override
    protected void getBundle(Bundle bundle) {
        // A null bundle skips the check entirely, so the screen still opens with no model.
        if (null != bundle) {
            sportsModel = (SportsModel) bundle.getSerializable("sportsModel");
            if (sportsModel == null) {
                showToast("参数异常");
                finish();
                return;
            }
        }
    }

    @Override
    protected void enableTopbarShadow() {}

    @Override
    protected int getInflateLayout() {
        return R.layout.act_sports_desc_recycle;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);
        view_empty = $(R.id.view_empty);
        topbar.setVisibility(View.VISIBLE);
        topbar.getLine().setVisibility(View.VISIBLE);
        topbar.setTitle("常见身体活动");

        hz_desc_1 = (TextView) $(R.id.hz_desc_1);
        hz_desc_2 = (TextView) $(R.id.hz_desc_2);
        hz_desc_3 = (TextView) $(R.id.hz_desc_3);
        hz_desc_4 = (TextView) $(R.id.hz_desc_4);
        hz_desc_5 = (TextView) $(R.id.hz_desc_5);

        rlv_hz_1 = (RecyclerView) $(R.id.rlv_hz_1);
        rlv_hz_2 = (RecyclerView) $(R.id.rlv_hz_2);
        rlv_hz_3 = (RecyclerView) $(R.id.rlv_hz_3);
        rlv_hz_4 = (RecyclerView) $(R.id.rlv_hz_4);
        rlv_hz_5 = (RecyclerView) $(R.id.rlv_hz_5);

        // Change animations are turned off and layout is frozen so refreshes do not animate; with
        // nested scrolling off, the list does not join a nested scroll with its parent.
        rlv_hz_1.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) rlv_hz_1.getItemAnimator()).setSupportsChangeAnimations(false);
        rlv_hz_1.setLayoutFrozen(true);
        rlv_hz_1.setNestedScrollingEnabled(false);

        rlv_hz_2.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) rlv_hz_2.getItemAnimator()).setSupportsChangeAnimations(false);
        rlv_hz_2.setLayoutFrozen(true);
        rlv_hz_2.setNestedScrollingEnabled(false);

        rlv_hz_3.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) rlv_hz_3.getItemAnimator()).setSupportsChangeAnimations(false);
        rlv_hz_3.setLayoutFrozen(true);
        rlv_hz_3.setNestedScrollingEnabled(false);

        rlv_hz_4.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) rlv_hz_4.getItemAnimator()).setSupportsChangeAnimations(false);
        rlv_hz_4.setLayoutFrozen(true);
        rlv_hz_4.setNestedScrollingEnabled(false);

        rlv_hz_5.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) rlv_hz_5.getItemAnimator()).setSupportsChangeAnimations(false);
        rlv_hz_5.setLayoutFrozen(true);
        rlv_hz_5.setNestedScrollingEnabled(false);

        // Fills the descriptions at once from the bundle model; the network list data arrives
        // later through getSportsDesc.
        initData();
        getSportsDesc();
    }

    private void initData() {
        if (sportsModel == null){
            return;
        }

        // StrUtil.isNotEmpty picks the model text, else the placeholder, so an empty field never
        // leaves a section blank.
        hz_desc_1.setText(StrUtil.isNotEmpty(sportsModel.getStaticActivities()) ? sportsModel.getStaticActivities() : "暂无建议");
        hz_desc_2.setText(StrUtil.isNotEmpty(sportsModel.getMuscles()) ? sportsModel.getMuscles() : "暂无建议");
        hz_desc_3.setText(StrUtil.isNotEmpty(sportsModel.getAerobic()) ? sportsModel.getAerobic() : "暂无建议");
        hz_desc_4.setText(StrUtil.isNotEmpty(sportsModel.getStretching()) ? sportsModel.getStretching() : "暂无建议");
        hz_desc_5.setText(StrUtil.isNotEmpty(sportsModel.getLife()) ? sportsModel.getLife() : "暂无建议");
    }

    /**
     * The first call builds the adapter over myData1 and attaches it; later calls only notify,
     * relying on the list being refilled in place.
     */
    private void onInitAdapter1() {
        if (adapter1 == null) {
            adapter1 = new SportsDescAdapter(context, myData1);
            rlv_hz_1.setAdapter(adapter1);
            adapter1.notifyDataSetChanged();
        } else {
            adapter1.notifyDataSetChanged();
        }

        // Set again on every call, replacing the previous listener; the handler only reads the
        // clicked entry.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position > myData1.size()) return;

                SportsDescModel model = myData1.get(position);
            }
        });
    }

    private void onInitAdapter2() {
        if (adapter2 == null) {
            adapter2 = new SportsDescAdapter(context, myData2);
            rlv_hz_2.setAdapter(adapter2);
            adapter2.notifyDataSetChanged();
        } else {
            adapter2.notifyDataSetChanged();
        }

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position > myData2.size()) return;

                SportsDescModel model = myData2.get(position);
            }
        });
    }

    private void onInitAdapter3() {
        if (adapter3 == null) {
            adapter3 = new SportsDescAdapter(context, myData3);
            rlv_hz_3.setAdapter(adapter3);
            adapter3.notifyDataSetChanged();
        } else {
            adapter3.notifyDataSetChanged();
        }

        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position > myData3.size()) return;

                SportsDescModel model = myData3.get(position);
            }
        });
    }

    private void onInitAdapter4() {
        if (adapter4 == null) {
            adapter4 = new SportsDescAdapter(context, myData4);
            rlv_hz_4.setAdapter(adapter4);
            adapter4.notifyDataSetChanged();
        } else {
            adapter4.notifyDataSetChanged();
        }

        adapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position > myData4.size()) return;

                SportsDescModel model = myData4.get(position);
            }
        });
    }

    private void onInitAdapter5() {
        if (adapter5 == null) {
            adapter5 = new SportsDescAdapter(context, myData5);
            rlv_hz_5.setAdapter(adapter5);
            adapter5.notifyDataSetChanged();
        } else {
            adapter5.notifyDataSetChanged();
        }

        adapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position > myData5.size()) return;

                SportsDescModel model = myData5.get(position);
            }
        });
    }

    private void getSportsDesc() {
        // Runs on the first response and is the only place that fills the section lists.
        FoodSportHandler.getSportsDesc(new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result);
                    ArrayList<SportsDescModel> list = new ArrayList<>();
                    // Clearing happens only after the JSON parses, so a malformed response keeps
                    // the previous lists.
                    myData1.clear();
                    myData2.clear();
                    myData3.clear();
                    myData4.clear();
                    myData5.clear();

                    // optJSONArray gives null when "Data" is missing or not an array; all five
                    // lists then stay empty.
                    JSONArray jsonArray = data.optJSONArray("Data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A non-object element throws here; the catch below stops the loop,
                            // and entries sorted so far are kept.
                            JSONObject temp = jsonArray.getJSONObject(i);
                            SportsDescModel info = new SportsDescModel(temp);

                            // sort each entry into its section by motion type
                            if (info.getMotionType().equals("静态活动")){
                                myData1.add(info);
                            }else if (info.getMotionType().equals("力量和肌肉训练")){
                                myData2.add(info);
                            }else if (info.getMotionType().equals("有氧和休闲运动")){
                                myData3.add(info);
                            }else if (info.getMotionType().equals("伸展运动")){
                                myData4.add(info);
                            }else if (info.getMotionType().equals("生活中的运动")){
                                // An entry whose motion type matches none of the five strings is
                                // dropped; a null motion type throws on equals and ends the loop
                                // through the catch.
                                myData5.add(info);
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // Runs after a parse error too, so the adapters are still created and show
                // whatever the lists hold.
                initData();
                onInitAdapter1();
                onInitAdapter2();
                onInitAdapter3();
                onInitAdapter4();
                onInitAdapter5();
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // A failed request never reaches the adapter setup, so the lists stay unattached.
                setHiteResult();
            }
        });
    }

    private void setHiteResult() {
    }
}
