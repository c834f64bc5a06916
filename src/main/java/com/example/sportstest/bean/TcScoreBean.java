/*
 * Row of a scoring table with an int id, a grade, an int score, a Double body value and a level.
 * The fields are public and also have setters and getters, and toString prints all five.
 */
package com.example.sportstest.bean;

public class TcScoreBean {
    public int id;
    public String grade;
    public int score;
    /**
     * Boxed Double, so unlike score it can be null, and a null value would fail if unboxed to a
     * primitive.
     */
    public Double bodyvalue;
    public String level;

    public TcScoreBean() {
        super();
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setgrade(String grade) {
        this.grade = grade;
    }

    public String getgrade() {
        return grade;
    }

    public void setscore(int score) {
        this.score = score;
    }

    public int getscore() {
        return score;
    }

    public void setbodyvalue(Double bodyvalue) {
        this.bodyvalue = bodyvalue;
    }

    public Double getbodyvalue() {
        return bodyvalue;
    }

    public void setlevel(String level) {
        this.level = level;
    }

    public String getlevel() {
        return level;
    }


    /**
     * Builds bracketed text with Chinese labels; id 3, grade "1", score 80, bodyvalue 12.5 and
     * level "A" give "[3--年级：1--分数：80--测试值：12.5--等级：A]", and a null field prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(id).append("--年级：");
        sb.append(grade).append("--分数：");
        sb.append(score).append("--测试值：");
        sb.append(bodyvalue).append("--等级：");
        sb.append(level).append("]");
        return sb.toString();
    }
}
