/*
 * Shows the steps of one plan whose id arrives as an argument. setUpView stores the id, fills the
 * list from the PlanDetailList store through updateUI, binds the views, and then requests the
 * plan's details. dealData parses the response's "Data" array into mPlanDetails, and setupAdapter
 * attaches a new adapter over that list. Each row shows a numbered title, the project, a date
 * range with dots in place of dashes, a remark, and a status found by comparing the end date with
 * today.
 */
package com.dorvolio.medical.health.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.PlanDetail;
import com.dorvolio.medical.health.bean.PlanDetailList;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanDetailFragment extends AbsBaseFragment {
    /**
     * Public key shared by newInstance and setUpView.
     */
    public static final String ARG_ID = "plan_id";
    private List<PlanDetail> mPlanDetails = new ArrayList<>();
    private PlanDetailAdapter mDetailAdapter;
    /**
     * Static, so one value is shared by every instance in the process; the most recent setUpView
     * sets the id that getData sends.
     */
    private static String  planID;
    Unbinder unbinder;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.plandetail_recyclerview)
    RecyclerView plandetailRecyclerview;


    @Override
    protected
    int getInflateLayout() {
        return R.layout.home_plan_detail;
    }

    @Override
    protected
    void getBundle(Bundle bundle) {

    }

    @Override
    protected
    void setUpView(View view) {
        ButterKnife.bind(this, view);
        topbar.setTitle("计划明细");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
              context.finish();
            }

            @Override
            public void onButton2Click(View v) {
            }

            @Override
            public void onButton3Click(View v) {
            }
        });
        // Needs newInstance: getArguments() is null without arguments, and getString returns null
        // if the key is absent.
        planID = getArguments().getString(ARG_ID);
        setRetainInstance(true);
        plandetailRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        unbinder = ButterKnife.bind(this, view);
        // Runs after the second bind, so the list view is in place when the result comes back.
        getData();
    }
    public static PlanDetailFragment newInstance(String planID) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, planID);
        PlanDetailFragment fragment = new PlanDetailFragment();
        fragment.setArguments(args);
        return fragment;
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

    private void updateUI() throws JSONException {
        // Reads the PlanDetailList store, not mPlanDetails; the first call creates and attaches
        // the adapter, and later calls only notify it.
        PlanDetailList planDetailList = PlanDetailList.get(getActivity());
        List<PlanDetail> planDetails = planDetailList.getPlanDetails();
        if (mDetailAdapter == null) {
            mDetailAdapter = new PlanDetailAdapter(planDetails);
            plandetailRecyclerview.setAdapter(mDetailAdapter);
        } else {
            mDetailAdapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter() {
        // A result that arrives after the fragment has been detached is ignored, so no views are
        // touched.
        if (isAdded()) {
            plandetailRecyclerview.setAdapter(new PlanDetailAdapter(mPlanDetails));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getData() {

        // Both callbacks dismiss the progress dialog; any failure shows the timeout message.
        HttpHandler.getPlanDetail(planID,new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                dealData(result);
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
            JSONObject data = new JSONObject(response);
            ArrayList<PlanDetail> newList = new ArrayList<>();
            // A missing or non-array "Data" gives null, so the list is cleared and shown empty.
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    PlanDetail info = new PlanDetail(temp);
                    newList.add(info);
                }
            }
            mPlanDetails.clear();
            mPlanDetails.addAll(newList);
            // The non-empty check is needed because get(0) on an empty list would throw.
            if (!mPlanDetails.isEmpty()) {
                Log.d("balabala",mPlanDetails.get(0).getEffectDate());
            }
            setupAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //计划明细列表的适配器
    private class PlanDetailAdapter extends RecyclerView.Adapter<PlanDetailHolder> {
        /**
         * Shadows the fragment's list and holds whichever list this adapter was built with.
         */
        private List<PlanDetail> mPlanDetails;

        public PlanDetailAdapter(List<PlanDetail> planDetails) {
            mPlanDetails = planDetails;
        }

        @Override
        public PlanDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            return new PlanDetailHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(PlanDetailHolder planDetailHolder, int position) {
            PlanDetail planDetail = mPlanDetails.get(position);
            planDetailHolder.bindPlanDetail(planDetail);
        }

        //有多少条数据
        @Override
        public int getItemCount() {
            return mPlanDetails.size();
        }
    }


    //每一条计划明细都是一个PlanDetailHolder
    private class PlanDetailHolder extends RecyclerView.ViewHolder{
        private PlanDetail mPlanDetail;
        /**
         * Field initializers run after the super constructor call has set itemView, so these
         * lookups find views in the inflated row.
         */
        private TextView mTextView=(TextView) itemView.findViewById(R.id.plan_detail);
        private TextView mTextView1=(TextView) itemView.findViewById(R.id.plan_project);
        private TextView mTextView2=(TextView) itemView.findViewById(R.id.plan_expectdate1);
        private TextView mTextView3=(TextView) itemView.findViewById(R.id.status);
        private TextView mTextView6=(TextView) itemView.findViewById(R.id.plan_remark);

        public PlanDetailHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.detail_plan, parent, false));


        }
        public void bindPlanDetail(PlanDetail planDetail) {
            mPlanDetail = planDetail;
            // Keeps the first ten characters, the "yyyy-MM-dd" part, and turns it into
            // "yyyy.MM.dd"; a date string shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            String before = mPlanDetail.getExpectDate1().substring(0,10);
            String re = ".";
            String after = before.replace("-",re);
            String before2 = mPlanDetail.getExpectDate2().substring(0,10);
            String after2 = before2.replace("-",re);
            // Adds one to the value from getI to get the number shown in the title.
            mTextView.setText("计划明细 "+ (mPlanDetail.getI() + 1)) ;
            mTextView1.setText("详情："+mPlanDetail.getProject());
            mTextView2.setText(after+"—"+after2);
            //判断计划的状态是  已完成 > 或 进行中 >
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            String cd = datetostring(simpleDateFormat.format(date));
            String ed = datetostring(mPlanDetail.getExpectDate2().substring(0,10));
            mTextView3.setText(simpleDateFormat.format(date));
            // Both sides are eight-digit yyyyMMdd values, which fit in an int, and a later date
            // gives a larger number. An end date after today shows 进行中; an end date today or
            // earlier shows 已完成. Any character that is not a digit makes parseInt throw
            // NumberFormatException.
            if(Integer.parseInt(ed)>Integer.parseInt(cd)){
                mTextView3.setText("进行中 >");
            }
            else{
                mTextView3.setText("已完成 >");
            }
            mTextView6.setText("说明："+mPlanDetail.getRemark());
        }



    }
    /**
     * Removes every dash, so "yyyy-MM-dd" becomes "yyyyMMdd".
     */
    public String datetostring(String dateString){
        return dateString.replace("-", "");
    }
}
