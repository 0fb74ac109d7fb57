/*
 * Shows a read-only settlement rule for one goods source, fetched in two chained network calls.
 * onCreate sets up the views and adapter, then loadMlgzList posts a dictionary request with code
 * CARRIAGEZEROCUTPAYMENTRULE. Only when that reply's code is "success" is mlgzList refilled and
 * loadRuleDetail started, so the rule's carriage code can be matched to a dictionary name. Both
 * requests run on the io scheduler, are parsed with Gson in map, and are handled on the main
 * thread; their subscriptions go into the inherited disposables when that set exists. showRuleData
 * then fills the text views, the fixed deduction row and the fee list adapter.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.goodsresource.adapter.GoodsSourceDeductionAdapter;
import com.talrimex.lugangtong.ui.goodsresource.bean.GoodsSouceRuleDetailBean;
import com.talrimex.lugangtong.ui.goodsresource.bean.KouKuanBean;
import com.talrimex.lugangtong.ui.goodsresource.bean.MlgzBean;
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
 * Clicks on ll_back reach onClick through the generated binding; tvSave is bound but this class
 * sets no text or listener on it.
 */
public class GoodsSourceSettleRuleActivity extends BaseActivity {

    /**
     * Intent extra key for the rule id; its value is sent as the "id" field of the rule detail
     * request.
     */
    public static final String RULE_ID_KEY = "rule_id";

    private static final String DOT = ".";

    @BindView(R.id.tv_gzmc)
    TextView tvGzmc;

    @BindView(R.id.tv_hzdj)
    TextView tvHzdj;

    @BindView(R.id.tv_mlgz)
    TextView tvMlgz;

    @BindView(R.id.tv_ydws)
    TextView tvYdws;

    @BindView(R.id.tv_hwks)
    TextView tvHwks;

    @BindView(R.id.tv_hwkz)
    TextView tvHwkz;

    @BindView(R.id.tv_koukuanxiang)
    TextView tvKoukuanxiang;

