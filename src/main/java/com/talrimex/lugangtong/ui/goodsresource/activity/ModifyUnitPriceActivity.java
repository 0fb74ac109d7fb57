/*
 * Lets the user edit a freight unit price, optionally together with an effect type and effect time
 * rule, and posts the change to the server. onCreate sets the layout and calls initData, which
 * fills the price field from intent extras and attaches a watcher that limits input to two
 * decimals and a range. When the rule section is shown, loadEffectTypes fetches the effect types
 * on an IO thread and preselects one; the time picker and the EffectStyleActivity result then
 * update the chosen time and type. Save, or the save button of the unsaved-changes dialog, calls
 * submitUnitPrice, which returns the new price and finishes on a "success" code. The shared
 * isModified flag decides whether save does anything and whether leaving asks first.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.goodsresource.bean.EffectTypeBean;
import com.talrimex.lugangtong.utils.CompareDoubleUtils;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 描述：线路修改金额页
 */

public class ModifyUnitPriceActivity extends BaseActivity {
    /**
     * 启动当前页面的Activity的Code键
     */
    public static final String ACTIVITY_CODE_KEY = "activity_code";
    /**
     * 是否显示生效规则的Key键
     */
    public static final String IS_SHOW_RULE_KEY = "is_show_rule";
    /**
     * 传入生效方式的Java bean的Key键
     */
    public static final String BEAN_KEY = "bean";
    /**
     * 生效时间的Key键
     */
    public static final String EFFECT_TIME_KEY = "effect_time";

