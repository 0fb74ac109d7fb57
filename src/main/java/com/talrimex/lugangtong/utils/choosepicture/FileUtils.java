/*
 * Chooses a directory for picture files and creates directories on demand.
 */
package com.talrimex.lugangtong.utils.choosepicture;

import android.content.Context;
import android.os.Environment;

import com.talrimex.lugangtong.utils.PublicApplication;

import java.io.File;

/**
 * 图片存储目录工具类
 */
public class FileUtils {

    /**
     * 图片存储根目录：应用的外部文件目录（无需存储权限），不可用时为应用内部文件目录
     */
    public static String getRootPath() {
        Context context = null;
        // getAppContext dereferences a static instance, so before the Application exists it
        // throws, and the code falls through to the shared external storage root.
        try {
            context = PublicApplication.getAppContext();
        } catch (RuntimeException e) {
            // Application 尚未创建
        }
        if (context != null) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // getExternalFilesDir returns null when external storage is unavailable, so the
            // private internal files directory is used instead.
            if (dir == null) {
                dir = context.getFilesDir();
            }
            return dir.getAbsolutePath();
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 目录不存在时创建（含上级目录）
     */
    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // Creates any missing parent directories too; an existing path is left as it is.
            dir.mkdirs();
        }
    }
}
