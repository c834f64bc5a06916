/*
 * Serializable wrapper that holds one request payload of any type, set and read through a plain
 * setter and getter.
 */
package com.example.sportstest.base;

import java.io.Serializable;

public class BaseReq implements Serializable {

    private Object req;  // 请求的json数据结构

    public Object getReq() {
        return req;
    }

    public void setReq(Object req) {
        this.req = req;
    }

}
