/*
 * Fetches the drug-delivery prescription list for one order id and hands its items to a listener.
 * OnDeliveryList gives a callback to the static getHistoryList, which POSTs the id as a query
 * parameter. The callback copies ErrorCode, Message and Data into instance fields. It then calls
 * OnDeliveryListSuccess with the prescription items, or OnDeliveryListFailde with a message. The
 * result fields belong to the instance, so each reply overwrites what the last one left.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.entity.DeliveryList;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnDeliveryList;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询送药列表
 */

public class Web_OnDeliveryList {
    public static final String getPhoneURL = "http://203.0.113.10:3002/api/Pad/CX00050?";

    private Context context;
    /**
     * Set from ErrorCode, Message and Data of the latest reply; the callback reads them right
     * after writing them.
     */
    private String code;
    private String data;
    private String msg;
    private Interface_OnDeliveryList interface_onDeliveryList;

    public Web_OnDeliveryList(Context context, Interface_OnDeliveryList interface_onDeliveryList) {
        this.context = context;
        this.interface_onDeliveryList = interface_onDeliveryList;
    }

    public void OnDeliveryList(String odid){
        getHistoryList(odid, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("查询送药处方",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString turns a numeric ErrorCode into text, so 0 in the reply matches "0"
                    // below; a missing key throws and the rest of the reads are skipped.
                    code = jsonObject.getString("ErrorCode");
                    msg = jsonObject.getString("Message");
                    data = jsonObject.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if("0".equals(code)){
                    // Data is refused both when unset and when it is the literal text "null",
                    // which is what a JSON null reads as through getString.
                    if (data!=null && !"null".equals(data)){
                        Gson mgson = new Gson();
                        // The whole reply, not only Data, is mapped onto DeliveryList; the item
                        // list is then taken from its Data object.
                        DeliveryList deliveryList = mgson.fromJson(result, DeliveryList.class);
                        List<DeliveryList.DataBean.PresItemsBean> listBeen = deliveryList.getData().getPresItems();

                        interface_onDeliveryList.OnDeliveryListSuccess(listBeen);
                    }else {
                        interface_onDeliveryList.OnDeliveryListFailde(msg);
                    }
                }else {
                    interface_onDeliveryList.OnDeliveryListFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // Here code is the callback's own int, which shadows the field, so a failure code
                // of 500 reaches the listener as "500".
                interface_onDeliveryList.OnDeliveryListFailde(code+"");
            }
        });
    }

    public static void getHistoryList(String odid, HttpUrlConnectionUtil.StringCallback listener) {
        // An empty id ends the call before any request is sent, so neither listener method is
        // called.
        if (StrUtil.isEmpty(odid)) {
            LoggerUtil.d(AbsHttp.TAG, "请求参数异常");
            return;
        }
        String mparams = "odid=" + odid;

        HttpUrlConnectionUtil.doHttpReqeust("POST", getPhoneURL + mparams, null, listener);
    }

}
