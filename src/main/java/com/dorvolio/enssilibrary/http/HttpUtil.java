package com.dorvolio.enssilibrary.http;

import android.content.Context;

import com.dorvolio.enssilibrary.util.JsonUtil;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;

/**
 * Static facade over one AbsHttp instance, chosen when the class loads. The compressed-image
 * uploads call OkHttpUtil directly, since AbsHttp has no such method.
 */
public class HttpUtil {
    private static AbsHttp ihttp = OkHttpUtil.getInstance();

    /**
     * 执行HTTP请求
     *
     * @param httpUrl
     * @param httpParameters
     * @param requestListener
     */
    public static void doPost(String httpUrl, IHttpParameters httpParameters, IHttpResponseListener requestListener) {
        ihttp.doPost(httpUrl, httpParameters, requestListener);
    }

    public static void doGet(String httpUrl, IHttpResponseListener requestListener) {
        // Passes a fresh empty parameter set because AbsHttp.doGet takes non-null parameters.
        ihttp.doGet(httpUrl, new HttpParameters(), requestListener);
    }

    public static void doGet(String httpUrl, HttpParameters httpParameters, IHttpResponseListener requestListener) {
        ihttp.doGet(httpUrl, httpParameters, requestListener);
    }

    /**
     * 取消http请求
     *
     * @param object
     */
    public static void cancel(Object object) {
        ihttp.cancel(object);
    }

    public static void cancel(Context context) {
        if (context != null) {
            // Uses the Context's class name as the tag; a null context is ignored.
            ihttp.cancel((Object) context.getClass().getName());
        }
    }

    /**
     * 同步上传文件, 带进度
     *
     * @param httpUrl
     * @param file
     * @param uiProgressRequestListener
     * @throws IOException
     */
    public static String uploadFileSynchronized(String httpUrl, File file, ProgressUIListener uiProgressRequestListener) throws IOException {
        // The progress listener goes into the varargs tag slot of uploadSync.
        return ihttp.uploadSync(httpUrl, file, uiProgressRequestListener);
    }

    /**
     * 同步上传文件, 带进度
     *
     * @param httpUrl
     * @param filePath
     * @param uiProgressRequestListener
     * @throws IOException
     */
    public static String uploadFileSynchronized(String httpUrl, String filePath, ProgressUIListener uiProgressRequestListener) throws IOException {
        return ihttp.uploadSync(httpUrl, filePath, uiProgressRequestListener);
    }

    /**
     * 异步上传文件, 带进度
     *
     * @param httpUrl
     * @param file
     * @param listener
     * @param uiProgressRequestListener
     * @throws IOException
     */
    public static void uploadFileAsynchronous(String httpUrl, File file, IHttpResponseListener listener, ProgressUIListener uiProgressRequestListener) throws IOException {
        ihttp.uploadAsync(httpUrl, file, listener, uiProgressRequestListener);
    }

    public static void uploadFileAsynchronous(String httpUrl, String filePath, IHttpResponseListener listener, ProgressUIListener uiProgressRequestListener) throws IOException {
        ihttp.uploadAsync(httpUrl, filePath, listener, uiProgressRequestListener);
    }

    /**
     * 上传单个文件
     *
     * @param httpUrl                   服务器接口
     * @param key                       关键字
     * @param filePath
     * @param listener
     * @param uiProgressRequestListener
     */
    public static void uploadFileAsynchronousKey(String httpUrl, String key, String filePath, IHttpResponseListener listener, ProgressUIListener uiProgressRequestListener) throws IOException {
        ihttp.uploadAsyncKey(httpUrl, key, filePath, listener, uiProgressRequestListener);
    }

    /**
     * 上传图片, (自动在上传之前压缩图片)
     *
     * @param httpUrl
     * @param filePath
     * @param listener
     * @param uiProgressRequestListener
     * @throws IOException
     */
    public static void uploadImageWithCompressAsynchronous(String httpUrl, String filePath, IHttpResponseListener listener, ProgressUIListener uiProgressRequestListener) throws IOException {
        OkHttpUtil.getInstance().uploadImageWithCompressAsync(httpUrl, filePath, listener, uiProgressRequestListener);
    }

    /**
     * 上传图片, (自动在上传之前压缩图片)
     *
     * @param httpUrl
     * @param filePath
     * @param uiProgressRequestListener
     * @throws IOException
     */
    public static String uploadImageWithCompressSynchronized(String httpUrl, String filePath, ProgressUIListener uiProgressRequestListener) throws IOException {
        return OkHttpUtil.getInstance().uploadImageWithCompressSync(httpUrl, filePath, uiProgressRequestListener);
    }

    /**
     * 同步执行HTTP请求
     *
     * @param httpUrl
     * @param httpParameters
     * @return
     */
    public static String execute(String httpUrl, IHttpParameters httpParameters) {
        // The response text is returned directly instead of through a listener.
        return ihttp.execute(httpUrl, httpParameters);
    }

    /**
     * http返回的json中包含 ok 这个属性，并且为true才算是 接口请求成功了
     *
     * @param jsonStr
     * @return
     */
    public static boolean isHttpReqSucceed(String jsonStr) {
        // Returns true only when "ok" reads as true; any exception while reading it gives false.
        boolean s = false;
        try {
            s = (boolean) JsonUtil.opt(jsonStr, "ok", Boolean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (!s) {
            return false;
        } else {
            return true;
        }
    }


}
