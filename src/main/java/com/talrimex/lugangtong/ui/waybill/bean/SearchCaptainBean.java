/*
 * Holds a fleet-captain search result: a code and message, a total count, and the matching
 * captains, each with an id, a real name, a phone and an ID-card number, all as strings.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车队长查询
 */
public class SearchCaptainBean {

    private String code;
    private String msg;
    /**
     * count is separate from data and need not equal the number of entries.
     */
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
     * Same shape as the broker search entry but with different field names (id, realName, phone,
     * idcard), so one cannot stand in for the other.
     */
    public class Data implements Serializable {
        private String id;
        private String realName;
        private String phone;
        private String idcard;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }
    }
}
