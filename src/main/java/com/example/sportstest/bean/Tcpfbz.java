/*
 * Pairs a title string with an int imageName, both set by the constructor and exposed through
 * lowercase-named getters and setters.
 */
package com.example.sportstest.bean;

public class Tcpfbz {
    private String title;
    private int imageName;

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public int getimageName() {
        return imageName;
    }

    public void setimageName(int imageName) {
        this.imageName = imageName;
    }

    public Tcpfbz(String title, int imageName) {
        this.title = title;
        this.imageName = imageName;
    }
}
