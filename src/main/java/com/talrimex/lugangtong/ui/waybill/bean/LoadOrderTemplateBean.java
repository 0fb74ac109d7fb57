/*
 * Holds a nested, mutable data tree with plain getters and setters and no logic: an outer envelope
 * with a code, a message and a count, a list of Data records, and inside each Data record a list
 * of EndCarDTO entries and one ExceptionSource. Data, EndCarDTO and ExceptionSource are non-static
 * inner classes, so Java code can create them only through an enclosing instance, for example
 * outer.new Data() and then data.new EndCarDTO(). Nothing here validates, copies or links fields;
 * every value is whatever was last set, or null, 0 or false if never set.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.util.List;

/**
 * 装车订单模板数据
 */
public class LoadOrderTemplateBean {

    /**
     * Outer status code kept as text; it is separate from the code field of each Data record, and
     * nothing here compares or interprets it.
     */
    private String code;
    /**
     * Set only from outside; nothing ties it to data.size(), so the two can differ, and it reads 0
     * until set.
     */
    private int count;
    /**
     * Null until setData is called; both a null list and an empty list are possible states the
     * caller has to handle.
     */
    private List<Data> data;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Writes the msg field declared further down; a Java field is visible to every method of its
     * class whatever their textual order.
     */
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

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Returns the stored reference itself, not a copy; adding to or removing from it changes this
     * object's contents.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Declared after its accessors, which is legal; moving it has no effect on behaviour.
     */
    private String msg;

    /**
     * One record of the outer list; as a non-static inner class each instance carries a hidden
     * reference to the outer object it was created through.
     */
    public class Data {

        private String goodsSourceCode;
        /**
         * The int ids here (companyId, carrierId, goodsSourceInfoId, projectId) read 0 when never
         * set, which cannot be told apart from an explicit 0.
         */
        private int companyId;
        private String companyName;
        private int carrierId;
        private String goodsSourceName;
        /**
         * Weight and the price-like fields below are kept as text, so no rounding or parsing
         * happens in this class; turning them into numbers, and handling text that is not numeric,
         * falls to the code that reads them.
         */
        private String estimateGoodsWeight;
        private String capitalTransferType;
        private String goodsUnitPrice;
        private String carriageId;
        private String carriageUnitPrice;
        private String ruleId;
        private String payMethod;
        private String goodsName;
        private String fromDetailName;
        private String endDetailName;
        /**
         * Both flags default to false, and each has an is-style and a get-style getter further
         * down.
         */
        private boolean ifRelEntrust;
        private boolean ifRelClient;
        /**
         * Null unless set; a caller must check it before reading its message or count.
         */
        private ExceptionSource exceptionSource;
        private int goodsSourceInfoId;
        private String lineGoodsRelId;
        private int projectId;
        /**
         * Record-level code, distinct from the outer code field of the same name.
         */
        private String code;
        private String status;
        private String extractWay;
        private String dispatchFeeCoefficient;
        private String templateName;
        /**
         * Separate from carriageUnitPrice; no method here copies one into the other, so each must
         * be set on its own.
         */
        private String currentCarriageUnitPrice;
        /**
         * Null until set; its entries are EndCarDTO inner instances, which need a Data instance to
         * be created from Java code.
         */
        private List<EndCarDTO> carDriverRelVOList;

        /**
         * Returns the stored instance directly, so changing its message or count changes this
         * record as well.
         */
        public ExceptionSource getExceptionSource() {
            return exceptionSource;
        }

        public void setExceptionSource(ExceptionSource exceptionSource) {
            this.exceptionSource = exceptionSource;
        }

        public String getCurrentCarriageUnitPrice() {
            return currentCarriageUnitPrice;
        }

        public void setCurrentCarriageUnitPrice(String currentCarriageUnitPrice) {
            this.currentCarriageUnitPrice = currentCarriageUnitPrice;
        }

        public String getGoodsSourceCode() {
            return goodsSourceCode;
        }

        public void setGoodsSourceCode(String goodsSourceCode) {
            this.goodsSourceCode = goodsSourceCode;
        }

        /**
         * Returns the same field as getIfRelClient below, so either accessor name reads the
         * identical value.
         */
        public boolean isIfRelClient() {
            return ifRelClient;
        }

        /**
         * Returns the same field as getIfRelEntrust below; both names read one value.
         */
        public boolean isIfRelEntrust() {
            return ifRelEntrust;
        }

