/*
 * Converts a byte array to uppercase hex text, two digits per byte; a null array gives an empty
 * string.
 */
package cn.selnorex.ota.util;

public class OtaUtil {

    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF makes negative bytes print as two digits; for example, -1 becomes
            // FF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
