/*
 * A plain data holder shaped like a response: an outer envelope with code, msg and count strings
 * wraps one Data record, and that record carries two lists of bank card entries, TbankCardList and
 * TbankCardList2. No method computes anything. Each method either stores its argument in a field
 * or returns a field, with no checks, copies or conversions. Data is a non-static inner class of
 * the envelope, and both card classes are non-static inner classes of Data, so a tree built by
 * hand must be built from the outside in: envelope first, then Data, then cards.
 */
package com.talrimex.lugangtong.ui.member.bean;

import java.util.List;

/**
 * No constructor is declared, so the compiler's no-argument constructor is the only way to create
 * one. Every reference field starts as null and stays null until its setter runs, so readers must
 * expect null from any getter on a fresh instance.
 */
public class CaptainDetailBean {

    /**
     * Kept as text rather than a number, so a status check must compare strings with equals, not
     * ==, and should handle null first. For example, "0".equals(getCode()) is false, not an
     * exception, when the code was never set.
     */
    private String code;
    /**
     * Free text with no length or content rule here; a null msg is stored and returned unchanged.
     */
    private String msg;
    /**
     * Held as a String even though it reads like a tally, so any arithmetic needs explicit
     * parsing. Integer.parseInt("12") gives 12, but Integer.parseInt(null) or a non-numeric value
     * throws NumberFormatException, so callers that parse it must guard against both.
     */
    private String count;

    /**
     * A single nested record, not a list, so this envelope carries at most one Data at a time; it
     * is null until setData is called.
     */
    private Data data;

    /**
     * Overwrites any earlier code without comparison; the last call wins.
     */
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

    /**
     * No check that the text is numeric; any string, including null, is accepted as is.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    /**
     * Stores the reference it is given, so the envelope and the caller then share one Data object,
     * and later edits through either reference are visible through getData.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns null when setData was never called, so a chain such as getData().getRealName()
     * throws NullPointerException on an empty envelope unless the result is checked first.
     */
    public Data getData() {
        return data;
    }

    /**
     * Being a non-static inner class, every Data instance is tied to an enclosing
     * CaptainDetailBean and keeps a hidden reference to it. Creating one directly needs an outer
     * instance, written as bean.new Data(); a plain new Data() does not compile outside the outer
     * class.
     */
    public class Data {

