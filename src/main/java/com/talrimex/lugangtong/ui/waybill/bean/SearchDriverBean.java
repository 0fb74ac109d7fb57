/*
 * Holds a code, a message, a String count and a list of Data entries, each behind a plain setter
 * and getter that pass references through unchanged. Each Data entry mixes types: enduserId and
 * enduserStatusId are int, userUseable is boolean, and the rest are strings. Unset strings read as
 * null, while unset primitives read as 0 or false. A missing value therefore can't be told apart
 * from a real zero or false. No method depends on another, so calls may come in any order.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;
import java.util.List;

public class SearchDriverBean implements Serializable {

    private String code;
    private String msg;
    /**
     * count is text here, unlike the int in SearchCarBean. It is null when unset, and arithmetic
     * needs parsing first: "5" gives 5 through Integer.parseInt, while "abc" would throw
     * NumberFormatException.
     */
    private String count;
    /**
     * Null until setData runs; getData hands back this same list, not a copy made here.
     */
    private List<Data> data;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Non-static inner class. It needs an enclosing SearchDriverBean to be created and carries
     * that bean along when serialized.
     */
    public class Data implements Serializable{

        private String idcardValidUntil;
        private String userStatus;
        private String realName;
        /**
         * The two photo fields are plain strings; nothing here loads, checks or pairs them.
         */
        private String idcardPhoto2;
        private String orgName;
        private String idcard;
        /**
         * userStatus and userStatusValue are kept separately, as are userLogisticsRole and
         * userLogisticsRoleValue; no method maps one to the other.
         */
        private String userStatusValue;
        private String endAgentName;
        /**
         * A primitive boolean defaults to false, so an entry whose flag was never set looks the
         * same as one explicitly not useable.
         */
        private boolean userUseable;
        private String currentDriverAccountNo;
        private String phone;
        private String userLogisticsRole;
        /**
         * An int id defaults to 0, so 0 means either "not set" or a real id of 0.
         * SearchCarBean.Data and SendOrderParamBean hold enduserId as a String.
         */
        private int enduserId;
        private String enduserAccountId;
        private String idcardPhoto1;
        /**
         * Also an int, with the same default of 0 when never set.
         */
        private int enduserStatusId;
        private String enduserIdCard;
        private String endAgentIdCard;
        private String endAgentId;
        private String endAgentPhone;
        private String userLogisticsRoleValue;

        /**
         * Takes an int, so a caller holding the id as text must parse it first. Parsing a
         * non-numeric string fails before this runs.
         */
        public void setEnduserId(int enduserId) {
            this.enduserId = enduserId;
        }

        public int getEnduserId() {
            return enduserId;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRealName() {
            return realName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setEnduserIdCard(String enduserIdCard) {
            this.enduserIdCard = enduserIdCard;
        }

        public String getEnduserIdCard() {
            return enduserIdCard;
        }

        public void setEnduserStatusId(int enduserStatusId) {
            this.enduserStatusId = enduserStatusId;
        }

        public int getEnduserStatusId() {
            return enduserStatusId;
        }

        public void setCurrentDriverAccountNo(String currentDriverAccountNo) {
            this.currentDriverAccountNo = currentDriverAccountNo;
        }

        public String getCurrentDriverAccountNo() {
            return currentDriverAccountNo;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setEnduserAccountId(String enduserAccountId) {
            this.enduserAccountId = enduserAccountId;
        }

        public String getEnduserAccountId() {
            return enduserAccountId;
        }

        public void setUserLogisticsRole(String userLogisticsRole) {
            this.userLogisticsRole = userLogisticsRole;
        }

        public String getUserLogisticsRole() {
            return userLogisticsRole;
        }

        public void setUserLogisticsRoleValue(String userLogisticsRoleValue) {
            this.userLogisticsRoleValue = userLogisticsRoleValue;
        }

        public String getUserLogisticsRoleValue() {
            return userLogisticsRoleValue;
        }

        public void setEndAgentId(String endAgentId) {
            this.endAgentId = endAgentId;
        }

        public String getEndAgentId() {
            return endAgentId;
        }

        public void setEndAgentName(String endAgentName) {
            this.endAgentName = endAgentName;
        }

        public String getEndAgentName() {
            return endAgentName;
        }

        public void setEndAgentPhone(String endAgentPhone) {
            this.endAgentPhone = endAgentPhone;
        }

        public String getEndAgentPhone() {
            return endAgentPhone;
        }

        public void setEndAgentIdCard(String endAgentIdCard) {
            this.endAgentIdCard = endAgentIdCard;
        }

        public String getEndAgentIdCard() {
            return endAgentIdCard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcardValidUntil(String idcardValidUntil) {
            this.idcardValidUntil = idcardValidUntil;
        }

        public String getIdcardValidUntil() {
            return idcardValidUntil;
        }

        public void setIdcardPhoto1(String idcardPhoto1) {
            this.idcardPhoto1 = idcardPhoto1;
        }

        public String getIdcardPhoto1() {
            return idcardPhoto1;
        }

        public void setIdcardPhoto2(String idcardPhoto2) {
            this.idcardPhoto2 = idcardPhoto2;
        }

        public String getIdcardPhoto2() {
            return idcardPhoto2;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatusValue(String userStatusValue) {
            this.userStatusValue = userStatusValue;
        }

        public String getUserStatusValue() {
            return userStatusValue;
        }

        public void setUserUseable(boolean userUseable) {
            this.userUseable = userUseable;
        }

        /**
         * Returns false when setUserUseable was never called.
         */
        public boolean getUserUseable() {
            return userUseable;
        }
    }
}
