/*
 * Codes are set explicitly, so reordering the constants leaves each language's sent value
 * unchanged.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 手表语言，code 即协议字节（0x29）
 */
public enum LanguageMode {
    CHINESE(0),
    ENGLISH(1);

    private final int code;

    LanguageMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
