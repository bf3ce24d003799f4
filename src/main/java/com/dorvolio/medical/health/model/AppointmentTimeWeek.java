/*
 * Serializable holder for one dated entry of a department, with its week text and two integer
 * status values. It is filled through setters or from a JSONObject. In the JSON constructor only
 * Date0 is converted with DateUtil.TimeTToTime, and the other keys are copied with optString or
 * optInt, so missing keys give "" or 0.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;
import com.dorvolio.enssilibrary.util.DateUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AppointmentTimeWeek implements Serializable {

    private static final long serialVersionUID = 728083793530675096L;

    private String CID;

    private String DeptID;

    private String DeptCode;

    private String DeptName;

    /**
     * 日期
     */
    private String Date0;

    private String Weeks;

    /**
     * 第一次状态
     */
    private int Status1;
    /**
     * 第二次状态
     */
    private int Status2;

    /**
     * Leaves the Strings null and both statuses at 0.
     */
    public AppointmentTimeWeek() {
    }

    /**
     * Every read goes through the object returned by FixedJSONObject.fixJSONObject.
     */
    public AppointmentTimeWeek(JSONObject obj) {
        obj = FixedJSONObject.fixJSONObject(obj);
        CID = obj.optString("CID");
        DeptID = obj.optString("DeptID");
        DeptCode = obj.optString("DeptCode");
        DeptName = obj.optString("DeptName");
        // Converted for display, while Weeks just below is kept as raw text.
        Date0 = DateUtil.TimeTToTime(obj.optString("Date0"));
        Weeks = obj.optString("Weeks");
        // Both statuses come from optInt, so an absent or non-numeric value gives 0.
        Status1 = obj.optInt("Status1");
        Status2 = obj.optInt("Status2");
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getDeptID() {
        return DeptID;
    }

    public void setDeptID(String DeptID) {
        this.DeptID = DeptID;
    }

    public String getDeptCode() {
        return DeptCode;
    }

    public void setDeptCode(String DeptCode) {
        this.DeptCode = DeptCode;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public String getDate0() {
        return Date0;
    }

    public void setDate0(String Date0) {
        this.Date0 = Date0;
    }

    public String getWeeks() {
        return Weeks;
    }

    public void setWeeks(String Weeks) {
        this.Weeks = Weeks;
    }

    public int getStatus1() {
        return Status1;
    }

    public void setStatus1(int Status1) {
        this.Status1 = Status1;
    }

    public int getStatus2() {
        return Status2;
    }

    public void setStatus2(int Status2) {
        this.Status2 = Status2;
    }


}
