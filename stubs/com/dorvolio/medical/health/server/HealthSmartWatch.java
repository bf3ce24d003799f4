// Part of the server stand-in (see HealthServerStub): the KCT watch's history that the app uploads after a sync
// (service.example:8899/SmartWatch: Step.cgi hour records, WatchHeart.cgi readings, Sleep.cgi nights) and the phone's
// pedometer (PhoneStep.cgi), kept in memory per person, with the reads of DeviceInfoActivity and the step, calorie,
// heart and sleep charts (device/Watch*Detail) computed from them; also the step help page and the AGPS (EPO) file,
// which setAgpsData puts in.
// Units and meanings: timestamps are unix seconds, a "timestamp" parameter means the day (local time) containing it.
// Step and Calorie of an hour record are the day's running totals (kcal), so a day's totals are its last hour's;
// DistanceSum is in km at a stride of 0.7 m a step. DayStep has one row per day of the month (index = day - 1),
// MonthStep one per month, AvgStep/AvgCalorie the mean over the days with records. Heart rates of 0 are no reading;
// HeartMax/Min/Mean are of today's readings. A night is keyed by the date it began (sleepYear/Month/Day, the evening):
// SleepDate?date= answers the night that began on that date (WatchSleepDetail opens on yesterday's date, so it shows
// last night); modes 0 awake, 1 light, 2 deep; sleep times in seconds; SleepInTime/WakeUpTime are the first and last
// moment of sleep (not awake). SleepDay has a row per night of the month, SleepMonth a row per month with nights,
// its SleepData the mean per night (the chart's scale is one night's minutes).
package com.dorvolio.medical.health.server;

