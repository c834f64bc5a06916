/*
 * Exposes one shared instance whose app status starts at 0 and is read through getAppStatus.
 */
package com.example.sportstest.utils;

/**
 * 应用状态：-1 被系统回收，0、1、2 正常运行
 */
public class AppStatusTrackerUtils {

    private static final AppStatusTrackerUtils instance = new AppStatusTrackerUtils();
    private int appStatus = 0;

    public static AppStatusTrackerUtils getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
