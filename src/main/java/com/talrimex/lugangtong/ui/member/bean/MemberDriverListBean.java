package com.talrimex.lugangtong.ui.member.bean;

/**
 * 会员-司机列表：与车辆列表返回的结构相同
 */
public class MemberDriverListBean extends MemberCarListBean {
}
