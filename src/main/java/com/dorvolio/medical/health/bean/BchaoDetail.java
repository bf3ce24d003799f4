/*
 * Wraps a single image URL string. It is read from the UrlNew key of a JSON object, or set through
 * the setter after the empty constructor; an absent key gives an empty string.
 */
package com.dorvolio.medical.health.bean;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import org.json.JSONObject;

public class BchaoDetail {
    public BchaoDetail() {
    }

    private String UrlNew;   //原图

    public void setUrlNew(String urlNew) {
        UrlNew = urlNew;
    }

    public String getUrlNew() {
        return UrlNew;
    }

    public BchaoDetail(JSONObject jsonObject) {
        jsonObject = FixedJSONObject.fixJSONObject(jsonObject);
        UrlNew = jsonObject.optString("UrlNew");
    }
}
