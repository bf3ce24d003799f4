/*
 * Holds a patient's identity and contact details, and takes department, doctor, remark and
 * convention data through separate setters. The JSON constructor reads only the ID, name, sex,
 * birthday, card number and phone number. PID, doctor, department, remark and the date fields stay
 * null until their setters run. Several operator and status fields start with fixed values, and
 * this class gives them no getter or setter.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 
 * @description 用于保存患者的信息
 * 
 */
public class Patient {
	/**
	 * ID, DeptID and DocID are UUID objects, while PID and the other identifiers are plain text.
	 * Callers holding strings must parse them into UUIDs before calling setID, setDocID or the
	 * matching fields.
	 */
	private UUID ID;
	private String PID;
	private String RealName;
	private String Sex;
	private String Birthday;
	private String CardID;
	private String Tel;
	private UUID DeptID;
	private String DeptName;
	private UUID DocID;
	private String DocName;
	private int CID = 2;//门诊ID
	private String ActualDate = null;
	private int Status  = 0 ;//激活状态
	private UUID ServerID = null;
	private String ServerName = null;
	private UUID OpID = ID;
	private String OpName = "管理员";
	private String OpDate;
	private String Remark;
	private String ConventionIssue;
	private String ConventionDate;
	
	public Patient(){}
	
	public Patient(JSONObject patientJson) {
		patientJson = FixedJSONObject.fixJSONObject(patientJson);
		// UUID.fromString throws IllegalArgumentException unless the ID value is a well-formed
		// UUID string. A record whose ID is missing or malformed therefore cannot be built through
		// this constructor.
		ID = UUID.fromString(patientJson.optString("ID"));
		RealName = patientJson.optString("RealName");
		Sex = patientJson.optString("Sex");
		Birthday = patientJson.optString("Birthday");
		CardID = patientJson.optString("CardID");
		Tel = patientJson.optString("Tel");
	}
	
	public void setOpDate(String opDate){this.OpDate = opDate;}
	
	public void setRemark(String remark){this.Remark = remark;}

	public void setDocName(String docName){DocName = docName;}
	
	public void setDocID(UUID docID){DocID = docID;}
	
	public void setDeptName(String deptName){DeptName = deptName;}
	
	public void setConventionIssue(String conventionIssue){this.ConventionIssue = conventionIssue;}
	
	public void setConventionDate(String conventionDate){this.ConventionDate = conventionDate;}
	
	public void setTel(String tel){Tel = tel;}
	
	public void setCardID(String cardID){CardID = cardID;}
	
	public void setBirthday(String birthday){Birthday = birthday;}
	
	public void setSex(String sex){Sex = sex;}
	
	public void setRealName(String realName){RealName = realName;}
	
	public void setID(UUID id){ID = id;}
	
	public void setPID(String pid){PID = pid;}
	
	public String getOpDate(){return this.OpDate;}
	
	public String getRemark(){return this.Remark;}
	
	public String getDocName() {
		return DocName;
	}

	public UUID getDocID() {
		return DocID;
	}

	public String getDeptName() {
		return DeptName;
	}
	
	public String getConventionIssue(){return this.ConventionIssue;}

	public String getConventionDate(){return this.ConventionDate;}
	
	public String getTel() {
		return Tel;
	}

	public String getCardID() {
		return CardID;
	}

	public String getBirthday() {
		return Birthday;
	}

	public String getSex() {
		return Sex;
	}

	public String getRealName() {
		return RealName;
	}

	public UUID getID() {
		return ID;
	}

	public String getPID() {
		return PID;
	}

}
