/*
 * Holds one decoded frame: the raw head bytes, the bits split out of the control byte, the
 * declared payload length and the payload itself. The decoder fills it through the setters, and
 * listeners read it through the getters.
 */
package com.android.mltcode.blecorelib.decode;

/**
 * 从蓝牙设备接收的数据帧，解析后封装成为CmdBean对象
 *
 */
public class CmdBean {
    private byte header;                //帧头
    private byte crc;                //校验字节
    private byte control;                //控制字节
    /**
     * bit0, more and bit1 are single bits taken from the control byte, and a nonzero bit1 marks a
     * frame split over several chunks.
     */
    private byte bit0;
    private byte more;
    private byte bit1;                //分包
    /**
     * Four more control bits, packed into a value from 0 to 15.
     */
    private int flagBits;
    private byte cmdId;                //命令Id
    private byte lenLow;                //长度字节 低8位
    private byte lenHigh;                //长度字节 高8位
    /**
     * The little-endian value of lenLow and lenHigh. For a split frame the decoder keeps
     * collecting payload until data reaches this length.
     */
    private short dataLen;                //数据段长度
    private byte[] data;                //数据内容

    public byte getHeader() {
        return header;
    }

    public void setHeader(byte header) {
        this.header = header;
    }

    public void setFlagBits(int flagBits) {
        this.flagBits = flagBits;
    }

    public void setDataLen(short dataLen) {
        this.dataLen = dataLen;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte getCrc() {
        return crc;
    }

    public void setCrc(byte crc) {
        this.crc = crc;
    }

    public byte getMore() {
        return more;
    }

    public void setBit0(byte bit0) {
        this.bit0 = bit0;
    }

    public byte getCmdId() {
        return cmdId;
    }

    public void setBit1(byte bit1) {
        this.bit1 = bit1;
    }

    public short getDataLen() {
        return dataLen;
    }

    public void setMore(byte more) {
        this.more = more;
    }

    public byte[] getData() {
        return data;
    }

    public void setCmdId(byte cmdId) {
        this.cmdId = cmdId;
    }

    public byte getControl() {
        return control;
    }

    public void setControl(byte control) {
        this.control = control;
    }

    public byte getLenLow() {
        return lenLow;
    }

    public void setLenLow(byte lenLow) {
        this.lenLow = lenLow;
    }

    public byte getLenHigh() {
        return lenHigh;
    }

    public void setLenHigh(byte lenHigh) {
        this.lenHigh = lenHigh;
    }

    /**
     * Prints each head byte and then every payload byte as unpadded lowercase hex separated by
     * spaces, so 0x05 appears as 5. data must be non-null, or the loop throws
     * NullPointerException.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(Integer.toHexString(getHeader() & 0xff));
        sb.append(" ");
        sb.append(Integer.toHexString(getCrc() & 0xff));
        sb.append(" ");
        sb.append(Integer.toHexString(getControl() & 0xff));
        sb.append(" ");
        sb.append(Integer.toHexString(getCmdId() & 0xff));
        sb.append(" ");
        sb.append(Integer.toHexString(getLenLow() & 0xff));
        sb.append(" ");
        sb.append(Integer.toHexString(getLenHigh() & 0xff));
        sb.append(" ");
        for (int i = 0; i < getData().length; i++) {
            sb.append(Integer.toHexString(getData()[i] & 0xff));
            sb.append(" ");
        }
        return sb.toString();
    }
}
