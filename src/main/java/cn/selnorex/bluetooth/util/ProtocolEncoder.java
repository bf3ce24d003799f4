/*
 * Builds ProtocolSetCommand's payload from a list of Protocol entries. Each content object becomes
 * bytes by its Java type, the pieces are joined, and their total length is written before them as
 * a single byte.
 */
package cn.selnorex.bluetooth.util;

import cn.selnorex.bluetooth.mode.Protocol;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The payload of ProtocolSetCommand: one entry per Protocol, type byte then length byte then content
 * (a get sends the types only, with length 0).
 */
public enum ProtocolEncoder {
    INSTANCE;

    public byte[] encode(List<Protocol> protocols, boolean isGet) {
        // A null list gives null; an empty list gives an empty array.
        if (protocols == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Protocol protocol : protocols) {
            out.write(protocol.getType());
            // A get, or an entry with no content, writes length 0 and no content bytes.
            if (isGet || protocol.getContentArray() == null) {
                out.write(0);
                continue;
            }
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            for (Object o : protocol.getContentArray()) {
                byte[] bytes;
                if (o instanceof byte[]) {
                    bytes = (byte[]) o;
                } else if (o instanceof String) {
                    bytes = ByteUtils.stringToBytes((String) o);
                } else if (o instanceof Boolean) {
                    bytes = new byte[]{(byte) ((Boolean) o ? 1 : 0)};
                } else if (o instanceof Long) {
                    bytes = ByteUtils.longToBytes((Long) o, 4);
                } else if (o instanceof Float) {
                    // Floats are scaled by ten, truncated and sent as 2 bytes low first: 36.5f
                    // becomes 365, written 0x6D, 0x01.
                    bytes = ByteUtils.intToBytes((int) ((Float) o * 10), 2);
                } else {
                    // Other Numbers keep only their low byte, so Integer 300 is sent as 44; an
                    // object that is not a Number fails the cast.
                    bytes = new byte[]{((Number) o).byteValue()};
                }
                content.write(bytes, 0, bytes.length);
            }
            // Written after all content pieces are joined, so the length covers the whole entry
            // content.
            out.write(content.size());
            byte[] c = content.toByteArray();
            out.write(c, 0, c.length);
        }
        return out.toByteArray();
    }
}
