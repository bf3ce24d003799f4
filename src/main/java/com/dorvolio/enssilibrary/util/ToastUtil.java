/*
 * Shows toasts through one static Toast, built on the first call with the application instance as
 * context; every later call reuses that object, sets its text and duration again and calls show(),
 * while blank text and "null" are ignored.
 */
package com.dorvolio.enssilibrary.util;

import android.widget.Toast;

import com.dorvolio.enssilibrary.widget.application.LXApplication;

/**
 * Toast便捷类
 */
public class ToastUtil {

    private static Toast toast;

    /**
     * 显示提示
     *
     * @param content 文本内容
     */
    public static void show(String content) {
        show(content, Toast.LENGTH_SHORT);
    }


    /**
     * 显示提示
     *
     * @param content  文本
     * @param duration 显示时间
     */
    public static void show(String content, int duration) {
        if (StrUtil.isNotEmpty(content)) {
            if (toast == null) {
                toast = Toast.makeText(LXApplication.getInstance(), content, duration);
            }
            toast.setText(content);
            toast.setDuration(duration);
            toast.show();

        }
    }

}
