/*
 * Holds one raw-material line of a meal plan: its ID and DID, the day and meal names, the food
 * name, the added ingredient and its amount. The JSON constructor reads all seven fields as
 * strings through optString on the object FixedJSONObject.fixJSONObject returns, so a missing key
 * leaves an empty string. The empty constructor with the setters builds an entry by hand.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Desc：原材料模型
 */

public class MaterialModel implements Serializable {
    private static final long serialVersionUID = -4651984628197807004L;
    private String ID;//编号
    private String DID;//编号（订单采购预案编号）
    private String DayOfWeekName;//周几
    private String TimeOfDayName;//哪顿
    private String FoodName;//食材名称：汤名称
    private String Using;//加料：肉-中筋面条
    /**
     * Amounts are free text, as the examples show, mixing counts and words, so no unit or number
     * parsing is done and callers must not assume grams or digits.
     */
    private String UsingGram;//加料量：4/ 1个/ 3/ 新鲜微量/ 2

    public MaterialModel() {

    }

    /**
     * Only string reads happen here, with no throwing calls or lists, so each field is simply
     * copied across.
     */
    public MaterialModel(JSONObject jsonObject) {
        JSONObject object = FixedJSONObject.fixJSONObject(jsonObject);
        ID = object.optString("ID");
        DID = object.optString("DID");
        DayOfWeekName = object.optString("DayOfWeekName");
        TimeOfDayName = object.optString("TimeOfDayName");
        FoodName = object.optString("FoodName");
        Using = object.optString("Using");
        UsingGram = object.optString("UsingGram");
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFoodName() {
        return FoodName;
    }

    public void setFoodName(String foodName) {
        FoodName = foodName;
    }

    public String getDayOfWeekName() {
        return DayOfWeekName;
    }

    public void setDayOfWeekName(String dayOfWeekName) {
        DayOfWeekName = dayOfWeekName;
    }

    public String getTimeOfDayName() {
        return TimeOfDayName;
    }

    public void setTimeOfDayName(String timeOfDayName) {
        TimeOfDayName = timeOfDayName;
    }

    public String getDID() {
        return DID;
    }

    public void setDID(String DID) {
        this.DID = DID;
    }

    public String getUsing() {
        return Using;
    }

    public void setUsing(String using) {
        Using = using;
    }

    public String getUsingGram() {
        return UsingGram;
    }

    public void setUsingGram(String usingGram) {
        UsingGram = usingGram;
    }
}
