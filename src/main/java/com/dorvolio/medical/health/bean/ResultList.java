/*
 * Keeps one lazily created list of Result objects that every caller of get shares for the life of
 * the process.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 用于保存结果报告信息表
 * 
 */
public class ResultList {
	
	private static ResultList sResultList;
	private List<Result> mResults;

	/**
	 * The first call creates the instance; later calls return it and do not use the context they
	 * pass.
	 */
	public static ResultList get(Context context){
		if(sResultList == null){
			sResultList = new ResultList(context);
		}
		return sResultList;
	}
	
	private ResultList(Context context){
		mResults = new ArrayList<Result>();
	}

	/**
	 * Returns the live list, so one caller's changes reach every other caller.
	 */
	public List<Result> getResults() {
		return mResults;
	}
}
