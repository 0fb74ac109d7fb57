/*
 * Loads images into ImageViews with Glide, first turning server-relative paths into full addresses
 * through fullUrl. loadWaterMarkImage loads the image as a Bitmap and combines it with a drawable
 * watermark through WaterMarkBgUtils. It then sets the result on the view itself instead of
 * letting Glide fill the view.
 */
package com.talrimex.lugangtong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talrimex.lugangtong.R;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    /**
     * 加载图片；图片服务器上的相对路径（含 group）拼接图片服务器地址
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Empty values and the literal "null" are skipped, leaving the view's current image
        // untouched.
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            return;
        }
        Glide.with(context).load(fullUrl(url)).into(imageView);
    }

    /**
     * 加载图片并叠加水印（R.drawable.iv_water_mark）后显示
     */
    public static void loadWaterMarkImage(final Context context, String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            return;
        }
        // A SimpleTarget is used instead of the view so the watermark can be applied before
        // anything is displayed.
        Glide.with(context).load(fullUrl(url)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The watermark drawable is decoded again on every load.
                Bitmap mark = BitmapFactory.decodeResource(context.getResources(), R.drawable.iv_water_mark);
                imageView.setImageBitmap(WaterMarkBgUtils.addWaterMark(resource, mark));
            }
        });
    }

    /**
     * 与 MyImageUtils 相同的规则：含 group 且不是完整地址的路径需拼接图片服务器地址
     */
    private static String fullUrl(String url) {
        // Only a path that contains group, lacks the excluded sampletransit56 text and does not
        // start with http gets imageBaseUrl prefixed. For example, a relative group path becomes
        // imageBaseUrl followed by that path.
        if (url.contains("group") && !url.contains("sampletransit56") && !url.startsWith("http")) {
            return PublicApplication.httpUrl.imageBaseUrl + url;
        }
        return url;
    }
}
