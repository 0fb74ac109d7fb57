/*
 * Base fragment that gives subclasses a non-cancelable progress dialog, a Gson instance, a shared
 * RxJava subscription container, activity navigation helpers and amount formatting. onCreate hides
 * the host window's soft keyboard and builds the dialog, which showProgress and hideProgress then
 * reuse.
 */
package com.talrimex.lugangtong.ui.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.talrimex.lugangtong.utils.MyEditWatcher;
import com.talrimex.lugangtong.utils.MyProgressDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.text.DecimalFormat;

public class BaseFragment extends Fragment {

    public Gson gson = new Gson();
    public CompositeDisposable disposables = new CompositeDisposable();
    public int pageSize = 10;
    private MyProgressDialog progressDialog;
    /**
     * These formats use no grouping, at least one integer digit and fixed decimals; for example,
     * 1234.5 gives "1234.50" with two places or "1234.5000" with four.
     */
    DecimalFormat twoDecimalFormat = new DecimalFormat("###0.00");
    DecimalFormat fourDecimalFormat = new DecimalFormat("###0.0000");


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initProgressDialog();
    }

    /**
     * Activity跳转
     */
    protected void openActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 初始化Dialog
     */
    public void initProgressDialog() {
        progressDialog = new MyProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
    }

    /**
     * Sends one Serializable extra under key, and the answer comes back to onActivityResult with
     * requestCode.
     */
    public void openActivityForResult(String key, Serializable serializable, int requestCode, Class clazz) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, serializable);
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }


    public void showProgress() {
        progressDialog.show();
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * 设置金额
     *
     * @param two 两位还是四位小数
     */
    public String formatAmount(EditText editText, String money, boolean two) {
        // Each call with a non-null field adds another MyEditWatcher set to 2 or 4 decimals, so
        // repeated calls stack watchers on the same field.
        if (editText != null) {
            editText.addTextChangedListener(new MyEditWatcher(editText, two ? 2 : 4));
        }
        // Null or empty money gives zero in the chosen precision, while text that Double cannot
        // parse gives an empty string instead of throwing.
        if (TextUtils.isEmpty(money)) {
            return two ? "0.00" : "0.0000";
        } else {
            try {
                // DecimalFormat rounds half-even by default, so "3.14159" with two false gives
                // "3.1416".
                return two ? twoDecimalFormat.format(new Double(money)) : fourDecimalFormat.format(new Double(money));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
