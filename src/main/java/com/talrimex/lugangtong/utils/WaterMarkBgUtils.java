/*
 * Returns a copy of a bitmap with a mark image tiled across it.
 */
package com.talrimex.lugangtong.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 图片加水印
 */
public class WaterMarkBgUtils {

    /**
     * 在原图上平铺水印，返回新的图片（原图不变）
     *
     * @param src  原图
     * @param mark 水印图，为空时只复制原图
     */
    public static Bitmap addWaterMark(Bitmap src, Bitmap mark) {
        if (src == null) {
            return null;
        }
        // A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable bitmap,
        // and it leaves src untouched.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (mark == null || mark.getWidth() <= 0 || mark.getHeight() <= 0) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // 水印宽度不超过原图的一半，按比例缩放
        Bitmap tile = mark;
        int maxWidth = Math.max(1, result.getWidth() / 2);
        if (mark.getWidth() > maxWidth) {
            // The height keeps the aspect ratio: a 1000-px-wide source gives maxWidth 500, so an
            // 800x200 mark is scaled to 500x125.
            int height = Math.max(1, mark.getHeight() * maxWidth / mark.getWidth());
            tile = Bitmap.createScaledBitmap(mark, maxWidth, height, true);
        }
        // Tiles start at the top-left corner, and the last row and column are cut off at the
        // bitmap edges.
        for (int y = 0; y < result.getHeight(); y += tile.getHeight()) {
            for (int x = 0; x < result.getWidth(); x += tile.getWidth()) {
                canvas.drawBitmap(tile, x, y, paint);
            }
        }
        return result;
    }
}
