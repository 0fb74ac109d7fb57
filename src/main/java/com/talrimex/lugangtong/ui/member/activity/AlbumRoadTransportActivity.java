/*
 * Lets the user pick photos of a road transport operating permit, then compresses and uploads each
 * one and returns the confirmed fields to the caller. A click calls openAlbum with code 17 for the
 * front or IC card and 18 for the back. onActivityResult maps these to 6 and 7, and
 * compressAndUpload shrinks the file and posts it on an IO thread. recognizeImage then calls the
 * recognition endpoint for the front, or only displays the image for the back. Recognized values
 * collect in ocrBean and in the vehicleNo, licenseNo and issueDate strings, which showConfirmPopup
 * prefills; its OK button validates the date and finishes with ocrBean as the result.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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
import com.talrimex.lugangtong.ui.member.bean.OCRVehicleLicenseBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.ui.member.bean.UrlBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.ImageUtils;

import butterknife.BindView;
import butterknife.OnClick;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 道路运输经营许可证照片上传
 *
 */

public class AlbumRoadTransportActivity extends BaseActivity {
    /**
     * Intent extra read in initViews: true or absent keeps the single IC card area, and false
     * switches to the two-sided paper layout.
     */
    public static final String EXTRA_IC_TYPE = "ic_type";

    @BindView(R.id.iv_front_bg)
    ImageView ivFrontBg;
    @BindView(R.id.iv_back_bg)
    ImageView ivBackBg;
    @BindView(R.id.iv_pass1)
    ImageView ivPass1;
    @BindView(R.id.iv_pass2)
    ImageView ivPass2;
    @BindView(R.id.iv_select_front)
    ImageView ivSelectFront;
    @BindView(R.id.iv_select_back)
    ImageView ivSelectBack;
    @BindView(R.id.iv_pass3)
    ImageView ivPass3;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.bt_end)
    Button btEnd;

    @BindView(R.id.ll_pager)
    LinearLayout llPaper;
    @BindView(R.id.rl_ic_info)
    RelativeLayout rlIC;
    @BindView(R.id.ic_bg)
    ImageView ivICBg;
    @BindView(R.id.ic_select)
    ImageView ivICSelect;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    private View popupBackground;
    private EditText vehicleNoEdit, vehicleLicenseEdit;
    private TextView popupTitleText, cancelText, okText, hintText, passDateText;

    OCRVehicleLicenseBean ocrLicenseBean;
    /**
     * Result code later passed to setResult on success; it is -1 when the caller sent no
     * 'activity_code_flag' extra.
     */
    private int activityResultCode;
    /**
     * hasFrontImage becomes true only after recognition returns a vehicle number, while
     * hasBackImage becomes true as soon as the back upload succeeds.
     */
    private boolean hasFrontImage = false, hasBackImage = false;// 标识是否已上传正反面照片
    /**
     * Prefill values for the confirmation popup, taken from the front-side recognition result;
     * they stay empty strings until then.
     */
    private String vehicleNo = "", licenseNo = "", issueDate = "";
    /**
     * Gathers the image URLs, recognized fields and the user's edits, and is sent back to the
     * caller as the 'ocr_bundle_bean' extra.
     */
    private UrlBean ocrBean = new UrlBean();
    private boolean isIcMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_transport_layout);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("证件信息上传");
        tvBack.setText("返回");
        tvTips.setText("请上传道路运输许可证");
        activityResultCode = getIntent().getIntExtra("activity_code_flag", -1);
        // Defaults to true, so a caller that omits the extra gets IC mode.
        isIcMode = getIntent().getBooleanExtra(EXTRA_IC_TYPE, true);

        // The layout starts in IC mode, so only paper mode needs views swapped: the card area is
        // hidden and the two-photo panel is shown.
        if (!isIcMode) {
            rlIC.setVisibility(View.GONE);
            llPaper.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.iv_front_bg, R.id.iv_back_bg, R.id.ll_back, R.id.bt_end, R.id.iv_ic_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            // The IC card area and the front image share request code 17, so both take the same
            // upload and recognition path.
            case R.id.iv_ic_bg:
            case R.id.iv_front_bg:
                openAlbum(17);
                break;
            case R.id.iv_back_bg:
                openAlbum(18);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_end:
                checkAndShowConfirm();
                break;
        }
    }

    private void checkAndShowConfirm() {
        // Paper mode needs both sides, while IC mode needs only the front; in every other case the
        // click does nothing and shows no message.
        if (hasBackImage && hasFrontImage) {
            showConfirmPopup();
        } else if (isIcMode) {
            if (hasFrontImage)
                showConfirmPopup();

        }
    }

    /**
     * 识别确认弹窗
     */
    private void showConfirmPopup() {
        // The popup is rebuilt on every confirm click, and its views overwrite the activity fields
        // each time, so those fields always point at the latest popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_ocr_road_transport_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        popupBackground = contentView.findViewById(R.id.ll_bg);
        popupTitleText = contentView.findViewById(R.id.tv_title);
        cancelText = contentView.findViewById(R.id.tv_cancel);
        okText = contentView.findViewById(R.id.tv_ok);
        vehicleNoEdit = contentView.findViewById(R.id.et_vehicle_no);
        vehicleLicenseEdit = contentView.findViewById(R.id.et_vehicle_license);
        passDateText = contentView.findViewById(R.id.tv_pass_date);
        popupTitleText.setText("请确认扫描信息，如有误可点击修改");
        vehicleNoEdit.setText(vehicleNo);
        vehicleLicenseEdit.setText(licenseNo);
        passDateText.setText(issueDate);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity behind the popup; the dismiss listener restores full opacity whether
        // the popup closes by cancel or by OK.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
        passDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelectUtil.showDatePicker(AlbumRoadTransportActivity.this, passDateText);
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty date, a date parseDateToMillis cannot handle (it lands in the catch)
                // and a date later than now all get the same toast; only a date up to the present
                // is accepted.
                if (!TextUtils.isEmpty(passDateText.getText().toString().trim())) {

                    try {
                        if (DateSelectUtil.parseDateToMillis(passDateText.getText().toString().trim()) > System.currentTimeMillis()) {
                            ToastUtil.show("请输入正确的发证日期");
                        } else {
                            // Only the three editable fields are copied from the popup; the other
                            // fields that recognition set on ocrBean stay as they were.
                            ocrBean.setTransportVehicleNo(vehicleNoEdit.getText().toString().trim());
                            ocrBean.setTransportLicenseNo(vehicleLicenseEdit.getText().toString().trim());
                            ocrBean.setTransportIssueDate(passDateText.getText().toString().trim());
                            if (popupWindow != null) popupWindow.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ocr_bundle_bean", ocrBean);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            // The caller receives activityResultCode rather than RESULT_OK, so it
                            // must check for the same code it passed in.
                            setResult(activityResultCode, intent);
                            finish();
                        }
                    } catch (Exception e) {
                        ToastUtil.show("请输入正确的发证日期");
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.show("请输入正确的发证日期");
                }
            }
        });
        popupWindow.showAtLocation(popupBackground, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing data intent or a URI that yields no path leaves imagePath empty, and nothing
        // is uploaded.
        String imagePath = null;
        if (data != null)
            imagePath = ImageUtils.getImagePath(this, data.getData());
        // Picker code 17 (front or IC card) becomes upload code 6, and any other code, such as 18
        // for the back, becomes 7; handleUploadResult relies on this mapping.
        if (!TextUtils.isEmpty(imagePath)) {
            /*压缩并上传*/
            compressAndUpload(requestCode == 17 ? 6 : 7, new File(imagePath));
        }
    }

    /**
     * Shows loading, compresses the file with Luban, uploads it on an IO thread, parses the JSON
     * into UpLoadIMGBean, and handles the result on the main thread. Loading is hidden on a
     * compression error, an upload error or completion.
     */
    private void compressAndUpload(final int requestCode, File file) {
        showLoading();
        // ignoreBy(100) leaves images under roughly 100 KB uncompressed; the file handed to
        // onSuccess is the one that gets uploaded.
        Luban.with(PublicApplication.getAppContext()).load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                Observable.create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) throws Exception {
                        uploadImageFile(file, emitter);
                    }
                }).subscribeOn(Schedulers.io()).map(new Function<String, UpLoadIMGBean>() {
                    @Override
                    public UpLoadIMGBean apply(String s) throws Exception {
                        return parseUploadResult(s);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleUploadResult((UpLoadIMGBean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with disposables only when it exists, otherwise the
                        // subscription is not tracked.
                        if (disposables != null) disposables.add(d);
                    }

                    // Success needs the code to be exactly "success". Code 6 stores the first
                    // image URL and starts front recognition, and code 7 stores the second URL and
                    // marks the back side. On failure the popup shows msg when a code is present
                    // and message when it is absent.
                    public void handleUploadResult(UpLoadIMGBean upLoadIMGBean) {
                        if (upLoadIMGBean == null) {
                            ToastUtil.show(getString(R.string.toast_image_upload));
                        } else if (upLoadIMGBean.getCode() != null && upLoadIMGBean.getCode().equals("success")) {
                            if (requestCode == 6) {
                                // Closes the UpLoadLicenseActivity held in that class's static
                                // field, if there is one, once a front image has been accepted.
                                if (UpLoadLicenseActivity.currentActivity != null)
                                    UpLoadLicenseActivity.currentActivity.finish();
                                ocrBean.setTransport_license_img_url1(upLoadIMGBean.getData().getFilePath());
                                recognizeImage(true, upLoadIMGBean.getData().getFilePath());
                            } else {
                                ocrBean.setTransport_license_img_url2(upLoadIMGBean.getData().getFilePath());
                                recognizeImage(false, upLoadIMGBean.getData().getFilePath());
                            }
                        } else {
                            if (upLoadIMGBean.getCode() != null)
                                PopwindowUtils.showMessagePopup(AlbumRoadTransportActivity.this, upLoadIMGBean.getMsg());
                            else
                                PopwindowUtils.showMessagePopup(AlbumRoadTransportActivity.this, upLoadIMGBean.getMessage());
                        }
                    }

                    // Network exceptions and Gson parse failures from the map step both arrive
                    // here instead of at onNext.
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

            /**
             * 上传图片
             *
             * @param file
             * @throws Exception
             */
            private void uploadImageFile(File file, ObservableEmitter emitter) throws Exception {
                // A null response emits nothing, so onNext is skipped and the chain only
                // completes.
                String result = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }

            private UpLoadIMGBean parseUploadResult(String s) throws Exception {
                // Malformed JSON throws here, and RxJava sends that to the observer's onError.
                return new Gson().fromJson(s, UpLoadIMGBean.class);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // A compression failure shows the compress string resource followed by the
                // exception's message.
                ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
            }

            @Override
            public void onStart() {
            }
        }).launch();
    }

    /**
     * Only the front side goes to the recognition service; the back side is marked present and
     * displayed at once, with no network call.
     */
    private void recognizeImage(final boolean isFaceSide, final String imagePath) {
        if (isFaceSide) {
            showLoading();
            // 识别正面照片
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("faceData", isFaceSide ? imagePath : "");
            hashMap.put("backData", !isFaceSide ? imagePath : "");

            Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter emitter) throws Exception {
                    postOcrRequest(hashMap, emitter);
                }
            }).subscribeOn(Schedulers.io()).map(new Function<String, OCRTransportBean>() {
                @Override
                public OCRTransportBean apply(String s) throws Exception {
                    return parseOcrResult(s);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onNext(Object o) {
                    handleOcrResult((OCRTransportBean) o);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    if (disposables != null) disposables.add(d);
                }

                public void handleOcrResult(OCRTransportBean ocrInfo) {

                    if (ocrInfo.getCode() != null && ocrInfo.getCode().equals("success")) {
                        // A success code with no vehicle number counts as unrecognized and sends
                        // message 38, the same path a network error takes.
                        if (!TextUtils.isEmpty(ocrInfo.getVehicleNumber())) {

                            issueDate = ocrInfo.getIssueDate();
                            ocrBean.setTransportEcnomyType(ocrInfo.getEconomicType());
                            ocrBean.setTransportIssueCompany(ocrInfo.getIssuingAuthority());
                            ocrBean.setMaxQuality(ocrInfo.getVehicleWeight());
                            ocrBean.setTransportOperationScope(ocrInfo.getBusinessScope());
                            ocrBean.setTransportOwnerAddress(ocrInfo.getOwnerAddress());
                            ocrBean.setTransportCode(ocrInfo.getBusinessCertificate());
                            ocrBean.setTransportVehicleCode(ocrInfo.getVehicleType());

                            ocrBean.setTransportIssueDate(ocrInfo.getIssueDate());
                            ocrBean.setTransportLicenseNo(ocrInfo.getVehicleNumber());
                            //有数据
                            vehicleNo = ocrInfo.getVehicleNumber();
                            licenseNo = ocrInfo.getLicenseNumber();
                            // Setting this only after a vehicle number is recognized means a
                            // failed recognition keeps checkAndShowConfirm from opening the popup.
                            hasFrontImage = true;
                            if (!isIcMode) {
                                ivPass1.setVisibility(View.VISIBLE);
                                // skipMemoryCache together with DiskCacheStrategy.NONE makes Glide
                                // load the URL afresh instead of showing an image cached earlier
                                // for the same path.
                                Glide.with(AlbumRoadTransportActivity.this).load(imagePath).skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFrontBg);
                                ivSelectFront.setVisibility(View.GONE);

                                if (hasFrontImage && hasBackImage) {
                                    // The tuoyuan background only changes how the button looks;
                                    // checkAndShowConfirm still checks both flags.
                                    btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                }
                            } else {

                                Glide.with(AlbumRoadTransportActivity.this).load(imagePath).skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivICBg);
                                ivICSelect.setVisibility(View.GONE);
                                ivPass3.setVisibility(View.VISIBLE);
                                // In IC mode the button is styled as soon as the front is
                                // recognized, because one side is enough there.
                                btEnd.setBackgroundResource(R.drawable.tuoyuan);
                            }
                        } else {
                            handler.sendEmptyMessage(38);
                            //没有数据
                        }

                    } else {
                        // The status field supplies the error code shown to the user when the code
                        // is not "success".
                        ToastUtil.show("识别失败,错误代码：" + ocrInfo.getStatus());
                    }
                }

                @Override
                public void onError(Throwable e) {

                    hideLoading();
                    Log.e("zzz", "识别失败yy：：：" + e.getMessage());
                    // Network and parse errors use the same failure message as an empty
                    // recognition result.
                    handler.sendEmptyMessage(38);
                }

                @Override
                public void onComplete() {
                    hideLoading();
                }
            });
        } else {
            //反面
            hasBackImage = true;
            ivSelectBack.setVisibility(View.GONE);
            ivPass2.setVisibility(View.VISIBLE);
            Glide.with(this).load(imagePath).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBackBg);
            if (hasFrontImage && hasBackImage) {
                btEnd.setBackgroundResource(R.drawable.tuoyuan);
            }
        }
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread; what
     * 38 selects goes to showRecognizeFailure(true) and 39 to showRecognizeFailure(false).
     */
    Handler handler = new Handler() {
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

    /**
     * 网络请求图片识别
     *
     * @param requestMap 请求参数
     * @param emitter
     * @throws Exception
     */
    private void postOcrRequest(HashMap<String, String> requestMap, ObservableEmitter emitter) throws Exception {
        // Posts the faceData/backData map as JSON through the authorized request. As with the
        // upload, a null response emits nothing and the chain just completes.
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.vehicleRoadLicenseOcr, gson.toJson(requestMap));
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    private OCRTransportBean parseOcrResult(String s) throws Exception {
        return gson.fromJson(s, OCRTransportBean.class);
    }

    /**
     * Resolves a content URI to a file by reading the MediaStore DATA column from the cursor's
     * first row.
     */
    private File getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String imagePath = cursor.getString(column_index);
        return new File(imagePath);
    }
}
