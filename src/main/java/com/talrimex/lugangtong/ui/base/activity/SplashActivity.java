/*
 * Runs the launch screen and decides where the app goes next. On first install it waits the splash
 * delay and shows a privacy popup. Otherwise, or once the user accepts, it fetches the profile
 * with the saved token on an IO thread, parses it with Gson and stores its fields in preferences.
 * Navigation runs through handler messages: MSG_MAIN opens MainActivity with the profile, and
 * MSG_ROUTE chooses between password and fingerprint login. startTime and endTime bracket the
 * request so the whole wait stays close to SPLASH_DELAY_MILLIS.
 */
package com.talrimex.lugangtong.ui.base.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.base.bean.GetUserInfoBean;
import com.talrimex.lugangtong.ui.me.activity.FingerLoginActivity;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.SearchRecordUtils;
import com.talrimex.lugangtong.utils.myview.FloatViewManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Message codes read by handler; any unknown code is also treated as a route to login.
     */
    public static final int MSG_MAIN = 0;
    public static final int MSG_ROUTE = 1;
    public static final int MSG_PRIVACY = 2;

    /**
     * Minimum splash time in milliseconds, also used as the wait before the privacy popup appears.
     */
    public static final long SPLASH_DELAY_MILLIS = 2000;
    /**
     * Filled only on a "success" response and handed to MainActivity under the key "userinfo".
     */
    GetUserInfoBean.Data userInfo;
    /**
     * The request time (endTime minus startTime) is subtracted from SPLASH_DELAY_MILLIS, so a fast
     * reply still waits out the remainder; e.g. a 600 ms request gives a 1400 ms delay.
     */
    private long startTime;
    private long endTime;
    /**
     * Set by SplashActivity_ViewBinding and used as the anchor that the privacy popup is shown
     * against.
     */
    LinearLayout llMain;

    private PopupWindow privacyPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        FloatViewManager.getInstance().hideFloatView();
        setContentView(R.layout.activity_splash_layout);
        // Defaults to true when unset, so a fresh install sees the popup; it is set false only
        // when the user accepts, from the yes button or the explain dialog.
        boolean firstInstall = PreferenceUtils.getBoolean(getString(R.string.first_install_key), true);
        if (firstInstall) {
            handler.sendEmptyMessageDelayed(MSG_PRIVACY, SPLASH_DELAY_MILLIS);
        } else {
            loadUserInfo();
        }
    }

    /*
     * 加载用户信息
     * */
    private void loadUserInfo() {
        // Start of the timing window that handleUserInfo closes.
        startTime = System.currentTimeMillis();
        String token = PreferenceUtils.getString(getString(R.string.token_key_name), null);
        // Without a saved token there is nothing to fetch, so login routing follows after the full
        // delay.
        if (token == null) {
            handler.sendEmptyMessageDelayed(MSG_ROUTE, SPLASH_DELAY_MILLIS);
            return;
        }

        final List<EntryParameter> paraMap = new ArrayList<>();
        // The token is read again with a "" default and sent as a "Bearer " header entry in the
        // form parameters.
        paraMap.add(new EntryParameter("Authorization", "Bearer " + PreferenceUtils.getString(getString(R.string.token_key_name), "")));
        // The request and the Gson parse both run on the IO scheduler, and only the result reaches
        // the main thread, where preferences and the handler are used; an exception thrown in
        // either step arrives at onError.
        Observable
                .create((ObservableOnSubscribe<String>) emitter -> requestUserInfo(paraMap, emitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseUserInfo(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the inherited disposables collection when that
                        // collection exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(GetUserInfoBean userInfoBean) {
                        handleUserInfo(userInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request or parse falls back to login routing after the full
                        // delay.
                        handler.sendEmptyMessageDelayed(MSG_ROUTE, SPLASH_DELAY_MILLIS);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Screen changes go through these messages, which lets onDestroy cancel a pending navigation
     * in one call.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_MAIN:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userinfo", userInfo);
                    openActivity(MainActivity.class, bundle);
                    // Finishing removes the splash screen from the back stack.
                    finish();
                    break;
                case MSG_ROUTE:
                    routeToLoginScreen();
                    break;
                case MSG_PRIVACY:
                    showPrivacyPopup();
                    break;
                default:
                    routeToLoginScreen();
                    break;
            }
        }
    };


    /**
     * 处理用户信息
     */
    public void handleUserInfo(GetUserInfoBean userInfoBean) {
        endTime = System.currentTimeMillis();
        // A reply with no code goes to login; with 500 ms elapsed it waits 1500 ms more, and past
        // the delay it routes at once.
        if (userInfoBean.getCode() == null) {
            if (endTime - startTime < SPLASH_DELAY_MILLIS) {
                handler.sendEmptyMessageDelayed(MSG_ROUTE, SPLASH_DELAY_MILLIS - (endTime - startTime));
            } else {
                routeToLoginScreen();
            }
            return;
        }
        switch (userInfoBean.getCode()) {
            case "success":
                // A success reply with no data is handled like a failure.
                if (userInfoBean.getData() == null) {
                    handler.sendEmptyMessageDelayed(MSG_ROUTE, SPLASH_DELAY_MILLIS - (endTime - startTime));
                    break;
                }
                if (userInfoBean.getData() != null && userInfoBean.getData().getImageIP() != null) {
                    // Updates the shared image base URL only when the reply carries image IP data.
                    PublicApplication.httpUrl.imageBaseUrl = userInfoBean.getData().getImageIP().getDisplayIP();
                }
                // String concatenation turns the id into text; a null reference would be stored as
                // "null".
                PreferenceUtils.putString(getString(R.string.user_id_key_name), userInfoBean.getData().getId() + "");
                // Ydyzs and Fsbtn are stored as 1 when absent, otherwise as given.
                if (userInfoBean.getData().getYdyzs() == null) {
                    PreferenceUtils.putInt(getString(R.string.teach_num_key_name), 1);
                } else {
                    PreferenceUtils.putInt(getString(R.string.teach_num_key_name), userInfoBean.getData().getYdyzs());
                }
                if (userInfoBean.getData().getFsbtn() == null) {
                    PreferenceUtils.putInt(getString(R.string.send_order_button_key_name), 1);
                } else {
                    PreferenceUtils.putInt(getString(R.string.send_order_button_key_name), userInfoBean.getData().getFsbtn());
                }
                PreferenceUtils.putString(getString(R.string.user_id_user_name), userInfoBean.getData().getNickname() + "");
                // The username saved under the phone key later becomes part of the fingerprint
                // preference keys in routeToLoginScreen.
                PreferenceUtils.putString(getString(R.string.user_id_user_phone), userInfoBean.getData().getUsername() + "");
                // Saved roles are cleared first so a previous user's roles do not remain, then
                // each role is saved; canPayOrders becomes true only when the list contains
                // "PAYORDER1", and it is left unchanged when no roles arrive.
                if (userInfoBean.getData() != null && userInfoBean.getData().getMobileRole() != null && userInfoBean.getData().getMobileRole().size() > 0) {
                    SearchRecordUtils.clearRecords(getString(R.string.user_id_user_type));
                    PublicApplication.canPayOrders = userInfoBean.getData().getMobileRole().contains("PAYORDER1");
                    for (int i = 0; i < userInfoBean.getData().getMobileRole().size(); i++) {
                        SearchRecordUtils.saveRecord(getString(R.string.user_id_user_type), userInfoBean.getData().getMobileRole().get(i) + "");
                    }
                } else {
                    SearchRecordUtils.clearRecords(getString(R.string.user_id_user_type));
                }
                // Must be set before MSG_MAIN is posted, since the handler reads it.
                userInfo = userInfoBean.getData();
                handler.sendEmptyMessageDelayed(MSG_MAIN, SPLASH_DELAY_MILLIS - (endTime - startTime));
                break;
            case "2":
                // code "2" triggers no navigation here
                break;
            default:
                // Every other code routes to login after the remaining delay.
                handler.sendEmptyMessageDelayed(MSG_ROUTE, SPLASH_DELAY_MILLIS - (endTime - startTime));
                break;
        }
    }

    /**
     * Both flags are keyed by a resource string plus the stored phone, so they apply per account.
     * FingerLoginActivity opens only when fingerprint login is on, a nickname is stored and the
     * finger-code flag is off; every other case opens LoginActivity.
     */
    private void routeToLoginScreen() {
        boolean fingerLogin = PreferenceUtils.getBoolean(getString(R.string.is_open_finger_login) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), false);
        if (fingerLogin) {
            String userName = PreferenceUtils.getString(getString(R.string.user_id_user_name), "");
            boolean isFingerCodeLogin = PreferenceUtils.getBoolean(getString(R.string.is_finger_code_login_type) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), false);
            if (TextUtils.isEmpty(userName) || isFingerCodeLogin) {
                openActivity(LoginActivity.class, null);
                finish();
            } else {
                openActivity(FingerLoginActivity.class, null);
                finish();
            }
        } else {
            openActivity(LoginActivity.class, null);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so a delayed MSG_MAIN, MSG_ROUTE or MSG_PRIVACY cannot open a
        // screen after this one is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void requestUserInfo(List<EntryParameter> paraMap, ObservableEmitter<String> emitter) throws Exception {
        // Blocking POST on the IO thread. An empty reply emits nothing and posts MSG_ROUTE
        // straight to the handler instead.
        String responseStr = HttpTool.postWithAuthNoRetry(HttpTool.buildFormBody(paraMap), PublicApplication.httpUrl.userInfo, SplashActivity.this);
        if (TextUtils.isEmpty(responseStr)) {
            handler.sendEmptyMessageDelayed(MSG_ROUTE, SPLASH_DELAY_MILLIS);
            return;
        }
        if (null != responseStr) {
            emitter.onNext(responseStr);
        }
        emitter.onComplete();
    }

    /**
     * Gson maps the JSON onto GetUserInfoBean; a malformed body throws here and reaches onError.
     */
    private static GetUserInfoBean parseUserInfo(String jsonData) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(jsonData, GetUserInfoBean.class);
    }

    /**
     * While true, any dismissal of the popup, such as an outside tap or the back key, closes the
     * activity. The buttons clear it before dismissing so the flow continues.
     */
    private boolean finishOnDismiss = true;

    private void showPrivacyPopup() {
        // Dismisses an earlier popup before a new one is built, then resets the flag.
        if (privacyPopup != null) {
            privacyPopup.dismiss();
        }
        finishOnDismiss = true;
        View popup = LayoutInflater.from(this).inflate(R.layout.dialog_private_layout, null);
        // Full screen, focusable and outside-touchable, so back and outside taps dismiss it and
        // trigger the dismiss listener.
        privacyPopup = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        privacyPopup.setFocusable(true);
        privacyPopup.setOutsideTouchable(true);
        TextView tvPrivate = popup.findViewById(R.id.tv_private);
        Button btYes = popup.findViewById(R.id.bt_yes);
        Button btNo = popup.findViewById(R.id.bt_no);
        // Two clickable spans cover fixed character offsets: 7 to 18 opens the agreement with the
        // default flag, and 19 to the end opens it with the privacy flag. The offsets must follow
        // any change to the string resource.
        SpannableString spannableString = new SpannableString(getString(R.string.private_policy_text));

        // One bundle is shared by both spans; each click overwrites the flag before opening.
        final Bundle bundle = new Bundle();
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                bundle.putInt(PrivateServiceAgreementActivity.AGREEMENT_FLAG_KEY, PrivateServiceAgreementActivity.DEFAULT_AGREEMENT_FLAG);
                openActivity(PrivateServiceAgreementActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        }, 7, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                bundle.putInt(PrivateServiceAgreementActivity.AGREEMENT_FLAG_KEY, PrivateServiceAgreementActivity.PRIVACY_POLICY_FLAG);
                openActivity(PrivateServiceAgreementActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        }, 19, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrivate.setText(spannableString);
        // Without LinkMovementMethod the spans would not receive clicks.
        tvPrivate.setMovementMethod(LinkMovementMethod.getInstance());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the window behind the popup; the dismiss listener sets it back to full alpha.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (privacyPopup != null) {
                    finishOnDismiss = false;
                    privacyPopup.dismiss();
                }
                // Declining leads to the explain dialog, which either closes the app or accepts.
                showExplainDialog();
            }
        });
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Persisted before loading so later launches skip the popup.
                PreferenceUtils.putBoolean(getString(R.string.first_install_key), false);
                if (privacyPopup != null) {
                    finishOnDismiss = false;
                    privacyPopup.dismiss();
                }
                loadUserInfo();
            }
        });
        privacyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                if (finishOnDismiss) {
                    finish();
                }
            }
        });

        // Shown at the bottom of llMain; the layout is full screen, so it covers the window.
        privacyPopup.showAtLocation(llMain, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Cancel finishes the activity; the open button accepts the same way as the popup's yes
     * button, clearing the first-install flag and loading the user info.
     */
    private void showExplainDialog() {
        Dialog dialog = new Dialog(this, R.style.wholescreen);
        dialog.setContentView(R.layout.dialog_explain_layout);
        dialog.show();
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        Button btOpen = dialog.findViewById(R.id.bt_open);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        btOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (privacyPopup != null) {
                    privacyPopup.dismiss();
                }
                dialog.dismiss();
                PreferenceUtils.putBoolean(getString(R.string.first_install_key), false);
                loadUserInfo();
            }
        });
    }
}
