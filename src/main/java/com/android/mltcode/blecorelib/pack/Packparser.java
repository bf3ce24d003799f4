/*
 * Reads and writes little-endian values through one cursor over a caller-supplied byte array,
 * writing into that same array. Reads past the end return 0 instead of throwing, and each put
 * returns false when the value does not fit.
 */
package com.android.mltcode.blecorelib.pack;

public class Packparser {
	private byte[] buffer;
	private int position;

	public Packparser(byte[] buff) {
		this.buffer = buff;
	}

	public byte readByte() {
		if (hasRemaining()) {
			return buffer[position++];
		}
		return 0;
	}

	public int readUnsignedByte() {
		if (hasRemaining()) {
			return (this.buffer[this.position++] & 0xff);
		}
		return 0;
	}

	public void skip(int skip) {
		// Position may move past the end; hasRemaining then turns false and reads return 0.
		position += skip;
	}

	public boolean putByteAt(byte value, int pos) {
		if (pos >= buffer.length) {
			return false;
		}
		buffer[pos] = value;
		return true;
	}

	public boolean putByte(byte value) {
		if (position >= buffer.length) {
			return false;
		}
		buffer[position] = value;
		position++;
		return true;
	}

	public boolean putShort(short value) {
		if (position + 1 >= buffer.length) {
			return false;
		}
		// Low byte first: 0x1234 writes 0x34, then 0x12.
		buffer[position] = (byte) (value & 0xff);
		position++;
		buffer[position] = (byte) ((value >>> 8) & 0xff);
		position++;
		return true;
	}

	public boolean putBit(byte in, int bitoffset, boolean isStep) {
		if (position >= buffer.length) {
			return false;
		}
		buffer[position] |= (byte) (in << bitoffset);
		if (isStep) {
			skip(1);
		}
		return true;
	}

	/**
	 * Offsets 0 to 7 set bits in the current byte and 8 to 15 in the next. Both bytes must exist
	 * even when only the first is touched, and isStep moves past both.
	 */
	public boolean setFlag(byte in, int bitoffset,
			boolean isStep) {
		if (position + 1 >= buffer.length) {
			return false;
		}
		if (bitoffset > 7) {
			buffer[position + 1] |= (in << (bitoffset - 8));
		} else {
			buffer[position] |= (in << bitoffset);
		}
		if (isStep) {
			skip(2);
		}
		return true;
	}

	public boolean hasRemaining() {
		return (this.position < this.buffer.length);
	}

	public boolean canReadBytes(int length) {
		return position + length - 1 < buffer.length ? true : false;
	}

	public int readUnsignedShort() {
		if (position + 1 >= buffer.length) {
			// With fewer than two bytes left, the cursor jumps to the end, so later reads also
			// return 0.
			position = buffer.length;
			return 0;
		}
		int ret = (buffer[position + 0] & 0xFF) | ((buffer[position + 1] & 0xFF) << 8);
		skip(2);
		return ret;
	}

	public int readInt() {
		if (position + 3 >= buffer.length) {
			position = buffer.length;
			return 0;
		}
		 // Bytes 01 02 03 04 read as 0x04030201.
		 int ret = (buffer[position + 3] & 0xff) << 24;
		 ret |= (buffer[position + 2] & 0xff) << 16;
		 ret |= (buffer[position + 1] & 0xff) << 8;
		 ret |= 0xff & (buffer[position]);
		skip(4);
		return ret;
	}
}
