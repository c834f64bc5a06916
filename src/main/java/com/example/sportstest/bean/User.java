/*
 * User profile holding UserName, UserId, Grade, Gender, BmiHight, Bmiweight and TotalScore, every
 * value as a string with its own getter and setter. No constructor is declared, so the default one
 * leaves every field null until the setters fill it.
 */
package com.example.sportstest.bean;

public class User {
    private String UserName;
    private String UserId;
    private String Grade;
    private String Gender;
    private String BmiHight;
    private String Bmiweight;
    private String TotalScore;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getBmiHight() {
        return BmiHight;
    }

    public void setBmiHight(String bmiHight) {
        BmiHight = bmiHight;
    }

    public String getBmiweight() {
        return Bmiweight;
    }

    public void setBmiweight(String bmiweight) {
        Bmiweight = bmiweight;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(String totalScore) {
        TotalScore = totalScore;
    }
}
