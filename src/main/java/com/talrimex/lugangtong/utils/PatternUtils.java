/*
 * Validates phone numbers, SMS codes, ID-card numbers, bank card numbers, passwords and vehicle
 * plate numbers with anchored regular expressions. The ID-card check also compares the final
 * character with a weighted checksum over the first 17 digits.
 */
package com.talrimex.lugangtong.utils;

import android.text.TextUtils;

/**
 * 输入校验：check 开头的方法校验失败时自行弹出提示并返回 false，is 开头的方法只返回结果
 */
public class PatternUtils {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return false;
        }
        // Emptiness is checked first, so isPhoneNumber never gets null from here.
        if (!isPhoneNumber(phone)) {
            ToastUtil.show("请输入正确手机号");
            return false;
        }
        return true;
    }

    /**
     * Must not be called with null, since matches would throw. Any 11 digits starting with 1 pass,
     * whatever the second digit is.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone.matches("^1\\d{10}$");
    }

    /**
     * 短信验证码：4~6 位数字（后台发送 6 位，银行预留手机验证码为 4 位）
     */
    public static boolean checkVerifyCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return false;
        }
        // Exactly 4, 5 or 6 digits. Spaces, letters or longer codes fail.
        if (!code.matches("^\\d{4,6}$")) {
            ToastUtil.show("请输入正确验证码");
            return false;
        }
        return true;
    }

    public static boolean checkIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.show("请输入身份证号");
            return false;
        }
        if (!isIdCard(idCard)) {
            ToastUtil.show("请输入正确身份证号");
            return false;
        }
        return true;
    }

    /**
     * 18 位身份证号，校验出生日期与最后一位校验码（x 不区分大小写）
     */
    public static boolean isIdCard(String idCard) {
        // Upper-casing lets a trailing x match X in both the pattern and the checksum comparison.
        // Null input throws here.
        String id = idCard.toUpperCase();
        // Checks only the shape: 6 digits, a year from 1800 to 2099, month 01-12, day 01-31, 3
        // digits, then a digit or X.
        if (!id.matches("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9X]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        // Each of the first 17 digits is multiplied by its weight and added to the sum; the
        // pattern above guarantees they are digits.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // sum % 11 picks the expected last character. For example, a sum of 189 gives 189 % 11 =
        // 2, so the 18th character must be X.
        return checkCodes[sum % 11] == id.charAt(17);
    }

    /**
     * 银行卡号：12~19 位数字
     */
    public static boolean checkBankCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.show("请输入银行卡号");
            return false;
        }
        // Spaces are removed only for this check, so a number typed in four groups of four still
        // passes as 16 digits.
        if (!cardNo.replace(" ", "").matches("^\\d{12,19}$")) {
            ToastUtil.show("请输入正确银行卡号");
            return false;
        }
        return true;
    }

    /**
     * 密码：8~16 位，同时包含数字、字母（大小写不限）和特殊字符
     */
    public static boolean checkPassword(String password) {
        // The lookaheads require at least one digit, one letter and one other character, and
        // \S{8,16} limits the length and forbids whitespace. This method shows no toast, so the
        // caller must report a failure.
        return !TextUtils.isEmpty(password)
                && password.matches("^(?=.*\\d)(?=.*[A-Za-z])(?=.*[^A-Za-z0-9])\\S{8,16}$");
    }

    /**
     * 车牌号：省份简称 + 字母 + 5 位（普通）或 6 位（新能源）字母数字，支持挂/学/警/港/澳
     */
    public static boolean isVehicleNo(String vehicleNo) {
        return !TextUtils.isEmpty(vehicleNo) && vehicleNo.toUpperCase().matches("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z]"
                + "([A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]|[A-HJ-NP-Z0-9]{6})$");
    }
}
