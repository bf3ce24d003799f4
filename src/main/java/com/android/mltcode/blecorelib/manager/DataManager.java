/*
 * Turns watch settings and data requests into command byte arrays. Each static method checks its
 * arguments and maps enum choices to their ordinal or to a fixed code. It then hands them to one
 * shared BandD3Pack instance that builds the bytes. A failed check logs an error through
 * DebugLogger and returns null instead of bytes, so callers must test the result before sending
 * it. The isTest flag goes to the packer unchanged, except that the response, test-command and
 * write-list helpers always pass false.
 */
package com.android.mltcode.blecorelib.manager;

import com.android.mltcode.blecorelib.bean.Alarm;
import com.android.mltcode.blecorelib.bean.DisplayItem;
import com.android.mltcode.blecorelib.bean.Longsit;
import com.android.mltcode.blecorelib.bean.MsgSwith;
import com.android.mltcode.blecorelib.bean.NotRemind;
import com.android.mltcode.blecorelib.bean.Person;
import com.android.mltcode.blecorelib.bean.TimeStyleItem;
import com.android.mltcode.blecorelib.encode.BandD3Pack;
import com.android.mltcode.blecorelib.mode.LanguageMode;
import com.android.mltcode.blecorelib.mode.MessageMode;
import com.android.mltcode.blecorelib.mode.NoticeLevelMode;
import com.android.mltcode.blecorelib.mode.ResetMode;
import com.android.mltcode.blecorelib.mode.ResultMode;
import com.android.mltcode.blecorelib.mode.SwithMode;
import com.android.mltcode.blecorelib.mode.SyncDataMode;
import com.android.mltcode.blecorelib.mode.TakePhotoMode;
import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataManager {

    static final String TAG = "DataManager";
    /**
     * Single packer instance used by every method of the class.
     */
    private static BandD3Pack packTool = new BandD3Pack();

    /**
     * 设置手表性别、年龄、活动单位（km/mile）、身高、体重
     */
    public static byte[] getWritePersonInfoBytes(Person person, boolean isTest) {

        // Checks run in order and the first failure returns null, so a Person with age 0 yields
        // null even when every other field is valid; none of them has an upper limit.
        if (person == null) {
            DebugLogger.e(TAG, "persion == null");
            return null;
        }
        if (person.getAge() <= 0) {
            DebugLogger.e(TAG, "age <= 0");
            return null;
        }
        if (person.getHeight() <= 0) {
            DebugLogger.e(TAG, "hegiht <= 0");
            return null;
        }
        if (person.getWalkUnit() <= 0) {
            DebugLogger.e(TAG, "walkUnit <= 0");
            return null;
        }

        if (person.getWeight() <= 0) {
            DebugLogger.e(TAG, "weight <= 0");
            return null;
        }
        // Sex is sent as its enum ordinal, so the order of the Sex constants decides the value
        // sent; walk unit is passed before height and weight.
        return packTool.packPersonInfo(person.getSex().ordinal(), person.getAge(), person.getWalkUnit()
                , person.getHeight(), person.getWeight(), isTest);
    }

    /**
     * 读取手表性别、年龄、活动单位（km/mile）、身高、体重
     */
    public static byte[] getReadPersonInfoBytes(boolean isTest) {
        // The read builders below take nothing but isTest and return whatever the packer builds,
        // without checks of their own.
        return packTool.packReadPersonInfo(isTest);
    }

    /**
     * 读取手表运动目标
     */
    public static byte[] getReadSportTargetBytes(boolean isTest) {
        return packTool.packReadSportTarget(isTest);
    }

    /**
     * 设置手表运动目标
     *
     * @param target 运动目标
     */
    public static byte[] getWriteSportTargetBytes(int target, boolean isTest) {

        // Zero or negative targets give null; there is no upper limit here.
        if (target <= 0) {
            DebugLogger.e(TAG, "target <= 0");
            return null;
        }

        return packTool.packSportTarget(target, isTest);
    }

    /**
     * 读取手表翻转抬腕亮屏功能开关
     */
    public static byte[] getReadBrightScreenSwithBytes(boolean isTest) {
        return packTool.packReadBrightScreenSwitch(isTest);
    }

    /**
     * 设置手表翻转抬腕亮屏功能开关
     */
    public static byte[] getBrightScreenSwithBytes(SwithMode swithMode, boolean isTest) {
        // The switch is sent as its ordinal; a null swithMode throws NullPointerException here
        // instead of returning null.
        return packTool.packBrightScreenSwitch(swithMode.ordinal(), isTest);
    }

    public static byte[] getResetFactoryBytes(ResetMode mode, boolean isTest) {
        // The reset mode is sent as its ordinal, with no validation.
        return packTool.packResetFactory(mode.ordinal(), isTest);
    }

    /**
     * Hours must be 0 to 23, minutes 0 to 59 and duration positive; the start need not come before
     * the end, so a window such as 22:00 to 06:00 passes.
     */
    public static byte[] getSettingLongsitBytes(Longsit longsit, boolean isTest) {
        if (longsit == null) {
            DebugLogger.e(TAG, "longsit == null");
            return null;
        }
        if (longsit.getStartHour() < 0 || longsit.getStartHour() > 23) {
            DebugLogger.e(TAG, "startHour < 0 || startHour > 23 ");
            return null;
        }
        if (longsit.getEndHour() < 0 || longsit.getEndHour() > 23) {
            DebugLogger.e(TAG, "endHour < 0 || endHour > 23 ");
            return null;
        }
        if (longsit.getStartMin() < 0 || longsit.getStartMin() > 59) {
            DebugLogger.e(TAG, "startMinute < 0 || startMinute > 59 ");
            return null;
        }
        if (longsit.getEndMin() < 0 || longsit.getEndMin() > 59) {
            DebugLogger.e(TAG, "endMinute < 0 || endMinute > 59 ");
            return null;
        }
        if (longsit.getDuration() <= 0) {
            DebugLogger.e(TAG, "duration <= 0 ");
            return null;
        }
        // Every repeat entry must be exactly 0 or 1; an empty array passes, and a null array
        // throws NullPointerException in the loop.
        byte[] repeats = longsit.getRepeat();
        for (byte repeat : repeats) {
            if (repeat != 0 && repeat != 1) {
                DebugLogger.e(TAG, "repeat must be 0 or 1 ");
                return null;
            }
        }

        return packTool.packLongsit(longsit, isTest);
    }

    public static byte[] getReadLongsitBytes(boolean isTest) {
        return packTool.packReadLongsit(isTest);
    }

    public static byte[] getReadVibratBytes(boolean isTest) {
        return packTool.packReadVibrat(isTest);
    }

    public static byte[] getReadNotremindBytes(boolean isTest) {
        return packTool.packReadNotRemind(isTest);
    }

    /**
     * Same hour and minute ranges as the Longsit check, but no duration or repeat check.
     */
    public static byte[] getNotremindBytes(NotRemind notRemind, boolean isTest) {
        if (notRemind == null) {
            DebugLogger.e(TAG, "NotRemind == null");
            return null;
        }
        if (notRemind.getStartHour() < 0 || notRemind.getStartHour() > 23) {
            DebugLogger.e(TAG, "startHour < 0 || startHour > 23 ");
            return null;
        }
        if (notRemind.getEndHour() < 0 || notRemind.getEndHour() > 23) {
            DebugLogger.e(TAG, "endHour < 0 || endHour > 23 ");
            return null;
        }
        if (notRemind.getStartMin() < 0 || notRemind.getStartMin() > 59) {
            DebugLogger.e(TAG, "startMinute < 0 || startMinute > 59 ");
            return null;
        }
        if (notRemind.getEndMin() < 0 || notRemind.getEndMin() > 59) {
            DebugLogger.e(TAG, "endMinute < 0 || endMinute > 59 ");
            return null;
        }
        return packTool.packNotRemind(notRemind, isTest);
    }

    public static byte[] getReadWristBytes(boolean isTest) {
        return packTool.packReadWrist(isTest);
    }

    public static byte[] getWristBytes(SwithMode swithMode, SwithMode notRemind, boolean isTest) {
        // Both switches are sent as ordinals, in the order the packer takes them.
        return packTool.packWrist(swithMode.ordinal(), notRemind.ordinal(), isTest);
    }

    public static byte[] getReadHeartRateAlarmBytes(boolean isTest) {
        return packTool.packReadHeartRateAlarm(isTest);
    }

    public static byte[] getHeartRateAlarmBytes(SwithMode swithMode, int value, boolean isTest) {
        // The alarm value goes to the packer with no range check, unlike the all-day interval
        // below.
        return packTool.packHeartRateAlarm(swithMode.ordinal(), value, isTest);
    }

    public static byte[] getReadHeartRateAllDayBytes(boolean isTest) {
        return packTool.packReadHeartRateAllDay(isTest);
    }

    public static byte[] getHeartRateAllDayBytes(SwithMode swithMode, int value, boolean isTest) {
        // A zero or negative interval gives null.
        if (value <= 0) {
            DebugLogger.e(TAG, "value <= 0 ");
            return null;
        }

        // 间隔最大为 127
        int temp = value > 127 ? 127 : value;

        // temp is value capped at 127, so 200 is sent as 127 and 50 stays 50.
        return packTool.packHeartRateAllDay(swithMode.ordinal(), temp, isTest);
    }

    public static byte[] getCheckHealthBytes(boolean isTest) {
        return packTool.packCheckHealth(isTest);
    }

    /**
     * @param cmd
     * @param resultMode
     */
    public static byte[] getWriteResponseBytes(byte cmd, ResultMode resultMode) {
        // Echoes the given cmd byte with the result ordinal narrowed to a byte; test mode is
        // always off.
        return packTool.packResponse(cmd, (byte) resultMode.ordinal(), false);
    }

    /**
     * @param cmd
     * @param data
     */
    public static byte[] getTestCommandBytes(byte cmd, byte[] data) {
        // Wraps any command byte and payload without checks; test mode is always off.
        return packTool.packTestCommand(cmd, data, false);
    }

    /**
     * @param cmd
     * @param data
     */
    public static ArrayList<byte[]> getWriteListBytes(byte cmd, byte[] data) {
        // Returns a list of byte arrays rather than one, so the caller must send every element;
        // test mode is always off.
        return packTool.packWriteList(cmd, data, false);
    }

    public static byte[] getSportBytes(boolean isTest) {
        // The sport, sleep, heart-rate, battery and version builders differ only in the code given
        // to packDataRequest: 0x01, 0x02, 0x04, 0x20 and 0x40, each a single bit.
        return packTool.packDataRequest((byte) 0x01, isTest);
    }

    public static byte[] getSleepBytes(boolean isTest) {
        return packTool.packDataRequest((byte) 0x02, isTest);
    }

    public static byte[] getHeartrateBytes(boolean isTest) {
        return packTool.packDataRequest((byte) 0x04, isTest);
    }

    public static byte[] getCancelOtaBytes(boolean isTest) {
        return packTool.packCancelOta(isTest);
    }

    public static byte[] getBatteryBytes(boolean isTest) {
        return packTool.packDataRequest((byte) 0x20, isTest);
    }

    public static byte[] getVersionBytes(boolean isTest) {
        return packTool.packDataRequest((byte) 0x40, isTest);
    }

    /**
     * @param eDataType 同步的数据类型，ALL 时为 0xff
     */
    public static byte[] getSyncRealdateBytes(SyncDataMode eDataType, boolean isTest) {

        // ALL is sent as 0xff and every other mode as its ordinal, so the order of the
        // SyncDataMode constants fixes the codes.
        int mode = eDataType == SyncDataMode.ALL ? 0xff : eDataType.ordinal();
        return packTool.packSyncRealDataByMode(mode, isTest);
    }

    /**
     * @param mode
     */
    public static byte[] getSyncRealdateBytes(int mode, boolean isTest) {
        // Passes the raw mode with a leading 0 to packSyncRealData, a different packer method from
        // the enum overload.
        return packTool.packSyncRealData(0, mode, isTest);
    }

    public static byte[] getAllDataBytes(boolean isTest) {
        // 7 equals 0x01 | 0x02 | 0x04, the sport, sleep and heart-rate request codes combined.
        return packTool.packDataRequest((byte) 7, isTest);
    }

    /**
     * @param address
     * @param accesskey
     */
    public static byte[] getBindDeviceBytes(String address, String accesskey, boolean isTest) {
        // The packer takes the key before the address, the reverse of this method's parameter
        // order.
        return packTool.packBindDevice(accesskey, address, isTest);
    }

    /**
     * @param isDownload
     */
    public static byte[] getUnBindDeviceBytes(boolean isDownload, boolean isTest) {
        return packTool.packUnBindDevice(isDownload, isTest);
    }


    public static byte[] getMessagePushSwitchBytes(List<MsgSwith> mList, boolean isTest) {

        // The switch list is passed on without any checks here.
        return packTool.packMessagePushSwitch(mList, isTest);
    }

    public static byte[] getMsgSwitchStateBytes(boolean isTest) {
        return packTool.packReadMsgSwitchState(isTest);
    }

    /**
     * @param displayItems
     */
    public static byte[] getDisplayBytes(List<DisplayItem> displayItems, boolean isTest) {
        // Copies the list so the sorting and removal below never change the caller's list; a null
        // list throws NullPointerException here.
        displayItems = new ArrayList<DisplayItem>(displayItems);

        // Sorting by display mode ordinal first makes bit i of the mask belong to the item with
        // the i-th lowest mode.
        Collections.sort(displayItems, new Comparator<DisplayItem>() {
            @Override
            public int compare(DisplayItem o1, DisplayItem o2) {
                return o1.getDisplayMode().ordinal() - o2.getDisplayMode().ordinal();
            }
        });

        // 按显示模式排序后，每项的启用状态占一位
        short totalEnabled = 0;
        for (int i = 0; i < displayItems.size(); i++) {
            // Each item's enabled ordinal is shifted to its position and OR-ed in: three items
            // with ordinals 1, 0, 1 give 0b101 = 5; bits from position 16 up are lost when the int
            // result is narrowed to short.
            totalEnabled |= ((displayItems.get(i).getEnabled().ordinal() & 0xff) << i);
        }

        // Hidden items are dropped only after the mask is built, so they still hold a bit in the
        // mask but are not packed as items.
        for (Iterator<DisplayItem> iterator = displayItems.iterator(); iterator.hasNext(); ) {
            DisplayItem item = iterator.next();
            if (!item.isDisplay()) {
                iterator.remove();
            }
        }
        // Remaining items are re-sorted by index; items with equal indexes keep their mode order
        // because Collections.sort is stable.
        Collections.sort(displayItems, new Comparator<DisplayItem>() {
            @Override
            public int compare(DisplayItem o1, DisplayItem o2) {
                return o1.getIndex() - o2.getIndex();
            }
        });

        return packTool.packDisplay(totalEnabled, displayItems, isTest);
    }

    public static byte[] getReadDisplayBytes(boolean isTest) {
        return packTool.packReadDisplay(isTest);
    }

    /**
     * @param timeStylelist
     */
    public static byte[] getTimePageBytes(List<TimeStyleItem> timeStylelist, boolean isTest) {
        // The time style list is passed on without checks here.
        return packTool.packTimePage(timeStylelist, isTest);
    }

    public static byte[] getReadTimePageBytes(boolean isTest) {
        return packTool.packReadTimePage(isTest);
    }

    /**
     * @param takePhotoMode
     */
    public static byte[] getWriteTakePhotoStateBytes(TakePhotoMode takePhotoMode, boolean isTest) {

        // The mode ordinal is narrowed to a byte.
        return packTool.packTakePhotoState((byte) takePhotoMode.ordinal(), isTest);
    }

    public static byte[] getFindDeviceBytes(boolean isTest) {
        return packTool.packFindDevice(isTest);
    }

    /**
     * @param type    消息类型，OTHER 时为 0x0f
     * @param content
     */
    public static ArrayList<byte[]> getNotifycationBytes(MessageMode type, String content,
                                                         boolean isTest) {
        int state;
        // OTHER is sent as 0x0f; any other type is sent as its ordinal.
        if (type == MessageMode.OTHER) {
            state = 0x0f;
        } else {
            state = type.ordinal();
        }

        // Passes 0x41 with the computed state; getNotificationExpandBytes passes 0x42 and state 0
        // for the same content handling, and both return a list of packets.
        return packTool.packNotification((byte) 0x41, state, content, isTest);
    }

    public static ArrayList<byte[]> getNotificationExpandBytes(String content, boolean isTest) {
        return packTool.packNotification((byte) 0x42, 0, content, isTest);
    }

    public static byte[] getHourFormatBytes(boolean mode, boolean isTest) {
        // The boolean mode goes to the packer as is.
        return packTool.packHourFormat(mode, isTest);
    }

    public static byte[] getVibratBytes(SwithMode schedule, SwithMode incomming, boolean isTest) {
        // schedule and incomming are sent as ordinals, in that order.
        return packTool.packVibrat(schedule.ordinal(), incomming.ordinal(), isTest);
    }

    /**
     * @param vlevel
     */
    public static byte[] getVibratLevelBytes(NoticeLevelMode vlevel, boolean isTest) {
        return packTool.packVibratLevel(vlevel.ordinal(), isTest);
    }

    /**
     * @param lang
     */
    public static byte[] getLanguageBytes(LanguageMode lang, boolean isTest) {

        // Sends the language's own code rather than its ordinal, narrowed to a byte.
        return packTool.packLanguage((byte) lang.getCode(), isTest);
    }

    /**
     * @param member
     */
    public static byte[] getCombinationDataBytes(int member, boolean isTest) {
        // member is narrowed to a byte, so only its low 8 bits reach the packer: 0x107 becomes
        // 0x07.
        return packTool.packDataRequest((byte) member, isTest);
    }

    public static byte[] getWriteSysTimeBytes(boolean isTest) {
        return packTool.packSysTime(isTest);
    }

    public static ArrayList<byte[]> getWriteAlarmInfoBytes(List<Alarm> alarmList, boolean isTest) {
        // Unlike the vibration variant below, this list is passed on without validation.
        return packTool.packAlarmInfo(alarmList, isTest);
    }

    //读取闹钟
    public static byte[] getReadAlarmInfoBytes(boolean isTest) {
        return packTool.packReadAlarmInfo(isTest);
    }

    //配置闹钟
    public static ArrayList<byte[]> getWriteAlarmInfoSetVibrationBytes(List<Alarm> alarmList, boolean isTest) {
        // A null or empty list only logs an error and still falls through to the packer instead of
        // returning null.
        if (alarmList == null || alarmList.size() == 0) {
            DebugLogger.e(TAG, "List<Arlam> is empty");
        } else {
            for (Alarm alarm : alarmList) {
                if (alarm.getHour() < 0 || alarm.getHour() > 23) {
                    DebugLogger.e(TAG, "hour < 0 || hour > 23 ");
                    return null;
                }
                if (alarm.getMunite() < 0 || alarm.getMunite() > 59) {
                    DebugLogger.e(TAG, "minute < 0 || minute > 59 ");
                    return null;
                }

                if (alarm.getVibrationTime() <= 0) {
                    DebugLogger.e(TAG, "vibrationTime <= 0");
                    return null;
                }

                // Vibration times above 20 are clamped by changing the caller's Alarm in place, so
                // 25 becomes 20 and the caller sees it. An alarm that fails a later check returns
                // null but keeps the clamps already made.
                if (alarm.getVibrationTime() > 20) {
                    alarm.setVibrationTime((byte) 20);
                }

                byte[] repeats = alarm.getRepeat();
                for (byte repeat : repeats) {
                    if (repeat != 0 && repeat != 1) {
                        DebugLogger.e(TAG, "repeat must be 0 or 1 ");
                        return null;
                    }
                }
            }
        }
        // Reached both with a null or empty list and with a list that passed every check.
        return packTool.packAlarmInfoWithVibration(alarmList, isTest);
    }


    //读取设置闹钟的振动时长
    public static byte[] getReadAlarmInfoSetVibrationBytes(boolean isTest) {
        return packTool.packReadAlarmVibration(isTest);
    }


}
