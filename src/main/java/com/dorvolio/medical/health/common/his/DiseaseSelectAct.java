/*
 * Shows a two-pane disease picker. A request for the disease list fills the left list with one row
 * per disease type and the right list with the diseases of the selected type. dealData groups the
 * response into mapList and starts both lists on the first type, while onLeftAdapter and
 * onRightAdapter bind or refresh the two RecyclerViews. Tapping a left row refills rightData from
 * mapList; tapping a right row sends an edit request, posts the chosen model on the event bus and
 * closes the screen. setHiteResult toggles the empty view after the request succeeds or fails.
 */
package com.dorvolio.medical.health.common.his;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.DiseaseLefttListAdapter;
import com.dorvolio.medical.health.adapter.DiseaseRightListAdapter;
import com.dorvolio.medical.health.helper.FoodSportHandler;
import com.dorvolio.medical.health.model.DiseaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiseaseSelectAct extends AbsBaseFragmentActivity {

    private static final int MSG_UPDATA = 1;
    private Topbar topbar;
    private DiseaseLefttListAdapter mLefttAdapter;
    private RecyclerView rlv_left,rlv_right;
    private DiseaseRightListAdapter mRightAdapter;
    private ThreadPoolExecutor mThreadPool;
    private static final int UPDATES = 1002;
    private ArrayList<DiseaseModel> leftData = new ArrayList<>();
    private ArrayList<DiseaseModel> rightData = new ArrayList<>();
    /**
     * Maps each disease type to every model of that type, in response order; the left list keeps
     * only the first model seen for each type.
     */
    private HashMap<String,ArrayList<DiseaseModel>> mapList = new HashMap<>();
    private View view_empty;
    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_disease_select_recycle;
    }

    @Override
    protected void enableTopbarShadow() {

    }
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATA:
                    break;
            }
        }
    };
    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);
        view_empty = $(R.id.view_empty);
        topbar.setVisibility(View.VISIBLE);
        topbar.setTitle("疾病分类");
        topbar.getLine().setVisibility(View.VISIBLE);
        rlv_left = (RecyclerView)$(R.id.rlv_left);
        rlv_right = (RecyclerView)$(R.id.rlv_right);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rlv_left.setLayoutManager(manager);
        ((SimpleItemAnimator)rlv_left.getItemAnimator()).setSupportsChangeAnimations(false);
        rlv_left.setLayoutFrozen(false);
        rlv_left.setNestedScrollingEnabled(false);
        LinearLayoutManager managerRight = new LinearLayoutManager(context);
        rlv_right.setLayoutManager(managerRight);
        ((SimpleItemAnimator)rlv_right.getItemAnimator()).setSupportsChangeAnimations(false);
        rlv_right.setLayoutFrozen(false);
        rlv_right.setNestedScrollingEnabled(false);
        // Runs last because its callbacks fill the adapters and toggle view_empty, so the views
        // found above must already exist.
        getDataList();
    }

    /**
     * Creates the left adapter on the first call and after that only notifies it; the click
     * listener is set again on every call.
     */
    private void onLeftAdapter(){
        if (mLefttAdapter == null){
            mLefttAdapter = new DiseaseLefttListAdapter(context,leftData);
            rlv_left.setAdapter(mLefttAdapter);
            mLefttAdapter.notifyDataSetChanged();
        }else {
            mLefttAdapter.notifyDataSetChanged();
        }
        mLefttAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position<0||position>=leftData.size()){
                    return;
                }
                DiseaseModel itemData = leftData.get(position);
                mLefttAdapter.setSelectPosition(position);
                rightData.clear();
                // Refills rightData in place from the tapped type's group, so with entries A1, B1,
                // A2 in the response, tapping B shows only B1.
                rightData.addAll(mapList.get(itemData.getDiseaseType()));
                // Running both binders again notifies the adapters, so the new selection and the
                // new right list are drawn.
                onLeftAdapter();
                onRightAdapter();
            }
        });
    }
    private void onRightAdapter(){
        if (mRightAdapter == null){
            mRightAdapter = new DiseaseRightListAdapter(context,rightData);
            rlv_right.setAdapter(mRightAdapter);
            mRightAdapter.notifyDataSetChanged();
        }else {
            mRightAdapter.notifyDataSetChanged();
        }
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position<0||position>=rightData.size()){
                    return;
                }
                DiseaseModel itemData = rightData.get(position);
                // The edit request runs asynchronously and its outcome is ignored, because the
                // screen closes right after posting the event.
                editPatientHealthy(itemData);
                // Listeners for this action on the event bus receive the chosen model under the
                // key diseaseModel.
                Intent intent = new Intent("com.dorvolio.medical.health.action.update.click.disease");
                intent.putExtra("diseaseModel",itemData);
                eventBus.post(intent);
                finish();
            }
        });
    }
    /**
     * Sends the chosen disease ID for the current patient ID; both callbacks are empty, so neither
     * success nor failure gives any feedback.
     */
    private void editPatientHealthy(DiseaseModel itemData) {
        FoodSportHandler.editPatientHealthy(1, LXApplication.getInstance().getPID(), itemData.getID(),new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {

            }
            @Override
            public void onFaileure(int code, Exception e) {

            }
        });
    }
    /**
     * setHiteResult runs in both callbacks, so the empty view reflects whatever the lists hold
     * once the request ends.
     */
    private void getDataList() {
        FoodSportHandler.getHealthyDisease(1, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dealData(result);
                setHiteResult();
            }

            @Override
            public void onFaileure(int code, Exception e) {
                setHiteResult();
            }
        });
    }

    /**
     * Example: entries A1, B1, A2 give leftData [A1, B1], mapList A→[A1, A2] and B→[B1], and
     * rightData starts as [A1, A2].
     */
    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<DiseaseModel> newList  = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray!=null&&jsonArray.length()>0){
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    DiseaseModel info = new DiseaseModel(temp);
                    // A later entry of a known type only joins its group; the first entry of a new
                    // type also becomes that type's left-list row.
                    if (mapList.containsKey(info.getDiseaseType())){
                        mapList.get(info.getDiseaseType()).add(info);
                    }else {
                        ArrayList<DiseaseModel> tempArray = new ArrayList<>();
                        tempArray.add(info);
                        mapList.put(info.getDiseaseType(),tempArray);
                        newList.add(info);
                    }
                }
            }
            leftData.clear();
            leftData.addAll(newList);
            rightData.clear();
            // With an empty or missing Data array, newList.get(0) throws after both lists are
            // cleared and before any adapter is set, so the catch below is reached and
            // setHiteResult then shows the empty view.
            rightData.addAll(mapList.get(newList.get(0).getDiseaseType()));
            onLeftAdapter();
            onRightAdapter();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Shows the empty view only when both lists are empty and hides it otherwise.
     */
    private void setHiteResult(){
        if((leftData==null||leftData.size()<=0) &&(rightData==null||rightData.size()<=0) ){
            view_empty.setVisibility(View.VISIBLE);
        }else {
            view_empty.setVisibility(View.GONE);
        }
    }
}
