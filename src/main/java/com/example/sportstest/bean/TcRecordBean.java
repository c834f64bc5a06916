/*
 * Record of one test result for a user: the project name and type, score, body value, level and
 * creation time, all stored as strings, plus an int id. The fields are public, and every field
 * except id also has a lowercase-named getter and setter.
 */
package com.example.sportstest.bean;

public class TcRecordBean {

    public int id;
    public String userid;
    public String projectname;
    public String projecttype;
    /**
     * Held as a string here, while TcScoreBean keeps score as an int and bodyvalue as a Double, so
     * moving values between the two beans needs explicit conversion.
     */
    public String score;
    public String bodyvalue;
    public String level;
    public String createtime;

    public String getuserid() {
        return userid;
    }

    public void setuserid(String userid) {
        this.userid = userid;
    }

    public String getprojectname() {
        return projectname;
    }

    public void setprojectname(String projectname) {
        this.projectname = projectname;
    }

    public String getprojecttype() {
        return projecttype;
    }

    public void setprojecttype(String projecttype) {
        this.projecttype = projecttype;
    }

    public String getscore() {
        return score;
    }

    public void setscore(String score) {
        this.score = score;
    }

    public String getbodyvalue() {
        return bodyvalue;
    }

    public void setbodyvalue(String bodyvalue) {
        this.bodyvalue = bodyvalue;
    }

    public String getlevel() {
        return level;
    }

    public void setlevel(String level) {
        this.level = level;
    }

    public String getcreatetime() {
        return createtime;
    }

    public void setcreatetime(String createtime) {
        this.createtime = createtime;
    }
}
