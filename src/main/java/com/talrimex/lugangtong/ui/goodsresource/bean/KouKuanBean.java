/*
 * Mutable deduction entry. The amount is kept as a String, so callers must parse it before doing
 * arithmetic; either field may be null until set.
 */
package com.talrimex.lugangtong.ui.goodsresource.bean;

/**
 * 扣款项：扣款说明和扣款金额
 */
public class KouKuanBean {

    private String explain;
    private String money;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
