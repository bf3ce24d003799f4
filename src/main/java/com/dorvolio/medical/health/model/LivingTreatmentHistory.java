/*
 * Holds one row of a treatment history: OdID, ExecuteName, OutcallTypeName, FinishedTime and
 * Status, all as strings. The JSON constructor copies each with optString from the object
 * FixedJSONObject.fixJSONObject returns, so a missing key gives an empty string. The empty
 * constructor and the setters allow filling it by hand.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;

import org.json.JSONObject;

public class LivingTreatmentHistory implements Serializable {
    private static final long serialVersionUID = 1900534073222661554L;
    private String OdID;
    private String ExecuteName;
    private String OutcallTypeName;
    private String FinishedTime;
    private String Status;

    public LivingTreatmentHistory() {

    }

    /**
     * Unlike LivingTreatmentDesc, nothing here reads with a throwing get method or builds lists,
     * so the five fields are the whole result.
     */
    public LivingTreatmentHistory(JSONObject jsonObject) {
        JSONObject object = FixedJSONObject.fixJSONObject(jsonObject);
        OdID = object.optString("OdID");
        ExecuteName = object.optString("ExecuteName");
        OutcallTypeName = object.optString("OutcallTypeName");
        FinishedTime = object.optString("FinishedTime");
        Status = object.optString("Status");
    }

    public String getOdID() {
        return OdID;
    }

    public void setOdID(String odID) {
        OdID = odID;
    }

    public String getExecuteName() {
        return ExecuteName;
    }

    public void setExecuteName(String executeName) {
        ExecuteName = executeName;
    }

    public String getOutcallTypeName() {
        return OutcallTypeName;
    }

    public void setOutcallTypeName(String outcallTypeName) {
        OutcallTypeName = outcallTypeName;
    }

    public String getFinishedTime() {
        return FinishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        FinishedTime = finishedTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
