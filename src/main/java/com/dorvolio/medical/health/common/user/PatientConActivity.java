/*
 * Hosts one patient-detail fragment and passes it six patient fields carried as Intent extras.
 * Callers build the Intent with newIntent, which writes each field under a private key.
 * createFragment later reads the same keys back and hands the values to
 * PatientConFragment.newInstance in a fixed order.
 */
package com.dorvolio.medical.health.common.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvolio.medical.health.activity.SingleFragmentActivity;
import com.dorvolio.medical.health.fragment.PatientConFragment;

import java.util.UUID;

public class PatientConActivity extends SingleFragmentActivity {
    /**
     * The keys are private, so newIntent is the only shown way to fill them, and createFragment
     * must read the same constants back or it gets null.
     */
    private static final String EXTRA_PATIENT_ID = "patient_id";
    private static final String EXTRA_PATIENT_BIR = "patient_bir";
    private static final String EXTRA_PATIENT_NAME = "patient_name";
    private static final String EXTRA_PATIENT_SEX = "patient_sex";
    private static final String EXTRA_PATIENT_CARD = "patient_card";
    private static final String EXTRA_PATIENT_TEL = "patient_tel";

    @Override
    protected Fragment createFragment() {
        // getSerializableExtra returns null for an absent key, and casting null to String does not
        // fail, so any missing field reaches the fragment as null.
        String patientid = (String) getIntent()
                .getSerializableExtra(EXTRA_PATIENT_ID);

        String patientname = (String) getIntent()
                .getSerializableExtra(EXTRA_PATIENT_NAME);

        String patientsex = (String) getIntent()
                .getSerializableExtra(EXTRA_PATIENT_SEX);

        String patientbir = (String) getIntent()
                .getSerializableExtra(EXTRA_PATIENT_BIR);

        String patientcard = (String) getIntent()
                .getSerializableExtra(EXTRA_PATIENT_CARD);

        String patienttel = (String) getIntent()
                .getSerializableExtra(EXTRA_PATIENT_TEL);

        // All six arguments are Strings, so the compiler cannot catch a swapped position; this
        // order must match newInstance's parameter order.
        return PatientConFragment.newInstance(patientid,patientname,patientsex,patientbir,patientcard,patienttel);
    }

    /**
     * Parameter order here matches the order createFragment passes the values on to the fragment.
     */
    public static Intent newIntent(Context packageContext, UUID patientid,String patientname,String patientsex,
                                   String patientbir,String patientcard,String patienttel){
        Intent intent=new Intent(packageContext,PatientConActivity.class);
        // stored as a String, since createFragment reads it back as one
        intent.putExtra(EXTRA_PATIENT_ID,patientid != null ? patientid.toString() : null);
        intent.putExtra(EXTRA_PATIENT_NAME,patientname);
        intent.putExtra(EXTRA_PATIENT_SEX,patientsex);
        intent.putExtra(EXTRA_PATIENT_BIR,patientbir);
        intent.putExtra(EXTRA_PATIENT_CARD,patientcard);
        intent.putExtra(EXTRA_PATIENT_TEL,patienttel);
        return intent;
    }
}
