/*
 * Decodes command packets from a wristband and turns each one into an app callback.
 * dispatchCommand builds the name "receive0x" plus the command id as two uppercase hex digits, and
 * calls the private handler of that name by reflection with the id, the packet's "more" flag and
 * its payload. Each handler reads its payload through a Packparser, fills a bean and hands it to
 * BleDevice.getBleDevice().onDataCallback inside a Callback tagged with a CallbackMode. Many
 * handlers then call sendAck, which writes a success reply only when the flag is 1. Dated history
 * records, alarms and the firmware-update (OTA) replies share helpers, and the OTA replies drive
 * the UIupdate singleton. cmdHandler must be set before a sync-finish status arrives.
 */
package com.android.mltcode.blecorelib.decode;

import android.util.Log;

import com.android.mltcode.blecorelib.bean.Alarm;
import com.android.mltcode.blecorelib.bean.AllDayHeartRateBean;
import com.android.mltcode.blecorelib.bean.BatteryBean;
import com.android.mltcode.blecorelib.bean.BindResult;
import com.android.mltcode.blecorelib.bean.BloodOxygen;
import com.android.mltcode.blecorelib.bean.BloodPressure;
import com.android.mltcode.blecorelib.bean.DeviceBean;
import com.android.mltcode.blecorelib.bean.DisplayItem;
import com.android.mltcode.blecorelib.bean.GestureBean;
import com.android.mltcode.blecorelib.bean.HeartAlarmBean;
import com.android.mltcode.blecorelib.bean.Heartrate;
import com.android.mltcode.blecorelib.bean.HeartrateBean;
import com.android.mltcode.blecorelib.bean.Longsit;
import com.android.mltcode.blecorelib.bean.MsgSwith;
import com.android.mltcode.blecorelib.bean.NotRemind;
import com.android.mltcode.blecorelib.bean.NoticeWaysBean;
import com.android.mltcode.blecorelib.bean.Person;
import com.android.mltcode.blecorelib.bean.ResponseBean;
import com.android.mltcode.blecorelib.bean.Sleep;
import com.android.mltcode.blecorelib.bean.SleepBean;
import com.android.mltcode.blecorelib.bean.SleepRealData;
import com.android.mltcode.blecorelib.bean.Sports;
import com.android.mltcode.blecorelib.bean.SportsBean;
import com.android.mltcode.blecorelib.bean.SyncStatusBean;
import com.android.mltcode.blecorelib.bean.TimeStyleItem;
import com.android.mltcode.blecorelib.bean.VersionBean;
import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.encode.CmdManager;
import com.android.mltcode.blecorelib.encode.UIupdate;
import com.android.mltcode.blecorelib.imp.CmdHandler;
import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.manager.Callback;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.mode.BatteryMode;
import com.android.mltcode.blecorelib.mode.CallbackMode;
import com.android.mltcode.blecorelib.mode.DisplayAbleMode;
import com.android.mltcode.blecorelib.mode.DisplayMode;
import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.mode.MessageMode;
import com.android.mltcode.blecorelib.mode.ResultMode;
import com.android.mltcode.blecorelib.mode.SexMode;
import com.android.mltcode.blecorelib.mode.SleepMode;
import com.android.mltcode.blecorelib.mode.SportsMode;
import com.android.mltcode.blecorelib.mode.SwithMode;
import com.android.mltcode.blecorelib.mode.SyncStatusMode;
import com.android.mltcode.blecorelib.mode.TimeStyleMode;
import com.android.mltcode.blecorelib.ota.SoftwareManager;
import com.android.mltcode.blecorelib.pack.Packparser;
import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps no parsed data between packets; its only fields are the log tag and the command handler,
 * so each packet is decoded on its own.
 */
public class BandD3Parser {
    public BandD3Parser(){

    }
    /**
     * Tag for the DebugLogger calls only; the Log.e calls use their own literal tag.
     */
    private final String tag="WristbandParser";

    /**
     * Always consumes exactly count bytes, so the fields after it stay aligned. It keeps only the
     * non-zero bytes, wherever they sit, and decodes them with the platform default charset.
     * Example: count 5 with bytes 'V','1','.',0,0 gives "V1."; five zero bytes give "".
     */
    private  String readString(Packparser parser,int count){
        ArrayList<Byte> bytes=new ArrayList<>();
        int i;
        for ( i=0;i<count;i++){
            byte temp=parser.readByte();
            if(temp!=0){
                bytes.add(temp);
            }
        }
        if(bytes.size()>0){
            byte[] chars=new byte[bytes.size()];
            i=0;
            for (byte temp: bytes){
                chars[i]=temp;
                i++;
            }
            return new String(chars);
        }else{
            return "";
        }
    }

    /**
     * Only needAck == 1 sends anything. It queues a write on the CmdManager service and write
     * characteristic that carries a SUCCESS response for the same command id; any other flag value
     * sends nothing.
     */
    private void sendAck(byte commandId, byte needAck){
        if (needAck == 1) {
            Command command=Command.newInstance();
            command.serviceUUID= CmdManager.SERVICE_UUID;
            command.characteristicUUID=CmdManager.WRITE_UUID;
            command.type=Command.CommandType.WRITE;
            command.data=DataManager.getWriteResponseBytes(commandId, ResultMode.SUCCESS);
            BleDevice.getBleDevice().writeData(command);
        }
    }

