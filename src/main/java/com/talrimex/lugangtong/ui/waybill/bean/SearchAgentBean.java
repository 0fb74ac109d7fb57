/*
 * Holds a broker search result: a code and message, a total count, and the matching brokers, each
 * with an id, a name, a phone and an ID-card number. count is a field of its own beside data, so
 * it need not equal the size of the list.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 经纪人查询
 */
public class SearchAgentBean {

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
     * Entries have setters, so they can be filled or changed after they are created. The id is a
     * String here, unlike the int ids in the client and entrusting-party beans.
     */
    public class Data implements Serializable {
        private String endAgentId;
        private String endAgentName;
        private String endAgentPhone;
        private String endAgentIdCard;

        public String getEndAgentId() {
            return endAgentId;
        }

        public void setEndAgentId(String endAgentId) {
            this.endAgentId = endAgentId;
        }

        public String getEndAgentName() {
            return endAgentName;
        }

        public void setEndAgentName(String endAgentName) {
            this.endAgentName = endAgentName;
        }

        public String getEndAgentPhone() {
            return endAgentPhone;
        }

        public void setEndAgentPhone(String endAgentPhone) {
            this.endAgentPhone = endAgentPhone;
        }

        public String getEndAgentIdCard() {
            return endAgentIdCard;
        }

        public void setEndAgentIdCard(String endAgentIdCard) {
            this.endAgentIdCard = endAgentIdCard;
        }
    }
}
