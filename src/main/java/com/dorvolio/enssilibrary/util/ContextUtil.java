package com.dorvolio.enssilibrary.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * <pre>
 *     desc  : context综合工具类
 * </pre>
 */
public class ContextUtil {

    @SuppressLint("StaticFieldLeak")
    private static Application application;
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * Throws so the class cannot be created, even through reflection.
     */
    private ContextUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Init utils.必需第一步首先初始化
     *
     * @param app application
     */
    public static void init(Application app) {
        application = app;
        // Keeps the application context for later getContext calls.
        context = app.getApplicationContext();
    }

    /**
     * Return the context of Application object.
     *
     * @return the context of Application object
     */
    public static Context getContext() {
        if (context != null) return context;
        // Calling before init throws instead of returning null.
        throw new NullPointerException("u should init first");
    }

    /**
     * Return the application of Application object.
     *
     * @return the application of Application object
     */
    public static Application getApp() {
        if (application != null) return application;
        throw new NullPointerException("u should init first");
    }

    /**
     * 获得当前应用的包名，未初始化时返回空字符串
     */
    public static final String getPackageName() {
        // Unlike getContext, this returns an empty string before init instead of throwing.
        if (ContextUtil.context == null) return "";
        return ContextUtil.context.getPackageName();
    }
}
