/*
 * Keeps one lazily created list of PlanDetail objects that every caller of get shares for the life
 * of the process.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 用于保存计划详情列表表
 * 
 */
public class PlanDetailList {
	
	private static PlanDetailList sPlanDetailList;
	private List<PlanDetail> mPlanDetails;
	
	/**
	 * Only the first call constructs the instance; the context of that call and of later calls is
	 * not retained.
	 */
	public static PlanDetailList get(Context context){
		if(sPlanDetailList == null){
			sPlanDetailList = new PlanDetailList(context);
		}
		return sPlanDetailList;
	}
	
	private PlanDetailList(Context context){
		mPlanDetails = new ArrayList<PlanDetail>();
	}

	/**
	 * Returns the live list, so entries added by one screen are seen by every other caller.
	 */
	public List<PlanDetail> getPlanDetails() {
		return mPlanDetails;
	}

}
