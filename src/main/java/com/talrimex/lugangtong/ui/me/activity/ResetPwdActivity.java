/*
 * Lets a user set a new password with an SMS verification code, using one of two sets of endpoints
 * depending on whether the login-origin extra was supplied. Tapping the code button first opens a
 * slider check in a WebView popup. The page reports back through a JavaScript bridge, and the
 * handler closes the popup; on status 0 it checks the phone again, starts a 60-second countdown
 * and requests the code. Submitting validates the fields, posts them on an IO thread, parses the
 * reply with Gson into BaseBean and handles it on the main thread. The countdown timer, the
 * resetEnabled flag and the popup are shared between these steps, and initView must run first
 * because it creates the timer.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields: loginFrom picks the endpoints, forceChange blocks leaving the
 * screen, and resetEnabled gates submission after a password mismatch.
 */
public class ResetPwdActivity extends BaseActivity {

    Button btGetCode;
    EditText etAgainPwd;
    EditText etPhone;
    EditText etPwd;
    Button btReset;
    ImageView ivPwdCanSee;
    ImageView ivPwdNoSee;
    ImageView ivAgainPwdCanSee;
    ImageView ivAgainPwdNoSee;
    TextView tvTitle;
    TextView tvBack;
    TextView tvTips;
    EditText etYzm;
    /**
     * Created in initView and started only from requestSmsCode; onDestroy cancels it without a
     * null check, so it relies on initView having run.
     */
    private CountDownTimer countDownTimer;

    public static final String EXTRA_FROM_LOGIN = "loginactivity";
    public static final String EXTRA_INPUT_PHONE = "input_phone";
    public static final String EXTRA_FORCE_CHANGE = "force_change";

