/*
 * Builds in-app navigation URI strings as AUTHORITY + host + "/" + action, optionally followed by
 * "/" + appType, and logs each result at verbose level under the tag "app".
 */
package com.dorvolio.enssilibrary.config;

import android.util.Log;

import com.dorvolio.enssilibrary.util.StrUtil;

public class UriConfig {
    /**
     * app跳转的配置
     */

    public static final String AUTHORITY = "dorvolio_health://";
    public static final String FILE_PATH = "file://";
    public static final String SEPRATOR = "/";
    public static final String ACTION_VIEW = "com.dorvolio.medical.health.action.view";

    /** 用于区分页面，主页与详情*/
    public static final String ACTION_MAIN = "main";
    public static final String ACTION_DETAIL = "detail";

    public static String getAction(String host,String action) {
        Log.v("app","uri getAction = "+AUTHORITY+host+SEPRATOR+action);
        return AUTHORITY+host+SEPRATOR+action;
    }

    public static String getAction(String host,String action,String appType) {
        if (StrUtil.isEmpty(appType)) {
            return getAction(host,action);
        } else {
            Log.v("app","uri getAction = "+AUTHORITY+host+SEPRATOR+action+SEPRATOR+appType);
            return AUTHORITY+host+SEPRATOR+action+SEPRATOR+appType;
        }

    }

}
