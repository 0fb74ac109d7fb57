/*
 * Carries a status code, a message, an integer count and a list of Data entries. Each value has a
 * plain setter and getter that store or return the reference unchanged, with no checks. Every Data
 * field is a string, grouped by name prefix: plain ids and contact fields, a captain group, an
 * owner and *Rel group, an agent group, and paired fields prefixed car and user. No accessor calls
 * another, so fields may be set in any order. Anything left unset reads as null, except count,
 * which reads as 0.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索车辆的返回数据
 */
public class SearchCarBean implements Serializable {

    /**
     * code is a String, so any check against an expected value must be a string comparison;
     * nothing in this class checks it.
     */
    private String code;
    private String msg;
    /**
     * count is a primitive int, so it reads 0 when never set and can't show absence. It is not
     * tied to data: storing a list of 3 entries leaves count at whatever setCount last stored.
     */
    private int count;
    /**
     * Stays null until setData runs, so callers must handle a null list as well as an empty one.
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

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference are seen by
     * every later getData call.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Data is a non-static inner class. Creating one needs an enclosing SearchCarBean, as in
     * bean.new Data(). Each entry keeps a hidden reference to that bean, so serializing a Data
     * also serializes the outer code, msg, count and list.
     */
    public class Data implements Serializable{

        /**
         * These ids are stored as text. A value such as "007" keeps its leading zeros and is never
         * parsed or compared here.
         */
        private String endcarId;
        private String vehicleNumber;
        private String userCarRelationType;
        private String endDriverId;
        private String phone;
        private String realName;
        private String enduserId;
        private String enduserCarRelId;
        private String idcard;
        private String score;//评分

        /**
         * The four captain fields form a set that SendOrderParamBean declares under the same
         * names.
         */
        private String captainId;
        private String captainPhone;
        private String captainName;
        private String captainIdCard;

        /**
         * owner and the three *Rel fields also appear under the same names in SendOrderParamBean,
         * which prints them in its toString.
         */
        private String owner;
        private String realNameRel;
        private String phoneRel;
        private String idCardRel;

        /**
         * Only endAgentShowName has no same-named field in SendOrderParamBean. No method here
         * derives the show name from endAgentName or any other field.
         */
        private String enduserIdRel;
        private String endAgentId;
        private String endAgentName;
        private String endAgentPhone;
        private String endAgentIdCard;

        private String endAgentShowName;//显示的委托人


        /**
         * These two sit beside vehicleNumber with no link between them, so a caller must choose
         * which of the three to read.
         */
        private String carVehicleNumber;
        private String userVehicleNumber;


        /**
         * The car* and user* fields come in pairs: status, useable, receipts number, order state
         * and current driver. Setting one never touches its partner. Both useable fields are
         * strings here, while SearchDriverBean.Data holds userUseable as a boolean.
         */
        private String carStatus;
        private String userStatus;
        private String carUseable;
        private String userUseable;
        private String carReceiptsNo;
        private String userReceiptsNo;
        private String carOrderState;
        private String userOrderState;

        /**
         * One declaration creates two independent fields; each has its own accessor pair near the
         * end of the class.
         */
        private String carCurrentDriver,userCurrentDriver;


        /**
         * The accessors below are plain pass-throughs listed in a different order from the fields.
         * Each getter returns null until its setter has run.
         */
        public String getCaptainId() {
            return captainId;
        }

        public void setCaptainId(String captainId) {
            this.captainId = captainId;
        }

        public String getCaptainName() {
            return captainName;
        }

        public void setCaptainName(String captainName) {
            this.captainName = captainName;
        }

        public String getCaptainPhone() {
            return captainPhone;
        }

        public void setCaptainPhone(String captainPhone) {
            this.captainPhone = captainPhone;
        }

        public String getCaptainIdCard() {
            return captainIdCard;
        }

        public void setCaptainIdCard(String captainIdCard) {
            this.captainIdCard = captainIdCard;
        }