    /**
     * Null when the EXTRA_FROM_LOGIN extra is absent. Null selects the phone from preferences and
     * the changePassword and sendMessageByFindPassword endpoints; non-null selects the phone from
     * EXTRA_INPUT_PHONE and the signed endpoints.
     */
    private String loginFrom;
    /**
     * True when the EXTRA_FORCE_CHANGE extra is a non-empty string; its content is never read
     * beyond that.
     */
    private boolean forceChange;
    /**
     * Cleared when the two passwords differ at submit time and set again by any edit in either
     * password field, so the reset button ignores taps until one of them changes.
     */
    private boolean resetEnabled = true;
    private String defaultText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_reset_pwd_layout);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish callbacks from updating the code button
        // after the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initView() {
        loginFrom = getIntent().getStringExtra(EXTRA_FROM_LOGIN);
        forceChange = !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_FORCE_CHANGE));

        tvTitle.setVisibility(View.INVISIBLE);
        tvBack.setText("个人中心");
        // Without the login-origin extra, the stored phone is shown after TextFormatUtils
        // formatting; otherwise the phone passed by the caller is shown as given.
        if (loginFrom == null) {
            etPhone.setText(TextFormatUtils.formatText(PreferenceUtils.getString(getString(R.string.user_id_user_phone), "")));
        } else {
            etPhone.setText("" + getIntent().getStringExtra(EXTRA_INPUT_PHONE));
        }

        // Counts down 60 seconds in 1-second ticks. Each tick shows whole seconds left, so 42,700
        // ms remaining gives 42, and keeps the button unclickable; onFinish re-enables it with a
        // resend label.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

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

        // Any edit here restores the normal button background, hides the mismatch tip and
        // re-enables submission, undoing what a failed match check in submitReset set.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btReset.setBackgroundResource(R.drawable.anniui);
                tvTips.setVisibility(View.GONE);
                resetEnabled = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same reset as the first field, so editing either entry clears a mismatch.
        etAgainPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btReset.setBackgroundResource(R.drawable.anniui);
                tvTips.setVisibility(View.GONE);
                resetEnabled = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Dispatches taps by view id. Each eye icon is shown for one state and hides itself when
     * tapped, so the icon for the visible state masks the text and the icon for the hidden state
     * reveals it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_reset_pwd:
                // After a mismatch, taps are ignored until a password field changes.
                if (resetEnabled) {
                    submitReset();
                }
                break;
            case R.id.ll_back:
                // 假如是强制修改密码进入界面，就不能执行任何操作。否则可以返回
                if (!forceChange) {
                    finish();
                }
                break;
            case R.id.iv_pwd_see:
                setPwdVisible(false);
                break;
            case R.id.iv_pwd_no_see:
                setPwdVisible(true);
                break;
            case R.id.iv_again_pwd_see:
                setAgainPwdVisible(false);
                break;
            case R.id.iv_again_pwd_no_see:
                setAgainPwdVisible(true);
                break;
            case R.id.bt_get_code:
                // Getting a code always goes through the slider popup first; the SMS request
                // follows only when the page reports status 0.
                showSlideDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 禁用返回键
        if (forceChange) {
            // Only the key-down Back event is consumed while forceChange is set; other keys, and
            // every key on a normal entry, go to the default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone format, code format, both
     * fields non-empty, equality, then the password pattern. This method shows no message of its
     * own for the phone and code checks.
     */
    private void submitReset() {
        tvTips.setVisibility(View.GONE);
        String phone = etPhone.getText().toString().trim();

        if (!PatternUtils.checkPhone(phone)) {
            return;
        }
        if (!PatternUtils.checkVerifyCode(etYzm.getText().toString().trim())) {
            return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(etAgainPwd.getText().toString().trim())) {
            showToast("请再次输入新密码");
            return;
        }

        // A mismatch shows the tip, swaps the button background and clears resetEnabled. Equality
        // is checked before the pattern, so testing only the second field covers both.
        if (!etPwd.getText().toString().trim().equals(etAgainPwd.getText().toString().trim())) {
            tvTips.setVisibility(View.VISIBLE);
            btReset.setBackgroundResource(R.drawable.anniunoclick);
            resetEnabled = false;
            return;
        }

        if (!PatternUtils.checkPassword(etAgainPwd.getText().toString().trim())) {
            showToast("密码长度应为8~16位，包含数字、字母（大小写不限）、特殊字符");
            return;
        }

        // The same loginFrom test used when sending the code chooses the matching submit request.
        if (loginFrom == null) {
            resetPwdByPhone(phone);
        } else {
            changePwdLoggedIn(phone);
        }

    }

    /**
     * Posts phone, code and new password as JSON to changePassword through postJsonWithAuth. On
     * success, the encryptPassword result for the trimmed new password is stored under the
     * user_pwd_key string plus the phone held in preferences, not the phone typed on screen.
     */
    private void resetPwdByPhone(String phone) {
        showLoading();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("smsType", "app");
        paramMap.put("accountNo", phone);
        paramMap.put("code", etYzm.getText().toString().trim());
        paramMap.put("password", etPwd.getText().toString().trim());

        // The request and the Gson parse in map run on an IO thread, and the observer runs on the
        // main thread, so handleResult can update views.
        Observable.create((ObservableOnSubscribe<Object>) e -> requestResetPwd(paramMap, e))
                .subscribeOn(Schedulers.io())
                .map(o -> parseResetResponse((String) o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription joins disposables when that container exists, so it
                        // can be disposed together with the others held there.
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseBean) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only hides the loading view and shows no
                        // message.
                        hideLoading();
                    }

                    public void handleResult(BaseBean resultbean) {

                        // A null bean or code is reported as server busy; onComplete still follows
                        // and hides the loading view.
                        if (resultbean == null || resultbean.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }
                        switch (resultbean.getCode()) {
                            case "success":
                                showToast("修改密码成功");
                                String sharedName = getString(R.string.user_pwd_key) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), "");
                                PreferenceUtils.putString(sharedName, encryptPassword(getTrimmedText(etPwd)));
                                openActivity(ResetPwdSuccessActivity.class, null);
                                finish();
                                break;
                            // Code "2" is accepted with no toast and no navigation.
                            case "2":
                                break;
                            default:
                                ToastUtil.show(resultbean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {

                        hideLoading();
                    }

                });
    }

    /**
     * Emits the raw body only when it is non-null and completes either way. A null body skips
     * handleResult and goes straight to onComplete. An exception from HttpTool reaches the
     * observer as onError through Observable.create.
     */
    private void requestResetPwd(Map<String, String> paramMap, ObservableEmitter emitter) throws Exception {
        String resposeData;
        resposeData = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.changePassword, gson.toJson(paramMap));
        if (resposeData != null) {
            emitter.onNext(resposeData);
        }
        emitter.onComplete();
    }

    /**
     * A malformed body makes Gson throw inside map, which the observer receives as onError.
     */
    private static BaseBean parseResetResponse(String resposeData) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(resposeData, BaseBean.class);
    }

    /**
     * Sends the same fields as resetPwdByPhone, but as a signed JSON post to
     * noLoginChangePassword. On success it keys the stored password by the phone argument rather
     * than the one in preferences.
     */
    private void changePwdLoggedIn(String phone) {
        showLoading();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("smsType", "app");
        paramMap.put("accountNo", phone);
        paramMap.put("code", etYzm.getText().toString().trim());
        paramMap.put("password", etPwd.getText().toString().trim());

        Observable.create((ObservableOnSubscribe<Object>) e -> requestChangePwd(paramMap, e))
                .subscribeOn(Schedulers.io())
                .map(o -> parseChangeResponse((String) o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseBean) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other submit path, failure only hides the loading view.
                        hideLoading();
                    }

                    public void handleResult(BaseBean resultbean) {

                        if (resultbean == null || resultbean.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }
                        switch (resultbean.getCode()) {
                            case "success":
                                showToast("修改密码成功");
                                String sharedName = getString(R.string.user_pwd_key) + phone;
                                PreferenceUtils.putString(sharedName, encryptPassword(getTrimmedText(etPwd)));
                                openActivity(ResetPwdSuccessActivity.class, null);
                                finish();
                                break;
                            case "2":

                                break;
                            default:
                                ToastUtil.show(resultbean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {

                        hideLoading();
                    }

                });
    }

    /**
     * Follows the same emit-when-non-null, always-complete contract as requestResetPwd, against
     * the signed endpoint.
     */
    private void requestChangePwd(Map<String, String> paramMap, ObservableEmitter emitter) throws Exception {
        String resposeData;
        resposeData = HttpTool.postJsonWithSign(PublicApplication.httpUrl.noLoginChangePassword, gson.toJson(paramMap));
        if (resposeData != null) {
            emitter.onNext(resposeData);
        }
        emitter.onComplete();
    }

    private static BaseBean parseChangeResponse(String resposeData) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(resposeData, BaseBean.class);
    }

    /**
     * Called only from the handler after the slider reports status 0. It checks the phone again
     * and starts the countdown before sending, so the button stays locked while the request is in
     * flight.
     */
    private void requestSmsCode() {
        String phone = etPhone.getText().toString().trim();
        if (!PatternUtils.checkPhone(phone)) {
            return;
        }
        countDownTimer.start();

        // Chooses the authorised or the signed code endpoint with the same loginFrom rule as
        // submission.
        if (loginFrom == null) {
            sendSmsCode(phone);
        } else {
            sendSmsCodeLoggedIn(phone);
        }
    }

    /**
     * Posts phone and smsType as a form body to sendMessageByFindPassword. An error, or a code
     * other than "success" or "2", cancels the countdown so the user can ask again at once. A null
     * bean keeps the countdown running.
     */
    private void sendSmsCode(String phone) {
        List<EntryParameter> entryParameterList = new ArrayList<EntryParameter>();
        entryParameterList.add(new EntryParameter("phone", phone));
        entryParameterList.add(new EntryParameter("smsType", "app"));

        Observable.create((ObservableOnSubscribe<Object>) e -> fetchSmsCode(entryParameterList, e))
                .subscribeOn(Schedulers.io())
                .map(o -> parseSmsResponse((String) o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseBean) value);
                    }

                    // The label and clickability are restored by hand because
                    // CountDownTimer.cancel does not call onFinish.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("服务器繁忙，请稍后再试");
                        countDownTimer.cancel();
                        btGetCode.setText("重新发送");
                        btGetCode.setClickable(true);
                    }

                    public void handleResult(BaseBean resultbean) {
                        if (resultbean == null || resultbean.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }
                        switch (resultbean.getCode()) {
                            case "success":
                                // On success the countdown keeps running until onFinish unlocks
                                // the button.
                                showToast(getString(R.string.toast_code));
                                break;
                            case "2":
                                break;
                            default:
                                // The server message appears in a popup rather than a toast, and
                                // the button is unlocked as on error.
                                PopwindowUtils.showMessagePopup(ResetPwdActivity.this, resultbean.getMsg());
                                countDownTimer.cancel();
                                btGetCode.setText("重新发送");
                                btGetCode.setClickable(true);
                                break;
                        }
                    }

                    // Nothing to do on completion, because this request shows no loading view.
                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Uses the authorised form post, passing this activity to HttpTool, with the same
     * emit-when-non-null, always-complete contract.
     */
    private void fetchSmsCode(List<EntryParameter> entryParameterList, ObservableEmitter emitter) throws Exception {
        String resposeData;
        resposeData = HttpTool.postWithAuth(HttpTool.buildFormBody(entryParameterList), PublicApplication.httpUrl.sendMessageByFindPassword, this);
        if (resposeData != null) {
            emitter.onNext(resposeData);
        }
        emitter.onComplete();
    }

    private static BaseBean parseSmsResponse(String resposeData) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(resposeData, BaseBean.class);
    }

    /**
     * Mirror of sendSmsCode for the login-origin path, using the signed form post to
     * noLoginSendMessageEditPassword; result handling is the same.
     */
    private void sendSmsCodeLoggedIn(String phone) {
        List<EntryParameter> entryParameterList = new ArrayList<EntryParameter>();
        entryParameterList.add(new EntryParameter("phone", phone));
        entryParameterList.add(new EntryParameter("smsType", "app"));

        Observable.create((ObservableOnSubscribe<Object>) e -> fetchSmsCodeLoggedIn(entryParameterList, e))
                .subscribeOn(Schedulers.io())
                .map(o -> parseSmsResponseLoggedIn((String) o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseBean) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("服务器繁忙，请稍后再试");
                        countDownTimer.cancel();
                        btGetCode.setText("重新发送");
                        btGetCode.setClickable(true);
                    }

                    public void handleResult(BaseBean resultbean) {
                        if (resultbean == null || resultbean.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }
                        switch (resultbean.getCode()) {
                            case "success":
                                showToast(getString(R.string.toast_code));
                                break;
                            case "2":
                                break;
                            default:
                                PopwindowUtils.showMessagePopup(ResetPwdActivity.this, resultbean.getMsg());
                                countDownTimer.cancel();
                                btGetCode.setText("重新发送");
                                btGetCode.setClickable(true);
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Same contract as fetchSmsCode, using the signed post.
     */
    private void fetchSmsCodeLoggedIn(List<EntryParameter> entryParameterList, ObservableEmitter emitter) throws Exception {
        String resposeData;
        resposeData = HttpTool.postWithSign(HttpTool.buildFormBody(entryParameterList), PublicApplication.httpUrl.noLoginSendMessageEditPassword, this);
        if (resposeData != null) {
            emitter.onNext(resposeData);
        }
        emitter.onComplete();
    }

    private static BaseBean parseSmsResponseLoggedIn(String resposeData) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(resposeData, BaseBean.class);
    }

    /**
     * Shows the icon for the chosen state and switches between visible-password and password
     * variations of the text class; the input type is what masks or unmasks the characters.
     */
    private void setPwdVisible(boolean isVisible) {
        if (isVisible) {
            ivPwdCanSee.setVisibility(View.VISIBLE);
            ivPwdNoSee.setVisibility(View.GONE);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ivPwdCanSee.setVisibility(View.GONE);
            ivPwdNoSee.setVisibility(View.VISIBLE);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Same toggle as setPwdVisible, applied to the confirmation field and its two icons.
     */
    private void setAgainPwdVisible(boolean isVisible) {
        if (isVisible) {
            ivAgainPwdCanSee.setVisibility(View.VISIBLE);
            ivAgainPwdNoSee.setVisibility(View.GONE);
            etAgainPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            ivAgainPwdCanSee.setVisibility(View.GONE);
            ivAgainPwdNoSee.setVisibility(View.VISIBLE);
            etAgainPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Holds the latest slider popup so the handler can dismiss it; each tap on the code button
     * replaces it with a new one.
     */
    PopupWindow popupWindow;
    /**
     * The phone is checked before inflating, so a malformed number never opens the slider.
     */
    private void showSlideDialog() {

        String phone = etPhone.getText().toString().trim();
        if (!PatternUtils.checkPhone(phone)) {
            return;
        }

        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_ver_code_layout, null);// 引入窗口配置文件
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 控制页面其他控件不可点击
        popupWindow.setFocusable(true);// 获取焦点
        popupWindow.setOutsideTouchable(false);// 点击空白处时不隐藏pop窗口


        View parent = rootView.findViewById(R.id.ll_bg);
        // 设置pop里面控件内容及其事件
        WebView webView = rootView.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        // Keeps navigation from the slider page inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView中加载链接
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript must be on for the page to reach getSlideData through the testInterface name
        // registered below.
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new testJsInterface(), "testInterface");//new了一个通信类的对象与js交流
        // The slider page is loaded from the app's bundled assets.
        webView.loadUrl("file:///android_asset/my_html.html");

        // 设置背景半透明
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);// 两个0设置弹出窗口距离父控件的x和y的偏移

        // popupWindow隐藏时恢复屏幕正常透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

    }


    /**
     * Exposed to the page under the name testInterface; only methods annotated with
     * JavascriptInterface can be called from JavaScript.
     */
    public class testJsInterface {
        /**
         * js调用这个方法
         */
        @JavascriptInterface
        public void getSlideData(int status) {
            System.out.println(status);
            if (status == 2 || status == 0) {
                handler.sendEmptyMessage(status);
            }
        }

    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can touch
     * views. Both forwarded statuses close the popup; only status 0 continues to request the SMS
     * code.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            if (msg.what == 0) {
                requestSmsCode();
            }

        }
    };

}
