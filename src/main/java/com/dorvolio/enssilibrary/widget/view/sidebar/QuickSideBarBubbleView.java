/*
 * A circular bubble that shows one letter, or a star through changeImg, in the middle of the view,
 * and can be moved vertically so its centre sits at a y position in the parent. Each change of
 * text triggers a redraw.
 */
package com.dorvolio.enssilibrary.widget.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 字母索引条旁的气泡，显示当前触摸的字母（或星标），跟随手指的y坐标
 */
public class QuickSideBarBubbleView extends View {

    private static final String STAR = "\u2605";

    private String text = "";
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuickSideBarBubbleView(Context context) {
        this(context, null);
    }

    public QuickSideBarBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xCC31AAE5);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void changeText(String text) {
        this.text = text;
        invalidate();
    }

    public void changeImg() {
        changeText(STAR);
    }

    /**
     * 气泡中心移到父布局中的 y 处
     */
    public void moveToY(float y) {
        // Translation is measured from the laid-out top: with top 100, height 80 and y 300 it is
        // 160, putting the centre at 100 + 160 + 40 = 300.
        setTranslationY(y - getTop() - getHeight() / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fills the shorter side, and the text size equals the radius, so the glyph
        // grows with the bubble.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, bgPaint);
        textPaint.setTextSize(radius);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent moves the baseline so the glyph is centred
        // vertically, not only its baseline.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
