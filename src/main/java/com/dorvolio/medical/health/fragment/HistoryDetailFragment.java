/*
 * Shows the detail lines of one history record as a numbered list of prescription cards.
 * newInstance stores the record id in the arguments, and setUpView reads it back after binding the
 * views. The list is first filled from the shared HistoryDetailList store through updateUI.
 * getData then requests the record's details from the server, and dealData parses the reply's
 * "Data" array into mHistoryDetails. setupAdapter then installs a new adapter over that list.
 * onResume calls updateUI again, which only notifies the adapter that updateUI created first.
 */
package com.dorvolio.medical.health.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.HistoryDetail;
import com.dorvolio.medical.health.bean.HistoryDetailList;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDetailFragment extends AbsBaseFragment {

    /**
     * Arguments key for the record id; newInstance writes it and setUpView reads it.
     */
    public static final String ARG_HISTORY_IID = "history_id";
    /**
     * These three views are assigned by HistoryDetailFragment_ViewBinding when ButterKnife.bind
     * runs, so they are null before binding.
     */
    Topbar topbar;
    AVLoadingIndicatorView viewLoad;
    RecyclerView historydetailRecyclerview;
    /**
     * Created on the first updateUI call over the store's list; later updateUI calls only notify
     * it.
     */
    private HistoryDetailAdapter mDetailAdapter;
    private String historyID;


    /**
     * Holds the server result; dealData clears and refills this same list object, so an adapter
     * built over it sees the new rows.
     */
    private List<HistoryDetail> mHistoryDetails = new ArrayList<>();

    @Override
    protected int getInflateLayout() {
        return R.layout.home_history_detail;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        topbar.setTitle("处方明细");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                // The first top-bar button closes the screen by finishing the host; the other two
                // buttons do nothing.
                context.finish();
            }

            @Override
            public void onButton2Click(View v) {

            }

            @Override
            public void onButton3Click(View v) {

            }
        });

        // Bundle.getString returns null when the key is absent, and that value is passed on to the
        // request in getData.
        historyID = getArguments().getString(ARG_HISTORY_IID);
        // Keeps this instance across activity recreation, so historyID and the loaded list survive
        // a configuration change.
        setRetainInstance(true);

        // The RecyclerView lays out no rows until it has a layout manager, so this must precede
        // the adapter set in updateUI.
        historydetailRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Shows whatever the local store already holds while the network request is pending.
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this, view);
        // Starts the asynchronous request; the list only changes when the callback reaches
        // dealData.
        getData();
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }


    /**
     * Creates the fragment with the record id in its arguments, which setUpView requires.
     */
    public static HistoryDetailFragment newInstance(String historyID) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_HISTORY_IID, historyID);
        HistoryDetailFragment fragment = new HistoryDetailFragment();
        fragment.setArguments(bundle);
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

    /**
     * Looks up the store bound to the activity and takes its list. The first call wraps that list
     * in mDetailAdapter and attaches it. Later calls only call notifyDataSetChanged on that same
     * adapter. Callers catch the JSONException this method declares.
     */
    private void updateUI() throws JSONException {

        HistoryDetailList historyDetailList = HistoryDetailList.get(getActivity());
        List<HistoryDetail> historyDetails = historyDetailList.getHistoryDetails();

        if (mDetailAdapter == null) {
            mDetailAdapter = new HistoryDetailAdapter(historyDetails);
            historydetailRecyclerview.setAdapter(mDetailAdapter);
        } else {
            mDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The field initializers below run after the super constructor, so itemView is already the
     * inflated detail_history row when findViewById is called.
     */
    private class HistoryDetailHolder extends RecyclerView.ViewHolder {
        private HistoryDetail mHistoryDetail;
        private TextView mTextView = (TextView) itemView.findViewById(R.id.history_detail);    //处方明细
        private TextView mTextView1 = (TextView) itemView.findViewById(R.id.history_itemnamme);// 名称
        private TextView mTextView2 = (TextView) itemView.findViewById(R.id.history_medspe);   //规格
        private TextView mTextView5 = (TextView) itemView.findViewById(R.id.history_usagename);// 用法
        private TextView mTextView6 = (TextView) itemView.findViewById(R.id.history_frequencyname);
        private TextView mTextView7 = (TextView) itemView.findViewById(R.id.history_quantity_unitname);//数量
        private TextView mTextView3 = (TextView) itemView.findViewById(R.id.max);
        private TextView mTextView4 = (TextView) itemView.findViewById(R.id.pinci);//频次


        public HistoryDetailHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.detail_history, parent, false));
        }

        /**
         * Fills one card from the item. The heading numbers rows from 1, so position 0 shows
         * "处方明细1". Amounts are joined to their units with no separator; for example, a quantity of
         * 2 and the unit name "box" display as "2box".
         */
        public void bindHistoryDetail(HistoryDetail historyDetail, int position) {
            mHistoryDetail = historyDetail;
            mTextView.setText("处方明细" + (position + 1));
            mTextView1.setText(mHistoryDetail.getItemName());
            mTextView2.setText(mHistoryDetail.getMedSpe());
            mTextView5.setText(mHistoryDetail.getUsageName());
            mTextView6.setText(mHistoryDetail.getMeicishuliang() + mHistoryDetail.getMeicidanwei());
            mTextView7.setText(mHistoryDetail.getQuantity() + mHistoryDetail.getUnitName());
            // The max value reuses the per-dose unit from getMeicidanwei.
            mTextView3.setText(mHistoryDetail.getMax() + mHistoryDetail.getMeicidanwei());
            mTextView4.setText(mHistoryDetail.getFrequencyName());
        }
    }

    /**
     * Keeps a reference to the given list rather than a copy, so getItemCount follows any change
     * made to that list.
     */
    private class HistoryDetailAdapter extends RecyclerView.Adapter<HistoryDetailHolder> {

        private List<HistoryDetail> mHistoryDetails;

        public HistoryDetailAdapter(List<HistoryDetail> historyDetails) {
            mHistoryDetails = historyDetails;
        }

        @Override
        public HistoryDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            return new HistoryDetailHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(HistoryDetailHolder historyDetailHolder, int position) {
            HistoryDetail historyDetail = mHistoryDetails.get(position);
            historyDetailHolder.bindHistoryDetail(historyDetail, position);
        }

        @Override
        public int getItemCount() {
            return mHistoryDetails.size();
        }
    }

    /**
     * Does nothing when the fragment is not attached, because the network callback can arrive
     * after it has left its activity. The new adapter is not stored in mDetailAdapter.
     */
    private void setupAdapter() {
        if (isAdded()) {
            historydetailRecyclerview.setAdapter(new HistoryDetailAdapter(mHistoryDetails));
        }
    }

    private void getData() {
        // Both callbacks hide the loading spinner and dismiss the progress dialog. Any failure,
        // whatever its error code, shows the timeout toast.
        HttpHandler.getMedicineHistoryDetail(historyID, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                viewLoad.hide();
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + response);
                dealData(response);
            }

            @Override
            public void onFaileure(int errorCode, Exception e) {
                viewLoad.hide();
                dismissProgressDialog();
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
            }
        });
    }

    /**
     * Builds the new rows in a separate list first, so a parse exception leaves mHistoryDetails
     * unchanged. A missing or empty "Data" array produces an empty list, which clears the rows on
     * screen. For example, {"Data":[{...},{...}]} gives two HistoryDetail items.
     */
    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            List<HistoryDetail> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    HistoryDetail info = new HistoryDetail(temp);
                    newList.add(info);
                }
            }

            mHistoryDetails.clear();
            mHistoryDetails.addAll(newList);
            setupAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
