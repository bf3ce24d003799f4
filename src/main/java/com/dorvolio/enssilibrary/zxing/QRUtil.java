/*
 * Holds a card-page URL prefix and the account-id query fragment it ends with.
 */
package com.dorvolio.enssilibrary.zxing;

public class QRUtil {
    public static final String MYCARD_URI = "http://203.0.113.10:3002/mspace/accountCard.jsp?PID=";
    public static final String MYCARD_ACCOUNTID = "?PID=";
}
