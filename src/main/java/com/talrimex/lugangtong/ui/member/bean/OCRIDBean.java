/*
 * Holds an ID card recognition response as one flat object, with code and msg beside the
 * recognized fields. Front and back results share one class, so fields that nothing filled stay
 * null. Every value, dates included, is an unparsed String with no validation.
 */
package com.talrimex.lugangtong.ui.member.bean;

/**
 * 身份证识别结果（正面：姓名、号码、住址等；反面：签发机关与有效期）
 */
public class OCRIDBean {

    private String code;
    private String msg;
    private String name;
    /**
     * Kept exactly as recognized, with no length or check-character validation.
     */
    private String idcard;
    private String address;
    private String sex;
    private String ethnicity;
    private String birth;
    /**
     * validFrom and validTo are separate raw Strings; nothing here checks that one comes before
     * the other.
     */
    private String issue;
    private String validFrom;
    private String validTo;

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

    public String getAddress() {
        return address;
    }

    public String getSex() {
        return sex;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getBirth() {
        return birth;
    }

    public String getIssue() {
        return issue;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }
}
