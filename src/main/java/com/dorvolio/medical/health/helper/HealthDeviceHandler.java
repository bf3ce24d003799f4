/*
 * Static client for a vitals server. Upload methods send a JSONObject body by POST through
 * HttpUrlConnectionUtil.doHttpJsonReqeust. Query methods append a query string to one of the
 * endpoint constants and pass the URL to doHttpReqeust with a null body. The class holds no state
 * beyond these final strings, so its methods need no setup and no call order. Every method hands
 * the caller's StringCallback straight to the helper, so the server's answer, or a failure,
 * reaches the caller only through that listener.
 */
package com.dorvolio.medical.health.helper;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;

import org.json.JSONObject;

public class HealthDeviceHandler {
    /**
     * Upload endpoints carry no query part; the POST methods below send their readings only in the
     * JSON body.
     */
    public static final String heartPostTestURL = "http://vitals-server.example:8899/PatientHeartRatePhone.cgi";
    public static final String sportPostURL = "http://vitals-server.example:8899/Sport.cgi";
    public static final String sleepPostURL = "http://vitals-server.example:8899/Sleep.cgi";
    public static final String BPPostURL = "http://vitals-server.example:8899/PatientBloodPressure.cgi";
    /**
     * The three ...GetTestURL constants already end in "pid=", so the caller's PID is appended
     * directly: BPGet with PID "42" requests PatientBloodPressure.cgi?pid=42.
     */
    public static final String BPGetTestURL = "http://vitals-server.example:8899/PatientBloodPressure.cgi?pid=";
    public static final String BPHeartPostURL = "http://vitals-server.example:8899/PatientHeartRate.cgi";
    public static final String BPHeartGetTestURL = "http://vitals-server.example:8899/PatientHeartRate.cgi?pid=";
    public static final String BSPostURL = "http://vitals-server.example:8899/PatientBloodSugar.cgi";
    public static final String BSGetTestURL = "http://vitals-server.example:8899/PatientBloodSugar.cgi?pid=";

    /**
     * These prefixes end in "?" so a method can concatenate "pid=..." right after them; the day,
     * month and year variants hold the same string, so which one a method picks does not change
     * the request.
     */
    public static final String getStepUrl_for_day = "http://vitals-server.example:8899/Sport.cgi?";
    public static final String getStepUrl_for_year = "http://vitals-server.example:8899/Sport.cgi?";
    public static final String getStepUrl_for_month = "http://vitals-server.example:8899/Sport.cgi?";

    /**
     * All eight heart-rate prefixes share one string, and requests differ only in the parameters
     * each method appends: timestamp, year and month, a condition keyword, or pid alone.
     */
    public static final String getHeartUrl_for_new = "http://vitals-server.example:8899/PatientHeartRatePhone.cgi?";
    public static final String getHeartUrl_for_day = "http://vitals-server.example:8899/PatientHeartRatePhone.cgi?";
    public static final String getHeartUrl_for_month = "http://vitals-server.example:8899/PatientHeartRatePhone.cgi?";
    public static final String getHeartUrl_for_year = "http://vitals-server.example:8899/PatientHeartRatePhone.cgi?";
    public static final String getHeartUrl_for_max = "http://vitals-server.example:8899/PatientHeartRatePhone.cgi?";
    public static final String getHeartUrl_for_min = "http://vitals-server.example:8899/PatientHeartRatePhone.cgi?";
    public static final String getHeartUrl_for_avg = "http://vitals-server.example:8899/PatientHeartRatePhone.cgi?";
    public static final String getHeartUrl_for_today = "http://vitals-server.example:8899/PatientHeartRatePhone.cgi?";
    /**
     * The four sleep prefixes are identical and end in "?".
     */
    public static final String getSleepTimeUrl_for_day = "http://vitals-server.example:8899/Sleep.cgi?";
    public static final String getSleepTimeUrl_for_month = "http://vitals-server.example:8899/Sleep.cgi?";
    public static final String getSleepTimeUrl_for_year = "http://vitals-server.example:8899/Sleep.cgi?";
    public static final String getSleepTimeUrl_for_today = "http://vitals-server.example:8899/Sleep.cgi?";
    /**
     * Blood-pressure queries go to BloodPressure.cgi, a different path from the
     * PatientBloodPressure.cgi used by BPPost and BPGet; all four prefixes hold the same string.
     */
    public static final String getBPUrl_for_new = "http://vitals-server.example:8899/BloodPressure.cgi?";
    public static final String getBPUrl_for_day = "http://vitals-server.example:8899/BloodPressure.cgi?";
    public static final String getBPUrl_for_month = "http://vitals-server.example:8899/BloodPressure.cgi?";
    public static final String getBPUrl_for_year = "http://vitals-server.example:8899/BloodPressure.cgi?";
    /**
     * Blood-sugar queries likewise use BloodSugar.cgi rather than the PatientBloodSugar.cgi of
     * BSPost and BSGet, with four identical prefixes.
     */
    public static final String getBSUrl_for_new = "http://vitals-server.example:8899/BloodSugar.cgi?";
    public static final String getBSUrl_for_day = "http://vitals-server.example:8899/BloodSugar.cgi?";
    public static final String getBSUrl_for_month = "http://vitals-server.example:8899/BloodSugar.cgi?";
    public static final String getBSUrl_for_year = "http://vitals-server.example:8899/BloodSugar.cgi?";


