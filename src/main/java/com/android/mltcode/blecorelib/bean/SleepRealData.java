/*
 * One real-time sleep sample: a minute-of-day timestamp, a state code and a date, with the
 * constructor also computing the sample's epoch milliseconds.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 实时睡眠 包括了历史睡眠详细信息，请分段处理
 */
public class SleepRealData {
    /**
     * 时间戳（单位：分钟）
     */
    private int timestamps;
    /**
     * 睡眠状态 1 浅睡  2 深睡  0 清醒
     */
    private int state;

    private String date;

    /**
     * 时间日期
     */
    private long timeMillis;

    public SleepRealData(String date, int timestamps, int state) {
        this.date = date;
        this.timestamps = timestamps;
        this.state = state;
        // Runs after date is assigned because getTimeMillis replaces date with the
        // DateUtils.getDateYMD result, so getDate returns that value rather than the argument.
        this.timeMillis = getTimeMillis(date, timestamps);
    }

    private long getTimeMillis(String date, int time) {
        this.date = DateUtils.getDateYMD(date, time);
        try {
            // Builds the date plus HH:mm, so time 605 appends " 10:05", and parses it in the
            // default time zone; a parse failure yields 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .parse(String.format("%s %02d:%02d", this.date, time / 60, time % 60))
                    .getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public String getDate() {
        return date;
    }

    public int getState() {
        return state;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public int getTimestamps() {
        return timestamps;
    }
}
