/*
 * Holds one plan row read from JSON, together with a position index that the JSON never supplies.
 * Status is stored as an int, while every other field is text.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

/**
 * 
 * @description 用于保存随访计划列表
 * 
 */
public class Plan {
	
	private String mID;
	private String mDocName;
	private String mDiagnosis;
	private String mRemark0;
	/**
	 * Not read from JSON; it stays 0 until setI is called. getI returns whatever was last set, for
	 * example 2 for a caller that numbers its rows 0, 1, 2.
	 */
	private int index;
	private int mStatus;
	
	public Plan(JSONObject planJson){
		planJson = FixedJSONObject.fixJSONObject(planJson);
		mID = planJson.optString("ID");
		mDocName = planJson.optString("DocName");
		mDiagnosis = planJson.optString("Diagnosis");
		mRemark0 = planJson.optString("Remark0");
		// Status is read from the key Status0, not Status. optInt gives 0 when that key is missing
		// or not numeric, so 0 cannot be told apart from absent data.
		mStatus = planJson.optInt("Status0");
	}
	
	public Plan(){};
	
	public String getDocName() {
		return mDocName;
	}

	public String getDiagnosis() {
		return mDiagnosis;
	}

	public String getRemark0() {
		return mRemark0;
	}

	public String getID() {
		return mID;
	}
	
	public int getI(){
		return index;
	}
	
	public int getStatus(){
		return mStatus;
	}
	
	public void setStatus(int status){
		mStatus = status;
	}
	
	public void setDocName(String docName){
		mDocName = docName;
	}
	
	public void setDiagnosis(String diagnosis){
		mDiagnosis = diagnosis;
	}
	
	public void setRemark0(String remark0){
		mRemark0 =remark0;
	}
	
	public void setID(String id){
		mID = id;
	}
	
	public void setI(int index){
		this.index = index;
	}
	
}
