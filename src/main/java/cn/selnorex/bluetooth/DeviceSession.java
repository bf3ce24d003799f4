/*
 * Acts as the GATT callback of one watch. Each callback posts its work to a main-looper handler,
 * so the session's state and its CommandSender are only used on that thread. On connect, the
 * session discovers services, takes the write characteristic, and enables notifications on 0x8002,
 * 0x8004 and 0x8005 one descriptor at a time. When those are done it marks itself ready, records
 * the MAC, posts the connected event and starts the queue. Every notification goes to
 * ListenDeviceData by UUID. Pieces from 0x8002 are also joined into frames; reply frames go to the
 * command queue, and report frames go to the NFC or SOS callback or to RemoteControlSend.
 */
package cn.selnorex.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import cn.selnorex.bluetooth.base.BaseCommand;
import cn.selnorex.bluetooth.implement.ListenDeviceData;
import cn.selnorex.bluetooth.implement.RemoteControlSend;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One watch: its GATT connection, its state table and its command queue. GATT callbacks are handled on the main thread.
 */
public class DeviceSession extends BluetoothGattCallback {
    public final String mac;
    public final BluetoothVar bluetoothVar = new BluetoothVar();
    public final CommandSender commandSender;
    /**
     * The same object as commandSender under a second name.
     */
    public final CommandSender commands;
    BluetoothGatt gatt;
    BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Set only once every descriptor has been handled and a write characteristic exists;
     * CommandSender.next waits on it.
     */
    boolean connected;
    boolean autoReconnect;
    /**
     * Set by disConnect so that the disconnect callback does not reconnect; reConnect clears it.
     */
    boolean userDisconnect;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the bytes of an incomplete frame between notifications.
     */
    private final ByteArrayOutputStream frameBuffer = new ByteArrayOutputStream();
    /**
     * Android's BluetoothGatt runs one operation at a time, so descriptors are written one by one
     * and the next starts from onDescriptorWrite.
     */
    private final List<BluetoothGattDescriptor> pendingDescriptors = new ArrayList<>();

    DeviceSession(String mac) {
        this.mac = mac;
        commandSender = new CommandSender(this);
        commands = commandSender;
    }

    /**
     * Gives flags for 0x8002, 0x8004 and 0x8005 in that order, and all three are false without a
     * GATT or the 0x8000 service.
     */
    public Boolean[] getSupportedServices() {
        BluetoothGattService service = gatt == null ? null : gatt.getService(BluetoothLeService.SERVICE_UUID);
        if (service == null) {
            return new Boolean[]{false, false, false};
        }
        return new Boolean[]{service.getCharacteristic(BluetoothLeService.NOTIFY_8002_UUID) != null,
                service.getCharacteristic(BluetoothLeService.NOTIFY_8004_UUID) != null,
                service.getCharacteristic(BluetoothLeService.NOTIFY_8005_UUID) != null};
    }

