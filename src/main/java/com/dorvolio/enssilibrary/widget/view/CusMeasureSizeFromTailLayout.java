/*
 * Lays out the visible children in a single left-to-right row, deciding their widths from the last
 * child backward. onMeasure gives each child, starting from the end, at most the width left after
 * the children to its right and their horizontal margins. The earliest children therefore shrink
 * first when space runs out. onLayout then places children in order, joining each child's left
 * margin with the previous child's right margin. It sets each child's vertical position from the
 * gravity_rule value that init reads. The measured height is that of the tallest child.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvolio.enssilibrary.R;

/**
 * 由用户定宽自动布局
 */
public class CusMeasureSizeFromTailLayout extends RelativeLayout {
    /**
     * These are the gravity_rule values onLayout acts on; any other value, including DEFAULT,
     * keeps children at the top.
     */
    private static final int CENTER_VERTICAL = 0x0F;
    private static final int BOTTOM = 0x10;
    private static final int DEFAULT = 0x0;

    private int gravityStg = DEFAULT;


    public CusMeasureSizeFromTailLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CusMeasureSizeFromTailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CusMeasureSizeFromTailLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (isInEditMode()) {
            return;
        }
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusMeasureSizeFromTailLayout);
            // A missing attribute keeps DEFAULT. In edit mode init returns early, so the rule is
            // never read there either.
            gravityStg = a.getInt(R.styleable.CusMeasureSizeFromTailLayout_gravity_rule, DEFAULT);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // w is the width still available and shrinks as each child is measured.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);

        // The original width is kept because w is used up by the loop.
        int definedW = w;

        int mw = 0;
        int mh = 0;

        View v;
        RelativeLayout.LayoutParams params;

        int count = getChildCount();

        // 从最后一个子View开始测量，剩余宽度依次递减
        for (int i = count - 1; i >= 0; i--) {
            v = getChildAt(i);

            if (v.getVisibility() != GONE) {
                params = (RelativeLayout.LayoutParams) v.getLayoutParams();

                int left = params.leftMargin;
                int right = params.rightMargin;

                // Example: with 300 px available, a last child 100 px wide with 10 px margins on
                // each side leaves w = 180, so the child before it is measured with AT_MOST 180.
                v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), heightMeasureSpec);

                w -= v.getMeasuredWidth() + left + right;

                mw += v.getMeasuredWidth() + left + right;
                mh = Math.max(mh, v.getMeasuredHeight());
            }
        }

        // The width ignores the measure mode and reports at least the full given size, or the
        // children's total when their widths plus margins exceed it.
        setMeasuredDimension(Math.max(definedW, mw), mh);

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View v;
        RelativeLayout.LayoutParams params;

        int count = getChildCount();

        int top = 0;
        int left = 0;
        // Holds the previous child's right margin, so the gap between two neighbours is the sum of
        // both margins.
        int preRightMargin = 0;
        int height = b - t;

        for (int i = 0; i < count; i++) {
            v = getChildAt(i);
            if (v.getVisibility() == GONE) {
                continue;
            }

            int currentTop = 0;
            // Example: row height 100 and child height 40 give top 30 when centred and 60 for
            // bottom; a child taller than the row is clamped to 0.
            currentTop = (CENTER_VERTICAL == gravityStg && !isInEditMode()) ? (height - v.getMeasuredHeight()) / 2 : currentTop;
            currentTop = currentTop < 0 ? 0 : currentTop;

            currentTop = (BOTTOM == gravityStg && !isInEditMode()) ? height - v.getMeasuredHeight() : currentTop;
            currentTop = currentTop < 0 ? 0 : currentTop;

            params = (RelativeLayout.LayoutParams) v.getLayoutParams();

            int myLeft = params.leftMargin;
            int leftOff = myLeft + preRightMargin;
            preRightMargin = params.rightMargin;

            // top is always 0, so the bottom edge is just the child's height plus currentTop.
            v.layout(
                    left + leftOff, top + currentTop,
                    left + leftOff + v.getMeasuredWidth(), v.getMeasuredHeight() + currentTop);

            // Example: child A with left margin 5, right margin 8 and width 50 sits at 5..55,
            // making left 55; child B with left margin 3 gets leftOff 11 and starts at 66.
            left += v.getMeasuredWidth() + leftOff;
        }
    }


}
