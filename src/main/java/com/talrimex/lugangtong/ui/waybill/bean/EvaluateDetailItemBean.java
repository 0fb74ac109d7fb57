/*
 * Holds a driver's evaluation detail: a star rating plus a count for each evaluation item. Both
 * the rating and the counts are kept as strings.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.util.List;

/**
 * 司机评价详情：星级与各评价项次数
 */
public class EvaluateDetailItemBean {

    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * The star rating and the item list sit one level below the response, under data.
     */
    public class Data {
        //星级
        private String star;
        private List<ScoreProject> scoreProject;

        public String getStar() {
            return star;
        }

        public List<ScoreProject> getScoreProject() {
            return scoreProject;
        }

        /**
         * One evaluation item and how many times it was given. num is text, so any arithmetic
         * needs it parsed first.
         */
        public class ScoreProject {
            //评价项名称
            private String name;
            //次数
            private String num;

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