    /** writes one piece of a frame; CommandSender writes the next one on onCharacteristicWrite */
    boolean write(byte[] piece) {
        if (gatt == null || writeCharacteristic == null) {
            return false;
        }
        writeCharacteristic.setValue(piece);
        return gatt.writeCharacteristic(writeCharacteristic);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, final int newState) {
        handler.post(() -> {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The disconnected event is posted only if the watch had become ready.
                boolean wasConnected = connected;
                connected = false;
                writeCharacteristic = null;
                commandSender.failAll();
                if (wasConnected) {
                    EventBus.getDefault().post("cn.selnorex.bluetooth.disconnected");
                }
                // Reconnects on the same GATT and session, so a success goes through
                // STATE_CONNECTED and service discovery again.
                if (autoReconnect && !userDisconnect && gatt != null) {
                    gatt.connect();
                }
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        handler.post(() -> {
            BluetoothGattService service = gatt.getService(BluetoothLeService.SERVICE_UUID);
            // Without the 0x8000 service the session never becomes ready, and queued commands keep
            // waiting.
            if (service == null) {
                return;
            }
            writeCharacteristic = service.getCharacteristic(BluetoothLeService.WRITE_UUID);
            // Cleared because discovery runs again after each reconnect.
            pendingDescriptors.clear();
            for (UUID uuid : new UUID[]{BluetoothLeService.NOTIFY_8002_UUID, BluetoothLeService.NOTIFY_8004_UUID, BluetoothLeService.NOTIFY_8005_UUID}) {
                BluetoothGattCharacteristic c = service.getCharacteristic(uuid);
                // A descriptor is queued only when notifications could be enabled; a missing
                // characteristic is skipped.
                if (c != null && gatt.setCharacteristicNotification(c, true)) {
                    BluetoothGattDescriptor d = c.getDescriptor(BluetoothLeService.CCCD_UUID);
                    if (d != null) {
                        pendingDescriptors.add(d);
                    }
                }
            }
            // With no descriptors to write, the session becomes ready at once if the write
            // characteristic was found.
            writeNextDescriptor();
        });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        // The status is ignored, so a failed descriptor write still moves on to the next one.
        handler.post(this::writeNextDescriptor);
    }

    private void writeNextDescriptor() {
        if (pendingDescriptors.isEmpty()) {
            // The connected check keeps the event from being posted twice, and without a write
            // characteristic the session is never marked ready.
            if (!connected && writeCharacteristic != null) {
                connected = true;
                BluetoothConnectionManager.INSTANCE.connectedMacs.add(mac);
                EventBus.getDefault().post("cn.selnorex.bluetooth.connected");
                commandSender.next();
            }
            return;
        }
        BluetoothGattDescriptor d = pendingDescriptors.remove(0);
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // A refused write skips straight to the next descriptor.
        if (!gatt.writeDescriptor(d)) {
            writeNextDescriptor();
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        handler.post(() -> commandSender.onWritten(status == BluetoothGatt.GATT_SUCCESS));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
        final UUID uuid = characteristic.getUuid();
        // Cloned because the characteristic's value may change with the next notification before
        // the posted code runs.
        final byte[] value = characteristic.getValue().clone();
        handler.post(() -> {
            if (BluetoothLeService.NOTIFY_8005_UUID.equals(uuid)) {
                ListenDeviceData.INSTANCE.return8005Data(value);
            } else if (BluetoothLeService.NOTIFY_8004_UUID.equals(uuid)) {
                ListenDeviceData.INSTANCE.return8004Data(value);
            } else if (BluetoothLeService.NOTIFY_8002_UUID.equals(uuid)) {
                ListenDeviceData.INSTANCE.return8002Data(value);
                // Only 0x8002 pieces are joined into frames for the command queue.
                onPiece(value);
            }
        });
    }

    /** joins notified pieces into frames by the length field */
    private void onPiece(byte[] piece) {
        // With nothing buffered, a piece that does not begin with HEAD is dropped, so joining
        // restarts at the next frame start.
        if (frameBuffer.size() == 0 && (piece.length == 0 || piece[0] != BaseCommand.HEAD)) {
            return;
        }
        frameBuffer.write(piece, 0, piece.length);
        byte[] buffered = frameBuffer.toByteArray();
        // Five bytes are needed to read the length, and a frame is payload plus 6 bytes: a 30-byte
        // payload makes 36 bytes, which arrive as a 20-byte piece (too short, so it waits) and
        // then a 16-byte piece.
        while (buffered.length >= 5 && buffered.length >= BaseCommand.payloadLength(buffered) + 6) {
            int total = BaseCommand.payloadLength(buffered) + 6;
            byte[] frame = new byte[total];
            System.arraycopy(buffered, 0, frame, 0, total);
            byte[] rest = new byte[buffered.length - total];
            System.arraycopy(buffered, total, rest, 0, rest.length);
            // Leftover bytes are kept only if they begin with HEAD; otherwise they are discarded.
            buffered = rest.length > 0 && rest[0] == BaseCommand.HEAD ? rest : new byte[0];
            // A frame without END in its last byte is consumed but not handled.
            if (frame[total - 1] == BaseCommand.END) {
                onFrame(frame);
            }
        }
        frameBuffer.reset();
        frameBuffer.write(buffered, 0, buffered.length);
    }

    private void onFrame(byte[] frame) {
        // Any action other than ACTION_REPORT, such as a reply, goes to the command queue.
        if (frame[2] != BaseCommand.ACTION_REPORT) {
            commandSender.onFrame(frame);
            return;
        }
        byte[] payload = BaseCommand.payload(frame);
        // Masked so that the command id compares as 0 to 255; as a signed byte, 0xD8 reads as -40.
        int cmd = frame[1] & 0xFF;
        // When no extendDataCallback is set, 0xD8 and 0xD9 reports fall through to
        // RemoteControlSend.
        if (cmd == 0xD8 && BluetoothLeService.extendDataCallback != null) {
            BluetoothLeService.extendDataCallback.uploadNFCData(payload);
        } else if (cmd == 0xD9 && BluetoothLeService.extendDataCallback != null) {
            BluetoothLeService.extendDataCallback.getSOSSignal();
        } else {
            RemoteControlSend.INSTANCE.onReport(cmd, payload);
        }
    }
}
