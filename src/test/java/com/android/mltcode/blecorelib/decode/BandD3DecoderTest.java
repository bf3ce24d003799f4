package com.android.mltcode.blecorelib.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.mltcode.blecorelib.bean.SportsBean;
import com.android.mltcode.blecorelib.encode.BandD3Pack;
import com.android.mltcode.blecorelib.listener.BleDataListener;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.manager.Callback;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.mode.CallbackMode;
import com.android.mltcode.blecorelib.mode.MessageMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * BandD3Pack framing read back by BandD3Decoder (and BandD3Parser into BleDevice's data callback).
 */
@RunWith(RobolectricTestRunner.class)
public class BandD3DecoderTest {
    private final List<CmdBean> frames = new ArrayList<>();
    private final BandD3Decoder decoder = new BandD3Decoder(new OnDecoder() {
        @Override
        public void onCmdReceived(CmdBean cmd) {
            frames.add(cmd);
        }
    });

    private void receive(List<byte[]> packets) {
        for (byte[] packet : packets) {
            decoder.receive(packet.length, packet);
        }
    }

    @Test
    public void longNotificationIsSplitAndReassembled() throws Exception {
        List<byte[]> packets = DataManager.getNotifycationBytes(MessageMode.SMS, "Take your pills at 8 pm", false);
        assertTrue(packets.size() > 1);
        receive(packets);
        assertEquals(1, frames.size());
        byte[] data = frames.get(0).getData();
        assertEquals(0x41, frames.get(0).getCmdId());
        assertEquals(MessageMode.SMS.ordinal(), data[0]);
        assertEquals("Take your pills at 8 pm", new String(data, 3, data[1], "UTF-8"));
    }

    @Test
    public void frameWithBadChecksumIsDropped() {
        byte[] packet = DataManager.getFindDeviceBytes(false);
        packet[1]++;
        decoder.receive(packet.length, packet);
        assertEquals(0, frames.size());
    }

    @Test
    public void sportsHistoryReachesTheDataListener() {
        final List<Callback> callbacks = new ArrayList<>();
        BleDevice.getBleDevice().registerDataListenr(new BleDataListener() {
            @Override
            public void onDataCallback(Callback callback) {
                callbacks.add(callback);
            }

            @Override
            public void onCallbackFailure(String errorMsg) {
            }
        });
        // 2024-05-06, one record: minute 480, mode 1, 30 min, 3000 steps, 2100 m, 120 kcal
        byte[] history = {24, 5, 6, 1, (byte) 0xE0, 0x01, 1, 30, 0,
                (byte) 0xB8, 0x0B, 0, 0, 0x34, 0x08, 0, 0, 120, 0, 0, 0};
        receive(new BandD3Pack().packWriteList((byte) 0x22, history, false));
        new BandD3Parser().dispatchCommand(frames.get(0));
        assertEquals(CallbackMode.SPORTS_DATA, callbacks.get(0).mode);
        SportsBean sports = (SportsBean) callbacks.get(0).data;
        assertEquals("2024-05-06", sports.getDate());
        assertEquals(3000, sports.getListSport().get(0).getStep());
    }
}
