/*
 * Decides whether fingerprint authentication can be used here and can show the reason by toast
 * when it cannot.
 */
package com.talrimex.lugangtong.utils;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

/**
 * 指纹识别可用性检测
 */
public class FingerUtils {

    /**
     * 检测指纹是否可用：系统版本、硬件、是否已录入指纹
     *
     * @param showHint 不可用时是否提示原因
     */
    public static boolean checkFingerprintAvailable(Context context, boolean showHint) {
        // hint stays null only when every check passes. The first check that fails decides the
        // message.
        String hint = null;
        // FingerprintManager exists only from API 23 (M), so older systems are rejected before the
        // service is looked up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            hint = "当前系统版本不支持指纹识别";
        } else {
            FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (manager == null || !manager.isHardwareDetected()) {
                hint = "您的手机不支持指纹识别";
            } else if (!manager.hasEnrolledFingerprints()) {
                hint = "您还未录入指纹，请在系统设置中录入指纹";
            }
        }
        // With showHint false, the result is returned without any message.
        if (hint != null && showHint) {
            ToastUtil.show(hint);
        }
        return hint == null;
    }
}
