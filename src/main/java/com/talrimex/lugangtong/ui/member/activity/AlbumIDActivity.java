/*
 * Lets the user pick ID card photos from the album, compress and upload each one, and send the
 * uploaded path to an OCR service. The front photo is always needed; the back is needed too unless
 * the caller asks for front only. OCR results fill the shared idInfo bean and the recognized*
 * fields, and set frontVerified and backVerified. Those flags decide whether the end button opens
 * a confirmation popup. Confirming checks the edited ID number and expiry date, runs a server-side
 * ID check when the result code is 34, and returns idInfo to the caller through setResult. Network
 * calls run on the io scheduler and their results are handled on the main thread.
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
import com.talrimex.lugangtong.utils.choosepicture.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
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
 * 自主选择图片上传.
 * 图片上传调用接口.
 */

public class AlbumIDActivity extends BaseActivity {

    /**
     * Read from the "activity_code_flag" extra, or -1 if the caller sent none. It is the code
     * passed to setResult, and the value 34 also makes the confirm step run verifyIdNumber first.
     * The resultCode parameter of onActivityResult hides this field, so that method never changes
     * it.
     */
    private int resultCode;
    ImageView ivFrontBg;
    ImageView ivBackBg;
    Button btEnd;
    TextView tvTitle;
    RelativeLayout rlIdBack;
    TextView tvBack;

    /********************  OCR expiration start **********************/
    private View popupBg;
    private TextView popupTitleView;
    private TextView cancelView;
    private TextView confirmView;
    private EditText nameEdit;
    private EditText idNoEdit;
    private TextView endDateView;
    /********************  OCR expiration end **********************/
    ImageView ivSelectFront;
    ImageView ivSelectBack;
    ImageView ivPass1, ivPass2;

    // 跟踪识别状态，用于控制进入下一步
    private boolean frontVerified = false;
    private boolean backVerified = false;
    /**
     * When true, only the front side is required: the back area is hidden in initData, and
     * showOcrPopup can use its second branch once the front alone is verified.
     */
    private boolean fromAdCard = false;

    // OCR 识别结果
    private String recognizedName = "";
    private String recognizedIdNo = "";
    private String recognizedValidTo = "";

