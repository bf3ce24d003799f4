/*
 * Holds one relative entry: real name, sex, birthday, card ID, telephone and a relation value, all
 * strings. The JSON constructor reads each field from the key with the same name plus a trailing
 * 1, except Relation, which has no suffix. An absent key leaves an empty string instead of null.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

/**
 * 类似通讯录 亲属列表
 */

public class Family {
    private String mTel1;
    private String mRelation;  //对象ID    参考 StoreDataGroup 下 Relation
    private String mRealName1;
    private String mSex1;  //性别
    private String mBirthday1;
    private String mCardID1;

    public Family() {
    }

    public Family(JSONObject jsonObject) {
        jsonObject = FixedJSONObject.fixJSONObject(jsonObject);
        mRealName1 = jsonObject.optString("RealName1");
        mSex1 = jsonObject.optString("Sex1");
        mBirthday1 = jsonObject.optString("Birthday1");
        mCardID1 = jsonObject.optString("CardID1");
        mTel1 = jsonObject.optString("Tel1");
        // Relation is kept as the raw string from JSON; nothing in this class maps it to a
        // readable name.
        mRelation = jsonObject.optString("Relation");

    }

    public String getRealName1() {
        return mRealName1;
    }

    public String getSex1() {
        return mSex1;
    }

    public String getBirthday1() {
        return mBirthday1;
    }

    public String getCardID1() {
        return mCardID1;
    }

    public String getTel1() {
        return mTel1;
    }

    public String getRelation() {
        return mRelation;
    }

    public void setRealName1(String realName1) {
        mRealName1 = realName1;
    }

    public void setSex1(String sex1) {
        mSex1 = sex1;
    }

    public void setBirthday1(String birthday1) {
        mBirthday1 = birthday1;
    }

    public void setCardID1(String cardID1) {
        mCardID1 = cardID1;
    }

    public void setTel1(String tel1) {
        mTel1 = tel1;
    }

    public void setRelation(String relation) {
        mRelation = relation;
    }
}
