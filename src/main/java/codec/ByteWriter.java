/*
 * Every public writer funnels into write, which stores the low size bytes of value starting at
 * offset; higher bits are silently dropped, and an offset too close to the end throws
 * ArrayIndexOutOfBoundsException.
 */
package codec;

/**
 * Writes unsigned/signed integers into a packet buffer, least significant byte first.
 */
public class ByteWriter {

	public static void writeUInt16(byte[] buf, int offset, int value) {
		write(buf, offset, value, 2);
	}

	public static void writeUInt24(byte[] buf, int offset, int value) {
		write(buf, offset, value, 3);
	}

	public static void writeUInt32(byte[] buf, int offset, long value) {
		write(buf, offset, value, 4);
	}

	public static void writeInt32(byte[] buf, int offset, int value) {
		write(buf, offset, value, 4);
	}

	public static void fillUInt16(byte[] buf, int value) {
		writeUInt16(buf, 0, value);
	}

	public static void fillUInt32(byte[] buf, long value) {
		writeUInt32(buf, 0, value);
	}

	private static void write(byte[] buf, int offset, long value, int size) {
		for (int i = 0; i < size; i++) {
			// Example: writeUInt16 with 0x1234 stores 0x34 then 0x12, and writeInt32 with -1
			// stores four 0xFF bytes.
			buf[offset + i] = (byte) (value >> (8 * i) & 0xff);
		}
	}
}
