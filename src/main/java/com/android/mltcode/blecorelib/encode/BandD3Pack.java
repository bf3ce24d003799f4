/*
 * Builds byte frames for a band's command protocol. Each setter turns settings or values into a
 * small payload, with multi-byte values least significant byte first, and passes it to
 * packCommand. packCommand calls packFrame, which adds a six-byte header and a checksum. Every
 * frame starts with 0xae, followed by a checksum byte, a flags byte carrying the query and
 * response markers, the command type and the payload length. Read methods send the matching
 * setter's type number with the query flag set and no payload. Payloads longer than 14 bytes do
 * not fit one 20-byte frame, so they go through splitLongPackets and come back as a list of
 * chunks.
 */
package com.android.mltcode.blecorelib.encode;

import android.text.TextUtils;

import com.android.mltcode.blecorelib.bean.Alarm;
import com.android.mltcode.blecorelib.bean.DisplayItem;
import com.android.mltcode.blecorelib.bean.Longsit;
import com.android.mltcode.blecorelib.bean.MsgSwith;
import com.android.mltcode.blecorelib.bean.NotRemind;
import com.android.mltcode.blecorelib.bean.TimeStyleItem;
import com.android.mltcode.blecorelib.pack.Packparser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BandD3Pack
{

	/**
	 * Packs a seven-entry repeat array into one byte, where entry i sets bit i only when it equals
	 * exactly 1. For example, {1,0,1,0,0,0,1} gives 0x01|0x04|0x40 = 0x45. Any other array length
	 * yields 0, so no day is marked, and bit 7 is never set.
	 */
	private byte encodeWeekMask(byte[] flag)
	{
		if (flag.length != 7)
			return (byte) 0x00;
		else
		{
			byte result = 0;
			if(flag[0] == 1)
				result |= 0x01;
			if(flag[1] == 1)
				result |= 0x02;
			if(flag[2] == 1)
				result |= 0x04;
			if(flag[3] == 1)
				result |= 0x08;
			if(flag[4] == 1)
				result |= 0x10;
			if(flag[5] == 1)
				result |= 0x20;
			if(flag[6] == 1)
				result |= 0x40;
			return result;
		}
	}

	/**
	 * Counts the bytes the string takes in GBK, the charset used for alarm text. Null or empty
	 * strings and an unavailable charset all give 0.
	 */
	private int gbkLength(String str)
	{
		if (TextUtils.isEmpty(str))
		{
			return 0;
		} else {
			try {
				return str.getBytes("GBK").length;
			} catch (UnsupportedEncodingException e) {
			}
			return 0;
		}
	}

	/**
	 * Wraps content as a type byte, a 16-bit byte count (low byte first) and the UTF-8 text. "hi"
	 * gives a 5-byte payload and one 11-byte frame, while 12 or more content bytes push the
	 * payload past 14 and it is split. content must not be null, and counts above 65535 lose their
	 * high bits.
	 */
	public ArrayList<byte[]> packNotification(byte cmd, int type, String content, boolean response)
	{
		ArrayList<byte[]> result = new ArrayList<>();
		byte[] contentBytes;
		try
		{
			contentBytes = content.getBytes("UTF-8");
			int length = contentBytes.length;
			byte[] data = new byte[length + 3];
			data[0] = (byte)type;
			data[1] = (byte)(length & 0xFF);
			data[2] = (byte) ((length >> 8) & 0xFF);
			System.arraycopy(contentBytes, 0, data, 3, length);
			if (data.length > 14)
			{
				result = splitLongPackets(cmd, data, response);
			}
			else
			{
				byte[] packet = packCommand(cmd, data, response);
				result.add(packet);
			}
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public ArrayList<byte[]> packAlarmInfo(List<Alarm> alarms, boolean response)
	{
		int length;
		if (alarms == null)
		{
			length = 0;
		} else {
			length = alarms.size();
		}
		// One count byte plus five bytes per alarm: type, open-state ordinal, hour, minute and
		// week mask. Two alarms give 11 bytes and one frame; three give 16 and are split. A null
		// list sends a count of 0.
		byte[] payload = new byte[length * 5 + 1];
		payload[0] = (byte)(length & 0xFF);
		int index = 1;
		// index is advanced before each write, so the first alarm fills positions 1 to 5 and the
		// next one starts at 6.
		for (int i = 0; i < length; i++)
		{
			Alarm alarm = alarms.get(i);
			index++;
			payload[index - 1] = (byte)alarm.getType();
			index++;
			payload[index - 1] = (byte)alarm.getOpened().ordinal();
			index++;
			payload[index - 1] = (byte)alarm.getHour();
			index++;
			payload[index - 1] = (byte)alarm.getMunite();
			index++;
			payload[index - 1] = encodeWeekMask(alarm.getRepeat());
		}
		// Type 0x3 is the same type packReadAlarmInfo queries.
		if (payload.length > 14)
		{
			return splitLongPackets((byte)0x3, payload, false);
		} else {
			ArrayList<byte[]> result = new ArrayList<>();
			byte[] packet = packCommand((byte)0x3, payload, false);
			result.add(packet);
			return result;
		}
	}

	/**
	 * Builds an acknowledgement frame of type 0xFF carrying the two given bytes, 8 bytes in all.
	 */
	public byte[] packResponse(byte first, byte second, boolean response)
	{
		byte[] data = new byte[] {first, second};
		byte[] packet = packCommand((byte)  0xFF, data, response);
		return  packet;
	}

	public byte[] packTakePhotoState(byte payload, boolean response)
	{
		byte[] data = new byte[] {payload};
		return  packCommand((byte)  0x81, data, response);
	}

	/**
	 * Setter path: builds a frame with the query flag cleared.
	 */
	public byte[] packCommand(byte type, byte[] data, boolean flag)
	{
		return packFrame(type, data, flag, false);
	}

	/**
	 * Layout is 0xae at index 0, the checksum at 1, the flags byte at 2, the type at 3, the
	 * payload length at 4-5 and the payload from 6. A frame is therefore 6 plus the payload
	 * length, and a 14-byte payload fills exactly 20 bytes. Null data gives a 6-byte header-only
	 * frame with length 0.
	 */
	public byte[] packFrame(byte type, byte[] data, boolean response, boolean query)
	{
		byte[] packet;

		if (data != null)
		{
			int payloadLength = data.length;
			packet = new byte[6 + payloadLength];
			Packparser packparser = new Packparser(packet);

			// header flags + type + payload length
			packparser.putByte((byte)0xae);
			packparser.skip(1);
			// Bit 7 marks a read request and bit 1 asks for a response; bits 3 to 6 are set on
			// every frame, and the type byte follows the flags.
			packparser.putBit(query ? (byte) 1 : (byte) 0, 7, false);
			packparser.putBit(response ? (byte) 1 : (byte) 0, 1, false);
			packparser.putBit((byte)0x1, 3, false);
			packparser.putBit((byte)0x1, 4, false);
			packparser.putBit((byte)0x1, 5, false);
			packparser.putBit((byte)0x1, 6, true);
			packparser.putByte(type);
			packparser.putShort((short)payloadLength);

			// compute header sum
			byte headerSum = (byte) (packet[2] + packet[3] + packet[4] + packet[5]);
			// The checksum is the 8-bit wrapping sum of bytes 2-5 plus every payload byte; byte 0
			// and the checksum slot itself are left out. For example, if bytes 2-5 sum to 0xF0 and
			// the payload is {0x20}, the stored value is 0x10.
			for (int i = 0; i < data.length; i++)
			{
				byte b = data[i];
				headerSum += b;
				packparser.putByte(b);
			}

			// write checksum into byte 1
			packparser.putByteAt((byte)(headerSum & 0xFF), 1);
		}
		else
		{
			packet = new byte[6];
			Packparser packparser = new Packparser(packet);
			packparser.putByte((byte)0xae);
			packparser.skip(1);
			packparser.putBit(query ? (byte) 1 : (byte) 0, 7, false);
			packparser.putBit(response ? (byte) 1 : (byte) 0, 1, false);
			packparser.putBit((byte)0x1, 3, false);
			packparser.putBit((byte)0x1, 4, false);
			packparser.putBit((byte)0x1, 5, false);
			packparser.putBit((byte)0x1, 6, true);
			packparser.putByte(type);
			packparser.putShort((short)(0));

			// Header-only frames use the same sum, taken over bytes 2-5 alone.
			byte headerSum = (byte) (packet[2] + packet[3] + packet[4] + packet[5]);
			packparser.putByteAt((byte)(headerSum & 0xFF), 1);
		}
		packetCount++;
		return packet;
	}

	/**
	 * Five values, each cut to its low 8 bits, then a zero byte, sent as type 0, the type
	 * packReadPersonInfo reads.
	 */
	public byte[] packPersonInfo(int p1, int p2, int p3, int p4, int p5, boolean response)
	{
		byte[] data = new byte[] { (byte)p1, (byte)p2, (byte)p3, (byte)p4,(byte)p5, 0x0 };
		byte[] packet = packCommand((byte)0, data, response);
		return  packet;
	}

	/**
	 * Packs two flags into one payload byte, bit0 at putBit position 0 and bit7 at position 1,
	 * sent as type 6.
	 */
	public byte[] packVibrat(int bit7, int bit0, boolean response)
	{
		byte[] payload = new byte[1];
		Packparser parser = new Packparser(payload);
		parser.putBit((byte)bit0, 0, false);
		parser.putBit((byte)bit7, 1, true);
		byte[] result = packCommand((byte)6, payload, response);
		return result;
	}

	/**
	 * The 32-bit target goes low byte first, so 10000 (0x2710) becomes 10 27 00 00 in hex.
	 */
	public byte[] packSportTarget(int value, boolean response) {
		byte[] payload = new byte[] {
				(byte) (value & 0xFF),
				(byte) ((value >> 8) & 0xFF),
				(byte) ((value >> 16) & 0xFF),
				(byte) ((value >> 24) & 0xFF)
		};
		return packCommand( (byte) 1, payload, response);
	}

	/**
	 * Eight bytes: mode ordinal, start hour and minute, end hour and minute, week mask, then the
	 * 16-bit duration low byte first. Durations above 65535 lose their high bits.
	 */
	public byte[] packLongsit(Longsit settings, boolean response) {
		byte[] payload = new byte[] {
				(byte) settings.getMode().ordinal(),
				settings.getStartHour(),
				settings.getStartMin(),
				settings.getEndHour(),
				settings.getEndMin(),
				encodeWeekMask(settings.getRepeat()),
				(byte) (settings.getDuration() & 0xFF),
				(byte) ((settings.getDuration() >> 8) & 0xFF)
		};
		return packCommand((byte)0x4, payload, response);
	}

	/**
	 * Five bytes: the on/off ordinal, then the start and end times, as type 0x5.
	 */
	public byte[] packNotRemind(NotRemind settings, boolean response) {
		byte[] payload = new byte[] {
				(byte) settings.getOpened().ordinal(),
				settings.getStartHour(),
				settings.getStartMin(),
				settings.getEndHour(),
				settings.getEndMin()
		};
		return packCommand((byte)0x5, payload, response);
	}

	/**
	 * The 13-byte payload leaves byte 0 zero, then holds six bytes from name read as a decimal
	 * number, low byte first. The six hex segments of a colon-separated address such as
	 * AA:BB:CC:DD:EE:FF follow, giving 1+6+6 bytes.
	 */
	public byte[] packBindDevice(String name, String address, boolean response) {
		byte[] payload = new byte[13];
		Packparser parser = new Packparser(payload);
		parser.skip(1);

		try {
			long value = Long.parseLong(name);
			parser.putByte((byte) (value & 0xFF));
			parser.putByte((byte) ((value >> 8) & 0xFF));
			parser.putByte((byte) ((value >> 16) & 0xFF));
			parser.putByte((byte) ((value >> 24) & 0xFF));
			parser.putByte((byte) ((value >> 32) & 0xFF));
			parser.putByte((byte) ((value >> 40) & 0xFF));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			String[] parts = address.split(":");
			for (String part : parts) {
				parser.putByte(Integer.valueOf(part, 16).byteValue());
			}
		}

		String[] segments = address.split(":");
		for (String segment : segments) {
			parser.putByte(Integer.valueOf(segment, 16).byteValue());
		}
		return packCommand((byte)0x60, payload, response);
	}

	/**
	 * mask goes low byte first into bytes 0-1, and byte 2 holds the total item count. From byte 3
	 * on, each shown item adds its mode ordinal plus 1, so 0 never stands for a mode. Slots for
	 * hidden items stay zero at the end.
	 */
	public byte[] packDisplay(short mask, List<DisplayItem> items, boolean response) {
		int count = items.size();
		byte[] payload = new byte[3 + count];
		payload[0] = (byte) (mask & 0xFF);
		payload[1] = (byte) ((mask >> 8) & 0xFF);
		int offset = 3;
		for (int i = 0; i < count; i++) {
			if (items.get(i).isDisplay()) {
				payload[offset++] = (byte) (items.get(i).getDisplayMode().ordinal() + 1);
			}
		}
		payload[2] = (byte) count;
		return packCommand((byte)0xc, payload, response);
	}

	/**
	 * Read requests carry no payload and set the query flag; type 0 matches packPersonInfo.
	 */
	public byte[] packReadPersonInfo(boolean response) {
		return packFrame((byte)0, null, response, true);
	}

	/**
	 * enabled picks type 0x62, otherwise 0xa7; either way the result is a header-only frame.
	 */
	public byte[] packUnBindDevice(boolean enabled, boolean response) {
		byte type = enabled ? (byte)0x62 : (byte)0xa7;
		return packCommand(type, (byte[])null, response);
	}

	/**
	 * Builds a first 20-byte chunk holding the header and the first 14 payload bytes. The rest of
	 * the payload follows in headerless chunks of 20 bytes, the last one sized to what is left;
	 * for 40 bytes that means 14, then 20, then 6. The length field carries the whole payload
	 * length. Here the flags byte never carries the query bit and sets bit 2 along with bits 3 to
	 * 6. The checksum covers every payload byte, so it is written into the first chunk only after
	 * the loop.
	 */
	public ArrayList<byte[]> splitLongPackets(byte type, byte[] payload, boolean response)
	{
		int totalLength = payload.length;
		ArrayList<byte[]> packets = new ArrayList<>();
		byte[] first = new byte[20];
		packets.add(first);
		Packparser parser = new Packparser(first);
		parser.putByte((byte)0xae);
		parser.skip(1);
		parser.putBit(response ? (byte) 1 : (byte) 0, 1, false);
		parser.putBit((byte)1, 2, false);
		parser.putBit((byte)1, 3, false);
		parser.putBit((byte)1, 4, false);
		parser.putBit((byte)1, 5, false);
		parser.putBit((byte)1, 6, true);
		parser.putByte(type);
		parser.putShort((short)totalLength);

		int dataIndex = 6;
		byte[] currentPacket = first;
		int remaining = totalLength;
		byte headerSum = (byte) (currentPacket[2] + currentPacket[3] + currentPacket[4] + currentPacket[5]);

		while (remaining > 0)
		{
			// dataIndex reaching 20 means the current chunk is full.
			if (dataIndex < 20)
			{
				// write into current packet
				currentPacket[dataIndex] = payload[totalLength - remaining];
				headerSum += payload[totalLength - remaining];
				dataIndex++;
				remaining--;
			}
			else
			{
				// need a new packet
				if (remaining >= 20)
				{
					// Continuation chunks have no header, so exactly 20 remaining bytes still fit
					// one full chunk.
					currentPacket = new byte[20];
					packets.add(currentPacket);
				}
				else
				{
					currentPacket = new byte[remaining];
					packets.add(currentPacket);
				}
				currentPacket[0] = payload[totalLength - remaining];
				headerSum += payload[totalLength - remaining];
				dataIndex = 1;
				remaining--;
			}
		}
		// write checksum into first packet
		parser.putByteAt((byte)(headerSum & 0xFF), 1);
		return packets;
	}

	/**
	 * Per alarm the payload holds type, open-state ordinal, hour, minute, week mask, vibration
	 * time, a text length byte and the GBK text. One alarm with two-byte text gives 1+7+2 = 10
	 * bytes and one frame. The length byte keeps only the low 8 bits.
	 */
	public ArrayList<byte[]> packAlarmInfoWithVibration(List<Alarm> alarms, boolean response)
	{
		int contentTotalLen = 0;
		boolean hasAlarms = alarms != null && alarms.size() > 0;
		if (hasAlarms)
		{
			for (Alarm alarm : alarms)
			{
				contentTotalLen += gbkLength(alarm.getContent());
			}
		}

		int alarmCount = hasAlarms ? alarms.size() : 0;
		// The size is fixed up front from gbkLength, which has to count the same text bytes the
		// loop below writes.
		byte[] payload = new byte[1 + alarmCount * 7 + contentTotalLen];
		payload[0] = (byte)alarmCount;
		int pos = 1;
		if (hasAlarms)
		{
			for (int i = 0; i < alarms.size(); i++)
			{
				Alarm alarm = alarms.get(i);
				payload[pos++] = (byte)alarm.getType();
				payload[pos++] = (byte)alarm.getOpened().ordinal();
				payload[pos++] = (byte)alarm.getHour();
				payload[pos++] = (byte)alarm.getMunite();
				payload[pos++] = encodeWeekMask(alarm.getRepeat());
				payload[pos++] = alarm.getVibrationTime();
				String desc = alarm.getContent();
				// Null or empty text still takes its length byte, set to 0.
				if (TextUtils.isEmpty(desc))
				{
					payload[pos++] = 0;
				}
				else
				{
					try
					{
						byte[] textBytes = desc.getBytes("GBK");
						payload[pos++] = (byte)textBytes.length;
						byte[] arr = textBytes;
						int len = textBytes.length;
						for (int j = 0; j < len; j++)
						{
							byte b = arr[j];
							payload[pos++] = b;
						}
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
				}
			}
		}

		// Type 0x0F is also the type packReadAlarmVibration queries.
		if (payload.length > 14)
		{
			return splitLongPackets((byte)0x0F, payload, response);
		}
		else
		{
			ArrayList<byte[]> packets = new ArrayList<>(1);
			byte[] packet = packCommand((byte)0x0F, payload, response);
			packets.add(packet);
			return packets;
		}
	}

	public byte[] packLanguage(byte mode, boolean response) {
		byte[] payload = new byte[1];
		payload[0] = mode;
		byte[] packet = packCommand((byte)0x29, payload, response);
		return packet;
	}

	public byte[] packWrist(int first, int second, boolean response) {
		byte[] payload = new byte[1];
		Packparser parser = new Packparser(payload);
		parser.putBit((byte)first, 0, false);
		parser.putBit((byte)second, 1, true);
	  byte[] packet = packCommand((byte)0x8, payload, response);
		return packet;
	}

	public byte[] packBrightScreenSwitch(int value, boolean response) {
		byte[] payload = new byte[1];
		payload[0] = (byte) value;
		byte[] packet = packCommand((byte)0x10, payload, response);
		return packet;
	}

	public byte[] packReadSportTarget(boolean response)
	{
	  return packFrame((byte)1, (byte[])null, response, true);
  }

	/**
	 * true sends 0 and false sends 1.
	 */
	public byte[] packHourFormat(boolean flag, boolean response)
	{
		byte[] payload = new byte[1];
		int value = flag ? 0 : 1;
		payload[0] = (byte) value;
		byte[] packet = packCommand((byte)0x15, payload, response);
		return packet;
	}

  private int packetCount = 0;

	/**
	 * Type 22, with the requested kind as the single payload byte.
	 */
	public byte[] packDataRequest(byte type, boolean response)
	{
		return packFrame((byte)22, new byte[] {type}, response, false);
  }

	public byte[] packTestCommand(byte type, byte[] data, boolean response)
	{
	  return packCommand(type, data, response);
  }

	/**
	 * Minimum, then maximum, each cut to one byte, as type 10.
	 */
	public byte[] packHeartRateAlarm(int minValue, int maxValue, boolean response)
	{
		byte[] payload = new byte[2];
		payload[0] = (byte) minValue;
		payload[1] = (byte) (maxValue & 0xFF);
		byte[] packet = packCommand((byte)10, payload, response);
		return packet;
	}

	public byte[] packVibratLevel(int level, boolean response) {
		byte[] payload = new byte[1];
		payload[0] = (byte) level;
		return packCommand((byte)0x07, payload, response);
	}

	/**
	 * Each item ORs its mode ordinal, shifted left by its position, into byte 0, so ordinals 1,0,1
	 * give 0b101 = 5. Byte 1 stays 0, and items past the eighth shift out of the byte.
	 */
	public byte[] packTimePage(List<TimeStyleItem> items, boolean response) {
		byte[] payload = new byte[2];
		for (int i = 0; i < items.size(); i++) {
			payload[0] |= (byte) (items.get(i).getMode().ordinal() << i);
		}
		return packCommand((byte)0x0d, payload, response);
	}

	/**
	 * Seven bytes from the device clock: year low byte first, then month, day, hour (24-hour),
	 * minute and second. Calendar months start at 0, hence the +1.
	 */
	public byte[] packSysTime(boolean response) {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int minute = cal.get(Calendar.MINUTE);
		byte[] payload = new byte[7];
		payload[0] = (byte) (year & 0xFF);
		payload[1] = (byte) ((year >> 8) & 0xFF);
		payload[2] = (byte) month;
		payload[3] = (byte) day;
		payload[4] = (byte) cal.get(Calendar.HOUR_OF_DAY);
		payload[5] = (byte) minute;
		payload[6] = (byte) cal.get(Calendar.SECOND);
		return packCommand((byte)2, payload, response);
	}

	public byte[] packPayloadCommand(byte cmdByte, byte[] data, boolean response) {
		return packCommand(cmdByte, data, response);
	}

	public byte[] packHeartRateAllDay(int minutes, int secondsPart, boolean response) {
		byte[] payload = new byte[2];
		payload[0] = (byte) minutes;
		payload[1] = (byte) (secondsPart & 0xFF);
		return packCommand((byte)11, payload, response);
	}

	public byte[] packResetFactory(int count, boolean response) {
		byte[] payload = new byte[1];
		payload[0] = (byte) count;
		return packCommand((byte)0x09, payload, response);
	}

	/**
	 * Starts from two zero bytes and lets Packparser.setFlag place each switch's mode ordinal at
	 * the position given by its type ordinal.
	 */
	public byte[] packMessagePushSwitch(List<MsgSwith> switches, boolean response) {
		byte[] payload = new byte[2];
		Packparser parser = new Packparser(payload);
		for (MsgSwith sw : switches) {
			parser.setFlag((byte) sw.getMode().ordinal(), sw.getType().ordinal(), false);
		}
		return packCommand((byte) 0x40, payload, response);
	}

	public byte[] packReadAlarmInfo(boolean response) {
	  return packFrame((byte)3, (byte[])null, response, true);
  }


	/**
	 * Same 14-byte limit as the other list builders: up to 14 payload bytes fit one 20-byte frame.
	 */
	public ArrayList<byte[]> packWriteList(byte cmd, byte[] data, boolean response) {
		ArrayList<byte[]> packets;
		if (data.length <= 14) {
			packets = new ArrayList<>();
			byte[] packet = packPayloadCommand(cmd, data, response);
			packets.add(packet);
		} else {
			packets = splitLongPackets(cmd, data, response);
		}
		return packets;
	}

	/**
	 * Type 32 with two bytes; packSyncRealDataByMode uses the same type and differs only in having
	 * one payload byte.
	 */
	public byte[] packSyncRealData(int period, int index, boolean response) {
		byte[] payload = new byte[2];
		payload[0] = (byte) period;
		payload[1] = (byte) index;
		return packCommand((byte)32, payload, response);
	}

	public byte[] packSyncRealDataByMode(int startHour, boolean response) {
		byte[] payload = new byte[1];
		payload[0] = (byte) startHour;
		return packCommand((byte)32, payload, response);
	}

	/**
	 * Each of these reads reuses its setter's type with the query flag and no payload: 15 for
	 * alarms with vibration, 16 for the screen switch, then 4, 6, 5, 8, 10, 11, 12 and 13, and 64
	 * for message switches.
	 */
	public byte[] packReadAlarmVibration(boolean response) {
		return packFrame((byte)15, (byte[])null, response, true);
	}

	public byte[] packReadBrightScreenSwitch(boolean response) {
		return packFrame((byte)16, (byte[])null, response, true);
	}

	public byte[] packReadLongsit(boolean response) {
		return packFrame((byte)4, (byte[])null, response, true);
	}

	public byte[] packReadVibrat(boolean response) {
		return packFrame((byte)6, (byte[])null, response, true);
	}

	public byte[] packReadNotRemind(boolean response) {
		return packFrame((byte)5, (byte[])null, response, true);
	}

	public byte[] packReadWrist(boolean response) {
		return packFrame((byte)8, (byte[])null, response, true);
	}

	public byte[] packReadHeartRateAlarm(boolean response) {
		return packFrame((byte)10, (byte[])null, response, true);
	}

	public byte[] packReadHeartRateAllDay(boolean response) {
		return packFrame((byte)11, (byte[])null, response, true);
	}

	public byte[] packReadDisplay(boolean response) {
		return packFrame((byte)12, (byte[])null, response, true);
	}

	public byte[] packReadTimePage(boolean response) {
		return packFrame((byte)13, (byte[])null, response, true);
	}

	public byte[] packReadMsgSwitchState(boolean response) {
		return packFrame((byte)64, (byte[])null, response, true);
	}

	/**
	 * Type 0x80 with one zero byte.
	 */
	public byte[] packFindDevice(boolean response)
	{
		byte[] data = new byte[1];
		data[0] = 0;
		byte[] packet = packCommand((byte)0x80, data, response);
		return packet;
	}

	/**
	 * Type 0xC4 with payload byte 3.
	 */
	public byte[] packCancelOta(boolean response)
	{
		byte[] data = new byte[1];
		data[0] = 3;
		byte[] packet = packCommand((byte)0xC4, data, response);
		return packet;
	}

	/**
	 * Type 0x2a, sent as a header-only frame.
	 */
	public byte[] packCheckHealth(boolean response)
	{
		byte[] packet = packCommand((byte)0x2a, null, response);
		return packet;
	}
}
