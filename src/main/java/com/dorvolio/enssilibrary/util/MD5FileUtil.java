/*
 * Hashes a string's UTF-8 bytes with a named MessageDigest algorithm and returns lowercase hex.
 * SHA1 and Utils reuse the package-private digest helper.
 */
package com.dorvolio.enssilibrary.util;

import java.security.MessageDigest;

public class MD5FileUtil {

    /**
     * 字符串的 MD5 (32位小写十六进制)
     */
    public static String md5Encrypt(String str) {
        return digest("MD5", str);
    }

    static String digest(String algorithm, String str) {
        try {
            // A null input is hashed as an empty string instead of failing.
            byte[] bytes = MessageDigest.getInstance(algorithm).digest((str == null ? "" : str).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The & 0xff turns a negative byte into 0–255, so byte -1 prints as "ff" and every
                // byte yields exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // An unknown algorithm or encoding is rethrown unchecked, so callers need no
            // try/catch.
            throw new RuntimeException(e);
        }
    }
}
