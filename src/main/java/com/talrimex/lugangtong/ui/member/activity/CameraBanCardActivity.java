/*
 * Runs a camera screen that photographs the number side of a bank card, lets the user confirm or
 * retake the shot, then sends it to the OCR SDK and returns the card number to the caller.
 * onResume opens camera 0 and adds a preview and a focus overlay; onPause removes both and
 * releases the camera, so each resume starts with a fresh camera. A capture stores the JPEG bytes
 * and freezes the preview; confirming runs a worker thread that writes, downscales and saves the
 * image, then posts message 43 so recognition starts on the main thread. A recognized number goes
 * back with result code 23; on failure a popup's OK posts message 40, which restarts the preview.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;
import com.talrimex.lugangtong.utils.ocrcam.AnimSpring;
import com.talrimex.lugangtong.utils.ocrcam.BitmapUtils;
import com.talrimex.lugangtong.utils.ocrcam.CameraPreview;
import com.talrimex.lugangtong.utils.ocrcam.OverCameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 扫描银行卡
 */
public class CameraBanCardActivity extends BaseActivity {
    private FrameLayout cameraPreviewLayout;
    private boolean flashOn;
    private RelativeLayout photoLayout;
    private RelativeLayout unusedLayout;
    private RelativeLayout confirmLayout;
    private ImageView flashButton;
    private OverCameraView focusView;
    /**
     * True from a tap until the autofocus callback or showFocusTimeout clears it; while set,
     * further taps start no new focus.
     */
    private boolean focusing;
    /**
     * Set by takePhoto and cleared only by restartPreview; it stops a second capture and
     * tap-to-focus while a frozen shot is on screen.
     */
    private boolean photoCaptured;
    private Camera camera;
    private CameraPreview cameraPreview;
    private Runnable pendingFocusTimeout;
    /**
     * JPEG bytes from the capture callback, read by saveAndRecognize on the worker thread and
     * cleared on retake.
     */
    private byte[] photoData;
    /**
     * Intent extra key under which the card number, with its spaces removed, is returned.
     */
    public static final String EXTRA_BANK_CARD_NO = "bank_card_no";



    /**
     * These views are assigned by CameraBanCardActivity_ViewBinding, which is why they are
     * package-private rather than private.
     */
    TextView tvTitle;
    TextView tvBack;
    TextView tvScanType;
    Button btEnd;

