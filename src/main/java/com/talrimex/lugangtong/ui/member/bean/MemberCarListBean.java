/*
 * Holds the parsed reply of the member vehicle list request: a result code, a message, the total
 * record count and one page of Data rows, filled by Gson from the JSON keys matching the field
 * names. MemberFragment reads the code to choose how to show the page and the count to work out
 * the page total, and MemberCarListAdapter renders each Data row.
 */
package com.talrimex.lugangtong.ui.member.bean;

import java.util.List;

public class MemberCarListBean {

    /**
     * Compared by MemberFragment against "success" and "error"; a null code is treated like a
     * missing reply and only shows a toast.
     */
    private String code;
    /**
     * Shown as the tip text for an "error" reply; when empty, a message built from the search text
     * is shown instead.
     */
    private String msg;
    /**
     * Total number of matching records across all pages, not the size of data; with a page size of
     * 10, a count of 25 gives 3 pages.
     */
    private int count;
    /**
     * Rows of the requested page, which replace or extend the fragment's list.
     */
    private List<Data> data;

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

    public void setData(List<Data> data) {
        this.data = data;
    }
    public List<Data> getData() {
        return data;
    }

    /**
     * One vehicle row; every field is a string, so statuses and the score arrive as text and are
     * compared as text.
     */
    public class Data {
        /**
         * A non-empty value means a driver is linked to the car; it also goes to the evaluation
         * and detail screens as end_user_id.
         */
        private String enduserId;
        /**
         * Passed to the detail screen as end_car_id.
         */
        private String endcarId;
        private String realName;
        private String phone;
        private String vehicleNumber;
        private String carStatus;
        private String userStatus;
        /**
         * The two audit statuses pick the images of the driver and car state icons.
         */
        private String userAuditStatus;
        private String carAuditStatus;
        private String orderBusinessCode;
        private String orderExecuteStatus;
        private String orderPayStatus;
        /**
         * Current waybill number; null means no waybill, while a non-null one is shown only
         * together with a known orderState code.
         */
        private String userCurrentReceiptsNo;
        private String orderState;
        /**
         * Owner name; the owner text and icon stay hidden when it is empty.
         */
        private String carBossName;
        /**
         * Shown with a unit suffix unless it contains the adapter's marker text.
         */
        private String score;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCarBossName() {
            return carBossName;
        }

        public void setCarBossName(String carBossName) {
            this.carBossName = carBossName;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getUserCurrentReceiptsNo() {
            return userCurrentReceiptsNo;
        }

        public void setUserCurrentReceiptsNo(String userCurrentReceiptsNo) {
            this.userCurrentReceiptsNo = userCurrentReceiptsNo;
        }

        public void setEnduserId(String enduserId) {
            this.enduserId = enduserId;
        }
        public String getEnduserId() {
            return enduserId;
        }

        public void setEndcarId(String endcarId) {
            this.endcarId = endcarId;
        }
        public String getEndcarId() {
            return endcarId;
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

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }
        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }
        public String getCarStatus() {
            return carStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }
        public String getUserStatus() {
            return userStatus;
        }

        public void setUserAuditStatus(String userAuditStatus) {
            this.userAuditStatus = userAuditStatus;
        }
        public String getUserAuditStatus() {
            return userAuditStatus;
        }

        public void setCarAuditStatus(String carAuditStatus) {
            this.carAuditStatus = carAuditStatus;
        }
        public String getCarAuditStatus() {
            return carAuditStatus;
        }

        public void setOrderBusinessCode(String orderBusinessCode) {
            this.orderBusinessCode = orderBusinessCode;
        }
        public String getOrderBusinessCode() {
            return orderBusinessCode;
        }

        public void setOrderExecuteStatus(String orderExecuteStatus) {
            this.orderExecuteStatus = orderExecuteStatus;
        }
        public String getOrderExecuteStatus() {
            return orderExecuteStatus;
        }

        public void setOrderPayStatus(String orderPayStatus) {
            this.orderPayStatus = orderPayStatus;
        }
        public String getOrderPayStatus() {
            return orderPayStatus;
        }

    }
}
