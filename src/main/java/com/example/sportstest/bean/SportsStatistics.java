/*
 * Value object for one sports statistics entry: an int type plus the project name, content,
 * project time and action time as strings. The single constructor sets all five, so no instance
 * exists without them, and setters can replace any field afterwards.
 */
package com.example.sportstest.bean;

public class SportsStatistics {
    private int type;
    private String ProjecName;
    private String ProjecContent;
    private String ProjecTime;
    private String actionTime;

    public int gettype() {
        return type;
    }
    public void settype(int type) {
        this.type = type;
    }
    public String getProjecName() {
        return ProjecName;
    }
    public void setProjecName(String projecName) {
        ProjecName = projecName;
    }
    public String getProjecContent() {
        return ProjecContent;
    }
    public void setProjecContent(String projecContent) {
        ProjecContent = projecContent;
    }
    public String getProjecTime() {
        return ProjecTime;
    }
    public void setProjecTime(String projecTime) {
        ProjecTime = projecTime;
    }

    public String getactionTime() {
        return actionTime;
    }
    public void setactionTime(String actionTime) {
        this.actionTime = actionTime;
    }
    /**
     * Parameters map one to one onto the fields, with the int type first and the four strings in
     * declaration order.
     */
    public SportsStatistics(int type, String projecName, String projecContent, String projecTime, String actionTime) {
        this.type = type;
        ProjecName = projecName;
        ProjecContent = projecContent;
        ProjecTime = projecTime;
        this.actionTime = actionTime;
    }
}
