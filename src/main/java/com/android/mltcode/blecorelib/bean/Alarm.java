/*
 * Serializable holder for one alarm's settings: id, repeat days, hour, minute, on/off switch,
 * vibration time and content text, with plain getters and setters that store values unchecked.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

import java.io.Serializable;

public class Alarm implements Serializable {
    private int type;// 闹钟ID
    /**
     * Stored by reference: setRepeat keeps the caller's array and getRepeat hands back that same
     * array, so later changes to it show up here.
     */
    private byte[] repeat;// 重复
    private int hour;// 时
    private int munite;// 分
    private SwithMode opened;// 开关
    /**
     * A byte, so only values from -128 to 127 fit; setVibrationTime does no range check.
     */
    private byte vibrationTime;// 震动时间
    private String content;

    public String getContent() {
        return content;
    }

    public int getHour() {
        return hour;
    }

    public int getMunite() {
        return munite;
    }

    public SwithMode getOpened() {
        return opened;
    }

    public byte[] getRepeat() {
        return repeat;
    }

    public int getType() {
        return type;
    }

    public byte getVibrationTime() {
        return vibrationTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMunite(int munite) {
        this.munite = munite;
    }

    public void setOpened(SwithMode opened) {
        this.opened = opened;
    }

    public void setRepeat(byte[] repeat) {
        this.repeat = repeat;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVibrationTime(byte vibrationTime) {
        this.vibrationTime = vibrationTime;
    }

    @Override
    public String toString() {
        return "Alarm{" + "type=" + type + ", repeat=" + repeat + ", hour=" + hour + ", munite=" + munite + ", opened=" + opened + ", vibrationTime=" + vibrationTime
                + ", content=" + content + '}';
    }
}
