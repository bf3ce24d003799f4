// Part of the server stand-in (see HealthServerStub): the diet and exercise guidance (dietary host: diseases, recipes,
// foods, nutrition, exercises) and the signed services (outpatient quota, serious illness, home care), put in by
// seeding calls, with each person's chosen health state; kept in memory, with the routes that serve them.
package com.dorvolio.medical.health.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HealthGuide {

    private static final String DIETARY = "dietary-api.example:8899";
    private static final String D = "/Dietary/";
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private static List<Map<String, Object>> diseases;              // health states (MainType 0) and diseases (1)
    private static Map<String, Map<String, Object>> chosen;         // each person's chosen state, by PID
    private static List<Map<String, Object>> recipes;               // a disease's meals by weekday
    private static Map<String, List<Map<String, Object>>> ingredients; // by FoodID
    private static Map<String, Map<String, Object>> nutrition;      // by FoodID
    private static List<Map<String, Object>> pagoda;                // the dietary pagoda's foods
    private static List<Map<String, Object>> exercises;             // by DID
    private static List<Map<String, Object>> rules;                 // exercise rules
    private static Map<String, Map<String, Object>> signings;       // "PID:Type" -> quota
    private static Map<String, String> homeCare;                    // by PID

    static void routes() {
        // health guidance
        HealthServerStub.route(DIETARY, D + "HealthyDisease.cgi", r -> list(diseases, "MainType", r.p("mainType")));
        HealthServerStub.route(DIETARY, D + "PatientHealthyDisease.cgi", HealthGuide::patientDisease);
        HealthServerStub.route(DIETARY, D + "updatePatientHealthyDisease.cgi", HealthGuide::updatePatientDisease);
        HealthServerStub.route(DIETARY, D + "FoodhealthyDisease.cgi", HealthGuide::weekRecipes);
        HealthServerStub.route(DIETARY, D + "getFoodDetail.cgi", r -> one(recipes, "FoodID", r.p("FoodID")));
        HealthServerStub.route(DIETARY, D + "Food.cgi", r -> ok(ingredients.getOrDefault(r.p("FoodID"), new ArrayList<>())));
        HealthServerStub.route(DIETARY, D + "Nutrition.cgi", HealthGuide::nutrition);
        HealthServerStub.route(DIETARY, D + "getDietary.cgi", HealthGuide::search);
        HealthServerStub.route(DIETARY, D + "getIngredients.cgi", r -> list(pagoda, "TypeCode", r.p("typecode")));
        HealthServerStub.route(DIETARY, D + "getIngredientsDetail.cgi", HealthGuide::pagodaDetail);
        HealthServerStub.route(DIETARY, D + "getExercise.cgi", r -> list(exercises, "DID", r.p("did")));
        HealthServerStub.route(DIETARY, D + "getExerciseRule.cgi", r -> ok(rules));
        // signed services
        HealthServerStub.route(HealthServerStub.MAIN, "/api/Phone/GetMenTongList", HealthGuide::signing);
        HealthServerStub.route(HealthServerStub.MAIN, "/api/Phone/GetJujiaList",
                r -> HealthServerStub.reply(0, "", homeCare.get(r.p("PID"))));
    }

    static void reset() {
        diseases = new ArrayList<>();
        chosen = new HashMap<>();
        recipes = new ArrayList<>();
        ingredients = new HashMap<>();
        nutrition = new HashMap<>();
        pagoda = new ArrayList<>();
        exercises = new ArrayList<>();
        rules = new ArrayList<>();
        signings = new HashMap<>();
        homeCare = new HashMap<>();
    }

    /** A health state (mainType 0) or disease (1) under a group shown on the left of the picker; returns its DID. */
    public static synchronized String addDisease(int mainType, String group, String name, String summary) {
        String did = String.valueOf(diseases.size() + 1);
        diseases.add(row("ID", did, "DID", did, "DiseaseName", name, "DiseaseType", group, "MainType", mainType,
                "Abstract", summary, "Remark", ""));
        return did;
    }

    /** A meal of a disease's diet on a weekday (1 Monday .. 7 Sunday), ingredients as name, grams pairs; returns its ID. */
    public static synchronized String addRecipe(String did, int week, String timeOfDay, String foodName, String introduction,
                                                String... ingredientGrams) {
        String foodId = id();
        recipes.add(row("ID", id(), "DID", did, "FoodID", foodId, "FoodName", foodName, "DayOfWeek", week,
                "DayOfWeekName", WEEKDAYS[week - 1], "TimeOfDayName", timeOfDay, "Introduction", introduction, "PicPath", ""));
        List<Map<String, Object>> list = ingredients.computeIfAbsent(foodId, k -> new ArrayList<>());
        for (int i = 0; i + 1 < ingredientGrams.length; i += 2) {
            list.add(row("ID", id(), "DID", did, "FoodName", ingredientGrams[i], "DayOfWeekName", WEEKDAYS[week - 1],
                    "TimeOfDayName", timeOfDay, "Using", ingredientGrams[i], "UsingGram", ingredientGrams[i + 1]));
        }
        return foodId;
    }

    /** A food's nutrition per 100 g as nutrient, value pairs (a recipe's FoodID or a pagoda food's ID), keys as the
     *  app's IngredientModel names them (Energy, Protein, Carbohydrate, Axunge, Cellulose, ...). */
    public static synchronized void setNutrition(String foodId, String... nutrientValues) {
        Map<String, Object> n = row("ID", id(), "Food", foodId, "ImgPath", "");
        for (int i = 0; i + 1 < nutrientValues.length; i += 2) n.put(nutrientValues[i], nutrientValues[i + 1]);
        nutrition.put(foodId, n);
    }

    /** A food on a floor of the dietary pagoda (TypeCode 11 .. 52); returns its ID. */
    public static synchronized String addPagodaFood(String typeCode, String name, String energy, String efficacy) {
        String id = id();
        pagoda.add(row("ID", id, "SN", pagoda.size() + 1, "TypeCode", typeCode, "TypeName", "", "IngredientName", name,
                "Energy", energy, "Efficacy", efficacy, "Abstract", efficacy, "ImgPath", ""));
        return id;
    }

    /** An exercise fit for a disease. */
    public static synchronized void addExercise(String did, String title, String intensity, String benefits, String announcements) {
        exercises.add(row("ID", id(), "DID", did, "Title", title, "Intensity", intensity, "Aerobic", title, "Muscles", "",
                "Stretching", "", "StaticActivities", "", "Life", "", "Benefits", benefits, "Announcements", announcements));
    }

    /** A rule of the exercise rules table. */
    public static synchronized void addExerciseRule(String motionType, String intensity, String project, String value) {
        rules.add(row("ID", id(), "MotionType", motionType, "Intensity", intensity, "ActivityProject", project,
                "ParameterValue", value));
    }

    /** A person's signed service of a type (1 outpatient quota, 2 serious illness) for a period, with its amounts. */
    public static synchronized void setSigning(String pid, int type, String start, String end, int amount, int used) {
        signings.put(pid + ":" + type, row("ServiceStartDate", start + "T00:00:00", "ServiceEndDate", end + "T00:00:00",
                "Amount", amount, "UseAmount", String.valueOf(used), "AvailableAmount", String.valueOf(amount - used)));
    }

    /** A person's home care, shown as the text it is. */
    public static synchronized void setHomeCare(String pid, String text) {
        homeCare.put(pid, text);
    }

    private static Object patientDisease(HealthServerStub.Request r) {
        Map<String, Object> c = chosen.get(r.p("pid"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (c != null) list.add(c);
        return ok(list);
    }

    private static Object updatePatientDisease(HealthServerStub.Request r) {
        Map<String, Object> json = jsonBody(r);
        Map<String, Object> disease = find(diseases, "DID", String.valueOf(json.get("did")));
        if (disease == null) return HealthServerStub.reply(1, "该疾病不存在", null);
        chosen.put(String.valueOf(json.get("pid")), disease);
        return HealthServerStub.reply(0, "保存成功", null);
    }

    private static Object weekRecipes(HealthServerStub.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : recipes) {
            if (m.get("DID").equals(r.p("did")) && String.valueOf(m.get("DayOfWeek")).equals(r.p("week"))) list.add(m);
        }
        return ok(list);
    }

    private static Object nutrition(HealthServerStub.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (nutrition.containsKey(r.p("FoodID"))) list.add(nutrition.get(r.p("FoodID")));
        return ok(list);
    }

    /** A pagoda food with its nutrients as further keys, which the detail screen lists. */
    private static Object pagodaDetail(HealthServerStub.Request r) {
        Map<String, Object> m = find(pagoda, "ID", r.p("foodid"));
        if (m == null) return HealthServerStub.reply(1, "未找到", null);
        Map<String, Object> detail = new LinkedHashMap<>(m);
        if (nutrition.containsKey(m.get("ID"))) {
            for (Map.Entry<String, Object> e : nutrition.get(m.get("ID")).entrySet()) {
                if (!"ID".equals(e.getKey()) && !"Food".equals(e.getKey()) && !"ImgPath".equals(e.getKey())) detail.put(e.getKey(), e.getValue());
            }
        }
        return ok(detail);
    }

    /** Recipes (TypeCode SP) and pagoda foods (SSBT) whose name contains the words. */
    private static Object search(HealthServerStub.Request r) {
        String words = r.p("FoodName");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : recipes) {
            if (((String) m.get("FoodName")).contains(words)) {
                list.add(row("FoodID", m.get("FoodID"), "FoodName", m.get("FoodName"), "Energy",
                        nutrition.getOrDefault(m.get("FoodID"), new HashMap<>()).getOrDefault("Energy", ""), "ImgPath", "", "TypeCode", "SP"));
            }
        }
        for (Map<String, Object> m : pagoda) {
            if (((String) m.get("IngredientName")).contains(words)) {
                list.add(row("FoodID", m.get("ID"), "FoodName", m.get("IngredientName"), "Energy", m.get("Energy"),
                        "ImgPath", "", "TypeCode", "SSBT"));
            }
        }
        return ok(list);
    }

    private static Object signing(HealthServerStub.Request r) {
        Map<String, Object> s = signings.get(r.p("PID") + ":" + r.p("Type"));
        return s == null ? HealthServerStub.reply(1, "未找到该患者的签约信息！", null) : HealthServerStub.reply(0, "", s);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jsonBody(HealthServerStub.Request r) {
        String text = r.body == null ? "" : new String(r.body, java.nio.charset.StandardCharsets.UTF_8);
        Map<String, Object> json = text.trim().startsWith("{") ? new com.google.gson.Gson().fromJson(text, Map.class) : null;
        return json != null ? json : new HashMap<>(r.params);
    }

    private static Object list(List<Map<String, Object>> rows, String column, String value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : rows) {
            if (String.valueOf(m.get(column)).equals(value)) list.add(m);
        }
        return ok(list);
    }

    private static Object one(List<Map<String, Object>> rows, String column, String value) {
        Map<String, Object> m = find(rows, column, value);
        return m == null ? HealthServerStub.reply(1, "未找到", null) : ok(m);
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String column, String value) {
        for (Map<String, Object> m : rows) {
            if (String.valueOf(m.get(column)).equals(value)) return m;
        }
        return null;
    }

    private static Object ok(Object data) {
        return HealthServerStub.reply(0, "", data);
    }

    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static String id() {
        return UUID.randomUUID().toString().toUpperCase();
    }
}
