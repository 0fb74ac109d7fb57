package com.talrimex.lugangtong.ui.me.bean;

import java.util.List;

/**
 * 验证码查询结果
 */
public class QueryVerifiCodeBean {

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
        private String verificationCode;
        //失效时间
        private String failureTime;
        //用途
        private String verificationCodeType;

        public String getVerificationCode() {
            return verificationCode;
        }

        public String getFailureTime() {
            return failureTime;
        }

        public String getVerificationCodeType() {
            return verificationCodeType;
        }
    }
}
