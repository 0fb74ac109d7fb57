/*
 * Opens a full-screen image viewer through the ImagePreview library for one image or a list,
 * prefixing each path with PublicApplication.httpUrl.imageBaseUrl, or shows a toast when there is
 * nothing to show. Both methods configure the shared ImagePreview singleton and call start() after
 * the setters.
 */
package com.talrimex.lugangtong.utils;

import android.content.Context;
import android.text.TextUtils;

import cc.shinichi.library.ImagePreview;

import java.util.ArrayList;
import java.util.List;

public class ImageUtils {

    /**
     * 预览单张图片
     *
     * @param context
     *        activity
     * @param imageUrl
     *        图片url
     */
    public static void previewImage(Context context, String imageUrl) {
        LogUtils.logError("ZZZ", "previewurl::"+imageUrl);
        // Rejects null, empty and the literal text "null"; otherwise a path such as "a.jpg"
        // becomes imageBaseUrl + "a.jpg".
        if (!TextUtils.isEmpty(imageUrl)&&!imageUrl.equals("null")) {
            // Only the single-image path sets the AlwaysOrigin load strategy.
            ImagePreview.getInstance()
                    .setContext(context)
                    .setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .setImage(PublicApplication.httpUrl.imageBaseUrl + imageUrl)
                    .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                    .start();
        } else {
            ToastUtil.show("\u5f53\u524d\u65e0\u56fe\u7247\uff01");
        }

    }

    /**
     * 预览多张图片
     *
     * @param context
     *        activity
     * @param imageUrlList
     *        图片urllist
     * @param index
     *        当前展示的图片位置
     */
    public static void previewImages(Context context, List<String> imageUrlList, int index) {
        // A null or empty list goes to the toast; index is passed on without a range check.
        if (imageUrlList != null&& imageUrlList.size()!= 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < imageUrlList.size(); i++) {
                // Each entry is treated as a relative path and gets imageBaseUrl prepended, so the
                // caller's list is left unchanged.
                list.add(PublicApplication.httpUrl.imageBaseUrl + imageUrlList.get(i));
            }
            ImagePreview.getInstance()
                    .setContext(context)
                    .setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .setImageList(list)
                    .setIndex(index)
                    .start();
        } else {
            ToastUtil.show("\u5f53\u524d\u65e0\u56fe\u7247\uff01");
        }

    }
}
