// Part of the server stand-in (see HealthServerStub): each person's health records that the app only reads
// (medication, ECG, lab results, exam reports, images, plans), put in by seeding calls, and the outside-hospital
// records the app adds; kept in memory, with the routes that serve them.
package com.dorvolio.medical.health.server;

import static com.dorvolio.medical.health.server.HealthServerStub.MAIN;
import static com.dorvolio.medical.health.server.HealthServerStub.find;
import static com.dorvolio.medical.health.server.HealthServerStub.now;
import static com.dorvolio.medical.health.server.HealthServerStub.reply;
import static com.dorvolio.medical.health.server.HealthServerStub.route;
import static com.dorvolio.medical.health.server.HealthServerStub.seedFile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HealthRecords {

    private static final String PHONE = "/api/Phone/";
    /** Sample of each lab record type (3 urine, 4 biochemistry, 5 blood routine). */
    private static final Map<Integer, String> SAMPLES = new LinkedHashMap<>();

    static {
        SAMPLES.put(3, "尿液");
        SAMPLES.put(4, "血清");
        SAMPLES.put(5, "全血");
    }

    private static int nextId;
    private static Map<String, Map<String, Object>> records;         // records and exam report pages by ID
    private static Map<String, List<Map<String, Object>>> details;   // medicine or lab rows by record/page ID
    private static Map<String, Map<String, Object>> files;           // the PDF or picture of a record/page by ID
    private static Map<String, List<Map<String, Object>>> reports;   // exam reports by PID
    private static Map<String, List<Map<String, Object>>> oral;      // oral images by PID
    private static Map<String, List<Map<String, Object>>> outside;   // outside-hospital records by PID
    private static Map<String, Map<String, Object>> plans;           // check plans by ID
    private static List<Map<String, Object>> planItems;              // their items

    static void routes() {
        route(MAIN, PHONE + "GetShengHuaList", HealthRecords::list);
        route(MAIN, PHONE + "GetMedicineHistoryDetail", HealthRecords::medicines);
        route(MAIN, PHONE + "GetBChaoDetail", HealthRecords::recordFile);
        route(MAIN, PHONE + "GetBChaoXDTDetail", HealthRecords::pageFile);
        route(MAIN, PHONE + "GetPeVp", HealthRecords::examReports);
        route(MAIN, PHONE + "GetPeDetail", HealthRecords::labResult);
        route(MAIN, PHONE + "GetResultList", HealthRecords::labResult);
        route(MAIN, PHONE + "GetPersonInfo", HealthRecords::personInfo);
        route(MAIN, PHONE + "GetOralImageList", HealthRecords::oralImages);
        route(MAIN, PHONE + "AddOOHInfo", HealthRecords::addOutside);
        route(MAIN, PHONE + "GetOOHInfo", HealthRecords::outsideList);
        route(MAIN, PHONE + "GetTreatmentPlanList", HealthRecords::treatmentPlan);
        route(MAIN, PHONE + "GetPlanList", HealthRecords::planList);
        route(MAIN, PHONE + "GetPlanDetail", HealthRecords::planDetail);
    }

    static void reset() {
        nextId = 1000;
        records = new LinkedHashMap<>();
        details = new LinkedHashMap<>();
        files = new LinkedHashMap<>();
        reports = new LinkedHashMap<>();
        oral = new LinkedHashMap<>();
        outside = new LinkedHashMap<>();
        plans = new LinkedHashMap<>();
        planItems = new ArrayList<>();
    }

    // ---------------- seeding ----------------

    /**
     * A record made now for the person: type 1 medication, 2 ECG, 3 urine, 4 biochemistry, 5 blood routine,
     * 7 B-ultrasound; typeName is its charge type (自费, 医保, ...). Returns its ID, which is also its PresID.
     */
    public static synchronized String addRecord(String pid, int type, String docName, String typeName) {
        Map<String, Object> r = new LinkedHashMap<>();
        String id = String.valueOf(++nextId);
        r.put("ID", id);
        r.put("PID", pid);
        r.put("PresID", id);
        r.put("DocName", docName);
        r.put("Opdate", now());
        r.put("TypeName0", typeName);
        r.put("Type", type);
        r.put("SampleType", SAMPLES.containsKey(type) ? SAMPLES.get(type) : "");
        records.put(id, r);
        return id;
    }

    /** A medicine prescribed in a medication record. */
    public static synchronized void addMedicine(String recordId, String itemName, String medSpe, String usage,
                                                String frequency, String dosage, String dosageUnit, String quantity, String unit) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ItemName", itemName);
        m.put("MedSpe", medSpe);
        m.put("Capacity", "");
        m.put("MakePlace", "");
        m.put("UsageName", usage);
        m.put("FrequencyName", frequency);
        m.put("DosageQuantity", dosage);
        m.put("QuantityUnitName", dosageUnit);
        m.put("ClinicPharmacyMaxCalculate", dosage);
        m.put("Quantity", quantity);
        m.put("UnitName", unit);
        m.put("UnitPrice", "");
        m.put("Price", "");
        details.computeIfAbsent(recordId, k -> new ArrayList<>()).add(m);
    }

    /** A measured value of a lab record (urine, biochemistry, blood routine) or of a table page of an exam report. */
    public static synchronized void addResult(String id, String name, String shortName, String value, String unitName, String refRange) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("ArgsShortName", shortName);
        a.put("ArgsName", name);
        a.put("ArgsValue", value);
        a.put("ArgsUnitName", unitName);
        a.put("ArgsRefRange", refRange);
        a.put("ArgsResult", "");
        a.put("ArgsRemark", "");
        details.computeIfAbsent(id, k -> new ArrayList<>()).add(a);
    }

    /** The report of an ECG or B-ultrasound record, or a PDF page of an exam report: a PDF of blank pages. */
    public static synchronized void attachPdf(String id, int pages) {
        attach(id, "pdf", pdf(pages));
    }

    /** The picture of an image page of an exam report. */
    public static synchronized void attachPicture(String id, byte[] picture) {
        attach(id, "jpg", picture);
    }

    /** An exam report made now, checked by checkName, with its conclusion and level (1 normal .. 5 serious); returns its ID. */
    public static synchronized String addExamReport(String pid, String checkName, String infoStr, int exLevel) {
        Map<String, Object> r = new LinkedHashMap<>();
        String id = String.valueOf(++nextId);
        r.put("ID", id);
        r.put("PID", pid);
        r.put("CID", 2);
        r.put("CheckID", "");
        r.put("CheckName", checkName);
        r.put("CheckDate", now());
        r.put("ExLevel", exLevel);
        r.put("InfoStr", infoStr);
        r.put("Status", 1);
        r.put("IsDeleted", 0);
        r.put("OpID", "");
        r.put("OpName", checkName);
        r.put("OpDate", now());
        r.put("PatientInfo", "");
        r.put("ExaminationReportDetail", new ArrayList<Map<String, Object>>());
        reports.computeIfAbsent(pid, k -> new ArrayList<>()).add(0, r);
        return id;
    }

    /**
     * A page of an exam report: resultType 1 PDF, 2 picture (then attach it), 3 table of values (then add its results);
     * pages are printed by printIndex. Returns the page's ResultID.
     */
    @SuppressWarnings("unchecked")
    public static synchronized String addReportPage(String reportId, int resultType, int printIndex, String resultItem) {
        for (List<Map<String, Object>> list : reports.values()) {
            for (Map<String, Object> report : list) {
                if (!report.get("ID").equals(reportId)) continue;
                String resultId = String.valueOf(++nextId);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("ID", String.valueOf(++nextId));
                page.put("ReportID", reportId);
                page.put("ResultID", resultId);
                page.put("ResultType", resultType);
                page.put("ResultItem", resultItem);
                page.put("PrintIndex", printIndex);
                page.put("OpDate", now());
                ((List<Map<String, Object>>) report.get("ExaminationReportDetail")).add(page);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("ID", resultId);
                r.put("PID", report.get("PID"));
                r.put("PresID", resultId);
                r.put("DocName", report.get("CheckName"));
                r.put("Opdate", report.get("CheckDate"));
                r.put("Type", 0);
                r.put("SampleType", resultItem);
                records.put(resultId, r);
                return resultId;
            }
        }
        throw new IllegalArgumentException("no exam report " + reportId);
    }

    /** An oral image of the person taken now, with the doctor's advice. */
    public static synchronized void addOralImage(String pid, byte[] picture, String remark) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ImgPath", "http://" + MAIN + "/images/" + seedFile(picture));
        o.put("Remark", remark);
        o.put("CreateTime", now());
        oral.computeIfAbsent(pid, k -> new ArrayList<>()).add(0, o);
    }

    /** A check plan for the person; returns its ID. */
    public static synchronized String addPlan(String pid, String diagnosis, String docName) {
        Map<String, Object> p = new LinkedHashMap<>();
        String id = String.valueOf(++nextId);
        p.put("ID", id);
        p.put("PID", pid);
        p.put("Diagnosis", diagnosis);
        p.put("DocName", docName);
        plans.put(id, p);
        return id;
    }

    /**
     * A check of a plan, expected by expectDate ("yyyy-MM-dd") and done on checkDate (null while not done).
     * It is in progress until then, done once checked, expired when the expected day passed unchecked.
     */
    public static synchronized void addPlanItem(String planId, String itemName, String checkType, String remark,
                                                String expectDate, String checkDate) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("ItemName", itemName);
        i.put("ItemCode", String.valueOf(++nextId));
        i.put("CheckType", checkType);
        i.put("Remark", remark);
        i.put("ExpectDate", expectDate);
        i.put("LastDate", expectDate);
        i.put("PlanID", planId);
        i.put("CheckDate", checkDate);
        i.put("Importance", 0);
        planItems.add(i);
    }

    // ---------------- records ----------------

    /** The person's records of a type made between Date1 and Date2 (days, inclusive), newest first. */
    private static Object list(HealthServerStub.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : records.values()) {
            String day = ((String) record.get("Opdate")).substring(0, 10);
            if (record.get("PID").equals(r.p("PID")) && String.valueOf(record.get("Type")).equals(r.p("Type"))
                    && day.compareTo(r.p("Date1")) >= 0 && (r.p("Date2").isEmpty() || day.compareTo(r.p("Date2")) <= 0)) {
                list.add(0, record);
            }
        }
        return reply(0, null, list);
    }

    private static Object medicines(HealthServerStub.Request r) {
        Map<String, Object> record = records.get(r.p("ID"));
        if (record == null || !Integer.valueOf(1).equals(record.get("Type"))) return reply(1, "没有该处方", new ArrayList<>());
        List<Map<String, Object>> list = details.get(r.p("ID"));
        return reply(0, null, list == null ? new ArrayList<>() : list);
    }

    /** The report file of a person's ECG or B-ultrasound record, as a one-row list. */
    private static Object recordFile(HealthServerStub.Request r) {
        Map<String, Object> record = records.get(r.p("ID"));
        Map<String, Object> file = files.get(r.p("ID"));
        if (record == null || !record.get("PID").equals(r.p("PID")) || !record.get("PresID").equals(r.p("PresID")) || file == null) {
            return reply(1, "没有该报告", new ArrayList<>());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(file);
        return reply(0, null, list);
    }

    /** The PDF or picture of an exam report page. */
    private static Object pageFile(HealthServerStub.Request r) {
        Map<String, Object> file = files.get(r.p("ResultID"));
        return file == null ? reply(1, "没有该报告", null) : reply(0, null, file);
    }

    /** The person's exam reports, newest first, each with its pages in the order they were made. */
    private static Object examReports(HealthServerStub.Request r) {
        return reply(0, null, reports.getOrDefault(r.p("PID"), new ArrayList<>()));
    }

    /** The values of a lab record or of a table page, with the sheet's head (Main) filled from the person and the record. */
    private static Object labResult(HealthServerStub.Request r) {
        Map<String, Object> record = records.get(r.p("PresID"));
        List<Map<String, Object>> values = details.get(r.p("PresID"));
        if (record == null || values == null || Integer.valueOf(1).equals(record.get("Type"))) return reply(1, "没有该检验结果", null);
        Map<String, Object> person = find("PID", (String) record.get("PID"));
        String cardId = person == null ? "" : (String) person.get("CardID");
        String date = ((String) record.get("Opdate")).replace('T', ' ');
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("TableName", record.get("SampleType") + "检验报告单");
        main.put("RealName", person == null ? "" : person.get("RealName"));
        main.put("Sex", person == null ? "" : person.get("Sex"));
        main.put("Age", cardId.length() >= 10 ? String.valueOf(Integer.parseInt(now().substring(0, 4)) - Integer.parseInt(cardId.substring(6, 10))) : "");
        main.put("SampleType", record.get("SampleType"));
        main.put("FromDocName", record.get("DocName"));
        main.put("FromDate", date);
        main.put("ReceiveDate", date);
        main.put("PresNo", record.get("PresID"));
        main.put("DiagnosisName", "");
        main.put("ExcuteName", record.get("DocName"));
        main.put("ExcuteDate", date);
        main.put("PrintDate", date);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Main", main);
        data.put("Details", values);
        data.put("WBCDetails", null);
        data.put("RBCDetails", null);
        data.put("PLTDetails", null);
        return reply(0, null, data);
    }

    /** The person's latest height and weight, as the exam report's summary. */
    private static Object personInfo(HealthServerStub.Request r) {
        List<Map<String, Object>> list = HealthServerStub.heights.get(r.p("PID"));
        if (list == null || list.isEmpty()) return reply(1, "暂无体检信息", null);
        Map<String, Object> latest = list.get(0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ID", latest.get("ID"));
        data.put("PID", r.p("PID"));
        data.put("Height", String.valueOf(latest.get("Height")));
        data.put("Weights", String.valueOf(latest.get("Weights")));
        data.put("BMI", String.valueOf(latest.get("BMI")));
        data.put("IsDeleted", 0);
        data.put("OpID", latest.get("OpID"));
        data.put("OpName", latest.get("OpName"));
        data.put("OpDate", latest.get("OpDate"));
        return reply(0, null, data);
    }

    private static Object oralImages(HealthServerStub.Request r) {
        return reply(0, null, oral.getOrDefault(r.p("PID"), new ArrayList<>()));
    }

    // ---------------- outside-hospital records ----------------

    /** Keeps what the form sent: the uploaded pictures (Url, ";"-separated), the hospital's name, the text and the day. */
    private static Object addOutside(HealthServerStub.Request r) {
        Map<String, Object> person = find("PID", r.p("PID"));
        if (person == null) return reply(1, "该用户不存在", null);
        if (r.p("Url").isEmpty() || r.p("CheckItemName").isEmpty() || r.p("CheckDate").isEmpty()) return reply(1, "外院信息不完整", null);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ID", String.valueOf(++nextId));
        o.put("PID", r.p("PID"));
        o.put("CheckDate", r.p("CheckDate"));
        o.put("CheckItemName", r.p("CheckItemName"));
        o.put("InfoStr", r.p("InfoStr"));
        o.put("Url", r.p("Url"));
        o.put("OpID", r.p("PID"));
        o.put("OpName", person.get("RealName"));
        o.put("OpDate", now());
        o.put("PatientInfo", null);
        outside.computeIfAbsent(r.p("PID"), k -> new ArrayList<>()).add(o);
        return reply(0, "上传成功", null);
    }

    private static Object outsideList(HealthServerStub.Request r) {
        return reply(0, null, outside.getOrDefault(r.p("PID"), new ArrayList<>()));
    }

    // ---------------- plans ----------------

    /** 0 in progress, 1 done, 2 expired. */
    private static int status(Map<String, Object> item) {
        if (item.get("CheckDate") != null) return 1;
        return ((String) item.get("ExpectDate")).compareTo(now().substring(0, 10)) < 0 ? 2 : 0;
    }

    /** The person's plan items in one state; this reply's list is under a lower-case "data". */
    private static Object treatmentPlan(HealthServerStub.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : planItems) {
            Map<String, Object> plan = plans.get(item.get("PlanID"));
            if (plan.get("PID").equals(r.p("PID")) && String.valueOf(status(item)).equals(r.p("Status"))) {
                Map<String, Object> row = new LinkedHashMap<>(item);
                row.put("Status", status(item));
                list.add(row);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ErrorCode", 0);
        m.put("Message", null);
        m.put("data", list);
        return m;
    }

    private static Object planList(HealthServerStub.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> plan : plans.values()) {
            if (!plan.get("PID").equals(r.p("PID"))) continue;
            boolean done = true;
            for (Map<String, Object> item : planItems) {
                if (item.get("PlanID").equals(plan.get("ID")) && status(item) != 1) done = false;
            }
            Map<String, Object> row = new LinkedHashMap<>(plan);
            row.put("Remark0", "");
            row.put("Status0", done ? "已完成" : "进行中");
            list.add(row);
        }
        return reply(0, null, list);
    }

    private static Object planDetail(HealthServerStub.Request r) {
        if (!plans.containsKey(r.p("PlanID"))) return reply(1, "没有该方案", new ArrayList<>());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : planItems) {
            if (!item.get("PlanID").equals(r.p("PlanID"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Project", item.get("ItemName"));
            row.put("ExpectDate", item.get("ExpectDate"));
            row.put("EffectDate", item.get("CheckDate"));
            row.put("Status", status(item));
            row.put("Remark", item.get("Remark"));
            list.add(row);
        }
        return reply(0, null, list);
    }

    // ---------------- files ----------------

    private static void attach(String id, String extension, byte[] content) {
        Map<String, Object> record = records.get(id);
        if (record == null) throw new IllegalArgumentException("no record " + id);
        String url = "http://" + MAIN + "/images/" + seedFile(content);
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("ID", String.valueOf(++nextId));
        f.put("SampleID", id);
        f.put("Extention", extension);
        f.put("LocalPath", "");
        f.put("Url", url);
        f.put("UrlNew", url);
        f.put("IsDeleted", 0);
        f.put("OpID", "");
        f.put("OpName", record.get("DocName"));
        f.put("OpDate", record.get("Opdate"));
        f.put("PID", record.get("PID"));
        f.put("PresID", record.get("PresID"));
        f.put("ItemID", "");
        f.put("DataType", "pdf".equals(extension) ? 1 : 2);
        f.put("Symptom", "");
        f.put("Resolution", "");
        files.put(id, f);
    }

    /** A PDF of blank A4 pages. */
    private static byte[] pdf(int pages) {
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(3 + i).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
