/*
 * Holds ten text values, each behind a plain getter and setter, with no validation, defaults or
 * logic; every field stays null until its setter runs, and the class has only the implicit
 * no-argument constructor.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

public class OiBean {
    private String state;
    private String oc;
    private String cn;
    private String gs;
    /**
     * up and upt are separate fields; setting one leaves the other unchanged.
     */
    private String up;
    private String zh;
    private String xh;
    private String md;
    private String js;
    private String upt;

    /**
     * upt's accessors come first in the class, but declaration order has no effect on behaviour.
     */
    public String getUpt() {
        return upt;
    }

    public void setUpt(String upt) {
        this.upt = upt;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOc() {
        return oc;
    }

    public void setOc(String oc) {
        this.oc = oc;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getGs() {
        return gs;
    }

    public void setGs(String gs) {
        this.gs = gs;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }
}
