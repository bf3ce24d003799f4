/*
 * Shows the plans fetched for the application's PID in one list, split into an ongoing tab and a
 * finished tab. setUpView binds the views and calls getData, whose callback passes the JSON to
 * dealData. dealData sorts plans by status into ping and ped, copies the selected tab's group into
 * mPlans and attaches a new PlanAdapter; the callback then shows either the list or the empty
 * view. The planing flag records the selected tab and is read when each response arrives, and
 * tapping a tab sets it and fetches again. Tapping a row opens PlanDetailActivity for that plan.
 */
package com.dorvolio.medical.health.common.plan;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Plan;
import com.dorvolio.medical.health.bean.PlanList;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanActivity extends AbsBaseFragmentActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.ing)
    TextView ing;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.plan_recyclerview)
    RecyclerView planRecyclerview;
    @BindView(R.id.view_empty)
    View view_empty;
    private PlanAdapter mAdapter;
    /**
     * Rows shown by the adapter that setupAdapter attaches; dealData clears and refills it with
     * the selected tab's group on every response.
     */
    private List<Plan> mPlans = new ArrayList<>();
    /**
     * True while the ongoing tab is selected, false for finished; decides which group dealData
     * copies into mPlans and whose size picks the empty view.
     */
    private Boolean planing = true;
    /**
     * Plans whose status is 9 or -1, rebuilt from scratch by each dealData call.
     */
    ArrayList<Plan> ped = new ArrayList<>();
    /**
     * Plans with any other status, also rebuilt by each dealData call.
     */
    ArrayList<Plan> ping = new ArrayList<>();

    @Override
    protected int getInflateLayout() {
        return R.layout.home_isplan;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        topbar.setTitle("计划主表");
        planRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        ing.setTextColor(Color.WHITE);
        end.setTextColor(getResources().getColorStateList(R.color.blue3));
        planing = true;
       // The response is handled in the callback, where dealData attaches its own adapter over
       // mPlans; updateUI below sets up an adapter from PlanList instead.
       getData();
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds the adapter from PlanList's plans on the first call and only notifies it on later
     * calls, such as from onResume; callers must catch JSONException.
     */
    private void updateUI() throws JSONException {

        PlanList planList = PlanList.get(this);
        List<Plan> plans = planList.getPlans();

        if (mAdapter == null) {
            mAdapter = new PlanAdapter(plans);
            planRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Attaches a fresh adapter over mPlans, replacing whatever adapter the RecyclerView held.
     */
    private void setupAdapter() {
        planRecyclerview.setAdapter(new PlanAdapter(mPlans));
    }


    @OnClick({R.id.ing, R.id.end})
    public void onViewClicked(View view) {
        // Each tab swaps the filled and hollow drawables and the text colours of the two labels,
        // sets planing and fetches the whole list again, because dealData rebuilds both groups
        // from each response.
        switch (view.getId()) {
            case R.id.ing:
                ing.setTextColor(Color.WHITE);
                ing.setBackgroundResource(R.drawable.shape_frame_left_blue);
                end.setTextColor(getResources().getColorStateList(R.color.blue3));
                end.setBackgroundResource(R.drawable.shape_frame_right_white);
                planing = true;
                getData();
                break;
            case R.id.end:
                end.setTextColor(Color.WHITE);
                ing.setBackgroundResource(R.drawable.shape_frame_left_white);
                ing.setTextColor(getResources().getColorStateList(R.color.blue3));
                end.setBackgroundResource(R.drawable.shape_frame_right_blue);
                planing = false;
                getData();
                break;
            default:
                break;
        }

    }

    private void getData() {
        // Requests the plan list for the application's PID; onSuccess splits and displays the
        // response.
        HttpHandler.getPlanList(2, LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                dealData(result);

                // Visibility follows the group for the tab selected when the response arrives: an
                // empty group shows view_empty and hides the list, otherwise the reverse. If
                // dealData failed after clearing, both groups are empty, so the empty view shows.
                if (planing) {
                    if (ping.size() == 0) {
                        view_empty.setVisibility(View.VISIBLE);
                        planRecyclerview.setVisibility(View.GONE);
                    } else {
                        view_empty.setVisibility(View.GONE);
                        planRecyclerview.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ped.size() == 0) {
                        view_empty.setVisibility(View.VISIBLE);
                        planRecyclerview.setVisibility(View.GONE);
                    } else {
                        view_empty.setVisibility(View.GONE);
                        planRecyclerview.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
            }
        });
    }

    private void dealData(String response) {
        try {
            // Both groups are cleared before parsing, so a parse failure leaves them empty while
            // mPlans keeps its old rows.
            ped.clear();
            ping.clear();
            JSONObject data = new JSONObject(response);
            // optJSONArray returns null when Data is missing or not an array, which skips the loop
            // and leaves both groups empty.
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    // For statuses 9, 1 and -1, ped gets the first and third plans and ping the
                    // second; with the ongoing tab selected, mPlans ends with one row.
                    Plan info = new Plan(temp);
                    // status 9 or -1 counts as finished, anything else as ongoing
                    if (info.getStatus() == 9 || info.getStatus() == -1)
                        ped.add(info);
                    else
                        ping.add(info);
                }
            }
            mPlans.clear();
            if (planing)
                mPlans.addAll(ping);
            else
                mPlans.addAll(ped);
            setupAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Row for one plan; bindPlan must run before a click, because onClick reads the stored plan's
     * ID.
     */
    private class PlanHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private Plan mPlan;
        private TextView mTextViewDiagnosis;
        private TextView mTextViewRemark0;
        private TextView mTextViewDoctor;

        public PlanHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_plan, parent, false));
            itemView.setOnClickListener(this);
            mTextViewDiagnosis = (TextView) itemView.findViewById(R.id.diagnosis);
            mTextViewRemark0 = (TextView) itemView.findViewById(R.id.remark0);
            mTextViewDoctor = (TextView) itemView.findViewById(R.id.doctor);
        }

        public void bindPlan(Plan plan) {
            mPlan = plan;
            // Removes every semicolon from the diagnosis, so "A;B;" shows as "AB".
            mTextViewDiagnosis.setText(mPlan.getDiagnosis().replace(";", ""));
            mTextViewRemark0.setText(mPlan.getRemark0());
            mTextViewDoctor.setText(mPlan.getDocName());
        }

        @Override
        public void onClick(View view) {
            Intent intent = PlanDetailActivity
                    .newIntent(context, mPlan.getID());
            startActivity(intent);
        }

    }

    private class PlanAdapter extends RecyclerView.Adapter<PlanHolder> {
        /**
         * Holds the list passed in by reference, not a copy, so clearing or refilling that list
         * changes what the adapter reports; this field shadows the activity's mPlans.
         */
        private List<Plan> mPlans;

        public PlanAdapter(List<Plan> plans) {
            mPlans = plans;
        }

        @Override
        public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            return new PlanHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(PlanHolder planHolder, int position) {
            Plan plan = mPlans.get(position);
            planHolder.bindPlan(plan);
        }

        @Override
        public int getItemCount() {
            return mPlans.size();
        }
    }
}
