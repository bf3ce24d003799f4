/*
 * Segment chart. Each x label's value is a mode that sets both the bar height and its colour, and
 * each bar runs from its label's x to the next label's x.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 一天的睡眠分段图：每个时间点到下一个时间点为一段，高度为该点的睡眠状态 */
public class ChartView_for_sleep extends BaseChartView {
    /**
     * Indexed by mode; slot 0 is transparent, and drawData never uses it because mode 0 is
     * skipped.
     */
    private static final int[] COLORS = {Color.TRANSPARENT, Color.parseColor("#31AAE5"),
            Color.parseColor("#5B4BC4"), Color.parseColor("#D59E32")};
    private Map<String, Integer> value = new HashMap<>();

    public ChartView_for_sleep(Context context) {
        super(context);
    }

    public void setValue(Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        this.value = value;
        setAxis(xValue, yValue);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Stops one short of the end because the last label has no next x to close its segment.
        for (int i = 0; i + 1 < xValue.size(); i++) {
            Integer mode = value.get(xValue.get(i));
            // Modes outside 1..3 leave a gap rather than reading past COLORS.
            if (mode == null || mode <= 0 || mode >= COLORS.length) {
                continue;
            }
            dataPaint.setColor(COLORS[mode]);
            canvas.drawRect(xAt(i), yAt(mode), xAt(i + 1), bottom, dataPaint);
        }
    }
}
