/*
 * Shows a driver's identity, licence and qualification details for viewing, and lets the user open
 * a watermarked copy of each certificate photo. onCreate reads the user and car ids from the
 * intent. loadDriverDetail then posts them on an IO thread, parses the reply with Gson and, on the
 * main thread, fills the text views and six image views. showDriverDetail also copies the six
 * photo paths into creatUserBean, which onClick reads later. A photo click loads the image as a
 * bitmap, adds the watermark drawable and saves it to a file. It then compresses the file with
 * Luban, uploads it and previews the path the server returns.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.member.bean.CreatUserBean;
import com.talrimex.lugangtong.ui.member.bean.MemberDetailBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.FileUtil;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.WaterMarkBgUtils;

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

/**
 * 司机信息补全
 *
 */

public class PerfectDriverInfoActivity extends BaseActivity {

    /**
     * 用户id
     */
    public static final String USER_ID_KEY = "user_id";
    /**
     * 车辆id
     */
    public static final String CAR_ID_KEY = "car_id";
    /**
     * 认证或审核状态
     */
    public static final String STATE_CODE_KEY = "state_code";

    /**
     * Intent extra whose string is shown after the certification-state label; it is read in
     * readIntentExtras.
     */
    public static final String DRIVER_STATE_KEY = "driver_state";

    /**
     * These view fields are assigned by PerfectDriverInfoActivity_ViewBinding and set back to null
     * by its unbind, so they must not be touched after unbinding.
     */
    TextView tvtitle;
    TextView tvBack;
    TextView tvIdNo;
    TextView tvPhone;
    TextView tvReason;
    TextView tvState;
    TextView tvName;
    ImageView ivShenfenzhengzhu;
    ImageView ivShenfenzhengfu;
    ImageView ivJiashizhengzhu;
    ImageView ivJiashizhengfu;
    ImageView ivCongyezhu;
    ImageView ivCongyefu;
    TextView tvSelectDate;

    /**
     * Points to the most recently created instance; onDestroy clears it only while it still refers
     * to the instance being destroyed.
     */
    public static Activity currentActivity;

