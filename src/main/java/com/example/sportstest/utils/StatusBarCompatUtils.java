/*
 * Colors an activity's status bar. The flag that lets the window draw system-bar backgrounds is
 * added first, because setStatusBarColor has no effect without it.
 */
package com.example.sportstest.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarCompatUtils {

    /**
     * 设置状态栏颜色
     */
    public static void compat(Activity activity, int statusColor) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(statusColor);
    }
}
