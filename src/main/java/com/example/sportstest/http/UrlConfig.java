/*
 * Holds the server base URL and the endpoint URLs, all built from it when the class is first
 * loaded.
 */
package com.example.sportstest.http;

import com.example.sportstest.BuildConfig;

/**
 * 接口地址
 */
public class UrlConfig {


    /**
     * A base.url system property replaces the build-time value only if it is set before UrlConfig
     * loads. The value needs a trailing slash, because each path below is appended directly, for
     * example BASE_URL followed by api/auth/login.
     */
    public static final String BASE_URL = System.getProperty("base.url", BuildConfig.BASE_URL);
    public static final String TICE_CREATE_SPORT = BASE_URL+"api/sport/create";
    public static final String TICE_CREATE_STU =  BASE_URL+"api/studyuser/create";
    public static final String TICE_CREATE_TEST = BASE_URL+"api/bodytest/create";
    public static final String TICE_SEND_CODE = BASE_URL+"api/auth/scode";
    public static final String TICE_VERIFY_PHONE = BASE_URL+"api/phone/verify";
    public static final String TICE_CHANGE_PHONE = BASE_URL+"api/phone/change";
    public static final String TICE_LOGIN = BASE_URL+"api/auth/login";
}
