/*
 * Lets the user pick photos of both sides of a vehicle licence from the album. Each photo is
 * compressed with Luban, uploaded, and its returned file path is sent to an OCR endpoint. onClick
 * starts the album pick with request code 17 or 18, and onActivityResult resolves the path and
 * calls compressAndUpload with type 8 or 9. The upload result then feeds recognizeLicense, whose
 * handler fills the shared vehicleInfo bean plus the vehicleNo, vin, issueDate and validUntil
 * fields, and sets frontRecognized or backRecognized. Once both flags are true, the end button
 * opens a confirmation popup that validates the edited values and returns vehicleInfo through
 * setResult.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.member.bean.OCRVehicleLicenseBean;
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
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 行驶证识别页面
 */
public class AlbumVehicleActivity extends BaseActivity {
    /**
     * These views are assigned by AlbumVehicleActivity_ViewBinding and set back to null by its
     * unbind. initViews dereferences them, so the binding must already have run when onCreate
     * reaches it.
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
     * Each flag is set by the OCR handler once a side is accepted, and showConfirmPopup does
     * nothing until both are true. They are never reset to false, so picking a side again after it
     * succeeded keeps the earlier acceptance even if the new OCR fails.
     */
    private boolean frontRecognized = false;
    private boolean backRecognized = false;
    /**
     * OCR values held between the two recognition calls to prefill the popup. vehicleNo, vin and
     * issueDate come only from a successful front-side result.
     */
    private String vehicleNo = "";
    private String vin = "";
    private String extraText = "";
    private String issueDate = "";

    /**
     * Popup views, reassigned every time showConfirmPopup inflates a fresh layout. The OK listener
     * reads these fields rather than the OCR values.
     */
    private TextView tvPopupTitle;
    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvVehicleNo;
    private EditText etCode;
    private TextView tvEndDate;
    private TextView tvPassDate;
    private View llBg;

    OCRVehicleLicenseBean ocrBean;

    /**
     * The back side's validity value, shown in the popup after
     * DateSelectUtil.formatMonthFromMillis converts it.
     */
    private String validUntil = "";
    /**
     * Code passed to setResult, read from the launching intent's activity_code_flag extra. When
     * the extra is absent it is -1, which equals Activity.RESULT_OK.
     */
    private int resultCode;

