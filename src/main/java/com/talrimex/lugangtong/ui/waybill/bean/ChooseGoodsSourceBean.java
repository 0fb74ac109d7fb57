/*
 * Plain data holders with no logic, used together as one nested structure: a top-level bean
 * carries code, msg, count and a list of Data rows, and each Data row may hold one
 * ExceptionSource. Callers fill them through the setters and read them back through the getters,
 * with no validation or conversion on the way. Both nested classes are non-static inner classes,
 * so each Data is tied to a ChooseGoodsSourceBean and each ExceptionSource to a Data. All three
 * types implement Serializable, so serializing any one of them also writes the instances that
 * enclose it.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;
import java.util.List;

public class ChooseGoodsSourceBean implements Serializable {

    private String code;
    private String msg;
    /**
     * count is a String, not a number, so any caller that compares or adds it must parse it first;
     * a null or non-numeric value fails at that parse, not here.
     */
    private String count;
    /**
     * Stays null until setData is called, which is not the same as an empty list; getData returns
     * this same list reference, so changes made through it show up in this bean.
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

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Being a non-static inner class, each Data holds a hidden reference to its enclosing bean, so
     * it must be created as outerBean.new Data(); serializing a single Data therefore also writes
     * that bean and its whole data list.
     */
    public class Data implements Serializable {

        /**
         * The int ids default to 0 when never set, so a 0 here cannot be told apart from a missing
         * value.
         */
        private int goodsSourceInfoId;
        private String goodsSourceName;
        private int carrierId;
        /**
         * lineGoodsRelId is a String while carrierId, carriageId and projectId are ints, so the
         * ids cannot be compared or passed around as one type.
         */
        private String lineGoodsRelId;
        private int carriageId;
        private int projectId;
        private String endDetailName;
        private String fromDetailName;
        private String capitalTransferType;
        /**
         * Boolean flags default to false when unset, which looks the same as an explicit false.
         */
        private boolean ifRelClient;
        private boolean ifRelEntrust;
        private String bigKindCode;
        private String ruleId;
        private String goodsName;
        private boolean hasReceivePrincipal;
        /**
         * Weight and prices are kept exactly as set, as Strings; nothing here parses, rounds or
         * checks them.
         */
        private String estimateGoodsWeight;
        private String payMethod;
        private boolean businessAssist;
        private String capitalTransferPatternName;
        private String goodsUnitPrice;
        private String carriageUnitPrice;
        /**
         * The unit is held apart from carriageUnitPrice, so anything that shows or uses the
         * carriage price must read both fields.
         */
        private String carriagePriceUnit;
        /**
         * Null until setExceptionSource is called, so callers must null-check before calling
         * getCount or getMessage on it.
         */
        private ExceptionSource exceptionSource;

        public String getCarriagePriceUnit() {
            return carriagePriceUnit;
        }

        public void setCarriagePriceUnit(String carriagePriceUnit) {
            this.carriagePriceUnit = carriagePriceUnit;
        }

        public ExceptionSource getExceptionSource() {
            return exceptionSource;
        }

        public void setExceptionSource(ExceptionSource exceptionSource) {
            this.exceptionSource = exceptionSource;
        }

        /**
         * An inner class of the inner class Data, so it needs a Data instance to be created
         * (data.new ExceptionSource()), and serializing it carries both the Data and the outer
         * bean.
         */
        public class ExceptionSource implements Serializable {
            /**
             * An int, unlike the String count of the outer bean, so it defaults to 0 and needs no
             * parsing.
             */
            private int count;
            private String message;

            public void setMessage(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getCount() {
                return count;
            }
        }

        public String getCapitalTransferPatternName() {
            return capitalTransferPatternName;
        }

        public void setCapitalTransferPatternName(String capitalTransferPatternName) {
            this.capitalTransferPatternName = capitalTransferPatternName;
        }

        public boolean isBusinessAssist() {
            return businessAssist;
        }

        public void setBusinessAssist(boolean businessAssist) {
            this.businessAssist = businessAssist;
        }

        /**
         * The is-prefixed getter gives the JavaBeans property name hasReceivePrincipal, the same
         * as the field name.
         */
        public boolean isHasReceivePrincipal() {
            return hasReceivePrincipal;
        }

        public void setHasReceivePrincipal(boolean hasReceivePrincipal) {
            this.hasReceivePrincipal = hasReceivePrincipal;
        }

        /**
         * The getter and setter keep the if prefix, so the property name is ifRelEntrust, matching
         * the field.
         */
        public boolean isIfRelEntrust() {
            return ifRelEntrust;
        }

        public void setIfRelEntrust(boolean ifRelEntrust) {
            this.ifRelEntrust = ifRelEntrust;
        }

        public boolean isIfRelClient() {
            return ifRelClient;
        }

        public void setIfRelClient(boolean ifRelClient) {
            this.ifRelClient = ifRelClient;
        }

        public String getLineGoodsRelId() {
            return lineGoodsRelId;
        }

        public void setLineGoodsRelId(String lineGoodsRelId) {
            this.lineGoodsRelId = lineGoodsRelId;
        }

        public void setCarrierId(int carrierId) {
            this.carrierId = carrierId;
        }

        public int getCarrierId() {
            return carrierId;
        }

        public void setGoodsSourceInfoId(int goodsSourceInfoId) {
            this.goodsSourceInfoId = goodsSourceInfoId;
        }

        public int getGoodsSourceInfoId() {
            return goodsSourceInfoId;
        }

        public void setEstimateGoodsWeight(String estimateGoodsWeight) {
            this.estimateGoodsWeight = estimateGoodsWeight;
        }

        public String getEstimateGoodsWeight() {
            return estimateGoodsWeight;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setGoodsSourceName(String goodsSourceName) {
            this.goodsSourceName = goodsSourceName;
        }

        public String getGoodsSourceName() {
            return goodsSourceName;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setGoodsUnitPrice(String goodsUnitPrice) {
            this.goodsUnitPrice = goodsUnitPrice;
        }

        public String getGoodsUnitPrice() {
            return goodsUnitPrice;
        }

        public void setCarriageId(int carriageId) {
            this.carriageId = carriageId;
        }

        public int getCarriageId() {
            return carriageId;
        }

        public void setCarriageUnitPrice(String carriageUnitPrice) {
            this.carriageUnitPrice = carriageUnitPrice;
        }

        public String getCarriageUnitPrice() {
            return carriageUnitPrice;
        }

        public void setCapitalTransferType(String capitalTransferType) {
            this.capitalTransferType = capitalTransferType;
        }

        public String getCapitalTransferType() {
            return capitalTransferType;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setBigKindCode(String bigKindCode) {
            this.bigKindCode = bigKindCode;
        }

        public String getBigKindCode() {
            return bigKindCode;
        }

        public void setFromDetailName(String fromDetailName) {
            this.fromDetailName = fromDetailName;
        }

        public String getFromDetailName() {
            return fromDetailName;
        }

        public void setEndDetailName(String endDetailName) {
            this.endDetailName = endDetailName;
        }

        public String getEndDetailName() {
            return endDetailName;
        }

        /**
         * projectId is an int and defaults to 0 when never set.
         */
        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getProjectId() {
            return projectId;
        }

    }
}
