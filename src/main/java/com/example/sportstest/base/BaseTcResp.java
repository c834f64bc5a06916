/*
 * Serializable response envelope carrying a status code, a message, a typed payload, an untyped
 * metadata object and a plain string result, each read and written through its own getter and
 * setter.
 */
package com.example.sportstest.base;

import java.io.Serializable;

/**
 * 验证码等接口的返回，result 为字符串
 */
public class BaseTcResp<T> implements Serializable {

    /**
     * Stays 0 until setCode is called or the field is filled in.
     */
    private int code = 0;

    private String msg;
    /**
     * 解析的数据
     */
    private T res;

    private Object res_meta;

    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getRes() {
        return res;
    }

    public void setRes(T res) {
        this.res = res;
    }

    public Object getRes_meta() {
        return res_meta;
    }

    public void setRes_meta(Object res_meta) {
        this.res_meta = res_meta;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
