/*
 * Lets a driver pick the front and back photos of a driving licence from the album, compresses and
 * uploads each one, runs OCR on the uploaded file path, and returns the confirmed fields to the
 * caller. A pick comes back through onActivityResult, which calls compressAndUpload; a successful
 * upload starts recognizeImage for the same side, and a successful OCR fills the driver fields and
 * sets frontRecognized or backRecognized. Only when both flags are set does the end button open
 * showConfirmPopup, where the user can edit the fields before OK puts licenseBean into the result
 * intent and finishes. licenseBean and the driver fields are shared state filled across these
 * asynchronous steps.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.talrimex.lugangtong.utils.choosepicture.ImageUtils;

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

public class AlbumDriverLicenseActivity extends BaseActivity {
    private TextView tvPopupTitle;

    private EditText etCarType;
    private EditText etDriverLicenseNo;
    private TextView tvName;
    private TextView tvIdNo;
    private TextView tvEndDate;

    private TextView tvOk;
    private TextView tvCancel;
    private View popupBgView;

    /**
     * Set only by a successful OCR of that side and never reset, so a later failed re-pick of the
     * same side leaves the flag true and the earlier values in place.
     */
    private boolean frontRecognized = false;
    private boolean backRecognized = false;

    /**
     * Front- and back-side OCR values held for the confirmation popup; the other front-side OCR
     * fields go straight into licenseBean instead.
     */
    private String driverName = "";
    private String driverIdNo = "";
    private String driverEndDate = "";
    private String quasiDriveType = "";
    private String driverFileNumber = "";

    /**
     * Package-private so AlbumDriverLicenseActivity_ViewBinding can assign them by view id and
     * null them again in unbind.
     */
    TextView tvTitle;
    TextView tvBack;
    TextView tvTips;
    ImageView ivSelectFront;
    ImageView ivSelectBack;
    ImageView ivFrontBg;
    ImageView ivBackBg;
    Button btEnd;
    ImageView ivPass1;
    ImageView ivPass2;

    /**
     * Accumulates both image URLs, the extra front-side OCR data and the confirmed popup fields;
     * it is the Serializable object handed back to the caller.
     */
    private UrlBean licenseBean = new UrlBean();
    /**
     * Read from the launching intent. It is used both as the result code given to setResult and,
     * when it equals 36, to block confirming an expired licence.
     */
    private int activityCodeFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_album_layout);
        // initView writes into the view fields, so they must already be bound by the time it runs
        // after setContentView.
        initView();
    }

    private void initView() {
        tvTitle.setText("证件信息上传");
        tvBack.setText("返回");
        tvTips.setText("请上传您的驾驶证");
        ivFrontBg.setBackgroundResource(R.drawable.iv_jszzm_logo);
        ivBackBg.setBackgroundResource(R.drawable.iv_jszfm_logo);

        // Stays -1 when the caller did not put this extra in the intent.
        activityCodeFlag = getIntent().getIntExtra("activity_code_flag", -1);
    }

    /**
     * Request code 17 picks the front image and 18 the back; onActivityResult maps these codes
     * back to the two sides.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_front_bg:
                openAlbum(17);
                break;
            case R.id.iv_back_bg:
                openAlbum(18);
                break;
            case R.id.bt_end:
                showConfirmPopup();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Does nothing until both sides have been recognised, so tapping the end button early gives no
     * feedback.
     */
    private void showConfirmPopup() {
        if (backRecognized && frontRecognized) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_ocr_driver_license_layout, null);
            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            // Tapping outside does not close the popup; Cancel and a successful OK dismiss it.
            popupWindow.setOutsideTouchable(false);
            popupBgView = contentView.findViewById(R.id.ll_bg);
            tvPopupTitle = contentView.findViewById(R.id.tv_title);
            tvCancel = contentView.findViewById(R.id.tv_cancel);
            tvOk = contentView.findViewById(R.id.tv_ok);

            tvName = contentView.findViewById(R.id.tv_name);
            tvIdNo = contentView.findViewById(R.id.tv_id_no);
            tvEndDate = contentView.findViewById(R.id.tv_end_date);

            etCarType = contentView.findViewById(R.id.et_car_type);
            etDriverLicenseNo = contentView.findViewById(R.id.et_dabh);

            tvPopupTitle.setText("请确认扫描信息，如有误可点击修改");

            tvName.setText(driverName);
            tvIdNo.setText(driverIdNo);

            etDriverLicenseNo.setText(driverFileNumber);
            // An end date containing 长期 is shown as 2099-09-09 so that it parses as a date and
            // passes the expiry checks. The null check covers a missing OCR value.
            if (driverEndDate != null && driverEndDate.contains("长期")) {
                tvEndDate.setText("2099-09-09");
            } else {
                tvEndDate.setText(driverEndDate);
            }
            etCarType.setText(quasiDriveType);

            // Only warns. For example, an end date of 2020-01-01 gives fewer millis than the
            // current time, so the toast appears but the popup still opens.
            long endMillis = DateSelectUtil.parseDateToMillis(tvEndDate.getText().toString().trim());
            long currentMillis = System.currentTimeMillis();
            if (endMillis < currentMillis) {
                ToastUtil.show("温馨提示：您的驾驶证已过期");
            }

            // Dims the activity window to half opacity while the popup is up. The dismiss listener
            // restores alpha 1, so closing by Cancel and closing by OK both undim the window.
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.5f;
            getWindow().setAttributes(params);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });

            // Lets the user replace the end date through a picker; OK re-reads the text, so the
            // edited date is the one that gets checked and returned.
            tvEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateSelectUtil.showDatePicker(AlbumDriverLicenseActivity.this, tvEndDate);
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ID number failing PatternUtils.isIdCard leaves the popup open with no
                    // message.
                    boolean ret = PatternUtils.isIdCard(tvIdNo.getText().toString().trim());
                    if (ret) {
                        long endMillis = DateSelectUtil.parseDateToMillis(tvEndDate.getText().toString().trim());
                        long currentMillis = System.currentTimeMillis();
                        // Unlike the warning shown on open, an expired date blocks confirmation
                        // only when the flag is 36; for any other flag the expired licence is
                        // still returned.
                        if (endMillis < currentMillis && activityCodeFlag == 36) {
                            ToastUtil.show("上传失败，驾驶证已过期");
                        } else {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }

                            // Values are read from the popup views rather than the driver fields,
                            // so the user's edits take priority over the OCR values.
                            licenseBean.setName(tvName.getText().toString().trim());
                            licenseBean.setIdNo(tvIdNo.getText().toString().trim());
                            licenseBean.setCanDriveCarType(etCarType.getText().toString().trim());
                            licenseBean.setDriverLicenseNo(etDriverLicenseNo.getText().toString().trim());
                            licenseBean.setDriverLicenseValueDateEnd(tvEndDate.getText().toString().trim());

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ocr_bundle_bean", licenseBean);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            // The result code is activityCodeFlag rather than RESULT_OK, so the
                            // caller must match on that value and read ocr_bundle_bean from the
                            // extras.
                            setResult(activityCodeFlag, intent);
                            finish();
                        }
                    }
                }
            });
            popupWindow.showAtLocation(popupBgView, Gravity.CENTER, 0, 0);
        }
    }

    //压缩图片上传到服务器
    private void compressAndUpload(final int type, final File imgFile) {
        // type is 2 for the front and 3 for the back, as chosen in onActivityResult. The loading
        // indicator shown here is hidden by the upload observer's onComplete or by either onError.
        showLoading();
        // Luban compresses the image and calls onSuccess with the compressed file; ignoreBy(100)
        // is its size threshold in KB, below which the image is passed through uncompressed.
        Luban.with(PublicApplication.getAppContext())
                .load(imgFile)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Uploads and parses with Gson on the IO scheduler, then delivers the
                        // result to the main thread, where handleUploadResult touches views.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                uploadFileAsync(file, emitter);
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .map(new Function<String, UpLoadIMGBean>() {
                                    @Override
                                    public UpLoadIMGBean apply(String result) throws Exception {
                                        return parseUploadResult(result);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<UpLoadIMGBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Added to the inherited disposables container when one
                                        // exists; if it is null, the subscription is simply left
                                        // untracked.
                                        if (disposables != null) {
                                            disposables.add(d);
                                        }
                                    }

                                    @Override
                                    public void onNext(UpLoadIMGBean result) {
                                        handleUploadResult(result);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Network errors and parse errors both end here with the
                                        // generic upload toast.
                                        hideLoading();
                                        ToastUtil.show(getString(R.string.toast_image_upload));
                                    }

                                    @Override
                                    public void onComplete() {
                                        hideLoading();
                                    }

                                    // 处理上传结果
                                    private void handleUploadResult(UpLoadIMGBean upLoadIMGBean) {
                                        if (upLoadIMGBean == null) {
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                            return;
                                        }

                                        // Only the code "success" counts. The failure popup shows
                                        // getMsg when a code is present and falls back to
                                        // getMessage when the code is null.
                                        if (upLoadIMGBean.getCode() != null && upLoadIMGBean.getCode().equals("success")) {
                                            if (type == 2) {
                                                // On a front upload, an UpLoadLicenseActivity still
                                                // held in its static currentActivity is finished.
                                                if (UpLoadLicenseActivity.currentActivity != null) {
                                                    UpLoadLicenseActivity.currentActivity.finish();
                                                }
                                                // The server file path is stored as this side's
                                                // image URL and also sent to OCR, so OCR only ever
                                                // runs after a successful upload.
                                                licenseBean.setDriver_license_img_url1(upLoadIMGBean.getData().getFilePath());
                                                recognizeImage(true, upLoadIMGBean.getData().getFilePath());
                                            } else {
                                                licenseBean.setDriver_license_img_url2(upLoadIMGBean.getData().getFilePath());
                                                recognizeImage(false, upLoadIMGBean.getData().getFilePath());
                                            }
                                        } else if (upLoadIMGBean.getCode() != null) {
                                            PopwindowUtils.showMessagePopup(AlbumDriverLicenseActivity.this, upLoadIMGBean.getMsg());
                                        } else {
                                            PopwindowUtils.showMessagePopup(AlbumDriverLicenseActivity.this, upLoadIMGBean.getMessage());
                                        }
                                    }
                                });
                    }

                    /**
                     * 上传文件，并把上传结果发送给emitter
                     */
                    private void uploadFileAsync(File file, ObservableEmitter<String> emitter) throws Exception {
                        // Runs on the IO thread. A null response emits nothing and only completes,
                        // so the observer hides the loading indicator without showing any message.
                        String result = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                        if (result != null) {
                            emitter.onNext(result);
                        }
                        emitter.onComplete();
                    }

                    /**
                     * 把上传结果解析成对象
                     */
                    private UpLoadIMGBean parseUploadResult(String result) throws Exception {
                        Gson gsonImg = new Gson();
                        // A reply that is not valid JSON throws here and reaches the observer's
                        // onError as an upload failure.
                        return gsonImg.fromJson(result, UpLoadIMGBean.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
                    }
                })
                .launch();
    }

    /**
     * Created on the main thread with the no-argument constructor, so it uses the main looper and
     * showRecognizeFailure runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x26:
                    showRecognizeFailure(true);
                    break;
                case 0x27:
                    showRecognizeFailure(false);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 17 is treated as the back side. A pick that returns no data,
        // or a path that cannot be resolved, skips the upload.
        String imagePath = null;
        if (data != null) {
            imagePath = ImageUtils.getImagePath(this, data.getData());
        }

        if (!TextUtils.isEmpty(imagePath)) {
            File imgFile = new File(imagePath);
            if (requestCode == 17) {
                compressAndUpload(2, imgFile);
            } else {
                compressAndUpload(3, imgFile);
            }
        }
    }

    // 识别驾驶证图片
    private void recognizeImage(final boolean isFront, final String filePath) {
        showLoading();
        // The OCR request always carries both keys, and the side not being recognised is sent as
        // an empty value.
        final Map<String, String> params = new HashMap<>();
        if (isFront) {
            params.put("faceData", filePath);
            params.put("backData", "");
        } else {
            params.put("faceData", "");
            params.put("backData", filePath);
        }

        // Same pipeline shape as the upload: the request runs on IO, Gson parsing happens in map,
        // and the result is handled on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                requestOcr(params, emitter);
            }
        })
                .subscribeOn(Schedulers.io())
                .map(new Function<String, OCRDriverLicenseBean>() {
                    @Override
                    public OCRDriverLicenseBean apply(String result) throws Exception {
                        return parseOcrBean(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OCRDriverLicenseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(OCRDriverLicenseBean ocrID) {
                        handleOcrResult(ocrID);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // OCR failures are passed to the handler as message 0x26 (front) or 0x27 (back).
                        handler.sendEmptyMessage(isFront ? 0x26 : 0x27);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    // 处理OCR结果
                    private void handleOcrResult(OCRDriverLicenseBean ocrID) {
                        // Front results fill the popup fields and write the remaining front-side
                        // data straight into licenseBean; back results supply only the file
                        // number.
                        if (ocrID.getCode() != null && ocrID.getCode().equals("success")) {
                            if (isFront) {
                                driverName = ocrID.getName();
                                driverIdNo = ocrID.getIdcard();
                                driverEndDate = ocrID.getEndDate();

                                licenseBean.setDriverLicenseValueDateStart(ocrID.getBeginDate());
                                licenseBean.setDriverSex(ocrID.getSex());
                                licenseBean.setDriverNational(ocrID.getNationality());
                                licenseBean.setDriverBirth(ocrID.getBirthday());
                                licenseBean.setDriverFirstGet(ocrID.getFirstGetDocDate());
                                licenseBean.setDriverIssuingAuthority(ocrID.getIssuingAuthority());
                                quasiDriveType = ocrID.getQuasiDriveType();
                                // The flag is set before the both-sides check, so whichever side
                                // finishes second switches the end button to the tuoyuan
                                // background.
                                frontRecognized = true;
                                ivSelectFront.setVisibility(View.GONE);
                                ivPass1.setVisibility(View.VISIBLE);
                                // Loads the server path with both the memory cache and the disk
                                // cache skipped, so a re-picked image is fetched fresh instead of
                                // an earlier cached picture being shown.
                                Glide.with(AlbumDriverLicenseActivity.this).load(filePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFrontBg);
                                if (frontRecognized && backRecognized) {
                                    btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                }
                            } else {
                                driverFileNumber = ocrID.getFileNumber();
                                backRecognized = true;
                                ivSelectBack.setVisibility(View.GONE);
                                ivPass2.setVisibility(View.VISIBLE);
                                Glide.with(AlbumDriverLicenseActivity.this).load(filePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBackBg);
                                if (frontRecognized && backRecognized) {
                                    btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                }
                            }
                        } else {
                            // A non-success code leaves this side's select icon and flag as they
                            // were, and shows the server's message in a toast.
                            ToastUtil.show("识别失败,错误代码：" + ocrID.getMsg());
                        }
                    }
                });
    }

    /**
     * 请求 OCR 识别
     */
    private void requestOcr(Map<String, String> params, ObservableEmitter<String> emitter) throws Exception {
        // Posts the parameter map as JSON to the OCR URL using HttpTool's signed post; as with the
        // upload, a null reply completes without emitting.
        String result = HttpTool.postJsonWithSign(PublicApplication.httpUrl.drivingLicenseOcr, gson.toJson(params));
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    /**
     * 解析 OCR 结果
     */
    private OCRDriverLicenseBean parseOcrBean(String result) throws Exception {
        // Uses the inherited gson instance. A malformed reply throws into the observer's onError,
        // which reports the failure through the handler.
        return gson.fromJson(result, OCRDriverLicenseBean.class);
    }
}
