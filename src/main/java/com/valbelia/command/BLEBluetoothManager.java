/*
 * Builds the byte commands an app writes to a wearable over BLE. Nothing here sends them; each
 * method only returns bytes. Most builders follow one path: they fill a payload, wrap it with
 * PacketFrame.pack(type, command, payload), make a PacketHeader from the next value of the shared
 * sequence counter, and prefix that header to the frame. A second family builds space-separated
 * text commands through packMtkCommand; these carry no header and use no sequence number. Some
 * builders also write the static user height and weight fields and save values through
 * Utils.saveValue.
 */
package com.valbelia.command;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * BLE蓝牙相关操作管理类
 *
 */
public class BLEBluetoothManager {
	
	/**
	 * Lazily created singleton. The class declares no instance fields and every packing method is
	 * static, so the object holds no state of its own.
	 */
	private static BLEBluetoothManager instance;
	
	/**
	 * Public static values shared across the whole process. BLE_COMMAND_a2d_setInformation_pack
	 * and BLE_COMMAND_a2d_sendMTKSynUserInfo_pack overwrite both fields each time they build a
	 * packet.
	 */
	public static int userWeight = 170;
	public static int userHeight = 60;
	
	/**
	 * Both null checks run while holding the class monitor, and Java monitors are reentrant.
	 * Concurrent first callers therefore all receive the same object.
	 */
	public static BLEBluetoothManager getInstance() {
		synchronized (BLEBluetoothManager.class) {
			if(instance == null) {
				synchronized (BLEBluetoothManager.class) {
					if(instance == null) {
						instance = new BLEBluetoothManager();
					}
				}
			}
			return instance;
		}
	}
	
	/**
	 * Sequence counter shared by every framed builder, each of which calls getAndIncrement exactly
	 * once. Numbers start at 0 and rise by one per built packet, even if the caller never sends
	 * it. After Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE. Raw file chunks and text
	 * commands use no number.
	 */
	private static AtomicInteger sequence = new AtomicInteger();
	
	public static byte[] BLE_COMMAND_a2d_settime_pack() {
		// Uses the current moment in the default time zone. This overload builds the 6-byte form,
		// which has no 12/24-hour byte, unlike the boolean overloads below.
		return BLE_COMMAND_a2d_settime_pack(Calendar.getInstance());
	}
	
	public static byte[] BLE_COMMAND_a2d_settime_pack(Date theDate) {
		// Converts the Date through a Calendar, so the fields are read in the default time zone
		// before packing.
		Calendar c = Calendar.getInstance();
		c.setTime(theDate);
		return BLE_COMMAND_a2d_settime_pack(c);
	}
	/**
	 * 手环时间设置
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_settime_pack(Calendar c) {
		// Payload of six single bytes: two-digit year, 1-based month, day, hour 0-23, minute,
		// second. Year 2024 gives 24. March gives 3, because Calendar.MONTH is 0-based and 2 plus
		// one is 3.
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		byte[] packetData = new byte[]{(byte) (year % 100), (byte) month, (byte) day,
				(byte) hour, (byte) minute, (byte) second};
		// Shared build sequence used by every framed builder below. Wrap the payload with frame
		// type 0x02 and command 0x20. Pass the finished frame to PacketHeader with the next
		// sequence number. Put the header bytes in front of the frame bytes.
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x20, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	public static boolean TIME_12_24_is12(Context mContext) {
		// Reads the system 12/24-hour setting. A missing or empty value counts as 24-hour, so only
		// the exact string "12" returns true.
		String strTimeFormat = android.provider.Settings.System.getString(mContext.getContentResolver(),
				Settings.System.TIME_12_24);
		return !TextUtils.isEmpty(strTimeFormat) && strTimeFormat.equals("12");
	}
	public static byte[] BLE_COMMAND_a2d_settime_pack(Context activityRef) {
		// The Context overloads only read the 12/24 flag from system settings, then delegate to
		// the 7-byte boolean variant for now, a Date or a Calendar.
		boolean is12 = TIME_12_24_is12(activityRef);
		return BLE_COMMAND_a2d_settime_pack(is12);
	}
	public static byte[] BLE_COMMAND_a2d_settime_pack(Context activityRef, Date theDate) {
		// Same as above, but packs the given Date with the flag taken from system settings.
		boolean is12 = TIME_12_24_is12(activityRef);
		return BLE_COMMAND_a2d_settime_pack(theDate, is12);
	}
	public static byte[] BLE_COMMAND_a2d_settime_pack(Context activityRef, Calendar theCalendar) {
		boolean is12 = TIME_12_24_is12(activityRef);
		return BLE_COMMAND_a2d_settime_pack(theCalendar, is12);
	}
	/**
	 *
	 * @param is12
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_settime_pack(boolean is12) {
		// Packs the current moment in the default time zone together with the caller's 12/24 flag.
		return BLE_COMMAND_a2d_settime_pack(Calendar.getInstance(), is12);
	}
	public static byte[] BLE_COMMAND_a2d_settime_pack(Date theDate, boolean is12) {
		// Converts the Date to a Calendar in the default zone before packing.
		Calendar c = Calendar.getInstance();
		c.setTime(theDate);
		return BLE_COMMAND_a2d_settime_pack(c, is12);
	}
	/**
	 * 手环时间设置
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_settime_pack(Calendar c, boolean is12) {
		// Same six fields as the 6-byte variant plus a seventh byte: 1 for 12-hour display, 0 for
		// 24-hour. Both forms use type 0x02 and command 0x20 and differ only in payload length.
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		
		byte[] packetData = new byte[]{(byte) (year % 100), (byte) month, (byte) day,
				(byte) hour, (byte) minute, (byte) second, (byte) (is12 ? 1 : 0)};
		
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x20, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 手环设置睡眠时间
	 *
	 * @param sleepStartHour   开始时间hour
	 * @param sleepStartMinute 开始时间minute
	 * @param sleepEndHour     结束时间hour
	 * @param sleepEndMinute   结束时间minute
	 * @param cycle            周期
	 * @param auto
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setsleeptime_pack(
			int sleepStartHour,
			int sleepStartMinute,
			int sleepEndHour,
			int sleepEndMinute,
			int cycle,
			int auto) {
		// Each argument keeps only its low 8 bits. Order: start hour, start minute, end hour, end
		// minute, cycle, auto. A value above 255 wraps, so 300 becomes 44.
		byte[] packetData = new byte[]{(byte) sleepStartHour,
				(byte) sleepStartMinute,
				(byte) sleepEndHour,
				(byte) sleepEndMinute,
				(byte) cycle,
				(byte) auto
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x31, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 获取硬件信息
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_getFirmwareData_pack() {
		PacketFrame frame = new PacketFrame();
		// Passes null as the payload, so the request is identified only by type 0x01 and command
		// 0x12.
		byte[] packetFrame = frame.pack(
				(byte) 0x01,
				(byte) 0x12,
				null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 发送固件更新命令
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendFirmwareUpdate_pack() {
		PacketFrame frame = new PacketFrame();
		// Also a payload-less request, under type 0x01 and command 0x10.
		byte[] packetFrame = frame.pack(
				(byte) 0x01,
				(byte) 0x10,
				null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	/**
	 * 开始发送自定义文件
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendCustomFileStart_pack(
			int fileType,
			long fileSize,
			int platform
	) {
		// Seven-byte payload. Byte 0 is the file type. Bytes 1-2 hold the platform, written by
		// ByteWriter.writeUInt16. Bytes 3-6 hold the file size, written by writeUInt32. Changing
		// either width means moving the later offset so the fields still do not overlap.
		byte[] packetData = new byte[7];
		packetData[0] = (byte) (fileType & 0xff);
		codec.ByteWriter.writeUInt16(packetData, 1, platform);
		codec.ByteWriter.writeUInt32(packetData, 3, fileSize);
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack(
				(byte) 0x01,
				(byte) 0x18,
				packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	/**
	 * 发送自定义文件的数据部分
	 * @param g 组号
	 * @param frameData
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendCustomFileData_pack(int g, byte[] frameData) {
		// 数据包：[1字节前缀 0xAB] + [1字节组号] + [数据]
		byte[] data = new byte[2 + frameData.length];
		// Returns a bare data chunk with no PacketFrame and no header, and uses no sequence
		// number. The chunk is the 0xAB marker, then the group number cut to 8 bits (group 256
		// goes out as 0), then the data. frameData must be non-null. An empty array yields just
		// the two prefix bytes.
		data[0] = (byte) 0xAB;
		data[1] = (byte) (g & 0xff);
		// The copy is skipped for an empty chunk; the two prefix bytes are already in place.
		if (frameData.length > 0) {
			System.arraycopy(frameData, 0, data, 2, frameData.length);
		}
		return data;
	}
	
	/**
	 * 发送分组校验和
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendCustomFileGroupChecksum_pack(int result) {
		// ByteWriter.fillUInt32 fills all four payload bytes with the group checksum under command
		// 0x1A. The whole-file checksum below uses the same 4-byte layout under 0x1C.
		byte[] packetData = new byte[4];
		codec.ByteWriter.fillUInt32(packetData, result);
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack(
				(byte) 0x01,
				(byte) 0x1A,
				packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	/**
	 * 发送文件校验命令
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendCustomFileChecksum_pack(int uAllEccCheckSums) {
		byte[] packetData = new byte[4];
		// Same layout as the group checksum, with the checksum over all groups as the value.
		codec.ByteWriter.fillUInt32(packetData, uAllEccCheckSums);
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack(
				(byte) 0x01,
				(byte) 0x1C,
				packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 手环电池获取
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_getBatteryStatus_pack() {
		PacketFrame frame = new PacketFrame();
		// Payload-less request under type 0x04, command 0x40.
		byte[] packetFrame = frame.pack((byte) 0x04, (byte) 0x40, null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 手环拍照监听
	 *
	 * @param oper
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setTakePhoto_pack(int oper) {
		// One-byte payload: the operation code, cut to 8 bits.
		byte[] packetData = new byte[]{(byte) oper};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x04, (byte) 0x46, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	private static byte[] packGoal(int value1, int value2) {
		// Payload is value2 as a 3-byte little-endian number, followed by value1 as one byte. For
		// value2 = 10000 (0x002710) the bytes are 0x10, 0x27, 0x00, then value1. Bits of value2 at
		// or above 2^24 are dropped.
		byte[] pakcetData = new byte[]{(byte) (value2 & 0xff),
				(byte) (value2 >> 8 & 0xff),
				(byte) (value2 >> 16 & 0xff),
				(byte) (value1 & 0xff)
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x22, pakcetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	public static byte[] BLE_COMMAND_a2d_setGoal_pack(int iGoal) {
		// Passes 0 as value1, so the fourth payload byte is always 0 for a step goal.
		return packGoal(0, iGoal);
	}
	
	/**
	 * 找手环，开始和停止同时使用
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_findDevice_pack() {
		PacketFrame frame = new PacketFrame();
		// The same payload-less request serves to both start and stop, so the device toggles on
		// each send; the app cannot set a direction.
		byte[] packetFrame = frame.pack((byte) 0x05, (byte) 0x50, null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 运动参数
	 *
	 * @return
	 */
	public static byte[] packSportParams(
			int sex ,
			int age ,
			int height ,
			int weight  ,
			int cycle ,
			int stride ,
			int weigth ,
			int length ,
			int pulse
	) {
		// Sixteen bytes. Indices 0-5 are single-byte fields. Bytes 6-9 come from
		// Utils.intToBytes(weigth), bytes 10-13 from intToBytes(length), and bytes 14-15 from
		// shortToBytes(pulse). The byte order inside those groups is whatever the helpers produce.
		// weight and weigth are separate parameters; weight is the single byte at index 3.
		byte[] data = new byte[16];
		data[0] = (byte) sex;
		data[1] = (byte) age;
		data[2] = (byte) height;
		data[3] = (byte) weight;
		data[4] = (byte) cycle;
		data[5] = (byte) stride;
		byte[] bytes1 = Utils.intToBytes(weigth);
		data[6] = bytes1[0];
		data[7] = bytes1[1];
		data[8] = bytes1[2];
		data[9] = bytes1[3];
		byte[] bytes2 = Utils.intToBytes(length);
		data[10] = bytes2[0];
		data[11] = bytes2[1];
		data[12] = bytes2[2];
		data[13] = bytes2[3];
		byte[] bytes3 = Utils.shortToBytes(pulse);
		data[14] = bytes3[0];
		data[15] = bytes3[1];
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x15, (byte) 0x02, data);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	/**
	 * 运动参数，三个开关合成第五个字节的标志位
	 *
	 * @return
	 */
	public static byte[] packSportParamsWithFlags(
			int sex ,
			int age ,
			int height ,
			int weight  ,
			boolean isOpen1 ,
			boolean isOpen2,
			boolean isOpen3 ,
			int cycle ,
			int stride ,
			int weigth ,
			int length
	) {
		// Folds the three switches into one bitmask: isOpen1 is bit 0 (value 1), isOpen2 is bit 1
		// (value 2), isOpen3 is bit 2 (value 4). All three on gives 7.
		int flag = 0;
		if(isOpen1) {
			flag |= 0x01;
		}
		if(isOpen2) {
			flag |= 0x02;
		}
		if(isOpen3) {
			flag |= 0x04;
		}
		// Arguments are passed by position. The mask therefore lands in the cycle slot (byte 4)
		// and cycle in byte 5. stride goes to bytes 6-9, weigth to bytes 10-13, and length to the
		// two pulse bytes 14-15.
		return packSportParams(sex,age,height,weight,flag,cycle,stride,weigth,length);
	}
	
