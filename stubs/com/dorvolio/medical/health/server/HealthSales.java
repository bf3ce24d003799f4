// Part of the server stand-in (see HealthServerStub): the goods staff sell, the patients (with their yearly quotas),
// the drug catalogue and the device sales, leases and gifts kept for each person; kept in memory, with the routes that serve them.
package com.dorvolio.medical.health.server;

import com.dorvolio.medical.health.server.HealthServerStub.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HealthSales {

    private static final String PHONE = "/api/Phone/";

    private static List<Map<String, Object>> goods;
    private static List<Map<String, Object>> patients;
    private static List<Map<String, Object>> meds;
    private static Map<String, List<Map<String, Object>>> sales;   // by PID, oldest first

    static void routes() {
        // device sale, lease or gift to a patient
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "GetGood", r -> HealthServerStub.reply(0, null, goods));
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "SearchPerson", HealthSales::searchPerson);
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "AddSellDevice", HealthSales::addSellDevice);
        // patient lookup, drug catalogue
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "GetPatientList", HealthSales::searchPerson);
        HealthServerStub.route(HealthServerStub.MAIN, PHONE + "GetMedList", HealthSales::medList);
    }

    static void reset() {
        goods = new ArrayList<>();
        patients = new ArrayList<>();
        meds = new ArrayList<>();
        sales = new HashMap<>();
    }

    // ---------------- seeding ----------------

    /** A good on sale; returns its ID. */
    public static synchronized String addGood(String name, String model, int price, double leasePrice, int quantity) {
        Map<String, Object> good = new LinkedHashMap<>();
        good.put("ID", UUID.randomUUID().toString().toUpperCase());
        good.put("GoodName", name);
        good.put("GoodModel", model);
        good.put("Price", price);
        good.put("OutPrice", price);
        good.put("LeasePrice", leasePrice);
        good.put("LeftQuantity", quantity);
        good.put("Quantity", quantity);
        good.put("UnitName", "台");
        good.put("GoodSettlement", new ArrayList<>());
        good.put("GoodMac", new ArrayList<>());
        goods.add(good);
        return (String) good.get("ID");
    }

    /** A patient on the clinic's books; returns the patient's ID. */
    public static synchronized String addPatient(String realName, String sex, String birthday, String cardId, String tel) {
        Map<String, Object> patient = new LinkedHashMap<>();
        patient.put("ID", UUID.randomUUID().toString().toUpperCase());
        patient.put("RealName", realName);
        patient.put("Sex", sex);
        patient.put("Birthday", birthday);
        patient.put("CardID", cardId);
        patient.put("Tel", tel);
        patient.put("OpDate", HealthServerStub.now());
        patient.put("PatientSeriousIllness", new ArrayList<>());
        patient.put("PatientSign", new ArrayList<>());
        patients.add(patient);
        return (String) patient.get("ID");
    }

    /** The patient's quotas of a year: the serious-illness amount and what was paid of it, and the signed amount used. */
    @SuppressWarnings("unchecked")
    public static synchronized void addQuota(String pid, String signYear, double amount, double usePay, double useAmount) {
        for (Map<String, Object> patient : patients) {
            if (patient.get("ID").equals(pid)) {
                Map<String, Object> illness = new LinkedHashMap<>();
                illness.put("SignYear", signYear);
                illness.put("Amount", amount);
                illness.put("UsePay", usePay);
                ((List<Map<String, Object>>) patient.get("PatientSeriousIllness")).add(illness);
                Map<String, Object> sign = new LinkedHashMap<>();
                sign.put("SignYear", signYear);
                sign.put("UseAmount", useAmount);
                ((List<Map<String, Object>>) patient.get("PatientSign")).add(sign);
            }
        }
    }

    /** A drug of the catalogue. */
    public static synchronized void addMed(String name, String spec, String capacity, String makePlace, String type,
                                           int quantity, double salePrice, String unitName) {
        Map<String, Object> med = new LinkedHashMap<>();
        med.put("MedName", name);
        med.put("MedSpe", spec);
        med.put("Capacity", capacity);
        med.put("MakePlace", makePlace);
        med.put("MyStandardDrugTypeName", type);
        med.put("Quantity", quantity);
        med.put("SalePrice", salePrice);
        med.put("StorehouseID", "1");
        med.put("UnitName", unitName);
        meds.add(med);
    }

    /** The sales, leases and gifts kept for the person, oldest first, as AddSellDevice got them. */
    public static synchronized List<Map<String, Object>> sales(String pid) {
        return sales.getOrDefault(pid, new ArrayList<>());
    }

    // ---------------- routes ----------------

    /** Patients whose name, ID card or phone holds the search text. */
    private static synchronized Object searchPerson(Request r) {
        String text = r.p("Search");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> patient : patients) {
            for (String column : new String[]{"RealName", "CardID", "Tel"}) {
                if (!text.isEmpty() && String.valueOf(patient.get(column)).contains(text)) {
                    found.add(patient);
                    break;
                }
            }
        }
        return HealthServerStub.reply(0, null, found);
    }

    private static synchronized Object addSellDevice(Request r) {
        Map<String, Object> good = null;
        for (Map<String, Object> g : goods) {
            if (g.get("ID").equals(r.p("GID"))) good = g;
        }
        boolean known = false;
        for (Map<String, Object> patient : patients) {
            known |= patient.get("ID").equals(r.p("PID"));
        }
        if (good == null || !known) return HealthServerStub.reply(1, "没有这个设备或患者", null);
        Map<String, Object> sale = new LinkedHashMap<>();
        sale.put("ID", UUID.randomUUID().toString().toUpperCase());
        for (String name : new String[]{"GID", "CID", "GmID", "PID", "TypeCode", "TypeName", "LeaseMonthCode",
                "LeaseMonthName", "Price", "OpID", "OpName"}) {
            sale.put(name, r.p(name));
        }
        sale.put("OpDate", HealthServerStub.now());
        sales.computeIfAbsent(r.p("PID"), k -> new ArrayList<>()).add(sale);
        good.put("LeftQuantity", (Integer) good.get("LeftQuantity") - 1);
        return HealthServerStub.reply(0, "提交成功", null);
    }

    /** The catalogue's drugs whose name holds the search text. */
    private static synchronized Object medList(Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> med : meds) {
            if (String.valueOf(med.get("MedName")).contains(r.p("Search"))) found.add(med);
        }
        return HealthServerStub.reply(0, null, found);
    }
}
