/*
 * Bundles a log tag and its text with a timestamp fixed at construction.
 */
package com.dorvolio.medical.health.model;

/**
 * 提交到 app_log/add 的一条日志
 */
public class LogEntity {

    private String tag;
    private String content;
    private long time;

    public LogEntity(String tag, String content) {
        this.tag = tag;
        this.content = content;
        // Seconds since the epoch: the milliseconds value divided by 1000, with the remainder
        // dropped.
        this.time = System.currentTimeMillis() / 1000;
    }
}
