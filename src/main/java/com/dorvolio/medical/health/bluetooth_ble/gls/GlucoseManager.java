/*
 * Talks to a glucose meter over BLE through the Nordic BLE library. Discovery fills the
 * characteristic fields; initialize subscribes to battery, measurements and the Record Access
 * Control Point, then writes a request for the last stored record. Each measurement goes to the
 * optional GlucoseListener and then raises onDatasetChanged. RACP responses become started,
 * completed, aborted, not supported, failed or record-count events on GlucoseManagerCallbacks. One
 * instance is shared through getGlucoseManager.
 */
package com.dorvolio.medical.health.bluetooth_ble.gls;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dorvolio.medical.health.bluetooth_ble.profile.LoggableBleManager;

import java.util.Calendar;
import java.util.UUID;

import no.nordicsemi.android.ble.common.callback.RecordAccessControlPointDataCallback;
import no.nordicsemi.android.ble.common.callback.battery.BatteryLevelDataCallback;
import no.nordicsemi.android.ble.common.callback.glucose.GlucoseMeasurementDataCallback;
import no.nordicsemi.android.ble.common.data.RecordAccessControlPointData;
import no.nordicsemi.android.ble.common.profile.glucose.GlucoseMeasurementCallback;

/**
 * Glucose Service: Glucose Measurement (0x2A18, notified) records are asked for through the
 * Record Access Control Point (0x2A52, indicated).
 */
public class GlucoseManager extends LoggableBleManager<GlucoseManagerCallbacks> {
    public static final UUID GLS_SERVICE_UUID = UUID.fromString("00001808-0000-1000-8000-00805f9b34fb");
    private static final UUID GM_CHARACTERISTIC = UUID.fromString("00002A18-0000-1000-8000-00805f9b34fb");
    private static final UUID RACP_CHARACTERISTIC = UUID.fromString("00002A52-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_LEVEL_CHARACTERISTIC_UUID = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");

    /** Receives each glucose measurement the meter sends. */
    public interface GlucoseListener extends GlucoseMeasurementCallback {
    }

    /**
     * Created lazily under the class lock; the context of the first call goes to the library, and
     * later contexts are ignored.
     */
    private static GlucoseManager managerInstance;

    private BluetoothGattCharacteristic glucoseMeasurementCharacteristic, racpCharacteristic, batteryLevelCharacteristic;
    /**
     * Optional: it may be null or replaced at any time, and measurements received while it is null
     * still raise onDatasetChanged.
     */
    private GlucoseListener glucoseListener;

    public static synchronized GlucoseManager getGlucoseManager(final Context context) {
        if (managerInstance == null) {
            managerInstance = new GlucoseManager(context);
        }
        return managerInstance;
    }

    private GlucoseManager(final Context context) {
        super(context);
    }

    public void setGlucoseListener(final GlucoseListener listener) {
        glucoseListener = listener;
    }

    private GlucoseManagerCallbacks glsCallbacks() {
        // The callbacks registered on the manager must implement GlucoseManagerCallbacks,
        // otherwise this cast fails at the first event.
        return (GlucoseManagerCallbacks) callbacks;
    }

