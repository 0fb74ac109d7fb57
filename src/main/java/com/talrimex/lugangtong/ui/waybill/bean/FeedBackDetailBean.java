/*
 * Nests three levels of plain holders: a top-level bean with code, msg, count and a list of Data
 * rows, each Data with text fields and one Oi object of twelve Strings. Data and Oi are non-static
 * inner classes, so each Oi depends on a Data and each Data on a FeedBackDetailBean. None of these
 * types implements Serializable, and nothing here validates or converts values.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.util.List;

public class FeedBackDetailBean {

    private String code;
    private String msg;
    /**
     * count is a String, so callers must parse it before using it as a number.
     */
    private String count;
    /**
     * Null until setData is called; getData hands back this same list reference, not a copy.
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

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each row must be created as detailBean.new Data() and keeps a
     * reference to that bean.
     */
    public class Data {

        private String problemDescription;
        private String handleProblemInfo;
        /**
         * Null until setOi is called, so reading any Oi value needs a null check on getOi first.
         */
        private Oi oi;
        /**
         * The snake_case field names carry into the accessors (getData_problem_type,
         * getOperate_method), so their bean property names keep the underscores, unlike the
         * camelCase fields beside them.
         */
        private String data_problem_type;
        private String operate_method;

        public String getOperate_method() {
            return operate_method;
        }

        public void setOperate_method(String operate_method) {
            this.operate_method = operate_method;
        }

        public String getData_problem_type() {
            return data_problem_type;
        }

        public void setData_problem_type(String data_problem_type) {
            this.data_problem_type = data_problem_type;
        }

        public void setHandleProblemInfo(String handleProblemInfo) {
            this.handleProblemInfo = handleProblemInfo;
        }

        public String getHandleProblemInfo() {
            return handleProblemInfo;
        }

        public void setProblemDescription(String problemDescription) {
            this.problemDescription = problemDescription;
        }

        public String getProblemDescription() {
            return problemDescription;
        }

        public void setOi(Oi oi) {
            this.oi = oi;
        }

        public Oi getOi() {
            return oi;
        }

        /**
         * Two levels deep as an inner class, so creating one needs a Data instance (data.new
         * Oi()).
         */
        public class Oi {

            private String up;
            /**
             * upt and md also exist as fields of FeedBackContentBean, but nothing here copies
             * values between the two classes.
             */
            private String upt;
            private String dw;
            private String cn;
            private String gs;
            private String ew;
            private String md;
            private String js;
            private String zh;
            private String pw;
            private String xh;
            /**
             * All twelve fields are Strings with no parsing, so any numeric meaning must be
             * handled by the caller.
             */
            private String oc;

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

            public void setEw(String ew) {
                this.ew = ew;
            }

            public String getEw() {
                return ew;
            }

        }

    }

}
