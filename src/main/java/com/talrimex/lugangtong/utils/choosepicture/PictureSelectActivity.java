/*
 * Activity with no layout of its own that runs the picture flow. It shows a camera/album chooser,
 * asks for the camera permission when needed, and launches the camera or album through
 * PictureSelectUtils. It can pass the result to a crop step, then finishes with the image path or
 * with RESULT_CANCELED. waitingResult records whether a child screen was launched; the
 * startActivityForResult override sets it, and it is saved with the instance state. That flag lets
 * start and onActivityResult tell "a screen is open, wait" from "nothing launched, give up". It
 * also stops the chooser reappearing when the activity is recreated while the camera is open.
 */
package com.talrimex.lugangtong.utils.choosepicture;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.utils.ToastUtil;

/**
 * 选择图片页面：弹出拍照/相册选择框，按需裁剪，
 * 成功时以 RESULT_OK 返回 extra "image_Path"（图片文件路径），取消时不返回数据。
 */
public class PictureSelectActivity extends Activity {

    /**
     * Request code for the camera permission prompt, checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0x16;

    private boolean enableCrop;
    private int cropWidth, cropHeight, ratioWidth, ratioHeight;
    /**
     * 是否已启动相机/相册/裁剪页面并等待结果
     */
    private boolean waitingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extra keys must match exactly, including the mixed case of crop_Height, ratio_Width and
        // ratio_Height; missing extras mean no crop and zero sizes.
        enableCrop = intent.getBooleanExtra("enable_crop", false);
        cropWidth = intent.getIntExtra("crop_width", 0);
        cropHeight = intent.getIntExtra("crop_Height", 0);
        ratioWidth = intent.getIntExtra("ratio_Width", 0);
        ratioHeight = intent.getIntExtra("ratio_Height", 0);
        if (savedInstanceState == null) {
            showSelectDialog();
        } else {
            // After recreation the chooser is shown again only if no camera, album or crop screen
            // was pending.
            waitingResult = savedInstanceState.getBoolean("waiting_result", false);
            if (!waitingResult) {
                showSelectDialog();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("waiting_result", waitingResult);
    }

    private void showSelectDialog() {
        // 带主题的构造方法会直接显示弹框
        PictureSelectDialog dialog = new PictureSelectDialog(this, R.style.ActionSheetDialogStyle);
        dialog.setOnItemClickListener(new PictureSelectDialog.OnItemClickListener() {
            @Override
            public void onItemSelected(int mode) {
                // Mode 1 is the camera and 2 the album; any other value cancels.
                if (mode == 1) {
                    takePhoto();
                } else if (mode == 2) {
                    start(false);
                } else {
                    cancelSelect();
                }
            }
        });
    }

    private void takePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            start(true);
        }
    }

    /**
     * 启动相机或相册；没有页面被启动（如无法创建照片文件、无相应应用）时结束本页
     */
    private void start(boolean camera) {
        try {
            if (camera) {
                PictureSelectUtils.capturePhoto(this);
            } else {
                PictureSelectUtils.pickImage(this);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(camera ? "未找到相机应用" : "未找到相册应用");
        }
        // Relies on the override below: if neither helper reached startActivityForResult,
        // including after the not-found toast, no result will come back, so the page ends instead
        // of staying open.
        if (!waitingResult) {
            cancelSelect();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // The two-argument startActivityForResult delegates to this overload, so launches made
        // either way raise the flag.
        waitingResult = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty grantResults array is treated the same as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start(true);
        } else {
            ToastUtil.show("请开启相机权限");
            cancelSelect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before handling because handleActivityResult may launch the crop screen, which
        // raises the flag again through the override.
        waitingResult = false;
        // An album result marked OK but carrying no Uri has nothing to convert, so it is treated
        // as a cancel.
        if (resultCode == RESULT_OK && requestCode == PictureSelectUtils.REQUEST_PICK
                && (data == null || data.getData() == null)) {
            cancelSelect();
            return;
        }
        String imagePath;
        try {
            // 需要裁剪时这里会启动裁剪页面并返回 null，路径在裁剪结果中返回
            imagePath = PictureSelectUtils.handleActivityResult(this, requestCode, resultCode, data,
                    enableCrop, cropWidth, cropHeight, ratioWidth, ratioHeight);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("未找到图片裁剪应用");
            imagePath = null;
            // No crop screen is open, so the page must cancel below.
            waitingResult = false;
        }
        if (imagePath != null) {
            Intent result = new Intent();
            result.putExtra(PictureSelector.IMAGE_PATH, imagePath);
            setResult(RESULT_OK, result);
            finish();
        } else if (!waitingResult) {
            cancelSelect();
        }
    }

    private void cancelSelect() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
