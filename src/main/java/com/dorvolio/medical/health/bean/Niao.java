/*
 * Holds one record of four text fields, either read from a JSON object or filled one by one
 * through setters after the empty constructor; ShengHua uses the same fields and the same JSON
 * keys.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

/**
 * 
 * @description 用于保存尿糖检验信息
 * 
 */
public class Niao {
	
	private String mPresID;
	private String mDocName;
	private String mOpdate;
	private String mTypeName0;
	
	public Niao(){}
	
	/**
	 * Passes the JSON through FixedJSONObject.fixJSONObject first and reads only from the object
	 * it returns; optString gives an empty string for an absent key, so this constructor leaves no
	 * field null. The date key is spelled "Opdate" with a lowercase d.
	 */
	public Niao(JSONObject niaoJson) {
		niaoJson = FixedJSONObject.fixJSONObject(niaoJson);
		mPresID = niaoJson.optString("PresID");
		mDocName = niaoJson.optString("DocName");
		mTypeName0 = niaoJson.optString("TypeName0");
		mOpdate = niaoJson.optString("Opdate");
	}
	
	public void setPresID(String id){mPresID = id;}
	
	public void setDocName(String docName){mDocName = docName;}
	
	public void setOpdate(String opdate){mOpdate = opdate;}
	
	public void setTypeName0(String typeName0){mTypeName0 = typeName0;}
	
	public String getDocName() {
		return mDocName;
	}

	public String getOpdate() {
		return mOpdate;
	}

	public String getTypeName0() {
		return mTypeName0;
	}

	public String getPresID() {
		return mPresID;
	}
	
}
