/*
 * Holds the two screen-wake gesture switches, wrist turn and hand raise, as public fields;
 * toString prints the hand-raise switch first.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.SwithMode;

/**
 * 手势
 */
public class GestureBean {
    public SwithMode wristEnable;   //翻腕亮屏开关
    public SwithMode handUpEnable;  //抬腕亮屏开关

    @Override
    public String toString() {
        return "GestureBean{" +
                "handUpEnable=" + handUpEnable +
                ", wristEnable=" + wristEnable +
                '}';
    }
}
