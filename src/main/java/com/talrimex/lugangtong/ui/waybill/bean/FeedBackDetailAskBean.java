/*
 * Wraps a single Ui object that holds nine String values, with no logic beyond getters and
 * setters. Ui is a non-static inner class, so every Ui must be created from an existing
 * FeedBackDetailAskBean, and ui stays null until setUi is called.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

public class FeedBackDetailAskBean {

    private Ui ui;

    public void setUi(Ui ui) {
        this.ui = ui;
    }

    public Ui getUi() {
        return ui;
    }

    /**
     * Creating one requires an enclosing instance (askBean.new Ui()); neither this class nor its
     * outer class implements Serializable.
     */
    public class Ui {

        private String upa;
        private String upb;
        private String upc;
        private String upd;
        private String uph;
        private String uxh;
        private String uyy;
        private String uzh;
        /**
         * state is a free String; no allowed values are enforced, and it is null until set.
         */
        private String state;

        public void setUpa(String upa) {
            this.upa = upa;
        }

        public String getUpa() {
            return upa;
        }

        public void setUpb(String upb) {
            this.upb = upb;
        }

        public String getUpb() {
            return upb;
        }

        public String getUpc() {
            return upc;
        }

        public void setUpc(String upc) {
            this.upc = upc;
        }

        public String getUpd() {
            return upd;
        }

        public void setUpd(String upd) {
            this.upd = upd;
        }

        public void setUph(String uph) {
            this.uph = uph;
        }

        public String getUph() {
            return uph;
        }

        public void setUxh(String uxh) {
            this.uxh = uxh;
        }

        public String getUxh() {
            return uxh;
        }

        public void setUyy(String uyy) {
            this.uyy = uyy;
        }

        public String getUyy() {
            return uyy;
        }

        public void setUzh(String uzh) {
            this.uzh = uzh;
        }

        public String getUzh() {
            return uzh;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

    }

}
