/*
 * Carries one order's details as fields: an envelope of code, msg and count strings, plus a single
 * Data object with the order's weights, fees, parties, states, photos and remarks. Every method
 * either stores its argument in a field or returns a field. Nothing is computed, checked or
 * defaulted, so values come back exactly as they went in. Data and its nested ReceiverBankCard,
 * FeedbackMap, Oi and OrderInfoWeight are non-static inner classes, so each instance is created
 * from an instance of its enclosing class. Strings read null when never set; the few int and
 * boolean fields read 0 or false.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Java provides a public no-argument one. A fresh instance has all
 * four fields null until the setters run, and no method fills in defaults.
 */
public class OrderDetailBean {

    /**
     * This outer code is a different field from Data.code. Inside Data, a bare code or this.code
     * reaches Data's own field, and only OrderDetailBean.this.code reaches this one.
     */
    private String code;
    private String msg;
    /**
     * Held as text rather than a number, so a caller needing an integer must parse it and cope
     * with null. For example, setCount("12") followed by getCount() gives back the string "12",
     * not the int 12.
     */
    private String count;
    /**
     * One Data object, not a list, and null until setData is called. A chain such as
     * getData().getCode() throws NullPointerException on a bean whose data was never set.
     */
    private Data data;

    /**
     * Stores the argument as given, with no trimming or validation, so an empty string and null
     * are kept as distinct values.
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

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    /**
     * Keeps the reference passed in, so later changes made through that same Data object are seen
     * via getData. Passing null drops it.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Hands back the stored object itself rather than a copy, so a caller's setters on the result
     * change this bean's data.
     */
    public Data getData() {
        return data;
    }

    /**
     * As a non-static inner class, a Data is made with outer.new Data() and holds a hidden
     * reference to that OrderDetailBean; a bare new Data() compiles only where an enclosing
     * instance is in scope. Its many fields are independent: no setter here touches any field but
     * its own.
     */
    public class Data implements Serializable {

        /**
         * primaryWeight1 and primaryWeight are separate fields, and this primaryWeight1 is also
         * separate from OrderInfoWeight.primaryWeight1. Nothing in the class copies a value
         * between them, so a caller that needs them to agree must set each one.
         */
        private String primaryWeight1;
        private String primaryWeight;
        /**
         * The unsuffixed, 1 and 2 photo fields are three independent strings. Setting
         * deliverWeightNotesPhoto1 leaves deliverWeightNotesPhoto and deliverWeightNotesPhoto2
         * unchanged.
         */
        private String deliverWeightNotesPhoto;
        private String deliverWeightNotesPhoto1;
        private String deliverWeightNotesPhoto2;
        /**
         * Declared here though its accessors sit far below beside receiveWeightNotesWeight. Where
         * an instance field is declared has no effect, because none of these fields has an
         * initializer.
         */
        private String deliverWeightNotesWeight;

        public String getPrimaryWeight1() {
            return primaryWeight1;
        }

        public void setPrimaryWeight1(String primaryWeight1) {
            this.primaryWeight1 = primaryWeight1;
        }

        public String getDeliverWeightNotesPhoto2() {
            return deliverWeightNotesPhoto2;
        }

        public void setDeliverWeightNotesPhoto2(String deliverWeightNotesPhoto2) {
            this.deliverWeightNotesPhoto2 = deliverWeightNotesPhoto2;
        }

        /**
         * Reads receiveWeightNotesPhoto2, which is declared a few lines below; Java lets instance
         * methods use fields declared later in the class body.
         */
        public String getReceiveWeightNotesPhoto2() {
            return receiveWeightNotesPhoto2;
        }

        public void setReceiveWeightNotesPhoto2(String receiveWeightNotesPhoto2) {
            this.receiveWeightNotesPhoto2 = receiveWeightNotesPhoto2;
        }

        /**
         * Receive-side counterparts of the numbered deliver photos. The unnumbered
         * receiveWeightNotesPhoto is declared with the block of order fields further down and has
         * its own accessors.
         */
        private String receiveWeightNotesPhoto1;
        private String receiveWeightNotesPhoto2;

        /**
         * Returns the nested weight record, or null. Its fields repeat several names found on
         * Data, such as boxNum and primaryWeight1, but are separate storage, so reading one here
         * says nothing about the other.
         */
        public OrderInfoWeight getOrderInfoWeight() {
            return orderInfoWeight;
        }

        /**
         * OrderInfoWeight is an inner class of Data, so the object passed in is built with
         * someData.new OrderInfoWeight(). The setter does not check which Data created it.
         */
        public void setOrderInfoWeight(OrderInfoWeight orderInfoWeight) {
            this.orderInfoWeight = orderInfoWeight;
        }

        private OrderInfoWeight orderInfoWeight;

        public String getDeliverWeightNotesPhoto1() {
            return deliverWeightNotesPhoto1;
        }

        public void setDeliverWeightNotesPhoto1(String deliverWeightNotesPhoto1) {
            this.deliverWeightNotesPhoto1 = deliverWeightNotesPhoto1;
        }

        public String getReceiveWeightNotesPhoto1() {
            return receiveWeightNotesPhoto1;
        }

        public void setReceiveWeightNotesPhoto1(String receiveWeightNotesPhoto1) {
            this.receiveWeightNotesPhoto1 = receiveWeightNotesPhoto1;
        }


        /**
         * Data.boxNum and OrderInfoWeight.boxNum are both strings and are never synchronised by
         * this class. setBoxNum("3") here leaves getOrderInfoWeight().getBoxNum() as it was.
         */
        public String getBoxNum() {
            return boxNum;
        }

        public void setBoxNum(String boxNum) {
            this.boxNum = boxNum;
        }

        private String boxNum;

        /**
         * carriagePriceUnit is a different field from carriageUnitPrice declared later. The names
         * differ only in word order, so check which accessor a caller uses before changing either.
         */
        public String getCarriagePriceUnit() {
            return carriagePriceUnit;
        }

        public void setCarriagePriceUnit(String carriagePriceUnit) {
            this.carriagePriceUnit = carriagePriceUnit;
        }

        private String carriagePriceUnit;

        /**
         * Times are kept as raw strings with no parsing or format check. Whatever form the setter
         * receives is what the getter returns, and comparing two times needs parsing by the
         * caller.
         */
        public String getEstimatedTravelTime() {
            return estimatedTravelTime;
        }

        public void setEstimatedTravelTime(String estimatedTravelTime) {
            this.estimatedTravelTime = estimatedTravelTime;
        }

        private String estimatedTravelTime;


        /**
         * companyId is text while endAgentId is an int, so an absent companyId reads null but an
         * absent endAgentId reads 0.
         */
        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        private String companyId;

        /**
         * Data-level gross weight; OrderInfoWeight carries grossWeight1 and grossWeight2, which
         * this class never adds up into it. Because the value is a String, setGrossWeight("35.20")
         * is returned as "35.20" with its trailing zero intact.
         */
        public String getGrossWeight() {
            return grossWeight;
        }

        public void setGrossWeight(String grossWeight) {
            this.grossWeight = grossWeight;
        }

