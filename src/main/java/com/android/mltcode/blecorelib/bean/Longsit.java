/*
 * Serializable settings for the long-sitting reminder: on/off switch, a start and end time of day,
 * repeat days and the sitting duration in minutes, all stored unchecked.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

import java.io.Serializable;

public class Longsit implements Serializable { private SwithMode mode; // 长坐设置状态 0 开,
    // 1 关
    private byte startHour; // 开始小时 范围0--23
    private byte startMin; // 开始分钟 范围0-59
    private byte endHour; // 结束小时 范围0--23
    private byte endMin; // 结束分钟 范围0-59
    /**
     * Kept by reference: setRepeat stores the caller's array and getRepeat returns that same
     * array.
     */
    private byte[] repeat; // 重复
    private int duration; // 长坐持续时间 单位分钟

    public int getDuration() {
        return duration;
    }

    public byte getEndHour() {
        return endHour;
    }

    public byte getEndMin() {
        return endMin;
    }

    public SwithMode getMode() {
        return mode;
    }

    public byte[] getRepeat() {
        return repeat;
    }

    public byte getStartHour() {
        return startHour;
    }

    public byte getStartMin() {
        return startMin;
    }

    /**
     * Any int is accepted; no lower or upper bound is enforced here.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndHour(byte endHour) {
        this.endHour = endHour;
    }

    public void setEndMin(byte endMin) {
        this.endMin = endMin;
    }

    public void setMode(SwithMode mode) {
        this.mode = mode;
    }

    public void setRepeat(byte[] repeat) {
        this.repeat = repeat;
    }

    /**
     * Setters take any byte; nothing checks the hour 0–23 or minute 0–59 ranges, nor that the end
     * comes after the start.
     */
    public void setStartHour(byte startHour) {
        this.startHour = startHour;
    }

    public void setStartMin(byte startMin) {
        this.startMin = startMin;
    }

    @Override
    public String toString() {
        return "Longsit{" +
                "mode=" + mode +
                ", startHour=" + startHour +
                ", startMin=" + startMin +
                ", endHour=" + endHour +
                ", endMin=" + endMin +
                ", repeat=" + repeat +
                ", duration=" + duration +
                '}';
    }
}
