/*
 * Holds one road transport permit recognition reply as flat strings, with the code, msg and status
 * outcome fields beside the recognised permit fields. Every field is exposed only through a
 * getter, so code holding an instance can read it but not change it. Nothing here parses or checks
 * a value, so dates and weights stay as the text received, and a key absent from the reply leaves
 * its field null.
 */
package com.talrimex.lugangtong.ui.member.bean;

/**
 * 道路运输许可证识别结果
 */
public class OCRTransportBean {

    /**
     * No method here interprets code, msg or status, so a caller must check them before trusting
     * the recognised fields below.
     */
    private String code;
    private String msg;
    private String status;
    private String vehicleNumber;
    private String licenseNumber;
    private String issueDate;
    private String economicType;
    private String issuingAuthority;
    private String vehicleWeight;
    private String businessScope;
    private String ownerAddress;
    private String businessCertificate;
    private String vehicleType;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getEconomicType() {
        return economicType;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getVehicleWeight() {
        return vehicleWeight;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public String getBusinessCertificate() {
        return businessCertificate;
    }

    public String getVehicleType() {
        return vehicleType;
    }
}