        /**
         * A primitive int, so an unset id reads as 0 rather than null, and a record that was never
         * given an id cannot be told apart from one whose id is really 0.
         */
        private int id;
        private String driverDid;
        private String realName;
        private String shortName;
        private String orgName;
        private String userLogisticsRole;
        private String idcard;
        /**
         * The validity start and end values are plain strings; nothing here parses them as dates,
         * so ordering or expiry checks need the caller to convert them, and comparing them as text
         * is only correct if both use the same fixed-width format.
         */
        private String idcardValidBeginning;
        private String idcardValidUntil;
        /**
         * Photo fields are stored as bare strings with no format check; a caller that loads an
         * image from them has to deal with null or empty values itself.
         */
        private String idcardPhoto1;
        private String idcardPhoto2;
        private String phone;
        private String certificateNo;
        private String certificateCategoryCode;
        private String certificateCategoryName;
        private String certificateFirstIssueTime;
        private String certificateValidBeginning;
        private String certificateValidUntil;
        private String certificateIssueUnit;
        private String certificatePhoto1;
        private String certificatePhoto2;
        private String approveDrivingType;
        private String drivingLicencesFirstIssueTime;
        private String drivingLicencesValidBeginning;
        private String drivingLicencesValidUntil;
        private String drivingLicencesCode;
        private String drivingLicencesIssueUnit;
        private String drivingLicencesPhoto1;
        private String drivingLicencesPhoto2;
        private String drivingLicencesPhotoXsz1;
        private String drivingLicencesPhotoXsz2;
        private String otherPhoto1;
        private String otherPhoto2;
        private String remark;
        /**
         * The four param slots have no meaning given in this class: each one is an independent
         * string with its own setter and getter, and none is derived from another.
         */
        private String param1;
        private String param2;
        private String param3;
        private String param4;
        private String workflowId;
        /**
         * auditStatus and auditStatusValue are separate fields; setting one never changes the
         * other, so code that shows one and tests the other can see values that disagree.
         */
        private String auditStatus;
        private String auditOpinion;
        private String auditTime;
        private String createUser;
        /**
         * A primitive long here, while createTimeStr is a separate String and the card classes
         * hold createTime as a String. Nothing links the two forms: setting createTime to 1000
         * leaves createTimeStr untouched, and an unset createTime reads as 0.
         */
        private long createTime;
        private String updateUser;
        /**
         * Unlike createTime in this class, updateTime is text, so comparing the two needs a
         * conversion chosen by the caller.
         */
        private String updateTime;
        /**
         * Defaults to false when never set. Both getEnable and isEnable return this same field, so
         * either accessor gives the same answer.
         */
        private boolean enable;
        private String drivingLicencesRecord;
        private String ifOnlineSign;
        private String issuer;
        private String serialNumber;
        private String beginTime;
        private String endTime;
        private String uploadedStatus;
        private String uploadedTime;
        private String uploadedData;
        /**
         * size, porp, porpType, order and the later page field are all kept as strings; numeric
         * use needs parsing, for example Integer.parseInt("20") gives 20, and a null value must be
         * handled before that.
         */
        private String size;
        private String porp;
        private String porpType;
        private String order;
        /**
         * Kept as text, so the value is returned exactly as it was set, with no rounding.
         * Arithmetic needs explicit parsing, for which BigDecimal keeps every decimal digit of a
         * value such as "12.50".
         */
        private String balance;
        /**
         * A single string, not a collection; any list structure inside it is not unpacked by this
         * class.
         */
        private String cars;
        private String deleteId;
        private String auditStatusValue;
        private String score;
        /**
         * carNumber, vehicleNumber and carCount are independent strings; carCount is not kept in
         * step with cars or with any list, so the two can differ.
         */
        private String carNumber;
        private String vehicleNumber;
        private String carCount;
        private String cp;
        /**
         * Separate from the long createTime above; nothing in this class fills one from the other.
         */
        private String createTimeStr;
        private String certificateType;
        private String certificateDoc1;
        private String certificateDoc2;
        /**
         * The endcarId field is one of several declared in the middle of the accessors; field
         * position inside a class body does not change defaults, so it still starts as null.
         */
        private String endcarId;

        public String getEndcarId() {
            return endcarId;
        }

        public void setEndcarId(String endcarId) {
            this.endcarId = endcarId;
        }

        /**
         * Reads a field that is declared further down; Java lets methods refer to fields declared
         * later in the same class body.
         */
        public String getRoadTransportOperationLicensePhoto1() {
            return roadTransportOperationLicensePhoto1;
        }

        public void setRoadTransportOperationLicensePhoto1(String roadTransportOperationLicensePhoto1) {
            this.roadTransportOperationLicensePhoto1 = roadTransportOperationLicensePhoto1;
        }

        public String getRoadTransportOperationLicensePhoto2() {
            return roadTransportOperationLicensePhoto2;
        }

        public void setRoadTransportOperationLicensePhoto2(String roadTransportOperationLicensePhoto2) {
            this.roadTransportOperationLicensePhoto2 = roadTransportOperationLicensePhoto2;
        }

        /**
         * The two licence photo fields are declared after the methods that use them, which is
         * legal, and like every other reference field here they start as null.
         */
        private String roadTransportOperationLicensePhoto1;
        private String roadTransportOperationLicensePhoto2;

        public String getDrivingLicencesPhotoXsz1() {
            return drivingLicencesPhotoXsz1;
        }

        public void setDrivingLicencesPhotoXsz1(String drivingLicencesPhotoXsz1) {
            this.drivingLicencesPhotoXsz1 = drivingLicencesPhotoXsz1;
        }

        public String getDrivingLicencesPhotoXsz2() {
            return drivingLicencesPhotoXsz2;
        }

        public void setDrivingLicencesPhotoXsz2(String drivingLicencesPhotoXsz2) {
            this.drivingLicencesPhotoXsz2 = drivingLicencesPhotoXsz2;
        }

