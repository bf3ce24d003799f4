/*
 * Connection and battery callbacks plus the events GlucoseManager raises for RACP requests and
 * incoming records.
 */
package com.dorvolio.medical.health.bluetooth_ble.gls;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.common.profile.battery.BatteryLevelCallback;

public interface GlucoseManagerCallbacks extends BleManagerCallbacks, BatteryLevelCallback {

    /**
     * Raised just before the RACP request is written.
     */
    void onOperationStarted(BluetoothDevice device);

    void onOperationCompleted(BluetoothDevice device);

    void onOperationFailed(BluetoothDevice device);

    void onOperationAborted(BluetoothDevice device);

    void onOperationNotSupported(BluetoothDevice device);

    /**
     * Raised after each received measurement.
     */
    void onDatasetChanged(BluetoothDevice device);

    /**
     * Carries the record count the meter reports through RACP.
     */
    void onNumberOfRecordsRequested(BluetoothDevice device, int value);
}
