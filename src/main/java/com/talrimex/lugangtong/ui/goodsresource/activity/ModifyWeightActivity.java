/*
 * Lets the user edit a cargo source's weight in tons and send it to the server. A TextWatcher
 * trims, range-checks and normalises each edit and sets the modified flag, which also turns the
 * save text red. Save, the back row, the system back key and the exit popup all act on that flag.
 * submitWeight posts on an IO thread, and handleResult on the main thread returns the new weight
 * to the caller under "fdzl" on success.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.utils.CompareDoubleUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc   : 修改货运的重量页面
 */
public class ModifyWeightActivity extends BaseActivity {

    /**
     * Bound by the binder to the view with id et_danjia; its text is checked on every edit and
     * submitted as estimateGoodsWeight.
     */
    EditText etZhongLiang;

    TextView tvSave;
    TextView tvTitle;
    TextView tvBack;
    TextView tvDes;
    TextView tvUnit;
    LinearLayout llRule;

    /**
     * 在beforeTextChanged中记录最初的重量，在afterTextChanged和原始的重量进行比较
     */
    private String originalWeight = "";

    /**
     * 该货运的单价
     */
    private String unitPrice = "";

    /**
     *  货源id
     */
    private String lineId;

    /**
     *  是否改变过
     */
    private boolean modified;

    /**
     * 小数点
     */
    private static final String decimalPoint = ".";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_modify_unitprice_layout);
        initViews();
    }

    private void initViews() {
        // The source id and unit price come from the launching intent and are only echoed back in
        // the submit request.
        lineId = getIntent().getStringExtra("line_id");
        unitPrice = getIntent().getStringExtra("yfdj");

        tvSave.setVisibility(View.VISIBLE);
        tvTitle.setText("修改货源重量");
        tvBack.setText("货源详情");
        tvDes.setText("货源重量");
        tvUnit.setText("吨");
        llRule.setVisibility(View.GONE);
        String weight = getIntent().getStringExtra("fdzl");
        // The text is set before the watcher is attached, so the starting weight neither runs the
        // checks nor marks the screen as modified.
        etZhongLiang.setText(formatNumber(null, weight, false));
        etZhongLiang.setHint("请输入货源重量");
        etZhongLiang.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                originalWeight = etZhongLiang.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                try {
                    // The watcher is detached while it rewrites s, because each s.replace would
                    // otherwise re-enter afterTextChanged; it is re-attached after the catch, so
                    // it returns even if a step throws.
                    etZhongLiang.removeTextChangedListener(this);
                    // Keeps at most four digits after the point: for "12.345678" the point is at
                    // index 2, 9-1-2 = 6 digits follow, and substring(0, 7) leaves "12.3456".
                    if(str.contains(decimalPoint) && (str.length()-1 - str.indexOf(decimalPoint)) > 4){
                        str = str.substring(0, str.indexOf(decimalPoint) + 4 + 1);
                        s.replace(0, s.length(), str.trim());
                        ToastUtil.show(ModifyWeightActivity.this.getString(R.string.toast_weight));

                    }

                    // When the helper rejects the text, the edit is undone by restoring the text
                    // captured in beforeTextChanged.
                    if(!CompareDoubleUtils.isWithinFourDecimalRange(str)){
                        str = originalWeight;
                        s.replace(0, s.length(), str.trim());
                        ToastUtil.show("重量输入范围为0.0000-99999.9999");
                    }

                    if (str.trim().equals(decimalPoint)) {
                        str = "0" + str;
                        s.replace(0, s.length(), str.trim());
                    }

                    // A leading zero may only be followed by the point: "05" becomes "0" while
                    // "0.5" is kept; str is not updated, so the check below still sees "05".
                    if (str.startsWith("0") && str.trim().length() > 1) {
                        if (!str.substring(1, 2).equals(decimalPoint)) {
                            s.replace(0, s.length(), "0");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                etZhongLiang.addTextChangedListener(this);

                // Any text differing from the pre-edit value sets modified; nothing resets it, so
                // typing the old weight back leaves it true.
                if (!originalWeight.equals(str)) {
                    modified = true;
                    tvSave.setTextColor(Color.RED);
                }
            }
        });

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                if (modified) {
                    showExitDialog(ModifyWeightActivity.this);
                } else {
                    finish();
                }

                break;
            case R.id.tv_save:
                if(modified)
                    submitWeight();
                break;
            case R.id.iv_clear:
                // Clearing passes through the watcher like typing, so it can mark the screen as
                // modified.
                etZhongLiang.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 提交重量数据
     */
    private void submitWeight() {
        if(TextUtils.isEmpty(etZhongLiang.getText().toString().trim())){
            ToastUtil.show("请输入正确重量");
            return;
        }

        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("lineGodosRelId", lineId);
        params.put("estimateGoodsWeight", etZhongLiang.getText().toString().trim());
        params.put("carriageUnitPrice", unitPrice);
        params.put("ruleId", "");
        params.put("enable", "");

        // The POST runs on the IO scheduler and so does parseResult, since map sits before
        // observeOn. A null response emits nothing, so only onComplete runs and loading is hidden
        // with no message.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String postResponse = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.updateGoodsSource,
                    gson.toJson(params));

            if (postResponse != null) {
                emitter.onNext(postResponse);
            }

            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .map(ModifyWeightActivity::parseResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(BaseBean result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures only hide the loading indicator; the user
                        // sees no message.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });

    }

    /**
     * Gson throws on malformed JSON, which reaches the Observer as onError.
     */
    private static BaseBean parseResult(String s) throws Exception {
        return new Gson().fromJson(s, BaseBean.class);
    }

    private void handleResult(BaseBean result) {
        if (result == null || result.getCode() == null) {
            ToastUtil.show("服务器繁忙，请稍后再试");
            return;
        }
        switch (result.getCode()) {
            case "success":
                ToastUtil.show("货源重量修改成功");
                Intent intent = new Intent();
                intent.putExtra("fdzl", etZhongLiang.getText().toString().trim());
                // On success the trimmed weight goes back under "fdzl" with result code 1 and the
                // screen closes; code "2" is ignored and any other code shows the server's
                // message.
                setResult(1, intent);
                finish();
                break;
            case "2":
                break;
            default:
                ToastUtil.show(result.getMsg());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (modified)
            showExitDialog(ModifyWeightActivity.this);
        else
            finish();
    }

    /**
     * 退出修改后的弹窗提示
     */
    public void showExitDialog(Activity activity) {
        // onDoubleOk submits, which closes the screen only on success; onDoubleCancel finishes and
        // drops the edit.
        new MyPopupWindow(this, "货源重量未保存，是否返回？",
                "保存", "返回", new MyPopupWindow.PopListener() {
            @Override
            public void onSingleOk() {

            }

            @Override
            public void onDoubleOk() {
                submitWeight();
            }

            @Override
            public void onDoubleCancel() {
                finish();
            }

            @Override
            public void onThirdButton() {

            }
        });
    }



}
