// Part of the server stand-in (see HealthServerStub): staff outcall tasks with their delivery, nursing and visit lists, patients' past cases, the drug catalogue and saved prescriptions; kept in memory, with the /api/Pad/ routes that serve them.
package com.dorvolio.medical.health.server;

import com.dorvolio.medical.health.server.HealthServerStub.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HealthPatrol {

    private static final String PAD = "/api/Pad/";

    private static List<Map<String, Object>> tasks;                 // CX00049 rows, oldest first
    private static Map<String, Map<String, Object>> deliveries;     // CX00050 Data by SendOdID
    private static Map<String, Map<String, Object>> nursings;       // CX00051 Data by NursingOdID
    private static Map<String, Map<String, Object>> visits;         // by PatrolOdID: PID, CheckInfo, DiagnosisList, PresItemLists
    private static Map<String, List<Map<String, Object>>> cases;    // past cases by patient PID, newest first
    private static List<Map<String, Object>> drugs;                 // the catalogue CX00023 searches

    static void routes() {
        // staff patrol: tasks, delivery, nursing and visit lists, visit data, past cases, drug search, prescriptions
        HealthServerStub.route(HealthServerStub.MAIN, PAD + "CX00049", HealthPatrol::tasks);
        HealthServerStub.route(HealthServerStub.MAIN, PAD + "CX00050", r -> list(deliveries.get(r.p("odid"))));
        HealthServerStub.route(HealthServerStub.MAIN, PAD + "CX00051", r -> list(nursings.get(r.p("odid"))));
        HealthServerStub.route(HealthServerStub.MAIN, PAD + "CX00052", HealthPatrol::visit);
        HealthServerStub.route(HealthServerStub.MAIN, PAD + "CX00053", HealthPatrol::visitData);
        HealthServerStub.route(HealthServerStub.MAIN, PAD + "CX00054", HealthPatrol::pastCases);
        HealthServerStub.route(HealthServerStub.MAIN, PAD + "CX00023", HealthPatrol::searchDrugs);
        HealthServerStub.route(HealthServerStub.MAIN, PAD + "XG00038", HealthPatrol::savePrescriptions);
    }

    static void reset() {
        tasks = new ArrayList<>();
        deliveries = new HashMap<>();
        nursings = new HashMap<>();
        visits = new HashMap<>();
        cases = new HashMap<>();
        drugs = new ArrayList<>();
    }

    /** Today's outcall to a patient's home for the staff member uid (their PID); returns the task's OID. */
    public static synchronized String addTask(String uid, String realName, String address, String tel) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("OID", newId());
        task.put("SEQ", tasks.size() + 1);
        task.put("Address", address);
        task.put("RealName", realName);
        task.put("Latitude", 0);
        task.put("Longitude", 0);
        task.put("Tel", tel);
        task.put("HasSend", 1);
        task.put("HasPatrol", 1);
        task.put("HasNursing", 1);
        task.put("Progress", "0");
        task.put("PatrolOdID", newId());
        task.put("PatrolState", "0");
        task.put("NursingOdID", newId());
        task.put("NursingState", "0");
        task.put("SendOdID", newId());
        task.put("SendState", "0");
        task.put("BeginTime", today + " 08:00:00");
        task.put("EndTime", today + " 18:00:00");
        task.put("Intro", "");
        task.put("Remark", "");
        task.put("uid", uid);
        tasks.add(task);
        Map<String, Object> delivery = new LinkedHashMap<>();
        delivery.put("DocName", "");
        delivery.put("PresItems", new ArrayList<>());
        deliveries.put((String) task.get("SendOdID"), delivery);
        Map<String, Object> nursing = new LinkedHashMap<>();
        nursing.put("CheckInfo", null);
        nursing.put("PresItems", new ArrayList<>());
        nursings.put((String) task.get("NursingOdID"), nursing);
        return (String) task.get("OID");
    }

    /** A prescription of one item the task delivers, written by docName. */
    public static synchronized void addDelivery(String task, String docName, String presType, String itemName, int quantity) {
        Map<String, Object> delivery = deliveries.get(task(task).get("SendOdID"));
        delivery.put("DocName", docName);
        items(delivery).add(presItem(presType, itemName, quantity));
    }

    /** A nursing item of the task. */
    public static synchronized void addNursing(String task, String presType, String itemName, int quantity) {
        items(nursings.get(task(task).get("NursingOdID"))).add(presItem(presType, itemName, quantity));
    }

    /** The patient the task visits, the check taken there (shown on the visit and nursing screens) and the diagnoses. */
    public static synchronized void setVisit(String task, String pid, int high, int low, double sugar, int heart, String... diagnoses) {
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("HighPressure", high);
        check.put("LowPressure", low);
        check.put("BloodSugar", sugar);
        check.put("HeartRate", heart);
        nursings.get(task(task).get("NursingOdID")).put("CheckInfo", check);
        List<Map<String, Object>> diagnosisList = new ArrayList<>();
        for (String name : diagnoses) {
            Map<String, Object> diagnosis = new LinkedHashMap<>();
            diagnosis.put("DiseaseName", name);
            diagnosis.put("Sort", diagnosisList.size() + 1);
            diagnosisList.add(diagnosis);
        }
        Map<String, Object> visit = new LinkedHashMap<>();
        visit.put("PID", pid);
        visit.put("CheckInfo", check);
        visit.put("DiagnosisList", diagnosisList);
        visit.put("PresItemLists", new ArrayList<>());
        visits.put((String) task(task).get("PatrolOdID"), visit);
    }

    /** An open prescription, still without items, of the visit's patient; returns its ID. */
    public static synchronized String addPrescription(String task, String presType, String docName) {
        Map<String, Object> visit = visits.get(task(task).get("PatrolOdID"));
        List<Map<String, Object>> past = cases.get(visit.get("PID"));
        Map<String, Object> pres = new LinkedHashMap<>();
        pres.put("ID", newId());
        pres.put("CID", 2);
        pres.put("PID", visit.get("PID"));
        pres.put("PCID", past == null ? null : past.get(0).get("PcID"));
        pres.put("CaseID", past == null ? null : past.get(0).get("PcID"));
        pres.put("PrescriptionNo", "");
        pres.put("Type", 0);
        pres.put("Tag", 0);
        pres.put("Count", 0);
        pres.put("Status", 0);
        pres.put("Upload", 0);
        pres.put("IsExpect", 0);
        pres.put("DocName", docName);
        pres.put("OpDate", HealthServerStub.now());
        pres.put("PresType", presType);
        pres.put("PrescriptionWithItems", new ArrayList<>());
        prescriptions(visit).add(pres);
        return (String) pres.get("ID");
    }

    /** A past case of the patient pid (opDate yyyy-MM-dd HH:mm:ss). */
    public static synchronized void addCase(String pid, String caseTypeName, String docName, String firstDiagnosis, String opDate) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("CaseTypeCode", 1);
        c.put("CaseTypeName", caseTypeName);
        c.put("DocName", docName);
        c.put("FirstDiagnosis", firstDiagnosis);
        c.put("OpDate", opDate);
        c.put("PcID", newId());
        cases.computeIfAbsent(pid, k -> new ArrayList<>()).add(0, c);
    }

    /** A drug of the catalogue, found by its mnemonic code (easyCode). */
    public static synchronized void addDrug(String easyCode, String itemName, String medSpe, double unitPrice, String unitName) {
        Map<String, Object> drug = new LinkedHashMap<>();
        drug.put("ID", newId());
        drug.put("ItemType", 1);
        drug.put("ItemCode", easyCode);
        drug.put("ItemName", itemName);
        drug.put("MedSpe", medSpe);
        drug.put("Capacity", medSpe);
        drug.put("MakePlace", "");
        drug.put("UsageCode", "1");
        drug.put("UsageName", "口服");
        drug.put("FrequencyCode", "1");
        drug.put("FrequencyName", "每日三次");
        drug.put("Dosage", 1);
        drug.put("PresDay", 3);
        drug.put("Quantity", "1");
        drug.put("UnitName", unitName);
        drug.put("QuantityUnitName", unitName);
        drug.put("UnitPrice", unitPrice);
        drug.put("Price", unitPrice);
        drug.put("GroupID", "1");
        drug.put("IsDeleted", 0);
        drug.put("InventoryQuantity", 100);
        drugs.add(drug);
    }

    /** The prescriptions the visit holds now. */
    public static synchronized List<Map<String, Object>> prescriptionsOf(String task) {
        return prescriptions(visits.get(task(task).get("PatrolOdID")));
    }

    private static Object tasks(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> task : tasks) {
            String day = ((String) task.get("BeginTime")).substring(0, 10);
            if (task.get("uid").equals(r.p("uid")) && day.compareTo(r.p("begin")) >= 0 && day.compareTo(r.p("end")) <= 0) {
                list.add(task);
            }
        }
        return HealthServerStub.reply(0, null, list);
    }

    private static Object list(Map<String, Object> data) {
        return data == null ? HealthServerStub.reply(1, "没有这个任务", null) : HealthServerStub.reply(0, null, data);
    }

    private static Object visit(Request r) {
        Map<String, Object> visit = visits.get(r.p("odid"));
        if (visit == null) return HealthServerStub.reply(1, "没有这个任务", null);
        double total = 0;
        for (Map<String, Object> pres : prescriptions(visit)) {
            for (Map<String, Object> item : items(pres, "PrescriptionWithItems")) {
                total += Double.parseDouble(String.valueOf(item.get("Price")));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("CheckInfo", visit.get("CheckInfo"));
        data.put("TotalPrice", String.valueOf(total));
        data.put("TotalStatus", prescriptions(visit).isEmpty() ? "0" : "1");
        return HealthServerStub.reply(0, null, data);
    }

    private static Object visitData(Request r) {
        Map<String, Object> visit = visits.get(r.p("odid"));
        if (visit == null) return HealthServerStub.reply(1, "没有这个任务", null);
        List<Map<String, Object>> past = cases.get(visit.get("PID"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("CaseInfo", past == null ? null : past.get(0));
        data.put("DiagnosisList", visit.get("DiagnosisList"));
        data.put("PresItemList", new ArrayList<>());
        data.put("PresItemLists", prescriptions(visit));
        return HealthServerStub.reply(0, null, data);
    }

    private static Object pastCases(Request r) {
        List<Map<String, Object>> all = cases.getOrDefault(r.p("pid"), new ArrayList<>());
        int size = Integer.parseInt(r.p("pagesize"));
        int from = Math.min(all.size(), (Integer.parseInt(r.p("pageindex")) - 1) * size);
        return HealthServerStub.reply(0, null, new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static Object searchDrugs(Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> drug : drugs) {
            String code = r.p("easyCode").toUpperCase();
            if (!code.isEmpty() && (((String) drug.get("ItemCode")).startsWith(code) || ((String) drug.get("ItemName")).contains(code))) {
                found.add(drug);
            }
        }
        return HealthServerStub.reply(0, null, found);
    }

    private static Object savePrescriptions(Request r) {
        Map<String, Object> visit = visits.get(r.p("odid"));
        if (visit == null) return HealthServerStub.reply(1, "没有这个任务", null);
        List<Map<String, Object>> sent = new Gson().fromJson(r.p("preslistjson"), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        List<Map<String, Object>> saved = new ArrayList<>();
        for (Map<String, Object> pres : sent) {
            Map<String, Object> old = null;
            for (Map<String, Object> p : prescriptions(visit)) {
                if (p.get("ID").equals(pres.get("ID"))) old = p;
            }
            if (pres.get("ID") == null || "".equals(pres.get("ID"))) pres.put("ID", newId());
            pres.put("PresType", old == null ? null : old.get("PresType"));
            List<Map<String, Object>> items = items(pres, "PrescriptionItem");
            for (Map<String, Object> item : items) {
                if (item.get("ID") == null || "".equals(item.get("ID"))) item.put("ID", newId());
                item.put("PresID", pres.get("ID"));
            }
            pres.remove("PrescriptionItem");
            pres.put("PrescriptionWithItems", items);
            saved.add(pres);
        }
        visit.put("PresItemLists", saved);
        return HealthServerStub.reply(0, "提交成功", "");
    }

    private static Map<String, Object> task(String oid) {
        for (Map<String, Object> task : tasks) {
            if (task.get("OID").equals(oid)) return task;
        }
        throw new IllegalArgumentException("no task " + oid);
    }

    private static Map<String, Object> presItem(String presType, String itemName, int quantity) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ItemName", itemName);
        info.put("PriceInfo", "");
        info.put("GroupIndex", "1");
        info.put("Quantity", quantity);
        List<Map<String, Object>> infos = new ArrayList<>();
        infos.add(info);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("PresID", newId());
        item.put("PresType", presType);
        item.put("PresStatus", 0);
        item.put("PresItemInfos", infos);
        return item;
    }

    private static List<Map<String, Object>> items(Map<String, Object> data) {
        return items(data, "PresItems");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> data, String key) {
        Object list = data.get(key);
        return list == null ? new ArrayList<>() : (List<Map<String, Object>>) list;
    }

    private static List<Map<String, Object>> prescriptions(Map<String, Object> visit) {
        return items(visit, "PresItemLists");
    }

    private static String newId() {
        return UUID.randomUUID().toString().toUpperCase();
    }
}
