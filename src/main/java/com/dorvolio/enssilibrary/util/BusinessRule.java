/*
 * Produces a request signature: SHA-1 over the MD5 of (MD5 of page plus tempUUID), with a fixed
 * salt string appended before hashing.
 */
package com.dorvolio.enssilibrary.util;

public class BusinessRule {
    /**
     * @Decription: 安全签名
     */
    public static String sign(String tempUUID, String page) {
        // If either argument is null, the method returns null instead of a signature.
        if (tempUUID != null && page != null) {
            String sign = SHA1.encode(Utils.md5(Utils.md5(page) + tempUUID) + "SIGN_SALT_PLACEHOLDER");
            return sign;
        } else {
            return null;
        }
    }

}