    /**
     * 38 reports a front-side recognition failure and 39 a back-side one. An error in the OCR
     * request is sent for the side that was being read.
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
     * Built up step by step. Upload fills the image URLs, front OCR adds address, sex, ethnicity
     * and birth, back OCR adds issue and start date, and the popup adds name, ID number and end
     * date at confirm. The whole bean is returned under "ocr_bundle_bean".
     */
    private UrlBean idInfo = new UrlBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_album_layout);
        initData();
    }

    private void initData() {
        tvTitle.setText("证件信息上传");
        tvBack.setText("返回");
        resultCode = getIntent().getIntExtra("activity_code_flag", -1);

        // 身份证参选  只需要身份证正面
        fromAdCard = getIntent().getBooleanExtra("from_ad_card", false);
        if (fromAdCard) {
            rlIdBack.setVisibility(View.GONE);
        }
    }

    /**
     * Request codes 17 and 18 passed to openAlbum come back in onActivityResult. There 17 means
     * the front side (side 0) and any other code means the back side (side 1).
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_end:
                showOcrPopup();
                break;
            case R.id.iv_front_bg:
                openAlbum(17);
                break;
            case R.id.iv_back_bg:
                openAlbum(18);
                break;
            case R.id.ll_back:
                this.finish();
                break;
        }
    }

    /**
     * Does nothing unless the required sides are verified, so tapping the end button early has no
     * effect. The first branch requires both sides and shows the full form, including the expiry
     * date. The second applies only in front-only mode and hides the expiry row. If both sides
     * happen to be verified in front-only mode, the first branch wins.
     */
    private void showOcrPopup() {
        if (backVerified && frontVerified) {
            final View view = LayoutInflater.from(this).inflate(R.layout.pop_ocr_id_content_layout, null);
            // The focusable flag lets the EditTexts in the popup take keyboard input. Outside
            // touches are disabled, so only cancel or confirm closes the popup.
            final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setFocusable(true);
            popup.setOutsideTouchable(false);

            popupBg = view.findViewById(R.id.ll_bg);
            popupTitleView = view.findViewById(R.id.tv_title);
            cancelView = view.findViewById(R.id.tv_cancel);
            confirmView = view.findViewById(R.id.tv_ok);
            nameEdit = view.findViewById(R.id.et_name);
            idNoEdit = view.findViewById(R.id.et_id_no);
            endDateView = view.findViewById(R.id.tv_end_date);

            popupTitleView.setText("请确认扫描信息，如有误可点击修改");
            nameEdit.setText(recognizedName);
            idNoEdit.setText(recognizedIdNo);
            // A TransformationMethod changes only how the text is drawn. The stored text keeps its
            // case, so the confirm handler still replaces a lower-case x with X, e.g.
            // "11010519491231002x" is saved as "11010519491231002X".
            idNoEdit.setTransformationMethod(new UpperCaseTransform());
            endDateView.setText(recognizedValidTo);

            // Dims the activity window to alpha 0.5 while the popup is shown. The dismiss listener
            // below restores it to 1, so every path that closes the popup must go through
            // dismiss().
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            });

            endDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateSelectUtil.showDatePicker(AlbumIDActivity.this, endDateView);
                }
            });

            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popup != null) {
                        popup.dismiss();
                    }
                    // The popup is already dismissed at this point, so an ID number that fails
                    // PatternUtils.isIdCard just closes it with no message and leaves idInfo
                    // unchanged.
                    if (PatternUtils.isIdCard(idNoEdit.getText().toString().trim())) {
                        try {
                            // If the shown end date is earlier than now, the user sees the
                            // "expired" toast and nothing is saved. Any exception thrown while
                            // parsing or saving is caught below and shows the retry toast instead.
                            Long time = DateSelectUtil.parseDateToMillis(endDateView.getText().toString().trim());
                            if (time < System.currentTimeMillis()) {
                                ToastUtil.show("上传失败，身份证已过期");
                            } else {
                                idInfo.setName(nameEdit.getText().toString().trim());
                                idInfo.setIdNo(idNoEdit.getText().toString().trim().replace("x", "X"));
                                // An end date containing "长期" (long-term) is stored as
                                // "2099-09-09". Any other end date is stored exactly as displayed.
                                idInfo.setIDValueDateEnd(endDateView.getText().toString().trim().contains("长期") ? "2099-09-09" : endDateView.getText().toString().trim());
                                if (popup != null) {
                                    popup.dismiss();
                                }
                                // The static reference is null (UpLoadLicenseActivity hands this
                                // result on and closes itself), so it is checked.
                                if (UpLoadLicenseActivity.currentActivity != null) {
                                    UpLoadLicenseActivity.currentActivity.finish();
                                }
                                // Only result code 34 waits for the server check in verifyIdNumber
                                // before returning. Every other code returns idInfo at once.
                                if (resultCode == 34) {
                                    // 验证身份证有效性
                                    verifyIdNumber(idNoEdit.getText().toString().trim().replace("x", "X"));
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("ocr_bundle_bean", idInfo);
                                    Intent intent = new Intent();
                                    intent.putExtras(bundle);
                                    setResult(resultCode, intent);
                                    AlbumIDActivity.this.finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show("上传失败，请重试");
                        }
                    }
                }
            });

            popup.showAtLocation(popupBg, Gravity.CENTER, 0, 0);
        } else if (frontVerified && fromAdCard) {
            final View view = LayoutInflater.from(this).inflate(R.layout.pop_ocr_id_content_layout, null);
            final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setFocusable(true);
            popup.setOutsideTouchable(false);

            popupBg = view.findViewById(R.id.ll_bg);
            popupTitleView = view.findViewById(R.id.tv_title);
            cancelView = view.findViewById(R.id.tv_cancel);
            confirmView = view.findViewById(R.id.tv_ok);
            nameEdit = view.findViewById(R.id.et_name);
            idNoEdit = view.findViewById(R.id.et_id_no);
            endDateView = view.findViewById(R.id.tv_end_date);
            // 隐藏有效期区域
            LinearLayout llExpiryDate = view.findViewById(R.id.ll_ex_date);
            llExpiryDate.setVisibility(View.GONE);

            popupTitleView.setText("请确认扫描信息，如有误可点击修改");
            nameEdit.setText(recognizedName);
            idNoEdit.setText(recognizedIdNo);

            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            });

            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In this branch the popup is dismissed only inside the valid-ID path, so an
                    // invalid number leaves the popup open with no message.
                    if (PatternUtils.isIdCard(idNoEdit.getText().toString().trim())) {
                        if (UpLoadLicenseActivity.currentActivity != null) {
                            UpLoadLicenseActivity.currentActivity.finish();
                        }
                        idInfo.setName(nameEdit.getText().toString().trim());
                        idInfo.setIdNo(idNoEdit.getText().toString().trim().replace("x", "X"));
                        idInfo.setIDValueDateEnd(endDateView.getText().toString().trim().contains("长期") ? "2099-09-09" : endDateView.getText().toString().trim());
                        if (popup != null) {
                            popup.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ocr_bundle_bean", idInfo);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(resultCode, intent);
                        AlbumIDActivity.this.finish();
                    }
                }
            });

            popup.showAtLocation(popupBg, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 验证身份证有效性
     */
    private void verifyIdNumber(String idNumber) {
        // Sends the ID number to the idCardBeOverdue endpoint. A "success" code returns idInfo
        // exactly as the direct path does. Any other code shows the server's msg and keeps the
        // activity open. Errors only hide the loading indicator.
        showLoading();
        Observable.create((ObservableOnSubscribe<Object>) emitter -> postIdCardCheck(idNumber, emitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseBaseBean((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) { if (disposables != null) disposables.add(d); }
                    @Override
                    public void onNext(Object t) {
                        BaseBean baseBean = (BaseBean) t;
                        switch (baseBean.getCode()) {
                            case "success":
                                if (UpLoadLicenseActivity.currentActivity != null) {
                                    UpLoadLicenseActivity.currentActivity.finish();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ocr_bundle_bean", idInfo);
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                setResult(resultCode, intent);
                                AlbumIDActivity.this.finish();
                                break;
                            default:
                                ToastUtil.show(baseBean.getMsg());
                                break;
                        }
                    }
                    @Override public void onError(Throwable e) { hideLoading(); }
                    @Override public void onComplete() { hideLoading(); }
                });
    }

    /**
     * Runs on the io thread. When the response is null, only onComplete is emitted, so onNext
     * never runs and the user just sees the loading indicator close.
     */
    private void postIdCardCheck(String idcard, ObservableEmitter emitter) throws Exception {
        List<EntryParameter> mDataList = new ArrayList<>();
        mDataList.add(new EntryParameter("Idcard", idcard));
        String response = HttpTool.postWithSignNoLog(HttpTool.buildFormBody(mDataList), PublicApplication.httpUrl.idCardBeOverdue, this);
        if (response != null) emitter.onNext(response);
        emitter.onComplete();
    }

    /**
     * JSON that Gson cannot parse throws inside map, and RxJava passes that to the observer's
     * onError.
     */
    private static BaseBean parseBaseBean(String s) throws Exception {
        return new Gson().fromJson(s, BaseBean.class);
    }

    /**
     * 上传身份证图片并识别
     */
    private void uploadIdImage(final int side, final File file) {
        // side 0 is the front and 1 is the back. Luban's ignoreBy(100) leaves files of 100 KB or
        // less uncompressed. The compressed file is then uploaded on the io thread, and the result
        // is handled on the main thread.
        showLoading();
        Luban.with(PublicApplication.getAppContext())
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(final File compressedFile) {
                        Observable.create((ObservableOnSubscribe<Object>) emitter -> uploadImageFile(compressedFile, emitter))
                                .subscribeOn(Schedulers.io())
                                .map(s -> parseUploadBean((String) s))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer() {
                                    @Override
                                    public void onSubscribe(Disposable d) { if (disposables != null) disposables.add(d); }
                                    @Override
                                    public void onNext(Object t) { handleUploadResult((UpLoadIMGBean) t); }
                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                        ToastUtil.show(getString(R.string.toast_image_upload));
                                    }
                                    @Override
                                    public void onComplete() { hideLoading(); }

                                    // On a "success" code, the returned file path is stored as
                                    // id_img_url1 or id_img_url2 and then passed straight to
                                    // recognizeIdImage, so each upload starts one OCR request. On
                                    // failure, the server's msg is shown when a code is present,
                                    // otherwise its message field.
                                    private void handleUploadResult(UpLoadIMGBean upLoadIMGBean) {
                                        if (upLoadIMGBean == null) {
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                        } else if (upLoadIMGBean.getCode() != null && upLoadIMGBean.getCode().equals("success")) {
                                            if (side == 0) {
                                                idInfo.setId_img_url1(upLoadIMGBean.getData().getFilePath());
                                                recognizeIdImage(true, upLoadIMGBean.getData().getFilePath());
                                            } else {
                                                idInfo.setId_img_url2(upLoadIMGBean.getData().getFilePath());
                                                recognizeIdImage(false, upLoadIMGBean.getData().getFilePath());
                                            }
                                        } else {
                                            if (upLoadIMGBean.getCode() != null) {
                                                PopwindowUtils.showMessagePopup(AlbumIDActivity.this, upLoadIMGBean.getMsg());
                                            } else {
                                                PopwindowUtils.showMessagePopup(AlbumIDActivity.this, upLoadIMGBean.getMessage());
                                            }
                                        }
                                    }
                                });
                    }
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
                    }
                    @Override
                    public void onStart() {}
                }).launch();
    }

    /**
     * Uses the same emit pattern as postIdCardCheck: a null response means only completion is
     * emitted.
     */
    private static void uploadImageFile(File destFile, ObservableEmitter emitter) throws Exception {
        String response = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, destFile);
        if (response != null) emitter.onNext(response);
        emitter.onComplete();
    }

    private static UpLoadIMGBean parseUploadBean(String s) throws Exception {
        return new Gson().fromJson(s, UpLoadIMGBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String picturePath = null;
        if (data != null) {
            picturePath = ImageUtils.getImagePath(this, data.getData());
        }
        if (!TextUtils.isEmpty(picturePath)) {
            int side = requestCode == 17 ? 0 : 1;
            uploadIdImage(side, new File(picturePath));
        }
    }

    /**
     * 调用OCR识别身份证图片
     */
    private void recognizeIdImage(final boolean isFront, final String imgUrl) {
        // Sends one side at a time. A front call with URL "a/b.jpg" posts
        // {"faceData":"a/b.jpg","backData":""}, and a back call swaps which key gets the URL. A
        // request or parse error posts message 38 or 39 to the handler.
        showLoading();
        Map params = new HashMap();
        params.put("faceData", isFront ? imgUrl : "");
        params.put("backData", isFront ? "" : imgUrl);
        Observable.create((ObservableOnSubscribe<Object>) emitter -> postOcrRequest(params, emitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseOcrBean((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) { if (disposables != null) disposables.add(d); }
                    @Override
                    public void onNext(Object t) { handleOcrResult((OCRIDBean) t); }
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        handler.sendEmptyMessage(isFront ? 38 : 39);
                    }
                    @Override
                    public void onComplete() { hideLoading(); }

                    // Only a "success" code is checked for content. Any other code shows a toast
                    // with the server msg and sends no handler message. A success that lacks the
                    // required fields (name and ID number for the front, validFrom for the back)
                    // is reported through the handler as a failure of that side.
                    private void handleOcrResult(OCRIDBean ocridBean) {
                        if (ocridBean.getCode() != null && ocridBean.getCode().equals("success")) {
                            if (isFront) {
                                if (!TextUtils.isEmpty(ocridBean.getName()) && !TextUtils.isEmpty(ocridBean.getIdcard())) {
                                    frontVerified = true;
                                    idInfo.setIdAddress(ocridBean.getAddress() == null ? "" : ocridBean.getAddress());
                                    idInfo.setIdSex(ocridBean.getSex());
                                    idInfo.setIdEthnicity(ocridBean.getEthnicity());
                                    idInfo.setIdBirth(ocridBean.getBirth());
                                    recognizedName = ocridBean.getName();
                                    recognizedIdNo = ocridBean.getIdcard();
                                    ivSelectFront.setVisibility(View.GONE);
                                    ivPass1.setVisibility(View.VISIBLE);
                                    // The memory cache and disk cache are both turned off, so the
                                    // image is always loaded from the URL and never from a cached
                                    // copy.
                                    Glide.with(AlbumIDActivity.this).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFrontBg);
                                    // Only the button background changes here to show that the
                                    // required sides are done. Whether the popup opens is decided
                                    // by the flags in showOcrPopup.
                                    if (frontVerified && backVerified) {
                                        btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                    } else if (fromAdCard && frontVerified) {
                                        btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                    }
                                } else {
                                    handler.sendEmptyMessage(isFront ? 38 : 39);
                                }
                            } else {
                                if (!TextUtils.isEmpty(ocridBean.getValidFrom())) {
                                    // The validTo value is kept only for the popup. The start date
                                    // and issue go into idInfo now, and the end date goes in at
                                    // confirm.
                                    recognizedValidTo = ocridBean.getValidTo();
                                    idInfo.setIdIssue(ocridBean.getIssue());
                                    idInfo.setIDValueDateStart(ocridBean.getValidFrom());
                                    backVerified = true;
                                    ivSelectBack.setVisibility(View.GONE);
                                    ivPass2.setVisibility(View.VISIBLE);
                                    Glide.with(AlbumIDActivity.this).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBackBg);
                                    if (frontVerified && backVerified) {
                                        btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                    }
                                } else {
                                    handler.sendEmptyMessage(isFront ? 38 : 39);
                                }
                            }
                        } else {
                            ToastUtil.show("识别失败：" + ocridBean.getMsg());
                        }
                    }
                });
    }

    private void postOcrRequest(Map params, ObservableEmitter emitter) throws Exception {
        // Serializes the side map to JSON and posts it signed to the idCardLicenseOcr endpoint. A
        // null response emits only completion, so handleOcrResult is not called.
        String json = HttpTool.postJsonWithSign(PublicApplication.httpUrl.idCardLicenseOcr, gson.toJson(params));
        if (json != null) emitter.onNext(json);
        emitter.onComplete();
    }

    /**
     * Uses the shared gson instance. A parse exception here reaches the OCR observer's onError,
     * which reports the side as a failure.
     */
    private OCRIDBean parseOcrBean(String s) throws Exception {
        return gson.fromJson(s, OCRIDBean.class);
    }

}
