/*
 * Holds one rule-detail response: a code, a message, a count and one Data. Data describes a rule
 * through a unit price, tolerance settings, water and impurity cut amounts, a fixed cut fee with a
 * remark, four numbered other cut payments and four numbered notes. Every method only sets or
 * returns one field, so nothing is parsed, checked or computed here. Unlike OrderBean, neither
 * class here implements Serializable.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

public class OrderRuleDetailBean {

    private String code;
    private String msg;
    /**
     * Kept as a String, whereas OrderBean keeps count as an int, so code that reads both must
     * convert between them.
     */
    private String count;
    /**
     * Null until setData is called, so callers must check it before reading rule members.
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
     * Inner, not static. An instance needs an enclosing OrderRuleDetailBean to be created
     * (outer.new Data()) and keeps a reference to it.
     */
    public class Data {

        private String ruleName;
        /**
         * Prices, tolerances and cut amounts below are all held as text. Any calculation with them
         * must parse the strings first and decide how to treat null or malformed values.
         */
        private String goodsUnitPrice;
        private String toleranceItem;
        private String toleranceItemValue;
        private String cutFixFee;
        private String cutFixRemark;
        private String carriageZeroCutPaymentRule;
        private String goodsCutWater;
        private String goodsCutImpurities;
        /**
         * The only two boolean members. They are read through getCutWaterIsCalcvalue and
         * getCutImpuritiesIsCalcvalue rather than is-style getters, and default to false when
         * never set.
         */
        private boolean cutWaterIsCalcvalue;
        private boolean cutImpuritiesIsCalcvalue;
        private String tolerantValueCoefficient;
        private String tolerantValueWeight;
        /**
         * Four numbered cut payments, each alongside a same-numbered note field. They are separate
         * members, so adding a fifth means new fields and accessors rather than a longer list.
         */
        private String otherCutPayment1;
        private String otherCutPayment2;
        private String otherCutPayment3;
        private String otherCutPayment4;
        private String cutPaymentNote1;
        private String cutPaymentNote2;
        private String cutPaymentNote3;
        private String cutPaymentNote4;

        /**
         * The accessors below come in a different order from the field list. Each one still reads
         * or writes exactly the field of its own name.
         */
        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public String getRuleName() {
            return ruleName;
        }
        public void setToleranceItem(String toleranceItem) {
            this.toleranceItem = toleranceItem;
        }

        public String getToleranceItem() {
            return toleranceItem;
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

        public void setToleranceItemValue(String toleranceItemValue) {
            this.toleranceItemValue = toleranceItemValue;
        }

        public String getToleranceItemValue() {
            return toleranceItemValue;
        }

        public void setCutFixFee(String cutFixFee) {
            this.cutFixFee = cutFixFee;
        }

        public String getCutFixFee() {
            return cutFixFee;
        }

        public void setCutFixRemark(String cutFixRemark) {
            this.cutFixRemark = cutFixRemark;
        }

        public String getCutFixRemark() {
            return cutFixRemark;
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

        public void setTolerantValueCoefficient(String tolerantValueCoefficient) {
            this.tolerantValueCoefficient = tolerantValueCoefficient;
        }

        public String getTolerantValueCoefficient() {
            return tolerantValueCoefficient;
        }

        public void setTolerantValueWeight(String tolerantValueWeight) {
            this.tolerantValueWeight = tolerantValueWeight;
        }

        public String getTolerantValueWeight() {
            return tolerantValueWeight;
        }

        public void setOtherCutPayment1(String otherCutPayment1) {
            this.otherCutPayment1 = otherCutPayment1;
        }

        public String getOtherCutPayment1() {
            return otherCutPayment1;
        }

        public void setOtherCutPayment2(String otherCutPayment2) {
            this.otherCutPayment2 = otherCutPayment2;
        }

        public String getOtherCutPayment2() {
            return otherCutPayment2;
        }

        public void setOtherCutPayment3(String otherCutPayment3) {
            this.otherCutPayment3 = otherCutPayment3;
        }

        public String getOtherCutPayment3() {
            return otherCutPayment3;
        }

        public void setOtherCutPayment4(String otherCutPayment4) {
            this.otherCutPayment4 = otherCutPayment4;
        }

        public String getOtherCutPayment4() {
            return otherCutPayment4;
        }
        public void setCutPaymentNote1(String cutPaymentNote1) {
            this.cutPaymentNote1 = cutPaymentNote1;
        }

        public String getCutPaymentNote1() {
            return cutPaymentNote1;
        }

        public void setCutPaymentNote2(String cutPaymentNote2) {
            this.cutPaymentNote2 = cutPaymentNote2;
        }

        public String getCutPaymentNote2() {
            return cutPaymentNote2;
        }

        public void setCutPaymentNote3(String cutPaymentNote3) {
            this.cutPaymentNote3 = cutPaymentNote3;
        }

        public String getCutPaymentNote3() {
            return cutPaymentNote3;
        }

        public void setCutPaymentNote4(String cutPaymentNote4) {
            this.cutPaymentNote4 = cutPaymentNote4;
        }

        public String getCutPaymentNote4() {
            return cutPaymentNote4;
        }

    }
}
