/*
 * Writes a bitmap to a new JPEG file in an images folder of the app's storage and returns that
 * file, or null if the bitmap is null or any step fails.
 */
package com.talrimex.lugangtong.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存为文件
 */
public class FileUtil {

    /**
     * 把（加了水印的）图片保存为 JPEG 文件：应用外部文件目录，不可用时为缓存目录。
     * 每次生成新文件，失败返回 null。
     */
    public static File saveWatermarkBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Context context = PublicApplication.getAppContext();
        // getExternalFilesDir returns null when shared storage is unavailable, which is why the
        // cache directory is the fallback.
        File dir = context.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "images");
        }
        // mkdirs also creates any missing parent folders. A folder that already exists skips it.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond timestamp in the name gives each call its own file name.
        File file = new File(dir, "watermark_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on both the success and the error path. A failure to close is
            // ignored because the result has already been decided.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
