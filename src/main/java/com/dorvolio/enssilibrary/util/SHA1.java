package com.dorvolio.enssilibrary.util;

/**
 * Returns the lowercase hex SHA-1 of str through the shared digest helper.
 */
public class SHA1 {

    public static String encode(String str) {
        return MD5FileUtil.digest("SHA-1", str);
    }
}
