/*
 * An ImageView that clips its drawing to a rounded rectangle and can draw a stroked border along
 * the same curve. onDraw rebuilds the clip path at the current size on every draw. The setters
 * only store values and request a redraw.
 */
package com.dorvolio.enssilibrary.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：图片按 cornerRadius 裁成圆角，可带边框
 */
public class RoundedImageView extends ImageView {

    /**
     * Radius in pixels. Protected so subclasses can set it, and a change needs invalidate to show.
     */
    protected float cornerRadius;
    private float borderWidth;
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path clipPath = new Path();
    private RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cornerRadius = getDefaultRadius();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    protected float getDefaultRadius() {
        // Subclasses override this to change the starting radius.
        return 10;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 半径不超过短边的一半，超大半径即为圆形
        float radius = Math.min(cornerRadius, Math.min(getWidth(), getHeight()) / 2f);
        // The rect, and then the path, are rebuilt from the current size on each draw, so size
        // changes need no extra handling.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring before the border keeps the border from being cut by the clip.
        canvas.restoreToCount(saveCount);
        if (borderWidth > 0) {
            float half = borderWidth / 2;
            // The stroke is centered on the rect, so insetting by half the width keeps it inside
            // the view. Example: a 100x60 view with a 4 px border gives rect (2,2,98,58) and
            // radius 8 when the clip radius is 10.
            rect.inset(half, half);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, radius - half, radius - half, borderPaint);
        }
    }
}
