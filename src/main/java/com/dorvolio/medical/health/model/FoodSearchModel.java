/*
 * Holds one food search result: type code, ID, name, energy and image path. It is built from JSON
 * or through setters, and it is Serializable for Java serialization.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 食物查询model
 */
public class FoodSearchModel implements Serializable {

    private static final long serialVersionUID = -6753947570244688448L;

    private String TypeCode;
    private String FoodID;
    private String FoodName;
    /**
     * Kept as a String, so callers that need a number must parse it themselves.
     */
    private String Energy;
    private String ImgPath;

    public FoodSearchModel() {

    }

    /**
     * All five fields are read with optString, so any missing key becomes "" and never null.
     */
    public FoodSearchModel(JSONObject data) {
        JSONObject obj = FixedJSONObject.fixJSONObject(data);
        TypeCode = obj.optString("TypeCode");
        FoodID = obj.optString("FoodID");
        FoodName = obj.optString("FoodName");
        Energy = obj.optString("Energy");
        ImgPath = obj.optString("ImgPath");
    }


    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getFoodID() {
        return FoodID;
    }

    public void setFoodID(String foodID) {
        FoodID = foodID;
    }

    public String getFoodName() {
        return FoodName;
    }

    public void setFoodName(String foodName) {
        FoodName = foodName;
    }

    public String getEnergy() {
        return Energy;
    }

    public void setEnergy(String energy) {
        Energy = energy;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

}
