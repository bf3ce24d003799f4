/*
 * Matches MyCursorLoader: a support CursorLoader whose start requests are recorded while paused
 * and replayed by resume, and whose force loads must first pass an IntervalTimeController. pause
 * and setPauseAfterOneReqComing set the flags read by onStartLoading; setDirectlyLoadOnce lets the
 * next start skip them. The two controllers report back through onTriggered, which marks the
 * controller ready and repeats the matching load.
 */
package com.dorvolio.enssilibrary.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import com.dorvolio.enssilibrary.util.IntervalTimeController;

/**
 * 可暂停、可节流的CursorLoader:
 * 暂停期间的加载请求会被记录,resume()时再补一次加载;
 * 强制加载经由时间控制器限流。
 */
public class MyCursorLoaderV4 extends CursorLoader implements IntervalTimeController.OnEventTriggeredListener {

    private boolean isPause = false;
    private boolean isPauseAfterOneReqComing = false;
    private boolean hasChangeWhenPause = false;
    private boolean isDirectlyLoadOnce = false;

    private IntervalTimeController intervalTimeController = new IntervalTimeController(1, 0);
    private IntervalTimeController onForceController;

    public MyCursorLoaderV4(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        intervalTimeController.setOnEventTriggeredListener(this);
        onForceController = new IntervalTimeController(2, 200);
        onForceController.setOnEventTriggeredListener(this);
    }

    @Override
    public Cursor loadInBackground() {
        return super.loadInBackground();
    }

    @Override
    protected void onForceLoad() {
        //由控制器决定本次是否可以立即执行
        boolean canRun = onForceController.reqMission();
        // When reqMission refuses, nothing loads now; the load is attempted again only when
        // onTriggered arrives with type 2.
        if (!canRun) return;
        super.onForceLoad();
    }

    @Override
    protected void onStartLoading() {
        // Checked first, so this single start ignores the pause state and leaves
        // hasChangeWhenPause unchanged.
        if (isDirectlyLoadOnce) {
            isDirectlyLoadOnce = false;
            super.onStartLoading();
            return;
        }

        if (isPause) {
            // With a pending allowance from setPauseAfterOneReqComing, the first start clears it
            // and loads; later starts while paused only set hasChangeWhenPause.
            if (!isPauseAfterOneReqComing) {
                hasChangeWhenPause = true;
                return;
            } else {
                isPauseAfterOneReqComing = false;
            }
        }
        super.onStartLoading();
    }


    public void pause() {
        isPause = true;
    }

    /**
     * 暂停,但仍放行接下来的一次加载请求
     */
    public void setPauseAfterOneReqComing() {
        isPause = true;
        isPauseAfterOneReqComing = true;
    }

    public void resume() {
        isPause = false;
        isPauseAfterOneReqComing = false;
        // The pause flags were just cleared, so this call falls through to super.onStartLoading.
        if (hasChangeWhenPause) {
            this.onStartLoading();
        }
    }

    public void setDirectlyLoadOnce() {
        isDirectlyLoadOnce = true;
    }

    /*
    时间控制器回调: 1 为开始加载, 2 为强制加载
     */
    @Override
    public void onTriggered(int type) {
        if (type == 1) {
            intervalTimeController.setReadyToRun();
            this.onStartLoading();
        }
        if (type == 2) {
            // The controller is marked ready before calling onForceLoad, which consults this same
            // controller through reqMission.
            onForceController.setReadyToRun();
            this.onForceLoad();
        }
    }
}