    /**
     * 从货源详情页启动当前页面
     */
    public static final int ACTIVITY_CODE_RULE = 1;
    /**
     * 从货源页启动当前页面
     */
    public static final int ACTIVITY_CODE_GOODS = 2;
    /**
     * 启动生效方式页面的请求码
     */
    public final static int REQUEST_EFFECT_STYLE = 3;
    /**
     * Used to locate the decimal point when trimming input to two fractional digits.
     */
    private static final String DOT_STRING = ".";
    /**
     * Snapshot of the field taken in beforeTextChanged; it is restored when new input is rejected
     * and compared with the result to decide whether anything changed.
     */
    private String originalPrice = "";
    /**
     * Read from the "fdzl" extra and sent unchanged as estimateGoodsWeight.
     */
    private String estimateGoodsWeight = "";
    @BindView(R.id.et_danjia)
    EditText etDanJia;
    /**
     * Set by an accepted price edit or by toggling the rule; nothing in this class resets it. It
     * gates the save button and makes back navigation ask before leaving.
     */
    private boolean isModified;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_effect_time)
    TextView tvEffectTime;
    @BindView(R.id.tv_effect_type)
    TextView tvEffectType;
    @BindView(R.id.ll_rule)
    LinearLayout llRule;
    //生效方式和生效时间布局
    @BindView(R.id.ll_effct_time_style)
    LinearLayout llEffectTimeAndStyle;
    /**
     * Item code of the selected effect type; it stays empty until loadEffectTypes finds its
     * default entry or EffectStyleActivity returns a choice, and an empty value blocks saving
     * while the rule is expanded.
     */
    private String effectTypeCode = "";
    /**
     * Millis string from EFFECT_TIME_KEY, used only to seed the display and the picker's start
     * date; the picked time lives in tvEffectTime's text.
     */
    private String effectTime = "";
    private String lineId;
    private String changeId;
    /**
     * Replaced by the server list in loadEffectTypes and passed to EffectStyleActivity as a
     * Serializable extra.
     */
    private List<EffectTypeBean.Data> effectTypeList = new ArrayList<>();
    private boolean isShowRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_modify_unitprice_layout);
        // Runs after the layout is set because it reads and writes the bound views.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        lineId = getIntent().getStringExtra("line_id");
        changeId = getIntent().getStringExtra("change_id");
        estimateGoodsWeight = getIntent().getStringExtra("fdzl");
        effectTime = getIntent().getStringExtra(EFFECT_TIME_KEY);
        isShowRule = getIntent().getBooleanExtra(IS_SHOW_RULE_KEY, false);
        // The rule section and its network load happen only when the caller passes true; the extra
        // defaults to false.
        if (isShowRule) {
            llRule.setVisibility(View.VISIBLE);
            loadEffectTypes();
            //生效时间
            if (TextUtils.isEmpty(effectTime)) {
                // With no effect time passed in, the display defaults to the current time in
                // millis, formatted to minute precision.
                tvEffectTime.setText(DateSelectUtil.formatDateMinuteFromMillis(System.currentTimeMillis() + ""));
            } else {
                tvEffectTime.setText(DateSelectUtil.formatDateMinuteFromMillis(effectTime));
            }
        }
        tvSave.setVisibility(View.VISIBLE);
        tvTitle.setText("修改运费单价");
        // A missing activity code defaults to ACTIVITY_CODE_RULE, so the back label reads "货源详情";
        // any other code shows "货源".
        tvBack.setText(getIntent().getIntExtra(ACTIVITY_CODE_KEY, ACTIVITY_CODE_RULE)
                == ACTIVITY_CODE_RULE ? "货源详情" : "货源");
        String yfdj = getIntent().getStringExtra("yfdj");
        etDanJia.setHint("请输入运费单价");
        // The initial price is set before the watcher is attached, so loading it does not mark the
        // page modified.
        etDanJia.setText(formatNumber(null, yfdj, true));
        etDanJia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                originalPrice = etDanJia.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPrice = s.toString();
                try {
                    // The watcher removes itself so that s.replace below does not re-enter
                    // afterTextChanged; it is re-added after the try block, even if an exception
                    // was caught.
                    etDanJia.removeTextChangedListener(this);
                    //小数点后最多保留两位
                    if (newPrice.contains(DOT_STRING)) {
                        // Counts digits after the dot, e.g. "12.345" has length 6 and the dot at
                        // index 2, giving 3, so it is cut to substring(0, 5) = "12.34".
                        int digitsAfterZero = newPrice.length() - 1 - newPrice.indexOf(DOT_STRING);
                        if (digitsAfterZero > 2) {
                            newPrice = newPrice.substring(0, newPrice.indexOf(DOT_STRING) + 2 + 1);
                            s.replace(0, s.length(), newPrice.trim());
                            ToastUtil.show(getString(R.string.toast_money));
                        }
                    }
                    // Input the range check rejects is replaced by the snapshot, so newPrice
                    // equals originalPrice again and the edit does not count as a modification.
                    if (!CompareDoubleUtils.isWithinTwoDecimalRange(newPrice)) {
                        newPrice = originalPrice;
                        s.replace(0, s.length(), newPrice.trim());
                        ToastUtil.show("金额输入范围为0.00-99999.99");
                    }
                    // A lone "." becomes "0.".
                    if (newPrice.trim().equals(".")) {
                        newPrice = "0" + newPrice;
                        s.replace(0, s.length(), newPrice.trim());
                    }
                    //首位为0形式 过滤功能
                    if (newPrice.startsWith("0") && newPrice.trim().length() > 1) {
                        if (!newPrice.substring(1, 2).equals(DOT_STRING)) {
                            s.replace(0, s.length(), "0");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                etDanJia.addTextChangedListener(this);
                // Only text that differs from the pre-edit snapshot marks the page modified and
                // turns the save button red.
                if (!originalPrice.equals(newPrice)) {
                    isModified = true;
                    tvSave.setTextColor(Color.RED);
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.iv_clear, R.id.tv_save, R.id.iv_open, R.id.iv_close,
            R.id.ll_select_effect_time, R.id.ll_select_effect_style})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                etDanJia.setText("");
                break;
            case R.id.iv_close:
                // The close icon is visible while the rule is collapsed, so tapping it expands the
                // rule, and the open icon collapses it; both mark the page modified.
                toggleRuleVisibility(true);
                break;
            case R.id.iv_open:
                toggleRuleVisibility(false);
                break;
            case R.id.tv_save:
                // Save does nothing until something has changed.
                if (!isModified) {
                    return;
                }
                submitUnitPrice();
                break;
            case R.id.ll_back:
                if (isModified) {
                    showUnsavedDialog(this);
                } else {
                    finish();
                }
                break;
            //生效时间选择
            case R.id.ll_select_effect_time:
                // The picker opens at the time passed in the intent, not at a time picked earlier.
                showTimePicker(this, tvEffectTime, effectTime);
                break;
            //生效方式选择
            case R.id.ll_select_effect_style:
                // Sends the current code and the loaded list; the choice comes back through
                // onActivityResult.
                Intent intent = new Intent(this, EffectStyleActivity.class);
                intent.putExtra("id_code", effectTypeCode);
                Bundle bundle = new Bundle();
                bundle.putSerializable(BEAN_KEY, (Serializable) effectTypeList);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_EFFECT_STYLE);
                break;
        }
    }

    /**
     * Loads the dictionary items for catId "26" on an IO thread, parses them on that thread and
     * updates the views on the main thread. showLoading is balanced by hideLoading in both onError
     * and onComplete.
     */
    private void loadEffectTypes() {
        showLoading();
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String result = HttpTool.postFormField(PublicApplication.httpUrl.dicCatItemList,
                    "catId", "26");
            // The raw response is wrapped as {"data": ...} so that Gson can map it into
            // EffectTypeBean's data list.
            String info = "{\"data\":" + result + "}";
            if (info != null) {
                emitter.onNext(info);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).map(o -> {
            String response = (String) o;
            return new Gson().fromJson(response, EffectTypeBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                EffectTypeBean bean = (EffectTypeBean) o;
                // The list is replaced even when the server returns none. Entries with empty
                // values are skipped, and if several match "系统发单时间", the last one wins.
                effectTypeList = bean.getData();
                if (effectTypeList != null && effectTypeList.size() > 0) {
                    for (int i = 0; i < effectTypeList.size(); i++) {
                        if (TextUtils.isEmpty(effectTypeList.get(i).getItemValue())) {
                            continue;
                        }
                        if (effectTypeList.get(i).getItemValue().equals("系统发单时间")) {
                            tvEffectType.setText(effectTypeList.get(i).getItemValue());
                            effectTypeCode = effectTypeList.get(i).getItemCode();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load only hides the loading view; the type stays unset, so saving with
                // the rule expanded is refused.
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * 开启或关闭生效规则
     *
     * @param status 是否展开生效方式和生效时间
     */
    private void toggleRuleVisibility(boolean status) {
        // true shows the time/type layout and the open icon and hides the close icon;
        // submitUnitPrice later reads ivOpen's visibility as "rule enabled".
        llEffectTimeAndStyle.setVisibility(status ? View.VISIBLE : View.GONE);
        ivOpen.setVisibility(status ? View.VISIBLE : View.GONE);
        ivClose.setVisibility(status ? View.GONE : View.VISIBLE);
        isModified = true;
        tvSave.setTextColor(Color.RED);
    }

    /**
     * 提交修改的运费单价
     */
    private void submitUnitPrice() {
        // An empty price is refused before any request is made.
        if (TextUtils.isEmpty(etDanJia.getText().toString().trim())) {
            ToastUtil.show("请输入正确单价");
            return;
        }
        //展开状态的时候需要检查输入项是否合法
        if (isShowRule && ivOpen.getVisibility() == View.VISIBLE &&
                (TextUtils.isEmpty(effectTypeCode) || TextUtils.isEmpty(tvEffectTime.
                        getText().toString().trim()))) {
            // Reached only when the rule section is shown and expanded (ivOpen visible) but the
            // type code or the displayed time is empty.
            ToastUtil.show("生效方式和生效时间为必填项");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        /**
         * 线路编号
         */
        map.put("lineGodosRelId", lineId);
        /**
         * 运费变更id
         */
        map.put("lineGoodsCarriageChangeId", changeId);
        // Forwarded unchanged from the intent; ruleId and enable below are always sent as empty
        // strings.
        map.put("estimateGoodsWeight", estimateGoodsWeight);
        /**
         * 运费单价
         */
        map.put("carriageUnitPrice", etDanJia.getText().toString().trim());
        /**
         *  ruleId	规则id
         */
        map.put("ruleId", "");
        /**
         * 是否生效
         */
        map.put("enable", "");
        // ifRule is sent only when the rule section exists; the type and time are added only when
        // it is expanded. The time is parsed back from the displayed "yyyy-MM-dd HH:mm" text, so
        // the picked value is what gets sent.
        if (isShowRule) {
            map.put("ifRule", ivOpen.getVisibility() == View.VISIBLE);
            if (ivOpen.getVisibility() == View.VISIBLE) {
                map.put("carriageUnitPriceType", effectTypeCode);
                map.put("carriageUnitPriceTime",
                        DateSelectUtil.parseDateTimeToMillis(tvEffectTime.getText().toString().trim()));
            }
        }
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // A null response skips onNext, so only onComplete runs and the loading view hides
            // without a message.
            String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.updateGoodsSource, gson.toJson(map));
            if (result != null) {
                emitter.onNext(result);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).map(o -> {
            String response = (String) o;
            return new Gson().fromJson(response, BaseBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                BaseBean bean = (BaseBean) o;
                // A missing body or code is treated as a busy server.
                if (bean == null || bean.getCode() == null) {
                    ToastUtil.show("服务器繁忙，请稍后再试");
                    return;
                }
                switch (bean.getCode()) {
                    case "success":
                        ToastUtil.show("运费单价修改成功");
                        // On success the trimmed price is returned under "yfdj" with result code 0
                        // before the page finishes.
                        Intent intent = new Intent();
                        intent.putExtra("yfdj", etDanJia.getText().toString().trim());
                        setResult(0, intent);
                        finish();
                        break;
                    //code为2时不提示
                    case "2":
                        // Code "2" is deliberately silent and leaves the page open.
                        break;
                    default:
                        // Any other code shows the server's message and keeps the page open for
                        // another try.
                        ToastUtil.show(bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the back button: it asks first only after
        // changes.
        if (isModified) {
            showUnsavedDialog(this);
        } else {
            finish();
        }
    }

    /**
     * "保存" calls submitUnitPrice, which finishes only on success; "返回" finishes without saving.
     * The single-button and third-button callbacks do nothing.
     */
    public void showUnsavedDialog(Activity activity) {
        new MyPopupWindow(this, "运费单价未保存，是否返回？", "保存", "返回",
                new MyPopupWindow.PopListener() {
                    @Override
                    public void onSingleOk() {

                    }

                    @Override
                    public void onDoubleOk() {
                        submitUnitPrice();
                    }

                    @Override
                    public void onDoubleCancel() {
                        ModifyUnitPriceActivity.this.finish();
                    }

                    @Override
                    public void onThirdButton() {

                    }
                });
    }

    /**
     * Builds a dialog picker showing year through minute (seconds hidden). Selecting a date writes
     * it into tv as "yyyy-MM-dd HH:mm" in grey; the time argument only sets the starting date.
     */
    public void showTimePicker(Context context, TextView tv, String time) {
        TimePickerView pvTime = new TimePickerBuilder(context, (date, v) -> {//选中事件回调
            Log.i("pvTime", "onTimeSelect");
            String showTime = formatDate(date);
            tv.setText(showTime);
            tv.setTextColor(0xff999999);
        })
                .setTimeSelectChangeListener((date) -> {//选中项变化回调
                    Log.i("pvTime", "onTimeSelectChanged");
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .build();
        // Stretches the picker across the full width and anchors it to the bottom, with a slide
        // animation and a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        if (pvTime != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Converts millis to the formatted string and back to a Date to seed the Calendar;
                // if parsing fails, the picker keeps its default date and still opens.
                Date date = sdf.parse(DateSelectUtil.formatDateMinuteFromMillis(time));
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                pvTime.setDate(cal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            pvTime.show(tv);
        }
    }

    /**
     * 将日期格式化为 yyyy-MM-dd HH:mm 形式的字符串
     */
    static String formatDate(Date time) {
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return df.format(time);
        } catch (Exception e) {
            e.printStackTrace();
            // Any formatting exception, such as a null date, yields an empty string.
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择生效方式
        switch (resultCode) {
            // The branch is chosen by the returned result code, which must equal
            // REQUEST_EFFECT_STYLE; the chosen Data arrives in the "bean" extra and updates both
            // the label and the code used on submit.
            case REQUEST_EFFECT_STYLE:
                EffectTypeBean.Data bean = (EffectTypeBean.Data) data.
                        getSerializableExtra("bean");
                if (bean != null) {
                    tvEffectType.setText(bean.getItemValue());
                    effectTypeCode = bean.getItemCode();
                }
                break;
        }
    }
}
