/*
 * Holds one received-order record as plain mutable values. The outer object carries code, msg and
 * count plus a single Data. Data carries the order's many string fields, two lists and five
 * primitive booleans. Payment carries pn and cp. No method computes, parses or validates anything:
 * each getter returns exactly what its setter last stored, and each field starts as null (false
 * for the booleans) until set. Because Data is an inner class of the bean and Payment is an inner
 * class of Data, building the tree by hand goes outer first: create the bean, then bean.new
 * Data(), then data.new Payment().
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.util.List;

/**
 * Top-level holder with three string fields beside one Data reference. Reaching a payment line
 * takes getData().getPayment().get(i), and any step in that chain can give null if that level was
 * never set.
 */
public class ReceiveOrderBean {
    /**
     * Kept as a String, so checking it needs equals rather than ==, and a null check first, since
     * nothing assigns it before setCode runs.
     */
    private String code;

    private String msg;

    /**
     * Stored as text even though its name reads like a number. Turning it into one is left to
     * whoever reads it: Integer.parseInt("3") gives 3, while a null or blank count makes parseInt
     * throw NumberFormatException.
     */
    private String count;

    /**
     * Null until setData is called; the bean never creates a Data on its own.
     */
    private Data data;

    public void setCode(String code){
        this.code = code;
    }
    public String getCode(){
        return this.code;
    }
    public void setMsg(String msg){
        this.msg = msg;
    }
    public String getMsg(){
        return this.msg;
    }
    public void setCount(String count){
        this.count = count;
    }
    public String getCount(){
        return this.count;
    }
    /**
     * Keeps the caller's Data object itself rather than a copy, so later edits made through that
     * reference show up here.
     */
    public void setData(Data data){
        this.data = data;
    }
    /**
     * Returns the stored instance, so setters called on the result change this bean's contents
     * directly.
     */
    public Data getData(){
        return this.data;
    }
    /**
     * As a non-static inner class, each Data holds a hidden reference to the ReceiveOrderBean that
     * created it, and outside code cannot write new Data() without an enclosing instance, for
     * example bean.new Data(). Values that look numeric, such as weights, prices and fees, are
     * still Strings here, so any arithmetic must parse them first and cope with null or blank
     * text.
     */
    public class Data {

        /**
         * Starts as null, and nothing checks it against a fixed set of values, so any string can
         * be stored and read back unchanged.
         */
        private String orderState;

        private String receiverName;

        private String receiverAccount;

        /**
         * Weights are text, and comparing them as text goes wrong. "9.5".compareTo("10.2") is
         * positive because '9' sorts after '1', so parse first, e.g. new BigDecimal("9.5") against
         * new BigDecimal("10.2") gives the expected negative result.
         */
        private String primaryWeight;

        /**
         * No date or time format is enforced. Ordering this against receiveWeightNotesTime as text
         * puts "9:00" after "10:00", so any time comparison needs the strings parsed first.
         */
        private String deliverWeightNotesTime;

        private String deliverWeightNotesPhoto;

        /**
         * deliverWeightNotesPhoto, deliverWeightNotesPhoto1 and deliverWeightNotesPhoto2 are three
         * independent slots. Setting one leaves the others unchanged, and nothing here fills them
         * in order or shifts values between them.
         */
        private String deliverWeightNotesPhoto1;

        private String deliverWeightNotesPhoto2;

        private String dischargeWeight;

        private String receiveWeightNotesTime;

        /**
         * The receive-side photo slots behave the same way: three separate fields, each with its
         * own accessor pair and its own null default.
         */
        private String receiveWeightNotesPhoto;

        private String receiveWeightNotesPhoto1;

        private String receiveWeightNotesPhoto2;

        private String carriageUnitPrice;

        /**
         * The numbered variant is a field apart from carriageUnitPrice. Writing one never changes
         * the other, and reading the numbered one never falls back to the unnumbered value when it
         * is null.
         */
        private String carriageUnitPrice1;

        /**
         * toleranceItem, toleranceItemValue, tolerantValueCoefficient and tolerantValueWeight are
         * four separate strings. No method here combines them, so a coefficient set without a
         * weight, or the reverse, is stored as is.
         */
        private String toleranceItem;

        private String tolerantValueCoefficient;

        private String tolerantValueWeight;

        private String lineGoodsCarriageRuleId;

        private String ruleName;

        private String lineName;

        private String goodsUnitPrice;

        /**
         * goodsCutWater and goodsCutImpurities are text fields kept apart from the booleans
         * cutWaterIsCalcvalue and cutImpuritiesIsCalcvalue. Setting either kind leaves the other
         * untouched.
         */
        private String goodsCutWater;

