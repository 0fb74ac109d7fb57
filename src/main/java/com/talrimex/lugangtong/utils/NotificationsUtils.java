/*
 * Opens this app's notification settings screen, building the intent according to the Android
 * version, and falls back to the app details screen when no activity handles it.
 */
package com.talrimex.lugangtong.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 通知权限设置
 */
public class NotificationsUtils {

    /**
     * 打开本应用的通知设置页面，打不开时打开应用详情页
     */
    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        // From API 26 (O), the public action and EXTRA_APP_PACKAGE are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // Below O, the same action string is used, and the package name and uid are passed as
            // plain extras.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Application details is the fallback, opened by package URI.
            Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(detail);
        }
    }
}
