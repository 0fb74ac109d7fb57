/*
 * Holds one response as a tree of plain field holders that have no logic of their own. The top
 * object keeps a code, a message, an integer count and one Data. Data keeps a weight text plus a
 * list of Waybill entries and a list of Line entries. Each Waybill can in turn hold ErrorType and
 * FeedbackMap entries, and each FeedbackMap holds one Oi. Every method only sets or returns a
 * single field, so nothing is checked, copied or derived, and unset members stay at Java defaults
 * (null, 0 or false).
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Marked Serializable together with all its nested types. No serialVersionUID is declared, so Java
 * derives one from the class shape. Adding, removing or retyping a member changes that value, and
 * objects written before such a change can no longer be read afterwards.
 */
public class OrderBean implements Serializable {

    private String code;
    private String msg;
    /**
     * An int, so an absent value reads as 0 and cannot be told apart from a real zero.
     * OrderRuleDetailBean keeps its count as a String instead, so code handling both must convert.
     */
    private int count;
    /**
     * Null until setData is called. No getter creates a default, so a chain such as
     * getData().getWaybill() must check each level for null.
     */
    private Data data;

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

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Inner, not static. Creating one outside OrderBean needs an existing outer instance
     * (outer.new Data()), and the object keeps a hidden reference to that OrderBean. That outer
     * object is written out too whenever a Data is serialized.
     */
    public class Data implements Serializable {
        /**
         * Kept as text, so any arithmetic on it needs parsing by the caller, which must also
         * handle null or non-numeric content.
         */
        private String weight;

        /**
         * The setter stores the very list passed in, with no copy, so later changes the caller
         * makes to that list show through here. Each element is an inner Waybill bound to a Data
         * instance.
         */
        private List<Waybill> waybill;
        /**
         * Typed Line entries, unlike Waybill's own line member, which holds untyped maps.
         */
        private List<Line> line;

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }



        public void setWaybill(List<Waybill> waybill) {
            this.waybill = waybill;
        }
        public List<Waybill> getWaybill() {
            return waybill;
        }

        public void setLine(List<Line> line) {
            this.line = line;
        }

        public List<Line> getLine() {
            return line;
        }

        /**
         * Route entry with start and end names and a line name, bound to an enclosing Data
         * instance because it is an inner class.
         */
        public class Line implements Serializable {
            private String endName;
            private String fromName;
            /**
             * Both ids here are int and read 0 when never set. Waybill keeps lineId and
             * lineGoodsRelId as String, so comparing the two needs a conversion such as
             * String.valueOf.
             */
            private int lineGoodsRelId;
            private int lineId;
            private String lineName;


            public String getEndName() {
                return endName;
            }

            public void setEndName(String endName) {
                this.endName = endName;
            }

            public String getFromName() {
                return fromName;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }

            public int getLineGoodsRelId() {
                return lineGoodsRelId;
            }

            public void setLineGoodsRelId(int lineGoodsRelId) {
                this.lineGoodsRelId = lineGoodsRelId;
            }

            public int getLineId() {
                return lineId;
            }

            public void setLineId(int lineId) {
                this.lineId = lineId;
            }

            public String getLineName() {
                return lineName;
            }

            public void setLineName(String lineName) {
                this.lineName = lineName;
            }
        }
        /**
         * The widest holder: one order entry carrying pay settings, six upper-case text fields,
         * people, goods, vehicle, route, audit states, and lists of ErrorType and FeedbackMap
         * entries. Its fields are scattered, many declared below their accessors. Java allows
         * this, and the position of a field has no effect on how it is read or written.
         */
        public class Waybill implements Serializable {
            private String ruleId;
            /**
             * A primitive boolean read through isFirstPay, so an unset value is false rather than
             * null.
             */
            private boolean firstPay;
            private String payMethod;
            private String payNodeType;
            private String paymentPlatforms;
            private String code;
            /**
             * Each element is a raw Map with Object values, so keys and value types are not
             * checked at compile time and every read needs a cast. This list is separate from
             * Data's typed Line list.
             */
            private List<Map<String,Object>>  line;

            public void setCode(String code) {
                this.code = code;
            }

            public String getCode() {
                return code;
            }

            public List<Map<String, Object>> getLine() {
                return line;
            }

            public void setLine(List<Map<String, Object>> line) {
                this.line = line;
            }