        private String goodsCutImpurities;

        private String orderSign;

        private String receiverOrderTime;

        private String toleranceItemValue;

        private String carriageZeroCutPaymentRule;

        /**
         * orderId, orderCode and orderBusinessCode are three distinct fields with separate
         * accessors. Nothing keeps them in step or derives one from another.
         */
        private String orderId;

        private String capitalTransferType;

        /**
         * Null rather than empty until setContractlist runs, so code that loops over
         * getContractlist() must check for null first.
         */
        private List<String> contractlist;

        private String endCarId;

        private String vehicleNumber;

        private String fromName;

        private String orderCode;

        private String deliverOrderTime;

        private String driverUser;

        private String lineGoodsCarriageChangeId;

        private String endDriverId;

        private String endName;

        private String vehicleId;

        private String goodsName;

        /**
         * carState and carStateCode, like contractStatus and contractStatusCode, are pairs of
         * separate fields. Setting one of a pair never updates its partner.
         */
        private String carStateCode;

        private String deliverUser;

        private String receiveUser;

        private String orderBusinessCode;

        /**
         * This starts the groups whose names end in 1 or 2 (primary, gross, discharge and
         * weight-note weights and times). Each is its own field with its own accessors,
         * independent of the unsuffixed field with the same stem.
         */
        private String primaryWeight1;

        private String receiveWeightNotesWeight1;

        private String receiveWeightNotesTime1;

        private String grossWeight1;

        private String dischargeWeight1;

        private String deliverWeightNotesWeight1;

        private String deliverWeightNotesTime1;

        private String primaryWeight2;

        private String receiveWeightNotesWeight2;

        private String dischargeWeight2;

        private String receiveWeightNotesTime2;

        private String deliverWeightNotesTime2;

        private String grossWeight2;

        private String deliverWeightNotesWeight2;

        /**
         * A primitive boolean, so it reads false when never set rather than null. A caller
         * therefore cannot tell an explicit false from a value that was never supplied.
         */
        private boolean updateServiceFee;

        private String userConfirmCarriagePayment;

        private String payMethod;

        private String phone;

        private String realName;

        /**
         * fixCutFee and fixCutRemark are stored separately. A fee can be present with a null
         * remark or the reverse, and nothing checks that the fee text is numeric.
         */
        private String fixCutFee;

        /**
         * Reached through two accessor pairs, getFixCutRemark/setFixCutRemark and
         * getCutFixRemark/setCutFixRemark, which all act on this one field.
         */
        private String fixCutRemark;

        /**
         * The field's own name starts with "is". Its accessors are isPay() and setPay(boolean),
         * and like the other booleans it defaults to false.
         */
        private boolean isPay;

        private String endAgentId;

        private String remark;

        private String companyId;

        private String agentId;

        /**
         * serviceFee and userConfirmServiceFee are independent strings. Setting one leaves the
         * other as it was, and neither is parsed or compared here.
         */
        private String serviceFee;

        private String endAgentName;

        private String userConfirmServiceFee;

        private String paymentProcess;

        /**
         * Primitive like updateServiceFee and isPay, so an unset value reads as false.
         */
        private boolean businessAssist;

        private String endCarOwnerName;

        private String endCarOwnerId;

        private String owner;

        private String capitalTransferPattern;

        /**
         * shareValue and shareMethod are stored as unrelated strings. Any rule that interprets the
         * value according to the method lives outside this bean.
         */
        private String shareValue;

        private String shareMethod;

        private String carState;

        private String contractStatus;

        private String contractStatusCode;

        private String auditStatus;

        private String carOwnerPhone;

        private String carCaptainAuditStatus;

        /**
         * otherCutFee1 to otherCutFee4 share numbers with otherCutRemark1 to otherCutRemark4, but
         * nothing links the members of a numbered pair. Each slot is written and read on its own.
         */
        private String otherCutFee1;

        private String otherCutFee2;
        private String otherCutFee3;
        private String otherCutFee4;
        private String otherCutRemark1;
        private String otherCutRemark2;
        private String otherCutRemark3;
        private String otherCutRemark4;
        /**
         * Any string is accepted here, and no accessor maps it to one of the weight fields above.
         */
        private String settledWeightType;
        private String boxNum;
        private String carriagePriceUnit;
        /**
         * cutPaymentNote1 and otherCutPayment1 are separate from the otherCutFee and
         * otherCutRemark slots. Writing otherCutPayment1 leaves otherCutFee1 unchanged.
         */
        private String cutPaymentNote1;
        private String otherCutPayment1;

