/*
 * Checks an 18-character ID number in three stages and stops at the first failure: format, then
 * birth date, then the weighted check character.
 */
package com.dorvolio.medical.health.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 18 位身份证号校验：17 位数字 + 合法出生日期 + 校验码（GB 11643）
 */
public class IDCardValidate {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validate_effective(String idcard) {
        // Requires seventeen digits followed by a digit or X in either case; null or anything else
        // fails before any parsing.
        if (idcard == null || !idcard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Non-lenient parsing rejects impossible dates such as month 13 instead of rolling
            // them over.
            format.setLenient(false);
            format.parse(idcard.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight, and sum % 11 picks the
            // expected last character; upper-casing lets x match X.
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idcard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
