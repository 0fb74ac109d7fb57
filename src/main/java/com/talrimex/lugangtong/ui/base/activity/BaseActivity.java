package com.talrimex.lugangtong.ui.base.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.utils.MyEditWatcher;
import com.talrimex.lugangtong.utils.MyProgressDialog;
import com.talrimex.lugangtong.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity基类：绑定视图、网络事件、加载框、跳转与文本格式化
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 发单后返回运单列表：MainActivity 在 onResume 里读取并清除
     */
    public static boolean needSelectYunDan = false;

    public Gson gson = new Gson();
    public CompositeDisposable disposables = new CompositeDisposable();
    public Context context;
    private MyProgressDialog progressDialog;
    private Unbinder unbinder;
    DecimalFormat twoDecimalFormat = new DecimalFormat("###0.00");
    DecimalFormat fourDecimalFormat = new DecimalFormat("###0.0000");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * HttpTool 的网络事件："neterror"、"pwd_change"、"server_error"
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpEvent(String event) {
        hideLoading();
        if ("neterror".equals(event)) {
            ToastUtil.show("网络连接失败，请检查网络");
        } else if ("pwd_change".equals(event)) {
            ToastUtil.show("登录已失效，请重新登录");
        } else if ("server_error".equals(event)) {
            ToastUtil.show("服务器异常，请稍后再试");
        }
    }

    /**
     * Activity跳转
     */
    protected void openActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 带返回结果的跳转
     */
    protected void startForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 权限被拒绝
     */
    public void showError() {
        ToastUtil.show("请在设置中开启所需权限");
    }

    public String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public String safeText(String str) {
        return str == null ? "" : str;
    }

    /**
     * 设置金额
     *
     * @param two 两位还是四位小数
     */
    public String formatNumber(EditText editText, String money, boolean two) {
        if (editText != null) {
            editText.addTextChangedListener(new MyEditWatcher(editText, two ? 2 : 4));
        }
        if (TextUtils.isEmpty(money)) {
            return two ? "0.00" : "0.0000";
        }
        try {
            return two ? twoDecimalFormat.format(Double.valueOf(money)) : fourDecimalFormat.format(Double.valueOf(money));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 隐藏或者弹起软键盘
     */
    public void toggleSoftInput(Activity activity, EditText edittext, boolean isHide) {
        InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (isHide) {
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            edittext.clearFocus();
        } else {
            edittext.requestFocus();
            imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
