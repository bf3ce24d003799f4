package cn.selnorex.bluetoothsdk.b;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordTime {

    /** a record's time as text; timestamp in seconds, or in milliseconds when isMillis */
    public static String format(long timestamp, boolean isMillis) {
        // Seconds are scaled by 1000 because Date takes milliseconds, so 1 becomes 1000 ms. A new
        // formatter per call means no SimpleDateFormat instance is shared between threads. Output
        // uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(isMillis ? timestamp : timestamp * 1000L));
    }
}
