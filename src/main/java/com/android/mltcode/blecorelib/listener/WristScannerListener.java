/*
 * Scanner results: each device found, failure messages, and changes in scanner status.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.mode.ScannerStatus;
import com.android.mltcode.blecorelib.scanner.ExtendedBluetoothDevice;

public interface WristScannerListener {
	void onScanSuccess(ExtendedBluetoothDevice scanResultRecord);

	void onScanFailure(String errorMessage);

	void onScannerStatus(ScannerStatus status);

	
}
