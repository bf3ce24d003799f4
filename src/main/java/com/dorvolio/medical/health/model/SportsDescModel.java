/*
 * Holds one line of an exercise prescription, with ID, MotionType, ActivityProject, ParameterValue
 * and Intensity all kept as strings. The JSON constructor reads each with optString from the
 * object that FixedJSONObject.fixJSONObject returns, so missing keys become empty strings. No
 * value is parsed or checked, and the setters let callers build or change an entry by hand.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Desc：运动处方模型
 */

public class SportsDescModel implements Serializable {
    private static final long serialVersionUID = 5035396202883379152L;
    private String ID;//编号
    private String MotionType;//运动类型
    private String ActivityProject;//活动项目名称
    /**
     * ParameterValue and Intensity stay as raw text, so any code that needs numbers must parse
     * them itself and handle empty strings.
     */
    private String ParameterValue;//参数
    private String Intensity;//强度

    public SportsDescModel() {

    }

    public SportsDescModel(JSONObject jsonObject) {
        JSONObject object = FixedJSONObject.fixJSONObject(jsonObject);
        ID = object.optString("ID");
        MotionType = object.optString("MotionType");
        ActivityProject = object.optString("ActivityProject");
        ParameterValue = object.optString("ParameterValue");
        Intensity = object.optString("Intensity");
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMotionType() {
        return MotionType;
    }

    public void setMotionType(String motionType) {
        MotionType = motionType;
    }

    public String getActivityProject() {
        return ActivityProject;
    }

    public void setActivityProject(String activityProject) {
        ActivityProject = activityProject;
    }

    public String getParameterValue() {
        return ParameterValue;
    }

    public void setParameterValue(String parameterValue) {
        ParameterValue = parameterValue;
    }

    public String getIntensity() {
        return Intensity;
    }

    public void setIntensity(String intensity) {
        Intensity = intensity;
    }
}
