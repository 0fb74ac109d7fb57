/*
 * Limits a numeric EditText to a fixed number of decimal places and rolls back edits that
 * CompareDoubleUtils rejects for the two- and four-place cases. It also normalises a lone decimal
 * point and leading zeros. beforeTextChanged snapshots the trimmed text so that afterTextChanged
 * can restore it, and afterTextChanged detaches the watcher while it rewrites the Editable and
 * reattaches it afterwards. Toast messages explain truncations and rejected values.
 */
package com.talrimex.lugangtong.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框格式监听
 */
public class MyEditWatcher  implements TextWatcher {
    private static final String DECIMAL_POINT = ".";
    private static final String ZERO = "0";
    private static final int AMOUNT_DECIMAL_DIGITS = 2;         //金额小数位数
    /**
     * Trimmed text from just before the current edit; restored when a range check fails.
     */
    private String lastText = "";
    private EditText editText = null;
    private int decimalDigits; //小数点之后的位数

    /**
     * Both arguments are checked eagerly: a null EditText or a decimalDigits of 0 or less throws
     * at construction.
     */
    public MyEditWatcher(EditText editText,int decimalDigits) {
        if (editText == null) {
            throw new RuntimeException("editText can not be null");
        }
        this.editText = editText;
        if(decimalDigits <= 0){
            throw new RuntimeException("decimalDigits must > 0");
        }
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = editText.getText().toString().trim();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String text = s.toString();
            // Without detaching, each s.replace below would call afterTextChanged on this same
            // watcher again.
            editText.removeTextChangedListener(this);

            //查看整个字符输入小数点位数
            if (text.contains(DECIMAL_POINT) && (text.length() - 1 - text.indexOf(DECIMAL_POINT) > decimalDigits)) {

                //将字符截取到小数点之后指定位数
                text = text.substring(0, text.indexOf(DECIMAL_POINT) + decimalDigits + 1);
                //替换到edittext
                s.replace(0, s.length(), text.trim());
                // Example with decimalDigits 2: "12.345" has 3 digits after the point at index 2,
                // so it is cut to substring(0, 5), which is "12.34". Only the two-place message
                // depends on the field having focus.
                if(decimalDigits == AMOUNT_DECIMAL_DIGITS){
                    if(editText.isFocused()){
                        ToastUtil.show("金额只能输入到小数点后2位");
                    }
                }else if(decimalDigits == 4){
                    ToastUtil.show("重量只能输入到小数点后4位");
                }else{
                    ToastUtil.show("最多只能输入"+decimalDigits+"位小数");
                }
            }
            // The range checks run on the possibly truncated text; a failure restores lastText,
            // the value from before this keystroke.
            if(decimalDigits == AMOUNT_DECIMAL_DIGITS){
                if( !CompareDoubleUtils.isWithinTwoDecimalRange(text)){
                    text = lastText;
                    s.replace(0, s.length(), text.trim());
                    ToastUtil.show("金额输入范围为0.00-99999.99");
                }
            }else if(decimalDigits == 4){
                if( !CompareDoubleUtils.isWithinFourDecimalRange(text)){
                    text = lastText;
                    s.replace(0, s.length(), text.trim());
                    ToastUtil.show("重量输入范围为0.0000-99999.9999");
                }
            }

            //如果第一个字符是小数点的时候，则在最前面添加0
            if (text.trim().equals(DECIMAL_POINT)) {
                // Typing "." alone becomes "0.".
                text = ZERO + text;
                s.replace(0, s.length(), text.trim());
            }

            //如果第一个字符为0的时候，第二个必须为小数点
            if (text.startsWith(ZERO)) {
                // A leading zero followed by anything but a point, such as "05", collapses the
                // field to "0", while "0.5" passes unchanged.
                if (text.trim().length() > 1) {
                    String s2 = text.substring(1, 2);
                    if (!s2.equals(DECIMAL_POINT)) {
                        s.replace(0, s.length(), ZERO);
                    }
                }

            }
            // Reattached after all rewrites so that the next user edit reaches this watcher again.
            editText.addTextChangedListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