	/**
	 * 闹钟
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setAlarmClock_pack(List<HashMap<String, Object>> list) {
		// The payload is always 25 bytes: five fixed slots of five bytes each. Only the first five
		// list entries are used. Slots with no entry are never written and stay zero. A null list
		// throws at list.size().
		int maxPacketCount = 25;
		byte[] packetCount = new byte[maxPacketCount];
		int nSize = 5;
		if(list.size() < nSize) {
			nSize = list.size();
		}
		for(int i = 0; i < nSize; i++) {
			Map<String, Object> item = list.get(i);
			// Defaults apply per entry when a key is missing or holds another type: 09:00,
			// switched off, no repeat, ring 0.
			int hour = 9; // 时
			int minute = 0; // 分
			int on = 0; // 开关
			int repeat = 0; // 重复
			int ring = 0; // 声音
			Object objOn = item.get("enable");
			if(objOn instanceof Boolean) {
				on = ((Boolean) objOn).booleanValue() ? 1 : 0;
			}
			Object objHour = item.get("hour");
			if(objHour instanceof Integer) {
				hour = (int)objHour;
			}
			Object objMinute = item.get("minute");
			if(objMinute instanceof Integer) {
				minute = (int)objMinute;
			}
			Object objRepeat = item.get("repeat");
			if(objRepeat instanceof Integer) {
				// repeat accepts an Integer mask or a String passed to Utils.parseBinaryString.
				// Only the low 8 bits survive the later byte cast.
				repeat = (int)objRepeat;
			} else if(objRepeat instanceof String) { // 添加support 二进制字符串格式
				// 将String字符串转为Integer
				repeat = (int)Utils.parseBinaryString((String)objRepeat);
			}
			Object objRing = item.get("type");
			if(objRing instanceof Integer) {
				ring = (int)objRing;
			}
			// Slot i starts at i*5, in the order hour, minute, repeat, ring, on. The third alarm
			// (i = 2) fills bytes 10-14.
			packetCount[i * 5 + 0] = (byte) hour;
			packetCount[i * 5 + 1] = (byte) minute;
			packetCount[i * 5 + 2] = (byte) repeat;
			packetCount[i * 5 + 3] = (byte) ring;
			packetCount[i * 5 + 4] = (byte) on;
		}
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x21, packetCount);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 设置用户信息
	 *
	 * @param paramHashMap （age、birthday、height、weight、sex、goal）
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setInformation_pack(Context context, Map<String, Object> paramHashMap) {
		// A null map returns null before any static field is written or any value saved. Otherwise
		// each missing or mistyped key falls back to the defaults below.
		if(paramHashMap != null) {
			int sex = 1;
			int goal = 10000;
			int weight = 60;
			int height = 170;
			int age = 18;
			Object objSex = paramHashMap.get("sex");
			if(objSex instanceof Integer) {
				sex = (int)objSex;
			}
			Object objWeight = paramHashMap.get("weight");
			if(objWeight instanceof Integer) {
				weight = (int)objWeight;
			}
			Object objHeight= paramHashMap.get("height");
			if(objHeight instanceof Integer) {
				height = (int)objHeight;
			}
			Object objAge = paramHashMap.get("age");
			if(objAge instanceof Integer) {
				age = (int)objAge;
			}
			Object objBirthday = paramHashMap.get("birthday");
			// A birthday, when present, overrides any age key. Accepted forms are Date, Calendar,
			// epoch-millisecond Long and a yyyy-MM-dd String. Other types, or a string that fails
			// to parse, keep the age found so far.
			if(objBirthday != null) {
				if(objBirthday instanceof Date) {
					age = Utils.getAgeByDate((Date)objBirthday);
				} else if(objBirthday instanceof Calendar){
					age = Utils.getAgeByCalendar((Calendar)objBirthday);
				} else if(objBirthday instanceof Long) {
					age = Utils.getAgeByDate(new Date((long)objBirthday));
				} else if(objBirthday instanceof String) {
					try {
						SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
						Date birthday = mSimpleDateFormat.parse((String)objBirthday);
						age = Utils.getAgeByDate(birthday);
					} catch(Exception e) {
						// 无法解析时保留原年龄
					}
				}
			}
			Object objGoal = paramHashMap.get("goal");
			if(objGoal instanceof Integer) {
				goal = (int)objGoal;
			}
			// Eight bytes: sex, age, height and weight, each cut to 8 bits; the goal as a 3-byte
			// little-endian number; then a zero byte. The default goal 10000 becomes 0x10, 0x27,
			// 0x00.
			byte[] pakcetData = new byte[]{
					(byte) sex,
					(byte) age,
					(byte) height,
					(byte) weight,
					(byte) (goal & 0xff),
					(byte) (goal >> 8 & 0xff),
					(byte) (goal >> 16 & 0xff),
					(byte) 0
			};
			// The resolved values, including defaults and the age derived from a birthday, go to
			// the static fields and to Utils.saveValue before framing. The stored values therefore
			// match what was packed.
			BLEBluetoothManager.userWeight = weight;
			BLEBluetoothManager.userHeight = height;
			Utils.saveValue(context, "height", height);
			Utils.saveValue(context, "weight", weight);
			Utils.saveValue(context, "age", age);
			Utils.saveValue(context, "sex", sex);
			Utils.saveValue(context, "goal", goal);
			
			PacketFrame frame = new PacketFrame();
			byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x23, pakcetData);
			PacketHeader header = new PacketHeader();
			byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
			return Utils.concat(packetHeader, packetFrame);
		}
		return null;
	}
	
	/**
	 * 获取手环设置
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_getBraceletSet_pack() {
		PacketFrame frame = new PacketFrame();
		// Payload-less request under type 0x02, command 0x2E.
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x2E, null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 同 BLE_COMMAND_a2d_setPranayama_pack
	 * @param value
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setMeditation_pack(int value) {
		// Produces the same bytes as the pranayama builder and likewise uses one sequence number.
		return BLE_COMMAND_a2d_setPranayama_pack(value);
	}
	
	/**
	 * @param duration 持续时间
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setPranayama_pack(int duration) {
		// One byte holding the low 8 bits of the duration, so 300 is sent as 44.
		byte[] packetData = new byte[]{
				(byte) (duration & 0xff),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x30, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 设置防丢器
	 *
	 * @param value0
	 * @param value1
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setAntiLost_pack(int value0, int value1) {
		// Two single-byte values, each cut to 8 bits, in argument order.
		byte[] packetData = new byte[]{(byte) (value0 & 0xff), (byte) (value1 & 0xff)};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x24, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 设置久坐提醒
	 *
	 * @param paramHashMap
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setSedentary_pack(Map<String, Object> paramHashMap) {
		// Null returns null. Each key missing or of another type stays 0, which packs a reminder
		// that is switched off.
		if(paramHashMap != null) {
			int on = 0;
			int start = 0;
			int end = 0;
			int repeat = 0;
			int stepThreshold = 0; // 步数阈值
			int time = 0; // 持续时长
			Object objOn = paramHashMap.get("enable");
			if(objOn instanceof Boolean) {
				on = ((Boolean) objOn).booleanValue() ? 1 : 0;
			}
			Object objStart = paramHashMap.get("start");
			if(objStart instanceof Integer) {
				start = (int)objStart;
			}
			Object objEnd = paramHashMap.get("end");
			if(objEnd instanceof Integer) {
				end = (int)objEnd;
			}
			Object objRepeat = paramHashMap.get("repeat");
			if(objRepeat instanceof Integer) {
				repeat = (int)objRepeat;
			} else if(objRepeat instanceof String) { // 添加support 二进制字符串格式
				// 将String字符串转为Integer
				repeat = (int)Utils.parseBinaryString((String)objRepeat);
			}
			Object objStepThreshold = paramHashMap.get("threshold");
			if(objStepThreshold instanceof Integer) {
				stepThreshold = (int)objStepThreshold;
			}
			Object objTime = paramHashMap.get("time");
			if(objTime instanceof Integer) {
				time = (int)objTime;
			}
			
			// Layout: on, start, end and repeat as single bytes, then time and threshold as two
			// bytes each, low byte first. For the second byte the cast keeps bits 8-15, so time
			// 300 (0x012C) gives 0x2C, 0x01.
			byte[] packetData = new byte[]{
					(byte) on,
					(byte) start,
					(byte) end,
					(byte) repeat,
					(byte) (time & 0xff),
					(byte) (time >> 0x08),
					(byte) (stepThreshold & 0xff),
					(byte) (stepThreshold >> 0x8)
			};
			PacketFrame frame = new PacketFrame();
			byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x25, packetData);
			PacketHeader header = new PacketHeader();
			byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
			return Utils.concat(packetHeader, packetFrame);
		}
		return null;
	}
	
	/**
	 * 自动睡眠时间
	 *
	 * @param sleep
	 * @param wake
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setAutoSleepTime_pack(int sleep, int wake, boolean flag) {
		// Three bytes: the master switch first, then the sleep hour and the wake hour, each cut to
		// 8 bits.
		byte[] packetData = new byte[]{
				(byte) (flag ? 0x01 : 0x00), // 总开关是否打开
				(byte) (sleep & 0xff), // 小时
				(byte) (wake & 0xff) // 小时
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x26, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 喝水提醒
	 *
	 * @param paramHashMap
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setDrink_pack(Map<String, Object> paramHashMap) {
		// Null returns null. Missing keys stay 0, as in the sedentary builder.
		if(paramHashMap != null) {
			int on = 0;
			int startHour = 0;
			int startMin = 0;
			int endHour = 0;
			int endMin = 0;
			int repeat = 0;
			int interval = 0;
			
			Object objOn = paramHashMap.get("enable");
			if(objOn instanceof Boolean) {
				on = ((Boolean) objOn).booleanValue() ? 1 : 0;
			}
			Object objHour0 = paramHashMap.get("startHour");
			if(objHour0 instanceof Integer) {
				startHour = (int)objHour0;
			}
			Object objMin0 = paramHashMap.get("startMin");
			if(objMin0 instanceof Integer) {
				startMin = (int)objMin0;
			}
			Object objHour1 = paramHashMap.get("endHour");
			if(objHour1 instanceof Integer) {
				endHour = (int)objHour1;
			}
			Object objMin1 = paramHashMap.get("endMin");
			if(objMin1 instanceof Integer) {
				endMin = (int)objMin1;
			}
			Object objRepeat = paramHashMap.get("repeat");
			if(objRepeat instanceof Integer) {
				repeat = (int)objRepeat;
			} else if(objRepeat instanceof String) { // 添加support 二进制字符串格式
				// 将String字符串转为Integer
				repeat = (int)Utils.parseBinaryString((String)objRepeat);
			}
			Object objInterval = paramHashMap.get("interval");
			if(objInterval instanceof Integer) {
				interval = (int)objInterval;
			}
			
			// Eight bytes: switch, start hour and minute, end hour and minute, repeat mask, then
			// the interval as two little-endian bytes. Interval 90 gives 0x5A, 0x00.
			byte[] packetData = new byte[]{
					(byte) on,
					(byte) startHour,
					(byte) startMin,
					(byte) endHour,
					(byte) endMin,
					(byte) repeat,
					(byte) (interval & 0xff),
					(byte) (interval >> 8)
			};
			PacketFrame frame = new PacketFrame();
			byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x28, packetData);
			PacketHeader header = new PacketHeader();
			byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
			return Utils.concat(packetHeader, packetFrame);
		}
		return null;
	}
	
	/**
	 * 血压校准
	 *
	 * @param max 最大压指
	 * @param min 最小压指
	 * @param enable 是否强制进行校准
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setBloodPressureCorrection_pack(int max, int min, boolean enable) {
		// Each pressure value is cut to one byte, so only values 0-255 pass through intact.
		byte[] packetData = new byte[]{
				(byte) max, // 最大压指
				(byte) min, // 最小压指
				(byte) (enable ? 1 : 0) // 是否强制进行校准
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x32, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 勿扰模式
	 *
	 * @param paramHashMap
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setDisturb_pack(Map<String, Object> paramHashMap) {
		// Null returns null. Missing keys stay 0.
		if(paramHashMap != null) {
			int on = 0;
			int startHour = 0;
			int startMin = 0;
			int endHour = 0;
			int endMin = 0;
			
			Object objOn = paramHashMap.get("enable");
			if(objOn instanceof Boolean) {
				on = ((Boolean) objOn).booleanValue() ? 1 : 0;
			}
			Object objHour0 = paramHashMap.get("startHour");
			if(objHour0 instanceof Integer) {
				startHour = (int)objHour0;
			}
			Object objMin0 = paramHashMap.get("startMin");
			if(objMin0 instanceof Integer) {
				startMin = (int)objMin0;
			}
			Object objHour1 = paramHashMap.get("endHour");
			if(objHour1 instanceof Integer) {
				endHour = (int)objHour1;
			}
			Object objMin1 = paramHashMap.get("endMin");
			if(objMin1 instanceof Integer) {
				endMin = (int)objMin1;
			}
			byte[] packetData = new byte[]{
					(byte) on,
					(byte) startHour,
					(byte) startMin,
					(byte) endHour,
					(byte) endMin
			};
			PacketFrame frame = new PacketFrame();
			// Do-not-disturb uses frame type 0x06, the same type as notifications and alert mode,
			// rather than the 0x02 settings group.
			byte[] packetFrame = frame.pack((byte) 0x06, (byte) 0x64, packetData);
			PacketHeader header = new PacketHeader();
			byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
			return Utils.concat(packetHeader, packetFrame);
		}
		return null;
	}
	/**
	 * 提醒模式设置
	 *
	 * @param value
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setAlertMode_pack(int value) {
		// One byte holding the low 8 bits of the mode value.
		byte[] packetData = new byte[]{
				(byte) (value & 0xff),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x06, (byte) 0x65, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}

	/**
	 * 获取睡眠数据
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_getSleepData_pack() {
		PacketFrame frame = new PacketFrame();
		// Payload-less request under type 0x08, command 0x80.
		byte[] packetFrame = frame.pack((byte) 0x08, (byte) 0x80, null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 同步历史数据获取请求
	 * @param nType
	 * @param timeStr yyyy-M-d-H-m-s
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_synData_pack(int nType, String timeStr) {
		// Only strings containing '-' are parsed; any other string returns null. Trailing fields
		// that are missing stay 0. A non-numeric field throws NumberFormatException. A three-part
		// year-month-day string leaves hour, minute and second at 0.
		if(timeStr.contains("-")) {
			String[] timeArr = timeStr.split("-");
			int year = 0;
			int month = 0;
			int day = 0;
			int hour = 0;
			int minute = 0;
			int second = 0;
			if(timeArr.length >= 1) {
				year = Integer.parseInt(timeArr[0]);
			}
			if(timeArr.length >= 2) {
				month = Integer.parseInt(timeArr[1]);
			}
			if(timeArr.length >= 3) {
				day = Integer.parseInt(timeArr[2]);
			}
			if(timeArr.length >= 4) {
				hour = Integer.parseInt(timeArr[3]);
			}
			if(timeArr.length >= 5) {
				minute = Integer.parseInt(timeArr[4]);
			}
			if(timeArr.length >= 6) {
				second = Integer.parseInt(timeArr[5]);
			}
			Calendar theDate = Calendar.getInstance();
			// month - 1 turns the 1-based text month into Calendar's 0-based field. set() leaves
			// milliseconds unchanged, but the packet does not carry them.
			theDate.set(year, month - 1, day, hour, minute, second);
			return BLE_COMMAND_a2d_synData_pack(nType, theDate);
		}
		return null;
	}
	public static byte[] BLE_COMMAND_a2d_synData_pack(int nType, Date timeData) {
		Calendar theDate = Calendar.getInstance();
		// Reads the Date's fields in the default time zone.
		theDate.setTime(timeData);
		return BLE_COMMAND_a2d_synData_pack(nType, theDate);
	}
	public static byte[] BLE_COMMAND_a2d_synData_pack(int nType, Calendar theDate) {
		// The year is sent as an offset from 2000, masked to 8 bits, so 2024 gives 24. The type
		// byte comes first, then six date-time bytes, under type 0x0A and command 0xA0.
		int year = theDate.get(Calendar.YEAR) - 2000;
		int month = theDate.get(Calendar.MONTH) + 1;
		int day = theDate.get(Calendar.DAY_OF_MONTH);
		int hour = theDate.get(Calendar.HOUR_OF_DAY);
		int minute = theDate.get(Calendar.MINUTE);
		int second = theDate.get(Calendar.SECOND);
		byte[] packetData = new byte[]{
				(byte) (nType & 0xff),
				(byte) (year & 0xff),
				(byte) (month & 0xff),
				(byte) (day & 0xff),
				(byte) (hour & 0xff),
				(byte) (minute & 0xff),
				(byte) (second & 0xff),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x0A, (byte) 0xA0, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 同步实时数据获取请求
	 * @param nType 只接受 2 或 3
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_synRealData_pack(int nType) {
		// Only types 2 and 3 build a packet. Any other value returns null without using a sequence
		// number.
		if(nType != 0x02 && nType != 0x03) {
			return null;
		}
		byte[] packetData = new byte[]{
				(byte) (nType & 0xff),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x0A, (byte) 0xA6, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 发送气象数据
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_synMeteorological_pack(int code, int dailyTem, int curTem) {
		// code is one byte. dailyTem and curTem take two bytes each, low byte first, so negative
		// values keep their two's-complement form: -5 becomes 0xFB, 0xFF.
		byte[] packetData = new byte[]{
				(byte) (code & 0xff),
				(byte) (dailyTem & 0xff),
				(byte) (dailyTem >> 0x08),
				(byte) (curTem & 0xff),
				(byte) (curTem >> 0x08),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x0E, (byte) 0xE1, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	public static byte[] BLE_COMMAND_a2d_setMeteorological_pack(int code, int dailyTem, int curTem) {
		// Alias that returns exactly the sync builder's bytes.
		return BLE_COMMAND_a2d_synMeteorological_pack(code, dailyTem, curTem);
	}
	
	/**
	 * 发送天气预测数据
	 * paramArrayList: 栏目数组
	 * 栏目：包含 curTem 当前温度  lowTem 最低温度 highTem 最高温度 code 天气id，可含 city、timeMillis
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_synWeatherData_pack(Map<String,Object>... paramArrayList) {
		// Picks the layout from the entries themselves. Any entry with a city key selects the city
		// layout. Otherwise any entry with curTem selects the 4-byte layout, and failing both the
		// 3-byte daily layout is used. These scans call containsKey on every entry, so a null
		// entry throws here even though the pack helpers skip nulls.
		if(paramArrayList != null && paramArrayList.length > 0) {
			for(Map<String,Object> map : paramArrayList) {
				if(map.containsKey("city")) {
					return packWeatherWithCity(paramArrayList);
				}
			}
			for(Map<String,Object> map : paramArrayList) {
				if(map.containsKey("curTem")) {
					return packWeatherWithTemp(paramArrayList);
				}
			}
			return packWeatherDaily(paramArrayList);
		}
		return null;
	}
	
	/**
	 * 发送天气预测数据，按手环类型和固件版本选择格式
	 * paramArrayList: 栏目数组
	 * 栏目：包含 curTem 当前温度  lowTem 最低温度 highTem 最高温度 code 天气id
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_synWeatherData2_pack(Map<String,Object>... paramArrayList) {
		if(paramArrayList != null && paramArrayList.length > 0) {
			// Picks the layout from stored device info instead of the entries. A known bracelet
			// type 0 returns null, and type 2 forces the city layout; any other type falls
			// through. A known firmware version above 0x01010600 selects the 4-byte layout.
			// Everything else uses the 3-byte daily layout.
			int bracelet_type = Utils.getBraceletType();
			if(bracelet_type != -1) {
				if(bracelet_type == 0x00) {
					// 屏蔽天气
					return null;
				} else if(bracelet_type == 0x02) {
					// 带城市名
					return packWeatherWithCity(paramArrayList);
				}
			}
			long ware_VersionValue = Utils.getFirmwareVersionValue();
			if(ware_VersionValue != -1) {
				if(ware_VersionValue > 0x01010600) {
					// 返回详细天气数据
					return packWeatherWithTemp(paramArrayList);
				}
			}
			// 老版本数据
			return packWeatherDaily(paramArrayList);
		}
		return null;
	}
	/**
	 * 只包含天气数据
	 * @param paramArrayList
	 * @return
	 */
	private static byte[] packWeatherDaily(Map<String,Object>... paramArrayList) {
		if(paramArrayList != null && paramArrayList.length > 0) {
			// Three bytes per entry: low, high and code, each cut to 8 bits. A null entry leaves
			// its three bytes zero but keeps its position, so entry i always starts at i*3.
			byte[] packetData = new byte[paramArrayList.length * 3];
			for(int i = 0; i < paramArrayList.length; ++i) {
				if(paramArrayList[i] != null) {
					Map<String,Object> map = paramArrayList[i];
					int nLowTem = 0;
					int nHighTem = 0;
					int nCode = 0;
					Object objLowTem = map.get("lowTem");
					if(objLowTem instanceof Integer) {
						nLowTem = (int)objLowTem;
					}
					Object objHighTem = map.get("highTem");
					if(objHighTem instanceof Integer) {
						nHighTem = (int)objHighTem;
					}
					Object objCode = map.get("code");
					if(objCode instanceof Integer) {
						nCode = (int)objCode;
					}
					packetData[i * 3 + 0] = (byte) (nLowTem & 0xff);
					packetData[i * 3 + 1] = (byte) (nHighTem & 0xff);
					packetData[i * 3 + 2] = (byte) (nCode & 0xff);
				}
			}
			// The daily and temperature layouts share type 0x03 and command 0x30. They differ only
			// in bytes per entry.
			PacketFrame frame = new PacketFrame();
			byte[] packetFrame = frame.pack((byte) 0x03, (byte) 0x30, packetData);
			PacketHeader header = new PacketHeader();
			byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
			return Utils.concat(packetHeader, packetFrame);
		}
		return null;
	}
	/**
	 * 同时设置天气数据和当前温度数据
	 * @param paramArrayList
	 * @return
	 */
	private static byte[] packWeatherWithTemp(Map<String,Object>... paramArrayList) {
		if(paramArrayList != null && paramArrayList.length > 0) {
			byte[] packetData = new byte[paramArrayList.length * 4]; // 共四个字段
			// Holds the last current temperature seen. Later entries without curTem reuse it. The
			// first curTem found after position 0 is also written back into every earlier slot.
			Integer temCach = null;
			for(int i = 0; i < paramArrayList.length; ++i) {
				if(paramArrayList[i] != null) {
					Map<String,Object> map = paramArrayList[i];
					int nLowTem = 0;
					int nHighTem = 0;
					int nCode = 0;
					int temValue = 0;
					Object objLowTem = map.get("lowTem");
					if(objLowTem instanceof Integer) {
						nLowTem = (int)objLowTem;
					}
					Object objHighTem = map.get("highTem");
					if(objHighTem instanceof Integer) {
						nHighTem = (int)objHighTem;
					}
					Object objCode = map.get("code");
					if(objCode instanceof Integer) {
						nCode = (int)objCode;
					}
					Object objTem = map.get("curTem");
					if(objTem instanceof Integer) {
						temValue = (int)objTem;
						// Backfill example: for entries [no curTem, no curTem, curTem 20, no
						// curTem], the fourth byte of all four slots becomes 20.
						if(temCach == null && i != 0) {
							// 所有之前的项都使用当前值
							for(int k = 0; k < i; k++) {
								packetData[k * 4 + 3] = (byte)temValue;
							}
						}
						temCach = temValue;
					} else if(temCach != null) {
						temValue = temCach;
					}
					packetData[i * 4 + 0] = (byte) (nLowTem & 0xff);
					packetData[i * 4 + 1] = (byte) (nHighTem & 0xff);
					packetData[i * 4 + 2] = (byte) (nCode & 0xff);
					packetData[i * 4 + 3] = (byte) (temValue & 0xff);
				}
			}
			PacketFrame frame = new PacketFrame();
			byte[] packetFrame = frame.pack((byte) 0x03, (byte) 0x30, packetData);
			PacketHeader header = new PacketHeader();
			byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
			return Utils.concat(packetHeader, packetFrame);
		}
		return null;
	}
	
