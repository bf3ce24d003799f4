/*
 * Collects element coordinates, colours and style codes for a custom watch face and turns them
 * into a byte payload through getBytes. The old protocol writes a fixed 22-byte layout of two-byte
 * slots and marks absent coordinates with 0xFF 0xFF. The new protocol writes a variable sequence
 * of tag, one-byte length and value, containing only the fields that are set. bCRCOrId is written
 * by neither layout and appears only in toString.
 */
package cn.selnorex.bluetooth.mode;

import java.util.Arrays;

/**
 * Custom dial mode
 */
public class CustomizeWatchFaceBT {

    public static final int CUSTOMIZE_PROTOCOL_OLD = 1;
    public static final int CUSTOMIZE_PROTOCOL_NEW = 2;

    /**
     * Any value other than CUSTOMIZE_PROTOCOL_NEW selects the fixed old layout in getBytes.
     */
    public int protocolType = CUSTOMIZE_PROTOCOL_OLD;
    public byte[] bCRCOrId = null;
    /**
     * In the old layout each coordinate contributes exactly its first two bytes, so it needs at
     * least two; in the new layout its whole length is written after a tag and a length byte.
     */
    public byte[] heartRateCoordinate = null;
    public byte[] stepCoordinate = null;
    public byte[] caloriesCoordinate = null;
    public byte[] distanceCoordinate = null;
    public byte[] dateCoordinate = null;
    public byte[] weatherCoordinate = null;
    public byte[] batteryCoordinate = null;
    public byte[] sportTimeCoordinate = null;
    public byte[] secondTimeZoneCoordinate = null;
    /**
     * 第二时区的颜色
     */
    public int secondTimeZoneColor;
    /**
     * 纯背景颜色
     */
    public byte[] pureBackgroundColor = null;

    /**
     * 活动图的坐标
     */
    public byte[] activeGraphCoordinate = null;

    /**
     * 0: 字符  1: 数字  2: 粗图 3：线图 4：位图
     */
    public int watchFaceStyle = -1;
    /**
     * 0: 点图片 1: 数字点 2:矩形点
     */
    public int pointStyle = -1;

    /**
     * Leaves protocolType at the old protocol and every optional field unset.
     */
    public CustomizeWatchFaceBT() {
    }

