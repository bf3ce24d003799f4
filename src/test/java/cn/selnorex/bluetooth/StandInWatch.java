package cn.selnorex.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import cn.selnorex.bluetooth.base.BaseCommand;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the selnorex watch over Robolectric's Bluetooth shadows: it offers the SDK's GATT service, sits between
 * the shadow BluetoothGatt and the SDK's callback, joins the pieces written to 0x8001 into frames and answers each
 * request on 0x8002 with a reply frame built by BaseCommand.pack (status byte 0, or `replyStatus`), in 20-byte pieces.
 */
public class StandInWatch extends BluetoothGattCallback {
    public final List<byte[]> requests = new ArrayList<>();
    public byte replyStatus;
    private final BluetoothGattService service = new BluetoothGattService(BluetoothLeService.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private BluetoothGattCallback phone;
    private BluetoothGatt gatt;

    public StandInWatch() {
        notify = characteristic(BluetoothLeService.NOTIFY_8002_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(BluetoothLeService.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(BluetoothLeService.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return c;
    }

    public void attach(BluetoothDevice device) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        phone = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).addDiscoverableService(service);
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            shadowOf(gatt).allowCharacteristicNotification(c);
        }
        shadowOf(gatt).setGattCallback(this);
        shadowOf(gatt).notifyConnection(device.getAddress());
    }

    public void send(byte[] frame) {
        for (int i = 0; i < frame.length; i += 20) {
            byte[] piece = new byte[Math.min(20, frame.length - i)];
            System.arraycopy(frame, i, piece, 0, piece.length);
            notify.setValue(piece);
            phone.onCharacteristicChanged(gatt, notify);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        phone.onConnectionStateChange(gatt, status, newState);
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
        byte[] piece = characteristic.getValue().clone();
        written.write(piece, 0, piece.length);
        byte[] buffered = written.toByteArray();
        phone.onCharacteristicWrite(gatt, characteristic, status);
        if (buffered.length >= 5 && buffered.length >= BaseCommand.payloadLength(buffered) + 6) {
            written.reset();
            requests.add(buffered);
            send(BaseCommand.pack(buffered[1], BaseCommand.ACTION_REPLY, new byte[]{replyStatus}));
        }
    }
}
