/*
 * Builds most phone-API calls as phoneURL plus an operation name plus a query string, then passes
 * them to HttpUrlConnectionUtil with the caller's StringCallback. Most public methods only name
 * the operation and list key-value pairs for the private get or post helpers. Both helpers put
 * every parameter in the query and send no body. addPressure and addSugar send a bean as a JSON
 * body instead, and addSellDevice re-encodes a query string the caller built. uploadLogo bypasses
 * the utility: it posts a multipart JPEG through its own OkHttp client and delivers the result on
 * the main thread.
 */
package com.dorvolio.medical.health.helper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.medical.health.bean.BloodSugar;
import com.dorvolio.medical.health.bean.Pressure;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 手机端业务接口（参数拼在查询串里）
 */
public class HttpHandler {

    /**
     * The operation name is appended directly to this base, so the base must end with a slash.
     */
    public static final String phoneURL = "http://203.0.113.10:3002/api/Phone/";
    /**
     * Used only by uploadLogo.
     */
    public static final String uploadURL = "http://service.example:10000/app//upload";//图片上传

    /**
     * One client is shared by all uploads, so OkHttp reuses its connection pool and dispatcher
     * threads across calls.
     */
    private static final OkHttpClient uploadClient = new OkHttpClient();

    // ---------------- 账号 ----------------

    public static void checkQuestion(String tel, HttpUrlConnectionUtil.StringCallback listener) {
        get("CheckQuestion", listener, "Tel", tel);
    }

    /**
     * @param type register 注册 / editPWD 找回密码
     */
    public static void sendSMS(String type, String tel, HttpUrlConnectionUtil.StringCallback listener) {
        // This is sent as POST, but its parameters travel in the query string like every post
        // helper call.
        post("SendSMS", listener, "Type", type, "Tel", tel);
    }

    public static void register(String name, String cardid, String pwd, String tel, String code,
                                HttpUrlConnectionUtil.StringCallback listener) {
        // All five values are URL-encoded into the query, including the password. A null argument
        // is sent as an empty value, not left out.
        post("Register", listener, "RealName", name, "CardID", cardid, "Pwd", pwd, "Tel", tel, "Code", code);
    }

    public static void ChangePassword(String id, String pwd, String code, int type, HttpUrlConnectionUtil.StringCallback listener) {
        // type is an int. query() turns it into text through String.valueOf before encoding.
        post("ChangePassword", listener, "ID", id, "Pwd", pwd, "Code", code, "Type", type);
    }

    /**
     * @param pid 字典分组（142 密保问题）
     */
    public static void getQuestionList(int pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetQuestionList", listener, "Pid", pid);
    }

    public static void addQuestionList(String id, String prompt1, String prompt2, String prompt3,
                                       String answer1, String answer2, String answer3,
                                       HttpUrlConnectionUtil.StringCallback listener) {
        // The prompts and answers are positional: PromptN pairs with AnswerN.
        post("AddQuestionList", listener, "ID", id, "Prompt1", prompt1, "Prompt2", prompt2, "Prompt3", prompt3,
                "Answer1", answer1, "Answer2", answer2, "Answer3", answer3);
    }

    /**
     * @param column Account / Tel / Path
     */
    public static void changeNumber(String id, String column, String value, HttpUrlConnectionUtil.StringCallback listener) {
        // One call overwrites whichever single field column names with value.
        post("ChangeNumber", listener, "ID", id, "Column", column, "Value", value);
    }

    /**
     * 上传头像，返回 {"data":"图片地址"}
     */
    public static void uploadLogo(Bitmap logo, final HttpUrlConnectionUtil.StringCallback listener) {
        // The bitmap is compressed to JPEG at quality 90 in memory, on the caller's thread, before
        // the request is built.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // The form has a single part, named "file", with the filename logo.jpg.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "logo.jpg", RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray()))
                .build();
        // OkHttp runs enqueue callbacks on its own threads. Posting through this main-looper
        // Handler lets listeners update views directly.
        final Handler handler = new Handler(Looper.getMainLooper());
        uploadClient.newCall(new Request.Builder().url(uploadURL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure reports code -1, which no HTTP status uses.
                handler.post(() -> listener.onFaileure(-1, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read fully on the OkHttp thread, and only the resulting string is
                // posted.
                final String result = response.body().string();
                handler.post(() -> {
                    // Only exactly 200 counts as success. A 201, for example, reaches onFaileure
                    // as (201, IOException "HTTP 201").
                    if (code == 200) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFaileure(code, new IOException("HTTP " + code));
                    }
                });
            }
        });
    }

    public static void getNameByPid(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetNameByPid", listener, "PID", pid);
    }

    // ---------------- 首页、消息 ----------------

    public static void getADList(int type, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetADList", listener, "Type", type);
    }

    public static void getArticleInfoData(HttpUrlConnectionUtil.StringCallback listener) {
        get("GetArticleInfoData", listener);
    }

    /**
     * All four keys are always sent. The ints go in as numbers, and a null pid goes in as an empty
     * value.
     */
    public static void getNotifyList(int cid, int type, String pid, int status, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetNotifyList", listener, "CID", cid, "Type", type, "PID", pid, "Status", status);
    }

