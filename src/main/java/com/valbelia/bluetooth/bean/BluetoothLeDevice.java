/*
 * Wraps an Android BluetoothDevice with the name, signal strength, scan record, scan result and
 * device type that were supplied when it was built. Every constructor funnels into the
 * six-argument one. The static helpers choose the name: a name advertised in the scan record wins,
 * otherwise the device's own name is used. RSSI falls back to -127 when no scan data is given.
 * Name, RSSI, record and result can be replaced later, while device and type stay fixed.
 */
package com.valbelia.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

import com.valbelia.bluetooth.le.scanner.ScanRecord;
import com.valbelia.bluetooth.le.scanner.ScanResult;

import java.util.Locale;

/**
 * Represents a remote Bluetooth LE device.
 */

public class BluetoothLeDevice {
    /**
     * RSSI given to instances built without scan data; setRssi can overwrite it later.
     */
    private static final int NO_RSSI = -127;
    public static final String dfuTarget = "DfuTarg";
    private final BluetoothDevice device;
    private String name;
    private int rssi;
    private ScanRecord scanRecord;
    private ScanResult scanResult;

    private final int deviceType;

    public BluetoothLeDevice(BluetoothDevice device,int deviceType) {
        // No scan data here, so the name comes straight from the device, which therefore must not
        // be null.
        this(device, device.getName(), NO_RSSI, null, null,deviceType);
    }

    public BluetoothLeDevice(ScanResult scanResult,int deviceType) {
        // scanResult must not be null, because nameFromResult reads its device and record before
        // any check.
        this(scanResult, nameFromResult(scanResult),deviceType);
    }

    public BluetoothLeDevice(BluetoothDevice device, String name,int deviceType) {
        this(device, name, NO_RSSI, null, null,deviceType);
    }

    public BluetoothLeDevice(ScanResult scanResult, String name,int deviceType) {
        this(scanResult.getDevice(), name, scanResult.getRssi(), scanResult.getScanRecord(), scanResult,deviceType);
    }

    public BluetoothLeDevice(BluetoothDevice device, ScanResult scanResult,int deviceType) {
        // Unlike the constructor above, a null scanResult is accepted: the name falls back to
        // device.getName() and RSSI to NO_RSSI.
        this(device, resolveName(device, scanResult),
                scanResult == null ? NO_RSSI : scanResult.getRssi(),
                scanResult == null ? null : scanResult.getScanRecord(), scanResult,deviceType);
    }

    public BluetoothLeDevice(BluetoothDevice device, int rssi, ScanRecord scanRecord,int deviceType) {
        // The name comes from the record when it advertises one; scanResult stays null even though
        // a record is stored.
        this(device, resolveNameFromRecord(device, scanRecord), rssi, scanRecord, null,deviceType);
    }

    public BluetoothLeDevice(BluetoothDevice device, String name, int rssi, ScanRecord scanRecord,int deviceType) {
        this(device, name, rssi, scanRecord, null,deviceType);
    }

    public BluetoothLeDevice(BluetoothDevice device, String name, ScanResult scanResult,int deviceType) {
        this(device, name, scanResult == null ? NO_RSSI : scanResult.getRssi(),
                scanResult == null ? null : scanResult.getScanRecord(), scanResult,deviceType);
    }

    public BluetoothLeDevice(BluetoothDevice device, String name, int rssi, ScanRecord scanRecord, ScanResult scanResult,int deviceType) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.scanResult = scanResult;
        this.deviceType = deviceType;
    }

    private static String nameFromResult(ScanResult scanResult) {
        return resolveNameFromRecord(scanResult.getDevice(), scanResult.getScanRecord());
    }

    private static String resolveName(BluetoothDevice device, ScanResult scanResult) {
        String advertisedName = scanResult != null ? nameFromResult(scanResult) : null;
        // When getDeviceName() returns null, or there is no result at all, the device's own name
        // is used instead.
        return advertisedName == null ? device.getName() : advertisedName;
    }

    private static String resolveNameFromRecord(BluetoothDevice device, ScanRecord scanRecord) {
        String advertisedName = scanRecord != null ? scanRecord.getDeviceName() : null;
        return advertisedName == null ? device.getName() : advertisedName;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getAddress() {
        return device.getAddress();
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNameOrEmpty() {
        // isDfuMode relies on this, so a null name reads as empty and never matches.
        return name == null ? "" : name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord() {
        // Raw record bytes, or null when no record is stored; getScanRecord2 returns the parsed
        // object instead.
        return scanRecord != null ? scanRecord.getBytes() : null;
    }

    public ScanRecord getScanRecord2() {
        return scanRecord;
    }

    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public boolean isDfuMode() {
        // Case-sensitive substring test, so the names "DfuTarg" and "XDfuTarg1" both count as DFU
        // mode.
        return getNameOrEmpty().contains(dfuTarget);
    }

    @Override
    public String toString() {
        // "% 4d" pads RSSI to width four, so -60 prints as " -60" and the default prints as
        // "-127".
        return device.getAddress() + " " + String.format(Locale.ENGLISH, "% 4d", rssi) + " " + name + " " + deviceType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BluetoothLeDevice) {
            // Only the wrapped device decides equality; name, RSSI and type are ignored.
            return device.equals(((BluetoothLeDevice) obj).device);
        }
        return false;
    }
}
