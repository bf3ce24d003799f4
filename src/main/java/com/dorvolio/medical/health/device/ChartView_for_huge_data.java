/*
 * Line chart of one integer series keyed by x label, drawn with a thin stroke and no selected
 * point.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 心率折线图（一天内数据点很多） */
public class ChartView_for_huge_data extends BaseChartView {
    private Map<String, Integer> value = new HashMap<>();

    public ChartView_for_huge_data(Context context) {
        super(context);
    }

    public void setValue(Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        this.value = value;
        setAxis(xValue, yValue);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Narrows the shared dataPaint from the 2 dp set by the base to 1 dp; the change stays for
        // later draws.
        dataPaint.setStrokeWidth(dp);
        drawLine(canvas, value, Color.parseColor("#F25C5C"), -1);
    }
}