    /**
     * These two end without "?", so DistanceGetForday and StepsumGetForday insert the separator
     * themselves, while the calorie-sum prefix already includes it.
     */
    public static final String getDistanceUrl_for_day = "http://vitals-server.example:8899/Sport.cgi";
    public static final String getStepsumUrl_for_day = "http://vitals-server.example:8899/Sport.cgi";
    public static final String getCaloriesumUrl_for_day = "http://vitals-server.example:8899/Sport.cgi?";


    /**
     * Sport prefixes for exercise time and calories, all identical and ending in "?".
     */
    public static final String getSportTimeUrl_for_day = "http://vitals-server.example:8899/Sport.cgi?";
    public static final String getCalorieUrl_for_day = "http://vitals-server.example:8899/Sport.cgi?";
    public static final String getCalorieUrl_for_month = "http://vitals-server.example:8899/Sport.cgi?";
    public static final String getCalorieUrl_for_year = "http://vitals-server.example:8899/Sport.cgi?";


    /**
     * Posts to PatientHeartRatePhone.cgi, the same path every heart-rate query below reads from;
     * all POSTs here use the JSON helper, and all GETs use doHttpReqeust with a null body.
     */
    public static void HeartPost(JSONObject postdata, HttpUrlConnectionUtil.StringCallback listener) {
        HttpUrlConnectionUtil.doHttpJsonReqeust("POST", heartPostTestURL, postdata, listener);

    }

    public static void SleepPost(JSONObject postdata, HttpUrlConnectionUtil.StringCallback listener) {
        HttpUrlConnectionUtil.doHttpJsonReqeust("POST", sleepPostURL, postdata, listener);

    }

    public static void SportPost(JSONObject postdata, HttpUrlConnectionUtil.StringCallback listener) {
        HttpUrlConnectionUtil.doHttpJsonReqeust("POST", sportPostURL, postdata, listener);
    }

    public static void BPPost(JSONObject postdata, HttpUrlConnectionUtil.StringCallback listener) {
        HttpUrlConnectionUtil.doHttpJsonReqeust("POST", BPPostURL, postdata, listener);
    }

    /**
     * PID is concatenated as given, so it must already be valid inside a query string; by Java
     * string concatenation a null PID is sent as the text "null".
     */
    public static void BPGet(String PID, HttpUrlConnectionUtil.StringCallback listener) {

        HttpUrlConnectionUtil.doHttpReqeust("GET", BPGetTestURL + PID, null, listener);
    }

    /**
     * Targets PatientHeartRate.cgi, not the PatientHeartRatePhone.cgi path used by HeartPost;
     * BPHeartGet reads from this same path.
     */
    public static void BPHeartPost(JSONObject postdata, HttpUrlConnectionUtil.StringCallback listener) {
        HttpUrlConnectionUtil.doHttpJsonReqeust("POST", BPHeartPostURL, postdata, listener);

    }

