/*
 * Lists the current patient's past visits and opens a visit's detail screen when its row is
 * tapped. Rows come first from the shared HistoryList store through updateUI. getData then queries
 * the server with card type "2", a fixed start date, today as the end date, page 1 and the patient
 * id from LXApplication. dealData turns the reply's "Data" array into History rows and installs a
 * new adapter over mHistorys. The unbinder kept from setUpView is released in onDestroyView.
 */
package com.dorvolio.medical.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitevan.lib_basic.Utils;
import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.History;
import com.dorvolio.medical.health.bean.HistoryList;
import com.dorvolio.medical.health.common.his.HistoryDetailActivity;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryFragment extends AbsBaseFragment {


    public static int sHistoryNum = 0;
    /**
     * Set from the second bind in setUpView and used by onDestroyView.
     */
    Unbinder unbinder;
    RecyclerView historyRecyclerview;
    private HistoryAdapter mAdapter;


    private List<History> mHistorys = new ArrayList<>();

    @Override
    protected int getInflateLayout() {
        return R.layout.recycler_history;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);

        historyRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        unbinder = ButterKnife.bind(this, view);
        // Retains the instance across recreation, so mHistorys survives while the views are
        // rebound.
        setRetainInstance(true);
        getData();
    }

    @Override
    protected void getBundle(Bundle bundle) {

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

        HistoryList historyList = HistoryList.get(getActivity());
        List<History> historys = historyList.getHistorys();

        // The first call attaches an adapter over the store's list; later calls only refresh that
        // adapter.
        if (mAdapter == null)
        {
            mAdapter = new HistoryAdapter(historys);
            historyRecyclerview.setAdapter(mAdapter);
        } else
        {

            mAdapter.notifyDataSetChanged();
        }
    }


    private class HistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private History mHistory;
        private TextView mTextView1;  //就诊日期
        private TextView mTextView2;  //就诊医生科室
        private TextView mTextView3; //费别
        private TextView mTextView4; //时间

        public HistoryHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.history, parent, false));
            // The whole row acts as the click target, handled by onClick below.
            itemView.setOnClickListener(this);

            mTextView1 = (TextView) itemView.findViewById(R.id.date);
            mTextView2 = (TextView) itemView.findViewById(R.id.doc);
            mTextView3 = (TextView) itemView.findViewById(R.id.type);
            mTextView4 = (TextView) itemView.findViewById(R.id.time);
        }

        /**
         * Opdate is split by position: characters 0 to 9 give the date and characters 11 to 18
         * give the time. A "yyyy-MM-dd HH:mm:ss" value therefore splits into its two parts, and a
         * shorter string throws StringIndexOutOfBoundsException.
         */
        public void bindHistory(History history) {
            mHistory = history;
            mTextView1.setText(mHistory.getOpdate().substring(0,10));
            mTextView2.setText(mHistory.getDocName());
            mTextView3.setText(mHistory.getTypeName0());
            mTextView4.setText(mHistory.getOpdate().substring(11, 19));
            // Rows with the fee type "自费" are shown in deep orange and all other rows in blue.
            // Both branches set the colour because recycled holders keep their previous colour.
            if(mTextView3.getText().equals("自费")){
                mTextView3.setTextColor(ContextCompat.getColor(getContext(),R.color.deep_orange));
            }
            else {
                mTextView3.setTextColor(ContextCompat.getColor(getContext(),R.color.blue3));
            }
        }


        @Override
        public void onClick(View view) {
            // Uses the record from the last bindHistory call, so the detail screen opens for the
            // row that was tapped.
            Intent intent = HistoryDetailActivity.newIntent(getActivity(), mHistory.getID());
            startActivity(intent);
        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {

        private List<History> mHistorys;

        /**
         * Wraps the given list by reference, so the row count follows that list.
         */
        public HistoryAdapter(List<History> historys) {
            mHistorys = historys;
        }

        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            return new HistoryHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(HistoryHolder historyHolder, int position) {
            History history = mHistorys.get(position);
            historyHolder.bindHistory(history);
        }

        @Override
        public int getItemCount() {
            return mHistorys.size();
        }
    }


    /**
     * Skips the update when the fragment is detached, because the network callback may arrive
     * late.
     */
    private void setupAdapter() {
        if (isAdded()) {
            historyRecyclerview.setAdapter(new HistoryAdapter(mHistorys));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets historyRecyclerview to null, because the retained fragment outlives its views.
        unbinder.unbind();
    }

    private void getData() {
        String cardType = "2";
        String startDate = "2014-04-15";
        String endDate = Utils.getCurDateString();
        int page = 1;
        // Only the progress dialog is dismissed in both callbacks; any failure shows the timeout
        // toast.
        HttpHandler.getShengHuaList(cardType, LXApplication.getInstance().getPID(), page, startDate, endDate, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + response);
                dealData(response);
            }

            @Override
            public void onFaileure(int errorCode, Exception e) {
                dismissProgressDialog();
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
            }
        });
    }

    /**
     * Parses into a new list before touching mHistorys, so a parse exception keeps the old rows. A
     * missing or empty "Data" array clears the list on screen.
     */
    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            List<History> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    History info = new History(temp);
                    newList.add(info);
                }
            }

            mHistorys.clear();
            mHistorys.addAll(newList);
            setupAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
