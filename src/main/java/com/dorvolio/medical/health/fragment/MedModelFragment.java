/*
 * Shows medicine search results as a list of text cards. On view setup it requests medicines that
 * match SearchMedActivity.sSearch, and meanwhile it fills the list from the MedModelList store
 * through updateUI. When the request succeeds, dealData parses the response into mMedModels, and
 * setupAdapter attaches a new adapter over that list. onResume runs updateUI again, which
 * refreshes only the adapter built from the store.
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
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.MedModel;
import com.dorvolio.medical.health.bean.MedModelList;
import com.dorvolio.medical.health.common.his.SearchMedActivity;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedModelFragment extends AbsBaseFragment {
    Topbar topbar;
    RecyclerView searchmedRecyclerview;
    Unbinder unbinder;

    private MedModelAdapter mAdapter;
    private List<MedModel> mMedModels = new ArrayList<>();

    @Override
    protected int getInflateLayout() {
        return R.layout.med_search;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        topbar.setTitle("医疗药品");

        // Only the first topbar button acts, finishing the hosting activity; the other two do
        // nothing.
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View view) {
                context.finish();
            }

            @Override
            public void onButton2Click(View view) {

            }

            @Override
            public void onButton3Click(View view) {

            }
        });
        setRetainInstance(true);
        //标记点击之前用来搜索的结果
        getData();
        // Set before updateUI or the asynchronous response can attach an adapter.
        searchmedRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Binds a second time and keeps this result, which onDestroyView later releases.
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    protected void getBundle(Bundle bundle) {
    }

    /**
     * Takes no arguments, because the fragment reads its search term from
     * SearchMedActivity.sSearch rather than from a bundle.
     */
    public static MedModelFragment newInstance() {
        return new MedModelFragment();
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
     * Uses the medicine list that MedModelList holds for this activity. The first call creates
     * mAdapter over it and attaches it, and later calls only notify mAdapter that its data
     * changed.
     */
    private void updateUI() throws JSONException {
        MedModelList medModelList = MedModelList.get(getActivity());
        List<MedModel> medModels = medModelList.getMedModels();
        if (mAdapter == null) {
            mAdapter = new MedModelAdapter(medModels);
            searchmedRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds one row. The two TextView fields can be looked up in their initializers because field
     * initializers run after super has set itemView.
     */
    private class MedModelHolder extends RecyclerView.ViewHolder {
        private MedModel mMedModel;
        private TextView mTextView1 = (TextView) itemView.findViewById(R.id.tv_med);
        private TextView mTextView2 = (TextView) itemView.findViewById(R.id.tv_med2);

        public MedModelHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.med, parent, false));
        }

        /**
         * Puts the name in the first view and six labelled lines in the second. The price line
         * reads price/unit name.
         */
        public void bindMedModel(MedModel medModel) {
            mMedModel = medModel;
            mTextView1.setText("药品名称：" + mMedModel.getMedName());
            mTextView2.setText("规格：" + mMedModel.getMedSpe() + "\n"
                    + "装量：" + mMedModel.getCapacity() + "\n"
                    + "产地：" + mMedModel.getMakePlace() + "\n"
                    + "单价：" + mMedModel.getSalePrice() + "/" + mMedModel.getUnitName() + "\n"
                    + "类型：" + mMedModel.getMyStandardDrugTypeName() + "\n"
                    + "库存：" + mMedModel.getQuantity());
        }

    }

    /**
     * Wraps the given list directly, so changes to that list appear on the next notify or rebind.
     */
    private class MedModelAdapter extends RecyclerView.Adapter<MedModelHolder> {
        private List<MedModel> mMedModels;

        public MedModelAdapter(List<MedModel> medModels) {
            mMedModels = medModels;
        }

        @Override
        public MedModelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            return new MedModelHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(MedModelHolder medModelHolder, int position) {
            MedModel medModel = mMedModels.get(position);
            medModelHolder.bindMedModel(medModel);
        }

        @Override
        public int getItemCount() {
            return mMedModels.size();
        }
    }

    /**
     * Replaces whatever adapter is attached with a new one over mMedModels. It is skipped when the
     * fragment is not attached, since rows are inflated through getActivity().
     */
    private void setupAdapter() {
        if (isAdded()) {
            searchmedRecyclerview.setAdapter(new MedModelAdapter(mMedModels));

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A failure shows a timeout toast and leaves the current list unchanged.
     */
    private void getData() {
        HttpHandler.getMedList(2, SearchMedActivity.sSearch, new HttpUrlConnectionUtil.StringCallback() {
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

    /**
     * Turns every element of Data into a MedModel. A missing or empty Data array gives an empty
     * list, which clears the display; a parse error in any element throws before clear, so the
     * previous results stay.
     */
    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<MedModel> newList = new ArrayList<>();

            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    MedModel info = new MedModel(temp);
                    newList.add(info);
                }

            }
            mMedModels.clear();
            mMedModels.addAll(newList);
            setupAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
