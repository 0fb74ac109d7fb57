/*
 * Captures both sides of an identity card, uploads each photo, runs server-side recognition on the
 * uploaded copy, and lets the user confirm the recognized fields before returning them. Each side
 * follows the same chain: a photo result or a handler message yields a local file, uploadIdImage
 * compresses and uploads it, and the returned server path goes to handleOcrResult. A successful
 * recognition fills the shared uploadBean and the recognized fields, then sets frontDone or
 * backDone. Only when both flags are set does the confirm popup open; confirming returns the bean
 * directly or, for activity code 34, after a server check of the ID number. Network work runs on
 * the io scheduler, results are handled on the main thread, and the camera is held only between
 * onResume and onPause.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.member.bean.OCRIDBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.ui.member.bean.UrlBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.PatternUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;
import com.talrimex.lugangtong.utils.ocrcam.CameraPreview;
import com.talrimex.lugangtong.utils.ocrcam.OverCameraView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen state lives in fields rather than being passed along the chain, so the asynchronous
 * callbacks for both sides read and write the same uploadBean and flags.
 */
public class CameraIDActivity extends BaseActivity {
    /**
     * Set only when a front-side recognition yields both a name and an ID number, and never
     * cleared here, so a later failed retake keeps the earlier data. Together with backDone it
     * gates showInfoConfirmPopup and the end button's background.
     */
    private boolean frontDone = false;
    private boolean backDone = false;
    /**
     * Side chosen by the last tap; it is read only when handler message 43 arrives, to pick the
     * upload code (0 front, 1 back).
     */
    private boolean isFrontSide = true;
    private View llDialogBg;
    private EditText etName;
    private TextView tvEndDate;
    private EditText etIdNo;
    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvDialogTitle;
    /**
     * Prefill values for the confirm popup; each stays an empty string until its side is
     * recognized.
     */
    private String recognizedName = "";
    private String recognizedIdNo = "";
    private String recognizedValidTo = "";
    /**
     * Accumulates everything returned to the caller: image URLs from the uploads, extra card
     * fields from recognition, and name, number and end date from the confirm popup.
     */
    private UrlBean uploadBean = new UrlBean();
    /**
     * Read from the "activity_code_flag" extra, or -1 when absent. It is also the result code
     * passed to setResult, and the value 34 switches confirmation to the server check.
     */
    private int activityCode;
    private OverCameraView overCameraView;
    @BindView(R.id.ll_back)
    LinearLayout llBg;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_id_front)
    ImageView ivFront;
    @BindView(R.id.iv_id_back)
    ImageView ivBack;
    @BindView(R.id.iv_pass1)
    ImageView ivPass1;
    @BindView(R.id.iv_pass2)
    ImageView ivPass2;
    @BindView(R.id.bt_end)
    Button btEnd;
    @BindView(R.id.ll_portrait)
    LinearLayout llPortrait;

    @BindView(R.id.ll_activity_cam)
    LinearLayout llOcrCam;
    /**
     * Container that receives the camera preview and overlay views in onResume and loses them in
     * onPause.
     */
    private FrameLayout cameraPreviewLayout;
    @BindView(R.id.tv_scan_type)
    TextView tvScanType;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity, the main thread. Codes 40 and 41 show the failure dialog for the front
     * or back side; 43 expects msg.obj to be a file path String and uploads it for the side in
     * isFrontSide.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 40:
                    showRecognizeFailDialog(0);
                    break;
                case 41:
                    showRecognizeFailDialog(1);
                    break;
                case 43:
                    uploadIdImage(isFrontSide ? 0 : 1, new File((String) msg.obj));
                    break;
            }
        }
    };
    private Camera camera;
    private CameraPreview cameraPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_camera_layout);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("证件信息拍摄");
        tvBack.setText("返回");
        tvScanType.setText("请拍摄身份证");

        // With the default of -1 the confirm step takes the plain result path, because only 34
        // triggers verification.
        activityCode = getIntent().getIntExtra("activity_code_flag", -1);
        // Looked up with findViewById rather than bound; onResume adds views to it, which works
        // because onCreate always runs before the first resume.
        cameraPreviewLayout = findViewById(R.id.camera_preview_layout);
    }

    /**
     * Taps on the card images start a capture for that side, and 0 means front and 1 back
     * throughout upload and recognition. The end button does something only once both sides are
     * recognized.
     */
    @OnClick({R.id.iv_id_front, R.id.iv_id_back, R.id.bt_end, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_id_front:
                isFrontSide = true;
                takePhoto(0);
                break;
            case R.id.iv_id_back:
                isFrontSide = false;
                takePhoto(1);
                break;
            case R.id.bt_end:
                showInfoConfirmPopup();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Passes requestCode on as the side code, so it must be 0 for the front or 1 for the back. A
     * cancelled capture returns early; with no photoUri a toast is shown and picPath stays null,
     * so nothing is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) return;
        String picPath = null;
        if (photoUri != null) {
            picPath = photoFile.getAbsolutePath();
            // The media scanner broadcast makes the new photo visible in the device gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));
        } else {
            ToastUtil.show("系统相机发生未知错误，请稍后再试");
        }
        Log.e("zzz", "picpath:::" + picPath);
        if (!TextUtils.isEmpty(picPath)) {
            uploadIdImage(requestCode, new File(picPath));
        }
    }

    /**
     * 身份证信息确认弹窗
     */
    private void showInfoConfirmPopup() {
        // Returns silently until both sides have been recognized, so taps on the end button before
        // then do nothing.
        if (!backDone || !frontDone) return;
        View pView = LayoutInflater.from(this).inflate(R.layout.pop_ocr_id_content_layout, null);
        // Created focusable so the edit fields inside can receive keyboard input.
        PopupWindow popupWindow = new PopupWindow(pView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);// 取得焦点
        popupWindow.setOutsideTouchable(false);
        llDialogBg = pView.findViewById(R.id.ll_bg);
        tvDialogTitle = pView.findViewById(R.id.tv_title);
        tvCancel = pView.findViewById(R.id.tv_cancel);
        tvOk = pView.findViewById(R.id.tv_ok);
        etName = pView.findViewById(R.id.et_name);
        etIdNo = pView.findViewById(R.id.et_id_no);
        tvEndDate = pView.findViewById(R.id.tv_end_date);
        tvDialogTitle.setText("请确认扫描信息，如有误可点击修改");
        etName.setText(recognizedName);
        etIdNo.setText(recognizedIdNo);
        etIdNo.setTransformationMethod(new UpperCaseTransform());
        tvEndDate.setText(recognizedValidTo);

        //设置背景变暗
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup shows; the dismiss listener
        // restores full opacity, so every path that closes the popup also undoes the dimming.
        params.alpha = 0.5f;
        this.getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = CameraIDActivity.this.getWindow().getAttributes();
                params.alpha = 1f;
                CameraIDActivity.this.getWindow().setAttributes(params);
            }
        });
        tvEndDate.setOnClickListener(v -> DateSelectUtil.showDatePicker(this, tvEndDate));
        tvCancel.setOnClickListener(view -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        tvOk.setOnClickListener(v -> {
            // A number rejected by PatternUtils.isIdCard stops here and leaves the popup open.
            if (!PatternUtils.isIdCard(etIdNo.getText().toString().trim())) return;
            try {
                // An end date earlier than the current time blocks the result with an expiry
                // toast. Any exception thrown in this block, including one from date parsing, is
                // caught and printed, and nothing further happens.
                if (DateSelectUtil.parseDateToMillis(tvEndDate.getText().toString().trim()) < System.currentTimeMillis()) {
                    ToastUtil.show("上传失败，身份证已过期");
                    return;
                }
                uploadBean.setName(etName.getText().toString().trim());
                // Lowercase x becomes X, so a number ending in x is stored ending in X, matching
                // the uppercase form shown in the field.
                uploadBean.setIdNo(etIdNo.getText().toString().trim().replace("x", "X"));
                // Text containing 长期 is replaced by the fixed date 2099-09-09; any other text is
                // stored as shown.
                uploadBean.setIDValueDateEnd(tvEndDate.getText().toString().trim().contains("长期") ? "2099-09-09" : tvEndDate.getText().toString().trim());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // UpLoadLicenseActivity no longer sets its static reference (it hands this result
                // on and closes itself), so the check below finds nothing to close.
                if (UpLoadLicenseActivity.currentActivity != null) {
                    UpLoadLicenseActivity.currentActivity.finish();
                }
                // Code 34 returns the result only after the server accepts the number in
                // verifyIdNumber; any other code returns the bean at once.
                if (activityCode == 34) {
                    verifyIdNumber(etIdNo.getText().toString().trim().replace("x", "X"));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ocr_bundle_bean", uploadBean);
                    Intent sendIntent = new Intent();
                    sendIntent.putExtras(bundle);
                    // The result code is activityCode itself, not RESULT_OK, so the caller has to
                    // compare against the code it sent.
                    setResult(activityCode, sendIntent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //显示PopupWindow
        popupWindow.showAtLocation(llDialogBg, Gravity.CENTER, 0, 0);
    }

    /**
     * 提交身份证号，成功后返回识别结果
     */
    private void verifyIdNumber(String idNo) {
        // Sends the number as form field Idcard to the idCardBeOverdue endpoint on the io thread
        // and handles the parsed BaseBean on the main thread. A "success" code returns the same
        // result as the direct path in the confirm popup; any other code shows the server message,
        // and a network or parse error only hides the loading view.
        showLoading();
        Observable.create((ObservableOnSubscribe<String>) emitter -> sendIdcardRequest(idNo, emitter))
                .subscribeOn(Schedulers.io())
                .map(json -> parseBaseBean(json)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        handleBaseResult(baseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered in disposables when that exists.
                        if (disposables != null) disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    private void handleBaseResult(BaseBean baseBean) {
                        switch (baseBean.getCode()) {
                            case "success":
                                // Repeats the close of UpLoadLicenseActivity.currentActivity
                                // already attempted before verification started.
                                if (UpLoadLicenseActivity.currentActivity != null) {
                                    UpLoadLicenseActivity.currentActivity.finish();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ocr_bundle_bean", uploadBean);
                                Intent sendIntent = new Intent();
                                sendIntent.putExtras(bundle);
                                setResult(activityCode, sendIntent);
                                finish();
                                break;
                            default:
                                ToastUtil.show(baseBean.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Emits the response only when it is non-null, then completes; a null response therefore
     * completes without onNext, and the observer only hides the loading view.
     */
    private void sendIdcardRequest(String idNo, ObservableEmitter emitter) throws Exception {
        List<EntryParameter> list = new ArrayList<>();
        list.add(new EntryParameter("Idcard", idNo));
        String json = HttpTool.postWithSignNoLog(HttpTool.buildFormBody(list), PublicApplication.httpUrl.idCardBeOverdue, this);
        if (json != null) emitter.onNext(json);
        emitter.onComplete();
    }

    /**
     * Uses a fresh Gson instance, whereas parseOcrBean reuses the gson field.
     */
    private static BaseBean parseBaseBean(String json) throws Exception {
        return new Gson().fromJson(json, BaseBean.class);
    }

    /**
     * OCR识别
     */
    private void handleOcrResult(boolean isFront, String imagePath) {
        // Sends the uploaded image path as faceData or backData with the other key set to an empty
        // string; for example a back-side call sends faceData "" and backData set to the path. A
        // network or parse error posts 40 or 41 to uiHandler, which opens the retake dialog for
        // that side.
        showLoading();
        Map map = new HashMap();
        map.put("faceData", isFront ? imagePath : "");
        map.put("backData", isFront ? "" : imagePath);
        Observable.create((ObservableOnSubscribe<String>) emitter -> sendOcrRequest(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(json -> parseOcrBean(json)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<OCRIDBean>() {
                    @Override
                    public void onNext(OCRIDBean ocridBean) {
                        handleOcrBean(ocridBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        uiHandler.sendEmptyMessage(isFront ? 40 : 41);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    private void handleOcrBean(OCRIDBean ocridBean) {
                        // A missing or non-success code only shows a toast, without the retake
                        // dialog and without changing any flag.
                        if (ocridBean.getCode() == null || !ocridBean.getCode().equals("success")) {
                            ToastUtil.show("识别失败：" + ocridBean.getMsg());
                            return;
                        }
                        if (isFront) {
                            // The front counts as recognized only when name and ID number are both
                            // non-empty; otherwise the retake dialog is queued through uiHandler.
                            // Address falls back to "" when null, while sex, ethnicity and birth
                            // are stored as returned.
                            if (!TextUtils.isEmpty(ocridBean.getName()) && !TextUtils.isEmpty(ocridBean.getIdcard())) {
                                frontDone = true;
                                uploadBean.setIdAddress(ocridBean.getAddress() == null ? "" : ocridBean.getAddress());
                                uploadBean.setIdSex(ocridBean.getSex());
                                uploadBean.setIdEthnicity(ocridBean.getEthnicity());
                                uploadBean.setIdBirth(ocridBean.getBirth());
                                recognizedName = ocridBean.getName();
                                recognizedIdNo = ocridBean.getIdcard();
                                ivPass1.setVisibility(View.VISIBLE);
                                // Memory and disk caching are skipped so the thumbnail is loaded
                                // fresh from the path just recognized rather than from a cached
                                // copy.
                                Glide.with(CameraIDActivity.this).load(imagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFront);
                                // Changes the end button's background once both flags are set,
                                // whichever side finishes last.
                                if (frontDone && backDone) btEnd.setBackgroundResource(R.drawable.tuoyuan);
                            } else {
                                uiHandler.sendEmptyMessage(isFront ? 40 : 41);
                            }
                        } else {
                            // The back side needs only a non-empty validTo; issue is stored as
                            // returned, and validFrom only when non-null, so a start date stored
                            // by an earlier recognition is not overwritten with null.
                            if (!TextUtils.isEmpty(ocridBean.getValidTo())) {
                                recognizedValidTo = ocridBean.getValidTo();
                                uploadBean.setIdIssue(ocridBean.getIssue());
                                if (ocridBean.getValidFrom()!=null)
                                    uploadBean.setIDValueDateStart(ocridBean.getValidFrom());
                                backDone = true;
                                ivPass2.setVisibility(View.VISIBLE);
                                Glide.with(CameraIDActivity.this).load(imagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBack);
                                if (frontDone && backDone) btEnd.setBackgroundResource(R.drawable.tuoyuan);
                            } else {
                                uiHandler.sendEmptyMessage(isFront ? 40 : 41);
                            }
                        }
                    }
                });
    }

    /**
     * Posts the map as JSON built by the gson field; like the other request helpers, a null
     * response completes without emitting.
     */
    private void sendOcrRequest(Map map, ObservableEmitter emitter) throws Exception {
        String json = HttpTool.postJsonWithSign(PublicApplication.httpUrl.idCardLicenseOcr, gson.toJson(map));
        if (json != null) emitter.onNext(json);
        emitter.onComplete();
    }

    private OCRIDBean parseOcrBean(String json) throws Exception {
        return gson.fromJson(json, OCRIDBean.class);
    }


    /**
     * 上传图片文件
     */
    private void uploadIdImage(int code, final File file) {
        // Compresses the file with Luban first, and files within the ignoreBy threshold of 100
        // (kilobytes in Luban) pass on uncompressed. The result is uploaded on the io thread; a
        // successful upload stores the returned server path in id_img_url1 for code 0 or
        // id_img_url2 otherwise, then starts recognition on that server path. Compression and
        // upload errors each hide the loading view and show a toast.
        Log.e("zzz", "uploadimg:::" + file.length() + "****" + file.getAbsolutePath() + "******code::" + code);
        showLoading();
        Luban.with(PublicApplication.getAppContext()).load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
            }

            @Override
            public void onSuccess(File file1) {
                Observable.create((ObservableOnSubscribe<String>) emitter -> sendUploadRequest(file1, emitter))
                        .subscribeOn(Schedulers.io())
                        .map(json -> parseUploadBean(json)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<UpLoadIMGBean>() {
                            @Override
                            public void onNext(UpLoadIMGBean upLoadIMGBean) {
                                handleUploadBean(upLoadIMGBean);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                if (disposables != null) disposables.add(d);
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                ToastUtil.show(getString(R.string.toast_image_upload));
                            }

                            @Override
                            public void onComplete() {
                                hideLoading();
                            }

                            private void handleUploadBean(UpLoadIMGBean upLoadIMGBean) {
                                if (upLoadIMGBean == null) {
                                    ToastUtil.show(getString(R.string.toast_image_upload));
                                    return;
                                }
                                if (upLoadIMGBean.getCode() != null && upLoadIMGBean.getCode().equals("success")) {
                                    // Any code other than 0 is treated as the back side.
                                    if (code == 0) {
                                        uploadBean.setId_img_url1(upLoadIMGBean.getData().getFilePath());
                                        handleOcrResult(true, upLoadIMGBean.getData().getFilePath());
                                    } else {
                                        uploadBean.setId_img_url2(upLoadIMGBean.getData().getFilePath());
                                        handleOcrResult(false, upLoadIMGBean.getData().getFilePath());
                                    }
                                } else {
                                    // The failure text comes from getMsg when a code is present
                                    // and from getMessage otherwise, so either response shape
                                    // yields a message.
                                    if (upLoadIMGBean.getCode() != null) {
                                        PopwindowUtils.showMessagePopup(CameraIDActivity.this, upLoadIMGBean.getMsg());
                                    } else {
                                        PopwindowUtils.showMessagePopup(CameraIDActivity.this, upLoadIMGBean.getMessage());
                                    }
                                }
                            }
                        });
            }

            // Its file parameter shadows the outer one; the file uploaded is the compressed one
            // handed to onSuccess.
            private void sendUploadRequest(File file, ObservableEmitter emitter) throws Exception {
                String json = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                if (json != null) emitter.onNext(json);
                emitter.onComplete();
            }

            private UpLoadIMGBean parseUploadBean(String json) throws Exception {
                return new Gson().fromJson(json, UpLoadIMGBean.class);
            }
        }).launch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens camera id 0 on every resume. Releasing it in onPause is required because
        // Camera.open throws when the camera cannot be opened, as when it is still held, so
        // without the release the next resume would fail. The preview and overlay are rebuilt here
        // and removed in onPause, which keeps them from stacking up in the container.
        camera = Camera.open(0);
        cameraPreview = new CameraPreview(this, camera);
        overCameraView = new OverCameraView(this);//获取自定义View的实例
        cameraPreviewLayout.addView(cameraPreview);
        cameraPreviewLayout.addView(overCameraView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraPreview != null) cameraPreviewLayout.removeView(cameraPreview);
        if (overCameraView != null) cameraPreviewLayout.removeView(overCameraView);
        cameraPreview = null;
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Single-button dialog whose button retakes the photo for the same side (0 front, 1 back); the
     * other callbacks are left empty in this one-button form.
     */
    public void showRecognizeFailDialog(final int side) {
        new MyPopupWindow(this, "您拍摄的图片识别失败，请重新拍摄", "知道了", new MyPopupWindow.PopListener() {
            @Override
            public void onSingleOk() {
                takePhoto(side);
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