        /**
         * estimateGoodsWeight, deliverWeightNotesWeight and receiveWeightNotesWeight are separate
         * texts. Working out a difference needs both parsed, e.g. new
         * BigDecimal("30.00").subtract(new BigDecimal("29.50")) gives 0.50.
         */
        private String estimateGoodsWeight;

        private String deliverWeightNotesWeight;

        private String receiveWeightNotesWeight;

        /**
         * Null until setPayment runs. Each element is a Payment, an inner class instance tied to a
         * Data object.
         */
        private List<Payment> payment;

        private String ifExceedAmount;
        /**
         * Both flags are primitives that read false until a setter runs. Each one also has two
         * readers, an is-form and a get-form.
         */
        private boolean cutWaterIsCalcvalue;
        private boolean cutImpuritiesIsCalcvalue;
        private String grossWeight;

        /**
         * The upload-time fields are separate from deliverWeightNotesTime and
         * receiveWeightNotesTime. Setting one kind of time never fills in the other.
         */
        private String deliverWeightNotesUploadTime;

        private String receiveWeightNotesUploadTime;

        private String driverStateCode;

        private String lineGoodsRelId;

        private String orderRemark;

        private String orderCreateTime;

        private String deliverGoodsContacter;

        private String deliverGoodsContacterPhone;

        public void setDeliverWeightNotesPhoto(String deliverWeightNotesPhoto) {
            this.deliverWeightNotesPhoto = deliverWeightNotesPhoto;
        }

        public String getDeliverWeightNotesPhoto() {
            return this.deliverWeightNotesPhoto;
        }

        public String getReceiveWeightNotesPhoto() {
            return this.receiveWeightNotesPhoto;
        }

        public void setReceiveWeightNotesPhoto(String receiveWeightNotesPhoto) {
            this.receiveWeightNotesPhoto = receiveWeightNotesPhoto;
        }

        public String getDeliverWeightNotesWeight1() {
            return this.deliverWeightNotesWeight1;
        }

        public void setDeliverWeightNotesWeight1(String deliverWeightNotesWeight1) {
            this.deliverWeightNotesWeight1 = deliverWeightNotesWeight1;
        }

        public String getDeliverWeightNotesTime1() {
            return this.deliverWeightNotesTime1;
        }

        public void setDeliverWeightNotesTime1(String deliverWeightNotesTime1) {
            this.deliverWeightNotesTime1 = deliverWeightNotesTime1;
        }

        public String getReceiveWeightNotesWeight1() {
            return this.receiveWeightNotesWeight1;
        }

        public void setReceiveWeightNotesWeight1(String receiveWeightNotesWeight1) {
            this.receiveWeightNotesWeight1 = receiveWeightNotesWeight1;
        }

        public String getReceiveWeightNotesTime1() {
            return this.receiveWeightNotesTime1;
        }

        public void setReceiveWeightNotesTime1(String receiveWeightNotesTime1) {
            this.receiveWeightNotesTime1 = receiveWeightNotesTime1;
        }

        public String getGrossWeight1() {
            return this.grossWeight1;
        }

        public void setGrossWeight1(String grossWeight1) {
            this.grossWeight1 = grossWeight1;
        }

        public String getPrimaryWeight1() {
            return this.primaryWeight1;
        }

        public void setPrimaryWeight1(String primaryWeight1) {
            this.primaryWeight1 = primaryWeight1;
        }

        public String getDischargeWeight1() {
            return this.dischargeWeight1;
        }

        public void setDischargeWeight1(String dischargeWeight1) {
            this.dischargeWeight1 = dischargeWeight1;
        }

        public String getCarriageUnitPrice1() {
            return this.carriageUnitPrice1;
        }

        public void setCarriageUnitPrice1(String carriageUnitPrice1) {
            this.carriageUnitPrice1 = carriageUnitPrice1;
        }

        public String getPrimaryWeight2() {
            return this.primaryWeight2;
        }

        public void setPrimaryWeight2(String primaryWeight2) {
            this.primaryWeight2 = primaryWeight2;
        }

        public String getReceiveWeightNotesWeight2() {
            return this.receiveWeightNotesWeight2;
        }

        public void setReceiveWeightNotesWeight2(String receiveWeightNotesWeight2) {
            this.receiveWeightNotesWeight2 = receiveWeightNotesWeight2;
        }

        public String getDischargeWeight2() {
            return this.dischargeWeight2;
        }

