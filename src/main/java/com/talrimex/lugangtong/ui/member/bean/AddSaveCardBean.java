/*
 * Mutable holder for one newly added bank card: card number, holder name, user id, phone and card
 * id, all Strings and null until set. It is Serializable so it can travel between screens, for
 * example as an Intent extra. No serialVersionUID is declared, so the JVM derives one from the
 * class shape, and adding or removing a field makes older serialized copies unreadable.
 */
package com.talrimex.lugangtong.ui.member.bean;

import java.io.Serializable;

/**
 * 新添加的银行卡（列表显示与页面间传递）
 */
public class AddSaveCardBean implements Serializable {

    private String cardNo;
    private String userName;
    private String userId;
    private String phone;
    /**
     * Kept apart from cardNo: cardNo is the number shown in the list, while bankcardId is a
     * separate identifier string.
     */
    private String bankcardId;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBankcardId() {
        return bankcardId;
    }

    public void setBankcardId(String bankcardId) {
        this.bankcardId = bankcardId;
    }
}
