/*
 * Collects optional layout data for a customized watch face: a byte array for each on-screen item,
 * a font color for the second time zone, and two style numbers.
 */
package cn.selnorex.bluetoothsdk.model;

public class CustomizeWatchFaceExData {

    public byte[] heartRateCoordinate; // 心率坐标
    public byte[] stepCoordinate; // 步数
    public byte[] caloriesCoordinate; //卡路里
    public byte[] distanceCoordinate;// 里程
    public byte[] dateCoordinate;//日期
    public byte[] weatherCoordinate;//天气
    public byte[] batteryCoordinate;//电量
    public byte[] sportTimeCoordinate;//运动时间
    public byte[] secondTimeZoneCoordinate;//双时区时区
    public int secondTimeZoneColor;//双时区字体颜色
    /**
     * watchFaceStyle and pointStyle start at -1 instead of Java's default 0, while
     * secondTimeZoneColor has no initializer and starts at 0.
     */
    public int watchFaceStyle = -1;
    public int pointStyle = -1;

    public CustomizeWatchFaceExData() {

        // These assignments match the array fields' defaults, so every array stays null until a
        // caller sets it.
        heartRateCoordinate = null;
        stepCoordinate = null;
        caloriesCoordinate = null;
        distanceCoordinate = null;
        dateCoordinate = null;
        weatherCoordinate = null;
        batteryCoordinate = null;
        sportTimeCoordinate = null;
        secondTimeZoneCoordinate = null;

    }
}
