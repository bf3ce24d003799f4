/*
 * Streams a UI resource file to a BleDevice in segments, each a 27-byte head followed by the
 * number of bin bytes the head declares. sendHeadPacket sends the current head framed with 0xC0
 * and arms a retry timer on the main looper. writeNextData sends one 0xC2-framed chunk starting at
 * offset but does not move offset, so callers must advance it through updateOffset between calls.
 * updateHeadOffset steps to the next segment, and finish or release cancels the timers and clears
 * the static instance returned by getInstance.
 */
package com.android.mltcode.blecorelib.encode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.util.ArrayList;

/**
 * UI update 相关
 */

public class UIupdate {
    private final String tag = UIupdate.class.getName();

    private BleDevice device;
    private final int HEAD_LEN = 27;
    /**
     * Index in firmwareData just past the current segment's head, where its bin bytes begin; 27
     * for the first segment.
     */
    private int headOffset = HEAD_LEN;//head offset
    private byte[] firmwareData;
    private int totalLen;

    public UIupdate(BleDevice device, byte[] firmwareData) {
        this.device = device;
        this.firmwareData = firmwareData;
        totalLen = firmwareData.length;
        // The static instance lets other code reach the running update through getInstance until
        // release clears it; building another UIupdate replaces it.
        instance = this;
    }

    private static UIupdate instance;

    public static UIupdate getInstance() {
        return instance;
    }

    /**
     * Must be set before writeNextData; while it is zero, the computed chunk is zero and nothing
     * is sent.
     */
    private int packMaxSize;
    private int offset;
    private int chunkLen;//write the bin bytes len of this packet

    private int curBinSize;//bin bytes len of this bin file

    public void setPackMaxSize(int maxSize){
        packMaxSize = maxSize;
        DebugLogger.d(tag, "setPackMaxSize maxSize=" + packMaxSize);
    }

    private OnProgerssListener progressListener;

    public void setProgressListener(OnProgerssListener progressListener){
        this.progressListener = progressListener;
    }

    private boolean finished;
    private boolean paused;
    public void setPaused(boolean paused){
        this.paused = paused;
    }
    public boolean isPaused() {
        return paused;
    }

    public float updateOffset(int chunkLen){
        // Offset is rebuilt as headOffset plus the given count, so the count is measured from the
        // start of the current bin. For example, headOffset 27, count 100 and totalLen 1027 give
        // offset 127, about 12.4 percent.
        this.offset = headOffset + chunkLen;
        DebugLogger.d(tag, "setOffset offset=" + offset + " value=" + chunkLen);
        return (float)offset / (float)totalLen * 100f;
    }

    public OnProgerssListener getProgressListener() {
        return progressListener;
    }

