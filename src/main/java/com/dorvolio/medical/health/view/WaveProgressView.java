/*
 * Draws a filled circle, then a sine-shaped water area clipped to that circle whose height follows
 * progress, then three lines of text on top. Each setter clamps or null-guards its input and calls
 * invalidate, so any change triggers a redraw. onDraw derives all sizes from the radius, so the
 * drawing scales with the measured size.
 */
package com.dorvolio.medical.health.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形水波进度：水面高度为 progress（0~100），圆内上、中、下三行文字
 */
public class WaveProgressView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    /**
     * Kept within 0..100 by setProgress.
     */
    private int progress;
    private String topText = "", centerText = "", bottomText = "";

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.parseColor("#E3F4FC"));
        // An eight-digit colour carries an alpha channel, so this paint is partly transparent over
        // the circle.
        wavePaint.setColor(Color.parseColor("#8031AAE5"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setTopText(String topText) {
        this.topText = topText == null ? "" : topText;
        invalidate();
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText == null ? "" : centerText;
        invalidate();
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText == null ? "" : bottomText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 180dp on both axes; resolveSize lets an exact or smaller parent
        // constraint override it.
        int size = (int) (180 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the smaller side, so the circle stays centred and fits inside a
        // non-square view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, circlePaint);

        // save and restore limit the circular clip to the wave; text drawn after restore is not
        // clipped.
        canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // Level runs from the bottom of the circle at 0 to the top at 100; progress 50 gives cy +
        // r - r = cy, the centre.
        float level = cy + r - 2 * r * progress / 100f;
        float amplitude = r / 12;
        wavePath.reset();
        wavePath.moveTo(cx - r, level);
        for (float x = cx - r; x <= cx + r; x += 4) {
            // The sine argument runs from 0 at the left edge to 2π at the right, one full wave
            // across the diameter, sampled every 4 pixels and swinging r/12 around the level.
            wavePath.lineTo(x, level + amplitude * (float) Math.sin((x - cx + r) / r * 2 * Math.PI));
        }
        // Closing down to the bottom corners fills everything below the wave, and the circular
        // clip trims the square corners.
        wavePath.lineTo(cx + r, cy + r);
        wavePath.lineTo(cx - r, cy + r);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();

        // Top and bottom lines use r/7 text size and the centre line r/3.5, twice as large; the y
        // values are baselines.
        textPaint.setTextSize(r / 7);
        canvas.drawText(topText, cx, cy - r / 2.5f, textPaint);
        canvas.drawText(bottomText, cx, cy + r / 2f, textPaint);
        textPaint.setTextSize(r / 3.5f);
        canvas.drawText(centerText, cx, cy + r / 10, textPaint);
    }
}
