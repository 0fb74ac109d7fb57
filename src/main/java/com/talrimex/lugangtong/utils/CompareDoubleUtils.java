/*
 * Compares decimal strings with BigDecimal, either against fixed bounds or against each other. The
 * range checks accept values from minus to plus 99999.99, or 99999.9999, with both ends included.
 * Every method returns true when a string cannot be parsed, including null, so bad input passes
 * the check.
 */
package com.talrimex.lugangtong.utils;

import java.math.BigDecimal;

public class CompareDoubleUtils {
    /**
     * The bounds are kept as strings so that BigDecimal builds them exactly, without binary
     * rounding.
     */
    public static final String MAX_VALUE_2DP = "99999.99"; // 最大限制值
    public static final String MIN_VALUE_2DP = "-99999.99"; // 最小限制值
    public static final String MAX_VALUE_4DP = "99999.9999"; // 最大限制值
    public static final String MIN_VALUE_4DP = "-99999.9999"; // 最小限制值
    // 判断任何变量是否在最大值和最小值之间
    public static boolean isWithinTwoDecimalRange(String valueFind) {
        try {
            BigDecimal amountValue = new BigDecimal(valueFind);
            BigDecimal maxValue = new BigDecimal(MAX_VALUE_2DP);
            BigDecimal minValue = new BigDecimal(MIN_VALUE_2DP);

            // Both ends are inclusive: "99999.99" and "-99999.99" pass, while "99999.991" and
            // "100000" fail.
            if (amountValue.compareTo(maxValue) <= 0 &&
                    amountValue.compareTo(minValue) >= 0) {
                return true; // 在范围之内
            } else {
                return false; // 超出范围
            }
        } catch (Exception e) {
            // 解析字符串时发生错误（例如输入无效的数字字符串）
            return true; // 这里简单返回true
        }
    }
    // 判断任何变量是否在最大值和最小值之间
    public static boolean isWithinFourDecimalRange(String valueFind) {
        try {
            BigDecimal amountValue = new BigDecimal(valueFind);
            BigDecimal maxValue = new BigDecimal(MAX_VALUE_4DP);
            BigDecimal minValue = new BigDecimal(MIN_VALUE_4DP);

            if (amountValue.compareTo(maxValue) <= 0 &&
                    amountValue.compareTo(minValue) >= 0) {
                return true; // 在范围之内
            } else {
                return false; // 超出范围
            }
        } catch (Exception e) {
            // 解析字符串时发生错误（例如输入无效的数字字符串）
            return true; // 这里简单返回true
        }
    }
    /**
     * compareTo ignores scale, so isLessThan("1.0", "1.00") is false while isLessThan("1", "2") is
     * true; a null or malformed argument returns true.
     */
    public static boolean isLessThan(String valueFind,String value) {
        try {
            // 创建BigDecimal对象来表示这两个数
            BigDecimal num1 = new BigDecimal(valueFind);
            BigDecimal num2 = new BigDecimal(value);

            // 使用compareTo方法来比较num1和num2的大小
            int comparisonResult = num1.compareTo(num2);

            // 返回比较结果
            return comparisonResult < 0; // 如果num1小于num2，返回true
        } catch (Exception e) {
            // 处理可能的异常，例如解析输入字符串时出错
            return true; // 在发生异常时返回true
        }
    }
}
