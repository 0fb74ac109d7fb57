/*
 * Holds the client-selection response: a code, a message and a list of clients, each with a
 * numeric id, a name and a contact phone.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 选择客户
 */
public class ChooseClientBean implements Serializable {

    private String code;
    private String msg;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Serializable like its outer class. Because this is an inner class, serializing an entry also
     * writes the enclosing response through its implicit outer reference.
     */
    public class Data implements Serializable {
        private int id;
        private String clientName;
        private String clientContactPhone;

        public int getId() {
            return id;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientContactPhone() {
            return clientContactPhone;
        }
    }
}
