/*
 * Tracks one upload's progress for display. setDonePercent stores the real percent, and each call
 * to getDonePercent moves a shown percent toward it. start() resets the clocks and the shown
 * value. checkNeedDestroy reports when the upload is complete or older than five minutes.
 */
package com.dorvolio.enssilibrary.model;

import android.text.TextUtils;

public class UploadEntity {

    private long uid;

    private String ustr = "";

    private long startTime;

    private long preTime;

    private int donePercent;

    private int prePercent;

    private boolean isUploading = false;

    private static final long MIN_PERCENT_DISPLAY_TIME = 1000;

    private static final long MAX_LIFE_TIME = 5 * 60 * 1000;

    public static final long PER_PERCENT_ADDED_MIN_TIME = 15;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUstr(String _ustr){
        if(!TextUtils.isEmpty(_ustr))
            ustr = _ustr;
    }

    public String getUstr() {
        return ustr;
    }

    public int getDonePercent() {
        long nowTime = System.currentTimeMillis();

        long lastPercentTime = nowTime - preTime;

        // 100 is returned only after at least one second has passed since start, so the smoothed
        // climb still shows even for a fast upload.
        if (nowTime - startTime >= MIN_PERCENT_DISPLAY_TIME && donePercent >= 100) return 100;

        //显示进度平滑地追赶实际进度
        if (lastPercentTime >= PER_PERCENT_ADDED_MIN_TIME && donePercent > prePercent) {
            preTime = nowTime;
            // For example, shown 0 and real 50 give 0+(50/5+1)=11, then 11+(39/5+1)=19. The step
            // never exceeds the gap, so the shown value never passes the real one.
            int addPercent = ((donePercent - prePercent) / 5) + 1;
            return prePercent += addPercent;
        }

        return prePercent;
    }

    public void setDonePercent(int donePercent) {
        this.donePercent = donePercent;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        preTime = startTime;
        prePercent = 0;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public boolean checkNeedDestroy() {
        long checkTime = System.currentTimeMillis();
        // MAX_LIFE_TIME is 5*60*1000 = 300000 ms, measured from the startTime set by start().
        return checkTime - startTime >= MAX_LIFE_TIME || donePercent >= 100;
    }

}
