/*
 * Lazily created singleton that sends all traffic through one OkHttpClient, whose interceptor
 * stamps a client-data header on every request. doGet, doPost and the upload methods build
 * requests and enqueue them, delivering the body or an HTTPException to the listener on the main
 * thread; execute and uploadSync block and return the body instead. Every response passes through
 * result, which turns a non-2xx status into an IOException wrapping an HTTPException. Tags come
 * from IHttpParameters.getTag or the first vararg, and cancel matches them.
 */
package com.dorvolio.enssilibrary.http;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.ImageUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtil extends AbsHttp {
    private static OkHttpUtil instance;
    private final OkHttpClient client;

    private OkHttpUtil() {
        // Timeouts of 15 s connect, 30 s read and 60 s write apply to every call this class makes,
        // sync and async.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any earlier value of that name, and
                        // ClientDataValueToUTF8 is called anew for each request passing through.
                        return chain.proceed(chain.request().newBuilder()
                                .header(HEADER_KEY_CLIENT_DATA, ClientDataValueToUTF8()).build());
                    }
                })
                .build();
    }

    /**
     * synchronized so that concurrent first calls create only one client, sharing its dispatcher
     * and connection pool.
     */
    public static synchronized OkHttpUtil getInstance() {
        if (instance == null) {
            instance = new OkHttpUtil();
        }
        return instance;
    }

    @Override
    public void cancel(@NonNull Object tag) {
        // Both the dispatcher's queued and running calls are scanned, cancelling each whose
        // request tag equals the given tag.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    @Override
    public void doGet(@NonNull String httpUrl, @NonNull IHttpParameters httpParameters, IHttpResponseListener httpResponseListener) {
        // An empty query leaves the URL untouched; otherwise it is joined with & if the URL
        // already holds a ?, else with ?.
        String query = httpParameters.fromMap();
        if (query != null && query.length() > 0) {
            httpUrl += (httpUrl.contains("?") ? "&" : "?") + query;
        }
        enqueue(new Request.Builder().url(httpUrl).tag(httpParameters.getTag()).get().build(), httpResponseListener);
    }

    @Override
    public void doPost(@NonNull String httpUrl, @NonNull IHttpParameters httpParameters, IHttpResponseListener httpResponseListener) {
        enqueue(postRequest(httpUrl, httpParameters), httpResponseListener);
    }

    @Override
    public String execute(@NonNull String httpUrl, @NonNull IHttpParameters httpParameters) {
        try {
            // Sends a form POST, not a GET, and blocks the calling thread; any IOException,
            // including the one result throws for a non-2xx status, is logged and becomes a null
            // return.
            return result(client.newCall(postRequest(httpUrl, httpParameters)).execute());
        } catch (IOException e) {
            LoggerUtil.e(TAG, "execute " + httpUrl + " : " + e);
            return null;
        }
    }

    @Override
    public void uploadAsync(@NonNull String httpUrl, File file, IHttpResponseListener listener, Object... tag) throws IOException {
        // Both uploadAsync and both uploadSync overloads send the file under the form field name
        // file.
        uploadAsyncKey(httpUrl, "file", file, listener, tag);
    }

    @Override
    public void uploadAsync(@NonNull String httpUrl, String filePath, IHttpResponseListener listener, Object... tag) throws IOException {
        uploadAsyncKey(httpUrl, "file", new File(filePath), listener, tag);
    }

    @Override
    public void uploadAsyncKey(@NonNull String httpUrl, String key, File file, IHttpResponseListener listener, Object... tag) throws IOException {
        enqueue(uploadRequest(httpUrl, key, file, tag), listener);
    }

    @Override
    public void uploadAsyncKey(@NonNull String httpUrl, String key, String filePath, IHttpResponseListener listener, Object... tag) throws IOException {
        uploadAsyncKey(httpUrl, key, new File(filePath), listener, tag);
    }

    @Override
    public String uploadSync(@NonNull String httpUrl, File file, Object... tag) throws IOException {
        return result(client.newCall(uploadRequest(httpUrl, "file", file, tag)).execute());
    }

    @Override
    public String uploadSync(@NonNull String httpUrl, String filePath, Object... tag) throws IOException {
        return uploadSync(httpUrl, new File(filePath), tag);
    }

    public void uploadImageWithCompressAsync(String httpUrl, String filePath, IHttpResponseListener listener, Object... tag) throws IOException {
        // The compressed JPEG written to the cache directory is uploaded instead of the original
        // file.
        uploadAsync(httpUrl, compress(filePath), listener, tag);
    }

    public String uploadImageWithCompressSync(String httpUrl, String filePath, Object... tag) throws IOException {
        return uploadSync(httpUrl, compress(filePath), tag);
    }

    /**
     * 压缩为jpg写到缓存目录, 返回压缩后的文件
     */
    private File compress(String filePath) throws IOException {
        Bitmap bitmap = ImageUtil.getBitmapByLocalPath(filePath);
        if (bitmap == null) {
            throw new IOException("can not decode image " + filePath);
        }
        File out = new File(LXApplication.getInstance().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            // Quality 80 is applied to the bitmap returned by ImageCompressL, and the finally
            // block closes the stream even if compress throws.
            ImageUtil.ImageCompressL(bitmap).compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } finally {
            fos.close();
        }
        return out;
    }

    private Request postRequest(String httpUrl, IHttpParameters httpParameters) {
        FormBody.Builder form = new FormBody.Builder();
        // When the parameters are an HttpParameters, toMap is a HashMap copy, so form fields need
        // not follow append order.
        for (Map.Entry<String, String> entry : httpParameters.toMap().entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(httpUrl).tag(httpParameters.getTag()).post(form.build()).build();
    }

    private Request uploadRequest(String httpUrl, String key, File file, Object... tag) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // Only the first vararg becomes the tag; a null or empty tag array gives the request a
        // null tag.
        return new Request.Builder().url(httpUrl).tag(tag != null && tag.length > 0 ? tag[0] : null).post(body).build();
    }

    /**
     * The body is read before the status check so the error text can be passed to
     * sendIntentErrorCodrBroad; string() consumes the body, so it is read only here. Successful
     * bodies also go through sendTokenTimeOutBroad before being returned.
     */
    private String result(Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            sendIntentErrorCodrBroad(response.code(), response.request(), body);
            throw new IOException(new HTTPException(errorCodrToString(response.code()), response.code()));
        }
        sendTokenTimeOutBroad(body);
        return body;
    }

    private void enqueue(final Request request, final IHttpResponseListener listener) {
        final Object tag = request.tag();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LoggerUtil.e(TAG, request.url() + " : " + e);
                // An HTTPException wrapped by result is unwrapped and passed on with its status
                // code; other IOExceptions, such as timeouts or cancellation, are wrapped in a new
                // HTTPException.
                deliver(listener, tag, null, e.getCause() instanceof HTTPException ? (HTTPException) e.getCause() : new HTTPException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    deliver(listener, tag, result(response), null);
                } catch (IOException e) {
                    // Routing failures from result through onFailure gives both error paths the
                    // same logging and delivery.
                    onFailure(call, e);
                }
            }
        });
    }

    private void deliver(final IHttpResponseListener listener, final Object tag, final String resp, final HTTPException ex) {
        // A null listener drops the outcome; otherwise the callback runs on the main thread
        // instead of OkHttp's worker thread.
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ex == null) {
                    listener.onComplete(tag, resp);
                } else {
                    listener.onError(tag, ex);
                }
            }
        });
    }
}
