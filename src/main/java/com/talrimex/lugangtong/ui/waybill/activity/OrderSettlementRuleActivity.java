/*
 * Shows a settlement rule screen. On create it reads the rule id, order status and code from the
 * intent, sets up the header and the deduction list, then asks for the CARRIAGEZEROCUTPAYMENTRULE
 * dictionary items. Only when that reply's code is "success" does it request the rule detail: by
 * ruleId if orderStatus is in allowedStatuses, otherwise by myCode. Both detail replies pass
 * through handleRuleResult to bindRuleData, which fills the text views and uses the stored
 * dictionary list to replace the rule's code with a display name. Each request and parse runs on
 * the io scheduler, and each result is handled on the main thread.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.goodsresource.bean.KouKuanBean;
import com.talrimex.lugangtong.ui.goodsresource.bean.MlgzBean;
import com.talrimex.lugangtong.ui.waybill.adapter.YundanKoukuanAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.OrderRuleDetailBean;
import com.talrimex.lugangtong.utils.CalcUtis;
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

 /**
  * The view fields stay null until the companion _ViewBinding class assigns them, and initViews
  * already uses tvBack, tvTitle and mRecyclerView, so binding must be done before onCreate reaches
  * initViews.
  */
 public class OrderSettlementRuleActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvBack;
    TextView tvGzmc;
    TextView tvHzdj;
    TextView tvMlgz;
    TextView tvHwks;
    TextView tvHwksStatus;
    TextView tvHwkz;
    TextView tvHwkzStatus;
    TextView tvYdws;
    TextView tvYdwsStatus;
    TextView tvYdwsSymbol;
    TextView tvKoukuanxiang;
    TextView tvKoukuanjine;
    TextView tvOtherKoukuan;
    RecyclerView mRecyclerView;
    LinearLayout llKoukuan;

    /**
     * Intent extra keys read in onCreate and initViews; for ORDER_TAIL_EXTRA only the presence of
     * a value is checked, never its content.
     */
    public static final String RULE_ID_EXTRA = "rule_id";
    public static final String MY_CODE_EXTRA = "my_code";
    public static final String ORDER_STATUS_EXTRA = "order_status";
    public static final String ORDER_TAIL_EXTRA = "order_tail";
    private String ruleId; // 结算规则id
    private String orderStatus; // 订单状态
    /**
     * Sent as "code" to the rule-detail endpoint when orderStatus is not in allowedStatuses.
     */
    private String myCode;

    /**
     * Dictionary items from the first request, replaced as a whole on each success and read by
     * bindRuleData to map the rule's code to a name.
     */
    ArrayList<MlgzBean.Data> mlgzDataList = new ArrayList<>();
    YundanKoukuanAdapter adapter;
    /**
     * Extra deduction rows gathered by bindRuleData; the list is not cleared there, so each bind
     * appends to it.
     */
    List<KouKuanBean> koukuanList = new ArrayList<>();

    /**
     * Order status codes that select the fetch-by-id path; filled in initViews before any request
     * starts.
     */
    List<String> allowedStatuses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_order_detail_settlement_rule_layout);

        // The extras must be read before loadMlgzRules, because the handler chain later reads
        // orderStatus, ruleId and myCode; a missing extra stays null, and a null orderStatus never
        // matches allowedStatuses, so the by-code path is taken.
        ruleId = getIntent().getStringExtra(RULE_ID_EXTRA);
        orderStatus = getIntent().getStringExtra(ORDER_STATUS_EXTRA);
        myCode = getIntent().getStringExtra(MY_CODE_EXTRA);

        // initViews has to run first: it fills allowedStatuses and creates the adapter that
        // bindRuleData adds rows to.
        initViews();
        loadMlgzRules();
    }

    private void loadMlgzRules() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("code", "CARRIAGEZEROCUTPAYMENTRULE");
        // The blocking POST and the JSON parse both run on the io scheduler, and only the parsed
        // MlgzBean reaches the main thread; a failed call or parse ends in onError, which does
        // nothing.
        Observable.<String>create(emitter -> fetchMlgzRules(maps, emitter))
                .subscribeOn(Schedulers.io())
                .map(OrderSettlementRuleActivity::parseMlgzBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is tracked only when the inherited disposables
                        // container exists.
                        if(disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        handleMlgzResult((MlgzBean) object);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    private void handleMlgzResult(final MlgzBean statusBean) {

        // Only "success" continues the chain; "2" is ignored without a message, and any other code
        // shows the server message as a toast, so no rule request is made. A null code makes the
        // switch throw NullPointerException.
        switch (statusBean.getCode()) {
            case "success":
                // The dictionary list is stored before the rule request starts, so it is ready
                // when bindRuleData maps the rule code to a name.
                mlgzDataList.clear();
                mlgzDataList.addAll(statusBean.getData());

                // Example: orderStatus "M010" is in allowedStatuses, so the rule is fetched by
                // ruleId; a status not in the list, or null, fetches by myCode.
                if(allowedStatuses.contains(orderStatus)) {
                    loadRuleById();
                } else {
                    loadRuleByCode(myCode);
                }
                break;
            case "2":
                break;
            default:
                ToastUtil.show(statusBean.getMsg());
        }
    }

    private void fetchMlgzRules(Map<String, Object> maps, ObservableEmitter emitter) throws Exception {
        // Runs on the io thread because of the caller's subscribeOn; a null reply emits nothing
        // and only completes, so onNext and its handler never run.
        String res = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.dicCatItemList, gson.toJson(maps));
        if (res != null) {
            emitter.onNext(res);
        }
        emitter.onComplete();
    }

    /**
     * A parse exception thrown here travels to the observer's onError.
     */
    private static MlgzBean parseMlgzBean(String response) throws Exception {
        return new Gson().fromJson(response, MlgzBean.class);
    }

    /**
     * Fetches by id through the same ruleDetail endpoint as loadRuleByCode; the two differ only in
     * the request key.
     */
    private void loadRuleById() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", ruleId);
        Observable.<String>create(emitter -> fetchRuleById(maps, emitter))
                .subscribeOn(Schedulers.io())
                .map(OrderSettlementRuleActivity::parseRuleDetail)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        handleRuleResult((OrderRuleDetailBean) object);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void fetchRuleById(Map<String, Object> maps, ObservableEmitter emitter) throws Exception {
        String res = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.ruleDetail, gson.toJson(maps));
        if (res != null) {
            emitter.onNext(res);
        }
        emitter.onComplete();
    }
    private static OrderRuleDetailBean parseRuleDetail(String response) throws Exception {
        return new Gson().fromJson(response, OrderRuleDetailBean.class);
    }

    /**
     * Same chain as loadRuleById, but it posts {"code": code}; the reply is parsed into the same
     * OrderRuleDetailBean shape.
     */
    private void loadRuleByCode(String code) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("code", code);
        Observable.<String>create(emitter -> fetchRuleByCode(maps, emitter))
                .subscribeOn(Schedulers.io())
                .map(OrderSettlementRuleActivity::parseRuleByCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        handleRuleResult((OrderRuleDetailBean) object);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void fetchRuleByCode(Map<String, Object> maps, ObservableEmitter emitter) throws Exception {
        String res = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.ruleDetail, gson.toJson(maps));
        if (res != null) {
            emitter.onNext(res);
        }
        emitter.onComplete();
    }
    private static OrderRuleDetailBean parseRuleByCode(String response) throws Exception {
        return new Gson().fromJson(response, OrderRuleDetailBean.class);
    }

    /**
     * Same code handling as handleMlgzResult: only "success" binds data, "2" does nothing, and any
     * other code shows the message as a toast.
     */
    private void handleRuleResult(final OrderRuleDetailBean statusBean) {
        switch (statusBean.getCode()) {
            case "success":
                bindRuleData(statusBean.getData());
                break;
            case "2":
                break;
            default:
                ToastUtil.show(statusBean.getMsg());
        }
    }


    /**
     * Fills every rule field. tvMlgz first gets the raw rule code and is overwritten with a
     * dictionary name only when a match is found further down.
     */
    private void bindRuleData(OrderRuleDetailBean.Data data) {
        tvGzmc.setText(safeText(data.getRuleName()));
        tvHzdj.setText(formatNumber(null, data.getGoodsUnitPrice(), true));
        tvMlgz.setText(safeText(data.getCarriageZeroCutPaymentRule()));

        // For ANXISHU the tolerance value is passed with "100.00" to CalcUtis.multiply2, and the
        // result is turned into a string before formatting; every other mode formats the raw
        // value.
        if(data.getToleranceItem() != null && data.getToleranceItem().equals("ANXISHU")){
            tvYdws.setText(formatNumber(null, CalcUtis.multiply2(data.getToleranceItemValue(), "100.00")+"" , false));
        } else {
            tvYdws.setText(formatNumber(null, data.getToleranceItemValue(), false));
        }
        // ZERO and ANDUNSHU have their own labels; any other value, including ANXISHU and null,
        // gets the third label.
        if("ZERO".equals(data.getToleranceItem())){
            tvYdwsStatus.setText("零容忍");
        }else  if("ANDUNSHU".equals(data.getToleranceItem())){
            tvYdwsStatus.setText("按重量");
        }else{
            tvYdwsStatus.setText("按系数");
        }

        // Only ANDUNSHU shows the 吨 unit; every other mode, ZERO included, shows %.
        tvYdwsSymbol.setText("ANDUNSHU".equals(data.getToleranceItem()) ? "吨" : "%");

        tvHwks.setText(formatNumber(null, data.getGoodsCutWater(),false));
        tvHwkz.setText(formatNumber(null, data.getGoodsCutImpurities(), false));
        tvHwksStatus.setText(data.getCutWaterIsCalcvalue() ? "计算货值" : "不计算货值");
        tvHwkzStatus.setText(!data.getCutImpuritiesIsCalcvalue() ? "不计算货值" : "计算货值");

         // The fixed deduction block is hidden only when the remark is empty and the fee formats
         // to exactly "0.00"; a remark with a zero fee still shows it.
         if(TextUtils.isEmpty(data.getCutFixRemark()) && formatNumber(null, data.getCutFixFee(), true).equals("0.00")){
             llKoukuan.setVisibility(View.GONE);
         } else {
            llKoukuan.setVisibility(View.VISIBLE);
             tvKoukuanjine.setText(formatNumber(null, data.getCutFixFee(), true));
             tvKoukuanxiang.setText(safeText(data.getCutFixRemark()));
         }

        if(mlgzDataList != null && mlgzDataList.size() > 0) {
            // itemCodes is built in the same order as mlgzDataList, so an index found in it points
            // to the matching dictionary entry. Example: if the rule code equals the third item's
            // code, indexOf gives 2 and tvMlgz shows mlgzDataList.get(2).getName(). With duplicate
            // codes the first one wins, and with no match the raw code stays.
            List<String> itemCodes = new ArrayList<>(); // 抹零规则编码
            for(int i=0; i< mlgzDataList.size(); i++) {
                itemCodes.add(mlgzDataList.get(i).getItemCode());
            }
          if(itemCodes.indexOf(data.getCarriageZeroCutPaymentRule()) != -1) {
              tvMlgz.setText(mlgzDataList.get(itemCodes.indexOf(data.getCarriageZeroCutPaymentRule())).getName());
          }
        }

        // Each of the four optional deductions is kept only when its amount is non-null and not
        // the exact string "0.0000". The comparison is textual, so "0" or "0.00" would still add a
        // row. Each kept row goes into both koukuanList and the adapter's own list.
        if(data.getOtherCutPayment1() != null && !data.getOtherCutPayment1().equals("0.0000")){
            KouKuanBean kouKuanBean = new KouKuanBean();
            kouKuanBean.setExplain(data.getCutPaymentNote1());
            kouKuanBean.setMoney(data.getOtherCutPayment1());
            koukuanList.add(kouKuanBean);
            adapter.koukuanList.add(kouKuanBean);
        }
        if(data.getOtherCutPayment2() != null && !data.getOtherCutPayment2().equals("0.0000")){
            KouKuanBean kouKuanBean = new KouKuanBean();
            kouKuanBean.setExplain(data.getCutPaymentNote2());
            kouKuanBean.setMoney(data.getOtherCutPayment2());
            koukuanList.add(kouKuanBean);
            adapter.koukuanList.add(kouKuanBean);
        }
        if(data.getOtherCutPayment3() != null && !data.getOtherCutPayment3().equals("0.0000")){
            KouKuanBean kouKuanBean = new KouKuanBean();
            kouKuanBean.setExplain(data.getCutPaymentNote3());
            kouKuanBean.setMoney(data.getOtherCutPayment3());
            koukuanList.add(kouKuanBean);
            adapter.koukuanList.add(kouKuanBean);
        }
        if(data.getOtherCutPayment4() != null && !data.getOtherCutPayment4().equals("0.0000")){
            KouKuanBean kouKuanBean = new KouKuanBean();
            kouKuanBean.setExplain(data.getCutPaymentNote4());
            kouKuanBean.setMoney(data.getOtherCutPayment4());
            koukuanList.add(kouKuanBean);
            adapter.koukuanList.add(kouKuanBean);
        }
        // The heading for other deductions is shown only when at least one of the four slots
        // passed the checks above.
        if(koukuanList == null || koukuanList.size() == 0){
            tvOtherKoukuan.setVisibility(View.GONE);
        } else {
            tvOtherKoukuan.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(koukuanList);
    }

    private void initViews() {
        // Only the presence of the tail extra matters: null labels the back text 货源详情, and any
        // value labels it 运单详情.
        String orderTailExtra = getIntent().getStringExtra(ORDER_TAIL_EXTRA);
        if( orderTailExtra == null ) {
            tvBack.setText("货源详情");
        } else {
            tvBack.setText("运单详情");
        }
        tvTitle.setText("结算规则");

        // handleMlgzResult checks only membership in this list, so the order of entries and any
        // repeated entry make no difference.
        allowedStatuses.add("M-10");
        allowedStatuses.add("M-20");
        allowedStatuses.add("M000");
        allowedStatuses.add("M010");
        allowedStatuses.add("M020");
        allowedStatuses.add("M020");
        allowedStatuses.add("M030");
        allowedStatuses.add("M040");

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置为垂直布局，这也是默认的
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; bindRuleData adds the rows later.
        adapter = new YundanKoukuanAdapter(R.layout.item_show_koukuan_layout, null, this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Called through the binding's debounced listener; only the ll_back id is handled, and it
     * closes the screen.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
