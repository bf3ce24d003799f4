/*
 * Serializable holder for one time entry tied to a department and a doctor, filled through setters
 * or from a JSONObject. The JSON constructor converts Time1 and Time2 with DateUtil.TimeTToTime
 * and copies the other keys with optString or optInt, so missing keys give "" or 0.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;
import com.dorvolio.enssilibrary.util.DateUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AppointmentTime implements Serializable {
    private static final long serialVersionUID = 5883800792250425040L;

    /** ID */
    private String ID;

    /** 科室ID */
    private String DeptID;

    private String DocID;

    private String Title;

    /** 卡号 */
    private String CID;

    private String Time1;

    private String Time2;

    /**
     * Read with optInt, so an absent or non-numeric value gives 0.
     */
    private int SingleTime;

    /** 0 不预约 1 预约 */
    private int IsPlan;

    /**
     * Leaves the Strings null and SingleTime and IsPlan at 0.
     */
    public AppointmentTime() {
    }

    /**
     * Reads from the object returned by FixedJSONObject.fixJSONObject. A missing IsPlan key reads
     * as 0, which is the "no booking" value.
     */
    public AppointmentTime(JSONObject obj) {
        obj = FixedJSONObject.fixJSONObject(obj);
        DeptID = obj.optString("DeptID");
        DocID = obj.optString("DocID");
        Title = obj.optString("Title");
        CID = obj.optString("CID");
        // Only Time1 and Time2 pass through DateUtil.TimeTToTime; Title and the IDs are copied as
        // given.
        Time1 = DateUtil.TimeTToTime(obj.optString("Time1"));
        Time2 = DateUtil.TimeTToTime(obj.optString("Time2"));
        SingleTime = obj.optInt("SingleTime");
        ID = obj.optString("ID");
        IsPlan = obj.optInt("IsPlan");
    }

    public String getDeptID() {
        return DeptID;
    }

    public void setDeptID(String DeptID) {
        this.DeptID = DeptID;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String DocID) {
        this.DocID = DocID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getTime1() {
        return Time1;
    }

    public void setTime1(String Time1) {
        this.Time1 = Time1;
    }

    public String getTime2() {
        return Time2;
    }

    public void setTime2(String Time2) {
        this.Time2 = Time2;
    }

    public int getSingleTime() {
        return SingleTime;
    }

    public void setSingleTime(int SingleTime) {
        this.SingleTime = SingleTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getIsPlan() {
        return IsPlan;
    }

    public void setIsPlan(int IsPlan) {
        this.IsPlan = IsPlan;
    }

}
