/*
 * Sends face requests through one shared OkHttpClient to endpoints formed by appending a method
 * name to a base URL. Upload and lookup both build a multipart JPEG form in imageRequest and
 * enqueue it asynchronously. Upload hands the raw body text to a StringCallback; lookup parses it
 * with Gson into UploadFaceResponse2 and passes its data to a FaceCallback. Binding posts a
 * URL-encoded form and reports the outcome only through ELog.
 */
package com.dorvolio.medical.health.utils;

import com.dorvolio.enssilibrary.util.ContextUtil;
import com.dorvolio.medical.health.model.FaceModel2;
import com.dorvolio.medical.health.model.UploadFaceResponse2;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 刷脸：上传脸部照片、按脸查找 PID、把刷脸系统的人员与 PID 绑定。回调在网络线程中执行。
 */
public class BindFaceUtil {
    // 刷脸服务地址未知，按应用已知接口的形式（主服务 /api/Phone/）给出
    private static final String FACE_URL = "http://203.0.113.10:3002/api/Phone/";
    /**
     * One client is shared by every call here, so all requests use the same connection pool and
     * dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Lookup result: network errors, non-2xx codes, unparsable JSON and missing data all end in
     * onFailure, and onSuccess gets the parsed data.
     */
    public interface FaceCallback {
        void onSuccess(UploadFaceResponse2.DataBean data);

        void onFailure();
    }

    /**
     * Upload result: onSuccess receives the response body as unparsed text.
     */
    public interface StringCallback {
        void onSuccess(String response);

        void onFailure();
    }

    /** 拍照识别后脸部照片的保存位置 */
    public static File getFaceFile() {
        // The path comes from IMUtils under a "face" folder with the fixed name avatar.jpg, so
        // every caller uses the same file.
        return IMUtils.getOutputFile(ContextUtil.getContext(), "face", "avatar.jpg");
    }

    /** 上传脸部照片，刷脸系统登记后返回人员信息 */
    public static void uploadImage2(File faceFile, final StringCallback callback) {
        CLIENT.newCall(imageRequest("UploadFace", faceFile)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception is not passed on; callers only learn that the call failed.
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the HTTP status is checked here; a 2xx body is passed on without looking at
                // its content.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body().string());
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    /** 用脸部照片查找对应的人员（含 PID） */
    public static void findFacePid(File faceFile, final FaceCallback callback) {
        CLIENT.newCall(imageRequest("FindFacePid", faceFile)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UploadFaceResponse2 result = null;
                if (response.isSuccessful()) {
                    try {
                        // Malformed JSON makes Gson throw a RuntimeException, which the catch
                        // turns into a failure.
                        result = new Gson().fromJson(response.body().string(), UploadFaceResponse2.class);
                    } catch (RuntimeException e) {
                        result = null;
                    }
                }
                // A parsed response without data counts as a failure, so onSuccess here always
                // gets a non-null argument.
                if (result != null && result.getData() != null) {
                    callback.onSuccess(result.getData());
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    /** 绑定刷脸系统的人员编号与用户 PID */
    public static void bindPersonInfo(FaceModel2 model) {
        // Null pid or name is sent as an empty string instead of being given to the builder;
        // person_no goes through String.valueOf.
        RequestBody body = new FormBody.Builder()
                .add("person_no", String.valueOf(model.getPerson_no()))
                .add("pid", model.getPid() == null ? "" : model.getPid())
                .add("person_name", model.getPerson_name() == null ? "" : model.getPerson_name())
                .build();
        CLIENT.newCall(new Request.Builder().url(FACE_URL + "BindPersonInfo").post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Binding has no callback, so its outcome is visible only in the log.
                ELog.log("BindFaceUtil", "bindPersonInfo failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is logged whatever the status code is.
                ELog.log("BindFaceUtil", "bindPersonInfo: " + response.body().string());
            }
        });
    }

    /**
     * Builds a multipart form with one "file" part holding the image as image/jpeg, posted to the
     * base URL plus the method name, e.g. "UploadFace".
     */
    private static Request imageRequest(String method, File faceFile) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", faceFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), faceFile))
                .build();
        return new Request.Builder().url(FACE_URL + method).post(body).build();
    }
}
