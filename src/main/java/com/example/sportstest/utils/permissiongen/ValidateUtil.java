/*
 * True only when every result equals PackageManager.PERMISSION_GRANTED. Returns false at the first
 * other value, and an empty array gives true.
 */
package com.example.sportstest.utils.permissiongen;

import android.content.pm.PackageManager;

public class ValidateUtil {

    public static boolean verifyGrants(int... grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
}
