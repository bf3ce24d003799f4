/*
 * Wraps a text in a two-level JSON envelope for sending.
 */
package com.dorvolio.enssilibrary.util;

import org.json.JSONException;
import org.json.JSONObject;

public class PinJsonUtil {

    /**
     * 根据发送内容拼接json类型的string
     *
     * @param sendContent
     * @return
     */
    public static String getJson1(String sendContent) {
        try {
            JSONObject recordSetObj = new JSONObject();//内层
            recordSetObj.put("recordSet", sendContent);

            JSONObject jsonObject = new JSONObject();//最外层
            jsonObject.put("clientJson", recordSetObj);

            // Example: "hi" gives {"clientJson":{"recordSet":"hi"}}. On JSONException an empty
            // string is returned instead.
            return jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

}
