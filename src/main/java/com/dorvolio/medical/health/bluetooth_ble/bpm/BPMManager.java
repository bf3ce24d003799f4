/*
 * Connects to a blood pressure cuff over BLE through the Nordic BLE library. Service discovery
 * fills the characteristic fields, initialize then queues reads and subscriptions, and each
 * incoming value is forwarded to the BPMManagerCallbacks registered on the manager. Only the
 * measurement characteristic is required; intermediate cuff pressure and battery level are used
 * when the device has them. One instance is shared through getBPMManager, and
 * onServicesInvalidated resets the fields so the next connection starts again from discovery.
 */
package com.dorvolio.medical.health.bluetooth_ble.bpm;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dorvolio.medical.health.bluetooth_ble.profile.LoggableBleManager;

import java.util.Calendar;
import java.util.UUID;

import no.nordicsemi.android.ble.common.callback.battery.BatteryLevelDataCallback;
import no.nordicsemi.android.ble.common.callback.bps.BloodPressureMeasurementDataCallback;
import no.nordicsemi.android.ble.common.callback.bps.IntermediateCuffPressureDataCallback;

/**
 * Blood Pressure Service: Blood Pressure Measurement (0x2A35, indicated) and Intermediate Cuff Pressure (0x2A36, notified).
 */
public class BPMManager extends LoggableBleManager<BPMManagerCallbacks> {
    public static final UUID BP_SERVICE_UUID = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    private static final UUID BPM_CHARACTERISTIC_UUID = UUID.fromString("00002A35-0000-1000-8000-00805f9b34fb");
    private static final UUID ICP_CHARACTERISTIC_UUID = UUID.fromString("00002A36-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_LEVEL_CHARACTERISTIC_UUID = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");

    /**
     * Created on the first getBPMManager call and then reused; later calls ignore their context
     * argument.
     */
    private static BPMManager managerInstance;

    private BluetoothGattCharacteristic bpmCharacteristic, icpCharacteristic, batteryLevelCharacteristic;

    public static synchronized BPMManager getBPMManager(final Context context) {
        if (managerInstance == null) {
            managerInstance = new BPMManager(context);
        }
        return managerInstance;
    }

    private BPMManager(final Context context) {
        super(context);
    }

    private BPMManagerCallbacks bpmCallbacks() {
        // The library holds callbacks as BleManagerCallbacks; the callbacks set on this manager
        // must implement BPMManagerCallbacks, or this cast throws on the first event.
        return (BPMManagerCallbacks) callbacks;
    }

    @Override
    protected void initialize() {
        // Battery level is read once and then subscribed to: the read delivers the current level
        // at once, notifications deliver later changes, and both go through the same callback.
        if (batteryLevelCharacteristic != null) {
            BatteryLevelDataCallback batteryCallback = new BatteryLevelDataCallback() {
                @Override
                public void onBatteryLevelChanged(final BluetoothDevice device, final int batteryLevel) {
                    bpmCallbacks().onBatteryLevelChanged(device, batteryLevel);
                }
            };
            readCharacteristic(batteryLevelCharacteristic).with(batteryCallback).enqueue();
            setNotificationCallback(batteryLevelCharacteristic).with(batteryCallback);
            enableNotifications(batteryLevelCharacteristic).enqueue();
        }
        // Subscribed only when discovery found it; it is null on devices without intermediate cuff
        // pressure.
        if (icpCharacteristic != null) {
            setNotificationCallback(icpCharacteristic).with(new IntermediateCuffPressureDataCallback() {
                @Override
                public void onIntermediateCuffPressureReceived(final BluetoothDevice device, final float cuffPressure, final int unit,
                                                               final Float pulseRate, final Integer userID,
                                                               final BPMStatus status, final Calendar calendar) {
                    bpmCallbacks().onIntermediateCuffPressureReceived(device, cuffPressure, unit, pulseRate, userID, status, calendar);
                }
            });
            enableNotifications(icpCharacteristic).enqueue();
        }
        // No null check here: isRequiredServiceSupported reports the device unsupported unless
        // this characteristic exists, so it is set whenever initialize runs.
        setIndicationCallback(bpmCharacteristic).with(new BloodPressureMeasurementDataCallback() {
            @Override
            public void onBloodPressureMeasurementReceived(final BluetoothDevice device, final float systolic, final float diastolic,
                                                           final float meanArterialPressure, final int unit,
                                                           final Float pulseRate, final Integer userID,
                                                           final BPMStatus status, final Calendar calendar) {
                bpmCallbacks().onBloodPressureMeasurementReceived(device, systolic, diastolic, meanArterialPressure, unit,
                        pulseRate, userID, status, calendar);
            }
        });
        // Enqueued last, so the queue runs the battery, cuff pressure and measurement
        // subscriptions in that order.
        enableIndications(bpmCharacteristic).enqueue();
    }

    @Override
    protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
        // Only the measurement characteristic decides support; ICP is captured here too because it
        // lives in the same service.
        final BluetoothGattService service = gatt.getService(BP_SERVICE_UUID);
        if (service != null) {
            bpmCharacteristic = service.getCharacteristic(BPM_CHARACTERISTIC_UUID);
            icpCharacteristic = service.getCharacteristic(ICP_CHARACTERISTIC_UUID);
        }
        return bpmCharacteristic != null;
    }

    @Override
    protected boolean isOptionalServiceSupported(final BluetoothGatt gatt) {
        final BluetoothGattService service = gatt.getService(BATTERY_SERVICE_UUID);
        if (service != null) {
            batteryLevelCharacteristic = service.getCharacteristic(BATTERY_LEVEL_CHARACTERISTIC_UUID);
        }
        // Relies on icpCharacteristic set by the required check, so a device with ICP but no
        // battery service still counts as having optional services.
        return icpCharacteristic != null || batteryLevelCharacteristic != null;
    }

    @Override
    protected void onServicesInvalidated() {
        // Cleared so that initialize's null checks on the next connection reflect only what that
        // connection's discovery found.
        bpmCharacteristic = null;
        icpCharacteristic = null;
        batteryLevelCharacteristic = null;
    }
}
