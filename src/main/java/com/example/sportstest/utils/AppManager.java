/*
 * Keeps one process-wide stack of activities. Callers register each activity with addActivity.
 * finishActivity removes that activity from the stack and then finishes it, so the stack no longer
 * refers to a closed screen.
 */
package com.example.sportstest.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity并移出栈
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        activity.finish();
    }
}
