/*
 * Eagerly created singleton holding one int; each new process starts at STATUS_FORCE_KILLED until
 * setAppStatus changes it.
 */
package com.dorvolio.enssilibrary.util;

/**
 * 应用状态: 进程被系统回收后从非启动页恢复时为 STATUS_FORCE_KILLED
 */
public class AppStatusManager {
    public static final int STATUS_FORCE_KILLED = 0;
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager instance = new AppStatusManager();
    private int appStatus = STATUS_FORCE_KILLED;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
