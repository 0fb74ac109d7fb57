/*
 * Shows a one-button message popup for an activity that is still alive. It returns without showing
 * anything when the activity is null or finishing, and passes a null message on as an empty
 * string.
 */
package com.talrimex.lugangtong.utils;

import android.app.Activity;

import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

/**
 * 弹窗工具类
 */
public class PopwindowUtils {

    /**
     * 显示只有一个“确定”按钮的提示弹窗，点击后关闭
     */
    public static void showMessagePopup(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // All four listener callbacks are empty, so the caller gets no notice when the button is
        // pressed.
        new MyPopupWindow(activity, message == null ? "" : message, "确定", new MyPopupWindow.PopListener() {
            @Override
            public void onSingleOk() {
            }

            @Override
            public void onDoubleOk() {
            }

            @Override
            public void onDoubleCancel() {
            }

            @Override
            public void onThirdButton() {
            }
        });
    }
}
