package com.talrimex.lugangtong.ui.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.utils.FingerUtils;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

/**
 * 登录设置：修改登录密码，开启或关闭指纹登录
 */
public class SetFingerActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvBack;
    ImageView ivFingerOpen;
    ImageView ivFingerClose;

    private String userPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_finger_layout);
        tvTitle.setText("登录设置");
        tvBack.setText("个人中心");
        userPhone = PreferenceUtils.getString(getString(R.string.user_id_user_phone), "");
        showFingerState();
    }

    /**
     * 指纹开关状态按账号保存
     */
    private void showFingerState() {
        boolean open = PreferenceUtils.getBoolean(getString(R.string.is_open_finger_login) + userPhone, false);
        ivFingerOpen.setVisibility(open ? View.VISIBLE : View.GONE);
        ivFingerClose.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_change_pwd:
                //登录状态下修改密码
                openActivity(ResetPwdActivity.class, null);
                break;
            case R.id.iv_finger_close:
                openFingerLogin();
                break;
            case R.id.iv_finger_open:
                closeFingerLogin();
                break;
        }
    }

    /**
     * 开启指纹登录：需要本机指纹可用，且保存过登录密码（验证码登录时没有密码）
     */
    private void openFingerLogin() {
        if (!FingerUtils.checkFingerprintAvailable(this, true)) {
            return;
        }
        if (PreferenceUtils.getBoolean(getString(R.string.is_finger_code_login_type) + userPhone, true)
                || TextUtils.isEmpty(PreferenceUtils.getString(getString(R.string.user_pwd_key) + userPhone, ""))) {
            ToastUtil.show("请使用密码登录后再开启指纹登录");
            return;
        }
        generateFingerprintKey();
        prepareFingerprintCipher();
    }

    @Override
    protected void onFingerprintSucceeded() {
        showFingerState();
        ToastUtil.show("指纹登录已开启");
    }

    private void closeFingerLogin() {
        new MyPopupWindow(this, "确定关闭指纹登录？", "关闭", "取消", new MyPopupWindow.PopListener() {
            @Override
            public void onDoubleOk() {
                PreferenceUtils.putBoolean(getString(R.string.is_open_finger_login) + userPhone, false);
                showFingerState();
            }

            @Override
            public void onSingleOk() {
            }

            @Override
            public void onDoubleCancel() {
            }

            @Override
            public void onThirdButton() {
            }
        });
    }
}
