/*
 * Shows a registration screen for one patient chosen on another screen. newInstance packs six
 * patient strings into the arguments Bundle, and setUpView reads them back, puts the name and card
 * number into their views, and stores the current time as a formatted string. The submit button
 * only opens a dialog saying the feature is not available, and no data is sent or saved. The views
 * are bound through ButterKnife in setUpView, and the Unbinder from the last bind call is kept and
 * released in onDestroyView.
 */
package com.dorvolio.medical.health.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class PatientConFragment extends AbsBaseFragment {

    /**
     * Bundle keys shared by newInstance (writer) and setUpView (reader); renaming one key means
     * changing both sides or the value reads back as null.
     */
    private static final String ARG_PATIENT_ID = "patient_id";
    private static final String ARG_PATIENT_NAME = "patient_name";
    private static final String ARG_PATIENT_SEX = "patient_sex";
    private static final String ARG_PATIENT_BIR = "patient_bir";
    private static final String ARG_PATIENT_CARD = "patient_card";
    private static final String ARG_PATIENT_TEL = "patient_tel";
    private UUID uuid;
    private String patientid;
    private String patientname;
    private String patientsex;
    private String patientbir;
    private String patientcard;
    private String patienttel;
    private String mIssue;
    private String mRemark;
    Unbinder unbinder;
    /**
     * Set once in setUpView to the device's local time, in the pattern "yyyy-MM-dd HH:mm:ss".
     */
    private String opdate;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_cardid)
    TextView etCardid;
    @BindView(R.id.et_issue)
    EditText etIssue;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected
    int getInflateLayout() {
        return R.layout.patient_convention;
    }

    @Override
    protected
    void getBundle(Bundle bundle) {

    }

    @Override
    protected
    void setUpView(View view) {
        ButterKnife.bind(this, view);
        topbar.setTitle("挂号信息");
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
        // Keeps this fragment instance across configuration changes, so the fields read below
        // survive activity recreation.
        setRetainInstance(true);
        // Needs the fragment to be built through newInstance: with no arguments set,
        // getArguments() returns null and this line throws NullPointerException.
        patientid = (String) getArguments().getSerializable(ARG_PATIENT_ID);
        patientname = (String) getArguments().getSerializable(ARG_PATIENT_NAME);
        patientsex = (String) getArguments().getSerializable(ARG_PATIENT_SEX);
        patientbir = (String) getArguments().getSerializable(ARG_PATIENT_BIR);
        patientcard = (String) getArguments().getSerializable(ARG_PATIENT_CARD);
        patienttel = (String) getArguments().getSerializable(ARG_PATIENT_TEL);
        //获取现在时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        opdate = formatter.format(curDate);
        etName.setText(patientname);
        etCardid.setText(patientcard);
        // These capture the text that is in the fields at setup time; text the user types later is
        // not copied into mIssue or mRemark.
        mIssue = etIssue.getText().toString();
        mRemark = etRemark.getText().toString();
        // The Unbinder stored here is the one onDestroyView releases, so setUpView must have run
        // before the view is destroyed.
        unbinder = ButterKnife.bind(this, view);
    }


    /**
     * Creates the fragment with its arguments; the six values are stored under the ARG_ keys in
     * the same order as the parameters.
     */
    public static PatientConFragment newInstance(String patientid, String patientname, String patientsex, String patientbir, String patientcard, String patienttel) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PATIENT_ID, patientid);
        args.putSerializable(ARG_PATIENT_NAME, patientname);
        args.putSerializable(ARG_PATIENT_SEX, patientsex);
        args.putSerializable(ARG_PATIENT_BIR, patientbir);
        args.putSerializable(ARG_PATIENT_CARD, patientcard);
        args.putSerializable(ARG_PATIENT_TEL, patienttel);
        PatientConFragment fragment = new PatientConFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; this throws if unbinder is null, which is the case when
        // setUpView never ran.
        unbinder.unbind();
    }


    /**
     * Shows a one-button dialog whose button only dismisses it; pressing submit has no other
     * effect.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder .setMessage("该功能暂不可用") ;
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
