/*
 * Lists records fetched over HTTP for the application's current patient id, and opens
 * PeResultActivity for a tapped row. setUpView first installs an adapter built from ShengHuaList
 * and then sends the request. dealData turns the Data array into ShengHua objects, refills
 * mShengHuas and installs a new adapter over it. Whichever way the request ends, the loading
 * indicator and progress dialog are dismissed.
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
import com.dorvolio.medical.health.bean.ShengHua;
import com.dorvolio.medical.health.bean.ShengHuaList;
import com.dorvolio.medical.health.common.pe.activity.PeResultActivity;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShengHuaFragment extends AbsBaseFragment {
    /**
     * The adapter created by setupAdapter keeps this same list object, so dealData refills it in
     * place.
     */
    private List<ShengHua> mShengHuas = new ArrayList<>();
    private ShengHuaAdapter mAdapter;
    @BindView(R.id.shenghua_recyclerview)
    RecyclerView shenghuaRecyclerview;
    Unbinder unbinder;
    @BindView(R.id.view_load)
    AVLoadingIndicatorView viewLoad;
    @Override
    protected int getInflateLayout() {
        return R.layout.recycler_shenghua;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        shenghuaRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only this second binding's Unbinder is stored, and onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);
        // Keeps this instance and mShengHuas across configuration changes of the host activity.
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

    /**
     * The first call wraps the list from ShengHuaList in mAdapter and installs it. Later calls
     * only notify mAdapter, which is a different object from the adapter setupAdapter installs
     * after a response.
     */
    private void updateUI() throws JSONException {
        ShengHuaList shengHuaList= ShengHuaList.get(getActivity());
        List<ShengHua> shengHuas=shengHuaList.getShengHuas();
        if (mAdapter==null){
            mAdapter=new ShengHuaAdapter(shengHuas);
            shenghuaRecyclerview.setAdapter(mAdapter);

        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class ShengHuaHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTextView1;
        private TextView mTextView2;
        private TextView mTextView3;
        private TextView mTextView4;
        private ShengHua mShengHua;

        public ShengHuaHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_shenghua, parent, false));
            itemView.setOnClickListener(this);

            mTextView1 = itemView.findViewById(R.id.date);
            mTextView2 = itemView.findViewById(R.id.type);
            mTextView3 = itemView.findViewById(R.id.doc);
            mTextView4 = (TextView) itemView.findViewById(R.id.time);
        }


        /**
         * Opdate needs at least 19 characters: the first ten fill the date view and characters 11
         * to 18 fill the time view. A value shaped like yyyy-MM-dd HH:mm:ss therefore splits into
         * its date part and its time part, while a shorter value throws
         * StringIndexOutOfBoundsException.
         */
        public void bindShengHua(ShengHua shengHua) {
            mShengHua = shengHua;
            mTextView1.setText(mShengHua.getOpdate().substring(0,10));
            mTextView2.setText(mShengHua.getTypeName0());
            mTextView3.setText(mShengHua.getDocName());
            mTextView4.setText(mShengHua.getOpdate().substring(11,19));
            // The type text is compared with a fixed literal: a match is colored deep_orange and
            // any other value blue3. Setting the color in both branches stops a recycled holder
            // from keeping the previous row's color.
            if (mTextView2.getText().equals("自费")){
                mTextView2.setTextColor(ContextCompat.getColor(getContext(),R.color.deep_orange));
            }else {
                mTextView2.setTextColor(ContextCompat.getColor(getContext(),R.color.blue3));
            }
        }

        @Override
        public void onClick(View v) {
            // mShengHua is the record most recently bound to this holder, so the id sent follows
            // the row's current content after recycling.
            Intent intent=new Intent(getActivity(), PeResultActivity.class);
            intent.putExtra("presid",mShengHua.getPresID());
            startActivity(intent);

            }
    }

    private class ShengHuaAdapter extends RecyclerView.Adapter<ShengHuaHolder> {
        private List<ShengHua> mShengHuas;

        public ShengHuaAdapter(List<ShengHua> shengHuas) {
            mShengHuas = shengHuas;

        }

        @Override
        public ShengHuaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            return new ShengHuaHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(ShengHuaHolder shengHuaHolder, int position) {
            ShengHua shengHua = mShengHuas.get(position);
            shengHuaHolder.bindShengHua(shengHua);
        }


        @Override
        public int getItemCount() {
            return mShengHuas.size();
        }


    }

    /**
     * isAdded() skips a response that arrives after the fragment left its activity. Each call
     * installs a fresh adapter over mShengHuas.
     */
    private void setupAdapter() {
        if (isAdded()) {
            shenghuaRecyclerview.setAdapter(new ShengHuaAdapter(mShengHuas));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws IllegalStateException from the generated binding.
        unbinder.unbind();

    }
    private void getData() {
        // Apart from the patient id and the callback, the request arguments are fixed literals,
        // except the end date, which comes from Utils.getCurDateString.
        HttpHandler.getShengHuaList("2", LXApplication.getInstance().getPID(), 4, "2014-04-15", Utils.getCurDateString(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                // viewLoad is null once onDestroyView has unbound the views, so a later response
                // skips hiding it.
                if (viewLoad != null) {
                    viewLoad.hide();
                }
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                dealData(result);

            }

            @Override
            public void onFaileure(int code, Exception e) {
                if (viewLoad != null) {
                    viewLoad.hide();
                }
                dismissProgressDialog();
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());

            }
        });
    }
    /**
     * Expects an object whose Data member is an array of record objects. If Data is missing or is
     * not an array, jsonArray is null and the list is emptied, so both {"Data":[]} and {} end with
     * zero rows.
     */
    private void dealData(String response) {

        try {
            JSONObject data = new JSONObject(response);
            ArrayList<ShengHua> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws on an element that is not an object. Because the clear
                    // runs only after the loop, mShengHuas then keeps its previous contents.
                    JSONObject temp = jsonArray.getJSONObject(i);
                    ShengHua info = new ShengHua(temp);
                    newList.add(info);

                }
            }
            mShengHuas.clear();
            mShengHuas.addAll(newList);
            setupAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
