// Part of the server stand-in (see HealthServerStub): the task page's videos, questionnaires (banks, answers, scores)
// and the feedback and remarks sent; kept in memory, with the routes that serve them.
package com.dorvolio.medical.health.server;

import static com.dorvolio.medical.health.server.HealthServerStub.MAIN;
import static com.dorvolio.medical.health.server.HealthServerStub.now;
import static com.dorvolio.medical.health.server.HealthServerStub.reply;
import static com.dorvolio.medical.health.server.HealthServerStub.route;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HealthTasks {

    private static final String PHONE = "/api/Phone/";

    private static List<Map<String, Object>> videos;                  // GetVideoList rows, VideoType is the tag
    private static Map<String, byte[]> videoFiles;                    // by file name
    private static Map<String, Map<String, Object>> banks;            // questionnaires by BankID
    private static Map<String, List<Map<String, Object>>> questions;  // by BankID, in order
    private static Map<String, Map<String, Object>> answers;          // "BankID:UserID" -> CorrectScore, UpdateTime, AnswerList
    private static List<Map<String, Object>> feedbacks;               // Type, PID, Contents, OpDate

    static void routes() {
        route(MAIN, PHONE + "GetVideoList", HealthTasks::videoList);
        route(MAIN, "/videos/*", HealthTasks::videoFile);
        route(MAIN, PHONE + "GetMeasureList", HealthTasks::measureList);
        route(MAIN, PHONE + "GetMeasureQuestion", HealthTasks::measureQuestion);
        route(MAIN, PHONE + "AddMeasureAnswer", HealthTasks::addMeasureAnswer);
        route(MAIN, PHONE + "AddFeedBack", HealthTasks::addFeedBack);
    }

    static void reset() {
        videos = new ArrayList<>();
        videoFiles = new LinkedHashMap<>();
        banks = new LinkedHashMap<>();
        questions = new LinkedHashMap<>();
        answers = new LinkedHashMap<>();
        feedbacks = new ArrayList<>();
    }

    // ---------------- seeding ----------------

    /** A video of the category (its tab's name, e.g. 慢性病); the stand-in serves the file; returns its address. */
    public static synchronized String addVideo(String category, String name, String remark, byte[] file) {
        String fileName = UUID.randomUUID().toString() + ".mp4";
        videoFiles.put(fileName, file);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("ID", String.valueOf(videos.size() + 1));
        v.put("VideoName", name);
        v.put("VideoType", category);
        v.put("VideoPath", "http://" + MAIN + "/videos/" + fileName);
        v.put("Remark", remark);
        v.put("CoverPath", "");
        v.put("UploadTime", now());
        videos.add(v);
        return (String) v.get("VideoPath");
    }

    /** A questionnaire; returns its BankID. */
    public static synchronized String addBank(String title) {
        String bankId = UUID.randomUUID().toString();
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("BankID", bankId);
        b.put("Title", title);
        b.put("ImgPath", "");
        b.put("Quantity", 0);
        b.put("PlanTime1", now());
        b.put("PlanTime2", now());
        b.put("Classify", "1");
        b.put("ClassifyName", "健康知识");
        banks.put(bankId, b);
        questions.put(bankId, new ArrayList<>());
        return bankId;
    }

    /** A question of the bank: its options are A, B, C…; answer is the right keys, e.g. "A" or "AC". */
    public static synchronized void addQuestion(String bankId, String contents, String answer, int score, String... options) {
        List<Map<String, Object>> list = questions.get(bankId);
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("CID", 1);
        q.put("BankID", bankId);
        q.put("Title", banks.get(bankId).get("Title"));
        q.put("ygScore", score);
        q.put("ID", UUID.randomUUID().toString());
        q.put("SN", list.size() + 1);
        q.put("Contents", contents);
        q.put("Answer", answer);
        for (int i = 0; i < options.length; i++) {
            q.put("SN" + (i + 1), String.valueOf((char) ('A' + i)));
            q.put("Content" + (i + 1), options[i]);
        }
        list.add(q);
        banks.get(bankId).put("Quantity", list.size());
    }

    /** Feedback (Type 1) and remarks (Type 2) sent, oldest first: each Type, PID, Contents, OpDate. */
    public static synchronized List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    // ---------------- routes ----------------

    private static Object videoList(HealthServerStub.Request r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> v : videos) {
            if (v.get("VideoType").equals(r.p("TagID"))) data.add(v);
        }
        return reply(0, null, data);
    }

    private static Object videoFile(HealthServerStub.Request r) {
        return videoFiles.get(r.path.substring(r.path.lastIndexOf('/') + 1));
    }

    private static Object measureList(HealthServerStub.Request r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> b : banks.values()) {
            Map<String, Object> row = new LinkedHashMap<>(b);
            Map<String, Object> answer = answers.get(b.get("BankID") + ":" + r.p("PID"));
            row.put("UserID", r.p("PID"));
            row.put("IsAnswer", answer == null ? 0 : 1);
            row.put("CorrectScore", answer == null ? null : String.valueOf(answer.get("CorrectScore")));
            row.put("UpdateTime", answer == null ? null : answer.get("UpdateTime"));
            data.add(row);
        }
        return reply(0, null, data);
    }

    private static Object measureQuestion(HealthServerStub.Request r) {
        List<Map<String, Object>> list = questions.get(r.p("BankID"));
        return reply(0, null, list == null ? new ArrayList<>() : list);
    }

    /** Scores AnswerList ([{SN, Answer, IsRight}]) against the bank's answers; the app's own score is not trusted. */
    private static Object addMeasureAnswer(HealthServerStub.Request r) {
        List<Map<String, Object>> list = questions.get(r.p("BankID"));
        if (list == null) return reply(1, "题库不存在", null);
        List<Map<String, Object>> given = new Gson().fromJson(r.p("AnswerList"),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        int score = 0;
        for (Map<String, Object> a : given) {
            for (Map<String, Object> q : list) {
                if (String.valueOf(q.get("SN")).equals(String.valueOf(((Number) a.get("SN")).intValue()))
                        && q.get("Answer").equals(a.get("Answer"))) {
                    score += (Integer) q.get("ygScore");
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("CorrectScore", score);
        answer.put("UpdateTime", now());
        answer.put("AnswerList", given);
        answers.put(r.p("BankID") + ":" + r.p("UserID"), answer);
        return reply(0, "提交成功", null);
    }

    private static Object addFeedBack(HealthServerStub.Request r) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("Type", r.p("Type"));
        f.put("PID", r.p("PID"));
        f.put("Contents", r.p("Contents"));
        f.put("OpDate", now());
        feedbacks.add(f);
        return reply(0, "提交成功", null);
    }
}