        /**
         * Returns carEndList, which is declared just below this method and is held as a single
         * string rather than a list.
         */
        public String getCarEndList() {
            return carEndList;
        }

        public void setCarEndList(String carEndList) {
            this.carEndList = carEndList;
        }

        private String carEndList;

        /**
         * Another primitive int, so an unset account id reads as 0, not null.
         */
        private int accountId;
        private String accountNo;
        private String enduserId;
        private String applyStatus;
        private String failReason;

        /**
         * Stored as a string rather than a boolean, so a true/false test must compare text;
         * nothing here maps it to a boolean.
         */
        private String isCloudMoney;
        private String registerStatus;
        private String fourConditions;
        private String param;
        /**
         * The elements are inner TbankCardList objects, each of which needs a Data instance to
         * exist, written as data.new TbankCardList(). The list field itself is null until
         * setTbankCardList is called.
         */
        private List<TbankCardList> tbankCardList;
        /**
         * The element type is a separate class from the first list's, so entries cannot be moved
         * between the two lists without building new objects field by field.
         */
        private List<TbankCardList2> tbankCardList2;
        /**
         * tendCarInfoList, tuserScoreInfo and tendUserCarRelVoList are plain strings; no parsing
         * into structured objects happens here.
         */
        private String tendCarInfoList;
        private String tuserScoreInfo;
        private String tendUserCarRelVoList;

        /**
         * Writes the page field, which is declared just below this method.
         */
        public void setPage(String page) {
            this.page = page;
        }

        public String getPage() {
            return page;
        }

        /**
         * Declared after its accessors; like the other string fields it starts as null.
         */
        private String page;

        public void setSize(String size) {
            this.size = size;
        }

        public String getSize() {
            return size;
        }

        public void setPorp(String porp) {
            this.porp = porp;
        }

        public String getPorp() {
            return porp;
        }

        public void setPorpType(String porpType) {
            this.porpType = porpType;
        }

        public String getPorpType() {
            return porpType;
        }

