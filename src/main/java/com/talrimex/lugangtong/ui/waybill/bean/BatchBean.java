/*
 * Mutable record of one car's outcome in a batch send, holding carNo, a status and a result text.
 * Setters store values without any checks.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

/**
 * 批量发单：每辆车的发单结果
 */
public class BatchBean {

    private String carNo;
    //"success" 或 "error"
    private String status;
    private String result;

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
