/*
 * Holds a driver licence recognition response as one flat object: code and msg sit beside the
 * recognized fields rather than under a nested data. Results from both pages share the same
 * fields, so fields that nothing filled stay null. Every value, dates included, is kept as an
 * unparsed String.
 */
package com.talrimex.lugangtong.ui.member.bean;

/**
 * 驾驶证识别结果（正页与副页）
 */
public class OCRDriverLicenseBean {

    /**
     * Unlike the bank card and member detail responses, which nest their payload under data, this
     * response keeps code and msg at the same level as its results.
     */
    private String code;
    private String msg;
    private String name;
    private String idcard;
    /**
     * endDate, beginDate, birthday and firstGetDocDate are raw Strings; comparing or ordering them
     * needs parsing first.
     */
    private String endDate;
    private String beginDate;
    private String sex;
    private String nationality;
    private String birthday;
    private String firstGetDocDate;
    private String issuingAuthority;
    private String quasiDriveType;
    private String fileNumber;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getSex() {
        return sex;
    }

    public String getNationality() {
        return nationality;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getFirstGetDocDate() {
        return firstGetDocDate;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getQuasiDriveType() {
        return quasiDriveType;
    }

    public String getFileNumber() {
        return fileNumber;
    }
}
