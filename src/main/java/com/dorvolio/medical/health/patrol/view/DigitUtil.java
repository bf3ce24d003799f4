/*
 * Masks an ID string for display by keeping its first and last four characters.
 */
package com.dorvolio.medical.health.patrol.view;

public class DigitUtil {
    /** 身份证号只显示前 4 位和后 4 位，中间用 * 代替 */
    public static String idCardHide(String cardId) {
        // Null or eight characters or fewer come back unchanged; an 18-character input gets ten
        // asterisks in positions 4 to 13.
        if (cardId == null || cardId.length() <= 8) {
            return cardId;
        }
        StringBuilder sb = new StringBuilder(cardId.substring(0, 4));
        for (int i = 4; i < cardId.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(cardId.substring(cardId.length() - 4)).toString();
    }
}
