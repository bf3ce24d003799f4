/*
 * Exercises Packparser as both writer and reader over a caller's byte array: little-endian
 * multi-byte fields, bit writes into one byte, indexed writes, and reads that come back unsigned.
 * The second test pins down the bounds rules: writes that would pass the end report false, and a
 * read that does not fit returns 0.
 */
package com.android.mltcode.blecorelib.pack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PackparserTest {

    @Test
    public void writesLittleEndianFieldsAndBitsThatReadBack() {
        byte[] frame = new byte[5];
        Packparser writer = new Packparser(frame);
        writer.putByte((byte) 0x21);
        writer.putShort((short) 0x1234);
        // Sets bit 3 of the current byte without moving on; the next putBit sets bit 0 and its
        // true flag advances, so byte 3 becomes 0x08 | 0x01 = 0x09.
        writer.putBit((byte) 1, 3, false);
        writer.putBit((byte) 1, 0, true);
        // Indexed write at 4 into the array the parser wraps; writer and frame share the array, so
        // the assertion reads frame directly.
        writer.putByteAt((byte) 0x7f, 4);

        assertArrayEquals(new byte[] {0x21, 0x34, 0x12, 0x09, 0x7f}, frame);
        Packparser reader = new Packparser(frame);
        assertEquals(0x21, reader.readUnsignedByte());
        // The bytes 0x34, 0x12 read back as 0x1234, low byte first.
        assertEquals(0x1234, reader.readUnsignedShort());
        assertEquals(0x09, reader.readByte());
        assertEquals(0x7f, reader.readUnsignedByte());
        assertFalse(reader.hasRemaining());
        // 0xC350 is 50000; as a signed short it would be -15536, so this shows readUnsignedShort
        // widens without sign extension.
        assertEquals(50000, new Packparser(new byte[] {0x50, (byte) 0xC3}).readUnsignedShort());
    }

    @Test
    public void refusesWritesPastTheFrameAndReadsZeroThere() {
        Packparser parser = new Packparser(new byte[1]);
        // A two-byte short cannot fit in a one-byte frame; one byte still fits afterwards, since
        // only the second putByte is refused.
        assertFalse(parser.putShort((short) 1));
        parser.putByte((byte) 5);
        assertFalse(parser.putByte((byte) 6));
        // Index 1 is past the one-byte frame, so the indexed write is refused too.
        assertFalse(parser.putByteAt((byte) 6, 1));
        // Three bytes cannot hold a four-byte int, so readInt returns 0 rather than throwing.
        assertEquals(0, new Packparser(new byte[3]).readInt());
    }
}
