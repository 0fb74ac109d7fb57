/*
 * Holds the response for choosing a company when issuing an order. Each entry carries the company
 * id and name, a goods-source id, and two flags that tell whether the company has linked clients
 * or linked entrusting parties. Unlike the other selection beans, the entries also have setters,
 * so an entry can be filled in or changed after it is created.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 选择企业（发单）
 */
public class ChooseCompanyBean implements Serializable {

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
     * Serializable inner class. Serializing an entry also writes the enclosing ChooseCompanyBean
     * through the implicit outer reference.
     */
    public class Data implements Serializable {
        private int companyId;
        private String companyName;
        private int goodsSourceInfoId;
        //企业有客户关联
        private boolean ifRelClient;
        //企业有委托方关联
        private boolean ifRelEntrust;

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getGoodsSourceInfoId() {
            return goodsSourceInfoId;
        }

        public void setGoodsSourceInfoId(int goodsSourceInfoId) {
            this.goodsSourceInfoId = goodsSourceInfoId;
        }

        /**
         * The is prefix is added to field names that already start with if, which gives
         * isIfRelClient and isIfRelEntrust.
         */
        public boolean isIfRelClient() {
            return ifRelClient;
        }

        public void setIfRelClient(boolean ifRelClient) {
            this.ifRelClient = ifRelClient;
        }

        public boolean isIfRelEntrust() {
            return ifRelEntrust;
        }

        public void setIfRelEntrust(boolean ifRelEntrust) {
            this.ifRelEntrust = ifRelEntrust;
        }
    }
}
