/*
 * Turns a raw response string into either a success callback with the parsed JSON or a set of
 * error callbacks. The JSON "code" field decides which: 200 means success. Any other code looks up
 * a hint via ServerCodeUtil, calls ServerCodeConfig.tokenFailure, then calls the error overloads
 * in turn. Transport errors and exceptions call all three error overloads with empty text and code
 * 0. Subclasses must implement onSucceed and the two-argument onError; the three- and
 * four-argument overloads do nothing unless overridden.
 */
package com.dorvolio.enssilibrary.http;

import android.text.TextUtils;

import com.dorvolio.enssilibrary.config.ServerCodeConfig;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.JsonUtil;
import com.dorvolio.enssilibrary.util.ServerCodeUtil;

import org.json.JSONObject;

public abstract class FunHttpResponseListener implements IHttpResponseListener {
    public Object value;

    @Override
    public void onComplete(Object tag, String response) {
        try {
            int code = JsonUtil.opt(response, "code", Integer.class);
            boolean isOk = code == 200;

            if (!isOk) {
                String error = ServerCodeUtil.getInstance().getErrorHite(code);
                // A null or empty hint reaches the two-argument onError as "". The longer
                // overloads get the hint as returned, possibly null.
                if (TextUtils.isEmpty(error)) {
                    onError(tag, "");
                } else {
                    onError(tag, error);
                }

                // Runs after the two-argument onError, so the subclass's error handling sees the
                // response before any token-failure handling that tokenFailure performs.
                ServerCodeConfig.tokenFailure(code);
                onError(tag, error, response);
                onError(tag, error, response, code);
                return;
            }

            JSONObject data = null;
            try {
                data = new JSONObject(response);
            } catch (Exception e) {
            }
            LoggerUtil.d(OkHttpUtil.TAG,"data="+data.toString());
            onSucceed(tag, data);
        } catch (Exception e) {
            e.printStackTrace();
            onError(tag, "");
            onError(tag, "", "");
            onError(tag, "", "",0);
        }
    }


    /**
     * No status code is passed on from the exception: the four-argument overload always gets 0
     * here.
     */
    @Override
    public void onError(Object tag, HTTPException e) {
        onError(tag, "");
        onError(tag, "", "");
        onError(tag, "", "",0);
    }

    public  void onError(Object tag,String error,String response){

    }

    public  void onError(Object tag,String error,String response,int code){

    }

    public abstract void onError(Object tag, String reason);

    public abstract void onSucceed(Object tag, JSONObject response);
}
