/*
 * Holds two static maps from a string key to lists of OkHttp cookies, shared by the whole process.
 * The private constructor stops the class from being instantiated, so the maps are reached only
 * through the class name.
 */
package com.example.sportstest.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class ConstantEntity implements Serializable {
    public static Map<String, List<Cookie>> cookieStore = new HashMap<>();
    public static Map<String, List<Cookie>> discuzCookieStore = new HashMap<>();

    private ConstantEntity() {
    }
}
