/*
 * Two scan states: a scan in progress, or the scan completed.
 */
package com.android.mltcode.blecorelib.mode;

/**
 * 扫描状态
 */
public enum ScannerStatus {
    SCANNING,
    SCANS_COMPLETION
}