    /**
     * Accumulates everything returned to the caller: both uploaded image paths, OCR fields from
     * each side, and finally the user-confirmed values from the popup, which overwrite the
     * OCR-derived ones.
     */
    private UrlBean vehicleInfo = new UrlBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_album_layout);
        // Must follow setContentView, since initViews writes into views from the inflated layout.
        initViews();
    }

    private void initViews() {
        tvTitle.setText("证件信息上传");
        tvBack.setText("返回");
        tvTips.setText("请上传您的行驶证");
        ivFrontBg.setBackgroundResource(R.drawable.iv_xszzm_logo);
        ivBackBg.setBackgroundResource(R.drawable.iv_xszfm_logo);
        resultCode = getIntent().getIntExtra("activity_code_flag", -1);
    }

    /**
     * Click entry point that the binder wires to the back layout, both image backgrounds and the
     * end button. The front and back picks use request codes 17 and 18, which onActivityResult
     * maps to upload types 8 and 9.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_front_bg:
                openAlbum(17);
                break;
            case R.id.iv_back_bg:
                openAlbum(18);
                break;
            case R.id.bt_end:
                // No check is made here; the popup itself stays closed until both sides are
                // recognized.
                showConfirmPopup();
                break;
        }
    }

    /**
     * Builds a new popup on every call, prefilled with the OCR values. It dims the activity window
     * while open, and on a valid OK it finishes this activity with vehicleInfo as the result.
     */
    private void showConfirmPopup() {
        if (backRecognized && frontRecognized) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_ocr_vehicle_license_layout, null);
            // The popup is focusable so the VIN EditText can take keyboard input. Outside touches
            // do not dismiss it.
            PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            llBg = view.findViewById(R.id.ll_bg);
            tvPopupTitle = view.findViewById(R.id.tv_title);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvOk = view.findViewById(R.id.tv_ok);
            tvVehicleNo = view.findViewById(R.id.tv_vehicle_no);
            etCode = view.findViewById(R.id.et_clsbdm);
            tvEndDate = view.findViewById(R.id.tv_end_date);
            tvPassDate = view.findViewById(R.id.tv_pass_date);
            tvPopupTitle.setText("请确认扫描信息，如有误可点击修改");
            tvVehicleNo.setText(vehicleNo);
            etCode.setText(vin);
            tvEndDate.setText(DateSelectUtil.formatMonthFromMillis(validUntil));
            tvPassDate.setText(issueDate);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Dims the activity to half opacity while the popup is open. The dismiss listener
            // restores alpha 1, which covers both cancel and OK.
            attributes.alpha = 0.5f;
            getWindow().setAttributes(attributes);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.alpha = 1f;
                    getWindow().setAttributes(attributes);
                }
            });

            // The pickers write the chosen value back into the TextView, and the OK handler
            // re-reads and re-parses that text.
            tvEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateSelectUtil.showMonthPicker(AlbumVehicleActivity.this, tvEndDate);
                }
            });
            tvPassDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateSelectUtil.showDatePicker(AlbumVehicleActivity.this, tvPassDate);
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
            // Checks run in order, and each failure shows a toast and leaves the popup open. The
            // order is: plate pattern, issue date not in the future, VIN of exactly 17 characters,
            // expiry month present, expiry not earlier than the current month. A plate that fails
            // PatternUtils.isVehicleNo returns without any message.
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean confirm = PatternUtils.isVehicleNo(tvVehicleNo.getText().toString().trim());
                    if (confirm) {
                        try {
                            // Any parse failure of the issue date text falls into the catch below
                            // and shows the same toast as a bad VIN.
                            long pass = DateSelectUtil.parseDateToMillis(tvPassDate.getText().toString().trim());
                            if (pass <= System.currentTimeMillis()) {
                                // Example: a 16-character VIN shows the toast, while an exactly
                                // 17-character VIN moves on to the expiry checks.
                                if (TextUtils.isEmpty(etCode.getText().toString().trim())
                                        || etCode.getText().toString().trim().length() != 17) {
                                    ToastUtil.show("请输入正确的车辆识别代码/发证日期。");
                                } else {
                                    if (TextUtils.isEmpty(tvEndDate.getText().toString().trim())) {
                                        ToastUtil.show("请选择行驶证检验日期");
                                    } else if (DateSelectUtil.parseMonthToMillis(tvEndDate.getText().toString().trim())
                                            < DateSelectUtil.getCurrentMonthMillis()) {
                                        ToastUtil.show("行驶证检验日期已过期");
                                    } else {
                                        vehicleInfo.setVehicleNo(tvVehicleNo.getText().toString().trim());
                                        // Both the register date and the issue date take the
                                        // popup's issue-date text, replacing the register date
                                        // stored from OCR.
                                        vehicleInfo.setVehicleRegisterDate(tvPassDate.getText().toString().trim());
                                        vehicleInfo.setVehicleExDate(tvEndDate.getText().toString().trim());
                                        vehicleInfo.setVehicleIssueDate(tvPassDate.getText().toString().trim());
                                        vehicleInfo.setClsbdm(etCode.getText().toString().trim());
                                        if (popupWindow != null) {
                                            popupWindow.dismiss();
                                        }
                                        // Also closes the UpLoadLicenseActivity instance held in
                                        // its static currentActivity field, if one is set.
                                        if (UpLoadLicenseActivity.currentActivity != null) {
                                            UpLoadLicenseActivity.currentActivity.finish();
                                        }
                                        Bundle pram = new Bundle();
                                        // The caller finds the bean under the key ocr_bundle_bean
                                        // in the result intent, delivered with resultCode from the
                                        // launching extra.
                                        pram.putSerializable("ocr_bundle_bean", vehicleInfo);
                                        Intent intent = new Intent();
                                        intent.putExtras(pram);
                                        setResult(resultCode, intent);
                                        finish();
                                    }
                                }
                            } else {
                                ToastUtil.show("请输入正确的车辆识别代码/发证日期。");
                            }
                        } catch (Exception e) {
                            ToastUtil.show("请输入正确的车辆识别代码/发证日期。");
                            e.printStackTrace();
                        }
                    }
                }
            });
            // The popup is centered in the window.
            popupWindow.showAtLocation(llBg, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Any returned intent with data starts an upload, whatever the result code. Request code 17
     * becomes type 8 (front) and every other code becomes type 9 (back). When there is no data or
     * no resolvable path, nothing happens. The resultCode parameter shadows the field of the same
     * name, and the field is not touched here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String picturePath = null;
        if (data != null) {
            picturePath = ImageUtils.getImagePath(AlbumVehicleActivity.this, data.getData());
        }
        if (!TextUtils.isEmpty(picturePath)) {
            compressAndUpload(requestCode == 17 ? 8 : 9, new File(picturePath));
        }
    }

    /**
     * Shows the loading indicator, then lets Luban compress the file (files under 100 KB are left
     * as they are). On success the upload runs on the io scheduler, the JSON is parsed with Gson
     * on that same thread, and the bean is handled on the main thread. Loading is hidden on a
     * compression error, an upload error, or completion.
     */
    private void compressAndUpload(int type, File originalFile) {
        showLoading();
        Luban.with(PublicApplication.getAppContext())
                .load(originalFile)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Observable.create turns any exception thrown by uploadFile into onError,
                        // so network failures reach the Observer below.
                        Observable.create((ObservableOnSubscribe<String>) emitter -> uploadFile(file, emitter))
                                .subscribeOn(Schedulers.io())
                                .map(string -> parseUpload(string))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<UpLoadIMGBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // The subscription joins the inherited disposables
                                        // collection when one exists.
                                        if (disposables != null) disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(UpLoadIMGBean bean) {
                                        handleUpload(bean);
                                    }

                                    // On code success, the uploaded file path is stored as image
                                    // URL 1 or 2 and OCR starts for that side; this reads
                                    // bean.getData() without a check. Otherwise a message popup
                                    // shows msg when a code is present and message when it is not.
                                    private void handleUpload(UpLoadIMGBean bean) {
                                        if (bean == null) {
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                            return;
                                        }
                                        if (bean.getCode() != null && bean.getCode().equals("success")) {
                                            // Type 8 comes from request code 17, the front image.
                                            if (type == 8) {
                                                vehicleInfo.setVehicle_license_img_url1(bean.getData().getFilePath());
                                                recognizeLicense(true, bean.getData().getFilePath());
                                            } else {
                                                vehicleInfo.setVehicle_license_img_url2(bean.getData().getFilePath());
                                                recognizeLicense(false, bean.getData().getFilePath());
                                            }
                                        } else {
                                            if (bean.getCode() != null) {
                                                PopwindowUtils.showMessagePopup(AlbumVehicleActivity.this, bean.getMsg());
                                            } else {
                                                PopwindowUtils.showMessagePopup(AlbumVehicleActivity.this, bean.getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Only one of onError and onComplete runs per stream, so
                                        // each path hides loading exactly once from this
                                        // subscription.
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
                }).launch();
    }

    /**
     * Runs on the io thread. A null response completes the stream with no item, so onComplete
     * hides loading and nothing else is reported.
     */
    private static void uploadFile(File file, ObservableEmitter<String> emitter) throws Exception {
        String json = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
        if (json != null) {
            emitter.onNext(json);
        }
        emitter.onComplete();
    }

    /**
     * Creates a new Gson each call, because this static helper cannot use the instance gson field.
     */
    private static UpLoadIMGBean parseUpload(String string) {
        return new Gson().fromJson(string, UpLoadIMGBean.class);
    }

    /**
     * Always sends both keys, leaving the other side empty. For example, a front call sends
     * faceData set to the URL and backData set to an empty string.
     */
    private void recognizeLicense(boolean isFront, String imgUrl) {
        showLoading();
        Map<String, String> map = new HashMap<>();

        map.put("faceData", isFront ? imgUrl : "");
        map.put("backData", !isFront ? imgUrl : "");
        // Same pattern as the upload: the request and parsing run on io, and handling runs on the
        // main thread.
        Observable.create((ObservableOnSubscribe<String>) emitter -> requestOcr(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(string -> parseOcrResult(string))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OCRVehicleLicenseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) disposables.add(d);
                    }

                    @Override
                    public void onNext(OCRVehicleLicenseBean bean) {
                        handleOcr(bean);
                    }

                    // The front side is accepted only when code is success and the plate value is
                    // non-empty; an empty plate posts message 38. The back side is accepted on
                    // code success, and also on code error, with only the error case skipping
                    // field copies. Any other code shows a toast with the status.
                    private void handleOcr(OCRVehicleLicenseBean bean) {
                        if (bean.getCode() != null && bean.getCode().equals("success")) {
                            if (isFront) {
                                // Example: a success response whose plate is empty skips every
                                // field copy below and reports a front failure through uiHandler.
                                if (!TextUtils.isEmpty(bean.getVclN())) {
                                    vin = bean.getVin();
                                    issueDate = bean.getLicensedateOfissue();
                                    vehicleInfo.setVehicleRegisterDate(bean.getRegTime());
                                    vehicleInfo.setCarEnergyType(bean.getNatureOfUsage());
                                    vehicleInfo.setVehicleUseType(bean.getNatureOfUsage());
                                    vehicleInfo.setVehicleVclBrand(bean.getVclBrand());
                                    vehicleInfo.setVehicleEngine(bean.getEngine());
                                    vehicleInfo.setVehicleRegisterDate(bean.getRegTime());
                                    vehicleInfo.setVehicleLoadTon(bean.getLoadTon());
                                    vehicleInfo.setVehicleNote(bean.getNote());
                                    vehicleInfo.setVehicleAddress(bean.getAddress());
                                    vehicleInfo.setVehicleIssuingAuthority(bean.getIssuingAuthority());
                                    vehicleInfo.setVehicleVcltype(bean.getVcltype());
                                    vehicleInfo.setOwner(bean.getOwnerName());
                                    // The plate, VIN and issue date go to fields rather than
                                    // vehicleInfo, because the popup shows them for editing first.
                                    vehicleNo = bean.getVclN();
                                    frontRecognized = true;
                                    ivSelectFront.setVisibility(View.GONE);
                                    ivPass1.setVisibility(View.VISIBLE);
                                    // Memory and disk caches are skipped, so the image is loaded
                                    // fresh from imgUrl each time.
                                    Glide.with(AlbumVehicleActivity.this).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFrontBg);
                                    if (frontRecognized && backRecognized) {
                                        // This only changes the look of the end button; whether
                                        // the popup opens still depends on the two flags.
                                        btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                    }
                                } else {
                                    Log.e("zzz", "error11111:::");
                                    uiHandler.sendEmptyMessage(38);
                                }
                            } else {
                                // Back-side fields are copied without the emptiness check that the
                                // front side applies.
                                vehicleInfo.setVehicleRecordId(bean.getRecordId());
                                vehicleInfo.setVehiclePassengers(bean.getPassengers());
                                vehicleInfo.setVehicleApproveTon(bean.getApproveTon());
                                vehicleInfo.setVehicleEnTn(bean.getEnTn());
                                vehicleInfo.setVehicleOverallDimen(bean.getOverallDimen());
                                vehicleInfo.setVehicleInspectionRecord(bean.getInspectionRecord());
                                vehicleInfo.setVehicleBarCode(bean.getBarCode());
                                // Kept in a field because the popup formats it for display before
                                // the user confirms.
                                validUntil = bean.getCardrivingLicencesValidUntil();
                                vehicleInfo.setVehicleVclDrwTn(bean.getVclDrwTn());
                                backRecognized = true;
                                ivSelectBack.setVisibility(View.GONE);
                                ivPass2.setVisibility(View.VISIBLE);
                                Glide.with(AlbumVehicleActivity.this).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBackBg);
                                if (frontRecognized && backRecognized) {
                                    btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                }
                            }
                        } else if (bean.getCode() != null && bean.getCode().equals("error") && !isFront) {
                            // A back side whose OCR returns code error is still marked recognized
                            // and displayed, so the flow can continue without back-side data.
                            backRecognized = true;
                            ivSelectBack.setVisibility(View.GONE);
                            ivPass2.setVisibility(View.VISIBLE);
                            Glide.with(AlbumVehicleActivity.this).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBackBg);
                            if (frontRecognized && backRecognized) {
                                btEnd.setBackgroundResource(R.drawable.tuoyuan);
                            }
                        } else if (bean.getCode() != null && bean.getCode().equals("error") && !isFront) {
                            backRecognized = true;
                            ivSelectBack.setVisibility(View.GONE);
                            ivPass2.setVisibility(View.VISIBLE);
                            Glide.with(AlbumVehicleActivity.this).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBackBg);
                            if (frontRecognized && backRecognized) {
                                btEnd.setBackgroundResource(R.drawable.tuoyuan);
                            }
                        } else {
                            // Reached for the front side with any non-success code, and for the
                            // back side with a code other than success or error, including a null
                            // code.
                            ToastUtil.show("识别失败,错误代码：" + bean.getStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden here because onComplete does not run after an error.
                        hideLoading();
                        Log.e("zzz", "识别失败yy：：：" + e.getMessage());
                        // Network or parse errors are reported as a failure of the side requested.
                        uiHandler.sendEmptyMessage(isFront ? 38 : 39);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Posts the map as JSON through HttpTool with authentication, serializing with the inherited
     * gson field. A null response completes the stream without emitting.
     */
    private void requestOcr(Map<String, String> map, ObservableEmitter<String> emitter) throws Exception {
        String json = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.vehicleLicenseOcr, gson.toJson(map));
        if (json != null) {
            emitter.onNext(json);
        }
        emitter.onComplete();
    }

    /**
     * Uses the inherited gson instance; this runs on the io thread inside map.
     */
    private OCRVehicleLicenseBean parseOcrResult(String string) {
        return gson.fromJson(string, OCRVehicleLicenseBean.class);
    }

    /**
     * Created when the activity is constructed, so it is bound to that thread's looper. Message 38
     * reports a front failure and 39 a back failure through showRecognizeFailure; any other what
     * value is ignored.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 38:
                    showRecognizeFailure(true);
                    break;
                case 39:
                    showRecognizeFailure(false);
                    break;
            }
        }
    };
}
