/*
 * Submits a prescription list, given as JSON text, for one odid and reports only whether the
 * server accepted it. OnInquirePatrolDataAdd hands both values to the static getHistoryList, which
 * posts them in the query string. The StringCallback then reads ErrorCode, Message and Data from
 * the reply into the shared fields. An ErrorCode of "0" sends the server message to the success
 * method. Any other code, and any transport failure, goes to the failure method.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolDataAdd;

import org.json.JSONException;
import org.json.JSONObject;

public class Web_OnInquirePatrolDataAdd {


    /**
     * 保存多个处方
     * */

    public static final String getPhoneURL = "http://203.0.113.10:3002/api/Pad/XG00038?";
    private String code;
    private String msg;
    private String data;
    private Context context;

    private Interface_OnInquirePatrolDataAdd interface_onInquirePatrolDataAdd;

    public Web_OnInquirePatrolDataAdd(Context context, Interface_OnInquirePatrolDataAdd onInquirePatrolDataAdd) {
        this.context = context;
        this.interface_onInquirePatrolDataAdd = onInquirePatrolDataAdd;
    }

    public void OnInquirePatrolDataAdd(String odid, String preslistjson) {
        getHistoryList(odid,preslistjson,new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {

                Log.e("保存多个处方", result);

                //获取boast数据
                try {
                    // If the reply is not valid JSON, or a key is missing, a JSONException is
                    // thrown and only printed; the branch below still runs.
                    JSONObject boast = new JSONObject(result);
                    code = boast.getString("ErrorCode");
                    msg = boast.getString("Message");
                    data = boast.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Success here depends only on the code being "0". The listener gets the message
                // text, not a parsed entity.
                if ("0".equals(code)) {
                            interface_onInquirePatrolDataAdd.OnInquirePatrolDataAddSuccess(msg);

                } else {
                    interface_onInquirePatrolDataAdd.OnInquirePatrolDataAddFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // The failure code arrives as text, so 500 becomes "500".
                interface_onInquirePatrolDataAdd.OnInquirePatrolDataAddFailde(code+"");
            }
        });
    }

    public static void getHistoryList(String odid, String preslistjson,HttpUrlConnectionUtil.StringCallback listener) {
        // An empty odid stops the request before it is sent; it is logged and no callback method
        // runs.
        if (StrUtil.isEmpty(odid)  ) {
        LoggerUtil.d(AbsHttp.TAG,"请求参数异常");
        return;
        }
        // For odid=5, the query is odid=5&preslistjson= followed by the JSON text exactly as the
        // caller passed it.
        String mparams = "odid=" + odid  + "&preslistjson=" +preslistjson;
        HttpUrlConnectionUtil.doHttpReqeust("POST", getPhoneURL + mparams, null, listener);
        }


}
