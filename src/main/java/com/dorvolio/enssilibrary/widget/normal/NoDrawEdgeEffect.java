/*
 * Edge effect whose draw paints nothing and returns false, so lists using it show no overscroll
 * glow and ask for no redraw.
 */
package com.dorvolio.enssilibrary.widget.normal;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * 去掉默认的ListView滑动是上下的阴影线
 */
public class NoDrawEdgeEffect extends EdgeEffect {
    public NoDrawEdgeEffect(Context context) {
        super(context);
    }

    @Override
    public boolean draw(Canvas canvas) {
        return false;
    }
}
