/*
 * One test project entry shown by both list adapters, holding the name, type, score, content,
 * percentage, time, an int ProjectAdd and a string AddScore. All eight values come through the
 * single constructor in that order, and each has a getter and setter. The adapters treat a null or
 * empty score as not yet tested, print the percentage in parentheses after the name, and pass the
 * type string to TcDataUtils to look up suggestion or remark text.
 */
package com.example.sportstest.bean;

public class Tcbzce {
    private String ProjectName;
    private String ProjectType;
    /**
     * Kept as text; null and "" both mean untested to the adapters, while any other string, even
     * "0", counts as tested and is passed to TcDataUtils.getMedal.
     */
    private String ProjecScore;
    private String ProjecContent;
    /**
     * Printed as a plain integer followed by a percent sign, so 25 appears as "(25%)" after the
     * name.
     */
    private int ProjecPercentage;
    private String ProjectTime;
    private int ProjectAdd;
    private String AddScore;

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjecScore() {
        return ProjecScore;
    }

    public void setProjecScore(String projecScore) {
        ProjecScore = projecScore;
    }

    public String getProjecContent() {
        return ProjecContent;
    }

    public void setProjecContent(String projecContent) {
        ProjecContent = projecContent;
    }

    public int getProjecPercentage() {
        return ProjecPercentage;
    }

    public void setProjecPercentage(int projecPercentage) {
        ProjecPercentage = projecPercentage;
    }

    public String getProjectType() {
        return ProjectType;
    }

    public void setProjectType(String projectType) {
        ProjectType = projectType;
    }

    public String getProjectTime() {
        return ProjectTime;
    }

    public void setProjectTime(String projectTime) {
        ProjectTime = projectTime;
    }

    public int getProjectAdd() {
        return ProjectAdd;
    }

    public void setProjectAdd(int projectAdd) {
        ProjectAdd = projectAdd;
    }

    public String getAddScore() {
        return AddScore;
    }

    public void setAddScore(String addScore) {
        AddScore = addScore;
    }

    /**
     * The argument order is name, type, score, content, percentage, time, add, addScore. Swapping
     * two of the string arguments still compiles but stores the values in the wrong fields.
     */
    public Tcbzce(String projectName, String projectType, String projecScore, String projecContent, int projecPercentage, String projectTime, int projectAdd, String addScore) {
        ProjectName = projectName;
        ProjectType = projectType;
        ProjecScore = projecScore;
        ProjecContent = projecContent;
        ProjecPercentage = projecPercentage;
        ProjectTime = projectTime;
        ProjectAdd = projectAdd;
        AddScore = addScore;
    }
}
