/*
 * Cancels a waybill after SMS verification. initViews fills the phone from preferences, builds the
 * 60-second resend countdown and attaches one watcher to each of the three inputs; every edit
 * recomputes canSubmit and swaps the delete button background. The get-code button checks the
 * phone, starts the countdown and posts the SMS request; the delete button re-checks the form and
 * posts the cancellation with the order code taken from the intent. Both requests follow the same
 * chain: the raw response string is emitted on an io thread, parsed into a BaseBean with Gson, and
 * handled on the main thread. countDownTimer is created in initViews, and onDestroy and the SMS
 * handlers use it afterwards.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.utils.PatternUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.TextFormatUtils;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消运单
 */
public class CancelOrderActivity extends BaseActivity {

    public static final String EXTRA_PHONE = "phone";
    /**
     * Intent key whose value becomes orderCode, which is sent as "code" in both the SMS request
     * and the cancel request.
     */
    public static final String EXTRA_CODE = "code";
    /**
     * These views are package-private so that CancelOrderActivity_ViewBinding can assign them;
     * they are null until that binding has run.
     */
    TextView tvtitle;
    TextView tvBack;
    TextView tvAccount;
    TextView tvLength;
    EditText etPhone;
    EditText etReason;
    EditText etYzm;
    Button btGetCode;
    Button btDelete;

