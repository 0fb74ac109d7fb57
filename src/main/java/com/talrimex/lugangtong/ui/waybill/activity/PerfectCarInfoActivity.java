/*
 * Shows one vehicle's qualification record and lets the user open its certificate photos. initData
 * copies the car id, user id and status label from the launching Intent, then loadCarDetail posts
 * the ids on an IO thread, parses the reply with Gson and fills the text and image views on the
 * main thread. Photo paths are kept in creatUserBean, which onClick reads to choose what to
 * preview. A preview downloads the photo, draws a watermark over it, saves it to a file,
 * compresses and uploads that file, and then shows the uploaded copy. Each Rx subscription is
 * added to the inherited disposables container when that container exists.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.talrimex.lugangtong.ui.member.bean.UrlBean;
import com.talrimex.lugangtong.utils.FileUtil;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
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
 *
 * 车辆资质
 *
 */
public class PerfectCarInfoActivity extends BaseActivity {

    TextView tvIdNo;
    TextView tvName;
    TextView tvReason;
    TextView tvCarNo;
    TextView tvOwnerCertify;
    TextView tvXukezhengNo;
    TextView tvState;
    ImageView ivXukezhengzhu;
    ImageView ivXukezhengfu;

    ImageView ivXingshizhengzhu;
    ImageView ivXingshizhengfu;

    ImageView ivZhengmingzhu;
    ImageView ivZhengmingfu;
    /**
     * Holds the photo paths that were last shown or uploaded. showCarData and applyUploadedImage
     * write them, and onClick reads them back when a photo is tapped.
     */
    CreatUserBean creatUserBean = new CreatUserBean();

    /**
     * Copied from the Intent in initData and sent as "endcarId" in the detail request.
     */
    private String carId;
    private String userId;
    private String stateCode;
    private UrlBean urlBean = new UrlBean();

