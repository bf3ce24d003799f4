/*
 * Lists the routine check-up records of the person whose PID the application holds. setUpView
 * binds the RecyclerView to an adapter over the list from ChangGuiList, then getData requests the
 * records. dealData refills that same list in place and notifies the adapter, so the adapter is
 * never given a new list. Each row shows a date and a time cut from the record's OpDate, plus a
 * multi-line summary of its measurements.
 */
package com.dorvolio.medical.health.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.ChangGui;
import com.dorvolio.medical.health.bean.ChangGuiList;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 常规检查记录列表
 */
public class ChangGuiFragment extends AbsBaseFragment {
    private RecyclerView changguiRecyclerview;
    private ChangGuiAdapter mAdapter;

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected int getInflateLayout() {
        return R.layout.recycler_changgui;
    }

    @Override
    protected void setUpView(View view) {
        changguiRecyclerview = $(R.id.changgui_recyclerview);
        changguiRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps a reference to this list, not a copy. dealData must change it in place
        // for the rows to update.
        mAdapter = new ChangGuiAdapter(ChangGuiList.get(getActivity()).getChangGuis());
        changguiRecyclerview.setAdapter(mAdapter);
        getData();
    }

    private class ChangGuiHolder extends RecyclerView.ViewHolder {
        private TextView mTextView1;
        private TextView mTextView2;
        private TextView mTextView3;

        public ChangGuiHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_changgui, parent, false));
            mTextView1 = itemView.findViewById(R.id.date);
            mTextView2 = itemView.findViewById(R.id.time);
            mTextView3 = itemView.findViewById(R.id.tv_value);
        }

        public void bindChangGui(ChangGui changGui) {
            String opDate = changGui.getOpDate();
            // Characters 0–9 become the date and 11–18 the time, skipping the separator at index
            // 10. A value shorter than 10 characters is shown whole as the date. A value of 10 to
            // 18 characters gets an empty time.
            mTextView1.setText(opDate.length() >= 10 ? opDate.substring(0, 10) : opDate);
            mTextView2.setText(opDate.length() >= 19 ? opDate.substring(11, 19) : "");
            // Ten labelled lines are joined with "\n", with each value appended exactly as its
            // getter returns it.
            mTextView3.setText("身高：" + changGui.getHeight() + "\n"
                    + "体重：" + changGui.getWeights() + "\n"
                    + "BMI：" + changGui.getBMI() + "\n"
                    + "血压：" + changGui.getBloodPressure() + "\n"
                    + "心率：" + changGui.getHeartRate() + "\n"
                    + "体温：" + changGui.getTemperature() + "\n"
                    + "腰围：" + changGui.getWaist() + "\n"
                    + "餐前血糖：" + changGui.getBloodSugar1() + "\n"
                    + "餐后2小时血糖：" + changGui.getBloodSugar2() + "\n"
                    + "随机血糖：" + changGui.getBloodSugar3());
        }
    }

    private class ChangGuiAdapter extends RecyclerView.Adapter<ChangGuiHolder> {
        private List<ChangGui> mChangGuis;

        public ChangGuiAdapter(List<ChangGui> changGuis) {
            mChangGuis = changGuis;
        }

        @Override
        public ChangGuiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChangGuiHolder(LayoutInflater.from(getActivity()), parent);
        }

        @Override
        public void onBindViewHolder(ChangGuiHolder changGuiHolder, int position) {
            // Each row binds straight from the list by position, so the row order is the order of
            // the server's Data array.
            changGuiHolder.bindChangGui(mChangGuis.get(position));
        }

        @Override
        public int getItemCount() {
            // The count is read live from the list, so it matches whatever dealData last put
            // there.
            return mChangGuis.size();
        }
    }

    /**
     * 获取常规检查列表
     */
    private void getData() {
        // Both callbacks dismiss the progress dialog first. A failure then shows the timeout text
        // for any error code.
        HttpHandler.getChangGuiList(LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {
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
            // optJSONArray returns null when Data is missing or is not an array. The list is then
            // just cleared, so the screen shows no rows instead of old ones.
            JSONArray jsonArray = new JSONObject(response).optJSONArray("Data");
            List<ChangGui> changGuis = ChangGuiList.get(getActivity()).getChangGuis();
            changGuis.clear();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    changGuis.add(new ChangGui(jsonArray.getJSONObject(i)));
                }
            }
            // The reply can arrive after the fragment is detached. The list is still refreshed,
            // but the adapter is notified only while the fragment is attached.
            if (isAdded()) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // On a parse error the list may already be cleared or partly refilled, and the adapter
            // is not notified.
            e.printStackTrace();
        }
    }
}