        public int getGoodsSourceInfoId() {
            return goodsSourceInfoId;
        }

        public void setGoodsSourceInfoId(int goodsSourceInfoId) {
            this.goodsSourceInfoId = goodsSourceInfoId;
        }

        public String getLineGoodsRelId() {
            return lineGoodsRelId;
        }

        public void setLineGoodsRelId(String lineGoodsRelId) {
            this.lineGoodsRelId = lineGoodsRelId;
        }

        /**
         * Takes an int, so an id held as text must be converted before this call.
         */
        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCarrierId(int carrierId) {
            this.carrierId = carrierId;
        }

        public int getCarrierId() {
            return carrierId;
        }

        public void setEstimateGoodsWeight(String estimateGoodsWeight) {
            this.estimateGoodsWeight = estimateGoodsWeight;
        }

        public String getEstimateGoodsWeight() {
            return estimateGoodsWeight;
        }

        /**
         * One setter serves both getters of this flag.
         */
        public void setIfRelClient(boolean ifRelClient) {
            this.ifRelClient = ifRelClient;
        }

        public boolean getIfRelClient() {
            return ifRelClient;
        }

        /**
         * One setter serves both isIfRelEntrust and getIfRelEntrust.
         */
        public void setIfRelEntrust(boolean ifRelEntrust) {
            this.ifRelEntrust = ifRelEntrust;
        }

        public boolean getIfRelEntrust() {
            return ifRelEntrust;
        }


        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getPayMethod() {
            return payMethod;
        }


        public void setGoodsSourceName(String goodsSourceName) {
            this.goodsSourceName = goodsSourceName;
        }

        public String getGoodsSourceName() {
            return goodsSourceName;
        }


        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setGoodsUnitPrice(String goodsUnitPrice) {
            this.goodsUnitPrice = goodsUnitPrice;
        }

        public String getGoodsUnitPrice() {
            return goodsUnitPrice;
        }

        public void setCarriageId(String carriageId) {
            this.carriageId = carriageId;
        }

        public String getCarriageId() {
            return carriageId;
        }

        public void setCarriageUnitPrice(String carriageUnitPrice) {
            this.carriageUnitPrice = carriageUnitPrice;
        }

        public String getCarriageUnitPrice() {
            return carriageUnitPrice;
        }

        public void setCapitalTransferType(String capitalTransferType) {
            this.capitalTransferType = capitalTransferType;
        }