    /**
     * The payload is ignored; this only forwards to sendAck so the 0xA0 to 0xAF handlers share one
     * entry point.
     */
    private void acknowledge(byte commandId, byte needAck, byte[] data) {
        sendAck(commandId,needAck);
    }

    /**
     * Layout: one header of year(1) month(1) day(1) count(1), then 3-byte records. The year byte
     * is an offset from 2000, so 24 becomes 2024. The count is only a zero check and a capacity
     * hint; records are read until the buffer is used up.
     */
    private void parseBloodOxygen(byte commandId,byte needAck, byte[] data,int offset) {
        //--year(1)--mon(1)--day(1)--count(1)--{history}
        Packparser parser=new Packparser(data);
        parser.skip(offset);
        int year=parser.readUnsignedByte()+2000;
        int month=parser.readUnsignedByte();
        int day=parser.readUnsignedByte();
        int count=parser.readUnsignedByte();
        // An empty day returns here with no callback and no acknowledgement.
        if(count<=0){
            return;
        }
        List<BloodOxygen> bloodOxygens=new ArrayList<>(count);
        String date;
        BloodOxygen bloodOxygen;
        while (parser.hasRemaining()){//--time(2)--blood(1)
            bloodOxygen=new BloodOxygen();
            // Every record gets the header's date; the 2-byte field read next is the time within
            // that day.
            date= String.format("%d-%02d-%02d",year,month,day);
            bloodOxygen.setDate(date);
            bloodOxygen.setTimestamps(parser.readUnsignedShort());
            bloodOxygen.setValue(parser.readUnsignedByte());
            bloodOxygens.add(bloodOxygen);
        }
        Callback callback=new Callback(CallbackMode.BLOOD_OXYGEN,bloodOxygens);
        BleDevice.getBleDevice().onDataCallback(callback);
        //confirm
        sendAck(commandId, needAck);
    }

    /**
     * Maps the low seven bits of a repeat mask to a 7-element array of 0/1 flags, with bit 0 at
     * index 0. Example: 0x05 gives {1,0,1,0,0,0,0}. Bit 7 and higher are ignored.
     */
    private byte[] bitsToFlags(int bit) {
        byte[] array = new byte[7];
        if ((bit & 0x01) > 0) {
            array[0] = 1;
        }
        if ((bit & 0x02) > 0) {
            array[1] = 1;
        }
        if ((bit & 0x04) > 0) {
            array[2] = 1;
        }
        if ((bit & 0x08) > 0) {
            array[3] = 1;
        }
        if ((bit & 0x10) > 0) {
            array[4] = 1;
        }
        if ((bit & 0x20) > 0) {
            array[5] = 1;
        }
        if ((bit & 0x40) > 0) {
            array[6] = 1;
        }
        return array;
    }
    /**
     * Same header and early return as parseBloodOxygen, but each record is 4 bytes: time(2), then
     * the low value, then the high value.
     */
    private void parseBloodPressure(byte commandId,byte needAck, byte[] data,int offset) {
        //--year(1)--mon(1)--day(1)--count(1)--{history}
        Packparser parser=new Packparser(data);
        parser.skip(offset);
        int year=parser.readUnsignedByte()+2000;
        int month=parser.readUnsignedByte();
        int day=parser.readUnsignedByte();
        int count=parser.readUnsignedByte();
        if(count<=0){
            return;
        }
        List<BloodPressure> bloodPressures=new ArrayList<>(count);
        String date;
        BloodPressure bloodPressure;
        while (parser.hasRemaining()){//--time(2)--low(1)--high(1)
            bloodPressure=new BloodPressure();
            date= String.format("%d-%02d-%02d",year,month,day);
            bloodPressure.setDate(date);
            bloodPressure.setTimestamps(parser.readUnsignedShort());
            bloodPressure.setLow(parser.readUnsignedByte());
            bloodPressure.setHigh(parser.readUnsignedByte());
            bloodPressures.add(bloodPressure);
        }
        Callback callback=new Callback(CallbackMode.BLOOD_PRESSURE,bloodPressures);
        BleDevice.getBleDevice().onDataCallback(callback);
        //confirm
        sendAck(commandId, needAck);
    }

