/*
 * Lets the user photograph a road transport permit, uploads each photo, runs text recognition on
 * the front image, and returns the confirmed data to the caller. The extra "ic_type" selects
 * between a single-image layout (rlIC) and a front-and-back layout (llPaper). Image taps call
 * takePhoto with code 6 for the front or 7 for the back. onActivityResult hands the captured file
 * and its request code to uploadLicenseImage, which compresses the file, uploads it off the main
 * thread and passes the returned path to handleOcrResult. When the required sides are done, bt_end
 * opens a confirmation popup whose OK button returns uploadBean and finishes.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.member.bean.OCRTransportBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.ui.member.bean.UrlBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;
import com.talrimex.lugangtong.utils.ocrcam.CameraPreview;
import com.talrimex.lugangtong.utils.ocrcam.OverCameraView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CameraRoadTransportActivity extends BaseActivity {
    /**
     * Used by initViews and the click and result handlers without null checks, so they must be
     * assigned by the time initViews runs.
     */
    TextView tvTitle;
    TextView tvBack;
    TextView tvScanType;
    ImageView ivFront;
    ImageView ivBack;
    ImageView ivICBg;
    ImageView ivPass1;
    ImageView ivPass2;
    ImageView ivPass3;
    Button btEnd;
    LinearLayout llPaper;
    RelativeLayout rlIC;


    private Camera camera;
    private CameraPreview cameraPreview;
    private FrameLayout cameraPreviewLayout;
    private OverCameraView overCameraView;
    private TextView tvCancel;
    private TextView tvOk;
    private EditText etVehicleNo;
    private EditText etVehicleLicense;
    private TextView tvPassDate;
    private TextView tvDialogTitle;
    private View llDialogBg;
    /**
     * Becomes true only when a front recognition succeeds with a non-empty vehicle number.
     * Together with backDone and isIcType, it decides whether bt_end opens the confirmation popup.
     */
    private boolean infoRecognized = false;
    /**
     * Passed to setResult as the result code. It is -1 when the extra is absent, which equals
     * Activity.RESULT_OK.
     */
    private int activityCodeFlag;
    LinearLayout llBg;
    LinearLayout llOcrCam;
    /**
     * Set true only by handleOcrResult(false, ...), after a back image has been uploaded.
     */
    private boolean backDone = false;
    private boolean isIcType = true;
    /**
     * Records which side was last requested. uiHandler reads it when handling message 43.
     */
    private boolean isFrontSide = true;
    /**
     * These start empty, so the popup shows blank fields for anything recognition has not filled.
     */
    private String recognizedVehicleNo = "", recognizedLicenseNo = "";
    private String recognizedIssueDate = "";
    /**
     * Collects both image paths and the recognized fields across both photos; the whole object is
     * returned when the user taps OK.
     */
    private UrlBean uploadBean = new UrlBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_camera_layout);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("证件信息拍摄");
        tvBack.setText("返回");
        tvScanType.setText("请拍摄道路运输许可证");
        // Without the "ic_type" extra, isIcType stays true and the single-image layout rlIC stays
        // visible.
        activityCodeFlag = getIntent().getIntExtra("activity_code_flag", -1);
        isIcType = getIntent().getBooleanExtra("ic_type", true);
        if(!isIcType){
            rlIC.setVisibility(View.GONE);
            llPaper.setVisibility(View.VISIBLE);
        }
        // Must be found here because onResume adds the camera preview and overlay to this layout,
        // and onResume runs after onCreate.
        cameraPreviewLayout = findViewById(R.id.camera_preview_layout);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_end:
                onEndButtonClick();
                break;
            case R.id.ll_back:
                this.finish();
                break;
            // The background and front views share one path: both mark the front side and request
            // code 6, which handleUploadBean treats as the front image.
            case R.id.iv_ic_bg:
            case R.id.iv_id_front:
                isFrontSide = true;
                takePhoto(6);
                break;
            case R.id.iv_id_back:
                isFrontSide = false;
                takePhoto(7);
                break;
        }
    }

    /**
     * Front-and-back mode needs both infoRecognized and backDone; single-image mode needs only
     * infoRecognized. For example, in paper mode with a recognized front but no back, both
     * conditions are false and the tap does nothing.
     */
    private void onEndButtonClick() {
        if (backDone && infoRecognized) {
            showInfoConfirmPopup();
        } else if (infoRecognized && isIcType) {
            showInfoConfirmPopup();
        }
    }

    /**
     * 显示识别信息确认弹窗
     */
    private void showInfoConfirmPopup(){
        // A new popup is inflated on every call, and the dialog fields are rebound to the new
        // views each time.
        View view = LayoutInflater.from(this).inflate(R.layout.
                pop_ocr_road_transport_layout, null);
        //最后一个参数为是否获得焦点
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // Taps outside the popup do not close it; tv_cancel and a successful tv_ok dismiss it.
        popupWindow.setOutsideTouchable(false);
        llDialogBg = view.findViewById(R.id.ll_bg);
        tvDialogTitle = view.findViewById(R.id.tv_title);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvOk = view.findViewById(R.id.tv_ok);
        etVehicleNo = view.findViewById(R.id.et_vehicle_no);
        etVehicleLicense = view.findViewById(R.id.et_vehicle_license);
        tvPassDate = view.findViewById(R.id.tv_pass_date);
        tvDialogTitle.setText("请确认扫描信息，如有误可点击修改");
        etVehicleNo.setText(recognizedVehicleNo);
        etVehicleLicense.setText(recognizedLicenseNo);
        tvPassDate.setText(recognizedIssueDate);
        // Dims the whole activity window while the popup is open. The dismiss listener below
        // restores alpha to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f; //弹窗显示时页面背景变暗
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f; //重新设置为1，否则返回之后页面背景仍然为半透明状态
                getWindow().setAttributes(lp);
            }
        });
        tvPassDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelectUtil.showDatePicker(CameraRoadTransportActivity.this,tvPassDate);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty date, a date that cannot be parsed, or a date later than now all show
                // the same toast and leave the popup open. Only the three edited values overwrite
                // uploadBean; the other recognized fields keep their values from handleOcrBean.
                if(!TextUtils.isEmpty(tvPassDate.getText().toString().trim())){
                    try{
                        long selectTime = DateSelectUtil.parseDateToMillis(tvPassDate.getText().toString().trim());
                        long nowTime = System.currentTimeMillis();
                        if(selectTime>nowTime){
                            ToastUtil.show("请输入正确的发证日期");
                            return;
                        }
                        uploadBean.setTransportVehicleNo(etVehicleNo.getText().toString().trim());
                        uploadBean.setTransportLicenseNo(etVehicleLicense.getText().toString().trim());
                        uploadBean.setTransportIssueDate(tvPassDate.getText().toString().trim());

                        // Dismissing before finish lets the dismiss listener restore the window
                        // alpha.
                        if(popupWindow != null){
                            popupWindow.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ocr_bundle_bean",uploadBean);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // The result code is activityCodeFlag, so the caller must check that value
                        // rather than RESULT_OK.
                        CameraRoadTransportActivity.this.setResult(activityCodeFlag,intent);
                        CameraRoadTransportActivity.this.finish();

                    }catch (Exception ex){
                        ToastUtil.show("请输入正确的发证日期");
                        ex.printStackTrace();
                    }
                } else{
                    ToastUtil.show("请输入正确的发证日期");
                }

            }
        });
        //设置窗口显示位置
        popupWindow.showAtLocation(llDialogBg, Gravity.CENTER, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns before any upload starts.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        String imagePath = null;
        if (photoUri != null) {
            imagePath = photoFile.getAbsolutePath();
            // The media-scan broadcast asks the system to index the new photo file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));
        } else {
            ToastUtil.show("系统相机发生未知错误，请稍后再试");
        }
        // imagePath is non-empty only when photoUri was set, so the error branch above never leads
        // to an upload.
        if (!TextUtils.isEmpty(imagePath)) {
            uploadLicenseImage(requestCode, new File(imagePath));
        }
    }

    /**
     * The front image (isFace true) goes through the recognition request. The back image skips
     * recognition: it is only displayed and marks backDone.
     */
    private void handleOcrResult(boolean isFace,String imgUrl) {
        if(isFace){
            showLoading();
            Map<String, String> params = new HashMap<>();
            // Inside this branch isFace is true, so faceData carries imgUrl and backData is empty.
            params.put("faceData", isFace ? imgUrl : "");
            params.put("backData", !isFace ? imgUrl : "");
            // The request and the JSON parsing run on the io thread, and the result is handled on
            // the main thread. The disposable is registered with disposables only when
            // that exists.
            Observable.create((ObservableOnSubscribe<String>) emitter -> sendOcrRequest(params, emitter))
                    .subscribeOn(Schedulers.io())
                    .map(this::parseOcrBean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<OCRTransportBean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            if(disposables!=null){
                                disposables.add(disposable);
                            }
                        }
                        @Override
                        public void onNext(OCRTransportBean bean) {
                            handleOcrBean(bean, imgUrl);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Any request or parse failure hides the loader and posts message 38,
                            // which shows the failure dialog with retake code 6.
                            hideLoading();
                            Log.e("zzz","识别失败yy：：："+throwable.getMessage());
                            uiHandler.sendEmptyMessage(38);
                        }

                        @Override
                        public void onComplete() {
                            // When the request returns null, nothing is emitted, so this only
                            // hides the loader and no dialog appears.
                            hideLoading();
                        }
                    });
        }else{
            backDone = true;
            ivPass2.setVisibility(View.VISIBLE);
            // Skipping the memory and disk caches makes Glide fetch imgUrl afresh on each load.
            Glide.with(CameraRoadTransportActivity.this).load(imgUrl).
                    skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBack);
            // In paper mode, bt_end changes background once both the front recognition and the
            // back upload are done, in either order.
            if (infoRecognized && backDone) {
                btEnd.setBackgroundResource(R.drawable.tuoyuan);
            }
        }
    }


    /**
     * Runs on the io thread. A null response emits nothing before completion, and an exception
     * thrown here reaches onError through Observable.create.
     */
    private void sendOcrRequest(Map<String, String> params, ObservableEmitter<String> emitter) throws Exception {
        String requestUrl = PublicApplication.httpUrl.vehicleRoadLicenseOcr;
        String result = HttpTool.postJsonWithAuth(requestUrl, gson.toJson(params));
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    /**
     * If Gson yields null, RxJava 2's map treats that as an error and routes it to onError.
     */
    private OCRTransportBean parseOcrBean(String result) throws Exception {
        return gson.fromJson(result, OCRTransportBean.class);
    }

    /**
     * The code "success" plus a non-empty vehicle number fills uploadBean and the popup values.
     * "success" with an empty vehicle number posts message 38. Any other code shows a toast with
     * the response status.
     */
    private void handleOcrBean(OCRTransportBean ocrBean, String imgUrl) {
        if (ocrBean.getCode()!=null&&ocrBean.getCode().equals("success")) {
            if (!TextUtils.isEmpty(ocrBean.getVehicleNumber())) {
                recognizedIssueDate = ocrBean.getIssueDate();
                uploadBean.setTransportEcnomyType(ocrBean.getEconomicType());
                uploadBean.setTransportIssueCompany(ocrBean.getIssuingAuthority());
                uploadBean.setMaxQuality(ocrBean.getVehicleWeight());
                uploadBean.setTransportOperationScope(ocrBean.getBusinessScope());
                uploadBean.setTransportOwnerAddress(ocrBean.getOwnerAddress());
                uploadBean.setTransportCode(ocrBean.getBusinessCertificate());
                uploadBean.setTransportVehicleCode(ocrBean.getVehicleType());
                uploadBean.setTransportIssueDate(ocrBean.getIssueDate());
                uploadBean.setTransportLicenseNo(ocrBean.getVehicleNumber());
                recognizedVehicleNo = ocrBean.getVehicleNumber();
                recognizedLicenseNo = ocrBean.getLicenseNumber();
                infoRecognized = true;
                // Paper mode shows the front image and still waits for the back. Single-image mode
                // is complete after this one image, so bt_end is activated immediately.
                if(!isIcType){
                    ivPass1.setVisibility(View.VISIBLE);
                    Glide.with(CameraRoadTransportActivity.this).load(imgUrl).
                            skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFront);
                    if (infoRecognized && backDone) {
                        btEnd.setBackgroundResource(R.drawable.tuoyuan);
                    }
                }else{
                    Glide.with(CameraRoadTransportActivity.this).load(imgUrl).
                            skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivICBg);
                    ivPass3.setVisibility(View.VISIBLE);
                    btEnd.setBackgroundResource(R.drawable.tuoyuan);
                }
            } else {
                uiHandler.sendEmptyMessage(38);
            }
        } else {
            ToastUtil.show("识别失败,错误代码：" + ocrBean.getStatus());
        }
    }

    /**
     * Luban leaves files under 100 KB uncompressed (ignoreBy(100)). Compression failure hides the
     * loader and shows a toast, so no upload takes place.
     */
    private void uploadLicenseImage(final int requestCode, File file) {
        showLoading();
        Luban.with(PublicApplication.getAppContext())
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Same threading as the recognition chain: the upload and parse run on the
                        // io thread, and handleUploadBean runs on the main thread.
                        Observable.create((ObservableOnSubscribe<String>) emitter -> sendUploadRequest(file, emitter))
                                .subscribeOn(Schedulers.io())
                                .map(this::parseUploadBean)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.Observer<UpLoadIMGBean>() {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                        if(disposables!=null){
                                            disposables.add(disposable);
                                        }
                                    }
                                    @Override
                                    public void onNext(UpLoadIMGBean upLoadIMGBean) {
                                        handleUploadBean(upLoadIMGBean);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        hideLoading();
                                        ToastUtil.show(getString(R.string.toast_image_upload));
                                    }

                                    @Override
                                    public void onComplete() {
                                        hideLoading();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
                    }

                    // These helpers live inside the anonymous listener, so they can read the final
                    // requestCode captured from uploadLicenseImage.
                    private void sendUploadRequest(File file,ObservableEmitter<String> emitter) throws Exception {
                        String result = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                        if (result != null) {
                            emitter.onNext(result);
                        }
                        emitter.onComplete();
                    }

                    private UpLoadIMGBean parseUploadBean(String result) throws Exception {
                        return new Gson().fromJson(result, UpLoadIMGBean.class);
                    }

                    private void handleUploadBean(UpLoadIMGBean bean) {
                        // A null bean shows the upload-failure toast instead of reaching getCode.
                        if (bean == null) {
                            ToastUtil.show(getString(R.string.toast_image_upload));
                            return;
                        }
                        if (bean.getCode()!=null&&bean.getCode().equals("success")) {
                            // Code 6 is the front: it finishes
                            // UpLoadLicenseActivity.currentActivity if set, stores path 1 and
                            // starts recognition. Every other code is treated as the back and
                            // stores path 2.
                            if (requestCode == 6) {
                                if(UpLoadLicenseActivity.currentActivity!=null){
                                    UpLoadLicenseActivity.currentActivity.finish();
                                }
                                uploadBean.setTransport_license_img_url1(bean.getData().getFilePath());
                                handleOcrResult(true,bean.getData().getFilePath());
                            }else{
                                uploadBean.setTransport_license_img_url2(bean.getData().getFilePath());
                                handleOcrResult(false,bean.getData().getFilePath());
                            }
                        } else {
                            // The error text is taken from getMsg when a code is present,
                            // otherwise from getMessage.
                            if (bean.getCode()!=null) {
                                PopwindowUtils.showMessagePopup(CameraRoadTransportActivity.this,bean.getMsg());
                            }else{
                                PopwindowUtils.showMessagePopup(CameraRoadTransportActivity.this,bean.getMessage());
                            }
                        }
                    }
                }).launch();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A camera is opened on every resume and released in onPause, so each resume adds exactly
        // one preview and one overlay. Camera.open throws a RuntimeException if the camera cannot
        // be opened.
        camera = Camera.open(0);
        CameraPreview preview = new CameraPreview(this, camera);
        cameraPreview = preview;
        overCameraView = new OverCameraView(this);
        cameraPreviewLayout.addView(preview);
        cameraPreviewLayout.addView(overCameraView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The views are removed before the camera is released, so the preview is no longer
            // shown when the camera goes away.
            cameraPreviewLayout.removeView(cameraPreview);
            cameraPreviewLayout.removeView(overCameraView);
            cameraPreview = null;
            camera.release();
            camera = null;
        }
    }
    /**
     * Only onSingleOk acts: it calls takePhoto with the given code so the user can retake the
     * photo. The other callbacks do nothing.
     */
    public void showRecognizeFailDialog(final int code){
        MyPopupWindow popupWindow = new MyPopupWindow(this,
                "您拍摄的图片识别失败，请重新拍摄", "知道了", new MyPopupWindow.PopListener() {
            @Override
            public void onSingleOk() {
                takePhoto(code);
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
     * Created during field initialisation, so it uses the looper of the thread that constructs the
     * activity. Messages 38, 40 and 41 all request a retake of the front with code 6. Message 43
     * sends its String obj to handleOcrResult, using isFrontSide to choose the path.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 38:
                case 40:
                    showRecognizeFailDialog(6);
                    break;
                case 41:
                    showRecognizeFailDialog(6);
                    break;
                case 43:
                    handleOcrResult(isFrontSide,(String) msg.obj);
                    break;
            }
        }
    };
}
