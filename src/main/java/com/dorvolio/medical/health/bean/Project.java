/*
 * Holds one item of three text fields, read from JSON or set individually.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

/**
 * 
 * @description 用于保存具体检验项目
 * 
 */
public class Project {
	
	private String mName;
	private String mDosageName;
	private String mSalePrice;
	
	public Project(){};
	
	/**
	 * SalePrice is read with optString and kept as text, so no numeric parsing happens here.
	 * Absent keys leave empty strings, not nulls.
	 */
	public Project(JSONObject projectJson) {
		projectJson = FixedJSONObject.fixJSONObject(projectJson);
		mName = projectJson.optString("Name");
		mDosageName = projectJson.optString("DosageName");
		mSalePrice = projectJson.optString("SalePrice");
	}

	public String getName() {
		return mName;
	}

	public String getDosageName() {
		return mDosageName;
	}

	public String getSalePrice() {
		return mSalePrice;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setDosageName(String dosageName) {
		this.mDosageName = dosageName;
	}

	public void setSalePrice(String salePrice) {
		this.mSalePrice = salePrice;
	}

	
}