    /**
     * Reads time(2) state(1) points until the buffer is used up; the header count is not used as a
     * bound. The points are sorted by time, and each neighbouring pair then becomes one Sleep
     * segment that takes the state of its earlier point. Example: points (t1,state 1), (t2,state
     * 2), (t3,state 0) give segments t1..t2 in SleepMode.values()[1] and t2..t3 in
     * SleepMode.values()[2]. The last point's state only marks an end. With zero or one point the
     * SleepBean has no segments but is still delivered and acknowledged.
     */
    private void parseSleep(byte commandId,byte needAck, byte[] data,int offset){
        Packparser parser=new Packparser(data);
        parser.skip(offset);
        int year=parser.readUnsignedByte()+2000;
        int month=parser.readUnsignedByte();
        int day=parser.readUnsignedByte();
        int realDataCount=parser.readUnsignedByte();
        String date= String.format("%d-%02d-%02d",year,month,day);
        List<SleepRealData> realDatas=new ArrayList<>();
        while (parser.hasRemaining()){
            int time=parser.readUnsignedShort();
            int state=parser.readUnsignedByte();
            SleepRealData realData=new SleepRealData(date,time,state);
            realDatas.add(realData);
            DebugLogger.d(tag,"sleep realData state:"+state+" time:"+time);
        }
        //sort
        Collections.sort(realDatas, new Comparator<SleepRealData>() {
            @Override
            public int compare(SleepRealData o1, SleepRealData o2) {
                return (int) (o1.getTimeMillis()-o2.getTimeMillis());
            }
        });
        //convert
        Sleep sleep=null;
        SleepRealData dataStart=null,dataEnd;
        SleepBean sleepBean=new SleepBean();
        sleepBean.setDate(date);
        for(int i=0;i<realDatas.size();i++){
            dataEnd=realDatas.get(i);
            // The first point only seeds dataStart; every later point closes the segment opened by
            // the one before it.
            if(i>0){
                sleep=new Sleep();
                // The state byte is used as an ordinal of SleepMode. A value past its last
                // constant throws, and dispatchCommand only prints the exception, so nothing is
                // delivered for the packet.
                sleep.setMode(SleepMode.values()[dataStart.getState()]);
                sleep.setStartTimestamps(dataStart.getTimestamps());
                sleep.setEndTimestamps(dataEnd.getTimestamps());
                sleep.setStartTime(dataStart.getTimeMillis());
                sleep.setEndTime(dataEnd.getTimeMillis());
                sleep.setDate(date);
                sleepBean.addSleep(sleep);
            }
            dataStart=dataEnd;
        }
        Callback callback=new Callback(CallbackMode.SLEEP_DATA,sleepBean);
        BleDevice.getBleDevice().onDataCallback(callback);
        Log.e("testtest",commandId+"=sleep="+needAck);
        sendAck(commandId, needAck);
    }

    /**
     * Same header and 3-byte records (time, bpm) as blood oxygen, but with no zero-count check: an
     * empty HeartrateBean is still delivered and acknowledged.
     */
    private void parseHeartRate(byte commandId,byte needAck, byte[] data,int offset) {
        Packparser parser=new Packparser(data);
        parser.skip(offset);
        int year=parser.readUnsignedByte()+2000;
        int month=parser.readUnsignedByte();
        int day=parser.readUnsignedByte();
        int count=parser.readUnsignedByte();
        HeartrateBean bean=new HeartrateBean();

        Heartrate heartrate;
        while(parser.hasRemaining()){
            heartrate=new Heartrate();
            heartrate.setDate(String.format("%d-%02d-%02d",year,month,day));
            heartrate.setTimestamps(parser.readUnsignedShort());
            heartrate.setHeartrate(parser.readUnsignedByte());
            bean.addHeartrate(heartrate);
        }

        Callback callback=new Callback(CallbackMode.HEART_RATE,bean);
        BleDevice.getBleDevice().onDataCallback(callback);
        sendAck(commandId, needAck);
        Log.e("testtest",commandId+"=heartRate="+needAck);
    }

    /**
     * Reads three optional fields in order, each only if enough bytes remain: a 3-byte protocol
     * version decoded as-is, a 10-byte firmware version and a 5-byte UI version through
     * readString. A short payload leaves the later fields unset, but the callback and
     * acknowledgement still happen.
     */
    private void parseVersion(byte commandId,byte needAck, byte[] data,int offset) {
        Packparser parser=new Packparser(data);
        parser.skip(offset);
        VersionBean version=new VersionBean();
        if (parser.canReadBytes(3)) {
            byte[] array=new byte[3];
            array[0]=parser.readByte();
            array[1]=parser.readByte();
            array[2]=parser.readByte();
            version.setProtocolVersion(new String(array));
        }
        if (parser.canReadBytes(10)) {
            version.setFirewareVersion(readString(parser,10));
        }
        if (parser.canReadBytes(5)) {
            version.setUiVersion(readString(parser,5));
        }
        Callback callback=new Callback(CallbackMode.VERSION,version);
        BleDevice.getBleDevice().onDataCallback(callback);
        sendAck(commandId,needAck);
    }

