package com.dorvolio.enssilibrary.util;

/**
 * Returns the lowercase hex MD5 of str through the shared digest helper.
 */
public class Utils {

    public static String md5(String str) {
        return MD5FileUtil.digest("MD5", str);
    }
}
