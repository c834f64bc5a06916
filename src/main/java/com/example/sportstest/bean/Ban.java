/*
 * Empty type with an empty nested ResBean; neither one declares any fields.
 */
package com.example.sportstest.bean;

/**
 * 登陆、验证码、换绑接口的返回类型
 */
public class Ban {

    public static class ResBean {
    }
}
