/*
 * Holds a waybill payment response: an overall code and message, plus a list with a separate code
 * and message for each waybill paid.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.util.List;

/**
 * 运单支付结果：每个运单一条处理结果
 */
public class PayOrderBean {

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
     * Repeats the code/msg pair for each item, so an overall code can sit beside individual
     * results that differ from it.
     */
    public class Data {
        //单个运单的支付结果
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
