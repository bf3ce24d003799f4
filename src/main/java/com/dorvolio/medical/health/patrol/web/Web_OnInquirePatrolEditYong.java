/*
 * Requests a parameterless list from its endpoint and gives a successful reply to the listener as
 * a PatrolEditYong. OnInquirePatrolEditYong calls the static getHistoryList, which starts the
 * POST. The reply comes back through an anonymous StringCallback that fills the shared code, msg
 * and data fields from the JSON envelope. An ErrorCode of "0" with data present produces the
 * parsed object. Every other result produces a text message on the failure method.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.medical.health.patrol.entity.PatrolEditYong;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolEditYong;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Web_OnInquirePatrolEditYong {


    /**
     * 查询用药方法
     * */

    public static final String getPhoneURL = "http://203.0.113.10:3002/api/Pad/CX00002";
    private String code;
    private String msg;
    private String data;
    private Context context;

    private Interface_OnInquirePatrolEditYong interface_onInquirePatrolEditYong;

    public Web_OnInquirePatrolEditYong(Context context, Interface_OnInquirePatrolEditYong onInquirePatrolEditYong) {
        this.context = context;
        this.interface_onInquirePatrolEditYong = onInquirePatrolEditYong;
    }

    /**
     * Takes no arguments. Calling it again starts another request whose reply replaces the field
     * values.
     */
    public void OnInquirePatrolEditYong() {
        getHistoryList(new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {

                Log.e("查询频次", result);

                //获取boast数据
                try {
                    // Parsing failures are printed and swallowed, so the result check below runs
                    // with whatever the fields then hold.
                    JSONObject boast = new JSONObject(result);
                    code = boast.getString("ErrorCode");
                    msg = boast.getString("Message");
                    data = boast.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Only the exact string "0" counts as success; a numeric-looking value such as
                // "00" does not.
                if ("0".equals(code)) {
                    if (data != null) {
                        Gson gson = new Gson();
                        // Gson maps the complete reply text, not only the Data part, onto
                        // PatrolEditYong. The local name hides the data field.
                        PatrolEditYong data = gson.fromJson(result, PatrolEditYong.class);
                        interface_onInquirePatrolEditYong.OnInquirePatrolEditYongSuccess(data);
                    } else {
                        interface_onInquirePatrolEditYong.OnInquirePatrolEditYongFailde(msg);
                    }

                } else {
                    interface_onInquirePatrolEditYong.OnInquirePatrolEditYongFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // Transport failures pass only the numeric code, as text, to the listener; the
                // exception is dropped.
                interface_onInquirePatrolEditYong.OnInquirePatrolEditYongFailde(code + "");
            }
        });
    }

    public static void getHistoryList(HttpUrlConnectionUtil.StringCallback listener) {
        // The POST uses the fixed endpoint with no query string.
        HttpUrlConnectionUtil.doHttpReqeust("POST", getPhoneURL , null, listener);
    }


}
