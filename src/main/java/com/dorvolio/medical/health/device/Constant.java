/*
 * Holds shared request codes and string keys; the three int codes have distinct values, so code
 * that compares a returned code against them can tell the requests apart.
 */
package com.dorvolio.medical.health.device;

public class Constant {
    public static final int REQ_QR_CODE = 11002;
    public static final int REQ_PERM_CAMERA = 11003;
    public static final int REQ_PERM_EXTERNAL_STORAGE = 11004;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    public static final String MULTI_CHAT_ADDRESS_SPLIT = "@conference.";
}
