/*
 * Request codes for camera permission and QR scanning, and the intent extra key the scan result is
 * returned under.
 */
package com.dorvolio.enssilibrary.zxing.util;

public class Constant {

    public static final int REQ_PERM_CAMERA = 11003;
    /** 扫描二维码 */
    public static final int REQ_QR_CODE = 11002;

    /** 扫描二维码返回的内容Key就是这个 */
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
}
