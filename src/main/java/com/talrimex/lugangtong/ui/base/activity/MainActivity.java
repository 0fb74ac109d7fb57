/*
 * Builds the app's main tabbed screen from the logged-in user's data and runs a few first-start
 * tasks. onCreate asks for runtime permissions, reads the user record from the launching Intent
 * and hands it to setupTabs. setupTabs fills tabIds and a ViewPagerAdapter in the same order, so a
 * tab's index in tabIds is always its pager position, and two listeners keep the radio buttons and
 * the pager in step through that list. It then checks for an app update and may offer fingerprint
 * login. Enabling fingerprint login can go through a password popup and a login request before a
 * fingerprint key is generated and prepared.
 */
package com.talrimex.lugangtong.ui.base.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.adapter.ViewPagerAdapter;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.GetUserInfoBean;
import com.talrimex.lugangtong.ui.goodsresource.fragment.GoodsSourceFragment;
import com.talrimex.lugangtong.ui.me.fragment.MeFragment;
import com.talrimex.lugangtong.ui.member.fragment.MemberMainFragment;
import com.talrimex.lugangtong.ui.sendorder.fragment.SendOrderFragment;
import com.talrimex.lugangtong.ui.waybill.fragment.WayBillFragment;
import com.talrimex.lugangtong.utils.FingerUtils;
import com.talrimex.lugangtong.utils.PgyUtils;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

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

