/*
 * Response shape with an int code, a message string and a nested result that carries one string
 * data field, each reached through its own getter and setter.
 */
package com.example.sportstest.bean;

public class TcAdd {
    private int code;
    private result result;
    private String msg;
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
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
    /**
     * Declared static, so it can be created without an enclosing TcAdd instance.
     */
    public static class result{
        private String data;

        public String getdata() {
            return data;
        }
        public void setdata(String data) {
            this.data = data;
        }
    }
}
