/*
 * Opens a URL from a Context, either in any app that handles a plain VIEW intent or in an in-app
 * page reached through a custom action with a fixed data URI and the URL passed in extras. Both
 * paths log an error and return when the context is null or the URL is blank or "null". Any
 * exception from startActivity, such as no matching activity, ends in an empty catch, so callers
 * get no signal that nothing opened.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorvolio.enssilibrary.log.LoggerUtil;

import java.util.regex.Pattern;

/**
 * Url跳转异常捕获
 */
public class UrlUtil {
    private static final String TAG = UrlUtil.class.getSimpleName();

    /**
     * 外部浏览器观看页面
     *
     * @param context
     * @param url
     */
    public static void seeOuterUrl(Context context, String url) {
        if (context == null) {
            LoggerUtil.e(TAG, "seeUrl context is null !!!");
            return;
        }
        if (StrUtil.isEmpty(url)) {
            LoggerUtil.e(TAG, "seeUrl url is null !!!");
            return;
        }
        LoggerUtil.e(TAG, "seeUrl url is  " + url);
        try {
            Intent temp = new Intent("android.intent.action.VIEW");
            //用系统浏览器打开
            temp.setData(Uri.parse(url));
            context.startActivity(temp);
        } catch (Exception e) {
        }
    }

    /**
     * 网页观看
     *
     * @param context
     * @param url
     * @param showHeader
     */
    public static void seeUrl(Context context, String url, boolean showHeader) {
        if (context == null) {
            LoggerUtil.e(TAG, "seeUrl context is null !!!");
        } else if (StrUtil.isEmpty(url)) {
            LoggerUtil.e(TAG, "seeUrl url is null !!!");
        } else {
            LoggerUtil.e(TAG, "seeUrl url is  " + url);
            try {
                Intent intent = new Intent("com.dorvolio.medical.health.action.view");
                Uri uri = Uri.parse("lianxi_ismpbc://common/help_url");
                // The URL and the header flag travel as the "url" and "showHeader" extras, while
                // intent resolution uses the action together with the fixed data URI.
                intent.putExtra("url", url);
                intent.putExtra("showHeader", showHeader);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    public static void seeUrl(Context context, String url) {
        // Defaults to showing no header.
        seeUrl(context, url, false);
    }


    /**
     * 判断字符串是否是url格式
     *
     * @param url
     * @return boolean true url
     */
    public static boolean isWebUrl(String url) {
        String pattern = "[a-zA-z]+://[^\\s]*";
        return Pattern.compile(pattern).matcher(url).matches();
    }

}
