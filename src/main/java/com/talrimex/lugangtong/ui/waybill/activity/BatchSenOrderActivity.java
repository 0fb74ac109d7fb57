/*
 * Runs a batch of plan-creation or order-sending requests, one per vehicle, and shows a live
 * result row for each. initData reads the shared order fields and the vehicle list from the
 * intent, builds one BatchBean row per vehicle at the same index, and then fires one request per
 * vehicle through sendOrder. Each request posts on the io scheduler and reports back on the main
 * thread, where its row is updated and finishedCount is bumped. When finishedCount reaches
 * totalCount the handler enables the two exit buttons, shows any missing owner or agent warning
 * and sets dataReady, which onClick waits for.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.waybill.adapter.BatchAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.BatchBean;
import com.talrimex.lugangtong.ui.waybill.bean.SendOrderParamBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchSenOrderActivity extends BaseActivity {

    private String capitalType;
    private String carrierId;
    private String companyId;
    private String payMethod;
    private String projectId;
    private String unitPrice;
    private String goodsWeight;
    private String goodsSourceInfoId;
    private String userCarRelId;
    private String remark;
    private String trust;
    private String client;

    /**
     * Chosen once from the intent in initSendOrderFlag; requestSendOrder reads it to pick the
     * planOrder or the sendOrder URL.
     */
    private boolean hasSendOrder;
    private boolean payAgent, payOwner, fromTemplate;

    /**
     * Collects the vehicle numbers of successful rows that lack owner or agent data, each prefixed
     * with "、", so the text reads like "、A、B".
     */
    private StringBuilder warningText;
    /**
     * Set only by the handler after every request has finished; until then onClick ignores both
     * buttons.
     */
    private boolean dataReady;

    public static final String TRUST_EXTRA = "trust";
    public static final String CLIENT_EXTRA = "client";
    public static final String PARAM_BEAN_EXTRA = "parambean";
    public static final String SEND_ORDER_EXTRA = "send_order";
    public static final String PAY_OWNER_EXTRA = "pay_owner";
    public static final String PAY_AGENT_EXTRA = "pay_agent";
    public static final String FROM_TEMPLATE_EXTRA = "from_template";
    public static final String CAPITAL_TYPE_EXTRA = "captial_type";
    public static final String CARRID_EXTRA = "carrid";
    public static final String COMPANY_ID_EXTRA = "company_id";
    public static final String PAY_METHOD_EXTRA = "pay_method";
    public static final String PROJECT_ID_EXTRA = "project_id";
    public static final String UNIT_PRICE_EXTRA = "unit_price";
    public static final String GOODS_WEIGHT_EXTRA = "goods_weight";
    public static final String GOODS_SOURCE_INFO_ID_EXTRA = "goodssourceinfoid";
    public static final String USER_CAR_REL_ID_EXTRA = "usercarrelid";
    public static final String REMARK_EXTRA = "remark";

    RecyclerView mRecycler;

    Button btBackOrderList;
    Button btBackSendorder;
    TextView tvTip1;
    TextView tvTip2;

    /**
     * Replaced in initData by the list from the intent; its order fixes the index of each row in
     * batchBeans.
     */
    List<SendOrderParamBean> paramBeans = new ArrayList<>();
    /**
     * Holds one row per entry of paramBeans at the same index, so a callback can update its row by
     * index.
     */
    List<BatchBean> batchBeans = new ArrayList<>();

    BatchAdapter adapter;

    /**
     * Counts every finished request, success or failure. When it reaches
     * totalCount, the handler runs.
     */
    private int finishedCount;
    /**
     * Set from the size of paramBeans. With an empty list no request is made, so finishedCount
     * never reaches it and the handler does not run.
     */
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ScreenManager, which the back-to-list button later uses to
        // close every activity except MainActivity.
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_batch_send_order_layout);
        // Runs after setContentView because it may write to tvTip1.
        initSendOrderFlag();
        initData();
    }

    private void initSendOrderFlag() {
        // Without the send-order extra, the screen creates plans with planOrder. With it, it
        // sends orders with sendOrder.
        if (getIntent().getStringExtra(SEND_ORDER_EXTRA) == null) {
            tvTip1.setText("批量制定计划进行中...");
            hasSendOrder = false;
        } else {
            hasSendOrder = true;
        }
    }

    private void initData() {
        capitalType = getIntent().getStringExtra(CAPITAL_TYPE_EXTRA);
        carrierId = getIntent().getStringExtra(CARRID_EXTRA);
        companyId = getIntent().getStringExtra(COMPANY_ID_EXTRA);
        payMethod = getIntent().getStringExtra(PAY_METHOD_EXTRA);
        projectId = getIntent().getStringExtra(PROJECT_ID_EXTRA);
        unitPrice = getIntent().getStringExtra(UNIT_PRICE_EXTRA);
        goodsWeight = getIntent().getStringExtra(GOODS_WEIGHT_EXTRA);
        goodsSourceInfoId = getIntent().getStringExtra(GOODS_SOURCE_INFO_ID_EXTRA);
        userCarRelId = getIntent().getStringExtra(USER_CAR_REL_ID_EXTRA);
        remark = getIntent().getStringExtra(REMARK_EXTRA);
        trust = getIntent().getStringExtra(TRUST_EXTRA);
        client = getIntent().getStringExtra(CLIENT_EXTRA);
        payAgent = getIntent().getBooleanExtra(PAY_AGENT_EXTRA, false);
        payOwner = getIntent().getBooleanExtra(PAY_OWNER_EXTRA, false);
        fromTemplate = getIntent().getBooleanExtra(FROM_TEMPLATE_EXTRA, false);

        // The extra is read as a serialized list; its size becomes totalCount before any request
        // starts, so the finish check sees the final count.
        paramBeans = (List<SendOrderParamBean>) getIntent().getSerializableExtra(PARAM_BEAN_EXTRA);
        totalCount = paramBeans.size();
        for (int i = 0; i < paramBeans.size(); i++) {
            BatchBean bean = new BatchBean();
            bean.setCarNo(paramBeans.get(i).getVehicleNumber());
            batchBeans.add(bean);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(linearLayoutManager);

        adapter = new BatchAdapter(R.layout.item_batch_order_layout, batchBeans);
        mRecycler.setAdapter(adapter);

        warningText = new StringBuilder();
        // Each vehicle gets its own request with a one-element array, and i ties the callback back
        // to row i.
        for (int i = 0; i < paramBeans.size(); i++) {
            sendOrder(new SendOrderParamBean[]{paramBeans.get(i)}, i, paramBeans.get(i));
        }
    }

    private static final int MSG_WHAT = 0;

    // Runs once every request has finished: enables the buttons and shows the missing owner/agent tip.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT) {
                btBackOrderList.setBackgroundResource(R.drawable.tuoyuan);
                btBackSendorder.setBackgroundResource(R.drawable.tuoyuan);
                tvTip1.setVisibility(View.INVISIBLE);
                // Strips the leading separator: "、A、B" becomes "A、B". A single entry "、A" has
                // length 2, so it still passes the check.
                if (warningText != null && warningText.length() > 1) {
                    String vehicleNumbers = warningText.substring(warningText.indexOf("、") + 1);
                    if (payAgent) {
                        tvTip2.setText("当前货源资金转移方式为付款到经纪人，" + vehicleNumbers + "车辆对应的运单无经纪人信息，请在运费支付前联系企业管理员或运营平台进行资料维护。");
                    }
                    if (payOwner) {
                        tvTip2.setText("当前货源资金转移方式为付款到车队长，" + vehicleNumbers + "车辆无车队长信息，请在运费支付前联系企业管理员或运营平台进行资料维护。");
                    }
                } else {
                    tvTip2.setVisibility(View.INVISIBLE);
                }
                dataReady = true;
            }
        }
    };

    /**
     * Builds the shared request body, adds the single vehicle entry and subscribes; the result
     * lands in row index of batchBeans and counts toward finishedCount.
     */
    private void sendOrder(SendOrderParamBean[] paramBeans, final int index, final SendOrderParamBean sendOrderParamBean) {

        Map<String, Object> map = new HashMap<>();
        map.put("capitalTransferType", capitalType);
        map.put("carrierId", carrierId);
        map.put("companyId", companyId);
        map.put("payMethod", payMethod);
        map.put("projectId", projectId);
        map.put("currentCarriageUnitPrice", unitPrice);
        map.put("estimateGoodsWeight", goodsWeight);
        map.put("goodsSourceInfoId", goodsSourceInfoId);
        map.put("enduserCarRelId", userCarRelId);
        map.put("remark", remark);
        map.put("companyEntrust", trust);
        map.put("companyClient", client);
        map.put("operateMethod", "COMAPP");

        // Only template-based orders carry the templateSend flag; otherwise the key is left out of
        // the body.
        if (fromTemplate) {
            map.put("templateSend", 1);
        }

        // The vehicle list key carries just this vehicle's array, so each request covers one
        // vehicle.
        map.put("carDriverRelVOList", paramBeans);
        // The HTTP call runs on the io scheduler, and every Observer callback runs on the main
        // thread. So finishedCount, warningText and batchBeans are only changed on the main thread.
        Observable.create((ObservableEmitter<String> e) -> requestSendOrder(map,e))
                .subscribeOn(Schedulers.io())
                .map(s -> parseBaseBean(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the disposables collection when that
                        // collection is non-null.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        handleResult(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers a thrown request or a parse failure; the row is marked failed and
                        // still counts as finished.
                        batchBeans.get(index).setStatus("error");
                        batchBeans.get(index).setResult("请求失败，请检查网络设置");
                        adapter.notifyDataSetChanged();
                        finishedCount++;
                        if (finishedCount == totalCount) {
                            handler.sendEmptyMessage(MSG_WHAT);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached after onNext, or directly when the request returned no JSON, in
                        // which case the row keeps its initial state. Either way it counts once.
                        finishedCount++;
                        if (finishedCount == totalCount) {
                            handler.sendEmptyMessage(MSG_WHAT);
                        }
                    }

                    // A null result shows a toast and leaves the row as it is. Codes other than
                    // "success" and "error" also leave the row unchanged.
                    void handleResult(BaseBean baseBean) {
                        if (baseBean == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }
                        String code = baseBean.getCode();
                        switch (code) {
                            case "success":
                                // A successful row still goes into the warning text when the
                                // chosen payee type has no matching id on this vehicle.
                                if (payOwner && sendOrderParamBean.getEnduserIdRel() == null) {
                                    warningText.append("、" + safeText(sendOrderParamBean.getVehicleNumber()));
                                }
                                if (payAgent && sendOrderParamBean.getEndAgentId() == null) {
                                    warningText.append("、" + safeText(sendOrderParamBean.getVehicleNumber()));
                                }
                                batchBeans.get(index).setStatus("success");
                                batchBeans.get(index).setResult("发单成功");
                                adapter.notifyDataSetChanged();
                                break;
                            case "error":
                                batchBeans.get(index).setStatus("error");
                                batchBeans.get(index).setResult(baseBean.getMsg());
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
    }

    /**
     * Runs on the io thread. It posts the body as JSON to the plan or send URL, emits the reply
     * only when it is non-null, and then always completes.
     */
    private void requestSendOrder(Map<String, Object> map, ObservableEmitter<String> e) throws Exception {

        String url;
        String json = null;
        if (!hasSendOrder) {
            url = PublicApplication.httpUrl.planOrder;
        } else {
            url = PublicApplication.httpUrl.sendOrder;
        }

        json = HttpTool.postJsonOrToast(url, gson.toJson(map));

        if (json != null) {
            e.onNext(json);
        }
        e.onComplete();
    }

    /**
     * A parse exception here reaches the Observer as onError.
     */
    private static BaseBean parseBaseBean(String json) throws Exception {
        return new Gson().fromJson(json, BaseBean.class);
    }

    /**
     * Both buttons do nothing until dataReady is set. The first sets needSelectYunDan and returns
     * to MainActivity; the second returns result code 8 to the caller.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back_order_list:
                if (dataReady) {
                    BaseActivity.needSelectYunDan = true;
                    ScreenManager.getInstance().finishAllActivitiesExcept(MainActivity.class);
                }
                break;
            case R.id.bt_back_send_order:
                if (dataReady) {
                    setResult(8, null);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns result code 8, even while requests are still running.
        setResult(8, null);
        finish();
        super.onBackPressed();
    }

    // The listed keys are consumed; all others go to the default key handling.
    public boolean shouldBlockKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_STAR:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_SYM:
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        // Keys not listed above get the result of the default onKeyDown.
        return super.onKeyDown(keyCode, event);
    }
}
