/*
 * Parses birthday and gender once in the constructor, and the getters only return the stored
 * fields. Invalid input leaves both fields null.
 */
package com.dorvolio.medical.health.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 从 18 位身份证号取出生日期和性别（第 17 位奇数为男）
 */
public class IdcardInfoExtractor {
    private Date birthday;
    private String gender;

    public IdcardInfoExtractor(String idcard) {
        // Only the length is checked, not the digits; null or a wrong length leaves both fields
        // null.
        if (idcard == null || idcard.length() != 18) {
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            format.setLenient(false);
            // Indexes 6 to 13 hold the birth date; an unparsable date leaves birthday null, but
            // gender is still set.
            birthday = format.parse(idcard.substring(6, 14));
        } catch (ParseException e) {
            birthday = null;
        }
        gender = (idcard.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }
}
