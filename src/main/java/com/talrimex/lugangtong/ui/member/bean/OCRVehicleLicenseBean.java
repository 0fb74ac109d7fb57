/*
 * Holds one vehicle licence recognition reply, covering the main and the secondary page, as flat
 * strings next to the code, msg and status outcome fields. Values are only read back through
 * getters and are never converted, so registration and issue dates, tonnages, dimensions and
 * passenger counts all arrive as raw text. A key missing from the reply leaves its field null.
 */
package com.talrimex.lugangtong.ui.member.bean;

/**
 * 行驶证识别结果（正页与副页）
 */
public class OCRVehicleLicenseBean {

    private String code;
    private String msg;
    private String status;
    private String vclN;
    private String vin;
    private String licensedateOfissue;
    private String regTime;
    private String natureOfUsage;
    private String vclBrand;
    private String engine;
    /**
     * loadTon, approveTon, enTn and vclDrwTn are strings, so a caller that compares or adds
     * tonnages must parse them itself and must handle null or non-numeric text there.
     */
    private String loadTon;
    private String note;
    private String address;
    private String issuingAuthority;
    private String vcltype;
    private String ownerName;
    private String recordId;
    private String passengers;
    private String approveTon;
    private String enTn;
    /**
     * overallDimen and inspectionRecord are returned exactly as received, with no length, unit or
     * format enforced.
     */
    private String overallDimen;
    private String inspectionRecord;
    private String barCode;
    private String vclDrwTn;
    /**
     * The validity end date is kept as text, so any check against the current date needs parsing
     * by the caller.
     */
    private String cardrivingLicencesValidUntil;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getVclN() {
        return vclN;
    }

    public String getVin() {
        return vin;
    }

    public String getLicensedateOfissue() {
        return licensedateOfissue;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getNatureOfUsage() {
        return natureOfUsage;
    }

    public String getVclBrand() {
        return vclBrand;
    }

    public String getEngine() {
        return engine;
    }

    public String getLoadTon() {
        return loadTon;
    }

    public String getNote() {
        return note;
    }

    public String getAddress() {
        return address;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getVcltype() {
        return vcltype;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getPassengers() {
        return passengers;
    }

    public String getApproveTon() {
        return approveTon;
    }

    public String getEnTn() {
        return enTn;
    }

    public String getOverallDimen() {
        return overallDimen;
    }

    public String getInspectionRecord() {
        return inspectionRecord;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getVclDrwTn() {
        return vclDrwTn;
    }

    public String getCardrivingLicencesValidUntil() {
        return cardrivingLicencesValidUntil;
    }
}
