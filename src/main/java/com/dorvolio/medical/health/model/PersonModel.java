/*
 * Builds a person record from JSON and derives two remaining-amount figures from nested arrays.
 * Basic fields are copied with optString, and OpDate stores whatever DateUtil.TimeTToTime returns
 * for the raw string. Two separate try blocks then scan PatientSeriousIllness and PatientSign for
 * entries whose SignYear equals one fixed year string, and a failure in one block does not stop
 * the other. Both amounts stay 0.0 when no entry matches or the array is missing.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;
import com.dorvolio.enssilibrary.util.DateUtil;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonModel implements Serializable {
    private static final long serialVersionUID = 8392292646993320740L;
    private String ID;//编号
    private String RealName;//姓名
    private String Sex;//性别
    private String Birthday;//生日
    private String Tel;//联系方式
    private String OpDate;//时间
    /**
     * Remaining amounts are set from JSON only by the constructor below and are clamped at zero
     * there; the setters store any value given.
     */
    private double patientSeriousIllnessAmount;
    private double patientSignAmount;

    public double getPatientSeriousIllnessAmount() {
        return patientSeriousIllnessAmount;
    }

    public void setPatientSeriousIllnessAmount(double patientSeriousIllnessAmount) {
        this.patientSeriousIllnessAmount = patientSeriousIllnessAmount;
    }

    public double getPatientSignAmount() {
        return patientSignAmount;
    }

    public void setPatientSignAmount(double patientSignAmount) {
        this.patientSignAmount = patientSignAmount;
    }

    public PersonModel() {

    }

    public PersonModel(JSONObject jsonObject) {
        JSONObject object = FixedJSONObject.fixJSONObject(jsonObject);
        ID = object.optString("ID");
        RealName = object.optString("RealName");
        Sex = object.optString("Sex");
        Birthday = object.optString("Birthday");
        Tel = object.optString("Tel");
        OpDate = DateUtil.TimeTToTime(object.optString("OpDate"));

        try {
            // getJSONArray throws when the key is missing or is not an array, so the catch leaves
            // the amount at 0.0.
            JSONArray PatientSeriousIllness = object.getJSONArray("PatientSeriousIllness");
            for (int j = 0; j < PatientSeriousIllness.length(); j++) {
                JSONObject jsonObj = PatientSeriousIllness.getJSONObject(j);
                String SignYear = jsonObj.getString("SignYear");
                // Every matching entry overwrites the previous result, so if several entries carry
                // that year the last one wins.
                if ("2020".equals(SignYear)) {
                    // Reset before reading so that if getDouble throws on this entry, the amount
                    // ends at 0 rather than keeping an earlier entry's value.
                    patientSeriousIllnessAmount = 0;
                    // remaining amount = Amount - UsePay, never below zero
                    double bcje = jsonObj.getDouble("Amount") - jsonObj.getDouble("UsePay");

                    // Example: Amount 500 and UsePay 650 give -150, which is stored as 0, while
                    // Amount 500 and UsePay 120 give 380.
                    if (bcje < 0) {
                        bcje = 0;
                    }
                    patientSeriousIllnessAmount = bcje;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONArray PatientSign = object.getJSONArray("PatientSign");
            for (int j = 0; j < PatientSign.length(); j++) {
                JSONObject jsonObj = PatientSign.getJSONObject(j);
                String SignYear = jsonObj.getString("SignYear");
                if ("2020".equals(SignYear)) {
                    patientSignAmount = 0;
                    // UseAmount is taken as it is, not subtracted from anything, and a negative
                    // value is clamped to 0 the same way.
                    double bcje = jsonObj.getDouble("UseAmount");

                    if (bcje < 0) {
                        bcje = 0;
                    }
                    patientSignAmount = bcje;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getOpDate() {
        return OpDate;
    }

    public void setOpDate(String opDate) {
        OpDate = opDate;
    }
}
