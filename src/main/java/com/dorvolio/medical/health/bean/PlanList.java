/*
 * Keeps one lazily created list of Plan objects that every caller of get shares for the life of
 * the process.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 用于保存计划列表表
 * 
 */
public class PlanList {
	
	private static PlanList sPlanList;
	private List<Plan> mPlans;
	
	/**
	 * The first call builds the instance; later calls return it and ignore their context argument.
	 */
	public static PlanList get(Context context){
		if(sPlanList == null){
			sPlanList = new PlanList(context);
		}
		return sPlanList;
	}
	
	private PlanList(Context context){
		mPlans = new ArrayList<Plan>();
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<Plan> getPlans() {
		return mPlans;
	}
}
