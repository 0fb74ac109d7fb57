/*
 * Thin wrapper that sends error-level messages to Logcat through Log.e while the static enabled
 * flag is true, which it is by default.
 */
package com.talrimex.lugangtong.utils;

import android.util.Log;

/**
 * 打印日志
 */

public class LogUtils {
    private static boolean enabled=true;

    /**
     * 打印logError日志
     * @param TAG
     * @param msg
     */
    public static void logError(String TAG, String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }
}
