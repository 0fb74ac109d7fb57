/*
 * Static helpers that resize a bitmap and write it to a file as JPEG.
 */
package com.talrimex.lugangtong.utils.ocrcam;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照图片的缩放与保存
 */
public class BitmapUtils {

    /**
     * 缩放到指定宽高
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            // The same instance is returned when no resize is needed, so callers must not recycle
            // the input while they still use the result.
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 以 JPEG 保存到指定路径（覆盖原文件）
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        FileOutputStream fos = new FileOutputStream(path);
        try {
            // Uses quality 90 and overwrites any existing file at path; the stream is closed in
            // finally even if compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }
}
