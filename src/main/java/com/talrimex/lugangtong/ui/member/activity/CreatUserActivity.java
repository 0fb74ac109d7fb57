/*
 * Runs a registration screen that creates a new end user as either a driver or a vehicle owner,
 * then hands drivers on to a car-binding screen. Tapping an empty ID-card or driving-licence slot
 * starts a camera/OCR flow whose result returns with request code 34, while
 * qualification-certificate slots use a picture picker whose result is compressed, uploaded and
 * stored under request codes 0 to 5. The shared CreatUserBean collects the server paths of the
 * photos and the user type, and the activity's ocrBean collects the recognized fields that
 * submitRegister later sends. Each network call is built the same way: a blocking HttpTool request
 * runs on the io scheduler, Gson parses the reply there, the result is handled on the main thread,
 * and the subscription is added to disposables when that collection exists. initViews must run in
 * onCreate before any click, because it creates the countdown timer that both sendVerifyCode and
 * onDestroy use.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.member.bean.CreatUserBean;
import com.talrimex.lugangtong.ui.member.bean.RegisterBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.ui.member.bean.UrlBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PatternUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.PictureSelector;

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

public class CreatUserActivity extends BaseActivity {

    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at this instance, so destroying an older instance does not null out a newer
     * one.
     */
    public static Activity currentActivity;

    TextView tvTitle;//标题
    TextView tvBack;//返回

    ImageView ivDriverchecked;//驾驶员 选中
    ImageView ivDriverUncheck;//驾驶员 未选中
    TextView tvDriver;//驾驶员文字

    ImageView ivOwnerchecked;//车主 选中
    ImageView ivOwnerUncheck;//车主 未选中
    TextView tvOwner;//车主 文字

    EditText etPhone;//手机号
    EditText etYzm;//验证码
    Button btGetCode;//获取验证码

    RelativeLayout rlShenfenzhengzhu;//身份证正面
    ImageView ivShenfenzhengzhu;//身份证正面
    ImageView ivDelSfz1;

    RelativeLayout rlShenfenzhengfu;//身份证反面
    ImageView ivShenfenzhengfu;//身份证反面
    ImageView ivDelSfz2;

    LinearLayout llJiashizheng;//驾驶证片段
    RelativeLayout rlJiashizhengzhu;//驾驶证正面
    ImageView ivjiashizhengzhu;//驾驶证正面
    ImageView ivDelJsz1;//删除

    RelativeLayout rlJiashizhengfu;//驾驶证反面
    ImageView ivjiashizhengfu;//驾驶证反面
    ImageView ivDelJsz2;//删除

    LinearLayout llCongyezige;//从业资格证片段
    RelativeLayout rlCongyezhu;//从业资格证正面
    ImageView ivcongyezigezhu;//从业资格证正面
    ImageView ivDelCyzgz1;

    RelativeLayout rlCongyefu;//从业资格证反面
    ImageView ivcongyezigefu;//从业资格证反面
    ImageView ivDelCyzgz2;

    View fengexian;
    LinearLayout llCertiUntil;//证件有效期
    TextView tvSelectDate;//选择日期

    LinearLayout llFromOCR;
    TextView tvIdNo;//身份证号码
    TextView tvName;//驾驶员姓名

    Button btBindCar;//绑定车辆

    /**
     * Name read from the last accepted driving-licence OCR; a later ID-card OCR with a different
     * name is rejected, and deleting the licence front clears it.
     */
    private String ocrName;
    /**
     * Address from the ID-card OCR, sent unchanged as "address" on submit and possibly null if no
     * ID number was recognized.
     */
    private String idAddress;

    /**
     * Holds each photo slot's server path, where an empty string means the slot is empty after a
     * delete, plus type 0 for driver or 1 for owner.
     */
    CreatUserBean user = new CreatUserBean();
    /**
     * Decides both the itemCode sent on register and whether a successful register opens
     * BindCarActivity or just closes.
     */
    private boolean isDriverType = true;//是否是驾驶员 是 true  否 false

    /**
     * Gathers only the OCR fields copied in onActivityResult; it is separate from the local of the
     * same name there, which holds one result only.
     */
    private UrlBean ocrBean = new UrlBean();//保存ocr信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers the activity with ScreenManager, sets the layout before initViews touches the
        // views, then publishes currentActivity.
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_new_customer_layout);

        initViews();
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates the button after the screen is gone; the
        // timer comes from initViews, so this relies on onCreate having run.
        smsCountDown.cancel();
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Starts in driver mode: type 0 here matches isDriverType's initial true.
     */
    private void initViews(){
        tvTitle.setText("新建C端用户");
        tvBack.setText("会员");
        user.setType(0);

        // Counts down 60 seconds with a tick each second; integer division truncates the label,
        // e.g. 45500 ms left shows 剩余45秒.
        smsCountDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
                // Keeps the button disabled for the whole countdown; only onFinish or a failed
                // request makes it clickable again.
                btGetCode.setClickable(false);

            }

            @Override
            public void onFinish() {
                btGetCode.setText("重新发送");
                btGetCode.setClickable(true);
            }

        };
    }

    private CountDownTimer smsCountDown;

    /**
     * Dispatches taps by view id: the six delete icons share one handler, and each photo slot
     * passes its own request code 0 to 5 so results can be routed back to it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del_sfz1:
            case R.id.iv_del_sfz2:
            case R.id.iv_del_cyzgz1:
            case R.id.iv_del_cyzgz2:
            case R.id.iv_del_jsz1:
            case R.id.iv_del_jsz2:
                deleteImage(view.getId());
                break;
            case R.id.ll_add_driver:
                switchUserType(true);
                break;
            case R.id.ll_add_owner:
                switchUserType(false);
                break;
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.iv_shenfenzheng_zhuye:
                // ID-card slots go through OCR with type 22 and driving-licence slots with type
                // 24, while both qualification slots use the plain picker.
                chooseImage(user.getShenfenzhengzhuye(), 0, true, 22);
                break;
            case R.id.iv_shenfenzheng_fuye:
                chooseImage(user.getShenfenzhengfuye(), 1, true, 22);
                break;
            case R.id.iv_jiashizheng_zhuye:
                chooseImage(user.getJiashizhengzhuye(), 2, true, 24);
                break;
            case R.id.iv_jiashizheng_fuye:
                chooseImage(user.getJiashizhengfuye(), 3, true, 24);
                break;
            case R.id.iv_congyezige_zhuye:
                chooseImage(user.getCongyezigezhengzhuye(), 4, false, -1);
                break;
            case R.id.iv_congyezige_fuye:
                chooseImage(user.getCongyezigezhengfuye(), 5, false, -1);
                break;
            case R.id.iv_yunshuxuke_zhuye:
                // The transport permit slot can only be previewed here; nothing on this screen
                // fills it.
                MyImageUtils.previewImage(this, user.getYunshuxukezhenghaozhu());
                break;
            case R.id.bt_get_code:
                sendVerifyCode();
                break;
            case R.id.tv_select_date:
                DateSelectUtil.showDatePicker(this, tvSelectDate);
                break;
            case R.id.bt_bind_car:
                //绑定车辆
                submitRegister(isDriverType);
                break;
        }
    }

    /**
     * A filled slot is only previewed, not replaced, so the user must delete first; a stored
     * literal "null" string counts as empty. requestCode matters only for the picker branch,
     * whereas OCR results always come back under 34.
     */
    private void chooseImage(String imagePath, int requestCode, boolean isFromOCR, int ocrType) {
        if (!TextUtils.isEmpty(imagePath) && !imagePath.equals("null")) {
            MyImageUtils.previewImage(this, imagePath);
            return;
        }
        if (isFromOCR) {
            requestCameraAndStorage(ocrType, 34);
        } else {
            PictureSelector.forActivity(this, requestCode)
                    .launch(false, 200, 200, 1, 1);
        }
    }


    /**
     * Resets one slot: clearing the path in user makes chooseImage offer a new capture and makes
     * submit checks see it as missing, the placeholder layout reappears, and setWillNotDraw(true)
     * stops the image view drawing the old picture.
     */
    private void deleteImage(int id) {
        switch (id) {
            case R.id.iv_del_sfz1:
                ivDelSfz1.setVisibility(View.INVISIBLE);
                user.setShenfenzhengzhuye("");
                rlShenfenzhengzhu.setVisibility(View.VISIBLE);
                ivShenfenzhengzhu.setWillNotDraw(true);
                break;
            case R.id.iv_del_sfz2:
                ivDelSfz2.setVisibility(View.INVISIBLE);
                user.setShenfenzhengfuye("");
                rlShenfenzhengfu.setVisibility(View.VISIBLE);
                ivShenfenzhengfu.setWillNotDraw(true);
                break;
            case R.id.iv_del_jsz1:
                ivDelJsz1.setVisibility(View.INVISIBLE);
                user.setJiashizhengzhuye("");
                rlJiashizhengzhu.setVisibility(View.VISIBLE);
                ivjiashizhengzhu.setWillNotDraw(true);
                // The licence name is dropped with the licence front so a new ID card is not
                // compared against a removed licence.
                ocrName = "";
                break;
            case R.id.iv_del_jsz2:
                ivDelJsz2.setVisibility(View.INVISIBLE);
                user.setJiashizhengfuye("");
                rlJiashizhengfu.setVisibility(View.VISIBLE);
                ivjiashizhengfu.setWillNotDraw(true);
                break;
            case R.id.iv_del_cyzgz1:
                ivDelCyzgz1.setVisibility(View.INVISIBLE);
                user.setCongyezigezhengzhuye("");
                rlCongyezhu.setVisibility(View.VISIBLE);
                ivcongyezigezhu.setWillNotDraw(true);
                break;
            case R.id.iv_del_cyzgz2:
                ivDelCyzgz2.setVisibility(View.INVISIBLE);
                user.setCongyezigezhengfuye("");
                rlCongyefu.setVisibility(View.VISIBLE);
                ivcongyezigefu.setWillNotDraw(true);
                break;
        }
    }

    /**
     * 发送手机验证码
     */
    private void sendVerifyCode() {
        //校验手机号
        String phone = etPhone.getText().toString().trim();
        // An invalid number returns before the timer starts, so the button stays usable.
        if (!PatternUtils.checkPhone(phone)) {
            return;
        }
        //获取验证码
        smsCountDown.start();
        List<EntryParameter> list = new ArrayList<>();
        list.add(new EntryParameter("phone", phone));
        list.add(new EntryParameter("smsType", "APPREGISTERED"));
        // If the server returns null, the emitter only completes, onNext never runs and the
        // countdown keeps running to its end.
        Observable.create((ObservableOnSubscribe<String>) emitter -> requestVerifyCode(list, emitter))
                .subscribeOn(Schedulers.io())
                .map(CreatUserActivity::parseBaseBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                        handleSmsResult((BaseBean) result);
                    }

                    private void handleSmsResult(BaseBean result) {
                        // A null code is mapped to "" so it falls to the default branch; code "2"
                        // leaves the countdown running with no message, and any other code shows
                        // the server message and re-enables the button at once.
                        switch (result.getCode() == null ? "" : result.getCode()) {
                            case "success":
                                showToast(getString(R.string.toast_code));
                                break;
                            case "2":
                                break;
                            default:
                                PopwindowUtils.showMessagePopup(CreatUserActivity.this, result.getMsg());
                                smsCountDown.cancel();
                                btGetCode.setText("重新发送");
                                btGetCode.setClickable(true);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures also reset the button so the user can retry
                        // straight away.
                        smsCountDown.cancel();
                        btGetCode.setText("重新发送");
                        btGetCode.setClickable(true);
                        ToastUtil.show("服务器繁忙，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts the phone and SMS type as an authenticated form; a null response emits nothing and
     * just completes.
     */
    private void requestVerifyCode(List<EntryParameter> list, ObservableEmitter<String> emitter) throws Exception {
        String result = HttpTool.postWithAuth(
                HttpTool.buildFormBody(list),
                PublicApplication.httpUrl.sendMessageByRegister,
                this
        );
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    /**
     * Runs on the io thread via map; malformed JSON throws there and reaches onError.
     */
    private static BaseBean parseBaseBean(String result) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(result, BaseBean.class);
    }

    /**
     * 先提交实名信息，再绑车
     */
    private void submitRegister(boolean isDriverType) {
        //提交实名信息相关部分的必填校验

        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtil.showIncompleteHint();
            return;
        }
        // Empty required fields show the incomplete-form hint; the format checks further down
        // return without a hint of their own here.
        if (TextUtils.isEmpty(etYzm.getText().toString().trim())) {
            ToastUtil.showIncompleteHint();
            return;
        }
        if (TextUtils.isEmpty(tvIdNo.getText().toString().trim())) {
            ToastUtil.showIncompleteHint();
            return;
        }
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            ToastUtil.showIncompleteHint();
            return;
        }
        if (!PatternUtils.checkPhone(etPhone.getText().toString().trim())) {
            return;
        }
        if (!PatternUtils.checkVerifyCode(etYzm.getText().toString().trim())) {
            return;
        }
        if (!PatternUtils.checkIdCard(tvIdNo.getText().toString().trim())) {
            return;
        }
        // Only rejects when both ID photos are missing, so one side alone passes.
        if (TextUtils.isEmpty(user.getShenfenzhengzhuye()) && TextUtils.isEmpty(user.getShenfenzhengfuye())) {
            ToastUtil.showIncompleteHint();
            return;
        }

        //提交实名信息
        etPhone.getText().toString().trim();
        // The loading indicator is hidden again in both onError and onComplete.
        showLoading();

        final HashMap<String, String> params = new HashMap<>();
        // These six OCR values fall back to "" when null, whereas certificateNo, the issuing
        // authority, first-issue date and idcardIssueQrganization further down are put as-is and
        // may be null.
        params.put("idcardValidBeginning", ocrBean.getIDValueDateStart() == null ? "" : ocrBean.getIDValueDateStart());
        params.put("idcardValidUntil", ocrBean.getIDValueDateEnd() == null ? "" : ocrBean.getIDValueDateEnd());
        params.put("approveDrivingType",ocrBean.getCanDriveCarType() == null ? "" : ocrBean.getCanDriveCarType());
        params.put("drivingLicencesValidBeginning", ocrBean.getDriverLicenseValueDateStart() == null ? "" : ocrBean.getDriverLicenseValueDateStart());
        params.put("drivingLicencesValidUntil", ocrBean.getDriverLicenseValueDateEnd() == null ? "" : ocrBean.getDriverLicenseValueDateEnd());
        params.put("drivingLicencesCode", ocrBean.getDriverLicenseNo() == null ? "" : ocrBean.getDriverLicenseNo());


        params.put("accountNo", etPhone.getText().toString().trim());
        params.put("username", tvName.getText().toString().trim());
        params.put("password", "");
        params.put("thridParyId", "");
        params.put("code", etYzm.getText().toString().trim());
        params.put("idcard", tvIdNo.getText().toString().trim());
        params.put("idcardPhoto1", user.getShenfenzhengzhuye());
        params.put("idcardPhoto2", user.getShenfenzhengfuye());
        // The user type picks the item code: CTYPEDRVIVER for a driver, CTYPECAPTAIN for an owner.
        params.put("itemCode", isDriverType ? "CTYPEDRVIVER" : "CTYPECAPTAIN");
        params.put("certificatePhoto1", user.getCongyezigezhengzhuye());//从业资格证正面
        params.put("certificatePhoto2", user.getCongyezigezhengfuye());//从业资格证反面
        params.put("drivingLicencesPhoto1", user.getJiashizhengzhuye());//驾驶证正面
        params.put("drivingLicencesPhoto2", user.getJiashizhengfuye());//驾驶证反面
        params.put("smsType", "APPREGISTERED");//验证码的类型：注册用户
        // Photo paths come from user regardless of the current type, so licence or certificate
        // photos uploaded before switching to owner are still sent.
        params.put("address", idAddress);//身份证地址
        // ocrBean's idNo is only set by the driving-licence OCR branch, so this carries the number
        // read from the licence.
        params.put("certificateNo", ocrBean.getIdNo());//从业资格证号
        params.put("drivingLicencesIssueUnit", ocrBean.getDriverIssuingAuthority());//发证机关
        params.put("drivingLicencesFirstIssueTime", ocrBean.getDriverFirstGet());//初次领证日期
        // The date is sent only once the picker has replaced the 请选择 prompt, converted to epoch
        // milliseconds as a string.
        if (!tvSelectDate.getText().toString().trim().contains("请选择")) {
            params.put("certificateValidUntil", "" + DateSelectUtil.parseDateToMillis(tvSelectDate.getText().toString().trim()));
        }//从业资格证有效期
        params.put("idcardIssueQrganization", ocrBean.getIdIssue());//身份证发证机关

        Observable.create((ObservableOnSubscribe<String>) emitter -> requestRegister(params, emitter))
                .subscribeOn(Schedulers.io())
                .map(CreatUserActivity::parseRegisterBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                        handleRegisterResult((RegisterBean) result);
                    }

                    private void handleRegisterResult(RegisterBean result) {
                        // A missing bean or code shows the busy toast and stops before the switch
                        // on the code.
                        if (result == null || result.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }
                        switch (result.getCode()) {
                            case "success":
                                // Inside this observer isDriverType is the method parameter, which
                                // equals the field at the only call site.
                                if (isDriverType) {
                                    // For a driver, the form values and the server's enduserinfoId
                                    // and accouontid are copied into user, which is passed as
                                    // serializable "user_bean" to BindCarActivity before this
                                    // screen closes.
                                    user.setPhone(etPhone.getText().toString().trim());
                                    user.setName(tvName.getText().toString().trim());
                                    user.setIdno(tvIdNo.getText().toString().trim());
                                    user.setEnduserinfoId(result.getData().getEnduserinfoId());
                                    user.setAccouontid(result.getData().getAccouontid());
                                    //跳转到绑车流程
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("user_bean", user);
                                    openActivity(BindCarActivity.class, bundle);
                                    finish();
                                } else {
                                    //提交结束
                                    finish();
                                }
                                break;
                            // "error" shows the server message in a popup, while any other
                            // non-success code shows it as a toast.
                            case "error":
                                PopwindowUtils.showMessagePopup(CreatUserActivity.this, result.getMsg());
                                break;
                            default:
                                ToastUtil.show(result.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed register only hides the loading indicator; no message is shown.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();

                    }
                });
    }

    /**
     * Serializes the params map to JSON and posts it; a null response completes without emitting,
     * so only onComplete runs.
     */
    private void requestRegister(Map params, ObservableEmitter<String> emitter) throws Exception {
        String result = HttpTool.postJsonStrict(PublicApplication.httpUrl.register, gson.toJson(params));
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    private static RegisterBean parseRegisterBean(String result) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(result, RegisterBean.class);
    }

    /**
     * 切换用户类型 驾驶员和车主
     */
    private void switchUserType(boolean isDriver) {
        // Selected text turns dark (0xff333333) and unselected gray (0xff999999); the licence,
        // certificate, validity and divider sections show only for drivers.
        tvDriver.setTextColor(isDriver ? 0xff333333 : 0xff999999);
        ivDriverchecked.setVisibility(isDriver ? View.VISIBLE : View.GONE);
        ivDriverUncheck.setVisibility(isDriver ? View.GONE : View.VISIBLE);

        ivOwnerchecked.setVisibility(isDriver ? View.GONE : View.VISIBLE);
        ivOwnerUncheck.setVisibility(isDriver ? View.VISIBLE : View.GONE);

        llJiashizheng.setVisibility(isDriver ? View.VISIBLE : View.GONE);
        llCongyezige.setVisibility(isDriver ? View.VISIBLE : View.GONE);
        llCertiUntil.setVisibility(isDriver ? View.VISIBLE : View.GONE);

        fengexian.setVisibility(isDriver ? View.VISIBLE : View.GONE);

        // Type 0 marks a driver and 1 an owner, and the button text tells whether a binding step
        // follows.
        if (isDriver) {
            user.setType(0);
            isDriverType = true;
            btBindCar.setText("去绑定车辆");
        } else {
            user.setType(1);
            isDriverType = false;
            btBindCar.setText("完成");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled picker or OCR, is ignored.
        if (data != null) {
            if (requestCode == 34) {
                // This local shadows the field, so below, this.ocrBean is the accumulated state
                // and ocrBean is the new result.
                UrlBean ocrBean = (UrlBean) data.getSerializableExtra("ocr_bundle_bean");
                if (ocrBean != null) {
                    if (!TextUtils.isEmpty(ocrBean.getId_img_url1())
                            ) {
                        // Rejected only when a licence name was already recorded, the new name is
                        // present, and the two differ; a missing name on either side lets the ID
                        // card through.
                        if (!TextUtils.isEmpty(ocrName) && !TextUtils.isEmpty(ocrBean.getName())
                                && !ocrName.equals(ocrBean.getName())) {
                            ToastUtil.show("拍摄信息失败。请保持身份证与驾驶证人员信息一致");
                        } else {

                            user.setShenfenzhengzhuye(ocrBean.getId_img_url1());
                            rlShenfenzhengzhu.setVisibility(View.GONE);
                            ivDelSfz1.setVisibility(View.VISIBLE);
                            ivShenfenzhengzhu.setWillNotDraw(false);

                            // Only the validity dates are copied from the front; the issuing
                            // organization is taken from the back below.
                            this.ocrBean.setIDValueDateStart(ocrBean.getIDValueDateStart());
                            this.ocrBean.setIDValueDateEnd(ocrBean.getIDValueDateEnd());


                            GlideUtils.loadImage(this, ocrBean.getId_img_url1(), ivShenfenzhengzhu);

                            // Without a recognized ID number, the name, number and address fields
                            // stay as they were.
                            if (!TextUtils.isEmpty(ocrBean.getIdNo())) {
                                llFromOCR.setVisibility(View.VISIBLE);
                                tvIdNo.setText(ocrBean.getIdNo());
                                tvName.setText(ocrBean.getName());
                                idAddress = ocrBean.getIdAddress();
                            }
                            if (!TextUtils.isEmpty(ocrBean.getId_img_url2())) {

                                user.setShenfenzhengfuye(ocrBean.getId_img_url2());
                                this.ocrBean.setIdIssue(ocrBean.getIdIssue());
                                rlShenfenzhengfu.setVisibility(View.GONE);
                                ivDelSfz2.setVisibility(View.VISIBLE);
                                ivShenfenzhengfu.setWillNotDraw(false);
                                GlideUtils.loadImage(this, ocrBean.getId_img_url2(), ivShenfenzhengfu);
                            }
                        }
                    }

                    // Both blocks can run for one result; the ID block comes first, so tvName and
                    // tvIdNo may already hold the new ID data when this comparison runs.
                    if (!TextUtils.isEmpty(ocrBean.getDriver_license_img_url1())
                            ) {
                        // Rejects when the ID number from this OCR differs from the shown one,
                        // e.g. shown A and licence B gives the toast and nothing is stored.
                        if (!TextUtils.isEmpty(ocrBean.getName()) && !TextUtils.isEmpty(tvName.getText().toString().trim())
                                && !ocrBean.getIdNo().equals(tvIdNo.getText().toString().trim())) {
                            ToastUtil.show("拍摄信息失败。请保持身份证与驾驶证人员信息一致");
                        } else {

                            user.setJiashizhengzhuye(ocrBean.getDriver_license_img_url1());
                            rlJiashizhengzhu.setVisibility(View.GONE);
                            ivDelJsz1.setVisibility(View.VISIBLE);
                            ivjiashizhengzhu.setWillNotDraw(false);

                            // Recording the name here is what makes a later mismatched ID card
                            // fail the check above.
                            ocrName = ocrBean.getName();
                            this.ocrBean.setCanDriveCarType(ocrBean.getCanDriveCarType());
                            this.ocrBean.setDriverLicenseNo(ocrBean.getDriverLicenseNo());
                            this.ocrBean.setDriverLicenseValueDateEnd(ocrBean.getDriverLicenseValueDateEnd());
                            this.ocrBean.setDriverIssuingAuthority(ocrBean.getDriverIssuingAuthority());
                            this.ocrBean.setIdNo(ocrBean.getIdNo());
                            this.ocrBean.setDriverLicenseValueDateStart(ocrBean.getDriverLicenseValueDateStart());

                            GlideUtils.loadImage(this, ocrBean.getDriver_license_img_url1(), ivjiashizhengzhu);

                            if (!TextUtils.isEmpty(ocrBean.getDriver_license_img_url2())) {

                                user.setJiashizhengfuye(ocrBean.getDriver_license_img_url2());
                                rlJiashizhengfu.setVisibility(View.GONE);
                                ivDelJsz2.setVisibility(View.VISIBLE);
                                ivjiashizhengfu.setWillNotDraw(false);
                                GlideUtils.loadImage(this, ocrBean.getDriver_license_img_url2(), ivjiashizhengfu);
                            }
                        }
                    }
                }
            } else {
                // Picker results carry the local file under "image_Path"; every request code from
                // 0 to 5 gets the same upload, and other codes are ignored.
                String path = data.getStringExtra("image_Path");
                File originalImage = new File(path);
                switch (requestCode) {
                    case 0:
                        compressAndUpload(requestCode, originalImage);
                        break;
                    case 1:
                        compressAndUpload(requestCode, originalImage);
                        break;
                    case 2:
                        compressAndUpload(requestCode, originalImage);
                        break;
                    case 3:
                        compressAndUpload(requestCode, originalImage);
                        break;
                    case 4:
                        compressAndUpload(requestCode, originalImage);
                        break;
                    case 5:
                        compressAndUpload(requestCode, originalImage);
                        break;
                }
            }
        }
    }

    /**
     * Compresses the picked file with Luban, skipping files under the ignoreBy threshold of 100
     * KB, then uploads the compressed file; the captured requestCode decides which slot receives
     * the result.
     */
    private void compressAndUpload(int requestCode, File originalImage) {
        // Loading is hidden by a compression error, an upload error, or upload completion,
        // whichever comes first.
        showLoading();
        Luban.with(PublicApplication.getAppContext())
                .load(originalImage)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Observable.create((ObservableOnSubscribe<String>) emitter -> requestUpload(file, emitter))
                                .subscribeOn(Schedulers.io())
                                .map(this::parseUploadBean)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        if (disposables != null) {
                                            disposables.add(d);
                                        }
                                    }

                                    @Override
                                    public void onNext(Object result) {
                                        handleUploadResult((UpLoadIMGBean) result);
                                    }

                                    private void handleUploadResult(UpLoadIMGBean result) {
                                        // A null bean means the upload failed; a non-success code
                                        // shows msg, and a missing code falls back to the message
                                        // field.
                                        if (result == null) {
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                        } else if (result.getCode() != null && result.getCode().equals("success")) {
                                            showUploadedImage(requestCode, result.getData(), file);
                                        } else if (result.getCode() != null) {
                                            PopwindowUtils.showMessagePopup(CreatUserActivity.this, result.getMsg());
                                        } else {
                                            PopwindowUtils.showMessagePopup(CreatUserActivity.this, result.getMessage());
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

                    // Uploads the compressed file; a null response completes without emitting,
                    // which hides loading but leaves the slot empty.
                    private void requestUpload(File file, ObservableEmitter<String> emitter) throws Exception {
                        String result = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                        if (result != null) {
                            emitter.onNext(result);
                        }
                        emitter.onComplete();
                    }

                    // Defined on the anonymous listener, so this::parseUploadBean above refers to
                    // the listener, not the activity.
                    private UpLoadIMGBean parseUploadBean(String result) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(result, UpLoadIMGBean.class);
                    }

                    // Compression failures hide loading and append the exception message to the
                    // toast.
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
                    }
                })
                .launch();
    }

    /**
     * Stores the server file path in user, since that path is what submitRegister sends, but
     * displays the local compressed file so no download is needed; setWillNotDraw(false) undoes
     * the flag set by deleteImage.
     */
    private void showUploadedImage(int requestCode, UpLoadIMGBean.Data data, File file) {
        switch (requestCode) {
            case 0://身份证正面
                ivShenfenzhengzhu.setWillNotDraw(false);
                user.setShenfenzhengzhuye(data.getFilePath());
                rlShenfenzhengzhu.setVisibility(View.GONE);
                Glide.with(this)
                        .load(file)
                        .into(ivShenfenzhengzhu);
                ivDelSfz1.setVisibility(View.VISIBLE);
                break;
            case 1://身份证反面
                ivShenfenzhengfu.setWillNotDraw(false);
                user.setShenfenzhengfuye(data.getFilePath());
                rlShenfenzhengfu.setVisibility(View.GONE);
                Glide.with(this)
                        .load(file)
                        .into(ivShenfenzhengfu);
                ivDelSfz2.setVisibility(View.VISIBLE);
                break;
            case 2://驾驶证正面
                ivjiashizhengzhu.setWillNotDraw(false);
                user.setJiashizhengzhuye(data.getFilePath());
                rlJiashizhengzhu.setVisibility(View.GONE);
                Glide.with(this)
                        .load(file)
                        .into(ivjiashizhengzhu);
                ivDelJsz1.setVisibility(View.VISIBLE);
                break;
            case 3://驾驶证反面
                ivjiashizhengfu.setWillNotDraw(false);
                user.setJiashizhengfuye(data.getFilePath());
                rlJiashizhengfu.setVisibility(View.GONE);
                Glide.with(this)
                        .load(file)
                        .into(ivjiashizhengfu);
                ivDelJsz2.setVisibility(View.VISIBLE);
                break;
            case 4://从业资格证正面
                ivcongyezigezhu.setWillNotDraw(false);
                user.setCongyezigezhengzhuye(data.getFilePath());
                rlCongyezhu.setVisibility(View.GONE);
                Glide.with(this)
                        .load(file)
                        .into(ivcongyezigezhu);
                ivDelCyzgz1.setVisibility(View.VISIBLE);
                break;
            case 5://从业资格证反面
                ivcongyezigefu.setWillNotDraw(false);
                user.setCongyezigezhengfuye(data.getFilePath());
                rlCongyefu.setVisibility(View.GONE);
                Glide.with(this)
                        .load(file)
                        .into(ivcongyezigefu);
                ivDelCyzgz2.setVisibility(View.VISIBLE);
                break;
        }
    }
}
