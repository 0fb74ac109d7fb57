/*
 * Static string helpers: a blank check, the currency sign, left or right truncation, a
 * numeric-zero test, uppercase MD5 hex, and a clipboard copy with a toast.
 */
package com.talrimex.lugangtong.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String 工具方法
 */

public class StrUtils {

    public static boolean isBlank(String str) {
        if (str == null) return true;
        // Only space characters are stripped, so a string of tabs or newlines is not blank.
        return str.replace(" ", "").length() < 1;
    }

    public static String getCurrencySymbol() {
        // Returns the single character U+00A5, the yen and yuan sign.
        return String.valueOf('\u00A5');
    }

    /**
     * 字符串截取左侧
     *
     * @param str    要截取的字符串
     * @param length 截取的字符串长度
     */
    public static String subLeft(String str, int length) {
        // null and empty strings are returned unchanged; a negative length throws from substring.
        if (!TextUtils.isEmpty(str)) {
            if (str.length() > length) {
                return str.substring(0, length);
            } else return str;
        } else {
            return str;
        }
    }

    /**
     * 字符串截取右侧
     *
     * @param str    要截取的字符串
     * @param length 截取的字符串长度
     */
    public static String subRight(String str, int length) {
        if (!TextUtils.isEmpty(str)) {
            // Keeps the last length characters: "abcdef" with 2 gives "ef".
            if (str.length() > length) {
                return str.substring((str.length() - length), str.length());
            } else return str;
        } else {
            return str;
        }
    }

    /**
     * @param str 数字字符串
     * @return 是否为0
     */
    public static boolean isZeroValue(String str) {
        if (str == null) return false;
        try {
            // Any numeric form of zero matches, such as "0.00" or "-0"; unparsable text logs a
            // stack trace and returns false.
            return Double.parseDouble(str) == 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // it.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff gives the unsigned byte value, and one-digit results are
                // padded, so byte 0x0A becomes "0a" and the 16 digest bytes always give 32 hex
                // digits before uppercasing.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 复制到剪切板
     *
     * @param context 上下文
     * @param text    要复制的文本
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the text-only ClipboardManager setText, then shows a short toast.
        clipboardManager.setText(text);
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }
}
