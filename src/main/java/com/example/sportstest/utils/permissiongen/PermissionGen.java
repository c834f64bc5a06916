/*
 * Routes a permission result to handlers in the activity by reflection. It first decides, through
 * ValidateUtil.verifyGrants, whether the result counts as granted. It then scans only the methods
 * that the activity's own class declares and invokes each matching one with no arguments.
 */
package com.example.sportstest.utils.permissiongen;

import android.app.Activity;

import java.lang.reflect.Method;

public class PermissionGen {

    /**
     * 按授权结果调用Activity中注解了对应请求码的 @PermissionSuccess 或 @PermissionFail 方法
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = ValidateUtil.verifyGrants(grantResults);
        for (Method method : activity.getClass().getDeclaredMethods()) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            PermissionFail fail = method.getAnnotation(PermissionFail.class);
            // A grant runs only methods with @PermissionSuccess for this request code, and a
            // denial runs only @PermissionFail ones. Methods for other request codes are skipped.
            if (granted ? success != null && success.requestCode() == requestCode
                    : fail != null && fail.requestCode() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(activity);
                } catch (Exception e) {
                    // Any reflection or handler failure is rethrown unchecked, so it crashes the
                    // caller instead of passing silently.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
