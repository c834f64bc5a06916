/*
 * Holds the data RadarView reads through package-private fields: count sets how many entries of
 * titles and valuse it reads, so both arrays need at least count elements.
 */
package com.example.sportstest.toolhelpeer;

/**
 * 雷达图数据：每个标题一条轴，分值 0-100
 */
public class RadarData {

    int count;
    String[] titles;
    Double[] valuse;
    /**
     * Used directly as the paint text size in pixels and to size the label margin.
     */
    int textSize = 24;

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setValuse(Double[] valuse) {
        this.valuse = valuse;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
