// Stand-in for the app's servers, which no run may call: the main API http://203.0.113.10:3002 (login
// /api/Phone/CX30101 and the /api/Phone/<Method> endpoints of helper/HttpHandler), the file server
// http://service.example:10000 (/app//upload, uploaded images) and the static privacy pages.
// The app reaches it through the JVM's http.proxyHost=127.0.0.1 / http.proxyPort=<port>: each request names its
// original host in the absolute request URI or in the Host header, and ROUTES below are keyed by host + path
// (host null = any host). Users, SMS codes, security questions, ... are kept in memory. Replies use the app's
// envelope {"ErrorCode":0,"Message":..,"Data":..}. Add an endpoint: one route(...) line and one method.
package com.dorvolio.medical.health.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HealthServerStub {

    public static final String MAIN = "203.0.113.10:3002";
    public static final String FILES = "service.example:10000";
    private static final String PHONE = "/api/Phone/";

    interface Endpoint {
        Object reply(Request r) throws Exception;
    }

    static class Request {
        String host, path;
        final Map<String, String> params = new HashMap<>();
        byte[] body;
        String contentType;

        String p(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }
    }

    private static final Map<String, Endpoint> ROUTES = new HashMap<>();

    static {
        // log in, register, recover password, security questions
        route(MAIN, "/api/Phone/CX30101", HealthServerStub::login);
        route(MAIN, PHONE + "CheckQuestion", HealthServerStub::checkQuestion);
        route(MAIN, PHONE + "SendSMS", HealthServerStub::sendSMS);
        route(MAIN, PHONE + "Register", HealthServerStub::register);
        route(MAIN, PHONE + "ChangePassword", HealthServerStub::changePassword);
        route(MAIN, PHONE + "GetQuestionList", HealthServerStub::dictionary);
        route(MAIN, PHONE + "AddQuestionList", HealthServerStub::addQuestionList);
        // settings: message polling, privacy page
        route(MAIN, PHONE + "GetNotifyList", HealthServerStub::notifyList);
        route(MAIN, PHONE + "GetNotifyStatus", HealthServerStub::notifyRead);
        route(null, "/app/privacy.html", r -> "<html><body><h1>隐私政策和用户协议</h1><p>本应用仅为提供健康服务收集必要的个人信息。</p></body></html>");
        // profile: name/phone/avatar, height and weight
        route(MAIN, PHONE + "ChangeNumber", HealthServerStub::changeNumber);
        route(FILES, "/app//upload", HealthServerStub::upload);
        route(FILES, "/app/upload/*", HealthServerStub::file);
        route(MAIN, PHONE + "GetWeightHeight", HealthServerStub::weightHeight);
        route(MAIN, PHONE + "SetHeightWeight", HealthServerStub::setHeightWeight);
        route(MAIN, PHONE + "GetNameByPid", HealthServerStub::nameByPid);
        // face ID (the face server's three calls), home, family
        route(MAIN, PHONE + "UploadFace", HealthServerStub::uploadFace);
        route(MAIN, PHONE + "FindFacePid", HealthServerStub::findFacePid);
        route(MAIN, PHONE + "BindPersonInfo", HealthServerStub::bindPersonInfo);
        route(MAIN, PHONE + "GetADList", HealthServerStub::adList);
        route(MAIN, PHONE + "GetArticleInfoData", HealthServerStub::article);
        route(MAIN, "/images/*", HealthServerStub::file);
        route(MAIN, PHONE + "GetFamilyList", HealthServerStub::familyList);
        route(MAIN, PHONE + "GetRelationship", HealthServerStub::dictionary);
        route(MAIN, PHONE + "AddRelationship", HealthServerStub::addRelationship);
        HealthReadings.routes();
        HealthRecords.routes();
        HealthGuide.routes();
        HealthServices.routes();
        HealthDevices.routes();
        HealthTasks.routes();
        HealthSales.routes();
        HealthPatrol.routes();
        HealthSmartWatch.routes();
        HealthWatchSync.routes();
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Random RANDOM = new Random();
    private static HttpServer server;
    private static ServerSocket door;                               // the port the app reaches, in front of server

    private static Map<String, Map<String, Object>> users;          // by ID
    private static Map<String, String> smsCodes;                    // "type:tel" -> code
    private static Map<String, List<Map<String, Object>>> dict;     // by group Pid
    static Map<String, List<Map<String, Object>>> heights;          // by PID, newest first
    private static Map<String, List<Map<String, Object>>> notices;  // by PID
    private static Map<String, byte[]> files;                       // uploaded and seeded images by name
    private static List<Map<String, Object>> banners;               // GetADList Type 1
    private static Map<String, Object> article;                     // the article of the day
    private static Map<String, List<Map<String, Object>>> families; // relatives by the main user's PID
    private static List<Map<String, Object>> faces;                 // enrolled faces: person_no, pid, person_name, pixels

    /** Starts with empty data (plus the dictionary); port 0 picks a free port, which is returned. */
    public static synchronized int start(int port) throws IOException {
        stop();
        users = new LinkedHashMap<>();
        smsCodes = new HashMap<>();
        heights = new HashMap<>();
        notices = new HashMap<>();
        files = new HashMap<>();
        banners = new ArrayList<>();
        article = null;
        families = new HashMap<>();
        faces = new ArrayList<>();
        dict = new HashMap<>();
        dict("193", "本人", "配偶", "父亲", "母亲", "儿子", "女儿", "其他");
        dict("170", "配偶", "父母", "子女", "其他");
        dict("142", "您母亲的姓名是？", "您父亲的姓名是？", "您的出生地是？", "您的小学校名是？", "您最喜欢的食物是？");
        HealthReadings.reset();
        HealthRecords.reset();
        HealthGuide.reset();
        HealthServices.reset();
        HealthDevices.reset();
        HealthTasks.reset();
        HealthSales.reset();
        HealthPatrol.reset();
        HealthSmartWatch.reset();
        HealthWatchSync.reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", HealthServerStub::handle);
        ExecutorService threads = Executors.newCachedThreadPool();
        server.setExecutor(threads);
        server.start();
        ServerSocket front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        door = front;
        int inner = server.getAddress().getPort();
        threads.execute(() -> {
            try {
                while (true) {
                    Socket client = front.accept();
                    threads.execute(() -> relay(client, inner, threads));
                }
            } catch (IOException closed) {
                // stopped
            }
        });
        return front.getLocalPort();
    }

    public static synchronized void stop() {
        if (door != null) {
            try {
                door.close();
            } catch (IOException ignored) {
            }
            door = null;
        }
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Registers a user as registering does; returns the user's ID. */
    public static synchronized String seedUser(String tel, String pwd, String realName, String cardId) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("ID", UUID.randomUUID().toString().toUpperCase());
        u.put("PID", UUID.randomUUID().toString().toUpperCase());
        u.put("Account", "");
        u.put("RealName", realName);
        u.put("Sex", cardId.length() >= 17 ? ((cardId.charAt(16) - '0') % 2 == 1 ? "男" : "女") : "");
        u.put("CardID", cardId);
        u.put("Tel", tel);
        u.put("Path", "");
        u.put("Pwd", pwd);
        for (int i = 1; i <= 3; i++) {
            u.put("Prompt" + i, "");
            u.put("Answer" + i, "");
        }
        u.put("OpDate", now());
        users.put((String) u.get("ID"), u);
        return (String) u.get("ID");
    }

    /** The last SMS code sent to this phone (what the user reads on the phone). */
    public static synchronized String smsCode(String tel) {
        for (Map.Entry<String, String> e : smsCodes.entrySet()) {
            if (e.getKey().endsWith(":" + tel)) return e.getValue();
        }
        return null;
    }

    /** A message from the clinic to the user with this PID (unread). */
    public static synchronized void addNotice(String pid, String title, String contents) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("ID", UUID.randomUUID().toString().toUpperCase());
        n.put("Title", title);
        n.put("Contents", contents);
        n.put("SendName", "健康管理中心");
        n.put("Opdate", now());
        n.put("Status", "0");
        notices.computeIfAbsent(pid, k -> new ArrayList<>()).add(0, n);
    }

    /** A banner picture of the home tab (GetADList Type 1), served by the stand-in. */
    public static synchronized void addBanner(byte[] picture) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("ID", banners.size() + 1);
        ad.put("Type", 1);
        ad.put("ImgPath", "http://" + MAIN + "/images/" + seedFile(picture));
        banners.add(ad);
    }

    /** The article of the day on the home tab; its picture path starts with "~" like the real server's. */
    public static synchronized void setArticle(String title, String contents, byte[] picture) {
        article = new LinkedHashMap<>();
        article.put("Title", title);
        article.put("Contents", contents);
        article.put("ImgPath", "~/images/" + seedFile(picture));
    }

    static String seedFile(byte[] picture) {
        String name = UUID.randomUUID().toString() + ".jpg";
        files.put(name, picture);
        return name;
    }

    // ---------------- account ----------------

    private static Object login(Request r) {
        Map<String, Object> u = find("Tel", r.p("account"));
        if (u == null && !r.p("account").isEmpty()) u = find("Account", r.p("account"));
        if (u == null) return reply(1, "该用户不存在", null);
        if (!u.get("Pwd").equals(r.p("pwd"))) return reply(2, "密码错误", null);
        Map<String, Object> data = new LinkedHashMap<>(u);
        data.keySet().removeAll(Arrays.asList("Pwd", "Answer1", "Answer2", "Answer3"));
        data.put("Logo", u.get("Path"));
        return reply(0, "登录成功", data);
    }

    private static Object checkQuestion(Request r) {
        Map<String, Object> u = find("Tel", r.p("Tel"));
        return u == null ? reply(1, "该手机号尚未注册", null) : reply(0, "", u);
    }

    private static Object sendSMS(Request r) {
        String type = r.p("Type"), tel = r.p("Tel");
        if (!tel.matches("1[0-9]{10}")) return reply(1, "手机号格式不正确", null);
        boolean registered = find("Tel", tel) != null;
        if ("register".equals(type) && registered) return reply(1, "该手机号已注册", null);
        if ("editPWD".equals(type) && !registered) return reply(1, "该手机号尚未注册", null);
        if (!"register".equals(type) && !"editPWD".equals(type)) return reply(1, "未知的验证码类型", null);
        // The code is only stored here; no SMS goes out, so a run reads it back through
        // smsCode(tel).
        smsCodes.put(type + ":" + tel, String.format("%06d", RANDOM.nextInt(1000000)));
        return reply(0, "验证码已发送", null);
    }

    private static Object register(Request r) {
        String tel = r.p("Tel");
        if (r.p("RealName").isEmpty() || r.p("CardID").isEmpty() || r.p("Pwd").isEmpty()) return reply(1, "注册信息不完整", null);
        if (find("Tel", tel) != null) return reply(1, "该手机号已注册", null);
        if (!useCode("register", tel, r.p("Code"))) return reply(1, "验证码错误", null);
        if (find("CardID", r.p("CardID")) != null) return reply(1, "该身份证号已注册", null);
        seedUser(tel, r.p("Pwd"), r.p("RealName"), r.p("CardID"));
        return reply(0, "注册成功", null);
    }

    private static Object changePassword(Request r) {
        Map<String, Object> u = users.get(r.p("ID"));
        if (u == null) return reply(1, "该用户不存在", null);
        if ("0".equals(r.p("Type"))) {
            if (!u.get("Pwd").equals(r.p("Code"))) return reply(1, "原密码错误", null);
        } else if (!useCode("editPWD", (String) u.get("Tel"), r.p("Code"))) return reply(1, "验证码错误", null);
        if (!r.p("Pwd").matches("[a-zA-Z0-9_]{6,16}")) return reply(1, "密码不符合规范", null);
        u.put("Pwd", r.p("Pwd"));
        return reply(0, "修改成功", null);
    }

    private static Object addQuestionList(Request r) {
        Map<String, Object> u = users.get(r.p("ID"));
        if (u == null) return reply(1, "该用户不存在", null);
        String p1 = r.p("Prompt1"), p2 = r.p("Prompt2"), p3 = r.p("Prompt3");
        if (p1.isEmpty() || p1.equals(p2) || p1.equals(p3) || p2.equals(p3)) return reply(1, "密保问题不能重复", null);
        for (int i = 1; i <= 3; i++) {
            if (r.p("Answer" + i).isEmpty()) return reply(1, "请将密保答案填全", null);
        }
        for (int i = 1; i <= 3; i++) {
            u.put("Prompt" + i, r.p("Prompt" + i));
            u.put("Answer" + i, r.p("Answer" + i));
        }
        return reply(0, "设置成功", null);
    }

    /** Parameter dictionary: the entries of group Pid. */
    private static Object dictionary(Request r) {
        List<Map<String, Object>> group = dict.get(r.p("Pid"));
        return reply(0, null, group == null ? new ArrayList<>() : group);
    }

    // ---------------- messages ----------------

    private static Object notifyList(Request r) {
        List<Map<String, Object>> list = notices.get(r.p("PID"));
        return reply(0, null, list == null ? new ArrayList<>() : list);
    }

    private static Object notifyRead(Request r) {
        for (List<Map<String, Object>> list : notices.values()) {
            for (Map<String, Object> n : list) {
                if (n.get("ID").equals(r.p("ID"))) {
                    n.put("Status", r.p("Status"));
                    return reply(0, "", null);
                }
            }
        }
        return reply(1, "消息不存在", null);
    }

    // ---------------- profile ----------------

    private static Object changeNumber(Request r) {
        Map<String, Object> u = users.get(r.p("ID"));
        String column = r.p("Column"), value = r.p("Value");
        if (u == null) return reply(1, "该用户不存在", null);
        if (!Arrays.asList("Account", "Tel", "Path").contains(column)) return reply(1, "不能修改该项", null);
        if (value.isEmpty()) return reply(1, "内容不能为空", null);
        if ("Tel".equals(column) && !value.matches("1[0-9]{10}")) return reply(1, "手机号格式不正确", null);
        if ("Account".equals(column) && !"".equals(u.get("Account"))) return reply(1, "账号只能设置一次", null);
        Map<String, Object> other = find(column, value);
        if (other != null && other != u && !"Path".equals(column)) {
            return reply(1, "Tel".equals(column) ? "该手机号已被使用" : "该账号已存在", null);
        }
        u.put(column, value);
        return reply(0, "修改成功", null);
    }

    /** Multipart upload, part "file"; the reply keeps the server's {"d":null} prefix. */
    private static Object upload(Request r) throws UnsupportedEncodingException {
        byte[] image = filePart(r);
        if (image == null || image.length == 0) return reply(1, "没有上传文件", null);
        String name = UUID.randomUUID().toString() + ".jpg";
        files.put(name, image);
        return "{\"d\":null}{\"data\":\"http://" + FILES + "/app/upload/" + name + "\"}";
    }

    private static Object file(Request r) {
        return files.get(r.path.substring(r.path.lastIndexOf('/') + 1));
    }

    private static Object weightHeight(Request r) {
        List<Map<String, Object>> list = heights.get(r.p("PID"));
        return reply(0, null, list == null ? new ArrayList<>() : list);
    }

    private static Object setHeightWeight(Request r) {
        Map<String, Object> u = find("PID", r.p("PID"));
        if (u == null) return reply(1, "该用户不存在", null);
        Map<String, Object> row = new LinkedHashMap<>();
        try {
            row.put("Height", Double.parseDouble(r.p("Height")));
            row.put("Weights", Double.parseDouble(r.p("Weights")));
            row.put("BMI", Double.parseDouble(r.p("BMI")));
        } catch (NumberFormatException e) {
            return reply(1, "数据格式错误", null);
        }
        row.put("ID", UUID.randomUUID().toString().toUpperCase());
        row.put("PID", u.get("PID"));
        row.put("OpDate", r.p("OpDate").isEmpty() ? now() : r.p("OpDate"));
        row.put("Sources", "手机录入");
        row.put("OpName", u.get("RealName"));
        row.put("OpID", u.get("PID"));
        row.put("IsDeleted", 0);
        List<Map<String, Object>> list = heights.computeIfAbsent(r.p("PID"), k -> new ArrayList<>());
        list.add(row);
        list.sort((a, b) -> ((String) b.get("OpDate")).compareTo((String) a.get("OpDate")));
        return reply(0, "保存成功", null);
    }

    /** Lower-case shape: {msg, data: name, pid}. */
    private static Object nameByPid(Request r) {
        Map<String, Object> u = find("PID", r.p("PID"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", u == null ? "not found" : "ok");
        m.put("data", u == null ? null : u.get("RealName"));
        m.put("pid", r.p("PID"));
        return m;
    }

    // ---------------- home, family, face ID ----------------

    private static Object adList(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> ad : banners) {
            if (String.valueOf(ad.get("Type")).equals(r.p("Type"))) list.add(ad);
        }
        return reply(0, null, list);
    }

    private static Object article(Request r) {
        return article == null ? reply(1, "暂无文章", null) : reply(0, null, article);
    }

    private static Object familyList(Request r) {
        List<Map<String, Object>> list = families.get(r.p("PID"));
        return reply(0, null, list == null ? new ArrayList<>() : list);
    }

    /** The relative becomes a person (with a PID) of the main user's family. */
    private static Object addRelationship(Request r) {
        Map<String, Object> main = find("PID", r.p("MainPID"));
        if (main == null) return reply(1, "该用户不存在", null);
        if (r.p("RealName").isEmpty() || !r.p("Birthday").matches("\\d{8}")) return reply(1, "亲属信息不完整", null);
        if (!r.p("CardID").isEmpty() && find("CardID", r.p("CardID")) != null) return reply(1, "该身份证号已登记", null);
        String id = seedUser(r.p("Tel"), "", r.p("RealName"), r.p("CardID"));
        Map<String, Object> person = users.get(id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("PID", person.get("PID"));
        row.put("RealName1", r.p("RealName"));
        row.put("Sex1", r.p("Sex").isEmpty() ? person.get("Sex") : r.p("Sex"));
        row.put("Relation", r.p("Relation").isEmpty() ? r.p("WcRelation") : r.p("Relation"));
        row.put("Birthday1", r.p("Birthday"));
        row.put("CardID1", r.p("CardID"));
        row.put("Tel1", r.p("Tel"));
        row.put("Household", r.p("Household"));
        families.computeIfAbsent(r.p("MainPID"), k -> new ArrayList<>()).add(row);
        return reply(0, "添加成功", person.get("PID"));
    }

    /** Enrols the photo as a new person of the face system; the app binds it to a PID afterwards. */
    private static Object uploadFace(Request r) throws IOException {
        int[] pixels = pixels(filePart(r));
        if (pixels == null) return faceReply(0, "", "");
        Map<String, Object> face = new LinkedHashMap<>();
        face.put("person_no", faces.size() + 1);
        face.put("pid", "");
        face.put("person_name", "");
        face.put("pixels", pixels);
        faces.add(face);
        return faceReply((Integer) face.get("person_no"), "", "");
    }

    private static Object bindPersonInfo(Request r) {
        for (Map<String, Object> face : faces) {
            if (String.valueOf(face.get("person_no")).equals(r.p("person_no"))) {
                face.put("pid", r.p("pid"));
                face.put("person_name", r.p("person_name"));
                return faceReply((Integer) face.get("person_no"), r.p("pid"), r.p("person_name"));
            }
        }
        return faceReply(0, "", "");
    }

    /** The person whose enrolled photo has the same pixels as the one sent, or an empty pid. */
    private static Object findFacePid(Request r) throws IOException {
        int[] pixels = pixels(filePart(r));
        // Only a photo whose decoded pixels equal an enrolled photo's exactly finds a person,
        // unlike a face recognition service, which also matches another photo of the same face.
        // The search runs from the newest enrolment, so the last bound one wins.
        for (int i = faces.size() - 1; i >= 0 && pixels != null; i--) {
            Map<String, Object> face = faces.get(i);
            if (Arrays.equals(pixels, (int[]) face.get("pixels")) && !"".equals(face.get("pid"))) {
                return faceReply((Integer) face.get("person_no"), (String) face.get("pid"), (String) face.get("person_name"));
            }
        }
        return faceReply(0, "", "");
    }

    private static Map<String, Object> faceReply(int personNo, String pid, String name) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("person_no", personNo);
        data.put("pid", pid);
        data.put("person_name", name);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", personNo == 0 && pid.isEmpty() ? 1 : 0);
        m.put("data", data);
        return m;
    }

    private static int[] pixels(byte[] image) throws IOException {
        java.awt.image.BufferedImage decoded = image == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
        return decoded == null ? null : decoded.getRGB(0, 0, decoded.getWidth(), decoded.getHeight(), null, 0, decoded.getWidth());
    }

    // ---------------- plumbing ----------------

    static void route(String host, String path, Endpoint endpoint) {
        ROUTES.put((host == null ? "" : host) + path, endpoint);
    }

    private static Endpoint lookup(String host, String path) {
        String dir = path.substring(0, path.lastIndexOf('/') + 1) + "*";
        for (String key : new String[]{host + path, path, host + dir, dir}) {
            if (ROUTES.containsKey(key)) return ROUTES.get(key);
        }
        return null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        Request r = new Request();
        URI uri = ex.getRequestURI();
        r.host = uri.getHost() != null ? uri.getAuthority() : ex.getRequestHeaders().getFirst("Host");
        r.path = uri.getRawPath();
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        r.body = readAll(ex.getRequestBody());
        Endpoint endpoint = lookup(r.host, r.path);
        Object reply = null;
        int status = 200;
        try {
            parse(r.params, uri.getRawQuery());
            if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(r.params, new String(r.body, StandardCharsets.UTF_8));
            }
            if (endpoint != null) {
                synchronized (HealthServerStub.class) {
                    reply = endpoint.reply(r);
                }
            }
            if (reply == null) {
                status = 404;
                reply = "no stand-in for " + ex.getRequestMethod() + " " + r.host + r.path;
                System.err.println("HealthServerStub: " + reply);
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        byte[] bytes;
        String type;
        if (reply instanceof byte[]) {
            bytes = (byte[]) reply;
            type = r.path.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
        } else {
            String text = reply instanceof String ? (String) reply : GSON.toJson(reply);
            bytes = text.getBytes(StandardCharsets.UTF_8);
            type = text.startsWith("<") ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ErrorCode", code);
        m.put("Message", message);
        m.put("Data", data);
        return m;
    }

    /** The request's JSON body as a map; empty when there is none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> json(Request r) {
        Map<String, Object> body = GSON.fromJson(new String(r.body, StandardCharsets.UTF_8), Map.class);
        return body == null ? new HashMap<>() : body;
    }

    static Map<String, Object> find(String column, String value) {
        for (Map<String, Object> u : users.values()) {
            if (value.equals(u.get(column))) return u;
        }
        return null;
    }

    private static boolean useCode(String type, String tel, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(type + ":" + tel))) return false;
        smsCodes.remove(type + ":" + tel);
        return true;
    }

    static void dict(String pid, String... names) {
        List<Map<String, Object>> group = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ID", Integer.parseInt(pid) * 100 + i + 1);
            d.put("Pid", Integer.parseInt(pid));
            d.put("Code", String.valueOf(i + 1));
            d.put("ParameterName", names[i]);
            d.put("Remark", "");
            d.put("GroupIndex", i + 1);
            d.put("IsDeleted", 0);
            d.put("OpID", "");
            d.put("OpName", "");
            d.put("OpDate", "2019-10-22T09:29:59");
            group.add(d);
        }
        dict.put(pid, group);
    }

    /** The content of the multipart part named "file". */
    static byte[] filePart(Request r) throws UnsupportedEncodingException {
        if (r.contentType == null || !r.contentType.contains("boundary=")) return null;
        String boundary = r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(r.body, "ISO-8859-1");
        int part = text.indexOf("name=\"file\"");
        if (part < 0) return null;
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        return end < start ? null : Arrays.copyOfRange(r.body, start, end);
    }

    /**
     * Passes one connection's requests to the JDK's HttpServer. Some callers put Chinese, spaces or JSON into the
     * query unencoded (Android's HTTP stack would encode them, the JVM's sends them as they are), and the JDK's parser
     * answers such request lines 400; here the request line is read as a real server reads it (method, target up to
     * the last space, version) and its target percent-encoded byte by byte. A chunked request body ends the reading:
     * the rest of the connection is passed on as it is.
     */
    private static void relay(Socket client, int inner, ExecutorService threads) {
        try (Socket c = client; Socket s = new Socket(InetAddress.getLoopbackAddress(), inner)) {
            threads.execute(() -> {
                try {
                    s.getInputStream().transferTo(c.getOutputStream());
                    c.close();
                } catch (IOException ignored) {
                }
            });
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = s.getOutputStream();
            for (String line; (line = readLine(in)) != null; ) {
                int a = line.indexOf(' '), b = line.lastIndexOf(' ');
                if (a < 0 || b <= a) continue;
                StringBuilder head = new StringBuilder(line.substring(0, a + 1));
                for (char ch : line.substring(a + 1, b).toCharArray()) {
                    head.append(ch <= ' ' || ch >= 0x7f || "\"<>\\^`{|}".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : ch);
                }
                head.append(line.substring(b)).append("\r\n");
                int length = 0;
                boolean chunked = false;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    String name = line.toLowerCase();
                    if (name.startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                    if (name.startsWith("transfer-encoding:") && name.contains("chunked")) chunked = true;
                    head.append(line).append("\r\n");
                }
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                if (chunked) {
                    in.transferTo(out);
                    break;
                }
                out.write(in.readNBytes(length));
                out.flush();
            }
        } catch (IOException closed) {
            // the app or the server closed the connection
        }
    }

    /** One line of a request head, its bytes read as ISO-8859-1 characters; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return null;
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    private static void parse(Map<String, String> params, String query) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }
}
