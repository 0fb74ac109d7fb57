package com.talrimex.lugangtong.ui.waybill.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.goodsresource.bean.KouKuanBean;
import com.talrimex.lugangtong.ui.goodsresource.bean.MlgzBean;
import com.talrimex.lugangtong.ui.member.activity.CaptainDetailActivity;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.ui.waybill.adapter.OrderKouKuanAdapter;
import com.talrimex.lugangtong.ui.waybill.adapter.SelectUpAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.CalcBean;
import com.talrimex.lugangtong.ui.waybill.bean.CalcServiceFeeBean;
import com.talrimex.lugangtong.ui.waybill.bean.ChangePriceBean;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseGoodsSourceBean;
import com.talrimex.lugangtong.ui.waybill.bean.OrderBean;
import com.talrimex.lugangtong.ui.waybill.bean.ReceiveOrderBean;
import com.talrimex.lugangtong.ui.waybill.bean.SearchAgentBean;
import com.talrimex.lugangtong.utils.CalcUtis;
import com.talrimex.lugangtong.utils.CarAndDriverStateUtils;
import com.talrimex.lugangtong.utils.CompareDoubleUtils;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.KeyboardVisibleEvent;
import com.talrimex.lugangtong.utils.MarqueeTextView;
import com.talrimex.lugangtong.utils.MyEditWatcher;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.RSAUtilPro;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.StrUtils;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.PictureSelector;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

// 收单页面
public class ReceiveOrderActivity extends BaseActivity implements OrderKouKuanAdapter.ItemEditGetInfoListener {

    /**
     * Deduction items shown in the list. addKouKuan, addOtherCutFee and the delete handler append
     * or remove at the same index here and in kouKuanAdapter.items, while recalculate and
     * doReceive read the adapter's items, whose first four entries map to otherCutFee1 to
     * otherCutFee4.
     */
    List<KouKuanBean> kouKuanList = new ArrayList<>();
    // 最多可添加4个扣款项目
    public static final int MAX_KOUKUAN_ITEMS = 3;

    public static final int REQUEST_LIMIT = 300;
    /**
     * Key for the order code in the detail request body; onCreate reads the incoming waybill under
     * the same literal key "code".
     */
    public static final String EXTRA_CODE = "code";
    /**
     * Only the presence of this extra matters: any value switches the screen to re-receive mode
     * (isAgain), which changes the title, the submit endpoint and whether first-load results
     * overwrite the stored confirmed freight.
     */
    public static final String EXTRA_AGAIN  = "again";
    /**
     * Presence of this extra sets hasNodePay, which suppresses the three-button receive-and-pay
     * popup in validateAndReceive.
     */
    public static final String EXTRA_NODE_PAY = "node_pay";
    public static final String EXTRA_IS_AGAIN = "isagain";
    /**
     * Weighbridge times in milliseconds, parsed from tvZhtime and tvXhtime on each submit attempt.
     * A zero value skips the load-before-unload comparison, and because these are fields, a label
     * emptied later keeps the value parsed on an earlier attempt.
     */
    private long loadTime, unloadTime;
    /**
     * Server file paths of the weighbridge photos: deliver for loading, receive for unloading,
     * suffix 1 for the single or first box and 2 for the second box. They come from the order data
     * or an upload and are reset to an empty string by the delete buttons; an empty value makes
     * onPhotoClick open the picker instead of the preview.
     */
    private String deliverPhoto1, receivePhoto1, deliverPhoto2, receivePhoto2;
    /**
     * Set once in initView and read by bindOrder, applyCalcData, queryUnitPrice and emitReceive.
     */
    private boolean isAgain;
    /**
     * Waybill passed in by the caller; its code drives every request, and the same object is
     * forwarded to OrderDetailActivity after a receive-and-pay.
     */
    OrderBean.Data.Waybill waybill;
    /**
     * Order detail from the server, null until bindOrder runs. onClick, the weight path of
     * recalculate and validateAndReceive all stop early while it is null, so nothing can be
     * submitted before the detail has loaded.
     */
    ReceiveOrderBean.Data receiveData;
    /**
     * This activity is the adapter's ItemEditGetInfoListener, so each edit in a deduction row
     * calls onItemEdited and triggers a recalculation.
     */
    OrderKouKuanAdapter kouKuanAdapter;
    // 抹零规则
    ArrayList<MlgzBean.Data> molingList = new ArrayList<>();

    // 扣水是否计算货值
    ArrayList<String> calcWaterOptions = new ArrayList<>();
    // 扣杂是否计算货值
    ArrayList<String> calcImpurityOptions = new ArrayList<>();
    // 误损计算方式
    ArrayList<String> toleranceOptions = new ArrayList<>();

    /**
     * Index into molingList of the chosen rounding rule. bindOrder sets it from the order's rule
     * code and the picker from the selection; recalculate and doReceive send
     * molingList.get(molingIndex).getItemCode(). It stays 0, the first rule, when the order's code
     * is not in the list.
     */
    private int molingIndex = 0;
    private int wusunIndex = 0;
    /**
     * True until applyCalcData finishes for the first time. While true, the decimal watchers do
     * not recalculate, calcServiceFee sends the rule freight instead of the typed one, and
     * applyCalcData may keep the stored confirmed freight on a re-receive.
     */
    private boolean isFirstLoad = true;
    /**
     * Cleared in bindOrder when the order has no carriage rule id; validateAndReceive then leaves
     * the rule freight out of its confirmation text.
     */
    private boolean hasPayRule = true;
    /**
     * Starts true and is set false only when the user takes the pay option of the three-button
     * popup with isPay true. After a successful receive, false opens the order detail with its pay
     * button and true just finishes.
     */
    private boolean receiveWithoutPay = true;
    /**
     * Set from the order's carriagePriceUnit, BOX or CAR, in bindOrder. Either one sends
     * recalculate down the simplified box/car request; isBoxPrice also switches bindOrder and
     * doReceive to the per-box weight, time and photo fields.
     */
    private boolean isBoxPrice;
    private boolean isCarPrice;
    /**
     * True only when the capital transfer pattern is MANAGERPATTERN and the share method is
     * present and not FIXEDLIMIT; then every change of the confirmed freight field asks the server
     * for a new service fee.
     */
    private boolean isServiceFeeCalc;
    /**
     * Copied from the order in bindOrder; together with the pay method and hasNodePay it decides
     * whether the receive-and-pay popup is offered.
     */
    private boolean isPay;
    /**
     * True when the node-pay extra is present; the receive-and-pay popup is then never shown.
     */
    private boolean hasNodePay;
    /**
     * Order values kept from bindOrder: the line/goods id and both order times feed queryUnitPrice
     * again whenever a weighbridge time is picked, and paymentProcess is echoed back on
     * submission.
     */
    private String lineGoodsRelId, receiverOrderTime, deliverOrderTime, paymentProcess;
    /**
     * Agents from the last agent query. Order matters because the inline picker shows them after
     * one extra leading option, so picker index i maps to element i - 1.
     */
    private List<SearchAgentBean.Data> agentList = new ArrayList<>();
    /**
     * companyId comes from the order and is passed to the agent search screen when it parses as a
     * positive integer; endAgentId is the chosen agent and is sent on submission only when
     * non-empty.
     */
    private String companyId , endAgentId;
    /**
     * Unit price candidates from the last price query; with more than one, the first is applied at
     * once and the user can pick another in a popup.
     */
    private List<ChangePriceBean.Data> priceList = new ArrayList<>();

