/*
 * Takes one face photo and then either enrolls that face or identifies the person, chosen by the
 * "setface" extra. onCreate starts FaceDetectorActivity. onActivityResult reads the saved image
 * and passes it to register or recognize, and both call BindFaceUtil. Every outcome ends in
 * finishWith, which sets the result and closes the activity. Enrollment returns the incoming pid.
 * Recognition returns the pid it found plus a no_in_system flag.
 */
package com.dorvolio.medical.health.face.arcfacedemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.activity.FaceDetectorActivity;
import com.dorvolio.medical.health.model.FaceModel2;
import com.dorvolio.medical.health.model.UploadFaceResponse2;
import com.dorvolio.medical.health.utils.BindFaceUtil;
import com.dorvolio.medical.health.utils.IMUtils;
import com.google.gson.Gson;

import java.io.File;

/**
 * 人脸录入（extra setface=true，pid）和人脸识别（返回 pid、no_in_system）。
 * 原来的 ArcFace 本地引擎拿不到：照片由 FaceDetectorActivity 拍，识别和录入都交给刷脸服务器（BindFaceUtil）。
 */
public class RegisterAndRecognizeActivity extends Activity {

    private static final int REQUEST_PHOTO = 1;

    private boolean setFace;
    private String pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFace = getIntent().getBooleanExtra("setface", false);
        pid = getIntent().getStringExtra("pid");
        // The capture screen is launched only on first creation, so recreating this activity does
        // not start a second capture.
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, FaceDetectorActivity.class);
            // The caller's data Uri is forwarded unchanged to the capture screen.
            intent.setData(getIntent().getData());
            startActivityForResult(intent, REQUEST_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture becomes RESULT_CANCELED without any server call.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The photo is read from a fixed output path, not from the returned Intent. The capture
        // screen must therefore have written this same file.
        File file = IMUtils.getOutputFile(this, "face", "avatar.jpg");
        if (setFace) {
            register(file);
        } else {
            recognize(file);
        }
    }

    private void register(File file) {
        BindFaceUtil.uploadImage2(file, new BindFaceUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                UploadFaceResponse2.DataBean person = null;
                try {
                    person = new Gson().fromJson(response, UploadFaceResponse2.class).getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A JSON parse error, missing data and a person number of 0 are all treated as a
                // failed upload.
                if (person == null || person.getPerson_no() == 0) {
                    onFailure();
                    return;
                }
                FaceModel2 faceModel = new FaceModel2();
                faceModel.setPerson_no(person.getPerson_no());
                faceModel.setPid(pid);
                faceModel.setPerson_name(LXApplication.getInstance().getName());
                // The person-to-pid binding is sent without waiting for its outcome. The success
                // result is returned right after it.
                BindFaceUtil.bindPersonInfo(faceModel);
                finishWith("人脸录入成功", new Intent().putExtra("pid", pid));
            }

            @Override
            public void onFailure() {
                finishWith("人脸录入失败，请重试", null);
            }
        });
    }

    private void recognize(File file) {
        BindFaceUtil.findFacePid(file, new BindFaceUtil.FaceCallback() {
            @Override
            public void onSuccess(UploadFaceResponse2.DataBean data) {
                String found = data == null ? null : data.getPid();
                Intent result = new Intent();
                // A null data object, a null pid and an empty pid all give pid "" with
                // no_in_system true. The activity still finishes with RESULT_OK in these cases.
                result.putExtra("pid", found == null ? "" : found);
                result.putExtra("no_in_system", TextUtils.isEmpty(found));
                finishWith(null, result);
            }

            @Override
            public void onFailure() {
                finishWith("人脸识别失败，请重试", null);
            }
        });
    }

    /**
     * The work is posted to the UI thread, so it behaves the same whatever thread the BindFaceUtil
     * callbacks run on. A null result gives RESULT_CANCELED, and a null message skips the toast.
     */
    private void finishWith(final String message, final Intent result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    Toast.makeText(RegisterAndRecognizeActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                setResult(result == null ? RESULT_CANCELED : RESULT_OK, result);
                finish();
            }
        });
    }
}
