/*
 * Holds the heart-rate alarm switch and its bpm value as public, unchecked fields.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * 心率报警
 */
public class HeartAlarmBean {
    public SwithMode mode;
    public int bpm;

    @Override
    public String toString() {
        return "HeartAlarmBean{" +
                "mode=" + mode +
                ", bpm=" + bpm +
                '}';
    }
}
