/*
 * Builds and sends requests to a diet and exercise service through HttpUrlConnectionUtil. Each
 * static method either appends "name=value" pairs to a fixed base URL and sends a GET, or fills a
 * JSONObject and posts it to a URL with no query. Results arrive only through the StringCallback
 * the caller passes in. The methods return nothing and keep no state, so they can be called in any
 * order.
 */
package com.dorvolio.medical.health.helper;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.medical.health.model.RecipelModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 饮食与运动请求
 */
public class FoodSportHandler {


    /**
     * Base URLs ending in "?" take their parameters appended right after, with no separator added
     * in code.
     */
    public static final String getHealthyDiseaseURL = "http://dietary-api.example:8899/Dietary/HealthyDisease.cgi?";//查询所有疾病
    public static final String getPatientHealthyDiseaseURL = "http://dietary-api.example:8899/Dietary/PatientHealthyDisease.cgi?";//查询患者疾病表记录
    /**
     * This URL and the delete URL below carry no query part, because their fields travel as a JSON
     * body through doHttpJsonReqeust.
     */
    public static final String editpatientHealthyURL = "http://dietary-api.example:8899/Dietary/updatePatientHealthyDisease.cgi";//增加（修改）患者疾病表记录
    public static final String deletePatientHealthyURL = "http://dietary-api.example:8899/Dietary/deletePatientHealthyDisease.cgi";//删除患者疾病表记录

    public static final String getFoodHealthyListURL = "http://dietary-api.example:8899/Dietary/FoodhealthyDisease.cgi?";//根据一周的某一天日期查询一天饮食表

    public static final String getFoodDescURL = "http://dietary-api.example:8899/Dietary/getFoodDetail.cgi?";//根据食物ID获取介绍信息

    public static final String getFoodURL = "http://dietary-api.example:8899/Dietary/Food.cgi?";//根据食物ID带出所有表内信息

    public static final String getNutritionURL = "http://dietary-api.example:8899/Dietary/Nutrition.cgi?";//根据食物ID带出营养表内信息

    public static final String getFoodSearchURL = "http://dietary-api.example:8899/Dietary/getDietary.cgi?";//根据关键字模糊搜索

    public static final String getFoodPagodasURL = "http://dietary-api.example:8899/Dietary/getIngredients.cgi?";//获取配伐表所有内容

    public static final String getFoodPagodasDestailURL = "http://dietary-api.example:8899/Dietary/getIngredientsDetail.cgi?";//获取详细配伐内容信息

    public static final String getSportsURL = "http://dietary-api.example:8899/Dietary/getExercise.cgi?";//根据疾病ID或去适宜或禁忌运动列表

    public static final String getSportsDescURL = "http://dietary-api.example:8899/Dietary/getExerciseRule.cgi";//获取运动描述

