/*
 * Video player that adds nothing to JzvdStd; its two constructors allow creating it in code or
 * inflating it from a layout.
 */
package com.dorvolio.medical.health.customui.player;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频播放器（JzvdStd 的标准界面）
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
