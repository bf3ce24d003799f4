package com.valbelia.bluetooth.conn;

import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.callback.PushFlashDataCallback;
import com.valbelia.command.BLEBluetoothManager;

/**
 * Pushes a flash file (AGPS data ...) to the watch: start command (0x14/0x01), then data packets (0x14/0x03) of
 * PACKET_SIZE bytes, GROUP_SIZE packets a group, each sent after the watch acknowledged the previous one.
 * The watch answers the start with 0x14/0x02 and each packet with 0x14/0x04, status byte 0 = accepted.
 */
public class PushFlashDataManager {
    private static final int PACKET_SIZE = 128;
    private static final int GROUP_SIZE = 16;

    private PushFlashDataController current;
    private byte[] data;
    private int total;
    private int index;
    private long sentSize;

    public PushFlashDataController push(int type, int version, byte[] data, PushFlashDataCallback callback) {
        if (current != null) {
            throw new IllegalStateException("flash data push already running");
        }
        current = new PushFlashDataController(this, callback);
        this.data = data;
        total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
        index = 0;
        sentSize = 0;
        callback.onPrePush(current, data.length, data.length);
        KCTBluetoothManager.getInstance().sendCommand_a2d(BLEBluetoothManager.BLE_COMMAND_a2d_setFlashCommand_pack(
                type, data.length, Long.valueOf(version), null, null, null));
        return current;
    }

    /** A 0x14 frame from the watch: command and payload. */
    public void onReply(int command, byte[] payload) {
        PushFlashDataController controller = current;
        if (controller == null || (command != 0x02 && command != 0x04)) {
            return;
        }
        int status = payload.length > 0 ? payload[0] : -1;
        if (status != 0) {
            current = null;
            controller.callback.onError(controller, new IllegalStateException("watch refused flash data, status " + status));
            return;
        }
        if (command == 0x04) {
            int size = Math.min(PACKET_SIZE, data.length - index * PACKET_SIZE);
            sentSize += size;
            index++;
            controller.callback.onProgress(controller, total, index, size, sentSize);
        }
        if (index == total) {
            current = null;
            controller.callback.onSuccess(controller);
            return;
        }
        int from = index * PACKET_SIZE;
        byte[] packet = new byte[Math.min(PACKET_SIZE, data.length - from)];
        System.arraycopy(data, from, packet, 0, packet.length);
        KCTBluetoothManager.getInstance().sendCommand_a2d(
                BLEBluetoothManager.BLE_COMMAND_a2d_sendFlashData_pack(index % GROUP_SIZE, index / GROUP_SIZE, packet));
    }

    public void onDisconnected() {
        PushFlashDataController controller = current;
        if (controller != null) {
            current = null;
            controller.callback.onError(controller, new IllegalStateException("watch disconnected"));
        }
    }

    void remove(PushFlashDataController controller) {
        if (current == controller) {
            current = null;
            controller.callback.onCancelled(controller);
        }
    }
}
