/*
 * Retrieves a user's list of visit tasks between two bounds and delivers it to a listener as a
 * PatrolType. OnInquirePatrolType passes uid, begin and end to the static getHistoryList, which
 * posts them in the query string. The StringCallback fills the shared code, msg and data fields
 * from the JSON envelope. When the code is "0" and Data is not null, the full reply is parsed into
 * PatrolType. Otherwise the server message or the transport error code goes to the failure method.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.entity.PatrolType;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolType;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Web_OnInquirePatrolType {


    /**
     * 查询出诊任务列表
     * */

    public static final String getPhoneURL = "http://203.0.113.10:3002/api/Pad/CX00049?";
    private String code;
    private String msg;
    private String data;
    private Context context;

    private Interface_OnInquirePatrolType interface_onInquirePatrolType;

    public Web_OnInquirePatrolType(Context context, Interface_OnInquirePatrolType onInquirePatrolType) {
        this.context = context;
        this.interface_onInquirePatrolType = onInquirePatrolType;
    }

    /**
     * begin and end are plain strings sent as given. Each call is one request whose reply replaces
     * the shared field values.
     */
    public void OnInquirePatrolType(String uid, String begin,String end) {
        getHistoryList(uid,begin,end,new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {

                Log.e("查询出诊任务列表", result);

                //获取boast数据
                try {
                    JSONObject boast = new JSONObject(result);
                    code = boast.getString("ErrorCode");
                    msg = boast.getString("Message");
                    // A JSON null Data becomes Java null here, which sends an otherwise successful
                    // reply to the failure method with the server's message.
                    data = boast.isNull("Data") ? null : boast.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The literal is compared first, so a null code goes to the failure branch without
                // a NullPointerException.
                if ("0".equals(code)) {
                    if (data != null) {
                            Gson gson = new Gson();
                        // The complete reply, not only Data, is mapped to PatrolType. The local
                        // variable hides the data field.
                        PatrolType data = gson.fromJson(result, PatrolType.class);
                            interface_onInquirePatrolType.OnInquirePatrolTypeSuccess(data);
                    } else {
                        interface_onInquirePatrolType.OnInquirePatrolTypeFailde(msg);
                    }

                } else {
                    interface_onInquirePatrolType.OnInquirePatrolTypeFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // The failure code reaches the listener as text, for example 500 as "500".
                interface_onInquirePatrolType.OnInquirePatrolTypeFailde(code+"");
            }
        });
    }

    public static void getHistoryList(String uid, String begin,String end,HttpUrlConnectionUtil.StringCallback listener) {
        // Only uid is checked. An empty uid logs and returns without a request or any callback,
        // while empty begin or end values are still sent.
        if (StrUtil.isEmpty(uid)  ) {
        LoggerUtil.d(AbsHttp.TAG,"请求参数异常");
        return;
        }
        // For uid=9 with begin and end set to b and e, the query becomes uid=9&begin=b&end=e after
        // the URL's "?".
        String mparams = "uid=" + uid  + "&begin=" +begin+ "&end=" +end;
        HttpUrlConnectionUtil.doHttpReqeust("POST", getPhoneURL + mparams, null, listener);
        }


}
