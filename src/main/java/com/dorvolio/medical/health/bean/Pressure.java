/*
 * Holds one pressure reading, with systolic and diastolic values as ints, pulse as a double and
 * the remaining fields as text. It is filled from JSON or through the paired getters and setters.
 * It implements Serializable, so a whole reading can be written to or read from a serialized form.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;
import com.dorvolio.enssilibrary.util.DateUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 * @description 用于保存血压信息
 * 
 */
public class Pressure implements Serializable{

	/**
	 * Changing this value makes readings serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8628710834244083916L;
	private int Systolic;
	private int Diastolic;
	/**
	 * Stored as a double, unlike the two int pressure values, so fractional pulse values survive
	 * parsing.
	 */
	private double Pulse;
	private String OpDate;
	private String ID;
	private String PID;
	private String TypeName;
	private String Remark;
	private String OpID;
	private String OpName;
	
	public Pressure(){}

	public Pressure(JSONObject jsonObject) {
		jsonObject = FixedJSONObject.fixJSONObject(jsonObject);
		// optInt yields 0 for a missing or non-numeric value, so a stored 0 may mean that the key
		// was absent.
		Systolic = jsonObject.optInt("Systolic");
		Diastolic = jsonObject.optInt("Diastolic");
		// optDouble returns NaN, not 0, when Pulse is missing or not numeric, so code that shows
		// or averages pulse values needs to handle NaN.
		Pulse = jsonObject.optDouble("Pulse");
		// The JSON constructor converts the date through DateUtil.TimeTToTime, as Notify does.
		// setOpDate stores its argument without any conversion.
		OpDate = DateUtil.TimeTToTime(jsonObject.optString("OpDate"));
		ID = jsonObject.optString("ID");
		PID = jsonObject.optString("PID");
		TypeName = jsonObject.optString("TypeName");
		Remark = jsonObject.optString("Remark");
		OpID = jsonObject.optString("OpID");
		OpName = jsonObject.optString("OpName");
	}

	public int getDiastolic() {
		return Diastolic;
	}

	public String getOpDate() {
		return OpDate;
	}
	
	public void setOpDate(String opDate) {
		this.OpDate = opDate;
	}
	
	public void setDiastolic(int diastolic) {
		this.Diastolic = diastolic;
	}

	public int getSystolic() {
		return Systolic;
	}
	
	public void setSystolic(int systolic) {
		this.Systolic = systolic;
	}

	public double getPulse() {
		return Pulse;
	}
	
	public void setPulse(double pulse) {
		this.Pulse = pulse;
	}

	public String getID() {
		return ID;
	}
	
	public void setID(String id) {
		this.ID = id;
	}

	public String getPID() {
		return PID;
	}

	public void setPID(String pid) {
		this.PID = pid;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		this.TypeName = typeName;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		this.Remark = remark;
	}

	public String getOpID() {
		return OpID;
	}

	public void setOpID(String opID) {
		this.OpID = opID;
	}

	public String getOpName() {
		return OpName;
	}

	public void setOpName(String opName) {
		this.OpName = opName;
	}
	
	

}
