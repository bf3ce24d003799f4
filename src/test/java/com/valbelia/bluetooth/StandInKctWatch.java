package com.valbelia.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.valbelia.command.PacketFrame;
import com.valbelia.command.PacketHeader;
import com.valbelia.command.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a KCT watch over Robolectric's Bluetooth shadows: offers the SDK's GATT service, joins the writes into
 * packets (PacketHeader + PacketFrame), keeps each request frame and answers with packets built by the SDK's own
 * PacketHeader/PacketFrame, sent in 20-byte notifications.
 */
public class StandInKctWatch extends BluetoothGattCallback {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** request frames: [category][command][length 2][payload] */
    public final List<byte[]> requests = new ArrayList<>();
    public final ByteArrayOutputStream flashData = new ByteArrayOutputStream();
    private final BluetoothGattService service = new BluetoothGattService(KCTBluetoothManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private BluetoothGattCallback phone;
    private BluetoothGatt gatt;
    private int sequence;

    public StandInKctWatch() {
        notify = characteristic(KCTBluetoothManager.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(KCTBluetoothManager.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return c;
    }

    /** Takes the gatt the SDK just opened to this device, and reports the link as up. */
    public void attach(BluetoothDevice device) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        phone = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).setGattCallback(this);
        shadowOf(gatt).notifyConnection(device.getAddress());
    }

    /** Sends one watch-to-app packet in 20-byte notifications. */
    public void send(int category, int command, byte... payload) {
        byte[] frame = new PacketFrame().pack((byte) category, (byte) command, payload);
        byte[] packet = Utils.concat(new PacketHeader().create(sequence++, frame), frame);
        for (int i = 0; i < packet.length; i += 20) {
            notify.setValue(Arrays.copyOfRange(packet, i, Math.min(packet.length, i + 20)));
            phone.onCharacteristicChanged(gatt, notify);
        }
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                phone.onConnectionStateChange(gatt, status, newState);
            }
        });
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
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue().clone();
        phone.onCharacteristicWrite(gatt, characteristic, status);
        written.write(value, 0, value.length);
        byte[] buffer = written.toByteArray();
        if (buffer.length < PacketHeader.LENGTH) {
            return;
        }
        int frameLength = (buffer[2] & 0xff) << 8 | buffer[3] & 0xff;
        if (buffer.length < PacketHeader.LENGTH + frameLength) {
            return;
        }
        written.reset();
        byte[] frame = Arrays.copyOfRange(buffer, PacketHeader.LENGTH, PacketHeader.LENGTH + frameLength);
        if (buffer[0] != PacketHeader.MAGIC || ((buffer[4] & 0xff) << 8 | buffer[5] & 0xff) != Utils.checksum(frame)) {
            throw new AssertionError("bad packet " + Arrays.toString(buffer));
        }
        requests.add(frame);
        answer(frame[0] & 0xff, frame[1] & 0xff, Arrays.copyOfRange(frame, PacketFrame.HEAD_LENGTH, frame.length));
    }

    private void answer(int category, int command, byte[] payload) {
        if (category == 0x0A && command == 0xA0) { // history sync: type, yy, M, d, H, m, s -> one hour of steps
            send(0x0A, 0xA1, payload[0], payload[1], payload[2], payload[3], (byte) 8, (byte) 0, (byte) 0,
                    (byte) 0x10, (byte) 0x27, (byte) 0, (byte) 0, (byte) 0x2C, (byte) 0x01);
        } else if (category == 0x05 && command == 0x50) { // find device
            send(0x05, 0x51, (byte) 0);
        } else if (category == 0x14 && command == 0x01) { // flash start: type, size
            send(0x14, 0x02, (byte) 0);
        } else if (category == 0x14 && command == 0x03) { // flash packet: offset 2, group 2, length 2, crc 2, data
            byte[] data = Arrays.copyOfRange(payload, 8, payload.length);
            int crc = (payload[6] & 0xff) << 8 | payload[7] & 0xff;
            flashData.write(data, 0, data.length);
            send(0x14, 0x04, (byte) (crc == Utils.checksum(data) ? 0 : 1));
        }
    }
}
