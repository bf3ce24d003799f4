/*
 * Write-only request model with ten string fields; each has its own setter and no getter, so
 * nothing in the class reads them back.
 */
package com.dorvolio.medical.health.network.wear;

public class RequestAddBS {

    /**
     * Any field whose setter is never called stays null.
     */
    private String ID;
    private String PID;
    private String Numerical;
    private String TypeName;
    private String Remark;
    private String OpID;
    private String OpName;
    /**
     * OpDate is a String here, unlike the long OpDate in RequestAddHeart, so whatever text is set
     * is sent as given.
     */
    private String OpDate;
    private String FID;
    private String InPerson;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public void setNumerical(String Numerical) {
        this.Numerical = Numerical;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setOpID(String OpID) {
        this.OpID = OpID;
    }

    public void setOpName(String OpName) {
        this.OpName = OpName;
    }

    public void setOpDate(String OpDate) {
        this.OpDate = OpDate;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public void setInPerson(String InPerson) {
        this.InPerson = InPerson;
    }
}
