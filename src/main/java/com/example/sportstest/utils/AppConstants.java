/*
 * Holds one shared, mutable style value for the navigation bar, starting at 0.
 */
package com.example.sportstest.utils;

public class AppConstants {

    /**
     * 导航栏样式
     */
    public static int TOP = 0;
}
