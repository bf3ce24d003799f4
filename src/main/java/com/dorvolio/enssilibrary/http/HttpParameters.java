/*
 * Collects request parameters as string pairs with an optional tag object. toMap hands out an
 * unordered HashMap copy, while fromMap URL-encodes the pairs in insertion order.
 */
package com.dorvolio.enssilibrary.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParameters implements IHttpParameters {
    /**
     * LinkedHashMap keeps first-insertion order, so appending an existing key again replaces its
     * value but keeps its original position.
     */
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public HttpParameters append(String key, String value) {
        // A null value is stored as an empty string, so toMap and fromMap never see null values.
        params.put(key, value == null ? "" : value);
        return this;
    }

    public HttpParameters append(String key, int value) {
        return append(key, String.valueOf(value));
    }

    public HttpParameters append(String key, long value) {
        return append(key, String.valueOf(value));
    }

    @Override
    public HashMap<String, String> toMap() {
        return new HashMap<>(params);
    }

    /**
     * 拼成 key=value&key=value (URL编码)
     */
    @Override
    public String fromMap() {
        // Example: append("a", "x y").append("b", 3) yields a=x+y&b=3, as URLEncoder turns spaces
        // into plus signs.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.toString();
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public IHttpParameters setTag(Object tag) {
        this.tag = tag;
        return this;
    }
}
