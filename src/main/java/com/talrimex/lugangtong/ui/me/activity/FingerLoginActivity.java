/*
 * Runs a fingerprint login screen for the stored phone number and then signs the user in. onCreate
 * shows a masked welcome line. A tap on the fingerprint icon calls the inherited
 * generateFingerprintKey and prepareFingerprintCipher in that order, and the inherited
 * onFingerprintSucceeded hook starts fingerprintLogin. That method posts the stored phone and
 * decrypted password on an io thread, parses the reply with Gson and handles it on the main
 * thread. A "success" scope saves the token and chains into fetchUserInfo, which stores the
 * profile in preferences, opens MainActivity and finishes this screen.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.base.bean.GetUserInfoBean;
import com.talrimex.lugangtong.ui.base.bean.LoginBean;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.SearchRecordUtils;
import com.talrimex.lugangtong.utils.StrUtils;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.SelectModeDialog;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FingerLoginActivity extends BaseActivity {

    /**
     * Assigned by FingerLoginActivity_ViewBinding, not in this class.
     */
    TextView tvWelcome;

    /**
     * Static pointer to the live instance: set in showWelcome, cleared in onDestroy.
     */
    public static Activity currentActivity = null;


    private String userAccount = "";
    private String userPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finger_login_layout);

        showWelcome();
    }

    private void showWelcome() {
        userPhone = PreferenceUtils.getString(getString(R.string.user_id_user_phone), "");
        // Joins subLeft(phone, 4), four asterisks and subRight(phone, 4) with the greeting, so the
        // middle digits of the stored number are not shown.
        tvWelcome.setText(StrUtils.subLeft(userPhone, 4) + "****" + StrUtils.subRight(userPhone, 4) + "   " + "欢迎回来!");
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the pointer only if it still refers to this instance, so destroying an older
        // screen does not wipe a newer one that has replaced it.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    public void onClick(View view) {
        int id = view.getId();
        // The two ids match the two views wired in FingerLoginActivity_ViewBinding; any other id
        // does nothing.
        if (id == R.id.ll_change_mode) {
            //选择登录方式
            new SelectModeDialog(this, R.style.ActionSheetDialogStyle);
        } else if (id == R.id.iv_finger_tips) {
            //展示指纹识别
            generateFingerprintKey();
            // Runs after key generation, following the call order used here.
            prepareFingerprintCipher();
        }
    }


    @Override
    protected void onFingerprintSucceeded() {
        // Inherited hook, called once a fingerprint has been accepted.
        fingerprintLogin();
    }

    private void fingerprintLogin() {
        showLoading();
        List<EntryParameter> entry = new ArrayList<>();
        entry.add(new EntryParameter("username", PreferenceUtils.getString(getString(R.string.user_id_user_phone), "")));
        // The stored password is looked up under user_pwd_key followed by the stored phone, so
        // each number has its own entry; the value is passed through decryptPassword before it is
        // sent.
        entry.add(new EntryParameter("password", decryptPassword(PreferenceUtils.getString(getString(R.string.user_pwd_key) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), ""))));
        //登录类型
        entry.add(new EntryParameter("loginType", "app"));
        //client_id
        entry.add(new EntryParameter("client_id", "client"));
        entry.add(new EntryParameter("grant_type", "password"));

        // The request runs on an io thread, parsing happens in map, and the result is handled on
        // the main thread; if the server reply is null, only onComplete fires, which hides the
        // loading view and shows no message.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                requestLogin(entry, emitter);
            }
        }).subscribeOn(Schedulers.io()).map(new Function<Object, LoginBean>() {
            @Override
            public LoginBean apply(Object s) throws Exception {
                return parseLoginBean(s);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onNext(Object s) {
                handleLoginBean((LoginBean) s);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is added to the inherited disposables container only when that
                // container exists.
                if (disposables != null)
                    disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            public void handleLoginBean(LoginBean loginBean) {
                // A null scope means the login failed: a null code shows a generic busy message,
                // code "error" goes to showError, and any other code shows the server's msg.
                if (loginBean == null || loginBean.getScope() == null) {
                    //登录失败
                    hideLoading();
                    if (loginBean == null || loginBean.getCode() == null) {
                        ToastUtil.show("服务器繁忙，请稍后再试");
                        return;
                    } else if (loginBean.getCode().equals("error")) {
                        showError(loginBean.getMsg());
                        return;
                    }
                    ToastUtil.show(loginBean.getMsg());
                    return;
                }
                switch (loginBean.getScope()) {
                    case "success":
                        // The access token is stored under token_key_name before the profile
                        // request, which receives the same token as its argument.
                        PreferenceUtils.putString(getResources()
                                .getString(R.string.token_key_name), loginBean.getAccess_token());
                        fetchUserInfo(loginBean.getAccess_token());
                        break;
                    default:
                        hideLoading();
                        ToastUtil.show(loginBean.getMsg());
                        break;
                }
            }
        });
    }


    private void requestLogin(List<EntryParameter> entry, ObservableEmitter emitter) throws Exception {
        // Posts the form body through HttpTool.postWithSign to the oauthToken URL and returns the
        // raw reply string.
        String response = HttpTool.postWithSign(HttpTool.buildFormBody(entry), PublicApplication.httpUrl.oauthToken, this);
        if (response != null) {
            emitter.onNext(response);
        }
        emitter.onComplete();
    }

    private LoginBean parseLoginBean(Object balanceData) throws Exception {
        // Uses the inherited gson instance, unlike parseUserInfo, which creates its own.
        return gson.fromJson((String) balanceData, LoginBean.class);
    }


    /**
     * 获取用户信息
     */
    private void fetchUserInfo(String token) {
        List<EntryParameter> entry = new ArrayList<>();
        // The bearer token is added to the form entries, so it travels as a form field through
        // buildFormBody.
        entry.add(new EntryParameter("Authorization", "Bearer " + token));
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                requestUserInfo(entry, emitter);
            }
        }).subscribeOn(Schedulers.io()).map(new Function<Object, GetUserInfoBean>() {
            @Override
            public GetUserInfoBean apply(Object s) throws Exception {
                return parseUserInfo(s);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onNext(Object s) {
                handleUserInfo((GetUserInfoBean) s);
            }

            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null)
                    disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            // Only code "success" with non-null data stores the profile and leaves this screen;
            // code "2" does nothing here, and the observer's onComplete then hides the loading
            // view.
            public void handleUserInfo(GetUserInfoBean getUserInfoBean) {
                if (getUserInfoBean == null || getUserInfoBean.getCode() == null) {
                    hideLoading();
                    ToastUtil.show("服务器繁忙，请稍后再试");
                    return;
                }
                switch (getUserInfoBean.getCode()) {
                    case "success":
                        if (getUserInfoBean.getData() == null) {
                            hideLoading();
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            break;
                        }
                        if (getUserInfoBean.getData() != null
                                && getUserInfoBean.getData().getImageIP() != null ) {
                            // Overwrites the app-wide image base URL only when the reply includes
                            // image IP data.
                            PublicApplication.httpUrl.
                                    imageBaseUrl=getUserInfoBean.getData().getImageIP().getDisplayIP();
                        }
                        // The leading "" + turns a null id into the text "null" instead of
                        // throwing.
                        PreferenceUtils.putString(getString(R.string.user_id_key_name), "" + getUserInfoBean.getData().getId());//用户Id
                        // Both teach float flags are reset to 0 on every successful login.
                        PreferenceUtils.putInt(getString(R.string.order_teach_float), 0);
                        PreferenceUtils.putInt(getString(R.string.member_teach_float), 0);

                        if (getUserInfoBean.getData().getYdyzs() == null) {
                            // A missing ydyzs value is stored as 1; the same default applies to
                            // fsbtn below.
                            PreferenceUtils.putInt(getString(R.string.teach_num_key_name), 1);
                        } else {
                            PreferenceUtils.putInt(getString(R.string.teach_num_key_name), getUserInfoBean.getData().getYdyzs());
                        }
                        //发送订单按钮切换
                        if (getUserInfoBean.getData().getFsbtn() == null) {
                            PreferenceUtils.putInt(getString(R.string.send_order_button_key_name), 1);
                        } else {
                            PreferenceUtils.putInt(getString(R.string.send_order_button_key_name), getUserInfoBean.getData().getFsbtn());
                        }
                        PreferenceUtils.putString(getString(R.string.user_id_user_name), "" + getUserInfoBean.getData().getNickname());//用户Name
                        // This replaces the stored phone with the server username, and the
                        // fingerprint flag key below is built from this new value.
                        PreferenceUtils.putString(getString(R.string.user_id_user_phone), "" + getUserInfoBean.getData().getUsername());//手机号码


                        if (getUserInfoBean.getData() != null
                                && getUserInfoBean.getData().getMobileRole() != null
                                && getUserInfoBean.getData().getMobileRole().size() > 0) {
                            // Old role records are cleared before the new ones are saved, so no
                            // roles are left over from a previous login. canPayOrders is true only
                            // if the list contains "PAYORDER1". If the list is null or empty, the
                            // records are cleared and canPayOrders is left as it was.
                            SearchRecordUtils.clearRecords(getString(R.string.user_id_user_type));
                            PublicApplication.canPayOrders = getUserInfoBean.getData().getMobileRole().contains("PAYORDER1");
                            for (int j = 0; j < getUserInfoBean.getData().getMobileRole().size(); j++) {
                                SearchRecordUtils.saveRecord(getString(R.string.user_id_user_type), "" + getUserInfoBean.getData().getMobileRole().get(j));
                            }
                        } else {
                            SearchRecordUtils.clearRecords(getString(R.string.user_id_user_type));
                        }

                        //记录验证吗类型
                        PreferenceUtils.putBoolean(getString(R.string.is_finger_code_login_type) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), false);
                        Bundle bundle = new Bundle();
                        // The whole data object is passed to MainActivity under the key "userinfo"
                        // as a Serializable.
                        bundle.putSerializable("userinfo", getUserInfoBean.getData());

                        openActivity(MainActivity.class, bundle);
                        hideLoading();
                        // Finishing removes this screen, so going back does not return to
                        // fingerprint login.
                        finish();
                        break;
                    case "2":
                        break;
                    default:
                        hideLoading();
                        ToastUtil.show(getUserInfoBean.getMsg());
                        break;
                }
            }
        });
    }


    private void requestUserInfo(List<EntryParameter> entry, ObservableEmitter emitter) throws Exception {
        // Uses postWithAuthNoRetry against the userInfo URL; like requestLogin, it emits only a
        // non-null reply and always completes.
        String response = HttpTool.postWithAuthNoRetry(HttpTool.buildFormBody(entry), PublicApplication.httpUrl.userInfo, this);
        if (response != null) {
            emitter.onNext(response);
        }
        emitter.onComplete();
    }


    /**
     * Static and creates a new Gson on each call, so it uses no state from the activity.
     */
    private static GetUserInfoBean parseUserInfo(Object balanceData) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson((String) balanceData, GetUserInfoBean.class);
    }


    /**
     * 显示登录错误，密码过期时提示重置密码
     */
    private void showError(String msg) {
        // Only a message containing the expired-password text opens the popup with a reset option;
        // an empty or null msg goes to the toast branch.
        if (!TextUtils.isEmpty(msg) && msg.contains("当前密码已过期")) {
            new MyPopupWindow(this, "\n" + msg, "重置密码", new MyPopupWindow.PopListener() {
                @Override
                public void onSingleOk() {
                    //展示重置密码页面
                    openResetPassword();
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
            //展示错误信息即可
            ToastUtil.show(msg);
        }
    }

    //展示重置密码
    private void openResetPassword() {
        Bundle bundle = new Bundle();
        // The "loginactivity" extra and the stored phone are passed to ResetPwdActivity so the
        // reset screen can fill in the number.
        bundle.putString("loginactivity", "login");
        bundle.putString("input_phone", PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""));
        openActivity(ResetPwdActivity.class, bundle);
    }


}
