/*
 * Drives a two-sided driver-licence capture screen and returns the recognised details to the
 * caller. A live camera preview with an overlay is attached in onResume and torn down in onPause.
 * Tapping the front or back image starts a photo capture for that side. When the photo comes back,
 * it is compressed with Luban and uploaded on an IO thread. The returned file path is then posted
 * to the OCR endpoint, and the recognised fields fill shared member fields and urlBean. Once both
 * sides have been recognised, the end button opens an editable confirmation popup, and confirming
 * it puts urlBean into the result intent and finishes the activity.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.member.bean.OCRDriverLicenseBean;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CameraDriverLicenseActivity extends BaseActivity{

    /**
     * Anchor view for showAtLocation; it is replaced every time the confirmation popup is
     * inflated.
     */
    private View bgView;
    // views
    private FrameLayout cameraPreviewLayout;
    private OverCameraView overCameraView;

    private Camera camera;
    /**
     * Created in onResume and removed and nulled in onPause, so it is non-null only while the
     * activity is resumed.
     */
    private CameraPreview cameraPerview;

    //view
    TextView tvTitle;
    /**
     * The bound views are package-private because CameraDriverLicenseActivity_ViewBinding, in the
     * same package, assigns them directly.
     */
    TextView tvBack;
    TextView tvScanType;
    ImageView ivFront;
    ImageView ivBack;
    ImageView ivPass1;
    ImageView ivPass2;
    Button btEnd;

    /**
     * Views of the confirmation popup, looked up again on every showConfirmPopup call; the popup's
     * click listeners read them back when the user confirms.
     */
    private TextView titleText, cancelText, okText, nameText, idNoText, endDateText;

    private EditText carTypeEdit, licenseNoEdit;

    /**
     * Read from the launch intent with a default of -1; it is reused as the result code, and the
     * value 36 makes an expired licence block confirmation.
     */
    private int activityCode;


    /**
     * Set only after a successful OCR of the matching side and never reset; both flags must be
     * true before the end button opens the popup.
     */
    private boolean frontDone = false;

    private boolean backDone = false;
    /**
     * Filled by front-side OCR, except fileNumber, which comes from the back; they stay empty
     * strings until recognition succeeds and only prefill the popup.
     */
    private String name = "";
    private String idCardNo = "";
    private String endDate = "";
    private String quasiDriveType = "";
    private String fileNumber = "";

    /**
     * Collects data across both sides: the image URLs, the front OCR extras (sex, birth, issuing
     * authority and so on), and on confirm the values edited in the popup; the whole object is
     * returned to the caller.
     */
    private UrlBean urlBean = new UrlBean();
    OCRDriverLicenseBean ocrBean;

    // request code
    private static final int REQUEST_FRONT = 2;
    /**
     * Passed to takePhoto, and compared in the upload callback via the requestCode that
     * onActivityResult forwards; any code other than REQUEST_FRONT is handled as the back side.
     */
    private static final int REQUEST_BACK = 3;

    /**
     * Updated on each side tap and read only when the handler processes message 43.
     */
    private boolean frontSide = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_camera_layout);

        // initView calls setText on the bound view fields, so those fields must already be
        // assigned when it runs.
        initView();
    }

    private void initView() {
        tvTitle.setText("证件信息拍摄");

        tvBack.setText("返回");

        tvScanType.setText("请拍摄驾驶证");

        ivFront.setBackgroundResource(R.drawable.iv_jszzm_logo);
        ivBack.setBackgroundResource(R.drawable.iv_jszfm_logo);

        activityCode = getIntent().getIntExtra("activity_code_flag", -1);
        // Looked up here so that it is non-null by the time onResume adds the preview views,
        // because onCreate always runs before onResume.
        cameraPreviewLayout = findViewById(R.id.camera_preview_layout);

    }

    /**
     * Click target for every view wired in the binding class; frontSide is set before takePhoto so
     * that a later message 43 recognises the correct side.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_id_front:
                frontSide = true;
                takePhoto(REQUEST_FRONT);
                break;
            case R.id.iv_id_back:
                frontSide = false;
                takePhoto(REQUEST_BACK);
                break;
            case R.id.bt_end:
                showConfirmPopup();
                break;
        }
    }

    /**
     * 展示确认框
     */
    private void showConfirmPopup(){
        // If either side has not been recognised yet, tapping the end button does nothing.
        if(backDone && frontDone){
            View layout = LayoutInflater.from(this).inflate(R.layout.pop_ocr_driver_license_layout, null);
            final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setFocusable(true);
            // Outside touches do not close the popup, so it is normally closed through cancel or a
            // successful ok.
            popup.setOutsideTouchable(false);

            bgView = layout.findViewById(R.id.ll_bg);
            titleText = layout.findViewById(R.id.tv_title);
            cancelText = layout.findViewById(R.id.tv_cancel);
            okText = layout.findViewById(R.id.tv_ok);
            nameText = layout.findViewById(R.id.tv_name);
            idNoText = layout.findViewById(R.id.tv_id_no);
            endDateText = layout.findViewById(R.id.tv_end_date);
            carTypeEdit = layout.findViewById(R.id.et_car_type);
            licenseNoEdit = layout.findViewById(R.id.et_dabh);

            titleText.setText("请确认扫描信息，如有误可点击修改");
            nameText.setText(name);
            idNoText.setText(idCardNo);
            licenseNoEdit.setText(fileNumber);

            // A period containing "长期" is displayed as 2099-09-09, and the expiry checks below
            // parse this displayed text, not the raw OCR value.
            if(endDate != null && endDate.contains("长期")){
                endDateText.setText("2099-09-09");
            } else{
                endDateText.setText(endDate);
            }

            carTypeEdit.setText(quasiDriveType);

            // An expired date only shows a toast here; the popup still opens so the user can
            // correct the date.
            if (DateSelectUtil.parseDateToMillis(endDateText.getText().toString().trim()) < System.currentTimeMillis()) {
                ToastUtil.show("温馨提示：您的驾驶证已过期");
            }

            // Dims the activity window to alpha 0.5 while the popup is open; the dismiss listener
            // restores 1.0 whichever button closed it.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;                    //设置本身透明度
            getWindow().setAttributes(lp);

            //添加pop窗口关闭事件
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);
                }
            });

            endDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ok handler reads endDateText again, so whatever date ends up in that
                    // view is the one validated and returned.
                    DateSelectUtil.showDatePicker(CameraDriverLicenseActivity.this, endDateText);
                }
            });

            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(popup != null){
                        popup.dismiss();
                    }
                }
            });

            okText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An ID number that fails PatternUtils.isIdCard aborts silently and leaves the
                    // popup open for editing.
                    if (!PatternUtils.isIdCard(idNoText.getText().toString().trim())) {
                        return;
                    }
                    // An expired date blocks the result only when activityCode is 36; for any
                    // other code the expired date is returned after the earlier warning.
                    if (DateSelectUtil.parseDateToMillis(endDateText.getText().toString().trim()) < System.currentTimeMillis() &&
                            activityCode == 36) {
                        ToastUtil.show("上传失败，驾驶证已过期");
                        return;
                    }

                    if(popup != null){
                        popup.dismiss();
                    }

                    // The values are read from the popup views, so the user's edits override the
                    // OCR values; fields not in the popup keep what front OCR stored.
                    urlBean.setName(nameText.getText().toString().trim());
                    urlBean.setIdNo(idNoText.getText().toString().trim());
                    urlBean.setCanDriveCarType(carTypeEdit.getText().toString().trim());
                    urlBean.setDriverLicenseNo(licenseNoEdit.getText().toString().trim());
                    urlBean.setDriverLicenseValueDateEnd(endDateText.getText().toString().trim());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ocr_bundle_bean", urlBean);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The launch code is reused as the result code; when the extra was absent, -1
                    // equals Activity.RESULT_OK. The caller finds urlBean under "ocr_bundle_bean".
                    setResult(activityCode, intent);
                    finish();

                }
            });

            popup.showAtLocation(bgView, Gravity.CENTER, 0, 0);
        }

    }

    /**
     * 压缩并上传图片
     */
    private void compressAndUpload(final int requestCode, final File oldFile) {
        showLoading();
        //文件压缩
        Luban.with(PublicApplication.getAppContext())
                .load(oldFile) //传人要压缩的图片
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Log.e("zzz", "上传服务器图片大小:::" + file.length());

                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                // A blocking upload on the IO scheduler. A null response emits
                                // nothing, so only onComplete runs and hides the loading indicator
                                // without any message.
                                String url = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                                if (url != null) {
                                    emitter.onNext(url);
                                }
                                emitter.onComplete();
                            }
                        }).subscribeOn(Schedulers.io())
                                .map(new Function<String, UpLoadIMGBean>() {
                                    @Override
                                    public UpLoadIMGBean apply(String s) throws Exception {
                                        // RxJava 2 does not allow map to return null, so JSON that
                                        // Gson parses to null reaches onError and shows the upload
                                        // toast.
                                        return new Gson().fromJson(s, UpLoadIMGBean.class);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<UpLoadIMGBean>
                                        () {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        if (disposables != null) {
                                            disposables.add(d);
                                        }
                                    }

                                    @Override
                                    public void onNext(UpLoadIMGBean uploadImgBean) {
                                        if(uploadImgBean == null){
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                            return;
                                        }
                                        if (uploadImgBean.getCode() != null && uploadImgBean
                                                .getCode().equals("success")) {
                                            // A successful front upload finishes the still-open
                                            // UpLoadLicenseActivity instance held in its static
                                            // field, if there is one.
                                            if(requestCode == REQUEST_FRONT){
                                                if(UpLoadLicenseActivity.currentActivity != null){
                                                    UpLoadLicenseActivity.currentActivity.finish();
                                                }
                                                // The image path is stored before OCR starts, so
                                                // urlBean keeps the URL even if recognition later
                                                // fails.
                                                urlBean.setDriver_license_img_url1(uploadImgBean.getData()
                                                        .getFilePath());
                                                recognizeImage(true, uploadImgBean.getData().getFilePath());
                                            } else{
                                                urlBean.setDriver_license_img_url2(uploadImgBean.getData()
                                                        .getFilePath());
                                                recognizeImage(false, uploadImgBean.getData().getFilePath());
                                            }
                                        } else {
                                            // The server's error text is taken from msg when code
                                            // is present, and from message otherwise.
                                            if (null != uploadImgBean.getCode()) {
                                                PopwindowUtils.showMessagePopup(CameraDriverLicenseActivity.this, uploadImgBean.getMsg());
                                            } else {
                                                PopwindowUtils.showMessagePopup(CameraDriverLicenseActivity.this, uploadImgBean.getMessage());
                                            }
                                        }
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
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程中出现异常时调用
                        hideLoading();
                        // The toast text is the compression-failure string followed by the
                        // exception message.
                        ToastUtil.show(getString(R.string.toast_image_compress)+e.getMessage());
                    }
                }).launch();//启动压缩
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is Activity.RESULT_CANCELED, so a cancelled capture returns before any file
        // handling.
        if (resultCode == 0) {
            return;
        }
        String currentPath = "";
        // photoUri and photoFile are not declared in this class and are inherited. The broadcast
        // asks the media scanner to index the new photo before it is compressed.
        if (photoUri != null) {
            currentPath = photoFile.getAbsolutePath();
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.fromFile(photoFile)));
        } else {
            ToastUtil.show("系统相机发生未知错误，请稍后再试");
        }
        // When photoUri was null, currentPath stays empty and no upload starts.
        if (!TextUtils.isEmpty(currentPath)) {
            compressAndUpload(requestCode, new File(currentPath));
        }
    }

    /**
     * 识别图片
     */
    private void recognizeImage(final boolean isFront, final String imgUrl){
        showLoading();
        final Map<String ,Object> params = new HashMap<>();
        params.put("faceData", isFront?imgUrl:"");
        params.put("backData", isFront?"":imgUrl);

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // A blocking signed JSON POST on the IO thread using the inherited gson; as with
                // the upload, a null response only triggers onComplete.
                String url = HttpTool.postJsonWithSign(PublicApplication.httpUrl.drivingLicenseOcr, gson.toJson(params));
                if (url != null) {
                    emitter.onNext(url);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<String, OCRDriverLicenseBean>() {
                    @Override
                    public OCRDriverLicenseBean apply(String s) throws Exception {
                        return gson.fromJson(s, OCRDriverLicenseBean.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OCRDriverLicenseBean>
                        () {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(OCRDriverLicenseBean ocrBean) {
                        // On success, the front branch fills the identity fields and urlBean
                        // extras, and the back branch stores only fileNumber. Each branch marks
                        // its side done, shows its pass icon and loads the image.
                        if (ocrBean.getCode() != null && ocrBean
                                .getCode().equals("success")) {
                            if(isFront){
                                frontDone = true;
                                ivPass1.setVisibility(View.VISIBLE);
                                name = ocrBean.getName();
                                idCardNo = ocrBean.getIdcard();
                                endDate = ocrBean.getEndDate();
                                //正面
                                urlBean.setDriverLicenseValueDateStart(ocrBean.getBeginDate());
                                urlBean.setDriverSex(ocrBean.getSex());
                                urlBean.setDriverNational(ocrBean.getNationality());
                                urlBean.setDriverBirth(ocrBean.getBirthday());
                                urlBean.setDriverFirstGet(ocrBean.getFirstGetDocDate());
                                urlBean.setDriverIssuingAuthority(ocrBean.getIssuingAuthority());
                                quasiDriveType = ocrBean.getQuasiDriveType();
                                // Glide's memory and disk caches are skipped, so the thumbnail is
                                // always fetched from imgUrl.
                                Glide.with(CameraDriverLicenseActivity.this)
                                        .load(imgUrl)
                                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFront);
                                //需跟据是否两边都扫过改变按钮的背景
                                if(frontDone && backDone){
                                    // Whichever side succeeds second switches the end button's
                                    // background; the order of the two sides does not matter.
                                    btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                }
                            } else{
                                fileNumber = ocrBean.getFileNumber();
                                backDone = true;
                                ivPass2.setVisibility(View.VISIBLE);
                                Glide.with(CameraDriverLicenseActivity.this)
                                        .load(imgUrl)
                                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBack);
                                //需跟据是否两边都扫过改变按钮的背景
                                if(frontDone && backDone){
                                    btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                }
                                // Only the back branch hides the loading indicator here; the front
                                // branch leaves it to onComplete.
                                hideLoading();
                            }
                        } else{
                            // On failure neither done flag changes, so the user can tap the same
                            // side again.
                            ToastUtil.show("识别失败："+ocrBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Message 40 or 41 opens the retry dialog for the side that was being
                        // recognized.
                        handler.sendEmptyMessage(isFront ? 40 : 41);
                    }

                    @Override
                    public void onComplete() {
                        // Also runs when the request returned null and nothing was emitted, so the
                        // loading indicator never stays visible in that case.
                        hideLoading();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Camera 0 is opened on every resume; Camera.open throws a RuntimeException if the camera
        // cannot be opened, for example when it is already held.
        camera = Camera.open(0);
        cameraPerview = new CameraPreview(this, camera);
        overCameraView = new OverCameraView(this);

        // FrameLayout draws later children on top, so the overlay is added after the preview to
        // appear above it.
        cameraPreviewLayout.addView(cameraPerview);
        cameraPreviewLayout.addView(overCameraView);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Everything created in onResume is removed, nulled and released, so the next onResume can
        // open the camera again and build fresh views.
        if (cameraPerview != null) {
            cameraPreviewLayout.removeView(cameraPerview);
            cameraPerview = null;
        }
        if (overCameraView != null) {
            cameraPreviewLayout.removeView(overCameraView);
            overCameraView = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    // 40/41: retry dialog for front/back photo, 43: recognize the uploaded image in msg.obj
    Handler handler = new Handler() {
        // Built with the no-argument constructor while the activity is being created, so messages
        // are handled on the main thread and can touch views directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 43:
                    // The side comes from the last tap's frontSide value, not from the message.
                    recognizeImage(frontSide, (String) msg.obj);
                    break;
                case 40:
                    showRetryDialog(REQUEST_FRONT);
                    break;
                case 41:
                    showRetryDialog(REQUEST_BACK);
                    break;
            }
        }
    };

    /**
     * Shows a single-button message popup; its button calls takePhoto with the same request code,
     * which restarts capture for the side that failed.
     */
    public void showRetryDialog(final int type) {
        new MyPopupWindow(CameraDriverLicenseActivity.this, "您拍摄的图片识别失败，请重新拍摄", "知道了", new MyPopupWindow.PopListener() {
            @Override
            public void onSingleOk() {
                takePhoto(type);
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
