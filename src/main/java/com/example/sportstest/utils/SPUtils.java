/*
 * Static wrapper over Hawk storage. Putting null deletes the key, so a later get returns the
 * caller's default.
 */
package com.example.sportstest.utils;

import com.orhanobut.hawk.Hawk;

/**
 * 本地存储（Hawk）
 */
public class SPUtils {

    public static <T> T get(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    /**
     * 值为null时删除该key
     */
    public static void put(String key, Object value) {
        if (value == null) {
            Hawk.delete(key);
        } else {
            Hawk.put(key, value);
        }
    }

    public static void remove(String key) {
        Hawk.delete(key);
    }
}