    @Override
    protected void initialize() {
        // Read first for the current level, then subscribed for later changes; both paths use the
        // same callback.
        if (batteryLevelCharacteristic != null) {
            BatteryLevelDataCallback batteryCallback = new BatteryLevelDataCallback() {
                @Override
                public void onBatteryLevelChanged(final BluetoothDevice device, final int batteryLevel) {
                    glsCallbacks().onBatteryLevelChanged(device, batteryLevel);
                }
            };
            readCharacteristic(batteryLevelCharacteristic).with(batteryCallback).enqueue();
            setNotificationCallback(batteryLevelCharacteristic).with(batteryCallback);
            enableNotifications(batteryLevelCharacteristic).enqueue();
        }
        setNotificationCallback(glucoseMeasurementCharacteristic).with(new GlucoseMeasurementDataCallback() {
            @Override
            public void onGlucoseMeasurementReceived(final BluetoothDevice device, final int sequenceNumber, final Calendar time,
                                                     final Float glucoseConcentration, final Integer unit, final Integer type,
                                                     final Integer sampleLocation, final GlucoseStatus status,
                                                     final boolean contextInformationFollows) {
                // The listener is called before onDatasetChanged, so by the time that event fires
                // the listener has already seen the record.
                if (glucoseListener != null) {
                    glucoseListener.onGlucoseMeasurementReceived(device, sequenceNumber, time, glucoseConcentration, unit, type,
                            sampleLocation, status, contextInformationFollows);
                }
                glsCallbacks().onDatasetChanged(device);
            }
        });
        setIndicationCallback(racpCharacteristic).with(new RecordAccessControlPointDataCallback() {
            @Override
            public void onRecordAccessOperationCompleted(final BluetoothDevice device, final int requestCode) {
                // An abort confirmation is reported on its own; any other completed request counts
                // as a plain completion.
                if (requestCode == RACP_OP_CODE_ABORT_OPERATION) {
                    glsCallbacks().onOperationAborted(device);
                } else {
                    glsCallbacks().onOperationCompleted(device);
                }
            }

            @Override
            public void onRecordAccessOperationCompletedWithNoRecordsFound(final BluetoothDevice device, final int requestCode) {
                // Finding no records is not treated as an error here; the request simply
                // completes.
                glsCallbacks().onOperationCompleted(device);
            }

            @Override
            public void onNumberOfRecordsReceived(final BluetoothDevice device, final int numberOfRecords) {
                // Passes on the count the meter reports when asked how many records it holds.
                glsCallbacks().onNumberOfRecordsRequested(device, numberOfRecords);
            }

            @Override
            public void onRecordAccessOperationError(final BluetoothDevice device, final int requestCode, final int errorCode) {
                // Only an unsupported op code gets its own event; any other RACP error code is
                // reported as a failure.
                if (errorCode == RACP_ERROR_OP_CODE_NOT_SUPPORTED) {
                    glsCallbacks().onOperationNotSupported(device);
                } else {
                    glsCallbacks().onOperationFailed(device);
                }
            }
        });
        // Both subscriptions are queued before the RACP write below, so the records and the RACP
        // reply arrive on characteristics that are already enabled.
        enableNotifications(glucoseMeasurementCharacteristic).enqueue();
        // The RACP answer comes back as an indication, so indications must be on before the
        // request is written; the write's before hook raises onOperationStarted just as that write
        // leaves the queue.
        enableIndications(racpCharacteristic).enqueue();
        // the meter sends its records only when asked: ask for the newest one
        writeCharacteristic(racpCharacteristic, RecordAccessControlPointData.reportLastStoredRecord())
                .before(device -> glsCallbacks().onOperationStarted(device))
                .enqueue();
    }

    @Override
    protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
        final BluetoothGattService service = gatt.getService(GLS_SERVICE_UUID);
        if (service != null) {
            glucoseMeasurementCharacteristic = service.getCharacteristic(GM_CHARACTERISTIC);
            racpCharacteristic = service.getCharacteristic(RACP_CHARACTERISTIC);
        }
        // Both measurement and RACP are needed, because the meter delivers records only after a
        // RACP request.
        return glucoseMeasurementCharacteristic != null && racpCharacteristic != null;
    }

    @Override
    protected boolean isOptionalServiceSupported(final BluetoothGatt gatt) {
        final BluetoothGattService service = gatt.getService(BATTERY_SERVICE_UUID);
        if (service != null) {
            batteryLevelCharacteristic = service.getCharacteristic(BATTERY_LEVEL_CHARACTERISTIC_UUID);
        }
        // Battery is the only optional part for this profile.
        return batteryLevelCharacteristic != null;
    }

    @Override
    protected void onServicesInvalidated() {
        // Reset so the next connection relies only on what its own discovery finds.
        glucoseMeasurementCharacteristic = null;
        racpCharacteristic = null;
        batteryLevelCharacteristic = null;
    }
}