    private String userPhone;
    /**
     * Set only by the text watchers; submitCancel returns at once while it is false.
     */
    private boolean canSubmit = false;
    private CountDownTimer countDownTimer;  //倒计时

    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_cancel_order_layout);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its onTick/onFinish callbacks stop updating btGetCode once the screen
        // is being destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initViews() {
        tvtitle.setText("取消运单");
        tvBack.setText("运单详情");
        orderCode = getIntent().getStringExtra(EXTRA_CODE);
        // userPhone is still null here, so null is the fallback when the preference holds no
        // value.
        userPhone = PreferenceUtils.getString(getString(R.string.user_id_user_phone), userPhone);
        tvAccount.setText(TextFormatUtils.formatText(userPhone));
        etPhone.setText(TextFormatUtils.formatText(userPhone));
        // Puts the cursor after the prefilled number so typing continues at the end.
        if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            etPhone.setSelection(etPhone.getText().toString().trim().length());
        }
        /**
         * 倒计时。
         * 第一个参数是总的时间毫秒值。
         * 第二个参数是每次onTick()的执行需要多长时间毫秒值。
         */
        countDownTimer = new CountDownTimer(60000, 1000) {
            /*
             * 计时过程显示
             */
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division drops the fraction, so 42500 ms left shows "剩余42秒"; the button
                // stays unclickable for the whole countdown so the code cannot be requested again
                // meanwhile.
                btGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
                btGetCode.setClickable(false);
            }

            /*
             * 计时完毕时触发
             */
            @Override
            public void onFinish() {
                btGetCode.setText("重新发送");
                btGetCode.setClickable(true);
            }

        };
        // All three fields share the same watcher logic, so editing any one of them re-evaluates
        // the whole form.
        addTextWatcher(etPhone);
        addTextWatcher(etYzm);
        addTextWatcher(etReason);

    }

    /**
     * Receives clicks forwarded by the ViewBinding listeners for the back area, the get-code
     * button and the delete button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_get_code:
                sendSmsCode();
                break;
            case R.id.bt_del:
                submitCancel();

                break;
        }
    }

    private void addTextWatcher(EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Always shows the reason's untrimmed length, whichever field changed, e.g. "ab c"
                // gives "（4/50字）".
                tvLength.setText("（" + etReason.getText().toString().length() + "/50字）");
                // Enabled only when all three fields are non-blank, the code has at least 4
                // characters and the phone text is exactly 11 characters; e.g. an 11-digit phone,
                // code "1234" and any reason enable the button.
                if (!isEditEmpty(etPhone) && !isEditEmpty(etReason) && !isEditEmpty(etYzm) && etYzm.getText().toString().length() >= 4 && etPhone.getText().toString().length() == 11) {
                    canSubmit = true;
                    btDelete.setBackgroundResource(R.drawable.anniui);
                    return;
                }
                canSubmit = false;
                btDelete.setBackgroundResource(R.drawable.anniunoclick);
            }
        });
    }

    private boolean isEditEmpty(EditText editText) {
        // Trims first, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    //提交删除
    private void submitCancel() {
        if (!canSubmit) {
            return;
        }
        //校验联系人的正则
        String phone = etPhone.getText().toString().trim();
        // Both pattern checks return silently; this method shows no message when they fail.
        if (!PatternUtils.checkPhone(phone)) {
            return;
        }
        if (!PatternUtils.checkVerifyCode(etYzm.getText().toString().trim())) {
            return;
        }
        // The loading indicator is hidden again in onError or onComplete, one of which ends every
        // run of the chain.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("cancelHallPersonPhone", phone);
        params.put("cancelHallVerificationCode", etYzm.getText().toString().trim());
        params.put("remark", etReason.getText().toString().trim());
        params.put("code", orderCode);
        params.put("smsType", "RESOURCEHALLCANCEL"); //验证码短信类型
        params.put("operateMethod", "DRIAPP");
        // The request runs on the io scheduler, the Gson parse follows it on that thread, and only
        // the result handling is moved to the main thread because it touches views.
        Observable.create((ObservableOnSubscribe<String>) emitter -> requestCancelOrder(params, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(CancelOrderActivity::parseCancelResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the activity's disposables container when
                        // that container exists.
                        if (disposables != null)
                            disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        handleResult(baseBean);
                    }

                    void handleResult(BaseBean baseBean) {
                        String code = baseBean.getCode();
                        switch (code) {
                            // On success the order detail screen behind this one is also finished,
                            // so the user does not land back on the cancelled order.
                            case "success":
                                //请求成功
                                ToastUtil.show(tvtitle.getText() + "成功");
                                if (OrderDetailActivity.activeInstance != null) {
                                    OrderDetailActivity.activeInstance.finish();
                                }
                                finish();
                                break;
                            default:
                                // Any other code shows the server's message and leaves the screen
                                // open for another try.
                                ToastUtil.show(baseBean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only hides the loading indicator; no message
                        // is shown.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Runs on the io thread. A null response emits nothing and only completes, so the observer
     * just hides the loading; an exception thrown here is delivered to onError by
     * Observable.create.
     */
    protected void requestCancelOrder(final Map<String, String> params, final ObservableEmitter<String> emitter) throws Exception {
        String cancelResult = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.cancelResourceHallOrder, gson.toJson(params));
        if (cancelResult != null) {
            emitter.onNext(cancelResult);
        }
        emitter.onComplete();
    }

    /**
     * Static, so it is used as a method reference in map; malformed JSON throws there and reaches
     * onError.
     */
    private static BaseBean parseCancelResult(String originAddResult) throws Exception {
        return new Gson().fromJson(originAddResult, BaseBean.class);
    }

    private void sendSmsCode() {
        String phone = etPhone.getText().toString().trim();
        if (!PatternUtils.checkPhone(phone)) {
            return;
        }
        // The countdown starts before the request is sent, so the button is locked at once; the
        // failure branches below cancel it again.
        countDownTimer.start();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", orderCode);
        params.put("smsType", "RESOURCEHALLCANCEL"); //验证码短信类型
        Observable.create((ObservableOnSubscribe<String>) emitter -> requestSmsCode(params, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(CancelOrderActivity::parseSmsResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null)
                            disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        handleResult(baseBean);
                    }

                    void handleResult(BaseBean baseBean) {
                        String code = baseBean.getCode();
                        switch (code) {
                            case "success":
                                //请求成功
                                showToast(getString(R.string.toast_code));
                                // On success the countdown keeps running until onFinish re-enables
                                // the button.
                                break;
                            // Code "2" is ignored and the countdown continues.
                            case "2":
                                break;
                            default:
                                // Any other code shows the server message in a popup and unlocks
                                // the button immediately instead of waiting out the 60 seconds.
                                PopwindowUtils.showMessagePopup(CancelOrderActivity.this, baseBean.getMsg());
                                countDownTimer.cancel();
                                btGetCode.setText("重新发送");
                                btGetCode.setClickable(true);
                                break;
                        }
                    }

                    // On a failed request the countdown stops and the button unlocks at once.
                    @Override
                    public void onError(Throwable e) {
                        countDownTimer.cancel();
                        btGetCode.setText("重新发送");
                        btGetCode.setClickable(true);
                    }

                    // Nothing to do on completion; the countdown alone controls the button after a
                    // successful send.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same pattern as requestCancelOrder: a null response only completes, and a thrown exception
     * ends in onError, which resets the button.
     */
    protected void requestSmsCode(final Map<String, String> params, final ObservableEmitter<String> emitter) throws Exception {
        String originRegisterResult = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.sendCancelResourceHallOrderSms, gson.toJson(params));
        if (originRegisterResult != null) {
            emitter.onNext(originRegisterResult);
        }
        emitter.onComplete();
    }

    private static BaseBean parseSmsResult(String originAddResult) throws Exception {
        return new Gson().fromJson(originAddResult, BaseBean.class);
    }
}
