/*
 * Gets a face photo and writes it to face/avatar.jpg through IMUtils.getOutputFile, then ends with
 * RESULT_OK. When started with an image Uri as data, it copies that image's bytes straight to the
 * file; otherwise it asks a camera app for a picture and saves the returned bitmap as a JPEG. Any
 * failure shows a toast and ends with RESULT_CANCELED.
 */
package com.dorvolio.medical.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.dorvolio.medical.health.utils.IMUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍人脸照片，存到 face/avatar.jpg 后返回 RESULT_OK。
 * 原来的 ArcFace 活体检测取景页拿不到，这里用系统相机拍照；
 * 启动的 Intent 带图片 Uri（setData）时直接用这张图。
 */
public class FaceDetectorActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the camera request is already out and its reply comes
        // to onActivityResult, so starting it again is skipped.
        if (savedInstanceState != null) return;
        if (getIntent().getData() != null) {
            // Both streams are closed automatically, including when the copy throws.
            try (InputStream in = getContentResolver().openInputStream(getIntent().getData());
                 OutputStream out = new FileOutputStream(faceFile())) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                done();
            } catch (IOException e) {
                fail();
            }
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // With no app to take the picture, the activity fails at once instead of starting an
        // intent nothing can handle.
        if (intent.resolveActivity(getPackageManager()) == null) {
            fail();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output Uri, the camera app returns its picture as a bitmap under the "data"
        // extra; a cancelled or empty reply gives null.
        Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try (OutputStream out = new FileOutputStream(faceFile())) {
            // Quality 90 JPEG; the file is overwritten on each capture.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            done();
        } catch (IOException e) {
            fail();
        }
    }

    private File faceFile() {
        return IMUtils.getOutputFile(this, "face", "avatar.jpg");
    }

    private void done() {
        setResult(RESULT_OK);
        finish();
    }

    private void fail() {
        // Used for both a missing camera app and a failed write.
        Toast.makeText(this, "无法拍照", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
