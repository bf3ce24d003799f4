/*
 * Shows the fixed no-data-history layout and loads no data. setUpView only binds and retains the
 * instance, and getBundle ignores its arguments.
 */
package com.dorvolio.medical.health.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.medical.health.R;

public class NoDataHistoryFragment extends AbsBaseFragment {


    @Override
    protected int getInflateLayout() {
        return R.layout.fragment_no_data_history;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this,view);
        setRetainInstance(true);
    }

    @Override
    protected void getBundle(Bundle bundle) {


    }
}
