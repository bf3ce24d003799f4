/*
 * Hosts a PatientFragment inside SingleFragmentActivity, building it from the fragment's
 * no-argument factory in createFragment.
 */
package com.dorvolio.medical.health.common.his;

import android.support.v4.app.Fragment;

import com.dorvolio.medical.health.activity.SingleFragmentActivity;
import com.dorvolio.medical.health.fragment.PatientFragment;

public class PatientActivity extends SingleFragmentActivity {


    @Override
    protected Fragment createFragment() {
        return PatientFragment.newInstance();
    }

}
