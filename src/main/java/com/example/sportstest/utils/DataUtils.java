/*
 * Formats the current time with a pattern the caller gives, using a new SimpleDateFormat on each
 * call.
 */
package com.example.sportstest.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtils {

    /**
     * 按格式返回当前时间
     */
    public static String getCurDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
