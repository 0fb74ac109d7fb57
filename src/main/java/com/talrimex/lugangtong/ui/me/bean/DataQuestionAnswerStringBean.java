/*
 * Holds four plain strings and one list of strings, each with a matching getter and setter.
 * Nothing here checks or transforms values, so a field that is never set reads back as null.
 */
package com.talrimex.lugangtong.ui.me.bean;

import java.util.List;

public class DataQuestionAnswerStringBean {

    private String pjj;
    private List<String> ppa;
    private String pxh;
    private String pyy;
    private String pzh;
    public void setPjj(String pjj) {
        this.pjj = pjj;
    }
    public String getPjj() {
        return pjj;
    }

    public void setPpa(List<String> ppa) {
        this.ppa = ppa;
    }
    public List<String> getPpa() {
        return ppa;
    }

    public void setPxh(String pxh) {
        this.pxh = pxh;
    }
    public String getPxh() {
        return pxh;
    }

    public void setPyy(String pyy) {
        this.pyy = pyy;
    }
    public String getPyy() {
        return pyy;
    }

    public void setPzh(String pzh) {
        this.pzh = pzh;
    }
    public String getPzh() {
        return pzh;
    }

}