    /**
     * 车辆id
     */
    private String carId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * Holds the raw certificate photo paths copied in showDriverDetail. onClick reads them, so a
     * click made before the detail reply arrives sees whatever the bean held at construction.
     */
    CreatUserBean creatUserBean = new CreatUserBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //收集所有页面将其放入activity栈中
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_perfect_driver_layout);
        currentActivity=this;

        // Must run before loadDriverDetail, which puts userId and carId into the request body. It
        // also writes to tvState, tvtitle and tvBack, so those views must already be bound.
        readIntentExtras();
        loadDriverDetail();
    }

    @Override
    protected void onDestroy() {
        // If a newer instance has already replaced the static reference, destroying this older one
        // must not clear it.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    private void loadDriverDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("enduserId", userId);
        params.put("endcarId", carId);
        // The request and the Gson parsing in map both run on Schedulers.io(), and only the parsed
        // bean is delivered on the main thread, where views may be touched. An exception thrown by
        // HttpTool or Gson is routed by RxJava to onError.
        Observable.create((ObservableOnSubscribe<String>) emitter -> requestDriverDetail(params, emitter)).subscribeOn(Schedulers.io()).map((Function<String, MemberDetailBean>) PerfectDriverInfoActivity::parseDriverDetail).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MemberDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is registered with the inherited disposables collection when
                // that collection exists, so it can be disposed along with the others.
                if (disposables != null) {
                    PerfectDriverInfoActivity.this.disposables.add(d);
                }
            }

            @Override
            public void onNext(MemberDetailBean bean) {
               handleDetailResponse( bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void handleDetailResponse(MemberDetailBean bean) {
                // A null code is mapped to the empty string because switching on a null String
                // throws NullPointerException; the empty string then falls to default and shows
                // the message. Code "2" is passed over without any message, and "success" fills
                // the screen.
                switch (bean.getCode() == null ? "" : bean.getCode()) {
                    case "success":
                        showDriverDetail(bean.getData().getMember());
                        break;
                    case "2":
                        break;
                    default:
                        ToastUtil.show(bean.getMsg());
                        break;

                }
            }
        });
    }

    /**
     * Emits the raw reply only when it is non-null. A null reply just completes the stream, so
     * onNext never runs and the screen stays unfilled.
     */
    private void requestDriverDetail(Map<String, String> params, ObservableEmitter<String> emitter) throws
            Exception {
        String response = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectEndcarAndUserForMember, gson
                .toJson(params));
        if (response != null) {
            emitter.onNext(response);
        }
        emitter.onComplete();
    }

    private static MemberDetailBean parseDriverDetail(String response) throws Exception {
        return new Gson().fromJson(response, MemberDetailBean.class);
    }

    /**
     * A null member leaves every view and creatUserBean unchanged.
     */
    private void showDriverDetail(MemberDetailBean.Data.Member member) {
        if (member != null) {
            tvIdNo.setText(safeText(member.getIdcard()));
            tvName.setText(safeText(member.getRealName()));
            tvPhone.setText(safeText(member.getPhone()));
            // Shows the placeholder prompt when formatting the validity timestamp yields an empty
            // string, and the formatted date otherwise.
            tvSelectDate.setText(TextUtils.isEmpty(DateSelectUtil.formatDateFromMillis(member
                    .getCertificateValidUntil())) ? "请选择日期" : DateSelectUtil.formatDateFromMillis(member
                    .getCertificateValidUntil()));
            tvReason.setText("审核意见：" + safeText(member.getAuditOpinion()));
            loadCertificateImage(member.getIdcardPhoto1(), ivShenfenzhengzhu);
            loadCertificateImage(member.getIdcardPhoto2(), ivShenfenzhengfu);
            loadCertificateImage(member.getDrivingLicencesPhoto1(), ivJiashizhengzhu);
            loadCertificateImage(member.getDrivingLicencesPhoto2(), ivJiashizhengfu);
            loadCertificateImage(member.getCertificatePhoto1(), ivCongyezhu);
            loadCertificateImage(member.getCertificatePhoto2(), ivCongyefu);

            // The raw paths are stored, not display URLs; loadWatermarkedImage adds the base URL
            // itself when needed.
            creatUserBean.setShenfenzhengzhuye(member.getIdcardPhoto1());
            creatUserBean.setShenfenzhengfuye(member.getIdcardPhoto2());
            creatUserBean.setJiashizhengzhuye(member.getDrivingLicencesPhoto1());
            creatUserBean.setJiashizhengfuye(member.getDrivingLicencesPhoto2());
            creatUserBean.setCongyezigezhengzhuye(member.getCertificatePhoto1());
            creatUserBean.setCongyezigezhengfuye(member.getCertificatePhoto2());
        }
    }

    private void readIntentExtras() {
        tvState.setText("认证状态：" + safeText(getIntent().getStringExtra(DRIVER_STATE_KEY)));
        carId = getIntent().getStringExtra(CAR_ID_KEY);
        userId = getIntent().getStringExtra(USER_ID_KEY);
        tvtitle.setText("查看司机资料");
        tvBack.setText("运单详情");
    }

    /**
     * 显示司机信息照片
     *
     * @param imagePath 照片路径
     * @param imageView 照片
     */
    private void loadCertificateImage(String imagePath, ImageView imageView) {
        // An empty or null path leaves the view with its current content.
        if (!TextUtils.isEmpty(imagePath)) {
            // Clears the will-not-draw flag so that the view's onDraw runs once the loaded image
            // is set.
            imageView.setWillNotDraw(false);
            GlideUtils.loadImage(this, imagePath, imageView);
        }
    }

    /**
     * Bound through PerfectDriverInfoActivity_ViewBinding for the six photos and the back row.
     * Each photo id passes its stored path to loadWatermarkedImage, and ll_back finishes the
     * activity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            //点击查看加水印
            case R.id.iv_shenfenzheng_zhuye:
                loadWatermarkedImage(creatUserBean.getShenfenzhengzhuye());
                break;
            case R.id.iv_shenfenzheng_fuye:
                loadWatermarkedImage(creatUserBean.getShenfenzhengfuye());
                break;
            case R.id.iv_jiashizheng_zhuye:
                loadWatermarkedImage(creatUserBean.getJiashizhengzhuye());
                break;
            case R.id.iv_jiashizheng_fuye:
                loadWatermarkedImage(creatUserBean.getJiashizhengfuye());
                break;
            case R.id.iv_congyezige_zhuye:
                loadWatermarkedImage(creatUserBean.getCongyezigezhengzhuye());
                break;
            case R.id.iv_congyezige_fuye:
                loadWatermarkedImage(creatUserBean.getCongyezigezhengfuye());
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;

        }
    }

    private void loadWatermarkedImage(String imagePath) {
        // Paths containing "group" are treated as relative and prefixed with imageBaseUrl. Any
        // other non-null path, such as a full URL, is loaded unchanged, and a null path skips the
        // check.
        if (imagePath != null && imagePath.contains("group")) {
            imagePath = PublicApplication.httpUrl.imageBaseUrl + imagePath;
        }

        Glide.with(this).load(imagePath).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Overlays the watermark drawable on the downloaded bitmap, then saves the result
                // so that the compression step can work on a File.
                Bitmap watermarkedBitmap = WaterMarkBgUtils.addWaterMark(resource, BitmapFactory
                        .decodeResource(PerfectDriverInfoActivity.this.getResources(), R.drawable.iv_water_mark));
                compressAndUpload(FileUtil.saveWatermarkBitmap(watermarkedBitmap));
            }
        });
    }

    /**
     * showLoading is paired with hideLoading in three places: compression failure, upload failure
     * and upload completion. A successful upload whose code is not "success" completes quietly,
     * hiding the loading state without a preview.
     */
    private void compressAndUpload(File imageFile) {
        showLoading();
        // ignoreBy(100) is Luban's size threshold in kilobytes; a smaller file reaches onSuccess
        // without recompression.
        Luban.with(PublicApplication.getAppContext()).load(imageFile).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // The compressed file is uploaded and parsed on an IO thread, and the result
                // reaches handleUploadResponse on the main thread. Here this::parseUploadResponse
                // refers to the enclosing OnCompressListener, which declares that method.
                Observable.create((ObservableOnSubscribe<String>) emitter -> uploadFile(file, emitter))
                          .subscribeOn(Schedulers.io()).map((Function<String, UpLoadIMGBean>) this::parseUploadResponse).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpLoadIMGBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            PerfectDriverInfoActivity.this.disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(UpLoadIMGBean bean) {
                        handleUploadResponse(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.show(PerfectDriverInfoActivity.this.getString(R.string.toast_image_upload));
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    public void handleUploadResponse(UpLoadIMGBean bean) {
                        if (bean == null) {
                            ToastUtil.show(PerfectDriverInfoActivity.this.getString(R.string.toast_image_upload));
                            return;
                        }

                        // Only a "success" code opens the preview, and it uses the file path from
                        // the reply rather than the local file.
                        if (bean.getCode() != null && bean.getCode().equals("success")) {
                            MyImageUtils.previewImage(PerfectDriverInfoActivity.this, bean.getData().getFilePath());
                        }
                    }
                });
            }

            // As in requestDriverDetail, a null reply completes without onNext, so onComplete
            // hides the loading state and nothing is previewed.
            private void uploadFile(File file, ObservableEmitter<String> emitter) throws Exception {
                String response = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                if (response != null) {
                    emitter.onNext(response);
                }
                emitter.onComplete();
            }

            private UpLoadIMGBean parseUploadResponse(String response) throws Exception {
                return new Gson().fromJson(response, UpLoadIMGBean.class);
            }

            // On compression failure the upload never starts, so the loading state is hidden here
            // and the exception message is appended to the toast.
            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());

            }
        }).launch();
    }

}
