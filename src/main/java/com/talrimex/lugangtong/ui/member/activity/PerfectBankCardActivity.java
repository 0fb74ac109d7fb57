/*
 * Lets a user complete the record of one bank card by adding ID-card photos, ID-card details and
 * an SMS verification code, then submit it. On creation it loads the card's stored details by card
 * id and user id from the intent, and fills the read-only fields. An ID capture returning request
 * code 33 unlocks the commit form and fills the address, validity dates and photo paths. Each
 * network call follows the same shape: a blocking HTTP call on the io scheduler, Gson parsing in
 * map, and result handling on the main thread, with loading hidden in onComplete or onError. The
 * photo paths and the default-card toggle are kept in fields that the commit request reads at
 * submit time.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.member.bean.PerfectCardInfoBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.ui.member.bean.UrlBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.FileUtil;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PatternUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.WaterMarkBgUtils;
import com.talrimex.lugangtong.utils.choosepicture.PictureSelector;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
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
 * 完善银行卡资料页面
 */

public class PerfectBankCardActivity extends BaseActivity {
    @BindView(R.id.bt_get_code)
    Button btGetCode;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    /**
     * Hidden until an ID capture result is accepted in onActivityResult; commitBankCard does
     * nothing while it is not VISIBLE.
     */
    @BindView(R.id.ll_OCR_result)
    LinearLayout llOCRResult;
    /**
     * ivOpen and ivClose form a two-state default-card switch: exactly one is visible, and the
     * commit sends ifDefault as whether ivOpen is visible.
     */
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_Card_no)
    TextView tvCardNo;//银行卡号
    @BindView(R.id.tv_name)
    TextView tvName;//开户姓名
    @BindView(R.id.tv_id_no)
    TextView tvIdNo;//身份证号
    @BindView(R.id.tv_phone)
    TextView tvPhone;//预留手机号
    @BindView(R.id.et_phone)
    EditText etPhone;//预留手机号
    @BindView(R.id.et_yzm)
    EditText etYzm;//验证码
    @BindView(R.id.iv_shenfenzheng_zhuye)
    ImageView ivShenfenzhengzhu;//"身份证正页"
    @BindView(R.id.et_address)
    TextView etAddress;//户籍地址
    @BindView(R.id.iv_shenfenzheng_fuye)
    ImageView ivShenfenzhengfu;//"身份证反面"
    @BindView(R.id.rl_shenfenzhengzhu)
    RelativeLayout rlShenfenzhengzhu;//"上传身份证正页布局"
    @BindView(R.id.rl_shenfenzhengfu)
    RelativeLayout rlShenfenzhengfu;//"上传身份证反页布局"
    @BindView(R.id.iv_del_sfz1)
    ImageView ivDelSfz1;//删除身份证正照
    @BindView(R.id.iv_del_sfz2)
    ImageView ivDelSfz2;//删除身份证反照
    @BindView(R.id.bt_commit)
    Button btCommit;//提交按钮

    /**
     * Set from the loaded card info and compared with the ID number read from the captured ID
     * card; stays null until the load succeeds, which disables that comparison.
     */
    private String cardOwnerIdNo; //银行卡户主身份证号
    /**
     * Read from the intent in onCreate and sent both when loading the card and when committing, so
     * both requests refer to the same card.
     */
    private String bankCardId;
    /**
     * Created in initViews, which onCreate runs before anything can start or cancel it; onDestroy
     * cancels it without a null check and relies on that order.
     */
    private CountDownTimer countDownTimer;
    /**
     * Server paths of the front and back ID photos; an empty string or the literal text "null"
     * means no photo, and showIdPhoto starts a new capture in that case.
     */
    private String idCardMainPhoto;
    private String idCardBackPhoto;
    /**
     * True when the intent carries the water-mark extra with any value, even the text "false";
     * only an absent extra turns it off.
     */
    private boolean waterMarkEnabled;
    /**
     * Static reference to the live instance; onDestroy clears it only when it still points to this
     * instance, so destroying an older instance leaves a newer one's reference in place.
     */
    public static Activity currentActivity;
    public static final String EXTRA_BANK_CARD_ID = "bank_card_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_WATER_MARK_FLAG = "water_mark_flag";

    /**
     * initViews must run before loadCardInfo because it creates the countdown timer and reads the
     * water-mark flag that later callbacks use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_bank_card_layout);
        currentActivity = this;
        initViews();
        bankCardId = getIntent().getStringExtra(EXTRA_BANK_CARD_ID);
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        loadCardInfo(userId);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they no longer update the button of a destroyed screen.
        countDownTimer.cancel();
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        tvTitle.setText("完善资料");
        tvBack.setText("返回");
        // Example: an extra of "1" or "false" enables water marks; no extra disables them.
        waterMarkEnabled = getIntent().getStringExtra(EXTRA_WATER_MARK_FLAG) != null;
        btCommit.setBackgroundResource(R.drawable.anniunoclick);
        // Counts down 60 seconds in one-second ticks; example: with 59,400 ms left the button
        // shows 剩余59秒, because the division truncates.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btGetCode.setText("剩余" + (millisUntilFinished / 1000) + "秒");
                // The button is set unclickable on every tick and made clickable again only in
                // onFinish or when the code request fails.
                btGetCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                btGetCode.setText("重新发送");
                btGetCode.setClickable(true);
            }
        };
    }

    /**
     * Dispatches every click target of the screen; the two delete icons share one branch and
     * deleteIdPhoto tells them apart by id.
     */
    @OnClick({R.id.ll_back, R.id.tv_start_date, R.id.tv_end_date, R.id.iv_close, R.id.iv_open, R.id.iv_shenfenzheng_zhuye, R.id.iv_shenfenzheng_fuye, R.id.bt_get_code, R.id.bt_commit, R.id.iv_del_sfz1, R.id.iv_del_sfz2})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_start_date:
                DateSelectUtil.showDatePicker(PerfectBankCardActivity.this, tvStartDate);
                break;
            case R.id.tv_end_date:
                DateSelectUtil.showDatePicker(PerfectBankCardActivity.this, tvEndDate);
                break;
            case R.id.iv_open:
                ivOpen.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close:
                ivClose.setVisibility(View.GONE);
                ivOpen.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_shenfenzheng_zhuye:
                // Index 0 means the front photo and 1 the back; both taps use request code 22 for
                // the capture path.
                showIdPhoto(idCardMainPhoto, 0, true, 22);
                break;
            case R.id.iv_shenfenzheng_fuye:
                showIdPhoto(idCardBackPhoto, 1, true, 22);
                break;
            case R.id.bt_get_code:
                requestVerifyCode();
                break;
            case R.id.bt_commit:
                commitBankCard();
                break;
            case R.id.iv_del_sfz1:
            case R.id.iv_del_sfz2:
                deleteIdPhoto(v.getId());
                break;
            default:
                break;
        }
    }

    private void commitBankCard() {

        // The form stays locked until an ID card has been captured, and this return gives no
        // message.
        if (llOCRResult.getVisibility() != View.VISIBLE) {
            return;
        } else if ((TextUtils.isEmpty(etPhone.getText().toString().trim()) || TextUtils.isEmpty(etYzm.getText().toString().trim()))) {
            ToastUtil.show("请完善相关信息");
            return;
        } else if (!PatternUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
            ToastUtil.show("请输入正确手机号");
            return;
        } else if (etYzm.getText().toString().trim().length() != 4) {
            ToastUtil.show("请输入正确验证码");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("code", etYzm.getText().toString().trim());
        params.put("idcardPhoto1", idCardMainPhoto);
        params.put("idcardPhoto2", idCardBackPhoto);
        params.put("cardOwner", tvName.getText().toString().trim());
        params.put("cardId", bankCardId);
        params.put("cardNo", tvCardNo.getText().toString().trim());
        // The default flag is taken from which toggle icon is visible, not from any stored field.
        params.put("ifDefault", ivOpen.getVisibility() == View.VISIBLE);
        params.put("cardOwnerIdcard", tvIdNo.getText().toString().trim());
        // phone is the number shown from the loaded card, while cardOwnerPhone is the number the
        // user typed.
        params.put("phone", tvPhone.getText().toString().trim());
        params.put("cardOwnerPhone", etPhone.getText().toString().trim());
        params.put("datafrom", "DRIAPP");
        params.put("idcardValidBeginning", tvStartDate.getText().toString().trim());
        params.put("idcardValidUntil", tvEndDate.getText().toString().trim());
        params.put("address", etAddress.getText().toString().trim());
        // The request map is captured by the lambda and serialised on the io thread; parsing also
        // runs there, and only the result handling moves to the main thread.
        Observable.<String>create(emitter -> sendCommitRequest(params, emitter))
                .subscribeOn(Schedulers.io())
                .map(this::parseCommitResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PerfectCardInfoBean>() {
                    @Override
                    public void onNext(PerfectCardInfoBean body) {
                        handleCommitResult(body);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        // disposables may be null, so the subscription is only handed to
                        // it when it exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    // A missing body or code is treated as a server error; any code other than
                    // "success" shows the server message and keeps the screen open.
                    private void handleCommitResult(PerfectCardInfoBean body) {
                        if (body == null || body.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试！");
                            return;
                        }
                        String code = body.getCode();
                        switch (code) {
                            case "success":
                                ToastUtil.show("完善资料成功");
                                // Result code 44 tells the launching screen that the card was
                                // completed before this screen finishes.
                                setResult(44);
                                finish();
                                break;
                            default:
                                ToastUtil.show(body.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only hide loading here and show no message.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    // 网络请求部分：提交卡信息
    private void sendCommitRequest(Map<String, Object> params, ObservableEmitter emitter) throws Exception {
        // Posts the parameters as JSON with authorisation; a null result emits nothing, so the
        // observer only gets onComplete and shows no toast.
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.perfectCard, gson.toJson(params));
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    // JSON解析：提交卡信息
    private PerfectCardInfoBean parseCommitResponse(String json) throws Exception {
        // Uses the inherited Gson instance; an exception thrown here reaches the observer's
        // onError.
        return gson.fromJson(json, PerfectCardInfoBean.class);
    }

    private void requestVerifyCode() {
        // Checks the phone loaded from the card record in tvPhone, not the number typed into
        // etPhone.
        if (!PatternUtils.checkPhone(tvPhone.getText().toString().trim())) {
            return;
        }
        // The countdown starts before the request, so the button is blocked at once; the failure
        // paths below cancel it and re-enable the button.
        countDownTimer.start();
        showLoading();
        List<EntryParameter> params = new ArrayList<>();
        params.add(new EntryParameter("phone", tvPhone.getText().toString().trim()));
        // realName comes from the stored preference keyed by a string resource, defaulting to an
        // empty string.
        params.add(new EntryParameter("realName", PreferenceUtils.getString(getString(R.string.user_id_user_name), "")));
        // The bankName entry carries the owner name text from tvName.
        params.add(new EntryParameter("bankName", tvName.getText().toString().trim()));
        Observable.<String>create(emitter -> sendVerifyCodeRequest(params, emitter))
                .subscribeOn(Schedulers.io())
                .map(this::parseVerifyCodeResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean body) {
                        handleVerifyCodeResult(body);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    // On success only a toast is shown and the countdown keeps running; any other
                    // code shows the server message in a popup and resets the button so a new code
                    // can be requested.
                    private void handleVerifyCodeResult(BaseBean body) {
                        if (body == null || body.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试！");
                            return;
                        }
                        String code = body.getCode();
                        switch (code) {
                            case "success":
                                ToastUtil.show(getString(R.string.toast_code));
                                break;
                            default:
                                PopwindowUtils.showMessagePopup(PerfectBankCardActivity.this, body.getMsg());
                                countDownTimer.cancel();
                                btGetCode.setText("重新发送");
                                btGetCode.setClickable(true);
                                break;
                        }
                    }

                    // A network or parsing error undoes the countdown the same way a rejected
                    // request does, so the user is not blocked for the rest of the 60 seconds.
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.show("服务器繁忙，请稍后再试！");
                        countDownTimer.cancel();
                        btGetCode.setText("重新发送");
                        btGetCode.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    // 网络请求部分：获取验证码
    private void sendVerifyCodeRequest(List<EntryParameter> params, ObservableEmitter emitter) throws Exception {
        // Unlike the JSON calls, this one posts a form body built from the parameter list and also
        // passes the activity to HttpTool.
        String result = HttpTool.postWithAuth(HttpTool.buildFormBody(params), PublicApplication.httpUrl.sendMessageByAddCard, this);

        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    // JSON解析：获取验证码
    private BaseBean parseVerifyCodeResponse(String json) throws Exception {
        return gson.fromJson(json, BaseBean.class);
    }

    /**
     * Started once from onCreate; a null user id is still put in the map as the endUserId entry.
     */
    private void loadCardInfo(String id) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("endUserId", id);
        params.put("cardId", bankCardId);
        Observable.<String>create(emitter -> sendLoadCardRequest(params, emitter))
                .subscribeOn(Schedulers.io())
                .map(this::parseLoadCardResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PerfectCardInfoBean>() {
                    @Override
                    public void onNext(PerfectCardInfoBean body) {
                        handleLoadCardResult(body);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    private void handleLoadCardResult(PerfectCardInfoBean body) {
                        // A body with data fills the form, a body without data shows its message,
                        // and a null body shows a generic busy toast.
                        if (body != null && body.getData() != null) {
                            fillCardInfo(body.getData());
                        } else if (body != null) {
                            ToastUtil.show(body.getMsg());
                        } else {
                            ToastUtil.show("服务器繁忙!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    // 网络请求部分：加载银行卡信息
    private void sendLoadCardRequest(Map<String, Object> params, ObservableEmitter emitter) throws Exception {
        // Same request shape as the commit, but sent to the card-info endpoint.
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.perfectCardInfo, gson.toJson(params));
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    // JSON解析：加载银行卡信息
    private PerfectCardInfoBean parseLoadCardResponse(String json) throws Exception {
        return gson.fromJson(json, PerfectCardInfoBean.class);
    }

    /**
     * Stores the owner's ID number for the later OCR match and sets the default toggle, so the
     * ifDefault value sent at commit matches the server value unless the user flips it.
     */
    private void fillCardInfo(PerfectCardInfoBean.Data data) {
        cardOwnerIdNo = data.getCardOwnerIdcard();
        tvCardNo.setText(data.getCardNo());
        tvName.setText(data.getCardOwner());
        tvIdNo.setText(data.getCardOwnerIdcard());
        tvPhone.setText(data.getPhone());
        ivClose.setVisibility(data.getIfDefault() ? View.GONE : View.VISIBLE);
        ivOpen.setVisibility(data.getIfDefault() ? View.VISIBLE : View.GONE);

    }

    /**
     * Reverts one photo slot to its upload state: the delete icon is hidden, the upload layout is
     * shown again and the stored path is cleared.
     */
    private void deleteIdPhoto(int vId) {
        switch (vId) {
            case R.id.iv_del_sfz1:
                ivDelSfz1.setVisibility(View.INVISIBLE);
                rlShenfenzhengzhu.setVisibility(View.VISIBLE);
                // setWillNotDraw(true) keeps the ImageView from drawing the old image without
                // clearing it; the upload paths set it back to false before showing a new one.
                ivShenfenzhengzhu.setWillNotDraw(true);
                // The empty path makes the next tap on this slot start a new capture instead of a
                // preview.
                idCardMainPhoto = "";
                break;
            case R.id.iv_del_sfz2:
                ivDelSfz2.setVisibility(View.INVISIBLE);
                rlShenfenzhengfu.setVisibility(View.VISIBLE);
                ivShenfenzhengfu.setWillNotDraw(true);
                idCardBackPhoto = "";
                break;
            default:
                break;
        }
    }

    /**
     * With no photo stored, starts a capture: the camera and storage request when isIdPhoto is
     * true, otherwise the picture selector with photoIndex as its request code. With a photo
     * stored, previews it, or re-uploads a water-marked copy.
     */
    private void showIdPhoto(String photoUrl, int photoIndex, boolean isIdPhoto, int defaultRequestCode) {
        // The literal text "null" is treated the same as an empty path.
        if (TextUtils.isEmpty(photoUrl) || photoUrl.equals("null")) {
            if (isIdPhoto) {
                // Passes request code 33, the code that onActivityResult handles as an ID capture
                // result.
                requestCameraAndStorage(defaultRequestCode, 33);
            } else {
                PictureSelector.forActivity(PerfectBankCardActivity.this, photoIndex).launch(false, 200, 200, 1, 1);
            }
            return;
        }
        // Paths containing "group" are treated as relative and get the image base URL prefixed;
        // example: "group1/a.jpg" becomes imageBaseUrl + "group1/a.jpg", while a full URL without
        // "group" is used as is.
        if (photoUrl.contains("group")) {
            photoUrl = PublicApplication.httpUrl.imageBaseUrl + photoUrl;
        }
        // With water marks on, the image is downloaded as a bitmap, stamped with the iv_water_mark
        // drawable, saved to a file, then compressed and uploaded, and the uploaded copy is what
        // gets previewed.
        if (waterMarkEnabled) {
            //加水印后转为文件再上传
            Glide.with(this).load(photoUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap resourceBitmap = WaterMarkBgUtils.addWaterMark(resource,
                            BitmapFactory.decodeResource(PerfectBankCardActivity.this.getResources(), R.drawable.iv_water_mark));
                    compressAndUploadMainPhoto(FileUtil.saveWatermarkBitmap(resourceBitmap));
                }
            });
        } else {
            MyImageUtils.previewImage(PerfectBankCardActivity.this, photoUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result returns here, so no field is changed.
        if (data == null) {
            return;
        }
        if (requestCode == 33) {
            UrlBean result = (UrlBean) data.getSerializableExtra("ocr_bundle_bean");
            // A result without a front image URL is ignored entirely, including the back image and
            // the OCR fields.
            if (result == null || TextUtils.isEmpty(result.getId_img_url1())) {
                return;
            }

            // The captured card is rejected only when both ID numbers are known and differ;
            // example: a stored number with an empty OCR number passes, and two different
            // non-empty numbers show the mismatch toast.
            if (!TextUtils.isEmpty(cardOwnerIdNo) && !TextUtils.isEmpty(result.getIdNo()) && !cardOwnerIdNo.equals(result.getIdNo())) {
                ToastUtil.show("上传的身份证照片与该持卡人不一致");
                return;
            }

            //获取数据
            llOCRResult.setVisibility(View.VISIBLE);
            // Showing the OCR block and switching the button background mark the form as ready,
            // which lets commitBankCard pass its first check.
            btCommit.setBackgroundResource(R.drawable.anniui);
            etAddress.setText(result.getIdAddress());
            tvStartDate.setText(result.getIDValueDateStart());
            tvEndDate.setText(result.getIDValueDateEnd());
            // The front photo path is always replaced by the OCR result, and the back photo only
            // when the result has a non-empty back URL.
            idCardMainPhoto = result.getId_img_url1();

            //获取主页照
            rlShenfenzhengzhu.setVisibility(View.GONE);
            ivDelSfz1.setVisibility(View.VISIBLE);
            ivShenfenzhengzhu.setWillNotDraw(false);
            // Water-marked display is chosen per image by the flag read in initViews.
            if (waterMarkEnabled) {
                GlideUtils.loadWaterMarkImage(this, result.getId_img_url1(), ivShenfenzhengzhu);
            } else {
                GlideUtils.loadImage(this, result.getId_img_url1(), ivShenfenzhengzhu);
            }

            //获取反页照
            if (!TextUtils.isEmpty(result.getId_img_url2())) {
                idCardBackPhoto = result.getId_img_url2();
                rlShenfenzhengfu.setVisibility(View.GONE);
                ivDelSfz2.setVisibility(View.VISIBLE);
                ivShenfenzhengfu.setWillNotDraw(false);
                if (waterMarkEnabled) {
                    GlideUtils.loadWaterMarkImage(this, result.getId_img_url2(), ivShenfenzhengfu);
                } else {
                    GlideUtils.loadImage(this, result.getId_img_url2(), ivShenfenzhengfu);
                }
            }
        } else {
            // For any request code other than 33, the image path is read and wrapped in a File
            // before the switch, even though only codes 0 and 1 lead to an upload.
            String filePath = data.getStringExtra("image_Path");
            File file = new File(filePath);
            switch (requestCode) {
                case 0:
                case 1:
                    //身份证正反面图片选择
                    compressAndUploadPhoto(requestCode, file);
                    break;
            }
        }
    }

    //图片压缩上传部分：图片选择
    private void compressAndUploadPhoto(int requestCode, File file) {
        // Loading is shown here and hidden by the upload observer or by the compression error
        // callback.
        showLoading();
        Luban.with(PublicApplication.getAppContext())
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File compressedFile) {
                        // The upload chain is built inside the compression callback, so the
                        // request only starts once Luban has produced a file;
                        // this::parseUploadResponse refers to the listener's own method.
                        Observable.<String>create(emitter -> sendUploadRequest(compressedFile, emitter))
                                .subscribeOn(Schedulers.io())
                                .map(this::parseUploadResponse)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<UpLoadIMGBean>() {
                                    @Override
                                    public void onNext(UpLoadIMGBean body) {
                                        handleUploadResult(body);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        if (disposables != null) {
                                            disposables.add(d);
                                        }
                                    }

                                    // On success the server path and the local compressed file are
                                    // handed on; a failure with a code shows getMsg, and one
                                    // without a code shows getMessage.
                                    private void handleUploadResult(UpLoadIMGBean body) {
                                        if (body == null) {
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                        } else if (body.getCode() != null && body.getCode().equals("success")) {
                                            applyUploadedPhoto(requestCode, body.getData(), compressedFile);
                                        } else {
                                            if (null != body.getCode()) {
                                                PopwindowUtils.showMessagePopup(PerfectBankCardActivity.this, body.getMsg());
                                            } else {
                                                PopwindowUtils.showMessagePopup(PerfectBankCardActivity.this, body.getMessage());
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

                    // 网络请求部分：图片上传
                    private void sendUploadRequest(File file, ObservableEmitter emitter) throws Exception {
                        String result = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                        if (result != null) {
                            emitter.onNext(result);
                        }
                        emitter.onComplete();
                    }

                    // JSON解析：图片上传
                    private UpLoadIMGBean parseUploadResponse(String s) throws Exception {
                        return new Gson().fromJson(s, UpLoadIMGBean.class);
                    }

                    // A compression failure ends the flow before any upload and shows the compress
                    // toast with the exception message appended.
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
                    }
                }).launch();
    }

    // 图片上传成功后的ui处理
    private void applyUploadedPhoto(int requestCode, UpLoadIMGBean.Data uploaded, File localFile) {
        // Request code 0 fills the front slot and 1 the back slot, matching the photoIndex given
        // to the picture selector.
        switch (requestCode) {
            case 0:
                //身份证正页
                ivShenfenzhengzhu.setWillNotDraw(false);
                // Stores the server path that the commit sends as idcardPhoto1; the preview below
                // uses the local file, so no new download is needed.
                idCardMainPhoto = uploaded.getFilePath();
                rlShenfenzhengzhu.setVisibility(View.GONE);
                Glide.with(this).load(localFile).into(ivShenfenzhengzhu);
                ivDelSfz1.setVisibility(View.VISIBLE);
                break;
            case 1:
                //身份证反页
                ivShenfenzhengfu.setWillNotDraw(false);
                idCardBackPhoto = uploaded.getFilePath();
                rlShenfenzhengfu.setVisibility(View.GONE);
                Glide.with(this).load(localFile).into(ivShenfenzhengfu);
                ivDelSfz2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Used only by the water-mark path of showIdPhoto; it compresses and uploads the stamped image
     * the same way as compressAndUploadPhoto, but on success it only previews the uploaded file
     * and does not change idCardMainPhoto or any slot view.
     */
    private void compressAndUploadMainPhoto(File file) {
        showLoading();
        //先压缩再上传
        Luban.with(PublicApplication.getAppContext())
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File compressedFile) {
                        // As in compressAndUploadPhoto, the upload starts only after compression
                        // succeeds and runs on the io scheduler.
                        Observable.<String>create(emitter -> sendUploadRequest(compressedFile, emitter))
                                .subscribeOn(Schedulers.io())
                                .map(this::parseUploadResponse)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<UpLoadIMGBean>() {
                                    @Override
                                    public void onNext(UpLoadIMGBean body) {
                                        handleUploadResult(body);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        if (disposables != null) {
                                            disposables.add(d);
                                        }
                                    }

                                    // A failed upload with a body but a code other than "success"
                                    // shows nothing here, and loading is hidden by onComplete.
                                    private void handleUploadResult(UpLoadIMGBean body) {
                                        if (body == null) {
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                        } else if (body.getCode() != null && body.getCode().equals("success")) {
                                            MyImageUtils.previewImage(PerfectBankCardActivity.this, body.getData().getFilePath());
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

                    // 网络请求部分：图片上传
                    private void sendUploadRequest(File file, ObservableEmitter emitter) throws Exception {
                        String result = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                        if (result != null) {
                            emitter.onNext(result);
                        }
                        emitter.onComplete();
                    }

                    // JSON解析：图片上传
                    private UpLoadIMGBean parseUploadResponse(String s) throws Exception {
                        return new Gson().fromJson(s, UpLoadIMGBean.class);
                    }

                    // Compression errors hide loading and show the compress toast with the
                    // exception message, and no upload is tried.
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
                    }
                }).launch();
    }
}
