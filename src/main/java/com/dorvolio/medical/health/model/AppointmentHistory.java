/*
 * Serializable record of one appointment entry, built through setters or from a JSONObject. The
 * JSON constructor copies each key with optString or optInt, so missing keys give "" or 0. It then
 * converts PlanDate with DateUtil.TimeTToTime and parses that converted text with the pattern
 * yyyy-MM-dd HH:mm:ss into planTimeMillisecond. Right after construction, PlanDate and its
 * millisecond value therefore describe the same moment. The setters change one field each and
 * recompute nothing. PatientPlanRegistrationHist is never read from JSON.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;
import com.dorvolio.enssilibrary.util.DateUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class AppointmentHistory implements Serializable {

    private static final long serialVersionUID = 1555273992438248782L;
    private String CID;
    private String PID;
    private String StatusName;
    private String OpID;
    private String DeptName;
    /**
     * 状态
     */
    private int Status;
    /**
     * 计划日期
     */
    private String PlanTime;
    /**
     * 实际日期
     */
    private String ActualDate;
    private String ServerID;
    private String PatientInfo;
    /**
     * 科室ID
     */
    private String DeptID;
    private String Remark;
    private String DocID;
    private String RealName;
    private String ServerName;
    private String OpDate;
    /**
     * Integer flag from optInt; a missing key gives 0.
     */
    private int IsMorning;
    private String OpName;
    private String ID;
    private String Tel;
    private String Sex;
    /**
     * 计划日期
     */
    private String PlanDate;
    private String DocName;
    private String Contents;
    private String ImgPath;

    /**
     * Derived value, computed only by the JSON constructor from the converted PlanDate. The
     * default constructor leaves it at 0.
     */
    private long planTimeMillisecond;

    /**
     * Not filled from JSON; stays null until setPatientPlanRegistrationHist is called.
     */
    private List<?> PatientPlanRegistrationHist;

    public AppointmentHistory() {
    }
    public AppointmentHistory(JSONObject obj) {
        // All reads below use the object returned by FixedJSONObject.fixJSONObject, not the
        // argument as passed.
        obj = FixedJSONObject.fixJSONObject(obj);
        ID=obj.optString("ID");
        CID=obj.optString("CID");
        PID=obj.optString("PID");
        StatusName=obj.optString("StatusName");
        Status=obj.optInt("Status");
        // PlanTime and ActualDate are stored as the raw JSON text, without conversion.
        PlanTime= obj.optString("PlanTime");
        ActualDate= obj.optString("ActualDate");
        RealName= obj.optString("RealName");
        ServerID= obj.optString("ServerID");
        ServerName= obj.optString("ServerName");
        PatientInfo= obj.optString("PatientInfo");
        DocID= obj.optString("DocID");
        DocName= obj.optString("DocName");
        DeptID = obj.optString("DeptID");
        DeptName = obj.optString("DeptName");
        IsMorning = obj.optInt("IsMorning");
        OpID = obj.optString("OpID");
        OpName = obj.optString("OpName");
        OpDate = obj.optString("OpDate");
        Remark= obj.optString("Remark");
        Tel= obj.optString("Tel");
        // This raw value is replaced below by the converted one, so only the TimeTToTime result
        // survives.
        PlanDate = obj.optString("PlanDate");
        Sex = obj.optString("Sex");
        Contents= obj.optString("Contents");
        ImgPath = obj.optString("ImgPath");
        PlanDate = DateUtil.TimeTToTime(obj.optString("PlanDate"));
        // Depends on the converted PlanDate having the form yyyy-MM-dd HH:mm:ss, because str2Time
        // reads it with that pattern.
        planTimeMillisecond = DateUtil.str2Time(PlanDate,"yyyy-MM-dd HH:mm:ss");
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public String getOpID() {
        return OpID;
    }

    public void setOpID(String OpID) {
        this.OpID = OpID;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getPlanTime() {
        return PlanTime;
    }

    public void setPlanTime(String PlanTime) {
        this.PlanTime = PlanTime;
    }

    public String getActualDate() {
        return ActualDate;
    }

    public void setActualDate(String ActualDate) {
        this.ActualDate = ActualDate;
    }

    public String getServerID() {
        return ServerID;
    }

    public void setServerID(String ServerID) {
        this.ServerID = ServerID;
    }

    public String getPatientInfo() {
        return PatientInfo;
    }

    public void setPatientInfo(String PatientInfo) {
        this.PatientInfo = PatientInfo;
    }

    public String getDeptID() {
        return DeptID;
    }

    public void setDeptID(String DeptID) {
        this.DeptID = DeptID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String DocID) {
        this.DocID = DocID;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String ServerName) {
        this.ServerName = ServerName;
    }

    public String getOpDate() {
        return OpDate;
    }

    public void setOpDate(String OpDate) {
        this.OpDate = OpDate;
    }

    public int getIsMorning() {
        return IsMorning;
    }

    public void setIsMorning(int IsMorning) {
        this.IsMorning = IsMorning;
    }

    public String getOpName() {
        return OpName;
    }

    public void setOpName(String OpName) {
        this.OpName = OpName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getDocName() {
        return DocName;
    }

    public void setDocName(String DocName) {
        this.DocName = DocName;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    /**
     * Returns the stored reference itself, with no copy.
     */
    public List<?> getPatientPlanRegistrationHist() {
        return PatientPlanRegistrationHist;
    }

    public void setPatientPlanRegistrationHist(List<?> PatientPlanRegistrationHist) {
        this.PatientPlanRegistrationHist = PatientPlanRegistrationHist;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    /**
     * Changes only the string. planTimeMillisecond keeps its old value, so a caller who changes
     * the date must also call setPlanTimeMillisecond.
     */
    public void setPlanDate(String PlanDate) {
        this.PlanDate = PlanDate;
    }

    public long getPlanTimeMillisecond() {
        return planTimeMillisecond;
    }

    /**
     * Sets the milliseconds on their own. Keeping them consistent with PlanDate is the caller's
     * job.
     */
    public void setPlanTimeMillisecond(long time) {
        this.planTimeMillisecond = time;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String ImgPath) {
        this.ImgPath = ImgPath;
    }
}
