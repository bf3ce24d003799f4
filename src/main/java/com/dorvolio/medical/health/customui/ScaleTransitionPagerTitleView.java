/*
 * Tab title that keeps the library's colour fade and also scales itself: fully entered it is full
 * size, fully left it is mMinScale, and in between the scale follows the scroll percent linearly.
 */
package com.dorvolio.medical.health.customui;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 切换时颜色渐变并缩放的标题：选中为原大小，未选中缩到 minScale
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Scale at zero percent entered. A new value from setMinScale only shows on the next onEnter
     * or onLeave.
     */
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Rises from mMinScale to 1: with 0.75 and enterPercent 0.4 this gives 0.75 + 0.25 * 0.4 =
        // 0.85.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Falls from 1 to mMinScale: leavePercent 0.4 gives 1 - 0.25 * 0.4 = 0.9.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
