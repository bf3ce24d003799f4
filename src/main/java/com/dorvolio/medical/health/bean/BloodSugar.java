/*
 * Represents one blood sugar record, built either from a JSON object through the second
 * constructor or empty and then filled through setters. Only the value, type name and date have
 * getters.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

public class BloodSugar {
	private String ID;
	private String PID;
	private double Numerical;
	private String TypeName;
	private String Remark;
	private String OpID;
	private String OpName;
	private String OpDate;

	public BloodSugar(){}

	public BloodSugar(JSONObject jsonObject) {
		// The object is passed through FixedJSONObject before any field is read, and every read
		// below uses the returned object.
		jsonObject = FixedJSONObject.fixJSONObject(jsonObject);
		// optString does not throw on a missing key; it returns an empty string instead.
		ID = jsonObject.optString("ID");
		PID = jsonObject.optString("PID");
		// optDouble yields NaN when the key is missing or not a number, so Numerical can be NaN
		// rather than 0.
		Numerical = jsonObject.optDouble("Numerical");
		TypeName = jsonObject.optString("TypeName");
		Remark = jsonObject.optString("Remark");
		OpID = jsonObject.optString("OpID");
		OpName = jsonObject.optString("OpName");
		OpDate = jsonObject.optString("OpDate");
	}

	public double getNumerical() {
		return Numerical;
	}

	public void setNumerical(double numerical) {
		this.Numerical = numerical;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		this.TypeName = typeName;
	}

	public String getOpDate() {
		return OpDate;
	}

	public void setOpDate(String opDate) {
		this.OpDate = opDate;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setPID(String PID) {
		this.PID = PID;
	}

	public void setRemark(String remark) {
		this.Remark = remark;
	}

	public void setOpID(String opID) {
		this.OpID = opID;
	}

	public void setOpName(String opName) {
		this.OpName = opName;
	}
}