        public void setDischargeWeight2(String dischargeWeight2) {
            this.dischargeWeight2 = dischargeWeight2;
        }

        public String getReceiveWeightNotesTime2() {
            return this.receiveWeightNotesTime2;
        }

        public void setReceiveWeightNotesTime2(String receiveWeightNotesTime2) {
            this.receiveWeightNotesTime2 = receiveWeightNotesTime2;
        }

        public String getDeliverWeightNotesTime2() {
            return this.deliverWeightNotesTime2;
        }

        public void setDeliverWeightNotesTime2(String deliverWeightNotesTime2) {
            this.deliverWeightNotesTime2 = deliverWeightNotesTime2;
        }

        public String getGrossWeight2() {
            return this.grossWeight2;
        }

        public void setGrossWeight2(String grossWeight2) {
            this.grossWeight2 = grossWeight2;
        }

        public String getDeliverWeightNotesWeight2() {
            return this.deliverWeightNotesWeight2;
        }

        public void setDeliverWeightNotesWeight2(String deliverWeightNotesWeight2) {
            this.deliverWeightNotesWeight2 = deliverWeightNotesWeight2;
        }

        /**
         * Like most accessors in Data, this returns the field exactly as stored, with no trimming,
         * defaulting or conversion.
         */
        public String getBoxNum() {
            return boxNum;
        }

        public void setBoxNum(String boxNum) {
            this.boxNum = boxNum;
        }

        public String getCarriagePriceUnit() {
            return carriagePriceUnit;
        }

        public void setCarriagePriceUnit(String carriagePriceUnit) {
            this.carriagePriceUnit = carriagePriceUnit;
        }

        public String getIfExceedAmount() {
            return ifExceedAmount;
        }

        public void setIfExceedAmount(String ifExceedAmount) {
            this.ifExceedAmount = ifExceedAmount;
        }

        public String getSettledWeightType() {
            return settledWeightType;
        }

        public void setSettledWeightType(String settledWeightType) {
            this.settledWeightType = settledWeightType;
        }

        public String getGrossWeight() {
            return grossWeight;
        }

        public void setGrossWeight(String grossWeight) {
            this.grossWeight = grossWeight;
        }

