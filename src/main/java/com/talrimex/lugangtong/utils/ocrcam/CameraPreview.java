/*
 * SurfaceView that drives an already-opened Camera through its surface lifecycle. On creation it
 * sets continuous autofocus when supported, rotates both the preview and the saved JPEG by 90
 * degrees for portrait use, and starts the preview. On change it restarts the preview on the same
 * holder, and on destruction it stops the preview and releases the camera. Errors in each step are
 * logged and not rethrown.
 */
package com.talrimex.lugangtong.utils.ocrcam;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览：Surface 创建后开始预览（竖屏），Surface 销毁时停止预览并释放相机
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";
    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // getSupportedFocusModes may return null, and setting an unsupported mode would make
            // setParameters fail.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // 竖屏拍摄，照片也按竖屏方向保存
            parameters.setRotation(90);
            camera.setParameters(parameters);
            // Affects only how the preview is drawn; the setRotation above handles the orientation
            // of the saved photo.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "开启预览失败：" + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // With no surface there is nothing to draw into.
        if (holder.getSurface() == null) {
            return;
        }
        try {
            // The preview is stopped before it is pointed at the changed surface.
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "重启预览失败：" + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 页面每次 onResume 都会重新打开相机，这里必须释放
        try {
            camera.stopPreview();
            // A released Camera cannot be used again, and this view holds it in a final field, so
            // previewing again needs a new CameraPreview with a newly opened Camera.
            camera.release();
        } catch (RuntimeException e) {
            Log.e(TAG, "释放相机失败：" + e.getMessage());
        }
    }
}
