/*
 * Image helpers: full-screen preview through the ImagePreview library, and writing bitmaps to JPEG
 * files in the external storage root. When a path contains "group" but not "sampletransit56", the
 * preview methods treat it as server-relative and prefix PublicApplication.httpUrl.imageBaseUrl.
 * They show a toast instead when there is nothing to preview. viewToFile feeds a view's drawing
 * cache into saveBitmapToFile, which writes to a fixed temp file, while compressBitmapToFile
 * lowers JPEG quality step by step and writes a new file named after the current time.
 */
package com.talrimex.lugangtong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyImageUtils {

    /**
     * 预览图片
     * @param context
     * @param url
     */
    public static void previewImage(Context context,String url) {
        LogUtils.logError("ZZZ","previewurl::"+url);
        // The literal string "null" is treated like an empty URL.
        if (!TextUtils.isEmpty(url)&& !url.equals("null")) {
            // Example: a path such as "group1/a.jpg" gets the base URL prefixed, while a full URL
            // without "group" is opened as given.
            if(url.contains("group") &&(!url.contains("sampletransit56"))){
                ImagePreview
                        .getInstance()
                        .setContext(context)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setImage(PublicApplication.httpUrl.imageBaseUrl+url).setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                        .start();
            }else {
                ImagePreview
                        .getInstance()
                        .setContext(context)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setImage(url).setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                        .start();
            }



        } else {
            ToastUtil.show("当前无图片！");
        }

    }

    /**
     * position is the index of the image shown first; each entry follows the same prefix rule as
     * previewImage.
     */
    public static void previewImages(Context context,List<String> list,int position){
        if (list != null && list.size() != 0) {
            List<String> strings = new ArrayList() ;
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).contains("group") &&(!list.get(i).contains("sampletransit56"))){
                    strings.add(PublicApplication.httpUrl.imageBaseUrl+list.get(i)) ;
                }else {
                    strings.add(list.get(i)) ;
                }
            }
            ImagePreview.getInstance().setContext(context)
                    .setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .setImageList(strings)
                    .setIndex(position).start();
        } else {
            ToastUtil.show("当前无图片！");
        }
    }

    /**
     *
     * 将ImageView的图片转为文件
     * @param view
     * @return
     */
    public static File viewToFile(ImageView view){
        //设置缓存
        view.buildDrawingCache(true);
        view.buildDrawingCache();
        //获取缓存
        Bitmap bitmap = view.getDrawingCache();
        // The cached bitmap goes through saveBitmapToFile, so it ends up in the shared temp.jpg.
        return saveBitmapToFile(bitmap);
    }

    public static File saveBitmapToFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encoded as a quality-100 JPEG in memory first; the bytes are then copied to the file in
        // 100 KB chunks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Fixed name in the external storage root, so each call overwrites the previous file.
        File fileBitmap = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        try {
            //创建文件
            fileBitmap.createNewFile();
            //创建fileBitmap文件输出管道
            FileOutputStream fos = new FileOutputStream(fileBitmap);
            try {
                //创建字节数组输入流管道(baos)到数组中的数据读取到fileBitmap文件输出管道
                InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
                byte[] buffer = new byte[100*1024];
                int count = 0;
                //读取数据
                while (((count = inputStream.read(buffer)) != -1)){
                    //输出数据
                    fos.write(buffer,0,count);
                }
            } finally {
                //关闭流
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even when an exception was caught and printed, in which case the file may be
        // missing or incomplete.
        return fileBitmap;
    }

    /**
     * 压缩图片
     * @param bit
     * @return
     */
    public static File compressBitmapToFile(Bitmap bit){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int options = 100;

        bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);              //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // 循环判断如果压缩后图片是否大于20kb,大于继续压缩，质量降到0为止
        while (baos.toByteArray().length/1024>20 && options > 0) {
            //重置baos即清空baos
            baos.reset();
            // Quality drops by 10 per pass (100, 90, down to 0), so there are at most ten
            // re-encodings. length/1024 uses integer division, so the loop stops once the data is
            // under 21504 bytes. If it is still larger at quality 0, that result is kept.
            options-=10;
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            bit.compress(Bitmap.CompressFormat.JPEG, options, baos);        //这里压缩options%，把压缩后的数据存放到baos中
            int length=baos.toByteArray().length;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = formatter.format(date);

        // Named by the current time in milliseconds, so each call writes a separate file in the
        // external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closed in finally so the stream is released even when the write fails.
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("=-=-=-=-=-", "compressImage: "+file);
        // Returned even if opening or writing the file failed; those errors are only printed.
        return file;
    }
}
