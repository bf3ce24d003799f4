/*
 * Lists records for the current PID in a RecyclerView. Each row shows date, doctor, type and time,
 * and tapping a row opens PeResultActivity. Two sources feed the list. updateUI shows NiaoList's
 * list at setup and on every resume. getData fetches from the server, and dealData refills mNiaos
 * and installs a fresh adapter over it through setupAdapter. Only the NiaoList adapter is kept in
 * mAdapter, so the source that set the adapter last decides what is shown.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitevan.lib_basic.Utils;
import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Niao;
import com.dorvolio.medical.health.bean.NiaoList;
import com.dorvolio.medical.health.common.pe.activity.PeResultActivity;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NiaoFragment extends AbsBaseFragment {

    /**
     * Holds the network results. dealData refills it in place, and setupAdapter wraps it in a new
     * adapter.
     */
    private List<Niao> mNiaos = new ArrayList<>();
    /**
     * Created once in updateUI over NiaoList's list. The adapter from setupAdapter is never stored
     * here.
     */
    private NiaoAdapter mAdapter;

    @BindView(R.id.niao_recyclerview)
    RecyclerView niaoRecyclerview;

    Unbinder unbinder;

    @Override
    protected int getInflateLayout() {
        return R.layout.recycler_niao;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        setRetainInstance(true);
        niaoRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // updateUI declares JSONException. It is printed here so that setup still goes on to the
        // network request.
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This second bind supplies the Unbinder released in onDestroyView. The first bind only
        // filled the view fields.
        unbinder = ButterKnife.bind(this, view);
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
        NiaoList niaoList = NiaoList.get(getActivity());
        List<Niao> niaos = niaoList.getNiaos();
        // The adapter is built once. Later calls only notify it, so changes appear only if the
        // list it holds is changed in place.
        if (mAdapter == null) {
            mAdapter = new NiaoAdapter(niaos);
            niaoRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter() {
        // The response can arrive after the fragment is detached. When that happens the adapter is
        // not replaced.
        if (isAdded()) {
            niaoRecyclerview.setAdapter(new NiaoAdapter(mNiaos));
        }
    }

    private class NiaoHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private Niao mNiao;
        private TextView mTextView1, mTextView2, mTextView3, mTextView4;

        public NiaoHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_niao, parent, false));
            itemView.setOnClickListener(this);
            mTextView1 = (TextView) itemView.findViewById(R.id.date);
            mTextView2 = (TextView) itemView.findViewById(R.id.doc);
            mTextView3 = (TextView) itemView.findViewById(R.id.type);
            mTextView4 = (TextView) itemView.findViewById(R.id.time);
        }

        /**
         * Opdate must have at least 19 characters, for example "YYYY-MM-DD hh:mm:ss". Characters
         * 0–9 give the date column and 11–18 give the time column. A shorter value throws
         * StringIndexOutOfBoundsException.
         */
        public void bindNiao(Niao niao) {
            mNiao = niao;
            mTextView1.setText(mNiao.getOpdate().substring(0, 10));
            mTextView2.setText(mNiao.getDocName());
            mTextView3.setText(mNiao.getTypeName0());
            mTextView4.setText(mNiao.getOpdate().substring(11, 19));
            // A type label equal to this literal is coloured deep_orange, and every other label
            // blue3.
            if (mTextView3.getText().equals("自费")) {
                mTextView3.setTextColor(ContextCompat.getColor(getContext(), R.color.deep_orange));
            } else {
                mTextView3.setTextColor(ContextCompat.getColor(getContext(), R.color.blue3));
            }
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), PeResultActivity.class);
            // The detail screen receives only the row's PresID, under the key "presid".
            intent.putExtra("presid", mNiao.getPresID());
            startActivity(intent);
        }
    }

    private class NiaoAdapter extends RecyclerView.Adapter<NiaoHolder> {
        private List<Niao> mNiaos;

        public NiaoAdapter(List<Niao> niaos) {
            mNiaos = niaos;
        }

        @Override
        public NiaoHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            return new NiaoHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(NiaoHolder niaoHolder, int position) {
            Niao niao = mNiaos.get(position);
            niaoHolder.bindNiao(niao);
        }

        @Override
        public int getItemCount() {
            return mNiaos.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getData() {
        // Requests records for the PID from a fixed start date up to today's date string from
        // Utils.getCurDateString().
        HttpHandler.getShengHuaList(
                "2",
                LXApplication.getInstance().getPID(),
                3,
                "2014-04-15",
                Utils.getCurDateString(),
                new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Hides the dialog and logs the raw body at error level before parsing.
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
            ArrayList<Niao> newList = new ArrayList<>();
            // optJSONArray returns null when "Data" is missing or is not an array. That yields an
            // empty list, which clears the screen.
            JSONArray jsonArray = data.optJSONArray("Data");

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);

                    Niao info = new Niao(temp);
                    newList.add(info);
                }
            }

            // Replacement happens only after every element has parsed. An exception in
            // getJSONObject or the Niao constructor leaves the previous list unchanged.
            mNiaos.clear();
            mNiaos.addAll(newList);

            setupAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
