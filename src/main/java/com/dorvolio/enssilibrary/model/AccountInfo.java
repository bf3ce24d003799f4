/*
 * Serializable pair of a login token and the user profile, with the profile built from the JSON
 * passed to the constructor.
 */
package com.dorvolio.enssilibrary.model;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONObject;

public class AccountInfo implements Serializable {
    private static final long serialVersionUID = -6571554737638762957L;
    private String token;
    private UserDorvolioInfo userInfo;

    public AccountInfo() {

    }

    /**
     * ctx is not used. A null JSON object gives an empty profile.
     */
    public AccountInfo(Context ctx, String token, JSONObject userInfo) {
        super();
        this.token = token;
        this.userInfo = userInfo == null ? new UserDorvolioInfo() : new UserDorvolioInfo(userInfo);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserDorvolioInfo getUserDorvolioInfo() {
        // Never returns null. When no profile is set, each call returns a fresh empty object that
        // is not stored, so changes made to it are lost.
        return userInfo == null ? new UserDorvolioInfo() : userInfo;
    }

    public void setUserDorvolioInfo(UserDorvolioInfo userInfo) {
        this.userInfo = userInfo;
    }

}
