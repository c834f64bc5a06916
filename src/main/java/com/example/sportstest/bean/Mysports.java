/*
 * Plain record of one sports entry for a user, with the name, sum, creation time, sports time,
 * device number and device name all stored as strings next to an int id. Every field is public.
 * Getters and setters exist for userid, sportsname, sportssum, creattime and sportstime, so id,
 * devicenum and devicename are read and written directly as fields.
 */
package com.example.sportstest.bean;

public class Mysports {

    public int id;
    public String userid;
    public String sportsname;
    public String sportssum;
    public String creattime;
    public String sportstime;
    public String devicenum;
    public String devicename;

    public String getuserid() {
        return userid;
    }

    public void setuserid(String userid) {
        this.userid = userid;
    }

    public String getsportsname() {
        return sportsname;
    }

    public void setsportsname(String sportsname) {
        this.sportsname = sportsname;
    }

    public String getsportssum() {
        return sportssum;
    }

    public void setsportssum(String sportssum) {
        this.sportssum = sportssum;
    }

    public String getcreattime() {
        return creattime;
    }

    public void setcreattime(String creattime) {
        this.creattime = creattime;
    }

    public String getsportstime() {
        return sportstime;
    }

    public void setsportstime(String sportstime) {
        this.sportstime = sportstime;
    }
}
