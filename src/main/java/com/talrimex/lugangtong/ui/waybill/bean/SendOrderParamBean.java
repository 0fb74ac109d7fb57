/*
 * Collects 23 string fields whose names, apart from fromTemplate, match fields in
 * SearchCarBean.Data. Every field has a plain setter and getter that store and return the value
 * unchanged, giving null for anything not set. toString builds a one-line summary from 11 of the
 * fields only. The captain, agent, enduserId, enduserIdRel, enduserCarRelId and fromTemplate
 * values never appear in it.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;

public class SendOrderParamBean implements Serializable {
    /**
     * enduserId is a String here, while SearchDriverBean.Data holds it as an int, so moving a
     * value between them needs a conversion.
     */
    private String enduserId;
    private String captainId;
    private String captainName;
    private String captainPhone;
    private String captainIdCard;
    /**
     * fromTemplate has no same-named field in SearchCarBean.Data. It is stored as a string and not
     * interpreted anywhere in this class.
     */
    private String fromTemplate;
    private String endcarId;
    private String vehicleNumber;
    private String enduserCarRelId;
    private String enduserIdRel;
    private String endAgentId;
    private String endAgentName;
    private String endAgentPhone;
    private String endAgentIdCard;
    private String owner;
    private String realNameRel;
    private String phoneRel;
    private String idCardRel;

    /**
     * These five are the fields toString prints first, after endcarId and vehicleNumber; the
     * groups above them are mostly left out of it.
     */
    private String userCarRelationType;
    private String endDriverId;
    private String realName;
    private String phone;
    private String idcard;

    public String getEnduserId() {
        return enduserId;
    }

    public void setEnduserId(String enduserId) {
        this.enduserId = enduserId;
    }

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

    public String getFromTemplate() {
        return fromTemplate;
    }

    public void setFromTemplate(String fromTemplate) {
        this.fromTemplate = fromTemplate;
    }

    public String getEnduserCarRelId() {
        return enduserCarRelId;
    }

    public void setEnduserCarRelId(String enduserCarRelId) {
        this.enduserCarRelId = enduserCarRelId;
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

    public void setEndcarId(String endcarId) {
        this.endcarId = endcarId;
    }

    public String getEndcarId() {
        return endcarId;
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

    /**
     * The summary is built by string concatenation, so a null field prints as the word null rather
     * than throwing.
     */
    @Override
    public String toString() {
        // endcarId and endDriverId print without quotes; the other nine print inside single
        // quotes. With endcarId "7" and vehicleNumber unset, the text starts
        // SendOrderParamBean{endcarId=7, vehicleNumber='null'. Field idCardRel prints under the
        // label idcardRel.
        return "SendOrderParamBean{" +
                "endcarId=" + endcarId +
                ", vehicleNumber='" + vehicleNumber + '\'' +
                ", userCarRelationType='" + userCarRelationType + '\'' +
                ", endDriverId=" + endDriverId +
                ", realName='" + realName + '\'' +
                ", phone='" + phone + '\'' +
                ", idcard='" + idcard + '\'' +
                ", owner='" + owner + '\'' +
                ", realNameRel='" + realNameRel + '\'' +
                ", phoneRel='" + phoneRel + '\'' +
                ", idcardRel='" + idCardRel + '\'' +
                '}';
    }
}