    public static void getNotifyStatus(int status, String id, HttpUrlConnectionUtil.StringCallback listener) {
        // Sent as POST with Status and ID in the query.
        post("GetNotifyStatus", listener, "Status", status, "ID", id);
    }

    // ---------------- 家庭成员 ----------------

    public static void getFamilyList(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetFamilyList", listener, "PID", pid);
    }

    /**
     * @param pid 字典分组（193 居民关系，170 家医关系）
     */
    public static void getRelationship(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetRelationship", listener, "Pid", pid);
    }

    public static void addRelationship(String mainPid, String name, String sex, String birthday, String cardid, String tel,
                                       String relation, String wcRelation, String household,
                                       HttpUrlConnectionUtil.StringCallback listener) {
        // Nine fields go into the query in this order. A null argument becomes an empty value, so
        // the key is still present.
        post("AddRelationship", listener, "MainPID", mainPid, "RealName", name, "Sex", sex, "Birthday", birthday,
                "CardID", cardid, "Tel", tel, "Relation", relation, "WcRelation", wcRelation, "Household", household);
    }

    // ---------------- 体检数据 ----------------

    public static void getWeightHeight(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetWeightHeight", listener, "PID", pid);
    }

    public static void setHeightWeight(String pid, String height, String weights, String bmi, String opDate,
                                       HttpUrlConnectionUtil.StringCallback listener) {
        // Every measurement is passed through as the caller's string. BMI is not computed here
        // from height and weight.
        post("SetHeightWeight", listener, "PID", pid, "Height", height, "Weights", weights, "BMI", bmi, "OpDate", opDate);
    }

    public static void addPressure(Pressure pressure, HttpUrlConnectionUtil.StringCallback listener) {
        // Unlike the query-style posts, the whole Pressure bean becomes the JSON body, with Gson's
        // field names as the keys.
        postJson("AddPressure", pressure, listener);
    }

    public static void addSugar(BloodSugar sugar, HttpUrlConnectionUtil.StringCallback listener) {
        // Sent the same way as addPressure, with the BloodSugar bean as the JSON body.
        postJson("AddSugar", sugar, listener);
    }

    public static void getHistoryList(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetHistoryList", listener, "PID", pid);
    }

    public static void getSugarHistoryList(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetSugarHistoryList", listener, "PID", pid);
    }

    public static void getHeartList(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetHeartList", listener, "PID", pid);
    }

    public static void getChangGuiList(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetChangGuiList", listener, "PID", pid);
    }

    // ---------------- 健康档案 ----------------

    /**
     * @param type 1 用药 2 心电 3 尿常规 4 生化 7 B超
     */
    public static void getShengHuaList(String cid, String pid, int type, String date1, String date2,
                                       HttpUrlConnectionUtil.StringCallback listener) {
        get("GetShengHuaList", listener, "CID", cid, "PID", pid, "Type", type, "Date1", date1, "Date2", date2);
    }

    public static void getMedicineHistoryDetail(String id, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetMedicineHistoryDetail", listener, "ID", id);
    }

    /**
     * The query carries PID, PresID and ID in this order.
     */
    public static void getBChaoDetail(String pid, String presId, String id, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetBChaoDetail", listener, "PID", pid, "PresID", presId, "ID", id);
    }

    public static void getBChaoXDTDetail(String resultId, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetBChaoXDTDetail", listener, "ResultID", resultId);
    }

    public static void getPeVp(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetPeVp", listener, "PID", pid);
    }

    public static void getPeDetail(String presId, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetPeDetail", listener, "PresID", presId);
    }

    public static void getResultList(String presId, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetResultList", listener, "PresID", presId);
    }

    public static void getPersonInfo(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetPersonInfo", listener, "PID", pid);
    }

    public static void getOralImageList(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetOralImageList", listener, "PID", pid);
    }

    public static void getOOHInfo(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetOOHInfo", listener, "PID", pid);
    }

    /**
     * @param urls 图片地址，以 ; 分隔
     */
    public static void addOOHInfo(String pid, String urls, String name, String desc, String date,
                                  HttpUrlConnectionUtil.StringCallback listener) {
        // The list of URLs goes under Url and is encoded whole, so each ';' separator is sent as
        // %3B.
        post("AddOOHInfo", listener, "PID", pid, "Url", urls, "CheckItemName", name, "InfoStr", desc, "CheckDate", date);
    }

    // ---------------- 计划、签约 ----------------

    public static void getTreatmentPlanList(String pid, int status, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetTreatmentPlanList", listener, "PID", pid, "Status", status);
    }

    public static void getPlanList(int cid, String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetPlanList", listener, "CID", cid, "PID", pid);
    }

    public static void getPlanDetail(String planId, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetPlanDetail", listener, "PlanID", planId);
    }

    public static void getMenTongList(String pid, int type, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetMenTongList", listener, "PID", pid, "Type", type);
    }

    public static void getJujiaList(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetJujiaList", listener, "PID", pid);
    }

    // ---------------- 任务 ----------------

    public static void getVideoTypeList(HttpUrlConnectionUtil.StringCallback listener) {
        get("GetVideoTypeList", listener);
    }

