/*
 * Reads the reply to creating a new user. code and msg give the outcome, and getData returns null
 * when the reply carries no data, so check it before reading the two ids.
 */
package com.talrimex.lugangtong.ui.member.bean;

/**
 * 新建C端用户返回：data 中为新用户的 enduserinfoId 与 accouontid
 */
public class RegisterBean {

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

    public class Data {
        /**
         * Both ids are primitive ints, so a missing value reads as 0 rather than null.
         */
        private int enduserinfoId;
        private int accouontid;

        public int getEnduserinfoId() {
            return enduserinfoId;
        }

        public int getAccouontid() {
            return accouontid;
        }
    }
}
