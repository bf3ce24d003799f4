/*
 * Lists the patients that match the search value held in SearchPatientActivity.sSearchPat, and
 * opens the registration screen for the row the user taps. setUpView starts the request and also
 * fills the list straight away from the PatientList store through updateUI. When the response
 * arrives, dealData parses its "Data" array into mPatients, and setupAdapter attaches a new
 * adapter over that list. onResume calls updateUI again, which notifies only the adapter it
 * created itself. Each row shows a name and card number, and a tap passes the patient's six fields
 * to PatientConActivity.newIntent.
 */
package com.dorvolio.medical.health.fragment;

import android.content.Intent;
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
import com.dorvolio.medical.health.bean.Patient;
import com.dorvolio.medical.health.bean.PatientList;
import com.dorvolio.medical.health.common.his.SearchPatientActivity;
import com.dorvolio.medical.health.common.user.PatientConActivity;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientFragment extends AbsBaseFragment {
    /**
     * Filled only by dealData, which clears and refills this same list object in place; the
     * adapter made by setupAdapter reads from it.
     */
    private List<Patient> mPatients = new ArrayList<>();

    /**
     * Created once by updateUI over the PatientList store's list, not over mPatients; setupAdapter
     * does not update this field.
     */
    private PatientAdapter mAdapter;
    Unbinder unbinder;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.searchpatient_recyclerview)
    RecyclerView searchpatientRecyclerview;


    @Override
    protected
    int getInflateLayout() {
        return R.layout.patient_search;
    }

    @Override
    protected
    void getBundle(Bundle bundle) {
       
    }

    @Override
    protected
    void setUpView(View view) {
        ButterKnife.bind(this, view);
        topbar.setTitle("患者查询");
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
        setRetainInstance(true);
        getData();
        searchpatientRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // updateUI declares JSONException, so it is caught here and only printed.
        try {
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        unbinder = ButterKnife.bind(this, view);
    }
    public static PatientFragment newInstance() {
        return new PatientFragment();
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
        PatientList patientList = PatientList.get(getActivity());
        List<Patient> patients = patientList.getPatients();
        // The first call creates and attaches the adapter, and later calls (from onResume) only
        // tell that same adapter to redraw.
        if (mAdapter == null) {
            mAdapter = new PatientAdapter(patients);
            searchpatientRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter() {
        // If the result arrives after the fragment has left its activity, the result is dropped
        // and the views are not touched.
        if (isAdded()) {
            searchpatientRecyclerview.setAdapter(new PatientAdapter(mPatients));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getData() {

        // Both callbacks dismiss the progress dialog. Any failure, whatever its code, shows the
        // timeout message.
        HttpHandler.getPatientList(SearchPatientActivity.sSearchPat,new HttpUrlConnectionUtil.StringCallback() {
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
            ArrayList<Patient> newList = new ArrayList<>();
            // optJSONArray returns null when "Data" is missing or is not an array; newList then
            // stays empty, and the list below ends up cleared.
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    Patient info = new Patient(temp);
                    newList.add(info);
                }
            }

            // Refilling in place, rather than assigning a new list, keeps the same object the
            // adapter was given. A parse error thrown before this point leaves the old list
            // unchanged.
            mPatients.clear();
            mPatients.addAll(newList);
            setupAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //患者列表的适配器
    private class PatientAdapter extends RecyclerView.Adapter<PatientHolder> {
        /**
         * Shadows the fragment's mPatients and is whichever list this adapter was built with,
         * either the store's list or the fragment's.
         */
        private List<Patient> mPatients;

        public PatientAdapter(List<Patient> patients) {
            mPatients = patients;
        }

        @Override
        public PatientHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            return new PatientHolder(layoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(PatientHolder patientHolder, int position) {
            Patient patient = mPatients.get(position);
            patientHolder.bindPatient(patient);
        }

        //有多少条数据
        @Override
        public int getItemCount() {
            return mPatients.size();
        }
    }


    //每一条患者数据都是一个PatientHolder
    private class PatientHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private Patient mPatient;
        private TextView mTextView;
        private TextView mTextView2;

        /**
         * Inflates with attachToRoot false because RecyclerView adds the row itself; the holder is
         * its own click listener.
         */
        public PatientHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.patient, parent, false));
            itemView.setOnClickListener(this);
            mTextView = (TextView) itemView.findViewById(R.id.name);
            mTextView2 = (TextView) itemView.findViewById(R.id.cardid);

        }
        public void bindPatient(Patient patient) {
            // Stored so that onClick uses the patient most recently bound to this reused row.
            mPatient = patient;
            mTextView.setText(mPatient.getRealName());
            mTextView2.setText(mPatient.getCardID());

        }
        /**
         * 响应点击跳转到后续页面
         */
        @Override
        public void onClick(View v) {
            // The six values must follow the parameter order of newIntent: id, name, sex,
            // birthday, card id, tel.
            Intent intent = PatientConActivity.newIntent(getActivity(),
                    mPatient.getID(),mPatient.getRealName(),mPatient.getSex(),mPatient.getBirthday(),mPatient.getCardID(),mPatient.getTel());
            startActivity(intent);

        }
    }
}