        /**
         * Takes a primitive, so passing a null Integer auto-unboxes and throws
         * NullPointerException before this method runs.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setDriverDid(String driverDid) {
            this.driverDid = driverDid;
        }

        public String getDriverDid() {
            return driverDid;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRealName() {
            return realName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getShortName() {
            return shortName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setUserLogisticsRole(String userLogisticsRole) {
            this.userLogisticsRole = userLogisticsRole;
        }

        public String getUserLogisticsRole() {
            return userLogisticsRole;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcardValidBeginning(String idcardValidBeginning) {
            this.idcardValidBeginning = idcardValidBeginning;
        }

        public String getIdcardValidBeginning() {
            return idcardValidBeginning;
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

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setCertificateNo(String certificateNo) {
            this.certificateNo = certificateNo;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public void setCertificateCategoryCode(String certificateCategoryCode) {
            this.certificateCategoryCode = certificateCategoryCode;
        }

        public String getCertificateCategoryCode() {
            return certificateCategoryCode;
        }

        public void setCertificateCategoryName(String certificateCategoryName) {
            this.certificateCategoryName = certificateCategoryName;
        }

        public String getCertificateCategoryName() {
            return certificateCategoryName;
        }

        public void setCertificateFirstIssueTime(String certificateFirstIssueTime) {
            this.certificateFirstIssueTime = certificateFirstIssueTime;
        }

        public String getCertificateFirstIssueTime() {
            return certificateFirstIssueTime;
        }

        public void setCertificateValidBeginning(String certificateValidBeginning) {
            this.certificateValidBeginning = certificateValidBeginning;
        }

        public String getCertificateValidBeginning() {
            return certificateValidBeginning;
        }

        public void setCertificateValidUntil(String certificateValidUntil) {
            this.certificateValidUntil = certificateValidUntil;
        }

        public String getCertificateValidUntil() {
            return certificateValidUntil;
        }

        public void setCertificateIssueUnit(String certificateIssueUnit) {
            this.certificateIssueUnit = certificateIssueUnit;
        }

        public String getCertificateIssueUnit() {
            return certificateIssueUnit;
        }

        public void setCertificatePhoto1(String certificatePhoto1) {
            this.certificatePhoto1 = certificatePhoto1;
        }

        public String getCertificatePhoto1() {
            return certificatePhoto1;
        }

        public void setCertificatePhoto2(String certificatePhoto2) {
            this.certificatePhoto2 = certificatePhoto2;
        }

        public String getCertificatePhoto2() {
            return certificatePhoto2;
        }

        public void setApproveDrivingType(String approveDrivingType) {
            this.approveDrivingType = approveDrivingType;
        }

        public String getApproveDrivingType() {
            return approveDrivingType;
        }

        public void setDrivingLicencesFirstIssueTime(String drivingLicencesFirstIssueTime) {
            this.drivingLicencesFirstIssueTime = drivingLicencesFirstIssueTime;
        }

        public String getDrivingLicencesFirstIssueTime() {
            return drivingLicencesFirstIssueTime;
        }

        public void setDrivingLicencesValidBeginning(String drivingLicencesValidBeginning) {
            this.drivingLicencesValidBeginning = drivingLicencesValidBeginning;
        }

        public String getDrivingLicencesValidBeginning() {
            return drivingLicencesValidBeginning;
        }

        public void setDrivingLicencesValidUntil(String drivingLicencesValidUntil) {
            this.drivingLicencesValidUntil = drivingLicencesValidUntil;
        }

        public String getDrivingLicencesValidUntil() {
            return drivingLicencesValidUntil;
        }

        public void setDrivingLicencesCode(String drivingLicencesCode) {
            this.drivingLicencesCode = drivingLicencesCode;
        }

        public String getDrivingLicencesCode() {
            return drivingLicencesCode;
        }

        public void setDrivingLicencesIssueUnit(String drivingLicencesIssueUnit) {
            this.drivingLicencesIssueUnit = drivingLicencesIssueUnit;
        }

        public String getDrivingLicencesIssueUnit() {
            return drivingLicencesIssueUnit;
        }

        public void setDrivingLicencesPhoto1(String drivingLicencesPhoto1) {
            this.drivingLicencesPhoto1 = drivingLicencesPhoto1;
        }

        public String getDrivingLicencesPhoto1() {
            return drivingLicencesPhoto1;
        }

        public void setDrivingLicencesPhoto2(String drivingLicencesPhoto2) {
            this.drivingLicencesPhoto2 = drivingLicencesPhoto2;
        }

        public String getDrivingLicencesPhoto2() {
            return drivingLicencesPhoto2;
        }

        public void setOtherPhoto1(String otherPhoto1) {
            this.otherPhoto1 = otherPhoto1;
        }

        public String getOtherPhoto1() {
            return otherPhoto1;
        }

        public void setOtherPhoto2(String otherPhoto2) {
            this.otherPhoto2 = otherPhoto2;
        }

        public String getOtherPhoto2() {
            return otherPhoto2;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setParam1(String param1) {
            this.param1 = param1;
        }

        public String getParam1() {
            return param1;
        }

        public void setParam2(String param2) {
            this.param2 = param2;
        }

        public String getParam2() {
            return param2;
        }

        public void setParam3(String param3) {
            this.param3 = param3;
        }

        public String getParam3() {
            return param3;
        }

        public void setParam4(String param4) {
            this.param4 = param4;
        }

        public String getParam4() {
            return param4;
        }

        public void setWorkflowId(String workflowId) {
            this.workflowId = workflowId;
        }

        public String getWorkflowId() {
            return workflowId;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditOpinion(String auditOpinion) {
            this.auditOpinion = auditOpinion;
        }

        public String getAuditOpinion() {
            return auditOpinion;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getCreateUser() {
            return createUser;
        }

        /**
         * Takes a primitive long, so a null Long passed in throws NullPointerException on
         * unboxing, and a missing time cannot be stored as null.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Also takes a primitive, so only true or false can be stored; a null Boolean argument
         * throws on unboxing.
         */
        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * Reads the same field as isEnable further down; the two accessors cannot disagree.
         */
        public boolean getEnable() {
            return enable;
        }

