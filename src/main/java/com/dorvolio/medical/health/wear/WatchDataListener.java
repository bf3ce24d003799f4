/*
 * Receives raw packets from the Bluetooth manager, checks header length and the magic byte, then
 * branches on the category and command bytes after the header. Real-time readings and the version
 * reply go straight to EventBus. A history packet is decoded into a calendar day and fixed-size
 * records, turned into upload requests and sent one after another, with "sys_step_finish" posted
 * after step uploads complete. Connection state changes are forwarded as "connect_state" events,
 * and the other callbacks do nothing.
 */
package com.dorvolio.medical.health.wear;

import android.bluetooth.BluetoothDevice;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.network.NetWorkManager;
import com.dorvolio.medical.health.network.api.WearApiService;
import com.dorvolio.medical.health.network.wear.RequestAddHeart;
import com.dorvolio.medical.health.network.wear.RequestAddStep;
import com.dorvolio.medical.health.wear.model.CurrentRun;
import com.dorvolio.medical.health.wear.model.HistorySleep2;
import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;
import com.valbelia.command.PacketFrame;
import com.valbelia.command.PacketHeader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 手表应答：读取手表发来的数据包（PacketHeader + PacketFrame，多字节数值为小端），以 EventBus 发给界面，历史数据上传服务器。
 * <pre>
 * 0x0A 0xA7 实时数据  type 3: 步数(4) 卡路里(2)；type 2: 心率(1)
 * 0x0A 0xA1 历史数据  type 年-2000 月 日，然后每条记录 时 分 秒 加：
 *           type 3 当天累计步数(4) 累计卡路里(2)；type 2 心率(1)；type 1 睡眠状态(1)（0 清醒 1 浅睡 2 深睡，
 *           自该时刻起；12 点前的记录属于次日，最后一条为醒来）
 * 0x14 0x06 FLASH 数据版本  type 版本(4)
 * </pre>
 */
public class WatchDataListener implements IConnectListener {

    @Override
    public void onConnectState(int state) {
        EventBus.getDefault().post(new MessageEvent("connect_state", state));
    }

    @Override
    public void onScanDevice(BluetoothLeDevice bluetoothLeDevice) {
    }

    @Override
    public void onConnectDevice(BluetoothDevice device) {
    }

    @Override
    public void onCommand_d2a(byte[] data) {
        // Packets too short for a header plus frame head, or not starting with the magic byte, are
        // dropped before any payload index is read.
        if (data.length < PacketHeader.LENGTH + PacketFrame.HEAD_LENGTH || data[0] != PacketHeader.MAGIC) {
            return; // MTK 文本应答不处理
        }
        // & 0xff turns signed bytes into 0..255, so comparisons with values such as 0xA7 work.
        int category = data[PacketHeader.LENGTH] & 0xff;
        int command = data[PacketHeader.LENGTH + 1] & 0xff;
        // p points at the first payload byte, the record type.
        int p = PacketHeader.LENGTH + PacketFrame.HEAD_LENGTH;
        if (category == 0x0A && command == 0xA7 && data[p] == 3) {
            // Example payload 3, 0x10, 0x27, 0, 0, 0x2C, 0x01 gives 10000 steps and 300 calories.
            EventBus.getDefault().post(new MessageEvent("step", new CurrentRun(number(data, p + 1, 4))));
            EventBus.getDefault().post(new MessageEvent("calorie", number(data, p + 5, 2)));
        } else if (category == 0x0A && command == 0xA7 && data[p] == 2) {
            EventBus.getDefault().post(new MessageEvent("heart", data[p + 1] & 0xff));
        } else if (category == 0x0A && command == 0xA1) {
            Calendar day = Calendar.getInstance();
            day.clear();
            // Calendar months start at zero, hence the minus one; clear() beforehand zeroes the
            // time fields, so only the date is set.
            day.set(2000 + (data[p + 1] & 0xff), (data[p + 2] & 0xff) - 1, data[p + 3] & 0xff);
            // Records start right after the type byte and the three date bytes.
            uploadHistory(data[p], day, data, p + 4);
        } else if (category == 0x14 && command == 0x06) {
            EventBus.getDefault().post(new Event.FlashCommand.InquireDataVersionResponse(data[p] & 0xff, number(data, p + 1, 4)));
        }
    }

