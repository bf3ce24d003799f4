/*
 * Shows one result report: a header of patient and report fields above a list of detail rows.
 * setUpView reads the id passed through newInstance and requests the report through HttpHandler.
 * It also installs a first adapter built from ResultList. When the response arrives, dealData
 * stores the header values in static fields, rebuilds mResults from the Details array and installs
 * a new adapter over that list. The header views are filled from those static fields each time a
 * row is bound, so they show values only after at least one row is bound.
 */
package com.dorvolio.medical.health.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dorvolio.medical.health.bean.Result;
import com.dorvolio.medical.health.bean.ResultList;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultFragment extends AbsBaseFragment {
    /**
     * Argument key under which newInstance stores the id that setUpView reads back into presID.
     */
    public static final String ARG_PRESID = "presid";
    /**
     * Filled by dealData. The adapter built in setupAdapter keeps this same list object, so
     * dealData clears and refills it in place rather than assigning a new list.
     */
    private List<Result> mResults = new ArrayList<>();
    private ResultAdapter mAdapter;
    Unbinder unbinder;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.fromdocname)
    TextView fromdocname;
    @BindView(R.id.fromdate)
    TextView fromdate;
    @BindView(R.id.receivedate)
    TextView receivedate;
    @BindView(R.id.presno)
    TextView presno;
    @BindView(R.id.diagnosisname)
    TextView diagnosisname;
    @BindView(R.id.result_recyclerview)
    RecyclerView resultRecyclerview;
    @BindView(R.id.excutedate)
    TextView excutedate;
    @BindView(R.id.excutename)
    TextView excutename;
    @BindView(R.id.printdate)
    TextView printdate;
    private String presID;
    /**
     * These header values are static, so the last parsed values are shared by every instance and
     * remain after this fragment is gone. dealData writes them and bindResult reads them.
     */
    public static String sRealName;
    public static String sSex;
    public static String sAge;
    public static String sSampleType;
    public static String sFromDocName;
    public static String sFromDate;
    public static String sReceiveDate;
    public static String sPresNo;
    public static String sDiagnosisName;
    public static String sExcuteName;
    public static String sExcuteDate;
    public static String sPrintDate;

    @Override
    protected int getInflateLayout() {
        return R.layout.result_all;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        topbar.setTitle("检查结果");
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
        // getArguments() is null unless the fragment was given arguments, as newInstance does, so
        // this line depends on construction through the factory.
        presID = getArguments().getString(ARG_PRESID);
        // Keeps this instance, with presID and mResults, across configuration changes of the host
        // activity.
        setRetainInstance(true);
        // The request starts before the layout manager and first adapter are set. Its rows reach
        // the screen only through dealData and setupAdapter.
        getData();
        resultRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is the Unbinder that onDestroyView releases; the Unbinder returned by the earlier
        // bind call is not stored.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    /**
     * Build the fragment through this factory so that setUpView finds the id under ARG_PRESID.
     */
    public static ResultFragment newInstance(String presID) {
        Bundle args = new Bundle();
        args.putString(ARG_PRESID, presID);
        ResultFragment fragment = new ResultFragment();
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

    /**
     * The first call wraps the list from ResultList in mAdapter and installs it. Later calls, such
     * as the one from onResume, only notify mAdapter, which is a different object from the adapter
     * setupAdapter installs after a response.
     */
    private void updateUI() throws JSONException {
        ResultList resultList = ResultList.get(getActivity());
        List<Result> results = resultList.getResults();
        if (mAdapter == null) {
            mAdapter = new ResultAdapter(results);
            resultRecyclerview.setAdapter(mAdapter);

        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class ResultHolder extends RecyclerView.ViewHolder {
        private Result mResult;
        private TextView mTextView1;
        private TextView mTextView2;
        private TextView mTextView3;
        private TextView mTextView4;
        private TextView mTextView5;

        public ResultHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.result, parent, false));

            mTextView1 = itemView.findViewById(R.id.argsShortName);
            mTextView2 = itemView.findViewById(R.id.argsName);
            mTextView3 = itemView.findViewById(R.id.argsValue);
            mTextView4 = (TextView) itemView.findViewById(R.id.argsUnitName);
            mTextView5 = (TextView) itemView.findViewById(R.id.argsRefRange);
        }


        /**
         * Besides the row's five item fields, each bind writes all twelve static header values
         * into the fragment's header views. So with an empty Details array no row binds and the
         * header stays as the layout left it.
         */
        public void bindResult(Result result) {
            mResult = result;
            name.setText(sRealName);
            sex.setText(sSex);
            age.setText(sAge);
            type.setText(sSampleType);
            fromdocname.setText(sFromDocName);
            fromdate.setText(sFromDate);
            receivedate.setText(sReceiveDate);
            presno.setText(sPresNo);
            diagnosisname.setText(sDiagnosisName);
            excutename.setText(sExcuteName);
            excutedate.setText(sExcuteDate);
            printdate.setText(sPrintDate);
            mTextView1.setText(mResult.getArgsShortName());
            mTextView2.setText(mResult.getArgsName());
            mTextView3.setText(mResult.getArgsValue());
            mTextView4.setText(mResult.getArgsUnitName());
            mTextView5.setText(mResult.getArgsRefRange());
        }
    }

    private class ResultAdapter extends RecyclerView.Adapter<ResultHolder> {
        private List<Result> mResults;

        public ResultAdapter(List<Result> results) {
            mResults = results;
        }

        @Override
        public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            return new ResultHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(ResultHolder resultHolder, int position) {
            // position stays within 0 to size minus 1 because getItemCount reads the same list.
            Result result = mResults.get(position);
            resultHolder.bindResult(result);
        }


        @Override
        public int getItemCount() {
            return mResults.size();
        }
    }

    /**
     * isAdded() skips a response that arrives after the fragment left its activity. Each call
     * installs a fresh adapter over mResults.
     */
    private void setupAdapter() {
        if (isAdded()) {
            resultRecyclerview.setAdapter(new ResultAdapter(mResults));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only at the end of setUpView. Unbinding a second time throws
        // IllegalStateException from the generated binding.
        unbinder.unbind();

    }

    private void getData() {
        HttpHandler.getResultList(presID, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();

                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                dealData(result);

            }

            @Override
            public void onFaileure(int code, Exception e) {
                // On failure, mResults and the static header values keep whatever they held
                // before, and only the timeout toast is shown.
                dismissProgressDialog();
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());

            }
        });
    }

    /**
     * Expects an object whose Data member holds a Main object with twelve header strings and a
     * Details array of row objects. For example, {"Data":{"Main":{...},"Details":[{...},{...}]}}
     * yields two rows.
     */
    private void dealData(String response) {

        try {
            JSONObject data = new JSONObject(response);
            ArrayList<Result> newList = new ArrayList<>();
            // optJSONObject returns null when Data is missing or is not an object. The next line
            // then throws, and the catch below leaves mResults unchanged.
            JSONObject dataObject = data.optJSONObject("Data");
            JSONObject main = dataObject.getJSONObject("Main");
            JSONArray array = dataObject.getJSONArray("Details");
            // getString throws when a key is absent. Header fields assigned before the missing key
            // keep their new values, while later fields and mResults keep their old ones.
            sRealName = main.getString("RealName");
            sSex = main.getString("Sex");
            sAge = main.getString("Age");
            sSampleType = main.getString("SampleType");
            sFromDocName = main.getString("FromDocName");
            sFromDate = main.getString("FromDate");
            sReceiveDate = main.getString("ReceiveDate");
            sPresNo = main.getString("PresNo");
            sDiagnosisName = main.getString("DiagnosisName");
            sExcuteName = main.getString("ExcuteName");
            sExcuteDate = main.getString("ExcuteDate");
            sPrintDate = main.getString("PrintDate");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject temp = array.getJSONObject(i);
                    Result info = new Result(temp);
                    newList.add(info);
                }
            }
            // The list is replaced only after every row has parsed, so a bad row leaves the
            // previous rows in place.
            mResults.clear();
            mResults.addAll(newList);
            setupAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
