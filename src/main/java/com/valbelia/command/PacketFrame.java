package com.valbelia.command;

/**
 * Command frame: [category][command][payload length, 2 bytes big-endian][payload].
 */
public class PacketFrame {
	public static final int HEAD_LENGTH = 4;

	public byte[] pack(byte category, byte command, byte[] payload) {
		int length = payload == null ? 0 : payload.length;
		byte[] frame = new byte[HEAD_LENGTH + length];
		frame[0] = category;
		frame[1] = command;
		frame[2] = (byte) (length >> 8 & 0xff);
		frame[3] = (byte) (length & 0xff);
		if (length > 0) {
			System.arraycopy(payload, 0, frame, HEAD_LENGTH, length);
		}
		return frame;
	}
}
