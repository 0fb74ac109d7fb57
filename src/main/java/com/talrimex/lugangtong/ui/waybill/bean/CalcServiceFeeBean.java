/*
 * Holds the broker service-fee response: a status code, a message, and the fee amount kept as a
 * string rather than a number.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

/**
 * 经纪人服务费计算
 */
public class CalcServiceFeeBean {

    private String code;
    private String msg;
    //服务费金额
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