        private String grossWeight;

        public String getEstimateLoadTime() {
            return estimateLoadTime;
        }

        public void setEstimateLoadTime(String estimateLoadTime) {
            this.estimateLoadTime = estimateLoadTime;
        }

        private String estimateLoadTime;

        /**
         * estimatedLoadingWeight, estimateGoodsWeight further down and grossWeight are three
         * separate strings; no method relates or compares them.
         */
        public String getEstimatedLoadingWeight() {
            return estimatedLoadingWeight;
        }

        public void setEstimatedLoadingWeight(String estimatedLoadingWeight) {
            this.estimatedLoadingWeight = estimatedLoadingWeight;
        }

        private String estimatedLoadingWeight;

        /**
         * carAuditOpinion, carCaptainAuditOpinion and the plain auditOpinion are separate fields,
         * each set and read only through its own pair of accessors.
         */
        public String getCarAuditOpinion() {
            return carAuditOpinion;
        }

        public void setCarAuditOpinion(String carAuditOpinion) {
            this.carAuditOpinion = carAuditOpinion;
        }

        private String carAuditOpinion;

        public String getEndCarOwnerId() {
            return endCarOwnerId;
        }

        public void setEndCarOwnerId(String endCarOwnerId) {
            this.endCarOwnerId = endCarOwnerId;
        }

        private String endCarOwnerId;

        /**
         * Phone numbers stay as strings, so leading zeros and any plus sign are preserved exactly
         * as set.
         */
        public String getCarOwnerPhone() {
            return carOwnerPhone;
        }

        public void setCarOwnerPhone(String carOwnerPhone) {
            this.carOwnerPhone = carOwnerPhone;
        }

        private String carOwnerPhone;

        /**
         * The zh, xh, sd and wk prefixes each group a PaymentFee, a RulePaymentFee and an
         * updateTime field. The class keeps no link inside a group, so setting zhPaymentFee leaves
         * zhRulePaymentFee and zhupdateTime untouched.
         */
        public String getZhPaymentFee() {
            return zhPaymentFee;
        }

        public void setZhPaymentFee(String zhPaymentFee) {
            this.zhPaymentFee = zhPaymentFee;
        }

        public String getXhPaymentFee() {
            return xhPaymentFee;
        }

        public void setXhPaymentFee(String xhPaymentFee) {
            this.xhPaymentFee = xhPaymentFee;
        }

        public String getSdPaymentFee() {
            return sdPaymentFee;
        }

        public void setSdPaymentFee(String sdPaymentFee) {
            this.sdPaymentFee = sdPaymentFee;
        }

        public String getWkPaymentFee() {
            return wkPaymentFee;
        }

        public void setWkPaymentFee(String wkPaymentFee) {
            this.wkPaymentFee = wkPaymentFee;
        }

        /**
         * These fee fields are declared between accessors. Their position has no effect on
         * behaviour, and each reads null until its own setter runs.
         */
        private String zhPaymentFee;

        private String xhPaymentFee;

        /**
         * The rule fee and plain fee of the same prefix are stored side by side without
         * comparison. Any difference between them is for the caller to work out after parsing both
         * strings.
         */
        public String getZhRulePaymentFee() {
            return zhRulePaymentFee;
        }

        public void setZhRulePaymentFee(String zhRulePaymentFee) {
            this.zhRulePaymentFee = zhRulePaymentFee;
        }

        public String getXhRulePaymentFee() {
            return xhRulePaymentFee;
        }

        public void setXhRulePaymentFee(String xhRulePaymentFee) {
            this.xhRulePaymentFee = xhRulePaymentFee;
        }

        public String getSdRulePaymentFee() {
            return sdRulePaymentFee;
        }

        public void setSdRulePaymentFee(String sdRulePaymentFee) {
            this.sdRulePaymentFee = sdRulePaymentFee;
        }

        public String getWkRulePaymentFee() {
            return wkRulePaymentFee;
        }

        public void setWkRulePaymentFee(String wkRulePaymentFee) {
            this.wkRulePaymentFee = wkRulePaymentFee;
        }

        private String sdPaymentFee;
        private String wkPaymentFee;
        private String zhRulePaymentFee;
        private String xhRulePaymentFee;
        private String sdRulePaymentFee;
        private String wkRulePaymentFee;

        /**
         * With the lower-case u, the JavaBeans property name derived from getZhupdateTime is
         * zhupdateTime, the same as the field. The other three updateTime accessors follow the
         * same pattern.
         */
        public String getZhupdateTime() {
            return zhupdateTime;
        }

        public void setZhupdateTime(String zhupdateTime) {
            this.zhupdateTime = zhupdateTime;
        }

        public String getXhupdateTime() {
            return xhupdateTime;
        }

        public void setXhupdateTime(String xhupdateTime) {
            this.xhupdateTime = xhupdateTime;
        }

        public String getSdupdateTime() {
            return sdupdateTime;
        }

        public void setSdupdateTime(String sdupdateTime) {
            this.sdupdateTime = sdupdateTime;
        }

        public String getWkupdateTime() {
            return wkupdateTime;
        }

        public void setWkupdateTime(String wkupdateTime) {
            this.wkupdateTime = wkupdateTime;
        }

        private String zhupdateTime;
        private String xhupdateTime;
        private String sdupdateTime;
        private String wkupdateTime;

        /**
         * withdrawType, capitalTransferType and capitalTransferPattern are separate strings, and
         * this class does not restrict them to any set of values.
         */
        public String getWithdrawType() {
            return withdrawType;
        }

        public void setWithdrawType(String withdrawType) {
            this.withdrawType = withdrawType;
        }

        private String withdrawType;

        /**
         * Returns the stored list itself, not a copy, so adding to it changes this Data. When
         * setReceiverBankCard was never called the result is null rather than an empty list, so
         * iterate only after a null check.
         */
        public List<ReceiverBankCard> getReceiverBankCard() {
            return receiverBankCard;
        }

        /**
         * Elements are instances of the inner ReceiverBankCard class, so each one is created with
         * someData.new ReceiverBankCard(). The list is kept by reference, so the caller's later
         * changes to it show through the getter.
         */
        public void setReceiverBankCard(List<ReceiverBankCard> receiverBankCard) {
            this.receiverBankCard = receiverBankCard;
        }

        private List<ReceiverBankCard> receiverBankCard;

        public String getCapitalTransferType() {
            return capitalTransferType;
        }

        public void setCapitalTransferType(String capitalTransferType) {
            this.capitalTransferType = capitalTransferType;
        }

        private String capitalTransferType;

        /**
         * The is prefix marks a boolean property for JavaBeans tools. As a primitive it reads
         * false when never set, so an absent value cannot be told apart from an explicit false.
         */
        public boolean isUpdateServiceFee() {
            return updateServiceFee;
        }

        public void setUpdateServiceFee(boolean updateServiceFee) {
            this.updateServiceFee = updateServiceFee;
        }

        private boolean updateServiceFee;

