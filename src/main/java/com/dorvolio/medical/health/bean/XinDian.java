/*
 * Represents one record with prescription, patient and record IDs, a doctor name, an operation
 * date and a type name, all as strings. It is either built empty and filled through setters, or
 * built from a JSON object whose keys are read after passing it through
 * FixedJSONObject.fixJSONObject.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

public class XinDian {

    private String mPresID;
    private String mPID;
    private String mID;
    private String mDocName;
    private String mOpdate;
    private String mTypeName0;

    /**
     * Leaves every field null until its setter runs.
     */
    public XinDian() {
    }

    public XinDian(JSONObject json) {
        // Keys are read from the fixed object, not the raw argument; optString gives an empty
        // string for any missing key.
        JSONObject object = FixedJSONObject.fixJSONObject(json);
        mPresID = object.optString("PresID");
        mDocName = object.optString("DocName");
        mTypeName0 = object.optString("TypeName0");
        mOpdate = object.optString("Opdate");
        mID = object.optString("ID");
        mPID = object.optString("PID");
    }

    public void setPresID(String PresID) {
        mPresID = PresID;
    }

    public void setPID(String PID) {
        mPID = PID;
    }

    public void setID(String ID) {
        mID = ID;
    }

    public void setDocName(String DocName) {
        mDocName = DocName;
    }

    public void setOpdate(String Opdate) {
        mOpdate = Opdate;
    }

    public void setTypeName0(String TypeName0) {
        mTypeName0 = TypeName0;
    }

    public String getPresID() {
        return mPresID;
    }

    public String getPID() {
        return mPID;
    }

    public String getID() {
        return mID;
    }

    public String getDocName() {
        return mDocName;
    }

    public String getOpdate() {
        return mOpdate;
    }

    public String getTypeName0() {
        return mTypeName0;
    }
}
