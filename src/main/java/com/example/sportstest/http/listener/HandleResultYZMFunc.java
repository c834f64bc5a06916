/*
 * Rx mapping step like the BaseResp one, but for BaseTcResp, which also carries res and res_meta.
 * It applies the same 500 default, 501 parse-failure, 10002 and 10000 rules. Then res, first
 * parsed untyped, is written back to JSON and read again as the Type given to the constructor,
 * which yields a typed T.
 */
package com.example.sportstest.http.listener;

import android.text.TextUtils;

import com.example.sportstest.base.BaseTcResp;
import com.example.sportstest.http.UrlConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class HandleResultYZMFunc<T> implements Func1<String, Observable<BaseTcResp<T>>>{
    private Boolean debug;
    private String url;
    private Type type;
    private Gson gson = new Gson();

    public HandleResultYZMFunc(Boolean debug, String url, Type type) {
        this.debug = debug;
        this.url = url;
        this.type = type;
    }

    @Override
    public Observable<BaseTcResp<T>> call(String body) {
        BaseTcResp<T> data = new BaseTcResp<>();
        data.setCode(500);
        data.setMsg("服务器异常，请稍后重试");
        if (body != null && !TextUtils.isEmpty(body)) {
            if (debug) {
                Timber.w("result--> [" + url + "]" + body);
            }
            // The try also covers the second parse of res. Res JSON that does not fit type
            // therefore also gives code 501, and the msg and code copied before it stay in place.
            try {
                BaseTcResp bean = gson.fromJson(body, BaseTcResp.class);
                if (bean == null) {
                    return Observable.just(data);
                }
                data.setMsg(bean.getMsg());
                data.setCode(bean.getCode());
                if (bean.getMsg() != null && bean.getMsg().contains("未登录")) {
                    data.setCode(10002);
                }
                if (UrlConfig.TICE_SEND_CODE.equals(url) && bean.getCode() == 0) {
                    data.setCode(10000);
                }
                data.setRes_meta(bean.getRes_meta());
                // The round trip is needed because parsing with BaseTcResp.class leaves res as
                // Gson's generic maps and lists, not instances of T.
                String json = gson.toJson(bean.getRes());
                data.setRes(gson.fromJson(json, type));
                data.setResult(bean.getResult());
                return Observable.just(data);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                data.setCode(501);
                return Observable.just(data);
            }
        } else {
            return Observable.just(data);
        }
    }
}
