/*
 * Rx mapping step that turns a raw response string into a BaseResp. It starts from code 500 with a
 * generic error message, parses the body as a plain BaseResp, copies msg, code and result, and
 * keeps the whole body in value. Code 501 marks a body that is not valid JSON. A null or empty
 * body, or JSON that parses to null, keeps the 500 default.
 */
package com.example.sportstest.http.listener;

import android.text.TextUtils;

import com.example.sportstest.base.BaseResp;
import com.example.sportstest.http.UrlConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class HandleResultDataFunc<T> implements Func1<String, Observable<BaseResp<T>>> {
    private Boolean debug;
    private String url;
    private Type type;
    private Gson gson = new Gson();

    public HandleResultDataFunc(Boolean debug, String url, Type type) {
        this.debug = debug;
        this.url = url;
        this.type = type;
    }

    @Override
    public Observable<BaseResp<T>> call(String body) {
        BaseResp<T> data = new BaseResp<>();
        data.setCode(500);
        data.setMsg("服务器异常，请稍后重试");
        if (body != null && !TextUtils.isEmpty(body)) {
            if (debug) {
                Timber.w("result--> [" + url + "]" + body);
            }
            BaseResp bean;
            try {
                bean = gson.fromJson(body, BaseResp.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                data.setCode(501);
                return Observable.just(data);
            }
            if (bean == null) {
                return Observable.just(data);
            }
            data.setMsg(bean.getMsg());
            data.setCode(bean.getCode());
            data.setValue(body);
            // The overrides run in order: a msg containing 未登录 (not logged in) becomes 10002, then
            // a code 0 reply from the send-code URL becomes 10000. A reply that matches both
            // therefore ends as 10000.
            if (bean.getMsg() != null && bean.getMsg().contains("未登录")) {
                data.setCode(10002);
            }
            if (UrlConfig.TICE_SEND_CODE.equals(url) && bean.getCode() == 0) {
                data.setCode(10000);
            }

            data.setresult(bean.getresult());
            return Observable.just(data);
        } else {
            return Observable.just(data);
        }
    }
}
