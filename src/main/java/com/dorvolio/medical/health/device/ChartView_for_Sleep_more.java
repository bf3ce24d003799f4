/*
 * Stacked bar chart. For each x label the light value is drawn from the baseline up, then the deep
 * value on top of it, so the full bar height is their sum. Missing entries count as 0.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 月 / 年睡眠柱状图：浅睡在下，深睡叠在上面（分钟） */
public class ChartView_for_Sleep_more extends BaseChartView {
    private Map<String, Integer> light = new HashMap<>();
    private Map<String, Integer> deep = new HashMap<>();

    public ChartView_for_Sleep_more(Context context) {
        super(context);
    }

    public void setValue(Map<String, Integer> light, Map<String, Integer> deep, List<String> xValue, List<Integer> yValue) {
        this.light = light;
        this.deep = deep;
        setAxis(xValue, yValue);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = Math.min(8 * dp, (right - left) / Math.max(1, xValue.size()) / 3);
        for (int i = 0; i < xValue.size(); i++) {
            Integer l = light.get(xValue.get(i));
            Integer d = deep.get(xValue.get(i));
            int lv = l == null ? 0 : l;
            int dv = d == null ? 0 : d;
            // The colour is set again for every bar because both parts share dataPaint.
            dataPaint.setColor(Color.parseColor("#31AAE5"));
            canvas.drawRect(xAt(i) - half, yAt(lv), xAt(i) + half, bottom, dataPaint);
            dataPaint.setColor(Color.parseColor("#5B4BC4"));
            // With light 300 and deep 120 the upper part spans yAt(300) to yAt(420). Both edges
            // clamp to the top y value, so a sum above it is cut off.
            canvas.drawRect(xAt(i) - half, yAt(lv + dv), xAt(i) + half, yAt(lv), dataPaint);
        }
    }
}
