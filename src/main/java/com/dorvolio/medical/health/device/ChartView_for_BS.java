/*
 * Single line chart of float values keyed by x label, drawn through the base drawLine; one point
 * can be enlarged and labelled.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 血糖折线图 */
public class ChartView_for_BS extends BaseChartView {
    private Map<String, Float> value = new HashMap<>();
    private int selectIndex = -1;

    public ChartView_for_BS(Context context) {
        super(context);
    }

    public void setValue(Map<String, Float> value, List<String> xValue, List<Integer> yValue) {
        this.value = value;
        setAxis(xValue, yValue);
    }

    /** 选中第 index 个点（从 1 开始），显示其数值 */
    public void setSelectIndex(int index) {
        // 1-based input: index 3 marks the third label, and 0 gives -1, which selects nothing.
        selectIndex = index - 1;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawLine(canvas, value, Color.parseColor("#D59E32"), selectIndex);
    }
}
