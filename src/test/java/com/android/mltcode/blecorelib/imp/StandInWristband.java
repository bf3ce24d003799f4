package com.android.mltcode.blecorelib.imp;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.android.mltcode.blecorelib.decode.BandD3Decoder;
import com.android.mltcode.blecorelib.decode.CmdBean;
import com.android.mltcode.blecorelib.decode.OnDecoder;
import com.android.mltcode.blecorelib.encode.BandD3Pack;
import com.android.mltcode.blecorelib.encode.CmdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the D3 wristband, answering over Robolectric's Bluetooth shadows. It offers the D3 GATT service
 * (notify FBA1, write FBA2, notify FBA3), sits between the shadow BluetoothGatt and the SDK's gatt callback, reads each
 * request written to FBA2 with the SDK's own BandD3Decoder and answers on FBA1 with frames from the SDK's own BandD3Pack.
 */
public class StandInWristband extends BluetoothGattCallback implements OnDecoder {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final List<CmdBean> requests = new ArrayList<>();
    private final BandD3Decoder decoder = new BandD3Decoder(this);
    private final BandD3Pack pack = new BandD3Pack();
    private final BluetoothGattService service = new BluetoothGattService(CmdManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify;
    private BluetoothGattCallback phone;
    private BluetoothGatt gatt;
    private int otaBinSize;

    public StandInWristband() {
        notify = characteristic(CmdManager.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(CmdManager.WRN_NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(CmdManager.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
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
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            shadowOf(gatt).allowCharacteristicNotification(c);
        }
        shadowOf(gatt).setGattCallback(this);
        shadowOf(gatt).notifyConnection(device.getAddress());
    }

    /** Sends one device-to-app message on the notify characteristic. */
    public void send(int cmd, byte... payload) {
        for (byte[] packet : pack.packWriteList((byte) cmd, payload, false)) {
            notify.setValue(packet);
            phone.onCharacteristicChanged(gatt, notify);
        }
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        // a real link reports its state later, not inside gatt.disconnect()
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
        byte[] written = characteristic.getValue().clone();
        phone.onCharacteristicWrite(gatt, characteristic, status);
        decoder.receive(written.length, written);
    }

    @Override
    public void onCmdReceived(CmdBean request) {
        requests.add(request);
        byte[] data = request.getData();
        switch (request.getCmdId() & 0xff) {
            case 0x16: // data request
                if (data[0] == 0x20) {
                    send(0x27, (byte) 1, (byte) 87);
                } else if (data[0] == 0x40) {
                    send(0x28, "D3 1.0.0.2\u0000\u0000\u00001.2.3".getBytes());
                }
                break;
            case 0x20: // start sync: status, then the day's history, then finish
                send(0x21, (byte) 0, data[0]);
                send(0x24, (byte) 24, (byte) 5, (byte) 6, (byte) 1, (byte) 0x1e, (byte) 0, (byte) 72);
                send(0x25, (byte) 24, (byte) 5, (byte) 6, (byte) 1, (byte) 0x1e, (byte) 0, (byte) 80, (byte) 120);
                send(0x26, (byte) 24, (byte) 5, (byte) 6, (byte) 1, (byte) 0x1e, (byte) 0, (byte) 98);
                send(0x21, (byte) 1, data[0]);
                break;
            case 0x60: // bind: result, skip 3, firmware 10, skip 1, type, skip 2, ui 5
                send(0x61, "\u0000\u0000\u0000\u00001.0.0.2\u0000\u0000\u0000\u0000\u0001\u0000\u00001.2.3".getBytes());
                break;
            case 0x80: // find device
                send(0xFF, (byte) 0x80, (byte) 0);
                break;
            case 0xC0: // OTA head: bin size at 13..16; allow 16-byte chunks from offset 0
                otaBinSize = data[13] & 0xff;
                send(0xC1, (byte) 1, (byte) 16, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
                break;
            case 0xC2: // OTA chunk: len i32, offset i32, data
                int end = (data[0] & 0xff) + (data[4] & 0xff);
                send(0xC3, (byte) 0, (byte) end, (byte) 0, (byte) 0, (byte) 0);
                if (end >= otaBinSize) {
                    send(0xC5, (byte) 0);
                }
                break;
        }
    }
}
