/*
 * Fetches the stored settings for one wristband device and passes them to a listener.
 * OnInquireEquipmentData gives a callback to the static getHistoryList, which sends a GET with PID
 * and MAC as query parameters. The callback copies ErrorCode, Message and Data into instance
 * fields. On ErrorCode "0" it maps the whole reply onto Equipment for
 * OnInquireEquipmentDataSuccess; otherwise OnInquireEquipmentDataFailde gets Message. A transport
 * failure reports its numeric code as text.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.entity.Equipment;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireEquipmentData;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手环设备拉取配置
 */

public class Web_OnInquireEquipmentData {
    public static final String getPhoneURL = "http://medsvc.example:8998/device/watchsetting?";

    private Context context;
    /**
     * Filled from ErrorCode, Message and Data of the latest reply and read later in the same
     * callback.
     */
    private String code;
    private String data;
    private String msg;
    private Interface_OnInquireEquipmentData interface_onInquireEquipmentData;

    public Web_OnInquireEquipmentData(Context context, Interface_OnInquireEquipmentData interface_onInquireEquipmentData) {
        this.context = context;
        this.interface_onInquireEquipmentData = interface_onInquireEquipmentData;
    }

    public void OnInquireEquipmentData(String PID,String MAC){
        getHistoryList(PID, MAC, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("手环设备配置信息",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("ErrorCode");
                    msg = jsonObject.getString("Message");
                    data = jsonObject.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only ErrorCode is tested; a reply of code "0" goes to the success path whatever
                // Data holds.
                if("0".equals(code)){
                        Gson gson = new Gson();
                        // Gson reads the complete reply into Equipment, wrapper fields and Data
                        // together.
                        Equipment equipment = gson.fromJson(result, Equipment.class);

                        interface_onInquireEquipmentData.OnInquireEquipmentDataSuccess(equipment);
                }else {
                    interface_onInquireEquipmentData.OnInquireEquipmentDataFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // code here is onFaileure's own int, so a 500 arrives as "500".
                interface_onInquireEquipmentData.OnInquireEquipmentDataFailde(code+"");
            }
        });
    }

    public static void getHistoryList(String PID, String MAC, HttpUrlConnectionUtil.StringCallback listener) {
        // Only PID is checked: an empty PID sends nothing and fires no callback.
        if (StrUtil.isEmpty(PID)) {
            LoggerUtil.d(AbsHttp.TAG, "请求参数异常");
            return;
        }
        // MAC is appended unchecked; a null MAC becomes the text "null" by string concatenation,
        // giving for example "PID=7&MAC=null".
        String mparams = "PID=" + PID + "&MAC=" + MAC;

        HttpUrlConnectionUtil.doHttpReqeust("GET", getPhoneURL + mparams, null, listener);
    }

}
