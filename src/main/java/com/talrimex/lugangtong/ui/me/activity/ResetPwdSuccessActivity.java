package com.talrimex.lugangtong.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;

/**
 * 修改密码成功：返回后用新密码登录
 */
public class ResetPwdSuccessActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_success_layout);
        tvTitle.setText("修改密码");
        tvBack.setText("返回");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.bt_finish:
                finish();
                break;
        }
    }
}
