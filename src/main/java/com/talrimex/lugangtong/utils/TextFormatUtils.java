/*
 * Null-safe text display and fixed-decimal formatting of numeric strings, with an option to attach
 * an input watcher that limits decimal places on an EditText.
 */
package com.talrimex.lugangtong.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.text.DecimalFormat;

/**
 * 文本显示与金额、重量格式化
 */
public class TextFormatUtils {

    /**
     * 空值显示为空字符串
     */
    public static String formatText(String text) {
        return text == null ? "" : text;
    }

    /**
     * 格式化金额/重量（与 BaseFragment.formatAmount 相同）
     *
     * @param editText 不为空时为其添加小数位数限制
     * @param value    原始数值文本
     * @param two      true 保留两位小数，false 保留四位小数
     */
    public static String formatNumber(EditText editText, String value, boolean two) {
        if (editText != null) {
            // A new watcher is attached on every call, so repeated calls on one field add one
            // watcher each.
            editText.addTextChangedListener(new MyEditWatcher(editText, two ? 2 : 4));
        }
        if (TextUtils.isEmpty(value)) {
            return two ? "0.00" : "0.0000";
        }
        try {
            // DecimalFormat 非线程安全，每次新建
            DecimalFormat format = new DecimalFormat(two ? "###0.00" : "###0.0000");
            return format.format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Non-numeric text yields an empty string rather than a zero.
            return "";
        }
    }
}
