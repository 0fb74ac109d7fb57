/*
 * Holds five String values and one list of strings, set and read through plain accessors. It is
 * not Serializable, and every field is null until set.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.util.List;

public class FeedBackDetailAnswerBean {

    private String pjd;
    /**
     * The only list field; it stays null until setPpa is called, and getPpa returns that same list
     * reference rather than a copy.
     */
    private List<String> ppa;
    private String ptm;
    private String pxh;
    private String pyy;
    private String pzh;

    public void setPjd(String pjd) {
        this.pjd = pjd;
    }

    public String getPjd() {
        return pjd;
    }

    public void setPpa(List<String> ppa) {
        this.ppa = ppa;
    }

    public List<String> getPpa() {
        return ppa;
    }

    public void setPtm(String ptm) {
        this.ptm = ptm;
    }

    public String getPtm() {
        return ptm;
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