            /**
             * Six text fields keep their upper-case names. Each accessor pair reads or writes
             * exactly the field with the same spelling, and nothing converts or checks the values.
             */
            private String GUIJIYC;
            private String  QIANDAOYC;
            private String HETONGYC;
            private String FEIYONGJFYC;
            private String TIAOTONGSG;
            private String LOUDANBUDAN;


            public String getGUIJIYC() {
                return GUIJIYC;
            }

            public void setGUIJIYC(String GUIJIYC) {
                this.GUIJIYC = GUIJIYC;
            }

            public String getQIANDAOYC() {
                return QIANDAOYC;
            }

            public void setQIANDAOYC(String QIANDAOYC) {
                this.QIANDAOYC = QIANDAOYC;
            }

            public String getHETONGYC() {
                return HETONGYC;
            }

            public void setHETONGYC(String HETONGYC) {
                this.HETONGYC = HETONGYC;
            }

            public String getFEIYONGJFYC() {
                return FEIYONGJFYC;
            }

            public void setFEIYONGJFYC(String FEIYONGJFYC) {
                this.FEIYONGJFYC = FEIYONGJFYC;
            }

            public String getTIAOTONGSG() {
                return TIAOTONGSG;
            }

            public void setTIAOTONGSG(String TIAOTONGSG) {
                this.TIAOTONGSG = TIAOTONGSG;
            }

            public String getLOUDANBUDAN() {
                return LOUDANBUDAN;
            }

            public void setLOUDANBUDAN(String LOUDANBUDAN) {
                this.LOUDANBUDAN = LOUDANBUDAN;
            }

            public String getRuleId() {
                return ruleId;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }

            /**
             * Null until set. ErrorType is an inner class of Waybill, so each entry can only be
             * created through an existing Waybill instance.
             */
            private List<ErrorType> errorType;

            public List<ErrorType> getErrorType() {
                return errorType;
            }

            public void setErrorType(List<ErrorType> errorType) {
                this.errorType = errorType;
            }

            /**
             * Pairs an abnormal type with its handling progress, both as free text with no allowed
             * set of values enforced here.
             */
            public class ErrorType implements Serializable {
                private String abnormalType;
                private String dealProgress;
                public void setAbnormalType(String abnormalType){
                    this.abnormalType = abnormalType;
                }
                public String getAbnormalType(){
                    return this.abnormalType;
                }
                public void setDealProgress(String dealProgress){
                    this.dealProgress = dealProgress;
                }
                public String getDealProgress(){
                    return this.dealProgress;
                }

            }


            private String  packStatus;

            public String getPackStatus() {
                return packStatus;
            }

            public void setPackStatus(String packStatus) {
                this.packStatus = packStatus;
            }

            /**
             * Kept next to deliverOrderUserId further down. Each is set on its own, and nothing
             * keeps the phone and the id consistent with each other.
             */
            private String  deliverOrderUserPhone;

            public String getDeliverOrderUserPhone() {
                return deliverOrderUserPhone;
            }

            public void setDeliverOrderUserPhone(String deliverOrderUserPhone) {
                this.deliverOrderUserPhone = deliverOrderUserPhone;
            }

            public boolean isFirstPay() {
                return firstPay;
            }

            public void setFirstPay(boolean firstPay) {
                this.firstPay = firstPay;
            }

            public String getPaymentPlatforms() {
                return paymentPlatforms;
            }

            public void setPaymentPlatforms(String paymentPlatforms) {
                this.paymentPlatforms = paymentPlatforms;
            }

            public String getPayNodeType() {
                return payNodeType;
            }

            public void setPayNodeType(String payNodeType) {
                this.payNodeType = payNodeType;
            }

            public String getPayMethod() {
                return payMethod;
            }

            public void setPayMethod(String payMethod) {
                this.payMethod = payMethod;
            }

            /**
             * Declared here but read and written only through getPayVersion and setPayVersion near
             * the end of the class.
             */
            private String payVersion;
            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getOrderExecuteStatus() {
                return orderExecuteStatus;
            }

            public void setOrderExecuteStatus(String orderExecuteStatus) {
                this.orderExecuteStatus = orderExecuteStatus;
            }
            /**
             * Fields behind the realName, phone, goodsName and orderExecuteStatus accessors just
             * above. All are null until set.
             */
            private String realName;
            private String phone;
            private String goodsName;
            private String orderExecuteStatus;


            public String getPageShowCode() {
                return pageShowCode;
            }

