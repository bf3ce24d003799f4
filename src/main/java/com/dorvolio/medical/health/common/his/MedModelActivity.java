/*
 * Hosts a MedModelFragment inside SingleFragmentActivity, building it from the fragment's
 * no-argument factory in createFragment.
 */
package com.dorvolio.medical.health.common.his;

import android.support.v4.app.Fragment;

import com.dorvolio.medical.health.activity.SingleFragmentActivity;
import com.dorvolio.medical.health.fragment.MedModelFragment;

public class MedModelActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return MedModelFragment.newInstance();
    }

}
