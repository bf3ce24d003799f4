/*
 * Holds one detail row of a plan, read from JSON or set field by field. It also carries a position
 * index that only setI fills.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

/**
 * 
 * @description 用于保存计划详情列表
 * 
 */
public class PlanDetail {

	/**
	 * Never read from JSON; it is 0 until setI is called and is returned unchanged by getI.
	 */
	private int index;
	private String mExpectDate1;
	private String mExpectDate2;
	private String mEffectDate;
	private String mProject;
	private String mStatus;
	private String mRemark;
	
	public PlanDetail(JSONObject planDetailJson){
		planDetailJson = FixedJSONObject.fixJSONObject(planDetailJson);
		mProject = planDetailJson.optString("Project");
		// Both expected-date fields start from the same ExpectDate value. They can differ only
		// after setExpectDate1 or setExpectDate2 is called.
		mExpectDate1 = planDetailJson.optString("ExpectDate");
		mExpectDate2 = planDetailJson.optString("ExpectDate");
		mEffectDate = planDetailJson.optString("EffectDate");
		// Status is kept as text here, whereas Plan reads its status as an int.
		mStatus = planDetailJson.optString("Status");
		mRemark = planDetailJson.optString("Remark");
	}
	
	public PlanDetail(){};
	
	public void setRemark(String remark){
		mRemark=remark;
	}
	
	public void setStatus(String status){
		mStatus=status;
	}
	
	public void setEffectDate(String effectDate){
		mEffectDate = effectDate;
	}
	
	public void setExpectDate2(String expectDate2){
		mExpectDate2 = expectDate2;
	}
	
	public void setExpectDate1(String expectDate1){
		mExpectDate1 = expectDate1;
	}
	
	public void setProject(String project){
		mProject = project;
	}
	
	public void setI(int index){
		this.index = index;
	}
	
	public String getRemark(){
		return mRemark;
	}
	
	public String getStatus(){
		return mStatus;
	}
	
	public String getEffectDate(){
		return mEffectDate;
	}
	
	public String getExpectDate2(){
		return mExpectDate2;
	}
	
	public String getExpectDate1(){
		return mExpectDate1;
	}
	
	public String getProject(){
		return mProject;
	}
	
	public int getI(){
		return index;
	}
}
