/*
 * Holds one plan item parsed from a JSON object, mapping the server's keys onto differently named
 * fields: ItemName to GroupName, ItemCode to GroupID and LastDate to EffectDate. The constructor
 * also merges two keys into one display field and cuts the check date down to its first ten
 * characters. Apart from that, values are stored as read, with optString for text and optInt for
 * the two integer fields.
 */
package com.dorvolio.medical.health.model;

import android.text.TextUtils;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 治疗方案
 */

public class TreatmentPlan implements Serializable {

    private static final long serialVersionUID = -7022159375710409160L;

    //ItemName text    "名称"
    //        ItemCode text    "代码"
    //        CheckType text    "检查类别"
    //        Remark text    "备注"               合并 CheckType Remark 做显示
    //        ExpectDate text    "预计时间"
    //        LastDate text    "上次监测时间"
    //        PlanID text    "方案ID"
    //        CheckDate text    "复查时间"
    //        Importance int    "重要性"
    //        Status int    "当前阶段"

    private String GroupName;   //名称
    private String GroupID;//代码
    private String Project;    //检查类别 + 备注
    private String ExpectDate;   //预计时间
    private String EffectDate;   //上次监测时间
    private String PlanID;//方案ID
    private int Status;    //当前阶段
    private String CheckDate;//复查时间
    private int Importance;    //重要性

    /**
     * Leaves the strings null and both ints 0 until setters fill them.
     */
    public TreatmentPlan() {
    }

    public TreatmentPlan(JSONObject jsonObject) {
        jsonObject = FixedJSONObject.fixJSONObject(jsonObject);
        GroupName = jsonObject.optString("ItemName");
        GroupID = jsonObject.optString("ItemCode");
        // Both parts are always joined, even when empty: CheckType "A" with Remark "B" gives
        // "A\nB", and with both keys missing the result is just the newline, never an empty
        // string.
        Project = jsonObject.optString("CheckType") + "\n" + jsonObject.optString("Remark");
        ExpectDate = jsonObject.optString("ExpectDate");
        EffectDate = jsonObject.optString("LastDate");
        PlanID = jsonObject.optString("PlanID");
        // optInt gives 0 when the key is missing or not numeric, so 0 cannot be told apart from an
        // absent stage.
        Status = jsonObject.optInt("Status");
        CheckDate = jsonObject.optString("CheckDate");
        // Keeps only the first ten characters: a 19-character "yyyy-MM-dd HH:mm:ss" value becomes
        // "yyyy-MM-dd", while values of ten characters or fewer, including empty ones, pass
        // through unchanged.
        if (!TextUtils.isEmpty(CheckDate) && CheckDate.length() > 10) {
            CheckDate = CheckDate.substring(0, 10);
        }
        Importance = jsonObject.optInt("Importance");
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getProject() {
        return Project;
    }

    public void setProject(String project) {
        Project = project;
    }

    public String getExpectDate() {
        return ExpectDate;
    }

    public void setExpectDate(String expectDate) {
        ExpectDate = expectDate;
    }

    public String getEffectDate() {
        return EffectDate;
    }

    public void setEffectDate(String effectDate) {
        EffectDate = effectDate;
    }

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String planID) {
        PlanID = planID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
