/*
 * Reads a freight calculation reply. code and msg give the outcome, and data holds the computed
 * weights and amounts as strings, so any arithmetic or formatting needs parsing by the caller.
 * serialNumber comes back as sent, so a caller that sends several calculations can match each
 * reply to its request.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

/**
 * 运费计算结果
 */
public class CalcBean {

    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so each instance belongs to an enclosing CalcBean. getData
     * returns null when the reply carries no data.
     */
    public class Data {
        //结算重量
        private String settledWeight;
        //亏损重量
        private String deficitWeight;
        //涨吨/亏吨
        private String lossWeight;
        //亏吨扣款
        private String lossDeduction;
        //抹零金额
        private String carriageZeroCutPayment;
        //应付运费
        private String freightPayable;
        //请求序号，原样返回
        private String serialNumber;

        public String getSettledWeight() {
            return settledWeight;
        }

        public String getDeficitWeight() {
            return deficitWeight;
        }

        public String getLossWeight() {
            return lossWeight;
        }

        public String getLossDeduction() {
            return lossDeduction;
        }

        public String getCarriageZeroCutPayment() {
            return carriageZeroCutPayment;
        }

        public String getFreightPayable() {
            return freightPayable;
        }

        public String getSerialNumber() {
            return serialNumber;
        }
    }
}
