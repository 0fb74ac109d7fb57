/*
 * Compresses one image file with Luban using the application context and skipping files under 100
 * KB. It reports through a static flag that the listener sets to true on success and to false on
 * error, and an error also shows a toast.
 */
package com.talrimex.lugangtong.utils;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * description: 照片压缩工具类
 */
public class CompressImageUtils {
    static boolean compressed;
    //单张压缩
    public static boolean compressImage(File file) {
        // The flag is static and shared by every call, so it is reset before each compression
        // starts.
        compressed = false;
        Luban.with(PublicApplication.getAppContext())
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        compressed = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        compressed = false;
                        ToastUtil.show("图片压缩失败:"+e.getMessage());
                    }

                    @Override
                    public void onStart() {}
                }).launch();
        return compressed;
    }
}
