/*
 * Shared base for the device charts. Subclasses hand in x labels and y gridline values through
 * setAxis. onDraw then sizes the plot box from the view, draws one gridline and label per y value
 * and a thinned row of x labels, and finally calls drawData. The last y value is the top of the
 * scale, so yValue should be ascending. xAt and yAt read the box fields set in onDraw, so
 * subclasses may use them only during or after a draw.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表公共部分：y 轴刻度取自 yValue（最后一个为最大值），x 轴每个 xValue 占一格，子类画数据
 */
abstract class BaseChartView extends View {
    /**
     * x labels, in display order; they are also the keys subclasses use to look up their data
     * maps.
     */
    protected List<String> xValue = new ArrayList<>();
    protected List<Integer> yValue = new ArrayList<>();
    protected final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp; every size in the charts is a multiple of it.
     */
    protected final float dp;
    /**
     * Plot box in pixels, recomputed at the start of each onDraw.
     */
    protected float left, top, right, bottom;

    BaseChartView(Context context) {
        super(context);
        dp = context.getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.parseColor("#DDDDDD"));
        axisPaint.setStrokeWidth(dp);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(10 * dp);
        dataPaint.setStrokeWidth(2 * dp);
        dataPaint.setTextSize(11 * dp);
    }

    protected void setAxis(List<String> xValue, List<Integer> yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 220 dp when the parent leaves the height open; an AT_MOST limit can only shrink it.
        int height = (int) (220 * dp);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    protected float xAt(int i) {
        // Each label gets an equal slot and sits at its middle: 4 labels over 400 px from left 0
        // put index 1 at 100 * 1.5 = 150. Math.max keeps an empty list from dividing by zero.
        return left + (right - left) / Math.max(1, xValue.size()) * (i + 0.5f);
    }

    protected float yAt(float v) {
        // Values are clamped to 0..max, where max is the last y value but at least 1: with max
        // 200, v 50 sits a quarter of the way up and v 300 draws at the top.
        float max = yValue.isEmpty() ? 1 : Math.max(1, yValue.get(yValue.size() - 1));
        return bottom - (bottom - top) * Math.max(0, Math.min(v, max)) / max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        left = 36 * dp;
        top = 16 * dp;
        right = getWidth() - 12 * dp;
        bottom = getHeight() - 22 * dp;
        for (Integer y : yValue) {
            canvas.drawLine(left, yAt(y), right, yAt(y), axisPaint);
            canvas.drawText(String.valueOf(y), 4 * dp, yAt(y) + 4 * dp, textPaint);
        }
        int n = xValue.size();
        // Draws only every stride-th x label, giving each about 36 dp: 30 labels over 540 px at
        // density 3 give ceil(3240 / 540) = 6.
        int stride = Math.max(1, (int) Math.ceil(n * 36 * dp / Math.max(1, right - left)));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i += stride) {
            canvas.drawText(xValue.get(i), xAt(i), bottom + 16 * dp, textPaint);
        }
        // Restored because the y labels on the next draw rely on left alignment.
        textPaint.setTextAlign(Paint.Align.LEFT);
        drawData(canvas);
    }

    /** 按 xValue 的顺序连出某个数据的折线，并在每个点画圆点 */
    protected <T extends Number> void drawLine(Canvas canvas, java.util.Map<String, T> value, int color, int selected) {
        dataPaint.setColor(color);
        // -1 stands for "no previous point", so the first plotted point starts no segment.
        float px = -1, py = -1;
        for (int i = 0; i < xValue.size(); i++) {
            T v = value.get(xValue.get(i));
            // Labels absent from the map are skipped, and the line joins the neighbouring points
            // across the gap.
            if (v == null) {
                continue;
            }
            float x = xAt(i), y = yAt(v.floatValue());
            if (px >= 0) {
                canvas.drawLine(px, py, x, y, dataPaint);
            }
            // The selected index gets a larger dot and its value printed beside it; -1 selects
            // none.
            canvas.drawCircle(x, y, (i == selected ? 5 : 3) * dp, dataPaint);
            if (i == selected) {
                canvas.drawText(String.valueOf(v), x + 6 * dp, y - 6 * dp, dataPaint);
            }
            px = x;
            py = y;
        }
    }

    protected abstract void drawData(Canvas canvas);
}
