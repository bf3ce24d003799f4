/*
 * Holds the request-parameter key names and the server code for an expired token, plus static
 * helpers that apply to any HTTP client. One helper reads a response body and broadcasts a
 * token-timeout intent when its code matches. Another broadcasts an error-code intent, one maps
 * HTTP status codes to user hint text, and one builds a pipe-separated client description string.
 * The abstract methods are the contract a concrete client implements for GET, POST, synchronous
 * execute, cancel-by-tag and file uploads.
 */
package com.dorvolio.enssilibrary.http;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.dorvolio.enssilibrary.config.VersionConfig;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.AndroidSysUtil;
import com.dorvolio.enssilibrary.util.FSUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsHttp {
    public static String TAG = "http";
    /**
     * These are public static and not final, so reassigning one changes the value for every caller
     * in the process.
     */
    public static String PARAM_TOKEN = "token";// 用户唯一凭证
    public static String PARAM_ACCOUNTID = "accountId";// 用户唯一凭证
    public static String PARAM_RANDOM = "random";//随机数
    public static String PARAM_ISRELEASE = "isRelease";
    public static String PARAM_VERSIONNAME = "vn";
    public static String PARAM_VERSIONCODE = "clientVersion";
    public static String PARAM_APPKEY = "ak";
    public static String PARAM_CLIENTTYPE = "clientType";


    /**
     * 接口返回值 token 过期
     */
    public static long NET_TOKEN_TIMEOUT_ERROR = -2004;
    /**
     * Action of the intent sent when a response carries the token-expired code; receivers must
     * register this exact string.
     */
    public static String TOKEN_TIMEOUT_INTENT = "com.lianxi.action.token.timeout";
    public static String ERROR_CODE_INTENT = "com.lianxi.action.error.code";
    /**
     * Header name meant to carry the string from ClientDataValue.
     */
    public static String HEADER_KEY_CLIENT_DATA = "http-client-data";

    /**
     * 通知token超时
     *
     * @param httpResult http返回的数据
     */
    public static final void sendTokenTimeOutBroad(String httpResult) {
        try {
            if (StrUtil.isNotEmpty(httpResult)) {
                String s = httpResult.trim();
                // A body starting with "{" is read as a JSON object and only its "code" field is
                // checked. A body starting with "[" is ignored. Anything else is parsed as a bare
                // number, and a parse failure is silently dropped.
                if (s.startsWith("{")) {
                    // 返回的数据是JSON格式
                    try {
                        JSONObject tempJson = new JSONObject(s);
                        if (tempJson.has("code")) {
                            long result = tempJson.optLong("code");
                            sendTokenTimeOutBroad(result);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else if (!s.startsWith("[")) {
                    // 返回的数据是非JSON格式
                    try {
                        long result = Long.parseLong(s);
                        sendTokenTimeOutBroad(result);
                    } catch (NumberFormatException e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知token超时
     * code
     *
     * @param errorCode 返回值
     */
    private static final void sendTokenTimeOutBroad(long errorCode) {
        // The broadcast fires only for exactly -2004. Other codes, including 0 from a "code" field
        // that optLong cannot read as a number, do nothing.
        if (errorCode == NET_TOKEN_TIMEOUT_ERROR) {
            FSUtil.sendLXBroadCast(
                    LXApplication.getInstance(),
                    new Intent(TOKEN_TIMEOUT_INTENT));
        }
    }

    /**
     * Broadcasts the error-code action for any code, with the code as the "code" extra. The
     * request and the response text are not put into the intent.
     */
    public static final void sendIntentErrorCodrBroad(int code, Request req, String newResult) {
        Intent intent = new Intent(ERROR_CODE_INTENT);
        intent.putExtra("code", code);
        FSUtil.sendLXBroadCast(LXApplication.getInstance(), intent);
    }

    /**
     * http错误码
     *
     * @param code http错误码
     * @return string
     */
    public static final String errorCodrToString(int code) {
        // Codes not listed below return an empty string. For example, 405 gives "". Callers should
        // treat empty as "no hint". 401 and 403 share the same message.
        String errorHite = "";
        if (code == 400) {
            errorHite = "擦嘞！出错了！";
        } else if (code == 401) {
            errorHite = "介个~您没权限啊！";
        } else if (code == 402) {
            errorHite = "亲，需要付费哦！";
        } else if (code == 403) {
            errorHite = "介个~您没权限啊！";
        } else if (code == 404) {
            errorHite = "擦嘞！，页面不见了！";
        } else if (code == 407) {
            errorHite = "亲，需要使用代理认证哦！";
        } else if (code == 415) {
            errorHite = "暂不支持的您的文件格式！";
        } else if (code == 500) {
            errorHite = "哎呀~服务器出错了！";
        } else if (code == 501) {
            errorHite = "暂不支持您使用的工具！";
        } else if (code == 502) {
            errorHite = "哎呀，服务器走神了！";
        } else if (code == 503) {
            errorHite = "服务器繁忙，请稍后再试！";
        }
        return errorHite;
    }

    /**
     * Joins device and app details into one string separated by "|", with no trailing separator.
     * The final field is the fixed value "1". The values are read from the application instance
     * via AndroidSysUtil and VersionConfig at call time, so the string can change between calls,
     * for example if the phone number or subscriber ID becomes available.
     */
    public final static String ClientDataValue() {
        StringBuilder data = new StringBuilder();

        // 1. appVersion
        data.append(VersionConfig.getVersionName()).append("|");

        // 2. OS Version
        data.append("android|");
        data.append(AndroidSysUtil.getSdkVersion(LXApplication
                .getInstance())).append("|");

        // 3. manufactor+ model
        data.append(AndroidSysUtil.getMobileModel(LXApplication
                .getInstance())).append("|");

        // 4. brand
        data.append(AndroidSysUtil.getMobileBrand(LXApplication
                .getInstance())).append("|");

        // 5. 固定值 0|0|

        data.append("0|").append("0|");

        // 6. imsi
        data.append(AndroidSysUtil.getSubscriberId(LXApplication
                .getInstance())).append("|");

        // 7. 手机号
        data.append(AndroidSysUtil.getLine1Number(LXApplication
                .getInstance())).append("|");

        // 8. resolution
        data.append(AndroidSysUtil.getResolution(LXApplication
                .getInstance())).append("|");

        // 9. device ID
        data.append(AndroidSysUtil.getDiviceId(LXApplication
                .getInstance())).append("|");

        // 10. unique ID
        data.append(AndroidSysUtil.getDiviceId(LXApplication
                .getInstance())).append("|");

        // 11. 厂商id
        data.append("kaixin_main_app").append("|");

        // 12.渠道id
        data.append(VersionConfig.getAppChannelFeiDou()).append("|");

        // 13. 固定值 1
        data.append("1");

        String dataValue = data.toString();
        LoggerUtil.d(TAG, "dataValue=" + dataValue);
        return dataValue;
    }

    /**
     * Returns the ClientDataValue() string as is. No character encoding is applied here.
     */
    public final static String ClientDataValueToUTF8() {
        return ClientDataValue();
    }

    /**
     * The tag must match the one the request was started with. HttpUtil.cancel(Context) passes the
     * context's class name as the tag.
     */
    public abstract void cancel(@NonNull Object tag);

    public abstract void doGet(@NonNull String httpUrl, @NonNull IHttpParameters httpParameters, IHttpResponseListener httpResponseListener);

    public abstract void doPost(@NonNull String httpUrl, @NonNull IHttpParameters httpParameters, IHttpResponseListener httpResponseListener);

    /**
     * Blocks the calling thread and returns the response body as a string.
     */
    public abstract String execute(@NonNull String httpUrl, @NonNull IHttpParameters httpParameters);

    /**
     * The trailing tag varargs also carry extra objects. HttpUtil passes a ProgressUIListener
     * through them for upload progress.
     */
    public abstract void uploadAsync(@NonNull String httpUrl, File file, IHttpResponseListener listener, Object... tag) throws IOException;

    public abstract void uploadAsync(@NonNull String httpUrl, String filePath, IHttpResponseListener listener, Object... tag) throws IOException;

    public abstract void uploadAsyncKey(@NonNull String httpUrl, String key, File file, IHttpResponseListener listener, Object... tag) throws IOException;

    public abstract void uploadAsyncKey(@NonNull String httpUrl, String key, String filePath, IHttpResponseListener listener, Object... tag) throws IOException;

    public abstract String uploadSync(@NonNull String httpUrl, File file, Object... tag) throws IOException;

    public abstract String uploadSync(@NonNull String httpUrl, String filePath, Object... tag) throws IOException;
}
