/*
 * Gson target for the effect-type dictionary: a list of Data items, each holding an itemCode and a
 * display itemValue, with the list null if the key is absent.
 */
package com.talrimex.lugangtong.ui.goodsresource.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 运费单价生效方式（字典 catId=26），服务端返回数组，由调用方包成 {"data": [...]}
 */
public class EffectTypeBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data implements Serializable {
        private String itemCode;
        private String itemValue;

        public String getItemCode() {
            return itemCode;
        }

        public String getItemValue() {
            return itemValue;
        }
    }
}
