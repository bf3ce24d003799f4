package com.android.mltcode.blecorelib.manager;

import com.android.mltcode.blecorelib.bean.Alarm;
import com.android.mltcode.blecorelib.bean.BloodOxygen;
import com.android.mltcode.blecorelib.bean.BloodPressure;
import com.android.mltcode.blecorelib.bean.DisplayItem;
import com.android.mltcode.blecorelib.bean.Heartrate;
import com.android.mltcode.blecorelib.bean.Longsit;
import com.android.mltcode.blecorelib.bean.MsgSwith;
import com.android.mltcode.blecorelib.bean.NotRemind;
import com.android.mltcode.blecorelib.bean.Person;
import com.android.mltcode.blecorelib.bean.Sleep;
import com.android.mltcode.blecorelib.bean.Sports;
import com.android.mltcode.blecorelib.bean.TimeStyleItem;
import com.android.mltcode.blecorelib.listener.DeviceStausCallbacks;
import com.android.mltcode.blecorelib.mode.BatteryMode;
import com.android.mltcode.blecorelib.mode.OtaMode;
import com.android.mltcode.blecorelib.mode.ResultMode;
import com.android.mltcode.blecorelib.mode.SwithMode;
import com.android.mltcode.blecorelib.mode.SyncStatusMode;

import java.util.List;

/**
 * Callbacks for decoded device reports and replies to settings commands. Most deliver the same
 * beans DataManager packs when writing, with switches as SwithMode values.
 */
public interface ICmdCallback extends DeviceStausCallbacks {

    /**
     * 返回绑定的结果
     *
     * @param mode
     */
    void onBindReceived(ResultMode mode, String msg);

    /**
     * 手表版本更新返回
     *
     * @param mode
     * @param progress
     */
    void onOtaUpdateReceived(OtaMode mode, float progress);

    /**
     * 上报手表性别等数据
     *
     * @param person
     */
    void onPersonReceived(Person person);

    /**
     * 手表上报设置目标的反馈
     *
     * @param target
     */
    void onTargetReceived(int target);

    /**
     * 上报心率的数据
     *
     * @param heartrate
     */
    void onHeartrateReceived(List<Heartrate> heartrate);

    /**
     * 运动上报
     *
     * @param sports
     */
    void onSportsDataReceived(List<Sports> sports);

    /**
     * 睡眠上报
     *
     * @param sleep
     */
    void onSleepDataReceived(List<Sleep> sleep);

    /**
     * 同步上报的结果
     *
     * @param mode
     */
    void onSyncStatusReceived(SyncStatusMode mode);

    /**
     * 上报全天心率的数据
     *
     * @param swithMode
     * @param interval
     */
    void onAlldayHeartrateReceived(SwithMode swithMode, int interval);

    /**
     * 心率报警状态返回
     *
     * @param swithMode
     * @param thrsh
     */
    void onHeartrateAlarmReceived(SwithMode swithMode, int thrsh);

    /**
     * 手表上报设定值的返回状态
     *
     * @param mode
     */
    void onGestureSwitchReceived(SwithMode mode, SwithMode brightScreen);

    /**
     * 返回设置推送消息的结果
     *
     * @param msgSwith
     */
    void onMessageSwitchReceived(List<MsgSwith> msgSwith);

    /**
     * 久坐
     * 返回设置久坐的结果
     *
     * @param longsit
     */
    void onLongsitReceived(Longsit longsit);

    /**
     * 勿扰
     * 返回设置勿扰模式结果
     *
     * @param notRemind
     */
    void onNotRemindReceied(NotRemind notRemind);

    /**
     * 查找手机
     */
    void onFindPhoneReceived();

    /**
     * 拍照
     */
    void onTakePhotoReceived();

    /**
     * 返回测试数据的反馈的结果
     *
     * @param flag
     * @param data
     */
    void onTestDataReceived(boolean flag, String data);

    /**
     * 手表上报设置提醒开关指令返回的状态
     *
     * @param eNotifyModel   id(常规通知)
     * @param eNotifyVibrate mw(常规通知)
     */
    void onNoticeWaysReceived(SwithMode eNotifyModel, SwithMode eNotifyVibrate);

    /**
     * 返回展示设置的结果
     *
     * @param displayItems
     */
    void onDisplayItemsReceived(List<DisplayItem> displayItems);

    /**
     * 上报电源的状态
     *
     * @param batteryMode
     * @param flag
     */
    void onBatteryReceived(BatteryMode batteryMode, int flag);

    /**
     * 返回时间样式自定义的结果
     *
     * @param timestyles
     */
    void onTimeStyleReceived(List<TimeStyleItem> timestyles);

    /**
     * Alarm settings as reported by the device, in the same Alarm bean used when writing alarms.
     */
    void onClockReceived(List<Alarm> alarms);

    //返回血压的数据
    void onBloodPressureReceived(List<BloodPressure> bloodPressures);

    //返回血氧的数据
    void onBloodOxygenReceived(List<BloodOxygen> bloodOxygens);
}