    /**
     * 查询所有疾病
     *
     * @param mainType 病症等级(1为一级标题、2为二级标题）
     */
    public static void getHealthyDisease(int mainType, HttpUrlConnectionUtil.StringCallback listener) {
        // The int is appended as decimal text, so mainType 2 gives
        // "HealthyDisease.cgi?mainType=2".
        String mparams = "mainType=" + mainType;
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getHealthyDiseaseURL + mparams, null, listener);
    }

    /**
     * 查询患者疾病表记录
     *
     * @param pid 患者ID
     */
    public static void getPatientHealthyDisease(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        // The value is concatenated as given, without encoding, and a null pid would become the
        // text "null".
        String mparams = "pid=" + pid;
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getPatientHealthyDiseaseURL + mparams, null, listener);
    }

    /**
     * 增加（修改）患者疾病表记录
     *
     * @param mainType 病症等级：1为一级标题。2为二级标题
     * @param pid      患者ID
     * @param did      疾病ID
     */
    public static void editPatientHealthy(int mainType, String pid, String did, HttpUrlConnectionUtil.StringCallback listener) {
        // Fields go into the JSON body rather than the URL. A failed put is only printed, and the
        // request is still sent with whatever fields were already added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mainType", mainType);
            jsonObject.put("pid", pid);
            jsonObject.put("did", did);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base URL is used unchanged and the object is passed as the request body.
        HttpUrlConnectionUtil.doHttpJsonReqeust("POST",
                editpatientHealthyURL, jsonObject, listener);
    }

    /**
     * 删除患者疾病表记录
     *
     * @param mainType 病症等级：1为一级标题。2为二级标题
     * @param pid      患者ID
     */
    public static void deletePatientHealthy(int mainType, String pid, HttpUrlConnectionUtil.StringCallback listener) {
        // Same body pattern as editPatientHealthy, but with only mainType and pid and no did.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mainType", mainType);
            jsonObject.put("pid", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUrlConnectionUtil.doHttpJsonReqeust("POST",
                deletePatientHealthyURL, jsonObject, listener);
    }

    /**
     * 根据一周的某一天日期查询一天饮食表
     *
     * @param did  疾病ID
     * @param week 根据一周的日期例如(星期一您可以传 1,2,3,4,5,6,7 皆可)
     */
    public static void getFoodHealthyList(String did, String week, HttpUrlConnectionUtil.StringCallback listener) {
        // Example: did "12" and week "3" give "FoodhealthyDisease.cgi?did=12&week=3".
        String mparams = "did=" + did + "&week=" + week;
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getFoodHealthyListURL + mparams, null, listener);
    }

    /**
     * 根据食物ID获取介绍信息
     *
     * @param FoodID 食物ID
     */
    public static void getFoodDesc(String FoodID, HttpUrlConnectionUtil.StringCallback listener) {
        String mparams = "FoodID=" + FoodID;
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getFoodDescURL + mparams, null, listener);
    }

    /**
     * 根据食物ID带出所有表内信息
     */
    public static void getFood(RecipelModel temp, HttpUrlConnectionUtil.StringCallback listener) {
        // A null model is logged under AbsHttp.TAG and the method returns before any request, so
        // the listener is never called.
        if (temp == null) {
            LoggerUtil.d(AbsHttp.TAG, "请求参数异常");
            return;
        }
        // Only the model's food ID from getFoodID is sent.
        String mparams = "FoodID=" + temp.getFoodID();
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getFoodURL + mparams, null, listener);
    }

    /**
     * 根据食物ID带出营养表内信息
     */
    public static void getNutrition(String Food, String Gram, HttpUrlConnectionUtil.StringCallback listener) {
        String mparams = "FoodID=" + Food;
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getNutritionURL + mparams, null, listener);
    }


    /**
     * 根据关键字模糊搜索
     */
    public static void getFoodSearch(String FoodName, HttpUrlConnectionUtil.StringCallback listener) {
        // The keyword is passed through HttpHandler.encode before it is appended; the other
        // methods in this class append their values as given.
        String mparams = "FoodName=" + HttpHandler.encode(FoodName);
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getFoodSearchURL + mparams, null, listener);
    }

    /**
     * 获取配伐表所有内容
     */
    public static void getFoodPagodas(String typecode, HttpUrlConnectionUtil.StringCallback listener) {
        String mparams = "typecode=" + typecode;
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getFoodPagodasURL + mparams, null, listener);
    }

    /**
     * 获取详细配伐内容信息
     */
    public static void getFoodPagodasDestail(String FoodID, HttpUrlConnectionUtil.StringCallback listener) {
        // The key is spelled in lowercase here, "foodid", unlike "FoodID" in getFoodDesc, getFood
        // and getNutrition.
        String mparams = "foodid=" + FoodID;
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getFoodPagodasDestailURL + mparams, null, listener);
    }

    /**
     * 根据疾病ID或去适宜或禁忌运动列表
     */
    public static void getSports(String did, HttpUrlConnectionUtil.StringCallback listener) {
        String mparams = "did=" + did;
        // Example: did "5" gives "getExercise.cgi?did=5".
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getSportsURL + mparams, null, listener);
    }

    /**
     * 获取运动描述
     */
    public static void getSportsDesc(HttpUrlConnectionUtil.StringCallback listener) {
        // With an empty parameter string, the request URL is exactly getSportsDescURL.
        String mparams = "";
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getSportsDescURL + mparams, null, listener);
    }


}
