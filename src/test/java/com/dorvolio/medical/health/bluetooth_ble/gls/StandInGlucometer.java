package com.dorvolio.medical.health.bluetooth_ble.gls;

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
 * Stand-in for a glucometer (Yuwell Glucose) over Robolectric's Bluetooth shadows: it advertises its name to the
 * phone's LE scanner, takes each gatt the phone opens to it and offers the standard Glucose service (0x1808). When the
 * phone asks the Record Access Control Point (0x2A52) for records, it sends the reading it was given as a Glucose
 * Measurement (0x2A18: sequence number, time, concentration in mol/L as SFLOAT, capillary blood from a finger), then
 * indicates that the operation succeeded.
 */
public class StandInGlucometer extends BluetoothGattCallback {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID GM = UUID.fromString("00002A18-0000-1000-8000-00805f9b34fb");
    private static final UUID RACP = UUID.fromString("00002A52-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattService service =
            new BluetoothGattService(GlucoseManager.GLS_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic measurement;
    private final BluetoothGattCharacteristic racp;
    private BluetoothGattCallback phone;
    private int tenthsMmolPerL = 55;
    private Calendar measuredAt; // null: when it is sent
    private int sequence;

    private StandInGlucometer() {
        measurement = characteristic(GM, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        racp = characteristic(RACP,
                BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_WRITE);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return c;
    }

    /** Brings a glucometer advertising the name into the range of the phone's Bluetooth. */
    public static StandInGlucometer inRange(String name, String mac) {
        StandInGlucometer meter = new StandInGlucometer();
        AppTestSupport.inRange(name, mac, meter::attach);
        return meter;
    }

    /** The reading the meter sends next, in tenths of a mmol/L (62 is 6.2 mmol/L). */
    public void reading(int tenthsMmolPerL) {
        this.tenthsMmolPerL = tenthsMmolPerL;
    }

    /** The reading the meter sends next, as one it measured and stored at the time. */
    public void reading(int tenthsMmolPerL, Calendar measuredAt) {
        reading(tenthsMmolPerL);
        this.measuredAt = measuredAt;
    }

    private void attach(BluetoothDevice device, BluetoothGatt gatt) {
        phone = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(measurement);
        shadowOf(gatt).allowCharacteristicNotification(racp);
        shadowOf(gatt).setGattCallback(this);
        shadowOf(gatt).notifyConnection(device.getAddress());
    }

    private byte[] encode() {
        Calendar now = measuredAt == null ? Calendar.getInstance() : measuredAt;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x06); // concentration, type and location present; mol/L
        out.write(++sequence & 0xff);
        out.write(sequence >> 8);
        out.write(now.get(Calendar.YEAR) & 0xff);
        out.write(now.get(Calendar.YEAR) >> 8);
        out.write(now.get(Calendar.MONTH) + 1);
        out.write(now.get(Calendar.DAY_OF_MONTH));
        out.write(now.get(Calendar.HOUR_OF_DAY));
        out.write(now.get(Calendar.MINUTE));
        out.write(now.get(Calendar.SECOND));
        int mantissa = tenthsMmolPerL * 10; // x 10^-5 mol/L
        out.write(mantissa & 0xff);
        out.write(mantissa >> 8 & 0x0f | 0xB0); // exponent -5
        out.write(0x11); // capillary whole blood, finger
        return out.toByteArray();
    }

    private void send(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value) {
        c.setValue(value);
        phone.onCharacteristicChanged(gatt, c, value);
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
    }

    @Override
    public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                      int status) {
        final byte[] request = characteristic.getValue().clone();
        phone.onCharacteristicWrite(gatt, characteristic, status);
        if (characteristic == racp && request[0] == 0x01) { // report stored records
            new Handler(Looper.getMainLooper()).post(() -> {
                send(gatt, measurement, encode());
                send(gatt, racp, new byte[]{0x06, 0x00, 0x01, 0x01}); // response: report stored records, success
            });
        }
    }
}
