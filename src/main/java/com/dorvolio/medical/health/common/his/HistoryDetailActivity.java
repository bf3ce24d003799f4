/*
 * Hosts a HistoryDetailFragment for one history record. newIntent stores the record ID as an
 * extra, and createFragment reads it back under the same key and passes it to the fragment
 * factory.
 */
package com.dorvolio.medical.health.common.his;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvolio.medical.health.activity.SingleFragmentActivity;
import com.dorvolio.medical.health.fragment.HistoryDetailFragment;

public class HistoryDetailActivity extends SingleFragmentActivity {

    private static final String EXTRA_HISTORY_ID =
            "history_id";

    public static Intent newIntent(Context packageContext, String historyID) {
        Intent intent = new Intent(packageContext, HistoryDetailActivity.class);
        intent.putExtra(EXTRA_HISTORY_ID, historyID);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // Yields null if the activity was started without the extra that newIntent sets.
        String historyID =
                getIntent().getStringExtra(EXTRA_HISTORY_ID);
        return HistoryDetailFragment.newInstance(historyID);
    }

}