    public CustomizeWatchFaceBT(int protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * Layout: offsets 0 to 9 hold heart rate, step, calories, distance and date; 10 the face
     * style; 11 and 12 weather; 13 the point style; 14 to 19 battery, sport time and second time
     * zone; bytes 20 and 21 stay zero. The colour, pure background and activity graph fields are
     * not written in this layout.
     */
    private byte[] parseOldBytes() {
        byte[] buff = new byte[22];
        byte[] bHeartRate = getOldRealPosition(heartRateCoordinate);
        byte[] bStep = getOldRealPosition(stepCoordinate);
        byte[] bCalories = getOldRealPosition(caloriesCoordinate);
        byte[] bDistance = getOldRealPosition(distanceCoordinate);
        byte[] bDate = getOldRealPosition(dateCoordinate);
        byte[] bWeather = getOldRealPosition(weatherCoordinate);
        byte[] bBattery = getOldRealPosition(batteryCoordinate);
        byte[] bSportTime = getOldRealPosition(sportTimeCoordinate);
        byte[] bSecondTimeZone = getOldRealPosition(secondTimeZoneCoordinate);
        // arraycopy takes two bytes from each array: a longer array is cut to its first two bytes,
        // and a shorter one throws ArrayIndexOutOfBoundsException.
        System.arraycopy(bHeartRate, 0, buff, 0, 2);
        System.arraycopy(bStep, 0, buff, 2, 2);
        System.arraycopy(bCalories, 0, buff, 4, 2);
        System.arraycopy(bDistance, 0, buff, 6, 2);
        System.arraycopy(bDate, 0, buff, 8, 2);
        // An unset style of -1 becomes byte 0xFF, the same value used to mark an absent
        // coordinate.
        buff[10] = (byte) watchFaceStyle;
        System.arraycopy(bWeather, 0, buff, 11, 2);
        buff[13] = (byte) pointStyle;
        System.arraycopy(bBattery, 0, buff, 14, 2);
        System.arraycopy(bSportTime, 0, buff, 16, 2);
        System.arraycopy(bSecondTimeZone, 0, buff, 18, 2);
        return buff;
    }

    /**
     * Returns the two-byte 0xFF 0xFF marker for a null coordinate; a non-null array is returned as
     * the same instance.
     */
    private byte[] getOldRealPosition(byte[] position) {
        if (position == null) {
            byte[] pos = new byte[]{(byte) 0xFF, (byte) 0xFF};
            return pos;
        }
        return position;
    }

    /**
     * A first pass sums the exact size so the buffer needs no trimming: each present array adds
     * its length plus a tag byte and a length byte, the second time zone adds one more for its
     * colour, and each set style adds three. Example: heart rate {10, 20} plus watchFaceStyle 1
     * gives 4 + 3 = 7 bytes, written as 0, 2, 10, 20, 5, 1, 1.
     */
    private byte[] parseNewBytes() {
        int length = 0;
        length += heartRateCoordinate != null ? heartRateCoordinate.length + 2 : 0;
        length += stepCoordinate != null ? stepCoordinate.length + 2 : 0;
        length += caloriesCoordinate != null ? caloriesCoordinate.length + 2 : 0;
        length += distanceCoordinate != null ? distanceCoordinate.length + 2 : 0;
        length += dateCoordinate != null ? dateCoordinate.length + 2 : 0;
        length += weatherCoordinate != null ? weatherCoordinate.length + 2 : 0;
        length += batteryCoordinate != null ? batteryCoordinate.length + 2 : 0;
        length += sportTimeCoordinate != null ? sportTimeCoordinate.length + 2 : 0;
        length += secondTimeZoneCoordinate != null ? secondTimeZoneCoordinate.length + 2 + 1 : 0;
        length += pureBackgroundColor != null ? pureBackgroundColor.length + 2 : 0;
        length += activeGraphCoordinate != null ? activeGraphCoordinate.length + 2 : 0;
        length += watchFaceStyle != -1 ? 3 : 0;
        length += pointStyle != -1 ? 3 : 0;

        // With nothing set, the new protocol returns null rather than an empty array, so callers
        // of getBytes must handle null.
        if (length == 0) {
            return null;
        }
        int index = 0;
        byte[] buff = new byte[length];

        if (heartRateCoordinate != null) {
            buff[index++] = 0;
            // The length field is a single byte, so an array must stay within 255 bytes for its
            // length to be written correctly.
            buff[index++] = (byte) heartRateCoordinate.length;
            System.arraycopy(heartRateCoordinate, 0, buff, index, heartRateCoordinate.length);
            index += heartRateCoordinate.length;
        }

        if (stepCoordinate != null) {
            buff[index++] = 1;
            buff[index++] = (byte) stepCoordinate.length;
            System.arraycopy(stepCoordinate, 0, buff, index, stepCoordinate.length);
            index += stepCoordinate.length;
        }

        if (caloriesCoordinate != null) {
            buff[index++] = 2;
            buff[index++] = (byte) caloriesCoordinate.length;
            System.arraycopy(caloriesCoordinate, 0, buff, index, caloriesCoordinate.length);
            index += caloriesCoordinate.length;
        }

        if (distanceCoordinate != null) {
            buff[index++] = 3;
            buff[index++] = (byte) distanceCoordinate.length;
            System.arraycopy(distanceCoordinate, 0, buff, index, distanceCoordinate.length);
            index += distanceCoordinate.length;
        }

        if (dateCoordinate != null) {
            buff[index++] = 4;
            buff[index++] = (byte) dateCoordinate.length;
            System.arraycopy(dateCoordinate, 0, buff, index, dateCoordinate.length);
            index += dateCoordinate.length;
        }

        // Tags are written in this fixed order rather than numeric order; tags 5 and 7 belong to
        // the two styles, which are appended last.
        if (weatherCoordinate != null) {
            buff[index++] = 6;
            buff[index++] = (byte) weatherCoordinate.length;
            System.arraycopy(weatherCoordinate, 0, buff, index, weatherCoordinate.length);
            index += weatherCoordinate.length;
        }

        if (batteryCoordinate != null) {
            buff[index++] = 8;
            buff[index++] = (byte) batteryCoordinate.length;
            System.arraycopy(batteryCoordinate, 0, buff, index, batteryCoordinate.length);
            index += batteryCoordinate.length;
        }

        if (sportTimeCoordinate != null) {
            buff[index++] = 9;
            buff[index++] = (byte) sportTimeCoordinate.length;
            System.arraycopy(sportTimeCoordinate, 0, buff, index, sportTimeCoordinate.length);
            index += sportTimeCoordinate.length;
        }

        if (secondTimeZoneCoordinate != null) {
            buff[index++] = 10;
            // The length counts the coordinate bytes plus the trailing colour byte, so a 4-byte
            // coordinate is announced as 5.
            buff[index++] = (byte) (1 + secondTimeZoneCoordinate.length);
            System.arraycopy(secondTimeZoneCoordinate, 0, buff, index, secondTimeZoneCoordinate.length);
            index += secondTimeZoneCoordinate.length;
            // Only the low byte of the colour int is sent.
            buff[index++] = (byte) secondTimeZoneColor;
        }

        if(pureBackgroundColor != null) {
            buff[index++] = 11;
            buff[index++] = (byte) pureBackgroundColor.length;
            System.arraycopy(pureBackgroundColor, 0, buff, index, pureBackgroundColor.length);
            index += pureBackgroundColor.length;
        }

        if (activeGraphCoordinate != null) {
            buff[index++] = 12;
            buff[index++] = (byte) activeGraphCoordinate.length;
            System.arraycopy(activeGraphCoordinate, 0, buff, index, activeGraphCoordinate.length);
            index += activeGraphCoordinate.length;
        }

        // Each style is sent as its tag, length 1 and value, and only when it differs from the -1
        // default.
        if (watchFaceStyle != -1) {
            buff[index++] = 5;
            buff[index++] = 1;
            buff[index++] = (byte) watchFaceStyle;
        }
        if (pointStyle != -1) {
            buff[index++] = 7;
            buff[index++] = 1;
            buff[index++] = (byte) pointStyle;
        }
        return buff;
    }

    /**
     * The old path returns a 22-byte array whenever its coordinates are null or at least two bytes
     * long; the new path can return null.
     */
    public byte[] getBytes() {
        if (protocolType != CUSTOMIZE_PROTOCOL_NEW) {
            return parseOldBytes();
        } else {
            return parseNewBytes();
        }
    }

    @Override
    public String toString() {
        return "CustomizeWatchFaceBT{" +
                "protocolType=" + protocolType +
                ", bCRCOrId=" + Arrays.toString(bCRCOrId) +
                ", heartRateCoordinate=" + Arrays.toString(heartRateCoordinate) +
                ", stepCoordinate=" + Arrays.toString(stepCoordinate) +
                ", caloriesCoordinate=" + Arrays.toString(caloriesCoordinate) +
                ", distanceCoordinate=" + Arrays.toString(distanceCoordinate) +
                ", dateCoordinate=" + Arrays.toString(dateCoordinate) +
                ", weatherCoordinate=" + Arrays.toString(weatherCoordinate) +
                ", batteryCoordinate=" + Arrays.toString(batteryCoordinate) +
                ", sportTimeCoordinate=" + Arrays.toString(sportTimeCoordinate) +
                ", secondTimeZoneCoordinate=" + Arrays.toString(secondTimeZoneCoordinate) +
                ", secondTimeZoneColor=" + secondTimeZoneColor +
                ", pureBackgroundColor=" + Arrays.toString(pureBackgroundColor)+
                ", activeGraphCoordinate=" + Arrays.toString(activeGraphCoordinate) +
                ", watchFaceStyle=" + watchFaceStyle +
                ", pointStyle=" + pointStyle +
                '}';
    }
}
