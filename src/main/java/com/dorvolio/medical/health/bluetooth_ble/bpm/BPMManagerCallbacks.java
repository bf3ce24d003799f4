/*
 * Joins the library's connection callbacks with the battery, blood pressure measurement and
 * intermediate cuff pressure callbacks, the full set BPMManager forwards to.
 */
package com.dorvolio.medical.health.bluetooth_ble.bpm;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.common.profile.battery.BatteryLevelCallback;
import no.nordicsemi.android.ble.common.profile.bp.BloodPressureMeasurementCallback;
import no.nordicsemi.android.ble.common.profile.bp.IntermediateCuffPressureCallback;

public interface BPMManagerCallbacks extends BleManagerCallbacks, BatteryLevelCallback,
        BloodPressureMeasurementCallback, IntermediateCuffPressureCallback {
}
