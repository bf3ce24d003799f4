/*
 * Fetches one page of a patient's past diagnoses and passes the list of entries to a listener.
 * OnInquirePatrolPast forwards pid, pageindex and pagesize to the static getHistoryList, which
 * posts them in the query string. The StringCallback parses the JSON envelope into the shared
 * code, msg and data fields. On a "0" code with non-null Data, it deserializes the reply as
 * PatrolPast and passes the inner DataBean list on. Otherwise the listener gets the server message
 * or the transport error code.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.entity.PatrolPast;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolPast;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Web_OnInquirePatrolPast {


    /**
     * 查询往期诊断
     * */

    public static final String getPhoneURL = "http://203.0.113.10:3002/api/Pad/CX00054?";
    private String code;
    private String msg;
    private String data;
    private Context context;

    private Interface_OnInquirePatrolPast interface_onInquirePatrolPast;

    public Web_OnInquirePatrolPast(Context context, Interface_OnInquirePatrolPast onInquirePatrolPast) {
        this.context = context;
        this.interface_onInquirePatrolPast = onInquirePatrolPast;
    }

    /**
     * The paging values are strings and are sent as given. One call gives one page, and its reply
     * overwrites the shared fields.
     */
    public void OnInquirePatrolPast(String pid, String pageindex,String pagesize) {
        getHistoryList(pid,pageindex,pagesize,new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {

                Log.e("查询往期诊断", result);

                //获取boast数据
                try {
                    JSONObject boast = new JSONObject(result);
                    code = boast.getString("ErrorCode");
                    msg = boast.getString("Message");
                    // isNull maps a JSON null Data to Java null, so an empty result signalled that
                    // way goes to the failure method with the server's message.
                    data = boast.isNull("Data") ? null : boast.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The constant is compared first, so a null code takes the failure branch instead
                // of throwing.
                if ("0".equals(code)) {
                    if (data != null) {
                        Gson gson = new Gson();
                        // The full reply is mapped onto PatrolPast. Only its getData() list is
                        // passed on, not the envelope. This local hides the data field.
                        PatrolPast data = gson.fromJson(result, PatrolPast.class);
                        List<PatrolPast.DataBean> dataBeans =data.getData();
                        interface_onInquirePatrolPast.OnInquirePatrolPastSuccess(dataBeans);
                    } else {
                        interface_onInquirePatrolPast.OnInquirePatrolPastFailde(msg);
                    }

                } else {
                    interface_onInquirePatrolPast.OnInquirePatrolPastFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // The int failure code is passed as text, for example 503 becomes "503".
                interface_onInquirePatrolPast.OnInquirePatrolPastFailde(code+"");
            }
        });
    }

    public static void getHistoryList(String pid, String pageindex,String pagesize,HttpUrlConnectionUtil.StringCallback listener) {
        // An empty pid is logged and the method returns without sending anything or calling either
        // callback method.
        if (StrUtil.isEmpty(pid)  ) {
            LoggerUtil.d(AbsHttp.TAG,"请求参数异常");
            return;
        }
        // For pid=12, pageindex=1 and pagesize=20 this builds pid=12&pageindex=1&pagesize=20 after
        // the URL's trailing "?".
        String mparams = "pid=" + pid  + "&pageindex=" +pageindex+ "&pagesize=" +pagesize;
        HttpUrlConnectionUtil.doHttpReqeust("POST", getPhoneURL + mparams, null, listener);
    }


}
