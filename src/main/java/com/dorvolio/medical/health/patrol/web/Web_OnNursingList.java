/*
 * Looks up the nursing sheet for one odid by POST and hands its item list to the listener given at
 * construction. OnNursingList passes a callback to the static getHistoryList, which appends odid
 * to the URL and sends the request with no body. The callback reports success only when ErrorCode
 * is "0" and Data is non-null; every other reply, and any transport failure, goes to the failure
 * method.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.entity.NursingList;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnNursingList;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ describe： 查询护理单
 */
public class Web_OnNursingList {

    private Context context;
    private Interface_OnNursingList interface_onNursingList;

    public Web_OnNursingList(Context context, Interface_OnNursingList interface_onNursingList) {
        this.context = context;
        this.interface_onNursingList = interface_onNursingList;
    }

    /**
     * Ends in "?", so the odid is appended directly as "odid=...".
     */
    public static final String getPhoneURL = "http://203.0.113.10:3002/api/Pad/CX00051?";
    private String code;
    private String msg;
    private String data;

    /**
     * @param odid 护理单查询参数 odid
     */
    public void OnNursingList(String odid) {
        getHistoryList(odid, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("查询护理单", result);
                try {
                    JSONObject boast = new JSONObject(result);
                    code = boast.getString("ErrorCode");
                    msg = boast.getString("Message");
                    // isNull is true for both an absent and a JSON-null Data, so either case
                    // leaves data null instead of throwing.
                    data = boast.isNull("Data") ? null : boast.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("0".equals(code)) {
                    // A "0" reply with no Data is still reported as a failure, carrying the
                    // server's Message.
                    if (data != null) {
                        Gson gson = new Gson();
                        NursingList nursingList = gson.fromJson(result, NursingList.class);
                        // Only the items list under Data is passed on; the rest of the reply is
                        // dropped.
                        List<NursingList.DataBean.PresItemsBean> listBeen = nursingList.getData().getPresItems();
                        interface_onNursingList.OnNursingListSuccess(listBeen);
                    } else {
                        interface_onNursingList.OnNursingListFailde(msg);
                    }
                } else {
                    interface_onNursingList.OnNursingListFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // The integer code is sent as text, e.g. 500 as "500".
                interface_onNursingList.OnNursingListFailde(code + "");
            }
        });
    }

    /**
     * 按照条件查询数据的方法
     *
     * @param listener 回调接口，用于处理请求不同情况下的操作
     */
    public static void getHistoryList(String odid, HttpUrlConnectionUtil.StringCallback listener) {
        // An empty odid returns without a request or any callback.
        if (StrUtil.isEmpty(odid)) {
            LoggerUtil.d(AbsHttp.TAG, "请求参数异常");
            return;
        }
        // 拼凑请求参数
        String mparams = "odid=" + odid;
        // 发出Post请求，并在回调结果的过程中处理不同情况
        HttpUrlConnectionUtil.doHttpReqeust("POST", getPhoneURL + mparams, null, listener);
    }

}
