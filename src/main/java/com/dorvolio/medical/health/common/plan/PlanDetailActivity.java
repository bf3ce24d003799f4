/*
 * Opens a single-fragment screen for one plan, carrying the plan ID in the intent and passing it
 * on to PlanDetailFragment.
 */
package com.dorvolio.medical.health.common.plan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvolio.medical.health.activity.SingleFragmentActivity;
import com.dorvolio.medical.health.fragment.PlanDetailFragment;

public class PlanDetailActivity extends SingleFragmentActivity{

	private static final String EXTRA_ID =
			"plan_id";
	public static Intent newIntent(Context packageContext, String planID){
		Intent intent = new Intent(packageContext, PlanDetailActivity.class);
		intent.putExtra(EXTRA_ID, planID);
		return intent;
	}

	@Override
	protected Fragment createFragment(){
		// Reads back the ID that newIntent stored under EXTRA_ID.
		String planID = getIntent()
				.getStringExtra(EXTRA_ID);
		return PlanDetailFragment.newInstance(planID);
	}

}
