/*
 * Sends form-encoded POST requests through one OkHttpClient and delivers the outcome on the main
 * thread. Each public method names an endpoint path and passes field names and values to post.
 * post pairs them up, picks the debug or release base URL from debugMode, and enqueues the call. A
 * transport failure or a non-success HTTP status becomes onFail; otherwise the response body text
 * goes to onSuccess. The callback must not be null, because both outcomes call it without a check.
 */
package com.android.mltcode.blecorelib.network;

import android.os.Handler;
import android.os.Looper;

import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 厂商服务器接口：SDK 授权、设备白名单、安装记录、固件版本查询
 */
public class NetWorkManager {
    private static final String TAG = "NetWorkManager";
    private static final String RELEASE_URL = "http://api.mltcode.example/blecore/";
    private static final String DEBUG_URL = "http://test.mltcode.example/blecore/";

    /**
     * Created on the first getInstance call; later calls return the same object, so debugMode set
     * once applies to every later request.
     */
    private static NetWorkManager instance;
    private OkHttpClient client = new OkHttpClient();
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugMode;

    private NetWorkManager() {
    }

    public static NetWorkManager getInstance() {
        if (instance == null) {
            instance = new NetWorkManager();
        }
        return instance;
    }

    /**
     * 是否使用开发环境的服务器
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * SDK 授权
     */
    public void verifyDevice(String companyid, String appkey, String devicetype, String packageName, RequestCallback callback) {
        post("verifyDevice", callback, "companyid", companyid, "appkey", appkey, "devicetype", devicetype, "packagename", packageName);
    }

    /**
     * 设备白名单检查
     */
    public void checkDeviceByMac(String mac, String packageName, RequestCallback callback) {
        post("checkDeviceByMac", callback, "mac", mac, "packagename", packageName);
    }

    /**
     * 记录设备首次连接
     */
    public void recordInstall(String companyid, String mac, String devicetype, String packageName, RequestCallback callback) {
        post("recordInstall", callback, "companyid", companyid, "mac", mac, "devicetype", devicetype, "packagename", packageName);
    }

    /**
     * 查询最新固件
     */
    public void checkNewVersion(String productId, String majorVersion, RequestCallback callback) {
        post("checkNewVersion", callback, "productid", productId, "version", majorVersion);
    }

    /**
     * 查询最新 UI 版本
     */
    public void queryMaxVersion(String productId, String uiVersion, RequestCallback callback) {
        post("queryMaxVersion", callback, "productid", productId, "uiversion", uiVersion);
    }

    /**
     * @param params 依次为参数名、参数值
     */
    private void post(String path, final RequestCallback callback, String... params) {
        FormBody.Builder body = new FormBody.Builder();
        // Takes consecutive params as a name and then a value; with an odd count the last name is
        // skipped. Example: ("mac", m, "packagename", p) adds two fields.
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        // The method's path is appended directly to the chosen base URL.
        Request request = new Request.Builder().url((debugMode ? DEBUG_URL : RELEASE_URL) + path).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread, so the callback is posted to the main looper
                // instead of being called here.
                DebugLogger.e(TAG, "request fail: " + e.getMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread before close; a non-success status leaves
                // result null, which becomes onFail.
                final String result = response.isSuccessful() ? response.body().string() : null;
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onFail();
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }
}
