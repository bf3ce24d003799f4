/*
 * Describes one doctor: ID, title, introduction, name, a hospital string, portrait and image
 * paths, department name and ID, education, and an integer status. It implements Serializable, and
 * every field is a String or an int, so whole Doctor objects can be written to object streams or
 * placed in Android bundles as they are. Instances come from the JSON constructor or from the
 * empty constructor plus setters.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 我的收藏医生
 */

public class Doctor implements Serializable {
    /**
     * Fixed serialization ID. Changing it makes Doctor objects that were serialized earlier fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -721040742042672646L;
    private int Status;
    private String mDocID;  //DocID
    private String mTitle;  //医生职称
    private String mIntroduction;  //医生简介
    private String mName;  //医生姓名
    private String mStr;//hospitalStr
    private String mPortrait;
    private String ImgPath;

    private String DeptID;

    public String getEducation() {
        return mEducation;
    }

    public void setEducation(String education) {
        mEducation = education;
    }

    private String mEducation;

    public String getDocID() {
        return mDocID;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public String getName() {
        return mName;
    }

    public String getStr() {
        return mStr;
    }

    public String getPortrait() {
        return mPortrait;
    }

    public String getDeptName() {
        return mDeptName;
    }

    public void setDocID(String docID) {
        mDocID = docID;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setIntroduction(String introduction) {
        mIntroduction = introduction;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setStr(String str) {
        mStr = str;
    }

    public void setPortrait(String portrait) {
        mPortrait = portrait;
    }

    public void setDeptName(String deptName) {
        mDeptName = deptName;
    }

    private String mDeptName;

    public String getDeptID() {
        return DeptID;
    }

    public void setDeptID(String deptID) {
        DeptID = deptID;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Doctor() {
    }

    public Doctor(JSONObject jsonObject) {
        jsonObject = FixedJSONObject.fixJSONObject(jsonObject);
        mDocID = jsonObject.optString("DocID");
        mTitle = jsonObject.optString("Title");
        mIntroduction = jsonObject.optString("Introduction");
        // The name comes from the DocName key, not from a key called Name.
        mName = jsonObject.optString("DocName");
        mStr = jsonObject.optString("Str");  //hospitalStr
        mPortrait = jsonObject.optString("Portrait");
        ImgPath = jsonObject.optString("ImgPath");
        mDeptName = jsonObject.optString("DeptName");
        DeptID = jsonObject.optString("DeptID");
        mEducation = jsonObject.optString("Education");

        // Status is the only non-string field. optInt gives 0 when the key is absent or not
        // numeric, so "abc" reads as 0 while "2" reads as 2.
        Status =jsonObject.optInt("Status") ;
    }
}
