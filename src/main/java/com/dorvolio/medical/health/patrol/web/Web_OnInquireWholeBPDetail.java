/*
 * Fetches the full blood-pressure list for a PID over HTTP GET and reports the result to the
 * listener given at construction. OnInquireWholeBPDetail hands an anonymous callback to the static
 * getHistoryList, which builds and sends the request. The callback reads ErrorCode and Message;
 * only when ErrorCode is "0" does it parse the reply with Gson and call the success method, and
 * otherwise it calls the failure method.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.entity.BPDetailWholeList;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireWholeBPDetail;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ describe： 查询全部血压数据接口
 */
public class Web_OnInquireWholeBPDetail {

    private Context context;
    private Interface_OnInquireWholeBPDetail interface_onInquireWholeBPDetail;

    public Web_OnInquireWholeBPDetail(Context context, Interface_OnInquireWholeBPDetail interface_onInquireWholeBPDetail) {
        this.context = context;
        this.interface_onInquireWholeBPDetail = interface_onInquireWholeBPDetail;
    }

    /**
     * Ends in "?", so for PID 123 the request URL is this constant followed by PID=123.
     */
    public static final String getPhoneURL = "http://health-api.example:8899/BloodPressureList.cgi?";
    private String code;
    private String msg;
    private String data;

    /**
     * @param PID 查询参数 PID
     */
    public void OnInquireWholeBPDetail(String PID) {
        getHistoryList(PID, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("查询全部血压", result);
                try {
                    JSONObject boast = new JSONObject(result);
                    // getString throws on a missing key, so the later fields are not assigned from
                    // this reply.
                    code = boast.getString("ErrorCode");
                    msg = boast.getString("Message");
                    data = boast.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // "0".equals is null-safe, so a null code goes to the failure branch.
                if ("0".equals(code)) {
                    Gson gson = new Gson();
                    // The whole reply, not just Data, is mapped onto the entity.
                    BPDetailWholeList data = gson.fromJson(result, BPDetailWholeList.class);
                    interface_onInquireWholeBPDetail.OnInquireWholeBPDetailSuccess(data);
                } else {
                    interface_onInquireWholeBPDetail.OnInquireWholeBPDetailFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // The integer failure code becomes the message, e.g. 404 becomes "404".
                interface_onInquireWholeBPDetail.OnInquireWholeBPDetailFailde(code + "");
            }
        });
    }

    /**
     * 获得血压历史列表
     *
     * @param listener 回调接口，用于处理请求不同情况下的操作
     */
    public static void getHistoryList(String PID, HttpUrlConnectionUtil.StringCallback listener) {
        // An empty PID returns before any request, so no callback method is ever called.
        if (StrUtil.isEmpty(PID)) {
            LoggerUtil.d(AbsHttp.TAG, "请求参数异常");
            return;
        }
        // 拼凑请求参数
        String mparams = "PID=" + PID;
        // 发出GET请求，并在回调结果的过程中处理不同情况
        HttpUrlConnectionUtil.doHttpReqeust("GET", getPhoneURL + mparams, null, listener);
    }

}
