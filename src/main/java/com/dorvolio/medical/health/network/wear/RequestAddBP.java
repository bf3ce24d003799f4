/*
 * A mutable holder of twelve string fields, each read and written only through its own getter and
 * setter. No setter checks, converts or trims its value, so null, empty or non-numeric text passes
 * through unchanged.
 */
package com.dorvolio.medical.health.network.wear;

public class RequestAddBP {
    private String ID;
    /**
     * Diastolic and Systolic, like Pulse, are kept as text rather than numbers, so any range or
     * format rule must be applied by the code that fills or reads this object.
     */
    private String Diastolic;
    private String Systolic;
    private String OpID;
    private String InPerson;
    private String FID;
    private String TypeName;
    private String Pulse;
    private String OpName;
    /**
     * OpDate is a plain string; no date format is parsed or enforced here.
     */
    private String OpDate;
    private String Remark;
    private String PID;

    public String getPID() {
        return PID;
    }

    /**
     * Where the parameter has exactly the field's name (PID, ID, FID), this. is required, or the
     * parameter would be assigned to itself; the other setters differ only in case and assign
     * directly.
     */
    public void setPID(String PID) {
        this.PID = PID;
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

    public String getOpID() {
        return OpID;
    }

    public void setOpID(String opID) {
        OpID = opID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getPulse() {
        return Pulse;
    }

    public void setPulse(String pulse) {
        Pulse = pulse;
    }

    public String getDiastolic() {
        return Diastolic;
    }

    public void setDiastolic(String diastolic) {
        Diastolic = diastolic;
    }

    public String getSystolic() {
        return Systolic;
    }

    public void setSystolic(String systolic) {
        Systolic = systolic;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getInPerson() {
        return InPerson;
    }

    public void setInPerson(String inPerson) {
        InPerson = inPerson;
    }
}
