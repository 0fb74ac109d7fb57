/*
 * Gson target for the zero-cut rule dictionary: code and msg, plus a list of Data items each
 * holding an itemCode and a name. All fields are read-only and stay null when missing from the
 * JSON.
 */
package com.talrimex.lugangtong.ui.goodsresource.bean;

import java.util.List;

/**
 * 抹零规则（字典 CARRIAGEZEROCUTPAYMENTRULE）
 */
public class MlgzBean {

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
        private String itemCode;
        private String name;

        public String getItemCode() {
            return itemCode;
        }

        public String getName() {
            return name;
        }
    }
}
