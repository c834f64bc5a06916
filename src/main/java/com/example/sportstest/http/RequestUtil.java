/*
 * Checks the status code of a BaseResp: 10000 means success, 10001 means empty, and -1 means a
 * network error such as the timeout that HttpHelper maps to -1; every check returns false for
 * null.
 */
package com.example.sportstest.http;

import com.example.sportstest.base.BaseResp;

import retrofit2.Response;

/**
 * 请求返回的通用状态
 */
public class RequestUtil {

    private RequestUtil() {
    }

    /**
     * 成功或者空的或者网络异常
     */
    public static boolean okOrEmptyOrNetError(BaseResp resp) {
        // A code-500 response from HttpHelper's failure mapping fails all three checks, while a
        // timeout response with code -1 passes.
        return ok(resp) || netError(resp) || empty(resp);
    }

    public static boolean ok(BaseResp resp) {
        return null != resp && 10000 == resp.getCode();
    }

    public static boolean ok1(Response resp) {
        return null != resp && resp.body() instanceof BaseResp && ok((BaseResp) resp.body());
    }

    public static boolean netError(BaseResp resp) {
        return null != resp && -1 == resp.getCode();
    }

    public static boolean empty(BaseResp resp) {
        return null != resp && 10001 == resp.getCode();
    }

    public static boolean ok(Integer status) {
        return null != status && 10000 == status;
    }
}
