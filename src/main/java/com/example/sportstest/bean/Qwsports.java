/*
 * Value object that pairs a sports name and content text with an int type code; the constructor
 * sets all three, and setters can change them later.
 */
package com.example.sportstest.bean;

public class Qwsports {
    private String SportsName;
    private String SportsContent;
    private int SportsType;

    public String getSportsName() {
        return SportsName;
    }

    public void setSportsName(String sportsName) {
        SportsName = sportsName;
    }

    public String getSportsContent() {
        return SportsContent;
    }

    public void setSportsContent(String sportsContent) {
        SportsContent = sportsContent;
    }

    public int getSportsType() {
        return SportsType;
    }

    public void setSportsType(int sportsType) {
        SportsType = sportsType;
    }

    /**
     * Arguments go into the fields in the order name, content, type, without checks, so null
     * strings are stored as given.
     */
    public Qwsports(String sportsName, String sportsContent, int sportsType) {
        SportsName = sportsName;
        SportsContent = sportsContent;
        SportsType = sportsType;
    }
}