    public static void BPHeartGet(String PID, HttpUrlConnectionUtil.StringCallback listener) {
        HttpUrlConnectionUtil.doHttpReqeust("GET", BPHeartGetTestURL + PID, null, listener);
    }

    public static void BSPost(JSONObject postdata, HttpUrlConnectionUtil.StringCallback listener) {
        HttpUrlConnectionUtil.doHttpJsonReqeust("POST", BSPostURL, postdata, listener);

    }

    public static void BSGet(String PID, HttpUrlConnectionUtil.StringCallback listener) {

        HttpUrlConnectionUtil.doHttpReqeust("GET", BSGetTestURL + PID, null, listener);
    }

    /**
     * 获取心率数据
     *
     * @param PID
     * @param listener
     */
    public static void HeartGetForDay(String PID, Long Timestamp, HttpUrlConnectionUtil.StringCallback listener) {

        // The boxed Long is turned into text by concatenation, so pid "42" with 1700000000000L
        // gives "pid=42&timestamp=1700000000000", and a null Timestamp is sent as
        // "timestamp=null".
        String mparams = "pid=" + PID + "&timestamp=" + Timestamp;

        HttpUrlConnectionUtil.doHttpReqeust("GET", getHeartUrl_for_day + mparams, null, listener);
    }

    public static void HeartGetForMonth(String PID, int year, int month, HttpUrlConnectionUtil.StringCallback listener) {

        // year and month are sent exactly as passed, with no range check or zero padding: pid
        // "42", 2023 and 5 yields "pid=42&year=2023&month=5".
        String mparams = "pid=" + PID + "&year=" + year + "&month=" + month;

        HttpUrlConnectionUtil.doHttpReqeust("GET", getHeartUrl_for_month + mparams, null, listener);
    }


    public static void HeartGetForYear(String PID, int year, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID + "&year=" + year;

        HttpUrlConnectionUtil.doHttpReqeust("GET", getHeartUrl_for_year + mparams, null, listener);
    }

    public static void HeartGetForMax(String PID, HttpUrlConnectionUtil.StringCallback listener) {

        // The condition keyword sets which aggregate is asked for; max, min, avg and latest each
        // have their own method here, and they differ only in this keyword.
        String mparams = "pid=" + PID + "&condition=max";

        HttpUrlConnectionUtil.doHttpReqeust("GET", getHeartUrl_for_max + mparams, null, listener);
    }

    public static void HeartGetForMin(String PID, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID + "&condition=min";

        HttpUrlConnectionUtil.doHttpReqeust("GET", getHeartUrl_for_min + mparams, null, listener);
    }

    public static void HeartGetForAvg(String PID, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID + "&condition=avg";

        HttpUrlConnectionUtil.doHttpReqeust("GET", getHeartUrl_for_avg + mparams, null, listener);
    }

    public static void HeartGetForNew(String PID, HttpUrlConnectionUtil.StringCallback listener) {

        // The keyword sent for the newest reading is "latest", not "new".
        String mparams = "pid=" + PID + "&condition=latest";

        HttpUrlConnectionUtil.doHttpReqeust("GET", getHeartUrl_for_new + mparams, null, listener);
    }

    public static void HeartGetFortoday(String PID, HttpUrlConnectionUtil.StringCallback listener) {

        // Only pid is sent, so the request includes no date from the device.
        String mparams = "pid=" + PID;

        HttpUrlConnectionUtil.doHttpReqeust("GET", getHeartUrl_for_today + mparams, null, listener);
    }


    /**
     * Just add the parameter to the url when you use these Get method:
     */
    /**
     * get steps data
     *
     * @param PID
     * @param Timestamp
     * @param listener
     */
    public static void StepGetForday(String PID, Long Timestamp, HttpUrlConnectionUtil.StringCallback listener) {

        // Sport.cgi serves several measures, so each sport query ends with an item keyword; for
        // pid "42" this gives "pid=42&timestamp=<value>&item=step".
        String mparams = "pid=" + PID + "&timestamp=" + Timestamp + "&item=step";
        HttpUrlConnectionUtil.doHttpReqeust("GET", getStepUrl_for_day + mparams, null, listener);
    }

