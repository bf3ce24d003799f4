/*
 * Asks the server for one diagnosis-page record identified by odid, pid, typeid and uid, and
 * reports the outcome to a listener. OnInquirePatrolData passes the ids to the static
 * getHistoryList, which sends them as a POST with the values in the query string. The reply
 * arrives in the anonymous StringCallback. That callback stores the JSON envelope's ErrorCode,
 * Message and Data in the code, msg and data fields. It then either deserializes the whole reply
 * into PatrolDatail for the success method or passes a message to the failure method.
 */
package com.dorvolio.medical.health.patrol.web;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.medical.health.patrol.entity.PatrolDatail;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolData;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Web_OnInquirePatrolData {


    /**
     * 查询疾病诊断主页面(多入参)
     * */

    public static final String getPhoneURL = "http://203.0.113.10:3002/api/Pad/CX00053?";
    private String code;
    private String msg;
    private String data;
    private Context context;

    private Interface_OnInquirePatrolData interface_onInquirePatrolData;

    public Web_OnInquirePatrolData(Context context, Interface_OnInquirePatrolData onInquirePatrolData) {
        this.context = context;
        this.interface_onInquirePatrolData = onInquirePatrolData;
    }

    /**
     * Each call starts one request, and its reply overwrites the shared code, msg and data fields.
     */
    public void OnInquirePatrolData(String odid, String pid, String typeid, String uid) {
        getHistoryList(odid,pid,typeid,uid,new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {

                Log.e("查询疾病诊断主页面", result);

                //获取boast数据
                try {
                    JSONObject boast = new JSONObject(result);
                    code = boast.getString("ErrorCode");
                    msg = boast.getString("Message");
                    // isNull turns a JSON null Data into Java null, so a reply such as
                    // {"ErrorCode":"0","Message":"ok","Data":null} goes to the failure method with
                    // "ok".
                    data = boast.isNull("Data") ? null : boast.getString("Data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Putting the constant first keeps a null code on the failure path instead of
                // throwing.
                if ("0".equals(code)) {
                    if (data != null) {
                            Gson gson = new Gson();
                        // Gson reads the full reply text, not just Data, so PatrolDatail has to
                        // match the whole envelope; this local also hides the data field.
                        PatrolDatail data = gson.fromJson(result, PatrolDatail.class);
                            interface_onInquirePatrolData.OnInquirePatrolDataSuccess(data);
                    } else {
                        interface_onInquirePatrolData.OnInquirePatrolDataFailde(msg);
                    }

                } else {
                    interface_onInquirePatrolData.OnInquirePatrolDataFailde(msg);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // The int is passed as its decimal text, so 404 reaches the listener as "404".
                interface_onInquirePatrolData.OnInquirePatrolDataFailde(code+"");
            }
        });
    }

    public static void getHistoryList(String odid, String pid,String typeid,String uid,HttpUrlConnectionUtil.StringCallback listener) {
        // With an empty odid the method only logs and returns, so neither callback method runs.
        if (StrUtil.isEmpty(odid)  ) {
        LoggerUtil.d(AbsHttp.TAG,"请求参数异常");
        return;
        }
        // For odid=7, pid=3, typeid=1 and uid=9 this gives odid=7&pid=3&typeid=1&uid=9, which is
        // appended after the "?" already in the URL.
        String mparams = "odid=" + odid  + "&pid=" +pid
        + "&typeid=" +typeid+ "&uid=" +uid;
        HttpUrlConnectionUtil.doHttpReqeust("POST", getPhoneURL + mparams, null, listener);
        }


}
