/*
 * Image view that plays the singlelineloading frame animation while it is visible and hides it
 * otherwise. It starts hidden and stopped, and showLoading and stopLoading change the visibility
 * and the animation together.
 */
package com.dorvolio.enssilibrary.widget.image;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dorvolio.enssilibrary.R;

public class CusLoadingImageView extends AppCompatImageView {
    private AnimationDrawable loadingDrawable;

    public CusLoadingImageView(Context context) {
        super(context);
        init(context);
    }

    public CusLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CusLoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setImageResource(R.anim.singlelineloading);
        // The cast assumes the resource inflates to an AnimationDrawable.
        loadingDrawable = (AnimationDrawable) getDrawable();
        stopLoading();
    }

    public void showLoading() {
        showLoading(false);
    }

    public void showLoading(boolean continueLastFrame) {
        setVisibility(VISIBLE);
        // Stopping first makes start() begin a new run; with continueLastFrame true, start() is
        // called alone, which leaves an animation that is already running as it is.
        if (!continueLastFrame) {
            loadingDrawable = (AnimationDrawable) getDrawable();
            loadingDrawable.stop();
            loadingDrawable = (AnimationDrawable) getDrawable();
        }
        loadingDrawable.start();
    }

    public void stopLoading() {
        setVisibility(GONE);
        loadingDrawable.stop();
    }
}
