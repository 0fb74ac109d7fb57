/*
 * Builds a freight order: the user picks a company, a goods source, an optional entrust party and
 * client, and a list of car and driver rows (the add button stops at ten), then sends the order,
 * makes a plan, or saves or loads a template. Each server call follows the same RxJava shape: an
 * emit method posts JSON on the io scheduler, a static parse method turns the reply into a bean
 * with Gson, and a handle method updates the form on the main thread. Each subscription is added
 * to disposables when that exists. On open, either the default company is fetched, which chains
 * into the agent and goods-source loads, or, when the load-template extra is present, the template
 * list is fetched and a picked template fills the form. Child screens return their picks through
 * onActivityResult, and the flags hasCars and hasGoodsSource feed updateButtons, which sets
 * canSubmit to gate the plan, send and create-template buttons.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.Pop;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.sendorder.fragment.SendOrderFragment;
import com.talrimex.lugangtong.ui.waybill.adapter.AddCarDriverAdapter;
import com.talrimex.lugangtong.ui.waybill.adapter.LoadOrderTemplateAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseClientBean;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseCompanyBean;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseGoodsSourceBean;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseTrustBean;
import com.talrimex.lugangtong.ui.waybill.bean.LoadOrderTemplateBean;
import com.talrimex.lugangtong.ui.waybill.bean.SearchAgentBean;
import com.talrimex.lugangtong.ui.waybill.bean.SearchCaptainBean;
import com.talrimex.lugangtong.ui.waybill.bean.SearchCarBean;
import com.talrimex.lugangtong.ui.waybill.bean.SearchDriverBean;
import com.talrimex.lugangtong.ui.waybill.bean.SendOrderBean;
import com.talrimex.lugangtong.ui.waybill.bean.SendOrderParamBean;
import com.talrimex.lugangtong.utils.MyEditWatcher;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.ContactServiceDialog;
import com.talrimex.lugangtong.utils.myview.FloatViewManager;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendOrderActivity extends BaseActivity {
    /**
     * Used as request codes when launching child screens, while onActivityResult matches the
     * result code against these same values, so each value must stay distinct within the one
     * switch.
     */
    public static final int REQUEST_COMPANY = 1, REQUEST_GOODS_SOURCE = 2, REQUEST_CAR = 3, REQUEST_DRIVER = 4, REQUEST_AGENT = 5,
            REQUEST_TRUST = 6, REQUEST_CLIENT = 7, REQUEST_BATCH_SEND = 8,REQUEST_CAPTAIN=9;
    /**
     * Intent extra keys shared with the chooser and search screens. Each result is read back under
     * one of these keys, except the client result, which is read with a literal equal to
     * clientBeanKey.
     */
    public static final String wtfBeanKey = "wtf_bean", clientBeanKey = "khmc_bean", companyBeanKey = "company_bean",
            goodsSourceBeanKey = "huoyuan_bean", carBeanKey = "car_bean", driverBeanKey = "driver_bean", agentBeanKey =
            "jjr_bean", captainBeanKey="captain_bean",idFlagKey = "id_flag", carIdFlagKey = "car_id_flag";
    /**
     * Only the presence of this string extra matters, not its value: initViews switches into
     * template mode whenever it is non-null.
     */
    public static final String EXTRA_LOAD_TEMPLATE = "load_template";
    /**
     * Static handle to the live instance. onCreate sets it last, and onDestroy clears it only when
     * it still points at the instance being destroyed, so a newer screen's reference survives an
     * older one's teardown.
     */
    public static Activity currentActivity;
    TextView tvTemplate,tvWtf, tvCompanyName, tvGoodsName, tvKhmc, tvDes, tvTitle;
    View viewKhmc, viewWtf;
    RecyclerView mRecycler;

    RelativeLayout rlkhmc, rlwtf, rlAddDriver;
    EditText etBeiZhu, etYfdj, etFdzl;
    ChooseCompanyBean.Data companyData;
    ChooseGoodsSourceBean.Data goodsSourceData;
    SearchDriverBean.Data driverData;
    SearchAgentBean.Data agentData;
    SearchCaptainBean.Data captainData;
    ChooseTrustBean.Data trustData;
    ChooseClientBean.Data clientData;
    AddCarDriverAdapter carAdapter;
    /**
     * Rows shown by carAdapter. REQUEST_CAR replaces this list object outright. Every per-row edit
     * (agent, captain, removal) indexes into it and then pushes it back to the adapter.
     */
    List<SearchCarBean.Data> carList = new ArrayList<>();
    List<SearchCaptainBean.Data> captainList = new ArrayList<>();
    /**
     * Row that the last child click came from, -1 until a row is clicked. The agent picker and the
     * agent and captain results all write into carList at this index.
     */
    private int selectedCarPosition = -1;
    Button btTemplate, btPlan, btFadan;
    LinearLayout llCreatTemplate;
    /**
     * canSubmit holds hasCars && hasGoodsSource as computed by updateButtons. payToDriver and
     * payToCaptain come from the goods source's capital transfer type and are set in pairs, so
     * they are never both true. fromTemplate turns on when a template is picked and is sent with
     * both single and batch orders.
     */
    private boolean canSubmit, hasCars, hasGoodsSource,payToDriver,payToCaptain,fromTemplate;
    /**
     * True when no template extra was passed; then the default company is fetched and the
     * create-template row stays visible.
     */
    private boolean loadsDefaultCompany = true;
    private List<SearchAgentBean.Data> agentList = new ArrayList<>();
    /**
     * Last template list returned by the server; the same list object is handed to the load
     * dialog, which removes entries from it on delete.
     */
    private List<LoadOrderTemplateBean.Data> templateList;
    ArrayAdapter<String> templateNameAdapter;
    /**
     * Index of the template tapped in the load dialog. It is reset to -1 each time the dialog
     * opens, and the sure button refuses to close while it is -1.
     */
    int selectedTemplatePosition = -1;
    Pop tipPop;
    /**
     * Any message posted here dismisses the current tip popup; applyGoodsSource posts one with a
     * 5000 ms delay after a capital-transfer notice, so the tip closes by itself.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tipPop != null) {
                tipPop.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with ScreenManager lets the return-to-list choice after a successful order
        // close this screen through finishAllActivitiesExcept.
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_send_order_layout);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The floating view stays hidden while this screen is open, and it is shown again on back
        // or destroy when PublicApplication.showSendOrderFloat is set.
        FloatViewManager.getInstance().hideFloatView();
        // Besides binding listeners, initViews starts the first network load, either the default
        // company or the template list.
        initViews();
        currentActivity = this;
    }

    /**
     * Clears hasGoodsSource first so the gated buttons go inactive during the load, then requests
     * the line companies. A successful reply with entries passes the first company to
     * applyCompany, which in turn starts the agent and goods-source loads.
     */
    private void fetchCompany() {
        showLoading();
        hasGoodsSource = false;
        updateButtons(hasCars, hasGoodsSource);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("", "");
        Observable.create(emitter -> emitCompanyRequest(paramMap, emitter))
                .subscribeOn(Schedulers.io())
                .map(response -> parseCompanyBean((String) response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChooseCompanyBean>() {
                    // Set when a bean arrives, so onComplete can tell whether the chained
                    // goods-source load now owns the loading indicator.
                    private boolean gotResult;
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ChooseCompanyBean bean) {
                        gotResult = true;
                        handleCompanyResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();

                    }

                    // Loading is dismissed here only when no result arrived. Otherwise the
                    // goods-source request chained from handleCompanyResult dismisses it when it
                    // completes or fails.
                    @Override
                    public void onComplete() {
                        if (!gotResult) {
                            hideLoading();
                        }
                    }
                });
    }


    /**
     * Runs on the io scheduler. A null response emits nothing and just completes, so onNext and
     * the handle method are skipped and only onComplete runs; an exception from the post reaches
     * onError instead.
     */
    private void emitCompanyRequest(Map<String, String> map, ObservableEmitter<Object> emitter) throws Exception {
        String data = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectLineCompany, gson.toJson(map));
        if (data != null) {
            emitter.onNext(data);
        }
        emitter.onComplete();
    }

    /**
     * Stateless and builds a fresh Gson for each reply. A body Gson cannot parse throws inside map
     * and ends the chain in onError.
     */
    private static ChooseCompanyBean parseCompanyBean(String response) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(response, ChooseCompanyBean.class);
    }

    /**
     * Only a success code with at least one company continues the chain, passing the first entry
     * with needToFetchGoodsSources true so a goods source is chosen automatically. Every other
     * outcome just hides the loading indicator.
     */
    private void handleCompanyResult(ChooseCompanyBean bean) {
        switch (bean.getCode()) {
            case "success":
                if (bean.getData() != null && bean.getData().size() > 0) {
                    applyCompany(bean.getData().get(0), true);
                } else {
                    hideLoading();
                }
                break;
            case "2":
                hideLoading();
                break;
            default:
                hideLoading();
                break;
        }
    }

    /**
     * Loads the goods sources of the company in SendOrderFragment.currentCompanyId, which
     * applyCompany sets just before calling here. Buttons stay inactive until a source is applied.
     * Passing -1 takes the first usable source; passing an id selects only that source.
     */
    private void loadGoodsSources(int selectedGoodsSourceInfoId) {
        hasGoodsSource = false;
        updateButtons(hasCars, hasGoodsSource);
        Map<String, String> paramMap = new HashMap<>();
        // Reads the static id rather than companyData, so the order of steps in applyCompany
        // matters.
        paramMap.put("companyId", SendOrderFragment.currentCompanyId + "");

        Observable.create(emitter -> emitGoodsSourceRequest(paramMap, emitter))
                .subscribeOn(Schedulers.io())
                .map(response -> parseGoodsSourceBean((String) response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChooseGoodsSourceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ChooseGoodsSourceBean bean) {
                        handleGoodsSourceResult(bean, selectedGoodsSourceInfoId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // When this load was chained from fetchCompany, this also ends the loading
                        // indicator that fetchCompany left showing.
                        hideLoading();
                    }
                });
    }

    private void emitGoodsSourceRequest(Map<String, String> map, ObservableEmitter<Object> emitter) throws Exception {
        String data = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.companySource, gson.toJson(map));
        if (data != null) {
            emitter.onNext(data);
        }
        emitter.onComplete();
    }

    private static ChooseGoodsSourceBean parseGoodsSourceBean(String response) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(response, ChooseGoodsSourceBean.class);
    }

    /**
     * Entries carrying an exception source are never applied. Example: entries [A with exception,
     * B, C] with id -1 pick B; an id that matches only A picks nothing, leaving hasGoodsSource
     * false and the buttons inactive. Codes other than success change nothing.
     */
    private void handleGoodsSourceResult(ChooseGoodsSourceBean bean, int selectedGoodsSourceInfoId) {
        switch (bean.getCode()) {
            case "success":
                if (selectedGoodsSourceInfoId == -1) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (bean.getData().get(i).getExceptionSource() == null) {
                                applyGoodsSource(bean.getData().get(i), false);
                                break;
                            }
                        }
                    }
                } else {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (bean.getData().get(i).getExceptionSource() == null && bean.getData().get(i).getGoodsSourceInfoId() == selectedGoodsSourceInfoId) {
                                applyGoodsSource(bean.getData().get(i), false);
                                break;
                            }
                        }
                    }
                }
                break;
            case "2":
                break;
            default:
                break;
        }
    }

    /**
     * Switching from a company that was already set clears entrust, client, goods source, price
     * and weight, since those belong to the old company. The first company applied on the screen
     * skips that clearing.
     */
    private void applyCompany(ChooseCompanyBean.Data data, boolean needToFetchGoodsSources) {
        if (companyData != null) {
            trustData = null;
            tvWtf.setText("请选择");
            clientData = null;
            tvKhmc.setText("请选择");
            goodsSourceData = null;
            tvGoodsName.setText("请选择");
            etYfdj.setText("");
            etFdzl.setText("");
        }
        companyData = data;
        // Must be set before loadGoodsSources runs, because that request reads this static id.
        SendOrderFragment.currentCompanyId = data.getCompanyId();
        String companyName = "" + safeText(companyData.getCompanyName());
        tvCompanyName.setText(companyName);
        //为相应公司加载末端代理商信息
        loadAgents(data.getCompanyId() + "");
        // A company picked by hand or fetched by default lets the server's first usable goods
        // source win. A company rebuilt from a template carries that template's goods source id,
        // so only the matching source is reapplied.
        if (needToFetchGoodsSources) {
            loadGoodsSources(-1);
        } else {
            loadGoodsSources(data.getGoodsSourceInfoId());
        }
    }

    /**
     * Sets the header texts, chooses the first load by the template extra, and wires the car list,
     * the remark length limit and the watchers on the price and weight fields.
     */
    private void initViews() {
        tvDes.setText("返回");
        tvTitle.setText("发单");
        tvTemplate.setText("模板");
        tvTemplate.setVisibility(View.VISIBLE);
        tvTemplate.setTextColor(Color.RED);
        String templateString = getIntent().getStringExtra(EXTRA_LOAD_TEMPLATE);
        loadsDefaultCompany = templateString == null;
        // An EXTRA_LOAD_TEMPLATE extra puts the screen in template mode: the create-template row is
        // hidden, and the template list is loaded instead of the default company.
        llCreatTemplate.setVisibility(loadsDefaultCompany ? View.VISIBLE : View.GONE);
        if (loadsDefaultCompany) {
            fetchCompany();
        } else {
            loadTemplates();
        }

        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // its parent.
        mRecycler.setLayoutManager(new LinearLayoutManager(this){{setOrientation(LinearLayoutManager.VERTICAL);}});
        mRecycler.setNestedScrollingEnabled(false);
        // The adapter starts with no data; setNewData fills it each time carList changes.
        carAdapter = new AddCarDriverAdapter(R.layout.item_add_driver_layout, null, this);
        carAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before dispatch so that the agent picker and the agent and captain
                // results know which row to update.
                selectedCarPosition = position;
                switch (view.getId()) {
                    case R.id.iv_del_item:
                        removeCar(true, position);
                        break;
                    case R.id.rl_search_car:
                        openCarSearch();
                        break;
                    case R.id.tv_jjr:
                        // Passes the row's current agent id along to the chooser.
                        showAgentChooser(REQUEST_AGENT, carList.get(position).getEndAgentId());
                        break;
                    case R.id.rl_captain:
                        // Captain search, given the row's current captain id; the pick comes back
                        // as the REQUEST_CAPTAIN result.
                        Intent intent=new Intent(SendOrderActivity.this, SearchActivity.class);
                        intent.putExtra("code_flag",REQUEST_CAPTAIN);
                        intent.putExtra(idFlagKey,carList.get(position).getCaptainId());
                        startActivityForResult(intent,REQUEST_CAPTAIN);
                        break;
                }
            }
        });
        mRecycler.setAdapter(carAdapter);

        etBeiZhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Caps the remark at 50 characters. The listener removes itself before replacing the
            // text and re-adds itself afterwards, because the replace would otherwise call
            // afterTextChanged again. Example: pasting 55 characters keeps the first 50, then
            // trims spaces at both ends.
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                etBeiZhu.removeTextChangedListener(this);
                if (string != null) {
                    if (string.length() > 50) {
                        ToastUtil.show("最多只能输入50个字符");
                        String trim = string.substring(0, 50).trim();
                        s.replace(0, s.length(), trim);
                    }
                }
                etBeiZhu.addTextChangedListener(this);
            }
        });

        etYfdj.addTextChangedListener(new MyEditWatcher(etYfdj, 2));
        etFdzl.addTextChangedListener(new MyEditWatcher(etFdzl, 4));
    }

    /**
     * Chooses by agent count. A null list or more than ten agents opens the search screen; an
     * empty list just refreshes the rows; one to ten agents show a picker whose first entry means
     * the business unit cannot be determined.
     */
    private void showAgentChooser(int requestCode, String endAgentId) {
        if (agentList == null || agentList.size() > 10) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("code_flag", requestCode);
            intent.putExtra(idFlagKey, endAgentId);
            startActivityForResult(intent, requestCode);
        } else if (agentList.size() == 0) {
            carAdapter.notifyDataSetChanged();
        } else {
            List<String> agentNames = new ArrayList<>();
            // Index 0 is the undetermined entry, so agent i sits at picker index i + 1.
            agentNames.add("无法确定业务部");
            for (int i = 0; i < agentList.size(); i++) {
                agentNames.add(safeText(agentList.get(i).getEndAgentName()));
            }
            SinglePicker<String> picker = new SinglePicker<>(this, agentNames);
            picker.setCanceledOnTouchOutside(false);
            picker.setCycleDisable(false);
            picker.setSelectedIndex(0);
            picker.setTextColor(Color.BLACK);
            picker.setTextSize(20);
            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    // The undetermined choice clears every agent field on the row and sets a fixed
                    // show-name in their place.
                    if (index == 0) {
                        carList.get(selectedCarPosition).setEndAgentName(null);
                        carList.get(selectedCarPosition).setEndAgentId(null);
                        carList.get(selectedCarPosition).setEndAgentPhone(null);
                        carList.get(selectedCarPosition).setEndAgentIdCard(null);
                        carList.get(selectedCarPosition).setEndAgentShowName("无法确定");
                        carAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Undoes the offset of the extra first entry. Example: with three agents,
                    // picking index 2 selects agentList.get(1).
                    agentData = agentList.get(index - 1);
                    applySelectedPerson(REQUEST_AGENT);
                }
            });
            // Preselects the row's current agent by name. Any exception from this is printed, and
            // the picker still opens at index 0.
            try {
                picker.setSelectedIndex(agentNames.indexOf(carList.get(selectedCarPosition).getEndAgentName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            picker.show();
        }
    }

    /**
     * Fetches the first page of up to 20 end agents for the company. With showAgentChooser, a
     * reply of more than ten agents sends the user to the search screen instead of the picker.
     */
    private void loadAgents(String companyId) {
        showLoading();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("param", "");
        paramMap.put("companyId", companyId);
        paramMap.put("page", "1");
        paramMap.put("size", "20");
        Observable.create(emitter -> emitAgentRequest(paramMap, emitter))
                .subscribeOn(Schedulers.io())
                .map(response -> parseAgentBean((String) response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchAgentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(SearchAgentBean bean) {
                        handleAgentResult(bean);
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

    private void emitAgentRequest(Map<String, String> map, ObservableEmitter<Object> emitter) throws Exception {
        String data = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectEndManagerUser, gson.toJson(map));
        if (data != null) {
            emitter.onNext(data);
        }
        emitter.onComplete();
    }

    private static SearchAgentBean parseAgentBean(String response) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(response, SearchAgentBean.class);
    }

    /**
     * A null bean or code shows a busy toast. On success the reply replaces agentList. A non-empty
     * list clears every row's agent fields so no row keeps an agent from before the reload; an
     * empty list hides the agent column.
     */
    private void handleAgentResult(SearchAgentBean bean) {
        if (bean == null || bean.getCode() == null) {
            ToastUtil.show("服务器繁忙，请稍后再试");
            return;
        }
        switch (bean.getCode()) {
            case "success":
                agentList = bean.getData();
                if (agentList != null && agentList.size() != 0) {
                    Log.e("ASDD","false:::111");
                    for (int i = 0; i < carList.size(); i++) {
                        carList.get(i).setEndAgentName(null);
                        carList.get(i).setEndAgentPhone(null);
                        carList.get(i).setEndAgentId(null);
                        carList.get(i).setEndAgentIdCard(null);
                        carList.get(i).setEndAgentShowName(null);
                    }
                    // 货源先返回时业务部列已按空的代理商列表隐藏：货源有业务部辅助时再显示
                    if (goodsSourceData != null && goodsSourceData.isBusinessAssist() && !"PAYTOCAPTAIN".equals(goodsSourceData.getCapitalTransferType())) {
                        carAdapter.setJjrFixHidden(false);
                    }
                } else {
                    carAdapter.setJjrFixHidden(true);
                }
                carAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Hands the current rows and the pay-to-captain flag to the search screen. The REQUEST_CAR
     * result replaces carList with whatever list comes back.
     */
    private void openCarSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_pay_to_owner", payToCaptain);
        // The cast relies on carList's runtime class being Serializable, as ArrayList is.
        bundle.putSerializable(carIdFlagKey, (Serializable) carList);
        intent.putExtras(bundle);
        intent.putExtra("code_flag", REQUEST_CAR);
        startActivityForResult(intent, REQUEST_CAR);
    }

    /**
     * Plan, send and create-template do nothing while canSubmit is false. The client and entrust
     * choosers need a goods source first, and the goods-source chooser needs a company.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_make_plan:
                if (canSubmit) {
                    submitOrder(false);
                }
                break;
            case R.id.bt_fadan:
                if (canSubmit) {
                    submitOrder(true);
                }
                break;
            case R.id.bt_creat_template:
                if (canSubmit) {
                    showCreateTemplateDialog(this);//创建模板
                }
                break;
            case R.id.rl_add_driver:
                // Stops at ten rows before opening the car search.
                if (carList != null && carList.size() >= 10) {
                    ToastUtil.show("最多添加10组车辆");
                    return;
                }
                openCarSearch();
                break;
            case R.id.ll_back:
                if (PublicApplication.showSendOrderFloat) {
                    FloatViewManager.getInstance().showFloatView();
                }
                SendOrderActivity.this.finish();
                break;
            case R.id.rl_choose_company:
                startActivityForResult(new Intent(this, ChooseCompanyActivity.class), REQUEST_COMPANY);
                break;
            case R.id.rl_choose_khmc:
                if (goodsSourceData == null) {
                    ToastUtil.show("请先选择货源");
                    return;
                }
                Intent intent = new Intent(this, ChooseCustomerNameActivity.class);
                // The goods source's line relation id scopes the client list; the entrust chooser
                // below is scoped the same way.
                intent.putExtra("line_id", goodsSourceData.getLineGoodsRelId());
                startActivityForResult(intent, REQUEST_CLIENT);
                break;
            case R.id.rl_choose_wtf:
                if (goodsSourceData == null) {
                    ToastUtil.show("请先选择货源");
                    return;
                }
                Intent trustIntent = new Intent(this, ChooseClientActivity.class);
                trustIntent.putExtra("line_id", goodsSourceData.getLineGoodsRelId());
                startActivityForResult(trustIntent, REQUEST_TRUST);
                break;
            case R.id.rl_choose_huoyuan:
                if (companyData == null) {
                    ToastUtil.show("请先选择企业");
                    return;
                }
                startActivityForResult(new Intent(this, ChooseGoodsSourseActivity.class), REQUEST_GOODS_SOURCE);
                break;
            case R.id.tv_save:
                // Reloads the template list, which opens the load dialog when templates exist or
                // the no-template prompt otherwise.
                loadTemplates();
                break;
        }
    }

    //点击生成模板按钮弹窗
    public void showCreateTemplateDialog(final Activity activity) {
        // A blank or non-positive unit price stops here; the weight check below and the checks in
        // submitOrder follow the same rule.
        if (TextUtils.isEmpty(etYfdj.getText().toString().trim()) ||
                Double.parseDouble(etYfdj.getText().toString().trim()) <= 0) {
            ToastUtil.show("运费单价不能为0，请确认!");
            return;
        }

        if (TextUtils.isEmpty(etFdzl.getText().toString().trim()) ||
                Double.parseDouble(etFdzl.getText().toString().trim()) <= 0) {
            ToastUtil.show("货源重量不能为0，请确认!");
            return;
        }
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_creat_template_layout,
                null);
        PopupWindow creatTemplatePopWindow = new PopupWindow(root, -2, -2, true);
        creatTemplatePopWindow.setFocusable(true);
        creatTemplatePopWindow.setOutsideTouchable(true);
        View rootView = root.findViewById(R.id.ll_bg);
        TextView tvCompany = root.findViewById(R.id.tv_company);
        TextView tvGoodsSourse = root.findViewById(R.id.tv_goodssource);
        TextView tvCarNum = root.findViewById(R.id.tv_carnum);
        GridView gridView = root.findViewById(R.id.gv_checked);
        Button btSave = root.findViewById(R.id.bt_save);
        Button btCannel = root.findViewById(R.id.bt_cancel);
        ImageView ivClear = root.findViewById(R.id.iv_clear);
        EditText etTemplateName = root.findViewById(R.id.et_templata_name);
        tvCompany.setText(tvCompanyName.getText().toString().trim());
        tvGoodsSourse.setText(tvGoodsName.getText().toString().trim());
        tvCarNum.setText("共" + carList.size() + "辆");
        // Vehicle numbers line up index for index with carList, so a tapped grid position removes
        // the same car.
        List<String> vehicleNumbers = new ArrayList<>();
        for (int i = 0; i < carList.size(); i++) {
            vehicleNumbers.add(carList.get(i).getVehicleNumber());
        }
        templateNameAdapter = new ArrayAdapter<>(this,
                R.layout.item_template_grid_layout, R.id.tv_carno, vehicleNumbers);
        gridView.setAdapter(templateNameAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a vehicle removes it from carList itself, not only from the dialog, so
                // the form loses that row too. removeCar without a prompt also refreshes the
                // buttons.
                removeCar(false, position);
                vehicleNumbers.remove(position);
                templateNameAdapter.notifyDataSetChanged();
            }
        });
        // An alpha of 0.5 dims the screen behind the popup, and onDismiss restores it to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        creatTemplatePopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        creatTemplatePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }

        });
        btSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saving needs at least one car left after any removals and a non-blank name. The
                // popup closes before the request starts.
                if (carList.size() == 0) {
                    ToastUtil.show("请选择车辆");
                    return;
                }
                if (TextUtils.isEmpty(etTemplateName.getText().toString().trim()) ||
                        carList.size() == 0) {
                    ToastUtil.show("请输入模板名称");
                    return;
                }
                creatTemplatePopWindow.dismiss();
                saveTemplate(etTemplateName.getText().toString().trim());
            }
        });
        btCannel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                creatTemplatePopWindow.dismiss();
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                etTemplateName.setText("");
            }
        });
    }

    //点击保存模板按钮
    private void saveTemplate(String templateName) {
        // Posts the template with the company and goods source ids and one parameter bean per car,
        // copying its vehicle, driver, owner, agent and captain fields, and tags it with
        // operateMethod APP.
        Map<String, Object> paramMap = new HashMap<>();
        showLoading();
        paramMap.put("templateName", templateName);
        paramMap.put("companyId", companyData.getCompanyId() + "");
        paramMap.put("operateMethod", "APP");
        paramMap.put("goodsSourceInfoId", goodsSourceData.getGoodsSourceInfoId() + "");
        SendOrderParamBean[] bean = new SendOrderParamBean[carList.size()];
        for (int i = 0; i < carList.size(); i++) {
            bean[i] = new SendOrderParamBean();
            bean[i].setEndcarId(carList.get(i).getEndcarId());
            bean[i].setVehicleNumber(carList.get(i).getVehicleNumber());
            bean[i].setUserCarRelationType(carList.get(i).getUserCarRelationType());
            bean[i].setEndDriverId(carList.get(i).getEndDriverId());
            bean[i].setPhoneRel(carList.get(i).getPhoneRel());
            bean[i].setRealNameRel(carList.get(i).getRealNameRel());
            bean[i].setIdCardRel(carList.get(i).getIdCardRel());
            bean[i].setPhone(carList.get(i).getPhone());
            bean[i].setRealName(carList.get(i).getRealName());
            bean[i].setIdcard(carList.get(i).getIdcard());
            bean[i].setOwner(carList.get(i).getOwner());
            bean[i].setEnduserIdRel(carList.get(i).getEnduserIdRel());
            bean[i].setEnduserCarRelId(carList.get(i).getEnduserCarRelId());
            bean[i].setEndAgentPhone(carList.get(i).getEndAgentPhone());
            bean[i].setEndAgentName(carList.get(i).getEndAgentName());
            bean[i].setEndAgentId(carList.get(i).getEndAgentId());
            bean[i].setEndAgentIdCard(carList.get(i).getEndAgentIdCard());
            bean[i].setCaptainIdCard(carList.get(i).getCaptainIdCard());
            bean[i].setCaptainId(carList.get(i).getCaptainId());
            bean[i].setCaptainName(carList.get(i).getCaptainName());
            bean[i].setCaptainPhone(carList.get(i).getCaptainPhone());
        }
        // Gson serializes the array under carDriverRelVOList, the same key the single order
        // request uses.
        paramMap.put("carDriverRelVOList", bean);
        Observable.create(emitter -> emitSaveTemplateRequest(paramMap, emitter))
                .subscribeOn(Schedulers.io())
                .map(response -> parseSendOrderBean((String) response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(SendOrderBean bean) {
                        handleSaveTemplateResult(bean);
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

    private void emitSaveTemplateRequest(Map<String, Object> map, ObservableEmitter<Object> emitter) throws Exception {
        String data = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.createOrderTemplate, gson.toJson(map));
        if (data != null) {
            emitter.onNext(data);
        }
        emitter.onComplete();
    }

    private static SendOrderBean parseSendOrderBean(String response) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(response, SendOrderBean.class);
    }

    /**
     * Success shows a confirmation. An error with exception details builds a popup the same way
     * handleSendOrderResult does; an error without details shows the server message, and other
     * codes show a failure message.
     */
    private void handleSaveTemplateResult(SendOrderBean bean) {
        switch (bean.getCode()) {
            case "success":
                PopwindowUtils.showMessagePopup(SendOrderActivity.this, "创建模板成功");
                break;
            case "error":
                if (bean.getData() != null && bean.getData().getExceptionSendOrder() != null) {
                    // Count 2 offers contacting operations or picking another goods source.
                    if (bean.getData().getExceptionSendOrder().getCount() == 2) {
                        new MyPopupWindow(this, "发单失败\n\n" + safeText(bean.getMsg()), "联系运营", "重选货源",
                                new MyPopupWindow.PopListener() {

                                    @Override
                                    public void onThirdButton() {

                                    }

                                    @Override
                                    public void onSingleOk() {
                                    }

                                    @Override
                                    public void onDoubleOk() {
                                        new ContactServiceDialog(SendOrderActivity.this, R.style
                                                .ActionSheetDialogStyle);
                                    }

                                    @Override
                                    public void onDoubleCancel() {
                                        // Picking another goods source needs a company, as in
                                        // onClick.
                                        if (companyData == null) {
                                            ToastUtil.show("请先选择企业");
                                            return;
                                        }
                                        Intent intent = new Intent(SendOrderActivity.this, ChooseGoodsSourseActivity.class);
                                        startActivityForResult(intent, REQUEST_GOODS_SOURCE);
                                    }
                                });
                    } else {
                        // A logic exception reports the goods source as closed and offers picking
                        // another; any other exception only gets a dismiss label.
                        new MyPopupWindow(this, (bean.getData().getExceptionSendOrder().getIsLogic() ? "货源信息已关闭\n\n" : "发单失败\n\n") +
                                safeText(bean.getMsg()), bean.getData().getExceptionSendOrder().getIsLogic
                                () ? "重选货源" : "知道了", new MyPopupWindow.PopListener() {

                            @Override
                            public void onThirdButton() {

                            }

                            @Override
                            public void onSingleOk() {
                                if (bean.getData().getExceptionSendOrder().getIsLogic()) {
                                    Intent intent = new Intent(SendOrderActivity.this, ChooseGoodsSourseActivity.class);
                                    startActivityForResult(intent, REQUEST_GOODS_SOURCE);
                                }
                            }

                            @Override
                            public void onDoubleOk() {
                            }

                            @Override
                            public void onDoubleCancel() {

                            }
                        });
                    }
                } else {
                    PopwindowUtils.showMessagePopup(this, bean.getMsg());
                }
                break;
            default:
                PopwindowUtils.showMessagePopup(this, "发单失败\n\n" + bean.getMsg());
                break;
        }
    }

    /**
     * A null list only shows a toast. Tapping a template fills the form immediately; the sure
     * button only closes the dialog once something is picked, and del deletes the picked template
     * after a confirmation.
     */
    public void showLoadTemplateDialog(final Activity activity, List<LoadOrderTemplateBean.Data>
            dataList) {
        if (dataList == null) {
            ToastUtil.show("当前无模板数据");
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_load_template_layout,
                null);
        PopupWindow popupWindow = new PopupWindow(view, -1, -2);
        // Reset so that a pick from an earlier dialog cannot satisfy the sure button.
        selectedTemplatePosition = -1;
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        View rootView = view.findViewById(R.id.ll_bg);
        RecyclerView recyclerView = view.findViewById(R.id.rv_recycle);
        Button del = view.findViewById(R.id.bt_del);
        Button sure = view.findViewById(R.id.bt_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTemplatePosition == -1) {
                    ToastUtil.show("请选择模板");
                    return;
                }
                popupWindow.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this){{setOrientation(LinearLayoutManager.VERTICAL);}});
        LoadOrderTemplateAdapter adapter = new LoadOrderTemplateAdapter(R.layout.item_load_template_layout, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int
                    position) {
                // Templates whose goods source is in an exception state cannot be picked
                if (dataList.get(position).getExceptionSource() != null) {
                    return;
                }
                selectedTemplatePosition = position;
                // The adapter highlights by goods source code, and del uses the same code to
                // choose what to delete.
                adapter.selectedGoodsSourceCode = dataList.get(position).getGoodsSourceCode();
                adapter.notifyDataSetChanged();
                // Rebuilds a company bean from the template. Calling applyCompany with false then
                // has the server look up the template's goods source id.
                ChooseCompanyBean.Data company = new ChooseCompanyBean().new Data();
                company.setCompanyName(dataList.get(position).getCompanyName());
                company.setCompanyId(dataList.get(position).getCompanyId());
                company.setIfRelClient(dataList.get(position).getIfRelClient());
                company.setIfRelEntrust(dataList.get(position).getIfRelEntrust());
                company.setGoodsSourceInfoId(dataList.get(position).getGoodsSourceInfoId());
                applyCompany(company,false);

                // The template's goods source is applied at once with its stored price and weight.
                // If the lookup started above later finds the matching source, that reply is
                // applied over it.
                ChooseGoodsSourceBean.Data goodssource = new ChooseGoodsSourceBean().new Data();
                goodssource.setCapitalTransferType(dataList.get(position).getCapitalTransferType());
                goodssource.setCarrierId(dataList.get(position).getCarrierId());
                goodssource.setProjectId(dataList.get(position).getProjectId());
                goodssource.setPayMethod(dataList.get(position).getPayMethod());
                goodssource.setGoodsSourceInfoId(dataList.get(position).getGoodsSourceInfoId());
                goodssource.setGoodsSourceName(dataList.get(position).getGoodsSourceName());
                goodssource.setCarriageUnitPrice(dataList.get(position).getCurrentCarriageUnitPrice());
                goodssource.setEstimateGoodsWeight(dataList.get(position).getEstimateGoodsWeight());
                goodssource.setLineGoodsRelId(dataList.get(position).getLineGoodsRelId());
                applyGoodsSource(goodssource,true);
                // The template's rows replace the current ones. Only car, driver and relation
                // fields are copied, so agent and captain fields start empty.
                carList.clear();
                for (int i = 0; i < dataList.get(position).getCarDriverRelVOList().size(); i++) {
                    SearchCarBean.Data carlist= new SearchCarBean().new Data();
                    carlist.setVehicleNumber(dataList.get(position).getCarDriverRelVOList().get(i).getCarVehicleNumber());
                    carlist.setEndDriverId(dataList.get(position).getCarDriverRelVOList().get(i).getEndDriverId());
                    carlist.setEndcarId(dataList.get(position).getCarDriverRelVOList().get(i).getEndcarId());
                    carlist.setPhoneRel(dataList.get(position).getCarDriverRelVOList().get(i).getPhoneRel());
                    carlist.setRealNameRel(dataList.get(position).getCarDriverRelVOList().get(i).getRealNameRel());
                    carlist.setIdCardRel(dataList.get(position).getCarDriverRelVOList().get(i).getIdCardRel());
                    carlist.setPhone(dataList.get(position).getCarDriverRelVOList().get(i).getPhone());
                    carlist.setRealName(dataList.get(position).getCarDriverRelVOList().get(i).getRealName());
                    carlist.setIdcard(dataList.get(position).getCarDriverRelVOList().get(i).getIdcard());
                    carlist.setEnduserIdRel(dataList.get(position).getCarDriverRelVOList().get(i).getEnduserIdRel());
                    carlist.setEnduserCarRelId(dataList.get(position).getCarDriverRelVOList().get(i).getEnduserCarRelId());
                    carList.add(carlist);
                }
                carAdapter.setNewData(carList);
                // Both flags are set directly, so the buttons become active as soon as a template
                // is picked.
                hasCars = true;
                hasGoodsSource = true;
                fromTemplate = true;  //判断是不是模板过来的
                updateButtons(hasCars,hasGoodsSource);
            }
        });
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }

        });
        del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion needs a highlighted template. The request itself is sent from
                // onDoubleCancel of the confirmation.
                if (dataList == null || dataList.size() == 0) {
                    ToastUtil.show("当前无模板");
                    return;
                }
                if (TextUtils.isEmpty(adapter.selectedGoodsSourceCode)) {
                    ToastUtil.show("请选择要删除模板");
                    return;
                }
                new MyPopupWindow(SendOrderActivity.this, "是否确定删除模板？", "不删除", "删除", new MyPopupWindow.PopListener() {
                    @Override
                    public void onSingleOk() {

                    }

                    @Override
                    public void onDoubleOk() {

                    }

                    @Override
                    public void onDoubleCancel() {
                        deleteTemplate(popupWindow, adapter.selectedGoodsSourceCode, dataList, adapter, selectedTemplatePosition);
                    }

                    @Override
                    public void onThirdButton() {

                    }
                });
            }
        });
    }
    //删除模板
    private void deleteTemplate(PopupWindow popupWindow, String goodsSourceCode, List<LoadOrderTemplateBean.Data> dataList,
                                LoadOrderTemplateAdapter adapter, int selectedTemplatePosition) {
        // Deletes by goods source code. The position passed in is the one selected when del was
        // tapped, and it is used to drop the same entry from the list on success.
        Map<String, Object> paramMap = new HashMap<>();
        showLoading();
        paramMap.put("goodsSourceCode", goodsSourceCode);

        Observable.create(emitter -> emitDeleteTemplateRequest(paramMap, emitter))
                .subscribeOn(Schedulers.io())
                .map(response -> parseLoadOrderTemplateBean((String) response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoadOrderTemplateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(LoadOrderTemplateBean bean) {
                        handleDeleteTemplateResult(bean, popupWindow, dataList, adapter, selectedTemplatePosition);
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

    private void emitDeleteTemplateRequest(Map<String, Object> paramMap, ObservableEmitter<Object> emitter) throws Exception {
        String data = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.deleteOrderTemplate, gson.toJson(paramMap));
        if (data != null) {
            emitter.onNext(data);
        }
        emitter.onComplete();
    }

    private static LoadOrderTemplateBean parseLoadOrderTemplateBean(String response) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(response, LoadOrderTemplateBean.class);
    }

    /**
     * On success the entry leaves the dialog's list, the form is reset, and if the list is now
     * empty the dialog closes and the no-template prompt appears. Example: deleting position 1 of
     * three templates leaves two and keeps the dialog open.
     */
    private void handleDeleteTemplateResult(LoadOrderTemplateBean bean, PopupWindow popupWindow,
                                            List<LoadOrderTemplateBean.Data> dataList,
                                            LoadOrderTemplateAdapter adapter, int selectedTemplatePosition) {
        switch (bean.getCode()) {
            case "success":
                adapter.selectedGoodsSourceCode = "";
                dataList.remove(selectedTemplatePosition);
                adapter.setNewData(dataList);
                //清空面板数据
                resetForm();
                if (dataList.size() == 0) {
                    popupWindow.dismiss();
                    showNoTemplateDialog();
                }
                ToastUtil.show("删除模板成功");
                break;
            case "error":
                break;
            default:
                PopwindowUtils.showMessagePopup(SendOrderActivity.this, "发单失败\n\n" + bean.getMsg());
                break;
        }
    }

    /**
     * Requests the first 100 templates; the handler then shows either the list or the no-template
     * prompt.
     */
    private void loadTemplates(){
        Map<String, Object> paramMap = new HashMap<>();
        showLoading();
        paramMap.put("page", "1");
        paramMap.put("size", "100");
        Observable.create(emitter -> emitTemplateListRequest(paramMap, emitter))
                .subscribeOn(Schedulers.io())
                .map(response -> parseTemplateListBean((String) response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoadOrderTemplateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(LoadOrderTemplateBean bean) {
                        handleTemplateListResult(bean);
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

    private void emitTemplateListRequest(Map<String, Object> map, ObservableEmitter<Object> emitter) throws Exception {
        String data = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectOrderTemplate, gson.toJson(map));
        if (data != null) {
            emitter.onNext(data);
        }
        emitter.onComplete();
    }

    private static LoadOrderTemplateBean parseTemplateListBean(String response) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(response, LoadOrderTemplateBean.class);
    }

    /**
     * An error code is silent. Other codes that are not success show the server message in a
     * failure popup.
     */
    private void handleTemplateListResult(LoadOrderTemplateBean bean) {
        switch (bean.getCode()) {
            case "success":
                templateList = bean.getData();
                if (bean.getData() == null || bean.getData().size() == 0) {
                    showNoTemplateDialog();
                } else {
                    showLoadTemplateDialog(SendOrderActivity.this, bean.getData());
                }
                break;
            case "error":
                break;
            default:
                PopwindowUtils.showMessagePopup(SendOrderActivity.this, "发单失败\n\n" + bean.getMsg());
                break;
        }
    }

    /**
     * Its single button shows the create-template row that template mode hid and refreshes the
     * buttons, so a template can be created at once.
     */
    private void showNoTemplateDialog() {
        new MyPopupWindow(this, "您还没有模板，可在发单页面创建模板或直接发单", "好的", new MyPopupWindow.PopListener() {
            @Override
            public void onSingleOk() {
                llCreatTemplate.setVisibility(View.VISIBLE);
                updateButtons(hasCars, hasGoodsSource);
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

    /**
     * With a prompt, the row is removed only in onDoubleCancel of the confirmation; without one it
     * is removed at once. The flag update after the if runs immediately in both cases and reads
     * carList as it stands at that moment.
     */
    private void removeCar(boolean needPrompt, int position) {
        if (needPrompt) {
            new MyPopupWindow(this, "是否要移除该司机和车辆？", "不移除", "移除", new MyPopupWindow.PopListener() {
                @Override
                public void onSingleOk() {

                }

                @Override
                public void onDoubleOk() {

                }

                @Override
                public void onDoubleCancel() {
                    carList.remove(position);
                    carAdapter.setNewData(carList);
                    if (carList.size() == 0) {
                        hasCars = false;
                        updateButtons(hasCars, hasGoodsSource);
                    }
                }

                @Override
                public void onThirdButton() {
                }
            });
        } else {
            carList.remove(position);
            carAdapter.setNewData(carList);
        }
        if (carList.size() == 0) {
            hasCars = false;
            updateButtons(hasCars, hasGoodsSource);
        } else {
            hasCars = true;
            updateButtons(hasCars, hasGoodsSource);
        }
    }

    /**
     * Checks in order: company, goods source, positive unit price, positive weight, at least one
     * row, and a car id and driver id on every row. The first failure shows a toast and stops.
     * More than one row goes to the batch screen; a single row is posted from here.
     */
    private void submitOrder(boolean isSubmit) {
        if (companyData == null) {
            ToastUtil.show("请选择企业");
            return;
        }
        if (goodsSourceData == null) {
            ToastUtil.show("请选择货源");
            return;
        }
        if (TextUtils.isEmpty(etYfdj.getText().toString().trim()) ||
                Double.parseDouble(etYfdj.getText().toString().trim()) <= 0) {
            ToastUtil.show("运费单价不能为0，请确认!");
            return;
        }

        if (TextUtils.isEmpty(etFdzl.getText().toString().trim()) ||
                Double.parseDouble(etFdzl.getText().toString().trim()) <= 0) {
            ToastUtil.show("货源重量不能为0，请确认!");
            return;
        }
        if (carList == null || carList.size() == 0) {
            ToastUtil.show("请选择车辆司机");
            return;
        }
        if (carList != null) {
            if (carList.size() > 0) {
                for (int i = 0; i < carList.size(); i++) {
                    // A row that lacks either a car or a driver blocks the whole order.
                    if (carList.get(i).getEndcarId() == null || carList.get(i).getEndDriverId() == null) {
                        ToastUtil.show("请选择车辆司机");
                        return;
                    }
                }
            }
            else {
                ToastUtil.show("请选择车辆司机");
                return;
            }
        }
        // Example: three rows open BatchSenOrderActivity with all three, while one row is posted
        // directly.
        if (carList.size() > 1) {
            openBatchSend(isSubmit);
        } else {
            // For a single row, only pay-to-captain can pause the post: if the row has no captain,
            // the user must confirm first. Pay-to-driver and other types post straight away.
            if (!payToCaptain && !payToDriver){
                submitSingleOrder(isSubmit);
                return;
            } else if (payToDriver){
                if (carList!=null && carList.size()>0){
                    if (carList.get(0).getEndAgentId()==null){
                        submitSingleOrder(isSubmit);
                    } else {
                        submitSingleOrder(isSubmit);
                    }
                }
            }else {
                if (carList!=null && carList.size()>0){
                    if (carList.get(0).getCaptainId()==null){
                        // The confirmation names the vehicle and the action. submitSingleOrder
                        // runs only from onDoubleOk; the other callbacks do nothing.
                        new MyPopupWindow(this, (isSubmit?"发单确认":"制定计划确认")+"\n\n当前货源资金转移方式为付款到车队长，车辆"+carList.get(0).getVehicleNumber()+"没有车队长信息，请在运费支付前联系企业管理员或运营平台进行资料维护。", (isSubmit?"继续发单":"继续制定计划"), (isSubmit?"暂不发单":"暂不制定计划"), new MyPopupWindow.PopListener() {
                            @Override
                            public void onSingleOk() {
                            }
                            @Override
                            public void onDoubleOk() {
                                submitSingleOrder(isSubmit);
                            }
                            @Override
                            public void onDoubleCancel() {
                            }
                            @Override
                            public void onThirdButton() {

                            }
                        });
                    }else {
                        submitSingleOrder(isSubmit);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentActivity == this) {
            currentActivity = null;
        }
        // This also runs after ll_back, which has already shown the view. Both paths depend on
        // PublicApplication.showSendOrderFloat.
        if (PublicApplication.showSendOrderFloat) {
            FloatViewManager.getInstance().showFloatView();
        }
    }

    /**
     * Packs the form into a Bundle for the batch screen: the goods source terms, the company, the
     * edited price and weight, the remark, entrust and client names (empty when none), the
     * pay-to-owner flag, the template flag and one parameter bean per row.
     */
    private void openBatchSend(boolean isSubmit) {
        Bundle bundle = new Bundle();
        bundle.putString("captial_type", goodsSourceData.getCapitalTransferType());
        bundle.putString("carrid", goodsSourceData.getCarrierId() + "");
        bundle.putString("company_id", companyData.getCompanyId() + "");
        bundle.putString("pay_method", goodsSourceData.getPayMethod());
        bundle.putString("project_id", goodsSourceData.getProjectId() + "");
        bundle.putString("unit_price", etYfdj.getText().toString().trim());
        bundle.putString("goods_weight", etFdzl.getText().toString().trim());
        bundle.putString("goodssourceinfoid", goodsSourceData.getGoodsSourceInfoId() + "");
        // Only the first row's relation id goes under usercarrelid; each row's id is also inside
        // parambean.
        bundle.putString("usercarrelid", carList.get(0).getEnduserCarRelId());
        bundle.putString("remark", etBeiZhu.getText().toString().trim());

        bundle.putBoolean("pay_owner", payToCaptain);
        bundle.putBoolean("pay_agent", false);
        if (fromTemplate){
            bundle.putBoolean("from_template",true);
        }else {
            bundle.putBoolean("from_template",false);
        }
        if (this.trustData != null) {
            bundle.putString("trust", this.trustData.getEntrustName());
        } else {
            bundle.putString("trust", "");
        }
        if (this.clientData != null) {
            bundle.putString("client", this.clientData.getClientName());
        } else {
            bundle.putString("client", "");
        }
        List<SendOrderParamBean> list = new ArrayList<>();
        if (carList != null) {
            for (int i = 0; i < carList.size(); i++) {
                list.add(new SendOrderParamBean());
                list.get(i).setEndcarId(carList.get(i).getEndcarId());
                list.get(i).setVehicleNumber(carList.get(i).getVehicleNumber());
                list.get(i).setUserCarRelationType(carList.get(i).getUserCarRelationType());
                list.get(i).setEndDriverId(carList.get(i).getEndDriverId());
                list.get(i).setPhoneRel(carList.get(i).getPhoneRel());
                list.get(i).setRealNameRel(carList.get(i).getRealNameRel());
                list.get(i).setIdCardRel(carList.get(i).getIdCardRel());
                list.get(i).setPhone(carList.get(i).getPhone());
                list.get(i).setRealName(carList.get(i).getRealName());
                list.get(i).setIdcard(carList.get(i).getIdcard());
                list.get(i).setOwner(carList.get(i).getOwner());
                list.get(i).setEnduserIdRel(carList.get(i).getEnduserIdRel());
                list.get(i).setEnduserCarRelId(carList.get(i).getEnduserCarRelId());
                list.get(i).setEndAgentPhone(carList.get(i).getEndAgentPhone());
                list.get(i).setEndAgentName(carList.get(i).getEndAgentName());
                list.get(i).setEndAgentId(carList.get(i).getEndAgentId());
                list.get(i).setEndAgentIdCard(carList.get(i).getEndAgentIdCard());
                list.get(i).setCaptainIdCard(carList.get(i).getCaptainIdCard());
                list.get(i).setCaptainId(carList.get(i).getCaptainId());
                list.get(i).setCaptainName(carList.get(i).getCaptainName());
                list.get(i).setCaptainPhone(carList.get(i).getCaptainPhone());
            }
        }
        bundle.putSerializable("parambean", (Serializable) list);
        if (isSubmit) {
            // send_order is added only for a send; a plan leaves the key out.
            bundle.putString("send_order", "hehe");
        }
        Intent intent = new Intent(this, BatchSenOrderActivity.class);
        intent.putExtras(bundle);
        // The result comes back as REQUEST_BATCH_SEND, which clears the rows.
        startActivityForResult(intent, REQUEST_BATCH_SEND);
    }

    /**
     * Builds the order body from the goods source terms, the edited price and weight, entrust and
     * client names (empty strings when none), the remark and the rows, tagged with operateMethod
     * COMAPP. isSubmit chooses between the send and plan endpoints.
     */
    private void submitSingleOrder(boolean isSubmit) {//单单发送和制定计划请求
        Map<String, Object> paramMap = new HashMap<>();
        showLoading();
        paramMap.put("capitalTransferType", goodsSourceData.getCapitalTransferType());
        paramMap.put("carrierId", goodsSourceData.getCarrierId() + "");
        paramMap.put("companyId", companyData.getCompanyId() + "");
        paramMap.put("currentCarriageUnitPrice", etYfdj.getText().toString().trim());
        paramMap.put("estimateGoodsWeight", etFdzl.getText().toString().trim());
        paramMap.put("goodsSourceInfoId", goodsSourceData.getGoodsSourceInfoId() + "");
        if (this.trustData != null) {
            paramMap.put("companyEntrust", this.trustData.getEntrustName());
        } else {
            paramMap.put("companyEntrust", "");
        }
        if (this.clientData != null) {
            paramMap.put("companyClient", this.clientData.getClientName());
        } else {
            paramMap.put("companyClient", "");
        }
        // templateSend is added only for orders from a template; otherwise the key is absent.
        if (fromTemplate){
            paramMap.put("templateSend",1);
        }
        paramMap.put("payMethod", goodsSourceData.getPayMethod());
        // projectId is put as its raw value, unlike carrierId and companyId, which are converted
        // to strings.
        paramMap.put("projectId", goodsSourceData.getProjectId());
        paramMap.put("remark", etBeiZhu.getText().toString().trim());
        List<SendOrderParamBean> list = new ArrayList<>();
        // Rows are built in a list, then copied into an array of the same length for
        // serialization.
        SendOrderParamBean[] sendBean = new SendOrderParamBean[carList.size()];
        if (carList != null) {
            for (int i = 0; i < carList.size(); i++) {
                list.add(new SendOrderParamBean());
                list.get(i).setEndcarId(carList.get(i).getEndcarId());
                list.get(i).setVehicleNumber(carList.get(i).getVehicleNumber());
                list.get(i).setUserCarRelationType(carList.get(i).getUserCarRelationType());
                list.get(i).setEndDriverId(carList.get(i).getEndDriverId());
                list.get(i).setPhoneRel(carList.get(i).getPhoneRel());
                list.get(i).setRealNameRel(carList.get(i).getRealNameRel());
                list.get(i).setIdCardRel(carList.get(i).getIdCardRel());
                list.get(i).setPhone(carList.get(i).getPhone());
                list.get(i).setRealName(carList.get(i).getRealName());
                list.get(i).setIdcard(carList.get(i).getIdcard());
                list.get(i).setOwner(carList.get(i).getOwner());
                list.get(i).setEnduserIdRel(carList.get(i).getEnduserIdRel());
                list.get(i).setEnduserCarRelId(carList.get(i).getEnduserCarRelId());
                list.get(i).setEndAgentPhone(carList.get(i).getEndAgentPhone());
                list.get(i).setEndAgentName(carList.get(i).getEndAgentName());
                list.get(i).setEndAgentId(carList.get(i).getEndAgentId());
                list.get(i).setEndAgentIdCard(carList.get(i).getEndAgentIdCard());
                list.get(i).setCaptainIdCard(carList.get(i).getCaptainIdCard());
                list.get(i).setCaptainId(carList.get(i).getCaptainId());
                list.get(i).setCaptainName(carList.get(i).getCaptainName());
                list.get(i).setCaptainPhone(carList.get(i).getCaptainPhone());
            }
        }
        for (int j = 0; j < list.size(); j++) {
            sendBean[j] = list.get(j);
        }
        paramMap.put("carDriverRelVOList", sendBean);
        paramMap.put("operateMethod", "COMAPP");
        Observable.create(emitter -> emitSendOrderRequest(isSubmit, paramMap, emitter))
                .subscribeOn(Schedulers.io())
                .map(response -> parseSendOrderBean((String) response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(SendOrderBean bean) {
                        handleSendOrderResult(bean, isSubmit);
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
     * isSubmit selects sendOrder, otherwise planOrder. The null and exception handling matches the
     * other emit methods.
     */
    private void emitSendOrderRequest(boolean isSubmit, Map<String, Object> map, ObservableEmitter<Object> emitter) throws Exception {
        String data = HttpTool.postJsonWithAuth((isSubmit ? PublicApplication.httpUrl.sendOrder : PublicApplication
                .httpUrl.planOrder), gson.toJson(map));
        if (data != null) {
            emitter.onNext(data);
        }
        emitter.onComplete();
    }

    /**
     * Success clears only the rows, keeping company, goods source and terms, so another order for
     * the same source only needs new cars. Errors are shown the same way as in
     * handleSaveTemplateResult, with wording for either a send or a plan.
     */
    private void handleSendOrderResult(SendOrderBean bean, boolean isSubmit) {
        switch (bean.getCode()) {
            case "success":
                resetCarList();
                // Offers to continue on this screen or to return to the waybill list.
                new MyPopupWindow(SendOrderActivity.this, (
                        isSubmit ? "发单成功!\n\n" : "制定计划成功!\n\n") + "是否选择继续给该货源" + (
                                isSubmit ? "发单？" : "制定计划？"), isSubmit ? "继续发单" : "继续制定计划", "返回运单列表", new MyPopupWindow.PopListener() {

                    @Override
                    public void onThirdButton() {
                    }

                    @Override
                    public void onSingleOk() {
                    }

                    @Override
                    public void onDoubleOk() {
                    }

                    @Override
                    public void onDoubleCancel() {
                        // Going back to the list sets needSelectYunDan and closes every screen except
                        // MainActivity that is tracked by ScreenManager.
                        BaseActivity.needSelectYunDan = true;
                        ScreenManager.getInstance().finishAllActivitiesExcept(MainActivity.class);
                    }
                });
                break;
            case "error":
                // Without exception details, the server message is shown as it is.
                if (bean.getData() == null || bean.getData().getExceptionSendOrder() == null) {
                    PopwindowUtils.showMessagePopup(this, bean.getMsg());
                } else if (bean.getData().getExceptionSendOrder().getCount() == 2) {
                    new MyPopupWindow(SendOrderActivity.this, (!isSubmit ? "制定计划失败\n\n" + safeText(bean.getMsg
                            ()) : "发单失败\n\n"), "联系运营", "重选货源", new MyPopupWindow.PopListener() {
                        @Override
                        public void onSingleOk() {
                        }

                        @Override
                        public void onDoubleOk() {
                            new ContactServiceDialog(SendOrderActivity.this, R.style
                                    .ActionSheetDialogStyle);
                        }

                        @Override
                        public void onDoubleCancel() {
                            if (companyData == null) {
                                ToastUtil.show("请先选择企业");
                                return;
                            }
                            Intent intent = new Intent(SendOrderActivity.this, ChooseGoodsSourseActivity.class);
                            startActivityForResult(intent, REQUEST_GOODS_SOURCE);
                        }

                        @Override
                        public void onThirdButton() {
                        }
                    });
                } else {
                    // A logic exception means the goods source is closed and offers choosing
                    // another; any other exception only gets a dismiss label.
                    new MyPopupWindow(SendOrderActivity.this, (bean.getData
                            ().getExceptionSendOrder().getIsLogic() ? "货源信息已关闭\n\n" : (!isSubmit ?
                            "制定计划失败\n\n" : "发单失败\n\n")) + safeText(bean.getMsg()), bean.getData().getExceptionSendOrder()
                            .getIsLogic() ? "重选货源" : "知道了", new MyPopupWindow.PopListener() {

                        @Override
                        public void onThirdButton() {

                        }

                        @Override
                        public void onSingleOk() {
                            if (bean.getData().getExceptionSendOrder().getIsLogic()) {
                                Intent intent = new Intent(SendOrderActivity.this, ChooseGoodsSourseActivity.class);
                                startActivityForResult(intent, REQUEST_GOODS_SOURCE);
                            }
                        }


                        @Override
                        public void onDoubleOk() {
                        }

                        @Override
                        public void onDoubleCancel() {

                        }
                    });
                }
                break;
            default:
                PopwindowUtils.showMessagePopup(SendOrderActivity.this,
                        !isSubmit ? "制定计划失败\n\n" + bean.getMsg() : "发单失败\n\n");
                break;
        }
    }

    /**
     * Clears the rows and disables submission while keeping every other field.
     */
    private void resetCarList() {
        carList.clear();
        carAdapter.setNewData(null);
        hasCars = false;
        updateButtons(hasCars, hasGoodsSource);
    }

    /**
     * Clears entrust, client, rows and remark, but keeps company, goods source, price and weight.
     */
    private void resetForm() {
        trustData = null;
        tvWtf.setText("请选择");
        clientData = null;
        tvKhmc.setText("请选择");
        carList.clear();
        carAdapter.setNewData(null);
        etBeiZhu.setText("");
        hasCars = false;
        updateButtons(hasCars, hasGoodsSource);
    }

    // The child screens report which kind of selection they return through the result code
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because the switch is on resultCode, a child that returns RESULT_CANCELED or RESULT_OK
        // matches none of these cases and nothing changes.
        switch (resultCode) {
            case REQUEST_CLIENT:
                // A client result without data clears the choice; the entrust result below does
                // the same.
                if (data != null) {
                    clientData = (ChooseClientBean.Data) data.getSerializableExtra("khmc_bean");
                    tvKhmc.setText(safeText(clientData.getClientName()));
                } else {
                    clientData = null;
                    tvKhmc.setText("请选择");
                }
                break;
            case REQUEST_TRUST:
                if (data != null) {
                    trustData = (ChooseTrustBean.Data) data.getSerializableExtra(wtfBeanKey);
                    tvWtf.setText(safeText(trustData.getEntrustName()));
                } else {
                    trustData = null;
                    tvWtf.setText("请选择");
                }
                break;
            case REQUEST_AGENT:
                // The agent result writes name and id here. applySelectedPerson then adds phone
                // and id card, all on the row at selectedCarPosition.
                agentData = (SearchAgentBean.Data) data.getSerializableExtra(agentBeanKey);
                carList.get(selectedCarPosition).setEndAgentName(agentData.getEndAgentName());
                carList.get(selectedCarPosition).setEndAgentId(agentData.getEndAgentId());
                carAdapter.setNewData(carList);
                applySelectedPerson(REQUEST_AGENT);

                break;
            case REQUEST_CAR:
                // The search screen returns the full list, which replaces carList rather than
                // being merged into it.
                carList = (List<SearchCarBean.Data>) data.getSerializableExtra(carBeanKey);
                if (carList.size() > 0) {
                    hasCars = true;
                    carAdapter.notifyDataSetChanged();
                } else {
                    hasCars = false;
                }
                updateButtons(hasCars, hasGoodsSource);
                carAdapter.setNewData(carList);
                break;
            case REQUEST_COMPANY:
                // A company picked by hand clears its dependent fields and auto-selects its first
                // usable goods source.
                applyCompany((ChooseCompanyBean.Data) data.getSerializableExtra(companyBeanKey), true);
                break;
            case REQUEST_GOODS_SOURCE:
                // A goods source picked by hand is applied with fromUserAction true, so the
                // no-business-assist toast can show.
                applyGoodsSource((ChooseGoodsSourceBean.Data) data.getSerializableExtra(goodsSourceBeanKey), true);
                break;
            case REQUEST_BATCH_SEND:
                // A finished batch clears the rows.
                resetCarList();
                break;
            case REQUEST_CAPTAIN:
                captainData = (SearchCaptainBean.Data) data.getSerializableExtra(captainBeanKey);
                carList.get(selectedCarPosition).setCaptainId(captainData.getId());
                carList.get(selectedCarPosition).setCaptainName(captainData.getRealName());
                carList.get(selectedCarPosition).setCaptainPhone(captainData.getPhone());
                carList.get(selectedCarPosition).setCaptainIdCard(captainData.getIdcard());
                carAdapter.setNewData(carList);
                applySelectedPerson(REQUEST_CAPTAIN);
                break;
        }
    }

    /**
     * Null shows a toast and changes nothing. Otherwise it sets the agent column from business
     * assist and the loaded agents, sets the captain column and pay flags from the capital
     * transfer type, then copies name, price and weight into the form and shows the entrust and
     * client rows according to the company.
     */
    private void applyGoodsSource(ChooseGoodsSourceBean.Data data, boolean fromUserAction) {
        if (data == null) {
            ToastUtil.show("未选择货源");
            return;
        }
        hasGoodsSource = true;
        if (carAdapter != null) {
            // Without business assist, the agent column is hidden and every row loses its agent;
            // the toast shows only for a source the user picked.
            if (!data.isBusinessAssist()) {
                carAdapter.setJjrFixHidden(true);
                if (fromUserAction) {
                    ToastUtil.show("当前货源无业务部辅助");
                }
                for (int i = 0; i < carList.size(); i++) {
                    carList.get(i).setEndAgentName(null);
                    carList.get(i).setEndAgentPhone(null);
                    carList.get(i).setEndAgentId(null);
                    carList.get(i).setEndAgentIdCard(null);
                    carList.get(i).setEndAgentShowName(null);
                }
            } else {
                // With business assist, the column is shown only when agents have been loaded.
                if (agentList != null && agentList.size() != 0) {
                    Log.e("ASDD","false:::222");
                    carAdapter.setJjrFixHidden(false);
                } else {
                    carAdapter.setJjrFixHidden(true);
                }
            }
            carAdapter.notifyDataSetChanged();
        }
        updateButtons(hasCars, hasGoodsSource);
        // An empty transfer type leaves the captain column and both pay flags as they were.
        if (!TextUtils.isEmpty(data.getCapitalTransferType())) {
            // PAYTODRIVER hides the captain column. PAYTOCAPTAIN shows it, hides the agent column
            // and anchors a tip at the goods source name. Both post a delayed message that closes
            // the tip after 5000 ms.
            if (data.getCapitalTransferType().equals("PAYTODRIVER")){
                ToastUtil.showLongToast("当前货源资金转移方式为直接支付到实际运输人");
                // Any earlier tip is closed before the new notice.
                if (tipPop != null){
                    tipPop.dismiss();
                }
                carAdapter.setCaptainHidden(true);
               payToDriver = true;
                payToCaptain = false;
                delayHandler.sendEmptyMessageDelayed(0, 5000);
            }else if (data.getCapitalTransferType().equals("PAYTOCAPTAIN")){
                if (tipPop != null){
                    tipPop.dismiss();
                }
                carAdapter.setCaptainHidden(false);
                carAdapter.setJjrFixHidden(true);
                payToCaptain = true;
                payToDriver = false;
                tipPop = Pop.show(this, tvGoodsName, "当前货源资金转移方式为付款到车队长，如已知车队长请选择。", 0, 0);
                delayHandler.sendEmptyMessageDelayed(0, 5000);
            }else {
                carAdapter.setCaptainHidden(true);
                payToDriver = false;
                payToCaptain = false;
            }
            carAdapter.notifyDataSetChanged();
        }
        goodsSourceData = data;
        String goodsname = safeText(goodsSourceData.getGoodsSourceName());
        tvGoodsName.setText(goodsname);
        String price = formatNumber(null, goodsSourceData.getCarriageUnitPrice(), true);
        etYfdj.setText(price);
        String weight = formatNumber(null, goodsSourceData.getEstimateGoodsWeight(), false);
        etFdzl.setText(weight);
        // Moves the cursor to the end of the price so typing appends to it.
        etYfdj.setSelection(etYfdj.getText().toString().trim().length());
        // Reads companyData, so a company must already be applied, which every caller path ensures
        // before this point.
        if (companyData.isIfRelClient()) {
            viewWtf.setVisibility(View.GONE);
            viewKhmc.setVisibility(View.VISIBLE);
            rlkhmc.setVisibility(View.VISIBLE);
        } else {
            viewWtf.setVisibility(View.VISIBLE);
            viewKhmc.setVisibility(View.GONE);
            rlkhmc.setVisibility(View.GONE);
        }

        // Runs after the client block and sets viewWtf and viewKhmc again, so those two follow
        // ifRelEntrust alone. Example: ifRelClient true and ifRelEntrust false leave rlkhmc and
        // viewKhmc visible and rlwtf and viewWtf gone.
        if (companyData.isIfRelEntrust()){
            viewWtf.setVisibility(View.VISIBLE);
            viewKhmc.setVisibility(View.GONE);
            rlwtf.setVisibility(View.VISIBLE);
        }else{
            viewWtf.setVisibility(View.GONE);
            viewKhmc.setVisibility(View.VISIBLE);
            rlwtf.setVisibility(View.GONE);
        }

    }

    /**
     * This copies the picked agent or captain onto the car at selectedCarPosition. Callers must set that
     * position to a valid row first.
     */
    private void applySelectedPerson(int requestCode) {
        // Each branch acts only when its bean is set and the request code matches, so a leftover
        // captain pick is not written during an agent pick, and the reverse.
        if (agentData != null && requestCode == REQUEST_AGENT) {
            carList.get(selectedCarPosition).setEndAgentPhone(agentData.getEndAgentPhone());
            carList.get(selectedCarPosition).setEndAgentName(agentData.getEndAgentName());
            carList.get(selectedCarPosition).setEndAgentId(agentData.getEndAgentId());
            carList.get(selectedCarPosition).setEndAgentIdCard(agentData.getEndAgentIdCard());
            carAdapter.notifyDataSetChanged();
        }
        if (captainData != null && requestCode == REQUEST_CAPTAIN) {
            carList.get(selectedCarPosition).setCaptainPhone(captainData.getPhone());
            carList.get(selectedCarPosition).setCaptainName(captainData.getRealName());
            carList.get(selectedCarPosition).setCaptainId(captainData.getId());
            carList.get(selectedCarPosition).setCaptainIdCard(captainData.getIdcard());
            carAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first parameter shadows the canSubmit field; the field becomes true only when both
     * arguments are true. Example: cars present but no goods source keep every gated button
     * inactive.
     */
    private void updateButtons(boolean canSubmit, boolean hasGoodsSourse) {
        if (canSubmit && hasGoodsSourse) {
            this.canSubmit = true;
            btPlan.setBackgroundResource(R.drawable.anniuxb);
            btFadan.setBackgroundResource(R.drawable.anniu_bbb);
            btTemplate.setBackgroundResource(R.drawable.anniuxb);
            btPlan.setTextColor(Color.RED);
            btTemplate.setTextColor(Color.RED);
        } else {
            this.canSubmit = false;
            // The inactive state switches to the other drawable set, and the plan and template
            // text takes the masked red colour.
            btPlan.setBackgroundResource(R.drawable.anniuxa);
            btFadan.setBackgroundResource(R.drawable.anniu_aaa);
            btTemplate.setBackgroundResource(R.drawable.anniuxa);
            btTemplate.setTextColor(Color.RED & 0x4dffffff);
            btPlan.setTextColor(Color.RED & 0x4dffffff);
        }
    }
}