public class MainActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the live main screen
     * statically; it is null once that instance is destroyed.
     */
    public static Activity currentActivity;

    /**
     * Intent extra key holding the Serializable GetUserInfoBean.Data that onCreate reads to build
     * the tabs.
     */
    public static final String USER_INFO_EXTRA = "userinfo";
    public static final String UI_PERMISSION = "uipermission";

    ViewPager mViewPager;
    RadioGroup mRadioGroup;
    RadioButton mRbHuoyuan;
    RadioButton mRbYunDan;
    RadioButton mRbMember;
    RadioButton mRbFadan;

    /**
     * Radio button ids in the same order as the pager's fragments; position i in the pager is
     * tabIds.get(i), and indexOf maps a button back to its page.
     */
    List<Integer> tabIds = new ArrayList<>();
    GetUserInfoBean.Data userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate; a refusal only calls showError and does not stop the
        // setup below.
        requestPermissions();
        //软键盘弹出时平移窗口内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        currentActivity = this;
        setContentView(R.layout.activity_main_layout);
        // 解析获取传递的userinfo
        GetUserInfoBean.Data intentUserInfo = (GetUserInfoBean.Data) getIntent().getSerializableExtra(MainActivity.USER_INFO_EXTRA);
        // Runs after setContentView, since it uses the pager and radio buttons from that layout.
        setupTabs(intentUserInfo);

        // 检查更新
        checkAppUpdate();

        // 显示指纹登陆
        showFingerprintLoginTips();
    }

    // 检查应用内更新
    private void checkAppUpdate() {
        PgyUtils.checkPgyerUpdate(gson, this, disposables);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // One-shot request to jump to the waybill tab; the flag is cleared even when that tab does
        // not exist, so it is not retried on the next resume.
        if (needSelectYunDan) {
            // 有运单页时切换到运单页
            if (tabIds.indexOf(R.id.rb_yundan) != -1) {
                mViewPager.setCurrentItem(tabIds.indexOf(R.id.rb_yundan));
                mRadioGroup.check(R.id.rb_yundan);
            }
            needSelectYunDan = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so destroying an older instance does not wipe the
        // reference held by a newer one.
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    /**
     * Adds one tab per recognised permission, in the order the server lists them, then a
     * send-order tab for qualifying roles and the Me tab last. Example: perms
     * ["resource","member"] with role containing "APPADMIN" gives tabIds [rb_huoyuan, rb_member,
     * rb_fadan, rb_me] and pages 0 to 3; with no rb_yundan, page 0 and rb_huoyuan are selected.
     */
    private void setupTabs(GetUserInfoBean.Data intentUserInfo) {
        // Without a user record there is nothing to build, so the login screen is opened and no
        // tabs or listeners are set up.
        if (intentUserInfo == null) {
            openActivity(LoginActivity.class, null);
            return;
        } else {
            userInfo = intentUserInfo;
        }

        List<String> mobilePerms = userInfo.getMobilePerms();

        // 下面是获取页面权限列表
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Unrecognised permission names fall to default and add nothing; a null list yields no
        // permission tabs at all.
        if (mobilePerms != null) {
            for (int i = 0; i < mobilePerms.size(); i++) {
                switch (mobilePerms.get(i)) {
                    case "resource":
                        tabIds.add(R.id.rb_huoyuan);
                        mRbHuoyuan.setVisibility(View.VISIBLE);
                        adapter.addFragment(new GoodsSourceFragment());
                        break;
                    case "invorder":
                        tabIds.add(R.id.rb_yundan);
                        mRbYunDan.setVisibility(View.VISIBLE);
                        adapter.addFragment(new WayBillFragment());
                        break;
                    case "member":
                        tabIds.add(R.id.rb_member);
                        mRbMember.setVisibility(View.VISIBLE);
                        adapter.addFragment(new MemberMainFragment());
                        break;
                    default:
                        break;
                }
            }
        }

        // When the role list is null both PublicApplication flags are left as they were; otherwise
        // they are set true or false here.
        if (userInfo.getMobileRole() != null) {
            // 拥有APPADMIN、COMMONSENDORDER或COMPANYSENDORDER角色时显示发单页
            if (userInfo.getMobileRole().contains("APPADMIN") || userInfo.getMobileRole().contains("COMMONSENDORDER") || userInfo.getMobileRole().contains("COMPANYSENDORDER")) {
                PublicApplication.canSendOrders = true;
                PublicApplication.showSendOrderFloat = true;
                tabIds.add(R.id.rb_fadan);
                mRbFadan.setVisibility(View.VISIBLE);
                adapter.addFragment(new SendOrderFragment());
            } else {
                PublicApplication.canSendOrders = false;
                PublicApplication.showSendOrderFloat = false;
            }
        }

        // The Me tab is always added, so tabIds has at least one entry and tabIds.get(0) below
        // cannot fail.
        tabIds.add(R.id.rb_me);
        adapter.addFragment(new MeFragment());

        mViewPager.setAdapter(adapter);

        // The waybill tab wins as the initial page when present; otherwise the first tab, e.g.
        // perms ["invorder"] gives tabIds [rb_yundan, rb_me] and position 0.
        if (tabIds.indexOf(R.id.rb_yundan) != -1) {
            mViewPager.setCurrentItem(tabIds.indexOf(R.id.rb_yundan));
            mRadioGroup.check(R.id.rb_yundan);
        } else {
            // 没有运单页时默认选中第一个页面
            mViewPager.setCurrentItem(0);
            mRadioGroup.check(tabIds.get(0));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 4 check a radio button; a page beyond the fifth leaves the
                // radio group unchanged.
                switch (position) {
                    case 0:
                        mRadioGroup.check(tabIds.get(0));
                        break;
                    case 1:
                        mRadioGroup.check(tabIds.get(1));
                        break;
                    case 2:
                        mRadioGroup.check(tabIds.get(2));
                        break;
                    case 3:
                        mRadioGroup.check(tabIds.get(3));
                        break;
                    case 4:
                        mRadioGroup.check(tabIds.get(4));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the button id into its page index; when the page then changes,
                // onPageSelected checks the same id again, which RadioGroup ignores, so the two
                // listeners do not loop.
                int position = tabIds.indexOf(checkedId);
                mViewPager.setCurrentItem(position);
            }
        });
    }

    RxPermissions rxPermissions;

    /**
     * 激活所有权限
     */
    private void requestPermissions() {
        rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single boolean for the whole request, true only if every listed
        // permission is granted.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (!granted) {
                        showError();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // 提示开启指纹登陆
    private void showFingerprintLoginTips() {
        // Preference keys are a string resource plus the stored user phone, so each flag is per
        // account; the tip is shown by default until set false.
        boolean isShow = PreferenceUtils.getBoolean(getString(R.string.is_show_finger_login_tips) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), true);
        if (isShow) {
            // 检测指纹是否可用
            if (FingerUtils.checkFingerprintAvailable(this, true)) {
                // Full-screen dialog offering fingerprint login; its OK and Cancel views are wired
                // below.
                final Dialog tipDialog = new Dialog(MainActivity.this, R.style.wholescreen);
                tipDialog.setContentView(R.layout.dialog_set_finger_layout);
                tipDialog.show();
                TextView cancelView = tipDialog.findViewById(R.id.tv_cancel);
                TextView okView = tipDialog.findViewById(R.id.tv_ok);
                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        // 检测指纹是否可用
                        if (FingerUtils.checkFingerprintAvailable(MainActivity.this, true)) {
                            // Marks fingerprint login as not yet open for this account before it
                            // is set up again.
                            PreferenceUtils.putBoolean(getString(R.string.is_open_finger_login) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), false);
                            //检测是否为密码登陆
                            boolean isPwdLogin = PreferenceUtils.getBoolean(getString(R.string.is_finger_code_login_type) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), true);
                            if (isPwdLogin) {
                                //通过弹框输入密码并登陆获取指纹登陆
                                showPasswordInputPopup();
                            } else {
                                // 生成秘钥
                                generateFingerprintKey();
                                //准备密钥
                                prepareFingerprintCipher();
                            }
                        }
                    }
                });
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining stores false so the tip never shows again for this account.
                        PreferenceUtils.putBoolean(getString(R.string.is_show_finger_login_tips) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), false);
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                    }
                });
            } else {
                // Without usable fingerprint hardware the tip is turned off for good for this
                // account, without showing a dialog.
                PreferenceUtils.putBoolean(getString(R.string.is_show_finger_login_tips) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), false);
            }
        }
    }

    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;

    /**
     * Shows a centered, focusable popup asking for the account password, dims the activity while
     * it is open and calls login with the entered text on confirm.
     */
    public void showPasswordInputPopup() {
        View layoutView = LayoutInflater.from(this).inflate(R.layout.pop_input_pwd_layout, null);
        final PopupWindow popWindow = new PopupWindow(layoutView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        View lv = layoutView.findViewById(R.id.ll_bg);

        Button cancel = layoutView.findViewById(R.id.tv_cancel);
        Button confirm = layoutView.findViewById(R.id.tv_ok);
        final EditText et_content = layoutView.findViewById(R.id.et_toast_input);
        final ImageView iv_pwd_see = layoutView.findViewById(R.id.iv_pwd_see);
        final ImageView iv_pwd_no_see = layoutView.findViewById(R.id.iv_pwd_no_see);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window behind the popup; the dismiss listener restores full
        // opacity, and it runs for every way the popup closes.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        popWindow.showAtLocation(lv, Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Whitespace is trimmed, and an empty result leaves the popup open with nothing
                // sent.
                String pwd = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    return;
                }
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                // 登陆代码
                login(pwd);
            }
        });
        iv_pwd_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_pwd_see.setVisibility(View.GONE);
                iv_pwd_no_see.setVisibility(View.VISIBLE);
                // Changing the input type moves the cursor to the start, so the selection is put
                // back at the end of the text.
                et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//不显示密码
                CharSequence charSequence = et_content.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
        iv_pwd_no_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_pwd_see.setVisibility(View.VISIBLE);
                iv_pwd_no_see.setVisibility(View.GONE);
                // Same as the hide button, but with the visible-password variation so the typed
                // characters show.
                et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                CharSequence charSequence = et_content.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
    }

    /**
     * Verifies the password against the server for the stored account and, on success, saves it
     * encrypted, switches the account away from password setup and creates the fingerprint key and
     * cipher.
     */
    private void login(final String pwd) {
        showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("accountNo", PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""));
        paramsMap.put("password", pwd);
        // The request runs on an io thread, the response is parsed there by map, and results are
        // delivered on the main thread.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            requestLogin(paramsMap, emitter);
        }).subscribeOn(Schedulers.io())
                .map(o -> parseLoginResponse((String) o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to disposables lets it be disposed along with
                        // the activity's other requests.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        // A response without a code is treated as a server failure and only shows
                        // a busy message.
                        if (result.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }
                        if ("success".equals(result.getCode())) {
                            //登陆成功
                            PreferenceUtils.putString(getString(R.string.user_pwd_key) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), encryptPassword(pwd));
                            PreferenceUtils.putBoolean(getString(R.string.is_finger_code_login_type) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), false);
                            // 生成秘钥
                            generateFingerprintKey();
                            //准备密钥
                            prepareFingerprintCipher();
                        } else {
                            // Any code other than "success" shows the server's message and stops
                            // the loading indicator.
                            hideLoading();
                            ToastUtil.show(result.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or JSON parse failures end up here and only hide the loading
                        // indicator.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading indicator after a successful onNext too, because the
                        // success branch does not hide it itself.
                        hideLoading();
                    }
                });
    }

    private BaseBean parseLoginResponse(String response) throws Exception {
        return gson.fromJson(response, BaseBean.class);
    }

    /**
     * A null response emits nothing but still completes, so the subscriber just hides the loading
     * indicator without any message.
     */
    private void requestLogin(Map<String, String> paramsMap, ObservableEmitter emitter) throws Exception {
        String response = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.verifyPassword, gson.toJson(paramsMap));
        if (response != null)
            emitter.onNext(response);
        emitter.onComplete();
    }
}
