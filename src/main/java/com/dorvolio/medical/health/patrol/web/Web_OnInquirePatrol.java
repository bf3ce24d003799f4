/*
 * Looks up the patrol visit form for one task-detail id and hands it to a listener.
 * OnInquirePatrol gives a callback to the static getHistoryList, which POSTs the id as an odid
 * query parameter. The callback copies ErrorCode, Message and Data into instance fields. When
 * ErrorCode is "0" and Data is set, the whole reply becomes PatrolData for OnInquirePatrolSuccess.
 * Otherwise OnInquirePatrolFailde receives Message, or a transport failure code as text.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.entity.PatrolData;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrol;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据任务明细ID查询巡诊单
 */

public class Web_OnInquirePatrol {
    public static final String getPhoneURL = "http://203.0.113.10:3002/api/Pad/CX00052?";

    private Context context;
    /**
     * Filled from ErrorCode, Message and Data of the latest reply; a later reply overwrites them.
     */
    private String code;
    private String data;
    private String msg;
    private Interface_OnInquirePatrol interface_onInquirePatrol;

    public Web_OnInquirePatrol(Context context, Interface_OnInquirePatrol interface_onInquirePatrol) {
        this.context = context;
        this.interface_onInquirePatrol = interface_onInquirePatrol;
    }

    public void OnInquirePatrol(String odid){
        getHistoryList(odid, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("根据任务明细ID查询巡诊单",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString turns a numeric ErrorCode into text, so 0 compares equal to "0";
                    // if a key is missing the exception stops the remaining reads.
                    code = jsonObject.getString("ErrorCode");
                    msg = jsonObject.getString("Message");
                    data = jsonObject.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if("0".equals(code)){
                    // Only a Java null Data is refused; the literal text "null" passes, unlike the
                    // delivery-list check.
                    if (data!=null){
                        Gson gson = new Gson();
                        // The complete reply, not just Data, is mapped onto PatrolData.
                        PatrolData patrolData = gson.fromJson(result, PatrolData.class);
                        interface_onInquirePatrol.OnInquirePatrolSuccess(patrolData);
                    }else {
                        interface_onInquirePatrol.OnInquirePatrolFailde(msg);
                    }
                }else {
                    interface_onInquirePatrol.OnInquirePatrolFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // This code is onFaileure's own int, shadowing the field, so 404 arrives as "404".
                interface_onInquirePatrol.OnInquirePatrolFailde(code+"");
            }
        });
    }

    public static void getHistoryList(String odid, HttpUrlConnectionUtil.StringCallback listener) {
        // An empty id returns before the POST, so neither listener method is called.
        if (StrUtil.isEmpty(odid)) {
            LoggerUtil.d(AbsHttp.TAG, "请求参数异常");
            return;
        }
        String mparams = "odid=" + odid;

        HttpUrlConnectionUtil.doHttpReqeust("POST", getPhoneURL + mparams, null, listener);
    }

}