            public void setPageShowCode(String pageShowCode) {
                this.pageShowCode = pageShowCode;
            }

            private String pageShowCode;

            public String getVehicleNumber() {
                return vehicleNumber;
            }

            public void setVehicleNumber(String vehicleNumber) {
                this.vehicleNumber = vehicleNumber;
            }

            private String vehicleNumber;

            public String getLineName() {
                return lineName;
            }

            public void setLineName(String lineName) {
                this.lineName = lineName;
            }

            public String getEndName() {
                return endName;
            }

            public void setEndName(String endName) {
                this.endName = endName;
            }

            public String getFromName() {
                return fromName;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }

            /**
             * These share names with fields of Line but are separate copies on each Waybill, so
             * changing a Line entry does not update them.
             */
            private String fromName;
            private String endName;
            private String lineName;

            public String getEstimateGoodsWeight() {
                return estimateGoodsWeight;
            }

            public void setEstimateGoodsWeight(String estimateGoodsWeight) {
                this.estimateGoodsWeight = estimateGoodsWeight;
            }

            private String estimateGoodsWeight;

            public String getDeliverOrderTime() {
                return deliverOrderTime;
            }

            public void setDeliverOrderTime(String deliverOrderTime) {
                this.deliverOrderTime = deliverOrderTime;
            }

            private String deliverOrderTime;

            public int getDeliverOrderUserId() {
                return deliverOrderUserId;
            }

            public void setDeliverOrderUserId(int deliverOrderUserId) {
                this.deliverOrderUserId = deliverOrderUserId;
            }

            /**
             * An int, so an unset id reads as 0. The phone above is a String that stays null when
             * unset.
             */
            private int deliverOrderUserId;

            public String getOrderBusinessCode() {
                return orderBusinessCode;
            }

            public void setOrderBusinessCode(String orderBusinessCode) {
                this.orderBusinessCode = orderBusinessCode;
            }

            private String orderBusinessCode;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            private String createTime;

            public String getLineGoodsRelId() {
                return lineGoodsRelId;
            }

            public void setLineGoodsRelId(String lineGoodsRelId) {
                this.lineGoodsRelId = lineGoodsRelId;
            }

            /**
             * A String here, while Line.lineGoodsRelId is an int.
             */
            private String lineGoodsRelId;

            public List<FeedbackMap> getFeedbackMap() {
                return feedbackMap;
            }

            public void setFeedbackMap(List<FeedbackMap> feedbackMap) {
                this.feedbackMap = feedbackMap;
            }

            /**
             * Null until set. Each FeedbackMap is an inner class of Waybill and is bound to the
             * Waybill that created it.
             */
            private List<FeedbackMap> feedbackMap;

            public String getButtons() {
                return buttons;
            }

            public void setButtons(String buttons) {
                this.buttons = buttons;
            }

            /**
             * A single String, separate from the button list below. Setting one leaves the other
             * unchanged.
             */
            private String buttons;

            public List<String> getButton() {
                return button;
            }

            public void setButton(List<String> button) {
                this.button = button;
            }

            /**
             * A List of String, independent of the buttons text above. The setter stores the
             * caller's list itself, with no copy.
             */
            private List<String> button;

            /**
             * One feedback record with problem texts, a handling method and one Oi. The two
             * members with underscores keep that spelling in their accessor names, such as
             * getOperate_method and getData_problem_type.
             */
            public class FeedbackMap implements Serializable{
                private String handleProblemInfo;
                public String getHandleProblemInfo() {
                    return handleProblemInfo;
                }

                public void setHandleProblemInfo(String handleProblemInfo) {
                    this.handleProblemInfo = handleProblemInfo;
                }

                public void setOperate_method(String operate_method) {
                    this.operate_method = operate_method;
                }
                public String getOperate_method() {
                    return operate_method;
                }

                private String operate_method;
                public void setProblemDescription(String problemDescription){
                    this.problemDescription = problemDescription;
                }
                public String getProblemDescription(){
                    return this.problemDescription;
                }
                private String problemDescription;
                public void setData_problem_type(String data_problem_type){
                    this.data_problem_type = data_problem_type;
                }
                public String getData_problem_type(){
                    return this.data_problem_type;
                }
                private String data_problem_type;

                public void setOi(Oi oi){
                    this.oi = oi;
                }
                public Oi getOi(){
                    return this.oi;
                }
                /**
                 * Null until setOi is called. Oi is an inner class of FeedbackMap, so each
                 * instance needs an enclosing FeedbackMap to be created.
                 */
                private Oi oi;

