package com.dorvolio.enssilibrary.http;

/**
 * 网络回调
 */
public interface IHttpResponseListener {
    /**
     * 成功回调
     *
     * @param tag   请求标识
     * @param resp  请求返回
     */
    void onComplete(Object tag, String resp);

    /**
     * 失败回调
     *
     * @param tag   请求标识
     * @param ex    异常
     */
    void onError(Object tag, HTTPException ex);
}
