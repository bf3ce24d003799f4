/*
 * Holds one record with six string fields: type name, date, doctor name, ID, PID and prescription
 * ID. The JSON constructor fills all of them at once, while the empty constructor leaves them null
 * for the setters to fill one by one.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;
import com.dorvolio.enssilibrary.util.DateUtil;

import org.json.JSONObject;

public class Bchao {

    private String mTypeName0;  //就诊方式
    private String mOpdate;
    private String mDocName;

    public Bchao() {
    }

    public void setTypeName0(String mTypeName0) {
        this.mTypeName0 = mTypeName0;
    }

    public void setOpdate(String mOpdate) {
        this.mOpdate = mOpdate;
    }

    public void setDocName(String mDocName) {
        this.mDocName = mDocName;
    }

    public void setID(String ID) {
        mID = ID;
    }

    public void setPID(String PID) {
        mPID = PID;
    }

    public void setPresID(String presID) {
        mPresID = presID;
    }

    private String mID;
    private String mPID;
    private String mPresID;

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

    /**
     * Reads each key from the object returned by FixedJSONObject.fixJSONObject, not from the
     * argument as passed. optString turns an absent key into an empty string, so no field is null
     * after this constructor.
     */
    public Bchao(JSONObject jsonObject) {
        jsonObject = FixedJSONObject.fixJSONObject(jsonObject);

        mTypeName0 = jsonObject.optString("TypeName0");
        mOpdate = jsonObject.optString("Opdate");
        mDocName = jsonObject.optString("DocName");
        // Only ID goes through DateUtil.TimeTToTime, so getID returns that method's result rather
        // than the raw JSON value.
        mID = DateUtil.TimeTToTime(jsonObject.optString("ID"));
        mPID = jsonObject.optString("PID");
        mPresID = jsonObject.optString("PresID");
    }
}
