package cn.selnorex.bluetooth.util;

import java.nio.charset.StandardCharsets;

/**
 * Numbers go to the watch little endian (low byte first), strings as UTF-8.
 */
public class ByteUtils {

    public static byte[] intToBytes(int value) {
        return intToBytes(value, 4);
    }

    public static byte[] intToBytes(int value, int length) {
        return longToBytes(value, length);
    }

    /**
     * Keeps only the low length bytes: 0x1234 with length 2 gives 0x34 0x12.
     */
    public static byte[] longToBytes(long value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    public static byte[] stringToBytes(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    /** the byte length of s, at most maxLength */
    public static int getCappedByteLength(String s, int maxLength) {
        if (s == null) {
            return 0;
        }
        return Math.min(s.getBytes(StandardCharsets.UTF_8).length, maxLength);
    }

    /** the watch's language number for a language ("en", "zh_CN", "English", "Chinese" ...) */
    public static int getLanguageCode(String language) {
        if (language == null) {
            return 0;
        }
        String l = language.toLowerCase();
        if (l.startsWith("zh") || l.startsWith("chinese")) {
            return 1;
        }
        return 0;
    }
}
