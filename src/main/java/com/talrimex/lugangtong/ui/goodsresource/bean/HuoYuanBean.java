/*
 * Models a list response whose Data rows are read by OpenGoodsSourceAdapter and
 * CloseGoodsSourceAdapter: company, route, goods, unit price, update time, QR code photos and rule
 * settings. Both the outer bean and Data implement Serializable, so a whole response or a single
 * row can go through Java serialization. Accessors store and return fields unchanged.
 * lineGoodsRelId has two pairs of accessors that share the one field.
 */
package com.talrimex.lugangtong.ui.goodsresource.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets the response be put into an Intent extra or a Bundle with
 * putSerializable.
 */
public class HuoYuanBean implements Serializable {

    private String code;
    private String msg;
    /**
     * count is an int here, so a missing value reads 0.
     */
    private int count;
    /**
     * Rows handed to the list adapters. It is null until setData runs, and the setter keeps the
     * caller's list rather than a copy.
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

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so serializing one row also writes its enclosing
     * HuoYuanBean, and with it the whole data list.
     */
    public class Data implements Serializable {

        private int enable;
        private String ruleId;
        private String ruleName;
        private String estimateGoodsWeight;
        private String lineName;
        private String lineGoodsRelId;
        /**
         * qrcodePhoto and wxappQrcodePhoto are separate fields with separate accessors; setting
         * one leaves the other unchanged.
         */
        private String qrcodePhoto;

        public String getWxappQrcodePhoto() {
            return wxappQrcodePhoto;
        }

        public void setWxappQrcodePhoto(String wxappQrcodePhoto) {
            this.wxappQrcodePhoto = wxappQrcodePhoto;
        }

        private String wxappQrcodePhoto;
        private String scanCodeTimes;
        /**
         * ifRule is read through isIfRule and is false when unset.
         */
        private boolean ifRule;
        private String lineGoodsCarriageChangeId;
        private String fromName;
        private String endName;
        private String carriageUnitPrice;
        /**
         * efficientTime is kept as text. OpenGoodsSourceAdapter passes it to a formatter that
         * takes a milliseconds string, and shows nothing when it is null.
         */
        private String efficientTime;
        private String companyName;
        private String goodsName;
        private String totalSendReceipt;
        private String authorizedButtons;

        public boolean isIfRule() {
            return ifRule;
        }

        public void setIfRule(boolean ifRule) {
            this.ifRule = ifRule;
        }

        public String getLineGoodsCarriageChangeId() {
            return lineGoodsCarriageChangeId;
        }

        public void setLineGoodsCarriageChangeId(String lineGoodsCarriageChangeId) {
            this.lineGoodsCarriageChangeId = lineGoodsCarriageChangeId;
        }

        public String getScanCodeTimes() {
            return scanCodeTimes;
        }

        public void setScanCodeTimes(String scanCodeTimes) {
            this.scanCodeTimes = scanCodeTimes;
        }

        public String getLineGoodsRelId() {
            return lineGoodsRelId;
        }

        public void setLineGoodsRelId(String lineGoodsRelId) {
            this.lineGoodsRelId = lineGoodsRelId;
        }

        public String getQrcodePhoto() {
            return qrcodePhoto;
        }

        public void setQrcodePhoto(String qrcodePhoto) {
            this.qrcodePhoto = qrcodePhoto;
        }

        /**
         * setLineGodosRelId and getLineGodosRelId write and read lineGoodsRelId, the same field as
         * setLineGoodsRelId and getLineGoodsRelId. A value set under either spelling is returned
         * by both getters.
         */
        public void setLineGodosRelId(String lineGodosRelId) {
            this.lineGoodsRelId = lineGodosRelId;
        }

        public String getLineGodosRelId() {
            return lineGoodsRelId;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setEstimateGoodsWeight(String estimateGoodsWeight) {
            this.estimateGoodsWeight = estimateGoodsWeight;
        }

        public String getEstimateGoodsWeight() {
            return estimateGoodsWeight;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getEnable() {
            return enable;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getFromName() {
            return fromName;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public String getEndName() {
            return endName;
        }

        public void setCarriageUnitPrice(String carriageUnitPrice) {
            this.carriageUnitPrice = carriageUnitPrice;
        }

        /**
         * The unit price stays a string; OpenGoodsSourceAdapter formats it and appends 元/吨.
         */
        public String getCarriageUnitPrice() {
            return carriageUnitPrice;
        }

        public void setEfficientTime(String efficientTime) {
            this.efficientTime = efficientTime;
        }

        public String getEfficientTime() {
            return efficientTime;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Both list adapters put companyName into tv_company.
         */
        public String getCompanyName() {
            return companyName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setTotalSendReceipt(String totalSendReceipt) {
            this.totalSendReceipt = totalSendReceipt;
        }

        /**
         * OpenGoodsSourceAdapter shows this value in tv_count.
         */
        public String getTotalSendReceipt() {
            return totalSendReceipt;
        }

        public void setAuthorizedButtons(String authorizedButtons) {
            this.authorizedButtons = authorizedButtons;
        }

        public String getAuthorizedButtons() {
            return authorizedButtons;
        }

    }
}
