/*
 * Shows one waybill's full details to the shipper and drives its payment, rejection, cancellation
 * and feedback flows. onCreate reads the waybill from the intent, and applyOrderStatus sets
 * section visibility and the canPay flag from the execute status, the button codes and the pay
 * node type. loadOrderDetail then fetches the detail on an IO thread, and bindOrderDetail fills
 * the views on the main thread, calling bindDeductions for settled states. A payment starts in
 * onClick, passes verifyAndPay's company precheck and a password dialog, and ends in payOrder for
 * the whole order or in submitNodePayment for one pay node. Many later steps read view visibility
 * chosen earlier, so applyOrderStatus must run before the detail is bound.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.goodsresource.bean.KouKuanBean;
import com.talrimex.lugangtong.ui.member.activity.CaptainDetailActivity;
import com.talrimex.lugangtong.ui.waybill.adapter.YunFeiMingXiAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.CalcServiceFeeBean;
import com.talrimex.lugangtong.ui.waybill.bean.FeedBackContentBean;
import com.talrimex.lugangtong.ui.waybill.bean.OrderBean;
import com.talrimex.lugangtong.ui.waybill.bean.OrderDetailBean;
import com.talrimex.lugangtong.ui.waybill.bean.PayOrderBean;
import com.talrimex.lugangtong.ui.waybill.bean.SearchAgentBean;
import com.talrimex.lugangtong.utils.CalcUtis;
import com.talrimex.lugangtong.utils.CarAndDriverStateUtils;
import com.talrimex.lugangtong.utils.CompareDoubleUtils;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.MarqueeTextView;
import com.talrimex.lugangtong.utils.MyEditWatcher;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.RSAUtilPro;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.StrUtils;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.PayPwdDialog;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;
import com.talrimex.lugangtong.utils.myview.MyQuestionListPop;
import com.talrimex.lugangtong.utils.payui.PayPwdView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields shared across callbacks: waybill from the intent, orderDetail from
 * the server, canPay, the photo URLs used for preview, and the selected bankId. Each network call
 * follows one pattern. An Observable posts JSON with HttpTool on Schedulers.io(), Gson parses the
 * body in map, and an Observer on the main thread updates the views. Each observer registers its
 * Disposable with the disposables container only when that container is non-null. When HttpTool
 * returns null, the stream completes without onNext, so the screen only hides the loading
 * indicator.
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Public static handle to the latest instance, set at the end of onCreate. It is cleared when
     * that instance is destroyed.
     */
    public static Activity activeInstance;
    /**
     * Request code used when showUploadContractDialog opens UpLoadContractActivity for a result.
     */
    private static final int REQUEST_CODE_UPLOAD = 200;
    private static final String DOT = ".";
    /**
     * Intent key that carries the serialized OrderBean.Data.Waybill into this screen. The same key
     * carries the waybill or its code into the delete, cancel and receive-order screens that this
     * screen starts.
     */
    public static final String EXTRA_CODE = "code";
    /**
     * Presence-only flag: any non-null string value marks the receive-order entry. In that case
     * canPay is forced true, the status switch is skipped, the page scrolls to the bottom, and
     * bindOrderDetail always calls bindDeductions.
     */
    public static final String EXTRA_RECEIVE_ORDER = "receive_order";
    /**
     * Presence-only flag: any non-null string shows the evaluate button, and only on the normal
     * (non receive-order) path.
     */
    public static final String EXTRA_SHOW_EVALUATE_BUTTON = "show_evaluate_button";
    public static final String EXTRA_IS_HX_PAY = "is_hx_pay";
    /**
     * Boolean extra, default false. When it is false, bindOrderDetail hides btPay at the end of
     * binding, whatever canPay decided.
     */
    public static final String EXTRA_IS_SHOW_PAY_BUTTON = "is_show_pay_button";
    /**
     * Boolean extra read into isShowSelect, default true.
     */
    public static final String EXTRA_IS_SHOW_SELECT = "is_show_select";
    public static final int RESULT_CODE_NO_REFRESH = 100;
    /**
     * Request code for FeedBackActivity. A result whose "flag" extra equals "wtf" reloads the
     * detail in onActivityResult.
     */
    public static final int REQUEST_CODE_FEEDBACK = 200;
    /**
     * Request code for ChooseBankCardActivity. The returned "position" selects which
     * receiverBankCard entry supplies tvCardInfo and bankId.
     */
    public static final int REQUEST_CODE_CHOOSE_CARD = 300;
    /**
     * Server detail. It stays null until the first successful load, and onClick refuses every
     * action except back while it is null.
     */
    OrderDetailBean.Data orderDetail;
    /**
     * Raw body of the latest pay precheck or node-pay request. It is written on the IO thread, and
     * each request overwrites it. onError re-reads it on the main thread to show the server
     * message when the typed parse fails.
     */
    String lastResponse;
    private TextView tvRealName;
    private TextView tvCarState;
    private String goodsSourceName;
    /**
     * Receiving bank id sent with both payment requests. It is set from the first receiverBankCard
     * entry when the automatic-withdrawal card row is shown, and replaced by the chosen card in
     * onActivityResult. Otherwise it stays null.
     */
    private String bankId;
    /**
     * Photo URLs kept for full-screen preview. Each is set only when its photo is present, and
     * onClick previews only non-empty ones, so tapping a placeholder image does nothing.
     */
    private String deliverNotesPhoto1;
    private String receiveNotesPhoto1;
    private String deliverNotesPhotoBox1;
    private String receiveNotesPhotoBox1;
    private String deliverNotesPhotoBox2;
    private String receiveNotesPhotoBox2;
    private String deliverNotesPhoto2Box2;
    private String receiveNotesPhoto2Box2;
    /**
     * Displayed waybill number. The pay and contract popups show its tail through
     * StrUtils.subRight(orderBusinessCode, 7).
     */
    private String orderBusinessCode;
    /**
     * Copied from the waybill once in onCreate. It drives the status switch in applyOrderStatus
     * and the two-box handling in bindOrderDetail, and a reload does not change it.
     */
    private String executeStatus;
    /**
     * Decided in applyOrderStatus and read once per bind. It chooses between the editable pay
     * layout (inputs, pay and receive buttons) and the read-only layout.
     */
    private boolean canPay;
    /**
     * The list item passed in through EXTRA_CODE. Its button codes, pay method, pack status and
     * pay node type decide what is shown. Reloading the detail does not refresh it.
     */
    OrderBean.Data.Waybill waybill;
    /**
     * Set on every bind from carriagePriceUnit "BOX". isCarPriced is set the same way from "CAR".
     * When both are false, prices are labelled per ton. bindDeductions relies on the values set
     * earlier in the same bind.
     */
    private boolean isBoxPriced;
    private boolean isCarPriced;
    private PopupWindow popupWindow;
    private View popupAnchor;
    Button btEva;
    Button btPay;
    Button btShouDan;
    Button btZxhNodePay;
    EditText etAgentConfirmFee;
    EditText etConfirmFeeSD;
    EditText etConfirmFeeWK;
    EditText etQryfxhyf;
    EditText etQryfzhyf;
    EditText etQuerenYingfuyunfei;
    ImageView ivAgentState;
    ImageView ivCaptainState;
    ImageView ivCarState;
    ImageView ivDriverState;
    ImageView ivPerfectCar;
    ImageView ivPerfectDriver;
    ImageView ivSqzkYfmx;
    ImageView ivXhbd;
    ImageView ivXhbdBox2;
    ImageView ivXieyi;
    ImageView ivZhbd;
    ImageView ivZhbdBox2;
    ImageView ivyfmxPhoto1;
    ImageView ivyfmxPhoto1Box2;
    ImageView ivyfmxPhoto2;
    ImageView ivyfmxPhoto2Box2;
    LinearLayout llAgent1;
    LinearLayout llAgent2;
    LinearLayout llAlreadyPaySd;
    LinearLayout llAlreadyPayWk;
    LinearLayout llBoxNum;
    LinearLayout llCancelReason;
    LinearLayout llCxsd;
    LinearLayout llFadanbeizhu;
    LinearLayout llFixCutFee;
    LinearLayout llGrabInfo;
    LinearLayout llJiesuanbeizhu;
    LinearLayout llKoukuanmingxi;
    LinearLayout llKoushui;
    LinearLayout llKouza;
    LinearLayout llNodePaySD;
    LinearLayout llNodePayWK;
    LinearLayout llNodePayXH;
    LinearLayout llNodePayZH;
    LinearLayout llQryfyf;
    LinearLayout llRule;
    LinearLayout llXhbd;
    LinearLayout llXhbdBox2;
    LinearLayout llYfmx;
    LinearLayout llYfmxBox;
    LinearLayout llYfmxzkDetail;
    LinearLayout llZhbdBox2;
    LinearLayout llZhxh;
    RecyclerView mRecycle;
    ScrollView mScrollView;
    LinearLayout noRule1;
    LinearLayout noRule2;
    LinearLayout noRule3;
    View noRule4;
    View noRule5;
    RelativeLayout rlAgentDetail;
    RelativeLayout rlCaptainDetail;
    RelativeLayout rlCardDetail;
    RelativeLayout rlEtMoney;
    RelativeLayout rlJszl;
    RelativeLayout rlQuerenYingfuyunfei;
    RelativeLayout rlRule;
    RelativeLayout rlSdzfWk;
    RelativeLayout rlSszl;
    RelativeLayout rlXhbd;
    RelativeLayout rlXhbdBox2;
    RelativeLayout rlXhzfSd;
    RelativeLayout rlXhzfWk;
    RelativeLayout rlZhbd;
    RelativeLayout rlZhbdBox2;
    RelativeLayout rlZhzfSd;
    RelativeLayout rlZhzfWk;
    RelativeLayout rlyfmxPhoto1;
    RelativeLayout rlyfmxPhoto1Box2;
    RelativeLayout rlyfmxPhoto2;
    RelativeLayout rlyfmxPhoto2Box2;
    TextView tvAgent;
    TextView tvAgentConfirmFee;
    TextView tvAgentName;
    TextView tvAgentPhone;
    TextView tvAgentRuleFee;
    TextView tvAlreadyPaySD;
    TextView tvAlreadyPayWK;
    TextView tvBack;
    TextView tvBdzpTitle;
    TextView tvBoxNum;
    TextView tvCancelReason;
    TextView tvCaptainFix;
    TextView tvCaptainName;
    TextView tvCaptainPhone;
    TextView tvCaptainReason;
    TextView tvCarNo;
    TextView tvCarReason;
    TextView tvCarStatus;
    TextView tvCardInfo;
    TextView tvCardintr;
    TextView tvDriverName;
    TextView tvDriverReason;
    TextView tvDriverStatus;
    TextView tvEstimatedTime;
    TextView tvExectedTime;
    TextView tvExectedWeight;
    TextView tvFadanbeizhu;
    TextView tvFhbdtime;
    TextView tvFhbdtimeBox2;
    TextView tvFixCutFee;
    TextView tvGoodsSource;
    TextView tvGrossWeight;
    TextView tvGrossWeightBox2;
    TextView tvGrossWeightFee;
    TextView tvGrossWeightFeeBox2;
    TextView tvHuozhidj;
    TextView tvHywcShishouzl;
    TextView tvHywcShishouzlBox2;
    TextView tvHywcYfdj;
    TextView tvHywcYfdjBox2;
    TextView tvHywcYuanfazl;
    TextView tvHywcYuanfazlBox2;
    TextView tvJianDanShiJian;
    TextView tvJieSuanGuiZe;
    TextView tvJiesuanbeizhu;
    TextView tvJiesuanzl;
    MarqueeTextView tvJingjiren;
    TextView tvKoushuizl;
    TextView tvKouzazl;
    TextView tvKsStatus;
    TextView tvKuisunkk;
    TextView tvKuisunzl;
    TextView tvKzStatus;
    TextView tvMolingjine;
    TextView tvMolingrulename;
    TextView tvOperateTime;
    TextView tvOrderStatus;
    TextView tvPhone;
    TextView tvQiYe;
    TextView tvQuerenYingfuyunfei;
    TextView tvRecallReason;
    TextView tvRuleFeeSD;
    TextView tvRuleFeeWK;
    TextView tvSave;
    TextView tvSdpaytimeWK;
    TextView tvSdzfWK;
    TextView tvShbdtime;
    TextView tvShbdtimeBox2;
    TextView tvShishouzl;
    TextView tvSqzkYfmx;
    TextView tvWusunUnit;
    TextView tvXhbdTitle;
    TextView tvXhbdccrq;
    TextView tvXhbdccrqBox2;
    TextView tvXhpaytimeSD;
    TextView tvXhpaytimeWK;
    TextView tvXhzfSD;
    TextView tvXhzfWK;
    TextView tvXieYiStatus;
    TextView tvXiehuoZhongliang;
    TextView tvXiehuoZhongliangBox2;
    TextView tvYfmxXhbdccrq;
    TextView tvYfmxZhbdccrq;
    TextView tvYfxhyf;
    TextView tvYfzhyf;
    TextView tvYingfuyunfei;
    TextView tvYuanfazl;
    TextView tvYuanfazlBox2;
    TextView tvYuedingws;
    TextView tvYunDanHao;
    TextView tvYunFeiDanJia;
    TextView tvYunfeixiaoji;
    TextView tvZhangsunzl;
    TextView tvZhbdTitle;
    TextView tvZhbdccrq;
    TextView tvZhbdccrqBox2;
    TextView tvZhpaytimeSD;
    TextView tvZhpaytimeWK;
    TextView tvZhuanghuoZhongliang;
    TextView tvZhuanghuoZhongliangBox2;
    TextView tvZhzfSD;
    TextView tvZhzfWK;
    MarqueeTextView tvgengxinshijian;
    TextView tvzhxhXhzl;
    TextView tvzhxhXhzlBox2;
    TextView tvzhxhZhzl;
    TextView tvzhxhZhzlBox2;
    View viewAgent;
    View viewFadanbeizhu;
    View viewSszl;
    /**
     * Empty until onCreate copies the waybill code. It is sent as "code" in the service-fee,
     * reject, node-pay and whole-order pay requests, all of which run from later callbacks.
     */
    private String orderCode = "";
    /**
     * Snapshot of the confirmed-fee field taken before each edit. The custom watcher restores it
     * when the new text falls outside the allowed amount range.
     */
    private String previousConfirmFee = "";
    /**
     * Agent id from the detail. An empty value hides the agent row; otherwise the id is passed to
     * AgentDetailActivity.
     */
    private String agentId = "";
    private boolean isShowPayButton = false;
    private boolean isShowSelect = true;
    /**
     * Deduction rows fed to YunFeiMingXiAdapter. addDeduction appends to it on every
     * bindDeductions call, and onActivityResult clears it when a feedback result triggers a
     * reload.
     */
    private List<KouKuanBean> deductionList = new ArrayList<>();
    /**
     * Index returned by ChooseBankCardActivity, default 0. It picks the receiverBankCard entry
     * shown and paid to.
     */
    int selectedCardPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加Activity到堆栈
        ScreenManager.getInstance().pushActivity(this);
        // When the waybill extra is missing, the layout is still set, but the method returns after
        // a toast. Nothing is bound, no request is made, and activeInstance is not set.
        waybill = (OrderBean.Data.Waybill) getIntent().getSerializableExtra(EXTRA_CODE);
        isShowPayButton = getIntent().getBooleanExtra(EXTRA_IS_SHOW_PAY_BUTTON, false);
        isShowSelect = getIntent().getBooleanExtra(EXTRA_IS_SHOW_SELECT, true);
        setContentView(R.layout.activity_order_detail_layout);
        if (waybill == null) {
            ToastUtil.show("数据为空，请稍后重试");
            return;
        }
        executeStatus = waybill.getOrderExecuteStatus();
        // Only presence matters here: any non-null string value of this extra enables the evaluate
        // button.
        boolean showEvaluate = getIntent().getStringExtra(EXTRA_SHOW_EVALUATE_BUTTON) != null;
        applyOrderStatus(executeStatus, showEvaluate);
        // applyOrderStatus runs first so that canPay and the node-pay section visibility are in
        // place before bindOrderDetail reads them. The bind itself runs later, on the main thread,
        // after the response arrives.
        loadOrderDetail(waybill);
        // orderCode is assigned after the load starts. This is fine because loadOrderDetail reads
        // the code from the waybill argument, and every request that uses orderCode starts from a
        // later callback.
        orderCode = waybill.getCode();
        activeInstance = this;
    }

    /**
     * Configures input watchers, the top-right action button and section visibility before any
     * detail arrives, and sets canPay. On the normal path, the execute status picks a layout, and
     * then, when PublicApplication.canPayOrders is set, the pay node type may override it. On the
     * receive-order path, canPay is true, only the node-type overrides apply, and the page scrolls
     * to the bottom.
     */
    private void applyOrderStatus(String executeStatus, boolean showEvaluate) {
        // These four watchers are attached before the null-status check, so the node-fee inputs
        // get MyEditWatcher with argument 2 even when the status is unknown.
        etQryfzhyf.addTextChangedListener(new MyEditWatcher(etQryfzhyf, 2));
        etQryfxhyf.addTextChangedListener(new MyEditWatcher(etQryfxhyf, 2));
        etConfirmFeeSD.addTextChangedListener(new MyEditWatcher(etConfirmFeeSD, 2));
        etConfirmFeeWK.addTextChangedListener(new MyEditWatcher(etConfirmFeeWK, 2));
        // Used only on the receive-order path, to post the delayed scroll.
        Handler handler = new Handler();
        // A null status returns here. The back label, the agent and confirmed-fee watchers and the
        // top-right action stay unset, and canPay stays false, so bindOrderDetail shows the
        // read-only layout.
        if (executeStatus == null) {
            return;
        }
        tvBack.setText("运单");
        etAgentConfirmFee.addTextChangedListener(new MyEditWatcher(etAgentConfirmFee, 2));
        // Custom watcher on the confirmed carriage fee. It limits the input to two decimals and to
        // the allowed range, normalises a leading zero or dot, and may refresh the agent service
        // fee.
        etQuerenYingfuyunfei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before every change, so a rejected edit can revert to the exact
                // previous text.
                previousConfirmFee = etQuerenYingfuyunfei.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every s.replace below would re-enter this watcher. It is removed first and
                // re-added after the edits, so the corrections run once per user change.
                String temp = s.toString();
                try {
                    // 删除文本观察者
                    etQuerenYingfuyunfei.removeTextChangedListener(this);
                    int dotPos = temp.indexOf(DOT);
                    // 小数点后面最多保留2位
                    if (temp.contains(DOT)) {
                        // Example: "12.345" gives dotPos 2 and 6 - 1 - 2 = 3 digits after the dot,
                        // which is more than 2. substring(0, 5) keeps "12.34" and a toast explains
                        // the limit.
                        if ((temp.length() - 1 - dotPos) > 2) {
                            temp = temp.substring(0, dotPos + 2 + 1);
                            s.replace(0, s.length(), temp.trim());
                            ToastUtil.show(getString(R.string.toast_money));
                        }
                    }
                    // The range check uses the already truncated temp. On failure the field
                    // reverts to previousConfirmFee, not to an empty string.
                    if (!CompareDoubleUtils.isWithinTwoDecimalRange(temp)) {
                        temp = previousConfirmFee;
                        s.replace(0, s.length(), temp.trim());
                        ToastUtil.show("金额输入范围为0.00-99999.99");
                    }
                    // A lone "." becomes "0.", so the value can still be parsed later.
                    if (temp.trim().equals(DOT)) {
                        temp = "0" + temp;
                        s.replace(0, s.length(), temp.trim());
                    }
                    //第一个数字如果是零，第二个字符必须是小数点(如0.23元)
                    if (temp.startsWith("0") && temp.trim().length() > 1) {
                        if (!temp.substring(1, 2).equals(DOT)) {
                            // Example: "05" starts with 0, and its second character is not a dot,
                            // so the whole field becomes "0". "0.5" is kept because its second
                            // character is the dot.
                            s.replace(0, s.length(), "0");
                        }
                    }
                    // 重新调用addTextChangedListener
                    etQuerenYingfuyunfei.addTextChangedListener(this);
                    System.out.println();

                    // The agent fee is recalculated only for MANAGERPATTERN capital transfer with
                    // the FIXEDPROPORTION share method, and only while the editable agent fee
                    // field is visible. Any other combination leaves the agent fee as bound from
                    // the detail.
                    if (orderDetail != null) {
                        if (!TextUtils.isEmpty(orderDetail.getCapitalTransferPattern())) {
                            if (orderDetail.getCapitalTransferPattern().equals("MANAGERPATTERN")) {
                                if (!TextUtils.isEmpty(orderDetail.getShareMethod())) {
                                    if (orderDetail.getShareMethod().equals("FIXEDPROPORTION")) {
                                        //查询经纪人服务费
                                        if (etAgentConfirmFee.getVisibility() == View.VISIBLE) {
                                            requestServiceFee();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Button codes come from waybill.getButton(). DELOrder takes precedence over RejectOrder.
        // Reject is offered only when the pack status is null or "0". The label set here is what
        // onClick later matches to pick the action.
        List<String> roleButtonList = new ArrayList<>();
        String payMethod = waybill.getPayMethod();
        if (waybill.getButton() != null) {
            roleButtonList.addAll(waybill.getButton());
            if (roleButtonList.contains("DELOrder")) {
                tvSave.setVisibility(View.VISIBLE);
                tvSave.setTextColor(Color.RED);
                tvSave.setText("删除运单");
            } else {
                if (roleButtonList.contains("RejectOrder") &&
                        (waybill.getPackStatus() == null || waybill.getPackStatus().equals("0"))) {
                    tvSave.setVisibility(View.VISIBLE);
                    tvSave.setTextColor(Color.RED);
                    tvSave.setText("驳回运单");
                }
            }
        }

        // Normal entry (no receive-order extra). The status switch chooses between the
        // loading/unloading section (llZhxh) and the fee detail section (llYfmx), and decides
        // canPay from the waybill's button codes.
        if (getIntent().getStringExtra(EXTRA_RECEIVE_ORDER) == null) {
            // M010 and M020 are always payable and hide both sections. M030 and M040 show
            // loading/unloading and are payable with CollOrder. M080 needs WKPAYNODE. The
            // fee-detail statuses O060, M100, P070, M090, P110, M120 and M130 use
            // hasOrderPayButton for NODEPAY methods, and the OrderPay list code otherwise. M060
            // shows fee detail but leaves canPay false, and unknown codes hide both sections.
            switch (executeStatus) {
                case "M010":
                    canPay = true;
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.GONE);
                    break;
                case "M020":
                    canPay = true;
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.GONE);
                    break;
                case "M030":
                    canPay = roleButtonList.contains("CollOrder");
                    llYfmx.setVisibility(View.GONE);
                    llZhxh.setVisibility(View.VISIBLE);
                    llXhbd.setVisibility(View.GONE);
                    break;
                case "M040":
                    canPay = roleButtonList.contains("CollOrder");
                    llYfmx.setVisibility(View.GONE);
                    llZhxh.setVisibility(View.VISIBLE);
                    viewSszl.setVisibility(View.GONE);
                    rlSszl.setVisibility(View.GONE);
                    break;
                case "O060":
                    // contains() is a substring test, so any pay method text that includes
                    // "NODEPAY" takes the string-based button check.
                    if (payMethod != null && payMethod.contains("NODEPAY")) {
                        canPay = hasOrderPayButton(waybill);
                    } else {
                        canPay = roleButtonList.contains("OrderPay");
                    }
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.VISIBLE);
                    break;
                case "M100":
                    if (payMethod != null && payMethod.contains("NODEPAY")) {
                        canPay = hasOrderPayButton(waybill);
                    } else {
                        canPay = roleButtonList.contains("OrderPay");
                    }
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.VISIBLE);
                    break;
                case "P070":
                    if (payMethod != null && payMethod.contains("NODEPAY")) {
                        canPay = hasOrderPayButton(waybill);
                    } else {
                        canPay = roleButtonList.contains("OrderPay");
                    }
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.VISIBLE);
                    break;
                case "M080":
                    canPay = roleButtonList.contains("WKPAYNODE");
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.VISIBLE);
                    break;
                case "M090":
                    if (payMethod != null && payMethod.contains("NODEPAY")) {
                        canPay = hasOrderPayButton(waybill);
                    } else {
                        canPay = roleButtonList.contains("OrderPay");
                    }
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.VISIBLE);
                    break;
                case "P110":
                    if (payMethod != null && payMethod.contains("NODEPAY")) {
                        canPay = hasOrderPayButton(waybill);
                    } else {
                        canPay = roleButtonList.contains("OrderPay");
                    }
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.VISIBLE);
                    break;
                case "M120":
                    if (payMethod != null && payMethod.contains("NODEPAY")) {
                        canPay = hasOrderPayButton(waybill);
                    } else {
                        canPay = roleButtonList.contains("OrderPay");
                    }
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.VISIBLE);
                    break;
                case "M130":
                    if (payMethod != null && payMethod.contains("NODEPAY")) {
                        canPay = hasOrderPayButton(waybill);
                    } else {
                        canPay = roleButtonList.contains("OrderPay");
                    }
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.VISIBLE);
                    break;
                case "M060":
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.VISIBLE);
                    break;
                default:
                    llZhxh.setVisibility(View.GONE);
                    llYfmx.setVisibility(View.GONE);
                    break;
            }
            // The evaluate button is only shown on the normal path; the receive-order branch
            // ignores this flag.
            if (showEvaluate) btEva.setVisibility(View.VISIBLE);
            // 根据支付节点类型显示对应的支付界面
            if (PublicApplication.canPayOrders) {
                if (waybill.getPayNodeType() != null) {
                    canPay = false;
                    if (waybill.getPayNodeType().equals("WKPAYNODE")) {
                        canPay = true;
                        llZhxh.setVisibility(View.GONE);
                        llYfmx.setVisibility(View.VISIBLE);
                        llNodePayWK.setVisibility(View.VISIBLE);
                        llQryfyf.setVisibility(View.GONE);
                    }
                    if (waybill.getPayNodeType().equals("SDPAYNODE")) {
                        canPay = true;
                        llZhxh.setVisibility(View.GONE);
                        llYfmx.setVisibility(View.VISIBLE);
                        llNodePaySD.setVisibility(View.VISIBLE);
                        llQryfyf.setVisibility(View.GONE);
                    }
                    // Loading-node payment shows btZxhNodePay and hides llXhbd. In onClick, a
                    // hidden llXhbd sends bt_zxh_node_pay down the loading-fee branch.
                    if (waybill.getPayNodeType().equals("ZHPAYNODE")) {
                        llYfmx.setVisibility(View.GONE);
                        llZhxh.setVisibility(View.VISIBLE);
                        canPay = true;
                        llNodePayZH.setVisibility(View.VISIBLE);
                        btZxhNodePay.setVisibility(View.VISIBLE);
                        llXhbd.setVisibility(View.GONE);
                    }
                    // Unloading-node payment shows llXhbd, which makes bt_zxh_node_pay validate
                    // and pay the unloading fee. It also hides the actual-received weight row.
                    if (waybill.getPayNodeType().equals("XHPAYNODE")) {
                        llYfmx.setVisibility(View.GONE);
                        llZhxh.setVisibility(View.VISIBLE);
                        canPay = true;
                        llXhbd.setVisibility(View.VISIBLE);
                        llNodePayXH.setVisibility(View.VISIBLE);
                        btZxhNodePay.setVisibility(View.VISIBLE);
                        viewSszl.setVisibility(View.GONE);
                        rlSszl.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // 收单入口：可支付，并滚动到底部
            canPay = true;
            if (PublicApplication.canPayOrders) {
                if (waybill.getPayNodeType() != null) {
                    if (waybill.getPayNodeType().equals("WKPAYNODE")) {
                        canPay = true;
                        llZhxh.setVisibility(View.GONE);
                        llYfmx.setVisibility(View.VISIBLE);
                        llNodePayWK.setVisibility(View.VISIBLE);
                        llQryfyf.setVisibility(View.GONE);
                    }
                    if (waybill.getPayNodeType().equals("SDPAYNODE")) {
                        canPay = true;
                        llZhxh.setVisibility(View.GONE);
                        llYfmx.setVisibility(View.VISIBLE);
                        llNodePaySD.setVisibility(View.VISIBLE);
                        llQryfyf.setVisibility(View.GONE);
                    }
                    if (waybill.getPayNodeType().equals("ZHPAYNODE")) {
                        llYfmx.setVisibility(View.GONE);
                        llZhxh.setVisibility(View.VISIBLE);
                        canPay = true;
                        llNodePayZH.setVisibility(View.VISIBLE);
                        btZxhNodePay.setVisibility(View.VISIBLE);
                        llXhbd.setVisibility(View.GONE);
                    }
                    if (waybill.getPayNodeType().equals("XHPAYNODE")) {
                        llYfmx.setVisibility(View.GONE);
                        llZhxh.setVisibility(View.VISIBLE);
                        canPay = true;
                        llXhbd.setVisibility(View.VISIBLE);
                        llNodePayXH.setVisibility(View.VISIBLE);
                        btZxhNodePay.setVisibility(View.VISIBLE);
                        viewSszl.setVisibility(View.GONE);
                        rlSszl.setVisibility(View.GONE);
                    }
                }
            }

            // Scrolls to the bottom 900 ms after setup. The detail request is asynchronous, so the
            // scroll is not tied to when binding finishes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 900);

        }

    }

    /**
     * Checks the waybill's string form of buttons, not the getButton() list. Null or empty gives
     * false, and the check is a substring match on "OrderPay".
     */
    private boolean hasOrderPayButton(OrderBean.Data.Waybill waybill) {
        return !TextUtils.isEmpty(waybill.getButtons()) && waybill.getButtons().contains("OrderPay");
    }

    /**
     * 根据确认应付运费计算经纪人服务费
     */
    private void requestServiceFee() {
        // Sends the order code and the confirmed fee as typed. confirmFee is kept in the closure,
        // so the response can be compared with the field's text at arrival time. No loading
        // indicator is shown for this call.
        Map<String, Object> params = new HashMap<>();
        params.put("code", orderCode);
        String confirmFee = etQuerenYingfuyunfei.getText().toString().trim();
        params.put("userConfirmCarriagePayment", confirmFee);
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            // 做耗时操作
            String json = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.calculateServiceFee, gson.toJson(params));
            if (json != null) {
                e.onNext(json);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io()).map(json -> new Gson().fromJson((String) json, CalcServiceFeeBean.class)    // 切换回主线程
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CalcServiceFeeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(CalcServiceFeeBean calcServiceFeeBean) {
                // A null bean or code gives a busy toast. Code "2" shows the server message, and
                // any other code is ignored silently.
                if (calcServiceFeeBean == null || calcServiceFeeBean.getCode() == null) {
                    ToastUtil.show("服务器繁忙，请稍后再试！");
                    return;
                }
                switch (calcServiceFeeBean.getCode()) {
                    case "success":
                        if (!TextUtils.isEmpty(calcServiceFeeBean.getData())) {
                            // The result is applied only while the confirmed fee field has focus
                            // and still holds the amount that was sent.
                            // Responses set off by a programmatic setText therefore leave the
                            // agent fee from the detail response in place.
                            if (etQuerenYingfuyunfei.isFocused() && confirmFee.equals(etQuerenYingfuyunfei.getText().toString().trim())) {
                                etAgentConfirmFee.setText(safeText(calcServiceFeeBean.getData()));
                                tvAgentConfirmFee.setText(safeText(calcServiceFeeBean.getData()) + "元");
                            }
                        }
                        break;
                    case "2":
                        ToastUtil.show(calcServiceFeeBean.getMsg());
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
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears the static handle only when it still points at this instance, so destroying an older
     * screen cannot erase the handle of a newer one.
     */
    @Override
    protected void onDestroy() {
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches the detail with the fixed paymentPlatforms value "HXPLATFORMS" and the waybill's own
     * code, while showing the loading indicator. It is called from onCreate and again after a
     * feedback result asks for a refresh. A successful response replaces orderDetail and rebinds
     * every view.
     */
    private void loadOrderDetail(OrderBean.Data.Waybill waybill) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("code", waybill.getCode());
        params.put("paymentPlatforms", "HXPLATFORMS");
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            // 做耗时操作
            String json = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.orderDetail, gson.toJson(params));
            if (json != null) {
                e.onNext(json);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io()).map(json -> new Gson().fromJson((String) json, OrderDetailBean.class)    // 切换回主线程
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(OrderDetailBean orderDetailBean) {
                switch (orderDetailBean.getCode()) {
                    case "success":
                        // orderDetail is stored before binding, because onClick and the pay
                        // helpers read this field rather than the bound views.
                        orderDetail = orderDetailBean.getData();
                        bindOrderDetail(orderDetail);
                        break;
                    default:
                        ToastUtil.show(orderDetailBean.getMsg());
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

    /**
     * Copies the server detail into the views and resolves the final layout. It reads canPay and
     * the node-pay visibility left by applyOrderStatus, and several later steps read visibilities
     * set earlier in this same method. Box-priced orders read weights and photos from
     * getOrderInfoWeight(), while other orders use the top-level fields.
     */
    private void bindOrderDetail(OrderDetailBean.Data orderDetail) {
        /**
         * 以箱计费
         */
        isBoxPriced = !TextUtils.isEmpty(orderDetail.getCarriagePriceUnit()) && orderDetail.getCarriagePriceUnit().equals("BOX");
        /*
         * 以车计费
         */
        isCarPriced = !TextUtils.isEmpty(orderDetail.getCarriagePriceUnit()) && orderDetail.getCarriagePriceUnit().equals("CAR");
        // Second-box loading data appears for the two statuses held in the yzh_code and yxh_code
        // resources. Second-box unloading data appears only for yxh_code. Both also need boxNum
        // "2".
        if (executeStatus != null) {
            if (isBoxPriced) {
                rlJszl.setVisibility(View.GONE);
                /**
                 * 多箱处理
                 */
                if (executeStatus.equals(getString(R.string.yzh_code)) || executeStatus.equals(getString(R.string.yxh_code))) {
                    if (!TextUtils.isEmpty(orderDetail.getOrderInfoWeight().getBoxNum()) && orderDetail.getOrderInfoWeight().getBoxNum().equals("2")) {
                        llZhbdBox2.setVisibility(View.VISIBLE);
                        tvZhbdTitle.setText("第一箱装货磅单");
                        if (!TextUtils.isEmpty(orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto2())) {
                            deliverNotesPhotoBox2 = orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto2();
                            // Either branch hides the overlay layout. They differ only in whether
                            // Glide loads the photo or the placeholder background is set.
                            rlZhbdBox2.setVisibility(View.GONE);
                            GlideUtils.loadImage(this, orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto2(), ivZhbdBox2);
                        } else {
                            rlZhbdBox2.setVisibility(View.GONE);
                            ivZhbdBox2.setBackgroundResource(R.drawable.img_default_no_photo);
                        }
                        tvYuanfazlBox2.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getPrimaryWeight2(), false));
                        tvzhxhZhzlBox2.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getDeliverWeightNotesWeight2(), false));
                        tvGrossWeightBox2.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getGrossWeight2(), false));
                        tvZhbdccrqBox2.setText(safeText(orderDetail.getOrderInfoWeight().getDeliverWeightNotesTime2()));
                    }
                    if (executeStatus.equals(getString(R.string.yxh_code))) {
                        if (!TextUtils.isEmpty(orderDetail.getOrderInfoWeight().getBoxNum()) && orderDetail.getOrderInfoWeight().getBoxNum().equals("2")) {
                            llXhbdBox2.setVisibility(View.VISIBLE);
                            tvXhbdTitle.setText("第一箱卸货磅单");
                            if (!TextUtils.isEmpty(orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto2())) {
                                receiveNotesPhotoBox2 = orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto2();
                                rlXhbdBox2.setVisibility(View.GONE);
                                GlideUtils.loadImage(this, orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto2(), ivXhbdBox2);
                            } else {
                                rlXhbdBox2.setVisibility(View.GONE);
                                ivXhbdBox2.setBackgroundResource(R.drawable.img_default_no_photo);
                            }
                            tvzhxhXhzlBox2.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getReceiveWeightNotesWeight2(), false));
                            tvXhbdccrqBox2.setText(safeText(orderDetail.getOrderInfoWeight().getReceiveWeightNotesTime2()));
                        }
                    }
                }
            }
        }
        // canPay picks the layout. Pack status "1" forces the read-only layout, with the confirmed
        // fees shown as text and no pay or receive buttons.
        if (canPay) {
            if (waybill.getPackStatus() != null && waybill.getPackStatus().equals("1")) {
                btPay.setVisibility(View.GONE);
                rlQuerenYingfuyunfei.setVisibility(View.GONE);
                tvQuerenYingfuyunfei.setVisibility(View.VISIBLE);
                rlEtMoney.setVisibility(View.GONE);
                tvAgentConfirmFee.setVisibility(View.VISIBLE);
                btShouDan.setVisibility(View.GONE);
                llCxsd.setVisibility(View.GONE);
            } else {
                // PACKPAY hides only the pay button. The confirmed-fee inputs and the receive
                // button remain available.
                if (waybill.getPayMethod() != null && waybill.getPayMethod().equals("PACKPAY")) {
                    btPay.setVisibility(View.GONE);
                } else {
                    btPay.setVisibility(View.VISIBLE);
                }
                // When the server allows editing, the agent fee becomes an input (rlEtMoney);
                // otherwise it is shown as text.
                if (orderDetail.isUpdateServiceFee()) {
                    rlEtMoney.setVisibility(View.VISIBLE);
                    tvAgentConfirmFee.setVisibility(View.GONE);
                } else {
                    rlEtMoney.setVisibility(View.GONE);
                    tvAgentConfirmFee.setVisibility(View.VISIBLE);
                }

                rlQuerenYingfuyunfei.setVisibility(View.VISIBLE);
                tvQuerenYingfuyunfei.setVisibility(View.GONE);
                // 显示分段支付按钮时不显示收单按钮
                if (btZxhNodePay.getVisibility() != View.VISIBLE) {
                    btShouDan.setVisibility(View.VISIBLE);
                }
                llCxsd.setVisibility(View.VISIBLE);
            }
        } else {
            btPay.setVisibility(View.GONE);
            rlQuerenYingfuyunfei.setVisibility(View.GONE);
            tvQuerenYingfuyunfei.setVisibility(View.VISIBLE);
            rlEtMoney.setVisibility(View.GONE);
            tvAgentConfirmFee.setVisibility(View.VISIBLE);
            btShouDan.setVisibility(View.GONE);
            llCxsd.setVisibility(View.GONE);
        }
        // 订单备注
        if (TextUtils.isEmpty(orderDetail.getOrderRemark())) {
            llFadanbeizhu.setVisibility(View.GONE);
            viewFadanbeizhu.setVisibility(View.GONE);
        } else {
            llFadanbeizhu.setVisibility(View.VISIBLE);
            viewFadanbeizhu.setVisibility(View.VISIBLE);
            tvFadanbeizhu.setText(orderDetail.getOrderRemark());
        }
        // 结算备注
        if (TextUtils.isEmpty(orderDetail.getCalRemark())) {
            llJiesuanbeizhu.setVisibility(View.GONE);
        } else {
            llJiesuanbeizhu.setVisibility(View.VISIBLE);
            tvJiesuanbeizhu.setText(orderDetail.getCalRemark());

        }
        agentId = orderDetail.getAgentId();
        // No agent id hides both the agent title and the agent detail row, so rl_agent_detail
        // cannot be tapped.
        if (TextUtils.isEmpty(agentId)) {
            tvAgent.setVisibility(View.GONE);
            rlAgentDetail.setVisibility(View.GONE);
        } else {

            tvAgentName.setText(safeText(orderDetail.getAgentName()));
            CarAndDriverStateUtils.setStateBackground(orderDetail.getAgentStateCode(), ivAgentState);
            tvAgentPhone.setText(safeText(orderDetail.getAgentPhone()));
        }
        if (TextUtils.isEmpty(orderDetail.getServiceFee())) {
            tvAgentRuleFee.setText("0.00");
        } else {
            tvAgentRuleFee.setText(safeText(orderDetail.getServiceFee()));
        }

        etAgentConfirmFee.setText(safeText(orderDetail.getUserConfirmServiceFee()));
        orderBusinessCode = safeText(orderDetail.getOrderBusinessCode());
        tvYunDanHao.setText(safeText(orderDetail.getOrderBusinessCode()));

        tvJianDanShiJian.setText(safeText(orderDetail.getOrderCreateTime()));
        tvQiYe.setText(safeText(orderDetail.getCompanyName()));

        // Agent fee rows stay visible only for MANAGERPATTERN. The payment helpers send agent fees
        // only when these rows are visible.
        if (TextUtils.isEmpty(orderDetail.getCapitalTransferPattern())) {
            llAgent1.setVisibility(View.GONE);
            llAgent2.setVisibility(View.GONE);
            viewAgent.setVisibility(View.GONE);
        } else {
            // 仅MANAGERPATTERN模式展示经纪人费用
            if (!orderDetail.getCapitalTransferPattern().equals("MANAGERPATTERN")) {
                llAgent1.setVisibility(View.GONE);
                llAgent2.setVisibility(View.GONE);
                viewAgent.setVisibility(View.GONE);
            }
        }
        btPay.getVisibility();
        tvGoodsSource.setText(safeText(orderDetail.getLineName()));

        tvEstimatedTime.setText(safeText(orderDetail.getEstimatedTravelTime()) + "小时");
        // The recall reason shows for the ydzh_code pay status. The finance audit result shows for
        // cwsh_code. The audit codes S0650, S0651 and S0652 map to labels, and any other code
        // leaves the label empty before the remark.
        if (!TextUtils.isEmpty(orderDetail.getOrderPayStatus())) {
            if (orderDetail.getOrderPayStatus().equals(getString(R.string.ydzh_code))) {
                if (!TextUtils.isEmpty(orderDetail.getStateRemark())) {
                    tvRecallReason.setVisibility(View.VISIBLE);
                    tvRecallReason.setText("召回原因：" + orderDetail.getStateRemark());
                }
            }
            if (orderDetail.getOrderPayStatus().equals(getString(R.string.cwsh_code))) {
                if (!TextUtils.isEmpty(orderDetail.getPaymentAuditState())) {
                    String paymentAuditState = "";
                    if (orderDetail.getPaymentAuditState().equals("S0650")) {
                        paymentAuditState = "未审核";
                    } else if (orderDetail.getPaymentAuditState().equals("S0651")) {
                        paymentAuditState = "审核通过";
                    } else if (orderDetail.getPaymentAuditState().equals("S0652")) {
                        paymentAuditState = "审核未通过";
                    }
                    tvRecallReason.setVisibility(View.VISIBLE);
                    tvRecallReason.setText(paymentAuditState + "   " + orderDetail.getPaymentAuditRemark());
                }
            }
        }
        // The price suffix follows the pricing unit: per box, per car, or per ton when neither
        // applies.
        if (isBoxPriced) {
            tvYunFeiDanJia.setText(formatNumber(null, orderDetail.getCarriageUnitPrice(), true) + "元/箱");
        } else if (isCarPriced) {
            tvYunFeiDanJia.setText(formatNumber(null, orderDetail.getCarriageUnitPrice(), true) + "元/车");
        } else {
            tvYunFeiDanJia.setText(formatNumber(null, orderDetail.getCarriageUnitPrice(), true) + "元/吨");
        }
        if (orderDetail.getRuleId() == null) {
            rlRule.setVisibility(View.GONE);
        } else {
            tvJieSuanGuiZe.setText(safeText(orderDetail.getRuleName()));
        }
        tvgengxinshijian.setText("(" + safeText(orderDetail.getEfficientTime()) + " 更新)");
        tvDriverName.setText(safeText(orderDetail.getRealName()));
        tvPhone.setText(safeText(orderDetail.getPhone()));
        // The broker name is shown in parentheses. A null broker clears the text.
        tvJingjiren.setText(orderDetail.getBroker() == null ? "" : "(" + safeText(orderDetail.getBroker()) + ")");
        CarAndDriverStateUtils.setStateBackgroundWithRemark(orderDetail.getDriverStateCode(), ivDriverState, tvDriverReason, orderDetail.getAuditOpinion());
        CarAndDriverStateUtils.setStateBackgroundWithRemark(orderDetail.getCarStateCode(), ivCarState, tvCarReason, orderDetail.getCarAuditOpinion());

        // An empty contract code or "WQD" counts as unsigned, shown in red; anything else is
        // green. The same test gates every payment in onClick.
        if (!TextUtils.isEmpty(orderDetail.getContractStatusCode()) && !orderDetail.getContractStatusCode().equals("WQD")) {
            tvXieYiStatus.setTextColor(Color.GREEN);
            ivXieyi.setVisibility(View.VISIBLE);
        } else {
            tvXieYiStatus.setTextColor(Color.RED);
            ivXieyi.setVisibility(View.VISIBLE);
        }
        //电子协议签署状态
        tvXieYiStatus.setText(safeText(orderDetail.getContractStatus()));
        tvCarNo.setText(safeText(orderDetail.getVehicleNumber()));
        tvOrderStatus.setText(safeText(orderDetail.getOrderExecuteName()) + "  " + safeText(orderDetail.getCreateUser()));
        //实收重量
        tvShishouzl.setText(formatNumber(null, orderDetail.getDischargeWeight(), false));
        if (isBoxPriced) {
            tvGrossWeight.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getGrossWeight1(), false));
            if (!TextUtils.isEmpty(orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto1())) {
                deliverNotesPhoto1 = orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto1();
                rlZhbd.setVisibility(View.GONE);
                GlideUtils.loadImage(this, orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto1(), ivZhbd);
            } else {
                rlZhbd.setVisibility(View.GONE);
                ivZhbd.setBackgroundResource(R.drawable.img_default_no_photo);
            }
            if (!TextUtils.isEmpty(orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto1())) {
                receiveNotesPhoto1 = orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto1();
                rlXhbd.setVisibility(View.GONE);
                GlideUtils.loadImage(this, orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto1(), ivXhbd);
            } else {
                rlXhbd.setVisibility(View.GONE);
                ivXhbd.setBackgroundResource(R.drawable.img_default_no_photo);
            }
        } else {
            tvGrossWeight.setText(formatNumber(null, orderDetail.getGrossWeight(), false));
            if (!TextUtils.isEmpty(orderDetail.getDeliverWeightNotesPhoto())) {
                deliverNotesPhoto1 = orderDetail.getDeliverWeightNotesPhoto();
                rlZhbd.setVisibility(View.GONE);
                GlideUtils.loadImage(this, orderDetail.getDeliverWeightNotesPhoto(), ivZhbd);
            } else {
                rlZhbd.setVisibility(View.GONE);
                ivZhbd.setBackgroundResource(R.drawable.img_default_no_photo);
            }
            if (!TextUtils.isEmpty(orderDetail.getReceiveWeightNotesPhoto())) {
                receiveNotesPhoto1 = orderDetail.getReceiveWeightNotesPhoto();
                rlXhbd.setVisibility(View.GONE);
                GlideUtils.loadImage(this, orderDetail.getReceiveWeightNotesPhoto(), ivXhbd);
            } else {
                rlXhbd.setVisibility(View.GONE);
                ivXhbd.setBackgroundResource(R.drawable.img_default_no_photo);
            }
        }
        tvZhbdccrq.setText(safeText(orderDetail.getDeliverWeightNotesTime()));

        tvXhbdccrq.setText(safeText(orderDetail.getReceiveWeightNotesTime()));
        tvOperateTime.setText(safeText(orderDetail.getOperateTime()));

        // && binds tighter than ||, so the receive-order entry alone enables the deduction
        // section. Otherwise the waybill status must be O060, M100, M060 or M090.
        if (getIntent().getStringExtra(EXTRA_RECEIVE_ORDER) != null || waybill.getOrderExecuteStatus() != null &&
                (waybill.getOrderExecuteStatus().equals("O060") || waybill.getOrderExecuteStatus().equals("M100") ||
                        waybill.getOrderExecuteStatus().equals("M060") || waybill.getOrderExecuteStatus().equals("M090"))) {
            bindDeductions(orderDetail);
        }
        // 车队长信息
        if (!TextUtils.isEmpty(orderDetail.getCapitalTransferType()) && orderDetail.getCapitalTransferType().equals(getString(R.string.pay_to_captain)) && !TextUtils.isEmpty(orderDetail.getOwner())) {
            tvCaptainName.setText(safeText(orderDetail.getOwner()));
            tvCaptainPhone.setText(safeText(orderDetail.getCarOwnerPhone()));
            CarAndDriverStateUtils.setStateBackgroundWithRemark(orderDetail.getCarCaptainAuditStatus(), ivCaptainState, tvCaptainReason, orderDetail.getCarCaptainAuditOpinion());
        } else {
            rlCaptainDetail.setVisibility(View.GONE);
            tvCaptainFix.setVisibility(View.GONE);
        }
        // Runs before the isShowPayButton check below hides btPay, so it sees the visibility
        // chosen by the canPay block. Only the first card is preselected here.
        if (btPay.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(orderDetail.getWithdrawType()) && orderDetail.getWithdrawType().equals("AUTOMATION")) {
            tvCardintr.setVisibility(View.VISIBLE);
            rlCardDetail.setVisibility(View.VISIBLE);
            if (orderDetail.getReceiverBankCard() != null && orderDetail.getReceiverBankCard().size() > 0) {
                tvCardInfo.setText(((OrderDetailBean.Data.ReceiverBankCard) orderDetail.getReceiverBankCard().get(0)).getCardHolder());
                bankId = ((OrderDetailBean.Data.ReceiverBankCard) orderDetail.getReceiverBankCard().get(0)).getBankId();
            }
        }
        // The confirmed loading and unloading fields start equal to the rule fees. onClick rejects
        // any confirmed fee above the rule fee.
        tvYfzhyf.setText(safeText(orderDetail.getZhRulePaymentFee()));
        etQryfzhyf.setText(safeText(orderDetail.getZhRulePaymentFee()));
        tvYfxhyf.setText(safeText(orderDetail.getXhRulePaymentFee()));
        etQryfxhyf.setText(safeText(orderDetail.getXhRulePaymentFee()));
        // Receipt-node layout. The paid total is built from the loading and unloading payments:
        // CalcUtis.add2 gets an empty third amount, and a minus sign is prefixed. A missing part
        // hides its own row. Agent rows are hidden for this node.
        if (llNodePaySD.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(orderDetail.getZhPaymentFee()) && TextUtils.isEmpty(orderDetail.getXhPaymentFee())) {
                llAlreadyPaySd.setVisibility(View.GONE);
            } else {
                String loadingPaid = orderDetail.getZhPaymentFee();
                String unloadingPaid = orderDetail.getXhPaymentFee();
                if (TextUtils.isEmpty(orderDetail.getZhPaymentFee())) {
                    tvZhpaytimeSD.setVisibility(View.GONE);
                    rlZhzfSd.setVisibility(View.GONE);
                } else {
                    tvZhpaytimeSD.setText(safeText(orderDetail.getZhupdateTime()));
                    tvZhzfSD.setText("-" + safeText(loadingPaid));
                }
                if (TextUtils.isEmpty(orderDetail.getXhPaymentFee())) {
                    tvXhpaytimeSD.setVisibility(View.GONE);
                    rlXhzfSd.setVisibility(View.GONE);
                } else {
                    tvXhpaytimeSD.setText(safeText(orderDetail.getXhupdateTime()));
                    tvXhzfSD.setText("-" + safeText(unloadingPaid));
                }
                tvAlreadyPaySD.setText("-" + CalcUtis.add2(loadingPaid, unloadingPaid, ""));
            }
            tvRuleFeeSD.setText(formatNumber(null, orderDetail.getSdRulePaymentFee(), true));
            etConfirmFeeSD.setText(formatNumber(null, orderDetail.getSdRulePaymentFee(), true));
            llAgent1.setVisibility(View.GONE);
            llAgent2.setVisibility(View.GONE);
        }
        // Final-payment layout. The paid total combines the loading, unloading and receipt
        // payments in the same way, and each missing part hides its own row.
        if (llNodePayWK.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(orderDetail.getZhPaymentFee()) && TextUtils.isEmpty(orderDetail.getXhPaymentFee()) && TextUtils.isEmpty(orderDetail.getSdPaymentFee())) {
                llAlreadyPayWk.setVisibility(View.GONE);
            } else {
                String loadingPaid = orderDetail.getZhPaymentFee();
                String unloadingPaid = orderDetail.getXhPaymentFee();
                String receiptPaid = orderDetail.getSdPaymentFee();
                if (TextUtils.isEmpty(orderDetail.getZhPaymentFee())) {
                    tvZhpaytimeWK.setVisibility(View.GONE);
                    rlZhzfWk.setVisibility(View.GONE);
                } else {
                    tvZhpaytimeWK.setText(safeText(orderDetail.getZhupdateTime()));
                    tvZhzfWK.setText("-" + safeText(loadingPaid));
                }
                if (TextUtils.isEmpty(orderDetail.getXhPaymentFee())) {
                    tvXhpaytimeWK.setVisibility(View.GONE);
                    rlXhzfWk.setVisibility(View.GONE);
                } else {
                    tvXhpaytimeWK.setText(safeText(orderDetail.getXhupdateTime()));
                    tvXhzfWK.setText("-" + safeText(unloadingPaid));
                }
                if (TextUtils.isEmpty(orderDetail.getSdPaymentFee())) {
                    tvSdpaytimeWK.setVisibility(View.GONE);
                    rlSdzfWk.setVisibility(View.GONE);
                } else {
                    tvSdpaytimeWK.setText(safeText(orderDetail.getSdupdateTime()));
                    tvSdzfWK.setText("-" + safeText(receiptPaid));
                }
                tvAlreadyPayWK.setText("-" + CalcUtis.add2(loadingPaid, unloadingPaid, receiptPaid));
            }
            /**
             * 尾款规则费用 = 应付运费 - 已支付费用
             */
            if (tvAlreadyPayWK.getText().toString().trim() != null && tvAlreadyPayWK.getText().toString().trim().length() > 0) {
                // substring(1) drops the leading "-" added above. For example, "-300.00" passes
                // "300.00" to CalcUtis.subtract2 with the carriage payment as the first amount.
                tvRuleFeeWK.setText(safeText("" + CalcUtis.subtract2(orderDetail.getCarriagePayment(), tvAlreadyPayWK.getText().toString().trim().substring(1))));
            } else {
                tvRuleFeeWK.setText(safeText("" + CalcUtis.subtract2(orderDetail.getCarriagePayment(), "")));
            }
            // The confirmed final-payment field takes the server value as-is, without
            // formatNumber.
            etConfirmFeeWK.setText(orderDetail.getWkPaymentFee());
        }
        if (!isShowPayButton) {
            btPay.setVisibility(View.GONE);
        }
        // Grab-confirmed orders show the estimated load time and weight. The top-right action
        // becomes cancel, overriding any delete or reject label set in applyOrderStatus.
        if (orderDetail.getOrderExecuteStatus().equals(getString(R.string.yqd_code))) {
            llGrabInfo.setVisibility(View.VISIBLE);
            tvExectedTime.setText(orderDetail.getEstimateLoadTime());
            tvExectedWeight.setText(formatNumber(null, orderDetail.getEstimatedLoadingWeight(), false) + "吨");
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setTextColor(Color.RED);
            tvSave.setText("取消运单");
            if (!TextUtils.isEmpty(orderDetail.getStateRemark())) {
                llCancelReason.setVisibility(View.VISIBLE);
                tvCancelReason.setText(orderDetail.getStateRemark());
            }
        }
        if (isBoxPriced) {
            tvYuanfazl.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getPrimaryWeight1(), false));
            tvzhxhZhzl.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getDeliverWeightNotesWeight1(), false));
            tvzhxhXhzl.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getReceiveWeightNotesWeight1(), false));
        } else {
            // When the primary weight is empty or zero, the estimated goods weight is shown
            // instead.
            if (TextUtils.isEmpty(orderDetail.getPrimaryWeight()) || StrUtils.isZeroValue(orderDetail.getPrimaryWeight())) {
                tvYuanfazl.setText(formatNumber(null, orderDetail.getEstimateGoodsWeight(), false));
            } else {
                tvYuanfazl.setText(formatNumber(null, orderDetail.getPrimaryWeight(), false));
            }
            tvzhxhZhzl.setText(formatNumber(null, orderDetail.getDeliverWeightNotesWeight(), false));
            tvzhxhXhzl.setText(formatNumber(null, orderDetail.getReceiveWeightNotesWeight(), false));
        }
    }

    /**
     * Fills the settlement section: deduction flags, weights, the fee breakdown, the deduction
     * list and the fee-detail photos. It runs inside bindOrderDetail after isBoxPriced and
     * isCarPriced are set, and it uses them to choose box, car or ton fields.
     */
    private void bindDeductions(OrderDetailBean.Data orderDetail) {
        // Without a rule, or for box or car pricing, the rule-based rows are hidden. The method
        // still goes on to fill every text below.
        if (orderDetail.getRuleId() == null || isBoxPriced || isCarPriced) {
            tvKzStatus.setVisibility(View.GONE);
            tvKsStatus.setVisibility(View.GONE);
            llKoushui.setVisibility(View.GONE);
            llKouza.setVisibility(View.GONE);
            llRule.setVisibility(View.GONE);
            noRule1.setVisibility(View.GONE);
            noRule2.setVisibility(View.GONE);
            noRule3.setVisibility(View.GONE);
            noRule4.setVisibility(View.GONE);
            noRule5.setVisibility(View.GONE);
        }


        tvFixCutFee.setText(safeText(orderDetail.getFixCutFee()));
        tvKzStatus.setText(orderDetail.getCutImpuritiesIsCalcvalue() ? "计算货值" : "不计算货值");
        tvKsStatus.setText(!orderDetail.getCutWaterIsCalcvalue() ? "不计算货值" : "计算货值");

        tvKouzazl.setText(formatNumber(null, orderDetail.getGoodsCutImpurities(), false));
        tvKoushuizl.setText(formatNumber(null, orderDetail.getGoodsCutWater(), false));
        //结算重量
        tvJiesuanzl.setText(formatNumber(null, orderDetail.getSettleAccountsWeight(), false));
        tvYunfeixiaoji.setText(formatNumber(null, orderDetail.getSubtotal(), true) + "元");
        tvHuozhidj.setText("货值单价:" + formatNumber(null, orderDetail.getGoodsUnitPrice(), true) + "元/吨");
        tvZhangsunzl.setText(formatNumber(null, orderDetail.getLoseOrRise(), false));
        // A tolerance coefficient is shown as a percentage. For example, "0.003" is multiplied by
        // "100.00" through CalcUtis.multiply2 and labelled "%". Without a coefficient, the
        // tolerance weight is shown in tons.
        if (!TextUtils.isEmpty(orderDetail.getTolerantValueCoefficient())) {
            tvWusunUnit.setText("%");
            tvYuedingws.setText(formatNumber(null, "" + CalcUtis.multiply2(orderDetail.getTolerantValueCoefficient(), "100.00"), false));
        } else {
            tvWusunUnit.setText("吨");
            tvYuedingws.setText(formatNumber(null, orderDetail.getTolerantValueWeight(), false));
        }
        tvKuisunzl.setText(formatNumber(null, orderDetail.getDeficitWeight(), false));
        tvKuisunkk.setText(formatNumber(null, orderDetail.getLoseOrRiseCut(), true) + "元");
        tvMolingrulename.setText(safeText(orderDetail.getCarriageZeroCutPaymentName()));
        tvMolingjine.setText(formatNumber(null, orderDetail.getCarriageZeroCutPayment(), true) + "元");

        tvYingfuyunfei.setText(formatNumber(null, orderDetail.getCarriagePayment(), true));
        // Setting this text runs the custom watcher from applyOrderStatus, which may request the
        // agent service fee.
        etQuerenYingfuyunfei.setText(formatNumber(null, orderDetail.getUserConfirmCarriagePayment(), true));
        tvQuerenYingfuyunfei.setText(formatNumber(null, orderDetail.getUserConfirmCarriagePayment(), true) + "元");
        tvAgentConfirmFee.setText(formatNumber(null, orderDetail.getUserConfirmServiceFee(), true) + "元");
        // 扣款明细列表
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(layout);
        // Five fee and remark pairs are offered. addDeduction keeps only the parsable ones greater
        // than zero, so the adapter's row count can be anywhere from zero to five per bind.
        addDeduction(orderDetail.getFixCutFee(), orderDetail.getFixCutRemark());
        addDeduction(orderDetail.getOtherCutFee1(), orderDetail.getOtherCutRemark1());
        addDeduction(orderDetail.getOtherCutFee2(), orderDetail.getOtherCutRemark2());
        addDeduction(orderDetail.getOtherCutFee3(), orderDetail.getOtherCutRemark3());
        addDeduction(orderDetail.getOtherCutFee4(), orderDetail.getOtherCutRemark4());
        // With no positive deduction, the whole deduction section is hidden and no adapter is set.
        if (deductionList == null || deductionList.size() == 0) {
            llKoukuanmingxi.setVisibility(View.GONE);
        } else {
            YunFeiMingXiAdapter mAdapter = new YunFeiMingXiAdapter(R.layout.item_ydxq_kkmx_layout, deductionList, this);
            mRecycle.setAdapter(mAdapter);
        }
        //运费明细照片部分
        if (isBoxPriced) {
            llBoxNum.setVisibility(View.VISIBLE);
            tvBoxNum.setText(orderDetail.getBoxNum());
            if (!TextUtils.isEmpty(orderDetail.getBoxNum()) && orderDetail.getBoxNum().equals("2")) {
                llYfmxBox.setVisibility(View.VISIBLE);
                tvBdzpTitle.setText("第一箱磅单照片");
            }
            tvHywcYfdj.setText("运费单价:" + formatNumber(null, orderDetail.getCarriageUnitPrice(), true) + "元/箱");
            if (orderDetail.getOrderInfoWeight() != null) {
                if (orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto1() != null) {
                    deliverNotesPhotoBox1 = orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto1();
                    rlyfmxPhoto1.setVisibility(View.GONE);
                    GlideUtils.loadImage(this, orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto1(), ivyfmxPhoto1);
                }
                if (orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto1() != null) {
                    receiveNotesPhotoBox1 = orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto1();
                    rlyfmxPhoto2.setVisibility(View.GONE);
                    GlideUtils.loadImage(this, orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto1(), ivyfmxPhoto2);
                }
                tvHywcYuanfazl.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getPrimaryWeight1(), false));

                tvZhuanghuoZhongliang.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getDeliverWeightNotesWeight1(), false));
                tvGrossWeightFee.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getGrossWeight1(), false));
                tvXiehuoZhongliang.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getReceiveWeightNotesWeight1(), false));
                tvHywcShishouzl.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getDischargeWeight1(), false));

                tvYfmxZhbdccrq.setText(safeText(orderDetail.getOrderInfoWeight().getDeliverWeightNotesTime1()));
                tvYfmxXhbdccrq.setText(safeText(orderDetail.getOrderInfoWeight().getReceiveWeightNotesTime1()));
                if (orderDetail.getOrderInfoWeight().getBoxNum() != null && orderDetail.getOrderInfoWeight().getBoxNum().equals("2")) {
                    tvHywcYuanfazlBox2.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getPrimaryWeight2(), false));
                    tvZhuanghuoZhongliangBox2.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getDeliverWeightNotesWeight2(), false));
                    tvGrossWeightFeeBox2.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getGrossWeight2(), false));
                    tvXiehuoZhongliangBox2.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getReceiveWeightNotesWeight2(), false));
                    tvHywcShishouzlBox2.setText(formatNumber(null, orderDetail.getOrderInfoWeight().getDischargeWeight2(), false));
                    tvHywcYfdjBox2.setText("运费单价:" + formatNumber(null, orderDetail.getCarriageUnitPrice(), true) + "元/箱");

                    tvShbdtimeBox2.setText(safeText(orderDetail.getOrderInfoWeight().getReceiveWeightNotesTime2()));
                    tvFhbdtimeBox2.setText(safeText(orderDetail.getOrderInfoWeight().getDeliverWeightNotesTime2()));

                    if (orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto2() != null) {
                        deliverNotesPhoto2Box2 = orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto2();
                        rlyfmxPhoto1Box2.setVisibility(View.GONE);
                        GlideUtils.loadImage(this, orderDetail.getOrderInfoWeight().getDeliverWeightNotesPhoto2(), ivyfmxPhoto1Box2);
                    }
                    if (orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto2() != null) {
                        receiveNotesPhoto2Box2 = orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto2();
                        rlyfmxPhoto2Box2.setVisibility(View.GONE);
                        GlideUtils.loadImage(this, orderDetail.getOrderInfoWeight().getReceiveWeightNotesPhoto2(), ivyfmxPhoto2Box2);
                    }
                }
            }
        } else {
            if (orderDetail.getDeliverWeightNotesPhoto() != null) {
                deliverNotesPhotoBox1 = orderDetail.getDeliverWeightNotesPhoto();
                rlyfmxPhoto1.setVisibility(View.GONE);
                GlideUtils.loadImage(this, orderDetail.getDeliverWeightNotesPhoto(), ivyfmxPhoto1);
            }
            if (orderDetail.getReceiveWeightNotesPhoto() != null) {
                receiveNotesPhotoBox1 = orderDetail.getReceiveWeightNotesPhoto();
                rlyfmxPhoto2.setVisibility(View.GONE);
                GlideUtils.loadImage(this, orderDetail.getReceiveWeightNotesPhoto(), ivyfmxPhoto2);
            }
            if (TextUtils.isEmpty(orderDetail.getPrimaryWeight()) || StrUtils.isZeroValue(orderDetail.getPrimaryWeight())) {
                tvHywcYuanfazl.setText(formatNumber(null, orderDetail.getEstimateGoodsWeight(), false));
            } else {
                tvHywcYuanfazl.setText(formatNumber(null, orderDetail.getPrimaryWeight(), false));
            }

            tvShbdtime.setText(safeText(orderDetail.getReceiverOrderTime()));
            tvFhbdtime.setText(safeText(orderDetail.getDeliverOrderTime()));

            tvYfmxZhbdccrq.setText(safeText(orderDetail.getDeliverWeightNotesTime()));
            tvYfmxXhbdccrq.setText(safeText(orderDetail.getReceiveWeightNotesTime()));
            tvZhuanghuoZhongliang.setText(formatNumber(null, orderDetail.getDeliverWeightNotesWeight(), false));
            tvGrossWeightFee.setText(formatNumber(null, orderDetail.getGrossWeight(), false));
            tvXiehuoZhongliang.setText(formatNumber(null, orderDetail.getReceiveWeightNotesWeight(), false));
            tvHywcShishouzl.setText(formatNumber(null, orderDetail.getDischargeWeight(), false));
            // Car pricing hides the settlement weight row. Ton pricing hides the fixed deduction
            // row instead.
            if (isCarPriced) {
                tvHywcYfdj.setText("运费单价:" + formatNumber(null, orderDetail.getCarriageUnitPrice(), true) + "元/车");
                rlJszl.setVisibility(View.GONE);
            } else {
                tvHywcYfdj.setText("运费单价:" + formatNumber(null, orderDetail.getCarriageUnitPrice(), true) + "元/吨");
                llFixCutFee.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Adds one row to deductionList when the fee parses to more than 0.00. For example, "15.5" is
     * added, "0.00" is skipped, and "abc" only logs a NumberFormatException. An empty or null fee
     * is skipped before parsing.
     */
    private void addDeduction(String fee, String reason) {
        if (!TextUtils.isEmpty(fee)) {
            try {
                //保证大于0.00才会展示
                if (Double.parseDouble(fee) > 0.00) {
                    KouKuanBean item = new KouKuanBean();
                    item.setExplain(reason);
                    item.setMoney(fee);
                    deductionList.add(item);
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }

    }


    /**
     * Returns result code 101 with content "norefresh", the same result the back row sets in
     * onClick.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("content", "norefresh");
        setResult(101, intent);
        super.onBackPressed();
    }

    /**
     * Click dispatcher for the screen's views. Back is handled before the null check, so it works
     * before the detail loads. Every other action needs orderDetail. Payment branches check that
     * the contract is signed and the amounts are valid before any request is made.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            Intent intent = new Intent();
            intent.putExtra("content", "norefresh");
            setResult(101, intent);
            finish();
            return;
        }

        if (orderDetail == null) {
            ToastUtil.show("当前无数据，请稍后再试");
            return;
        }

        switch (v.getId()) {
            // The action follows the label set in applyOrderStatus or bindOrderDetail: delete
            // opens OrderDeleteActivity, cancel opens CancelOrderActivity, and any other label,
            // reject, asks for confirmation.
            case R.id.tv_save:
                if (tvSave.getText().toString().trim().equals("删除运单")) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_CODE, waybill.getCode());
                    intent.putExtra("phone", waybill.getDeliverOrderUserPhone());
                    intent.setClass(this, OrderDeleteActivity.class);
                    startActivity(intent);
                } else if (tvSave.getText().toString().trim().equals("取消运单")) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_CODE, orderDetail.getCode());
                    intent.putExtra("phone", orderDetail.getPhone());
                    intent.setClass(this, CancelOrderActivity.class);
                    startActivity(intent);
                } else {
                    // rejectOrder is wired to onDoubleCancel, paired with the second label "继续驳回".
                    // The pay popup below wires its first label to onDoubleOk, which matches that
                    // order.
                    new MyPopupWindow(this, "运单驳回提示\n\n运单驳回后需要重新收单，是否继续驳回？", "不驳回了", "继续驳回",
                            new MyPopupWindow.PopListener() {
                                @Override
                                public void onSingleOk() {
                                }

                                @Override
                                public void onDoubleOk() {
                                }

                                @Override
                                public void onDoubleCancel() {
                                    rejectOrder();
                                }

                                @Override
                                public void onThirdButton() {

                                }
                            });
                }
                break;
            case R.id.bt_zxh_node_pay:
                //装货/卸货分段支付
                if (!TextUtils.isEmpty(orderDetail.getContractStatusCode()) && !orderDetail.getContractStatusCode().equals("WQD")) {
                    // llXhbd is visible only for the unloading node, so its visibility chooses
                    // which fee pair is checked and sent.
                    if (llXhbd.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(etQryfxhyf.getText().toString().trim()) || Double.parseDouble(etQryfxhyf.getText().toString().trim()) <= 0) {
                            ToastUtil.show("应付卸货运费不能为0或负数");
                            return;
                        }
                        // isLessThan(rule, confirmed) blocks a confirmed fee above the rule fee.
                        // For example, rule 500 and confirmed 600 stop with a popup, while
                        // confirmed 500 proceeds.
                        if (CompareDoubleUtils.isLessThan(tvYfxhyf.getText().toString().trim(), etQryfxhyf.getText().toString().trim())) {
                            PopwindowUtils.showMessagePopup(OrderDetailActivity.this, "支付请求失败\n\n确认应付卸货费用不能大于规则卸货费用，无法进行支付，请联系客服协商解决。");
                            return;
                        }
                        verifyAndPay("XHPAYNODE", orderDetail.getCompanyId(), tvYfxhyf.getText().toString().trim(), etQryfxhyf.getText().toString().trim());
                    } else {
                        if (TextUtils.isEmpty(etQryfzhyf.getText().toString().trim()) || Double.parseDouble(etQryfzhyf.getText().toString().trim()) <= 0) {
                            ToastUtil.show("应付装货运费不能为0或负数");
                            return;
                        }
                        if (CompareDoubleUtils.isLessThan(tvYfzhyf.getText().toString().trim(), etQryfzhyf.getText().toString().trim())) {
                            PopwindowUtils.showMessagePopup(OrderDetailActivity.this, "支付请求失败\n\n确认应付装货费用不能大于规则装货费用，无法进行支付，请联系客服协商解决。");
                            return;
                        }
                        verifyAndPay("ZHPAYNODE", orderDetail.getCompanyId(), tvYfzhyf.getText().toString().trim(), etQryfzhyf.getText().toString().trim());
                    }
                } else {
                    showUploadContractDialog();
                }
                break;
            case R.id.bt_pay:
                // 收单支付、尾款支付或整单支付，未签合同时提示上传合同
                if (llNodePaySD.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(orderDetail.getContractStatusCode()) && !orderDetail.getContractStatusCode().equals("WQD")) {
                        if (TextUtils.isEmpty(etConfirmFeeSD.getText().toString().trim()) || Double.parseDouble(etConfirmFeeSD.getText().toString().trim()) <= 0) {
                            ToastUtil.show("确认应付收单费用不能为0或负数");
                            return;
                        }
                        if (CompareDoubleUtils.isLessThan(tvRuleFeeSD.getText().toString().trim(), etConfirmFeeSD.getText().toString().trim())) {
                            PopwindowUtils.showMessagePopup(OrderDetailActivity.this, "支付请求失败\n\n确认应付收单费用不能大于规则收单费用，无法进行支付，请联系客服协商解决。");
                            return;
                        }
                        verifyAndPay("SDPAYNODE", orderDetail.getCompanyId(), tvRuleFeeSD.getText().toString().trim(), etConfirmFeeSD.getText().toString().trim());
                    } else {
                        showUploadContractDialog();
                    }
                } else if (llNodePayWK.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(orderDetail.getContractStatusCode()) && !orderDetail.getContractStatusCode().equals("WQD")) {
                        if (TextUtils.isEmpty(etConfirmFeeWK.getText().toString().trim()) || Double.parseDouble(etConfirmFeeWK.getText().toString().trim()) <= 0) {
                            ToastUtil.show("确认应付尾款费用不能为0或负数");
                            return;
                        }
                        // With the agent row shown, the agent fee must be strictly below the final
                        // payment. For example, agent 50 with final 40, or 50 with 50, is refused.
                        if (llAgent2.getVisibility() == View.VISIBLE) {
                            if (!CompareDoubleUtils.isLessThan(etAgentConfirmFee.getText().toString().trim(), etConfirmFeeWK.getText().toString().trim())) {
                                PopwindowUtils.showMessagePopup(OrderDetailActivity.this, "支付请求失败\n\n经纪人服务费大于或等于尾款支付费用，无法进行支付，请联系客服协商解决。");
                                return;
                            }
                        }
                        verifyAndPay("WKPAYNODE", orderDetail.getCompanyId(), tvRuleFeeWK.getText().toString().trim(), etConfirmFeeWK.getText().toString().trim());
                    } else {
                        showUploadContractDialog();
                    }
                } else {
                    if (!TextUtils.isEmpty(orderDetail.getContractStatusCode()) && !orderDetail.getContractStatusCode().equals("WQD")) {
                        // Parsing errors in the whole-order checks are caught here and reported as
                        // "enter a correct number". The node branches above parse without such a
                        // catch.
                        try {
                            if (TextUtils.isEmpty(tvYingfuyunfei.getText().toString().trim()) || Double.parseDouble(tvYingfuyunfei.getText().toString().trim()) <= 0) {
                                ToastUtil.show("规则应付运费不能为0或负数");
                                return;
                            }

                            if (TextUtils.isEmpty(etQuerenYingfuyunfei.getText().toString().trim()) || Double.parseDouble(etQuerenYingfuyunfei.getText().toString().trim()) <= 0) {
                                ToastUtil.show("确认应付运费不能为0或负数");
                                return;
                            }
                            // The rule agent fee may be zero but not negative or empty, and the
                            // same applies to the confirmed agent fee.
                            if (llAgent1.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(tvAgentRuleFee.getText().toString().trim()) || Double.parseDouble(tvAgentRuleFee.getText().toString().trim()) < 0) {
                                    ToastUtil.show("规则应付经纪人服务费错误");
                                    return;
                                }
                            }
                            if (llAgent2.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(etAgentConfirmFee.getText().toString().trim()) || Double.parseDouble(etAgentConfirmFee.getText().toString().trim()) < 0) {
                                    ToastUtil.show("确认应付经纪人服务费错误");
                                    return;
                                }
                                //当存在经纪人的时候,进行校验
                                if (etAgentConfirmFee.getVisibility() == View.VISIBLE && !CompareDoubleUtils.isLessThan(etAgentConfirmFee.getText().toString().trim(), etQuerenYingfuyunfei.getText().toString().trim())) {
                                    PopwindowUtils.showMessagePopup(OrderDetailActivity.this, "支付请求失败\n\n经纪人服务费大于或等于司机的总运费，无法进行支付，请联系客服协商解决。");
                                    return;
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            ToastUtil.show("请输入正确数字");
                            return;
                        }
                        // Asks for confirmation, showing the waybill tail and the confirmed
                        // carriage fee. Only the first button proceeds to the precheck.
                        new MyPopupWindow(OrderDetailActivity.this, "运单支付提示\n\n尾号为" + StrUtils.subRight(orderBusinessCode, 7) + "的运单确认应付运费为" + etQuerenYingfuyunfei.getText().toString().trim() + "元，是否支付?", "支付", "取消", new MyPopupWindow.PopListener() {
                            @Override
                            public void onSingleOk() {
                            }

                            @Override
                            public void onDoubleOk() {
                                // An empty type makes verifyAndPay route to payOrder. The fee
                                // arguments are unused for whole-order payment.
                                verifyAndPay("", orderDetail.getCompanyId(), "", "");
                            }

                            @Override
                            public void onDoubleCancel() {
                            }

                            @Override
                            public void onThirdButton() {

                            }
                        });
                    } else {
                        showUploadContractDialog();
                    }
                }
                break;
            case R.id.bt_eva:
                Bundle evaluateExtras = new Bundle();
                evaluateExtras.putSerializable("order_code", orderCode);
                openActivity(EvaluateCommitActivity.class, evaluateExtras);
                break;
            case R.id.bt_go_shoudan:
                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA_CODE, waybill);
                // The node_pay marker is added only when canPayOrders is set and the pay method
                // contains NODEPAY. This screen finishes after starting the receive screen.
                if (PublicApplication.canPayOrders) {
                    // node_pay is passed only when canPayOrders is set and the pay method contains
                    // NODEPAY. This screen finishes after starting the receive screen.
                    if (waybill.getPayMethod() != null) {
                        if (waybill.getPayMethod().contains("NODEPAY")) {
                            bundle.putString("node_pay", "wtf");
                        }
                    }
                }
                openActivity(ReceiveOrderActivity.class, bundle);
                finish();
                break;
            case R.id.iv_zhbd:
                if (!TextUtils.isEmpty(deliverNotesPhoto1)) {
                    MyImageUtils.previewImage(this, deliverNotesPhoto1);
                }
                break;
            case R.id.iv_zhbd_box2:
                if (!TextUtils.isEmpty(deliverNotesPhotoBox2)) {
                    MyImageUtils.previewImage(this, deliverNotesPhotoBox2);
                }
                break;
            case R.id.iv_xhbd:
                if (!TextUtils.isEmpty(receiveNotesPhoto1)) {
                    MyImageUtils.previewImage(this, receiveNotesPhoto1);
                }
                break;
            case R.id.iv_xhbd_box2:
                if (!TextUtils.isEmpty(receiveNotesPhotoBox2)) {
                    MyImageUtils.previewImage(this, receiveNotesPhotoBox2);
                }
                break;
            // All three no-response entries open the same question list popup, built from the
            // detail's feedback map.
            case R.id.tv_no_response_zh:
                new MyQuestionListPop(this, orderDetail.getFeedbackMap(), waybill.getCode());
                break;
            case R.id.tv_no_response_zxh:
                new MyQuestionListPop(this, orderDetail.getFeedbackMap(), waybill.getCode());
                break;
            case R.id.tv_no_response_zxh2:
                new MyQuestionListPop(this, orderDetail.getFeedbackMap(), waybill.getCode());
                break;
            // Opens feedback with flag "zh" for loading or "xh" for unloading. The result may
            // trigger a reload.
            case R.id.tv_response_zh:
                startFeedback("zh", waybill.getCode());
                break;
            case R.id.tv_response_zxh:
                startFeedback("xh", waybill.getCode());
                break;
            case R.id.rl_go_yunshuxieyi:
                //已签署合同时才可以查看
                if (!TextUtils.isEmpty(orderDetail.getContractStatusCode()) && !orderDetail.getContractStatusCode().equals("WQD")) {
                    // Every contract list entry is cast to String and previewed from the first
                    // image.
                    if (orderDetail.getContractlist() != null && orderDetail.getContractlist().size() > 0) {
                        List<String> previewImages = new ArrayList<>();
                        for (int i = 0; i < orderDetail.getContractlist().size(); i++) {
                            previewImages.add((String) orderDetail.getContractlist().get(i));
                        }
                        MyImageUtils.previewImages(this, previewImages, 0);
                    } else {
                        ToastUtil.show("当前无照片");
                    }
                } else {
                    // Unsigned contracts only get an informational popup with a single acknowledge
                    // button.
                    new MyPopupWindow(this, "司机未签合同\n\n司机未签署电子合同，请联系司机签署线下合同。", "知道了", new MyPopupWindow.PopListener() {
                        @Override
                        public void onSingleOk() {

                        }

                        @Override
                        public void onDoubleOk() {

                        }

                        @Override
                        public void onDoubleCancel() {

                        }

                        @Override
                        public void onThirdButton() {

                        }
                    });
                }
                break;
            case R.id.rl_huoyuan_info:
                Bundle goodsSourceExtras = new Bundle();
                goodsSourceExtras.putSerializable("hyinfo", orderDetail);
                openActivity(OrderGoodsSourseDetailActivity.class, goodsSourceExtras);
                break;
            case R.id.rl_driver_detail:
                Bundle driverExtras = new Bundle();
                driverExtras.putString("car_id", orderDetail.getEndCarId());
                driverExtras.putString("user_id", orderDetail.getEndDriverId());
                driverExtras.putString("state_code", orderDetail.getDriverStateCode());
                driverExtras.putString("driver_state", orderDetail.getAuditStatus());
                openActivity(PerfectDriverInfoActivity.class, driverExtras);
                break;
            case R.id.rl_captain_detail:
                Bundle captainInfo = new Bundle();
                captainInfo.putString("captain_id", orderDetail.getEndCarOwnerId());
                captainInfo.putString("order_detail", "hehe");
                openActivity(CaptainDetailActivity.class, captainInfo);
                break;
            //经纪人
            case R.id.rl_agent_detail:
                Bundle agentDetail = new Bundle();
                agentDetail.putString("agent_id", agentId + "");
                openActivity(AgentDetailActivity.class, agentDetail);
                break;
            case R.id.rl_car_detail:
                Bundle carExtras = new Bundle();
                carExtras.putString("car_id", orderDetail.getEndCarId());
                carExtras.putString("user_id", orderDetail.getEndDriverId());
                carExtras.putString("state_code", orderDetail.getCarStateCode());
                carExtras.putString("car_state", orderDetail.getCarState());
                openActivity(PerfectCarInfoActivity.class, carExtras);
                break;
            case R.id.rl_card_detail:
                Intent chooseCardIntent = new Intent(this, ChooseBankCardActivity.class);
                Bundle data = new Bundle();
                // The whole detail is passed as card_list, together with the current bankId, so
                // the chooser can mark the current card.
                data.putSerializable("card_list", orderDetail);
                data.putString("bank_id", bankId);
                chooseCardIntent.putExtras(data);
                // The chosen position is applied in onActivityResult.
                startActivityForResult(chooseCardIntent, REQUEST_CODE_CHOOSE_CARD);
                break;
            case R.id.ll_go_rule:
                Bundle rule = new Bundle();
                rule.putString("rule_id", orderDetail.getRuleId());
                rule.putString("my_code", orderDetail.getCode());
                rule.putString("order_status", orderDetail.getOrderExecuteStatus());
                rule.putString("order_tail", "hehe");
                // The rule screen gets the rule id, the order code and the status, plus the fixed
                // "order_tail" marker.
                openActivity(OrderSettlementRuleActivity.class, rule);
                break;
            case R.id.ll_shouqiyfmx:
                // Toggles on the current label: text containing "展开" means collapsed, so the
                // detail opens and the label and icon switch.
                if (tvSqzkYfmx.getText().toString().contains("展开")) {
                    tvSqzkYfmx.setText("收起运费明细");
                    llYfmxzkDetail.setVisibility(View.VISIBLE);
                    ivSqzkYfmx.setBackgroundResource(R.drawable.shouqi);
                } else {
                    tvSqzkYfmx.setText("展开运费明细");
                    llYfmxzkDetail.setVisibility(View.GONE);
                    ivSqzkYfmx.setBackgroundResource(R.drawable.zhankai);
                }
                break;
            case R.id.iv_bdphoto1:
                if (!TextUtils.isEmpty(deliverNotesPhotoBox1)) {
                    MyImageUtils.previewImage(this, deliverNotesPhotoBox1);
                }
                break;
            case R.id.iv_bdphoto2:
                if (!TextUtils.isEmpty(receiveNotesPhotoBox1)) {
                    MyImageUtils.previewImage(this, receiveNotesPhotoBox1);
                }
                break;
            case R.id.iv_bdphoto1_box2:
                if (!TextUtils.isEmpty(deliverNotesPhoto2Box2)) {
                    MyImageUtils.previewImage(this, deliverNotesPhoto2Box2);
                }
                break;
            case R.id.iv_bdphoto2_box2:
                if (!TextUtils.isEmpty(receiveNotesPhoto2Box2)) {
                    MyImageUtils.previewImage(this, receiveNotesPhoto2Box2);
                }
                break;
            case R.id.rl_ydjd:
                //进入订单跟踪界面
                Bundle processExtras = new Bundle();
                processExtras.putString("order_code", waybill.getCode());
                openActivity(OrderProcessActivity.class, processExtras);
                break;
            case R.id.tv_again_shoudan:
                Bundle reReceiveExtras = new Bundle();
                // Same as the receive button, but adds the "again" marker before opening
                // ReceiveOrderActivity and finishing.
                reReceiveExtras.putSerializable(EXTRA_CODE, this.waybill);

                if (PublicApplication.canPayOrders) {
                    if (waybill.getPayMethod() != null) {
                        if (waybill.getPayMethod().contains("NODEPAY")) {
                            reReceiveExtras.putString("node_pay", "wtf");
                        }
                    }
                }
                reReceiveExtras.putString("again", "wtf");
                openActivity(ReceiveOrderActivity.class, reReceiveExtras);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the company pay precheck first and asks for the pay password only on success. An empty
     * type means whole-order payment. Otherwise ruleFee and confirmedFee are the rule fee and the
     * confirmed fee of that node.
     */
    private void verifyAndPay(String type, String companyId, String ruleFee, String confirmedFee) {
        showLoading();
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            fetchPayPrecheck(companyId, e);
        }).subscribeOn(Schedulers.io())
                .map(json -> parseBaseBean((String) json))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(BaseBean reply) {
                switch (reply.getCode()) {
                    case "success":
                        new PayPwdDialog(OrderDetailActivity.this, R.style.ActionSheetDialogStyle, new PayPwdView.InputCallBack() {
                            @Override
                            public void onInputFinish(String payPassword) {
                                if (TextUtils.isEmpty(type)) {
                                    payOrder(payPassword);
                                } else {
                                    dispatchPayment(type, ruleFee, confirmedFee, payPassword);
                                }

                            }
                        });
                        break;
                    default:
                        PopwindowUtils.showMessagePopup(OrderDetailActivity.this, safeText(reply.getMsg()));
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Gson reports "BEGIN_OBJECT but was STRING" when the body does not match the
                // typed bean. lastResponse is then parsed again as BaseBean only to show its msg.
                if (!TextUtils.isEmpty(lastResponse) && !TextUtils.isEmpty(e.getMessage())) {
                    if (e.getMessage().contains("BEGIN_OBJECT but was STRING")) {
                        ToastUtil.show(gson.fromJson(lastResponse, BaseBean.class).getMsg());
                    }
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Posts the company id to the pay-password check endpoint on the IO thread. It stores the raw
     * body in lastResponse before emitting it, so onError can still read the body.
     */
    private void fetchPayPrecheck(String companyId, ObservableEmitter<Object> e) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("id", companyId);
        lastResponse = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.checkPayPassword, gson.toJson(params));
        if (lastResponse != null) {
            e.onNext(lastResponse);
        }
        e.onComplete();
    }

    private static BaseBean parseBaseBean(String json) throws Exception {
        return new Gson().fromJson(json, BaseBean.class);
    }

    /**
     * Offers a contract upload for an unsigned waybill. The upload screen receives the detail's
     * identifying fields, plus the displayed goods source text, for echoing back. Only the first
     * button opens it.
     */
    private void showUploadContractDialog() {
        new MyPopupWindow(this,
                "支付请求失败\n\n尾号为" + StrUtils.subRight(orderBusinessCode, 7) +
                        "的运单未签署电子合同，请联系司机签署线下合同并上传。",
                "上传合同", "暂不支付", new MyPopupWindow.PopListener() {
            @Override
            public void onSingleOk() {

            }

            @Override
            public void onDoubleOk() {
                //跳转上传合同并回显运单信息
                Intent intent = new Intent(OrderDetailActivity.this, UpLoadContractActivity.class);
                intent.putExtra("order_no", orderDetail.getOrderBusinessCode());
                intent.putExtra("driver_name", orderDetail.getRealName());
                intent.putExtra("driver_phone", orderDetail.getPhone());
                intent.putExtra("car_no", orderDetail.getVehicleNumber());
                intent.putExtra("company_name", orderDetail.getCompanyName());
                intent.putExtra("project_name", orderDetail.getProjectName());
                intent.putExtra("goods_source", tvGoodsSource.getText().toString().trim());
                intent.putExtra("order_code", orderDetail.getCode());
                startActivityForResult(intent, REQUEST_CODE_UPLOAD);
            }

            @Override
            public void onDoubleCancel() {

            }

            @Override
            public void onThirdButton() {

            }
        });
    }


    /**
     * The node payment is sent when this is the waybill's first payment, or when a payment
     * platform is already set. In any other case, no request is sent and no message is shown.
     */
    private void dispatchPayment(String payNodeType, String rulePaymentFee, String paymentFee, String payPassword) {
        if (waybill.isFirstPay()) {
            submitNodePayment(payNodeType, rulePaymentFee, paymentFee, payPassword);
        } else {
            if (waybill.getPaymentPlatforms() != null) {
                submitNodePayment(payNodeType, rulePaymentFee, paymentFee, payPassword);
            }
        }

    }

    /**
     * Posts one node payment with loading shown. On "success" it toasts and finishes the screen;
     * otherwise it shows the server message. Errors use the same lastResponse fallback as
     * verifyAndPay.
     */
    private void submitNodePayment(String payNodeType, String rulePaymentFee, String paymentFee, String payPassword) {
        showLoading();
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            postNodePayment(payPassword, payNodeType, rulePaymentFee, paymentFee, e);
        }).subscribeOn(Schedulers.io())
                .map(json -> parseNodePayBean((String) json))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(BaseBean reply) {
                switch (reply.getCode()) {
                    case "success":
                        ToastUtil.show("您的支付请求已发送成功，资金入账处理中");
                        finish();
                        break;
                    default:
                        PopwindowUtils.showMessagePopup(OrderDetailActivity.this, safeText(reply.getMsg()));
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                if (!TextUtils.isEmpty(lastResponse) && !TextUtils.isEmpty(e.getMessage())) {
                    if (e.getMessage().contains("BEGIN_OBJECT but was STRING")) {
                        ToastUtil.show(gson.fromJson(lastResponse, BaseBean.class).getMsg());
                    }
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Builds the node-pay request from the order code, the bank id, the password and the visible
     * agent fees. It also sends the confirmed carriage fee and the node type.
     */
    private void postNodePayment(String payPassword, String payNodeType, String paymentFeeZH, String rulePaymentFee, ObservableEmitter<Object> e) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("code", orderCode);
        params.put("bankId", bankId);
        params.put("payPassword", payPassword);
        // Agent fees are sent only for visible rows. When the confirmed agent fee is read-only
        // text, the "元" suffix is stripped; otherwise the input's text is sent.
        if (llAgent1.getVisibility() == View.VISIBLE) {
            params.put("serviceFee", tvAgentRuleFee.getText().toString().trim());
        }
        if (llAgent2.getVisibility() == View.VISIBLE) {
            if (tvAgentConfirmFee.getVisibility() == View.VISIBLE) {
                if (tvAgentConfirmFee.getText().toString().trim() != null) {
                    params.put("userConfirmServiceFee", tvAgentConfirmFee.getText().toString().trim().replace("元", ""));
                }
            } else {
                params.put("userConfirmServiceFee", etAgentConfirmFee.getText().toString().trim());
            }
        }
        params.put("userConfirmCarriagePayment", etQuerenYingfuyunfei.getText().toString().trim());
        params.put("type", "android");
        params.put("payNodeType", payNodeType);
        // The third argument, the rule fee from the caller, is sent as "rulePaymentFee". The
        // fourth, the confirmed fee, is sent as "paymentFee".
        params.put("rulePaymentFee", paymentFeeZH);
        params.put("paymentFee", rulePaymentFee);
        params.put("sourceChannel", "ANDROID");

        lastResponse = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.hxNodePay, gson.toJson(params));
        if (lastResponse != null) {
            e.onNext(lastResponse);
        }
        e.onComplete();
    }

    private static BaseBean parseNodePayBean(String json) throws Exception {
        return new Gson().fromJson(json, BaseBean.class);
    }


    /**
     * Builds the feedback form from the currently displayed texts and the loaded detail, so it
     * needs a completed bind. It opens FeedBackActivity for a result.
     */
    private void startFeedback(String type, String code) {
        Bundle feedbackBundle = new Bundle();
        FeedBackContentBean feedback = new FeedBackContentBean();
        feedback.setZxhFlag(type);
        feedback.setOrderCode(code);
        feedback.setOrderNo(tvYunDanHao.getText().toString().trim());
        feedback.setCompany(tvQiYe.getText().toString().trim());
        feedback.setGoodsSource(tvGoodsSource.getText().toString().trim());
        feedback.setUnitPrice(orderDetail.getCarriageUnitPrice());
        feedback.setZhWeight(tvzhxhZhzl.getText().toString().trim());
        feedback.setXhWeight(tvzhxhXhzl.getText().toString().trim());
        feedback.setUpt(orderDetail.getEfficientTime());
        feedback.setMd(tvJieSuanGuiZe.getText().toString().trim());
        feedbackBundle.putSerializable("content_bean", feedback);
        Intent feedbackIntent = new Intent(this, FeedBackActivity.class);
        feedbackIntent.putExtras(feedbackBundle);
        startActivityForResult(feedbackIntent, REQUEST_CODE_FEEDBACK);
    }

    /**
     * Posts the order code to the reject endpoint and parses the reply as SearchAgentBean.
     * "success" toasts and finishes. Code "2" does nothing, and any other code shows the server
     * message.
     */
    private void rejectOrder() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("code", orderCode);
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            // 做耗时操作
            postRejectOrder(params, e);
        }).subscribeOn(Schedulers.io()).map(json -> parseSearchAgentBean((String) json)    // 切换回主线程
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchAgentBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(SearchAgentBean searchAgentBean) {
                switch (searchAgentBean.getCode()) {
                    case "success":
                        ToastUtil.show("运单驳回成功");
                        finish();
                        break;
                    case "2":
                        break;
                    default:
                        PopwindowUtils.showMessagePopup(OrderDetailActivity.this, searchAgentBean.getMsg());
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

    private void postRejectOrder(Map<String, String> params, ObservableEmitter<Object> e) throws Exception {
        String json = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.rejectOrder, gson.toJson(params));
        if (json != null) {
            e.onNext(json);
        }
        e.onComplete();
    }

    private static SearchAgentBean parseSearchAgentBean(String json) throws Exception {
        return new Gson().fromJson(json, SearchAgentBean.class);
    }

    /**
     * Whole-order payment with the entered password. The reply is a list, and only its first
     * entry's code decides between success (toast and finish) and showing that entry's message.
     */
    private void payOrder(String payPassword) {
        //得到订单code  得到支付密码 得到支付账户
        showLoading();
        String[] codes = {orderCode};
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            // 做耗时操作
            postPayOrder(codes, payPassword, e);
        }).subscribeOn(Schedulers.io()).map(json -> parsePayOrderBean((String) json)    // 切换回主线程
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PayOrderBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(PayOrderBean payOrderBean) {
                switch (payOrderBean.getCode()) {
                    case "success":
                        if (((PayOrderBean.Data) payOrderBean.getData().get(0)).getCode().equals("success")) {
                            ToastUtil.show("您的支付请求已发送成功，资金入账处理中");
                            finish();
                        } else {
                            ToastUtil.show(((PayOrderBean.Data) payOrderBean.getData().get(0)).getMsg());
                        }
                        break;
                    default:
                        PopwindowUtils.showMessagePopup(OrderDetailActivity.this, safeText(payOrderBean.getMsg()));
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

    /**
     * Builds the whole-order request: the order code, a single-element codes array, the bank id
     * and the password. It adds the visible agent fees, the confirmed carriage fee and the source
     * channel, then posts to the hxPay endpoint.
     */
    private void postPayOrder(String[] codes, String payPassword, ObservableEmitter<Object> e) throws Exception {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> encryptedParams = new HashMap<>();
        params.put("code", orderCode);
        params.put("codes", codes);
        params.put("bankId", bankId);
        params.put("payPassword", payPassword);

        if (llAgent1.getVisibility() == View.VISIBLE) {
            params.put("serviceFee", tvAgentRuleFee.getText().toString().trim());
        }
        if (llAgent2.getVisibility() == View.VISIBLE) {

            if (tvAgentConfirmFee.getVisibility() == View.VISIBLE) {
                if (tvAgentConfirmFee.getText().toString().trim() != null) {
                    params.put("userConfirmServiceFee", tvAgentConfirmFee.getText().toString().trim().replace("元", ""));
                }
            } else {
                params.put("userConfirmServiceFee", etAgentConfirmFee.getText().toString().trim());
            }
        }
        params.put("userConfirmCarriagePayment", etQuerenYingfuyunfei.getText().toString().trim());
        params.put("sourceChannel", "ANDROID");
        encryptedParams.put("data", RSAUtilPro.encryptWithPublicKey(gson.toJson(params), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCWhOz62xLBcFbeZ4Uj72GC6oc8/2oZL6uyfaVlUNjT+GKlfqAWGfn1GNmfaqn58VAP2ZHZKDAs08tVV82QIZZ35yIP9IiHaKSkdXMP0gT+PrzsSKNXw2xCRaqxJj8ITyzidX2LYfBdSMeJvP/mkThFpvtk57G3GAgV2jiz4VFzMwIDAQAB"));
        encryptedParams.put("type", "android");

        String body = gson.toJson(params);
        String json = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.hxPay, body);
        if (json != null) {
            e.onNext(json);
        }
        e.onComplete();
    }

    private static PayOrderBean parsePayOrderBean(String json) throws Exception {
        return new Gson().fromJson(json, PayOrderBean.class);
    }

    /**
     * Handles results from the feedback and card-chooser screens, plus request code 21, which
     * loads the returned image path into the unloading photo view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21 && data != null) {
            String photo = data.getStringExtra("image_Path");
            final File file = new File(photo);
            Glide.with(this).load(file).into(ivXhbd);
        }
        if (requestCode == REQUEST_CODE_FEEDBACK && data != null) {
            String content = data.getStringExtra("flag");
            //刷新订单详情页面
            if (content != null && content.equals("wtf")) {
                loadOrderDetail(waybill);
                // Clearing after starting the reload is in time: the response is delivered later
                // on the main thread, so addDeduction refills an empty list.
                deductionList.clear();
            }
        }
        if (requestCode == REQUEST_CODE_CHOOSE_CARD && data != null) {
            // The returned position indexes receiverBankCard, updating both the shown holder and
            // the bankId sent with the next payment.
            selectedCardPosition = data.getIntExtra("position", 0);
            tvCardInfo.setText(((OrderDetailBean.Data.ReceiverBankCard) orderDetail.getReceiverBankCard().get(selectedCardPosition)).getCardHolder());
            bankId = ((OrderDetailBean.Data.ReceiverBankCard) orderDetail.getReceiverBankCard().get(selectedCardPosition)).getBankId();
        }
    }

}
