package com.dorvolio.enssilibrary.http;

/**
 * 网络回调
 */
public abstract class HttpResponseListener implements IHttpResponseListener {
}
