/*
 * Holds one agent record as plain fields with a getter and setter each: paging and sort fields,
 * identity and contact data, ID card, certificate and driving-licence details, audit state, and
 * creation and update stamps. No setter checks or converts its value, so every value is returned
 * exactly as it was stored.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

public class AgentDetailBean {

    /**
     * Paging values are kept as strings; nothing here parses them or checks that they are numbers.
     */
    private String page;

    private String size;

    /**
     * Read back unchanged through getPorp, with porpType beside it; this class gives neither any
     * meaning.
     */
    private String porp;

    private String porpType;

    /**
     * A primitive, so a record whose id was never set reads 0, not null.
     */
    private int id;

    private String realName;

    private String shortName;

    private String orgName;

    private String userLogisticsRole;

    /**
     * Stored as given; no format or length check happens here.
     */
    private String idcard;

    /**
     * The ID-card validity bounds are longs, while the certificate and licence dates below are
     * strings, so comparing them needs a conversion first.
     */
    private long idcardValidBeginning;

    /**
     * Nothing checks that this bound comes after idcardValidBeginning.
     */
    private long idcardValidUntil;

    /**
     * Photo fields come in numbered pairs, each a separate string, and either may be null alone.
     */
    private String idcardPhoto1;

    private String idcardPhoto2;

    private String phone;

    private String certificateNo;

    private String certificateCategoryCode;

    private String certificateCategoryName;

    /**
     * Certificate dates are plain strings; callers parse them if they need to compare or format
     * them.
     */
    private String certificateFirstIssueTime;

    private String certificateValidBeginning;

    private String certificateValidUntil;

    private String certificateIssueUnit;

    private String certificatePhoto1;

    private String certificatePhoto2;

    private String approveDrivingType;

    /**
     * The driving-licence dates are also strings, unlike the long ID-card bounds.
     */
    private String drivingLicencesFirstIssueTime;

    private String drivingLicencesValidBeginning;

    private String drivingLicencesValidUntil;

    private String drivingLicencesCode;

    private String drivingLicencesIssueUnit;

    private String drivingLicencesPhoto1;

    private String drivingLicencesPhoto2;

    private String otherPhoto1;

    private String otherPhoto2;

    private String remark;

    /**
     * Four generic string slots with no meaning set in this class.
     */
    private String param1;

    private String param2;

    private String param3;

    private String param4;

    private String workflowId;

    /**
     * The audit status, opinion and time are all strings; auditTime is text, unlike the long
     * createTime and updateTime.
     */
    private String auditStatus;

    private String auditOpinion;

    private String auditTime;

    private String createUser;

    /**
     * A long that reads 0 when the value was never set.
     */
    private long createTime;

    private String updateUser;

    private long updateTime;

    /**
     * Defaults to false when never set, so a missing value reads as disabled.
     */
    private boolean enable;

    private String drivingLicencesRecord;

    /**
     * A string, not a boolean, so callers compare its text.
     */
    private String ifOnlineSign;

    private String issuer;

    private String serialNumber;

    /**
     * This begin/end pair is text, unlike the long ID-card bounds, and nothing checks their order.
     */
    private String beginTime;

    private String endTime;

    /**
     * Stored as given, like the other paging and sort fields.
     */
    private String order;

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage() {
        return this.page;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return this.size;
    }

    public void setPorp(String porp) {
        this.porp = porp;
    }

    public String getPorp() {
        return this.porp;
    }

    public void setPorpType(String porpType) {
        this.porpType = porpType;
    }

    public String getPorpType() {
        return this.porpType;
    }

    /**
     * Takes an int, so any id beyond int range must be narrowed before this call.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return this.shortName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setUserLogisticsRole(String userLogisticsRole) {
        this.userLogisticsRole = userLogisticsRole;
    }

    public String getUserLogisticsRole() {
        return this.userLogisticsRole;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcard() {
        return this.idcard;
    }

    /**
     * Accepts any long, including 0 or a value after the end bound.
     */
    public void setIdcardValidBeginning(long idcardValidBeginning) {
        this.idcardValidBeginning = idcardValidBeginning;
    }

    public long getIdcardValidBeginning() {
        return this.idcardValidBeginning;
    }

    /**
     * No check against idcardValidBeginning.
     */
    public void setIdcardValidUntil(long idcardValidUntil) {
        this.idcardValidUntil = idcardValidUntil;
    }

    public long getIdcardValidUntil() {
        return this.idcardValidUntil;
    }

    public void setIdcardPhoto1(String idcardPhoto1) {
        this.idcardPhoto1 = idcardPhoto1;
    }

    public String getIdcardPhoto1() {
        return this.idcardPhoto1;
    }

    public void setIdcardPhoto2(String idcardPhoto2) {
        this.idcardPhoto2 = idcardPhoto2;
    }

    public String getIdcardPhoto2() {
        return this.idcardPhoto2;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getCertificateNo() {
        return this.certificateNo;
    }

    public void setCertificateCategoryCode(String certificateCategoryCode) {
        this.certificateCategoryCode = certificateCategoryCode;
    }

    public String getCertificateCategoryCode() {
        return this.certificateCategoryCode;
    }

    public void setCertificateCategoryName(String certificateCategoryName) {
        this.certificateCategoryName = certificateCategoryName;
    }

    public String getCertificateCategoryName() {
        return this.certificateCategoryName;
    }

    public void setCertificateFirstIssueTime(String certificateFirstIssueTime) {
        this.certificateFirstIssueTime = certificateFirstIssueTime;
    }

    public String getCertificateFirstIssueTime() {
        return this.certificateFirstIssueTime;
    }

    public void setCertificateValidBeginning(String certificateValidBeginning) {
        this.certificateValidBeginning = certificateValidBeginning;
    }

    public String getCertificateValidBeginning() {
        return this.certificateValidBeginning;
    }

    public void setCertificateValidUntil(String certificateValidUntil) {
        this.certificateValidUntil = certificateValidUntil;
    }

    public String getCertificateValidUntil() {
        return this.certificateValidUntil;
    }

    public void setCertificateIssueUnit(String certificateIssueUnit) {
        this.certificateIssueUnit = certificateIssueUnit;
    }

    public String getCertificateIssueUnit() {
        return this.certificateIssueUnit;
    }

    public void setCertificatePhoto1(String certificatePhoto1) {
        this.certificatePhoto1 = certificatePhoto1;
    }

    public String getCertificatePhoto1() {
        return this.certificatePhoto1;
    }

    public void setCertificatePhoto2(String certificatePhoto2) {
        this.certificatePhoto2 = certificatePhoto2;
    }

    public String getCertificatePhoto2() {
        return this.certificatePhoto2;
    }

    public void setApproveDrivingType(String approveDrivingType) {
        this.approveDrivingType = approveDrivingType;
    }

    public String getApproveDrivingType() {
        return this.approveDrivingType;
    }

    public void setDrivingLicencesFirstIssueTime(String drivingLicencesFirstIssueTime) {
        this.drivingLicencesFirstIssueTime = drivingLicencesFirstIssueTime;
    }

    public String getDrivingLicencesFirstIssueTime() {
        return this.drivingLicencesFirstIssueTime;
    }

    public void setDrivingLicencesValidBeginning(String drivingLicencesValidBeginning) {
        this.drivingLicencesValidBeginning = drivingLicencesValidBeginning;
    }

    public String getDrivingLicencesValidBeginning() {
        return this.drivingLicencesValidBeginning;
    }

    public void setDrivingLicencesValidUntil(String drivingLicencesValidUntil) {
        this.drivingLicencesValidUntil = drivingLicencesValidUntil;
    }

    public String getDrivingLicencesValidUntil() {
        return this.drivingLicencesValidUntil;
    }

    public void setDrivingLicencesCode(String drivingLicencesCode) {
        this.drivingLicencesCode = drivingLicencesCode;
    }

    public String getDrivingLicencesCode() {
        return this.drivingLicencesCode;
    }

    public void setDrivingLicencesIssueUnit(String drivingLicencesIssueUnit) {
        this.drivingLicencesIssueUnit = drivingLicencesIssueUnit;
    }

    public String getDrivingLicencesIssueUnit() {
        return this.drivingLicencesIssueUnit;
    }

    public void setDrivingLicencesPhoto1(String drivingLicencesPhoto1) {
        this.drivingLicencesPhoto1 = drivingLicencesPhoto1;
    }

    public String getDrivingLicencesPhoto1() {
        return this.drivingLicencesPhoto1;
    }

    public void setDrivingLicencesPhoto2(String drivingLicencesPhoto2) {
        this.drivingLicencesPhoto2 = drivingLicencesPhoto2;
    }

    public String getDrivingLicencesPhoto2() {
        return this.drivingLicencesPhoto2;
    }

    public void setOtherPhoto1(String otherPhoto1) {
        this.otherPhoto1 = otherPhoto1;
    }

    public String getOtherPhoto1() {
        return this.otherPhoto1;
    }

    public void setOtherPhoto2(String otherPhoto2) {
        this.otherPhoto2 = otherPhoto2;
    }

    public String getOtherPhoto2() {
        return this.otherPhoto2;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam1() {
        return this.param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam2() {
        return this.param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public String getParam3() {
        return this.param3;
    }

    public void setParam4(String param4) {
        this.param4 = param4;
    }

    public String getParam4() {
        return this.param4;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public String getWorkflowId() {
        return this.workflowId;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditStatus() {
        return this.auditStatus;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public String getAuditOpinion() {
        return this.auditOpinion;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditTime() {
        return this.auditTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return this.createUser;
    }

    /**
     * Stores the stamp as given; nothing here fills it in automatically.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateUser() {
        return this.updateUser;
    }

    /**
     * Separate from createTime; setting one never changes the other.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Named getEnable, not isEnable; tools that infer boolean properties from is-prefixed names
     * may not pair it with setEnable.
     */
    public boolean getEnable() {
        return this.enable;
    }

    public void setDrivingLicencesRecord(String drivingLicencesRecord) {
        this.drivingLicencesRecord = drivingLicencesRecord;
    }

    public String getDrivingLicencesRecord() {
        return this.drivingLicencesRecord;
    }

    /**
     * Stores the flag text unchanged.
     */
    public void setIfOnlineSign(String ifOnlineSign) {
        this.ifOnlineSign = ifOnlineSign;
    }

    public String getIfOnlineSign() {
        return this.ifOnlineSign;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getIssuer() {
        return this.issuer;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    /**
     * Last setter; like the rest it only assigns the field.
     */
    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return this.order;
    }

}
