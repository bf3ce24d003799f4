/*
 * Lists Heart readings for the current patient, showing each reading's date, time and value.
 * setUpView binds the list and shows an adapter over the list from HeartList.get. It then requests
 * readings by patient id. dealData parses the "Data" array into mChangGuis and installs a new
 * adapter over it. Each onResume sends a fresh request and refreshes whichever adapter mAdapter
 * holds.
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
import butterknife.Unbinder;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Heart;
import com.dorvolio.medical.health.bean.HeartList;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XinLvFragment extends AbsBaseFragment {
    /**
     * Assigned by XinLvFragment_ViewBinding and nulled on unbind.
     */
    RecyclerView xueyaRecyclerview;
    /**
     * Assigned only in updateUI; setupAdapter installs a separate adapter that is not kept here.
     */
    private ChangGuiAdapter mAdapter;
    private List<Heart> mChangGuis = new ArrayList<>();
    Unbinder unbinder;


    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected int getInflateLayout() {
        return R.layout.recycler_xinlv;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        xueyaRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        try {
            updateUI();
        } catch (JSONException e) {
            // setRetainInstance keeps this instance across configuration changes.
            e.printStackTrace();
        }
        unbinder = ButterKnife.bind(this, view);
        setRetainInstance(true);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume sends a new request, so the list is reloaded each time the fragment comes
        // back to the foreground.
        getData();
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateUI() throws JSONException {
        HeartList changGuiList = HeartList.get(getActivity());
        List<Heart> changGuis = changGuiList.getPlans();
        // Creates the adapter on the first call; later calls only notify the adapter already held.
        if (mAdapter == null) {
            mAdapter = new ChangGuiAdapter(changGuis);
            xueyaRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter() {
        // Skips installing an adapter when the response arrives after the fragment was removed.
        if (isAdded()) {
            xueyaRecyclerview.setAdapter(new ChangGuiAdapter(mChangGuis));
        }
    }


    private class ChangGuiHolder extends RecyclerView.ViewHolder {
        private Heart mChangGui;


        private TextView mTextView1;
        private TextView mTextView2;
        private TextView mTextView3;
        private TextView mTextView4;

        public ChangGuiHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_xinlv, parent, false));


            mTextView1 = itemView.findViewById(R.id.date);
            mTextView2 = itemView.findViewById(R.id.time);
            mTextView3 = itemView.findViewById(R.id.tv_value);
        }

        public void bindChangGui(Heart changGui) {
            mChangGui = changGui;

            // Shows characters 0–9 of OpDate here and characters 11–18 below; any OpDate shorter
            // than 19 characters throws StringIndexOutOfBoundsException.
            mTextView1.setText(mChangGui.getOpDate().substring(0, 10));
            mTextView2.setText(mChangGui.getOpDate().substring(11, 19));
            // String concatenation turns the value into text, so setText's CharSequence overload
            // is used.
            mTextView3.setText(mChangGui.getValue() + "");
        }


    }

    private class ChangGuiAdapter extends RecyclerView.Adapter<ChangGuiHolder> {
        private List<Heart> mChangGuis;

        public ChangGuiAdapter(List<Heart> changGuis) {
            mChangGuis = changGuis;
        }

        @Override
        public ChangGuiHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

            return new ChangGuiHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(ChangGuiHolder changGuiHolder, int position) {

            Heart changGui = mChangGuis.get(position);
            changGuiHolder.bindChangGui(changGui);
        }

        @Override
        public int getItemCount() {
            return mChangGuis.size();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取测量列表
     */
    private void getData() {
        // Unlike the XinDian list, this request shows no loading indicator and does not check
        // whether the activity is finishing.
        HttpHandler.getHeartList(LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {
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
            ArrayList<Heart> newList = new ArrayList<Heart>();
            // A missing or non-array "Data" leaves newList empty, so the list is cleared.
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject temp = null;
                Heart info = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    temp = jsonArray.getJSONObject(i);
                    info = new Heart(temp);
                    newList.add(info);
                }
            }
            // Refills the same list instance and then installs a new adapter over it.
            mChangGuis.clear();
            mChangGuis.addAll(newList);
            setupAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
