/*
 * Carries a Bchao record's ID, PID and PresID through an Intent and hands them to
 * BchaoDetailFragment, which this activity hosts as its single fragment.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvolio.medical.health.activity.SingleFragmentActivity;
import com.dorvolio.medical.health.fragment.BchaoDetailFragment;

public class BchaoDetailActivity extends SingleFragmentActivity {

    private static final String EXTRA_BCHAO_ID = "bchao_id";
    private static final String EXTRA_BCHAO_PID = "bchao_pid";
    private static final String EXTRA_BCHAO_PresID = "bchao_presid";

    /**
     * Building the Intent here keeps the extras under the same keys that createFragment reads
     * back.
     */
    public static Intent newIntent(Context packageContext, String bchaoID, String bchaoPID, String bchaoPresID){
        Intent intent = new Intent(packageContext, BchaoDetailActivity.class);
        intent.putExtra(EXTRA_BCHAO_ID, bchaoID);
        intent.putExtra(EXTRA_BCHAO_PID, bchaoPID);
        intent.putExtra(EXTRA_BCHAO_PresID, bchaoPresID);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // An extra that was never put in comes back as null and is passed on as null.
        String bchaoID = getIntent().getStringExtra(EXTRA_BCHAO_ID);
        String bchaoPID = getIntent().getStringExtra(EXTRA_BCHAO_PID);
        String bchaoPresID = getIntent().getStringExtra(EXTRA_BCHAO_PresID);
        return BchaoDetailFragment.newInstance(bchaoID, bchaoPID, bchaoPresID);
    }
}
