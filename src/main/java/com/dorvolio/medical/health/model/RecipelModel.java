/*
 * Holds one meal of a weekly menu read from JSON and maps its meal name to a sort number and a
 * clock time. The constructor copies the string fields and the DayOfWeek int, then derives
 * TimeOfDayType once from TimeOfDayName; TimeOfDayType is never read from JSON.
 * calculateTimeOfDayType and getTimeOfDayTime check the same six meal names in the same order, so
 * the two must be changed together.
 */
package com.dorvolio.medical.health.model;

import com.dorvolio.enssilibrary.model.FixedJSONObject;
import com.dorvolio.medical.health.R;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Desc：菜谱模型
 */

public class RecipelModel implements Serializable {
    private static final long serialVersionUID = 2428533348992852664L;
    private String ID;//编号
    private String DID;//编号（订单采购预案编号）
    /**
     * optInt gives 0 when DayOfWeek is missing or not a number.
     */
    private int DayOfWeek;//周几类型编号
    private String DayOfWeekName;//周几
    private int TimeOfDayType;//哪顿类型编号
    private String TimeOfDayName;//哪顿
    private String FoodID;//食材编号
    private String FoodName;//食材名称：汤名称
    private String PicPath;//图片访问路径
    private String Introduction;//采购原材料

    public RecipelModel() {

    }

    public RecipelModel(JSONObject jsonObject) {
        JSONObject object = FixedJSONObject.fixJSONObject(jsonObject);
        ID = object.optString("ID");
        DID = object.optString("DID");
        FoodID = object.optString("FoodID");
        DayOfWeek = object.optInt("DayOfWeek");
        DayOfWeekName = object.optString("DayOfWeekName");
        TimeOfDayName = object.optString("TimeOfDayName");
        FoodName = object.optString("FoodName");
        PicPath = object.optString("PicPath");
        Introduction = object.optString("Introduction");

        // Must run after TimeOfDayName is assigned, since the type is derived from it; a name
        // outside the six known ones gives 10.
        this.TimeOfDayType = calculateTimeOfDayType(TimeOfDayName);
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDID() {
        return DID;
    }

    public void setDID(String DID) {
        this.DID = DID;
    }

    public int getDayOfWeek() {
        return DayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        DayOfWeek = dayOfWeek;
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

    /**
     * Setting a new name does not recompute TimeOfDayType, so call setTimeOfDayType with
     * calculateTimeOfDayType's result to keep the two in step.
     */
    public void setTimeOfDayName(String timeOfDayName) {
        TimeOfDayName = timeOfDayName;
    }

    public String getFoodName() {
        return FoodName;
    }

    public void setFoodName(String foodName) {
        FoodName = foodName;
    }

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String picPath) {
        PicPath = picPath;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public int getTimeOfDayType() {
        return TimeOfDayType;
    }

    public void setTimeOfDayType(int timeOfDayType) {
        TimeOfDayType = timeOfDayType;
    }

    public String getFoodID() {
        return FoodID;
    }

    public void setFoodID(String foodID) {
        FoodID = foodID;
    }

    /**
     * Numbers the six meals from breakfast through the bedtime snack as 1 to 6, so sorting by the
     * result gives meal order. Any other name, including an empty string, gives 10 and sorts after
     * all of them. For example, the lunch name returns 3. The name must not be null, because
     * equals is called on it.
     */
    public int calculateTimeOfDayType(String TimeOfDayName){
        int type = 10;

        if(TimeOfDayName.equals("早餐")){
            type = 1;
        }else if(TimeOfDayName.equals("上午加餐")){
            type = 2;
        }else if(TimeOfDayName.equals("午餐")){
            type = 3;
        }else if(TimeOfDayName.equals("下午加餐")){
            type = 4;
        }else if(TimeOfDayName.equals("晚餐")){
            type = 5;
        }else if(TimeOfDayName.equals("睡前加餐")){
            type = 6;
        }

        return type;
    }

    /**
     * Returns a fixed clock time for each of the six meal names, such as 12:00 for lunch, or an
     * empty string for any other name. TimeOfDayName must not be null, and the empty constructor
     * leaves it null.
     */
    public String getTimeOfDayTime(){
        String strtime = "";

        if(TimeOfDayName.equals("早餐")){
            strtime = "7:00";
        }else if(TimeOfDayName.equals("上午加餐")){
            strtime = "10:00";
        }else if(TimeOfDayName.equals("午餐")){
            strtime = "12:00";
        }else if(TimeOfDayName.equals("下午加餐")){
            strtime = "15:00";
        }else if(TimeOfDayName.equals("晚餐")){
            strtime = "17:00";
        }else if(TimeOfDayName.equals("睡前加餐")){
            strtime = "20:00";
        }

        return strtime;
    }

    /**
     * Returns the same drawable for every meal, so it does not vary with TimeOfDayType.
     */
    public int getBgdTimeOfDay() {
        return R.drawable.bgd_time_of_day_0;
    }
}
