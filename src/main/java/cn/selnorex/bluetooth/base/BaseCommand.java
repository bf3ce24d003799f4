package cn.selnorex.bluetooth.base;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * A command sent to the watch through CommandDispatcher.
 * Frame (both directions): 0x6F, command id, action, payload length (2 bytes, little endian), payload, 0x8F.
 * The app sends ACTION_GET / ACTION_SET; the watch answers with the same command id and ACTION_REPLY
 * (for a set: one byte, 0 = ok, other = fail), or starts a frame itself with ACTION_REPORT (SOS, NFC, camera ...).
 * Frames longer than 20 bytes are written and notified in 20-byte pieces; DeviceSession joins them by the length field.
 */
public abstract class BaseCommand {
    public static final byte HEAD = 0x6F;
    public static final byte END = (byte) 0x8F;
    public static final byte ACTION_GET = 0x70;
    public static final byte ACTION_SET = 0x71;
    public static final byte ACTION_REPLY = (byte) 0x80;
    public static final byte ACTION_REPORT = (byte) 0x81;

    /** what CommandSender asks of its queue (hasSyncCommand / hasPageCommand / clearContactCalendar) */
    public static final int KIND_PLAIN = 0;
    public static final int KIND_SYNC = 1;
    public static final int KIND_PAGE = 2;
    public static final int KIND_CONTACT_CALENDAR = 3;

    protected final IBluetoothResultCallback callback;

    protected BaseCommand(IBluetoothResultCallback callback) {
        this.callback = callback;
    }

    /** the whole frame to write to the watch (build it with pack) */
    public abstract byte[] toBytes();

    /**
     * A reply frame with this command's id arrived from the watch at mac; store what it carries in var.
     * Return true when the command is complete (false: more frames follow, e.g. the records of a data page).
     */
    public boolean onReply(String mac, BluetoothVar var, byte[] frame) {
        if (callback != null) {
            // A set fails only on an ACTION_REPLY with exactly one payload byte that is not 0.
            // Anything else, a get's answer included, counts as success.
            if (frame.length > 6 && frame[5] != 0 && frame[2] == ACTION_REPLY && payloadLength(frame) == 1) {
                callback.onFail(mac);
            } else {
                callback.onSuccess(mac);
            }
        }
        // By default one frame completes the command.
        return true;
    }

    /** no (complete) reply within the timeout, or the watch was not connected */
    public void onFail(String mac) {
        if (callback != null) {
            callback.onFail(mac);
        }
    }

    public int getKind() {
        return KIND_PLAIN;
    }

    public IBluetoothResultCallback getCallback() {
        return callback;
    }

    /**
     * E.g. a 3-byte payload gives 9 bytes: 6F, id, action, 03, 00, p0, p1, p2, 8F. A null payload
     * gives 6 bytes.
     */
    public static byte[] pack(int commandId, byte action, byte[] payload) {
        int length = payload == null ? 0 : payload.length;
        byte[] frame = new byte[length + 6];
        frame[0] = HEAD;
        // Only the low byte of commandId is sent.
        frame[1] = (byte) commandId;
        frame[2] = action;
        frame[3] = (byte) length;
        frame[4] = (byte) (length >> 8);
        if (length > 0) {
            System.arraycopy(payload, 0, frame, 5, length);
        }
        frame[length + 5] = END;
        return frame;
    }

    /**
     * E.g. bytes 3 and 4 = 0x2C 0x01 -> 300.
     */
    public static int payloadLength(byte[] frame) {
        return (frame[3] & 0xFF) | (frame[4] & 0xFF) << 8;
    }

    /**
     * Takes a whole frame; the payload starts at byte 5.
     */
    public static byte[] payload(byte[] frame) {
        byte[] payload = new byte[payloadLength(frame)];
        System.arraycopy(frame, 5, payload, 0, payload.length);
        return payload;
    }
}
