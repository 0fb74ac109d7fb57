/*
 * Runs the login screen, where the user signs in with either a password or an SMS verification
 * code, and only after the agreement checkbox is ticked. Requesting a code first shows a popup
 * WebView slide check; its JavaScript bridge posts a message to messageHandler, which closes the
 * popup and calls sendVerifyCode, and that call starts the 60-second resend countdown. Both login
 * paths post a signed form on an RxJava io thread, parse a LoginBean on the main thread and, when
 * the scope is "success", save the token and call onLoginSuccess. onLoginSuccess fetches the user
 * profile, writes it into preferences and search records, opens MainActivity and finishes this
 * screen. The pwdLoginMode/codeLoginMode flags, codeTimer, verCodePopup and the static
 * activeInstance are the state shared across these steps.
 */
package com.talrimex.lugangtong.ui.base.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.base.bean.GetUserInfoBean;
import com.talrimex.lugangtong.ui.base.bean.LoginBean;
import com.talrimex.lugangtong.ui.me.activity.FingerLoginActivity;
import com.talrimex.lugangtong.ui.me.activity.ResetPwdActivity;
import com.talrimex.lugangtong.utils.GetIdUtils;
import com.talrimex.lugangtong.utils.PatternUtils;
import com.talrimex.lugangtong.utils.PgyUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.SearchRecordUtils;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.myview.FloatViewManager;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses gson, disposables, showLoading, hideLoading, showToast, showError() and openActivity
 * without declaring them, so they come from the superclass chain.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_login_by_pwd)
    EditText etLoginByPwd;
    @BindView(R.id.tv_login_by_code)
    TextView tvLoginByCode;
    @BindView(R.id.tv_login_by_pwd)
    TextView tvLoginByPwd;
    @BindView(R.id.iv_pwd_see)
    ImageView ivPwdCanSee;
    @BindView(R.id.iv_pwd_no_see)
    ImageView ivPwdNoSee;
    @BindView(R.id.iv_pwd_check)
    ImageView ivPwdCheck;
    @BindView(R.id.iv_code_check)
    ImageView ivCodeCheck;
    @BindView(R.id.et_login_by_yzm)
    EditText etLoginByYzm;
    @BindView(R.id.bt_get_code)
    Button btGetCode;
    @BindView(R.id.rl_yan_zheng_ma)
    RelativeLayout rlYanZhengMa;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_quick_login)
    TextView tvQUickLogin;

    /**
     * 是否是密码登录模式
     */
    private boolean pwdLoginMode = true;

    /**
     * 是否是验证码登录模式
     */
    private boolean codeLoginMode;

    /**
     * 获取验证码按钮是否可以点击
     */
    private boolean canResendCode = true;

    /**
     * Built in onCreate and started by sendVerifyCode; the failure paths and onDestroy cancel it
     * so the button is reset or no longer touched.
     */
    private CountDownTimer codeTimer;

    /**
     * When the launching Intent sets this extra to true, onCreate opens the screen in
     * verification-code mode instead of password mode.
     */
    public static final String CODE_LOGIN_EXTRA = "is_code_login";//可指定以验证码方式登录

    /**
     * Holds the most recently created instance so that other code can reach it statically;
     * onDestroy clears it only if it still points at the instance being destroyed.
     */
    public static Activity activeInstance;

    private String phoneCache = "";

    /**
     * Replaced each time showCaptchaDialog runs; messageHandler dismisses whichever popup was
     * stored last.
     */
    PopupWindow verCodePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FloatViewManager.getInstance().hideFloatView();
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_login_layout);
        // Counts 60 seconds in 1-second ticks, locking the get-code button while it runs and
        // re-enabling it with a resend label when it finishes.
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                canResendCode = false;
                // Integer division truncates the remaining time, so a tick at 45300 ms shows 45
                // seconds.
                btGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
                btGetCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                canResendCode = true;
                btGetCode.setText("重新发送");
                btGetCode.setClickable(true);
            }
        };
        // Set before the later setup steps so the static reference is available while they run.
        activeInstance = this;
        requestPermissions();
        // Negates the extra because switchLoginMode takes true for password mode; with no extra
        // the default false gives password mode.
        switchLoginMode(!getIntent().getBooleanExtra(CODE_LOGIN_EXTRA, false));
        checkUpdate();
        // The quick-login link appears only when a user name was saved by an earlier login and
        // fingerprint login was enabled for the saved phone.
        if (!TextUtils.isEmpty(PreferenceUtils.getString(getString(R.string.user_id_user_name), ""))) {
            Log.e("zzz", "setbooleanphone::" + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""));
            // The flag key is per phone: the is_open_finger_login string followed by the saved
            // phone, so each account has its own setting.
            if (PreferenceUtils.getBoolean(
                    getString(R.string.is_open_finger_login) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""),
                    false)) {
                tvQUickLogin.setVisibility(View.VISIBLE);
            } else {
                tvQUickLogin.setVisibility(View.GONE);
            }
        } else {
            tvQUickLogin.setVisibility(View.GONE);
        }
        // Both spans share this bundle; each click overwrites the same flag key before opening
        // PrivateServiceAgreementActivity, so the last click decides which document is shown.
        final Bundle agreementBundle = new Bundle();
        SpannableString spannableString = new SpannableString(getString(R.string.register_agreement));
        // Makes characters 8 through 18 of register_agreement clickable and red with no underline;
        // the offsets must match that resource text, and setSpan throws IndexOutOfBoundsException
        // if the text is shorter than 19 characters.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                agreementBundle.putInt(PrivateServiceAgreementActivity.AGREEMENT_FLAG_KEY, PrivateServiceAgreementActivity.DEFAULT_AGREEMENT_FLAG);
                openActivity(PrivateServiceAgreementActivity.class, agreementBundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xffec5650);//设置文字颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 8, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second span covers index 20 to the end and opens the privacy-policy flag; character
        // 19 stays plain text between the two links.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                agreementBundle.putInt(PrivateServiceAgreementActivity.AGREEMENT_FLAG_KEY, PrivateServiceAgreementActivity.PRIVACY_POLICY_FLAG);
                openActivity(PrivateServiceAgreementActivity.class, agreementBundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xffec5650);//设置文字颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 20, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick or onFinish calls from updating the button after the
        // activity is gone.
        codeTimer.cancel();
        // The identity check keeps a newer LoginActivity from losing its reference when an older
        // instance is destroyed after it.
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Created while the activity is being constructed on the main thread, so messages are handled
     * on the main looper; this lets calls arriving from the WebView's JavaScript thread safely
     * dismiss the popup and start the request.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (verCodePopup != null) {
                verCodePopup.dismiss();
            }
            // Only what == 0 sends the code; a message with what == 2 just closes the popup.
            if (msg.what == 0) {
                sendVerifyCode();
            }
        }
    };

    /**
     * 获取权限
     */
    private void requestPermissions() {
        // RxPermissions emits one combined result, which is true only if every requested
        // permission is granted; any denial calls showError().
        new RxPermissions(this)
                .request(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_PHONE_STATE
                ).subscribe(
                granted -> {
                    if (!granted) {
                        showError();
                    }
                }
        );
    }

    /**
     * 检查app更新
     */
    private void checkUpdate() {
        // Passes the shared gson and disposables so the update check's subscriptions are collected
        // with the activity's others.
        PgyUtils.checkPgyerUpdate(gson, this, disposables);
    }

    /**
     * Each click is routed by view id; the ids listed in the annotation decide which views reach
     * this method.
     */
    @OnClick({R.id.iv_pwd_see, R.id.iv_pwd_no_see,
            R.id.tv_login_by_pwd, R.id.tv_login_by_code, R.id.tv_forget_pwd,
            R.id.bt_get_code, R.id.bt_login, R.id.tv_quick_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_see:
                togglePasswordVisibility(false);
                break;
            case R.id.iv_pwd_no_see:
                togglePasswordVisibility(true);
                break;
            case R.id.tv_login_by_pwd:
                //切换至密码登录模式
                switchLoginMode(true);
                break;
            case R.id.tv_login_by_code:
                //切换至验证码登录模式
                switchLoginMode(false);
                break;
            case R.id.bt_login:
                // Neither login path starts until the agreement checkbox is ticked.
                if (!cbAgreement.isChecked()) {
                    ToastUtil.show("请先阅读并同意协议");
                } else {
                    // Runs before either login request is built.
                    GetIdUtils.getIds(this);
                    if (pwdLoginMode) {
                        //密码登录
                        loginByPassword();
                    } else if (codeLoginMode) {
                        //验证码登录
                        loginByCode();
                    }
                }
                break;
            case R.id.bt_get_code:
                // The SMS code is not sent here: the slide check in the popup must report back
                // through testJsInterface first.
                showCaptchaDialog();
                break;
            case R.id.tv_forget_pwd:
                goToResetPwd();
                break;
            case R.id.tv_quick_login:
                openActivity(FingerLoginActivity.class, null);
                break;
            case R.id.tv_register:
                openActivity(RegisterActivity.class, null);
                break;
        }
    }

    /**
     * Moves the root view so that focusView stays above the soft keyboard each time the layout
     * changes.
     */
    public void keepViewAboveKeyboard(final View root, final View focusView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                // The height between the root view's bottom and the bottom of the visible frame is
                // treated as the keyboard; more than 100 px counts as open.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > 100) { // 键盘展开
                    int[] location = new int[2];
                    focusView.getLocationInWindow(location);
                    // Scrolls just enough to put the focused view's bottom at the visible bottom;
                    // a view at window y 1000 and 150 px tall with r.bottom 1100 scrolls by 50.
                    int scrollHeight = (location[1] + focusView.getHeight()) - r.bottom;
                    root.scrollTo(0, scrollHeight);
                } else { // 键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * 密码登录
     */
    private void loginByPassword() {
        String phone = etPhone.getText().toString().trim();
        final String pwd = etLoginByPwd.getText().toString().trim();

        // On an invalid phone it returns without sending a request.
        if (!PatternUtils.checkPhone(phone)) {
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }

        // Loading is hidden again by the observer's onError or onComplete.
        showLoading();

        // The form asks for an OAuth token with the password grant; the field names must be the
        // ones the oauthToken endpoint expects.
        List<EntryParameter> parameterList = new ArrayList<>();
        parameterList.add(new EntryParameter("username", phone));
        parameterList.add(new EntryParameter("password", pwd));
        parameterList.add(new EntryParameter("loginType", "app"));
        parameterList.add(new EntryParameter("client_id", "client"));
        parameterList.add(new EntryParameter("grant_type", "password"));

        // The request runs on an io thread and JSON parsing happens there too; only the result
        // handler runs on the main thread.
        Observable.create(emitter -> requestPasswordLogin(parameterList, emitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseLoginBean((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the shared disposables ties the request to
                        // the activity's disposables.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleLoginResult((LoginBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the request or from parsing ends here, and only the
                        // loading indicator is hidden.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    // A response with scope "success" counts as a login; any other response is
                    // reported to the user, using code and msg to choose the message.
                    private void handleLoginResult(LoginBean loginBean) {
                        if (null == loginBean || loginBean.getScope() == null) {
                            hideLoading();
                            if (loginBean.getCode() == null) {
                                ToastUtil.show("服务器繁忙，请稍后再试");
                                return;
                            } else {
                                // A code of "error" goes through showError, which offers a
                                // reset-password popup when the message says the password has
                                // expired.
                                if (loginBean.getCode().equals("error")) {
                                    showError(loginBean.getMsg());
                                    return;
                                }
                            }
                            ToastUtil.show(loginBean.getMsg());
                            return;
                        }
                        switch (loginBean.getScope()) {
                            case "success":
                                //登录成功
                                PreferenceUtils.putString(getResources().getString(R.string.token_key_name),
                                        loginBean.getAccess_token());
                                // The token is saved before the profile request, and phone is the
                                // value typed by the user, which onLoginSuccess stores.
                                onLoginSuccess(loginBean.getAccess_token(), phone);
                                break;
                            default:
                                hideLoading();
                                ToastUtil.show(loginBean.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Emits the raw response string only when it is non-null, then completes; a null response
     * therefore reaches onComplete with no onNext and no message.
     */
    private void requestPasswordLogin(List<EntryParameter> parameterList, ObservableEmitter<Object> emitter) throws Exception {
        String respData = HttpTool.postWithSign(HttpTool.buildFormBody(parameterList)
                , PublicApplication.httpUrl.oauthToken, this);
        if (respData != null) emitter.onNext(respData);
        emitter.onComplete();
    }

    private LoginBean parseLoginBean(String s) throws Exception {
        // Uses the shared gson instance from the superclass.
        return gson.fromJson(s, LoginBean.class);
    }

    /**
     * 切换密码显示情况
     */
    private void togglePasswordVisibility(boolean visible) {
        // visible == true shows ivPwdCanSee and plain text; false shows ivPwdNoSee and masks the
        // field.
        ivPwdCanSee.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivPwdNoSee.setVisibility(visible ? View.GONE : View.VISIBLE);
        etLoginByPwd.setInputType(visible ?
                (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Moves the cursor back to the end of the text after the input type changes.
        etLoginByPwd.setSelection(etLoginByPwd.getText().toString().length());
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        String phone = etPhone.getText().toString().trim();
        // Checks with isPhoneNumber and shows its own toast, unlike the login paths, which use
        // checkPhone.
        if (!PatternUtils.isPhoneNumber(phone)) {
            showToast("请输入正确手机号");
            return;
        }
        // The countdown starts before the request is sent, so the button locks right away; each
        // failure path cancels it and restores the resend label.
        codeTimer.start();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);

        // An exception thrown inside requestVerifyCode goes to onError through Observable.create.
        Observable.create(emitter -> requestVerifyCode(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseBaseBean((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleVerifyResult((BaseBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures unlock the button at once instead of waiting
                        // out the 60 seconds.
                        codeTimer.cancel();
                        canResendCode = true;
                        btGetCode.setText("重新发送");
                        btGetCode.setClickable(true);
                        ToastUtil.show("服务器繁忙，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The send succeeds only when code is "success"; "error" shows the message
                    // through showError, and any other code shows it in a message popup. Both
                    // failure branches reset the timer and the button.
                    private void handleVerifyResult(BaseBean reply) {
                        if (null == reply || reply.getCode() == null) {
                            hideLoading();
                            if (reply.getCode() == null) {
                                ToastUtil.show("服务器繁忙，请稍后再试");
                                return;
                            }
                        }
                        // Switches on the code string, so matching is exact and case-sensitive.
                        switch (reply.getCode()) {
                            case "success":
                                ToastUtil.show(getString(R.string.toast_code));
                                break;
                            case "error":
                                //发送失败
                                showError(reply.getMsg());
                                codeTimer.cancel();
                                canResendCode = true;
                                btGetCode.setText("重新发送");
                                btGetCode.setClickable(true);
                                break;
                            default:
                                //发送失败
                                PopwindowUtils.showMessagePopup(LoginActivity.this, reply.getMsg());
                                codeTimer.cancel();
                                canResendCode = true;
                                btGetCode.setText("重新发送");
                                btGetCode.setClickable(true);
                                break;
                        }
                    }
                });
    }

    private void requestVerifyCode(Map<String, String> map, ObservableEmitter<Object> emitter) throws Exception {
        // The phone goes in a JSON body, while the login calls send form bodies.
        String respData = HttpTool.postJsonWithSignOrThrow(PublicApplication.httpUrl.loginSmsCode
                , gson.toJson(map));
        if (respData != null) emitter.onNext(respData);
        emitter.onComplete();
    }

    private static BaseBean parseBaseBean(String s) throws Exception {
        // Uses a new Gson instance because the method is static and cannot reach the inherited
        // gson field.
        return new Gson().fromJson(s, BaseBean.class);
    }

    private void loginByCode() {
        String phone = etPhone.getText().toString().trim();
        String code = etLoginByYzm.getText().toString().trim();
        // Both the phone and the code must pass their PatternUtils checks before loading is shown.
        if (!PatternUtils.checkPhone(phone)) {
            return;
        }
        if (!PatternUtils.checkVerifyCode(code)) {
            return;
        }

        showLoading();

        // The SMS login sends phone, smscode and loginType only; no OAuth client fields are sent,
        // unlike the password login.
        List<EntryParameter> parameterList = new ArrayList<>();
        parameterList.add(new EntryParameter("phone", phone));
        parameterList.add(new EntryParameter("smscode", code));
        parameterList.add(new EntryParameter("loginType", "app"));

        // Follows the same thread and disposal pattern as loginByPassword, but posts to the
        // smsLogin endpoint.
        Observable
                .create(emitter -> requestCodeLogin(parameterList, emitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseCodeLoginBean((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Object>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                if (disposables != null) {
                                    disposables.add(d);
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                handleCodeLoginResult((LoginBean) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                            }

                            @Override
                            public void onComplete() {
                                hideLoading();
                            }

                            private void handleCodeLoginResult(LoginBean loginBean) {
                                // Follows the same decision order as the password handler; the
                                // busy message here also appends the response's error field.
                                if (null == loginBean || loginBean.getScope() == null) {
                                    if (loginBean.getCode() == null) {
                                        ToastUtil.show("服务器繁忙，请稍后再试" + loginBean.getError());
                                        return;
                                    } else {
                                        if (loginBean.getCode().equals("error")) {
                                            showError(loginBean.getMsg());
                                            return;
                                        }
                                    }
                                    ToastUtil.show(loginBean.getMsg());
                                    return;
                                }
                                switch (loginBean.getScope()) {
                                    case "success":
                                        //登录成功
                                        PreferenceUtils.putString(getResources().getString(R.string.token_key_name),
                                                loginBean.getAccess_token());
                                        onLoginSuccess(loginBean.getAccess_token(), phone);
                                        break;
                                    default:
                                        //登录失败
                                        ToastUtil.show(loginBean.getMsg());
                                        hideLoading();
                                        break;
                                }
                            }
                        });
    }

    private void requestCodeLogin(List<EntryParameter> parameterList, ObservableEmitter<Object> emitter) throws Exception {
        String respData = HttpTool.postWithSign(HttpTool.buildFormBody(
                parameterList), PublicApplication.httpUrl.smsLogin
                , this);
        if (respData != null) emitter.onNext(respData);
        emitter.onComplete();
    }

    private LoginBean parseCodeLoginBean(String s) throws Exception {
        return gson.fromJson(s, LoginBean.class);
    }

    /**
     * Runs after either login succeeds. It fetches the profile with the new token and, on success,
     * stores session data and moves to MainActivity.
     */
    private void onLoginSuccess(String token, String inputPhone) {
        List<EntryParameter> parameterList = new ArrayList<>();
        // The bearer token is added as an entry in the form body built from parameterList.
        parameterList.add(new EntryParameter("Authorization", "Bearer " + token));
        Observable
                .create(emitter -> requestUserInfo(parameterList, emitter))

                .subscribeOn(Schedulers.io())
                .map(s -> parseUserInfoBean((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Object>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                if (disposables != null) {
                                    disposables.add(d);
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                handleUserInfoResult((GetUserInfoBean) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                            }

                            @Override
                            public void onComplete() {
                                hideLoading();
                            }

                            private void handleUserInfoResult(GetUserInfoBean userInfo) {
                                // A null body or a null code is reported as a busy server.
                                if (null == userInfo || userInfo.getCode() == null) {
                                    hideLoading();
                                    ToastUtil.show("服务器繁忙，请稍后再试");
                                    return;
                                }
                                switch (userInfo.getCode()) {
                                    case "success":
                                        // The image base URL in PublicApplication changes only
                                        // when the profile includes an image IP entry.
                                        if (userInfo.getData() != null && userInfo.getData().getImageIP() != null) {
                                            PublicApplication.httpUrl.imageBaseUrl = userInfo.getData().getImageIP().getDisplayIP();
                                        }
                                        // The phone typed by the user is stored first, but the
                                        // write of the username further down replaces it under the
                                        // same key.
                                        PreferenceUtils.putString(getString(R.string.user_id_user_phone), inputPhone);
                                        PreferenceUtils.putString(getString(R.string.user_id_key_name), userInfo.getData().getId() + "");
                                        // Both teaching-float counters are reset to 0 on every
                                        // successful login.
                                        PreferenceUtils.putInt(getString(R.string.order_teach_float), 0);
                                        PreferenceUtils.putInt(getString(R.string.member_teach_float), 0);
                                        // A null ydyzs or fsbtn is stored as 1.
                                        if (userInfo.getData().getYdyzs() == null) {
                                            PreferenceUtils.putInt(getString(R.string.teach_num_key_name), 1);
                                        } else {
                                            PreferenceUtils.putInt(getString(R.string.teach_num_key_name), userInfo.getData().getYdyzs());
                                        }
                                        if (userInfo.getData().getFsbtn() == null) {
                                            PreferenceUtils.putInt(getString(R.string.send_order_button_key_name), 1);
                                        } else {
                                            PreferenceUtils.putInt(getString(R.string.send_order_button_key_name), userInfo.getData().getFsbtn());
                                        }
                                        PreferenceUtils.putString(getString(R.string.user_id_user_name), userInfo.getData().getNickname() + "");
                                        PreferenceUtils.putString(getString(R.string.user_id_user_phone), userInfo.getData().getUsername() + "");
                                        // Role records are always cleared first. When the list is
                                        // non-empty each role is saved again, and canPayOrders
                                        // becomes true only if the list contains "PAYORDER1".
                                        if (userInfo.getData() != null && userInfo.getData().getMobileRole() != null && userInfo.getData().getMobileRole().size() > 0) {
                                            SearchRecordUtils.clearRecords(getString(R.string.user_id_user_type));
                                            PublicApplication.canPayOrders = userInfo.getData().getMobileRole().contains("PAYORDER1");
                                            for (int i = 0; i < userInfo.getData().getMobileRole().size(); i++) {
                                                SearchRecordUtils.saveRecord(getString(R.string.user_id_user_type), userInfo.getData().getMobileRole().get(i) + "");
                                            }
                                        } else {
                                            SearchRecordUtils.clearRecords(getString(R.string.user_id_user_type));
                                        }
                                        // The per-phone keys use the stored phone, which at this
                                        // point is the server username. A password login saves the
                                        // encrypted trimmed password and the flag false; a code
                                        // login saves only the flag true.
                                        if (pwdLoginMode) {
                                            PreferenceUtils.putBoolean(getString(R.string.is_finger_code_login_type) +
                                                    PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), false);
                                            PreferenceUtils.putString(getString(R.string.user_pwd_key) +
                                                            PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""),
                                                    encryptPassword(getTrimmedText(etLoginByPwd)));
                                        } else {
                                            PreferenceUtils.putBoolean(getString(R.string.is_finger_code_login_type) +
                                                    PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), true);
                                        }
                                        // The profile object goes to MainActivity under "userinfo"
                                        // as a Serializable.
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("userinfo", userInfo.getData());
                                        openActivity(MainActivity.class, bundle);
                                        hideLoading();
                                        // Finishing removes the login screen, so back navigation
                                        // from MainActivity does not return here.
                                        LoginActivity.this.finish();
                                        break;
                                    // A code of "2" does nothing here; loading is still hidden by
                                    // onComplete.
                                    case "2":
                                        break;
                                    default:
                                        //登录失败
                                        hideLoading();
                                        ToastUtil.show(userInfo.getMsg());
                                        break;
                                }
                            }
                        });
    }

    private void requestUserInfo(List<EntryParameter> parameterList, ObservableEmitter<Object> emitter) throws Exception {
        // Uses postWithAuthNoRetry, unlike the signed calls used for the login steps.
        String respData = HttpTool.postWithAuthNoRetry(HttpTool.buildFormBody(
                parameterList), PublicApplication.httpUrl.userInfo
                , this);
        if (respData != null) emitter.onNext(respData);
        emitter.onComplete();
    }

    private static GetUserInfoBean parseUserInfoBean(String s) throws Exception {
        return new Gson().fromJson(s, GetUserInfoBean.class);
    }

    /**
     * 切换登录模式
     */
    private void switchLoginMode(boolean isPasswordMode) {
        // The visibility rules run on every call, including repeated calls in the same mode.
        ivCodeCheck.setVisibility(isPasswordMode ? View.INVISIBLE : View.VISIBLE);
        ivPwdCheck.setVisibility(isPasswordMode ? View.VISIBLE : View.INVISIBLE);
        rlYanZhengMa.setVisibility(isPasswordMode ? View.INVISIBLE : View.VISIBLE);
        etLoginByPwd.setVisibility(isPasswordMode ? View.VISIBLE : View.GONE);
        etLoginByYzm.setVisibility(isPasswordMode ? View.GONE : View.VISIBLE);
        tvForgetPwd.setVisibility(isPasswordMode ? View.VISIBLE : View.GONE);

        // The fields are cleared only on a real change from code mode to password mode, so
        // re-selecting the current mode keeps what was typed.
        if (isPasswordMode && !pwdLoginMode) {
            ivPwdNoSee.setVisibility(View.VISIBLE);
            etLoginByPwd.setText("");
            etLoginByYzm.setText("");
            etPhone.setText("");
        }
        // Going into code mode hides both eye icons and clears the three fields; on the first call
        // from onCreate this runs only when the screen opens in code mode.
        if (!isPasswordMode && !codeLoginMode) {
            ivPwdNoSee.setVisibility(View.GONE);
            ivPwdCanSee.setVisibility(View.GONE);
            etLoginByPwd.setText("");
            etLoginByYzm.setText("");
            etPhone.setText("");
        }


        // Keeps the two flags opposite so that bt_login follows exactly one login path.
        this.pwdLoginMode = isPasswordMode;
        this.codeLoginMode = !isPasswordMode;
    }

    /**
     * 统一处理错误结果
     */
    private void showError(String errorMsg) {
        //密码过期时提示重置密码
        if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("当前密码已过期")) {
            // A message containing the expired-password text opens a one-button popup whose button
            // leads to the reset screen; the other callbacks do nothing.
            new MyPopupWindow(this, "\n" + errorMsg, "重置密码",
                    new MyPopupWindow.PopListener() {
                        @Override
                        public void onSingleOk() {
                            goToResetPwd();
                        }

                        @Override
                        public void onDoubleOk() {

                        }

                        @Override
                        public void onDoubleCancel() {

                        }

                        @Override
                        public void onThirdButton() {

                        }
                    });
        } else {
            // Any other message, including an empty one, goes straight to a toast.
            ToastUtil.show(errorMsg);
        }
    }

    private void goToResetPwd() {
        Bundle pwdBundle = new Bundle();
        pwdBundle.putString("loginactivity", "login");
        // Passes the current trimmed phone and a marker showing the reset was started from the
        // login screen.
        pwdBundle.putString("input_phone", etPhone.getText().toString().trim());
        openActivity(ResetPwdActivity.class, pwdBundle);
    }

    private void showCaptchaDialog() {
        // The popup opens only for a phone that passes checkPhone.
        if (!PatternUtils.checkPhone(etPhone.getText().toString().trim())) return;
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ver_code_layout, null);
        // A focusable popup sized to its content; setOutsideTouchable(false) is applied next.
        verCodePopup = new PopupWindow(dialogView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        verCodePopup.setFocusable(true);
        verCodePopup.setOutsideTouchable(false);
        View ll_bg = dialogView.findViewById(R.id.ll_bg);
        WebView webView = dialogView.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
//设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        // LOAD_NO_CACHE makes each popup load the page fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation inside the same WebView so the slide check keeps working
                // in the popup.
                view.loadUrl(url);//使用当前WebView处理跳转
                return true;//true表示此事件在此处被处理，不需要再广播
            }
        });
        webSettings.setJavaScriptEnabled(true);
        // JavaScript must be enabled for the page to call testInterface.getSlideData.
        webView.addJavascriptInterface(new testJsInterface(), "testInterface");
        // The slide-check page is bundled in the app's assets.
        webView.loadUrl("file:///android_asset/my_html.html");
        //设置添加屏幕的背景透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window while the popup is shown; the dismiss listener below sets alpha
        // back to 1.0.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        // Centred on ll_bg, a view inside the popup's own layout.
        verCodePopup.showAtLocation(ll_bg, Gravity.CENTER, 0, 0);


        // The listener is attached after showAtLocation, so a dismissal that happens before this
        // line would leave the window dimmed.
        verCodePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
    }

    public class testJsInterface {
        @JavascriptInterface
        public void getSlideData(int num) {
            System.out.println(num);
            // Only 0 and 2 are forwarded: 0 closes the popup and sends the code, 2 only closes it,
            // and any other value is ignored.
            if (num == 2 || num == 0) {
                messageHandler.sendEmptyMessage(num);
            }
        }
    }
}
