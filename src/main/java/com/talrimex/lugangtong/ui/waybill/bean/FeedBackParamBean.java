/*
 * Wraps a single FeedBackUiBean holding ten String values, read and written only through plain
 * accessors. FeedBackUiBean is a non-static inner class, so it must be created from a
 * FeedBackParamBean instance. Nothing here is Serializable or validated.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

public class FeedBackParamBean {

    /**
     * The field is named ui, but its accessors are getFeedBackUiBean and setFeedBackUiBean, so
     * getter-based tools see a property named feedBackUiBean while field-based ones see ui.
     */
    private FeedBackUiBean ui;

    public FeedBackUiBean getFeedBackUiBean() {
        return ui;
    }

    public void setFeedBackUiBean(FeedBackUiBean ui) {
        this.ui = ui;
    }

    /**
     * Shares upa, upb, uph, uxh, uyy, uzh and state with FeedBackDetailAskBean.Ui, adds uup, umd
     * and ujs, and lacks upc and upd; the two are separate types and no code here converts one
     * into the other.
     */
    public class FeedBackUiBean {
        private String uup;
        private String upa;
        private String upb;
        private String uzh;
        private String uxh;
        private String uyy;
        private String umd;
        private String ujs;
        private String uph;
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUup() {
            return uup;
        }

        public void setUup(String uup) {
            this.uup = uup;
        }

        public String getUzh() {
            return uzh;
        }

        public void setUzh(String uzh) {
            this.uzh = uzh;
        }

        public String getUxh() {
            return uxh;
        }

        public void setUxh(String uxh) {
            this.uxh = uxh;
        }

        public String getUmd() {
            return umd;
        }

        public void setUmd(String umd) {
            this.umd = umd;
        }

        public String getUjs() {
            return ujs;
        }

        public void setUjs(String ujs) {
            this.ujs = ujs;
        }

        public String getUyy() {
            return uyy;
        }

        public void setUyy(String uyy) {
            this.uyy = uyy;
        }

        public String getUpa() {
            return upa;
        }

        public void setUpa(String upa) {
            this.upa = upa;
        }

        public String getUpb() {
            return upb;
        }

        public void setUpb(String upb) {
            this.upb = upb;
        }

        public String getUph() {
            return uph;
        }

        public void setUph(String uph) {
            this.uph = uph;
        }
    }
}
