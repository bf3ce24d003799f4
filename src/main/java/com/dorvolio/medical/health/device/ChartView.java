/*
 * Bar chart: for each x label it looks up a count in the map and draws a blue bar from the
 * baseline up to it. setValue replaces the map and axes and triggers a redraw.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 步数 / 卡路里柱状图 */
public class ChartView extends BaseChartView {
    private Map<String, Integer> value = new HashMap<>();

    public ChartView(Context context) {
        super(context);
        dataPaint.setColor(Color.parseColor("#31AAE5"));
    }

    public void setValue(Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        this.value = value;
        setAxis(xValue, yValue);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Half a bar's width: a third of one label slot, capped at 8 dp.
        float half = Math.min(8 * dp, (right - left) / Math.max(1, xValue.size()) / 3);
        for (int i = 0; i < xValue.size(); i++) {
            Integer v = value.get(xValue.get(i));
            // Missing, zero or negative entries draw no bar.
            if (v != null && v > 0) {
                canvas.drawRect(xAt(i) - half, yAt(v), xAt(i) + half, bottom, dataPaint);
            }
        }
    }
}
