/*
 * Ring gauge. A grey 270-degree track starts at 135 degrees, and a blue arc over it sweeps current
 * / max of the track; current is printed in the centre with the unit below. setPercentData
 * animates current from its shown value to the new one and redraws on every frame, so the arc and
 * the number move together.
 */
package com.dorvolio.medical.health.device;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** 步数圆环：圆环按 步数 / 目标 填充，中间显示步数 */
public class CirclePercentBar_for_Step extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dp;
    /**
     * Value on screen; it starts at 0, so the first setPercentData animates up from 0.
     */
    private float current;
    /**
     * setPercentData keeps this at least 1 so the ratio in onDraw cannot divide by zero.
     */
    private int max = 1;
    private String unit = "";

    public CirclePercentBar_for_Step(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(10 * dp);
        backPaint.setColor(Color.parseColor("#EEEEEE"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10 * dp);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#31AAE5"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 160 dp a side; resolveSize lets an exact or smaller parent size win.
        int size = (int) (160 * dp);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fits the smaller side, less 8 dp, so the 10 dp stroke, half of which lies outside the
        // radius, is not clipped.
        float r = Math.min(getWidth(), getHeight()) / 2f - 8 * dp;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(rect, 135, 270, false, backPaint);
        // Sweep is capped at the full track: 5000 of 10000 gives 135 degrees, and 12000 of 10000
        // stays at 270.
        canvas.drawArc(rect, 135, 270 * Math.min(1f, current / max), false, arcPaint);
        // Text sizes follow the radius, so the numbers scale with the view.
        textPaint.setTextSize(r / 2.5f);
        canvas.drawText(String.valueOf((int) current), cx, cy + r / 8, textPaint);
        textPaint.setTextSize(r / 6);
        canvas.drawText(unit, cx, cy + r / 2, textPaint);
    }

    public void setPercentData(int data, String unit, int max, TimeInterpolator interpolator) {
        this.unit = unit;
        this.max = Math.max(1, max);
        // Starts from the current shown value, so a new call carries on from where the display is.
        ValueAnimator animator = ValueAnimator.ofFloat(current, data);
        // 1 ms per unit of change, capped at 1.5 s: 0 to 800 takes 800 ms, 0 to 5000 takes 1500
        // ms, and an unchanged value takes 0.
        animator.setDuration(Math.min(1500, (long) Math.abs(current - data)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                current = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.setInterpolator(interpolator);
        animator.start();
    }
}
