/*
 * Cuts a firmware image into 20-byte OTA packets. Each packet holds a two-byte index (low byte
 * first), up to 16 data bytes, 0xff padding and a two-byte CRC over the first 18 bytes. data,
 * totalPackets and currentIndex are shared state. hasNext and nextPacket walk the index upward
 * from 0, and reset puts it back to -1.
 */
package com.android.mltcode.blecorelib.encode;

public class OtaPacketParser
{
    private byte[] data;
    private int totalPackets;
    private int offset;
    private int currentIndex = -1;

    /**
     * Bitwise CRC-16, taken low bit first and starting from 0xFFFF. It XORs in the table's second
     * entry, 0xA001 once masked to 16 bits, whenever the low bits of crc and the input differ. The
     * last two bytes, where the CRC goes, are skipped. Sign extension of negative bytes does no
     * harm because only their low 8 bits are shifted in.
     */
    public int crc16(byte[] packet)
    {
        short[] crcTable = new short[] { 0, (short) -24575 };
        int crc = 65535;
        for (int j = 0; j < packet.length - 2; j++)
        {
            int b = packet[j];
            for (int i = 0; i < 8; i++)
            {
                int bit = ((crc & 0x0001) ^ (b & 0x0001));
                int shortBit = ((int) crcTable[bit]) & 0xffff;;
                crc = (crc >> 1) ^ shortBit;
                crc = crc & 0xffff;
                b = b >> 1;
            }
        }
        return crc;
    }

    public void reset()
    {
        data = null;
        offset = 0;
        totalPackets = 0;
        currentIndex = -1;
    }

    /**
     * 写索引数据到缓存
     */
    public void writeIndex(byte[] packet, int index)
    {
        packet[0] = (byte) (index & 0xff);
        packet[1] = (byte) ((index >> 8) & 0xff);
    }

    /**
     * The CRC is stored low byte first in the final two bytes.
     */
    public void writeCrc(byte[] packet, int crc)
    {
        //算法CRC16 占用两个字节，crc16 = crc16_func(buf,18)
        int lastIndex = packet.length - 2;
        packet[lastIndex] = (byte) ((crc) & 0xff);
        packet[lastIndex + 1] = (byte) ((crc >> 8) & 0xff);
    }

    /**
     * For 40 data bytes and three packets, indexes 0 and 1 take 16 bytes each and index 2 takes
     * the last 8, followed by 0xff. The CRC is computed last, so it covers the index and the
     * padding.
     */
    public byte[] buildPacket(int index)
    {
        //限定的最大数据长度 20-4 = 16
        int maxDataLen = 16;
        int dataPer = data.length;
        if (dataPer > maxDataLen)
        {
            if (index + 1 == totalPackets)
            {
                dataPer = data.length - index * maxDataLen;
            }
            else
            {
                dataPer = maxDataLen;
            }
        }
        dataPer += 4;
        byte[] pkBytes = new byte[20];

        //先将缓存清空，无数据的得时候为0xff
        for (int i = 0; i < pkBytes.length; i++)
        {
            pkBytes[i] = (byte) 0xff;
        }
        //用数据copy给带索引的缓存中
        System.arraycopy(data, index * maxDataLen, pkBytes, 2, dataPer - 4);
        writeIndex(pkBytes, index);
        int crc = this.crc16(pkBytes);
        writeCrc(pkBytes, crc);

        return pkBytes;
    }

    public boolean hasNext()
    {
        if (totalPackets > 0 && (currentIndex + 1) < totalPackets)
        {
            return true;
        }
        return false;
    }

    public int nextIndex()
    {
        return currentIndex + 1;
    }

    public int currentIndexValue()
    {
        return currentIndex;
    }

    /**
     * currentIndex advances only after the packet has been built.
     */
    public byte[] nextPacket()
    {
        int index = nextIndex();
        byte[] result = buildPacket(index);
        currentIndex = index;
        return result;
    }

    public float getTotalPackets()
    {
        return totalPackets;
    }
}
