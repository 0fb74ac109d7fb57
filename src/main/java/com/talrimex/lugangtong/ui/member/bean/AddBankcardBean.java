/*
 * Holds the add-bank-card response: code and msg at the top level, with the new card's id nested
 * under data.
 */
package com.talrimex.lugangtong.ui.member.bean;

/**
 * 添加银行卡返回：data.id 为新卡的 id
 */
public class AddBankcardBean {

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
     * Data is a non-static inner class, so each instance belongs to an enclosing AddBankcardBean.
     */
    public class Data {
        private String id;

        public String getId() {
            return id;
        }
    }
}
