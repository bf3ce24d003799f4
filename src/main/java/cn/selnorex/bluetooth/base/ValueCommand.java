package cn.selnorex.bluetooth.base;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A command whose payload is a run of values: a get (ACTION_GET) stores the watch's answer in BluetoothVar,
 * a set (ACTION_SET) is answered with the ok byte.
 */
public abstract class ValueCommand extends BaseCommand {
    private final int commandId;
    private final boolean isSet;
    private final byte[] payload;

    protected ValueCommand(IBluetoothResultCallback callback, int commandId, boolean isSet, int length, Object... values) {
        super(callback);
        this.commandId = commandId;
        this.isSet = isSet;
        // The payload is built once, here.
        this.payload = join(length, values);
    }

    @Override
    public byte[] toBytes() {
        return pack(commandId, isSet ? ACTION_SET : ACTION_GET, payload);
    }

    @Override
    public boolean onReply(String mac, BluetoothVar var, byte[] frame) {
        if (isSet) {
            return super.onReply(mac, var, frame);
        }
        // Any get answer counts as success; read runs only when the payload is not empty.
        byte[] data = payload(frame);
        if (data.length > 0) {
            read(var, data);
        }
        if (callback != null) {
            callback.onSuccess(mac);
        }
        return true;
    }

    /** the answer to a get: store it in var */
    protected void read(BluetoothVar var, byte[] data) {
    }

    /**
     * The values one after another (Byte and Integer as one byte, Boolean as 1/0, byte[] as it is, null left out),
     * filled up with zeros to length.
     */
    public static byte[] join(int length, Object... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object value : values) {
            if (value instanceof byte[]) {
                out.write((byte[]) value, 0, ((byte[]) value).length);
            } else if (value instanceof Boolean) {
                out.write((Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                // Only the low 8 bits are written, e.g. 300 -> 0x2C, -5 -> 0xFB.
                out.write(((Number) value).intValue());
            }
        }
        // Only pads; longer content is never cut.
        while (out.size() < length) {
            out.write(0);
        }
        return out.toByteArray();
    }

    /** the unsigned little-endian number of length bytes at offset */
    public static long number(byte[] data, int offset, int length) {
        long value = 0;
        // E.g. {0x10, 0x27} at offset 0, length 2 -> 0x2710 = 10000.
        for (int i = length - 1; i >= 0; i--) {
            value = value << 8 | (data[offset + i] & 0xFF);
        }
        return value;
    }

    public static int u8(byte[] data, int offset) {
        return data[offset] & 0xFF;
    }

    public static String text(byte[] data, int offset) {
        // trim also strips trailing NUL padding, since it removes characters up to U+0020.
        return offset >= data.length ? "" : new String(data, offset, data.length - offset, StandardCharsets.UTF_8).trim();
    }
}