        public String getCapitalTransferType() {
            return capitalTransferType;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setFromDetailName(String fromDetailName) {
            this.fromDetailName = fromDetailName;
        }

        public String getFromDetailName() {
            return fromDetailName;
        }

        public void setEndDetailName(String endDetailName) {
            this.endDetailName = endDetailName;
        }

        public String getEndDetailName() {
            return endDetailName;
        }


        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getProjectId() {
            return projectId;
        }


        /**
         * Sets only the record's code; the outer object's code is left untouched.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }


        public void setExtractWay(String extractWay) {
            this.extractWay = extractWay;
        }

        public String getExtractWay() {
            return extractWay;
        }

        public void setDispatchFeeCoefficient(String dispatchFeeCoefficient) {
            this.dispatchFeeCoefficient = dispatchFeeCoefficient;
        }

        public String getDispatchFeeCoefficient() {
            return dispatchFeeCoefficient;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getTemplateName() {
            return templateName;
        }


        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyName() {
            return companyName;
        }

        /**
         * Stores the reference without copying, in the same way as setData on the outer object.
         */
        public void setCarDriverRelVOList(List<EndCarDTO> carDriverRelVOList) {
            this.carDriverRelVOList = carDriverRelVOList;
        }

        /**
         * Returns the live list, so edits by the caller change this record.
         */
        public List<EndCarDTO> getCarDriverRelVOList() {
            return carDriverRelVOList;
        }

        /**
         * Nested one level deeper, inside Data, so constructing one from Java code needs a Data
         * instance (data.new EndCarDTO()); every field is a String and null until set.
         */
        public class EndCarDTO {
            private String endDriverId;
            private String endcarId;
            private String enduserId;
            /**
             * Vehicle number appears three times (vehicleNumber, carVehicleNumber,
             * userVehicleNumber); they are independent fields and nothing here keeps them equal.
             */
            private String vehicleNumber;

            /**
             * The status, usability and current-driver values below come in car and user pairs,
             * each stored as text and set separately.
             */
            private String enduserCarRelId;
            private String carStatus;
            private String carUseable;
            private String userStatus;
            private String userUseable;
            private String carCurrentDriver;
            private String userCurrentDriver;
            private String carOrderState;
            private String carVehicleNumber;
            private String userVehicleNumber;
            /**
             * The fields ending in Rel form a second set next to phone, realName and idcard; each
             * setter writes only its own field, so one set never fills the other.
             */
            private String enduserIdRel;
            private String phone;
            private String realNameRel;
            private String idCardRel;
            private String realName;
            /**
             * Its accessors are getIdcard and setIdcard, with a lowercase c unlike getIdCardRel;
             * under JavaBeans naming the two give different property names, and renaming either
             * changes that name.
             */
            private String idcard;
            private String phoneRel;

            public String getEndDriverId() {
                return endDriverId;
            }

            public void setEndDriverId(String endDriverId) {
                this.endDriverId = endDriverId;
            }

            public void setEndcarId(String endcarId) {
                this.endcarId = endcarId;
            }

            public String getEndcarId() {
                return endcarId;
            }

            public void setEnduserId(String enduserId) {
                this.enduserId = enduserId;
            }

            public String getEnduserId() {
                return enduserId;
            }


            public void setVehicleNumber(String vehicleNumber) {
                this.vehicleNumber = vehicleNumber;
            }

            public String getVehicleNumber() {
                return vehicleNumber;
            }

            public void setEnduserIdRel(String enduserIdRel) {
                this.enduserIdRel = enduserIdRel;
            }

            public String getEnduserIdRel() {
                return enduserIdRel;
            }

            public void setPhoneRel(String phoneRel) {
                this.phoneRel = phoneRel;
            }

            public String getPhoneRel() {
                return phoneRel;
            }


            public void setRealNameRel(String realNameRel) {
                this.realNameRel = realNameRel;
            }

            public String getRealNameRel() {
                return realNameRel;
            }

            public void setIdCardRel(String idCardRel) {
                this.idCardRel = idCardRel;
            }

            public String getIdCardRel() {
                return idCardRel;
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


            public void setEnduserCarRelId(String enduserCarRelId) {
                this.enduserCarRelId = enduserCarRelId;
            }

            public String getEnduserCarRelId() {
                return enduserCarRelId;
            }

            public void setCarStatus(String carStatus) {
                this.carStatus = carStatus;
            }

            public String getCarStatus() {
                return carStatus;
            }

            public void setCarUseable(String carUseable) {
                this.carUseable = carUseable;
            }

            public String getCarUseable() {
                return carUseable;
            }


            public void setUserStatus(String userStatus) {
                this.userStatus = userStatus;
            }

            public String getUserStatus() {
                return userStatus;
            }

            public void setUserUseable(String userUseable) {
                this.userUseable = userUseable;
            }

            public String getUserUseable() {
                return userUseable;
            }

            public void setCarCurrentDriver(String carCurrentDriver) {
                this.carCurrentDriver = carCurrentDriver;
            }

            public String getCarCurrentDriver() {
                return carCurrentDriver;
            }

            public void setUserCurrentDriver(String userCurrentDriver) {
                this.userCurrentDriver = userCurrentDriver;
            }

            public String getUserCurrentDriver() {
                return userCurrentDriver;
            }

            public void setCarOrderState(String carOrderState) {
                this.carOrderState = carOrderState;
            }

            public String getCarOrderState() {
                return carOrderState;
            }

            public void setCarVehicleNumber(String carVehicleNumber) {
                this.carVehicleNumber = carVehicleNumber;
            }

            public String getCarVehicleNumber() {
                return carVehicleNumber;
            }

            public void setUserVehicleNumber(String userVehicleNumber) {
                this.userVehicleNumber = userVehicleNumber;
            }

            public String getUserVehicleNumber() {
                return userVehicleNumber;
            }
        }

        /**
         * Belongs to a Data record and, as an inner class, is created through one; it holds a text
         * flag, a count and a message with no link between them.
         */
        public class ExceptionSource {

            /**
             * A flag stored as a String rather than a boolean, so any test on it is a text
             * comparison made by the caller.
             */
            private String isLogic;
            /**
             * Its own count, unrelated to the outer count field; reads 0 until set.
             */
            private int count;
            private String message;

            public void setMessage(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getCount() {
                return count;
            }

            public void setIsLogic(String isLogic) {
                this.isLogic = isLogic;
            }

            public String getIsLogic() {
                return isLogic;
            }
        }
    }
}
