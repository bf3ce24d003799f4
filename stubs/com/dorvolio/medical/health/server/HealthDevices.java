// Part of the server stand-in (see HealthServerStub): the device orders, bindings and links of the blood-pressure cuff
// and the glucometer, and each person's device list; kept in memory, with the routes that serve them. An order is put
// in by addOrder (the shop's part); GetOrder answers the newest one, BindDevice gives it the meter's MAC; a meter the
// app links (device/link) shows in its person's device list (devicelist), newest first, once per MAC. A watch the app
// binds (device/bind) gets its settings record (watchsetting): heart-rate interval in minutes (a String, "10" as the app
// sets the watch), raise-to-light 0/1, changed by updateheartRate/updatelight; unbind drops the watch from the list and
// its settings.
package com.dorvolio.medical.health.server;

import com.dorvolio.medical.health.server.HealthServerStub.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HealthDevices {

    private static final String PHONE = "/api/Phone/";
    private static final String DEVICES = "service.example:8998";
    private static final String MEDSVC = "medsvc.example:8998";

    private static List<Map<String, Object>> orders;            // oldest first
    private static Map<String, List<Map<String, Object>>> links; // by PID, newest first
    private static Map<String, Map<String, Object>> watches;     // settings by PID + " " + MAC

    static void routes() {
        // blood pressure, glucose: the meter's order and link; the device list
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "GetOrder", r -> HealthServerStub.reply(0, null,
                orders.isEmpty() ? null : orders.get(orders.size() - 1)));
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "BindDevice", HealthDevices::bindDevice);
        HealthServerStub.route(DEVICES, "/device/link", r -> link(HealthServerStub.json(r)));
        HealthServerStub.route(MEDSVC, "/device/devicelist", r -> HealthServerStub.reply(0, null,
                links.getOrDefault(r.p("PID").toLowerCase(), new ArrayList<>())));
        // binding the watch, its settings and unbinding
        HealthServerStub.route(DEVICES, "/device/bind", r -> bind(HealthServerStub.json(r)));
        HealthServerStub.route(MEDSVC, "/device/watchsetting", HealthDevices::setting);
        HealthServerStub.route(DEVICES, "/device/updateheartRate", r -> updateWatch(HealthServerStub.json(r), "HeartRateInterval", "Interval"));
        HealthServerStub.route(DEVICES, "/device/updatelight", r -> updateWatch(HealthServerStub.json(r), "IsLiftLight", "IsLight"));
        HealthServerStub.route(DEVICES, "/device/unbind", r -> unbind(HealthServerStub.json(r)));
    }

    static void reset() {
        orders = new ArrayList<>();
        links = new HashMap<>();
        watches = new HashMap<>();
    }

    /** A meter the shop sold, not yet bound to a device; returns the order's ID. */
    public static synchronized String addOrder() {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("ID", UUID.randomUUID().toString().toUpperCase());
        order.put("GoodMac", null);
        orders.add(order);
        return (String) order.get("ID");
    }

    /** The MAC bound to the order, or null. */
    public static synchronized String goodMac(String id) {
        for (Map<String, Object> order : orders) {
            if (order.get("ID").equals(id)) return (String) order.get("GoodMac");
        }
        return null;
    }

    private static Object bindDevice(Request r) {
        for (Map<String, Object> order : orders) {
            if (order.get("ID").equals(r.p("ID"))) {
                order.put("GoodMac", r.p("GoodMac"));
                return HealthServerStub.reply(0, "绑定成功", null);
            }
        }
        return HealthServerStub.reply(1, "没有这个订单", null);
    }

    private static Object link(Map<String, Object> in) {
        String pid = String.valueOf(in.get("PID")).toLowerCase();
        List<Map<String, Object>> list = links.computeIfAbsent(pid, k -> new ArrayList<>());
        list.removeIf(device -> device.get("DeviceMAC").equals(in.get("MAC")));
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("DeviceType", in.get("DeviceType"));
        device.put("DeviceModel", in.get("DeviceModel"));
        device.put("LinkTime", HealthServerStub.now().replace('T', ' '));
        device.put("DeviceMAC", in.get("MAC"));
        list.add(0, device);
        return HealthServerStub.reply(0, "连接成功", null);
    }

    /** The settings record of a bound watch (DeviceImage, DeviceMAC, HeartRateInterval, FirmwareVersion, IsLiftLight), or null. */
    public static synchronized Map<String, Object> watchSetting(String pid, String mac) {
        return watches.get(pid.toLowerCase() + " " + mac);
    }

    private static Object bind(Map<String, Object> in) {
        if (in.get("PID") == null || in.get("MAC") == null) return HealthServerStub.reply(1, "绑定信息不完整", null);
        Map<String, Object> watch = new LinkedHashMap<>();
        watch.put("DeviceImage", in.get("DeviceImage"));
        watch.put("DeviceMAC", in.get("MAC"));
        watch.put("HeartRateInterval", "10");
        watch.put("FirmwareVersion", in.get("FirmwareVersion"));
        watch.put("IsLiftLight", 0);
        watches.put(String.valueOf(in.get("PID")).toLowerCase() + " " + in.get("MAC"), watch);
        return HealthServerStub.reply(0, "绑定成功", null);
    }

    private static Object setting(Request r) {
        Map<String, Object> watch = watches.get(r.p("PID").toLowerCase() + " " + r.p("MAC"));
        if (watch == null) return HealthServerStub.reply(1, "该设备未绑定", null);
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(watch);
        return HealthServerStub.reply(0, null, data);
    }

    /** Sets one setting of a bound watch from the body's field: the interval kept as a String, the light as an int. */
    private static Object updateWatch(Map<String, Object> in, String setting, String field) {
        Map<String, Object> watch = watches.get(String.valueOf(in.get("PID")).toLowerCase() + " " + in.get("MAC"));
        if (watch == null) return HealthServerStub.reply(1, "该设备未绑定", null);
        if (!(in.get(field) instanceof Number)) return HealthServerStub.reply(1, "数据格式错误", null);
        int value = ((Number) in.get(field)).intValue();
        watch.put(setting, setting.equals("IsLiftLight") ? (Object) value : String.valueOf(value));
        return HealthServerStub.reply(0, "修改成功", null);
    }

    private static Object unbind(Map<String, Object> in) {
        String pid = String.valueOf(in.get("PID")).toLowerCase();
        boolean bound = watches.remove(pid + " " + in.get("MAC")) != null;
        List<Map<String, Object>> list = links.get(pid);
        if (list != null && list.removeIf(device -> device.get("DeviceMAC").equals(in.get("MAC")))) bound = true;
        return bound ? HealthServerStub.reply(0, "解绑成功", null) : HealthServerStub.reply(1, "该设备未绑定", null);
    }
}