    public static void getVideoList(String tagId, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetVideoList", listener, "TagID", tagId);
    }

    public static void getMeasureList(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetMeasureList", listener, "PID", pid);
    }

    // ---------------- 设备销售、绑定 ----------------

    public static void getGood(HttpUrlConnectionUtil.StringCallback listener) {
        get("GetGood", listener);
    }

    public static void searchPerson(String text, HttpUrlConnectionUtil.StringCallback listener) {
        get("SearchPerson", listener, "Search", text);
    }

    /**
     * @param params 已拼好的 key=value&... 串
     */
    public static void addSellDevice(String params, HttpUrlConnectionUtil.StringCallback listener) {
        // Rebuilds the caller's query so that each value is URL-encoded while keys stay raw. For
        // "a=1 2&b=x" the result is "a=1+2&b=x".
        StringBuilder query = new StringBuilder();
        for (String pair : params.split("&")) {
            // The split is at the first '=', so a value that contains '=' keeps the rest intact. A
            // pair without '=' gives i = -1: the key part is then empty and the whole pair is
            // encoded as the value.
            int i = pair.indexOf('=');
            query.append(query.length() == 0 ? "" : "&").append(pair.substring(0, i + 1)).append(encode(pair.substring(i + 1)));
        }
        // The already-built query goes straight to the utility instead of through post, with a
        // null body.
        HttpUrlConnectionUtil.doHttpReqeust("POST", phoneURL + "AddSellDevice?" + query, null, listener);
    }

    public static void getOrder(HttpUrlConnectionUtil.StringCallback listener) {
        get("GetOrder", listener);
    }

    public static void bindDevice(String id, String mac, HttpUrlConnectionUtil.StringCallback listener) {
        // The device MAC is sent under the key GoodMac, next to the record ID.
        post("BindDevice", listener, "ID", id, "GoodMac", mac);
    }

    // ---------------- 医生预约（旧） ----------------

    public static void getDoctorList(int cid, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetDoctorList", listener, "CID", cid);
    }

    public static void getOrderDocorDetail(int cid, String year, String month, String docId,
                                           HttpUrlConnectionUtil.StringCallback listener) {
        get("GetOrderDocorDetail", listener, "CID", cid, "Year", year, "Month", month, "DocID", docId);
    }

    public static void getAppointmentQuery(String pid, String date, String docId, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetAppointmentQuery", listener, "PID", pid, "PlanDate", date, "DocID", docId);
    }

    public static void getAppointmentDocor(String pid, String name, String date, String docId, String docName,
                                           String deptName, String deptId, String opId, String opName,
                                           HttpUrlConnectionUtil.StringCallback listener) {
        // Sent as POST with nine query fields.
        post("GetAppointmentDocor", listener, "PID", pid, "RealName", name, "PlanDate", date, "DocID", docId,
                "DocName", docName, "DeptName", deptName, "DeptID", deptId, "OpID", opId, "OpName", opName);
    }

    // ---------------- 医护查询 ----------------

    public static void getPatientList(String text, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetPatientList", listener, "Search", text);
    }

    public static void getMedList(int cid, String text, HttpUrlConnectionUtil.StringCallback listener) {
        get("GetMedList", listener, "CID", cid, "Search", text);
    }

    private static void get(String code, HttpUrlConnectionUtil.StringCallback listener, Object... params) {
        // The URL ends in "?" even when there are no params, because query() then returns an empty
        // string.
        HttpUrlConnectionUtil.doHttpReqeust("GET", phoneURL + code + "?" + query(params), null, listener);
    }

    private static void post(String code, HttpUrlConnectionUtil.StringCallback listener, Object... params) {
        // The same as get except for the method. The body is null, so the server has to read POST
        // parameters from the query string.
        HttpUrlConnectionUtil.doHttpReqeust("POST", phoneURL + code + "?" + query(params), null, listener);
    }

    private static void postJson(String code, Object bean, HttpUrlConnectionUtil.StringCallback listener) {
        try {
            // Gson turns the bean into a JSON string, which is parsed again into a JSONObject for
            // the utility. A JSONException is reported as -1 at once, on the caller's thread.
            HttpUrlConnectionUtil.doHttpJsonReqeust("POST", phoneURL + code, new JSONObject(new Gson().toJson(bean)), listener);
        } catch (JSONException e) {
            listener.onFaileure(-1, e);
        }
    }

    private static String query(Object... params) {
        StringBuilder query = new StringBuilder();
        // params alternate key and value: indices 0, 2, 4… are keys and the index after each is
        // its value. An odd count throws ArrayIndexOutOfBoundsException at the last key. Keys are
        // not encoded. For example, ("PID", 7, "Type", null) gives "PID=7&Type=".
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(params[i]).append('=').append(encode(params[i + 1]));
        }
        return query.toString();
    }

    /** The value URL-encoded as UTF-8 for a query; null as empty. */
    public static String encode(Object value) {
        try {
            // String.valueOf lets ints and other objects be encoded. Form encoding turns a space
            // into '+'.
            return URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this branch exists only to satisfy the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
