/*
 * Looks up drugs or treatment items by a short search code and returns the matches to a listener
 * as a PatrolSearch. OnInquirePatrolSearch passes easyCode, cid and presType to the static
 * getHistoryList, which puts them in the query string of a POST. The StringCallback reads
 * ErrorCode, Message and Data into the shared fields. If the code is "0" and data is set, it
 * deserializes the whole reply. Any other result sends a message string to the failure method.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.patrol.entity.PatrolSearch;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolSearch;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Web_OnInquirePatrolSearch {


    /**
     * 查询药品/诊疗项目
     * */

    public static final String getPhoneURL = "http://203.0.113.10:3002/api/Pad/CX00023?";
    private String code;
    private String msg;
    private String data;
    private Context context;

    private Interface_OnInquirePatrolSearch interface_onInquirePatrolSearch;

    public Web_OnInquirePatrolSearch(Context context, Interface_OnInquirePatrolSearch onInquirePatrolSearch) {
        this.context = context;
        this.interface_onInquirePatrolSearch = onInquirePatrolSearch;
    }

    /**
     * easyCode must be non-empty or no request is made. cid and presType are sent as given, and
     * each call overwrites the shared fields with its own reply.
     */
    public void OnInquirePatrolSearch(String easyCode, String cid,String presType) {
        getHistoryList(easyCode,cid,presType,new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {

                Log.e("查询药品/诊疗项目", result);

                //获取boast数据
                try {
                    // Invalid JSON or a missing key throws a JSONException, which is printed and
                    // ignored. The decision below still runs.
                    JSONObject boast = new JSONObject(result);
                    code = boast.getString("ErrorCode");
                    msg = boast.getString("Message");
                    data = boast.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Success needs both the exact string "0" and a non-null data field; every other
                // combination goes to the failure method with msg.
                if ("0".equals(code)) {
                    if (data != null) {
                            Gson gson = new Gson();
                        // Gson parses the entire reply, envelope included, into PatrolSearch. This
                        // local hides the data field.
                        PatrolSearch data = gson.fromJson(result, PatrolSearch.class);
                            interface_onInquirePatrolSearch.OnInquirePatrolSearchSuccess(data);
                    } else {
                        interface_onInquirePatrolSearch.OnInquirePatrolSearchFailde(msg);
                    }

                } else {
                    interface_onInquirePatrolSearch.OnInquirePatrolSearchFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // The int code is passed as decimal text, so 404 becomes "404".
                interface_onInquirePatrolSearch.OnInquirePatrolSearchFailde(code+"");
            }
        });
    }

    public static void getHistoryList(String easyCode, String cid,String presType,HttpUrlConnectionUtil.StringCallback listener) {
        // The search code is the one required input. When it is empty, the method logs and
        // returns, and neither callback method is ever called.
        if (StrUtil.isEmpty(easyCode)  ) {
        LoggerUtil.d(AbsHttp.TAG,"请求参数异常");
        return;
        }
        // Only easyCode goes through HttpHandler.encode. cid and presType are joined as passed,
        // giving easyCode=<encoded>&cid=3&presType=1 for cid 3 and presType 1.
        String mparams = "easyCode=" + HttpHandler.encode(easyCode)  + "&cid=" +cid+ "&presType=" +presType;
        HttpUrlConnectionUtil.doHttpReqeust("POST", getPhoneURL + mparams, null, listener);
        }


}
