/*
 * Robolectric tests of BluetoothWristManager's scanner. With the shadow adapter enabled, a built
 * ScanResult is passed to every scan callback the shadow LE scanner holds, and the listener must
 * receive that device's address. With the adapter disabled, startWristScanner must report the
 * failure message. Successes and failures go into the same list, so each assertion also proves
 * nothing else was reported.
 */
package com.android.mltcode.blecorelib.scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.android.mltcode.blecorelib.listener.WristScannerListener;
import com.android.mltcode.blecorelib.manager.BluetoothWristManager;
import com.android.mltcode.blecorelib.mode.ScannerStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Scanning: a wristband's advertisement reaches the caller's listener; a switched-off adapter is reported. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    /**
     * Addresses and failure messages share this list, so one toString comparison checks both what
     * arrived and that nothing else did.
     */
    private final List<String> found = new ArrayList<>();
    private final WristScannerListener listener = new WristScannerListener() {
        @Override
        public void onScanSuccess(ExtendedBluetoothDevice device) {
            found.add(device.device.getAddress());
        }

        @Override
        public void onScanFailure(String errorMessage) {
            found.add(errorMessage);
        }

        @Override
        public void onScannerStatus(ScannerStatus status) {
        }
    };

    @Test
    public void reportsTheAdvertisingWristband() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Must be enabled before starting, or the scanner takes the switched-off path tested
        // below.
        shadowOf(adapter).setEnabled(true);
        BluetoothWristManager.getInstance().startWristScanner(listener);

        // One advertising data structure: the length byte 3 covers the type byte and the two name
        // characters after it.
        byte[] advert = {3, ScanRecord.DATA_TYPE_LOCAL_NAME_COMPLETE, 'D', '3'};
        // RSSI -60 and timestamp 0 play no part in the checks; only the address is compared.
        ScanResult result = new ScanResult(adapter.getRemoteDevice("C0:11:22:33:44:55"),
                ScanRecord.parseFromBytes(advert), -60, 0L);
        // The scanner registered its callback with the shadow LE scanner; invoking every
        // registered callback plays the part of the radio delivering one advertisement.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        // Exactly one entry: the advertisement reached the listener once, as this device's
        // address.
        assertEquals("[C0:11:22:33:44:55]", found.toString());
    }

    @Test
    public void reportsASwitchedOffAdapter() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BluetoothWristManager.getInstance().startWristScanner(listener);
        // Nothing idles or waits before this check, so the failure must be reported during
        // startWristScanner itself.
        assertEquals("[BluetoothAdapter unEnabled]", found.toString());
    }
}
