/*
 * Shows the detail of one goods source passed in through the launching Intent, and lets the user
 * open or close it or go to screens that edit its weight, unit price and settlement rule.
 * loadDetail reads the serialized HuoYuanBean.Data and the open/close state from the Intent and
 * fills the text views. Those views must already be bound when onCreate calls it. onClick sends
 * taps either to updateSourceStatus or to child screens started for a result. updateSourceStatus
 * posts the new status on an IO thread and handles the reply on the main thread. onActivityResult
 * writes the values returned by the child screens back into the matching text views.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.goodsresource.bean.HuoYuanBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.TextFormatUtils;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GoodsSourceDetailActivity extends BaseActivity {


    /**
     * Intent and Bundle key under which the HuoYuanBean.Data arrives, and under which it is passed
     * on to the QR code screen.
     */
    public static final String FLAG_KEY = "flag";
    public static final String OPEN_CLOSE_KEY = "open_close"; // 开启关闭标识

    /**
     * Of these states, only 3 and 4 are tested in this class. State 3 shows the open icon instead
     * of the close icon. State 4 is what counts as the source being open when building the status
     * request and the child-screen extras.
     */
    public static final int OPEN_CLOSE_STATE_0 = 0;
    public static final int OPEN_CLOSE_STATE_1 = 1;
    public static final int OPEN_CLOSE_STATE_2 = 2;
    public static final int OPEN_CLOSE_STATE_3 = 3;
    public static final int OPEN_CLOSE_STATE_4 = 4; // 货源已开启
    public static final String COMPANY_KEY = "company"; // 公司
    public static final String START_POINT_KEY = "qidian";
    public static final String END_POINT_KEY = "zhongdian";
    public static final String GOODS_TYPE_KEY = "hwlx";
    public static final String ESTIMATED_WEIGHT_KEY = "fdzl";
    public static final String CARRIAGE_PRICE_KEY = "yfdj";
    public static final String SETTLE_RULE_KEY = "jsgz";
    public static final String OPEN_SOURCE_KEY = "kqhy"; // 开启货源
    public static final String IS_OPEN_KEY = "is_open"; // 是否开启
    public static final String CHANGE_ID_KEY = "change_id"; // 线路货物运费变更id
    public static final String LINE_ID_KEY = "line_id"; // 线路货物关联id
    TextView tvName; // 公司名称
    TextView tvXianLu;
    TextView tvStartName;
    TextView tvEndName;
    TextView tvHwlx;
    TextView tvFdzl; // 预估重量
    TextView tvYfdj; // 运费单价
    TextView tvJsgz; // 结算规则

    TextView tvTitle;
    ImageView ivOpen; // 开启图标

    ImageView ivclose; //关闭图标
    /**
     * Holds -1 when the launching Intent has no open_close extra. That value takes the else branch
     * in loadDetail, so the close icon is shown.
     */
    private int openCloseState; // 状态
    LinearLayout llJsgz;
    View viewDivder;

    // 数据
    HuoYuanBean.Data huoYuanData; // 货源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        // The layout is set before loadDetail runs, because loadDetail writes into the views right
        // away.
        setContentView(R.layout.activity_goodssource_detail_layout);

        // 加载数据
        loadDetail();
    }

    private void loadDetail() {
        // The Intent must carry a HuoYuanBean.Data under FLAG_KEY, because every later use of
        // huoYuanData dereferences it without a null check.
        huoYuanData = (HuoYuanBean.Data) getIntent().getSerializableExtra(FLAG_KEY);
        // 初始化状态
        openCloseState = getIntent().getIntExtra(OPEN_CLOSE_KEY, -1);
        // 是否显示开启按钮
        if (openCloseState == OPEN_CLOSE_STATE_3) {
            // Exactly one of the two icons is visible. Both go to the same onClick case, so which
            // one shows only changes the look.
            ivclose.setVisibility(View.GONE);
            ivOpen.setVisibility(View.VISIBLE);
        } else {
            ivOpen.setVisibility(View.GONE);
            ivclose.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("货源详情");
        tvName.setText(safeText(huoYuanData.getCompanyName()));
        tvXianLu.setText(safeText(huoYuanData.getLineName()));
        tvJsgz.setText(safeText(huoYuanData.getRuleName()));
        tvHwlx.setText(safeText(huoYuanData.getGoodsName()));
        tvStartName.setText(safeText(huoYuanData.getFromName()));
        tvEndName.setText(safeText(huoYuanData.getEndName()));

        tvFdzl.setText(formatNumber(null, huoYuanData.getEstimateGoodsWeight(), false));


        tvYfdj.setText(formatNumber(null, huoYuanData.getCarriageUnitPrice(), true));
        // A null rule id hides the settlement rule row and its divider. onClick tests the same
        // condition, so that row never opens the rule screen.
        if (huoYuanData.getRuleId() == null) {
            llJsgz.setVisibility(View.GONE);
            viewDivder.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_huoyuan_open:
            case R.id.iv_huoyuan_close:
                // Both icons send the same request. The flag is true only when the state received
                // at launch was 4. openCloseState is never reassigned here, so repeated taps send
                // the same status.
                updateSourceStatus(openCloseState == OPEN_CLOSE_STATE_4);
                break;

            case R.id.ll_fdzl: // 修改预估重量
                Intent fdzlIntent = new Intent(this, ModifyWeightActivity.class);
                // The child screen starts from the displayed, trimmed texts, so any value already
                // written back by onActivityResult is what it edits.
                fdzlIntent.putExtra(CARRIAGE_PRICE_KEY, tvYfdj.getText().toString().trim());
                fdzlIntent.putExtra(ESTIMATED_WEIGHT_KEY, tvFdzl.getText().toString().trim());
                fdzlIntent.putExtra(LINE_ID_KEY, huoYuanData.getLineGodosRelId());
                fdzlIntent.putExtra(IS_OPEN_KEY, openCloseState == OPEN_CLOSE_STATE_4);
                // The request codes 1, 0 and 2 are not read back: onActivityResult switches on the
                // result code the child screen sets.
                startActivityForResult(fdzlIntent, 1);
                break;

            case R.id.ll_yfdj: // 变更运费单价
                Intent yfdjIntent = new Intent(this, ModifyUnitPriceActivity.class);
                yfdjIntent.putExtra(CARRIAGE_PRICE_KEY, tvYfdj.getText().toString().trim());
                yfdjIntent.putExtra("activity_code", 1);
                yfdjIntent.putExtra(ESTIMATED_WEIGHT_KEY, tvFdzl.getText().toString().trim());
                yfdjIntent.putExtra(LINE_ID_KEY, huoYuanData.getLineGodosRelId());
                yfdjIntent.putExtra(CHANGE_ID_KEY, huoYuanData.getLineGoodsCarriageChangeId());
                yfdjIntent.putExtra(IS_OPEN_KEY, openCloseState == OPEN_CLOSE_STATE_4);
                yfdjIntent.putExtra("is_show_rule", huoYuanData.isIfRule());
                yfdjIntent.putExtra("effect_time", huoYuanData.getEfficientTime());
                startActivityForResult(yfdjIntent, 0);
                break;

            case R.id.ll_jsgz: // 结算规则
                // This guard matches the hidden row in loadDetail. With no rule id, there is
                // nothing to show on the rule screen.
                if (huoYuanData.getRuleId() == null) {
                    return;
                }
                Intent shlxIntent = new Intent(this, GoodsSourceSettleRuleActivity.class);
                shlxIntent.putExtra(IS_OPEN_KEY, openCloseState == OPEN_CLOSE_STATE_4);
                shlxIntent.putExtra("rule_id", huoYuanData.getRuleId());
                startActivityForResult(shlxIntent, 2);
                break;

            case R.id.ll_back: // 返回
                finish();
                break;

            case R.id.ll_ckewm: // 查看二维码
                // The QR code screen gets the whole data object plus an activity_code of 1, the
                // same code the unit price screen receives.
                Bundle code = new Bundle();
                code.putInt("activity_code", 1);
                code.putSerializable(FLAG_KEY, huoYuanData);
                openActivity(QRCodeActivity.class, code);
                break;
            default:
                break;
        }
    }

    /**
     * Changes both icons before the request is sent. On success it finishes the screen; on a
     * non-success code or an error it puts the opposite drawables back.
     */
    private void updateSourceStatus(boolean isOpen) {
        // 更新货源状态
        ivOpen.setBackgroundResource(isOpen ? R.drawable.kq : R.drawable.gb);
        ivclose.setBackgroundResource(isOpen ? R.drawable.kq : R.drawable.gb);

        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("lineGodosRelId", huoYuanData.getLineGodosRelId());
        // The server expects OPENSOURCE or CLOSESOURCE, chosen only by the isOpen flag.
        params.put("status", isOpen ? "OPENSOURCE" : "CLOSESOURCE"); // OPENSOURCE:开启  CLOSESOURCE：关闭
        // Because of subscribeOn(Schedulers.io()), the blocking post inside this lambda runs off
        // the main thread. The map to BaseBean also runs there, and only the observer callbacks
        // move to the main thread.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            postSourceStatus(params, emitter);
        }).subscribeOn(Schedulers.io())
                .map(s -> parseBaseBean(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is tracked in disposables only when that field
                        // is set.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        handleResult(baseBean);
                    }

                    // A failure in the post or in Gson parsing lands here and swaps the icons
                    // back. hideLoading is reached only through onComplete.
                    @Override
                    public void onError(Throwable e) {
                        // 状态还原
                        ivOpen.setBackgroundResource(isOpen ? R.drawable.gb : R.drawable.kq);
                        ivclose.setBackgroundResource(isOpen ? R.drawable.gb : R.drawable.kq);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, and also when postSourceStatus completes without
                        // emitting because the response was null.
                        hideLoading();
                    }

                    private void handleResult(BaseBean baseBean) {
                        // A null bean or a null code shows a generic busy message and leaves the
                        // icons as they were changed.
                        if (baseBean != null && baseBean.getCode() != null) {
                            switch (baseBean.getCode()) {
                                // On success the screen finishes, so the icons are not restored on
                                // this path.
                                case "success":
                                    ToastUtil.show(isOpen ? "货源已开启" : "货源已关闭");

                                    finish();

                                    break;

                                default:
                                    ToastUtil.show(baseBean.getMsg());
                                    // 状态还原
                                    ivOpen.setBackgroundResource(isOpen ? R.drawable.gb : R.drawable.kq);
                                    ivclose.setBackgroundResource(isOpen ? R.drawable.gb : R.drawable.kq);
                                    break;
                            }
                        } else {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                        }
                    }
                });
    }

    /**
     * Emits at most one value and then completes. A null response skips onNext, so handleResult
     * never runs for it.
     */
    private void postSourceStatus(Map map, ObservableEmitter emitter) throws Exception {
        // The params map is serialized with the gson field this class inherits, and the reply
        // arrives as a raw JSON string.
        String json = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.updateGoodsSource, gson.toJson(map));
        if (json != null) {
            emitter.onNext(json);
        }
        emitter.onComplete();
    }

    private static BaseBean parseBaseBean(String string) throws Exception {
        // Because this method is static, it builds its own Gson instead of using the inherited
        // gson field.
        return new Gson().fromJson(string, BaseBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen closed without result data leaves every field unchanged.
        if (data == null) {
            return;
        }
        // Child screens must set result code 0, 1 or 2 to match the extra they return. Any other
        // code is ignored.
        switch (resultCode) {

            case 0: // 运费单价

                tvYfdj.setText(TextFormatUtils.formatNumber(null, data.getStringExtra(CARRIAGE_PRICE_KEY), true));
                break;

            case 2: // 结算规则
                tvJsgz.setText(safeText(data.getStringExtra(SETTLE_RULE_KEY)));
                break;

            case 1: // 预估重量

                tvFdzl.setText(TextFormatUtils.formatNumber(null, data.getStringExtra(ESTIMATED_WEIGHT_KEY), false));
                break;
            default:
                break;
        }
    }
}
