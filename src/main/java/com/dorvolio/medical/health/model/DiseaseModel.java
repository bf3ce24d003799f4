/*
 * Holds one disease record that can be built from a JSON object or filled through setters. It
 * implements Serializable so instances can be passed on or stored by Java serialization.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 疾病信息model
 */
public class DiseaseModel implements Serializable {

    private static final long serialVersionUID = -7945637546346857386L;

    private String ID;
    private int MainType;
    private String DiseaseType;
    private String DiseaseName;
    private String Remark;
    private String Abstract; //摘要

    /**
     * Leaves every String field null and MainType at 0.
     */
    public DiseaseModel() {

    }

    /**
     * Reads from the object that FixedJSONObject.fixJSONObject returns, not from the raw input.
     * Keys that are missing give "" for the strings and 0 for MainType, because those are the
     * defaults of org.json optString and optInt.
     */
    public DiseaseModel(JSONObject data) {
        JSONObject obj = FixedJSONObject.fixJSONObject(data);
        // ID is set only when a key is present. If the data has neither "ID" nor "DID", ID stays
        // null rather than "".
        if (obj.has("ID")) {
            ID = obj.optString("ID");
        }
        // Runs after the "ID" check, so when both keys exist "DID" wins. For example,
        // {"ID":"a","DID":"b"} leaves ID as "b".
        if (obj.has("DID")) {
            ID = obj.optString("DID");
        }
        MainType = obj.optInt("MainType");
        DiseaseType = obj.optString("DiseaseType");
        DiseaseName = obj.optString("DiseaseName");
        Remark = obj.optString("Remark");
        Abstract = obj.optString("Abstract");
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDiseaseType() {
        return DiseaseType;
    }

    public void setDiseaseType(String diseaseType) {
        DiseaseType = diseaseType;
    }

    public String getDiseaseName() {
        return DiseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        DiseaseName = diseaseName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public int getMainType() {
        return MainType;
    }

    public void setMainType(int mainType) {
        MainType = mainType;
    }
}
