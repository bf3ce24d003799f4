/*
 * Requests the latest blood-pressure readings for one person id and passes them to a listener.
 * OnInquireBPDetail hands a callback to the static getHistoryList, which sends a GET with PID in
 * the query string. The callback reads ErrorCode, Message and Data into instance fields. On
 * ErrorCode "0" it maps the full reply onto BPDetailList for OnInquireBPDetailSuccess; otherwise
 * it passes Message to OnInquireBPDetailFailde. A transport failure sends its numeric code as
 * text.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.entity.BPDetailList;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireBPDetail;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询血压
 */

public class Web_OnInquireBPDetail {
    public static final String getPhoneURL = "http://medsvc.example:8899/BloodpressureLatest.cgi?";

    private Context context;
    /**
     * Hold the ErrorCode, Message and Data text of the latest reply, written and read inside the
     * same callback.
     */
    private String code;
    private String data;
    private String msg;
    private Interface_OnInquireBPDetail interface_onInquireBPDetail;

    public Web_OnInquireBPDetail(Context context, Interface_OnInquireBPDetail interface_onInquireBPDetail) {
        this.context = context;
        this.interface_onInquireBPDetail = interface_onInquireBPDetail;
    }

    public void OnInquireBPDetail(String PID){
        getHistoryList(PID, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("查询最近30天的血压",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("ErrorCode");
                    msg = jsonObject.getString("Message");
                    data = jsonObject.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only ErrorCode decides the branch; Data is stored but not tested, so any reply
                // with code "0" goes to the success callback.
                if("0".equals(code)){
                        Gson gson = new Gson();
                        // Gson maps the entire reply, ErrorCode and Message included, onto
                        // BPDetailList.
                        BPDetailList bpDetailList = gson.fromJson(result, BPDetailList.class);

                        interface_onInquireBPDetail.OnInquireBPDetailSuccess(bpDetailList);
                }else {
                    interface_onInquireBPDetail.OnInquireBPDetailFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // This code is the int given to onFaileure, not the field; 404 reaches the
                // listener as "404".
                interface_onInquireBPDetail.OnInquireBPDetailFailde(code+"");
            }
        });
    }

    public static void getHistoryList(String PID, HttpUrlConnectionUtil.StringCallback listener) {
        // With an empty PID no request is made and the listener never hears back.
        if (StrUtil.isEmpty(PID)) {
            LoggerUtil.d(AbsHttp.TAG, "请求参数异常");
            return;
        }
        String mparams = "PID=" + PID;

        HttpUrlConnectionUtil.doHttpReqeust("GET", getPhoneURL + mparams, null, listener);
    }

}
