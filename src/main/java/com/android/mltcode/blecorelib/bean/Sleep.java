/*
 * Serializable record of one sleep segment with its state. It holds two independent pairs of
 * bounds: minute-of-day timestamps that getModeTime and SleepBean use for durations, and long
 * start and end times that SleepBean uses for the night's span.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SleepMode;

import java.io.Serializable;

public class Sleep implements Serializable {
    private SleepMode mode; // 睡眠状态 浅睡/深睡/清醒
    private int startTimestamps; // 时间戳
    private int endTimestamps; // 时间戳
    private long startTime;
    private long endTime;
    private String date;


    /**
     * Protected getters like this one are still reachable from SleepBean, since protected includes
     * same-package access.
     */
    protected String getDate() {
        return date;
    }

    public long getEndTime() {
        return endTime;
    }

    protected int getEndTimestamps() {
        return endTimestamps;
    }

    public SleepMode getMode() {
        return mode;
    }

    /**
     * Duration from the minute timestamps, wrapping past midnight: start 1380, end 60 gives 1440 -
     * 1380 + 60 = 120, so "02:00"; equal values give "00:00".
     */
    public String getModeTime() {
        int minutes;
        if (startTimestamps > endTimestamps) {
            // 跨越午夜
            minutes = 24 * 60 - startTimestamps + 0 + endTimestamps;
        } else {
            minutes = endTimestamps - startTimestamps;
        }
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    public long getStartTime() {
        return startTime;
    }

    protected int getStartTimestamps() {
        return startTimestamps;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimestamps(int endTimestamps) {
        this.endTimestamps = endTimestamps;
    }

    public void setMode(SleepMode mode) {
        this.mode = mode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimestamps(int startTimestamps) {
        this.startTimestamps = startTimestamps;
    }

    /**
     * Prints only mode and the two minute timestamps; date and the long times are left out.
     */
    @Override
    public String toString() {
        return "Sleep{" +
                "mode=" + mode +
                ", startTimestamps=" + startTimestamps +
                ", endTimestamps=" + endTimestamps +
                '}';
    }
}