    public static void StepGetForMonth(String PID, int year, int month, HttpUrlConnectionUtil.StringCallback listener) {

        // Month and year step queries keep the same item=step and put the date fields before it.
        String mparams = "pid=" + PID + "&year=" + year + "&month=" + month + "&item=step";
        HttpUrlConnectionUtil.doHttpReqeust("GET", getStepUrl_for_month + mparams, null, listener);
    }


    public static void StepGetForYear(String PID, int year, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID + "&year=" + year + "&item=step";
        HttpUrlConnectionUtil.doHttpReqeust("GET", getStepUrl_for_year + mparams, null, listener);
    }


    public static void DistanceGetForday(String PID, Long Timestamp, HttpUrlConnectionUtil.StringCallback listener) {

        // The patient is named here with "PID" in upper case, where step queries send "pid", and
        // the item keyword is distance.
        String mparams = "PID=" + PID + "&timestamp=" + Timestamp + "&item=distance";;
        // The "?" is added here because getDistanceUrl_for_day has none; without it "PID=" would
        // be glued onto the path "Sport.cgi".
        HttpUrlConnectionUtil.doHttpReqeust("GET", getDistanceUrl_for_day + "?" + mparams, null, listener);
    }


    public static void StepsumGetForday(String PID, Long Timestamp, HttpUrlConnectionUtil.StringCallback listener) {

        // Same upper-case PID and timestamp shape, asking for the item sumStep.
        String mparams = "PID=" + PID + "&timestamp=" + Timestamp + "&item=sumStep";
        // The separator is added here for the same reason as in DistanceGetForday, since
        // getStepsumUrl_for_day also lacks it.
        HttpUrlConnectionUtil.doHttpReqeust("GET", getStepsumUrl_for_day + "?" + mparams, null, listener);
    }

    public static void CaloriesumGetForday(String PID, Long Timestamp, HttpUrlConnectionUtil.StringCallback listener) {

        // Asks for the item sumCalory with an upper-case PID.
        String mparams = "PID=" + PID + "&timestamp=" + Timestamp + "&item=sumCalory";
        // No "?" is inserted because getCaloriesumUrl_for_day already ends with one; adding
        // another would send "??".
        HttpUrlConnectionUtil.doHttpReqeust("GET", getCaloriesumUrl_for_day + mparams, null, listener);
    }

    /**
     * 获取运动时长
     *
     * @param PID
     * @param Timestamp
     * @param listener
     */

    public static void SportTimeGetForday(String PID, Long Timestamp, HttpUrlConnectionUtil.StringCallback listener) {

        // Uses lower-case pid with item=time on the shared Sport.cgi prefix.
        String mparams = "pid=" + PID + "&timestamp=" + Timestamp + "&item=time";

        HttpUrlConnectionUtil.doHttpReqeust("GET", getSportTimeUrl_for_day + mparams, null, listener);
    }

    /****
     * 获取卡路里
     *
     * @param PID
     * @param Timestamp
     * @param listener
     */

    public static void CalorieGetForday(String PID, Long Timestamp, HttpUrlConnectionUtil.StringCallback listener) {

        // Daily calories use lower-case pid and item=calory; the month and year variants below
        // keep the item but send "PID" in upper case.
        String mparams = "pid=" + PID + "&timestamp=" + Timestamp + "&item=calory";
        HttpUrlConnectionUtil.doHttpReqeust("GET", getCalorieUrl_for_day + mparams, null, listener);
    }

    public static void CalorieGetForMonth(String PID, int year, int month, HttpUrlConnectionUtil.StringCallback listener) {

        // pid "42", 2023 and 5 gives "PID=42&year=2023&month=5&item=calory".
        String mparams = "PID=" + PID + "&year=" + year + "&month=" + month + "&item=calory";
        HttpUrlConnectionUtil.doHttpReqeust("GET", getCalorieUrl_for_month + mparams, null, listener);
    }

    public static void CalorieGetForYear(String PID, int year, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "PID=" + PID + "&year=" + year + "&item=calory";
        HttpUrlConnectionUtil.doHttpReqeust("GET", getCalorieUrl_for_year + mparams, null, listener);
    }


