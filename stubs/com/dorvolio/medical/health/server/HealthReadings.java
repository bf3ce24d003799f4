// Part of the server stand-in (see HealthServerStub): each person's readings (height and weight, blood pressure,
// glucose, heart rate), kept in memory, with the routes that save and read them. One store feeds every route:
// a reading saved by hand (main API AddPressure/AddSugar/AddHeart) or by a meter (PatientBloodPressure.cgi,
// PatientBloodSugar.cgi) shows in the history lists of the main API, the charts (BloodPressure.cgi, BloodSugar.cgi),
// the last 30 days (Blood*Latest.cgi) and the "all" lists (Blood*List.cgi). Height and weight stay in
// HealthServerStub.heights (SetHeightWeight/GetWeightHeight); the routine checks (GetChangGuiList) are those rows
// with the same day's blood pressure, heart rate and glucose.
package com.dorvolio.medical.health.server;

import com.dorvolio.medical.health.server.HealthServerStub.Request;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class HealthReadings {

    private static final String PHONE = "/api/Phone/";
    private static final String METERS = "service.example:8899";
    private static final String VITALS = "vitals-server.example:8899";
    private static final String MEDSVC = "medsvc.example:8899";
    private static final String HEALTH_API = "health-api.example:8899";

    private static Map<String, List<Map<String, Object>>> pressures; // by PID, newest first
    private static Map<String, List<Map<String, Object>>> sugars;    // by PID, newest first
    private static Map<String, List<Map<String, Object>>> hearts;    // by PID, newest first

    static void routes() {
        // blood pressure, glucose: by hand (JSON bodies) and from the meters
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "AddPressure", r -> add(pressures, pressure(HealthServerStub.json(r)), "添加成功"));
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "AddSugar", r -> add(sugars, sugar(HealthServerStub.json(r)), "添加成功"));
        HealthServerStub.route(METERS, "/PatientBloodPressure.cgi", r -> add(pressures, pressure(HealthServerStub.json(r)), "上传成功"));
        HealthServerStub.route(METERS, "/PatientBloodSugar.cgi", r -> add(sugars, sugar(HealthServerStub.json(r)), "上传成功"));
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "GetHistoryList", r -> HealthServerStub.reply(0, null, rows(pressures, r.p("PID"))));
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "GetSugarHistoryList", r -> HealthServerStub.reply(0, null, rows(sugars, r.p("PID"))));
        HealthServerStub.route(VITALS, "/BloodPressure.cgi", r -> chart(r, pressures, "Systolic", "Diastolic", "Pulse"));
        HealthServerStub.route(VITALS, "/BloodSugar.cgi", r -> chart(r, sugars, "Numerical"));
        HealthServerStub.route(MEDSVC, "/BloodpressureLatest.cgi", r -> latest(r, pressures, "近30天没有血压记录", "Diastolic", "OpDate", "PID", "Pulse", "Systolic", "TypeName"));
        HealthServerStub.route(MEDSVC, "/BloodSugarLatest.cgi", r -> latest(r, sugars, "近30天没有血糖记录", "OpDate", "Numerical", "TypeName", "Remark"));
        HealthServerStub.route(HEALTH_API, "/BloodPressureList.cgi", r -> byDay(r, pressures, "没有血压记录", "OpDate", "Systolic", "Diastolic", "Pulse"));
        HealthServerStub.route(HEALTH_API, "/BloodSugarList.cgi", r -> byDay(r, sugars, "没有血糖记录", "OpDate", "Numerical", "TypeName", "Remark"));
        // height and weight history, routine checks and heart rate
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "GetChangGuiList", HealthReadings::changGuiList);
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "AddHeart", r -> add(hearts, heart(HealthServerStub.json(r)), "添加成功"));
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "GetHeartList", r -> HealthServerStub.reply(0, null, rows(hearts, r.p("PID"))));
    }

    static void reset() {
        pressures = new HashMap<>();
        sugars = new HashMap<>();
        hearts = new HashMap<>();
    }

    // ---------------- saving ----------------

    private static Map<String, Object> pressure(Map<String, Object> in) {
        Map<String, Object> row = reading(in);
        row.put("Systolic", (int) number(in.get("Systolic")));
        row.put("Diastolic", (int) number(in.get("Diastolic")));
        row.put("Pulse", number(in.get("Pulse")));
        return (int) row.get("Systolic") <= 0 || (int) row.get("Diastolic") <= 0 ? null : row;
    }

    private static Map<String, Object> sugar(Map<String, Object> in) {
        Map<String, Object> row = reading(in);
        row.put("Numerical", number(in.get("Numerical")));
        return (double) row.get("Numerical") <= 0 ? null : row;
    }

    private static Map<String, Object> heart(Map<String, Object> in) {
        Map<String, Object> row = reading(in);
        row.put("Value", (int) number(in.get("Value")));
        return (int) row.get("Value") <= 0 ? null : row;
    }

    /** The fields every reading has; OpDate as yyyy-MM-ddTHH:mm:ss whether sent so or as unix seconds. */
    private static Map<String, Object> reading(Map<String, Object> in) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", text(in.get("ID")).isEmpty() ? UUID.randomUUID().toString() : text(in.get("ID")));
        row.put("PID", text(in.get("PID")).toUpperCase());
        row.put("TypeName", text(in.get("TypeName")));
        row.put("Remark", text(in.get("Remark")));
        row.put("OpID", text(in.get("OpID")));
        row.put("OpName", text(in.get("OpName")));
        row.put("OpDate", date(text(in.get("OpDate"))));
        return row;
    }

    /** Saves the reading under its person; the same ID (a meter's reading sent to both servers) is kept once. */
    private static Object add(Map<String, List<Map<String, Object>>> store, Map<String, Object> row, String done) {
        if (row == null || row.get("OpDate") == null) return HealthServerStub.reply(1, "数据格式错误", null);
        if (HealthServerStub.find("PID", (String) row.get("PID")) == null) return HealthServerStub.reply(1, "该用户不存在", null);
        List<Map<String, Object>> list = store.computeIfAbsent((String) row.get("PID"), k -> new ArrayList<>());
        list.removeIf(old -> old.get("ID").equals(row.get("ID")));
        list.add(row);
        list.sort((a, b) -> ((String) b.get("OpDate")).compareTo((String) a.get("OpDate")));
        return HealthServerStub.reply(0, done, null);
    }

    // ---------------- reading ----------------

    private static List<Map<String, Object>> rows(Map<String, List<Map<String, Object>>> store, String pid) {
        List<Map<String, Object>> list = store.get(pid.toUpperCase());
        return list == null ? new ArrayList<>() : list;
    }

    private static String pid(Request r) {
        return r.p("pid").isEmpty() ? r.p("PID") : r.p("pid");
    }

    /** BloodPressure.cgi / BloodSugar.cgi: the newest reading (pid only), one day (timestamp), a month by day, a year by month. */
    private static Object chart(Request r, Map<String, List<Map<String, Object>>> store, String... values) {
        List<Map<String, Object>> all = rows(store, pid(r));
        if (!r.p("timestamp").isEmpty()) {
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(r.p("timestamp")) * 1000L));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : all) {
                if (((String) row.get("OpDate")).startsWith(day)) list.add(0, pick(row, "OpDate", values));
            }
            return HealthServerStub.reply(0, null, list);
        }
        if (!r.p("year").isEmpty()) {
            Calendar c = Calendar.getInstance();
            boolean byMonth = r.p("month").isEmpty();
            c.clear();
            c.set(Integer.parseInt(r.p("year")), byMonth ? 0 : Integer.parseInt(r.p("month")) - 1, 1);
            int n = byMonth ? 12 : c.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= n; i++) {
                String prefix = byMonth ? String.format("%s-%02d", r.p("year"), i) : String.format("%s-%02d-%02d", r.p("year"), c.get(Calendar.MONTH) + 1, i);
                Map<String, Object> avg = new LinkedHashMap<>();
                avg.put(byMonth ? "Month" : "Date", prefix);
                for (String v : values) avg.put(v, average(all, prefix, v));
                list.add(avg);
            }
            return HealthServerStub.reply(0, null, list);
        }
        return all.isEmpty() ? HealthServerStub.reply(1, "暂无数据", null) : HealthServerStub.reply(0, null, pick(all.get(0), "OpDate", values, "TypeName"));
    }

    private static Object average(List<Map<String, Object>> rows, String prefix, String field) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> row : rows) {
            if (((String) row.get("OpDate")).startsWith(prefix)) {
                sum += ((Number) row.get(field)).doubleValue();
                n++;
            }
        }
        double avg = n == 0 ? 0 : sum / n;
        return "Numerical".equals(field) ? Math.round(avg * 10) / 10.0 : (Object) (int) Math.round(avg);
    }

    /** The last 30 days, newest first, every value a string; none is an error whose Message the app shows. */
    private static Object latest(Request r, Map<String, List<Map<String, Object>>> store, String none, String... fields) {
        Calendar since = Calendar.getInstance();
        since.add(Calendar.DAY_OF_MONTH, -30);
        String from = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(since.getTime());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows(store, pid(r))) {
            if (((String) row.get("OpDate")).compareTo(from) >= 0) list.add(strings(row, fields));
        }
        return list.isEmpty() ? HealthServerStub.reply(1, none, null) : HealthServerStub.reply(0, "", list);
    }

    /** Every reading, grouped by day (newest first): Data[]{Date, Data[]{…}}, values as strings. */
    private static Object byDay(Request r, Map<String, List<Map<String, Object>>> store, String none, String... fields) {
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (Map<String, Object> row : rows(store, pid(r))) {
            days.computeIfAbsent(((String) row.get("OpDate")).substring(0, 10), k -> new ArrayList<>()).add(strings(row, fields));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> day : days.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("Date", day.getKey());
            group.put("Data", day.getValue());
            list.add(group);
        }
        return list.isEmpty() ? HealthServerStub.reply(1, none, null) : HealthServerStub.reply(0, "", list);
    }

    /** Routine checks: each height/weight row with that day's latest blood pressure, heart rate and glucose. */
    private static Object changGuiList(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> heights = HealthServerStub.heights.get(r.p("PID"));
        for (Map<String, Object> h : heights == null ? new ArrayList<Map<String, Object>>() : heights) {
            String opDate = ((String) h.get("OpDate")).replace('/', '-');
            String day = opDate.substring(0, Math.min(10, opDate.length()));
            Map<String, Object> bp = first(rows(pressures, r.p("PID")), day, null);
            Map<String, Object> heart = first(rows(hearts, r.p("PID")), day, null);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Height", text(h.get("Height")));
            row.put("Weights", text(h.get("Weights")));
            row.put("BMI", text(h.get("BMI")));
            row.put("BloodPressure", bp == null ? "" : bp.get("Systolic") + "/" + bp.get("Diastolic"));
            row.put("HeartRate", heart == null ? "" : text(heart.get("Value")));
            row.put("Temperature", "");
            row.put("Waist", "");
            row.put("BloodSugar1", sugarOf(r.p("PID"), day, "前"));
            row.put("BloodSugar2", sugarOf(r.p("PID"), day, "后"));
            row.put("BloodSugar3", sugarOf(r.p("PID"), day, "随机"));
            row.put("OpDate", opDate);
            list.add(row);
        }
        return HealthServerStub.reply(0, null, list);
    }

    private static String sugarOf(String pid, String day, String type) {
        Map<String, Object> s = first(rows(sugars, pid), day, type);
        return s == null ? "" : text(s.get("Numerical"));
    }

    private static Map<String, Object> first(List<Map<String, Object>> rows, String day, String type) {
        for (Map<String, Object> row : rows) {
            if (((String) row.get("OpDate")).startsWith(day) && (type == null || ((String) row.get("TypeName")).contains(type))) return row;
        }
        return null;
    }

    // ---------------- values ----------------

    private static Map<String, Object> pick(Map<String, Object> row, String first, String[] values, String... more) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(first, row.get(first));
        for (String v : values) m.put(v, "Pulse".equals(v) ? (Object) (int) Math.round((double) row.get(v)) : row.get(v));
        for (String v : more) m.put(v, row.get(v));
        return m;
    }

    private static Map<String, Object> strings(Map<String, Object> row, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) m.put(f, text(row.get(f)));
        return m;
    }

    /** A number as the app shows it: 72.0 -> "72", 5.60 -> "5.6". */
    private static String text(Object value) {
        if (value instanceof Number) return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(text(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String date(String value) {
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        if (value.matches("\\d{9,11}")) return out.format(new Date(Long.parseLong(value) * 1000L));
        try {
            String v = value.replace('/', '-').replace(' ', 'T');
            return out.format(out.parse(v.contains(".") ? v.substring(0, v.indexOf('.')) : v));
        } catch (ParseException e) {
            return null;
        }
    }
}
