/*
 * Parses numeric strings into BigDecimal to add, subtract, multiply and divide them, returning the
 * result as a double. Each method strips one trailing dot from the operands it checks. add2 and
 * subtract2 treat an empty operand as zero, while multiply2 and divide2 return 0.0 at once when m1
 * is empty. Only divide2 catches parse and arithmetic failures; the other methods let a
 * NumberFormatException from bad text reach the caller.
 */
package com.talrimex.lugangtong.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class CalcUtis {

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param m1
     *            被乘数
     * @param m2
     *            乘数
     * @return 两个参数的积
     */

    public static double multiply2(String m1, String m2) {
        if (TextUtils.isEmpty(m1)) {
            return 0.00;
        }
        if (m1.endsWith(".")) {
           m1= m1.substring(0,m1.length()-1);
        }
        // Going through double and Double.toString gives BigDecimal the shortest decimal form, so
        // "0.1" times "3" yields 0.3 rather than 0.30000000000000004; m2 is not defaulted, so an
        // empty m2 throws here.
        double v1 = Double.parseDouble(m1);
        double v2 = Double.parseDouble(m2);
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }


    /**
     * 提供（相对）精确的加法运算
     *
     */
    public static double add2(String m1, String m2, String m3) {
        // Empty arguments count as zero, so add2("1.5", "", "2.") returns 3.5.
        if (TextUtils.isEmpty(m1)) {
            m1 = "0.00";
        }
        if (m1.endsWith(".")) {
            m1 = m1.substring(0, m1.length() - 1);
        }
        if (TextUtils.isEmpty(m2)) {
            m2 = "0.00";
        }
        if (m2.endsWith(".")) {
            m2 = m2.substring(0, m2.length() - 1);
        }
        if (TextUtils.isEmpty(m3)) {
            m3 = "0.00";
        }
        if (m3.endsWith(".")) {
            m3 = m3.substring(0, m3.length() - 1);
        }
        BigDecimal b1 = new BigDecimal(m1);
        BigDecimal b2 = new BigDecimal(m2);
        BigDecimal b3 = new BigDecimal(m3);
        return b1.add(b2).add(b3).doubleValue();
    }

    /**
     * <pre>
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     * </pre>
     *
     * @param m1
     *            被除数
     * @param m2
     *            除数
     * @param scale
     *            表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide2(String m1, String m2, int scale) {
        // The scale check runs before anything else, so a negative scale throws even when m1 is
        // empty.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        if (TextUtils.isEmpty(m1)) {
            return 0.00;
        }
        if (m1.endsWith(".")) {
            m1 = m1.substring(0, m1.length() - 1);
        }
        try {
            BigDecimal b1 = new BigDecimal(m1);
            BigDecimal b2 = new BigDecimal(m2);
            // HALF_UP rounding at the given scale: divide2("2", "3", 2) is 0.67 and divide2("1",
            // "3", 2) is 0.33; a zero or unparseable divisor lands in the catch and returns 0.0.
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0.00;
        }
    }

    /**
     * 提供（相对）精确的减法运算
     *
     * @param m1
     *            被减数
     * @param m2
     *            减数
     * @return 两个参数的差
     */
    public static double subtract2(String m1, String m2) {
        // Empty operands become zero, so subtract2("", "5") returns -5.0.
        if (TextUtils.isEmpty(m1)) {
            m1 = "0.00";
        }
        if (m1.endsWith(".")) {
            m1 = m1.substring(0, m1.length() - 1);
        }
        if (TextUtils.isEmpty(m2)) {
            m2 = "0.00";
        }
        if (m2.endsWith(".")) {
            m2 = m2.substring(0, m2.length() - 1);
        }
        BigDecimal b1 = new BigDecimal(m1);
        BigDecimal b2 = new BigDecimal(m2);
        return b1.subtract(b2).doubleValue();
    }
}
