/*
 * An ImageView that, after drawing its image, can paint a color over the whole view, either as a
 * full fill or as a rounded rectangle. The color, corner radii and on/off flag come from XML
 * attributes read once at construction, and setMaskMode toggles the overlay at runtime.
 */
package com.mitevan.lib_basic.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dorvolio.medical.health.R;

/**
 * 含有遮罩的ImageView
 */
public class MaskImageView extends AppCompatImageView {

    /**
     * Default has zero alpha, so enabling the mask without a color attribute draws nothing
     * visible.
     */
    private int mShadeColor = 0x00FFFFFF;
    private int mRadiusX = 0;
    private int mRadiusY = 0;
    private boolean mHasMask = false;

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MaskImageView);
        // 属性索引：0 遮罩颜色，1 是否有遮罩，2 X 圆角，3 Y 圆角
        mShadeColor = typedArray.getColor(0, mShadeColor);
        // Radii are read as plain integers and passed unchanged to drawRoundRect as pixel values.
        mRadiusX = typedArray.getInt(2, 0);
        mRadiusY = typedArray.getInt(3, 0);
        mHasMask = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHasMask) {
            // Only when both radii are zero is the whole canvas filled; one nonzero radius still
            // takes the rounded-rectangle path.
            if (mRadiusX == 0 && mRadiusY == 0) {//无圆角
                canvas.drawColor(mShadeColor);
            } else {
                Paint paint = new Paint();
                paint.setColor(mShadeColor);
                RectF rectF = new RectF(0, 0, getWidth(), getHeight());
                canvas.drawRoundRect(rectF, mRadiusX, mRadiusY, paint);
            }
        }
    }

    public void setMaskMode(boolean mHasMask) {
        this.mHasMask = mHasMask;
        // Forces onDraw to run again so the changed flag shows immediately.
        invalidate();
    }

}
