/*
 * Holds one blood test record, namely prescription id, doctor name, type name and operation date,
 * read once from JSON and exposed through getters.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

/**
 * 
 * @description 用于保存血液检查记录
 * 
 */
public class Xue {

	private String mPresID;
	private String mDocName;
	private String mOpdate;
	private String mTypeName0;

	public Xue(JSONObject xueJson) {
		// Keys are read exactly as written, including Opdate with a lower-case d; a missing key
		// gives an empty string through optString.
		xueJson = FixedJSONObject.fixJSONObject(xueJson);
		mPresID = xueJson.optString("PresID");
		mDocName = xueJson.optString("DocName");
		mTypeName0 = xueJson.optString("TypeName0");
		mOpdate = xueJson.optString("Opdate");
	}

	public String getPresID() {
		return mPresID;
	}

	public String getDocName() {
		return mDocName;
	}

	public String getOpdate() {
		return mOpdate;
	}

	public String getTypeName0() {
		return mTypeName0;
	}
}
