/*
 * Holds five strings, jti, exp, ol, ty and pw, all filled by the single constructor and each
 * exposed through a lowercase-named getter and setter. No no-argument constructor is declared, so
 * every instance is created with all five values supplied.
 */
package com.example.sportstest.bean;

public class SaveHeader {
    public SaveHeader(String jti, String exp, String ol, String ty, String pw) {
        this.jti = jti;
        this.exp = exp;
        this.ol = ol;
        this.ty = ty;
        this.pw = pw;
    }
    public String getjti() {
        return jti;
    }
    public void setjti(String jti) {
        this.jti = jti;
    }
    public String getexp() {
        return exp;
    }
    public void setexp(String exp) {
        this.exp = exp;
    }
    public String getol() {
        return ol;
    }
    public void setol(String ol) {
        this.ol = ol;
    }
    public String getty() {
        return ty;
    }
    public void setty(String ty) {
        this.ty = ty;
    }
    public String getpw() {
        return pw;
    }
    public void setpw(String pw) {
        this.pw = pw;
    }
    /**
     * The fields are declared after the methods that use them; Java allows this and the order has
     * no effect.
     */
    private String jti;
    private String exp;
    private String ol;
    private String ty;
    private String pw;
}