                /**
                 * Twelve short-named text fields, each with exactly one plain getter and one plain
                 * setter and nothing more.
                 */
                public class Oi implements Serializable {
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

                    public void setXh(String xh){
                        this.xh = xh;
                    }
                    public String getXh(){
                        return this.xh;
                    }
                    public void setEw(String ew){
                        this.ew = ew;
                    }
                    public String getEw(){
                        return this.ew;
                    }
                    public void setDw(String dw){
                        this.dw = dw;
                    }
                    public String getDw(){
                        return this.dw;
                    }
                    public void setOc(String oc){
                        this.oc = oc;
                    }
                    public String getOc(){
                        return this.oc;
                    }
                    public void setPw(String pw){
                        this.pw = pw;
                    }
                    public String getPw(){
                        return this.pw;
                    }
                    public void setMd(String md){
                        this.md = md;
                    }
                    public String getMd(){
                        return this.md;
                    }
                    public void setUpt(String upt){
                        this.upt = upt;
                    }
                    public String getUpt(){
                        return this.upt;
                    }
                    public void setJs(String js){
                        this.js = js;
                    }
                    public String getJs(){
                        return this.js;
                    }
                    public void setCn(String cn){
                        this.cn = cn;
                    }
                    public String getCn(){
                        return this.cn;
                    }
                    public void setUp(String up){
                        this.up = up;
                    }
                    public String getUp(){
                        return this.up;
                    }
                    public void setGs(String gs){
                        this.gs = gs;
                    }
                    public String getGs(){
                        return this.gs;
                    }
                    public void setZh(String zh){
                        this.zh = zh;
                    }
                    public String getZh(){
                        return this.zh;
                    }

                }
            }

            private String goodsSourceCode;

            public String getGoodsSourceCode() {
                return goodsSourceCode;
            }

            public void setGoodsSourceCode(String goodsSourceCode) {
                this.goodsSourceCode = goodsSourceCode;
            }

            public String getGoodsSourceInfoId() {
                return goodsSourceInfoId;
            }

            public void setGoodsSourceInfoId(String goodsSourceInfoId) {
                this.goodsSourceInfoId = goodsSourceInfoId;
            }

            /**
             * Both goods source members are text and are set independently of each other.
             */
            private String goodsSourceInfoId;

            /**
             * A price kept as text, so parsing it into a number, and handling null or malformed
             * values, is left to the caller.
             */
            private String currentCarriageUnitPrice;

            public String getCurrentCarriageUnitPrice() {
                return currentCarriageUnitPrice;
            }

            public void setCurrentCarriageUnitPrice(String currentCarriageUnitPrice) {
                this.currentCarriageUnitPrice = currentCarriageUnitPrice;
            }

            public String getLineId() {
                return lineId;
            }

            public void setLineId(String lineId) {
                this.lineId = lineId;
            }

            /**
             * A String here, unlike Line.lineId, which is an int.
             */
            private String lineId;
            public String getIsScore() {
                return isScore;
            }

            public void setIsScore(String isScore) {
                this.isScore = isScore;
            }

            /**
             * Kept as a String, not a boolean, so callers must test its text content.
             */
            private String isScore;
            public String getPayVersion() {
                return payVersion;
            }

            public void setPayVersion(String payVersion) {
                this.payVersion = payVersion;
            }

            /**
             * Two readers, getInfoFull and isInfoFull, return this same field. Either name works,
             * and both give false when it was never set.
             */
            public void setInfoFull(boolean infoFull){
                this.infoFull = infoFull;
            }
            public boolean getInfoFull(){
                return this.infoFull;
            }
            public boolean isInfoFull(){
                return this.infoFull;
            }
            private boolean  infoFull;
            public String getCarAuditStatus() {
                return carAuditStatus;
            }

            public void setCarAuditStatus(String carAuditStatus) {
                this.carAuditStatus = carAuditStatus;
            }

            public String getUserAuditStatus() {
                return userAuditStatus;
            }

            public void setUserAuditStatus(String userAuditStatus) {
                this.userAuditStatus = userAuditStatus;
            }
            /**
             * Two audit states kept as text. Each is set on its own, and nothing ties one to the
             * other.
             */
            private String carAuditStatus;
            private String userAuditStatus;

        }
    }
}
