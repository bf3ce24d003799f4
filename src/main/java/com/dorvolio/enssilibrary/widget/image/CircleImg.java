/*
 * A CircularImage whose corner radius hook always returns the large round value, so it stays round
 * even after setGoodCircle(false).
 */
package com.dorvolio.enssilibrary.widget.image;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImg extends CircularImage {

    public CircleImg(Context context) {
        super(context);
    }

    public CircleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getDefaultRadius() {
        return 10000.0f;
    }
}
