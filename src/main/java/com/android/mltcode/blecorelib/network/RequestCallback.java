package com.android.mltcode.blecorelib.network;

/**
 * 授权服务器请求的回调，在主线程回调
 */
public interface RequestCallback {

    /**
     * @param response 服务器返回的 JSON 文本
     */
    void onSuccess(String response);

    /**
     * Called both on network failure and on a non-2xx HTTP status.
     */
    void onFail();
}