    private final int MSG_RETRY = 1;
    private final int MSG_TIMEOUT = 2;
    private int retryCount = 3;//重试3次
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_RETRY){
                // Trace: the first send at 0 s arms a retry at 10 s. Resends at 10, 20 and 30 s
                // drop the count to 2, 1 and 0, and the last one arms MSG_TIMEOUT, which reports
                // fail at 40 s unless removeTimeoutMessages runs first.
                retryCount--;
                // writeList is already built here, so this only resends the cached frames, without
                // calling start or re-arming the timer.
                sendHeadPacket();
                if(retryCount > 0){
                    sendEmptyMessageDelayed(MSG_RETRY,TIMEOUT_MS);
                }else{
                    sendEmptyMessageDelayed(MSG_TIMEOUT,TIMEOUT_MS);
                }
            }else if( msg.what == MSG_TIMEOUT){
                if(progressListener != null){
                    progressListener.fail(ErrorCode.TIME_OUT,"update timeout!");
                }
            }
        }
    };

    private final int TIMEOUT_MS = 10000;
    private ArrayList<byte[]> writeList;

    public void sendHeadPacket(){
        // The head is framed only once per segment; updateHeadOffset clears writeList to force a
        // rebuild for the next one.
        if(writeList == null) {
            byte[] hex_data = new byte[HEAD_LEN];
            System.arraycopy(firmwareData, headOffset - HEAD_LEN, hex_data, 0, HEAD_LEN);
            // Points offset at the first bin byte of this segment, where writeNextData begins.
            offset = headOffset;
            DebugLogger.d(tag, "offset=" + offset + " headOffset=" + headOffset);
            // Bin length is read as a little-endian 32-bit value from head bytes 13 to 16.
            curBinSize = hex_data[13] & 0xff | (hex_data[14] & 0xff) << 8 | (hex_data[15] & 0xff) << 16 | (hex_data[16] & 0xff) << 24;
            DebugLogger.d(tag, "curBinSize=" + curBinSize);

            writeList = DataManager.getWriteListBytes((byte) 0xC0, hex_data);

            if (progressListener != null) {
                progressListener.start();
            }

            // Clearing before arming leaves exactly one pending retry timer.
            removeTimeoutMessages();
            handler.sendEmptyMessageDelayed(MSG_RETRY,TIMEOUT_MS);
        }

        for (byte[] bytes : writeList) {
            device.sendUIBytes(bytes);
        }
    }

    public void removeTimeoutMessages(){
        handler.removeMessages(MSG_RETRY);
        handler.removeMessages(MSG_TIMEOUT);
    }


    public void writeNextData() {

        // The chunk is packMaxSize unless fewer bytes remain in the current bin. Example:
        // headOffset 27, curBinSize 1000, packMaxSize 240, offset 987. Since 1227 is not below
        // 1027, the chunk is the remaining 40; at offset 1027 it is 0 and nothing is sent.
        if (offset + packMaxSize < curBinSize + headOffset) {
            chunkLen = packMaxSize;
        } else if (offset < curBinSize + headOffset) {
            chunkLen = curBinSize + headOffset - offset;
            DebugLogger.d(tag, "writeNextData offset=" + offset + " curBinSize=" + curBinSize + " headOffset=" + headOffset + " totalLen=" + totalLen);
        } else {
            chunkLen = 0;
        }

        if (chunkLen > 0) {
            // Frame layout: 4-byte little-endian chunk length, 4-byte little-endian position, then
            // the data bytes.
            byte[] wbytes = new byte[chunkLen + 8];
            wbytes[0] = (byte) (chunkLen & 0xff);
            wbytes[1] = (byte) (chunkLen >> 8 & 0xff);
            wbytes[2] = (byte) (chunkLen >> 16 & 0xff);
            wbytes[3] = (byte) (chunkLen >> 24 & 0xff);

            // Position minus one head length: offset 267 in the first segment gives 240, its place
            // within that bin.
            int offset_value = offset - HEAD_LEN;
            wbytes[4] = (byte) (offset_value & 0xff);
            wbytes[5] = (byte) (offset_value >> 8 & 0xff);
            wbytes[6] = (byte) (offset_value >> 16 & 0xff);
            wbytes[7] = (byte) (offset_value >> 24 & 0xff);

            System.arraycopy(firmwareData, offset, wbytes, 8, chunkLen);

            ArrayList<byte[]> writeList = DataManager.getWriteListBytes((byte) 0xC2, wbytes);
            for (byte[] bytes : writeList) {
                device.sendUIBytes(bytes);
            }

        }
    }

    //下个packet
    public void updateHeadOffset(){
        // Example: 27 + 1000 + 27 = 1054, so the next head occupies 1027 to 1053. offset is left
        // alone here; the next sendHeadPacket sets it.
        headOffset = headOffset + curBinSize + HEAD_LEN;
        writeList = null;
        DebugLogger.d(tag, "setHeadLen headOffset=" + headOffset);
    }

    public boolean isFinished() {
        return finished;
    }

    public void finish(){
        this.finished = true;
        DebugLogger.d(tag , "finish update");
        release();
    }

    public void release(){
        this.removeTimeoutMessages();
        // After this, getInstance returns null, and with the handler messages removed no late
        // timeout fail is reported.
        instance = null;
    }
}
