// Part of the server stand-in (see HealthServerStub): the doctor appointments (departments, doctors, duty days and
// slots, bookings) and each person's addresses; kept in memory, with the routes that serve them.
package com.dorvolio.medical.health.server;

import static com.dorvolio.medical.health.server.HealthServerStub.MAIN;
import static com.dorvolio.medical.health.server.HealthServerStub.now;
import static com.dorvolio.medical.health.server.HealthServerStub.reply;
import static com.dorvolio.medical.health.server.HealthServerStub.route;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HealthServices {

    private static final String DOCTORS = "/api/Doctors/";
    private static final String PATIENT = "/api/Patient/";
    private static final String NO_ID = "00000000-0000-0000-0000-000000000000";
    private static final String[] WEEKS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private static Map<String, Map<String, Object>> departments;    // by ID
    private static Map<String, Map<String, Object>> doctors;        // by DocID
    private static List<Map<String, Object>> slots;                 // duty slots, ordered by Time1; BookingID when taken
    private static Map<String, Map<String, Object>> bookings;       // by ID
    private static Map<String, Map<String, Object>> addresses;      // by ID

    static void routes() {
        route(MAIN, "/api/Basis/CX01504", HealthServices::departmentList);
        route(MAIN, DOCTORS + "CX30116", HealthServices::doctorsOfDepartment);
        route(MAIN, DOCTORS + "CX30118", HealthServices::doctorsByTime);
        route(MAIN, DOCTORS + "CX30120", HealthServices::dutyDays);
        route(MAIN, DOCTORS + "CX30119", HealthServices::slotsOfDay);
        route(MAIN, DOCTORS + "CX30101", HealthServices::book);
        route(MAIN, DOCTORS + "CX30102", HealthServices::bookingHistory);
        route(MAIN, DOCTORS + "SC30101", HealthServices::cancel);
        route(MAIN, PATIENT + "CX002", HealthServices::addressList);
        route(MAIN, PATIENT + "XG002", HealthServices::saveAddress);
        route(MAIN, PATIENT + "XG003", HealthServices::defaultAddress);
        route(MAIN, PATIENT + "SC001", HealthServices::deleteAddress);
    }

    static void reset() {
        departments = new LinkedHashMap<>();
        doctors = new LinkedHashMap<>();
        slots = new ArrayList<>();
        bookings = new LinkedHashMap<>();
        addresses = new LinkedHashMap<>();
    }

    // ---------------- seeding ----------------

    /** A doctor of the department (which is made when it is new); returns the DocID. */
    public static synchronized String addDoctor(String deptName, String docName, String title) {
        Map<String, Object> dept = null;
        for (Map<String, Object> d : departments.values()) {
            if (d.get("DeptName").equals(deptName)) dept = d;
        }
        if (dept == null) {
            dept = new LinkedHashMap<>();
            dept.put("ID", newId());
            dept.put("CID", "2");
            dept.put("DeptName", deptName);
            dept.put("DeptCode", String.valueOf(departments.size() + 1));
            dept.put("Address", "门诊楼" + (departments.size() + 1) + "层");
            dept.put("Clinics", deptName + "门诊");
            dept.put("IsDeleted", 0);
            departments.put((String) dept.get("ID"), dept);
        }
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("DocID", newId());
        doc.put("DocName", docName);
        doc.put("DeptID", dept.get("ID"));
        doc.put("DeptName", deptName);
        doc.put("Title", title);
        doc.put("Education", "");
        doc.put("Introduction", deptName + title + "，从事临床工作多年。");
        doc.put("Portrait", "");
        doc.put("ImgPath", "");
        doc.put("Str", "");
        doc.put("Status", 1);
        doctors.put((String) doc.get("DocID"), doc);
        return (String) doc.get("DocID");
    }

    /** The doctor's half-hour slots on the day (yyyy-MM-dd), each starting at one of the times (HH:mm). */
    public static synchronized void addSlots(String docId, String date, String... times) {
        Map<String, Object> doc = doctors.get(docId);
        for (String time : times) {
            Map<String, Object> s = new LinkedHashMap<>();
            int end = Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3)) + 30;
            String endTime = String.format("%02d:%02d", end / 60, end % 60);
            s.put("ID", newId());
            s.put("CID", "2");
            s.put("DeptID", doc.get("DeptID"));
            s.put("DocID", docId);
            s.put("Time1", date + "T" + time + ":00");
            s.put("Time2", date + "T" + endTime + ":00");
            s.put("SingleTime", 30);
            s.put("Title", time + "-" + endTime);
            s.put("BookingID", null);
            slots.add(s);
        }
        slots.sort((a, b) -> ((String) a.get("Time1")).compareTo((String) b.get("Time1")));
    }

    // ---------------- appointments ----------------

    private static Object departmentList(HealthServerStub.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : departments.values()) {
            if (d.get("CID").equals(r.p("CID"))) list.add(d);
        }
        return reply(0, null, list);
    }

    private static Object doctorsOfDepartment(HealthServerStub.Request r) {
        return reply(0, null, doctors(r.p("DeptID"), LocalDate.now().toString(), "9999-12-31", 0, false));
    }

    /** The department's doctors on duty between Date1 and Date2 (IsMorning 1 morning, 2 afternoon, 0 all day). */
    private static Object doctorsByTime(HealthServerStub.Request r) {
        return reply(0, null, doctors(r.p("DeptID"), r.p("Date1"), r.p("Date2"), Integer.parseInt(r.p("IsMorning")), true));
    }

    /** Each duty day between Date1 and Date2: Status1 (morning) and Status2 (afternoon) 0 no slots, 9 full, 1 free. */
    private static Object dutyDays(HealthServerStub.Request r) {
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        Map<String, Object> dept = departments.get(r.p("DeptID"));
        for (Map<String, Object> s : slots(r.p("DeptID"), r.p("DocID"), r.p("Date1"), r.p("Date2"), 0)) {
            String date = ((String) s.get("Time1")).substring(0, 10);
            Map<String, Object> day = days.get(date);
            if (day == null) {
                day = new LinkedHashMap<>();
                day.put("Date0", date + "T00:00:00");
                day.put("Weeks", WEEKS[LocalDate.parse(date).getDayOfWeek().getValue() - 1]);
                day.put("Status1", 0);
                day.put("Status2", 0);
                day.put("DeptID", r.p("DeptID"));
                day.put("DeptCode", dept == null ? "" : dept.get("DeptCode"));
                day.put("DeptName", dept == null ? "" : dept.get("DeptName"));
                day.put("CID", "2");
                days.put(date, day);
            }
            String half = half(s) == 1 ? "Status1" : "Status2";
            if (s.get("BookingID") == null) {
                day.put(half, 1);
            } else if ((Integer) day.get(half) == 0) {
                day.put(half, 9);
            }
        }
        return reply(0, null, new ArrayList<>(days.values()));
    }

    /** The doctor's slots of the day (Date1) in the half day; IsPlan 1 when taken. */
    private static Object slotsOfDay(HealthServerStub.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : slots(r.p("DeptID"), r.p("DocID"), r.p("Date1"), r.p("Date1"), Integer.parseInt(r.p("IsMorning")))) {
            Map<String, Object> row = new LinkedHashMap<>(s);
            row.remove("BookingID");
            row.put("IsPlan", s.get("BookingID") == null ? 0 : 1);
            list.add(row);
        }
        return reply(0, null, list);
    }

    /** Books the doctor's slot that starts at PlanDate PlanTime; a slot already taken is refused. */
    private static Object book(HealthServerStub.Request r) {
        Map<String, Object> slot = null;
        for (Map<String, Object> s : slots) {
            if (s.get("DocID").equals(r.p("DocID")) && s.get("Time1").equals(r.p("PlanDate") + "T" + r.p("PlanTime"))) slot = s;
        }
        if (slot == null) return reply(1, "该时间段没有排班", null);
        if (slot.get("BookingID") != null) return reply(1, "该时间段已被预约，请选择别的时间段", null);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("ID", newId());
        b.put("CID", r.p("CID"));
        b.put("PID", r.p("PID"));
        b.put("RealName", r.p("RealName"));
        b.put("Sex", r.p("Sex"));
        b.put("Tel", r.p("Tel"));
        b.put("PlanDate", slot.get("Time1"));
        b.put("PlanTime", r.p("PlanTime"));
        b.put("IsMorning", half(slot) == 1 ? 1 : 0);
        b.put("Contents", r.p("Contents"));
        b.put("DeptID", r.p("DeptID"));
        b.put("DeptName", r.p("DeptName"));
        b.put("DocID", r.p("DocID"));
        b.put("DocName", r.p("DocName"));
        b.put("Status", 0);
        b.put("StatusName", "进行中");
        b.put("ImgPath", doctors.get(r.p("DocID")).get("ImgPath"));
        b.put("ActualDate", null);
        b.put("Remark", "");
        b.put("ServerID", "");
        b.put("ServerName", "");
        b.put("OpID", r.p("OpID"));
        b.put("OpName", r.p("OpName"));
        b.put("OpDate", now());
        b.put("PatientInfo", "");
        bookings.put((String) b.get("ID"), b);
        slot.put("BookingID", b.get("ID"));
        return reply(0, "预约成功", null);
    }

    /** The person's bookings whose day is between Date1 and Date2, the latest first. */
    private static Object bookingHistory(HealthServerStub.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : bookings.values()) {
            String date = ((String) b.get("PlanDate")).substring(0, 10);
            if (b.get("PID").equals(r.p("PID")) && matches(b.get("DeptID"), r.p("DeptID")) && matches(b.get("DocID"), r.p("DocID"))
                    && date.compareTo(r.p("Date1")) >= 0 && date.compareTo(r.p("Date2")) <= 0) {
                list.add(b);
            }
        }
        list.sort((a, b) -> ((String) b.get("PlanDate")).compareTo((String) a.get("PlanDate")));
        return reply(0, null, list);
    }

    /** Cancels the booking; its slot is free again. */
    private static Object cancel(HealthServerStub.Request r) {
        Map<String, Object> b = bookings.remove(r.p("ID"));
        if (b == null) return reply(1, "预约记录不存在", null);
        for (Map<String, Object> s : slots) {
            if (b.get("ID").equals(s.get("BookingID"))) s.put("BookingID", null);
        }
        return reply(0, "取消成功", null);
    }

    /** The department's doctors (onDuty: only those with slots then); Status 9 when all their slots then are taken. */
    private static List<Map<String, Object>> doctors(String deptId, String date1, String date2, int half, boolean onDuty) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> doc : doctors.values()) {
            if (!doc.get("DeptID").equals(deptId)) continue;
            List<Map<String, Object>> duty = slots(deptId, (String) doc.get("DocID"), date1, date2, half);
            if (duty.isEmpty() && onDuty) continue;
            boolean full = !duty.isEmpty();
            for (Map<String, Object> s : duty) {
                if (s.get("BookingID") == null) full = false;
            }
            Map<String, Object> row = new LinkedHashMap<>(doc);
            row.put("Status", full ? 9 : 1);
            list.add(row);
        }
        return list;
    }

    private static List<Map<String, Object>> slots(String deptId, String docId, String date1, String date2, int half) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : slots) {
            String date = ((String) s.get("Time1")).substring(0, 10);
            if (matches(s.get("DeptID"), deptId) && matches(s.get("DocID"), docId) && date.compareTo(date1) >= 0
                    && date.compareTo(date2) <= 0 && (half == 0 || half(s) == half)) {
                list.add(s);
            }
        }
        return list;
    }

    /** 1 for a morning slot, 2 for an afternoon one. */
    private static int half(Map<String, Object> slot) {
        return ((String) slot.get("Time1")).substring(11).compareTo("12:00") < 0 ? 1 : 2;
    }

    /** An empty filter (or the empty ID) matches any value. */
    private static boolean matches(Object value, String filter) {
        return filter.isEmpty() || NO_ID.equals(filter) || filter.equals(value);
    }

    // ---------------- addresses ----------------

    /** The person's addresses (addressCode 0: of every kind). */
    private static Object addressList(HealthServerStub.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : addresses.values()) {
            if (a.get("PID").equals(r.p("pid")) && (Integer) a.get("IsDeleted") == 0
                    && ("0".equals(r.p("addressCode")) || a.get("AddressCode").equals(r.p("addressCode")))) {
                list.add(a);
            }
        }
        return reply(0, null, list);
    }

    /** Adds an address (empty id) or changes the one with the id. */
    private static Object saveAddress(HealthServerStub.Request r) {
        if (r.p("pid").isEmpty()) return reply(1, "用户信息有误", null);
        Map<String, Object> a = r.p("id").isEmpty() ? new LinkedHashMap<>() : addresses.get(r.p("id"));
        if (a == null) return reply(1, "地址不存在", null);
        if (a.isEmpty()) {
            a.put("ID", newId());
            a.put("PID", r.p("pid"));
            a.put("IsDeleted", 0);
        }
        a.put("AddressCode", r.p("addresscode"));
        a.put("AddressName", r.p("addressname"));
        a.put("AddressInfo", r.p("province") + r.p("city") + r.p("area") + r.p("street") + r.p("road") + r.p("numberplate"));
        a.put("ProvinceCode", r.p("provinceCode"));
        a.put("Province", r.p("province"));
        a.put("CityCode", r.p("cityCode"));
        a.put("City", r.p("city"));
        a.put("AreaCode", r.p("areacode"));
        a.put("Area", r.p("area"));
        a.put("StreetCode", r.p("streetCode"));
        a.put("Street", r.p("street"));
        a.put("Road", r.p("road"));
        a.put("NumberPlate", r.p("numberplate"));
        a.put("Lng", Double.parseDouble(r.p("lng")));
        a.put("Lat", Double.parseDouble(r.p("lat")));
        a.put("PostalCode", r.p("postalcode"));
        a.put("Contacts", r.p("contacts"));
        a.put("Tel", r.p("tel"));
        a.put("IsDefault", "1".equals(r.p("isdefault")) ? 1 : 0);
        a.put("OpID", r.p("opid"));
        a.put("OpName", r.p("opname"));
        a.put("OpDate", now());
        addresses.put((String) a.get("ID"), a);
        return reply(0, "保存成功", null);
    }

    /** The address becomes its person's only default one. */
    private static Object defaultAddress(HealthServerStub.Request r) {
        Map<String, Object> a = addresses.get(r.p("id"));
        if (a == null || (Integer) a.get("IsDeleted") == 1) return reply(1, "地址不存在", null);
        for (Map<String, Object> other : addresses.values()) {
            if (other.get("PID").equals(a.get("PID"))) other.put("IsDefault", other == a ? 1 : 0);
        }
        return reply(0, "设置成功", null);
    }

    private static Object deleteAddress(HealthServerStub.Request r) {
        Map<String, Object> a = addresses.get(r.p("id"));
        if (a == null || (Integer) a.get("IsDeleted") == 1) return reply(1, "地址不存在", null);
        a.put("IsDeleted", 1);
        return reply(0, "删除成功", null);
    }

    private static String newId() {
        return UUID.randomUUID().toString().toUpperCase();
    }
}
