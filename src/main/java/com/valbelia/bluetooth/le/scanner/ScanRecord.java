package com.valbelia.bluetooth.le.scanner;

import java.nio.charset.Charset;

/**
 * Advertisement data of a scanned device: the raw bytes and the local name found in them.
 */
public class ScanRecord {
    private static final int TYPE_SHORT_NAME = 0x08;
    private static final int TYPE_COMPLETE_NAME = 0x09;

    private final byte[] bytes;
    private final String deviceName;

    private ScanRecord(byte[] bytes, String deviceName) {
        this.bytes = bytes;
        this.deviceName = deviceName;
    }

    /** Reads the advertisement's [length][type][data] structures. */
    public static ScanRecord parseFromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        String name = null;
        int i = 0;
        while (i < bytes.length) {
            int length = bytes[i] & 0xff;
            if (length == 0 || i + length >= bytes.length) {
                break;
            }
            int type = bytes[i + 1] & 0xff;
            if (type == TYPE_COMPLETE_NAME || (type == TYPE_SHORT_NAME && name == null)) {
                name = new String(bytes, i + 2, length - 1, Charset.forName("UTF-8"));
            }
            i += length + 1;
        }
        return new ScanRecord(bytes, name);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
