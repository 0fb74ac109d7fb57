/*
 * Models a response that carries a status code, a message, a count string and one Data rule
 * record. Data holds deduction settings, two boolean flags and a list of FeeList pairs. Every
 * accessor stores or returns its field unchanged, with no parsing or validation, so amounts stay
 * text and unset values stay null or false. Data and FeeList are non-static inner classes, so code
 * that builds them by hand must go through an enclosing instance, for example bean.new Data().
 */
package com.talrimex.lugangtong.ui.goodsresource.bean;

import java.util.List;

public class GoodsSouceRuleDetailBean{

    private String code;
    private String msg;
    /**
     * count is a String here, unlike the int count in HuoYuanBean, so callers must compare or
     * parse it as text.
     */
    private String count;
    /**
     * A single object rather than a list; it is null until setData is called.
     */
    private Data data;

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

    public void setData(Data data) {
        this.data = data;
    }
    public Data getData() {
        return data;
    }

    /**
     * Each Data instance keeps a hidden reference to the GoodsSouceRuleDetailBean that created it.
     */
    public class Data {
        private boolean cutWaterIsCalcvalue;

        /**
         * isCutWaterIsCalcvalue and getCutWaterIsCalcvalue read the same field, so both names
         * return the same value. It is false when never set.
         */
        public boolean isCutWaterIsCalcvalue() {
            return cutWaterIsCalcvalue;
        }

        /**
         * Same pairing as above: this getter and getCutImpuritiesIsCalcvalue both read
         * cutImpuritiesIsCalcvalue.
         */
        public boolean isCutImpuritiesIsCalcvalue() {
            return cutImpuritiesIsCalcvalue;
        }

        private boolean cutImpuritiesIsCalcvalue;

        public String getCutFixFee() {
            return cutFixFee;
        }

        public void setCutFixFee(String cutFixFee) {
            this.cutFixFee = cutFixFee;
        }

        public String getCutFixRemark() {
            return cutFixRemark;
        }

        public void setCutFixRemark(String cutFixRemark) {
            this.cutFixRemark = cutFixRemark;
        }

        private String cutFixFee;//扣款
        private String cutFixRemark;//扣款摘要
        /**
         * id is the only int field and reads 0 when unset. Apart from the two boolean flags, every
         * other value in Data is a String.
         */
        private int id;
        private String ruleName;
        /**
         * Prices and cut values such as goodsUnitPrice are kept as strings. Any arithmetic needs
         * an explicit parse, which can fail on empty or non-numeric text.
         */
        private String goodsUnitPrice;
        private String carriageZeroCutPaymentRule;
        private String carriageRuleId;
        private String toleranceItem;
        private String toleranceItemValue;
        private String otherCutPayment1;
        private String cutPaymentNote1;
        private String goodsCutWater;
        private String goodsCutImpurities;


        /**
         * Null until setFeeList runs. The setter keeps the given list itself, so later changes to
         * that list show through getFeeList.
         */
        private List<FeeList> feeList;

        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }
        public String getRuleName() {
            return ruleName;
        }

        public void setGoodsUnitPrice(String goodsUnitPrice) {
            this.goodsUnitPrice = goodsUnitPrice;
        }
        public String getGoodsUnitPrice() {
            return goodsUnitPrice;
        }

        public void setCarriageZeroCutPaymentRule(String carriageZeroCutPaymentRule) {
            this.carriageZeroCutPaymentRule = carriageZeroCutPaymentRule;
        }
        public String getCarriageZeroCutPaymentRule() {
            return carriageZeroCutPaymentRule;
        }

        public void setToleranceItem(String toleranceItem) {
            this.toleranceItem = toleranceItem;
        }
        public String getToleranceItem() {
            return toleranceItem;
        }

        public void setToleranceItemValue(String toleranceItemValue) {
            this.toleranceItemValue = toleranceItemValue;
        }
        public String getToleranceItemValue() {
            return toleranceItemValue;
        }

        public void setOtherCutPayment1(String otherCutPayment1) {
            this.otherCutPayment1 = otherCutPayment1;
        }
        public String getOtherCutPayment1() {
            return otherCutPayment1;
        }

        public void setCutPaymentNote1(String cutPaymentNote1) {
            this.cutPaymentNote1 = cutPaymentNote1;
        }
        public String getCutPaymentNote1() {
            return cutPaymentNote1;
        }

        public void setGoodsCutWater(String goodsCutWater) {
            this.goodsCutWater = goodsCutWater;
        }
        public String getGoodsCutWater() {
            return goodsCutWater;
        }

        public void setGoodsCutImpurities(String goodsCutImpurities) {
            this.goodsCutImpurities = goodsCutImpurities;
        }
        public String getGoodsCutImpurities() {
            return goodsCutImpurities;
        }

        public void setCutWaterIsCalcvalue(boolean cutWaterIsCalcvalue) {
            this.cutWaterIsCalcvalue = cutWaterIsCalcvalue;
        }
        public boolean getCutWaterIsCalcvalue() {
            return cutWaterIsCalcvalue;
        }

        public void setCutImpuritiesIsCalcvalue(boolean cutImpuritiesIsCalcvalue) {
            this.cutImpuritiesIsCalcvalue = cutImpuritiesIsCalcvalue;
        }
        public boolean getCutImpuritiesIsCalcvalue() {
            return cutImpuritiesIsCalcvalue;
        }

        public void setCarriageRuleId(String carriageRuleId) {
            this.carriageRuleId = carriageRuleId;
        }
        public String getCarriageRuleId() {
            return carriageRuleId;
        }

        public void setFeeList(List<FeeList> feeList) {
            this.feeList = feeList;
        }
        public List<FeeList> getFeeList() {
            return feeList;
        }

        /**
         * Holds the two strings pn and cp. As an inner class of Data, it can only be created
         * through a Data instance.
         */
        public class FeeList {
            private String pn;
            private String cp;

            public void setCp(String cp) {
                this.cp = cp;
            }
            public String getCp() {
                return cp;
            }

            public void setPn(String pn) {
                this.pn = pn;
            }
            public String getPn() {
                return pn;
            }

        }
    }
}
