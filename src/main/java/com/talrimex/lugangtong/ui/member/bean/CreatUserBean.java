/*
 * Mutable, Serializable carrier for the user data and document image paths gathered while creating
 * a user or binding a vehicle. Screens fill it through the setters and pass the whole object
 * along, and later steps read back whatever earlier steps stored. Every field is a String or an
 * int, so default Java serialization covers the whole object. No serialVersionUID is declared, so
 * changing the field set changes the derived one, and copies serialized before the change fail to
 * deserialize.
 */
package com.talrimex.lugangtong.ui.member.bean;

import java.io.Serializable;

/**
 * 新建用户/绑定车辆时传递的用户信息与证件图片（"user_bean"）
 * type：0 司机，1 车主（车队长），2 车辆所有人
 */
public class CreatUserBean implements Serializable {

    private String phone;
    private String name;
    private String idno;
    private String carNo;
    /**
     * enduserinfoId and accouontid are primitive ints, so an unset id reads as 0 and cannot be
     * told apart from an id that really is 0.
     */
    private int enduserinfoId;
    private int accouontid;
    /**
     * Also a primitive int defaulting to 0, so a bean whose type was never set reads the same as
     * the first listed type.
     */
    private int type;
    /**
     * Unlike the two numeric ids, bankcardId is a String, so it stays null until set rather than
     * 0.
     */
    private String bankcardId;

    // 证件图片路径
    private String shenfenzhengzhuye;
    /**
     * The twelve path fields pair up by a zhuye/fuye or zhu/fu name suffix, and each member of a
     * pair is set and read on its own with no check that both are filled.
     */
    private String shenfenzhengfuye;
    private String jiashizhengzhuye;
    private String jiashizhengfuye;
    private String congyezigezhengzhuye;
    private String congyezigezhengfuye;
    private String yunshuxukezhenghaozhu;
    private String yunshuxukezhenghaofu;
    private String xingshizhengzhu;
    private String xingshizhengfu;
    private String chezhuzhengmingzhu;
    private String chezhuzhengmingfu;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getEnduserinfoId() {
        return enduserinfoId;
    }

    public void setEnduserinfoId(int enduserinfoId) {
        this.enduserinfoId = enduserinfoId;
    }

    public int getAccouontid() {
        return accouontid;
    }

    public void setAccouontid(int accouontid) {
        this.accouontid = accouontid;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores any int as given; nothing limits it to the three values listed in the class comment.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getBankcardId() {
        return bankcardId;
    }

    public void setBankcardId(String bankcardId) {
        this.bankcardId = bankcardId;
    }

    public String getShenfenzhengzhuye() {
        return shenfenzhengzhuye;
    }

    public void setShenfenzhengzhuye(String shenfenzhengzhuye) {
        this.shenfenzhengzhuye = shenfenzhengzhuye;
    }

    public String getShenfenzhengfuye() {
        return shenfenzhengfuye;
    }

    public void setShenfenzhengfuye(String shenfenzhengfuye) {
        this.shenfenzhengfuye = shenfenzhengfuye;
    }

    public String getJiashizhengzhuye() {
        return jiashizhengzhuye;
    }

    public void setJiashizhengzhuye(String jiashizhengzhuye) {
        this.jiashizhengzhuye = jiashizhengzhuye;
    }

    public String getJiashizhengfuye() {
        return jiashizhengfuye;
    }

    public void setJiashizhengfuye(String jiashizhengfuye) {
        this.jiashizhengfuye = jiashizhengfuye;
    }

    public String getCongyezigezhengzhuye() {
        return congyezigezhengzhuye;
    }

    public void setCongyezigezhengzhuye(String congyezigezhengzhuye) {
        this.congyezigezhengzhuye = congyezigezhengzhuye;
    }

    public String getCongyezigezhengfuye() {
        return congyezigezhengfuye;
    }

    public void setCongyezigezhengfuye(String congyezigezhengfuye) {
        this.congyezigezhengfuye = congyezigezhengfuye;
    }

    public String getYunshuxukezhenghaozhu() {
        return yunshuxukezhenghaozhu;
    }

    public void setYunshuxukezhenghaozhu(String yunshuxukezhenghaozhu) {
        this.yunshuxukezhenghaozhu = yunshuxukezhenghaozhu;
    }

    public String getYunshuxukezhenghaofu() {
        return yunshuxukezhenghaofu;
    }

    public void setYunshuxukezhenghaofu(String yunshuxukezhenghaofu) {
        this.yunshuxukezhenghaofu = yunshuxukezhenghaofu;
    }

    public String getXingshizhengzhu() {
        return xingshizhengzhu;
    }

    public void setXingshizhengzhu(String xingshizhengzhu) {
        this.xingshizhengzhu = xingshizhengzhu;
    }

    public String getXingshizhengfu() {
        return xingshizhengfu;
    }

    public void setXingshizhengfu(String xingshizhengfu) {
        this.xingshizhengfu = xingshizhengfu;
    }

    public String getChezhuzhengmingzhu() {
        return chezhuzhengmingzhu;
    }

    public void setChezhuzhengmingzhu(String chezhuzhengmingzhu) {
        this.chezhuzhengmingzhu = chezhuzhengmingzhu;
    }

    public String getChezhuzhengmingfu() {
        return chezhuzhengmingfu;
    }

    public void setChezhuzhengmingfu(String chezhuzhengmingfu) {
        this.chezhuzhengmingfu = chezhuzhengmingfu;
    }
}