    /**
     * Little-endian: the last byte is shifted in first, so bytes 0x34, 0x12 give 0x1234; four
     * bytes with the top bit set come out negative.
     */
    private static int number(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = value << 8 | data[offset + i] & 0xff;
        }
        return value;
    }

    private void uploadHistory(int type, Calendar day, byte[] data, int offset) {
        // When logged out, nothing is uploaded and no finish event is posted.
        if (!LXApplication.getInstance().isLogin()) {
            return;
        }
        String pid = LXApplication.getInstance().getPID();
        WearApiService api = NetWorkManager.getInstance().getWearApiService();
        List<Observable<ResponseBody>> uploads = new ArrayList<>();
        HistorySleep2 sleep = new HistorySleep2();
        List<HistorySleep2.Sleep1Bean> sleep1 = new ArrayList<>();
        List<HistorySleep2.Sleep2Bean> sleep2 = new ArrayList<>();
        double lastCalorie = 0;
        // A step record is 3 time bytes, 4 step bytes and 2 calorie bytes (9); heart and sleep
        // records are 3 time bytes plus 1 value byte (4).
        int size = type == 3 ? 9 : 4;
        // A trailing partial record is skipped, because the loop only reads records that fit
        // entirely.
        for (int i = offset; i + size <= data.length; i += size) {
            int hour = data[i] & 0xff;
            int minute = data[i + 1] & 0xff;
            // Cloned so each record gets its own time without changing day.
            Calendar time = (Calendar) day.clone();
            time.set(Calendar.HOUR_OF_DAY, hour);
            time.set(Calendar.MINUTE, minute);
            time.set(Calendar.SECOND, data[i + 2] & 0xff);
            if (type == 3) {
                int calorie = number(data, i + 7, 2);
                // Calories are cumulative; the increment is the difference from the previous
                // record, starting from 0, so 120 then 150 sends 120 and then 30.
                uploads.add(api.addStep(new RequestAddStep(pid, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                        day.get(Calendar.DAY_OF_MONTH), hour, number(data, i + 3, 4), calorie, calorie - lastCalorie)));
                lastCalorie = calorie;
            } else if (type == 2) {
                // The timestamp in seconds is built from the packet's day and the record's time.
                uploads.add(api.addWatchHeart(new RequestAddHeart(pid, hour, minute, data[i + 3] & 0xff, time.getTimeInMillis() / 1000)));
            } else if (type == 1) {
                // Records before noon are moved to the next day, so a night running past midnight
                // keeps increasing timestamps.
                if (hour < 12) {
                    time.add(Calendar.DAY_OF_MONTH, 1);
                }
                HistorySleep2.Sleep1Bean record = new HistorySleep2.Sleep1Bean();
                record.setSleepHour(hour);
                record.setSleepMinute(minute);
                record.setSleepMode(data[i + 3] & 0xff);
                // Each new record closes the previous segment at its own start time, so the
                // segments are contiguous.
                if (!sleep1.isEmpty()) {
                    sleep2.get(sleep2.size() - 1).setEndTime((int) (time.getTimeInMillis() / 1000));
                }
                sleep1.add(record);
                HistorySleep2.Sleep2Bean segment = new HistorySleep2.Sleep2Bean();
                segment.setMode(record.getSleepMode());
                segment.setBeginTime((int) (time.getTimeInMillis() / 1000));
                sleep2.add(segment);
            }
        }
        // At least two records are needed for one complete segment; the last segment, opened by
        // the wake-up record, has no end and is removed.
        if (sleep1.size() > 1) {
            sleep2.remove(sleep2.size() - 1); // 醒来那一刻
            sleep.setPID(pid);
            // The date sent is the packet's day, even for records moved to the next day.
            sleep.setSleepYear(day.get(Calendar.YEAR));
            sleep.setSleepMonth(day.get(Calendar.MONTH) + 1);
            sleep.setSleepDay(day.get(Calendar.DAY_OF_MONTH));
            sleep.setSleep1(sleep1);
            sleep.setSleep2(sleep2);
            uploads.add(api.addSleep(sleep));
        }
        if (uploads.isEmpty()) {
            return;
        }
        // concat runs the uploads in order, each after the previous one completes; an error stops
        // the rest and skips the completion callback.
        Observable.concat(uploads)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, error -> {
                }, () -> {
                    // Only step history posts the finish event, which runs on the main thread.
                    if (type == 3) {
                        EventBus.getDefault().post(new MessageEvent("sys_step_finish", null));
                    }
                });
    }
}