        /**
         * The five carCaptain fields are independent strings; this class does not keep
         * carCaptainAuditStatus and carCaptainAuditOpinion consistent with each other.
         */
        public String getCarCaptainName() {
            return carCaptainName;
        }

        public void setCarCaptainName(String carCaptainName) {
            this.carCaptainName = carCaptainName;
        }

        public String getCarCaptainPhone() {
            return carCaptainPhone;
        }

        public void setCarCaptainPhone(String carCaptainPhone) {
            this.carCaptainPhone = carCaptainPhone;
        }

        public String getCarCaptainAuditOpinion() {
            return carCaptainAuditOpinion;
        }

        public void setCarCaptainAuditOpinion(String carCaptainAuditOpinion) {
            this.carCaptainAuditOpinion = carCaptainAuditOpinion;
        }

        public String getCarCaptainAuditStatus() {
            return carCaptainAuditStatus;
        }

        public void setCarCaptainAuditStatus(String carCaptainAuditStatus) {
            this.carCaptainAuditStatus = carCaptainAuditStatus;
        }

        public String getCarCaptainId() {
            return carCaptainId;
        }

        public void setCarCaptainId(String carCaptainId) {
            this.carCaptainId = carCaptainId;
        }

        private String carCaptainName;
        private String carCaptainPhone;
        private String carCaptainAuditOpinion;
        private String carCaptainAuditStatus;
        private String carCaptainId;

        /**
         * serviceFee and userConfirmServiceFee are stored separately and never compared here. The
         * boolean updateServiceFee above is likewise not tied to either of them.
         */
        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        private String serviceFee;

        public String getUserConfirmServiceFee() {
            return userConfirmServiceFee;
        }

        public void setUserConfirmServiceFee(String userConfirmServiceFee) {
            this.userConfirmServiceFee = userConfirmServiceFee;
        }

        private String userConfirmServiceFee;

        /**
         * agentStateCode and agentStatus are distinct fields with no mapping between them in this
         * class. endAgentId further down is an int while agentId is a String.
         */
        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getAgentPhone() {
            return agentPhone;
        }

        public void setAgentPhone(String agentPhone) {
            this.agentPhone = agentPhone;
        }

        public String getAgentStateCode() {
            return agentStateCode;
        }

        public void setAgentStateCode(String agentStateCode) {
            this.agentStateCode = agentStateCode;
        }

        public String getAgentStatus() {
            return agentStatus;
        }

        public void setAgentStatus(String agentStatus) {
            this.agentStatus = agentStatus;
        }

        private String agentId;
        private String agentName;
        private String agentPhone;
        private String agentStateCode;
        private String agentStatus;

        public String getShareMethod() {
            return shareMethod;
        }

        public void setShareMethod(String shareMethod) {
            this.shareMethod = shareMethod;
        }

        private String shareMethod;

        /**
         * Returns 0 when never set, since int fields default to zero. Unlike String ids such as
         * agentId or endCarId, a missing value here cannot read null.
         */
        public int getEndAgentId() {
            return endAgentId;
        }

        /**
         * Takes a primitive int, so null cannot be passed, and there is no unset marker other than
         * the default 0.
         */
        public void setEndAgentId(int endAgentId) {
            this.endAgentId = endAgentId;
        }

        private int endAgentId;

        public String getCapitalTransferPattern() {
            return capitalTransferPattern;
        }

        public void setCapitalTransferPattern(String capitalTransferPattern) {
            this.capitalTransferPattern = capitalTransferPattern;
        }

        private String capitalTransferPattern;

        /**
         * Despite its name, the result is a List of FeedbackMap objects, not a java.util.Map. It
         * is the stored list itself, and null until set.
         */
        public List<FeedbackMap> getFeedbackMap() {
            return feedbackMap;
        }

        /**
         * Each FeedbackMap element must be created from a Data instance, as someData.new
         * FeedbackMap(), because FeedbackMap is an inner class.
         */
        public void setFeedbackMap(List<FeedbackMap> feedbackMap) {
            this.feedbackMap = feedbackMap;
        }

        private List<FeedbackMap> feedbackMap;



