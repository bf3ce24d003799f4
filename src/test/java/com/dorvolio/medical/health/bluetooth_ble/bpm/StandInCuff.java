package com.dorvolio.medical.health.bluetooth_ble.bpm;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.dorvolio.medical.health.AppTestSupport;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.UUID;

/**
 * Stand-in for a blood-pressure cuff (Yuwell BP-YE680A, ...) over Robolectric's Bluetooth shadows: it advertises its
 * name to the phone's LE scanner, takes each gatt the phone opens to it, offers the standard Blood Pressure service
 * (0x1810) and, once the phone turns on indications of Blood Pressure Measurement (0x2A35), sends the reading it was
 * given, encoded as the standard says (mmHg, SFLOAT values, time stamp and pulse rate).
 */
public class StandInCuff extends BluetoothGattCallback {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID BPM = UUID.fromString("00002A35-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattService service =
            new BluetoothGattService(BPMManager.BP_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic measurement;
    private BluetoothGattCallback phone;
    private int systolic = 120, diastolic = 80, pulse = 70;
    private Calendar measuredAt; // null: when it is sent

    private StandInCuff() {
        measurement = new BluetoothGattCharacteristic(BPM, BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_READ);
        measurement.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(measurement);
    }

    /** Brings a cuff advertising the name into the range of the phone's Bluetooth. */
    public static StandInCuff inRange(String name, String mac) {
        StandInCuff cuff = new StandInCuff();
        AppTestSupport.inRange(name, mac, cuff::attach);
        return cuff;
    }

    /** The reading the cuff sends next. */
    public void reading(int systolic, int diastolic, int pulse) {
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
    }

    /** The reading the cuff sends next, as one it measured and stored at the time. */
    public void reading(int systolic, int diastolic, int pulse, Calendar measuredAt) {
        reading(systolic, diastolic, pulse);
        this.measuredAt = measuredAt;
    }

    private void attach(BluetoothDevice device, BluetoothGatt gatt) {
        phone = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(measurement);
        shadowOf(gatt).setGattCallback(this);
        shadowOf(gatt).notifyConnection(device.getAddress());
    }

    private byte[] encode() {
        Calendar now = measuredAt == null ? Calendar.getInstance() : measuredAt;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x06); // mmHg, time stamp and pulse rate present
        sfloat(out, systolic);
        sfloat(out, diastolic);
        sfloat(out, (systolic + 2 * diastolic) / 3);
        out.write(now.get(Calendar.YEAR) & 0xff);
        out.write(now.get(Calendar.YEAR) >> 8);
        out.write(now.get(Calendar.MONTH) + 1);
        out.write(now.get(Calendar.DAY_OF_MONTH));
        out.write(now.get(Calendar.HOUR_OF_DAY));
        out.write(now.get(Calendar.MINUTE));
        out.write(now.get(Calendar.SECOND));
        sfloat(out, pulse);
        return out.toByteArray();
    }

    private static void sfloat(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write(value >> 8 & 0x0f); // exponent 0
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        new Handler(Looper.getMainLooper()).post(() -> phone.onConnectionStateChange(gatt, status, newState));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        phone.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        phone.onDescriptorWrite(gatt, descriptor, status);
        if (descriptor.getCharacteristic() == measurement && descriptor.getValue()[0] == 2) {
            new Handler(Looper.getMainLooper()).post(() -> {
                byte[] value = encode();
                measurement.setValue(value);
                phone.onCharacteristicChanged(gatt, measurement, value);
            });
        }
    }
}
