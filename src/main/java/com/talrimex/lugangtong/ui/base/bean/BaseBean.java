/*
 * Gson target for the common response fields. Both have only getters, so they are filled by
 * reflection and stay null when the JSON lacks them.
 */
package com.talrimex.lugangtong.ui.base.bean;

/**
 * 接口返回的基础结构：code 与 msg
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
