/*
 * Reads the reply for a bank card that still needs completing. The outer code and msg report the
 * call, and data holds the card number, holder name, holder ID number, phone and default flag, all
 * read-only through getters.
 */
package com.talrimex.lugangtong.ui.member.bean;

/**
 * 待完善的银行卡信息
 */
public class PerfectCardInfoBean {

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

    public class Data {
        private String cardOwnerIdcard;
        private String cardNo;
        private String cardOwner;
        private String phone;
        /**
         * ifDefault is a primitive boolean, so an absent value reads as false rather than null,
         * and its getter is named getIfDefault rather than isIfDefault.
         */
        private boolean ifDefault;

        public String getCardOwnerIdcard() {
            return cardOwnerIdcard;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardOwner() {
            return cardOwner;
        }

        public String getPhone() {
            return phone;
        }

        public boolean getIfDefault() {
            return ifDefault;
        }
    }
}
