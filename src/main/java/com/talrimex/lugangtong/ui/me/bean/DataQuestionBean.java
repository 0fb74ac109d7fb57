/*
 * Models a question-list response: a code and msg, an integer count, and a list of Data records.
 * Each Data record carries a title, times, a problem description, handling info and one nested Oi
 * object of eleven strings. All members are plain getters and setters with no checks, so an absent
 * field reads back as null, except count, which defaults to 0. Data and Oi are non-static inner
 * classes, so creating one with new needs an enclosing instance.
 */
package com.talrimex.lugangtong.ui.me.bean;

import java.util.List;

public class DataQuestionBean {

    /**
     * code and msg are stored as received; nothing in this class interprets them.
     */
    private String code;
    private String msg;
    private int count;
    /**
     * Stays null until set, so callers iterating it should check for null first.
     */
    private List<Data> data;
    public void setCode(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getMsg() {
        return msg;
    }

    public void setCount(int count) {
        this.count = count;
    }
    public int getCount() {
        return count;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
    public List<Data> getData() {
        return data;
    }

    /**
     * Holds one entry of the list. problemDescription and handleProblemInfo are separate strings,
     * and nothing here links them.
     */
    public class Data {
        private String title;
        /**
         * The Oi field and its accessors come before the remaining Data fields; this order has no
         * effect on behaviour.
         */
        private Oi oi;
        public Oi getOi() {
            return oi;
        }

        public void setOi(Oi oi) {
            this.oi = oi;
        }

        /**
         * times is a plain string, so any date or number format inside it is left to the caller to
         * parse.
         */
        private String times;
        private String problemDescription;
        private String handleProblemInfo;
        public void setTitle(String title) {
            this.title = title;
        }
        public String getTitle() {
            return title;
        }


        public void setTimes(String times) {
            this.times = times;
        }
        public String getTimes() {
            return times;
        }

        public void setProblemDescription(String problemDescription) {
            this.problemDescription = problemDescription;
        }
        public String getProblemDescription() {
            return problemDescription;
        }

        public void setHandleProblemInfo(String handleProblemInfo) {
            this.handleProblemInfo = handleProblemInfo;
        }
        public String getHandleProblemInfo() {
            return handleProblemInfo;
        }

        /**
         * Each of the eleven string fields has its own setter and getter, and none of them checks
         * its argument.
         */
        public class Oi {

            private String xh;
            private String pw;
            private String cn;
            private String js;
            private String dw;
            private String zh;
            private String md;
            private String gs;
            private String oc;
            private String up;
            private String upt;

            public void setOc(String oc) {
                this.oc = oc;
            }

            public String getOc() {
                return oc;
            }

            public void setCn(String cn) {
                this.cn = cn;
            }
            public String getCn() {
                return cn;
            }
            public void setGs(String gs) {
                this.gs = gs;
            }
            public String getGs() {
                return gs;
            }

            public void setUp(String up) {
                this.up = up;
            }
            public String getUp() {
                return up;
            }

            public void setUpt(String upt) {
                this.upt = upt;
            }
            public String getUpt() {
                return upt;
            }

            public void setPw(String pw) {
                this.pw = pw;
            }
            public String getPw() {
                return pw;
            }

            public void setDw(String dw) {
                this.dw = dw;
            }
            public String getDw() {
                return dw;
            }

            public void setZh(String zh) {
                this.zh = zh;
            }
            public String getZh() {
                return zh;
            }

            public void setXh(String xh) {
                this.xh = xh;
            }
            public String getXh() {
                return xh;
            }

            public void setMd(String md) {
                this.md = md;
            }
            public String getMd() {
                return md;
            }

            public void setJs(String js) {
                this.js = js;
            }
            public String getJs() {
                return js;
            }
        }
    }
}