    @BindView(R.id.tv_koukuanjine)
    TextView tvKoukuanjine;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.tv_ydws_style)
    TextView tvYdwsStyle;

    @BindView(R.id.tv_hwks_style)
    TextView tvHwksStyle;

    @BindView(R.id.tv_hwkz_style)
    TextView tvHwkzStyle;

    @BindView(R.id.tv_andunshu_xishu)
    TextView tvDunshuXishu;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_other_koukuan)
    TextView tvOtherKoukuan;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_koukuan)
    LinearLayout llKoukuan;

    GoodsSourceDeductionAdapter adapter;

    /**
     * Fee rows built in showRuleData; each kept item is also added to adapter.deductionItems, so
     * both lists hold the same objects.
     */
    List<KouKuanBean> koukuanList = new ArrayList<>();

    /**
     * Index 0 is shown when a cut flag is true and index 1 when it is false; the order of the adds
     * in initView fixes that meaning.
     */
    ArrayList<String> calcValueOptions = new ArrayList<>();//计算货值选项
    /**
     * showRuleData compares labels by position: index 0 makes the unit "%", and index 1 is the
     * label used for ANDUNSHU and for a missing tolerance item.
     */
    ArrayList<String> toleranceOptions = new ArrayList<>();//允差计算
    /**
     * Dictionary entries, replaced only on a "success" reply and searched by item code in
     * showRuleData.
     */
    ArrayList<MlgzBean.Data> mlgzList = new ArrayList<>();
    private String ruleId;
    private boolean isOpen;
    private boolean isLoaded = false;
    /**
     * Set to the index of the matched dictionary entry; stays at its previous value when the
     * rule's code is not found.
     */
    private int mlgzPosition = 0;

    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the loads, because showRuleData reads the option lists and the
        // adapter it creates.
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_modify_settlement_rule_layout);
        initView();
        loadMlgzList();
    }

    private void initView() {
        // ruleId is null when the extra is absent and is then sent as is.
        ruleId = getIntent().getStringExtra(RULE_ID_KEY);
        tvTitle.setText("结算规则");
        tvBack.setText("货源详情");
        isOpen = getIntent().getBooleanExtra("is_open", false);
        calcValueOptions.add("计算货值");
        calcValueOptions.add("不计算货值");
        toleranceOptions.add("按系数");
        toleranceOptions.add("按重量");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with no data; rows arrive later through setNewData in showRuleData.
        adapter = new GoodsSourceDeductionAdapter(R.layout.item_show_koukuan_layout, null, this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Called only from handleMlgzList after a "success" dictionary reply, so mlgzList is already
     * filled when showRuleData looks up the carriage code.
     */
    private void loadRuleDetail() {
        Map<String,String> params = new HashMap<>();
        params.put("id",ruleId);
        // The emitter sends at most one raw string; map casts it and parses it on the io thread,
        // so onNext receives a GoodsSouceRuleDetailBean.
        Observable.create((ObservableEmitter<Object> emitter) -> requestRuleDetail(params,emitter))
                .subscribeOn(Schedulers.io())
                .map(response -> parseRuleDetail((String) response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRuleDetail((GoodsSouceRuleDetailBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static GoodsSouceRuleDetailBean parseRuleDetail(String response) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(response, GoodsSouceRuleDetailBean.class);
    }

    private void handleRuleDetail(GoodsSouceRuleDetailBean bean) {
        // A null bean or a null code shows the busy toast instead of entering the switch.
        if (bean == null || bean.getCode() == null) {
            ToastUtil.show("服务器繁忙，请稍后再试");
            return;
        }
        switch (bean.getCode()) {
            case "success":
                showRuleData(bean.getData());
                break;
            // Code "2" ends quietly, with no toast and no data shown.
            case "2":
                break;
            default:
                ToastUtil.show(bean.getMsg());
                break;
        }
    }

    /**
     * Runs on the io thread. A null response only completes the stream, so onNext never fires and
     * the screen keeps its layout defaults.
     */
    private void requestRuleDetail(Map<String, String> params,
                                   ObservableEmitter emitter) throws Exception {
        String json = gson.toJson(params);
        String response = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.ruleDetail, json);
        if (response != null) {
            emitter.onNext(response);
        }
        emitter.onComplete();
    }

    private void showRuleData(GoodsSouceRuleDetailBean.Data data) {
        tvGzmc.setText(safeText(data.getRuleName()));
        tvHzdj.setText(formatNumber(null, data.getGoodsUnitPrice(), true));
        // For ANXISHU, the value is passed to CalcUtis.multiply2 with "100.00" before formatting,
        // and the unit label further down becomes "%".
        if (data.getToleranceItem()!=null && data.getToleranceItem().equals("ANXISHU")){
            tvYdws.setText(formatNumber(null, CalcUtis.multiply2(data.getToleranceItemValue(),"100.00")+"", false));
        }else {
            tvYdws.setText(formatNumber(null, data.getToleranceItemValue(), false));
        }
        tvHwks.setText(formatNumber(null, data.getGoodsCutWater(), false));
        tvHwkz.setText(formatNumber(null, data.getGoodsCutImpurities(), false));
        tvHwksStyle.setText(data.getCutWaterIsCalcvalue() ? calcValueOptions.get(0) : calcValueOptions.get(1));
        tvHwkzStyle.setText(data.getCutImpuritiesIsCalcvalue() ? calcValueOptions.get(0) : calcValueOptions.get(1));
        // Mapping: "ZERO" gets its own label and unit "吨"; "ANDUNSHU" gets toleranceOptions(1) and
        // "吨"; any other non-null code, such as "ANXISHU", gets toleranceOptions(0) and "%"; null
        // gets a literal equal to toleranceOptions(1).
        if(data.getToleranceItem()!=null){
            if( data.getToleranceItem().equals("ZERO")){
                tvYdwsStyle.setText("零容忍");
            }else {
                tvYdwsStyle.setText(data.getToleranceItem().equals("ANDUNSHU")?toleranceOptions.get(1):toleranceOptions.get(0));
            }
        }else {
            tvYdwsStyle.setText("按重量");
        }
        // The unit follows the label just set, not the raw code, so "零容忍" also ends up with "吨".
        tvDunshuXishu.setText(tvYdwsStyle.getText().toString().equals(toleranceOptions.get(0)) ? "%" : "吨");
        // The row is hidden only when both tests hold. An empty remark with a fee formatting to
        // "0.00" hides it; an empty remark with a fee of 20 shows it.
        if(TextUtils.isEmpty(data.getCutFixRemark()) && formatNumber(null, data.getCutFixFee(),true).equals("0.00")){
            llKoukuan.setVisibility(View.GONE);
        }else {
            llKoukuan.setVisibility(View.VISIBLE);
            tvKoukuanjine.setText(formatNumber(null, data.getCutFixFee(),true));
            tvKoukuanxiang.setText(safeText(data.getCutFixRemark()));
        }
        // Item codes are copied in dictionary order so indexOf gives the entry's position. With
        // codes ["A","B"] and a rule code of "B", index 1 selects the second entry's name.
        List<String> list = new ArrayList<>();
        if (mlgzList != null && mlgzList.size() > 0) {
            for (int i = 0; i < mlgzList.size(); i++) {
                list.add(mlgzList.get(i).getItemCode());
            }
            int index = list.indexOf(data.getCarriageZeroCutPaymentRule());
            // A code that is not found gives -1, leaving tvMlgz and mlgzPosition untouched.
            if (index >= 0) {
                tvMlgz.setText(mlgzList.get(index).getName());
                mlgzPosition = index;
            }

        }
        if(data.getFeeList()!=null && data.getFeeList().size()>0 ){
            // Only the first item is tested, as the exact string "0.0000". If it matches, the
            // whole list is hidden even when later items are positive.
            if(data.getFeeList().get(0).getCp()!=null && data.getFeeList().get(0).getCp().equals("0.0000")){
                mRecyclerView.setVisibility(View.GONE);
                tvOtherKoukuan.setVisibility(View.GONE);
            }else {
                for (int i = 0; i < data.getFeeList().size(); i++) {
                    // Items with an empty cp are skipped, and the numeric test also drops "0" or
                    // "0.00". For cp values "12.50", "0" and "3", two rows are added.
                    if(!TextUtils.isEmpty(data.getFeeList().get(i).getCp()) && Double.parseDouble(data.getFeeList().get(i).getCp())>0){
                        KouKuanBean koukuan = new KouKuanBean();
                        koukuan.setExplain(data.getFeeList().get(i).getPn());
                        koukuan.setMoney(data.getFeeList().get(i).getCp());
                        koukuanList.add(koukuan);
                        adapter.deductionItems.add(koukuan);
                    }
                }
                adapter.setNewData(koukuanList);
            }
        }else {
            mRecyclerView.setVisibility(View.GONE);
            tvOtherKoukuan.setVisibility(View.GONE);
        }
    }

    private void loadMlgzList() {
        Map<String, String> params = new HashMap<>();
        // The result of this dictionary request decides whether the rule detail is requested at
        // all.
        params.put("code", "CARRIAGEZEROCUTPAYMENTRULE");
        Observable.create((ObservableEmitter<Object> emitter) -> requestMlgzList(params, emitter))
                .subscribeOn(Schedulers.io())
                .map(response -> parseMlgzList((String) response))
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
                        handleMlgzList((MlgzBean) value);
                    }

                    private void handleMlgzList(MlgzBean value) {
                        // "success" clears and refills mlgzList before starting the rule request;
                        // any other code ends the chain, so the rule is never loaded.
                        switch (value.getCode()) {
                            case "success":
                                mlgzList.clear();
                                mlgzList.addAll(value.getData());
                                loadRuleDetail();
                                break;
                            case "2":
                                break;
                            default:
                                ToastUtil.show(value.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same contract as requestRuleDetail: at most one string is emitted, and the stream always
     * completes.
     */
    private void requestMlgzList(Map<String, String> params, ObservableEmitter<Object> emitter) throws Exception {
        String json = gson.toJson(params);
        String response = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.dicCatItemList, json);
        if (response != null) {
            emitter.onNext(response);
        }
        emitter.onComplete();
    }

    private static MlgzBean parseMlgzList(String response) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(response, MlgzBean.class);
    }

    /**
     * Only ll_back is handled; the generated binding calls this through a debounced listener.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
