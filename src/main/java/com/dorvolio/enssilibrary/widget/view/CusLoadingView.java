/*
 * Shows a frame animation over an optional caption and hides itself when loading stops. Each
 * constructor inflates the layout and finds the image and text views. When attributes are given it
 * then reads the bottomText attribute, and last it runs initData, which loads the animation, fills
 * the caption and calls stopLoading, so a new view starts hidden. showLoading makes the view
 * visible and starts the animation, either from a fresh drawable or from where it stopped. Once
 * touch blocking is enabled, touches that reach this view are consumed while it is shown.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;

public class CusLoadingView extends RelativeLayout {
    private Context context;
    private ImageView imageView;
    private AnimationDrawable loadingDrawable;
    private TextView bottom_text;
    private String bottomText;

    /**
     * Set to true only by enableTouchBlockWhenLoadingShowing; nothing here sets it back to false.
     */
    private boolean enableTouchBlockWhenLoadingShowing = false;

    public CusLoadingView(Context context) {
        super(context);
        this.context = context;

        init(context);
        initData();
    }

    public CusLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init(context);
        // Must run between init and initData, because initData copies bottomText into the label;
        // the one-argument constructor skips it, so its caption is null.
        initTypeArray(attrs);
        initData();
    }

    public CusLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init(context);
        initTypeArray(attrs);
        initData();
    }

    private void initTypeArray(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusLoadingView);
        bottomText = a.getString(R.styleable.CusLoadingView_bottomText);
    }

    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.cus_view_loading, this);
        imageView = findViewById(R.id.image_loading);
        bottom_text = findViewById(R.id.bottom_text);
    }

    private void initData() {
        imageView.setImageResource(R.anim.loading);
        // The cast requires R.anim.loading to load as an AnimationDrawable; the cached reference
        // is what stopLoading and showLoading start and stop.
        loadingDrawable = (AnimationDrawable) imageView.getDrawable();

        bottom_text.setText(bottomText);
        // Leaves the freshly built view GONE with its animation stopped until showLoading is
        // called.
        stopLoading();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // isShown also checks that every ancestor is visible, so a view in a hidden parent still
        // passes touches on; returning true stops the touch from going further.
        if (enableTouchBlockWhenLoadingShowing && isShown()) {
            return true;
        }
        return super.onTouchEvent(event);
    }


    public void enableTouchBlockWhenLoadingShowing() {
        enableTouchBlockWhenLoadingShowing = true;
    }

    public void showLoading() {
        showLoading(false);
    }

    public void showLoading(boolean continueLastFrame) {
        setVisibility(View.VISIBLE);

        // A fresh start stops the old drawable and detaches it before the resource is set again,
        // then re-caches the new drawable so that start runs on it.
        if (!continueLastFrame) {
            loadingDrawable = (AnimationDrawable) imageView.getDrawable();
            loadingDrawable.stop();
            imageView.setImageDrawable(null);
            imageView.setImageResource(R.anim.loading);
            loadingDrawable = (AnimationDrawable) imageView.getDrawable();
        }

        // With continueLastFrame true the cached drawable is started again from where it was
        // stopped.
        loadingDrawable.start();
    }

    public void stopLoading() {
        // GONE also removes the view from its parent's layout pass, not just from sight.
        setVisibility(View.GONE);
        loadingDrawable.stop();
    }
}
