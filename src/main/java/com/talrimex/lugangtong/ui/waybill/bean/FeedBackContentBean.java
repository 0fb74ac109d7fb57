/*
 * Holds eleven String values set and read one by one, with no logic between them. It implements
 * Serializable, so a filled instance can be written out with Java serialization, and every field
 * comes back as it was set, or null if it was never set.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.io.Serializable;

public class FeedBackContentBean implements Serializable {

    /**
     * orderNo and orderCode are separate fields set independently; nothing here keeps them
     * consistent with each other.
     */
    private String orderNo;
    private String updateTime;
    private String company;
    private String goodsSource;
    private String unitPrice;
    private String orderCode;
    /**
     * Any string is accepted; no fixed set of values is checked.
     */
    private String zxhFlag;
    /**
     * Both weights and unitPrice are Strings taken as given, so callers must parse them before
     * doing any arithmetic.
     */
    private String zhWeight;
    private String xhWeight;
    private String upt;
    private String md;

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getUpt() {
        return upt;
    }

    public void setUpt(String upt) {
        this.upt = upt;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getZxhFlag() {
        return zxhFlag;
    }

    public void setZxhFlag(String zxhFlag) {
        this.zxhFlag = zxhFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getZhWeight() {
        return zhWeight;
    }

    public void setZhWeight(String zhWeight) {
        this.zhWeight = zhWeight;
    }

    public String getXhWeight() {
        return xhWeight;
    }

    public void setXhWeight(String xhWeight) {
        this.xhWeight = xhWeight;
    }
}
