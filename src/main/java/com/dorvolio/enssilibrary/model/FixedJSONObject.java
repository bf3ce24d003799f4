/*
 * JSONObject copy that treats keys holding JSON null the same as keys that are absent.
 */
package com.dorvolio.enssilibrary.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FixedJSONObject extends JSONObject {

    /**
     * Makes a copy by re-parsing json.toString(). If parsing fails, the original object is
     * returned unchanged. json must not be null.
     */
    public static JSONObject fixJSONObject(JSONObject json) {
        try {
            return new FixedJSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return json;
        }
    }

    private FixedJSONObject(JSONObject json) throws JSONException {
        super(json.toString());
    }

    @Override
    public String optString(String name) {
        // isNull is true both for a missing key and for JSON null. Either case gives "" instead of
        // the text "null" that the plain optString returns for a null value.
        if (isNull(name)) {
            return "";
        }
        return super.optString(name);
    }

    @Override
    public String optString(String name, String fallback) {
        if (isNull(name)) {
            return fallback;
        }
        return super.optString(name, fallback);
    }

    /**
     * A key present with a JSON null value reports false, the same as a missing key.
     */
    @Override
    public boolean has(String name) {
        if (isNull(name)) {
            return false;
        }
        return super.has(name);
    }
}
