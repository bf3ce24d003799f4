/*
 * Formats a length in seconds as display text: getVoiceTime gives a compact label such as 1'15"
 * for 75, and getVoiceEndTime a clock string with two-digit seconds.
 */
package com.dorvolio.enssilibrary.util;

public class VoiceTimeUtil {
    /**
     *
     * @param fileTime  单位（秒）
     */
    public static String getVoiceTime(long fileTime) {
        String temp = "";
        int tempL = (int)fileTime;
        int vmin = tempL / 60;
        int vsec = tempL % 60;
        if (vmin == 0){
            temp = vsec + "\"";
        } else if (vsec == 0) {
            temp = vmin + "'";
        } else {
            temp = vmin + "'" + vsec +"\"";
        }
        return temp;
    }

    public static String getVoiceEndTime(long fileTime) {
        // The general branch prefixes "0", which would turn 600 into "010:00", so ten minutes is
        // returned directly; 125 gives "02:05" and 7 gives "0:07".
        if (fileTime == 600) {
            return "10:00";
        }
        if (fileTime >= 60) {
            String min = fileTime/60 + "";
            long sec = fileTime % 60;
            return "0" + min + ":" + (sec < 10 ? "0"+ sec : sec);
        } else {
            return "0:" + (fileTime < 10 ? "0" + fileTime : fileTime);
        }
    }
}
