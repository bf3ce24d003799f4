/*
 * Holds one set of routine body measurements taken at one time: three blood sugar readings, waist,
 * BMI, temperature, heart rate, blood pressure, weight and height, each kept as a string. An
 * instance is built either from a JSON object through the parsing constructor, or empty and then
 * filled with setters. Nothing here validates, converts or computes the values.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

public class ChangGui {
    private String OpDate;//时间			Sting
    private String BloodSugar1;//餐前血糖		Sting			float转String
    private String BloodSugar2;// 餐后2小时血糖	Sting			float转String
    private String BloodSugar3;//随机血糖		Sting			float转String
    private String Waist;//腰围		数字		float转String
    private String BMI;//BMI		数字		float转String
    private String Temperature;//体温		数字		float转String
    private String HeartRate;//心率	string
    private String BloodPressure;//血压		数字		比如 121/89
    private String Weights;//体重		数字		float转String
    private String Height;//身高		数字		float转String

    public ChangGui() {
    }

    /**
     * Every field is read with optString, so a JSON number arrives in string form (36.5 becomes
     * "36.5", 70 becomes "70") and an absent key gives an empty string. Callers that need
     * arithmetic must parse the text back.
     */
    public ChangGui(JSONObject jsonObject) {
        // The returned object replaces the parameter, so every read below uses the fixed object.
        jsonObject = FixedJSONObject.fixJSONObject(jsonObject);

        Height = jsonObject.optString("Height");
        Weights = jsonObject.optString("Weights");
        BloodPressure = jsonObject.optString("BloodPressure");
        HeartRate = jsonObject.optString("HeartRate");
        Temperature = jsonObject.optString("Temperature");
        BMI = jsonObject.optString("BMI");
        Waist = jsonObject.optString("Waist");
        BloodSugar1 = jsonObject.optString("BloodSugar1");
        BloodSugar2 = jsonObject.optString("BloodSugar2");
        BloodSugar3 = jsonObject.optString("BloodSugar3");
        // OpDate is stored exactly as read, with no DateUtil conversion, unlike the OpDate read in
        // Heart.
        OpDate = jsonObject.optString("OpDate");
    }

    public String getOpDate() {
        return OpDate;
    }

    public String getBloodSugar3() {
        return BloodSugar3;
    }

    public String getBloodSugar2() {
        return BloodSugar2;
    }

    public String getBloodSugar1() {
        return BloodSugar1;
    }

    public String getWaist() {
        return Waist;
    }

    public String getBMI() {
        return BMI;
    }

    public String getTemperature() {
        return Temperature;
    }

    public String getHeartRate() {
        return HeartRate;
    }

    public String getBloodPressure() {
        return BloodPressure;
    }

    public String getWeights() {
        return Weights;
    }

    public String getHeight() {
        return Height;
    }

    public void setBloodSugar3(String bloodSugar3) {
        BloodSugar3 = bloodSugar3;
    }

    public void setBloodSugar2(String bloodSugar2) {
        BloodSugar2 = bloodSugar2;
    }

    public void setBloodSugar1(String bloodSugar1) {
        BloodSugar1 = bloodSugar1;
    }

    public void setWaist(String waist) {
        Waist = waist;
    }

    public void setBMI(String BMI) {
        this.BMI = BMI;
    }

    public void setTemperature(String temperature) {
        Temperature = temperature;
    }

    public void setHeartRate(String heartRate) {
        HeartRate = heartRate;
    }

    public void setBloodPressure(String bloodPressure) {
        BloodPressure = bloodPressure;
    }

    public void setWeights(String weights) {
        Weights = weights;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public void setOpDate(String opDate) {
        OpDate = opDate;
    }
}
