/*
 * User record whose public fields mirror JSON keys of the same names. It can be built empty or
 * from a JSONObject, and only Account and Logo have setters.
 */
package com.dorvolio.enssilibrary.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 登录用户信息, 字段名与接口返回的 Data 相同
 */
public class UserDorvolioInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The fields are public, so callers may read and write them directly as well as through the
     * getters.
     */
    public String ID;
    public String PID;
    public String Account;
    public String RealName;
    public String Sex;
    public String CardID;
    public String Tel;
    public String Logo;
    public String Prompt1;

    public UserDorvolioInfo() {
    }

    /**
     * json must be non-null; optString gives an empty string for any missing key, so this
     * constructor leaves no field null.
     */
    public UserDorvolioInfo(JSONObject json) {
        ID = json.optString("ID");
        PID = json.optString("PID");
        Account = json.optString("Account");
        RealName = json.optString("RealName");
        Sex = json.optString("Sex");
        CardID = json.optString("CardID");
        Tel = json.optString("Tel");
        Logo = json.optString("Logo");
        Prompt1 = json.optString("Prompt1");
    }

    public String getID() {
        return ID;
    }

    public String getPID() {
        return PID;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getRealName() {
        return RealName;
    }

    public String getSex() {
        return Sex;
    }

    public String getCardID() {
        return CardID;
    }

    public String getTel() {
        return Tel;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getPrompt1() {
        return Prompt1;
    }
}
