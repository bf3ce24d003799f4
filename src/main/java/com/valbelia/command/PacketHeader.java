package com.valbelia.command;

/**
 * Packet header put before each frame:
 * [0xBA][flags: bit4 ack, bit5 ack result][frame length, 2 bytes][CRC-16 of the frame, 2 bytes][sequence, 2 bytes],
 * all big-endian.
 */
public class PacketHeader {
	public static final int LENGTH = 8;
	public static final byte MAGIC = (byte) 0xBA;

	public byte[] create(int sequence, byte[] frame) {
		return createWithAck(0, 0, sequence, frame);
	}

	public byte[] createWithAck(int ack, int ackResult, int sequence, byte[] frame) {
		int crc = Utils.checksum(frame);
		return new byte[]{MAGIC,
				(byte) ((ack & 1) << 4 | (ackResult & 1) << 5),
				(byte) (frame.length >> 8 & 0xff), (byte) (frame.length & 0xff),
				(byte) (crc >> 8 & 0xff), (byte) (crc & 0xff),
				(byte) (sequence >> 8 & 0xff), (byte) (sequence & 0xff)};
	}
}
