/*
 * Fetches the list of devices linked to one person id and hands it to a listener.
 * OnInquireEquipmentList gives a callback to the static getHistoryList, which issues a GET with
 * PID in the query string. The callback stores ErrorCode, Message and Data in instance fields.
 * With ErrorCode "0" it maps the reply onto EquipmentList for OnInquireEquipmentListSuccess;
 * otherwise it passes Message to OnInquireEquipmentListFailde. A transport failure reports its
 * numeric code as text.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.entity.EquipmentList;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireEquipmentList;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户相关设备
 */

public class Web_OnInquireEquipmentList {
    public static final String getPhoneURL = "http://medsvc.example:8998/device/devicelist?";

    private Context context;
    /**
     * Hold the ErrorCode, Message and Data text of the most recent reply; each reply replaces
     * them.
     */
    private String code;
    private String data;
    private String msg;
    private Interface_OnInquireEquipmentList interface_onInquireEquipmentList;

    public Web_OnInquireEquipmentList(Context context, Interface_OnInquireEquipmentList interface_onInquireEquipmentList) {
        this.context = context;
        this.interface_onInquireEquipmentList = interface_onInquireEquipmentList;
    }

    public void OnInquireEquipmentList(String PID){
        getHistoryList(PID, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("获取用户相关设备",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString renders a numeric ErrorCode as text, so a reply carrying 0 matches
                    // "0" below; a missing key throws and ends the reads.
                    code = jsonObject.getString("ErrorCode");
                    msg = jsonObject.getString("Message");
                    data = jsonObject.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Data is not consulted; the branch depends only on ErrorCode.
                if("0".equals(code)){
                        Gson gson = new Gson();
                        // The whole reply, not only Data, is converted into EquipmentList.
                        EquipmentList equipmentList = gson.fromJson(result, EquipmentList.class);

                        interface_onInquireEquipmentList.OnInquireEquipmentListSuccess(equipmentList);
                }else {
                    interface_onInquireEquipmentList.OnInquireEquipmentListFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // The shadowing int parameter is turned into text, so 404 becomes "404".
                interface_onInquireEquipmentList.OnInquireEquipmentListFailde(code+"");
            }
        });
    }

    public static void getHistoryList(String PID, HttpUrlConnectionUtil.StringCallback listener) {
        // An empty PID stops here before any request, so the listener gets no call.
        if (StrUtil.isEmpty(PID)) {
            LoggerUtil.d(AbsHttp.TAG, "请求参数异常");
            return;
        }
        String mparams = "PID=" + PID;

        HttpUrlConnectionUtil.doHttpReqeust("GET", getPhoneURL + mparams, null, listener);
    }

}
