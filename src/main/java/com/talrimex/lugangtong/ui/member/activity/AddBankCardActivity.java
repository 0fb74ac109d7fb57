/*
 * Collects a bank card holder's details, ID card photos and an SMS code, then posts them to the
 * server to bind the card to an account. The launching screen passes name, ID number, phone,
 * account and user ids, an identity flag and an activity code as intent extras, and initData
 * copies them into fields and views. requestVerifyCode asks the server for an SMS code and runs a
 * 60-second countdown on the code button. submitBankCard validates the form and posts it as JSON,
 * and the activity code then picks the follow-up: a popup offering vehicle binding, or a result
 * intent carrying an AddSaveCardBean. Camera and OCR screens report back through onActivityResult,
 * which fills the card number, identity fields and the photo URLs that submission requires;
 * network calls run on the io scheduler and report on the main thread.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.member.bean.AddBankcardBean;
import com.talrimex.lugangtong.ui.member.bean.AddSaveCardBean;
import com.talrimex.lugangtong.ui.member.bean.CreatUserBean;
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
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form state is shared between the code request and the submit request; the two photo URL fields
 * are set only in onActivityResult and are cleared only by deleteIdPhoto.
 */
public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_save_card_no)
    EditText etSaveCardNo;
    @BindView(R.id.bt_get_code)
    Button btGetCode;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_user_id)
    EditText etUserId;
    @BindView(R.id.bt_sub)
    Button btCommit;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_shenfenzhengzhu)
    RelativeLayout rlShenfenzhengzhu;
    @BindView(R.id.iv_shenfenzhengzhu)
    ImageView ivShenfenzhengzhu;
    @BindView(R.id.iv_del_sfz1)
    ImageView ivDelSfz1;
    @BindView(R.id.rl_shenfenzhengfu)
    RelativeLayout rlShenfenzhengfu;
    @BindView(R.id.iv_shenfenzhengfu)
    ImageView ivShenfenzhengfu;
    @BindView(R.id.iv_del_sfz2)
    ImageView ivDelSfz2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_ocr_result)
    LinearLayout llOCRResult;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.et_leave_phone_num)
    EditText etLeavePhoneNum;
    EditText etPhone;
    /**
     * Intent extra keys read in initData; a caller must use exactly these names for its values to
     * reach the form.
     */
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ID_NO = "id_no";
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_ACTIVITY_CODE = "activity_code";

    /**
     * Compared with the EXTRA_ACTIVITY_CODE value to pick the back label and the success branch of
     * submitBankCard; any other value, including the -1 default for a missing extra, gets the
     * generic handling.
     */
    public static final int ACTIVITY_CODE_MEMBER_ADD = 68;
    public static final int ACTIVITY_CODE_CAPTAIN = 72;

    /**
     * Reused as the result payload for each success other than member-add, and filled from the
     * form just before setResult.
     */
    AddSaveCardBean saveCardBean = new AddSaveCardBean();
    private int activityCode;
    private boolean isDriver;
    private String realName;
    private String idNo;
    private String phone;
    /**
     * Both ids default to -1 when their extra is absent and are sent unchanged as accountId and
     * enduserinfoId.
     */
    private int accountId;
    private int enduserInfoId;


    /**
     * initData reads the bound views, so it must run after setContentView; the screen is pushed
     * onto ScreenManager before that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_add_savecard_layout);
        initData();
        // 保存当前Activity的引用
        currentActivity = this;

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further ticks update btGetCode after the screen is gone;
        // countDownTimer is built in initData, so this relies on onCreate having completed.
        countDownTimer.cancel();
        // The static reference is cleared only if it still points at this instance, so a newer
        // instance that already replaced it keeps its entry.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the intent extras, fills the header and the preset identity fields, and builds the SMS
     * countdown; the submit button starts with one background that onActivityResult swaps after an
     * OCR result arrives.
     */
    private void initData() {

        activityCode = getIntent().getIntExtra(EXTRA_ACTIVITY_CODE, -1);
        btCommit.setBackgroundResource(R.drawable.anniunoclick);
        tvTitle.setText("添加银行卡");
        // Each known activity code gets its own back label; every other code, including -1, falls
        // through to the last label.
        if (activityCode == ACTIVITY_CODE_MEMBER_ADD) {
            tvBack.setText("会员");
        } else if (activityCode == ACTIVITY_CODE_CAPTAIN) {
            tvBack.setText("车队长详情");
        } else {
            tvBack.setText("会员详情");
        }
        accountId = getIntent().getIntExtra(EXTRA_ACCOUNT_ID, -1);
        realName = getIntent().getStringExtra(EXTRA_NAME);
        idNo = getIntent().getStringExtra(EXTRA_ID_NO);
        // The raw flag is kept for the CreatUserBean type mapping after a successful add. isDriver
        // is true only for IDENTITY_FLAG_DRIVER (70). A missing extra (-1) counts as not a driver.
        identityFlag = getIntent().getIntExtra(EXTRA_IDENTITY_FLAG, -1);
        enduserInfoId = getIntent().getIntExtra(EXTRA_USER_ID, -1);

        isDriver = identityFlag == IDENTITY_FLAG_DRIVER;
        etUserId.setText(safeText(idNo));
        // The transformation changes only how the ID number is displayed, not the text itself,
        // which is why submitBankCard separately replaces x with X in the value it sends.
        etUserId.setTransformationMethod(new UpperCaseTransform());
        etUsername.setText(safeText(realName));
        // The phone shown here comes from EXTRA_PHONE and is read back from tvPhone by both the
        // code request and the submit.
        if (activityCode == ACTIVITY_CODE_OWNER_CARD || activityCode == ACTIVITY_CODE_DRIVER_CARD) {
            tvPhone.setText(safeText(getIntent().getStringExtra(EXTRA_PHONE)));
        } else {
            tvPhone.setText(safeText(getIntent().getStringExtra(EXTRA_PHONE)));

        }
        // 60000 ms with 1000 ms ticks: each tick shows the remaining whole seconds (for example,
        // 42500 ms left shows 42) and keeps the button unclickable until onFinish re-enables it.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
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
     * One handler dispatches by view id; both ID photo slots go through onIdPhotoClick with slot
     * index 0 or 1, and both delete icons share deleteIdPhoto.
     */
    @OnClick({R.id.ll_back, R.id.bt_get_code, R.id.iv_clear_bankcard, R.id.iv_open, R.id.iv_close, R.id.bt_sub,

            R.id.iv_shenfenzheng_zhuye, R.id.iv_shenfenzheng_fuye, R.id.iv_del_sfz1, R.id.iv_del_sfz2, R.id.iv_clear_id, R.id.tv_start_date,
            R.id.tv_end_date})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_code_flag", 37);
        bundle.putBoolean("from_ad_card", true);
        switch (view.getId()) {
            case R.id.ll_back:
                showExitDialog(this);
                break;
            case R.id.iv_clear_name:
                requestCameraAndStorage(22, 37);
                break;
            // The second argument matches the 37 case in onActivityResult, where the OCR bean
            // fills name, ID number, address, dates and photos.
            case R.id.iv_clear_id:
                requestCameraAndStorage(22, 37);
                break;
            // The scan screen replies under request code 23 with the extra bank_card_no, which
            // onActivityResult writes into the card number field.
            case R.id.iv_clear_bankcard:
                startActivityForResult(new Intent(this, CameraBanCardActivity.class), 23);
                break;
            case R.id.tv_start_date:
                DateSelectUtil.showDatePicker(this, tvStartDate);
                break;
            case R.id.tv_end_date:
                DateSelectUtil.showDatePicker(this, tvEndDate);
                break;
            // iv_open and iv_close swap visibility; whichever is showing decides ifDefault in
            // submitBankCard.
            case R.id.iv_open:
                ivOpen.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_get_code:
                requestVerifyCode();

                break;

            case R.id.iv_close:
                ivClose.setVisibility(View.GONE);
                ivOpen.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_sub: //提交数据
                submitBankCard();
                break;
            case R.id.iv_shenfenzheng_zhuye:
                onIdPhotoClick(idCardFrontPhoto, 0, true, 22);
                break;
            case R.id.iv_shenfenzheng_fuye:
                onIdPhotoClick(idCardBackPhoto, 1, true, 22);
                break;
            case R.id.iv_del_sfz1:
            case R.id.iv_del_sfz2:
                deleteIdPhoto(view.getId());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog(this);
    }

    public static final int ACTIVITY_CODE_OTHER = 73;

    /**
     * Requires a valid phone and a non-empty card number, ID number and name before asking for an
     * SMS code. The countdown starts before the request, so repeated taps are blocked at once, and
     * it is cancelled and the button reset on a non-success code or an error.
     */
    private void requestVerifyCode() {
        if (activityCode == ACTIVITY_CODE_OWNER_CARD || activityCode == ACTIVITY_CODE_DRIVER_CARD) {
            phone = tvPhone.getText().toString().trim();
        } else {
            phone = tvPhone.getText().toString().trim();
        }
        if (!PatternUtils.checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(etSaveCardNo.getText().toString().trim()) ||
                TextUtils.isEmpty(etUserId.getText().toString().trim()) ||
                TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            ToastUtil.show("请将银行卡信息填写完整");
            return;
        }
        countDownTimer.start();
        showLoading();
        List<EntryParameter> parameters = new ArrayList<>();
        parameters.add(new EntryParameter("phone", phone));
        // realName comes from the intent, while bankName carries the editable name field's current
        // text.
        parameters.add(new EntryParameter("realName", realName));
        parameters.add(new EntryParameter("bankName", etUsername.getText().toString().trim()));

        // The body is emitted only when non-null; a null body completes with no onNext, so only
        // hideLoading runs and the countdown keeps going.
        Observable.create((e) -> {
            String body = HttpTool.postWithAuth(HttpTool.buildFormBody(parameters), PublicApplication.httpUrl.sendMessageByAddCard, this);
            if (body != null) {
                e.onNext(body);
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .map((s) -> {
                    return gson.fromJson((String) s, BaseBean.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is tracked in the base class's disposables collection
                        // when that collection exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseBean bean = (BaseBean) o;
                        // Only the code string "success" counts as sent; any other code shows the
                        // server message and resets the button so the user can retry immediately.
                        if (bean != null && bean.getCode() != null) {
                            switch (bean.getCode()) {
                                case "success":
                                    ToastUtil.show(getString(R.string.toast_code));
                                    break;
                                default:
                                    PopwindowUtils.showMessagePopup(AddBankCardActivity.this, bean.getMsg());
                                    countDownTimer.cancel();
                                    btGetCode.setText("重新发送");
                                    btGetCode.setClickable(true);
                            }
                        } else {
                            ToastUtil.show("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onComplete after onError, so the loading view must
                        // also be hidden here.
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

    // 提交资料
    private void submitBankCard() {
        if (activityCode == ACTIVITY_CODE_OWNER_CARD || activityCode == ACTIVITY_CODE_DRIVER_CARD) {
            phone = tvPhone.getText().toString().trim();
        } else {
            phone = tvPhone.getText().toString().trim();
        }

        if (!PatternUtils.checkPhone(phone)) {
            return;
        }
        if (!PatternUtils.checkPhone(etLeavePhoneNum.getText().toString().trim())) {
            return;
        }
        if (!PatternUtils.checkVerifyCode(etYanzhengma.getText().toString().trim())) {
            return;
        }
        if (!PatternUtils.checkBankCardNo(etSaveCardNo.getText().toString().trim())) {
            return;
        }
        if (!PatternUtils.checkIdCard(etUserId.getText().toString().trim())) {
            return;
        }
        if (isTextEmpty(etUsername)) {
            ToastUtil.show("请输入正确姓名");
            return;
        }
        // Both photo URLs must be non-empty, and TextUtils.isEmpty treats the initial null as
        // empty; they are set only from an OCR result and reset to "" by the delete icons.
        if (TextUtils.isEmpty(idCardFrontPhoto) || TextUtils.isEmpty(idCardBackPhoto)) {
            ToastUtil.show("请上传身份证照片");
            return;
        }
        showLoading();
        Map map = new HashMap();
        map.put("phone", phone);
        map.put("code", etYanzhengma.getText().toString().trim());
        map.put("cardNo", etSaveCardNo.getText().toString().trim());
        // A lowercase x check character is sent as X.
        map.put("cardOwnerIdcard", etUserId.getText().toString().trim().replace("x", "X"));
        map.put("cardOwner", etUsername.getText().toString().trim());
        map.put("accountId", accountId);
        map.put("enduserinfoId", enduserInfoId);
        // ifDefault is true unless ivClose is visible, for example after tapping iv_open once,
        // which shows ivClose and makes it false.
        map.put("ifDefault", !(ivClose.getVisibility() == View.VISIBLE));
        map.put("idcardPhoto1", idCardFrontPhoto);
        map.put("idcardPhoto2", idCardBackPhoto);
        // Dates and address are sent as displayed text, which is empty unless an OCR result or the
        // date picker filled them.
        map.put("idcardValidBeginning", tvStartDate.getText().toString().trim());
        map.put("idcardValidUntil", tvEndDate.getText().toString().trim());
        map.put("address", etAddress.getText().toString().trim());
        map.put("cardOwnerPhone", etLeavePhoneNum.getText().toString().trim());
        map.put("datafrom", "DRIAPP");

        Observable.create((e) -> {
            // As with the code request, a null body completes without onNext, so the loading view
            // hides and nothing else happens.
            String body = HttpTool.postJsonWithToast(PublicApplication.httpUrl.addCardV2, gson.toJson(map));
            if (body != null) {
                e.onNext(body);
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .map((s) -> {
                    // A parse exception goes to onError, which hides the loading view and shows a
                    // message.
                    return parseAddBankcardBean((String) s);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        AddBankcardBean result = (AddBankcardBean) o;
                        if (result != null && result.getCode() != null) {
                            String code = result.getCode();
                            // "error" and any other code are handled the same way, by showing the
                            // server message.
                            switch (code) {
                                case "success":
                                    // After a member-add success the screen stays open: the first
                                    // popup button opens BindCarActivity with a CreatUserBean, and
                                    // the second clears the card fields for another card.
                                    if (activityCode == ACTIVITY_CODE_MEMBER_ADD) {
                                        // 绑定车辆
                                        new MyPopupWindow(AddBankCardActivity.this, "银行卡添加成功", "绑定车辆", "继续添加", new MyPopupWindow.PopListener() {
                                            @Override
                                            public void onDoubleOk() {
                                                CreatUserBean bean = new CreatUserBean();
                                                bean.setPhone(phone);
                                                bean.setName(realName);
                                                bean.setIdno(idNo);
                                                // Identity flag to bean type: 69 gives 1, 70 gives
                                                // 0, 71 gives 2; any other flag, including -1,
                                                // leaves setType uncalled.
                                                if (identityFlag == IDENTITY_FLAG_OWNER) {
                                                    bean.setType(1);
                                                }
                                                if (identityFlag == IDENTITY_FLAG_DRIVER) {
                                                    bean.setType(0);
                                                }
                                                if (identityFlag == IDENTITY_FLAG_VEHICLE_OWNER) {
                                                    bean.setType(2);
                                                }
                                                // The new bank card id is copied only when the
                                                // server returned a data object.
                                                if (result.getData() != null) {
                                                    bean.setBankcardId(
                                                            result.getData().getId());
                                                }
                                                bean.setEnduserinfoId(enduserInfoId);
                                                bean.setAccouontid(accountId);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("user_bean", bean);
                                                openActivity(BindCarActivity.class, bundle);
                                            }

                                            @Override
                                            public void onSingleOk() {
                                            }

                                            @Override
                                            public void onDoubleCancel() {
                                                // Clears the code, card number, ID and name but
                                                // keeps the photos, dates, address and holder phone,
                                                // so the next card reuses them.
                                                etYanzhengma.setText("");
                                                etSaveCardNo.setText("");
                                                etUserId.setText("");
                                                etUsername.setText("");
                                            }

                                            @Override
                                            public void onThirdButton() {

                                            }
                                        });

                                    } else if (activityCode == ACTIVITY_CODE_CAPTAIN) {
                                        // The result code is activityCode itself (72 here), not
                                        // RESULT_OK, so the caller must match on that value and
                                        // read the extra captain_card_bean.
                                        ToastUtil.show("车队长银行卡绑定成功");
                                        saveCardBean.setUserName(
                                                etUsername.getText().toString().trim());
                                        saveCardBean.setUserId(
                                                etUserId.getText().toString().trim().replace("x", "X"));
                                        saveCardBean.setCardNo(
                                                etSaveCardNo.getText().toString().trim());
                                        saveCardBean.setPhone(phone);
                                        if (result.getData() != null) {
                                            saveCardBean.setBankcardId(
                                                    result.getData().getId());
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("captain_card_bean", saveCardBean);
                                        setResult(activityCode, intent);
                                        AddBankCardActivity.this.finish();

                                    } else {
                                        // The label is "司机" only when the identity flag was
                                        // IDENTITY_FLAG_DRIVER.
                                        ToastUtil.show((isDriver ? "司机" : "车队长") + "银行卡绑定成功");

                                        saveCardBean.setUserName(
                                                etUsername.getText().toString().trim());
                                        saveCardBean.setUserId(
                                                etUserId.getText().toString().trim().replace("x", "X"));
                                        saveCardBean.setCardNo(
                                                etSaveCardNo.getText().toString().trim());
                                        saveCardBean.setPhone(phone);
                                        if (result.getData() != null) {
                                            saveCardBean.setBankcardId(
                                                    result.getData().getId());
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("add_card_bean", saveCardBean);
                                        setResult(activityCode, intent);
                                        AddBankCardActivity.this.finish();
                                    }
                                    break;
                                case "error":
                                    ToastUtil.show(result.getMsg());
                                    break;
                                default:
                                    ToastUtil.show(result.getMsg());
                            }
                        } else {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.show("服务器繁忙，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });

    }

    /**
     * A new Gson instance is used on each call; malformed JSON throws from fromJson, and inside
     * the map step that reaches onError.
     */
    private static AddBankcardBean parseAddBankcardBean(String bankcardJson) throws Exception {
        return new Gson().fromJson(bankcardJson, AddBankcardBean.class);
    }

    /**
     * Whitespace-only text counts as empty because of the trim.
     */
    private boolean isTextEmpty(TextView tv) {
        return TextUtils.isEmpty(tv.getText().toString().trim());
    }

    /**
     * Used by the back row and by onBackPressed, which never calls super, so back leaves only
     * through this dialog. The first button runs the full submit, which keeps the screen open if
     * validation fails; the second finishes without saving.
     */
    public void showExitDialog(Activity activity) {
        new MyPopupWindow(this, "银行卡信息未保存，是否确认返回？", "保存", "返回", new MyPopupWindow.PopListener() {
            @Override
            public void onDoubleOk() {
                submitBankCard();
            }

            @Override
            public void onSingleOk() {

            }

            @Override
            public void onDoubleCancel() {
                AddBankCardActivity.this.finish();
            }

            @Override
            public void onThirdButton() {

            }
        });
    }

    /**
     * Only the presence of data is checked; resultCode is not consulted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            switch (requestCode) {
                case 23:
                    String bankCardNo = data.getStringExtra("bank_card_no");
                    etSaveCardNo.setText(bankCardNo);
                    break;
                case 37:
                    // An OCR result reveals the OCR fields block and swaps the submit button
                    // background.
                    UrlBean bean = (UrlBean) data.getSerializableExtra("ocr_bundle_bean");
                    if (bean != null) {
                        etUserId.setText(bean.getIdNo());
                        etUsername.setText(bean.getName());

                        llOCRResult.setVisibility(View.VISIBLE);
                        btCommit.setBackgroundResource(R.drawable.anniui);

                        // 地址
                        etAddress.setText(bean.getIdAddress());
                        tvStartDate.setText(bean.getIDValueDateStart());
                        tvEndDate.setText(bean.getIDValueDateEnd());
                        // The front URL is taken as given, while the back URL is applied only when
                        // non-empty, so a result without a back image keeps any earlier back
                        // photo.
                        idCardFrontPhoto = bean.getId_img_url1();
                        rlShenfenzhengzhu.setVisibility(View.GONE);
                        ivDelSfz1.setVisibility(View.VISIBLE);
                        ivShenfenzhengzhu.setWillNotDraw(false);
                        GlideUtils.loadImage(this, bean.getId_img_url1(), ivShenfenzhengzhu);
                        if (!TextUtils.isEmpty(bean.getId_img_url2())) {
                            idCardBackPhoto = bean.getId_img_url2();
                            rlShenfenzhengfu.setVisibility(View.GONE);
                            ivDelSfz2.setVisibility(View.VISIBLE);
                            ivShenfenzhengfu.setWillNotDraw(false);
                            GlideUtils.loadImage(this, bean.getId_img_url2(), ivShenfenzhengfu);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * An empty URL or the literal string "null" means the slot is empty: with canCapture the
     * camera and storage flow starts, otherwise PictureSelector is launched with the slot index. A
     * filled slot opens a preview instead.
     */
    private void onIdPhotoClick(String imageUrl, int imageCode, boolean canCapture, int requestQuest) {
        if (TextUtils.isEmpty(imageUrl) || imageUrl.equals("null")) {
            if (canCapture) {
                requestCameraAndStorage(requestQuest, 37);

            } else {
                PictureSelector.forActivity(this, imageCode).launch(false, 200, 200, 1, 1);
            }
        } else {
            MyImageUtils.previewImage(this, imageUrl);
        }
    }

    /**
     * Resetting the URL to "" makes the submit photo check fail and makes onIdPhotoClick treat the
     * slot as empty again; setWillNotDraw(true) stops the image view drawing the old picture while
     * the placeholder layout is shown again.
     */
    private void deleteIdPhoto(int resId) {
        switch (resId) {
            case R.id.iv_del_sfz1:
                ivDelSfz1.setVisibility(View.INVISIBLE);
                rlShenfenzhengzhu.setVisibility(View.VISIBLE);
                ivShenfenzhengzhu.setWillNotDraw(true);
                idCardFrontPhoto = "";
                break;
            case R.id.iv_del_sfz2:
                ivDelSfz2.setVisibility(View.INVISIBLE);
                rlShenfenzhengfu.setVisibility(View.VISIBLE);
                ivShenfenzhengfu.setWillNotDraw(true);
                idCardBackPhoto = "";
                break;
        }
    }

    public static final String EXTRA_ACCOUNT_ID = "account_id";
    /**
     * Compared with the EXTRA_ACTIVITY_CODE value like the other activity codes; neither has its
     * own success branch, so both return add_card_bean.
     */
    public static final int ACTIVITY_CODE_DRIVER_CARD = 67;
    public static final int ACTIVITY_CODE_OWNER_CARD = 66;
    public static final String EXTRA_IDENTITY_FLAG = "identity_flag";
    /**
     * Mapped to CreatUserBean types in the member-add success popup; 70 also sets isDriver.
     */
    public static final int IDENTITY_FLAG_OWNER = 69;
    public static final int IDENTITY_FLAG_DRIVER = 70;
    public static final int IDENTITY_FLAG_VEHICLE_OWNER = 71;
    private String idCardFrontPhoto;
    private String idCardBackPhoto;
    /**
     * Built in initData and shared by requestVerifyCode and onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * -1 when the extra is missing, which matches none of the identity flags.
     */
    private int identityFlag;



    // 保存Activity的引用
    public static Activity currentActivity;
}
