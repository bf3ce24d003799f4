/*
 * Lists XinDian records for the current patient and opens a record's document when its row is
 * tapped. setUpView binds views and shows an adapter over the list from XinDianList.get. It then
 * requests records from a fixed start date to today, with a loading indicator. dealData parses the
 * response into mXinDians, switches between the list and the empty view, and installs a new
 * adapter over mXinDians. onResume refreshes whichever adapter mAdapter holds. A tap requests the
 * record's detail; dealData1 takes the first entry's UrlNew, keeps it in the static sXinDianDetail
 * and starts PdfDetailActivity with it.
 */
package com.dorvolio.medical.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.dorvolio.medical.health.bean.XinDian;
import com.dorvolio.medical.health.bean.XinDianDetail;
import com.dorvolio.medical.health.bean.XinDianList;
import com.dorvolio.medical.health.common.checkbody.PdfDetailActivity;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on AbsBaseFragment, which inflates getInflateLayout() and passes the view to setUpView.
 */
public class XinDianFragment extends AbsBaseFragment {
   /**
    * Static, so the last detail URL written by dealData1 is shared by every instance.
    */
   public static String sXinDianDetail;
    RecyclerView xindianRecyclerview;
    LinearLayout llXd;
    AVLoadingIndicatorView loading_view;
    View view_empty;
    /**
     * Assigned only in updateUI. The adapter that setupAdapter installs is not stored here.
     */
    private XinDianAdapter mAdapter;
    /**
     * The same list instance is cleared and refilled by dealData.
     */
    private List<XinDian> mXinDians = new ArrayList<>();
    Unbinder unbinder;


    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected int getInflateLayout() {
        return R.layout.recycler_xindian;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        xindianRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        try {
            // Fills the list from XinDianList right away, before the network result arrives.
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This binding is the one onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, view);
        // Keeps this fragment instance across configuration changes.
        setRetainInstance(true);
        getData();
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
        XinDianList xinDianList = XinDianList.get(getActivity());
        List<XinDian> xinDians = xinDianList.getXinDians();

        // Creates the adapter on the first call; later calls only notify the adapter already held.
        if (mAdapter == null) {
            mAdapter = new XinDianAdapter(xinDians);
            xindianRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter() {
        // Skips the update when a callback arrives after the fragment was removed.
        if (isAdded()) {
            xindianRecyclerview.setAdapter(new XinDianAdapter(mXinDians));
        }
    }

    private class XinDianHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView mTextView1;
        private TextView mTextView2;
        private TextView mTextView3;
        private TextView mTextView4;
        private XinDian mXinDian;

        public XinDianHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_xindian, parent, false));
            itemView.setOnClickListener(this);
            mTextView1 = itemView.findViewById(R.id.date);
            mTextView2 = itemView.findViewById(R.id.type);
            mTextView3 = itemView.findViewById(R.id.doc);
            mTextView4 = itemView.findViewById(R.id.time);

        }

        public void bindXinDian(XinDian xinDian) {
            mXinDian = xinDian;
            // Shows characters 0–9 of opdate here and characters 11–18 as the time below; any
            // opdate shorter than 19 characters throws StringIndexOutOfBoundsException.
            mTextView1.setText(mXinDian.getOpdate().substring(0, 10));
            mTextView2.setText(mXinDian.getTypeName0());
            mTextView3.setText(mXinDian.getDocName());
            mTextView4.setText(mXinDian.getOpdate().substring(11, 19));
            // Rows whose type text equals this fixed label are shown in deep_orange; every other
            // type is shown in blue3.
            if (mTextView2.getText().equals("自费")) {
                mTextView2.setTextColor(getResources().getColor(R.color.deep_orange));
            } else {
                mTextView2.setTextColor(getResources().getColor(R.color.blue3));
            }
        }

        @Override
        public void onClick(View v) {
            //获取详情数据接口
            HttpHandler.getBChaoDetail(mXinDian.getPID(), mXinDian.getPresID(), mXinDian.getID(), new HttpUrlConnectionUtil.StringCallback() {
                @Override
                public void onSuccess(String result) {
                    dismissProgressDialog();
                    LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                    dealData1(result);
                }

                @Override
                public void onFaileure(int code, Exception e) {
                    dismissProgressDialog();
                    showToast(R.string.timeout);
                    LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
                }
            });


        }
    }


    private class XinDianAdapter extends RecyclerView.Adapter<XinDianHolder> {
        private List<XinDian> mXinDians;

        public XinDianAdapter(List<XinDian> xinDians) {
            mXinDians = xinDians;
        }

        @Override
        public XinDianHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

            return new XinDianHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(XinDianHolder xinDianHolder, int position) {

            XinDian xinDian = mXinDians.get(position);
            xinDianHolder.bindXinDian(xinDian);
        }

        @Override
        public int getItemCount() {
            return mXinDians.size();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取心电记录列表
     */
    private void getData() {
        // The indicator is hidden again in both callbacks unless they return early.
        loading_view.smoothToShow();
        // Asks for records from a fixed start date string up to today's date string, for the
        // patient id held by LXApplication.
        HttpHandler.getShengHuaList("2", LXApplication.getInstance().getPID(), 2, "2014-04-15", Utils.getCurDateString(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                // Returns early if the activity is finishing or the views were unbound
                // (loading_view is null after unbind), so released views are never touched.
                if (context.isFinishing() || loading_view == null) {
                    return;
                }
                dismissProgressDialog();
                loading_view.hide();
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                dealData(result);
            }

            @Override
            public void onFaileure(int code, Exception e) {
                if (context.isFinishing() || loading_view == null) {
                    return;
                }
                dismissProgressDialog();
                loading_view.hide();
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
            }
        });
    }

    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<XinDian> newList = new ArrayList<XinDian>();
            // optJSONArray returns null when "Data" is missing or is not an array; the list then
            // ends up empty and the empty view is shown.
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject temp = null;
                XinDian info = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    temp = jsonArray.getJSONObject(i);
                    info = new XinDian(temp);
                    newList.add(info);
                }
            }
            // Clearing and refilling the list keeps its identity while replacing its contents.
            mXinDians.clear();
            mXinDians.addAll(newList);
            // With no records, the list container is hidden and view_empty is shown; otherwise the
            // reverse.
            if (mXinDians.size() == 0) {
                llXd.setVisibility(View.GONE);
                view_empty.setVisibility(View.VISIBLE);
            } else {
                llXd.setVisibility(View.VISIBLE);
                view_empty.setVisibility(View.GONE);
            }

            setupAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取详情
     */
    private void dealData1(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<XinDianDetail> xinDianDetails = new ArrayList<XinDianDetail>();
            // getJSONArray throws when "Data" is missing; the catch block then prints the error
            // and opens nothing.
            JSONArray xindianDetailJsonArray = data.getJSONArray("Data");
            // The loop runs only for index 0, so only the first detail entry is used. An empty
            // array throws at getJSONObject(0) and is caught.
            for (int i = 0; i < 1; i++) {
                JSONObject xindianDetailJsonObject = xindianDetailJsonArray.getJSONObject(i);
                XinDianDetail xindianDetail = new XinDianDetail();
                xindianDetail.setUrlNew(xindianDetailJsonObject.getString("UrlNew"));
                sXinDianDetail = xindianDetail.getUrlNew();
                Intent intent = new Intent(getActivity(), PdfDetailActivity.class);
                // The URL is passed to the next screen under the key "url".
                intent.putExtra("url",xindianDetail.getUrlNew());
                startActivity(intent);
                xinDianDetails.add(xindianDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