    public static void SleepTimeGetForToday(String PID, HttpUrlConnectionUtil.StringCallback listener) {

        // Today's sleep query, like HeartGetFortoday, sends pid alone.
        String mparams = "pid=" + PID;
        HttpUrlConnectionUtil.doHttpReqeust("GET", getSleepTimeUrl_for_today + mparams, null, listener);
    }

    public static void SleepTimeGetForday(String PID, String Date, HttpUrlConnectionUtil.StringCallback listener) {

        // Date is a String inserted verbatim rather than a Long timestamp, so its format is
        // whatever the caller passes, and characters such as spaces or "&" go into the URL
        // unescaped.
        String mparams = "pid=" + PID + "&date=" + Date;
        HttpUrlConnectionUtil.doHttpReqeust("GET", getSleepTimeUrl_for_day + mparams, null, listener);
    }

    public static void SleepTimeGetForMonth(String PID, int year, int month, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID + "&year=" + year + "&month=" + month;
        HttpUrlConnectionUtil.doHttpReqeust("GET", getSleepTimeUrl_for_month + mparams, null, listener);
    }


    public static void SleepTimeGetForYear(String PID, int year, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID + "&year=" + year;
        HttpUrlConnectionUtil.doHttpReqeust("GET", getSleepTimeUrl_for_year + mparams, null, listener);
    }


    public static void BPGetForNew(String PID, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID;
        HttpUrlConnectionUtil.doHttpReqeust("GET", getBPUrl_for_new + mparams, null, listener);
    }

    public static void BPGetForday(String PID, Long Timestamp, HttpUrlConnectionUtil.StringCallback listener) {

        // Same pid and timestamp shape as the heart-rate day query, but sent to BloodPressure.cgi.
        String mparams = "pid=" + PID + "&timestamp=" + Timestamp;
        HttpUrlConnectionUtil.doHttpReqeust("GET", getBPUrl_for_day + mparams, null, listener);
    }


    public static void BPGetForMonth(String PID, int year, int month, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID + "&year=" + year + "&month=" + month;
        // Built on getBPUrl_for_day, which holds the same string as the month prefix, so the URL
        // is "BloodPressure.cgi?pid=..&year=..&month=.." and only the parameters tell it apart
        // from the day query.
        HttpUrlConnectionUtil.doHttpReqeust("GET", getBPUrl_for_day + mparams, null, listener);
    }

    public static void BPGetForYear(String PID, int year, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID + "&year=" + year;
        // Sends pid and year only, again on the shared BloodPressure.cgi prefix.
        HttpUrlConnectionUtil.doHttpReqeust("GET", getBPUrl_for_day + mparams, null, listener);
    }

    public static void BSGetForNew(String PID, HttpUrlConnectionUtil.StringCallback listener) {

        // Unlike HeartGetForNew, the newest blood-sugar reading is requested with pid alone and no
        // condition keyword.
        String mparams = "pid=" + PID;
        HttpUrlConnectionUtil.doHttpReqeust("GET", getBSUrl_for_new + mparams, null, listener);
    }

    public static void BSGetForday(String PID, Long Timestamp, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID + "&timestamp=" + Timestamp;
        // Same pid and timestamp shape as BPGetForday, on BloodSugar.cgi.
        HttpUrlConnectionUtil.doHttpReqeust("GET", getBSUrl_for_day + mparams, null, listener);
    }


    public static void BSGetForMonth(String PID, int year, int month, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID + "&year=" + year + "&month=" + month;
        // Like the blood-pressure month query, this uses the day prefix, which is the same string,
        // followed by pid, year and month.
        HttpUrlConnectionUtil.doHttpReqeust("GET", getBSUrl_for_day + mparams, null, listener);
    }

    public static void BSGetForYear(String PID, int year, HttpUrlConnectionUtil.StringCallback listener) {

        String mparams = "pid=" + PID + "&year=" + year;
        // Sends pid and year on the shared BloodSugar.cgi prefix; year is not range-checked.
        HttpUrlConnectionUtil.doHttpReqeust("GET", getBSUrl_for_day + mparams, null, listener);
    }
}
