/*
 * Holds the driver evaluation items from the SJPJX dictionary, each a display name paired with its
 * item code, both as strings.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.util.List;

/**
 * 司机评价项（字典 SJPJX）
 */
public class EvaluateItemBean {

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

    public class Data {
        //评价项名称
        private String name;
        //评价项编码
        private String itemCode;

        public String getName() {
            return name;
        }

        public String getItemCode() {
            return itemCode;
        }
    }
}
