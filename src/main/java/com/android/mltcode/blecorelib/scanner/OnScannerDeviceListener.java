/*
 * Declares no methods, so implementing it requires nothing of a class.
 */
package com.android.mltcode.blecorelib.scanner;

public interface OnScannerDeviceListener{
}
