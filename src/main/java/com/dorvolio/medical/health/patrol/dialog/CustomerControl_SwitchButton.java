/*
 * Draws a CompoundButton as a rounded track with a white circular knob; the checked state picks
 * the track colour and which end the knob sits at, and CompoundButton's own click handling toggles
 * that state.
 */
package com.dorvolio.medical.health.patrol.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：圆角轨道 + 圆形滑块，点击切换选中状态
 */
public class CustomerControl_SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public CustomerControl_SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        // The default size is 50 by 28 dp scaled by screen density, e.g. density 2 gives 100 by 56
        // pixels; resolveSize lets an exact or smaller size from the parent take precedence.
        setMeasuredDimension(resolveSize((int) (50 * dp), widthMeasureSpec), resolveSize((int) (28 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track ends are full semicircles, e.g. a view 56 pixels high
        // has r of 28.
        float h = getHeight(), r = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is r minus 2 dp, which leaves a 2 dp rim of track around it; when
        // checked, the knob centre moves to r from the right edge.
        canvas.drawCircle(isChecked() ? getWidth() - r : r, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