        /**
         * loading and unloading are two independent primitives, both false by default; nothing
         * prevents both being true, or both false, at once.
         */
        public boolean isLoading() {
            return loading;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public boolean isUnloading() {
            return unloading;
        }

        public void setUnloading(boolean unloading) {
            this.unloading = unloading;
        }

        private boolean loading;
        private boolean unloading;




        /**
         * feedbackStatus is a single string held apart from the feedbackMap list; changing the
         * list does not update it.
         */
        public String getFeedbackStatus() {
            return feedbackStatus;
        }

        public void setFeedbackStatus(String feedbackStatus) {
            this.feedbackStatus = feedbackStatus;
        }

        private String feedbackStatus;

        /**
         * paymentAuditState and paymentAuditRemark form a pair by name only; setting one leaves
         * the other as it was.
         */
        public String getPaymentAuditState() {
            return paymentAuditState;
        }

        public void setPaymentAuditState(String paymentAuditState) {
            this.paymentAuditState = paymentAuditState;
        }

        public String getPaymentAuditRemark() {
            return paymentAuditRemark;
        }

        public void setPaymentAuditRemark(String paymentAuditRemark) {
            this.paymentAuditRemark = paymentAuditRemark;
        }

        private String paymentAuditState;
        private String paymentAuditRemark;

        /**
         * orderPayStatus, orderExecuteStatus and stateNodeCode are separate status strings, and
         * this class does not derive one from another.
         */
        public String getOrderPayStatus() {
            return orderPayStatus;
        }

        public void setOrderPayStatus(String orderPayStatus) {
            this.orderPayStatus = orderPayStatus;
        }

        private String orderPayStatus;

        public String getStateRemark() {
            return stateRemark;
        }

        public void setStateRemark(String stateRemark) {
            this.stateRemark = stateRemark;
        }

        private String stateRemark;



        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        private String projectName;

        /**
         * deliverWeightNotesWeight and receiveWeightNotesWeight are independent strings, and their
         * difference is not computed here. deficitWeight and loseOrRise are set by callers, not
         * from these values.
         */
        public String getDeliverWeightNotesWeight() {
            return deliverWeightNotesWeight;
        }

        public void setDeliverWeightNotesWeight(String deliverWeightNotesWeight) {
            this.deliverWeightNotesWeight = deliverWeightNotesWeight;
        }

        public String getReceiveWeightNotesWeight() {
            return receiveWeightNotesWeight;
        }

        public void setReceiveWeightNotesWeight(String receiveWeightNotesWeight) {
            this.receiveWeightNotesWeight = receiveWeightNotesWeight;
        }

        private String receiveWeightNotesWeight;





        /**
         * createUser and createTime further down are set independently; nothing records a time
         * when the user is set.
         */
        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        private String createUser;

        public String getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        private String orderRemark;

        /**
         * calRemark, orderRemark, stateRemark and the plain remark are four separate strings, each
         * read and written only through its own accessors.
         */
        public String getCalRemark() {
            return calRemark;
        }

        public void setCalRemark(String calRemark) {
            this.calRemark = calRemark;
        }

        private String calRemark;

        /**
         * receiverOrderTime and deliverOrderTime are separate time strings. orderCreateTime and
         * createTime are likewise two fields, neither copied from the other.
         */
        public String getReceiverOrderTime() {
            return receiverOrderTime;
        }

        public void setReceiverOrderTime(String receiverOrderTime) {
            this.receiverOrderTime = receiverOrderTime;
        }

        private String receiverOrderTime;


        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        private String orderCreateTime;


        /**
         * Setting contractStatusCode does not update the contractStatus text, or the reverse. The
         * same holds for carStateCode with carState, and driverStateCode with driverState.
         */
        public String getContractStatusCode() {
            return contractStatusCode;
        }

        public void setContractStatusCode(String contractStatusCode) {
            this.contractStatusCode = contractStatusCode;
        }

        private String contractStatusCode;

        public String getCarStateCode() {
            return carStateCode;
        }

        public void setCarStateCode(String carStateCode) {
            this.carStateCode = carStateCode;
        }

        public String getDriverStateCode() {
            return driverStateCode;
        }

        public void setDriverStateCode(String driverStateCode) {
            this.driverStateCode = driverStateCode;
        }

        public String getEndCarId() {
            return endCarId;
        }

        public void setEndCarId(String endCarId) {
            this.endCarId = endCarId;
        }

        public String getDeficitWeight() {
            return deficitWeight;
        }

        public void setDeficitWeight(String deficitWeight) {
            this.deficitWeight = deficitWeight;
        }

        /**
         * ruleId, carriageRuleId and the int lineGoodsCarriageRuleId are three separate fields of
         * two types. An unset ruleId reads null while an unset lineGoodsCarriageRuleId reads 0.
         */
        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        private String carStateCode;
        private String driverStateCode;
        private String endCarId;
        private String deficitWeight;
        private String ruleId;

        public String getAuditOpinion() {
            return auditOpinion;
        }

        public void setAuditOpinion(String auditOpinion) {
            this.auditOpinion = auditOpinion;
        }

        private String auditOpinion;


        /**
         * Returns the same field as getCutWaterIsCalcvalue further down, so both names always
         * agree; the matching setter is setCutWaterIsCalcvalue.
         */
        public boolean isCutWaterIsCalcvalue() {
            return cutWaterIsCalcvalue;
        }

        /**
         * Returns the same field as getCutImpuritiesIsCalcvalue, so either accessor may be used.
         */
        public boolean isCutImpuritiesIsCalcvalue() {
            return cutImpuritiesIsCalcvalue;
        }


        /**
         * Both flags are primitives that read false until their setters run.
         */
        private boolean cutWaterIsCalcvalue;
        private boolean cutImpuritiesIsCalcvalue;

        public String getEstimateGoodsWeight() {
            return estimateGoodsWeight;
        }

        public void setEstimateGoodsWeight(String estimateGoodsWeight) {
            this.estimateGoodsWeight = estimateGoodsWeight;
        }

        private String estimateGoodsWeight;

        /**
         * This id is an int and reads 0 when unset, while OrderInfoWeight.id and orderId are
         * Strings. To match them, compare text: String.valueOf(42).equals("42") is true, whereas
         * Integer 42 compared with "42" by equals is false.
         */
        private int id;
        /**
         * Shadows the outer OrderDetailBean.code within Data; the setCode and getCode below act on
         * this field only.
         */
        private String code;
        private String orderBusinessCode;
        private String companyName;
        private String lineId;
        private String lineName;
        private String fromName;
        private String endName;
        private String goodsName;
        /**
         * Stored as text, so a value such as "120.50" keeps its exact decimal digits. Any
         * arithmetic with a weight needs the caller to parse it first.
         */
        private String carriageUnitPrice;
        private String efficientTime;
        private String carriageRuleId;
        private String ruleName;
        private String stateNodeCode;
        private String stateNodeValue;
        private String operateTime;
        private String remark;
        private String realName;
        private String phone;
        private String broker;
        private String auditStatus;
        private String contractStatus;
        private String vehicleNumber;
        private String owner;
        /**
         * deliverOrderTime, deliverWeightNotesTime and deliverWeightNotesUploadTime are three
         * separate deliver-side time strings, each with a receive-side counterpart.
         */
        private String deliverOrderTime;
        private String pageShowCode;
        private String receiveWeightNotesPhoto;
        private String dischargeWeight;
        private String deliverWeightNotesTime;
        private String receiveWeightNotesTime;
        private int lineGoodsCarriageRuleId;
        private String goodsType;
        private String goodsUnitPrice;
        private String lineGoodsCarriageChangeId;
        private String realDeliverWeight;
        /**
         * The accessors carry the same spelling as the field, getRealDispathWeight and
         * setRealDispathWeight, so callers must use those exact names.
         */
        private String realDispathWeight;
        private String loseOrRise;
        private String tolerantValueCoefficient;
        private String tolerantValueWeight;
        /**
         * The loss and rise cut expressions, and the payable expressions further down, are held
         * only as text; no method in this class evaluates them.
         */
        private String lossCutExpression;
        private String riseCutExpression;
        /**
         * loseOrRiseCut is another plain string beside loseOrRise, and neither is computed from
         * the expressions or the weights.
         */
        private String loseOrRiseCut;
        private String goodsCutWater;
        /**
         * goodsCutWater and goodsCutImpurities match the cutWaterIsCalcvalue and
         * cutImpuritiesIsCalcvalue flags only by name. The class stores each independently and
         * applies no cut itself.
         */
        private String goodsCutImpurities;

        /**
         * toleranceItem and toleranceItemValue are stored separately from tolerantValueCoefficient
         * and tolerantValueWeight; the two spellings, tolerance and tolerant, belong to different
         * fields.
         */
        public String getToleranceItem() {
            return toleranceItem;
        }

        public void setToleranceItem(String toleranceItem) {
            this.toleranceItem = toleranceItem;
        }

        public String getToleranceItemValue() {
            return toleranceItemValue;
        }

        public void setToleranceItemValue(String toleranceItemValue) {
            this.toleranceItemValue = toleranceItemValue;
        }

        private String toleranceItem;
        private String toleranceItemValue;


        public void setGoodsCutWater(String goodsCutWater) {
            this.goodsCutWater = goodsCutWater;
        }

        public String getGoodsCutWater() {
            return goodsCutWater;
        }

        public void setGoodsCutImpurities(String goodsCutImpurities) {
            this.goodsCutImpurities = goodsCutImpurities;
        }

        public String getGoodsCutImpurities() {
            return goodsCutImpurities;
        }


        public void setCutWaterIsCalcvalue(boolean cutWaterIsCalcvalue) {
            this.cutWaterIsCalcvalue = cutWaterIsCalcvalue;
        }

        public boolean getCutWaterIsCalcvalue() {
            return cutWaterIsCalcvalue;
        }

        public void setCutImpuritiesIsCalcvalue(boolean cutImpuritiesIsCalcvalue) {
            this.cutImpuritiesIsCalcvalue = cutImpuritiesIsCalcvalue;
        }

        public boolean getCutImpuritiesIsCalcvalue() {
            return cutImpuritiesIsCalcvalue;
        }

        /**
         * fixCutFee pairs with fixCutRemark, and otherCutFee1 to otherCutFee4 pair with
         * otherCutRemark1 to otherCutRemark4, by number only. A fee can be set without its remark,
         * and the reverse.
         */
        private String fixCutFee;
        private String fixCutRemark;
        private String otherCutFee1;
        private String otherCutFee2;
        private String otherCutFee3;
        private String otherCutFee4;
        private String otherCutRemark1;
        private String otherCutRemark2;
        private String otherCutRemark3;
        private String otherCutRemark4;
        private String lossPayableExpression;
        private String risePayableExpression;
        /**
         * carriageZeroCutPaymentRule, carriageZeroCutPaymentName and carriageZeroCutPayment sit
         * beside carriagePayment and userConfirmCarriagePayment, and none is derived from another
         * here.
         */
        private String carriageZeroCutPaymentRule;
        private String carriageZeroCutPaymentName;
        private String carriageZeroCutPayment;
        private String carriagePayment;
        private String userConfirmCarriagePayment;
        private String deliverWeightNotesUploadTime;
        private String receiveWeightNotesUploadTime;
        private String dataEnable;
        /**
         * param1 to param4 are four string slots with plain accessors; this class gives them no
         * meaning.
         */
        private String param1;
        private String param2;
        private String param3;
        private String param4;
        private String orderExecuteStatus;
        private String orderExecuteName;
        private String statusTime;
        /**
         * The licence, id-card, certificate and steer photo fields are plain strings with numbered
         * 1 and 2 variants. Each pair is independent, so one can be set while the other stays
         * null.
         */
        private String businessLicenseNo;
        private String businessLicensePhoto;
        private String idcard;
        private String idcardPhoto1;
        private String idcardPhoto2;
        private String drivingLicencesPhoto1;
        private String drivingLicencesPhoto2;
        private String certificatePhoto1;
        private String certificatePhoto2;
        private String driverState;
        private String workflowId;
        private String roadTransportCertificateNumber;
        private String steerPhoto1;
        private String steerPhoto2;
        private String roadTransportOperationLicensePhoto1;
        private String roadTransportOperationLicensePhoto2;
        private String carState;
        private String lineGoodsRelId;
        /**
         * settleAccountsWeight, subtotal and cutCount are strings too. cutCount is not an integer,
         * so "0" and null are different values here.
         */
        private String settleAccountsWeight;
        private String subtotal;
        private String cutCount;
        /**
         * A List of strings kept by reference, so getContractlist returns the same list. The
         * lower-case l in the accessor names matches the field name.
         */
        private List<String> contractlist;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        private String createTime;
        private String endDriverId;
        private String vehicleId;

        public String getEndDriverId() {
            return endDriverId;
        }

        public void setEndDriverId(String endDriverId) {
            this.endDriverId = endDriverId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        /**
         * Takes an int, and reading it back gives the same int; 0 cannot be told apart from never
         * having called this setter.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Inside this inner class this.code names Data.code, so this setter never changes the
         * outer bean's code.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setOrderBusinessCode(String orderBusinessCode) {
            this.orderBusinessCode = orderBusinessCode;
        }

        public String getOrderBusinessCode() {
            return orderBusinessCode;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public String getLineId() {
            return lineId;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getLineName() {
            return lineName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getFromName() {
            return fromName;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public String getEndName() {
            return endName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setCarriageUnitPrice(String carriageUnitPrice) {
            this.carriageUnitPrice = carriageUnitPrice;
        }

        public String getCarriageUnitPrice() {
            return carriageUnitPrice;
        }

        public void setEfficientTime(String efficientTime) {
            this.efficientTime = efficientTime;
        }

        public String getEfficientTime() {
            return efficientTime;
        }

        public void setCarriageRuleId(String carriageRuleId) {
            this.carriageRuleId = carriageRuleId;
        }

        public String getCarriageRuleId() {
            return carriageRuleId;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setStateNodeCode(String stateNodeCode) {
            this.stateNodeCode = stateNodeCode;
        }

        public String getStateNodeCode() {
            return stateNodeCode;
        }

        public void setStateNodeValue(String stateNodeValue) {
            this.stateNodeValue = stateNodeValue;
        }

        public String getStateNodeValue() {
            return stateNodeValue;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public String getOperateTime() {
            return operateTime;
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

        public void setBroker(String broker) {
            this.broker = broker;
        }

        public String getBroker() {
            return broker;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setContractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
        }

        public String getContractStatus() {
            return contractStatus;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getOwner() {
            return owner;
        }

        public void setDeliverOrderTime(String deliverOrderTime) {
            this.deliverOrderTime = deliverOrderTime;
        }

        public String getDeliverOrderTime() {
            return deliverOrderTime;
        }

        public void setPageShowCode(String pageShowCode) {
            this.pageShowCode = pageShowCode;
        }

        public String getPageShowCode() {
            return pageShowCode;
        }

        /**
         * The unsuffixed deliver photo. Setting it leaves deliverWeightNotesPhoto1,
         * deliverWeightNotesPhoto2 and the OrderInfoWeight photos as they were.
         */
        public void setDeliverWeightNotesPhoto(String deliverWeightNotesPhoto) {
            this.deliverWeightNotesPhoto = deliverWeightNotesPhoto;
        }

        public String getDeliverWeightNotesPhoto() {
            return deliverWeightNotesPhoto;
        }

        public void setReceiveWeightNotesPhoto(String receiveWeightNotesPhoto) {
            this.receiveWeightNotesPhoto = receiveWeightNotesPhoto;
        }

        public String getReceiveWeightNotesPhoto() {
            return receiveWeightNotesPhoto;
        }

        public void setPrimaryWeight(String primaryWeight) {
            this.primaryWeight = primaryWeight;
        }

        public String getPrimaryWeight() {
            return primaryWeight;
        }

        public void setDischargeWeight(String dischargeWeight) {
            this.dischargeWeight = dischargeWeight;
        }

        public String getDischargeWeight() {
            return dischargeWeight;
        }

        public void setDeliverWeightNotesTime(String deliverWeightNotesTime) {
            this.deliverWeightNotesTime = deliverWeightNotesTime;
        }

        public String getDeliverWeightNotesTime() {
            return deliverWeightNotesTime;
        }

        public void setReceiveWeightNotesTime(String receiveWeightNotesTime) {
            this.receiveWeightNotesTime = receiveWeightNotesTime;
        }

        public String getReceiveWeightNotesTime() {
            return receiveWeightNotesTime;
        }

        /**
         * Takes a primitive int, unlike the String carriageRuleId and ruleId, so a rule id that
         * arrived as text must be parsed by the caller first.
         */
        public void setLineGoodsCarriageRuleId(int lineGoodsCarriageRuleId) {
            this.lineGoodsCarriageRuleId = lineGoodsCarriageRuleId;
        }

        public int getLineGoodsCarriageRuleId() {
            return lineGoodsCarriageRuleId;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsUnitPrice(String goodsUnitPrice) {
            this.goodsUnitPrice = goodsUnitPrice;
        }

        public String getGoodsUnitPrice() {
            return goodsUnitPrice;
        }

        public void setLineGoodsCarriageChangeId(String lineGoodsCarriageChangeId) {
            this.lineGoodsCarriageChangeId = lineGoodsCarriageChangeId;
        }

        public String getLineGoodsCarriageChangeId() {
            return lineGoodsCarriageChangeId;
        }

        public void setRealDeliverWeight(String realDeliverWeight) {
            this.realDeliverWeight = realDeliverWeight;
        }

        public String getRealDeliverWeight() {
            return realDeliverWeight;
        }

        public void setRealDispathWeight(String realDispathWeight) {
            this.realDispathWeight = realDispathWeight;
        }

        public String getRealDispathWeight() {
            return realDispathWeight;
        }

        public void setLoseOrRise(String loseOrRise) {
            this.loseOrRise = loseOrRise;
        }

        public String getLoseOrRise() {
            return loseOrRise;
        }

        /**
         * tolerantValueCoefficient and tolerantValueWeight are both strings, and this class
         * neither multiplies nor compares them.
         */
        public void setTolerantValueCoefficient(String tolerantValueCoefficient) {
            this.tolerantValueCoefficient = tolerantValueCoefficient;
        }

        public String getTolerantValueCoefficient() {
            return tolerantValueCoefficient;
        }

        public void setTolerantValueWeight(String tolerantValueWeight) {
            this.tolerantValueWeight = tolerantValueWeight;
        }

        public String getTolerantValueWeight() {
            return tolerantValueWeight;
        }

        public void setLossCutExpression(String lossCutExpression) {
            this.lossCutExpression = lossCutExpression;
        }

        public String getLossCutExpression() {
            return lossCutExpression;
        }

        public void setRiseCutExpression(String riseCutExpression) {
            this.riseCutExpression = riseCutExpression;
        }

        public String getRiseCutExpression() {
            return riseCutExpression;
        }

        public void setLoseOrRiseCut(String loseOrRiseCut) {
            this.loseOrRiseCut = loseOrRiseCut;
        }

        public String getLoseOrRiseCut() {
            return loseOrRiseCut;
        }


        /**
         * fixCutFee stays text. Summing cut fees, for example "10" plus "5.5" into 15.5, needs
         * parsing by the caller, since string concatenation would give "105.5".
         */
        public void setFixCutFee(String fixCutFee) {
            this.fixCutFee = fixCutFee;
        }

        public String getFixCutFee() {
            return fixCutFee;
        }

        public void setFixCutRemark(String fixCutRemark) {
            this.fixCutRemark = fixCutRemark;
        }

        public String getFixCutRemark() {
            return fixCutRemark;
        }

        public void setOtherCutFee1(String otherCutFee1) {
            this.otherCutFee1 = otherCutFee1;
        }

        public String getOtherCutFee1() {
            return otherCutFee1;
        }

        public void setOtherCutFee2(String otherCutFee2) {
            this.otherCutFee2 = otherCutFee2;
        }

        public String getOtherCutFee2() {
            return otherCutFee2;
        }

        public void setOtherCutFee3(String otherCutFee3) {
            this.otherCutFee3 = otherCutFee3;
        }

        public String getOtherCutFee3() {
            return otherCutFee3;
        }

        public void setOtherCutFee4(String otherCutFee4) {
            this.otherCutFee4 = otherCutFee4;
        }

        public String getOtherCutFee4() {
            return otherCutFee4;
        }

        public void setOtherCutRemark1(String otherCutRemark1) {
            this.otherCutRemark1 = otherCutRemark1;
        }

        public String getOtherCutRemark1() {
            return otherCutRemark1;
        }

        public void setOtherCutRemark2(String otherCutRemark2) {
            this.otherCutRemark2 = otherCutRemark2;
        }

        public String getOtherCutRemark2() {
            return otherCutRemark2;
        }

        public void setOtherCutRemark3(String otherCutRemark3) {
            this.otherCutRemark3 = otherCutRemark3;
        }

        public String getOtherCutRemark3() {
            return otherCutRemark3;
        }

        public void setOtherCutRemark4(String otherCutRemark4) {
            this.otherCutRemark4 = otherCutRemark4;
        }

        public String getOtherCutRemark4() {
            return otherCutRemark4;
        }

        public void setLossPayableExpression(String lossPayableExpression) {
            this.lossPayableExpression = lossPayableExpression;
        }

        public String getLossPayableExpression() {
            return lossPayableExpression;
        }

        public void setRisePayableExpression(String risePayableExpression) {
            this.risePayableExpression = risePayableExpression;
        }

        public String getRisePayableExpression() {
            return risePayableExpression;
        }

        public void setCarriageZeroCutPaymentRule(String carriageZeroCutPaymentRule) {
            this.carriageZeroCutPaymentRule = carriageZeroCutPaymentRule;
        }

        public String getCarriageZeroCutPaymentRule() {
            return carriageZeroCutPaymentRule;
        }

        public void setCarriageZeroCutPaymentName(String carriageZeroCutPaymentName) {
            this.carriageZeroCutPaymentName = carriageZeroCutPaymentName;
        }

        public String getCarriageZeroCutPaymentName() {
            return carriageZeroCutPaymentName;
        }

        public void setCarriageZeroCutPayment(String carriageZeroCutPayment) {
            this.carriageZeroCutPayment = carriageZeroCutPayment;
        }

        public String getCarriageZeroCutPayment() {
            return carriageZeroCutPayment;
        }

        /**
         * carriagePayment and userConfirmCarriagePayment are stored apart; setting one does not
         * copy into the other.
         */
        public void setCarriagePayment(String carriagePayment) {
            this.carriagePayment = carriagePayment;
        }

        public String getCarriagePayment() {
            return carriagePayment;
        }

        public void setUserConfirmCarriagePayment(String userConfirmCarriagePayment) {
            this.userConfirmCarriagePayment = userConfirmCarriagePayment;
        }

        public String getUserConfirmCarriagePayment() {
            return userConfirmCarriagePayment;
        }

        public void setDeliverWeightNotesUploadTime(String deliverWeightNotesUploadTime) {
            this.deliverWeightNotesUploadTime = deliverWeightNotesUploadTime;
        }

        public String getDeliverWeightNotesUploadTime() {
            return deliverWeightNotesUploadTime;
        }

        public void setReceiveWeightNotesUploadTime(String receiveWeightNotesUploadTime) {
            this.receiveWeightNotesUploadTime = receiveWeightNotesUploadTime;
        }

        public String getReceiveWeightNotesUploadTime() {
            return receiveWeightNotesUploadTime;
        }


        /**
         * dataEnable is a String rather than a boolean, so any flag value is kept as its text.
         */
        public void setDataEnable(String dataEnable) {
            this.dataEnable = dataEnable;
        }

        public String getDataEnable() {
            return dataEnable;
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

        public void setOrderExecuteStatus(String orderExecuteStatus) {
            this.orderExecuteStatus = orderExecuteStatus;
        }

        public String getOrderExecuteStatus() {
            return orderExecuteStatus;
        }

        public void setOrderExecuteName(String orderExecuteName) {
            this.orderExecuteName = orderExecuteName;
        }

        public String getOrderExecuteName() {
            return orderExecuteName;
        }

        public void setStatusTime(String statusTime) {
            this.statusTime = statusTime;
        }

        public String getStatusTime() {
            return statusTime;
        }

        public void setBusinessLicenseNo(String businessLicenseNo) {
            this.businessLicenseNo = businessLicenseNo;
        }

        public String getBusinessLicenseNo() {
            return businessLicenseNo;
        }

        public void setBusinessLicensePhoto(String businessLicensePhoto) {
            this.businessLicensePhoto = businessLicensePhoto;
        }

        public String getBusinessLicensePhoto() {
            return businessLicensePhoto;
        }

        /**
         * idcard is held as a string, so leading zeros and any letter in it survive unchanged.
         */
        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIdcard() {
            return idcard;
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

        public void setDriverState(String driverState) {
            this.driverState = driverState;
        }

        public String getDriverState() {
            return driverState;
        }

        public void setWorkflowId(String workflowId) {
            this.workflowId = workflowId;
        }

        public String getWorkflowId() {
            return workflowId;
        }

        public void setRoadTransportCertificateNumber(String roadTransportCertificateNumber) {
            this.roadTransportCertificateNumber = roadTransportCertificateNumber;
        }

        public String getRoadTransportCertificateNumber() {
            return roadTransportCertificateNumber;
        }

        public void setSteerPhoto1(String steerPhoto1) {
            this.steerPhoto1 = steerPhoto1;
        }

        public String getSteerPhoto1() {
            return steerPhoto1;
        }

        public void setSteerPhoto2(String steerPhoto2) {
            this.steerPhoto2 = steerPhoto2;
        }

        public String getSteerPhoto2() {
            return steerPhoto2;
        }

        public void setRoadTransportOperationLicensePhoto1(String roadTransportOperationLicensePhoto1) {
            this.roadTransportOperationLicensePhoto1 = roadTransportOperationLicensePhoto1;
        }

        public String getRoadTransportOperationLicensePhoto1() {
            return roadTransportOperationLicensePhoto1;
        }

        public void setRoadTransportOperationLicensePhoto2(String roadTransportOperationLicensePhoto2) {
            this.roadTransportOperationLicensePhoto2 = roadTransportOperationLicensePhoto2;
        }

        public String getRoadTransportOperationLicensePhoto2() {
            return roadTransportOperationLicensePhoto2;
        }

        public void setCarState(String carState) {
            this.carState = carState;
        }

        public String getCarState() {
            return carState;
        }

        public void setLineGoodsRelId(String lineGoodsRelId) {
            this.lineGoodsRelId = lineGoodsRelId;
        }

        public String getLineGoodsRelId() {
            return lineGoodsRelId;
        }

        /**
         * settleAccountsWeight is independent of realDeliverWeight, realDispathWeight and the
         * weight-note fields; nothing here computes it from them.
         */
        public void setSettleAccountsWeight(String settleAccountsWeight) {
            this.settleAccountsWeight = settleAccountsWeight;
        }

        public String getSettleAccountsWeight() {
            return settleAccountsWeight;
        }

        public void setSubtotal(String subtotal) {
            this.subtotal = subtotal;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public void setCutCount(String cutCount) {
            this.cutCount = cutCount;
        }

        public String getCutCount() {
            return cutCount;
        }

        /**
         * Keeps the list passed in, so later additions made through the caller's reference show up
         * in getContractlist.
         */
        public void setContractlist(List<String> contractlist) {
            this.contractlist = contractlist;
        }

        public List<String> getContractlist() {
            return contractlist;
        }

        /**
         * An inner class of Data, so a card is created with someData.new ReceiverBankCard() and
         * keeps a reference to that Data. It holds three strings with plain accessors.
         */
        public class ReceiverBankCard implements Serializable {

            public void setIfDefault(String ifDefault) {
                this.ifDefault = ifDefault;
            }

            public String getIfDefault() {
                return ifDefault;
            }

            /**
             * ifDefault is a String, not a boolean, and this class does not decide which card in
             * the list counts as default; several cards may carry the same value.
             */
            private String ifDefault;
            private String bankId;

            public void setBankId(String bankId) {
                this.bankId = bankId;
            }

            public String getBankId() {
                return bankId;
            }

            public void setCardHolder(String cardHolder) {
                this.cardHolder = cardHolder;
            }

            public String getCardHolder() {
                return cardHolder;
            }

            private String cardHolder;
        }

        /**
         * An inner class of Data holding four strings and one nested Oi. The underscored names
         * operate_method and data_problem_type carry into their accessors as getOperate_method and
         * getData_problem_type.
         */
        public class FeedbackMap implements Serializable {

            private String handleProblemInfo;

            public String getHandleProblemInfo() {
                return handleProblemInfo;
            }

            public void setHandleProblemInfo(String handleProblemInfo) {
                this.handleProblemInfo = handleProblemInfo;
            }

            private String operate_method;
            private String problemDescription;
            private String data_problem_type;
            /**
             * Null until setOi runs; an Oi must be created from a FeedbackMap instance, as
             * feedback.new Oi().
             */
            private Oi oi;

            public void setOperate_method(String operate_method) {
                this.operate_method = operate_method;
            }

            public String getOperate_method() {
                return operate_method;
            }

            public void setProblemDescription(String problemDescription) {
                this.problemDescription = problemDescription;
            }

            public String getProblemDescription() {
                return problemDescription;
            }

            public void setData_problem_type(String data_problem_type) {
                this.data_problem_type = data_problem_type;
            }

            public String getData_problem_type() {
                return data_problem_type;
            }

            public void setOi(Oi oi) {
                this.oi = oi;
            }

            public Oi getOi() {
                return oi;
            }

            /**
             * An inner class of FeedbackMap with twelve String fields and a setter and getter for
             * each. Building one therefore needs an OrderDetailBean, a Data from it, and a
             * FeedbackMap from that Data.
             */
            public class Oi implements Serializable {

                /**
                 * These fields share no link with Data's prefixed fee fields; Oi.zh and
                 * Data.zhPaymentFee, for example, are set and read separately.
                 */
                private String xh;
                private String ew;
                private String dw;
                private String oc;
                private String pw;
                private String md;
                private String upt;
                private String js;
                private String cn;
                private String up;
                private String gs;
                private String zh;

                public void setXh(String xh) {
                    this.xh = xh;
                }

                public String getXh() {
                    return xh;
                }

                public void setEw(String ew) {
                    this.ew = ew;
                }

                public String getEw() {
                    return ew;
                }

                public void setDw(String dw) {
                    this.dw = dw;
                }

                public String getDw() {
                    return dw;
                }

                public void setOc(String oc) {
                    this.oc = oc;
                }

                public String getOc() {
                    return oc;
                }

                public void setPw(String pw) {
                    this.pw = pw;
                }

                public String getPw() {
                    return pw;
                }

                public void setMd(String md) {
                    this.md = md;
                }

                public String getMd() {
                    return md;
                }

                public void setUpt(String upt) {
                    this.upt = upt;
                }

                public String getUpt() {
                    return upt;
                }

                public void setJs(String js) {
                    this.js = js;
                }

                public String getJs() {
                    return js;
                }

                public void setCn(String cn) {
                    this.cn = cn;
                }

                public String getCn() {
                    return cn;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public String getUp() {
                    return up;
                }

                public void setGs(String gs) {
                    this.gs = gs;
                }

                public String getGs() {
                    return gs;
                }

                public void setZh(String zh) {
                    this.zh = zh;
                }

                public String getZh() {
                    return zh;
                }
            }
        }

        /**
         * An inner class of Data whose fields come in 1 and 2 variants: deliver weight, photo and
         * time; gross weight; receive weight, photo and time; primary weight; and discharge
         * weight. It also holds id, orderId and boxNum, and no method combines the two variants.
         */
        public class OrderInfoWeight implements Serializable {
            /**
             * A String id, unlike Data.id, which is an int; an unset value reads null here but 0
             * there.
             */
            private String id;
            /**
             * orderId is not checked against the enclosing Data's id, and the two are set
             * independently.
             */
            private String orderId;
            private String boxNum;
            private String deliverWeightNotesWeight1;

            public String getDeliverWeightNotesWeight1() {
                return deliverWeightNotesWeight1;
            }

            public void setDeliverWeightNotesWeight1(String deliverWeightNotesWeight1) {
                this.deliverWeightNotesWeight1 = deliverWeightNotesWeight1;
            }

            public String getPrimaryWeight1() {
                return primaryWeight1;
            }

            public void setPrimaryWeight1(String primaryWeight1) {
                this.primaryWeight1 = primaryWeight1;
            }

            public String getPrimaryWeight2() {
                return primaryWeight2;
            }

            public void setPrimaryWeight2(String primaryWeight2) {
                this.primaryWeight2 = primaryWeight2;
            }

            public String getDischargeWeight1() {
                return dischargeWeight1;
            }

            public void setDischargeWeight1(String dischargeWeight1) {
                this.dischargeWeight1 = dischargeWeight1;
            }

            public String getDischargeWeight2() {
                return dischargeWeight2;
            }

            public void setDischargeWeight2(String dischargeWeight2) {
                this.dischargeWeight2 = dischargeWeight2;
            }

            private String primaryWeight1;
            private String primaryWeight2;
            private String dischargeWeight1;
            private String dischargeWeight2;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getBoxNum() {
                return boxNum;
            }

            public void setBoxNum(String boxNum) {
                this.boxNum = boxNum;
            }

            /**
             * deliverWeightNotesPhoto1 here is separate from Data.deliverWeightNotesPhoto1;
             * setting one does not affect the other.
             */
            private String deliverWeightNotesPhoto1;
            private String deliverWeightNotesTime1;
            private String grossWeight1;

            public String getDeliverWeightNotesWeight2() {
                return deliverWeightNotesWeight2;
            }

            public void setDeliverWeightNotesWeight2(String deliverWeightNotesWeight2) {
                this.deliverWeightNotesWeight2 = deliverWeightNotesWeight2;
            }

            public String getDeliverWeightNotesPhoto2() {
                return deliverWeightNotesPhoto2;
            }

            public void setDeliverWeightNotesPhoto2(String deliverWeightNotesPhoto2) {
                this.deliverWeightNotesPhoto2 = deliverWeightNotesPhoto2;
            }

            public String getDeliverWeightNotesTime2() {
                return deliverWeightNotesTime2;
            }

            public void setDeliverWeightNotesTime2(String deliverWeightNotesTime2) {
                this.deliverWeightNotesTime2 = deliverWeightNotesTime2;
            }

            public String getGrossWeight2() {
                return grossWeight2;
            }

            public void setGrossWeight2(String grossWeight2) {
                this.grossWeight2 = grossWeight2;
            }

            public String getReceiveWeightNotesTime1() {
                return receiveWeightNotesTime1;
            }

            public void setReceiveWeightNotesTime1(String receiveWeightNotesTime1) {
                this.receiveWeightNotesTime1 = receiveWeightNotesTime1;
            }

            public String getReceiveWeightNotesWeight1() {
                return receiveWeightNotesWeight1;
            }

            public void setReceiveWeightNotesWeight1(String receiveWeightNotesWeight1) {
                this.receiveWeightNotesWeight1 = receiveWeightNotesWeight1;
            }

            /**
             * The 2 variants of the deliver fields, then both variants of the receive fields. Each
             * is a plain string that reads null until its setter runs.
             */
            private String deliverWeightNotesWeight2;
            private String deliverWeightNotesPhoto2;
            private String deliverWeightNotesTime2;
            private String grossWeight2;
            private String receiveWeightNotesTime1;
            private String receiveWeightNotesWeight1;
            private String receiveWeightNotesPhoto1;
            private String receiveWeightNotesTime2;
            private String receiveWeightNotesWeight2;
            private String receiveWeightNotesPhoto2;
            public String getGrossWeight1() {
                return grossWeight1;
            }

            public void setGrossWeight1(String grossWeight1) {
                this.grossWeight1 = grossWeight1;
            }

            public String getDeliverWeightNotesTime1() {
                return deliverWeightNotesTime1;
            }

            public void setDeliverWeightNotesTime1(String deliverWeightNotesTime1) {
                this.deliverWeightNotesTime1 = deliverWeightNotesTime1;
            }

            public String getDeliverWeightNotesPhoto1() {
                return deliverWeightNotesPhoto1;
            }

            public void setDeliverWeightNotesPhoto1(String deliverWeightNotesPhoto1) {
                this.deliverWeightNotesPhoto1 = deliverWeightNotesPhoto1;
            }




            public String getReceiveWeightNotesPhoto1() {
                return receiveWeightNotesPhoto1;
            }

            public void setReceiveWeightNotesPhoto1(String receiveWeightNotesPhoto1) {
                this.receiveWeightNotesPhoto1 = receiveWeightNotesPhoto1;
            }

            public String getReceiveWeightNotesTime2() {
                return receiveWeightNotesTime2;
            }

            public void setReceiveWeightNotesTime2(String receiveWeightNotesTime2) {
                this.receiveWeightNotesTime2 = receiveWeightNotesTime2;
            }

            public String getReceiveWeightNotesWeight2() {
                return receiveWeightNotesWeight2;
            }

            public void setReceiveWeightNotesWeight2(String receiveWeightNotesWeight2) {
                this.receiveWeightNotesWeight2 = receiveWeightNotesWeight2;
            }

            public String getReceiveWeightNotesPhoto2() {
                return receiveWeightNotesPhoto2;
            }

            public void setReceiveWeightNotesPhoto2(String receiveWeightNotesPhoto2) {
                this.receiveWeightNotesPhoto2 = receiveWeightNotesPhoto2;
            }


            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
