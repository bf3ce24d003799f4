// Part of the server stand-in (see HealthServerStub): what the older smart watch's background sync
// (device/WatchDataFlashService) uploads to the vitals server: heart rate (PatientHeartRatePhone.cgi), sport (Sport.cgi)
// and sleep (Sleep.cgi), each a POST of {"Data":[rows]} with the person's PID in every row. The rows are kept in memory,
// by upload and PID; a row sent again (the app resends the last ten minutes) replaces the one with the same time.
package com.dorvolio.medical.health.server;

import com.dorvolio.medical.health.server.HealthServerStub.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HealthWatchSync {

    private static final String VITALS = "vitals-server.example:8899";

    private static Map<String, List<Map<String, Object>>> uploads; // by upload name + PID, oldest first

    static void routes() {
        // the watch's background sync: each upload and the row field that holds its time
        HealthServerStub.route(VITALS, "/PatientHeartRatePhone.cgi", r -> upload(r, "PatientHeartRatePhone.cgi", "OpDate"));
        HealthServerStub.route(VITALS, "/Sport.cgi", r -> upload(r, "Sport.cgi", "OpDate"));
        HealthServerStub.route(VITALS, "/Sleep.cgi", r -> upload(r, "Sleep.cgi", "detail"));
    }

    static void reset() {
        uploads = new HashMap<>();
    }

    /** The rows of the upload (PatientHeartRatePhone.cgi, Sport.cgi, Sleep.cgi) the server holds for the person. */
    public static synchronized List<Map<String, Object>> uploaded(String name, String pid) {
        return new ArrayList<>(uploads.getOrDefault(name + pid.toLowerCase(), new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    private static synchronized Object upload(Request r, String name, String time) {
        if (r.body.length == 0) return null; // only the uploads are served here
        Map<String, Object> in = HealthServerStub.json(r);
        if (!(in.get("Data") instanceof List)) return HealthServerStub.reply(1, "没有数据", null);
        for (Map<String, Object> row : (List<Map<String, Object>>) in.get("Data")) {
            List<Map<String, Object>> rows = uploads.computeIfAbsent(name + String.valueOf(row.get("PID")).toLowerCase(), k -> new ArrayList<>());
            rows.removeIf(old -> String.valueOf(old.get(time)).equals(String.valueOf(row.get(time))));
            rows.add(row);
        }
        return HealthServerStub.reply(0, "上传成功", null);
    }
}
