/*
 * Progress bar for one value. A grey background is filled by mPaint over the fraction value / max,
 * growing from the left when the view is wider than tall and from the bottom otherwise. mPaint is
 * public so callers can change the fill colour.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** 睡眠时长柱：按 value / max 填充（沿长边），颜色由 mPaint 决定 */
public class Histogram extends View {
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    public Histogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#31AAE5"));
        backPaint.setColor(Color.parseColor("#EEEEEE"));
    }

    public void setData(Number value, int max) {
        // Clamped to 0..1, and 0 when max is not positive: 90 of 120 gives 0.75, 150 of 120 gives
        // 1.
        percent = max <= 0 ? 0 : Math.max(0, Math.min(1f, value.floatValue() / max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 12 dp tall unless the parent gives an exact height; an AT_MOST limit is not applied.
        int height = (int) (12 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, h, backPaint);
        // A square view takes the horizontal branch.
        if (w >= h) {
            canvas.drawRect(0, 0, w * percent, h, mPaint);
        } else {
            // Fills upwards, so the top edge moves down as percent falls.
            canvas.drawRect(0, h * (1 - percent), w, h, mPaint);
        }
    }
}