    RecyclerView mRecyclerView;
    /**
     * Editable inputs bound to decimal watchers in initView: two decimal places for money fields
     * and four for weights. etYfdj holds the carriage unit price and etShifuyunfei the confirmed
     * freight the user will pay.
     */
    EditText etHzdj,etYfdj,etSszl,etYfzl,etHwks,etHwkz,etKkjeBranch,etYdws,etGrossWeight,
            etGrossWeightBox2,etShifuyunfei,etJsbz,etGudingkkje,etGudingkkx;
    EditText etSszlBox2,etYfzlBox2, etAgentConfirmFee;
    TextView tvtitle,tvWusunUint,tvWusunStatus,tvMoling, tvXhtime,tvZhtime,tvZhzl,tvXhzl,tvZhzlBox2,tvXhtimeBox2
            ,tvZhtimeBox2,tvXhzlBox2, tvBoxNum;
    TextView tvBack, tvXieYiStatus, tvCarNo, tvOrderNo, tvName, tvPhone, tvOrderCreatTime, tvYfyf,tvAgentServiceFee,
            tvAgentConfirmFee,tvAgentDivider,tvAgentName,tvKoushuiStatus,tvKouzaStatus, tvZhbdInfo, tvXhbdTitle, tvFadanbeizhu;
    TextView tvDriverName,tvDriverPhone,tvCaptainName,tvCaptainPhone,tvZksq,tvTitlezhankaishouqi;
    MarqueeTextView tvJingjiren;
    /**
     * Although they read like inputs, these are TextViews filled from the server's calculation by
     * applyCalcData, which skips any of them that has focus.
     */
    TextView tvCaptainFix, etJszl, etKskk, etKszl, etZszl, etMlje;
    LinearLayout llNoRule1, llNoRule2, llHuozhidanjia, llYuedingwusun, llShouqizhankai, llJiandanshijian,
            llUser, llAgent, llAgent1, llAgent2, llYfjs, llFadanbeizhu, llFixCutFee, llZhBox2, llXhBox2, llBoxNum, llJszl;
    RelativeLayout rlMolingguize, rlZhbPhoto, rlXhbPhoto, rlCaptainDetail, rlZhbPhotoBox2, rlXhbPhotoBox2;
    LinearLayout llZksq;
    ImageView ivDriverState, ivCaptainState, ivZhbPhoto, ivXhbPhoto, ivXieyi, ivCarState, ivTitlezhankaishouqi,
            ivZksq, ivZhbPhotoBox2, ivXhbPhotoBox2, ivDelZh, ivDelXh, ivDelZhBox2, ivDelXhBox2;
    View viewAgent, viewJiandanshijian, viewUser;
    /**
     * Cleared when a weight-based recalculation is sent, and set again only when the reply
     * carrying the matching requestSerial is applied or when a box/car reply succeeds. The serial
     * is the send time in milliseconds, so two sends within one millisecond share a serial and
     * either reply would be accepted.
     */
    private boolean calcValid = true;
    // 本次计算请求的序列号，用于丢弃过期的计算结果
    private long requestSerial;
    /**
     * WQD is the only status treated as unsigned here; an empty or missing status counts as
     * signed. Derived in bindOrder.
     */
    private boolean contractSigned;
    private String orderCode;
    /**
     * Text before the latest edit, shared by all decimal watchers: each overwrites it in
     * beforeTextChanged, and the range checks restore it when the new text is rejected.
     */
    private String previousText;
    /**
     * Scroll offset recorded when the keyboard opens and restored after it closes.
     */
    private int scrollY;
    ScrollView mScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_receive_order_layout);

        // The waybill arrives under the literal key "code", the same value as EXTRA_CODE.
        waybill = (OrderBean.Data.Waybill) getIntent().getSerializableExtra("code");
        // 如果订单对象为空，提示数据为空
        if(waybill==null) {
            // Without a waybill the method returns before initView and before any request, so
            // receiveData stays null and every click routed through onClick only shows the no-data
            // toast.
            ToastUtil.show("数据为空，请稍后重试");
            return;
        }
        // Kept separately so the detail, service fee and receive requests all send the same code.
        orderCode = waybill.getCode();
        // Watchers and option lists must exist before any data is bound. fetchMolingRules then
        // starts the loading chain, whose later steps (order detail, agents, unit price, first
        // calculation) are each launched from the previous step's success handler.
        initView();
        fetchMolingRules();
    }

    /**
     * Decimal separator checked by all three number watchers.
     */
    private static final String DECIMAL_POINT = ".";

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets the title and mode from the intent, fills the option lists, wires the deduction list
     * and attaches the input watchers; it binds no order data.
     */
    private void initView() {
        // Only presence matters: a null extra means a first receive, any string means a
        // re-receive.
        if (getIntent().getStringExtra(EXTRA_AGAIN) == null) {
            tvtitle.setText("填写收单信息");
            isAgain=false;
        } else {
            tvtitle.setText("重新收单");
            isAgain=true;
        }
        hasNodePay = getIntent().getStringExtra(EXTRA_NODE_PAY) != null;
        tvBack.setText("运单详情");
        // Order is significant: index 0 of each list is the calc-value or by-weight choice.
        // recalculate and doReceive send true only when a label equals entry 0, and toleranceItem
        // is ANDUNSHU only when the label's index is 0.
        calcWaterOptions.add("计算货值");
        calcWaterOptions.add("不计算货值");
        calcImpurityOptions.add("计算货值");
        calcImpurityOptions.add("不计算货值");
        toleranceOptions.add("按重量");
        toleranceOptions.add("按系数");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Passing this activity as the listener makes every row edit reach onItemEdited.
        kouKuanAdapter = new OrderKouKuanAdapter(R.layout.item_koukuan_list_layout, kouKuanList, this);
        kouKuanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting removes the same position from both lists, redraws and recalculates, so
                // later items move up a slot: with three items, deleting position 0 makes the
                // former second item otherCutFee1 and leaves otherCutFee3 at "0".
                if (view.getId() == R.id.iv_del_item) {
                    ReceiveOrderActivity.this.kouKuanList.remove(position);
                    kouKuanAdapter.items.remove(position);
                    kouKuanAdapter.setNewData(kouKuanAdapter.items);
                    recalculate(true);
                }
            }
        });
        mRecyclerView.setAdapter(kouKuanAdapter);
        // 各输入框小数位数与范围限制
        bindDecimalWatcher(etHzdj, 2);
        // Money fields get 2 decimals and the 0.00-99999.99 range check, weights get 4 decimals
        // and the 0.0000-99999.9999 check; the two deduction fields use the label variant, which
        // also handles a leading minus.
        bindDecimalWatcher(etYfdj, 2);
        bindDecimalWatcher(etYfzl, 4);
        bindDecimalWatcher(etSszl, 4);
        bindDecimalWatcher(etGrossWeight, 4);
        bindDecimalWatcher(etGrossWeightBox2, 4);
        bindDecimalWatcher(etYdws, 4);
        bindDecimalWatcher(etKkjeBranch, 4);
        bindDecimalWatcherWithLabel(etHwks, 4, tvKoushuiStatus);
        bindDecimalWatcherWithLabel(etHwkz, 4, tvKouzaStatus);
        // The agent confirmed fee uses MyEditWatcher instead, so editing it never triggers a
        // freight recalculation.
        MyEditWatcher agentConfirmFeeWatcher = new MyEditWatcher(etAgentConfirmFee, 2);
        etAgentConfirmFee.addTextChangedListener(agentConfirmFeeWatcher);
        bindDecimalWatcher(etGudingkkje, 2);
        // 金额限制
        etShifuyunfei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = etShifuyunfei.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The confirmed freight watcher only trims to two decimals and fixes a lone
                    // point or leading zero; it has no range check and does not recalculate
                    // freight, it only refreshes the service fee.
                    String s1 = s.toString();
                    // Removing the watcher before replacing the text keeps the replacement from
                    // re-entering this callback; it is added back at the end.
                    etShifuyunfei.removeTextChangedListener(this);
                    // Keeps at most two digits after the point: for "12.345" the point is at index
                    // 2, 6 - 1 - 2 = 3 exceeds 2, so the text becomes substring(0, 5) = "12.34".
                    // Digits are cut, not rounded.
                    if (s1.contains(DECIMAL_POINT) && s1.length() - 1 - s1.indexOf(DECIMAL_POINT) > 2) {
                        s1 = s1.substring(0, s1.indexOf(DECIMAL_POINT) + 2 + 1);
                        s.replace(0, s.length(), s1.trim());
                        // The toast appears only while the field is focused, so programmatic
                        // setText calls such as those in bindOrder and applyCalcData stay silent.
                        if (etShifuyunfei.isFocused()) {
                            ToastUtil.show(getString(R.string.toast_money));
                        }
                    }
                    // A lone "." becomes "0.".
                    if (s1.trim().equals(DECIMAL_POINT)) {
                        s1 = "0" + s1;
                        s.replace(0, s.length(), s1.trim());
                    }
                    // A leading zero not followed by a point collapses the whole text to "0": "05"
                    // and "00" both become "0", while "0.5" is kept.
                    if (s1.startsWith("0") && s1.trim().length() > 1) {
                        if (!s1.substring(1, 2).equals(".")) {
                            s.replace(0, s.length(), "0");
                        }
                    }
                    etShifuyunfei.addTextChangedListener(this);
                    // 按比例分成时根据实付运费重算服务费
                    if (isServiceFeeCalc) {
                        // The service fee depends on the confirmed freight, so it is requested on
                        // every change of this field, programmatic ones included.
                        calcServiceFee();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 键盘显示/隐藏时保持滚动位置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyboardVisibleEvent mGoodsResourceEvents) {
        // On show, the current offset is saved and scrolled to; on hide, the restore is posted so
        // it runs after the layout has changed for the closed keyboard.
        if (mGoodsResourceEvents.visible) {
            scrollY = mScroll.getScrollY();
            mScroll.smoothScrollTo(0, scrollY);
        } else {
            mScroll.post(new Runnable() {
                @Override
                public void run() {
                    mScroll.smoothScrollTo(0, scrollY);
                }
            });
        }
    }

    // 小数点位数与提示的限制
    private void bindDecimalWatcher(final EditText editText, final int decimalPlace) {
         // Each call attaches one new watcher whose steps are: truncate extra decimals,
         // range-check against previousText, then fix a lone point or leading zero, all while the
         // watcher is detached so its own replacements do not re-enter it.
         editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = editText.getText().toString().trim();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                 try {
                     String s1 = s.toString();
                     editText.removeTextChangedListener(this);
                     // Extra decimals are cut, not rounded: with decimalPlace 4, "1.23456" has 5
                     // digits after the point and becomes substring(0, 6) = "1.2345".
                     if (s1.contains(DECIMAL_POINT) && s1.length() - 1 - s1.indexOf(DECIMAL_POINT) > decimalPlace) {
                         s1 = s1.substring(0, s1.indexOf(DECIMAL_POINT) + decimalPlace + 1);
                         s.replace(0, s.length(), s1.trim());
                         // The toast follows the precision: money text for 2, weight text for 4, a
                         // generic count otherwise.
                         if (decimalPlace == 2) {
                             ToastUtil.show(getString(R.string.toast_money));
                         } else if (decimalPlace == 4) {
                             ToastUtil.show(getString(R.string.toast_weight));
                         } else {
                             ToastUtil.show("最多只能输入" + decimalPlace + "位小数");
                         }
                     }
                     // The range check runs on the already truncated text. When the helper rejects
                     // it, the field reverts to previousText, captured just before this edit, so a
                     // keystroke that pushes a value past the stated maximum is undone.
                     if (decimalPlace == 2) {
                         if (!CompareDoubleUtils.isWithinTwoDecimalRange(s1)) {
                             s1 = previousText;
                             s.replace(0, s.length(), s1.trim());
                             ToastUtil.show("金额输入范围为0.00-99999.99");
                         }
                     } else if (decimalPlace == 4) {
                         if (!CompareDoubleUtils.isWithinFourDecimalRange(s1)) {
                             s1 = previousText;
                             s.replace(0, s.length(), s1.trim());
                             ToastUtil.show("重量输入范围为0.0000-99999.9999");
                         }
                     }
                     // Same lone-point and leading-zero fixes as the confirmed freight watcher;
                     // they run after the range check, so they also apply to a restored
                     // previousText.
                     if (s1.trim().equals(DECIMAL_POINT)) {
                         s1 = "0" + s1;
                         s.replace(0, s.length(), s1.trim());
                     }
                     if (s1.startsWith("0") && s1.trim().length() > 1) {
                         if (!s1.substring(1, 2).equals(DECIMAL_POINT)) {
                             s.replace(0, s.length(), "0");
                         }
                     }
                     editText.addTextChangedListener(this);
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
                 // 非首次加载且输入框有焦点，自动计算运费
                 if (editText.isFocused() && !isFirstLoad) {
                     // Recalculates only for a focused field after the first result has been
                     // applied, so setText calls from bindOrder and applyCalcData on unfocused
                     // fields start no extra requests.
                     recalculate(true);
                 }
             }
         });
    }

    // 获取收单数据
    private void fetchReceiveOrder() {
        // Requests the order detail for orderCode; on success bindOrder fills the screen and
        // continues the loading chain.
        Map<String, Object> map = new HashMap<>();
        // The loading indicator is hidden in both onError and onComplete.
        showLoading();
        map.put(EXTRA_CODE, orderCode);
        // The HTTP call runs on the io scheduler, the Gson parse right after it, and the handler
        // on the main thread, where views may be touched.
        Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> emitReceiveOrder(map, observableEmitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseReceiveOrder((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is added to the base class's disposables container
                        // when that container exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        handleReceiveOrder((ReceiveOrderBean) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the indicator; no message is shown and the
                        // screen stays unbound.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * A null HTTP response emits nothing and just completes, so the handler never runs and only
     * the indicator is hidden.
     */
    private void emitReceiveOrder(Map<String, Object> map, ObservableEmitter<Object> observableEmitter) throws Exception {
        String httpResponse = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.orderDetail, gson.toJson(map));
        if (httpResponse != null) {
            observableEmitter.onNext(httpResponse);
        }
        observableEmitter.onComplete();
    }

    /**
     * Static, so the mapping step needs no activity state; a fresh Gson instance parses each
     * reply.
     */
    private static ReceiveOrderBean parseReceiveOrder(String s) throws Exception {
        return new Gson().fromJson(s, ReceiveOrderBean.class);
    }

    /**
     * Only a success code binds the data; any other code is ignored without a message, and the
     * loading chain stops here.
     */
    private void handleReceiveOrder(ReceiveOrderBean value) {
        switch (value.getCode()) {
            // 请求成功
            case "success":
                bindOrder(value.getData());
                break;
        }
    }

    /**
     * Any change in a deduction row recalculates with the result written into the confirmed
     * freight.
     */
    @Override
    public void onItemEdited(int pos, String content) {
        recalculate(true);
    }

    /**
     * Loads the first 20 agents of the company with an empty search term. The deliver and receive
     * times given here are only forwarded to queryUnitPrice once the list arrives, and the
     * companyId and endAgentId parameters hide the fields of the same names.
     */
    private void fetchAgents(final String companyId, final String endAgentId, final String deliverTime, final String receiveTime) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("param", "");
        map.put("companyId", companyId);
        map.put("page", "1");
        map.put("size", "20");
        Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> emitAgentList(map, observableEmitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseAgentList((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        SearchAgentBean agentBeanResult = (SearchAgentBean) value;
                        handleAgentList(agentBeanResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    private void handleAgentList(SearchAgentBean agentBeanResult) {
                        // A missing bean or code shows a busy message and stops the chain, so no
                        // unit price query and no first calculation follow.
                        if (agentBeanResult == null || agentBeanResult.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }
                        switch (agentBeanResult.getCode()) {
                            case "success":
                                // The old list is emptied before the field is pointed at the new
                                // one from the reply.
                                agentList.clear();
                                agentList = agentBeanResult.getData();
                                // Looks up the order's agent id in the new list to show its
                                // current name; the first match wins, and no match leaves the name
                                // set by bindOrder.
                                if (endAgentId != null && agentList != null) {
                                    try {
                                        for (int i = 0; i < agentList.size(); i++) {
                                            if (agentList.get(i).getEndAgentId() != null) {
                                                if (agentList.get(i).getEndAgentId().equals(endAgentId)) {
                                                    tvAgentName.setText(agentList.get(i).getEndAgentName());
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Runs whether or not an agent matched, but only on a success
                                // code; this is the step that leads to the first recalculation.
                                queryUnitPrice(lineGoodsRelId, deliverTime, receiveTime,
                                        deliverOrderTime, receiverOrderTime, false);
                                break;
                        }
                    }
                });
    }

    /**
     * Posts the agent query and emits the raw JSON; a null response completes with no value.
     */
    private void emitAgentList(Map<String, Object> map, ObservableEmitter<Object> observableEmitter) throws Exception {
        String httpResponse = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectEndManagerUser, gson.toJson(map));
        if (httpResponse != null) {
            observableEmitter.onNext(httpResponse);
        }
        observableEmitter.onComplete();
    }

    private static SearchAgentBean parseAgentList(String s) throws Exception {
        return new Gson().fromJson(s, SearchAgentBean.class);
    }

    /**
     * Asks the server for the agent service fee from the deductions, the settled weight and a
     * confirmed freight. Nothing is sent when the rule freight label is empty while the confirmed
     * freight field is unfocused, or when either deduction field is empty, a bare "-" or starts
     * with "-.".
     */
    private void calcServiceFee() {
        if (TextUtils.isEmpty(tvYfyf.getText().toString().trim())
                && !etShifuyunfei.isFocused()) {
            return;
        }
        if (!TextUtils.isEmpty(etHwks.getText().toString().trim()) && !etHwks.getText().toString().trim().equals("-")
                && !etHwks.getText().toString().trim().startsWith("-.")
                && !TextUtils.isEmpty(etHwkz.getText().toString().trim()) && !etHwkz.getText().toString().trim().equals("-")
                && !etHwkz.getText().toString().trim().startsWith("-.")) {
            Map<String, Object> map = new HashMap<>();
            map.put("code", orderCode);
            // Deductions go through toPlainNumber, so "" becomes "0" and a trailing point is
            // dropped.
            map.put("goodsCutWater ", toPlainNumber(etHwks.getText().toString().trim()));
            map.put("goodsCutImpurities ", toPlainNumber(etHwkz.getText().toString().trim()));
            // The settled weight is sent as shown, without normalization.
            map.put("settledWeight", etJszl.getText().toString().trim());
            // Before the first calculation result the rule freight is used, since the confirmed
            // freight field may still hold the stored value; afterwards the typed value is used.
            if (isFirstLoad) {
                map.put("userConfirmCarriagePayment", tvYfyf.getText().toString().trim());
            } else {
                map.put("userConfirmCarriagePayment", etShifuyunfei.getText().toString().trim());
            }
            // No loading indicator is shown for this request, though both terminal callbacks hide
            // it.
            Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> emitServiceFee(map, observableEmitter))
                    .subscribeOn(Schedulers.io())
                    .map(s -> parseServiceFee((String) s))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (disposables != null) {
                                disposables.add(d);
                            }
                        }

                        @Override
                        public void onNext(Object value) {
                            CalcServiceFeeBean calcServiceFeeBean = (CalcServiceFeeBean) value;
                            handleServiceFee(calcServiceFeeBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            hideLoading();
                        }

                        // A focused confirmed freight field means the user is typing, so only the
                        // confirmed fee is replaced. Otherwise, after the first load and with a
                        // non-empty field, both the service fee label and the confirmed fee are
                        // replaced; during the first load nothing is written.
                        private void handleServiceFee(CalcServiceFeeBean calcServiceFeeBean) {
                            if (calcServiceFeeBean == null || calcServiceFeeBean.getCode() == null) {
                                ToastUtil.show("服务器繁忙，请稍后再试！");
                                return;
                            }
                            switch (calcServiceFeeBean.getCode()) {
                                case "success":
                                    // An empty fee in the reply leaves every fee view unchanged.
                                    if (!TextUtils.isEmpty(calcServiceFeeBean.getData())) {
                                        if (etShifuyunfei.isFocused()) {
                                            // The confirmed fee lives in either the editable field
                                            // or the read-only label, whichever bindOrder left
                                            // visible.
                                            if (etAgentConfirmFee.getVisibility() == View.VISIBLE) {
                                                etAgentConfirmFee.setText(formatNumber(null, calcServiceFeeBean.getData(), true));
                                            } else {
                                                tvAgentConfirmFee.setText(formatNumber(null, calcServiceFeeBean.getData(), true));
                                            }
                                        } else if (!isFirstLoad) {
                                            if (!TextUtils.isEmpty(etShifuyunfei.getText().toString().trim()) ||
                                                    etShifuyunfei.isFocused()) {
                                                tvAgentServiceFee.setText(formatNumber(null, calcServiceFeeBean.getData(), true));
                                                if (etAgentConfirmFee.getVisibility() == View.VISIBLE) {
                                                    etAgentConfirmFee.setText(formatNumber(null, calcServiceFeeBean.getData(), true));
                                                } else {
                                                    tvAgentConfirmFee.setText(formatNumber(null, calcServiceFeeBean.getData(), true));
                                                }
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    private void emitServiceFee(Map<String, Object> map, ObservableEmitter<Object> observableEmitter) throws Exception {
        String httpResponse = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.calculateServiceFee, gson.toJson(map));
        if (httpResponse != null) {
            observableEmitter.onNext(httpResponse);
        }
        observableEmitter.onComplete();
    }

    private static CalcServiceFeeBean parseServiceFee(String s) throws Exception {
        return new Gson().fromJson(s, CalcServiceFeeBean.class);
    }

    /**
     * First step of the loading chain: loads the rounding rule dictionary entries, then calls
     * fetchReceiveOrder. Errors are ignored and a non-success code only shows its message, so in
     * both cases the order detail is never requested.
     */
    private void fetchMolingRules() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", "CARRIAGEZEROCUTPAYMENTRULE");
        Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> emitMolingRules(map, observableEmitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseMolingRules((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        MlgzBean bean = (MlgzBean) value;
                        handleMolingRules(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleMolingRules(MlgzBean bean) {
                        switch (bean.getCode()) {
                            case "success":
                                molingList.clear();
                                // Cleared and refilled in place, so the list object itself stays
                                // the same.
                                molingList.addAll(bean.getData());
                                // The detail is requested only now because bindOrder needs the
                                // rule list to find the order's rounding rule and set molingIndex.
                                fetchReceiveOrder();
                                break;
                            default:
                                ToastUtil.show(bean.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Posts the dictionary query and emits the raw JSON; a null response completes with no value.
     */
    private void emitMolingRules(Map<String, Object> map, ObservableEmitter<Object> observableEmitter) throws Exception {
        String httpResponse = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.dicCatItemList, gson.toJson(map));
        if (httpResponse != null) {
            observableEmitter.onNext(httpResponse);
        }
        observableEmitter.onComplete();
    }

    private static MlgzBean parseMolingRules(String s) throws Exception {
        return new Gson().fromJson(s, MlgzBean.class);
    }

    /**
     * Normalizes a number for requests: empty or null becomes "0" and one trailing point is
     * dropped, so "12." becomes "12"; everything else, including "-3" or "-0.5", passes unchanged.
     */
    private String toPlainNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        if (str.endsWith(".")) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Asks the server to recompute freight from the current inputs and hands the reply to
     * applyCalcData with applyResultToFee, which decides whether the payable freight is copied
     * into the confirmed freight field. Box and car pricing use a short request without a serial;
     * weight pricing sends the full rule input and accepts only the reply to its latest request.
     */
    public void recalculate(boolean applyResultToFee) {
        // 箱/车计价模式：走简化计算接口
        if (isBoxPrice || isCarPrice) {
            // The box/car request carries only the unit price, the box count, the price unit and
            // the branch fixed deduction, each normalized with toPlainNumber.
            Map<String, Object> boxCalcMap = new HashMap<>();
            boxCalcMap.put("carriageUnitPrice1", toPlainNumber(etYfdj.getText().toString().trim()));
            boxCalcMap.put("boxNum", toPlainNumber(tvBoxNum.getText().toString().trim()));
            // 计价单位
            String priceUnit = isBoxPrice ? "BOX" : "CAR";
            // BOX when isBoxPrice, otherwise CAR, since this branch is entered only for one of the
            // two.
            boxCalcMap.put("carriagePriceUnit", priceUnit);
            boxCalcMap.put("fixCutFee", toPlainNumber(etKkjeBranch.getText().toString().trim()));
            Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> emitCalcBox(boxCalcMap, observableEmitter))
                    .subscribeOn(Schedulers.io())
                    .map(s -> parseCalcBox((String) s))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (disposables != null) {
                                disposables.add(d);
                            }
                        }

                        @Override
                        public void onNext(Object value) {
                            handleCalc((CalcBean) value);
                        }

                        @Override
                        public void onError(Throwable e) {}
                        @Override
                        public void onComplete() {}

                        private void handleCalc(CalcBean calcBean) {
                            // Any successful box/car reply is applied and reopens submission,
                            // because this path neither uses a serial nor clears calcValid when it
                            // sends.
                            if (calcBean.getCode().equals("success")) {
                                calcValid = true;
                                applyCalcData(calcBean.getData(), applyResultToFee);
                            }
                        }
                    });
            // Returning here keeps the weight path's guards and serial out of box/car pricing.
            return;
        }
        // 预处理逻辑
        if (molingList == null || molingList.size() == 0) {
            // Without rounding rules the request could not name a rule, and without the order
            // detail ruleName and the other order values are missing, so no calculation is made.
            return;
        }
        if (receiveData == null) {
            return;
        }
        // 若前置输入校验不通过，不进入计算
        if (TextUtils.isEmpty(etHwks.getText().toString().trim()) || etHwks.getText().toString().trim().equals("-") || etHwks.getText().toString().trim().startsWith("-.")) {
            // Both deduction fields must hold a complete number. An empty field, a bare "-" or a
            // "-." prefix (which the label watcher turns into "-0.") stops the request before
            // calcValid is touched.
            return;
        }
        if (TextUtils.isEmpty(etHwkz.getText().toString().trim()) || etHwkz.getText().toString().trim().equals("-") || etHwkz.getText().toString().trim().startsWith("-.")) {
            return;
        }
        // The serial is set and calcValid cleared only once the request will be sent, so an early
        // return above leaves the previous state in place.
        requestSerial = System.currentTimeMillis();
        calcValid = false;
        Map<String, Object> map = new HashMap<>();
        // Numeric inputs go through toPlainNumber, so an empty field is sent as "0" and "8." as
        // "8".
        map.put("goodsUnitPrice", toPlainNumber(etHzdj.getText().toString().trim()));
        map.put("carriageUnitPrice", toPlainNumber(etYfdj.getText().toString().trim()));
        map.put("primaryWeight", toPlainNumber(etYfzl.getText().toString().trim()));
        map.put("dischargeWeight", toPlainNumber(etSszl.getText().toString().trim()));
        // Values the server itself computes, such as loss, settled weight and the rounding amount,
        // are sent back as currently shown.
        map.put("loseOrRise", toPlainNumber(etZszl.getText().toString().trim()));
        map.put("settledWeight", toPlainNumber(etJszl.getText().toString().trim()));
        // The settled weight is always marked as not edited by the user.
        map.put("isEditSettledWeight", "false");
        map.put("carriageZeroCutPayment", toPlainNumber(etMlje.getText().toString().trim()));
        // 定额误差重量/系数处理
        if (TextUtils.isEmpty(tvWusunUint.getText().toString().trim())) {
            // With no unit label the raw text is sent as typed, not normalized.
            map.put("toleranceItemValue", "" + etYdws.getText().toString().trim());
        } else {
            if (tvWusunUint.getText().toString().trim().equals("吨")) {
                // For the ton unit the value is sent as typed; otherwise the field holds a
                // percentage that is divided by 100 to six places, so 0.3 is sent as 0.003, the
                // reverse of bindOrder's multiplication by 100.
                map.put("toleranceItemValue", toPlainNumber(etYdws.getText().toString().trim()));
            } else {
                map.put("toleranceItemValue", "" + CalcUtis.divide2(etYdws.getText().toString().trim(), "100.00", 6));
            }
        }
        map.put("goodsCutWater", toPlainNumber(etHwks.getText().toString().trim()));
        map.put("loseOrRiseCut", toPlainNumber(etKskk.getText().toString().trim()));
        map.put("goodsCutImpurities", toPlainNumber(etHwkz.getText().toString().trim()));
        // The rule code, not its display name, is sent.
        map.put("carriageZeroCutPaymentRule", molingList.get(molingIndex).getItemCode());
        // The picker labels become "true" or "false": true only when the label equals the first
        // option of its list.
        map.put("cutWaterIsCalcvalue", "" + tvKoushuiStatus.getText().toString().trim().equals(calcWaterOptions.get(0)));
        map.put("cutImpuritiesIsCalcvalue", "" + tvKouzaStatus.getText().toString().trim().equals(calcImpurityOptions.get(0)));
        map.put("fixCutFee", toPlainNumber(etGudingkkje.getText().toString().trim()));
        // Up to four deduction amounts map by position to otherCutFee1 to otherCutFee4; missing
        // slots and empty amounts go out as "0". With two items, fee3 and fee4 are "0".
        map.put("otherCutFee1", toPlainNumber(kouKuanAdapter.items.size() > 0 ? kouKuanAdapter.items.get(0).getMoney() : ""));
        map.put("otherCutFee2", toPlainNumber(kouKuanAdapter.items.size() > 1 ? kouKuanAdapter.items.get(1).getMoney() : ""));
        map.put("otherCutFee3", toPlainNumber(kouKuanAdapter.items.size() > 2 ? kouKuanAdapter.items.get(2).getMoney() : ""));
        map.put("otherCutFee4", toPlainNumber(kouKuanAdapter.items.size() > 3 ? kouKuanAdapter.items.get(3).getMoney() : ""));
        // ANDUNSHU only when the label is the first option; the second option, and any label not
        // in the list, give ANXISHU.
        map.put("toleranceItem", toleranceOptions.indexOf(tvWusunStatus.getText().toString().trim()) == 0 ? "ANDUNSHU" : "ANXISHU");
        map.put("ruleName", receiveData.getRuleName());
        // ruleName, settledWeightType and ifExceedAmount come from the stored order; the serial
        // put between them is echoed in the reply and compared in handleCalc.
        map.put("settledWeightType", receiveData.getSettledWeightType());
        // 本次请求序列号
        map.put("serialNumber", "" + requestSerial);
        map.put("ifExceedAmount", receiveData.getIfExceedAmount());

        Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> emitCalc(map, observableEmitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseCalc((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        CalcBean calcBean = (CalcBean) value;
                        handleCalc(calcBean);
                    }

                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {}

                    // 接收计算结果，按需更新 UI
                    private void handleCalc(CalcBean calcBean) {
                        // Non-success replies are dropped, leaving calcValid false until a later
                        // request succeeds.
                        if (calcBean.getCode().equals("success")) {
                            // 校验为最新请求，更新界面数据
                            if (!TextUtils.isEmpty(calcBean.getData().getSerialNumber()) &&
                                    calcBean.getData().getSerialNumber().equals("" + requestSerial)) {
                                // Example: request A is sent, then request B replaces
                                // requestSerial; if A's reply arrives after B was sent, its serial
                                // no longer matches and it is ignored, and only B's reply reopens
                                // submission.
                                calcValid = true;
                                applyCalcData(calcBean.getData(), applyResultToFee);
                            } else {
                                // A reply with an older or empty serial is dropped without
                                // touching any field or calcValid. Submission stays blocked only
                                // until a reply with the current serial is applied.
                            }
                        }
                    }
                });
    }

    /**
     * Box/car pricing posts to the same rule endpoint as the weight path; only the payload
     * differs. A null response completes with no value.
     */
    private void emitCalcBox(Map<String, Object> boxCalcMap, ObservableEmitter<Object> observableEmitter) throws Exception {
        String httpResponse = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.snapshotCarriageRule, gson.toJson(boxCalcMap));
        if (httpResponse != null) {
            observableEmitter.onNext(httpResponse);
        }
        observableEmitter.onComplete();
    }

    private static CalcBean parseCalcBox(String boxResp) throws Exception {
        return new Gson().fromJson(boxResp, CalcBean.class);
    }

    private void emitCalc(Map<String, Object> map, ObservableEmitter<Object> observableEmitter) throws Exception {
        String httpResponse = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.snapshotCarriageRule, gson.toJson(map));
        if (httpResponse != null) {
            observableEmitter.onNext(httpResponse);
        }
        observableEmitter.onComplete();
    }

    private static CalcBean parseCalc(String s) throws Exception {
        return new Gson().fromJson(s, CalcBean.class);
    }

    /**
     * 将计算结果回写到界面
     * @param d 计算返回数据
     * @param applyResultToFee 是否将计算的应付运费写入实付运费
     */
    private void applyCalcData(CalcBean.Data d, boolean applyResultToFee) {
        // A reply without data is ignored, and in that case isFirstLoad stays true.
        if (d == null) {
            return;
        }
        // 回写
        if (!etJszl.isFocused()) {
            // Each value is written only when its view is not focused, so a reply never overwrites
            // what the user is typing. The third argument of formatNumber is true for money and
            // false for weights throughout this class.
            etJszl.setText(formatNumber(null, d.getSettledWeight(), false));
        }
        if (!etKszl.isFocused()) {
            etKszl.setText(formatNumber(null, d.getDeficitWeight(), false));
        }
        if (!etZszl.isFocused()) {
            etZszl.setText(formatNumber(null, d.getLossWeight(), false));
        }
        if (!etKskk.isFocused()) {
            etKskk.setText(formatNumber(null, d.getLossDeduction(), true));
        }
        if (!etMlje.isFocused()) {
            etMlje.setText(formatNumber(null, d.getCarriageZeroCutPayment(), true));
        }
        // The payable freight, and everything that depends on it below, is skipped while its label
        // has focus.
        if (!tvYfyf.isFocused()) {
            tvYfyf.setText(formatNumber(null, d.getFreightPayable(), true));

            // On the first load of a re-receive, the confirmed freight set by bindOrder is
            // replaced only when the caller asked for it, so recalculate(false) keeps the
            // previously confirmed amount.
            if (isFirstLoad && isAgain) {
                // 重新收单首次加载：仅在需要时回写计算值到实付运费
                if (applyResultToFee) {
                    etShifuyunfei.setText(formatNumber(null, d.getFreightPayable(), true));
                }
            } else if (applyResultToFee) {
                // Outside that case, a caller that asked not to write the fee gets a follow-up
                // recalculate(true), whose reply fills the confirmed freight. Example: a first
                // receive whose stored unit price matches the query calls recalculate(false); that
                // reply fills the labels and the next one writes etShifuyunfei.
                etShifuyunfei.setText(formatNumber(null, d.getFreightPayable(), true));
            } else {
                // 不回写时再触发一次重算
                recalculate(true);
            }
        }
        // Cleared after the first applied reply, which enables the watchers' automatic
        // recalculation and switches calcServiceFee to the typed freight.
        isFirstLoad = false;
    }

    // 选择器类型
    // 抹零规则/误损计算方式/扣水是否计算货值
    public static final int PICKER_MOLING = 0;
    /**
     * Flag values for showOptionPicker; the impurity label is handled by the literal 3.
     */
    public static final int PICKER_WUSUN = 1;
    public static final int PICKER_KOUSHUI = 2;

    /**
     * Shows a one-column picker over the given labels; an empty or null list does nothing.
     * Whatever the current value, the wheel starts at index 0, and every pick stores the choice
     * for its flag and recalculates with the fee written back.
     */
    public void showOptionPicker(final List<String> options, final int flag) {
        if (options == null || options.size() == 0) {
            return;
        }
        SinglePicker<String> picker = new SinglePicker<>(this, options);
        picker.setCanceledOnTouchOutside(false);
        picker.setCycleDisable(false);
        picker.setSelectedIndex(0);
        picker.setTextColor(Color.BLACK);
        picker.setTextSize(25);
        picker.setTitleTextSize(22);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                switch (flag) {
                    case PICKER_MOLING:
                        // Stores the index so recalculate and doReceive send that rule's code; the
                        // options come from molingList in the same order.
                        molingIndex = index;
                        tvMoling.setText(item);
                        break;
                    case PICKER_WUSUN:
                        wusunIndex = index;
                        // Index 0 is the by-weight option, shown in tons; any other index is by
                        // coefficient, shown as a percentage, which recalculate divides by 100
                        // before sending.
                        tvWusunStatus.setText(item);
                        // 已知为 重量 或 系数
                        tvWusunUint.setText((index == 0) ? "吨" : "%");
                        break;
                    case PICKER_KOUSHUI:
                        tvKoushuiStatus.setText(item);
                        break;
                    case 3:
                        tvKouzaStatus.setText(item);
                        break;
                }
                // Recalculates for every flag, even when the same item was picked again.
                recalculate(true);
            }
        });
        picker.show();
    }

    /**
     * Fills the screen from the order detail and sets the pricing, agent and service fee state,
     * then starts the agent query, the next step of the loading chain. receiveData is stored
     * early, but no calculation happens until queryUnitPrice answers.
     */
    private void bindOrder(ReceiveOrderBean.Data data) {
        // An empty or null price unit means weight pricing; only exact BOX and CAR switch modes.
        isBoxPrice = !TextUtils.isEmpty(data.getCarriagePriceUnit()) && data.getCarriagePriceUnit().equals("BOX");
        isCarPrice = !TextUtils.isEmpty(data.getCarriagePriceUnit()) && data.getCarriagePriceUnit().equals("CAR");
        receiveData = data;
        // Box pricing reads the numbered per-box fields, and its times arrive as milliseconds that
        // are turned into minute text.
        if (isBoxPrice) {
            llBoxNum.setVisibility(View.VISIBLE);
            tvBoxNum.setText(data.getBoxNum());
            etYfzl.setText(formatNumber(null, data.getPrimaryWeight1(), false));
            tvZhzl.setText(formatNumber(null, data.getDeliverWeightNotesWeight1(), false));
            etGrossWeight.setText(formatNumber(null, data.getGrossWeight1(), false));
            tvZhtime.setText(DateSelectUtil.formatDateMinuteFromMillis(data.getDeliverWeightNotesTime1()));
            // If the box has no discharge weight yet, its unloading weighbridge weight is shown as
            // the received weight.
            if (TextUtils.isEmpty(data.getDischargeWeight1())) {
                etSszl.setText(formatNumber(null, data.getReceiveWeightNotesWeight1(), false));
            } else {
                etSszl.setText(formatNumber(null, data.getDischargeWeight1(), false));
            }
            tvXhzl.setText(formatNumber(null, data.getReceiveWeightNotesWeight1(), false));
            tvXhtime.setText(DateSelectUtil.formatDateMinuteFromMillis(data.getReceiveWeightNotesTime1()));
            deliverPhoto1 = data.getDeliverWeightNotesPhoto1();
            receivePhoto1 = data.getReceiveWeightNotesPhoto1();
            // A stored photo hides the upload placeholder, loads the image and shows its delete
            // button; without one the placeholder stays.
            if (!TextUtils.isEmpty(deliverPhoto1)) {
                rlZhbPhoto.setVisibility(View.GONE);
                GlideUtils.loadImage(this, data.getDeliverWeightNotesPhoto1(), ivZhbPhoto);
                ivDelZh.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(receivePhoto1)) {
                rlXhbPhoto.setVisibility(View.GONE);
                GlideUtils.loadImage(this, data.getReceiveWeightNotesPhoto1(), ivXhbPhoto);
                ivDelXh.setVisibility(View.VISIBLE);
            }
            etKkjeBranch.setText(data.getFixCutFee());
            // 如果是双箱，初始化第二个箱子
            if (!TextUtils.isEmpty(data.getBoxNum()) && data.getBoxNum().equals("2")) {
                // Only a box count of exactly "2" shows the second box's rows and renames the
                // first box's headings; otherwise the second box's paths stay null.
                llZhBox2.setVisibility(View.VISIBLE);
                llXhBox2.setVisibility(View.VISIBLE);
                tvZhbdInfo.setText("第一箱装货磅单信息");
                tvXhbdTitle.setText("第一箱卸货磅单信息");
                etYfzlBox2.setText(formatNumber(null, data.getPrimaryWeight2(), false));
                tvZhzlBox2.setText(formatNumber(null, data.getDeliverWeightNotesWeight2(), false));
                etGrossWeightBox2.setText(formatNumber(null, data.getGrossWeight2(), false));
                tvZhtimeBox2.setText(DateSelectUtil.formatDateMinuteFromMillis(data.getDeliverWeightNotesTime2()));
                if (TextUtils.isEmpty(data.getDischargeWeight2())) {
                    etSszlBox2.setText(formatNumber(null, data.getReceiveWeightNotesWeight2(), false));
                } else {
                    etSszlBox2.setText(formatNumber(null, data.getDischargeWeight2(), false));
                }
                tvXhzlBox2.setText(formatNumber(null, data.getReceiveWeightNotesWeight2(), false));
                tvXhtimeBox2.setText(DateSelectUtil.formatDateMinuteFromMillis(data.getReceiveWeightNotesTime2()));
                deliverPhoto2 = data.getDeliverWeightNotesPhoto2();
                receivePhoto2 = data.getReceiveWeightNotesPhoto2();
                if (!TextUtils.isEmpty(deliverPhoto2)) {
                    rlZhbPhotoBox2.setVisibility(View.GONE);
                    GlideUtils.loadImage(this, data.getDeliverWeightNotesPhoto2(), ivZhbPhotoBox2);
                    ivDelZhBox2.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(receivePhoto2)) {
                    rlXhbPhotoBox2.setVisibility(View.GONE);
                    GlideUtils.loadImage(this, data.getReceiveWeightNotesPhoto2(), ivXhbPhotoBox2);
                    ivDelXhBox2.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Car pricing shares the branch fixed deduction field with box pricing but otherwise
            // uses the single weight fields.
            if (isCarPrice) {
                etKkjeBranch.setText(data.getFixCutFee());
            }
            // The original weight falls back in order: a non-zero loading weighbridge weight, then
            // a non-zero primary weight, then the estimated weight. With a note weight of "0" and
            // a primary weight of "30.5", the field shows 30.5.
            if (!TextUtils.isEmpty(data.getDeliverWeightNotesWeight()) && !StrUtils.isZeroValue(data.getDeliverWeightNotesWeight())) {
                etYfzl.setText(formatNumber(null, data.getDeliverWeightNotesWeight(), false));
            } else if (!TextUtils.isEmpty(data.getPrimaryWeight()) && !StrUtils.isZeroValue(data.getPrimaryWeight())) {
                etYfzl.setText(formatNumber(null, data.getPrimaryWeight(), false));
            } else {
                etYfzl.setText(formatNumber(null, data.getEstimateGoodsWeight(), false));
            }
            tvZhzl.setText(formatNumber(null, data.getDeliverWeightNotesWeight(), false));
            etGrossWeight.setText(formatNumber(null, data.getGrossWeight(), false));
            // Weight pricing receives the times already as text and shows them unchanged.
            tvZhtime.setText(data.getDeliverWeightNotesTime());
            tvXhtime.setText(data.getReceiveWeightNotesTime());
            // The received weight prefers a non-zero unloading weighbridge weight, otherwise the
            // discharge weight; if the formatted result is empty or zero, the raw weighbridge
            // weight is written instead.
            if (!TextUtils.isEmpty(data.getReceiveWeightNotesWeight()) && !StrUtils.isZeroValue(data.getReceiveWeightNotesWeight())) {
                etSszl.setText(formatNumber(null, data.getReceiveWeightNotesWeight(), false));
                if (TextUtils.isEmpty(etSszl.getText().toString().trim()) || StrUtils.isZeroValue(etSszl.getText().toString().trim())) {
                    etSszl.setText(data.getReceiveWeightNotesWeight());
                }
            } else {
                etSszl.setText(formatNumber(null, data.getDischargeWeight(), false));
                if (TextUtils.isEmpty(etSszl.getText().toString().trim()) || StrUtils.isZeroValue(etSszl.getText().toString().trim())) {
                    etSszl.setText(data.getReceiveWeightNotesWeight());
                }
            }
            tvXhzl.setText(formatNumber(null, data.getReceiveWeightNotesWeight(), false));
            deliverPhoto1 = data.getDeliverWeightNotesPhoto();
            receivePhoto1 = data.getReceiveWeightNotesPhoto();
            if (!TextUtils.isEmpty(deliverPhoto1)) {
                rlZhbPhoto.setVisibility(View.GONE);
                GlideUtils.loadImage(this, data.getDeliverWeightNotesPhoto(), ivZhbPhoto);
                ivDelZh.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(receivePhoto1)) {
                rlXhbPhoto.setVisibility(View.GONE);
                GlideUtils.loadImage(this, data.getReceiveWeightNotesPhoto(), ivXhbPhoto);
                ivDelXh.setVisibility(View.VISIBLE);
            }
        }
        // WQD is the only status treated as unsigned; an empty status counts as signed.
        contractSigned = TextUtils.isEmpty(data.getContractStatus()) || !data.getContractStatus().equals("WQD");
        // An order without a carriage rule id shows the settlement block directly, hides the rule
        // rows and the expand toggle, and later gets the no-rule wording in the confirmation
        // popup.
        if (data.getLineGoodsCarriageRuleId() == null) {
            llYfjs.setVisibility(View.VISIBLE);
            llNoRule1.setVisibility(View.GONE);
            llNoRule2.setVisibility(View.GONE);
            llZksq.setVisibility(View.GONE);
            hasPayRule = false;
        }
        // Box and car pricing have no settled weight row and use the branch fixed deduction
        // instead.
        if (isBoxPrice || isCarPrice) {
            llNoRule1.setVisibility(View.GONE);
            llJszl.setVisibility(View.GONE);
            llFixCutFee.setVisibility(View.VISIBLE);
        }
        // Without business assist the agent row is hidden and endAgentId stays null; otherwise
        // both the name and the id come from the order.
        if (!data.isBusinessAssist()) {
            tvAgentDivider.setVisibility(View.GONE);
            llAgent.setVisibility(View.GONE);
        } else {
            tvAgentName.setText(safeText(data.getEndAgentName()));
            endAgentId = data.getEndAgentId();
        }
        // The service fee rows appear only for the MANAGERPATTERN capital transfer pattern. A
        // FIXEDLIMIT share shows the share value as the service fee and never recalculates it; any
        // other share method shows the default service fee and recalculates it from the confirmed
        // freight.
        if (TextUtils.isEmpty(data.getCapitalTransferPattern()) ||
                (!data.getCapitalTransferPattern().equals("MANAGERPATTERN"))) {
            isServiceFeeCalc = false;
            llAgent1.setVisibility(View.GONE);
            llAgent2.setVisibility(View.GONE);
            viewAgent.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(data.getShareMethod())) {
                isServiceFeeCalc = false;
            } else {
                if (data.getShareMethod().equals("FIXEDLIMIT")) {
                    tvAgentServiceFee.setText(formatNumber(null, data.getShareValue(), true));
                    // When the fee may not be changed, the editable field is swapped for a
                    // read-only label; a re-receive shows the fee confirmed last time, a first
                    // receive the default fee.
                    if (!data.isUpdateServiceFee()) {
                        etAgentConfirmFee.setVisibility(View.GONE);
                        tvAgentConfirmFee.setVisibility(View.VISIBLE);
                        if (isAgain) {
                            // 重新收单，取上次确认的服务费
                            tvAgentConfirmFee.setText(formatNumber(null, data.getUserConfirmServiceFee(), true));
                        } else {
                            // 首次收单，取默认服务费
                            tvAgentConfirmFee.setText(formatNumber(null, data.getServiceFee(), true));
                        }
                    } else {
                        if (isAgain) {
                            etAgentConfirmFee.setText(formatNumber(null, data.getUserConfirmServiceFee(), true));
                        } else {
                            etAgentConfirmFee.setText(formatNumber(null, data.getServiceFee(), true));
                        }
                    }
                    isServiceFeeCalc = false; //固定额度不需要重算服务费
                } else {
                    // Same editable or read-only choice as for the fixed limit, but here the fee
                    // keeps being recalculated afterwards.
                    if (!data.isUpdateServiceFee()) {
                        etAgentConfirmFee.setVisibility(View.GONE);
                        tvAgentConfirmFee.setVisibility(View.VISIBLE);
                        if (isAgain) {
                            tvAgentConfirmFee.setText(formatNumber(null, data.getUserConfirmServiceFee(), true));
                        } else {
                            tvAgentConfirmFee.setText(formatNumber(null, data.getServiceFee(), true));
                        }
                    } else {
                        if (isAgain) {
                            etAgentConfirmFee.setText(formatNumber(null, data.getUserConfirmServiceFee(), true));
                        } else {
                            etAgentConfirmFee.setText(formatNumber(null, data.getServiceFee(), true));
                        }
                    }

                    tvAgentServiceFee.setText(formatNumber(null, data.getServiceFee(), true));
                    isServiceFeeCalc = true;
                }
            }
        }
        // Matches the order's rounding rule code against the loaded rule codes; on a match the
        // label shows the rule name and molingIndex its position, on no match both keep their
        // earlier values.
        List<String> moLingStringList = new ArrayList<>();
        if (molingList != null && molingList.size() > 0) {
            for (int i = 0; i < molingList.size(); i++) {
                moLingStringList.add(molingList.get(i).getItemCode());
            }
        }
        if (molingList != null && molingList.size() > 0) {
            if (moLingStringList.indexOf(data.getCarriageZeroCutPaymentRule()) >= 0) {
                tvMoling.setText(molingList.get(moLingStringList.indexOf(data.getCarriageZeroCutPaymentRule())).getName());
                molingIndex = moLingStringList.indexOf(data.getCarriageZeroCutPaymentRule());
            }
        }
        // ANXISHU means coefficient, shown as a percentage, and any other non-null value shows
        // tons. A null tolerance item leaves the unit label empty, which recalculate and doReceive
        // treat as send-as-typed.
        if (data.getToleranceItem() != null) {
            tvWusunUint.setText(data.getToleranceItem().equals("ANXISHU") ? "%" : "吨");
        }
        // The remark row and its divider appear only when the order has a remark.
        if (TextUtils.isEmpty(data.getOrderRemark())) {
            llFadanbeizhu.setVisibility(View.GONE);
            viewUser.setVisibility(View.GONE);
        } else {
            llFadanbeizhu.setVisibility(View.VISIBLE);
            viewUser.setVisibility(View.VISIBLE);
            tvFadanbeizhu.setText(safeText(data.getOrderRemark()));
        }
        tvDriverName.setText(safeText(data.getRealName()));
        CarAndDriverStateUtils.setStateBackground(data.getDriverStateCode(), ivDriverState);
        tvDriverPhone.setText(safeText(data.getPhone()));
        tvJingjiren.setText(data.getEndAgentName() == null ? "" : "(" + safeText(data.getEndAgentName()) + ")");
        // WQD or a missing code colours the status red, any other code green; the contract icon is
        // shown in all three cases.
        if (!TextUtils.isEmpty(data.getContractStatusCode())) {
            if (data.getContractStatusCode().equals("WQD")) {
                tvXieYiStatus.setTextColor(Color.RED);
                ivXieyi.setVisibility(View.VISIBLE);
            } else {
                tvXieYiStatus.setTextColor(Color.GREEN);
                ivXieyi.setVisibility(View.VISIBLE);
            }
        } else {
            tvXieYiStatus.setTextColor(Color.RED);
            ivXieyi.setVisibility(View.VISIBLE);
        }
        tvXieYiStatus.setText(safeText(data.getContractStatus()));
        tvCarNo.setText(safeText(data.getVehicleNumber()));
        CarAndDriverStateUtils.setStateBackground(data.getCarStateCode(), ivCarState);
        tvOrderNo.setText(safeText(data.getOrderBusinessCode()));
        tvName.setText(safeText(data.getDeliverGoodsContacter()));
        tvPhone.setText(safeText(data.getDeliverGoodsContacterPhone()));
        tvOrderCreatTime.setText(safeText(data.getOrderCreateTime()));
        // The stored confirmed freight is shown first; whether the first calculation overwrites it
        // depends on the applyResultToFee value chosen in queryUnitPrice.
        etShifuyunfei.setText(formatNumber(null, data.getUserConfirmCarriagePayment(), true));
        etJsbz.setText(safeText(data.getRemark()));
        etGudingkkje.setText(formatNumber(null, data.getFixCutFee(), true));
        etGudingkkx.setText(safeText(data.getCutFixRemark()));
        // These setText calls reach the deduction watchers, but isFirstLoad is still true, so no
        // recalculation starts from them; any label they change for a negative value is set again
        // from the order a few lines below.
        etHwks.setText(formatNumber(null, data.getGoodsCutWater(), false));
        etHwkz.setText(formatNumber(null, data.getGoodsCutImpurities(), false));
        if (data.getToleranceItem() != null && data.getToleranceItem().equals("ANXISHU")) {
            // A coefficient is stored as a fraction and shown as a percentage: 0.003 becomes 0.3.
            etYdws.setText(formatNumber(null, "" + CalcUtis.multiply2(data.getToleranceItemValue(), "100.00"), false));
        } else {
            etYdws.setText(formatNumber(null, data.getToleranceItemValue(), false));
        }
        etHzdj.setText(formatNumber(null, data.getGoodsUnitPrice(), true));
        etYfdj.setText(formatNumber(null, data.getCarriageUnitPrice(), true));
        // The calc-value labels are restored from the order's booleans after the deduction fields
        // were set, so they win over any label change made by the deduction watchers.
        tvKoushuiStatus.setText(data.getCutWaterIsCalcvalue() ? calcWaterOptions.get(0) : calcWaterOptions.get(1));
        tvKouzaStatus.setText(data.getCutImpuritiesIsCalcvalue() ? calcImpurityOptions.get(0) : calcWaterOptions.get(1));
        if (data.getToleranceItem() != null) {
            tvWusunStatus.setText(data.getToleranceItem().equals("ANDUNSHU") ? toleranceOptions.get(0) : toleranceOptions.get(1));
        }
        // Stored deductions are added in slot order, skipping empty, non-numeric and non-positive
        // ones, so an empty slot 2 moves slot 3 up to the second row.
        addOtherCutFee(data.getOtherCutFee1(), data.getOtherCutRemark1());
        addOtherCutFee(data.getOtherCutFee2(), data.getOtherCutRemark2());
        addOtherCutFee(data.getOtherCutFee3(), data.getOtherCutRemark3());
        addOtherCutFee(data.getOtherCutFee4(), data.getOtherCutRemark4());
        kouKuanAdapter.setNewData(kouKuanAdapter.items);

        // 如果是支付给车主 且 车主信息不为空，显示车主卡片
        if (TextUtils.isEmpty(data.getCapitalTransferType()) ||
                (!data.getCapitalTransferType().equals(getString(R.string.pay_to_captain))) || TextUtils.isEmpty(data.getOwner())) {
            // The owner card is shown only when the transfer type equals the pay-to-captain string
            // and an owner name is present.
            rlCaptainDetail.setVisibility(View.GONE);
            tvCaptainFix.setVisibility(View.GONE);
        } else {
            tvCaptainName.setText(safeText(data.getOwner()));
            tvCaptainPhone.setText(safeText(data.getCarOwnerPhone()));
            CarAndDriverStateUtils.setStateBackground(data.getCarCaptainAuditStatus(), ivCaptainState);
        }
        isPay = data.isPay();
        // Kept for later unit price queries when a weighbridge time changes.
        lineGoodsRelId = data.getLineGoodsRelId();
        receiverOrderTime = data.getReceiverOrderTime();
        deliverOrderTime = data.getDeliverOrderTime();
        paymentProcess = data.getPaymentProcess();
        companyId = data.getCompanyId();
        // Last step of binding: the agent list and then the unit price query follow, and the first
        // calculation starts only from that query's reply.
        fetchAgents(companyId, data.getEndAgentId(), data.getDeliverWeightNotesTime(), data.getReceiveWeightNotesTime());
    }

    /**
     * Adds one stored deduction to both lists using the same bean; an amount that is empty, not a
     * number, or not above zero is skipped.
     */
    private void addOtherCutFee(String otherCutFee, String otherCutRemark) {
        if (!TextUtils.isEmpty(otherCutFee)) {
            try {
                double fee = Double.parseDouble(otherCutFee);
                if (fee > 0) {
                    KouKuanBean kouKuanBean = new KouKuanBean();
                    kouKuanBean.setExplain(otherCutRemark);
                    kouKuanBean.setMoney(otherCutFee);
                    kouKuanList.add(kouKuanBean);
                    kouKuanAdapter.items.add(kouKuanBean);
                }
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Handles every clickable view of the screen; while the order detail has not loaded, each
     * click, the back row included, only shows a toast.
     */
    public void onClick(View view) {
        if (receiveData == null) {
            ToastUtil.show("当前无数据，请稍后再试");
            return;
        }
        switch (view.getId()) {
            // Returns result code 101 with content norefresh, the same result the system back key
            // sets.
            case R.id.ll_back:
                Intent intent = new Intent();
                intent.putExtra("content", "norefresh");
                setResult(101, intent);
                finish();
                break;
            case R.id.rl_add_kkx:
                addKouKuan();
                break;
            // Deleting a photo clears its path, so validation and onPhotoClick treat the slot as
            // empty; setWillNotDraw(true) hides the old image until a new upload turns drawing
            // back on.
            case R.id.iv_del_xh:
                receivePhoto1 = "";
                ivXhbPhoto.setWillNotDraw(true);
                rlXhbPhoto.setVisibility(View.VISIBLE);
                ivDelXh.setVisibility(View.GONE);
                break;
            case R.id.iv_del_zh:
                deliverPhoto1 = "";
                ivZhbPhoto.setWillNotDraw(true);
                rlZhbPhoto.setVisibility(View.VISIBLE);
                ivDelZh.setVisibility(View.GONE);
                break;
            // Request codes 12 and 13 are the loading and unloading photos of the single or first
            // box, 46 and 47 those of the second box; onActivityResult and applyPhoto use the same
            // numbers.
            case R.id.iv_xhbd_photo:
                onPhotoClick(13, receivePhoto1);
                break;
            case R.id.iv_zhbd_photo:
                onPhotoClick(12, deliverPhoto1);
                break;
            // Submission starts with validation and a confirmation popup; doReceive sends only
            // after the user confirms.
            case R.id.bt_shoudan:
                validateAndReceive();
                break;
            // The car and driver detail screens each get the car and driver ids with their
            // matching state values.
            case R.id.rl_car_detail:
                Bundle cdBundle = new Bundle();
                cdBundle.putString("car_id", receiveData.getEndCarId());
                cdBundle.putString("user_id", receiveData.getEndDriverId());
                cdBundle.putString("state_code", receiveData.getCarStateCode());
                cdBundle.putString("car_state", receiveData.getCarState());
                openActivity(PerfectCarInfoActivity.class, cdBundle);
                break;
            case R.id.rl_driver_detail:
                Bundle ddBundle = new Bundle();
                ddBundle.putString("car_id", receiveData.getEndCarId());
                ddBundle.putString("user_id", receiveData.getEndDriverId());
                ddBundle.putString("state_code", receiveData.getDriverStateCode());
                ddBundle.putString("driver_state", receiveData.getAuditStatus());
                openActivity(PerfectDriverInfoActivity.class, ddBundle);
                break;
            case R.id.rl_go_yunshuxieyi:
                // An empty or WQD contract code shows an explanation popup instead of images.
                if (TextUtils.isEmpty(receiveData.getContractStatusCode()) || receiveData.getContractStatusCode().equals("WQD")) {
                    new MyPopupWindow(this, "司机未签合同\n\n司机未签署电子合同，请联系司机签署线下合同。", "知道了",
                            new MyPopupWindow.PopListener() {
                                @Override
                                public void onSingleOk() {}
                                @Override
                                public void onDoubleOk() {}
                                @Override
                                public void onDoubleCancel() {}
                                @Override
                                public void onThirdButton() {}
                            });
                    return;
                }
                // An empty image list shows a toast; otherwise all contract images are previewed
                // starting from the first.
                if (receiveData.getContractlist() == null || receiveData.getContractlist().size() <= 0) {
                    ToastUtil.show("当前无照片");
                    return;
                }
                // 预览运输协议图片
                List<String> imglist = new ArrayList<>();
                for (int i = 0;i<receiveData.getContractlist().size();i++) {
                    imglist.add((String) receiveData.getContractlist().get(i));
                }
                MyImageUtils.previewImages(ReceiveOrderActivity.this, imglist,  0);
                break;
            case R.id.rl_ydws:
                // 误损计算方式
                showOptionPicker(toleranceOptions, PICKER_WUSUN);
                break;
            // A negative water deduction cannot count toward goods value, so the picker is
            // blocked; the label watcher has already forced the not-calc option.
            case R.id.rl_hwks:
                // 扣水是否计算货值
                if (!TextUtils.isEmpty(etHwks.getText().toString().trim())
                        && etHwks.getText().toString().trim().startsWith("-")) {
                    return;
                }
                showOptionPicker(calcWaterOptions, PICKER_KOUSHUI);
                break;
            // Same rule for the impurity deduction, using picker flag 3.
            case R.id.rl_hwkz:
                // 扣杂是否计算货值
                if (!TextUtils.isEmpty(etHwkz.getText().toString().trim())
                        && etHwkz.getText().toString().trim().startsWith("-")) {
                    return;
                }
                showOptionPicker(calcImpurityOptions, 3);
                break;
            case R.id.rl_captain_detail:
                Bundle bundle = new Bundle();
                // captain_id 传入车主 id
                bundle.putString("captain_id", receiveData.getEndCarOwnerId());
                bundle.putString("order_detail", "hehe");
                openActivity(CaptainDetailActivity.class, bundle);
                break;
            case R.id.rl_molingguize:
                // Options are rule names in molingList order, so the picked index can be stored
                // directly as molingIndex.
                List<String> options = new ArrayList<>();
                if (molingList != null && molingList.size() > 0) {
                    for (int i = 0; i < molingList.size(); i++) {
                        options.add(molingList.get(i).getName());
                    }
                }
                showOptionPicker(options, PICKER_MOLING);
                break;
            // Each time picker writes into its label and then re-queries the unit price.
            case R.id.ll_shoudan_zhbdccrq:
                showTimePicker(this, tvZhtime);
                break;
            case R.id.ll_shoudan_xhbdccrq:
                showTimePicker(this, tvXhtime);
                break;
            case R.id.ll_shoudan_zhbdccrq_box2:
                showTimePicker(this, tvZhtimeBox2);
                break;
            case R.id.ll_shoudan_xhbdccrq_box2:
                showTimePicker(this, tvXhtimeBox2);
                break;
            // Label text equal to 展开 expands the extra rows; any other text collapses them.
            case R.id.ll_shouqizhankai:
                if (tvTitlezhankaishouqi.getText().equals("展开")) {
                    ivTitlezhankaishouqi.setBackgroundResource(R.drawable.shouqi);
                    tvTitlezhankaishouqi.setText("收起");
                    llJiandanshijian.setVisibility(View.VISIBLE);
                    viewJiandanshijian.setVisibility(View.VISIBLE);
                    llUser.setVisibility(View.VISIBLE);
                    viewUser.setVisibility(View.VISIBLE);
                } else {
                    ivTitlezhankaishouqi.setBackgroundResource(R.drawable.zhankai);
                    tvTitlezhankaishouqi.setText("展开");
                    llJiandanshijian.setVisibility(View.GONE);
                    viewJiandanshijian.setVisibility(View.GONE);
                    llUser.setVisibility(View.GONE);
                    viewUser.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_xhbd_photo_box2:
                onPhotoClick(47, receivePhoto2);
                break;
            case R.id.iv_zhbd_photo_box2:
                onPhotoClick(46, deliverPhoto2);
                break;
            case R.id.iv_del_xh_box2:
                receivePhoto2 = "";
                ivXhbPhotoBox2.setWillNotDraw(true);
                rlXhbPhotoBox2.setVisibility(View.VISIBLE);
                ivDelXhBox2.setVisibility(View.GONE);
                break;
            case R.id.iv_del_zh_box2:
                deliverPhoto2 = "";
                ivZhbPhotoBox2.setWillNotDraw(true);
                rlZhbPhotoBox2.setVisibility(View.VISIBLE);
                ivDelZhBox2.setVisibility(View.GONE);
                break;
            // Up to 10 agents are offered in an inline picker with 无法确定业务部 prepended; with 11 or
            // more, or no list, the search screen opens with request code 5. With 3 agents the
            // picker has 4 options, and picking index 2 selects agentList.get(1).
            case R.id.ll_agent:
                if (agentList != null && agentList.size() < 11) {
                    final List<String> agentStringList = new ArrayList<>();
                    agentStringList.add("无法确定业务部");
                    for (int i = 0; i < agentList.size(); i++) {
                        agentStringList.add(safeText(agentList.get(i).getEndAgentName()));
                    }
                    final SinglePicker<String> picker = new SinglePicker<>(this, agentStringList);
                    picker.setCanceledOnTouchOutside(false);
                    picker.setCycleDisable(false);
                    picker.setSelectedIndex(0);
                    picker.setTextColor(Color.BLACK);
                    picker.setTextSize(20);
                    picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                        @Override
                        public void onItemPicked(int index, String item) {
                            // Index 0 stores an empty id, which doReceive then leaves out of the
                            // request.
                            tvAgentName.setText(agentStringList.get(index));
                            // 第一项为"无法确定业务部"，其后依次对应业务部列表
                            endAgentId = index > 0 ? agentList.get(index - 1).getEndAgentId() : "";
                        }
                    });
                    try {
                        // Preselects the option whose text equals the current agent name; indexOf
                        // gives -1 when none does, and any exception from the picker is caught and
                        // logged.
                        picker.setSelectedIndex(agentStringList.indexOf(tvAgentName.getText().toString().trim()));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    picker.show();
                } else {
                    Intent agentIntent = new Intent(ReceiveOrderActivity.this, SearchActivity.class);
                    agentIntent.putExtra("code_flag", 5);
                    agentIntent.putExtra("id_flag", endAgentId);
                    try {
                        // The company id is added only when it parses to a positive integer; a
                        // null or non-numeric id raises NumberFormatException, which is caught so
                        // the search screen still opens.
                        if (Integer.parseInt(companyId) > 0) {
                            agentIntent.putExtra("company_id", Integer.parseInt(companyId));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(agentIntent, 5);
                }
                break;
            case R.id.ll_zk_sq:
                // Toggles the settlement rule rows by whether the label contains 展开.
                if (tvZksq.getText().toString().contains("展开")) {
                    tvZksq.setText("收起当前运单结算规则");
                    llYfjs.setVisibility(View.VISIBLE);
                    ivZksq.setBackgroundResource(R.drawable.shouqi);
                    llHuozhidanjia.setVisibility(View.VISIBLE);
                    llYuedingwusun.setVisibility(View.VISIBLE);
                    rlMolingguize.setVisibility(View.VISIBLE);
                } else {
                    tvZksq.setText("展开当前运单结算规则");
                    llYfjs.setVisibility(View.GONE);
                    ivZksq.setBackgroundResource(R.drawable.zhankai);
                    llHuozhidanjia.setVisibility(View.GONE);
                    llYuedingwusun.setVisibility(View.GONE);
                    rlMolingguize.setVisibility(View.GONE);
                }
                break;
            // 清空原发/实收重量
            case R.id.ll_clear_sszl:
                // Clearing a weight triggers that field's watcher, which recalculates only if the
                // field has focus.
                etSszl.setText("");
                break;
            case R.id.ll_clear_yfzl:
                etYfzl.setText("");
                break;
            case R.id.ll_clear_sszl_box2:
                etSszlBox2.setText("");
                break;
            case R.id.ll_clear_yfzl_box2:
                etYfzlBox2.setText("");
                break;
        }
    }

    /**
     * Sets the same norefresh result as the back row but without the receiveData check, so the
     * back key always works.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        intent.putExtra("content", "norefresh");
        setResult(101, intent);
        super.onBackPressed();
    }

    /**
     * An empty path opens the picture selector under the given request code, whose result arrives
     * in onActivityResult; an existing path previews the uploaded image.
     */
    private void onPhotoClick(int requestCode, String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            PictureSelector
                    .forActivity(this, requestCode)
                    .launch(false, 200, 200, 1, 1);
        } else {
            MyImageUtils.previewImage(ReceiveOrderActivity.this, photoPath);
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast, then shows a
     * confirmation popup whose wording and buttons depend on the pay state and on whether the
     * order has a carriage rule; only a confirming button calls doReceive.
     */
    private void validateAndReceive() {
        // Times are parsed before any other check; parseLong throws if the helper returns text
        // that is not a number.
        if (!TextUtils.isEmpty(tvXhtime.getText().toString().trim())) {
            unloadTime = Long.parseLong(DateSelectUtil.parseDateTimeToMillis(tvXhtime.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(tvZhtime.getText().toString().trim())) {
            loadTime = Long.parseLong(DateSelectUtil.parseDateTimeToMillis(tvZhtime.getText().toString().trim()));
        }
        if (receiveData == null) {
            return;
        }
        // False while a calculation is in flight. This keeps the user from
        // submitting with outdated results.
        if (!calcValid) {
            ToastUtil.show("运费计算错误，请重新输入运费单价");
            return;
        }
        // Missing photos or weights only show the generic incomplete hint.
        if (TextUtils.isEmpty(deliverPhoto1)) {
            ToastUtil.showIncompleteHint();
            return;
        }
        if (TextUtils.isEmpty(etYfzl.getText().toString().trim())) {
            ToastUtil.showIncompleteHint();
            return;
        }
        if (TextUtils.isEmpty(receivePhoto1)) {
            ToastUtil.showIncompleteHint();
            return;
        }
        if (TextUtils.isEmpty(etSszl.getText().toString().trim())) {
            ToastUtil.showIncompleteHint();
            return;
        }
        // Both weights must be above zero; parseDouble is reached only after the empty checks
        // above.
        if (Double.parseDouble(etYfzl.getText().toString().trim()) <= 0) {
            ToastUtil.show("原发重量不能为0或负数");
            return;
        }
        if (Double.parseDouble(etSszl.getText().toString().trim()) <= 0) {
            ToastUtil.show("实收重量不能为0或负数");
            return;
        }
        // Unit price, rule freight and confirmed freight must each be present and above zero.
        if (TextUtils.isEmpty(etYfdj.getText().toString().trim()) || Double.parseDouble(etYfdj.getText().toString().trim()) <= 0) {
            ToastUtil.show("运费单价不能为0或负数");
            return;
        }
        if (TextUtils.isEmpty(tvYfyf.getText().toString().trim()) || Double.parseDouble(tvYfyf.getText().toString().trim()) <= 0) {
            ToastUtil.show("规则应付运费不能为0或负数");
            return;
        }
        if (TextUtils.isEmpty(etShifuyunfei.getText().toString().trim()) || Double.parseDouble(etShifuyunfei.getText().toString().trim()) <= 0) {
            ToastUtil.show("确认应付运费不能为0或负数");
            return;
        }
        // Unloading earlier than loading is rejected only when both times are set; a zero time,
        // from an empty label, skips this check.
        if ((unloadTime != 0) && (loadTime != 0) && (unloadTime - loadTime < 0)) {
            ToastUtil.show("装货时间不能早于卸货时间");
            return;
        }
        // Neither time may lie after the current time.
        if (loadTime > System.currentTimeMillis()) {
            ToastUtil.show("装货时间不能晚于当前时间");
            return;
        }
        if (unloadTime > System.currentTimeMillis()) {
            ToastUtil.show("卸货时间不能晚于当前时间");
            return;
        }
        if (TextUtils.isEmpty(deliverPhoto1)) {
            ToastUtil.show("请上传装货磅单照片");
            return;
        }
        if (TextUtils.isEmpty(receivePhoto1)) {
            ToastUtil.show("请上传卸货磅单照片");
            return;
        }
        // 规则应付运费与手工输入的实付运费
        String ruleFreight = tvYfyf.getText().toString().trim();
        String inputFreight = etShifuyunfei.getText().toString().trim();
        // The comparison is on text, so formatting counts: a rule freight of "100.00" and a typed
        // "100" are reported as different.
        final boolean diff = ruleFreight != null && inputFreight != null && !ruleFreight.equals(inputFreight);
        // 需支付且非打包支付、非节点支付时，显示带"收单并支付"的三按钮弹窗
        if (isPay && (TextUtils.isEmpty(receiveData.getPayMethod()) || !receiveData.getPayMethod().equals("PACKPAY"))
                && !hasNodePay) {
            // The receive-and-pay choice appears only when the order needs payment, its pay method
            // is empty or not PACKPAY, and node pay is off. The rule freight is quoted only when
            // the order has a rule, and the typed freight only when it differs.
            if (hasPayRule) {
                String text = (diff)
                        ? "根据运费结算规则计算的应付运费为" + formatNumber(null, ruleFreight, true)
                        + "元，您手工输入的应付运费为" + formatNumber(null, inputFreight, true) + "元，是否收单并支付？"
                        : "根据运费结算规则计算的应付运费为" + formatNumber(null, ruleFreight, true) + "元，是否收单并支付？";
                new MyPopupWindow(this, text, "收单并支付", "取消", "仅收单",
                        new MyPopupWindow.PopListener() {
                            @Override
                            public void onSingleOk() {}
                            @Override
                            public void onDoubleOk() {
                                // This branch clears receiveWithoutPay, so a successful receive
                                // opens the order detail with its pay button.
                                if (isPay) {
                                    receiveWithoutPay = false;
                                }
                                doReceive();
                            }
                            @Override
                            public void onDoubleCancel() {}
                            @Override
                            public void onThirdButton() {
                                // This branch sets receiveWithoutPay, so a successful receive just
                                // closes the screen.
                                if (isPay) {
                                    receiveWithoutPay = true;
                                    doReceive();
                                }
                            }
                        });
            } else {
                // Without a rule, only the typed freight is quoted.
                new MyPopupWindow(this, "您手工输入的应付运费为" + formatNumber(null, inputFreight, true) + "元，是否收单并支付？",
                        "收单并支付", "取消", "仅收单",
                        new MyPopupWindow.PopListener() {
                            @Override
                            public void onSingleOk() {}
                            @Override
                            public void onDoubleOk() {
                                if (isPay) {
                                    receiveWithoutPay = false;
                                }
                                doReceive();
                            }
                            @Override
                            public void onDoubleCancel() {}
                            @Override
                            public void onThirdButton() {
                                if (isPay) {
                                    receiveWithoutPay = true;
                                    doReceive();
                                }
                            }
                        });
            }
        } else {
            // No payment is offered here; confirming submits with receiveWithoutPay left at its
            // current value.
            if (hasPayRule) {
                String text = (diff)
                        ? "根据运费结算规则计算的应付运费为" + formatNumber(null, ruleFreight, true)
                        + "元，您手工输入的应付运费为" + formatNumber(null, inputFreight, true) + "元，是否继续收单？"
                        : "根据运费结算规则计算的应付运费为" + formatNumber(null, ruleFreight, true) + "元，是否继续收单？";
                new MyPopupWindow(this, text, "收单", "取消",
                        new MyPopupWindow.PopListener() {
                            @Override
                            public void onSingleOk() {}
                            @Override
                            public void onDoubleOk() {
                                doReceive();
                            }
                            @Override
                            public void onDoubleCancel() {}
                            @Override
                            public void onThirdButton() {}
                        });
            } else {
                new MyPopupWindow(this, "您手工输入的应付运费为" + formatNumber(null, inputFreight, true) + "元，是否继续收单?",
                        "收单", "取消",
                        new MyPopupWindow.PopListener() {
                            @Override
                            public void onSingleOk() {}
                            @Override
                            public void onDoubleOk() {
                                doReceive();
                            }
                            @Override
                            public void onDoubleCancel() {}
                            @Override
                            public void onThirdButton() {}
                        });
            }
        }
    }

    /**
     * Rechecks the deductions, builds the full receive payload from the views and the stored
     * order, and posts it encrypted; on success it reports the order and either opens payment or
     * closes.
     */
    private void doReceive() {
        // 验证逻辑
        if (TextUtils.isEmpty(etHwks.getText().toString().trim()) || etHwks.getText().toString().trim().equals("-")
                || etHwks.getText().toString().trim().equals("-.")) {
            // Only an exact "-" or "-." is rejected here, while recalculate tests
            // startsWith("-.").
            ToastUtil.show("请输入正确货物扣水数据");
            return;
        }
        if (TextUtils.isEmpty(etHwkz.getText().toString().trim()) || etHwkz.getText().toString().trim().equals("-")
                || etHwkz.getText().toString().trim().equals("-.")) {
            ToastUtil.show("请输入正确货物扣杂数据");
            return;
        }
        // The indicator is hidden when the request completes or fails.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> encryptMap = new HashMap<>();
        // String concatenation turns a null order value into the text "null".
        map.put("vehicleId", "" + receiveData.getVehicleId());
        map.put("paymentProcess", paymentProcess);
        map.put("vehicleNumber", "" + receiveData.getVehicleNumber());
        map.put("endDriverId", "" + receiveData.getEndDriverId());
        map.put("orderCode", "" + receiveData.getOrderCode());
        map.put("lineGoodsCarriageRuleId", "" + receiveData.getLineGoodsCarriageRuleId());
        map.put("ruleName", "" + receiveData.getRuleName());
        map.put("settledWeight", etJszl.getText().toString().trim());
        map.put("goodsType", "" + receiveData.getGoodsName());
        map.put("goodsUnitPrice", etHzdj.getText().toString().trim());
        map.put("lineGoodsCarriageChangeId", "" + receiveData.getLineGoodsCarriageChangeId());
        map.put("loseOrRise", "" + etZszl.getText().toString().trim());
        map.put("deficitWeight", "" + etKszl.getText().toString().trim());
        // Same label-to-code mapping as in recalculate.
        map.put("toleranceItem", toleranceOptions.indexOf(tvWusunStatus.getText().toString().trim()) == 0 ? "ANDUNSHU" : "ANXISHU");
        map.put("tolerantValueWeight", "" + etMlje.getText().toString().trim());
        map.put("loseOrRiseCut", "" + etKskk.getText().toString().trim());
        map.put("goodsCutWater", etHwks.getText().toString().trim());
        map.put("goodsCutImpurities", etHwkz.getText().toString().trim());
        // Each calc-value flag becomes "true" or "false" by comparing its label with the first
        // option.
        map.put("cutWaterIsCalcvalue", "" + tvKoushuiStatus.getText().toString().trim().equals(calcWaterOptions.get(0)));
        map.put("cutImpuritiesIsCalcvalue", "" + tvKouzaStatus.getText().toString().trim().equals(calcWaterOptions.get(0)));
        // For box and car pricing, fixCutFee is put again further down, and the later put replaces
        // this value.
        map.put("fixCutFee", etGudingkkje.getText().toString().trim());
        map.put("fixCutRemark", etGudingkkx.getText().toString().trim());
        // Deduction amounts and remarks are sent as held in the adapter's items, with "" for
        // missing slots; unlike in recalculate, amounts are not normalized.
        map.put("otherCutFee1", kouKuanAdapter.items.size() > 0 ? kouKuanAdapter.items.get(0).getMoney() : "");
        map.put("otherCutFee2", kouKuanAdapter.items.size() > 1 ? kouKuanAdapter.items.get(1).getMoney() : "");
        map.put("otherCutFee3", kouKuanAdapter.items.size() > 2 ? kouKuanAdapter.items.get(2).getMoney() : "");
        map.put("otherCutFee4", kouKuanAdapter.items.size() > 3 ? kouKuanAdapter.items.get(3).getMoney() : "");
        map.put("otherCutRemark1", kouKuanAdapter.items.size() > 0 ? kouKuanAdapter.items.get(0).getExplain() : "");
        map.put("otherCutRemark2", kouKuanAdapter.items.size() > 1 ? kouKuanAdapter.items.get(1).getExplain() : "");
        map.put("otherCutRemark3", kouKuanAdapter.items.size() > 2 ? kouKuanAdapter.items.get(2).getExplain() : "");
        map.put("otherCutRemark4", kouKuanAdapter.items.size() > 3 ? kouKuanAdapter.items.get(3).getExplain() : "");
        // 根据规则列表与选项获取 code
        map.put("carriageZeroCutPaymentRule", molingList.get(molingIndex).getItemCode());
        map.put("carriageZeroCutPayment", etMlje.getText().toString().trim()); // 抹零金额
        map.put("carriagePayment", tvYfyf.getText().toString().trim());
        // Only the confirmed freight goes through toPlainNumber here.
        map.put("userConfirmCarriagePayment", toPlainNumber(etShifuyunfei.getText().toString().trim()));
        map.put("code", orderCode);
        map.put("remark", etJsbz.getText().toString().trim());
        map.put("carriagePriceUnit", receiveData.getCarriagePriceUnit());
        // Box pricing sends per-box weights, times and photos for both boxes, with the same unit
        // price for each; for a single box the second-box values are whatever those views and
        // paths hold.
        if (isBoxPrice) {
            // 箱体磅单参数处理
            map.put("grossWeight1", getTrimmedText(etGrossWeight));
            map.put("grossWeight2", etGrossWeightBox2.getText().toString().trim());
            map.put("deliverWeightNotesPhoto1", deliverPhoto1);
            map.put("deliverWeightNotesPhoto2", deliverPhoto2);
            map.put("receiveWeightNotesPhoto1", receivePhoto1);
            map.put("receiveWeightNotesPhoto2", receivePhoto2);
            // Times go out as the helper's millisecond text, parsed from the labels.
            map.put("deliverWeightNotesTime1", DateSelectUtil.parseDateTimeToMillis(tvZhtime.getText().toString().trim()));
            map.put("deliverWeightNotesTime2", DateSelectUtil.parseDateTimeToMillis(tvZhtimeBox2.getText().toString().trim()));
            map.put("receiveWeightNotesTime2", DateSelectUtil.parseDateTimeToMillis(tvXhtimeBox2.getText().toString().trim()));
            map.put("receiveWeightNotesTime1", DateSelectUtil.parseDateTimeToMillis(tvXhtime.getText().toString().trim()));
            map.put("dischargeWeight1", "" + etSszl.getText().toString().trim());
            map.put("dischargeWeight2", "" + etSszlBox2.getText().toString().trim());
            map.put("primaryWeight1", "" + etYfzl.getText().toString().trim());
            map.put("primaryWeight2", "" + etYfzlBox2.getText().toString().trim());
            map.put("deliverWeightNotesWeight1", tvZhzl.getText().toString().trim());
            map.put("deliverWeightNotesWeight2", tvZhzlBox2.getText().toString().trim());
            map.put("receiveWeightNotesWeight1", tvXhzl.getText().toString().trim());
            map.put("receiveWeightNotesWeight2", tvXhzlBox2.getText().toString().trim());
            map.put("carriageUnitPrice1", etYfdj.getText().toString().trim());
            map.put("carriageUnitPrice2", etYfdj.getText().toString().trim());
            map.put("boxNum", getTrimmedText(tvBoxNum));
            map.put("fixCutFee", getTrimmedText(etKkjeBranch));
        }
        else {
            // Car pricing sends the branch fixed deduction; both box and car replace the earlier
            // fixCutFee.
            if (isCarPrice) {
                map.put("fixCutFee", getTrimmedText(etKkjeBranch));
            }
            map.put("grossWeight", getTrimmedText(etGrossWeight));
            map.put("deliverWeightNotesPhoto", deliverPhoto1);
            map.put("receiveWeightNotesPhoto", receivePhoto1);
            map.put("deliverWeightNotesUploadTime", DateSelectUtil.parseDateTimeToMillis(tvZhtime.getText().toString().trim()));
            map.put("receiveWeightNotesUploadTime", DateSelectUtil.parseDateTimeToMillis(tvXhtime.getText().toString().trim()));
            map.put("realDispathWeight", "" + etSszl.getText().toString().trim());
            map.put("realDeliverWeight", "" + etYfzl.getText().toString().trim());
            map.put("deliverWeightNotesWeight", tvZhzl.getText().toString().trim());
            map.put("receiveWeightNotesWeight", tvXhzl.getText().toString().trim());
            map.put("carriageUnitPrice", etYfdj.getText().toString().trim());
        }
        // Service fees are sent only when their rows are visible; the confirmed fee is read from
        // whichever of the label or the field is shown.
        if (llAgent1.getVisibility() == View.VISIBLE) {
            map.put("serviceFee", tvAgentServiceFee.getText().toString().trim());
        }
        if (llAgent2.getVisibility() == View.VISIBLE) {
            if (tvAgentConfirmFee.getVisibility() == View.VISIBLE) {
                map.put("userConfirmServiceFee", tvAgentConfirmFee.getText().toString().trim());
            } else {
                map.put("userConfirmServiceFee", etAgentConfirmFee.getText().toString().trim());
            }
        }
        // An empty id, including the one stored by picking 无法确定业务部, leaves endAgentId out.
        if (!TextUtils.isEmpty(endAgentId)) {
            map.put("endAgentId", endAgentId);
        }
        // 处理定额误差项目
        if (TextUtils.isEmpty(tvWusunUint.getText().toString().trim())) {
            // Tolerance value as in recalculate, except that the ton case sends the text without
            // toPlainNumber.
            map.put("toleranceItemValue", etYdws.getText().toString().trim());
        } else {
            if (tvWusunUint.getText().toString().trim().equals("吨")) {
                map.put("toleranceItemValue", etYdws.getText().toString().trim());
            } else {
                map.put("toleranceItemValue",
                        "" + CalcUtis.divide2(etYdws.getText().toString().trim(), "100.00", 6));
            }
        }

        // The payload is built on the main thread and not changed afterwards; encryption and
        // posting happen on the io thread inside emitReceive.
        Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> emitReceive(map, encryptMap, observableEmitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseReceive((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        ChooseGoodsSourceBean result = (ChooseGoodsSourceBean) value;
                        handleReceiveResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    private void handleReceiveResult(ChooseGoodsSourceBean result) {
                        // A success shows the last 7 characters of the order number; any other
                        // code shows the server message in a popup and keeps the screen open.
                        switch (result.getCode()) {
                            // 请求成功
                            case "success":
                                ToastUtil.show("尾号为" + StrUtils.subRight(tvOrderNo.getText().toString().trim(), 7)
                                        + "的运单收单成功");
                                // Pay was requested: the detail screen opens with the waybill and
                                // the pay button flag, and this screen closes.
                                if (isPay && !receiveWithoutPay) {
                                    Bundle toOrderDetail = new Bundle();
                                    toOrderDetail.putString("receive_order", "receiveorder");
                                    toOrderDetail.putSerializable("code", waybill);
                                    toOrderDetail.putBoolean("is_show_pay_button", true);
                                    openActivity(OrderDetailActivity.class, toOrderDetail);
                                    finish();
                                } else {
                                    finish();
                                }
                                break;
                            // 请求失败
                            default:
                                new MyPopupWindow(ReceiveOrderActivity.this, safeText(result.getMsg()), "确定",
                                        new MyPopupWindow.PopListener() {
                                            @Override
                                            public void onSingleOk() {}
                                            @Override
                                            public void onDoubleOk() {}
                                            @Override
                                            public void onDoubleCancel() {}
                                            @Override
                                            public void onThirdButton() {}
                                        });
                        }
                    }
                });
    }

    private void emitReceive(Map<String, Object> map, Map<String, Object> encryptMap, ObservableEmitter<Object> observableEmitter) throws Exception {
        // The field map is serialized to JSON and encrypted through RSAUtilPro with the embedded
        // public key; only the ciphertext and a type marker are posted.
        encryptMap.put("data", RSAUtilPro.encryptWithPublicKey(gson.toJson(map),
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCWhOz62xLBcFbeZ4Uj72GC6oc8/2oZL6uyfaVlUNjT+GKlfqAWGfn1GNmfaqn58VAP2ZHZKDAs08tVV82QIZZ35yIP9IiHaKSkdXMP0gT+PrzsSKNXw2xCRaqxJj8ITyzidX2LYfBdSMeJvP/mkThFpvtk57G3GAgV2jiz4VFzMwIDAQAB"));
        encryptMap.put("type", "android");
        // A re-receive posts to its own endpoint.
        String url = (isAgain) ? PublicApplication.httpUrl.reReceiveOrder : PublicApplication.httpUrl.receiveOrder;
        String httpResponse = HttpTool.postJsonWithAuth(url, gson.toJson(encryptMap));
        if (httpResponse != null) {
            observableEmitter.onNext(httpResponse);
        }
        observableEmitter.onComplete();
    }

    private static ChooseGoodsSourceBean parseReceive(String s) throws Exception {
        return new Gson().fromJson(s, ChooseGoodsSourceBean.class);
    }

    /**
     * 添加扣款项目
     */
    private void addKouKuan() {
        // The check is size > 3, so a fourth item can still be added and the toast appears only
        // when 4 items already exist, since 4 > 3.
        if (kouKuanList != null && (kouKuanList.size() > MAX_KOUKUAN_ITEMS)) {
            ToastUtil.show("最多添加4个");
            return;
        }
        // A blank item is appended to both lists; no recalculation runs until an amount is typed.
        kouKuanList.add(new KouKuanBean());
        kouKuanAdapter.items.add(new KouKuanBean());
        kouKuanAdapter.setNewData(kouKuanAdapter.items);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or search returns no data and is ignored.
        if (data == null) {
            return;
        }
        // Request code 5 is the agent search; its result carries the chosen agent bean under
        // jjr_bean.
        if (requestCode == 5) {
            tvAgentName.setText(((SearchAgentBean.Data) data.getSerializableExtra("jjr_bean")).getEndAgentName());
            endAgentId = ((SearchAgentBean.Data) data.getSerializableExtra("jjr_bean")).getEndAgentId();
        } else {
            // Every other code is a picture result carrying its file path under image_Path.
            final String path = data.getStringExtra("image_Path");
            // 压缩后上传
            File file = new File(path);
            // Codes other than 12, 13, 46 and 47 are ignored.
            switch (requestCode) {
                case 46:
                    uploadPhoto(requestCode, file, ivZhbPhotoBox2, ivDelZhBox2);
                    break;
                case 47:
                    uploadPhoto(requestCode, file, ivXhbPhotoBox2, ivDelXhBox2);
                    break;
                case 12:
                    uploadPhoto(requestCode, file, ivZhbPhoto, ivDelZh);
                    break;
                case 13:
                    uploadPhoto(requestCode, file, ivXhbPhoto, ivDelXh);
                    break;
            }
        }
    }

    /**
     * Compresses the picked image, uploads it and, on success, shows it in the given view and
     * records the server path for the request code's slot. Compression and upload errors each hide
     * the indicator and show a toast.
     */
    private void uploadPhoto(final int requestCode, File file, final ImageView imageView, final ImageView deleteImageView) {
        showLoading();
        // ignoreBy(100) leaves files under 100 KB uncompressed.
        Luban.with(PublicApplication.getAppContext())
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    // Uploads the compressed file and emits the raw response; a null response
                    // completes without a value.
                    private void emitUpload(File file, ObservableEmitter<Object> observableEmitter) throws Exception {
                        String httpResponse = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                        if (httpResponse != null) {
                            observableEmitter.onNext(httpResponse);
                        }
                        observableEmitter.onComplete();
                    }

                    private UpLoadIMGBean parseUpload(String s) throws Exception {
                        return new Gson().fromJson(s, UpLoadIMGBean.class);
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // The upload starts only after compression succeeds, and it sends the
                        // compressed file.
                        Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> emitUpload(file, observableEmitter))
                                .subscribeOn(Schedulers.io())
                                .map(s -> parseUpload((String) s))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        if (disposables != null) {
                                            disposables.add(d);
                                        }
                                    }

                                    @Override
                                    public void onNext(Object value) {
                                        UpLoadIMGBean upLoadIMGBean = (UpLoadIMGBean) value;
                                        handleUpload(upLoadIMGBean);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                        ToastUtil.show(getString(R.string.toast_image_upload));
                                    }

                                    @Override
                                    public void onComplete() {
                                        hideLoading();
                                    }

                                    private void handleUpload(UpLoadIMGBean upLoadIMGBean) {
                                        // An unparsable or empty reply shows the upload failure
                                        // toast.
                                        if (upLoadIMGBean == null) {
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                            return;
                                        }
                                        // Drawing is re-enabled because a delete disabled it; the
                                        // path is stored only on success, so a failed upload
                                        // leaves the slot's previous path in place.
                                        if (upLoadIMGBean.getCode() != null && upLoadIMGBean.getCode().equals("success")) {
                                            imageView.setWillNotDraw(false);
                                            GlideUtils.loadImage(ReceiveOrderActivity.this, upLoadIMGBean.getData().getFilePath(), imageView);
                                            deleteImageView.setVisibility(View.VISIBLE);
                                            applyPhoto(requestCode, upLoadIMGBean.getData());
                                        } else {
                                            // The error text comes from msg when a code is
                                            // present, otherwise from message.
                                            if (upLoadIMGBean.getCode() != null) {
                                                PopwindowUtils.showMessagePopup(ReceiveOrderActivity.this, upLoadIMGBean.getMsg());
                                            } else {
                                                PopwindowUtils.showMessagePopup(ReceiveOrderActivity.this, upLoadIMGBean.getMessage());
                                            }
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // The compression error message is appended to the toast.
                        ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
                    }
                }).launch();
    }

    /**
     * Stores the uploaded path in the slot for the request code and hides that slot's placeholder;
     * unknown codes change nothing.
     */
    private void applyPhoto(int requestCode, UpLoadIMGBean.Data photoData) {
        switch (requestCode) {
            case 46:
                deliverPhoto2 = photoData.getFilePath();
                rlZhbPhotoBox2.setVisibility(View.GONE);
                break;
            case 47:
                receivePhoto2 = photoData.getFilePath();
                rlXhbPhotoBox2.setVisibility(View.GONE);
                break;
            case 12:
                deliverPhoto1 = photoData.getFilePath();
                rlZhbPhoto.setVisibility(View.GONE);
                break;
            case 13:
                receivePhoto1 = photoData.getFilePath();
                rlXhbPhoto.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks the server for the carriage unit prices valid for the line and the given times, then
     * sets etYfdj and starts a calculation. Times are converted from label text, and a null value
     * becomes "null" before conversion.
     */
    private void queryUnitPrice(String lineGoodsRelId, String deliverTime, String receiveTime,
                                String deliverOrderTime, String receiverOrderTime, final boolean isChangeDateAction) {
        Map<String, Object> map = new HashMap<>();
        map.put("lineGoodsRelId", "" + lineGoodsRelId);
        map.put("deliverWeightNotesTime", DateSelectUtil.parseDateTimeToMillis("" + deliverTime));
        map.put("receiveWeightNotesTime", DateSelectUtil.parseDateTimeToMillis("" + receiveTime));
        map.put("deliverOrderTime", DateSelectUtil.parseDateTimeToMillis("" + deliverOrderTime));
        map.put("receiveOrderTime", DateSelectUtil.parseDateTimeToMillis("" + receiverOrderTime));
        Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> emitUnitPrice(map, observableEmitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseUnitPrice((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        ChangePriceBean priceBeanResult = (ChangePriceBean) value;
                        handleUnitPrice(priceBeanResult);
                    }

                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {}

                    private void handleUnitPrice(ChangePriceBean priceBeanResult) {
                        if (priceBeanResult == null || priceBeanResult.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }
                        switch (priceBeanResult.getCode()) {
                            // 请求成功
                            case "success":
                                if (priceList != null) {
                                    priceList.clear();
                                }
                                priceList = priceBeanResult.getData();
                                // A null list recalculates with the fee written; an empty list
                                // writes the fee only on a first receive, so a re-receive keeps
                                // its stored confirmed freight.
                                if (priceList != null) {
                                    // One candidate: if the field is empty, the candidate is
                                    // empty, or the two differ, the candidate is written and the
                                    // fee recalculated; if they match, recalculate(false) lets a
                                    // re-receive keep its stored confirmed freight on first load.
                                    if (priceList.size() == 1) {
                                        if (TextUtils.isEmpty(etYfdj.getText().toString().trim()) ||
                                                TextUtils.isEmpty(priceList.get(0).getCarriageUnitPrice()) ||
                                                !priceBeanResult.getData().get(0).getCarriageUnitPrice()
                                                        .equals(etYfdj.getText().toString().trim())) {
                                            etYfdj.setText(safeText(priceList.get(0).getCarriageUnitPrice()));
                                            recalculate(true);
                                        } else {
                                            recalculate(false);
                                        }
                                    } else if (priceList.size() > 1) {
                                        // Several candidates: the first is applied the same way as
                                        // a single one, then a popup lets the user choose another.
                                        if (TextUtils.isEmpty(etYfdj.getText().toString().trim()) ||
                                                TextUtils.isEmpty(priceList.get(0).getCarriageUnitPrice()) ||
                                                !priceList.get(0).getCarriageUnitPrice().equals(etYfdj.getText().toString().trim())) {
                                            etYfdj.setText(safeText(priceList.get(0).getCarriageUnitPrice()));
                                            recalculate(true);
                                        } else {
                                            recalculate(false);
                                        }
                                        Log.e("zzxxcc", "***" + priceList.size() + "*****" + priceBeanResult.getData().size());
                                        showUnitPricePopup(priceBeanResult.getData());
                                    } else {
                                        // 请求数据为空
                                        recalculate(!isAgain);
                                    }
                                } else {
                                    recalculate(true);
                                }
                                break;
                            // 请求失败
                            default:
                                // A failure code shows the server message and does not calculate,
                                // so calcValid keeps its current value.
                                new MyPopupWindow(ReceiveOrderActivity.this, safeText(priceBeanResult.getMsg()), "确定",
                                        new MyPopupWindow.PopListener() {
                                            @Override
                                            public void onSingleOk() {}
                                            @Override
                                            public void onDoubleOk() {}
                                            @Override
                                            public void onDoubleCancel() {}
                                            @Override
                                            public void onThirdButton() {}
                                        });
                                break;
                        }
                    }
                });
    }

    private void emitUnitPrice(Map<String, Object> map, ObservableEmitter<Object> observableEmitter) throws Exception {
        String httpResponse = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectCarriageChange, gson.toJson(map));
        Log.e("zzxxcc", httpResponse);
        if (httpResponse != null) {
            observableEmitter.onNext(httpResponse);
        }
        observableEmitter.onComplete();
    }

    private static ChangePriceBean parseUnitPrice(String s) throws Exception {
        return new Gson().fromJson(s, ChangePriceBean.class);
    }

    /**
     * Shows a bottom dialog picker from year to minute; a confirmed choice writes the text into
     * the label, greys it and re-queries the unit price, since the price can depend on the
     * weighbridge times.
     */
    public void showTimePicker(Context context, final TextView textView) {
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                String newTextForInput = formatDate(date);
                textView.setText(newTextForInput);
                textView.setTextColor(0xff999999);
                // The query always uses the single or first box's loading and unloading labels,
                // even when a second-box label was picked.
                queryUnitPrice(lineGoodsRelId, tvZhtime.getText().toString().trim(),
                        tvXhtime.getText().toString().trim(), deliverOrderTime, receiverOrderTime, true);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("pvTime", "onCancelClickListener");
            }
        }).build();
        // When the picker runs as a dialog, its container is stretched to full width at the
        // bottom, with a slide animation and a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    // 贴底显示
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // 修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                // 改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
                // 背景变暗程度
                dialogWindow.setDimAmount(0.1f);
            }
        }
        if (pvTime != null) {
            pvTime.show(textView);
        }
    }

    /**
     * Minute-precision text in the pattern yyyy-MM-dd HH:mm, the form the time labels hold; a
     * formatting error yields an empty string.
     */
    static String formatDate(Date date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Single-choice dialog chooser: each label shows a candidate's type message, and choosing one
     * applies its price, recalculates and dismisses.
     */
    private void showUnitPriceDialog(List<ChangePriceBean.Data> data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] strings = new String[data.size()];
        final String[] unitPrices = new String[data.size()];
        for (int i = 0; i < data.size(); ++i) {
            strings[i] = safeText(data.get(i).getCarriageUnitPriceTypeMessage());
            unitPrices[i] = safeText(data.get(i).getCarriageUnitPrice());
        }
        builder.setTitle("请选择运费单价");
        builder.setSingleChoiceItems(strings, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String unitPrice = unitPrices[which];
                etYfdj.setText(unitPrice);
                Log.e("ASD", "aaaa444");
                recalculate(true);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shows the unit price candidates in a centred popup over a dimmed page; the adapter tracks
     * the tapped row, confirming applies that row's price and recalculates, and confirming with no
     * row selected only shows a toast.
     */
    public void showUnitPricePopup(List<ChangePriceBean.Data> data) {
        final String[] unitPrices = new String[data.size()];
        for (int i = 0; i < data.size(); ++i) {
            unitPrices[i] = safeText(data.get(i).getCarriageUnitPrice());
        }
        View contentView = LayoutInflater.from(ReceiveOrderActivity.this).inflate(
                R.layout.dialog_select_unitprice_layout, null);
        // 创建PopupWindow实例
        PopupWindow popupWindow = new PopupWindow(contentView,
                // 宽度设置为屏幕宽度
                ViewGroup.LayoutParams.MATCH_PARENT,
                // 高度根据内容自适应
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow的外部是否可触摸
        popupWindow.setFocusable(false); // 不获取焦点
        popupWindow.setOutsideTouchable(false); // 点击外部区域不关闭弹窗
        View ll_bg = contentView.findViewById(R.id.ll_bg);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_recycle);
        Button btCancel = contentView.findViewById(R.id.bt_cancel);
        Button btSure = contentView.findViewById(R.id.bt_sure);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the full candidate list, and unitPrices holds their prices at the same
        // indices.
        final SelectUpAdapter selectAdapter = new SelectUpAdapter(R.layout.item_select_up_layout, data);
        recyclerView.setAdapter(selectAdapter);
        // 设置RecyclerView的Item点击事件回调
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View v, int position) {
                selectAdapter.setSelectedPosition(position);
                selectAdapter.notifyDataSetChanged();
            }
        });


        // 设置弹窗关闭时背景透明度恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f; // 恢复背景透明度
                getWindow().setAttributes(params);
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });


        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selected position of -1 means no row has been tapped yet.
                if (selectAdapter.getSelectedPosition() != -1) {
                    try {
                        etYfdj.setText(unitPrices[selectAdapter.getSelectedPosition()]);
                        Log.e("ASD", "aaaa555");
                        recalculate(true);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show("请选择运费单价");
                }
            }
        });

        // 弹窗显示时调暗页面背景
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f; // 设置透明度
        getWindow().setAttributes(params);

        // 居中显示PopupWindow
        popupWindow.showAtLocation(ll_bg, Gravity.CENTER, 0, 0);

    }

    // 扣水/扣杂输入框处理
    private void bindDecimalWatcherWithLabel(final EditText editText, final int decimalPlace, final TextView labelToUpdate) {
        // Like bindDecimalWatcher, but for the water and impurity deductions: a leading minus
        // forces the paired label to the not-calc option, and "-." is completed to "-0." before
        // the range check.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = editText.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String s1 = s.toString();
                    editText.removeTextChangedListener(this);
                    if (s1.contains(DECIMAL_POINT) && s1.length() - 1 - s1.indexOf(DECIMAL_POINT) > decimalPlace) {
                        s1 = s1.substring(0, s1.indexOf(DECIMAL_POINT) + decimalPlace + 1);
                        s.replace(0, s.length(), s1.trim());
                        if (decimalPlace == 2) {
                            ToastUtil.show(getString(R.string.toast_money));
                        } else if (decimalPlace == 4) {
                            ToastUtil.show(getString(R.string.toast_weight));
                        } else {
                            ToastUtil.show("最多只能输入" + decimalPlace + "位小数");
                        }
                    }
                    // 当 s1 以"-"开头，将按钮文本设为"不计算货值"
                    if (!TextUtils.isEmpty(s1) && s1.startsWith("-")) {
                        // Both option lists hold the same strings, so calcWaterOptions.get(1) also
                        // serves the impurity label.
                        labelToUpdate.setText(calcWaterOptions.get(1));
                    }
                    // 当 s1 以"-."开头时，补全为"-0."
                    if (!TextUtils.isEmpty(s1) && s1.startsWith("-.")) {
                        // For example "-.5" becomes "-0.5".
                        s1 = s1.replace("-.", "-0.");
                        s.replace(0, s.length(), s1.trim());
                    }
                    if (decimalPlace == 2) {
                        if (!CompareDoubleUtils.isWithinTwoDecimalRange(s1)) {
                            s1 = previousText;
                            s.replace(0, s.length(), s1.trim());
                            ToastUtil.show("金额输入范围为0.00-99999.99");
                        }
                    } else if (decimalPlace == 4) {
                        if (!CompareDoubleUtils.isWithinFourDecimalRange(s1)) {
                            s1 = previousText;
                            s.replace(0, s.length(), s1.trim());
                            ToastUtil.show("重量输入范围为0.0000-99999.9999");
                        }
                    }
                    if (s1.trim().equals(DECIMAL_POINT)) {
                        s1 = "0" + s1;
                        s.replace(0, s.length(), s1.trim());
                    }
                    if (s1.startsWith("0") && s1.trim().length() > 1) {
                        if (!s1.substring(1, 2).equals(DECIMAL_POINT)) {
                            s.replace(0, s.length(), "0");
                        }
                    }
                    editText.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 非首次加载且输入框有焦点，自动计算运费
                if (editText.isFocused() && !isFirstLoad) {
                    // Same rule as the other watchers: only a focused field recalculates, and only
                    // after the first load.
                    recalculate(true);
                }
            }
        });
    }

}
