/*
 * Holds the reply to sending an order, creating a plan order or saving a template. Apart from code
 * and message, it carries only a goods-source exception block.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

/**
 * 发单/计划单/保存模板返回
 */
public class SendOrderBean {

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
        //货源异常
        private ExceptionSendOrder exceptionSendOrder;

        public ExceptionSendOrder getExceptionSendOrder() {
            return exceptionSendOrder;
        }

        /**
         * The exception details are a count and the isLogic flag. The flag is read through
         * getIsLogic rather than a standard is-prefixed getter.
         */
        public class ExceptionSendOrder {
            private int count;
            private boolean isLogic;

            public int getCount() {
                return count;
            }

            public boolean getIsLogic() {
                return isLogic;
            }
        }
    }
}
