/*
 * Sends a POST with no parameters and turns a successful reply into a PatrolEditPin for the
 * listener. OnInquirePatrolEditPin calls the static getHistoryList. Its StringCallback parses
 * ErrorCode, Message and Data into the shared fields, then picks the success or failure method. A
 * code of "0" with a non-null data field leads to success. Any other case passes the server
 * message, or a transport error code as text, to the failure method.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.medical.health.patrol.entity.PatrolEditPin;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolEditPin;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Web_OnInquirePatrolEditPin {


    /**
     * 查询诊断频次
     * */

    public static final String getPhoneURL = "http://203.0.113.10:3002/api/Pad/CX00003";
    private String code;
    private String msg;
    private String data;
    private Context context;

    private Interface_OnInquirePatrolEditPin interface_onInquirePatrolEditPin;

    public Web_OnInquirePatrolEditPin(Context context, Interface_OnInquirePatrolEditPin onInquirePatrolEditPin) {
        this.context = context;
        this.interface_onInquirePatrolEditPin = onInquirePatrolEditPin;
    }

    /**
     * There are no inputs. Each call starts one new request, and its reply overwrites code, msg
     * and data.
     */
    public void OnInquirePatrolEditPin() {
        getHistoryList(new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {

                Log.e("查询频次", result);

                //获取boast数据
                try {
                    // A JSONException from a malformed reply or a missing key is only printed; the
                    // checks below still run.
                    JSONObject boast = new JSONObject(result);
                    code = boast.getString("ErrorCode");
                    msg = boast.getString("Message");
                    data = boast.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The constant-first comparison sends a null code to the failure method rather
                // than throwing.
                if ("0".equals(code)) {
                    if (data != null) {
                        Gson gson = new Gson();
                        // The whole reply is deserialized, envelope included, so PatrolEditPin
                        // must carry the ErrorCode, Message and Data shape. This local hides the
                        // data field.
                        PatrolEditPin data = gson.fromJson(result, PatrolEditPin.class);
                        interface_onInquirePatrolEditPin.OnInquirePatrolEditPinSuccess(data);
                    } else {
                        interface_onInquirePatrolEditPin.OnInquirePatrolEditPinFailde(msg);
                    }

                } else {
                    interface_onInquirePatrolEditPin.OnInquirePatrolEditPinFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // The int is turned into its decimal text, for example 408 becomes "408".
                interface_onInquirePatrolEditPin.OnInquirePatrolEditPinFailde(code + "");
            }
        });
    }

    public static void getHistoryList(HttpUrlConnectionUtil.StringCallback listener) {
        // The URL has no query part, so the POST goes to the bare endpoint.
        HttpUrlConnectionUtil.doHttpReqeust("POST", getPhoneURL , null, listener);
    }


}
