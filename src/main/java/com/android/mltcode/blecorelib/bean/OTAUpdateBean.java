/*
 * Holds an update's state and its float progress as public, unchecked fields for toString to
 * print.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.OtaMode;

public class OTAUpdateBean {
    public OtaMode mode;//升级状态
    public float progress;// 升级进度

    @Override
    public String toString() {
        return "OTAUpdateBean{" +
                "mode=" + mode +
                ", progress=" + progress +
                '}';
    }
}
