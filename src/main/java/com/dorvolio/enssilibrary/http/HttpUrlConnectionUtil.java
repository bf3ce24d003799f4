/*
 * Sends HTTP requests with HttpURLConnection, each on a newly started thread, and hands the
 * outcome to a StringCallback on the main thread. doHttpReqeust form-encodes a parameter map and
 * doHttpJsonReqeust serializes a JSONObject. Both end in request, which writes the body, reads the
 * response as UTF-8 and reports through post. A 2xx status calls onSuccess; any other status or
 * exception calls onFaileure with the status code, or -1 if none was received.
 */
package com.dorvolio.enssilibrary.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUrlConnectionUtil {
    public interface StringCallback {
        void onSuccess(String result);

        void onFaileure(int code, Exception e);
    }

    /**
     * For GET the encoded pairs go into the URL and no body is sent; other methods get them as a
     * form body. With null or empty params the body stays null and nothing is written.
     */
    public static void doHttpReqeust(String method, String url, Map<String, String> params, StringCallback callback) {
        String body = null;
        if (params != null && !params.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (sb.length() > 0) sb.append('&');
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
            } catch (Exception e) {
                // An encoding failure reaches the callback with code -1, and no request is made.
                post(callback, null, -1, e);
                return;
            }
            body = sb.toString();
        }
        if (body != null && "GET".equalsIgnoreCase(method)) {
            request(method, url + (url.contains("?") ? "&" : "?") + body, null,
                    "application/x-www-form-urlencoded;charset=UTF-8", callback);
            return;
        }
        request(method, url, body, "application/x-www-form-urlencoded;charset=UTF-8", callback);
    }

    public static void doHttpJsonReqeust(String method, String url, JSONObject json, StringCallback callback) {
        request(method, url, json == null ? null : json.toString(), "application/json;charset=UTF-8", callback);
    }

    private static void request(final String method, final String url, final String body, final String contentType,
                                final StringCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                // Stays -1 if an exception occurs before the status is read, and that value is
                // what onFaileure then receives.
                int code = -1;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method);
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setRequestProperty("Accept-Charset", "UTF-8");
                    if (body != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", contentType);
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    code = conn.getResponseCode();
                    if (code >= 200 && code < 300) {
                        post(callback, read(conn.getInputStream()), code, null);
                    } else {
                        // getErrorStream may return null, in which case the error text is empty.
                        String error = conn.getErrorStream() == null ? "" : read(conn.getErrorStream());
                        post(callback, null, code, new HTTPException("HTTP " + code + " " + error, code));
                    }
                } catch (Exception e) {
                    post(callback, null, code, e);
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Copies the stream in 4096-byte chunks until end of stream, closes it, then decodes all bytes
     * as UTF-8 at once, so multi-byte characters split across chunks still decode correctly.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static void post(final StringCallback callback, final String result, final int code, final Exception e) {
        if (callback == null) return;
        // Posting through a Handler on the main looper runs both callback methods on the UI
        // thread, whichever thread called post.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFaileure(code, e);
                }
            }
        });
    }
}
