/*
 * Wraps a single Ui object that holds nine strings, among them state, each with its own getter and
 * setter and no checks or conversions. The outer object is only a holder, so getUi returns null
 * until setUi is called. Ui is a non-static inner class, so building one with new needs an
 * enclosing instance.
 */
package com.talrimex.lugangtong.ui.me.bean;

public class DataQuestionStringBean {

    private Ui ui;

    public void setUi(Ui ui) {
        this.ui = ui;
    }

    public Ui getUi() {
        return ui;
    }

    /**
     * The accessors are ordered differently from the field declarations. Each getter returns its
     * field and each setter overwrites it.
     */
    public class Ui {

        private String uzh;
        private String uxh;
        private String uyy;
        private String upa;
        private String upb;
        private String upc;
        private String upd;
        private String uph;
        /**
         * state is kept as a string, so any comparison with expected values is left to the caller.
         */
        private String state;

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

        public String getUxh() {
            return uxh;
        }

        public void setUxh(String uxh) {
            this.uxh = uxh;
        }

        public String getUzh() {
            return uzh;
        }

        public void setUzh(String uzh) {
            this.uzh = uzh;
        }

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

        public void setUph(String uph) {
            this.uph = uph;
        }
        public String getUph() {
            return uph;
        }

        public void setUyy(String uyy) {
            this.uyy = uyy;
        }
        public String getUyy() {
            return uyy;
        }

        public void setState(String state) {
            this.state = state;
        }
        public String getState() {
            return state;
        }

    }
}
