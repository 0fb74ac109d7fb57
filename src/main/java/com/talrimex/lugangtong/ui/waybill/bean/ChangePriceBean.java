/*
 * Holds the response listing the freight unit prices available for the given loading and unloading
 * times. Each entry pairs a price string with a text that describes its price type.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.util.List;

/**
 * 运费单价变更（按装卸时间查询可用的运费单价）
 */
public class ChangePriceBean {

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
     * One available price. The amount is kept as text, not as a numeric type.
     */
    public class Data {
        private String carriageUnitPrice;
        //单价类型说明
        private String carriageUnitPriceTypeMessage;

        public String getCarriageUnitPrice() {
            return carriageUnitPrice;
        }

        public String getCarriageUnitPriceTypeMessage() {
            return carriageUnitPriceTypeMessage;
        }
    }
}