import com.dorvolio.medical.health.server.HealthServerStub.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HealthSmartWatch {

    private static final String WATCH = "service.example:8899";
    private static final String SW = "/SmartWatch/";
    private static final double STRIDE_KM = 0.0007;

    private static Map<String, List<Map<String, Object>>> steps;      // by PID: hour records, oldest first
    private static Map<String, List<Map<String, Object>>> hearts;     // by PID: readings, oldest first
    private static Map<String, List<Map<String, Object>>> nights;     // by PID: Date (began) and Data[]{Mode,BeginTime,EndTime}
    private static Map<String, List<Map<String, Object>>> phoneSteps; // by PID, as uploaded
    private static byte[] agps;

    static void routes() {
        // the watch's history: uploads after a sync, the device screen and the charts
        HealthServerStub.route(WATCH, SW + "Step.cgi", r -> r.body.length > 0 ? addStep(HealthServerStub.json(r)) : stepsOfDay(r));
        HealthServerStub.route(WATCH, SW + "DayStepSum.cgi", HealthSmartWatch::dayStepSum);
        HealthServerStub.route(WATCH, SW + "DayStep.cgi", HealthSmartWatch::dayStep);
        HealthServerStub.route(WATCH, SW + "MonthStep.cgi", HealthSmartWatch::monthStep);
        HealthServerStub.route(WATCH, SW + "WatchHeart.cgi", r -> r.body.length > 0 ? addHeart(HealthServerStub.json(r)) : heartsOfDay(r));
        HealthServerStub.route(WATCH, SW + "DayHeart.cgi", HealthSmartWatch::dayHeart);
        HealthServerStub.route(WATCH, SW + "MonthHeart.cgi", HealthSmartWatch::monthHeart);
        HealthServerStub.route(WATCH, SW + "HeartMax.cgi", r -> heartOfToday(r, "MaxHeart"));
        HealthServerStub.route(WATCH, SW + "HeartMin.cgi", r -> heartOfToday(r, "MinHeart"));
        HealthServerStub.route(WATCH, SW + "HeartMean.cgi", r -> heartOfToday(r, "MeanHeart"));
        HealthServerStub.route(WATCH, SW + "Sleep.cgi", r -> addSleep(HealthServerStub.json(r)));
        HealthServerStub.route(WATCH, SW + "SleepLatest.cgi", HealthSmartWatch::sleepLatest);
        HealthServerStub.route(WATCH, SW + "SleepDate.cgi", HealthSmartWatch::sleepDate);
        HealthServerStub.route(WATCH, SW + "SleepDay.cgi", HealthSmartWatch::sleepDay);
        HealthServerStub.route(WATCH, SW + "SleepMonth.cgi", HealthSmartWatch::sleepMonth);
        HealthServerStub.route("health-portal.example:10000", "/app/step_qa.html", r -> "<html><body><h1>关于计步</h1>"
                + "<p>手环根据手臂摆动的规律计算步数，每走一步记一步；骑车、乘车或做家务时的晃动可能会被少量计入。</p>"
                + "<p>距离按每步0.7米估算，卡路里按步数估算，仅供参考。手环与手机同步后，每小时的步数会上传，可在计步详情中查看。</p>"
                + "<p>把手环戴在不常用的手腕上，计步会更准确。</p></body></html>");
        // the phone's pedometer
        HealthServerStub.route(WATCH, SW + "PhoneStep.cgi", r -> addPhoneStep(HealthServerStub.json(r)));
        // the AGPS file the watch is given
        HealthServerStub.route("wepodownload.mediatek.com", "/EPO_GPS_3_1.DAT", r -> agps);
    }

    static void reset() {
        steps = new HashMap<>();
        hearts = new HashMap<>();
        nights = new HashMap<>();
        phoneSteps = new HashMap<>();
        agps = null;
    }

    /** The AGPS (EPO) file served at http://wepodownload.mediatek.com/EPO_GPS_3_1.DAT; none (null) answers 404. */
    public static synchronized void setAgpsData(byte[] data) {
        agps = data;
    }

    /** The phone's step uploads of this person, oldest first: {TotalStep, PID, Timestamp, Step}. */
    public static List<Map<String, Object>> phoneSteps(String pid) {
        synchronized (HealthServerStub.class) {
            return new ArrayList<>(list(phoneSteps, pid));
        }
    }

    /** The watch's heart readings of this person as uploaded, oldest first: {Hour, Minute, Heart, OpDate}. */
    public static List<Map<String, Object>> hearts(String pid) {
        synchronized (HealthServerStub.class) {
            return new ArrayList<>(list(hearts, pid));
        }
    }

    // ---------------- uploads ----------------

    private static Object addStep(Map<String, Object> in) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Year", (int) number(in.get("Year")));
        row.put("Month", (int) number(in.get("Month")));
        row.put("Day", (int) number(in.get("Day")));
        row.put("Hour", (int) number(in.get("Hour")));
        row.put("Step", (int) number(in.get("Step")));
        row.put("Calorie", number(in.get("Calorie")));
        row.put("SegmentationCalorie", number(in.get("SegmentationCalorie")));
        if (pid(in).isEmpty() || (int) row.get("Month") < 1) return HealthServerStub.reply(1, "数据格式错误", null);
        List<Map<String, Object>> list = steps.computeIfAbsent(pid(in), k -> new ArrayList<>());
        list.removeIf(old -> day(old).equals(day(row)) && old.get("Hour").equals(row.get("Hour")));
        list.add(row);
        list.sort((a, b) -> (day(a) + hour(a)).compareTo(day(b) + hour(b)));
        return HealthServerStub.reply(0, "上传成功", null);
    }

    private static Object addHeart(Map<String, Object> in) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Hour", (int) number(in.get("Hour")));
        row.put("Minute", (int) number(in.get("Minute")));
        row.put("Heart", (int) number(in.get("Heart")));
        row.put("OpDate", (long) number(in.get("OpDate")));
        if (pid(in).isEmpty() || (long) row.get("OpDate") <= 0) return HealthServerStub.reply(1, "数据格式错误", null);
        List<Map<String, Object>> list = hearts.computeIfAbsent(pid(in), k -> new ArrayList<>());
        list.removeIf(old -> old.get("OpDate").equals(row.get("OpDate")));
        list.add(row);
        list.sort((a, b) -> Long.compare((long) a.get("OpDate"), (long) b.get("OpDate")));
        return HealthServerStub.reply(0, "上传成功", null);
    }

    @SuppressWarnings("unchecked")
    private static Object addSleep(Map<String, Object> in) {
        List<Map<String, Object>> segments = new ArrayList<>();
        Object sleep2 = in.get("sleep2");
        for (Object o : sleep2 instanceof List ? (List<Object>) sleep2 : new ArrayList<>()) {
            Map<String, Object> s = (Map<String, Object>) o;
            Map<String, Object> segment = new LinkedHashMap<>();
            segment.put("Mode", (int) number(s.get("mode")));
            segment.put("BeginTime", (long) number(s.get("beginTime")));
            segment.put("EndTime", (long) number(s.get("endTime")));
            if ((long) segment.get("EndTime") > (long) segment.get("BeginTime")) segments.add(segment);
        }
        int month = (int) number(in.get("sleepMonth"));
        if (pid(in).isEmpty() || month < 1 || segments.isEmpty()) return HealthServerStub.reply(1, "数据格式错误", null);
        segments.sort((a, b) -> Long.compare((long) a.get("BeginTime"), (long) b.get("BeginTime")));
        Map<String, Object> night = new LinkedHashMap<>();
        night.put("Date", String.format("%04d-%02d-%02d", (int) number(in.get("sleepYear")), month, (int) number(in.get("sleepDay"))));
        night.put("Data", segments);
        List<Map<String, Object>> list = nights.computeIfAbsent(pid(in), k -> new ArrayList<>());
        list.removeIf(old -> old.get("Date").equals(night.get("Date")));
        list.add(night);
        list.sort((a, b) -> ((String) a.get("Date")).compareTo((String) b.get("Date")));
        return HealthServerStub.reply(0, "上传成功", null);
    }

    private static Object addPhoneStep(Map<String, Object> in) {
        if (pid(in).isEmpty()) return HealthServerStub.reply(1, "数据格式错误", null);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TotalStep", (long) number(in.get("TotalStep")));
        row.put("PID", in.get("PID"));
        row.put("Timestamp", (long) number(in.get("Timestamp")));
        row.put("Step", (long) number(in.get("Step")));
        phoneSteps.computeIfAbsent(pid(in), k -> new ArrayList<>()).add(row);
        return HealthServerStub.reply(0, "上传成功", null);
    }

    // ---------------- steps and calories ----------------

    private static Object stepsOfDay(Request r) {
        String day = date(r.p("timestamp"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : list(steps, pid(r))) {
            if (day(row).equals(day)) list.add(row);
        }
        return HealthServerStub.reply(0, null, list);
    }

    private static Object dayStepSum(Request r) {
        return HealthServerStub.reply(0, null, totals(date(r.p("timestamp")), pid(r), false));
    }

    /** The day's totals: its last hour record's running Step and Calorie, the distance from the steps. */
    private static Map<String, Object> totals(String day, String pid, boolean withDate) {
        Map<String, Object> last = null;
        for (Map<String, Object> row : list(steps, pid)) {
            if (day(row).equals(day)) last = row;
        }
        int step = last == null ? 0 : (int) last.get("Step");
        Map<String, Object> sum = new LinkedHashMap<>();
        if (withDate) sum.put("Date", day);
        sum.put("StepSum", step);
        sum.put("CalorieSum", last == null ? 0.0 : (double) last.get("Calorie"));
        sum.put("DistanceSum", Math.round(step * STRIDE_KM * 100) / 100.0);
        return sum;
    }

    private static Object dayStep(Request r) {
        int year = Integer.parseInt(r.p("year")), month = Integer.parseInt(r.p("month"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int d = 1; d <= daysIn(year, month); d++) {
            list.add(totals(String.format("%04d-%02d-%02d", year, month, d), pid(r), true));
        }
        Map<String, Object> reply = HealthServerStub.reply(0, null, list);
        reply.put("PID", pid(r));
        return reply;
    }

    private static Object monthStep(Request r) {
        int year = Integer.parseInt(r.p("year"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            double step = 0, calorie = 0;
            int days = 0;
            for (int d = 1; d <= daysIn(year, m); d++) {
                Map<String, Object> sum = totals(String.format("%04d-%02d-%02d", year, m, d), pid(r), false);
                if ((int) sum.get("StepSum") == 0 && (double) sum.get("CalorieSum") == 0) continue;
                step += (int) sum.get("StepSum");
                calorie += (double) sum.get("CalorieSum");
                days++;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Month", String.format("%04d-%02d", year, m));
            row.put("AvgStep", days == 0 ? 0 : (double) Math.round(step / days));
            row.put("AvgCalorie", days == 0 ? 0 : Math.round(calorie / days * 10) / 10.0);
            list.add(row);
        }
        return HealthServerStub.reply(0, null, list);
    }

    // ---------------- heart rate ----------------

    private static Object heartsOfDay(Request r) {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : readings(pid(r), date(r.p("timestamp")))) {
            Map<String, Object> shown = new LinkedHashMap<>(row);
            shown.put("OpDate", time.format(new Date((long) row.get("OpDate") * 1000L)));
            list.add(shown);
        }
        return HealthServerStub.reply(0, null, list);
    }

    /** The readings (Heart > 0) whose OpDate's local date starts with the prefix (a day or a month). */
    private static List<Map<String, Object>> readings(String pid, String prefix) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : list(hearts, pid)) {
            if ((int) row.get("Heart") > 0 && date((long) row.get("OpDate")).startsWith(prefix)) list.add(row);
        }
        return list;
    }

    private static int mean(List<Map<String, Object>> rows) {
        double sum = 0;
        for (Map<String, Object> row : rows) sum += (int) row.get("Heart");
        return rows.isEmpty() ? 0 : (int) Math.round(sum / rows.size());
    }

    private static Object dayHeart(Request r) {
        int year = Integer.parseInt(r.p("year")), month = Integer.parseInt(r.p("month"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int d = 1; d <= daysIn(year, month); d++) {
            String day = String.format("%04d-%02d-%02d", year, month, d);
            List<Map<String, Object>> rows = readings(pid(r), day);
            if (rows.isEmpty()) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Date", day);
            row.put("AvgHeart", mean(rows));
            list.add(row);
        }
        return HealthServerStub.reply(0, null, list);
    }

    private static Object monthHeart(Request r) {
        int year = Integer.parseInt(r.p("year"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            String month = String.format("%04d-%02d", year, m);
            List<Map<String, Object>> rows = readings(pid(r), month);
            if (rows.isEmpty()) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Month", month);
            row.put("AvgHeart", mean(rows));
            list.add(row);
        }
        return HealthServerStub.reply(0, null, list);
    }

    /** {ErrorCode, Message, MaxHeart|MinHeart|MeanHeart} of today's readings; none is 0 with an error. */
    private static Object heartOfToday(Request r, String field) {
        List<Map<String, Object>> rows = readings(pid(r), date(System.currentTimeMillis() / 1000));
        int value = rows.isEmpty() ? 0 : "MeanHeart".equals(field) ? mean(rows) : (int) rows.get(0).get("Heart");
        for (Map<String, Object> row : rows) {
            int heart = (int) row.get("Heart");
            if ("MaxHeart".equals(field)) value = Math.max(value, heart);
            if ("MinHeart".equals(field)) value = Math.min(value, heart);
        }
        Map<String, Object> reply = HealthServerStub.reply(rows.isEmpty() ? 1 : 0, rows.isEmpty() ? "今天还没有心率数据" : null, null);
        reply.remove("Data");
        reply.put(field, value);
        return reply;
    }

    // ---------------- sleep ----------------

    /** Seconds of the night in one mode. */
    @SuppressWarnings("unchecked")
    private static long seconds(Map<String, Object> night, int mode) {
        long sum = 0;
        for (Map<String, Object> s : (List<Map<String, Object>>) night.get("Data")) {
            if ((int) s.get("Mode") == mode) sum += (long) s.get("EndTime") - (long) s.get("BeginTime");
        }
        return sum;
    }

    /** The night's summary fields (WakeUpTime, SleepInTime, Wake, Light, Deep, SleepNight) put into the reply. */
    @SuppressWarnings("unchecked")
    private static void summary(Map<String, Object> reply, List<Map<String, Object>> of) {
        long in = 0, out = 0, wake = 0, light = 0, deep = 0;
        for (Map<String, Object> night : of) {
            List<Map<String, Object>> segments = (List<Map<String, Object>>) night.get("Data");
            long first = (long) segments.get(0).get("BeginTime"), last = (long) segments.get(segments.size() - 1).get("EndTime");
            long asleep = 0, awoke = 0;
            for (Map<String, Object> s : segments) {
                if ((int) s.get("Mode") == 0) continue;
                if (asleep == 0) asleep = (long) s.get("BeginTime");
                awoke = (long) s.get("EndTime");
            }
            if (in == 0) in = asleep == 0 ? first : asleep;
            out = awoke == 0 ? last : awoke;
            wake += seconds(night, 0);
            light += seconds(night, 1);
            deep += seconds(night, 2);
        }
        reply.put("WakeUpTime", out);
        reply.put("SleepInTime", in);
        reply.put("Wake", wake);
        reply.put("Light", light);
        reply.put("Deep", deep);
        reply.put("SleepNight", light + deep);
    }

    /** SleepData[]{Mode, SleepTime}: seconds per mode (deep, light, awake) over the nights, divided by per. */
    private static List<Map<String, Object>> sleepData(List<Map<String, Object>> of, int per) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int mode = 2; mode >= 0; mode--) {
            long sum = 0;
            for (Map<String, Object> night : of) sum += seconds(night, mode);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Mode", mode);
            row.put("SleepTime", sum / Math.max(1, per));
            list.add(row);
        }
        return list;
    }

    private static Object sleepLatest(Request r) {
        List<Map<String, Object>> all = list(nights, pid(r));
        if (all.isEmpty()) return HealthServerStub.reply(1, "暂无睡眠数据", new ArrayList<>());
        return HealthServerStub.reply(0, null, sleepData(all.subList(all.size() - 1, all.size()), 1));
    }

    private static Object sleepDate(Request r) {
        List<Map<String, Object>> of = nightsOf(pid(r), r.p("date"));
        Map<String, Object> reply = HealthServerStub.reply(of.isEmpty() ? 1 : 0, of.isEmpty() ? "当天没有睡眠数据" : null, null);
        summary(reply, of);
        reply.put("Data", of.isEmpty() ? new ArrayList<>() : of.get(0).get("Data"));
        return reply;
    }

    /** The nights of a month (year, month), one row each: Date, SleepData. */
    private static Object sleepDay(Request r) {
        int year = Integer.parseInt(r.p("year"));
        int month = Integer.parseInt(r.p("month"));
        List<Map<String, Object>> of = nightsOf(pid(r), String.format("%04d-%02d", year, month));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> night : of) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Date", night.get("Date"));
            row.put("Month", ((String) night.get("Date")).substring(0, 7));
            row.put("SleepData", sleepData(Collections.singletonList(night), 1));
            list.add(row);
        }
        Map<String, Object> reply = HealthServerStub.reply(0, null, null);
        summary(reply, of);
        reply.put("Data", list);
        return reply;
    }

    /** The months of a year with nights, one row each: Month, SleepData as the mean per night. */
    private static Object sleepMonth(Request r) {
        int year = Integer.parseInt(r.p("year"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            String month = String.format("%04d-%02d", year, m);
            List<Map<String, Object>> of = nightsOf(pid(r), month);
            if (of.isEmpty()) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Date", month + "-01");
            row.put("Month", month);
            row.put("SleepData", sleepData(of, of.size()));
            list.add(row);
        }
        Map<String, Object> reply = HealthServerStub.reply(0, null, null);
        summary(reply, nightsOf(pid(r), String.valueOf(year)));
        reply.put("Data", list);
        return reply;
    }

    /** The nights whose date (the evening they began) starts with the prefix, oldest first. */
    private static List<Map<String, Object>> nightsOf(String pid, String prefix) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> night : list(nights, pid)) {
            if (!prefix.isEmpty() && ((String) night.get("Date")).startsWith(prefix)) list.add(night);
        }
        return list;
    }

    // ---------------- helpers ----------------

    private static List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> store, String pid) {
        List<Map<String, Object>> list = store.get(pid.toUpperCase());
        return list == null ? new ArrayList<>() : list;
    }

    private static String pid(Request r) {
        return (r.p("pid").isEmpty() ? r.p("PID") : r.p("pid")).toUpperCase();
    }

    private static String pid(Map<String, Object> in) {
        return in.get("PID") == null ? "" : String.valueOf(in.get("PID")).trim().toUpperCase();
    }

    private static String day(Map<String, Object> row) {
        return String.format("%04d-%02d-%02d", (int) row.get("Year"), (int) row.get("Month"), (int) row.get("Day"));
    }

    private static String hour(Map<String, Object> row) {
        return String.format("%02d", (int) row.get("Hour"));
    }

    /** The local date (yyyy-MM-dd) of a unix time in seconds. */
    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L));
    }

    private static String date(String seconds) {
        return seconds.isEmpty() ? "" : date(Long.parseLong(seconds));
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static double number(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? 0 : Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
