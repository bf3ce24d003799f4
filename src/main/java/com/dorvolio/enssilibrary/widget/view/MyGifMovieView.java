/*
 * An image view whose measured size comes from a stored real width and height, not from its
 * drawable or the parent's measure specs. Callers set the real size through the setters. The width
 * is capped at max_width from XML, and the height is scaled by the same ratio. Setting the real
 * size does not itself request a new layout.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dorvolio.enssilibrary.R;

public class MyGifMovieView extends AppCompatImageView {

    private int mMeasuredMovieWidth;
    private int mMeasuredMovieHeight;

    private int maxWidth;

    //gifs实际的宽高
    private int realMovieWidth;
    private int realMovieHeight;

    public MyGifMovieView(Context context) {
        this(context, null);
    }

    public MyGifMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGifMovieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public int getRealMovieWidth() {
        return realMovieWidth;
    }

    public void setRealMovieWidth(int realMovieWidth) {
        this.realMovieWidth = realMovieWidth;
    }

    public int getRealMovieHeight() {
        return realMovieHeight;
    }

    public void setRealMovieHeight(int realMovieHeight) {
        this.realMovieHeight = realMovieHeight;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyGifMovieView);
        // Without the max_width attribute the cap is Integer.MAX_VALUE, so any real width passes
        // uncapped.
        maxWidth = a.getDimensionPixelSize(R.styleable.MyGifMovieView_max_width, Integer.MAX_VALUE);
        a.recycle();
    }

    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int tempMovieWidth = realMovieWidth > maxWidth ? maxWidth : realMovieWidth;
        int tempMovieHeight = realMovieHeight;

        int tempMeasuredMovieWidth = tempMovieWidth;
        int tempMeasuredMovieHeight = tempMovieHeight;
        // Zero in either real dimension, as before the setters run, falls back to the suggested
        // minimum size.
        if (tempMeasuredMovieWidth == 0 || tempMeasuredMovieHeight == 0) {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        } else {

            // For a real size of 800 by 600 and a max width of 400, scaleW is 0.5 and the measured
            // size becomes 400 by 300; the int cast drops any fraction.
            float scaleW = (float) tempMeasuredMovieWidth / realMovieWidth;
            tempMeasuredMovieHeight = (int) (scaleW * realMovieHeight);

            mMeasuredMovieWidth = tempMeasuredMovieWidth;
            mMeasuredMovieHeight = tempMeasuredMovieHeight;

            // 按照控件的缩放比例来缩放图片大小
            setMeasuredDimension(mMeasuredMovieWidth, mMeasuredMovieHeight);

        }

    }


}
