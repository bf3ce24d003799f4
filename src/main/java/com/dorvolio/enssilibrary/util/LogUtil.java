/*
 * Forwards error logs to LoggerUtil.e, keeping the tag and message unchanged.
 */
package com.dorvolio.enssilibrary.util;

import com.dorvolio.enssilibrary.log.LoggerUtil;

public class LogUtil {

    public static void e(String tag, String msg) {
        LoggerUtil.e(tag, msg);
    }
}
