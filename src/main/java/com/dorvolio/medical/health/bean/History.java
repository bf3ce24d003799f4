/*
 * Holds one visit summary: doctor name, visit type, ID and date, all read from JSON. It also
 * carries an int i that the JSON constructor never sets, so i stays 0 until setI is called.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

public class History {
    private String mDocName;
    private String mTypeName0;  //就诊方式
    private String mID;
    private String mOpdate;

    public void setID(String ID) {
        mID = ID;
    }

    public void setDocName(String docName) {
        mDocName = docName;
    }

    public void setTypeName0(String typeName0) {
        mTypeName0 = typeName0;
    }

    public void setOpdate(String opdate) {
        mOpdate = opdate;
    }

    public String getID() {
        return mID;
    }

    public String getDocName() {
        return mDocName;
    }

    private int i;

    public int getI() {
        return i;
    }

    public String getOpdate() {
        return mOpdate;
    }

    public String getTypeName0() {
        return mTypeName0;
    }

    public History() {
    }

    public History(JSONObject jsonObject) {
        jsonObject = FixedJSONObject.fixJSONObject(jsonObject);
        mID = jsonObject.optString("ID");
        mDocName = jsonObject.optString("DocName");
        mTypeName0 = jsonObject.optString("TypeName0");
        // The key is spelled "Opdate" with a lowercase d, as in Bchao, unlike the "OpDate" key
        // that ChangGui and Heart read.
        mOpdate = jsonObject.optString("Opdate");
    }

    public void setI(int i) {
        this.i = i;
    }
}