    /**
     * Alarm list after a leading count byte. Each entry needs a 7-byte head: type, on/off, hour,
     * minute, repeat mask, vibration time and content length. That many bytes of GBK-encoded text
     * follow. The loop stops when fewer than 7 bytes remain, so a short tail is dropped.
     */
    private void parseClock(byte commandId,byte needAck, byte[] data,int offset) {
        Packparser parser=new Packparser(data);
        parser.skip(offset);
        int count=parser.readUnsignedByte();
        Alarm alarm;
        List<Alarm> alarms=new ArrayList<>();
        while(parser.canReadBytes(7)){
            alarm=new Alarm();
            int type=parser.readUnsignedByte();
            int form=parser.readUnsignedByte();
            int hour=parser.readUnsignedByte();
            int min=parser.readUnsignedByte();
            int repeat=parser.readUnsignedByte();
            int shocktime=parser.readUnsignedByte();
            int contentLength=parser.readUnsignedByte();
            byte[] array;
            if(contentLength>0){
                array=new byte[contentLength];
                for(int i=0;i<contentLength;i++){
                    array[i]=parser.readByte();
                }
                try {
                    // GBK is a standard charset name. If it were unsupported, the trace is printed
                    // and the alarm keeps no content.
                    alarm.setContent(new String(array,"GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            alarm.setType(type);
            // The on/off byte is used as a SwithMode ordinal.
            alarm.setOpened(SwithMode.values()[form]);
            alarm.setHour(hour);
            alarm.setMunite(min);
            alarm.setRepeat(bitsToFlags(repeat));
            alarm.setVibrationTime((byte) shocktime);
            alarms.add(alarm);
        }
        Callback callback=new Callback(CallbackMode.CLOCK,alarms);
        BleDevice.getBleDevice().onDataCallback(callback);
        sendAck(commandId,needAck);
    }


    /**
     * Five one-byte fields in fixed order: sex, age, walk unit, height, weight. Any non-zero sex
     * byte maps to FEMALE and 0 maps to MALE.
     */
    private void receive0x00(byte commandId, byte needAck, byte[] data) {
        Packparser parser=new Packparser(data);
        parser.skip(0);
        Person person=new Person();
        int sex=parser.readUnsignedByte();
        person.setSex(sex>0? SexMode.FEMALE: SexMode.MALE);
        int age=parser.readUnsignedByte();
        person.setAge(age);
        int walkUnit=parser.readUnsignedByte();
        person.setWalkUnit(walkUnit);
        int height=parser.readUnsignedByte();
        person.setHeight(height);
        int weight=parser.readUnsignedByte();
        person.setWeight(weight);
        Callback callback=new Callback(CallbackMode.PERSON,person);
        BleDevice.getBleDevice().onDataCallback(callback);
        sendAck(commandId, needAck);
    }
    /**
     * The step target is one 4-byte int read with readInt. No acknowledgement is sent, whatever
     * the flag.
     */
    private void receive0x01(byte commandId, byte needAck, byte[] data) {
        Packparser parser=new Packparser(data);
        parser.skip(0);
        int step=parser.readInt();
        Callback<Integer> callback=new Callback<>(CallbackMode.STEP_TARGET,step);
        BleDevice.getBleDevice().onDataCallback(callback);
    }
    /**
     * Shorter alarm format: 5-byte entries (type, on/off, hour, minute, repeat mask) with no
     * vibration time or text, read until the buffer is used up.
     */
    private void receive0x03(byte commandId, byte needAck, byte[] data) {
        Packparser parser=new Packparser(data);
        parser.skip(0);
        int count=parser.readUnsignedByte();
        Alarm alarm;
        int type,form,hour,min,repeat;
        List<Alarm> alarms=new ArrayList<>();
        while(parser.hasRemaining()){
            type=parser.readUnsignedByte();
            form=parser.readUnsignedByte();
            hour=parser.readUnsignedByte();
            min=parser.readUnsignedByte();
            repeat=parser.readUnsignedByte();
            alarm=new Alarm();
            alarm.setType(type);
            alarm.setOpened(SwithMode.values()[form]);
            alarm.setHour(hour);
            alarm.setMunite(min);
            alarm.setRepeat(bitsToFlags(repeat));
            alarms.add(alarm);
        }
        Callback callback=new Callback(CallbackMode.CLOCK,alarms);
        BleDevice.getBleDevice().onDataCallback(callback);
        sendAck(commandId, needAck);
    }
    /**
     * Eight bytes: on/off, start hour, start minute, end hour, end minute, repeat mask, then a
     * 2-byte unsigned duration. The one-byte fields go through readByte, so they arrive signed.
     */
    private void receive0x04(byte commandId, byte needAck, byte[] data) {
        Packparser parser=new Packparser(data);
        parser.skip(0);
        Longsit longsit=new Longsit();
        int form=parser.readByte();
        longsit.setMode(SwithMode.values()[form]);
        longsit.setStartHour(parser.readByte());
        longsit.setStartMin(parser.readByte());
        longsit.setEndHour(parser.readByte());
        longsit.setEndMin(parser.readByte());
        int repeats=parser.readByte();
        longsit.setRepeat(bitsToFlags(repeats));
        longsit.setDuration(parser.readUnsignedShort());
        Callback callback=new Callback(CallbackMode.LONG_SIT,longsit);
        BleDevice.getBleDevice().onDataCallback(callback);
        sendAck(commandId, needAck);
    }
    /**
     * Five bytes (on/off as a SwithMode ordinal, start hour and minute, end hour and minute). The
     * callback is sent with no acknowledgement.
     */
    private void receive0x05(byte commandId, byte needAck, byte[] data) {
        Packparser parser=new Packparser(data);
        parser.skip(0);
        NotRemind notRemind=new NotRemind();
        notRemind.setOpened(SwithMode.values()[parser.readByte()]);
        notRemind.setStartHour(parser.readByte());
        notRemind.setStartMin(parser.readByte());
        notRemind.setEndHour(parser.readByte());
        notRemind.setEndMin(parser.readByte());
        Callback callback=new Callback(CallbackMode.NOT_REMIND,notRemind);
        BleDevice.getBleDevice().onDataCallback(callback);
    }
    /**
     * Bit 0 of the first byte is vibration and bit 1 is light. A set bit picks SwithMode ordinal 1
     * and a clear bit ordinal 0. Example: 0x02 gives vibration values()[0] and light values()[1].
     */
    private void receive0x06(byte commandId, byte needAck, byte[] data) {
        byte bit=data[0];
        boolean vibrate=(bit&0x01)>0;
        boolean light=(bit&0x02)>0;
        SwithMode vibrateMode=SwithMode.values()[vibrate?1:0];
        SwithMode lightMode=SwithMode.values()[light?1:0];
        NoticeWaysBean noticeWaysBean=new NoticeWaysBean();
        noticeWaysBean.vibrateEnable=vibrateMode;
        noticeWaysBean.lightEnable=lightMode;
        Callback callback=new Callback(CallbackMode.NOTICE_WAYS,noticeWaysBean);
        BleDevice.getBleDevice().onDataCallback(callback);
        sendAck(commandId, needAck);

    }
    /**
     * Same bit scheme as receive0x06: bit 0 is raise-hand and bit 1 is wrist, each mapped to
     * SwithMode ordinal 1 or 0.
     */
    private void receive0x08(byte commandId, byte needAck, byte[] data) {
        byte bit=data[0];
        boolean handUp=(bit&0x01)>0;
        boolean wrist=(bit&0x02)>0;
        SwithMode handUpMode=SwithMode.values()[handUp?1:0];
        SwithMode wristMode=SwithMode.values()[wrist?1:0];
        GestureBean gestureBean=new GestureBean();
        gestureBean.handUpEnable=handUpMode;
        gestureBean.wristEnable=wristMode;
        Callback callback=new Callback(CallbackMode.GESTURE,gestureBean);
        BleDevice.getBleDevice().onDataCallback(callback);
        sendAck(commandId, needAck);
    }
    /**
     * Two unsigned bytes: the switch state as a SwithMode ordinal and the alarm threshold in bpm.
     * No acknowledgement is sent.
     */
    private void receive0x0A(byte commandId, byte needAck, byte[] data) {
        Packparser packparser=new Packparser(data);
        packparser.skip(0);
        HeartAlarmBean bean=new HeartAlarmBean();
        bean.mode=SwithMode.values()[packparser.readUnsignedByte()];
        bean.bpm=packparser.readUnsignedByte();
        Callback callback=new Callback(CallbackMode.HEART_RATE_ALARM,bean);
        BleDevice.getBleDevice().onDataCallback(callback);

    }
    private void receive0x0B(byte commandId, byte needAck, byte[] data) {
        Packparser packparser=new Packparser(data);
        packparser.skip(0);
        AllDayHeartRateBean bean=new AllDayHeartRateBean();
        bean.mode=SwithMode.values()[packparser.readUnsignedByte()];
        // Masking with 0xff reads the interval as 0..255, the same as readUnsignedByte.
        bean.minute=packparser.readByte() & 0xff;
        Callback callback=new Callback(CallbackMode.ALL_DAY_HEART_RATE,bean);
        BleDevice.getBleDevice().onDataCallback(callback);
    }
    /**
     * A 2-byte mask comes first: bit j enables DisplayMode.values()[j] for j from 0 to 9. After
     * one skipped byte, each remaining byte is a 1-based item number in display order. Example:
     * mask 0x0005, then bytes 3,1 enables items 0 and 2, gives item 2 index 0 and item 0 index 1,
     * and marks both as displayed.
     */
    private void receive0x0C(byte commandId, byte needAck, byte[] data) {
        Packparser packparser=new Packparser(data);
        packparser.skip(0);
        List<DisplayItem> items=new ArrayList<>(10);
        int type;
        int bit;
        int index;
        int order=0;
        int bits=packparser.readUnsignedShort();
        for(int j=0;j<10;j++){
            type=1<<j;
            bit=type&bits;
            items.add(j,new DisplayItem().
                    setEnabled(bit>0?DisplayAbleMode.ENABLE:DisplayAbleMode.DISABLE).
                    setDisplayMode(DisplayMode.values()[j]));
        }
        // This byte, between the mask and the order list, is consumed and not used.
        packparser.readByte();
        while (packparser.hasRemaining()){
            // Out-of-range numbers are skipped, but order still advances, so positions count every
            // byte in the list.
            index=packparser.readByte()-1;
            if(index<items.size()&&index>=0) {
                items.get(index).setIndex(order);
                items.get(index).setDisplay(true);
            }
            order++;
        }
        Callback callback=new Callback(CallbackMode.DISPLAY_ITEMS,items);
        BleDevice.getBleDevice().onDataCallback(callback);

    }
    /**
     * Bit j of the single byte switches time style j ON or OFF for seven styles, each tied to
     * TimeStyleMode.values()[j]. No acknowledgement is sent.
     */
    private void receive0x0D(byte commandId, byte needAck, byte[] data) {
        byte bit=data[0];
        ArrayList<TimeStyleItem> list=new ArrayList<>(7);
        for(int j=0;j<7;j++){
            list.add(j,new TimeStyleItem().setMode((bit&(1<<j))>0? SwithMode.ON: SwithMode.OFF).setStyleMode(TimeStyleMode.values()[j]));
        }
        Callback<List<TimeStyleItem>> callback=new Callback<>(CallbackMode.TIME_STYLE,list);
        BleDevice.getBleDevice().onDataCallback(callback);

    }
    /**
     * Alarm reply in the longer format with text, parsed from the start of the payload.
     */
    private void receive0x0F(byte commandId, byte needAck, byte[] data) {
        parseClock(commandId, needAck, data,0);
    }
    private void receive0x10(byte commandId, byte needAck, byte[] data) {
        Packparser packparser=new Packparser(data);
        packparser.skip(0);
        byte switchCode=0;
        byte code;
        // A code of 0 or 1 is used as the SwithMode ordinal; any code from 2 up falls back to
        // ordinal 0.
        if((code=packparser.readByte())<=1){
            switchCode=code;
        }
        SwithMode mode=SwithMode.values()[switchCode];
        Callback callback=new Callback(CallbackMode.LIGHT_SCREEN_SWITCH,mode);
        BleDevice.getBleDevice().onDataCallback(callback);
        sendAck(commandId, needAck);

    }
    /**
     * A status byte above 1 returns silently, with no callback and no acknowledgement. The
     * optional second byte is the data type, 0 when absent. The order is fixed: notify the app,
     * acknowledge, then on FINISH tell cmdHandler's sync monitor. That last step needs
     * setCmdHandler to have been called.
     */
    private void receive0x21(byte commandId, byte needAck, byte[] data) {
        byte status=data[0];
        if(status>1) return;
        byte type=0;
        if(data.length>1){
            type=data[1];
        }
        SyncStatusBean syncStatus=new SyncStatusBean();
        syncStatus.setStatusMode(SyncStatusMode.values()[status]);
        syncStatus.setDataType(type);
        Callback callback=new Callback(CallbackMode.SYSNC_STATUS,syncStatus);
        BleDevice.getBleDevice().onDataCallback(callback);//--notify app sync type
        sendAck(commandId, needAck);
        if(syncStatus.getStatusMode()==SyncStatusMode.FINISH){
            cmdHandler.syncMonitor.onSyncFinished();
        }
    }
    /**
     * Activity history: the usual date header, then 17-byte records of time(2), sport mode(1) as a
     * SportsMode ordinal, duration(2), steps(4), distance(4) and calories(4), read until the
     * buffer is used up.
     */
    private void receive0x22(byte commandId, byte needAck, byte[] data) {//--motion
        //--year(1)--month(1)--day(1)--count(1)--{history}
        Packparser parser=new Packparser(data);
        parser.skip(0);
        int year=parser.readUnsignedByte()+2000;
        int month=parser.readUnsignedByte();
        int day=parser.readUnsignedByte();
        int count=parser.readUnsignedByte();
        Sports sports;
        SportsBean bean;
        bean=new SportsBean();
        bean.setDate(String.format("%d-%02d-%02d",year,month,day));
        while(parser.hasRemaining()){
            sports=new Sports();
            sports.setTimestamps(parser.readUnsignedShort());
            sports.setMode(SportsMode.values()[parser.readUnsignedByte()]);
            sports.setSportsTime(parser.readUnsignedShort());
            sports.setStep(parser.readInt());
            sports.setDistance(parser.readInt());
            sports.setCalorie(parser.readInt());
            bean.addSport(sports);
        }
        Callback callback=new Callback(CallbackMode.SPORTS_DATA,bean);
        BleDevice.getBleDevice().onDataCallback(callback);
        Log.e("testtest",commandId+"=="+needAck);
        sendAck(commandId,needAck);
    }
    private void receive0x23(byte commandId, byte needAck, byte[] data) {
        parseSleep(commandId,needAck,data,0);
    }
    private void receive0x24(byte commandId, byte needAck, byte[] data) {
        parseHeartRate(commandId,needAck,data,0);
    }
    private void receive0x25(byte commandId, byte needAck, byte[] data) {
        parseBloodPressure(commandId,needAck,data,0);
    }
    private void receive0x26(byte commandId, byte needAck, byte[] data) {
        parseBloodOxygen(commandId,needAck,data,0);
    }
    /**
     * Two bytes: the charge state as a BatteryMode ordinal and the percent. The percent is also
     * written into the current DeviceBean when there is one, so the stored device info tracks the
     * latest level. No acknowledgement is sent.
     */
    private void receive0x27(byte commandId, byte needAck, byte[] data) {
        Packparser parser=new Packparser(data);
        parser.skip(0);
        BatteryBean beanx=new BatteryBean();
        beanx.mode=BatteryMode.values()[parser.readUnsignedByte()];
        beanx.percent=parser.readUnsignedByte();
        //update current device msg
        if(BleDevice.getBleDevice().getDeviceInfo()!=null){
            DeviceBean deviceInfo=BleDevice.getBleDevice().getDeviceInfo();
            deviceInfo.setBattery(beanx.percent);
        }

        Callback callback=new Callback(CallbackMode.BATTERY,beanx);
        BleDevice.getBleDevice().onDataCallback(callback);

    }
    private void receive0x28(byte commandId, byte needAck, byte[] data) {
        parseVersion(commandId,needAck,data,0);

    }
    private void receive0x2C(byte commandId, byte needAck, byte[] data) {
        // Masked to 0..255. Only 0 tells the handler that the device is shutting down, but the
        // callback always carries the raw value.
        int power=data[0]&0xff;
        if(power==0){
            if(cmdHandler!=null){
                cmdHandler.onDeviceShutdown();
            }
        }
        Callback callback=new Callback(CallbackMode.SHUTDOWN,power);
        BleDevice.getBleDevice().onDataCallback(callback);

    }

    /**
     * --way(2)
     */
    private void receive0x40(byte commandId, byte needAck, byte[] data){
        Packparser parser=new Packparser(data);
        parser.skip(0);
        // The two "way" bytes are read as one unsigned 16-bit mask.
        int fisrt=parser.readUnsignedShort();
        MsgSwith msgSwith;
        List<MsgSwith> switches=new ArrayList<>(15);
        // Builds one MsgSwith per bit of the mask: bit i set turns MessageMode.values()[i] ON, so
        // MessageMode needs at least 16 constants. Example: mask 0x0003 turns the first two types
        // ON and the rest OFF. No acknowledgement is sent.
        for(int i=0;i<16;i++){
            msgSwith=new MsgSwith();
            boolean enable;
            if(i==16){
                enable=(fisrt&0x80000000)>0;
            }else {
                enable = (fisrt & (1 << i)) > 0;
            }
            msgSwith.setMode(enable?SwithMode.ON:SwithMode.OFF);
            msgSwith.setType(MessageMode.values()[i]);
            switches.add(msgSwith);
        }
        Callback<List<MsgSwith>> callback=new Callback<>(CallbackMode.MSG_SWITCH,switches);
        BleDevice.getBleDevice().onDataCallback(callback);
    }

    /**
     * --result(1)--skip(3)--version(10)--skip(1)--type(1)--skip(2)--ui version(5)
     */
    private void receive0x61(byte commandId, byte needAck, byte[] data){
        Packparser parser=new Packparser(data);
        parser.skip(0);
        // The bind result is also used below as a ResultMode ordinal, so it must fall within that
        // enum.
        int result=parser.readUnsignedByte();
        Log.e("testtest","result:"+result);
        // These are the three bytes between the result and the firmware version in the layout
        // above; they are skipped even when the bind failed.
        parser.skip(3);
        String serverVerson=null;
        // Result 0 is a successful bind. The phone's time is pushed to the device first, and a
        // fresh DeviceBean is then installed before its version is filled in below.
        if(result==0){
            //--同步手表时间
            Command command=Command.newInstance();
            command.serviceUUID=CmdManager.SERVICE_UUID;
            command.characteristicUUID=CmdManager.WRITE_UUID;
            command.type=Command.CommandType.WRITE;
            command.data= DataManager.getWriteSysTimeBytes(false);
            command.tag="setSystemTime";
            BleDevice.getBleDevice().writeData(command);
            BleDevice.getBleDevice().mDeviceBean=new DeviceBean();
            // The 10-byte firmware version is followed by one reserved byte and a type byte.
            // Version and type together become SoftwareManager's latest info.
            if(parser.canReadBytes(10)) {
                serverVerson = readString(parser, 10);
                parser.skip(1);
                int type=parser.readUnsignedByte();
                BleDevice.getBleDevice().getDeviceInfo().setVersion(serverVerson);
                SoftwareManager.getInstance().setLatestInfo(SoftwareManager.parseVersionWithType(serverVerson,type));
            }
            // These two reserved bytes come before the 5-byte UI version. The UI version, when
            // present, becomes SoftwareManager's default info.
            parser.skip(2);
            if (parser.canReadBytes(5)){
                String uiVersion=readString(parser,5);
                SoftwareManager.getInstance().setDefaultInfo(SoftwareManager.parseVersion(uiVersion));
            }
            DebugLogger.i(tag,"verson="+serverVerson);
        }
        BindResult bind=new BindResult();
        // serverVerson stays null on a failed bind or a short payload. The callback and
        // acknowledgement go out for every result.
        bind.result=ResultMode.values()[result];
        bind.softVersion=serverVerson;
        Callback<BindResult> callback=new Callback<>(CallbackMode.BIND_RESULT,bind);
        BleDevice.getBleDevice().onDataCallback(callback);
        sendAck(commandId,needAck);
    }

    private void receive0x80(byte commandId, byte needAck, byte[] data) {//--find phone
        byte mode=data[0];
        // Only mode 1 raises the find-phone callback, but the acknowledgement is sent for any
        // mode.
        if(mode==1){
            Callback<Integer> callback=new Callback<>(CallbackMode.FIND_PHONE,0);
            BleDevice.getBleDevice().onDataCallback(callback);
        }
        sendAck(commandId,needAck);
    }
    private void receive0x81(byte commandId, byte needAck, byte[] data) {//--take picture
        byte mode=data[0];
        // Only mode 1 raises the take-photo callback; the acknowledgement is sent for any mode.
        if(mode==1) {
            Callback<Integer> callback = new Callback<>(CallbackMode.TAKE_PHOTO, 0);
            BleDevice.getBleDevice().onDataCallback(callback);
        }
        sendAck(commandId,needAck);
    }
    /**
     * The handlers for 0xA0 to 0xAF ignore their payload and only acknowledge when asked.
     */
    private void receive0xA0(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xA1(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xA2(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xA3(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xA4(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xA5(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xA6(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xA7(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xA8(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xA9(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xAA(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xAB(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xAC(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xAD(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xAE(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xAF(byte commandId, byte needAck, byte[] data) {
        acknowledge(commandId,needAck,data);
    }
    private void receive0xC1(byte commandId, byte needAck, byte[] data) {//--ota
        // Any reply from the device clears the pending update timeouts first. Result 0 aborts the
        // update: the listener is fetched before release() and then told of the rejection. Result
        // 1 starts or resumes sending.
        UIupdate.getInstance().removeTimeoutMessages();
        Packparser parser=new Packparser(data);
        parser.skip(0);
        int result=parser.readUnsignedByte();
        if(result==0){//--拒绝升级
            OnProgerssListener listener=UIupdate.getInstance().getProgressListener();
            UIupdate.getInstance().release();
            if (listener!=null){
                listener.fail(ErrorCode.NONE, "ota update reject");
            }
            return;
        }
        if(result==1){//--允许升级
            // A paused update ignores the permission and leaves the size and offset unchanged.
            if(UIupdate.getInstance().isPaused()){
                return;
            }
            // Two 4-byte ints: the largest packet the device accepts and the offset to resume
            // from. The first chunk is then sent from that offset.
            int max=parser.readInt();
            int  startOffset=parser.readInt();
            UIupdate.getInstance().setPackMaxSize(max);
            UIupdate.getInstance().updateOffset(startOffset);
            UIupdate.getInstance().writeNextData();
        }
    }
    /**
     * Chunk reply: result(1) and offset(4). On result 0, the value updateOffset returns is passed
     * to the listener as progress; any other result only moves the offset without reporting it.
     * Unless paused, the next chunk is written straight away, so each reply drives the next send.
     */
    private void receive0xC3(byte commandId, byte needAck, byte[] data) {//--data back
        UIupdate.getInstance().removeTimeoutMessages();
        Packparser parser=new Packparser(data);
        parser.skip(0);
        int result=parser.readUnsignedByte();
        int offset=parser.readInt();
        if(result==0) {
            OnProgerssListener listener = UIupdate.getInstance().getProgressListener();
            if (listener != null) {
                listener.onProgress(UIupdate.getInstance().updateOffset(offset));
            }
        }else {
            UIupdate.getInstance().updateOffset(offset);
        }
        if(UIupdate.getInstance().isPaused()){
            return;
        }
        UIupdate.getInstance().writeNextData();
    }
    /**
     * Only a verify byte of 1 is handled: the update is released and fails with the
     * mismatched-file error. Other values only clear the timeouts and send nothing further.
     */
    private void receive0xC4(byte commandId, byte needAck, byte[] data) {//--verify
        UIupdate.getInstance().removeTimeoutMessages();
        Packparser parser=new Packparser(data);
        int verify=parser.readByte();
        if(verify==1){
            OnProgerssListener listener = UIupdate.getInstance().getProgressListener();
            UIupdate.getInstance().release();
            if(listener!=null){
                listener.fail(ErrorCode.FIREWARE_DIFFERENT_ERROR, "Two upgrade files are different!");
            }
        }
    }
    /**
     * Final status: finish() runs before the listener is told, with success on 0 and otherwise a
     * failure whose message includes the raw status. The head offset is updated last in both
     * cases.
     */
    private void receive0xC5(byte commandId, byte needAck, byte[] data) {//--Result
        UIupdate.getInstance().removeTimeoutMessages();
        Packparser parser=new Packparser(data);
        parser.skip(0);
        int result=parser.readByte();
        OnProgerssListener listener=UIupdate.getInstance().getProgressListener();
        UIupdate.getInstance().finish();
        if(result==0){
            if (listener!=null){
                listener.finish();
            }
        }else {//--升级失败
            if(listener!=null){
                listener.fail(ErrorCode.FIREWARE_SEND_ERROR, "oat update fail status "+result);
            }
        }
        UIupdate.getInstance().updateHeadOffset();
    }
    /**
     * Generic reply: data[0] is the id of the command being answered and data[1] is a ResultMode
     * ordinal, so at least two bytes are needed. No acknowledgement is sent.
     */
    private void receive0xFF(byte commandId, byte needAck, byte[] data) { //--other
        //--request(1)--result(1)
        ResponseBean response=new ResponseBean();
        response.setRequestCmdId(data[0]);
        response.setResult(ResultMode.values()[data[1]]);
        Callback<ResponseBean> callback=new Callback<>(CallbackMode.RESPONSE,response);
        BleDevice.getBleDevice().onDataCallback(callback);
    };
    public void dispatchCommand(CmdBean cmd){

        try {
            // Masking with 0xff keeps a signed id such as (byte)0xC1 as "C1" instead of a
            // sign-extended string. Single digits are padded, so 0x0A becomes "0A" and selects
            // receive0x0A.
            String cmdId=Integer.toHexString(cmd.getCmdId()&0xff).toUpperCase();
            if(cmdId.length()==1){
                cmdId="0"+cmdId;
            }
            // An id with no matching handler throws NoSuchMethodException, which is printed and
            // dropped with no callback and no acknowledgement.
            Method method=BandD3Parser.class.getDeclaredMethod("receive0x"+cmdId,byte.class,byte.class,byte[].class);
            method.setAccessible(true);
            // The packet's "more" value arrives as each handler's needAck. An exception inside a
            // handler comes back wrapped in InvocationTargetException and is only printed.
            method.invoke(this,cmd.getCmdId(), cmd.getMore(), cmd.getData());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    /**
     * Null until setCmdHandler is called. receive0x2C checks for null, but receive0x21
     * dereferences it when a sync finishes.
     */
    private CmdHandler cmdHandler;
    public void setCmdHandler(CmdHandler iTask) {
        this.cmdHandler=iTask;
    }
}
