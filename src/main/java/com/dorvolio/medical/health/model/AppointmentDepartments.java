/*
 * Serializable data holder for one department record, filled field by field through setters or in
 * one pass from a JSONObject. The JSON constructor reads each key with optString or optInt, so a
 * missing key becomes "" or 0 rather than an error. Three time fields pass through
 * DateUtil.TimeTToTime, while the other date-like fields keep the server text. The three List
 * fields are never read from JSON and stay null until their setters are called.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;
import com.dorvolio.enssilibrary.util.DateUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class AppointmentDepartments  implements Serializable {

	/**
	 * Fixed serialization ID. Changing it makes instances serialized before the change fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4661804266504986166L;
    /**
     * 开始时间
     */
	private String ApproveStarTime;
	private String  CID;
	private String  LocalState;
	private String  SynchronizationTime;
	private String  OperateID;
	private String  DeptName;
	private String  OpID;
	private String  HeadFirst;
	/**
	 * When built from JSON, this holds the output of DateUtil.TimeTToTime, not the raw server
	 * value.
	 */
	private String EndDate;
	private String Clinics;
	private String MaintenanceNo;
	private String YbCode;
	private String Address;
	/**
	 * Read with optInt, so an absent or non-numeric value gives 0.
	 */
	private int IsDeleted;
	private String HeadFirstName;
	private String HeadSecondName;
	private String ApproveRemark;
	/**
	 * Kept exactly as the JSON text, unlike EndDate and ApproveStarTime.
	 */
	private String OpDate;
	private String OpName;
	private String ID;
	private String HeadSecond;
	private String YbName;
	private String ApproveStatus;
	private String EasyCode;
	private String DeptCode;
	private String ApproveTime;
	/**
	 * Raw server text, while EndDate is converted, so the two can be in different formats.
	 */
	private String BegDate;
	private int OperateType;

	/**
	 * Element type is unspecified. This list and the two below are not filled by the JSON
	 * constructor.
	 */
	private List<?> Users;

	private List<?> Storehouse;

	private List<?> Room;

	/**
	 * Leaves every String field null and every int 0, whereas the JSON constructor turns absent
	 * keys into "".
	 */
	public AppointmentDepartments() {
	}

	public AppointmentDepartments(JSONObject obj) {
		// The object returned by FixedJSONObject.fixJSONObject replaces the argument, and every
		// read below goes through it.
		obj = FixedJSONObject.fixJSONObject(obj);

		// Only ApproveStarTime, SynchronizationTime and EndDate are converted with
		// DateUtil.TimeTToTime. ApproveTime, OpDate and BegDate keep the server's raw text.
		ApproveStarTime = DateUtil.TimeTToTime(obj.optString("ApproveStarTime"));
		CID = obj.optString("CID");
		LocalState = obj.optString("LocalState");
		SynchronizationTime = DateUtil.TimeTToTime(obj.optString("SynchronizationTime"));
		OperateID = obj.optString("OperateID");
		DeptName = obj.optString("DeptName");
		OpID = obj.optString("OpID");
		HeadFirst = obj.optString("HeadFirst");
		EndDate = DateUtil.TimeTToTime(obj.optString("EndDate"));
		Clinics = obj.optString("Clinics");
		MaintenanceNo = obj.optString("MaintenanceNo");
		YbCode = obj.optString("YbCode");
		Address = obj.optString("Address");
		IsDeleted = obj.optInt("IsDeleted");
		HeadFirstName = obj.optString("HeadFirstName");
		HeadSecondName = obj.optString("HeadSecondName");
		ApproveRemark = obj.optString("ApproveRemark");
		OpDate = obj.optString("OpDate");
		OpName = obj.optString("OpName");
		ID = obj.optString("ID");
		HeadSecond = obj.optString("HeadSecond");
		YbName = obj.optString("YbName");
		ApproveStatus = obj.optString("ApproveStatus");
		EasyCode = obj.optString("EasyCode");
		DeptCode = obj.optString("DeptCode");
		ApproveTime = obj.optString("ApproveTime");
		BegDate = obj.optString("BegDate");
		// OperateType, like IsDeleted, reads as 0 when the key is missing.
		OperateType = obj.optInt("OperateType");
	}

	public String getApproveStarTime() {
		return ApproveStarTime;
	}

	public void setApproveStarTime(String approveStarTime) {
		ApproveStarTime = approveStarTime;
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String CID) {
		this.CID = CID;
	}

	public String getLocalState() {
		return LocalState;
	}

	public void setLocalState(String localState) {
		LocalState = localState;
	}

	public String getSynchronizationTime() {
		return SynchronizationTime;
	}

	public void setSynchronizationTime(String synchronizationTime) {
		SynchronizationTime = synchronizationTime;
	}

	public String getOperateID() {
		return OperateID;
	}

	public void setOperateID(String operateID) {
		OperateID = operateID;
	}

	public String getDeptName() {
		return DeptName;
	}

	public void setDeptName(String deptName) {
		DeptName = deptName;
	}

	public String getOpID() {
		return OpID;
	}

	public void setOpID(String opID) {
		OpID = opID;
	}

	public String getHeadFirst() {
		return HeadFirst;
	}

	public void setHeadFirst(String headFirst) {
		HeadFirst = headFirst;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getClinics() {
		return Clinics;
	}

	public void setClinics(String clinics) {
		Clinics = clinics;
	}

	public String getMaintenanceNo() {
		return MaintenanceNo;
	}

	public void setMaintenanceNo(String maintenanceNo) {
		MaintenanceNo = maintenanceNo;
	}

	public String getYbCode() {
		return YbCode;
	}

	public void setYbCode(String ybCode) {
		YbCode = ybCode;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public int getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(int isDeleted) {
		IsDeleted = isDeleted;
	}

	public String getHeadFirstName() {
		return HeadFirstName;
	}

	public void setHeadFirstName(String headFirstName) {
		HeadFirstName = headFirstName;
	}

	public String getHeadSecondName() {
		return HeadSecondName;
	}

	public void setHeadSecondName(String headSecondName) {
		HeadSecondName = headSecondName;
	}

	public String getApproveRemark() {
		return ApproveRemark;
	}

	public void setApproveRemark(String approveRemark) {
		ApproveRemark = approveRemark;
	}

	public String getOpDate() {
		return OpDate;
	}

	public void setOpDate(String opDate) {
		OpDate = opDate;
	}

	public String getOpName() {
		return OpName;
	}

	public void setOpName(String opName) {
		OpName = opName;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getHeadSecond() {
		return HeadSecond;
	}

	public void setHeadSecond(String headSecond) {
		HeadSecond = headSecond;
	}

	public String getYbName() {
		return YbName;
	}

	public void setYbName(String ybName) {
		YbName = ybName;
	}

	public String getApproveStatus() {
		return ApproveStatus;
	}

	public void setApproveStatus(String approveStatus) {
		ApproveStatus = approveStatus;
	}

	public String getEasyCode() {
		return EasyCode;
	}

	public void setEasyCode(String easyCode) {
		EasyCode = easyCode;
	}

	public String getDeptCode() {
		return DeptCode;
	}

	public void setDeptCode(String deptCode) {
		DeptCode = deptCode;
	}

	public String getApproveTime() {
		return ApproveTime;
	}

	public void setApproveTime(String approveTime) {
		ApproveTime = approveTime;
	}

	public String getBegDate() {
		return BegDate;
	}

	public void setBegDate(String begDate) {
		BegDate = begDate;
	}

	public int getOperateType() {
		return OperateType;
	}

	public void setOperateType(int operateType) {
		OperateType = operateType;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it are visible through this object.
	 */
	public List<?> getUsers() {
		return Users;
	}

	/**
	 * Stores the given reference without copying; null is accepted and is also the default.
	 */
	public void setUsers(List<?> users) {
		Users = users;
	}

	public List<?> getStorehouse() {
		return Storehouse;
	}

	public void setStorehouse(List<?> storehouse) {
		Storehouse = storehouse;
	}

	public List<?> getRoom() {
		return Room;
	}

	public void setRoom(List<?> room) {
		Room = room;
	}
}
