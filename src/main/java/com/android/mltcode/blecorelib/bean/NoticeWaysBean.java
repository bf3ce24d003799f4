/*
 * Holds how message reminders are delivered, a vibration switch and a light switch, as public
 * fields printed by toString.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * 消息提醒方式
 */
public class NoticeWaysBean {
    public SwithMode vibrateEnable;//震动
    public SwithMode lightEnable;//灯开关

    @Override
    public String toString() {
        return "NoticeWaysBean{" +
                "vibrateEnable=" + vibrateEnable +
                ", lightEnable=" + lightEnable +
                '}';
    }
}
