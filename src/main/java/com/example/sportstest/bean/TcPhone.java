/*
 * Pairs a phone number with a user id; only the user id can be read back.
 */
package com.example.sportstest.bean;

/**
 * 手机号及其当前学生，按 "user_phone" + 手机号 存储
 */
public class TcPhone {
    private String phone;
    private String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setphone(String phone) {
        this.phone = phone;
    }
}