        public String getPayMethod() {
            return this.payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getOwner() {
            return this.owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getCarOwnerPhone() {
            return this.carOwnerPhone;
        }

        public void setCarOwnerPhone(String carOwnerPhone) {
            this.carOwnerPhone = carOwnerPhone;
        }

        public String getCarCaptainAuditStatus() {
            return this.carCaptainAuditStatus;
        }

        public void setCarCaptainAuditStatus(String carCaptainAuditStatus) {
            this.carCaptainAuditStatus = carCaptainAuditStatus;
        }

        public String getEndCarOwnerId() {
            return this.endCarOwnerId;
        }

        public void setEndCarOwnerId(String endCarOwnerId) {
            this.endCarOwnerId = endCarOwnerId;
        }

        /**
         * Returns false when nothing has set the field, as the primitive default.
         */
        public boolean isBusinessAssist() {
            return businessAssist;
        }

        public void setBusinessAssist(boolean businessAssist) {
            this.businessAssist = businessAssist;
        }

        public boolean isUpdateServiceFee() {
            return updateServiceFee;
        }

        public void setUpdateServiceFee(boolean updateServiceFee) {
            this.updateServiceFee = updateServiceFee;
        }

        public String getCapitalTransferPattern() {
            return this.capitalTransferPattern;
        }

        public void setCapitalTransferPattern(String capitalTransferPattern) {
            this.capitalTransferPattern = capitalTransferPattern;
        }

        public String getShareValue() {
            return this.shareValue;
        }

        public void setShareValue(String shareValue) {
            this.shareValue = shareValue;
        }

        public String getEndAgentId() {
            return this.endAgentId;
        }

        public void setEndAgentId(String endAgentId) {
            this.endAgentId = endAgentId;
        }

        public String getShareMethod() {
            return this.shareMethod;
        }

        public void setShareMethod(String shareMethod) {
            this.shareMethod = shareMethod;
        }

        public String getAgentId() {
            return this.agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getCompanyId() {
            return this.companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getServiceFee() {
            return this.serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getUserConfirmServiceFee() {
            return this.userConfirmServiceFee;
        }

        public void setUserConfirmServiceFee(String userConfirmServiceFee) {
            this.userConfirmServiceFee = userConfirmServiceFee;
        }

        public String getPaymentProcess() {
            return this.paymentProcess;
        }

        public void setPaymentProcess(String paymentProcess) {
            this.paymentProcess = paymentProcess;
        }

        public String getEndAgentName() {
            return this.endAgentName;
        }

        public void setEndAgentName(String endAgentName) {
            this.endAgentName = endAgentName;
        }

        public String getEndCarOwnerName() {
            return this.endCarOwnerName;
        }

        public void setEndCarOwnerName(String endCarOwnerName) {
            this.endCarOwnerName = endCarOwnerName;
        }

        public String getCarState() {
            return this.carState;
        }

        public void setCarState(String carState) {
            this.carState = carState;
        }

        public String getAuditStatus() {
            return this.auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        /**
         * Returns the stored list object itself, so adding to or removing from the result changes
         * what this bean holds.
         */
        public List<String> getContractlist() {
            return this.contractlist;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes the caller makes
         * to that list are visible through getContractlist.
         */
        public void setContractlist(List<String> contractlist) {
            this.contractlist = contractlist;
        }

        public String getEndCarId() {
            return this.endCarId;
        }

        public void setEndCarId(String endCarId) {
            this.endCarId = endCarId;
        }

        public String getCarStateCode() {
            return this.carStateCode;
        }

        public void setCarStateCode(String carStateCode) {
            this.carStateCode = carStateCode;
        }

        public String getContractStatusCode() {
            return this.contractStatusCode;
        }

        public void setContractStatusCode(String contractStatusCode) {
            this.contractStatusCode = contractStatusCode;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRealName() {
            return this.realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getDriverStateCode() {
            return this.driverStateCode;
        }

        public void setDriverStateCode(String driverStateCode) {
            this.driverStateCode = driverStateCode;
        }

        public String getEstimateGoodsWeight() {
            return this.estimateGoodsWeight;
        }

        public void setEstimateGoodsWeight(String estimateGoodsWeight) {
            this.estimateGoodsWeight = estimateGoodsWeight;
        }

        public String getDeliverWeightNotesWeight() {
            return this.deliverWeightNotesWeight;
        }

        public void setDeliverWeightNotesWeight(String deliverWeightNotesWeight) {
            this.deliverWeightNotesWeight = deliverWeightNotesWeight;
        }

        public String getReceiveWeightNotesWeight() {
            return this.receiveWeightNotesWeight;
        }

        public void setReceiveWeightNotesWeight(String receiveWeightNotesWeight) {
            this.receiveWeightNotesWeight = receiveWeightNotesWeight;
        }

        public String getLineGoodsRelId() {
            return this.lineGoodsRelId;
        }

        public void setLineGoodsRelId(String lineGoodsRelId) {
            this.lineGoodsRelId = lineGoodsRelId;
        }

        public String getOrderRemark() {
            return this.orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public String getOrderCreateTime() {
            return this.orderCreateTime;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public String getDeliverGoodsContacter() {
            return this.deliverGoodsContacter;
        }

        public void setDeliverGoodsContacter(String deliverGoodsContacter) {
            this.deliverGoodsContacter = deliverGoodsContacter;
        }

        public String getDeliverGoodsContacterPhone() {
            return this.deliverGoodsContacterPhone;
        }

        public void setDeliverGoodsContacterPhone(String deliverGoodsContacterPhone) {
            this.deliverGoodsContacterPhone = deliverGoodsContacterPhone;
        }

        public String getOtherCutFee1() {
            return otherCutFee1;
        }

        public void setOtherCutFee1(String otherCutFee1) {
            this.otherCutFee1 = otherCutFee1;
        }

        public String getOtherCutFee2() {
            return otherCutFee2;
        }

        public void setOtherCutFee2(String otherCutFee2) {
            this.otherCutFee2 = otherCutFee2;
        }

        public String getOtherCutFee3() {
            return otherCutFee3;
        }

        public void setOtherCutFee3(String otherCutFee3) {
            this.otherCutFee3 = otherCutFee3;
        }

        public String getOtherCutFee4() {
            return otherCutFee4;
        }

        public void setOtherCutFee4(String otherCutFee4) {
            this.otherCutFee4 = otherCutFee4;
        }

        public String getOtherCutRemark1() {
            return otherCutRemark1;
        }

        public void setOtherCutRemark1(String otherCutRemark1) {
            this.otherCutRemark1 = otherCutRemark1;
        }

        public String getOtherCutRemark2() {
            return otherCutRemark2;
        }

        public void setOtherCutRemark2(String otherCutRemark2) {
            this.otherCutRemark2 = otherCutRemark2;
        }

        public String getOtherCutRemark3() {
            return otherCutRemark3;
        }

        public void setOtherCutRemark3(String otherCutRemark3) {
            this.otherCutRemark3 = otherCutRemark3;
        }

        public String getOtherCutRemark4() {
            return otherCutRemark4;
        }

        public void setOtherCutRemark4(String otherCutRemark4) {
            this.otherCutRemark4 = otherCutRemark4;
        }

        public String getUserConfirmCarriagePayment() {
            return userConfirmCarriagePayment;
        }

        public void setUserConfirmCarriagePayment(String userConfirmCarriagePayment) {
            this.userConfirmCarriagePayment = userConfirmCarriagePayment;
        }

        public String getFixCutRemark() {
            return fixCutRemark;
        }

        public void setFixCutRemark(String fixCutRemark) {
            this.fixCutRemark = fixCutRemark;
        }

        /**
         * Returns the isPay field; a caller reads it with isPay(), not getPay().
         */
        public boolean isPay() {
            return isPay;
        }

        /**
         * The parameter is named pay, so the plain assignment reaches the field isPay. Renaming
         * the parameter to isPay without adding this. would make the line assign the parameter to
         * itself and leave the field unchanged.
         */
        public void setPay(boolean pay) {
            isPay = pay;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getContractStatus() {
            return this.contractStatus;
        }

        public void setContractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
        }

        public String getDeliverWeightNotesUploadTime() {
            return this.deliverWeightNotesUploadTime;
        }

        public void setDeliverWeightNotesUploadTime(String deliverWeightNotesUploadTime) {
            this.deliverWeightNotesUploadTime = deliverWeightNotesUploadTime;
        }

        public String getReceiveWeightNotesUploadTime() {
            return this.receiveWeightNotesUploadTime;
        }

        public void setReceiveWeightNotesUploadTime(String receiveWeightNotesUploadTime) {
            this.receiveWeightNotesUploadTime = receiveWeightNotesUploadTime;
        }

        public void setOrderCode(String orderCode){
            this.orderCode = orderCode;
        }
        public String getOrderCode(){
            return this.orderCode;
        }

        /**
         * Returns the same field as getCutWaterIsCalcvalue further down, so the two readers always
         * agree.
         */
        public boolean isCutWaterIsCalcvalue() {
            return cutWaterIsCalcvalue;
        }

        /**
         * Returns the same field as getCutImpuritiesIsCalcvalue, giving two equal readers for one
         * flag.
         */
        public boolean isCutImpuritiesIsCalcvalue() {
            return cutImpuritiesIsCalcvalue;
        }

        public String getFixCutFee() {
            return fixCutFee;
        }

        public void setFixCutFee(String fixCutFee) {
            this.fixCutFee = fixCutFee;
        }

        /**
         * Second reader of fixCutRemark. It returns the same value as getFixCutRemark, so either
         * name can be used.
         */
        public String getCutFixRemark() {
            return fixCutRemark;
        }

        /**
         * Writes fixCutRemark exactly as setFixCutRemark does. Whichever of the two setters runs
         * last determines what both getters return.
         */
        public void setCutFixRemark(String fixCutRemark) {
            this.fixCutRemark = fixCutRemark;
        }

        public void setOrderId(String orderId){
            this.orderId = orderId;
        }
        public String getOrderId(){
            return this.orderId;
        }
        public void setFromName(String fromName){
            this.fromName = fromName;
        }
        public String getFromName(){
            return this.fromName;
        }
        public void setEndName(String endName){
            this.endName = endName;
        }
        public String getEndName(){
            return this.endName;
        }
        public void setDeliverOrderTime(String deliverOrderTime){
            this.deliverOrderTime = deliverOrderTime;
        }
        public String getDeliverOrderTime(){
            return this.deliverOrderTime;
        }
        public void setGoodsName(String goodsName){
            this.goodsName = goodsName;
        }
        public String getGoodsName(){
            return this.goodsName;
        }
        public void setDeliverUser(String deliverUser){
            this.deliverUser = deliverUser;
        }
        public String getDeliverUser(){
            return this.deliverUser;
        }
        public void setReceiveUser(String receiveUser){
            this.receiveUser = receiveUser;
        }
        public String getReceiveUser(){
            return this.receiveUser;
        }
        public void setOrderBusinessCode(String orderBusinessCode){
            this.orderBusinessCode = orderBusinessCode;
        }
        public String getOrderBusinessCode(){
            return this.orderBusinessCode;
        }
        public void setCapitalTransferType(String capitalTransferType){
            this.capitalTransferType = capitalTransferType;
        }
        public String getCapitalTransferType(){
            return this.capitalTransferType;
        }
        public void setDriverUser(String driverUser){
            this.driverUser = driverUser;
        }
        public String getDriverUser(){
            return this.driverUser;
        }
        public void setEndDriverId(String endDriverId){
            this.endDriverId = endDriverId;
        }
        public String getEndDriverId(){
            return this.endDriverId;
        }
        public void setVehicleNumber(String vehicleNumber){
            this.vehicleNumber = vehicleNumber;
        }
        public String getVehicleNumber(){
            return this.vehicleNumber;
        }
        public void setVehicleId(String vehicleId){
            this.vehicleId = vehicleId;
        }
        public String getVehicleId(){
            return this.vehicleId;
        }
        public void setOrderState(String orderState){
            this.orderState = orderState;
        }
        public String getOrderState(){
            return this.orderState;
        }
        public void setReceiverName(String receiverName){
            this.receiverName = receiverName;
        }
        public String getReceiverName(){
            return this.receiverName;
        }
        public void setReceiverAccount(String receiverAccount){
            this.receiverAccount = receiverAccount;
        }
        public String getReceiverAccount(){
            return this.receiverAccount;
        }
        public void setPrimaryWeight(String primaryWeight){
            this.primaryWeight = primaryWeight;
        }
        public String getPrimaryWeight(){
            return this.primaryWeight;
        }
        public void setDeliverWeightNotesTime(String deliverWeightNotesTime){
            this.deliverWeightNotesTime = deliverWeightNotesTime;
        }
        public String getDeliverWeightNotesTime(){
            return this.deliverWeightNotesTime;
        }
        public String getDeliverWeightNotesPhoto1() {
            return deliverWeightNotesPhoto1;
        }
        public void setDeliverWeightNotesPhoto1(String deliverWeightNotesPhoto1) {
            this.deliverWeightNotesPhoto1 = deliverWeightNotesPhoto1;
        }
        public String getDeliverWeightNotesPhoto2() {
            return deliverWeightNotesPhoto2;
        }
        public void setDeliverWeightNotesPhoto2(String deliverWeightNotesPhoto2) {
            this.deliverWeightNotesPhoto2 = deliverWeightNotesPhoto2;
        }
        public void setDischargeWeight(String dischargeWeight){
            this.dischargeWeight = dischargeWeight;
        }
        public String getDischargeWeight(){
            return this.dischargeWeight;
        }
        public void setReceiveWeightNotesTime(String receiveWeightNotesTime){
            this.receiveWeightNotesTime = receiveWeightNotesTime;
        }
        public String getReceiveWeightNotesTime(){
            return this.receiveWeightNotesTime;
        }

        public String getReceiveWeightNotesPhoto1() {
            return receiveWeightNotesPhoto1;
        }

        public void setReceiveWeightNotesPhoto1(String receiveWeightNotesPhoto1) {
            this.receiveWeightNotesPhoto1 = receiveWeightNotesPhoto1;
        }

        public String getReceiveWeightNotesPhoto2() {
            return receiveWeightNotesPhoto2;
        }

        public void setReceiveWeightNotesPhoto2(String receiveWeightNotesPhoto2) {
            this.receiveWeightNotesPhoto2 = receiveWeightNotesPhoto2;
        }

        /**
         * Pairs with carriageUnitPrice only. carriageUnitPrice1 and carriagePriceUnit each keep
         * their own values and accessors.
         */
        public void setCarriageUnitPrice(String carriageUnitPrice){
            this.carriageUnitPrice = carriageUnitPrice;
        }
        public String getCarriageUnitPrice(){
            return this.carriageUnitPrice;
        }
        public void setToleranceItem(String toleranceItem){
            this.toleranceItem = toleranceItem;
        }
        public String getToleranceItem(){
            return this.toleranceItem;
        }
        public void setTolerantValueCoefficient(String tolerantValueCoefficient){
            this.tolerantValueCoefficient = tolerantValueCoefficient;
        }
        public String getTolerantValueCoefficient(){
            return this.tolerantValueCoefficient;
        }
        /**
         * Stored verbatim. A blank or non-numeric weight is accepted here, and any failure shows
         * up only where it is later parsed.
         */
        public void setTolerantValueWeight(String tolerantValueWeight){
            this.tolerantValueWeight = tolerantValueWeight;
        }
        public String getTolerantValueWeight(){
            return this.tolerantValueWeight;
        }
        public void setLineGoodsCarriageRuleId(String lineGoodsCarriageRuleId){
            this.lineGoodsCarriageRuleId = lineGoodsCarriageRuleId;
        }
        public String getLineGoodsCarriageRuleId(){
            return this.lineGoodsCarriageRuleId;
        }
        public void setRuleName(String ruleName){
            this.ruleName = ruleName;
        }
        public String getRuleName(){
            return this.ruleName;
        }
        public void setLineName(String lineName){
            this.lineName = lineName;
        }
        public String getLineName(){
            return this.lineName;
        }
        public void setGoodsUnitPrice(String goodsUnitPrice){
            this.goodsUnitPrice = goodsUnitPrice;
        }
        public String getGoodsUnitPrice(){
            return this.goodsUnitPrice;
        }
        public void setGoodsCutWater(String goodsCutWater){
            this.goodsCutWater = goodsCutWater;
        }
        public String getGoodsCutWater(){
            return this.goodsCutWater;
        }
        public void setGoodsCutImpurities(String goodsCutImpurities){
            this.goodsCutImpurities = goodsCutImpurities;
        }
        public String getGoodsCutImpurities(){
            return this.goodsCutImpurities;
        }
        public void setToleranceItemValue(String toleranceItemValue){
            this.toleranceItemValue = toleranceItemValue;
        }
        public String getToleranceItemValue(){
            return this.toleranceItemValue;
        }

        /**
         * Setter and getter for otherCutPayment1 touch only that field, never otherCutFee1.
         */
        public void setOtherCutPayment1(String otherCutPayment1) {
            this.otherCutPayment1 = otherCutPayment1;
        }

        public String getOtherCutPayment1() {
            return otherCutPayment1;
        }

        public void setCarriageZeroCutPaymentRule(String carriageZeroCutPaymentRule){
            this.carriageZeroCutPaymentRule = carriageZeroCutPaymentRule;
        }
        public String getCarriageZeroCutPaymentRule(){
            return this.carriageZeroCutPaymentRule;
        }
        public void setOrderSign(String orderSign){
            this.orderSign = orderSign;
        }
        public String getOrderSign(){
            return this.orderSign;
        }
        public void setReceiverOrderTime(String receiverOrderTime){
            this.receiverOrderTime = receiverOrderTime;
        }
        public String getReceiverOrderTime(){
            return this.receiverOrderTime;
        }
        public void setLineGoodsCarriageChangeId(String lineGoodsCarriageChangeId){
            this.lineGoodsCarriageChangeId = lineGoodsCarriageChangeId;
        }
        public String getLineGoodsCarriageChangeId(){
            return this.lineGoodsCarriageChangeId;
        }

        /**
         * Setter for the flag that both isCutWaterIsCalcvalue and getCutWaterIsCalcvalue read.
         */
        public void setCutWaterIsCalcvalue(boolean cutWaterIsCalcvalue){
            this.cutWaterIsCalcvalue = cutWaterIsCalcvalue;
        }
        public boolean getCutWaterIsCalcvalue(){
            return this.cutWaterIsCalcvalue;
        }
        public void setCutImpuritiesIsCalcvalue(boolean cutImpuritiesIsCalcvalue){
            this.cutImpuritiesIsCalcvalue = cutImpuritiesIsCalcvalue;
        }
        public boolean getCutImpuritiesIsCalcvalue(){
            return this.cutImpuritiesIsCalcvalue;
        }

        public void setCutPaymentNote1(String cutPaymentNote1) {
            this.cutPaymentNote1 = cutPaymentNote1;
        }

        public String getCutPaymentNote1() {
            return cutPaymentNote1;
        }

        /**
         * Keeps the caller's list object, not a copy, so later changes the caller makes to that
         * list show through getPayment.
         */
        public void setPayment(List<Payment> payment){
            this.payment = payment;
        }
        /**
         * Returns the stored list itself, or null if setPayment was never called. Callers that
         * loop over it must guard against null.
         */
        public List<Payment> getPayment(){
            return this.payment;
        }

        /**
         * Inner class of Data, so each instance holds a reference to the Data that created it and
         * is built with data.new Payment(). It stores only the strings pn and cp, both null until
         * set.
         */
        public class  Payment {
            private String pn;

            private String cp;

            /**
             * setCp and setPn are independent. A Payment with only one of them set returns null
             * from the other getter.
             */
            public void setCp(String cp){
                this.cp = cp;
            }
            public String getCp(){
                return this.cp;
            }
            public void setPn(String pn){
                this.pn = pn;
            }
            public String getPn(){
                return this.pn;
            }

        }
    }
}
