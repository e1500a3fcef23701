package com.solbezo.base.util;

/**
 * Whether the launcher has run in this process: -1 until YuanfenActivity sets its status.
 */
public class AppStatusManager {

    private static final AppStatusManager instance = new AppStatusManager();

    private int appStatus = -1;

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
