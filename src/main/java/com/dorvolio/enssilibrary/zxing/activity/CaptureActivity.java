/*
 * Reads one QR code from a still image and ends with its text. When started with an image Uri as
 * the Intent's data it decodes at once; otherwise it opens a picker for an image and decodes the
 * chosen one. Every path ends in finish(): RESULT_OK with the text under
 * Constant.INTENT_EXTRA_KEY_QR_SCAN, or RESULT_CANCELED with a toast when nothing could be read.
 */
package com.dorvolio.enssilibrary.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvolio.enssilibrary.zxing.util.Constant;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码：识别一帧图片（Intent 的 data 为图片 Uri；没有时从相册选一张），
 * 结果以 Constant.INTENT_EXTRA_KEY_QR_SCAN 放入返回的 Intent
 */
public class CaptureActivity extends Activity {

    private static final int REQ_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri frame = getIntent().getData();
        // With a given Uri the activity shows no screen of its own and closes straight after
        // decoding.
        if (frame != null) {
            decodeAndFinish(frame);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQ_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's reply is handled here.
        if (requestCode == REQ_PICK_IMAGE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                decodeAndFinish(data.getData());
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    private void decodeAndFinish(Uri frame) {
        String text = null;
        try {
            // Any failure while opening or reading the image is caught below and leaves text null.
            InputStream in = getContentResolver().openInputStream(frame);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream gives null for data that is not an image.
            if (bitmap != null) {
                text = decode(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Covers both a bad image and an image without a readable code.
        if (text == null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(Constant.INTENT_EXTRA_KEY_QR_SCAN, text);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * 用 zxing 识别图片中的二维码，识别不到返回 null
     */
    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, read from row 0 with the stride set to the width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes zxing search more thoroughly at the cost of speed.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // MultiFormatReader tries several barcode formats, so a code that is not a QR code can
            // be read too.
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            // zxing throws when it finds no code, which becomes the null result.
            return null;
        }
    }
}
