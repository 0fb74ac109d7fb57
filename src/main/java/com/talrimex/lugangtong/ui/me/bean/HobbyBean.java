/*
 * Holds two strings, fsbtn and ydyzs, each with a plain getter and setter and no other logic.
 */
package com.talrimex.lugangtong.ui.me.bean;

public class HobbyBean {

    private String fsbtn;
    private String ydyzs;


    public String getFsbtn() {
        return fsbtn;
    }

    public void setFsbtn(String fsbtn) {
        this.fsbtn = fsbtn;
    }

    public String getYdyzs() {
        return ydyzs;
    }

    public void setYdyzs(String ydyzs) {
        this.ydyzs = ydyzs;
    }
}
