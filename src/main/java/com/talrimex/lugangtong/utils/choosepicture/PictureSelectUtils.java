/*
 * Drives the system gallery, camera and crop screens through startActivityForResult and turns
 * their results into an image file path. capturePhoto and buildCropIntent store the target URIs in
 * static fields, and handleActivityResult reads them back when the host activity forwards
 * onActivityResult, so one flow has to finish before the next starts. With cropping on, a pick or
 * capture result launches the crop screen and returns null, and the path arrives with the later
 * REQUEST_CROP result.
 */
package com.talrimex.lugangtong.utils.choosepicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.talrimex.lugangtong.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或者选择照片的帮助类
 */
public class PictureSelectUtils {
    /**
     * The three request codes are distinct so handleActivityResult can tell which screen returned.
     */
    public static final int REQUEST_PICK = 0x11;
    public static final int REQUEST_CAPTURE = 0x12;
    public static final int REQUEST_CROP = 0x13;


    /**
     * Static fields holding the state of the current flow, read back after the other screen
     * returns.
     */
    private static Uri cropUri;//裁剪后图片的地址
    private static Uri captureUri;//拍照时图片的地址


    private static File photoFile;//拍照时图片的地址File

    /**
     * 从相册获取图片
     */
    public static void pickImage(Activity activity) {
        // 使用系统API的隐式Intent进行图片的请求
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 设置外部数据源的URI和MIME数据类型，下面表示选择所有图片
        intent.setType("image/*");
        //跳转到系统图库页面
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * 拍照获取图片
     */
    public static void capturePhoto(Activity activity) {
        //获取拍照后保存到系统的uri路径，拍完照返回到activity时需要用到
        captureUri = createCaptureUri(activity);
        // A null URI means the file or URI could not be created, so the camera is not started.
        if (captureUri != null) {
            //使用系统相机拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 将拍取的照片保存到指定URI
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            // The camera writes the photo to captureUri, and handleActivityResult later reads the
            // same static field.
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } else {
            Toast.makeText(activity, "无法保存到相册", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 创建用于保存照片的保存到系统的uri路径
     */
    public static Uri createCaptureUri(Activity activity) {

        try {
            // The directory is created before the file name is built so the camera has somewhere
            // to write.
            FileUtils.createDir(Constant.ROOT_PATH);

            StringBuffer photoPath = new StringBuffer();
            // For example at millis 123 the path is ROOT_PATH + "PictureSelector.123.jpg", so each
            // capture gets a new file.
            photoPath.append(Constant.ROOT_PATH).append(Constant.DIR_NAME).append(".").append(System.currentTimeMillis()).append(".").append("jpg");
            // 照片文件保存在该路径
            photoFile = new File(photoPath.toString());
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){//7.0
                captureUri = FileProvider.getUriForFile(activity, "com.talrimex.lgt.fileprovider", photoFile);
            }else {
                captureUri = Uri.fromFile(photoFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            captureUri = null;
            Toast.makeText(activity, "无法保存到相册:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return captureUri;
    }

    /**
     * createCaptureUri 最近一次创建的照片文件
     */
    public static File getPhotoFile() {
        return photoFile;
    }

    /**
     * 处理拍照、相册选择和裁剪的返回结果，返回图片路径
     */
    public static String handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, boolean isCrop, int outputX, int outputY, int aspectX, int aspectY) {
        String imagePath = null;
        // Cancelled or failed results are not handled, and null is returned.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case PictureSelectUtils.REQUEST_CAPTURE: // 拍照完成回调
                    Uri fromMediaUri = captureUri;
                    if (fromMediaUri == null) {
                        ToastUtil.show("系统相机发生未知错误，请稍后再试");
                    }else {
                        // With cropping, the path is returned later by the REQUEST_CROP branch, so
                        // null is returned now.
                        if(isCrop){
                            activity.startActivityForResult(buildCropIntent(fromMediaUri, outputX, outputY, aspectX, aspectY), PictureSelectUtils.REQUEST_CROP);
                        }else {
                            imagePath = photoFile.getAbsolutePath();
                        }

                        //重点注意：拍照后的图片需要通知系统保存到相册
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // Scans the file itself rather than captureUri, because from API 24 that
                        // URI is a content URI.
                        Uri contentUri = Uri.fromFile(photoFile);
                        mediaScanIntent.setData(contentUri);
                        activity.sendBroadcast(mediaScanIntent);
                    }
                    break;
                case PictureSelectUtils.REQUEST_PICK:
                    // The gallery reports the chosen image as the data URI of the result intent.
                    Uri uri = data.getData();
                    if (isCrop) {
                       activity.startActivityForResult(buildCropIntent(uri, outputX, outputY, aspectX, aspectY), PictureSelectUtils.REQUEST_CROP);
                    } else {
                        // Converts the gallery URI into a file path through ImageUtils.
                        imagePath = ImageUtils.getImagePath(activity, uri);
                    }
                    break;
                case PictureSelectUtils.REQUEST_CROP:
                    // Rebuilding gives the same URI, since buildCropUri always returns a fixed
                    // file name.
                    if (cropUri == null) {
                        cropUri = buildCropUri();
                    }
                    getCroppedBitmap(activity);
                    // The path comes from cropUri, which buildCropIntent set earlier or which is
                    // rebuilt from the fixed crop target.
                    imagePath = new File(cropUri.getPath()).getAbsolutePath();
                    break;
            }
        }
        return imagePath;
    }

    /**
     * 创建裁剪的Intent
     */
    public static Intent buildCropIntent(Uri uri, int outputX, int outputY, int aspectX, int aspectY) {

        // If either size is 0, both are reset, so 300 by 0 becomes 480 by 480.
        if (outputX == 0 || outputY == 0) {
            outputX = 480;
            outputY = 480;
        }

        // A zero aspect term gives a 1:1 ratio.
        if (aspectX == 0 || aspectY == 0) {
            aspectX = 1;
            aspectY = 1;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        //设置是否保留比例
        intent.putExtra("scale", true);
        //去黑边
        intent.putExtra("scaleUpIfNeeded", true);
        // The crop app needs read access to the source URI and write access to the output, which
        // matters for FileProvider content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Stores the output target in the static field so the REQUEST_CROP branch can find the
        // file.
        cropUri = buildCropUri();

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // With return-data false the cropped image is written to EXTRA_OUTPUT instead of coming
        // back in the result intent.
        intent.putExtra("return-data", false);

        return intent;
    }

    private static Uri buildCropUri() {
        StringBuffer photoPath = new StringBuffer();
        // The name is fixed, so each crop overwrites the same temp.jpg in the storage root.
        photoPath.append("file:///").append(FileUtils.getRootPath()).append(File.separator).append(Constant.DIR_NAME).append(".").append("temp.jpg");
        return Uri.parse(photoPath.toString());
    }

    /**
     * 获取截取后的图片
     */
    public static Bitmap getCroppedBitmap(Context context) {
        // Returns null if the file cannot be opened or decoded, since decodeStream gives null for
        // undecodable data.
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(cropUri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not decoding succeeded.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

}
