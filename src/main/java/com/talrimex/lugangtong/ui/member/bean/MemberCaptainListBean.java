/*
 * Holds the captain list response: code, msg, a separate int count and a list of Data rows, each
 * with an id, real name and phone. count is read as its own value, not computed from the list, and
 * defaults to 0 when the source omits it. data may be null, so callers must check it before
 * iterating.
 */
package com.talrimex.lugangtong.ui.member.bean;

import java.util.List;

/**
 * 会员-车队长列表，count 为总条数
 */
public class MemberCaptainListBean {

    private String code;
    private String msg;
    private int count;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Non-static inner class, so each row is tied to an enclosing MemberCaptainListBean instance.
     */
    public class Data {
        private String id;
        private String realName;
        private String phone;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
