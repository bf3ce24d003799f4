/*
 * Reassembles and checks frames that arrive as raw byte chunks, and hands each complete frame to
 * an OnDecoder listener as a CmdBean. receive copies the chunk and calls parse. parse either reads
 * a six-byte head (0xAE marker, checksum, control, command id, little-endian length) or, while a
 * split frame is pending, appends the chunk to the stored payload. The expectingHead flag and the
 * cmdBean field carry this state between calls, so the chunks of one frame must reach the same
 * instance in order.
 */
package com.android.mltcode.blecorelib.decode;

import android.text.TextUtils;

import com.android.mltcode.blecorelib.utils.DebugLogger;
import com.android.mltcode.blecorelib.utils.Strings;

public class BandD3Decoder implements Decoder {

    CmdBean cmdBean;
    private OnDecoder listener;
    /**
     * True when the next chunk must start a new frame, and false while a split frame waits for
     * more payload.
     */
    private boolean expectingHead = true;

    public BandD3Decoder(OnDecoder l) {
        this.listener = l;
    }

    private int getHeadLen() {
        return 6;
    }

    /**
     * Builds comma-separated two-digit hex such as "AE,05,". It returns an empty string when debug
     * logging is off, which keeps the formatting cost out of the log calls.
     */
    public static String bytesToHex(byte[] in) {
        if (!DebugLogger.isDebugEnable()) return "";
        final StringBuilder builder = new StringBuilder();
        int len = in.length;
        for (int i = 0; i < len; i++) {
            byte b = in[i];
            builder.append(String.format("%02X,", b & 0xff));
        }
        return builder.toString();
    }

    /**
     * Little-endian: b0 is the low byte, so 0x10, 0x01 gives 0x0110 = 272. Lengths of 0x8000 and
     * above come out negative because the result is a short.
     */
    private short bytesToShort(byte b0, byte b1) {
        return (short) (((b0 & 0xff) << (8 * 0))
                | ((b1 & 0xff) << (8 * 1)));
    }

    private void dispatch(CmdBean cmdBean) {
        if (cmdBean == null) {
            return;
        }
        DebugLogger.d(getClass().getName(), "cmdId:" + String.format("%02X,", cmdBean.getCmdId() & 0xff) + ";data:" + bytesToHex(cmdBean.getData()));
        if (listener != null) {
            listener.onCmdReceived(cmdBean);
        }
        expectingHead = true;
    }

    private void fail(String info) {
        expectingHead = true;
        cmdBean = null;
        if (!TextUtils.isEmpty(info)) {
            DebugLogger.e(getClass().getName(), info);
        }
    }

    private void parse(byte[] data) {
        if (data == null || data.length <= 0) {
            fail("receive data is empty");
            return;
        }
        DebugLogger.e("DataTest", "接收数据：" + bytesToHex(data));
        if (expectingHead) {
            int dataLen = data.length;
            if (data[0] != (byte) 0xae) {
                fail("无效的协议");
                return;
            }
            if (dataLen < getHeadLen()) {
                fail("frame len < headLen");
                return;
            }
            byte header = data[0];
            byte crc = data[1];
            byte control = data[2];
            // The bit positions come from Strings.byteToBits. Indexes 3 to 6 are weighted 1, 2, 4
            // and 8, so flagBits ranges from 0 to 15.
            byte[] tempData = Strings.byteToBits(control);
            byte bit0 = tempData[0];
            byte more = tempData[1];
            byte bit1 = tempData[2];
            int flagBits = 0;
            if (tempData[3] == 1) {//设置bit为1
                flagBits = flagBits + 1;
            }
            if (tempData[4] == 1) {//设置bit为1
                flagBits = flagBits + 2;
            }
            if (tempData[5] == 1) {//设置bit为1
                flagBits = flagBits + 4;
            }
            if (tempData[6] == 1) {//设置bit为1
                flagBits = flagBits + 8;
            }
            byte cmdId = data[3];
            short dataLen1 = bytesToShort(data[4], data[5]);
            CmdBean packet = new CmdBean();
            {
                packet.setHeader(header);
                packet.setCrc(crc);
                packet.setControl(control);
                packet.setBit0(bit0);
                packet.setMore(more);
                packet.setBit1(bit1);
                packet.setFlagBits(flagBits);
                packet.setCmdId(cmdId);
                packet.setLenLow(data[4]);
                packet.setLenHigh(data[5]);
                packet.setDataLen(dataLen1);
            }
            byte[] content = new byte[data.length - getHeadLen()];
            {
                System.arraycopy(data, getHeadLen(), content, 0, content.length);
                packet.setData(content);
            }
            this.cmdBean = packet;
            // For a split frame the checksum check waits until all chunks have arrived, and the
            // head stays in cmdBean until then.
            if (bit1 != 0) {//如果是分包数据
                expectingHead = false;
                return;
            }
            byte sumCrc = 0;
            // Sums every byte from the control byte to the end, wrapping within a byte. For
            // control 0x00, id 0x05, length 0x01 0x00 and payload 0x02, the checksum byte must be
            // 0x08.
            for (int i = 2; i < dataLen; i++) {
                sumCrc += data[i];
            }
            if (crc != (byte) (sumCrc & 0xff)) {
                fail("crc is error");
                return;
            }
        } else {
            DebugLogger.e(getClass().getName(), "cmdBean:" + cmdBean);
            if (cmdBean == null) return;
            short dataLen = cmdBean.getDataLen();
            byte[] preData = cmdBean.getData();
            byte[] temp = new byte[preData.length + data.length];
            System.arraycopy(preData, 0, temp, 0, preData.length);
            System.arraycopy(data, 0, temp, preData.length, data.length);
            this.cmdBean.setData(temp);
            //判断当前数据，是否已经达到一条数据的长度
            if ((preData.length + data.length) < dataLen) {//如果没达到，则解析下一条数据，并合并
                expectingHead = false;
                return;
            }

            // Rebuilds the single-frame sum from the stored head bytes plus the first dataLen
            // payload bytes; any extra bytes stay in data but are not summed. For example, a
            // declared length of 30 with a 20-byte first chunk (14 payload bytes) completes after
            // a 16-byte second chunk.
            int sumCrc = cmdBean.getControl() + cmdBean.getCmdId() + cmdBean.getLenLow() + cmdBean.getLenHigh();
            for (int i = 0; i < dataLen; i++) {
                sumCrc += temp[i];
            }

            if (cmdBean.getCrc() != (byte) (sumCrc & 0xff)) {
                fail("crc is error");
                return;
            }
        }
        dispatch(cmdBean);
    }

    @Override
    public void receive(int len, byte[] value) {
        // Only the first len bytes are used. A len larger than value's length makes
        // System.arraycopy throw, and a len of 0 ends in the empty-data failure.
        byte[] buffer = new byte[len];
        System.arraycopy(value, 0, buffer, 0, len);
        parse(buffer);
    }

}