	/**
	 * 同时设置天气数据和当前温度数据 和 城市名及 timeStamp
	 * @param paramArrayList
	 * @return
	 */
	private static byte[] packWeatherWithCity(Map<String,Object>... paramArrayList) {
		if(paramArrayList != null && paramArrayList.length > 0) {
			// At most seven entries are packed; later ones are ignored.
			int nMaxColCount = 7;
			int nMaxSize = paramArrayList.length;
			if(nMaxSize > nMaxColCount) {
				nMaxSize = nMaxColCount;
			}
			byte[] dataTmp = new byte[nMaxSize * 4]; // 共四个字段
			Integer temCach = null;
			String cityCach = "";
			Long timeStampCach = null;
			for(int i = 0; i < nMaxSize; ++i) {
				if(paramArrayList[i] != null) {
					Map<String,Object> map = paramArrayList[i];
					int nLowTem = 0;
					int nHighTem = 0;
					int nCode = 0;
					int temValue = 0;
					Object objLowTem = map.get("lowTem");
					if(objLowTem instanceof Integer) {
						nLowTem = (int)objLowTem;
					}
					Object objHighTem = map.get("highTem");
					if(objHighTem instanceof Integer) {
						nHighTem = (int)objHighTem;
					}
					Object objCode = map.get("code");
					if(objCode instanceof Integer) {
						nCode = (int)objCode;
					}
					Object objTem = map.get("curTem");
					if(objTem instanceof Integer) {
						temValue = (int)objTem;
						if(temCach == null && i != 0) {
							// 所有之前的项都使用当前值
							for(int k = 0; k < i; k++) {
								dataTmp[k * 4 + 3] = (byte)temValue;
							}
						}
						temCach = temValue;
					} else if(temCach != null) {
						temValue = temCach;
					}
					// City and timestamp come from the first entry that supplies them; later
					// entries cannot replace them. An Integer timeMillis is widened to long.
					if(TextUtils.isEmpty(cityCach)) {
						Object objCity = map.get("city");
						if(objCity instanceof String) {
							cityCach = (String)objCity;
						}
					}
					if(timeStampCach == null) {
						Object objTimeStamp = map.get("timeMillis");
						if(objTimeStamp instanceof Long) {
							timeStampCach = (Long)objTimeStamp;
						} else if(objTimeStamp instanceof Integer) {
							timeStampCach = (long)((Integer)objTimeStamp).intValue();
						}
					}
					dataTmp[i * 4 + 0] = (byte) (nLowTem & 0xff);
					dataTmp[i * 4 + 1] = (byte) (nHighTem & 0xff);
					dataTmp[i * 4 + 2] = (byte) (nCode & 0xff);
					dataTmp[i * 4 + 3] = (byte) (temValue & 0xff);
				}
			}
			// init city
			byte[] bytes = Utils.stringToBytes(cityCach);
			int dateLen = bytes.length;
			if(bytes.length > 254) {
				dateLen = 254;
			}
			// Layout: year mod 100, month, day, hour, city length, city bytes, then four bytes per
			// entry. A 6-byte city with three entries gives 5 + 6 + 12 = 23 bytes.
			byte[] packetData = new byte[1 + 4 + dateLen + dataTmp.length];
			Calendar c = Calendar.getInstance();
			// If no entry carries a timestamp, the header uses the current time in the default
			// zone.
			if(timeStampCach != null) {
				c.setTimeInMillis(timeStampCach);
			}
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH) + 1;
			int day = c.get(Calendar.DAY_OF_MONTH);
			int hour = c.get(Calendar.HOUR_OF_DAY);
			packetData[0] = (byte) (year % 100);
			packetData[1] = (byte) (month);
			packetData[2] = (byte) (day);
			packetData[3] = (byte) (hour) ;
			packetData[4] = (byte) (dateLen);
			System.arraycopy(bytes, 0, packetData, 1 + 4, dateLen);
			System.arraycopy(dataTmp, 0, packetData, 1 + 4 + dateLen, dataTmp.length);
			PacketFrame frame = new PacketFrame();
			// The city layout keeps type 0x03 but uses its own command 0x37.
			byte[] packetFrame = frame.pack((byte) 0x03, (byte) 0x37, packetData);
			PacketHeader header = new PacketHeader();
			byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
			return Utils.concat(packetHeader, packetFrame);
		}
		return null;
	}
	
	/**
	 * 心率自动检测
	 *
	 * @param paramHashMap
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setAutoHeartData_pack(Map<String, Object> paramHashMap) {
		// Null returns null. Missing keys stay 0.
		if(paramHashMap != null) {
			int on = 0;
			int startHour = 0;
			int startMin = 0;
			int endHour = 0;
			int endMin = 0;
			int interval = 0;
			
			Object objOn = paramHashMap.get("enable");
			if(objOn instanceof Boolean) {
				on = ((Boolean) objOn).booleanValue() ? 1 : 0;
			}
			Object objHour0 = paramHashMap.get("startHour");
			if(objHour0 instanceof Integer) {
				startHour = (int)objHour0;
			}
			Object objMin0 = paramHashMap.get("startMin");
			if(objMin0 instanceof Integer) {
				startMin = (int)objMin0;
			}
			Object objHour1 = paramHashMap.get("endHour");
			if(objHour1 instanceof Integer) {
				endHour = (int)objHour1;
			}
			Object objMin1 = paramHashMap.get("endMin");
			if(objMin1 instanceof Integer) {
				endMin = (int)objMin1;
			}
			Object objInterval = paramHashMap.get("interval");
			if(objInterval instanceof Integer) {
				interval = (int)objInterval;
			}
			
			// Unlike the drink builder, the interval here is a single byte, so values above 255
			// wrap.
			byte[] packetData = new byte[]{
					(byte) on,
					(byte) startHour,
					(byte) startMin,
					(byte) endHour,
					(byte) endMin,
					(byte) interval,
			};
			PacketFrame frame = new PacketFrame();
			byte[] packetFrame = frame.pack((byte) 0x09, (byte) 0x92, packetData);
			PacketHeader header = new PacketHeader();
			byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
			return Utils.concat(packetHeader, packetFrame);
		}
		return null;
	}
	
	/**
	 * 设置手环单位
	 *
	 * @param unit_type 单位
	 * @param weatherUnit 温度单位
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setUnit_pack(int unit_type, int weatherUnit) {
		// Two bytes in argument order: unit type, then temperature unit, each cut to 8 bits.
		byte[] packetData = new byte[]{(byte) (unit_type & 0xff), (byte) (weatherUnit & 0xff)};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x01, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 手势接口
	 *
	 * @param moveHandId
	 * @param isOpenGuide 是否开启手势引导
	 * @param isOpenRiseHand 是否开启抬手亮屏
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setGestureData_pack(int moveHandId, boolean isOpenGuide, boolean isOpenRiseHand) {
		// Alias; delegates unchanged to the gesture builder.
		return BLE_COMMAND_a2d_setGesture_pack(moveHandId, isOpenGuide, isOpenRiseHand);
	}
	
	/**
	 * 手势接口
	 *
	 * @param moveHandId
	 * @param isOpenGuide     是否开启手势引导
	 * @param isOpenRiseHand  是否开启抬手亮屏
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setGesture_pack(int moveHandId, boolean isOpenGuide, boolean isOpenRiseHand) {
		// Three bytes: the gesture id cut to 8 bits, then 1 or 0 for each switch.
		byte[] packetData = new byte[]{
				(byte) (moveHandId & 0xff),
				(byte) (isOpenGuide ? 0x01 : 0x00),
				(byte) (isOpenRiseHand ? 0x01 : 0x00)
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x04, (byte) 0x4A, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 设置系统信息（手环语言、手环12/24小时制）
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setSystemData_pack(Context context) {
		// Passes -1 as the default language, which the next overload compares against.
		return BLE_COMMAND_a2d_setSystemData_pack(context, -1);
	}
	public static byte[] BLE_COMMAND_a2d_setSystemData_pack(Context context, int defaultLanguage) {
		// Takes the language from getLanguageMode and the 12/24 flag from system settings.
		// defaultLanguage replaces the mode only when the mode equals -1. The raw language string
		// is logged under the tag "language".
		String language = Utils.getLanguage();
		Log.d("language", language);
		boolean is12 = TIME_12_24_is12(context);
		int mode = getLanguageMode();
		if(mode == -1) {
			mode = defaultLanguage;
		}
		return BLE_COMMAND_a2d_setSystemData_pack(mode, is12);
	}
	
	/**
	 * Maps locale language codes to device language numbers. "TW/HK/MO" is not a locale code; it
	 * is the key getLanguageMode picks for Chinese in those regions. "iw" and "in" are the legacy
	 * codes Java Locale reports for Hebrew and Indonesian.
	 */
	private static final Map<String, Integer> languageCodes = new HashMap<String, Integer>() {{
		put("zh", 0); // Chinese
		put("en", 1); // English
		put("ru", 2); // Russian
		put("es", 3); // Spanish
		put("de", 4); // German
		put("it", 5); // Italian
		put("fr", 6); // French
		put("pt", 7); // Portuguese
		put("pl", 8); // Polish
		put("nl", 9); // Dutch
		put("el", 10); // Greek
		put("tr", 11); // Turkish
		put("ro", 12); // Romanian
		put("ja", 13); // Japanese
		put("TW/HK/MO", 14); // Traditional Chinese
		put("iw", 15); // Hebrew
		put("da", 16); // Danish
		put("sr", 17); // Serbian
		put("sv", 18); // Swedish
		put("cs", 19); // Czech
		put("sk", 20); // Slovak
		put("hu", 21); // Hungarian
		put("ar", 22); // Arabic
		put("bg", 23); // Bulgarian
		put("th", 24); // Thai
		put("uk", 25); // Ukrainian
		put("fi", 26); // Finnish
		put("nb", 27); // Norwegian
		put("ko", 28); // Korean
		put("in", 29); // Indonesian
		put("lv", 30); // Latvian
		put("lt", 31); // Lithuanian
		put("et", 32); // Estonian
		put("my", 33); // Burmese
		put("vi", 34); // Vietnamese
		put("hr", 35); // Croatian
	}};
	public static int getLanguageMode() {
		String language = Utils.getLanguage();
		// Any language string containing "zh" is resolved by country first: TW, HK or MO give 14,
		// and every other country gives 0.
		if(language.contains("zh")) {
			String country = Utils.getCountry();
			if(country.contains("TW") ||
					country.contains("HK") ||
					country.contains("MO")) {
				return languageCodes.get("TW/HK/MO");
			} else {
				return languageCodes.get("zh");
			}
		}
		// Next comes an exact key match, then the first key found inside the language string.
		// HashMap iteration order is unspecified, so when several keys match, which one wins is
		// not fixed. Unmatched languages fall back to English: "xx" returns 1.
		final Integer code = languageCodes.get(language);
		if (code != null) {
			return code;
		}
		for (Map.Entry<String, Integer> entry: languageCodes.entrySet()) {
			if (language.contains(entry.getKey())) {
				return entry.getValue();
			}
		}
		return languageCodes.get("en");
	}
	
	public static byte[] BLE_COMMAND_a2d_setSystemData_pack(int language, boolean is12, int unit) {
		// Passes false for power_on.
		return BLE_COMMAND_a2d_setSystemData_pack(language, is12, unit, false);
	}
	
	/**
	 * 设置系统信息（手环语言、手环12/24小时制等）
	 *
	 * @param language 手环语言 0:中文 1:英文 2:
	 * @param is12 是否12小时制
	 * @param unit
	 * @param power_on
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setSystemData_pack(int language, boolean is12, int unit, boolean power_on) {
		// Five bytes: language, 12-hour flag, unit and power_on, then a constant 1.
		byte[] packetData = new byte[]{
				(byte) (language & 0xff),
				(byte) (is12 ? 1 : 0),
				(byte) (unit & 0xff),
				(byte) (power_on ? 1 : 0),
				(byte) (1)
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x27, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 设置系统信息（手环语言、手环12/24小时制）
	 *
	 * @param language 手环语言
	 * @param is12 是否12小时制
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setSystemData_pack(int language, boolean is12) {
		// Passes 60 as the unit byte.
		return BLE_COMMAND_a2d_setSystemData_pack(language, is12, 60);
	}
	
	public static byte[] BLE_COMMAND_a2d_setSystemData_pack(boolean is12) {
		// Resolves the language from the locale and keeps the caller's 12/24 flag.
		return BLE_COMMAND_a2d_setSystemData_pack(getLanguageMode(), is12);
	}
	public static byte[] BLE_COMMAND_a2d_setSystemData_pack(boolean is12, int defaultLanguage) {
		// Same -1 comparison as the Context overload, but without reading system settings.
		int mode = getLanguageMode();
		if(mode == -1) {
			mode = defaultLanguage;
		}
		return BLE_COMMAND_a2d_setSystemData_pack(mode, is12);
	}
	
	/**
	 * 获取配置信息
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_getConf_pack() {
		PacketFrame frame = new PacketFrame();
		// Payload-less request under type 0x02, command 0x2C.
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x2C, null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 设置蓝牙绑定
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setBindDevice_pack() {
		// Thirteen zero bytes: no random code, no address, and a zero final byte. The two-argument
		// form sets that final byte to 1.
		byte[] packetData = new byte[13];
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x04, (byte) 0x44, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 设置蓝牙绑定
	 *
	 * @param app_random_code 手机随机码，最多取前六个字节
	 * @param bleDevice 蓝牙对象
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setBindDevice_pack(byte[] app_random_code, BluetoothDevice bleDevice) {
		byte[] packetData = new byte[13];
		if(app_random_code != null) {
			// Copies at most six bytes of the random code into bytes 0-5. A shorter code leaves
			// the rest zero; a null code leaves all six zero.
			System.arraycopy(app_random_code, 0, packetData, 0, Math.min(app_random_code.length, 6));
		}
		if(bleDevice != null) {
			String mac = bleDevice.getAddress();
			// Android gives the address as six colon-separated hex pairs. Each pair is decoded
			// into bytes 6-11 in order, so "AA:BB:..." gives 0xAA, 0xBB and so on.
			String[] macartArr = mac.split(":");
			for(int i = 0; i < macartArr.length; i++) {
				packetData[6 + i] = Integer.decode("0x" + macartArr[i]).byteValue();
			}
		}
		// Byte 12 is set in every call, whether or not the code or device was supplied.
		packetData[12] = 0x01;
		
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x04, (byte) 0x44, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 切换表盘到某个索引
	 *
	 * @param index 表盘索引
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_switchClockDial_pack(int index) {
		// One byte: the index cut to 8 bits.
		byte[] packetData = new byte[]{(byte) index};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x04, (byte) 0x4E, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 获取表盘索引列表
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_getClockDialIndexList_pack() {
		PacketFrame frame = new PacketFrame();
		// Payload-less request under type 0x04, command 0x4F.
		byte[] packetFrame = frame.pack((byte) 0x04, (byte) 0x4F, null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 设置紧急联系人电话
	 *
	 * @param mobile1 联系电话一
	 * @param mobile2 联系电话二
	 * @param mobile3 联系电话三
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setEmergencyNumber_pack(String mobile1, String mobile2, String mobile3) {
		// Present numbers are lettered A, B, C in order of appearance, skipping empty ones.
		// mobile1 empty, mobile2 "123" and mobile3 "456" give "A123B456". A char plus a String
		// concatenates, so the letter appears as a character, not as its numeric code.
		String phones = "";
		char phoneLetter = 'A';
		if(!TextUtils.isEmpty(mobile1)) { // 号码一
			phones = "A" + mobile1;
			phoneLetter = 'B';
		} else {
			phoneLetter = 'A';
		}
		if(!TextUtils.isEmpty(mobile2)) { // 号码二
			phones += phoneLetter + mobile2;
			phoneLetter++;
		}
		if(!TextUtils.isEmpty(mobile3)) { // 号码三
			phones += phoneLetter + mobile3;
		}
		byte[] packetData = null;
		// If all three numbers are empty, the payload passed to frame.pack is null, as in the
		// payload-less requests.
		if(!TextUtils.isEmpty(phones)) {
			try {
				packetData = phones.getBytes("UTF-8");
			} catch(UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x04, (byte) 0x15, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 通知到達
	 * @param notifyType 消息类型
	 * @param content 消息内容
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendNotificationData_pack(int notifyType, String content) {
		// One type byte followed by the content bytes from Utils.stringToBytes; there is no length
		// limit here.
		byte[] pakcetData = Utils.stringToBytes(content);
		byte[] packetCmd = new byte[1 + pakcetData.length];
		packetCmd[0] = (byte) (notifyType & 0xff);
		System.arraycopy(pakcetData, 0, packetCmd, 1, pakcetData.length);
		
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x06, (byte) 0x60, packetCmd);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 发送软复位
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendReset_pack() {
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x0C, (byte) 0xC7, null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	/**
	 * 恢复出厂设置
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendFactoryReset_pack() {
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x0C, (byte) 0xCC, null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 向蓝牙发送命令
	 *
	 * @param type 命令类型
	 * @param command 命令
	 * @param data 数据
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendCommandData_pack(int type, int command, byte[] data) {
		PacketFrame frame = new PacketFrame();
		// Type and command are cut to 8 bits. data is forwarded as given, including null.
		byte[] packetFrame = frame.pack((byte) type, (byte) command, data);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 运动状态同步到设备
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_synMotionStateToDevice_pack(int state, int info) {
		// Two bytes, state then info. The app-direction builder below uses the same layout under
		// command 0xB4 instead of 0xB3.
		byte[] packetData = new byte[]{
				(byte) (state & 0xff),
				(byte) (info & 0xff),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x0A, (byte) 0xB3, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	/**
	 * 运动状态同步到App
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_synMotionStateToApp_pack(int state, int info) {
		// Same layout as the device-direction builder, under command 0xB4.
		byte[] packetData = new byte[]{
				(byte) (state & 0xff),
				(byte) (info & 0xff),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x0A, (byte) 0xB4, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 运动参数
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_synMotionSetting_pack(int weight, int age, int height, int sex) {
		// Weight as three bytes low first, age as one byte, height and sex as four bytes low first
		// each: 12 bytes in total. It reuses packGoal's type 0x02 and command 0x22, but with a
		// 12-byte body. Weight 60 gives 0x3C, 0x00, 0x00.
		byte[] packetCmd = new byte[]{
				(byte) (weight & 0xff),
				(byte) (weight >> 8),
				(byte) (weight >> 16),
				(byte) age,
				(byte) (height & 0xff),
				(byte) (height >> 8 & 0xff),
				(byte) (height >> 16 & 0xff),
				(byte) (height >> 24 & 0xff),
				(byte) (sex & 0xff),
				(byte) (sex >> 8 & 0xff),
				(byte) (sex >> 16 & 0xff),
				(byte) (sex >> 24 & 0xff),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x22, packetCmd);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 解绑蓝牙
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setUnBindDevice_pack() {
		PacketFrame frame = new PacketFrame();
		// Payload-less request under type 0x04, command 0x42.
		byte[] packetFrame = frame.pack((byte) 0x04, (byte) 0x42, null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 启动文件升级
	 *
	 * @param fileType 文件类型
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setFlashCommand_pack(int fileType, final int firmwareBinPackageSize) {
		// Passing four nulls selects the boxed overload, since primitive parameters cannot take
		// null. The result is the 5-byte form with only the file type and size.
		return BLE_COMMAND_a2d_setFlashCommand_pack(
				fileType,
				firmwareBinPackageSize,
				null,
				null,
				null,
				null);
	}
	public static byte[] BLE_COMMAND_a2d_setFlashCommand_pack(int fileType, final int firmwareBinPackageSize,
															   final long m_iUTC_Year, final int m_iUTC_Month, final int m_iUTC_Day, final long m_iUTC_Sec) {
		// Boxing every value makes month, day and seconds non-null, so this overload always
		// produces the 17-byte form, even when the values are 0.
		return BLE_COMMAND_a2d_setFlashCommand_pack(fileType, firmwareBinPackageSize,
				Long.valueOf(m_iUTC_Year),
				Integer.valueOf(m_iUTC_Month),
				Integer.valueOf(m_iUTC_Day),
				Long.valueOf(m_iUTC_Sec));
	}
	
	public  static byte[] BLE_COMMAND_a2d_setFlashCommand_pack(int fileType, final int firmwareBinPackageSize,
																Long m_iUTC_Year, Integer m_iUTC_Month, Integer m_iUTC_Day, Long m_iUTC_Sec) {
		byte[] packetCmd = null;
		// Payload size depends on which optional fields are present. Any of month, day or seconds
		// gives 17 bytes. Only a year gives 9. None gives 5.
		if(m_iUTC_Month != null || m_iUTC_Day != null || m_iUTC_Sec != null) {
			packetCmd = new byte[17];
		} else {
			if(m_iUTC_Year != null) {
				packetCmd = new byte[9];
			} else {
				packetCmd = new byte[5];
			}
		}
		// Layout: byte 0 file type; bytes 1-4 package size; 5-8 year; 9 month; 10-12 day
		// (writeUInt24); 13-16 seconds. Fields missing within the chosen size are written as 0.
		switch(packetCmd.length) {
			case 5:
				break;
			case 9:
				if(m_iUTC_Year == null) {
					m_iUTC_Year = 0L;
				}
				codec.ByteWriter.writeUInt32(packetCmd, 5, m_iUTC_Year);
				break;
			case 17:
				if(m_iUTC_Sec == null) {
					m_iUTC_Sec = 0L;
				}
				codec.ByteWriter.writeUInt32(packetCmd, 5 + 8, m_iUTC_Sec);
				if(m_iUTC_Day == null) {
					m_iUTC_Day = 0;
				}
				codec.ByteWriter.writeUInt24(packetCmd, 5 + 5, m_iUTC_Day);
				if(m_iUTC_Month == null) {
					m_iUTC_Month = 0;
				}
				packetCmd[5 + 4] = (byte)m_iUTC_Month.intValue();
				if(m_iUTC_Year == null) {
					m_iUTC_Year = 0L;
				}
				codec.ByteWriter.writeUInt32(packetCmd, 5, m_iUTC_Year);
				break;
		}
		// Written after the switch because every size shares these first five bytes.
		codec.ByteWriter.writeInt32(packetCmd, 1, firmwareBinPackageSize);
		packetCmd[0] = (byte)fileType;
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x14, (byte) 0x01, packetCmd);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 发送固件数据,组合指令，一次发一组控制字包
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendFlashData_pack(int p, int g, byte[] frameData) {
		// p: 分包偏移地址
		// g: 组号
		// 数据包协议：[2字节偏移地址] + [2字节组号] + [2字节数据包长度] + [2字节CRC校验码] + [数据]
		byte[] data = new byte[8 + frameData.length];
		// Eight-byte header with every field a big-endian 16-bit value: offset p, group g, chunk
		// length, and the Utils.checksum of the chunk. The chunk follows. Only the low 16 bits of
		// each field survive, so a 200-byte chunk records length 0x00, 0xC8.
		int crc = Utils.checksum(frameData);
		data[0] = (byte) (p >> 8 & 0xff);
		data[1] = (byte) (p & 0xff);
		
		data[2] = (byte) (g >> 8 & 0xff);
		data[3] = (byte) (g & 0xff);
		
		data[4] = (byte) (frameData.length >> 8 & 0xff);
		data[5] = (byte) (frameData.length & 0xff);
		
		data[6] = (byte) (crc >> 8 & 0xff);
		data[7] = (byte) (crc & 0xff);
		if (frameData.length > 0) {
			System.arraycopy(frameData, 0, data, 8, frameData.length);
		}
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x14, (byte) 0x03, data);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 查询升级状态
	 *
	 * @param FileType 文件类型
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_inquireFlashCommand_pack(int FileType) {
		// One byte: the file type cut to 8 bits, under type 0x14, command 0x05.
		byte[] data = new byte[1];
		data[0] = (byte) (FileType & 0xff);
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x14, (byte) 0x05, data);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}

	/**
	 * 表盘查询交流
	 * @param subCommand
	 * @return
	 */
	private static byte[] packClockDialInquiry(byte subCommand) {
		// Dial queries share type 0x16 and command 0x01 with payload [0, subCommand]. The wrappers
		// below pass 0 for current status, 1 for the list and 2 for compatibility info.
		byte[] packetData = {
			(byte)0,
			subCommand,
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x16, (byte) 0x01, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}

	/**
	 * 查询当前表盘状态信息
	 */
	public static byte[] BLE_COMMAND_a2d_customClockDialInquireCurrentStatus() {
		return packClockDialInquiry((byte)0);
	}
	/**
	 * 查询表盘列表信息
	 */
	public static byte[] BLE_COMMAND_a2d_customClockDialInquireCurrentList() {
		return packClockDialInquiry((byte)1);
	}
	/**
	 * 查询自定义表盘兼容信息
	 */
	public static byte[] BLE_COMMAND_a2d_customClockDialInquireCompatInfo() {
		return packClockDialInquiry((byte)2);
	}

	/**
	 * 要求切换到对应表盘
	 */
	public static byte[] BLE_COMMAND_a2d_customClockDialSwitchTo(int dial_id) {
		// Dial operations share type 0x16 and command 0x03. Byte 1 picks the operation: 0 switch,
		// 1 delete, 2 background, 3 push. The id follows big-endian, so 0x01020304 becomes 01 02
		// 03 04.
		byte[] packetData = {
			(byte)0,
			(byte)0,
			(byte)((dial_id >>> 24) & 0xff),
			(byte)((dial_id >>> 16) & 0xff),
			(byte)((dial_id >>> 8) & 0xff),
			(byte)((dial_id >>> 0) & 0xff),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x16, (byte) 0x03, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	/**
	 * 删除指定表盘
	 */
	public static byte[] BLE_COMMAND_a2d_customClockDialDelete(int dial_id) {
		// Same layout as switching, with operation byte 1.
		byte[] packetData = {
			(byte)0,
			(byte)1,
			(byte)((dial_id >>> 24) & 0xff),
			(byte)((dial_id >>> 16) & 0xff),
			(byte)((dial_id >>> 8) & 0xff),
			(byte)((dial_id >>> 0) & 0xff),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x16, (byte) 0x03, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	/**
	 * 要求设置表盘背景
	 */
	public static byte[] BLE_COMMAND_a2d_customClockDialRequireSetBackground(long dialtime_second,int wallpaper_byte_size,int watchpanel_index,int wallpaper_num,
			int reference_long_ram_addr) {
		// Fourteen bytes. The low 32 bits of dialtime_second come first, big-endian, then four
		// 16-bit big-endian fields. A field above 0xFFFF loses its upper bits.
		byte[] packetData = {
				(byte)0,
				(byte)2,
				(byte)((dialtime_second >>> 24) & 0xff),
				(byte)((dialtime_second >>> 16) & 0xff),
				(byte)((dialtime_second >>> 8) & 0xff),
				(byte)((dialtime_second >>> 0) & 0xff),
				(byte)((wallpaper_byte_size >>> 8) & 0xff),
				(byte)((wallpaper_byte_size >>> 0) & 0xff),
				(byte)((watchpanel_index >>> 8) & 0xff),
				(byte)((watchpanel_index >>> 0) & 0xff),
				(byte)((wallpaper_num >>> 8) & 0xff),
				(byte)((wallpaper_num >>> 0) & 0xff),
				(byte)((reference_long_ram_addr >>> 8) & 0xff),
				(byte)((reference_long_ram_addr >>> 0) & 0xff),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x16, (byte) 0x03, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}

	/**
	 * 要求推送表盘
	 */
	public static byte[] BLE_COMMAND_a2d_customClockDialRequirePushDial(int zHiBaoSeconds,long requirePushDialTargetAddr) {
		// Eight bytes: zero, operation 3, the seconds value cut to one byte, the target address as
		// four big-endian bytes, and a last byte left at its default 0.
		byte[] packetData = new byte[8];
		packetData[0] = 0;
		packetData[1] = 3;
		packetData[2] = (byte) zHiBaoSeconds;
		packetData[3] = (byte)((requirePushDialTargetAddr >>> 24) & 0xff);
		packetData[4] = (byte)((requirePushDialTargetAddr >>> 16) & 0xff);
		packetData[5] = (byte)((requirePushDialTargetAddr >>> 8) & 0xff);
		packetData[6] = (byte)((requirePushDialTargetAddr >>> 0) & 0xff);
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x16, (byte) 0x03, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 发送Flash擦除命令
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendEraseFlashBeforeFirmwareUpgradeForBK_pack() {
		// A single zero byte under type 0xFE, command 0xF1.
		byte[] data = new byte[1];
		data[0] = (byte)0;
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0xFE, (byte) 0xF1, data);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 设置晚间体征采集
	 *
	 * @param info
	 * {
	 *     "enable":true, //开关 true开，false关
	 *     "startHour":20, // 时
	 *     "startMin":30, // 分
	 *     "endHour":7, // 时
	 *     "endMin":0 // 分
	 * }
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendNightMode_pack(Map<String,Object> info) {
		// info must be non-null. Each missing or mistyped key gives 0, which packs a switched-off
		// 00:00 to 00:00 window.
		int open = 0; // 是否开启 0：关 1：开
		int begin_hour = 0; // 开始时间的小时
		int begin_minute = 0; // 开始时间的分钟
		int end_hour = 0; // 结束时间的小时
		int end_minute = 0; // 结束时间的分钟
		Object objOpen = info.get("enable");
		if(objOpen instanceof Boolean) {
			open = ((Boolean)objOpen).booleanValue() ? 1 : 0;
		}
		Object objBeginHour = info.get("startHour");
		if(objBeginHour instanceof Integer) {
			begin_hour = (int)objBeginHour;
		}
		Object objBeginMin = info.get("startMin");
		if(objBeginMin instanceof Integer) {
			begin_minute = (int)objBeginMin;
		}
		Object objEndHour = info.get("endHour");
		if(objEndHour instanceof Integer) {
			end_hour = (int)objEndHour;
		}
		Object objEndMin = info.get("endMin");
		if(objEndMin instanceof Integer) {
			end_minute = (int)objEndMin;
		}
		// 常规的修正处理
		begin_hour = begin_hour < 0 ? 0 : begin_hour;
		// The start hour is clamped to 0-23 and the start minute to 0-59, so 25 becomes 23 and -3
		// becomes 0.
		begin_hour = begin_hour > 23 ? 23 : begin_hour;
		begin_minute = begin_minute < 0 ? 0 : begin_minute;
		begin_minute = begin_minute > 59 ? 59 : begin_minute;
		end_hour = end_hour < 0 ? 0 : end_hour;
		end_hour = end_minute < 0 ? 0 : (end_hour > 23 ? 23 : end_hour);
		end_minute = end_minute > 59 ? 59 : end_minute;
		byte[] packetData = new byte[]{
				(byte)(open), // 是否开启 0：关 1：开
				(byte)(begin_hour), // 开始时间的小时
				(byte)(begin_minute), // 开始时间的分钟
				(byte)(end_hour), // 结束时间的小时
				(byte)(end_minute), // 结束时间的分钟
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x33, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	
	/**
	 * 手环心电图测量结果回复
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendEcgDataAnswer_pack(int val0, int val1, int val2, int val3) {
		// Four bytes, each value cut to 8 bits, in argument order.
		byte[] packetData = {
				(byte) (val0 & 0xff),
				(byte) (val1 & 0xff),
				(byte) (val2 & 0xff),
				(byte) (val3 & 0xff),
		};
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x0A, (byte) 0xB6, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * GPS互联GPS编号查询请求回复
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_GPSInterconnAnswerRequire_pack(int type, int nSize) {
		// ByteWriter.fillUInt16 writes the type at the front of the 3-byte array; byte 2 then
		// receives nSize cut to 8 bits.
		byte[] packetData = new byte[3];
		codec.ByteWriter.fillUInt16(packetData, type);
		packetData[2] = (byte)(nSize & 0xff);
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x19, (byte) 0x02, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.createWithAck(1, 1, sequence.getAndIncrement(), packetFrame); // 需要回复设备
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * GPS互联告知GPS位置信息
	 * @param type GPS类型
	 * @param lastGpsTime 生成GPS信息的时间戳，单位毫秒
	 * @param latitude 纬度
	 * @param longitude 经度
	 * @param altitude 海拔高度，单位米，按 0.1 米写入
	 */
	public static byte[] BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(int type,
																		final long lastGpsTime,
																		final double latitude, final double longitude,
																		final double altitude,
																		final float speed,
																		final float bearing,
																		final float accuracy,
																		final float verticalAccuracyMeters,
																		final float speedAccuracyMetersPerSecond,
																		final float bearingAccuracyDegrees
	) {
		// Sixteen bytes. Type (16-bit) at 0. The fix time at 2: milliseconds divided by 1000, then
		// converted by Utils.toDeviceTime. Latitude and longitude times 10^6 at 6 and 10. Altitude
		// in tenths of a metre at 14. Casts truncate toward zero: latitude 31.2304567 becomes
		// 31230456, and altitude 12.37 m becomes 123.
		byte[] packetData = new byte[16];
		codec.ByteWriter.writeUInt16(packetData, 0, type);
		codec.ByteWriter.writeUInt32(packetData, 2, Utils.toDeviceTime(lastGpsTime / 1000));
		codec.ByteWriter.writeUInt32(packetData, 6, (long)(latitude * 1E06));
		codec.ByteWriter.writeUInt32(packetData, 10, (long)(longitude * 1E06));
		codec.ByteWriter.writeUInt16(packetData, 14, (int)(altitude * 10));
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x19, (byte) 0x03, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * GPS互联告知GPS位置信息
	 * @param lastGpsTime 生成GPS信息的时间
	 * @param latitude 纬度
	 * @param longitude 经度
	 * @param altitude 海拔高度，单位米
	 */
	public static byte[] BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(int type,
																		final Date lastGpsTime, final double latitude, final double longitude, final double altitude
	) {
		// Fills the six speed, bearing and accuracy parameters with 0.
		return BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(type, lastGpsTime.getTime(), latitude, longitude, altitude,
				0, 0, 0, 0, 0, 0);
	}
	/**
	 * GPS互联告知GPS位置信息，时间取当前时间
	 * @param latitude 纬度
	 * @param longitude 经度
	 * @param altitude 海拔高度，单位米
	 */
	public static byte[] BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(int type,
																		final double latitude, final double longitude, final double altitude
	) {
		// Stamps the location with the current moment.
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		return BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(type, date, latitude, longitude, altitude);
	}
	
	public static byte[] BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(int type,
																		final long gpsTime, final Location gpsLocation) {
		// The three accuracy getters exist only from API 26 (Android O), so older systems pass 0
		// instead of calling them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(
					type,
					gpsTime,
					gpsLocation.getLatitude(),
					gpsLocation.getLongitude(),
					gpsLocation.getAltitude(),
					gpsLocation.getSpeed(),
					gpsLocation.getBearing(),
					gpsLocation.getAccuracy(),
					gpsLocation.getVerticalAccuracyMeters(),
					gpsLocation.getSpeedAccuracyMetersPerSecond(),
					gpsLocation.getBearingAccuracyDegrees()
			);
		} else {
			return BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(
					type,
					gpsTime,
					gpsLocation.getLatitude(),
					gpsLocation.getLongitude(),
					gpsLocation.getAltitude(),
					gpsLocation.getSpeed(),
					gpsLocation.getBearing(),
					gpsLocation.getAccuracy(),
					0, 0, 0);
		}
	}
	/**
	 * GPS互联告知GPS位置信息
	 * @param gpsTime 生成GPS信息的时间
	 */
	public static byte[] BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(int type,
																		final Date gpsTime, final Location gpsLocation) {
		// Converts the Date to epoch milliseconds.
		return BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(type, gpsTime.getTime(), gpsLocation);
	}
	public static byte[] BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(int type,
																		final Location gpsLocation
	) {
		// Uses the fix's own time from Location.getTime, in epoch milliseconds.
		return BLE_COMMAND_a2d_GPSInterconnTellLocation_pack(type, gpsLocation.getTime(), gpsLocation);
	}
	
	/**
	 * GPS互联发送运动信息
	 * @param sportTime 运动时间
	 * @param sport_step
	 * @param sport_cal
	 */
	public static byte[] BLE_COMMAND_a2d_GPSInterconnTellSportInfo_pack(final Date sportTime,
																		 final int sport_step,
																		 final int sport_cal) {
		// Reads the Date through a Calendar in the default zone.
		Calendar c = Calendar.getInstance();
		c.setTime(sportTime);
		return BLE_COMMAND_a2d_GPSInterconnTellSportInfo_pack(
				c, sport_step, sport_cal);
	}
	/**
	 * GPS互联发送运动信息
	 * @param sportTime 运动时间
	 * @param sport_step
	 * @param sport_cal
	 */
	public static byte[] BLE_COMMAND_a2d_GPSInterconnTellSportInfo_pack(final Calendar sportTime,
																		 final int sport_step,
																		 final int sport_cal) {
		// Fields are read in the Calendar's own time zone; the Calendar.getInstance used by the
		// other overloads is in the default zone.
		int iUTC_Year = sportTime.get(Calendar.YEAR);
		int iUTC_Month = sportTime.get(Calendar.MONTH) + 1;
		int iUTC_Day = sportTime.get(Calendar.DAY_OF_MONTH);
		int iUTC_Hour = sportTime.get(Calendar.HOUR_OF_DAY);
		int iUTC_Min = sportTime.get(Calendar.MINUTE);
		int iUTC_Sec = sportTime.get(Calendar.SECOND);
		return BLE_COMMAND_a2d_GPSInterconnTellSportInfo_pack(
				iUTC_Year, iUTC_Month, iUTC_Day,
				iUTC_Hour, iUTC_Min, iUTC_Sec,
				sport_step, sport_cal);
	}
	
	/**
	 * GPS互联发送运动信息
	 * @param sportTime 运动时间戳，单位毫秒
	 * @param sport_step
	 * @param sport_cal
	 */
	public static byte[] BLE_COMMAND_a2d_GPSInterconnTellSportInfo_pack(final long sportTime,
																		 final int sport_step,
																		 final int sport_cal) {
		Calendar date = Calendar.getInstance();
		// Interprets the milliseconds in the default zone.
		date.setTimeInMillis(sportTime);
		return BLE_COMMAND_a2d_GPSInterconnTellSportInfo_pack(date, sport_step, sport_cal);
	}
	
	/**
	 * GPS互联发送运动信息
	 * @param iUTC_Year
	 * @param iUTC_Month
	 * @param iUTC_Day
	 * @param iUTC_Hour
	 * @param iUTC_Min
	 * @param iUTC_Sec
	 * @param sport_step
	 * @param sport_cal
	 */
	public static byte[] BLE_COMMAND_a2d_GPSInterconnTellSportInfo_pack(final int iUTC_Year,
																		 final int iUTC_Month,
																		 final int iUTC_Day,
																		 final int iUTC_Hour,
																		 final int iUTC_Min,
																		 final int iUTC_Sec,
																		 final int sport_step,
																		 final int sport_cal) {
		// Twelve bytes. Year minus 2000, masked (2024 gives 24), then month, day, hour, minute and
		// second. The step count is written as 32-bit at 6 and the calories as 16-bit at 10.
		byte[] packetData = new byte[6 + 4 + 2];
		packetData[0] = (byte)(iUTC_Year - 2000 & 0xFF);
		packetData[1] = (byte)(iUTC_Month & 0xFF);
		packetData[2] = (byte)(iUTC_Day & 0xFF);
		packetData[3] = (byte)(iUTC_Hour & 0xFF);
		packetData[4] = (byte)(iUTC_Min & 0xFF);
		packetData[5] = (byte)(iUTC_Sec & 0xFF);
		codec.ByteWriter.writeUInt32(packetData, 6, sport_step);
		codec.ByteWriter.writeUInt16(packetData, 10, sport_cal);
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x19, (byte) 0x06, packetData);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.createWithAck(1, 1, sequence.getAndIncrement(), packetFrame); // 需要回复设备
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 设置蓝牙名称
	 *
	 * @param newDeviceName 要设置的蓝牙名称字符串
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_renameDevice_pack(String newDeviceName) {
		byte[] data = new byte[0];
		while(true) {
			// Drops one trailing char per pass until the UTF-8 form is at most 177 bytes. A name
			// of 60 three-byte characters (180 bytes) is cut to 59 characters (177 bytes). An
			// empty name gives an empty payload, and a null name throws.
			data = newDeviceName.getBytes(Charset.forName("UTF-8")); // UTF-8，最大字节长度为 177
			if(data.length <= 177) {
				break;
			}
			// 过长，去掉最后一个字符
			newDeviceName = newDeviceName.substring(0, newDeviceName.length() - 1);
		}
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x0C, (byte) 0xCE, data);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 产生配对模式
	 *
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_bondAuth_pack() {
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x04, (byte) 0x55, null);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * 设置额外字符串
	 *
	 * @param appType 传输数据的种类
	 * @param appText 要设置的内容，字符串
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_setAdditionalText_pack(int appType, String appText) {
		byte[] data = new byte[0];
		while(true) {
			// The limit is 176 so that, with the leading type byte, the payload stays at 177
			// bytes, the same as the rename limit.
			data = appText.getBytes(Charset.forName("UTF-8")); // UTF-8，最大字节长度为 176
			if(data.length <= 176) {
				break;
			}
			// 过长，去掉最后一个字符
			appText = appText.substring(0, appText.length() - 1);
		}
		byte[] packetCmd = new byte[1 + data.length];
		packetCmd[0] = (byte) appType;
		System.arraycopy(data, 0, packetCmd, 1, data.length);
		PacketFrame frame = new PacketFrame();
		byte[] packetFrame = frame.pack((byte) 0x02, (byte) 0x37, packetCmd);
		PacketHeader header = new PacketHeader();
		byte[] packetHeader = header.create(sequence.getAndIncrement(), packetFrame);
		return Utils.concat(packetHeader, packetFrame);
	}
	
	/**
	 * Fixed space-separated lead-in shared by every text command built by packMtkCommand.
	 */
	private static final String packetPrefix = "KCT_PEDOMETER" + " "
			+ "kct_pedometer" + " "
			+ "0" + " "
			+ "0" + " ";
	
	/**
	 * 打包Mtk调用指令：前缀 + 内容长度 + 空格 + 内容
	 * @param method
	 * @return
	 */
	private static byte[] packMtkCommand(String method) {
		// A text frame is the prefix, the byte length of method, a space, then method: "GET,0"
		// gives the prefix plus "5 GET,0". The length and the returned bytes both use the platform
		// default charset, so they agree for non-ASCII content.
		String prefix = packetPrefix + method.getBytes().length + " ";
		String result = prefix + method;
		return result.getBytes();
	}
	
	/**
	 * 获取功能参数
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKConfig_pack() {
		return packMtkCommand("GET,0");
	}
	
	/**
	 * 获取当前全天实时数据（总和数据）
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKCurrentAllRun_pack() {
		return packMtkCommand("GET,10");
	}
	public static byte[] BLE_COMMAND_a2d_retMTKCurrentAllRun_pack() {
		// Reply form: the request code with "RET," in front and no extra fields.
		return packMtkCommand("RET,GET,10");
	}
	
	/**
	 * 获取当前全天实时数据（分时数据）
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKBurstRun_pack() {
		return packMtkCommand("GET,11");
	}
	/**
	 * RET,GET,11,<最新数据>,<总条数>
	 */
	public static byte[] BLE_COMMAND_a2d_retMTKBurstRun_pack(int mLastRetData, int mAllCount) {
		// Latest item and total count are appended as decimal text: 5 and 20 give
		// "RET,GET,11,5,20".
		return packMtkCommand("RET,GET,11," + mLastRetData + "," + mAllCount);
	}
	
	/**
	 * 获取当前全天实时睡眠数据
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKCurrentAllSleep_pack() {
		return packMtkCommand("GET,12");
	}
	public static byte[] BLE_COMMAND_a2d_retMTKCurrentAllSleep_pack() {
		return packMtkCommand("RET,GET,12");
	}
	
	/**
	 * 获取睡眠分时数据
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKBurstSleep_pack() {
		return packMtkCommand("GET,13");
	}
	/**
	 * RET,GET,13,<最新数据>,<总条数>
	 */
	public static byte[] BLE_COMMAND_a2d_retMTKBurstSleep_pack(int mLastRetData, int mAllCount) {
		// Same reply form as the activity burst reply, under code 13.
		return packMtkCommand("RET,GET,13," + mLastRetData + "," + mAllCount);
	}
	
	/**
	 * 获取最近一次心率
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKHeart_pack() {
		return packMtkCommand("GET,14");
	}
	public static byte[] BLE_COMMAND_a2d_retMTKHeart_pack() {
		return packMtkCommand("RET,GET,14");
	}
	
	/**
	 * 拍照监听
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKCamera_pack(int mFlag) {
		// The flag is appended as a decimal number, with no range check.
		return packMtkCommand("SET,14," + mFlag);
	}
	/**
	 * RET,SET,14,<是否成功>
	 */
	public static byte[] BLE_COMMAND_a2d_retMTKCamera_pack(boolean isSucc) {
		return packMtkCommand("RET,SET,14," + (isSucc ? "1" : "0"));
	}
	public static byte[] BLE_COMMAND_a2d_retMTKCamera_pack() {
		// Defaults to the success reply "RET,SET,14,1".
		return BLE_COMMAND_a2d_retMTKCamera_pack(true);
	}
	
	/**
	 * 切换 app 前后台状态，只接受 0 或 1
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKAPKState_pack(int mFlag) {
		// Only 0 and 1 build a command; any other value returns null.
		if(mFlag == 1) {
			return packMtkCommand("SET,15,1");
		}
		if(mFlag == 0) {
			return packMtkCommand("SET,15,0");
		}
		return null;
	}
	public static byte[] BLE_COMMAND_a2d_retMTKAPKState_pack() {
		return packMtkCommand("RET,SET,15");
	}
	
	/**
	 * 获取运动类型索引
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKSportIndex_pack() {
		return packMtkCommand("GET,17");
	}
	
	/**
	 * 获取具体的运动数据
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKSportData_pack(int mIndex) {
		return packMtkCommand("GET,18," + mIndex);
	}
	/**
	 * RET,GET,18,<当前项>,<起始时间>,<结束时间>
	 */
	public static byte[] BLE_COMMAND_a2d_retMTKSportData_pack(int mCurrentIndex, int mStartTime, int mEndTime) {
		return packMtkCommand("RET,GET,18," + mCurrentIndex + "," + mStartTime + "," + mEndTime);
	}
	
	/**
	 * 获取最新气压数据
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKPressure_pack() {
		return packMtkCommand("GET,51");
	}
	public static byte[] BLE_COMMAND_a2d_retMTKPressure_pack() {
		return packMtkCommand("RET,GET,51");
	}
	
	/**
	 * 获取最新血氧数据
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKOxyen_pack() {
		return packMtkCommand("GET,52");
	}
	public static byte[] BLE_COMMAND_a2d_retMTKOxyen_pack() {
		return packMtkCommand("RET,GET,52");
	}
	
	/**
	 * 查找手环
	 * SET,40,1 开始
	 * SET,40,0 停止
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKFindDevice_pack(int mFlag) {
		// Values other than 0 and 1 return null before any text is built.
		if(mFlag != 1 && mFlag != 0) {
			return null;
		}
		return BLEBluetoothManager.packMtkCommand("SET,40," + mFlag); // 查找手环
	}
	/**
	 * RET,SET,40,<是否成功>
	 */
	public static byte[] BLE_COMMAND_a2d_retMTKFindDevice_pack() {
		return BLEBluetoothManager.packMtkCommand("RET,SET,40,1"); // 已接收
	}
	
	/**
	 * 切换测量单位
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKUnit_pack(int unit, int timeFormat) {
		// Both values are appended as decimals, separated by a comma.
		return packMtkCommand("SET,35," + unit + "," + timeFormat);
	}
	/**
	 * RET,SET,35,<是否成功>
	 */
	public static byte[] BLE_COMMAND_a2d_retMTKUnit_pack() {
		return packMtkCommand("RET,SET,35,1"); // 已接收
	}
	
	/**
	 * 设置手环语言
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKLanguage_pack() {
		// Maps the current locale to the device's locale string. Chinese outside CN, TW and HK,
		// and any unlisted language, leave the string empty, and the String overload then returns
		// null.
		String language = Utils.getLanguage();
		String country = Utils.getCountry();
		String languageParam = "";
		if (language.equals("zh")) {
			if(country.equals("CN")) {
				languageParam = "zh_CN";
			} else if(country.equals("TW")) {
				languageParam = "zh_TW";
			} else if(country.equals("HK")) {
				languageParam = "zh_HK";
			} else {
				languageParam = "";
			}
		} else if(language.equals("en")) {
			languageParam = "en_US";
		} else if (language.equals("es")) {
			languageParam = "es_SA";
		} else if (language.equals("fr")) {
			languageParam = "fr_FR";
		} else if (language.equals("pt")) {
			languageParam = "pt_PT";
		} else if(language.equals("ko")) {
			languageParam = "ko";
		} else if(language.equals("ja")) {
			languageParam = "ja_JP";
		} else if(language.equals("ru")) {
			languageParam = "ru_RU";
		} else if(language.equals("ro")) {
			languageParam = "ro_RO";
		} else if(language.equals("it")) {
			languageParam = "it_IT";
		} else if(language.equals("el")) {
			languageParam = "el_GR";
		}

		return BLE_COMMAND_a2d_sendMTKLanguage_pack(languageParam);
	}
	/**
	 * 本地语言设置包
	 * @param languageCode
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKLanguage_pack(String languageCode) {
		// Empty codes return null. Commas and spaces are rejected because commas separate command
		// fields and spaces separate the prefix fields of the text frame.
		if(TextUtils.isEmpty(languageCode)) {
			return null;
		}
		if(languageCode.contains(",") || languageCode.contains(" ")) {
			return null;
		}
		return packMtkCommand("SET,44," + languageCode);
	}
	
	/**
	 * 同步系统时间
	 * 格式：timeformat|时区|Unix 时间戳（秒），非12小时制时 timeformat 为 1
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKTime_pack(Context context) {
		// timeformat is 0 for 12-hour and 1 for 24-hour. The timestamp is Unix seconds. The result
		// reads "SET,45,<format>|<zone>|<seconds>".
		int timeformat = 0;
		boolean is12 = TIME_12_24_is12(context);
		if(is12) {
			timeformat = 0;
		} else {
			timeformat = 1;
		}
		String timezone = Utils.getCurrentTimeZone();
		long timestamp = System.currentTimeMillis() / 1000;
		String param = timeformat + "|" + timezone + "|" + timestamp;
		return packMtkCommand("SET,45," + param);
	}
	
	/**
	 * 设置手环久坐提醒
	 * <间隔时间>|<开关>|<开始时间>|<结束时间>
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKLongSit_pack(int mInterval, boolean mIsOpen, String mStartTime, String mEndTime) {
		// Format: interval|1 or 0|start|end, with the times passed through as given. 60, true,
		// "09:00", "18:00" gives "SET,12,60|1|09:00|18:00".
		String param = mInterval + "|" + (mIsOpen ? 1 : 0) + "|" + mStartTime + "|" + mEndTime;
		return packMtkCommand("SET,12," + param);
	}
	/**
	 * RET,SET,12,<是否成功>
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_retMTKLongSit_pack() {
		return BLEBluetoothManager.packMtkCommand("RET,SET,12,1");
	}
	
	/**
	 * 设置喝水提醒
	 * <间隔时间>|<开关>|<开始时间>|<结束时间>
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKDrink_pack(int mInterval, boolean mIsOpen, String mStartTime, String mEndTime) {
		// Same field format as the sedentary text command, under code 21.
		String param = mInterval + "|" + (mIsOpen ? 1 : 0) + "|" + mStartTime + "|" + mEndTime;
		return packMtkCommand("SET,21," + param);
	}
	/**
	 * RET,SET,21,<是否成功>
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_retMTKDrink_pack() {
		return BLEBluetoothManager.packMtkCommand("RET,SET,21,1");
	}
	
	/**
	 * 天气推送
	 * @param code 天气代码
	 * @param weekday
	 * @param tempMin 低温
	 * @param tempMax 高温
	 * @param weather 天气描述
	 * @param loc 地址
	 * @param temp 当前温度
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKMeteorological_pack(int code, int weekday, int tempMin, int tempMax, String weather, String loc, int temp) {
		// The field order differs from the parameter order: weekday, low, code, high, description,
		// location, current. A trailing '|' follows.
		String param = weekday + "|" + tempMin + "|" + code + "|" + tempMax + "|" + weather + "|" + loc + "|" + temp + "|";
		return packMtkCommand("SET,18," + param);
		
	}
	
	/**
	 * 心率自动检测设置
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKAutoHeart_pack(boolean mIsOpen, int mStartHour, int mStartMinute, int mEndHour, int mEndMinute, int mSpacingTime) {
		// Switch as 1 or 0, then start and end hour and minute, then the spacing, all '|'
		// separated.
		String param = (mIsOpen ? 1 : 0) + "|" + mStartHour + "|" + mStartMinute + "|" + mEndHour + "|" + mEndMinute + "|" + mSpacingTime;
		return packMtkCommand("SET,19," + param);
	}
	/**
	 * RET,SET,19,<是否成功>
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_retMTKAutoHeart_pack() {
		return BLEBluetoothManager.packMtkCommand("RET,SET,19,1");
	}
	
	/**
	 * 功能支持
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKFunction_pack(boolean bloodPressure, boolean oxygen, boolean temperature, boolean ecg, boolean activity) {
		// Five '|' separated 1/0 flags in parameter order: "SET,46,1|0|0|1|0" for blood pressure
		// and ECG only.
		String param = (bloodPressure ? 1 : 0) + "|" + (oxygen ? 1 : 0) + "|" + (temperature ? 1 : 0) + "|" + (ecg ? 1 : 0) + "|" + (activity ? 1 : 0);
		return packMtkCommand("SET,46," + param);
	}
	/**
	 * RET,SET,46,<是否成功>
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_retMTKFunction_pack() {
		return BLEBluetoothManager.packMtkCommand("RET,SET,46,1");
	}
	
	/**
	 * 打开音乐 app
	 * @return
	 */
	public static byte[] BLE_COMMAND_a2d_retMTKMusicOpen_pack() {
		// Fixed acknowledgement, always reporting success.
		return BLEBluetoothManager.packMtkCommand("RET,SET,43,1"); // 已接收
	}
	
	/**
	 * SOS
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKSOS_pack(int tag, String content) {
		// An empty content still ends with a comma: tag 2 gives "SET,23,2,".
		String tail = "";
		if(TextUtils.isEmpty(content)) {
			tail = tag + ",";
		} else {
			tail = tag + "," + content;
		}
		return packMtkCommand("SET,23," + tail);
	}
	
	/**
	 * 同步天气
	 * @param loc 地址
	 * @param info [{
	 *         "week":0, // 星期
	 *         "date":"2020-10-30", // 日期
	 *         "lowTem":11, // 最低温
	 *         "highTem":26, //最高温
	 *         "code":3 //天气代码
	 * }]
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKWeatherData_pack(String loc, Map<String, Object>... info) {
		// The text starts with "WEATHER;<loc>;" and has no SET or GET keyword. Items of the form
		// week,date,low,high,code follow, joined by '|'. Missing keys give 0 or an empty date.
		// Null or empty info returns null.
		if(info != null && info.length > 0) {
			String param = "WEATHER;" + loc + ";";
			String item;
			for(int i = 0; i < info.length; i++) {
				if(info[i] != null) {
					Map<String,Object> map = info[i];
					int week = 0;
					String date = "";
					int minTem = 0;
					int maxTem = 0;
					int code = 0;
					
					Object objWeek = map.get("week");
					if(objWeek instanceof Integer) {
						week = (int)objWeek;
					}
					Object objDate = map.get("date");
					if(objDate instanceof String) {
						date = (String)objDate;
					}
					Object objMinTem = map.get("lowTem");
					if(objMinTem instanceof Integer) {
						minTem = (int)objMinTem;
					}
					Object objMaxTem = map.get("highTem");
					if(objMaxTem instanceof Integer) {
						maxTem = (int)objMaxTem;
					}
					Object objCode = map.get("code");
					if(objCode instanceof Integer) {
						code = (int)objCode;
					}
					
					item = week + "," + date + "," + minTem + "," + maxTem + "," + code;
					if(i == 0) {
						param += item;
					} else {
						param += "|" + item;
					}
				}
			}
			return packMtkCommand(param);
		}
		return null;
	}
	
	/*
	 * 血压校准参数设置
	 * maxPressure|minPressure|is_modify
	 */
	public static byte[] BLE_COMMAND_a2d_sendMTKBloodPressureCorrection_pack(int maxPressure, int minPressure, boolean is_modify) {
		// The two pressures and the 1/0 modify flag are joined by '|'.
		return packMtkCommand("SET,47," + maxPressure + "|" + minPressure + "|" + (is_modify ? 1 : 0));
	}
	
	/*SET,48 设置用户生日*/
	private static byte[] packBirthdayString(Context context, String birthday) throws ParseException {
		// Parses a yyyy-MM-dd string in the default locale and throws ParseException on text that
		// does not match.
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Date date = inputFormat.parse(birthday);
		return BLE_COMMAND_a2d_sendMTKSynUserInfoBirthday_pack(context, date);
	}
	/*birthday
	* 格式:yyyy-M-d
	*/
	public static byte[] BLE_COMMAND_a2d_sendMTKSynUserInfoBirthday_pack(Context context, Date mDate) {
		// Locale.ENGLISH keeps ASCII digits. The pattern yyyy-M-d drops leading zeros, so month 3
		// and day 9 are written as "3" and "9". The Date itself is saved under "birthday" before
		// packing.
		SimpleDateFormat s = new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH);
		String birthday = s.format(mDate);
		Utils.saveValue(context, "birthday", mDate);
		
		return packMtkCommand("SET,48," + birthday);
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKSynUserInfoBirthday_pack(Context context, Calendar mDate) {
		// Uses the Calendar's instant; its time zone is not carried over, since formatting uses
		// the default zone.
		return BLE_COMMAND_a2d_sendMTKSynUserInfoBirthday_pack(context, mDate.getTime());
	}
	
	/*返回设置用户信息的状态*/
	public static byte[] BLE_COMMAND_a2d_retMTKSynUserInfo_pack() {
		// Uses "SET,10,1" without the "RET," that the other reply builders put first.
		return BLEBluetoothManager.packMtkCommand("SET,10,1");
	}
	
	/**
	 * 设置用户信息
	 */
	/* 目标步数|性别|身高|体重 */
	public static byte[] BLE_COMMAND_a2d_sendMTKSynUserInfo_pack(Context context, int goal, int gender, int height, int weight) {
		// Updates the static height and weight and saves four values before packing; age is not
		// touched. 8000, 1, 175, 70 gives "SET,10,8000|1|175|70".
		BLEBluetoothManager.userHeight = height;
		BLEBluetoothManager.userWeight = weight;
		Utils.saveValue(context, "height", height);
		Utils.saveValue(context, "weight", weight);
		Utils.saveValue(context, "sex", gender);
		Utils.saveValue(context, "goal", goal);
		return packMtkCommand("SET,10," + goal + "|" + gender + "|" + height + "|" + weight);
	}
}
