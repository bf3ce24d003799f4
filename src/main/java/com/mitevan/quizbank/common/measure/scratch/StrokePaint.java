/*
 * A Paint that remembers the last stroke width it was given; the no-argument setStrokeWidth()
 * reapplies that width and returns this paint, so it can be passed straight to a draw call.
 */
package com.mitevan.quizbank.common.measure.scratch;

import android.graphics.Paint;

/**
 * 草稿纸画笔：记住设置的笔宽，setStrokeWidth() 重新应用并返回自身
 */
public class StrokePaint extends Paint {

    private float mWidth;

    @Override
    public void setStrokeWidth(float width) {
        mWidth = width;
        super.setStrokeWidth(width);
    }

    public Paint setStrokeWidth() {
        super.setStrokeWidth(mWidth);
        return this;
    }
}
