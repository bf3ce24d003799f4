/*
 * Runs Bluetooth LE scans through one shared Scanner, choosing the framework scan API by Android
 * release at construction. startScan2 records the caller's filter and listener, checks the adapter
 * and starts the scan. Every result then flows through handleScanResult, which wraps it with the
 * BleDevice controller, drops it if the filter rejects it, and passes it to the listener.
 * stopScan2 reports completion and stops the same callback object, so the callback made in the
 * constructor serves both calls.
 */
package com.android.mltcode.blecorelib.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import com.android.mltcode.blecorelib.listener.WristScannerListener;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.mode.ScannerStatus;
import com.android.mltcode.blecorelib.utils.DebugLogger;

public class Scanner {


    /**
     * Built lazily on the first getInstance call and reused afterwards.
     */
    private static Scanner instance;

    public static Scanner getInstance() {
        if (instance == null) {
            instance = new Scanner();
        }
        return instance;
    }

    WristScannerListener listener;

    private final String tag = "BLEScanner";
    /**
     * Called from either scan callback; the record is a ScanRecord or a byte array depending on
     * which one fired.
     */
    private void handleScanResult(final BluetoothDevice device, final Object record, final int rssi) {
        if (device == null) {
            return;
        }


        // Each result gets a fresh wrapper with isBonded false and the shared BleDevice
        // controller, so connect on it goes through that controller.
        final ExtendedBluetoothDevice finaldevice = new ExtendedBluetoothDevice(device, rssi, BleDevice.getBleDevice(), record, false);

        // A null filter accepts everything; a rejected device reaches neither the listener nor the
        // log below.
        if (deviceFilter != null) {
            if (!deviceFilter.accept(finaldevice)) {
                return;
            }


        }

        if (listener != null){
            listener.onScanSuccess(finaldevice);
        }

        DebugLogger.d("addBondedDevice", "name=" + device.getName() + " address=" + device.getAddress());
    }

    private BluetoothDeviceFilter deviceFilter;
    /**
     * Typed as Object so it can hold either callback class. The constructor's release test decides
     * which, and the start and stop methods cast it back.
     */
    Object scanCallback;

    private Scanner() {
        // On API 21 and later the ScanCallback path is used and results arrive with a parsed
        // ScanRecord; older releases get raw record bytes.
        if (useLollipopScanner()) {
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    DebugLogger.d(tag, "onScanResult   callbackType=" + callbackType + "  address=" + result.getDevice().getAddress() + "  name=" + result.getDevice().getName());

                    final BluetoothDevice device = result.getDevice();
                    final int rssi = result.getRssi();

                    DebugLogger.d(tag, "onScanResult " + "rssi=" + rssi);

                    final ScanRecord scanRecord = result.getScanRecord();
                    DebugLogger.d(tag, "Record advertise flags: 0x" + Integer.toHexString(scanRecord.getAdvertiseFlags()));
                    DebugLogger.d(tag, "Record Tx power level: " + scanRecord.getTxPowerLevel());
                    DebugLogger.d(tag, "Record device name: " + scanRecord.getDeviceName());
                    DebugLogger.d(tag, "Record service UUIDs: " + scanRecord.getServiceUuids());
                    DebugLogger.d(tag, "Record service data: " + scanRecord.getServiceData());

                    handleScanResult(device, scanRecord, rssi);

                }
            };
        } else {
            scanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    DebugLogger.d(tag, "onLeScan   rssi=" + rssi + "  address=" + device.getAddress() + "  name=" + device.getName());
                    handleScanResult(device, scanRecord, rssi);
                }
            };
        }
    }


    private boolean useLollipopScanner() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    public int startScan2(final BluetoothDeviceFilter filter, WristScannerListener listener) {
        // Listener and filter are stored before any check, so they replace the previous ones even
        // when this call fails.
        this.listener = listener;
        deviceFilter = filter;
        final BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null) {
            DebugLogger.e(tag, "BluetoothAdapter is null");
            if (listener != null){
                listener.onScanFailure("BluetoothAdapter is null");
            }

            // Return codes: 0 started, 1 no adapter, 5 adapter off or no LE scanner, 2 no
            // callback, 3 or 4 a callback of the wrong type for the API path.
            return 1;
        }else if (!adapter.isEnabled()){
            if (listener != null){
                listener.onScanFailure("BluetoothAdapter unEnabled");
            }
            return 5;
        }

        if (scanCallback == null) {
            DebugLogger.e(tag, "ble callback is null");
            if (listener != null){
                listener.onScanFailure("ble callback is null");
            }

            return 2;
        }

        if (useLollipopScanner()) {
            if (!(scanCallback instanceof ScanCallback)) {
                DebugLogger.e(tag, "ble callback is not instanceof ScanCallback");
                if (listener != null){
                    listener.onScanFailure("ble callback is not instanceof ScanCallback");
                }

                return 3;
            }
            // This case returns 5 without calling onScanFailure, so the listener hears nothing.
            if (adapter.getBluetoothLeScanner() == null) {
                DebugLogger.e(tag, "BluetoothLeScanner is null");
                return 5;
            }
            // No filter list is passed, so every advertiser is reported and narrowing is left to
            // deviceFilter. Low-latency mode scans most often.
            adapter.getBluetoothLeScanner().startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), (ScanCallback) scanCallback);
        } else {
            if (!(scanCallback instanceof BluetoothAdapter.LeScanCallback)) {
                DebugLogger.e(tag, "ble callback is not instanceof BluetoothAdapter.LeScanCallback");
                if (listener != null){
                    listener.onScanFailure("ble callback is not instanceof BluetoothAdapter.LeScanCallback");
                }

                return 4;
            }
            adapter.startLeScan((BluetoothAdapter.LeScanCallback) scanCallback);
        }

        if (listener != null){
            // Reached only after the platform scan call has returned.
            listener.onScannerStatus(ScannerStatus.SCANNING);
        }

        return 0;

    }

    public BluetoothAdapter getBluetoothAdapter(){
        return BluetoothAdapter.getDefaultAdapter();
    }

    public int stopScan2() {
        // Completion is reported before any check, so the listener hears it even when no scan was
        // running or the stop fails.
        if (listener!=null){
            listener.onScannerStatus(ScannerStatus.SCANS_COMPLETION);
        }

        final BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null) {
            DebugLogger.e(tag, "BluetoothAdapter is null");

            return 1;
        }

        if (scanCallback == null) {
            DebugLogger.e(tag, "ble callback is null");

            return 2;
        }

        // Whatever the stop call throws, the method still returns 0, the same code as a clean
        // stop.
        try {
            if (useLollipopScanner()) {
                if (!(scanCallback instanceof ScanCallback)) {
                    DebugLogger.e(tag, "ble callback is not instanceof ScanCallback");

                    return 3;
                }
                adapter.getBluetoothLeScanner().stopScan((ScanCallback) scanCallback);
            } else {
                if (!(scanCallback instanceof BluetoothAdapter.LeScanCallback)) {
                    DebugLogger.e(tag, "ble callback is not instanceof BluetoothAdapter.LeScanCallback");

                    return 4;
                }
                adapter.stopLeScan((BluetoothAdapter.LeScanCallback) scanCallback);
            }
        } catch (final Exception e) {
            // failures while stopping the scan are ignored
        }

        return 0;


    }

}
