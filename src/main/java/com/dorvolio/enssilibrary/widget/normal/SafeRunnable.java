/*
 * Runnable that calls onlyRunWithAliveAct only when its Activity is non-null, not finishing and,
 * from API 17 on, not destroyed; otherwise run does nothing.
 */
package com.dorvolio.enssilibrary.widget.normal;

import android.app.Activity;
import android.os.Build;

public abstract class SafeRunnable implements Runnable{
    Activity curAct;

    public SafeRunnable(Activity curAct) {
        this.curAct = curAct;
    }
    @Override
    public void run() {
        boolean needBlockRun = false;
        if (curAct == null || curAct.isFinishing()) needBlockRun = true;
        // isDestroyed exists only from JELLY_BEAN_MR1.
        if (curAct != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) needBlockRun = needBlockRun || curAct.isDestroyed();
        if (!needBlockRun) onlyRunWithAliveAct();
    }

    // 只运行于Activity存活的情况下
    public abstract void onlyRunWithAliveAct();
}
