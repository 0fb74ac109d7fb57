/*
 * Gson target for the login response. Alongside the token and scope it has code, msg and error
 * strings; all are read-only and null when absent.
 */
package com.talrimex.lugangtong.ui.base.bean;

/**
 * 登录返回：scope 为 "success" 时 access_token 有效
 */
public class LoginBean {
    private String access_token;
    private String scope;
    private String code;
    private String msg;
    private String error;

    public String getAccess_token() {
        return access_token;
    }

    public String getScope() {
        return scope;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }
}
