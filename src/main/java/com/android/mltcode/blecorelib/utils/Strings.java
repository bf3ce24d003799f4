/*
 * Static helpers: a null-or-empty string check and a splitter that turns one byte into eight 0/1
 * values.
 */
package com.android.mltcode.blecorelib.utils;

/**
 * 字符串与位操作
 */
public final class Strings {
    private Strings() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 把一个字节拆成 8 位，下标 0 为最低位
     */
    public static byte[] byteToBits(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Example: 0x05 gives 1,0,1,0,0,0,0,0; the mask drops the sign-extended bits of
            // negative bytes.
            bits[i] = (byte) ((b >> i) & 0x1);
        }
        return bits;
    }
}