    LinearLayout llPortrait;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_id_camera_layout);
        initViews();
    }


    private void initViews() {
        tvTitle.setText("证件信息拍摄");
        tvBack.setText("返回");
        tvScanType.setText("请将银行卡卡号面放在此区域，扫描卡片");
        btEnd.setVisibility(View.INVISIBLE);
        llPortrait.setVisibility(View.INVISIBLE);

        cameraPreviewLayout = findViewById(R.id.camera_preview_layout);
        photoLayout = findViewById(R.id.ll_photo_layout);
        confirmLayout = findViewById(R.id.ll_confirm_layout);
        flashButton = findViewById(R.id.flash_button);
        photoLayout.setVisibility(View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_button:
            case R.id.ll_back:
                finish();
                break;
            case R.id.take_photo_button:
                // Ignores the shutter button while a captured shot is waiting for confirmation.
                if (!photoCaptured) takePhoto();
                break;
            case R.id.flash_button:
                toggleFlash();
                break;
            case R.id.cancle_save_button:
                restartPreview();
                break;
            case R.id.save_button:
                showLoading();
                // File writing, decoding and scaling run off the main thread; the result comes
                // back through the handler as message 43.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveAndRecognize();
                    }
                }).start();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened on every resume because onPause releases it.
        camera = Camera.open(0);
        cameraPreview = new CameraPreview(this, this.camera);
        focusView = new OverCameraView(this);
        cameraPreviewLayout.addView(cameraPreview);
        cameraPreviewLayout.addView(focusView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview view is detached before the camera is released, so it is not left showing a
        // released camera.
        cameraPreviewLayout.removeView(cameraPreview);
        cameraPreviewLayout.removeView(focusView);
        cameraPreview = null;
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }


    // 聚焦
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Resetting the flag lets the next ACTION_DOWN start a new focus.
            focusing = false;
            focusView.setFocusing(false);
            focusView.clearFocusIndicator();
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first finger-down counts, and only when no focus is in progress; the tap
        // coordinates are handed to the overlay, which starts the camera autofocus with
        // autoFocusCallback.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !focusing) {
            float x = event.getX();
            float y = event.getY();
            focusing = true;
            if (camera != null && !photoCaptured) {
                focusView.startFocus(camera, autoFocusCallback, x, y);
            }
            Runnable task = () -> showFocusTimeout();
            pendingFocusTimeout = task;
        }
        return super.onTouchEvent(event);
    }


    private void showFocusTimeout() {
        Toast.makeText(this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT);
        focusing = false;
        focusView.setFocusing(false);
        focusView.clearFocusIndicator();
    }


    private void takePhoto() {
        photoCaptured = true;
        // Only the JPEG callback is supplied; the shutter, raw and postview callbacks are null.
        camera.takePicture(null, null, null, (data, camera) -> {
            onPhotoTaken(data, camera);
        });
    }

    private void onPhotoTaken(byte[] data, Camera camera) {
        photoLayout.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.VISIBLE);
        AnimSpring.create(confirmLayout).startSpring(120.0f, 360.0f);
        this.photoData = data;
        // Stopping the preview keeps the captured frame on screen while the user chooses between
        // save and retake; restartPreview starts it again.
        this.camera.stopPreview();
    }


    private void toggleFlash() {
        flashOn = !flashOn;
        flashButton.setImageResource(flashOn ? R.drawable.flash_open : R.drawable.flash_close);
        AnimSpring.create(flashButton).startSpring(120.0f, 360.0f);
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            // "torch" keeps the LED lit continuously rather than firing only at capture;
            // getParameters or setParameters throwing on a device without flash lands in the catch
            // below.
            parameters.setFlashMode(flashOn ? "torch" : "off");
            this.camera.setParameters(parameters);
        } catch (Exception e) {
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }


    private void restartPreview() {
        photoLayout.setVisibility(View.VISIBLE);
        confirmLayout.setVisibility(View.GONE);
        AnimSpring.create(photoLayout).startSpring(120.0f, 360.0f);
        // Starting the preview again and then clearing photoCaptured reopens the shutter button
        // and tap-to-focus.
        camera.startPreview();
        photoData = null;
        photoCaptured = false;
    }


    /**
     * 保存图片，压缩，调用接口识别
     */
    private void saveAndRecognize(){
        Log.e("zzz","开始时间:::"+System.currentTimeMillis()+Thread.currentThread());
        //银行卡照片存在应用自己的缓存目录 bank_card 下，识别完即删除
        String dirString = getCacheDir().getPath()+File.separator+"bank_card";
        File dirFile = new File(dirString);
        if (!dirFile.exists()){
            dirFile.mkdirs();
        }
        // Names have second resolution, so two saves in the same second would use the same path.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = dirFile.getAbsolutePath() + File.separator + "IMG_" + simpleDateFormat.format(new Date()) + ".jpg";
        File jpegFile = new File(fileName);
        //保存图片
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(jpegFile);
            fos.write(photoData);
            Log.e("zzz", "中间时间:::" + System.currentTimeMillis()+"***"+jpegFile.length());

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                    // Decoding the written file both checks that a readable image was stored and
                    // gives the bitmap to downscale.
                    Bitmap bitmap = BitmapFactory.decodeFile(fileName);
                    // 写入失败（如存储已满）时没有可读的图片，按保存失败处理
                    if (bitmap == null) throw new IOException("图片保存失败");
                    // Each side is capped at 4000 pixels on its own: a 4608×3456 photo is passed
                    // as 4000×3456, while a 3000×2000 photo is passed unchanged.
                    Bitmap scaledBitmap = BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth() > 4000 ? 4000 : bitmap.getWidth(), bitmap.getHeight() > 4000 ? 4000 : bitmap.getHeight());
                    // The scaled image overwrites the file at the same path, which is the path
                    // sent for recognition.
                    BitmapUtils.saveBitmap(scaledBitmap, fileName);
                    //调取百度接口识别
                    Message msg = Message.obtain();
                    // 43 is handled on the main thread by recognizeBankCardFile with this path.
                    msg.what = 43;
                    msg.obj = fileName;
                    // The path travels in msg.obj to the main-thread handler, which starts
                    // recognition there.
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    hideLoading();
                }
            } else {
                // A null stream means the file could not be opened for writing, so no recognition
                // is attempted.
                hideLoading();
            }
        }
    }


    /**
     * Shows the same retake popup as showRecognizeFailed, but its OK button calls restartPreview
     * directly rather than sending message 40.
     */
    public void onRecognizeError(int code, String message) {
        new MyPopupWindow(this, "您拍摄的图片识别失败，请重新拍摄", "知道了", new MyPopupWindow.PopListener() {
            @Override
            public void onSingleOk() {
                restartPreview();
            }

            @Override
            public void onDoubleOk() {

            }

            @Override
            public void onDoubleCancel() {

            }

            @Override
            public void onThirdButton() {

            }
        });
    }

    /**
     * A Handler built with no Looper argument uses the looper of the thread that creates the
     * activity, here the main thread, so both cases below run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 40 comes from the failure popup's OK button; message 43 carries the
                // saved image path.
                case 40:
                    restartPreview();
                    break;
                case 43:
                    recognizeBankCardFile((String) msg.obj);
                    break;
            }
        }
    };

    /**
         * 本地路径方式，以本地路径作为参数调用方法,进行银行卡识别。
         *
         * @param filePath 本地路径
         */
        private void recognizeBankCardFile(String filePath) {
            BankCardParams param = new BankCardParams();
            param.setImageFile(new File(filePath));

            // Recognition is asynchronous, and exactly one of onResult or onError is invoked with
            // the outcome.
            OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    // The cached image is deleted in both branches, so each recognition attempt
                    // leaves no file behind.
                    new File(filePath).delete();
                    CameraBanCardActivity.this.hideLoading();
                    // An empty number counts as a failure, even when the SDK call itself
                    // succeeded.
                    if (!TextUtils.isEmpty(result.getBankCardNumber())){
                        Intent intent = new Intent();
                        // Spaces are stripped, so "6222 0000 1111" is returned as "622200001111".
                        intent.putExtra(EXTRA_BANK_CARD_NO, result.getBankCardNumber().replace(" ",""));
                        // The caller identifies this result by result code 23 and reads the number
                        // from EXTRA_BANK_CARD_NO.
                        CameraBanCardActivity.this.setResult(23, intent);
                        CameraBanCardActivity.this.finish();
                    }else {
                        showRecognizeFailed();
                    }

                }

                @Override
                public void onError(OCRError error) {
                    new File(filePath).delete();
                    CameraBanCardActivity.this.hideLoading();
                    showRecognizeFailed();
                }
            });
        }

    private void showRecognizeFailed() {
        new MyPopupWindow(this, "您拍摄的图片识别失败，请重新拍摄", "知道了", new MyPopupWindow.PopListener() {
            @Override
            public void onSingleOk() {
                // The retake goes through handler case 40, which calls restartPreview on the main
                // thread.
                handler.sendEmptyMessage(40);
            }

            @Override
            public void onDoubleOk() {

            }

            @Override
            public void onDoubleCancel() {

            }

            @Override
            public void onThirdButton() {

            }
        });
    }
}
