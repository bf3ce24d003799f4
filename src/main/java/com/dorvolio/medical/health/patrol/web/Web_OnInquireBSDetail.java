/*
 * Requests the latest blood-sugar readings for one person id and passes them to a listener.
 * OnInquireBSDetail gives a callback to the static getHistoryList, which issues a GET carrying PID
 * in the query string. The callback copies ErrorCode, Message and Data into instance fields. When
 * ErrorCode is "0" it converts the full reply into BSDetailList for OnInquireBSDetailSuccess; any
 * other code sends Message to OnInquireBSDetailFailde. Transport failures report their numeric
 * code as a string.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.entity.BSDetailList;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireBSDetail;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询血糖
 */

public class Web_OnInquireBSDetail {
    public static final String getPhoneURL = "http://medsvc.example:8899/BloodSugarLatest.cgi?";

    private Context context;
    /**
     * Text of ErrorCode, Message and Data from the most recent reply; each new reply overwrites
     * them.
     */
    private String code;
    private String data;
    private String msg;
    private Interface_OnInquireBSDetail interface_onInquireBSDetail;

    public Web_OnInquireBSDetail(Context context, Interface_OnInquireBSDetail interface_onInquireBSDetail) {
        this.context = context;
        this.interface_onInquireBSDetail = interface_onInquireBSDetail;
    }

    public void OnInquireBSDetail(String PID){
        getHistoryList(PID, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("查询最近30天的血糖",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A parse error is only printed, and control still falls through to the
                    // ErrorCode check below.
                    code = jsonObject.getString("ErrorCode");
                    msg = jsonObject.getString("Message");
                    data = jsonObject.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success hinges on ErrorCode alone; the stored Data text plays no part in the
                // choice.
                if("0".equals(code)){
                        Gson gson = new Gson();
                        // The full reply object is what Gson turns into BSDetailList, not just its
                        // Data value.
                        BSDetailList bsDetailList = gson.fromJson(result, BSDetailList.class);

                        interface_onInquireBSDetail.OnInquireBSDetailSuccess(bsDetailList);
                }else {
                    interface_onInquireBSDetail.OnInquireBSDetailFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // The int parameter shadows the code field; a failure code of 503 is delivered as
                // "503".
                interface_onInquireBSDetail.OnInquireBSDetailFailde(code+"");
            }
        });
    }

    public static void getHistoryList(String PID, HttpUrlConnectionUtil.StringCallback listener) {
        // An empty PID returns at once, so no request goes out and no callback runs.
        if (StrUtil.isEmpty(PID)) {
            LoggerUtil.d(AbsHttp.TAG, "请求参数异常");
            return;
        }
        String mparams = "PID=" + PID;

        HttpUrlConnectionUtil.doHttpReqeust("GET", getPhoneURL + mparams, null, listener);
    }

}
