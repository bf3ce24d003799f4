/*
 * Holds the server's current time as a raw String with a response code, getters only.
 */
package com.mitevan.quizbank.common.measure.netdata;

/**
 * 服务器当前日期
 */
public class ServerCurrentTimeResp {
    private int response_code;
    /**
     * Kept as text; nothing here parses or validates its format.
     */
    private String current_time;

    public int getResponse_code() {
        return response_code;
    }

    public String getCurrent_time() {
        return current_time;
    }
}
