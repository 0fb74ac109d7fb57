/*
 * Turns an image Uri into a readable file path. File Uris and scheme-less Uris give their path
 * directly. For other Uris the MediaStore data column is tried, and if it is missing or the file
 * cannot be read, the content is streamed into a new file in the app cache. Failures return null
 * rather than throwing.
 */
package com.talrimex.lugangtong.utils.choosepicture;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片后的 Uri 转文件路径
 */
public class ImageUtils {

    /**
     * file:// 直接取路径；content:// 先查 _data 列，查不到（或文件不可读）时把内容复制到缓存文件
     *
     * @return 图片文件路径，失败返回 null
     */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated as a bare file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String path = queryDataColumn(context, uri);
        // canRead sends paths the app cannot open, such as files the app lacks permission to read,
        // down the copy path instead.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Some providers throw when asked for the data column; the catch turns that into a
            // null result.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // 部分 ContentProvider 没有 _data 列
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closing in finally also releases the cursor on the early return above.
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), "picture_select");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name comes from the current milliseconds and always ends in .jpg whatever the source
        // format, so two copies made in the same millisecond share a name.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8 * 1024];
            int count;
            // Copies in 8 KB chunks until read returns -1.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
