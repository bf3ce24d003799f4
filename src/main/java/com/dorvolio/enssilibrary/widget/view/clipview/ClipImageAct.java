/*
 * An activity that loads the image at the "image-path" extra, lets the user pan and zoom it under
 * a fixed crop frame, and on confirm saves the framed area as a JPEG in the cache directory. The
 * image is decoded downsampled to about screen size, shown in a PhotoView, and overlaid by
 * ClipFrameView with the aspectX:aspectY ratio. The crop is cut from a render of the PhotoView, so
 * the result is in screen pixels as displayed, not at the source resolution. The file path is
 * returned in "image-path" with RESULT_OK.
 */
package com.dorvolio.enssilibrary.widget.view.clipview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorvolio.enssilibrary.widget.view.previewphoto.view.PhotoView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪图片：图片可缩放拖动，裁剪框内的部分保存为jpg；
 * 入参 "image-path"、"aspectX"、"aspectY"，返回 "image-path" 为裁剪后的文件
 */
public class ClipImageAct extends Activity implements View.OnClickListener {

    private PhotoView photoView;
    private ClipFrameView frameView;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("image-path");
        Bitmap bitmap = path == null ? null : decodeSampled(path.replace("file://", ""));
        if (bitmap == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        FrameLayout content = new FrameLayout(this);
        content.setBackgroundColor(Color.BLACK);
        photoView = new PhotoView(this);
        photoView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        photoView.setImageBitmap(bitmap);
        content.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the PhotoView so it draws on top; as a plain non-clickable View it does not
        // consume touches, so gestures still reach the PhotoView beneath.
        frameView = new ClipFrameView(this, getIntent().getIntExtra("aspectX", 1), getIntent().getIntExtra("aspectY", 1));
        content.addView(frameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        Button cancelButton = new Button(this);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
        okButton = new Button(this);
        okButton.setText("确定");
        okButton.setOnClickListener(this);
        bar.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(content);
    }

    /**
     * The first pass reads only the bounds, then the sample size doubles until the longer side
     * fits the longer screen side. A 4000x3000 image with 1920 as the longer screen side gives
     * 4000 and then 2000, both over 1920, then 1000, which fits, so the sample is 4.
     */
    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View v) {
        if (v != okButton) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Rect rect = frameView.getClipRect();
        // Renders the PhotoView as currently zoomed and panned; the frame's rectangle applies
        // unchanged because both views fill the same FrameLayout.
        Bitmap screen = Bitmap.createBitmap(photoView.getWidth(), photoView.getHeight(), Bitmap.Config.ARGB_8888);
        photoView.draw(new Canvas(screen));
        Bitmap clip = Bitmap.createBitmap(screen, rect.left, rect.top, rect.width(), rect.height());
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            Toast.makeText(this, "裁剪失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("image-path", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 居中的裁剪框（宽为视图宽度的80%，按aspectX:aspectY），框外半透明遮罩
     */
    private static class ClipFrameView extends View {

        private final int aspectX;
        private final int aspectY;
        private final Rect clipRect = new Rect();
        private final Paint maskPaint = new Paint();
        private final Paint borderPaint = new Paint();

        ClipFrameView(Context context, int aspectX, int aspectY) {
            super(context);
            // Zero or negative ratios become 1, so getClipRect never divides by zero.
            this.aspectX = aspectX > 0 ? aspectX : 1;
            this.aspectY = aspectY > 0 ? aspectY : 1;
            maskPaint.setColor(0x99000000);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2);
        }

        Rect getClipRect() {
            // Takes 80% of the width and the height the ratio implies, capping the height at 80%
            // of the view height. In a 1000x1600 view, 1:1 gives 800x800 at (100,400). For 1:3 the
            // height of 2400 exceeds 1280, so the rectangle becomes 426x1280.
            int width = getWidth() * 4 / 5;
            int height = width * aspectY / aspectX;
            if (height > getHeight() * 4 / 5) {
                height = getHeight() * 4 / 5;
                width = height * aspectX / aspectY;
            }
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            // The same Rect object is returned on every call and overwritten each time.
            clipRect.set(left, top, left + width, top + height);
            return clipRect;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect r = getClipRect();
            // Four non-overlapping bands cover everything outside the rectangle, so the dimming is
            // even and the frame's inside stays clear.
            canvas.drawRect(0, 0, getWidth(), r.top, maskPaint);
            canvas.drawRect(0, r.bottom, getWidth(), getHeight(), maskPaint);
            canvas.drawRect(0, r.top, r.left, r.bottom, maskPaint);
            canvas.drawRect(r.right, r.top, getWidth(), r.bottom, maskPaint);
            canvas.drawRect(r, borderPaint);
        }
    }
}
