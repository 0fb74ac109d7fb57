/*
 * Wraps one Ui object holding five string fields, each with a plain setter and getter. ui and
 * every inner field stay null until set. Unlike the other beans here, neither class implements
 * Serializable.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

public class UiBean {

    private Ui ui;

    public void setUi(Ui ui) {
        this.ui = ui;
    }

    public Ui getUi() {
        return ui;
    }

    /**
     * Non-static inner class, so creating one needs an existing UiBean, as in bean.new Ui().
     */
    public class Ui {

        private String uph;
        private String uxh;
        private String uyy;
        private String state;
        private String uzh;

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

        /**
         * state is free text; nothing here limits or interprets its values.
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }
}
