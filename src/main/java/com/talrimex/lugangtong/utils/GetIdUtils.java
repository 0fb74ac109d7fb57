/*
 * Builds a device identifier string from ANDROID_ID, the manufacturer and the model, joined by
 * '|', using only values that need no special permission.
 */
package com.talrimex.lugangtong.utils;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

/**
 * 获取设备标识（只取无需特殊权限的信息）
 */
public class GetIdUtils {

    /**
     * 返回 “ANDROID_ID|厂商|型号”
     */
    public static String getIds(Activity activity) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty first part, so the result then begins with '|'.
        String ids = (androidId == null ? "" : androidId) + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
        LogUtils.logError("GetIdUtils", "device ids::" + ids);
        return ids;
    }
}
