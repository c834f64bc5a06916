/*
 * Generic serializable response envelope with an int status code, a typed payload res, a message,
 * a string value and a nested result object, each with a plain getter and setter.
 */
package com.example.sportstest.base;

import java.io.Serializable;

public class BaseResp<T> implements Serializable {

    /**
     * Starts at 0, so an envelope whose code was never set reads as 0.
     */
    private int code = 0;
    /**
     * 解析的数据
     */
    private T res;
    private result result;

    private String msg;

    private String value;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getRes() {
        return res;
    }

    public void setRes(T res) {
        this.res = res;
    }

    public result getresult() {
        return result;
    }

    public void setresult(result result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
    /**
     * Declares no members, so a result instance carries no data.
     */
    public static class result{

    }
}
