/*
 * Decodes, shrinks and compresses bitmaps, resolves content URIs to file paths, and sets up an
 * ImageView's layer type and scale type for a given image size. Each method works alone. The size
 * limits are fixed constants at the top of the class.
 */
package com.dorvolio.enssilibrary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

public class ImageUtil {
    /**
     * 硬件加速能绘制的最大图片边长
     */
    private static final int MAX_TEXTURE_SIZE = 4096;
    /**
     * 本地图片解码后的最大边长
     */
    private static final int MAX_DECODE_SIZE = 1280;
    /**
     * 压缩后的最大字节数
     */
    private static final int MAX_COMPRESS_BYTES = 100 * 1024;

    public static boolean isLocalPath(String path) {
        // Delegates entirely to ImageUrlUtil.isLocalPath.
        return ImageUrlUtil.isLocalPath(path);
    }

    /**
     * base64 字符串(可带 data:image/...;base64, 前缀)转图片
     */
    public static Bitmap stringToBitmap(String string) {
        try {
            // For a data URI, everything up to and including the first comma is dropped, leaving
            // only the base64 payload.
            if (string.startsWith("data:")) {
                string = string.substring(string.indexOf(',') + 1);
            }
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that aren't an image. Bad base64 and null
            // input throw, land in the catch and also give null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按质量压缩, 直到 jpg 小于 100K
     */
    public static Bitmap ImageCompressL(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down 100, 90, …, 10 and stops at 10 even if the output is still over 100
        // KB. The result is then whatever the quality-10 encoding produced.
        while (out.size() > MAX_COMPRESS_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // Returns a new bitmap decoded from the JPEG bytes, so it carries the compression
        // artifacts. The input bitmap is left as it is.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 读取本地图片, 边长超过 1280 时按比例缩小
     */
    public static Bitmap getBitmapByLocalPath(String path) {
        path = path.replace("file://", "");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
            // Example: a 3000 px long side gives 3000 > 1280, then 1500 > 1280, then 750, so the
            // sample is 4. An undecodable file leaves the bounds at -1, the sample stays 1 and the
            // final decode returns null.
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A URI with no scheme is treated as a bare file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only content URIs are resolved, through the MediaStore DATA column. Other schemes,
            // such as http, return null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 超大图关闭硬件加速; 长图(比屏幕更长)用 CENTER_CROP 从顶部显示, 其余 FIT_CENTER
     */
    public static ImageView.ScaleType imageHwaAndScaleTypeAutoFix(Context context, ImageView view, int width, int height) {
        // Layer type depends only on size: software when either side exceeds 4096, hardware
        // otherwise.
        if (width > MAX_TEXTURE_SIZE || height > MAX_TEXTURE_SIZE) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        // Compares aspect ratios. On a 1080x1920 screen (about 1.78), a 1000x3000 image (3.0) gets
        // CENTER_CROP. Zero sizes keep FIT_CENTER and avoid dividing by zero.
        if (width > 0 && height > 0 && (float) height / width > (float) dm.heightPixels / dm.widthPixels) {
            scaleType = ImageView.ScaleType.CENTER_CROP;
        }
        view.setScaleType(scaleType);
        return scaleType;
    }
}