        /**
         * Returns the score exactly as text; nothing here converts it to a number or checks its
         * range.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getEndAgentShowName() {
            return endAgentShowName;
        }

        public void setEndAgentShowName(String endAgentShowName) {
            this.endAgentShowName = endAgentShowName;
        }

        public String getCarVehicleNumber() {
            return carVehicleNumber;
        }

        public void setCarVehicleNumber(String carVehicleNumber) {
            this.carVehicleNumber = carVehicleNumber;
        }

        public String getUserVehicleNumber() {
            return userVehicleNumber;
        }

        public void setUserVehicleNumber(String userVehicleNumber) {
            this.userVehicleNumber = userVehicleNumber;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getRealNameRel() {
            return realNameRel;
        }

        public void setRealNameRel(String realNameRel) {
            this.realNameRel = realNameRel;
        }

        public String getPhoneRel() {
            return phoneRel;
        }

        public void setPhoneRel(String phoneRel) {
            this.phoneRel = phoneRel;
        }

        public String getIdCardRel() {
            return idCardRel;
        }

        public void setIdCardRel(String idCardRel) {
            this.idCardRel = idCardRel;
        }

        public String getEnduserIdRel() {
            return enduserIdRel;
        }

        public void setEnduserIdRel(String enduserIdRel) {
            this.enduserIdRel = enduserIdRel;
        }

        public String getEndAgentId() {
            return endAgentId;
        }

        public void setEndAgentId(String endAgentId) {
            this.endAgentId = endAgentId;
        }

        public String getEndAgentName() {
            return endAgentName;
        }

        public void setEndAgentName(String endAgentName) {
            this.endAgentName = endAgentName;
        }

        public String getEndAgentPhone() {
            return endAgentPhone;
        }

        public void setEndAgentPhone(String endAgentPhone) {
            this.endAgentPhone = endAgentPhone;
        }

        public String getEndAgentIdCard() {
            return endAgentIdCard;
        }

        public void setEndAgentIdCard(String endAgentIdCard) {
            this.endAgentIdCard = endAgentIdCard;
        }

        /**
         * endcarId and enduserCarRelId have same-named fields in SendOrderParamBean, so values can
         * move across by matching names.
         */
        public void setEndcarId(String endcarId) {
            this.endcarId = endcarId;
        }

        public String getEndcarId() {
            return endcarId;
        }

        public void setEnduserId(String enduserId) {
            this.enduserId = enduserId;
        }

        public String getEnduserId() {
            return enduserId;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setUserCarRelationType(String userCarRelationType) {
            this.userCarRelationType = userCarRelationType;
        }

        public String getUserCarRelationType() {
            return userCarRelationType;
        }

        public void setEndDriverId(String endDriverId) {
            this.endDriverId = endDriverId;
        }

        public String getEndDriverId() {
            return endDriverId;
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

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setEnduserCarRelId(String enduserCarRelId) {
            this.enduserCarRelId = enduserCarRelId;
        }

        public String getEnduserCarRelId() {
            return enduserCarRelId;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public void setCarUseable(String carUseable) {
            this.carUseable = carUseable;
        }

        public String getCarUseable() {
            return carUseable;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserUseable(String userUseable) {
            this.userUseable = userUseable;
        }

        public String getUserUseable() {
            return userUseable;
        }

        public void setUserReceiptsNo(String userReceiptsNo) {
            this.userReceiptsNo = userReceiptsNo;
        }

        public String getUserReceiptsNo() {
            return userReceiptsNo;
        }

        public void setUserOrderState(String userOrderState) {
            this.userOrderState = userOrderState;
        }

        public String getUserOrderState() {
            return userOrderState;
        }

        public void setCarReceiptsNo(String carReceiptsNo) {
            this.carReceiptsNo = carReceiptsNo;
        }

        public String getCarReceiptsNo() {
            return carReceiptsNo;
        }

        /**
         * The current-driver pair is stored as strings, with no link to endDriverId or realName.
         */
        public void setCarCurrentDriver(String carCurrentDriver) {
            this.carCurrentDriver = carCurrentDriver;
        }

        public String getCarCurrentDriver() {
            return carCurrentDriver;
        }

        public void setUserCurrentDriver(String userCurrentDriver) {
            this.userCurrentDriver = userCurrentDriver;
        }

        public String getUserCurrentDriver() {
            return userCurrentDriver;
        }

        public void setCarOrderState(String carOrderState) {
            this.carOrderState = carOrderState;
        }

        /**
         * Returns the raw order-state string as stored; no value is mapped or validated here.
         */
        public String getCarOrderState() {
            return carOrderState;
        }
    }
}
