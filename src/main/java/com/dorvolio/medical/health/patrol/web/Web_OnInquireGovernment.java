/*
 * Fetches the government notices and passes them to a listener. OnInquireGovernment gives a
 * callback to the static getHistoryList, which POSTs to a fixed address with no parameters. The
 * callback copies ErrorCode, Message and Data into instance fields. If ErrorCode is "0" and Data
 * was read, it maps the whole reply onto Government for OnInquireGovernmentSuccess. In every other
 * case OnInquireGovernmentFailde receives Message, or the transport failure code as text.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.medical.health.patrol.entity.Government;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquireGovernment;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询政府公告
 */

public class Web_OnInquireGovernment {
    public static final String getPhoneURL = "http://203.0.113.10:3002/api/Basis/CX00021";

    private Context context;
    /**
     * Text of ErrorCode, Message and Data from the latest reply, written and then read within one
     * callback.
     */
    private String code;
    private String data;
    private String msg;
    private Interface_OnInquireGovernment interface_onInquireGovernment;

    public Web_OnInquireGovernment(Context context, Interface_OnInquireGovernment interface_onInquireGovernment) {
        this.context = context;
        this.interface_onInquireGovernment = interface_onInquireGovernment;
    }

    public void OnInquireGovernment(){
        getHistoryList(new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("政府公告",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A parse error is only printed, and control then reaches the checks below
                    // with whatever the fields hold.
                    code = jsonObject.getString("ErrorCode");
                    msg = jsonObject.getString("Message");
                    data = jsonObject.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if("0".equals(code)){
                    // Unlike the delivery query, only a Java null is refused here; Data read as
                    // the text "null" still counts as success.
                    if (data!=null){
                        Gson gson = new Gson();
                        // Gson maps the whole reply, wrapper fields and Data, onto Government.
                        Government government = gson.fromJson(result, Government.class);
                        interface_onInquireGovernment.OnInquireGovernmentSuccess(government);
                    }else {
                        interface_onInquireGovernment.OnInquireGovernmentFailde(msg);
                    }
                }else {
                    interface_onInquireGovernment.OnInquireGovernmentFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // code is onFaileure's int parameter, not the field; 500 is passed on as "500".
                interface_onInquireGovernment.OnInquireGovernmentFailde(code+"");
            }
        });
    }

    /**
     * No input is checked, because the request takes no parameters and always goes out.
     */
    public static void getHistoryList(HttpUrlConnectionUtil.StringCallback listener) {

        HttpUrlConnectionUtil.doHttpReqeust("POST", getPhoneURL, null, listener);
    }

}
