/*
 * Holds the response for choosing an entrusting party: a code, a message and a list of parties,
 * each with a numeric id, a name and a contact phone.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 选择委托方
 */
public class ChooseTrustBean implements Serializable {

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
     * A non-static inner class, so each entry keeps a reference to its enclosing response object.
     */
    public class Data implements Serializable {
        private int id;
        private String entrustName;
        private String entrustContactPhone;

        public int getId() {
            return id;
        }

        public String getEntrustName() {
            return entrustName;
        }

        public String getEntrustContactPhone() {
            return entrustContactPhone;
        }
    }
}
