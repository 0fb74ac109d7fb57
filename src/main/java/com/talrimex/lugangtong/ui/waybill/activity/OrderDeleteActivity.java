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

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 删除运单：短信验证码 + 删除原因
 */
public class OrderDeleteActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_CODE = "code";
    //发单人手机号
    public static final String EXTRA_PHONE = "phone";
    TextView tvtitle;
    TextView tvBack;
    TextView tvAccount;
    TextView tvLength;
    EditText etPhone;
    EditText etReason;
    EditText etYzm;
    Button btGetCode;
    Button btDelete;

    private boolean canSubmit = false;
    private CountDownTimer countDownTimer;  //倒计时
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_order_delete_layout);
        initViews();
    }

    private void initViews() {
        tvtitle = findViewById(R.id.tv_title);
        tvBack = findViewById(R.id.tv_back);
        tvAccount = findViewById(R.id.tv_curr_account);
        tvLength = findViewById(R.id.tv_text_length);
        etPhone = findViewById(R.id.et_phone);
        etReason = findViewById(R.id.et_del_reason);
        etYzm = findViewById(R.id.et_yzm);
        btGetCode = findViewById(R.id.bt_get_code);
        btDelete = findViewById(R.id.bt_del);
        btGetCode.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);

        tvtitle.setText("删除运单");
        tvBack.setText("运单详情");
        orderCode = getIntent().getStringExtra(EXTRA_CODE);
        // 没有发单人手机号时用当前登录手机号
        String userPhone = getIntent().getStringExtra(EXTRA_PHONE);
        if (TextUtils.isEmpty(userPhone)) {
            userPhone = PreferenceUtils.getString(getString(R.string.user_id_user_phone), "");
        }
        tvAccount.setText(TextFormatUtils.formatText(userPhone));
        etPhone.setText(TextFormatUtils.formatText(userPhone));
        etPhone.setSelection(etPhone.getText().length());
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
        addTextWatcher(etPhone);
        addTextWatcher(etYzm);
        addTextWatcher(etReason);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_get_code:
                sendSmsCode();
                break;
            case R.id.bt_del:
                submitDelete();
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
                tvLength.setText("（" + etReason.getText().toString().length() + "/50字）");
                canSubmit = !TextUtils.isEmpty(etPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(etReason.getText().toString().trim())
                        && etYzm.getText().toString().trim().length() >= 4
                        && etPhone.getText().toString().trim().length() == 11;
                btDelete.setBackgroundResource(canSubmit ? R.drawable.anniui : R.drawable.anniunoclick);
            }
        });
    }

    //提交删除
    private void submitDelete() {
        if (!canSubmit) {
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (!PatternUtils.checkPhone(phone) || !PatternUtils.checkVerifyCode(etYzm.getText().toString().trim())) {
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verificationCode", etYzm.getText().toString().trim());
        params.put("remark", etReason.getText().toString().trim());
        params.put("code", orderCode);
        params.put("smsType", "DELETEORDER"); //验证码短信类型
        params.put("operateMethod", "APP");
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.deleteOrder, gson.toJson(params));
            if (result != null) {
                emitter.onNext(result);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .map(s -> new Gson().fromJson(s, BaseBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if ("success".equals(baseBean.getCode())) {
                            ToastUtil.show("删除运单成功");
                            // 运单已删除，详情页一并关闭
                            if (OrderDetailActivity.activeInstance != null) {
                                OrderDetailActivity.activeInstance.finish();
                            }
                            finish();
                        } else {
                            ToastUtil.show(baseBean.getMsg());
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

    private void sendSmsCode() {
        String phone = etPhone.getText().toString().trim();
        if (!PatternUtils.checkPhone(phone)) {
            return;
        }
        countDownTimer.start();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", orderCode);
        params.put("smsType", "DELETEORDER"); //验证码短信类型
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.sendDeleteOrderSms, gson.toJson(params));
            if (result != null) {
                emitter.onNext(result);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .map(s -> new Gson().fromJson(s, BaseBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if ("success".equals(baseBean.getCode())) {
                            showToast(getString(R.string.toast_code));
                        } else if (!"2".equals(baseBean.getCode())) {
                            PopwindowUtils.showMessagePopup(OrderDeleteActivity.this, baseBean.getMsg());
                            countDownTimer.cancel();
                            btGetCode.setText("重新发送");
                            btGetCode.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