    /**
     * Set to this instance in initData and cleared in onDestroy when it still refers to this
     * instance.
     */
    public static Activity currentActivity;
    /**
     * Intent extra keys read by initData; the CAR_STATE_KEY value is shown as text after the
     * status label.
     */
    public static final String STATE_CODE_KEY = "state_code";
    public static final String USER_ID_KEY = "user_id";
    public static final String CAR_ID_KEY = "car_id";
    public static final String CAR_STATE_KEY = "car_state";
    TextView tvtitle;
    TextView tvBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Activity is registered with ScreenManager before its layout is set.
        ScreenManager.getInstance().pushActivity(this);
        // The layout must be set before initData, because initData writes to tvState, tvtitle and
        // tvBack.
        setContentView(R.layout.activity_perfect_car_layout);
        initData();
        // Runs after initData, because the request map is built from the userId and carId that
        // initData reads from the Intent.
        loadCarDetail();

    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance's reference when two instances overlap and the older
        // one is destroyed later.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a map with the user and car ids and posts it as JSON to the car detail endpoint. The
     * HTTP call and the parsing run on an IO thread, and handleDetailResult runs on the main
     * thread.
     */
    private void loadCarDetail() {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("enduserId", userId);
        resultMap.put("endcarId", carId);

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // An exception thrown by the HTTP call here goes to onError. This subscribe method
                // runs on the IO scheduler.
                requestCarDetail(resultMap, emitter);
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<String, MemberDetailBean>() {
                    @Override
                    public MemberDetailBean apply(String s) throws Exception {
                        return parseMemberDetail(s);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept only when the inherited container exists;
                        // otherwise nothing holds a handle to dispose it.
                        if (PerfectCarInfoActivity.this.disposables != null) {
                            PerfectCarInfoActivity.this.disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(MemberDetailBean memberDetailBean) {
                        handleDetailResult(memberDetailBean);
                    }

                    // A network or parse failure ends here with no toast and no change to the
                    // screen.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleDetailResult(MemberDetailBean memberDetailBean) {
                        // The switch compares the text form of the code. A null code becomes the
                        // string "null" and falls into the default branch, which toasts the
                        // server's msg.
                        switch (String.valueOf(memberDetailBean.getCode())) {
                            case "success":
                                showCarData(memberDetailBean.getData());
                                break;
                            case "2":
                                // code "2" is ignored without a message
                                break;
                            default:
                                ToastUtil.show(memberDetailBean.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Blocking POST with authorization. A null response emits nothing and only completes, so
     * handleDetailResult never runs and no message appears.
     */
    private void requestCarDetail(Map<String, Object> resultMap, ObservableEmitter<String> emitter) throws Exception {
        String responseString = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.userCarDetailInfo, gson.toJson(resultMap));
        if (responseString != null) {
            emitter.onNext(responseString);
        }
        emitter.onComplete();
    }

    /**
     * If Gson returns null, for example for an empty body, RxJava 2's map rejects the null and the
     * error goes to onError.
     */
    private static MemberDetailBean parseMemberDetail(String json) throws Exception {
        return new Gson().fromJson(json, MemberDetailBean.class);
    }

    private void initData() {
        // Assigned before any view is touched, so the static reference is set even if a later line
        // in this method throws.
        currentActivity = this;
        tvState.setText("认证状态：" + safeText(getIntent().getStringExtra(CAR_STATE_KEY)));

        carId = getIntent().getStringExtra(CAR_ID_KEY);
        userId = getIntent().getStringExtra(USER_ID_KEY);
        stateCode = getIntent().getStringExtra(STATE_CODE_KEY);
        tvtitle.setText("查看车辆资料");
        tvBack.setText("运单详情");

    }

    /**
     * Hides the given container and sets the no-photo drawable as the image view's background. It
     * does not change the image view's foreground image.
     */
    private void showPlaceholder(RelativeLayout rl, ImageView iv) {
        rl.setVisibility(View.GONE);
        iv.setBackgroundResource(R.drawable.img_default_no_photo);
    }

    /**
     * Only sections whose objects are present are written. A null data object, or a null car or
     * owner, leaves the matching views as the layout or an earlier call left them.
     */
    private void showCarData(MemberDetailBean.Data data) {

        if (data == null) {
            return;
        }

        if (data.getCar() != null) {
            tvXukezhengNo.setText(safeText(data.getCar().getRoadTransportCertificateNumber()));
        }

        if (data.getCar() != null) {
            tvReason.setText("审核意见：" + safeText(data.getCar().getAuditOpinion()));
            // Unlike the other fields, the plate number is set without safeText, so the raw value
            // from the bean is shown.
            tvCarNo.setText(data.getCar().getVehicleNumber());

            loadImage(data.getCar().getRoadTransportOperationLicensePhoto1(), ivXukezhengzhu);
            loadImage(data.getCar().getRoadTransportOperationLicensePhoto2(), ivXukezhengfu);
            loadImage(data.getCar().getDrivingLicencesPhoto1(), ivXingshizhengzhu);
            loadImage(data.getCar().getDrivingLicencesPhoto2(), ivXingshizhengfu);

            // Paths are stored even when empty. A later tap on that photo then returns early in
            // previewImage.
            creatUserBean.setYunshuxukezhenghaozhu(data.getCar().getRoadTransportOperationLicensePhoto1());
            creatUserBean.setYunshuxukezhenghaofu(data.getCar().getRoadTransportOperationLicensePhoto2());
            creatUserBean.setXingshizhengzhu(data.getCar().getDrivingLicencesPhoto1());
            creatUserBean.setXingshizhengfu(data.getCar().getDrivingLicencesPhoto2());
        }

        if (data.getCarOwner() != null) {
            if (!TextUtils.isEmpty(data.getCarOwner().getCertificateType())) {
                // The comparison is exact and case-sensitive. "OWNERSHIP" picks the first label,
                // and any other non-empty value, such as "ownership", picks the second. A null or
                // empty type leaves the view's text unchanged.
                tvOwnerCertify.setText("权益证明\n  " + (data.getCarOwner().getCertificateType().equals("OWNERSHIP") ? "所有权" : "受益权"));
            }
            tvIdNo.setText(safeText(data.getCarOwner().getIdcard()));
            tvName.setText(safeText(data.getCarOwner().getRealName()));
            loadImage(data.getCarOwner().getCertificateDoc1(), ivZhengmingzhu);
            loadImage(data.getCarOwner().getCertificateDoc2(), ivZhengmingfu);
            // The owner's proof documents are stored in the shenfenzheng fields, so
            // applyUploadedImage cases 10 and 11 replace these same two paths.
            creatUserBean.setShenfenzhengzhuye(data.getCarOwner().getCertificateDoc1());
            creatUserBean.setShenfenzhengfuye(data.getCarOwner().getCertificateDoc2());
        }

    }
    /**
     * An empty or null url loads nothing, so the view keeps whatever image it already had.
     */
    private void loadImage(String url, ImageView iv) {
        if (!TextUtils.isEmpty(url)){
            GlideUtils.loadImage(PerfectCarInfoActivity.this, url, iv);
        }
    }

    public void onClick(View view) {
        // Only the four vehicle certificate photos and the back row have cases here. A click on
        // either owner-proof image passes through the switch without any action.
        switch (view.getId()) {
            case R.id.iv_xukezheng_zhuye:
                previewImage(creatUserBean.getYunshuxukezhenghaozhu());
                break;
            case R.id.iv_xukezheng_fuye:
                previewImage(creatUserBean.getYunshuxukezhenghaofu());
                break;
            case R.id.iv_xingshizheng_zhuye:
                previewImage(creatUserBean.getXingshizhengzhu());
                break;
            case R.id.iv_xingshizheng_fuye:
                previewImage(creatUserBean.getXingshizhengfu());
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Tapping a photo does not show the stored path directly. The bitmap is downloaded,
     * watermarked, saved to a file and uploaded through uploadOwnerImage, and the server path
     * returned by that upload is what gets previewed.
     */
    private void previewImage(final String filePath) {
        // The literal text "null" is rejected as well as null and empty, because a path stored as
        // the text "null" cannot be loaded.
        if (TextUtils.isEmpty(filePath) || filePath.equals("null")) {
            return;
        }
        // relative paths are resolved against the image server
        if (filePath.contains("group") && !(filePath.contains("freighthub56") ||filePath.contains("freighthub56"))) {
            // For example, "group1/a.jpg" is loaded from imageBaseUrl + "group1/a.jpg". A path
            // that also contains the host marker string goes to the else branch and is loaded
            // unchanged.
            Glide.with(this).load(PublicApplication.httpUrl.imageBaseUrl + filePath).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Glide delivers the bitmap on the main thread. The watermark drawable is
                    // decoded again on every preview, and the file returned by saveWatermarkBitmap
                    // is handed to the upload.
                    Bitmap bitmap = WaterMarkBgUtils.addWaterMark(resource, BitmapFactory.decodeResource(getResources(), R.drawable.iv_water_mark));
                    uploadOwnerImage(FileUtil.saveWatermarkBitmap(bitmap));
                }
            });
        } else {
            Glide.with(this).load(filePath).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap bitmap = WaterMarkBgUtils.addWaterMark(resource, BitmapFactory.decodeResource(getResources(), R.drawable.iv_water_mark));
                    uploadOwnerImage(FileUtil.saveWatermarkBitmap(bitmap));
                }
            });
        }
    }
    /**
     * Compresses the image with Luban; files under 100 KB are skipped by ignoreBy(100). The result
     * is then uploaded, and requestCode is captured so applyUploadedImage can put the returned
     * path in the right slot. showLoading is called once here, and every path that ends the work
     * calls hideLoading.
     */
    private void uploadLicenseImage(final int requestCode, File img) {
        showLoading();
        Luban.with(PublicApplication.getAppContext()).load(img).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final File file) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Runs on the IO scheduler. An exception from the upload reaches onError,
                        // which hides the loader and shows the upload failure toast.
                        uploadFile(file, emitter);
                    }
                }).subscribeOn(Schedulers.io())
                        .map(new Function<String, UpLoadIMGBean>() {
                            @Override
                            public UpLoadIMGBean apply(String json) throws Exception {
                                return parseUploadResult(json);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UpLoadIMGBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                if (PerfectCarInfoActivity.this.disposables != null) {
                                    PerfectCarInfoActivity.this.disposables.add(d);
                                }
                            }

                            @Override
                            public void onNext(UpLoadIMGBean upLoadIMGBean) {
                                handleUploadResult(upLoadIMGBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                ToastUtil.show(getString(R.string.toast_image_upload));
                            }

                            @Override
                            public void onComplete() {
                                // Also ends the case where the server returned a null body. Then
                                // onNext never ran, so only the loader is hidden.
                                hideLoading();
                            }

                            // Handles three outcomes. A code of "success" stores and shows the new
                            // path. Any other non-null code shows the popup with getMsg. A null
                            // code shows the popup with getMessage instead.
                            private void handleUploadResult(UpLoadIMGBean upLoadIMGBean) {
                                if (upLoadIMGBean == null) {
                                    ToastUtil.show(getString(R.string.toast_image_upload));
                                    return;
                                }
                                if (upLoadIMGBean.getCode() != null && upLoadIMGBean.getCode().equals("success")) {
                                    applyUploadedImage(requestCode, upLoadIMGBean.getData());
                                } else if (upLoadIMGBean.getCode() != null) {
                                    PopwindowUtils.showMessagePopup(PerfectCarInfoActivity.this, upLoadIMGBean.getMsg());
                                } else {
                                    PopwindowUtils.showMessagePopup(PerfectCarInfoActivity.this, upLoadIMGBean.getMessage());
                                }
                            }
                        });

            }

            // A null response completes without emitting, so handleUploadResult is skipped and
            // onComplete only hides the loader.
            private void uploadFile(File file, ObservableEmitter<String> emitter) throws Exception {
                String responseString = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                if (responseString != null) {
                    emitter.onNext(responseString);
                }
                emitter.onComplete();
            }

            private UpLoadIMGBean parseUploadResult(String responseBody) throws Exception {
                return new Gson().fromJson(responseBody, UpLoadIMGBean.class);
            }

            // This is a compression failure, not an upload failure. The toast adds the exception
            // message after the compression error text.
            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
            }

        }).launch();
    }
    // request codes 6-11 select which certificate photo was uploaded
    private void applyUploadedImage(int requestCode, UpLoadIMGBean.Data data) {
        // Each case updates both the bean and the view, so a later tap previews the new path. A
        // request code outside 6 to 11 changes nothing.
        switch (requestCode) {
            case 6:
                creatUserBean.setYunshuxukezhenghaozhu(data.getFilePath());
                loadImage(data.getFilePath(), ivXukezhengzhu);
                break;
            case 7:
                creatUserBean.setYunshuxukezhenghaofu(data.getFilePath());
                loadImage(data.getFilePath(), ivXukezhengfu);
                break;
            case 8:
                creatUserBean.setXingshizhengzhu(data.getFilePath());
                loadImage(data.getFilePath(), ivXingshizhengzhu);
                break;
            case 9:
                creatUserBean.setXingshizhengfu(data.getFilePath());
                loadImage(data.getFilePath(), ivXingshizhengfu);
                break;
            case 10:
                creatUserBean.setShenfenzhengzhuye(data.getFilePath());
                loadImage(data.getFilePath(), ivZhengmingzhu);
                break;
            case 11:
                creatUserBean.setShenfenzhengfuye(data.getFilePath());
                loadImage(data.getFilePath(), ivZhengmingfu);
                break;
        }
    }
    /**
     * Runs the same compress-and-upload pipeline as uploadLicenseImage, but only to preview. On
     * success the uploaded file path is opened with MyImageUtils, and nothing is stored in
     * creatUserBean.
     */
    private void uploadOwnerImage(File img) {
        showLoading();
        Luban.with(PublicApplication.getAppContext()).load(img).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final File file) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        uploadFile(file, emitter);
                    }
                }).subscribeOn(Schedulers.io())
                        .map(new Function<String, UpLoadIMGBean>() {
                            @Override
                            public UpLoadIMGBean apply(String json) throws Exception {
                                return parseUploadResult(json);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UpLoadIMGBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                if (PerfectCarInfoActivity.this.disposables != null) {
                                    PerfectCarInfoActivity.this.disposables.add(d);
                                }
                            }

                            @Override
                            public void onNext(UpLoadIMGBean upLoadIMGBean) {
                                handleUploadResult(upLoadIMGBean);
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

                            // A non-success code ends with no popup; onComplete still hides the
                            // loader. A null bean shows the upload failure toast.
                            private void handleUploadResult(UpLoadIMGBean upLoadIMGBean) {
                                if (upLoadIMGBean == null) {
                                    ToastUtil.show(getString(R.string.toast_image_upload));
                                    return;
                                }
                                if (upLoadIMGBean.getCode() != null && upLoadIMGBean.getCode().equals("success")) {
                                    MyImageUtils.previewImage(PerfectCarInfoActivity.this, upLoadIMGBean.getData().getFilePath());
                                }
                            }
                        });

            }

            // Same contract as the other uploadFile: a null response emits nothing and the stream
            // only completes.
            private void uploadFile(File file, ObservableEmitter<String> emitter) throws Exception {
                String resultLicensePlateResult = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                if (resultLicensePlateResult != null) {
                    emitter.onNext(resultLicensePlateResult);
                }
                emitter.onComplete();
            }

            private UpLoadIMGBean parseUploadResult(String body) throws Exception {
                return new Gson().fromJson(body, UpLoadIMGBean.class);
            }

            // Compression failure: the loader is hidden and the exception message is shown after
            // the compression error text.
            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
            }

        }).launch();
    }

}
