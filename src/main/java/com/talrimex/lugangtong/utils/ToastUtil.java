/*
 * Shows toasts from any thread, either directly on the main thread or by posting there. A single
 * static Toast is kept, each new message cancels the previous one before showing, and null or
 * empty messages are dropped.
 */
package com.talrimex.lugangtong.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具类：可在任意线程调用，统一切换到主线程显示。
 * 只保留一个 Toast，新的提示会替换正在显示的提示。
 */
public class ToastUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * 必填信息未填写完整
     */
    public static void showIncompleteHint() {
        show("请填写完整信息");
    }

    private static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // A Toast must be created on a looper thread. Calls from background threads are posted to
        // the main looper, and calls already on the main thread show at once without a post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg, duration);
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showNow(msg, duration);
                }
            });
        }
    }

    private static void showNow(String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used so the toast does not keep a reference to an activity.
        toast = Toast.makeText(PublicApplication.getAppContext(), msg, duration);
        toast.show();
    }
}