        public void setDrivingLicencesRecord(String drivingLicencesRecord) {
            this.drivingLicencesRecord = drivingLicencesRecord;
        }

        public String getDrivingLicencesRecord() {
            return drivingLicencesRecord;
        }

        public void setIfOnlineSign(String ifOnlineSign) {
            this.ifOnlineSign = ifOnlineSign;
        }

        public String getIfOnlineSign() {
            return ifOnlineSign;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public String getIssuer() {
            return issuer;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setUploadedStatus(String uploadedStatus) {
            this.uploadedStatus = uploadedStatus;
        }

        public String getUploadedStatus() {
            return uploadedStatus;
        }

        public void setUploadedTime(String uploadedTime) {
            this.uploadedTime = uploadedTime;
        }

        public String getUploadedTime() {
            return uploadedTime;
        }

        public void setUploadedData(String uploadedData) {
            this.uploadedData = uploadedData;
        }

        public String getUploadedData() {
            return uploadedData;
        }

        /**
         * Accepts any text, including values that do not parse as numbers; no check is made.
         */
        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBalance() {
            return balance;
        }

        public void setCars(String cars) {
            this.cars = cars;
        }

        public String getCars() {
            return cars;
        }

        public void setDeleteId(String deleteId) {
            this.deleteId = deleteId;
        }

        public String getDeleteId() {
            return deleteId;
        }

        public void setAuditStatusValue(String auditStatusValue) {
            this.auditStatusValue = auditStatusValue;
        }

        public String getAuditStatusValue() {
            return auditStatusValue;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore() {
            return score;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setCarCount(String carCount) {
            this.carCount = carCount;
        }

        public String getCarCount() {
            return carCount;
        }

        public void setCp(String cp) {
            this.cp = cp;
        }

        public String getCp() {
            return cp;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCertificateType(String certificateType) {
            this.certificateType = certificateType;
        }

        public String getCertificateType() {
            return certificateType;
        }

        public void setCertificateDoc1(String certificateDoc1) {
            this.certificateDoc1 = certificateDoc1;
        }

        public String getCertificateDoc1() {
            return certificateDoc1;
        }

        public void setCertificateDoc2(String certificateDoc2) {
            this.certificateDoc2 = certificateDoc2;
        }

        public String getCertificateDoc2() {
            return certificateDoc2;
        }

        /**
         * Primitive parameter, so a null Integer from the caller throws NullPointerException here.
         */
        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setEnduserId(String enduserId) {
            this.enduserId = enduserId;
        }

        public String getEnduserId() {
            return enduserId;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public String getFailReason() {
            return failReason;
        }

        public void setIsCloudMoney(String isCloudMoney) {
            this.isCloudMoney = isCloudMoney;
        }

        public String getIsCloudMoney() {
            return isCloudMoney;
        }

        public void setRegisterStatus(String registerStatus) {
            this.registerStatus = registerStatus;
        }

        public String getRegisterStatus() {
            return registerStatus;
        }

        public void setFourConditions(String fourConditions) {
            this.fourConditions = fourConditions;
        }

        public String getFourConditions() {
            return fourConditions;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getParam() {
            return param;
        }

        /**
         * Stores the list reference itself, with no copy, so adding to or removing from the
         * caller's list afterwards changes what getTbankCardList returns.
         */
        public void setTbankCardList(List<TbankCardList> tbankCardList) {
            this.tbankCardList = tbankCardList;
        }

        /**
         * Returns the held list directly; it is null when never set, so loops over it need a null
         * check, and edits made through the returned list change this record.
         */
        public List<TbankCardList> getTbankCardList() {
            return tbankCardList;
        }

        /**
         * Returns the same enable field as getEnable; this is Data's own flag, not any card's.
         */
        public boolean isEnable() {
            return enable;
        }

        /**
         * Same sharing rule as the first card list: the held reference is returned as is and may
         * be null.
         */
        public List<TbankCardList2> getTbankCardList2() {
            return tbankCardList2;
        }

        /**
         * Stores the given reference without copying; passing null clears the list.
         */
        public void setTbankCardList2(List<TbankCardList2> tbankCardList2) {
            this.tbankCardList2 = tbankCardList2;
        }

        /**
         * Kept as one string; whatever list it describes stays unparsed here.
         */
        public void setTendCarInfoList(String tendCarInfoList) {
            this.tendCarInfoList = tendCarInfoList;
        }

        public String getTendCarInfoList() {
            return tendCarInfoList;
        }

        /**
         * A single string; no structure is read from it.
         */
        public void setTuserScoreInfo(String tuserScoreInfo) {
            this.tuserScoreInfo = tuserScoreInfo;
        }

        public String getTuserScoreInfo() {
            return tuserScoreInfo;
        }

        /**
         * Also held as a string rather than a list, despite its name.
         */
        public void setTendUserCarRelVoList(String tendUserCarRelVoList) {
            this.tendUserCarRelVoList = tendUserCarRelVoList;
        }

        public String getTendUserCarRelVoList() {
            return tendUserCarRelVoList;
        }


        /**
         * Replaces the order value with no check on its content.
         */
        public void setOrder(String order) {
            this.order = order;
        }

        public String getOrder() {
            return order;
        }

        /**
         * A non-static inner class of Data, so each card belongs to one Data instance and holds a
         * hidden reference to it. It has the same fields as TbankCardList2 plus perfectState and
         * an extra isEnable accessor, but the two classes share no supertype.
         */
        public class TbankCardList {

            /**
             * Exists only in this card class; TbankCardList2 has no such field.
             */
            private String perfectState;

            /**
             * Inside this class the name enable resolves to the card's own field, declared below,
             * which hides Data's field of the same name. So this returns the card's flag, not the
             * enclosing record's, and it always matches getEnable on the same card.
             */
            public boolean isEnable() {
                return enable;
            }

            public String getPerfectState() {
                return perfectState;
            }

            public void setPerfectState(String perfectState) {
                this.perfectState = perfectState;
            }

            /**
             * id and accountId are primitives here too, so unset values read as 0 and cannot be
             * null.
             */
            private int id;
            private int accountId;
            private String cardNo;
            private String cardOwner;
            private String cardOwnerPhone;
            private String cardOwnerIdcard;
            private String bankName;
            private String bankCode;
            private String bankDetailInfo;
            private String subCode;
            private String bankCardCategroy;
            private String personBankCardLevel;
            private String cardOwnerCardPhoto;
            private String cardOwnerIdcardPhoto1;
            private String cardOwnerIdcardPhoto2;
            /**
             * An int flag with no range check: any int is stored, and an unset card reads 0.
             */
            private int ifDefault;
            private String param1;
            private String param2;
            private String param3;
            private String param4;
            private String workflowId;
            private String auditStatus;
            private String auditOpinion;
            private String auditTime;
            private String createUser;
            /**
             * A String here, while Data holds createTime as a long, so comparing a card's time
             * with its record's time needs parsing on one side.
             */
            private String createTime;
            private String updateUser;
            private String updateTime;
            /**
             * Hides Data's enable within this class; it starts as false for each new card,
             * whatever the record's flag is.
             */
            private boolean enable;
            private String remark;

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public int getAccountId() {
                return accountId;
            }

            /**
             * Stores the text as given, with no trimming or format check.
             */
            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardOwner(String cardOwner) {
                this.cardOwner = cardOwner;
            }

            public String getCardOwner() {
                return cardOwner;
            }

            public void setCardOwnerPhone(String cardOwnerPhone) {
                this.cardOwnerPhone = cardOwnerPhone;
            }

            public String getCardOwnerPhone() {
                return cardOwnerPhone;
            }

            public void setCardOwnerIdcard(String cardOwnerIdcard) {
                this.cardOwnerIdcard = cardOwnerIdcard;
            }

            public String getCardOwnerIdcard() {
                return cardOwnerIdcard;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankDetailInfo(String bankDetailInfo) {
                this.bankDetailInfo = bankDetailInfo;
            }

            public String getBankDetailInfo() {
                return bankDetailInfo;
            }

            public void setSubCode(String subCode) {
                this.subCode = subCode;
            }

            public String getSubCode() {
                return subCode;
            }

            public void setBankCardCategroy(String bankCardCategroy) {
                this.bankCardCategroy = bankCardCategroy;
            }

            public String getBankCardCategroy() {
                return bankCardCategroy;
            }

            public void setPersonBankCardLevel(String personBankCardLevel) {
                this.personBankCardLevel = personBankCardLevel;
            }

            public String getPersonBankCardLevel() {
                return personBankCardLevel;
            }

            public void setCardOwnerCardPhoto(String cardOwnerCardPhoto) {
                this.cardOwnerCardPhoto = cardOwnerCardPhoto;
            }

            public String getCardOwnerCardPhoto() {
                return cardOwnerCardPhoto;
            }

            public void setCardOwnerIdcardPhoto1(String cardOwnerIdcardPhoto1) {
                this.cardOwnerIdcardPhoto1 = cardOwnerIdcardPhoto1;
            }

            public String getCardOwnerIdcardPhoto1() {
                return cardOwnerIdcardPhoto1;
            }

            public void setCardOwnerIdcardPhoto2(String cardOwnerIdcardPhoto2) {
                this.cardOwnerIdcardPhoto2 = cardOwnerIdcardPhoto2;
            }

            public String getCardOwnerIdcardPhoto2() {
                return cardOwnerIdcardPhoto2;
            }

            /**
             * Primitive parameter: a null Integer from the caller throws NullPointerException on
             * unboxing.
             */
            public void setIfDefault(int ifDefault) {
                this.ifDefault = ifDefault;
            }

            public int getIfDefault() {
                return ifDefault;
            }

            public void setParam1(String param1) {
                this.param1 = param1;
            }

            public String getParam1() {
                return param1;
            }

            public void setParam2(String param2) {
                this.param2 = param2;
            }

            public String getParam2() {
                return param2;
            }

            public void setParam3(String param3) {
                this.param3 = param3;
            }

            public String getParam3() {
                return param3;
            }

            public void setParam4(String param4) {
                this.param4 = param4;
            }

            public String getParam4() {
                return param4;
            }

            public void setWorkflowId(String workflowId) {
                this.workflowId = workflowId;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditOpinion(String auditOpinion) {
                this.auditOpinion = auditOpinion;
            }

            public String getAuditOpinion() {
                return auditOpinion;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getCreateUser() {
                return createUser;
            }

            /**
             * Takes a String, unlike Data's setCreateTime, which takes a long; values cannot be
             * passed between the two without conversion.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            /**
             * Sets only this card's flag; the enclosing Data's enable is a different field and
             * stays unchanged.
             */
            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            /**
             * Returns the same card-level field as isEnable above.
             */
            public boolean getEnable() {
                return enable;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRemark() {
                return remark;
            }
        }

        /**
         * Another non-static inner class of Data, so instances need a Data instance, written as
         * data.new TbankCardList2(). It matches TbankCardList except that it lacks perfectState
         * and isEnable. Since neither class extends the other, a TbankCardList2 cannot be assigned
         * to a TbankCardList variable.
         */
        public class TbankCardList2 {

            /**
             * Primitive ids again: an unset id or accountId reads as 0.
             */
            private int id;
            private int accountId;
            private String cardNo;
            private String cardOwner;
            private String cardOwnerPhone;
            private String cardOwnerIdcard;
            private String bankName;
            private String bankCode;
            private String bankDetailInfo;
            private String subCode;
            private String bankCardCategroy;
            private String personBankCardLevel;
            private String cardOwnerCardPhoto;
            private String cardOwnerIdcardPhoto1;
            private String cardOwnerIdcardPhoto2;
            /**
             * Any int is accepted, and an unset value reads as 0.
             */
            private int ifDefault;
            private String param1;
            private String param2;
            private String param3;
            private String param4;
            private String workflowId;
            private String auditStatus;
            private String auditOpinion;
            private String auditTime;
            private String createUser;
            /**
             * Text, as in the first card class, not the long used by Data.
             */
            private String createTime;
            private String updateUser;
            private String updateTime;
            /**
             * Hides Data's enable within this class, so each card carries its own flag, starting
             * false.
             */
            private boolean enable;
            private String remark;

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            /**
             * A null Integer argument throws NullPointerException on unboxing before the field is
             * set.
             */
            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public int getAccountId() {
                return accountId;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardOwner(String cardOwner) {
                this.cardOwner = cardOwner;
            }

            public String getCardOwner() {
                return cardOwner;
            }

            public void setCardOwnerPhone(String cardOwnerPhone) {
                this.cardOwnerPhone = cardOwnerPhone;
            }

            public String getCardOwnerPhone() {
                return cardOwnerPhone;
            }

            public void setCardOwnerIdcard(String cardOwnerIdcard) {
                this.cardOwnerIdcard = cardOwnerIdcard;
            }

            public String getCardOwnerIdcard() {
                return cardOwnerIdcard;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankDetailInfo(String bankDetailInfo) {
                this.bankDetailInfo = bankDetailInfo;
            }

            public String getBankDetailInfo() {
                return bankDetailInfo;
            }

            public void setSubCode(String subCode) {
                this.subCode = subCode;
            }

            public String getSubCode() {
                return subCode;
            }

            public void setBankCardCategroy(String bankCardCategroy) {
                this.bankCardCategroy = bankCardCategroy;
            }

            public String getBankCardCategroy() {
                return bankCardCategroy;
            }

            public void setPersonBankCardLevel(String personBankCardLevel) {
                this.personBankCardLevel = personBankCardLevel;
            }

            public String getPersonBankCardLevel() {
                return personBankCardLevel;
            }

            public void setCardOwnerCardPhoto(String cardOwnerCardPhoto) {
                this.cardOwnerCardPhoto = cardOwnerCardPhoto;
            }

            public String getCardOwnerCardPhoto() {
                return cardOwnerCardPhoto;
            }

            public void setCardOwnerIdcardPhoto1(String cardOwnerIdcardPhoto1) {
                this.cardOwnerIdcardPhoto1 = cardOwnerIdcardPhoto1;
            }

            public String getCardOwnerIdcardPhoto1() {
                return cardOwnerIdcardPhoto1;
            }

            public void setCardOwnerIdcardPhoto2(String cardOwnerIdcardPhoto2) {
                this.cardOwnerIdcardPhoto2 = cardOwnerIdcardPhoto2;
            }

            public String getCardOwnerIdcardPhoto2() {
                return cardOwnerIdcardPhoto2;
            }

            /**
             * Primitive parameter; no check limits the stored value.
             */
            public void setIfDefault(int ifDefault) {
                this.ifDefault = ifDefault;
            }

            public int getIfDefault() {
                return ifDefault;
            }

            public void setParam1(String param1) {
                this.param1 = param1;
            }

            public String getParam1() {
                return param1;
            }

            public void setParam2(String param2) {
                this.param2 = param2;
            }

            public String getParam2() {
                return param2;
            }

            public void setParam3(String param3) {
                this.param3 = param3;
            }

            public String getParam3() {
                return param3;
            }

            public void setParam4(String param4) {
                this.param4 = param4;
            }

            public String getParam4() {
                return param4;
            }

            public void setWorkflowId(String workflowId) {
                this.workflowId = workflowId;
            }

            public String getWorkflowId() {
                return workflowId;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditOpinion(String auditOpinion) {
                this.auditOpinion = auditOpinion;
            }

            public String getAuditOpinion() {
                return auditOpinion;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getCreateUser() {
                return createUser;
            }

            /**
             * Stores the text as given; no date parsing or format check is done.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            /**
             * Changes only this card's flag, never the enclosing record's.
             */
            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            /**
             * The only boolean accessor in this class; there is no isEnable here, unlike
             * TbankCardList, so code written against one card class's accessors may not compile
             * against the other.
             */
            public boolean getEnable() {
                return enable;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Returns the stored remark, which is null until setRemark runs.
             */
            public String getRemark() {
                return remark;
            }
        }
    }
}
