/*
 * Line chart of three series keyed by x label. high, low and pulse are each drawn by the base
 * drawLine in their own colour, in that order, so pulse lies on top. All three share selectIndex,
 * so one position shows its enlarged dot and value on every line.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 血压折线图：收缩压、舒张压、脉搏 */
public class ChartView_for_BP extends BaseChartView {
    private Map<String, Integer> high = new HashMap<>();
    private Map<String, Integer> low = new HashMap<>();
    private Map<String, Integer> pulse = new HashMap<>();
    /**
     * -1 means nothing is selected.
     */
    private int selectIndex = -1;

    public ChartView_for_BP(Context context) {
        super(context);
    }

    public void setValue(Map<String, Integer> high, Map<String, Integer> low, Map<String, Integer> pulse,
                         List<String> xValue, List<Integer> yValue) {
        this.high = high;
        this.low = low;
        this.pulse = pulse;
        setAxis(xValue, yValue);
    }

    /** 选中第 index 个点（从 1 开始），显示其数值 */
    public void setSelectIndex(int index) {
        // Callers count from 1: setSelectIndex(1) highlights the first label, and 0 becomes -1,
        // which clears the selection.
        selectIndex = index - 1;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawLine(canvas, high, Color.parseColor("#F25C5C"), selectIndex);
        drawLine(canvas, low, Color.parseColor("#31AAE5"), selectIndex);
        drawLine(canvas, pulse, Color.parseColor("#75D79C"), selectIndex);
    }
}
