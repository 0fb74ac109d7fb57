/*
 * Builds and submits a dispatch order on one screen: a company, one of its goods sources, an
 * optional entrust party and client, unit price, weight, remark, and up to ten car-and-driver
 * rows. When the fragment becomes visible, the handler triggers fetchCompany, which applies the
 * first company returned. applyCompany then starts the end-agent and goods-source requests, and
 * applyGoodsSource fills the amounts and decides which rows and which agent or captain columns
 * appear. Picker screens report back through onActivityResult, keyed by the REQUEST_ constants,
 * and update the selected beans and the selectedCars list that the row adapter shows. The hasCars
 * and infoReady flags feed updateSubmitButton, whose canSubmit result gates submitOrder;
 * submitOrder sends a single car through sendOrder or hands several cars to the batch screen.
 * Templates save and restore the same company, goods source and car set.
 */
package com.talrimex.lugangtong.ui.sendorder.fragment;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.SinglePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.Pop;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.fragment.BaseFragment;
import com.talrimex.lugangtong.ui.sendorder.SendSuccessActivity;
import com.talrimex.lugangtong.ui.waybill.activity.BatchSenOrderActivity;
import com.talrimex.lugangtong.ui.waybill.activity.ChooseClientActivity;
import com.talrimex.lugangtong.ui.waybill.activity.ChooseCompanyActivity;
import com.talrimex.lugangtong.ui.waybill.activity.ChooseCustomerNameActivity;
import com.talrimex.lugangtong.ui.waybill.activity.ChooseGoodsSourseActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SearchActivity;
import com.talrimex.lugangtong.ui.waybill.adapter.AddCarDriverAdapter;
import com.talrimex.lugangtong.ui.waybill.adapter.LoadOrderTemplateAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.BoxBean;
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
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.ContactServiceDialog;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseFragment or its ancestors, which supply the gson instance, the disposables
 * container, showProgress and hideProgress, nullToEmpty, formatAmount and openActivity used
 * throughout, since none of them is declared here.
 */
public class SendOrderFragment extends BaseFragment {

    /**
     * Ids of the current company, goods source, entrust party and client, where -1 means nothing
     * is chosen. Because they are static, one value is shared by every instance in the process and
     * it outlives this fragment.
     */
    public static int currentCompanyId = -1;
    public static int currentGoodsSourceId = -1;
    public static int currentTrustId = -1;
    public static int currentClientId = -1;
    //页面请求码及返回码
    public static final int REQUEST_COMPANY = 1;
    public static final int REQUEST_GOODS_SOURCE = 2;
    public static final int REQUEST_CAR = 3;
    public static final int REQUEST_DRIVER = 4;
    public static final int REQUEST_AGENT = 5;
    public static final int REQUEST_TRUST = 6;
    public static final int REQUEST_CLIENT = 7;
    public static final int REQUEST_BATCH_SEND = 8;
    public static final int REQUEST_CAPTAIN = 9;
    /**
     * These are the Intent extra keys under which picker screens return their beans, and
     * onActivityResult reads them with getSerializableExtra. openCarSearch and showAgentSearch
     * write the literals car_id_flag and id_flag directly, so renaming EXTRA_CAR_ID_FLAG or
     * EXTRA_ID_FLAG means changing those literals too.
     */
    public static final String EXTRA_CLIENT_BEAN = "khmc_bean";
    public static final String EXTRA_TRUST_BEAN = "wtf_bean";
    public static final String EXTRA_COMPANY_BEAN = "company_bean";
    public static final String EXTRA_GOODS_SOURCE_BEAN = "huoyuan_bean";
    public static final String EXTRA_CAR_BEAN = "car_bean";
    public static final String EXTRA_DRIVER_BEAN = "driver_bean";
    public static final String EXTRA_AGENT_BEAN = "jjr_bean";
    public static final String EXTRA_CAPTAIN_BEAN = "captain_bean";
    public static final String EXTRA_ID_FLAG = "id_flag";
    public static final String EXTRA_CAR_ID_FLAG = "car_id_flag";
    public static final String EXTRA_LOAD_TEMPLATE = "load_template";

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.bt_fadan)
    Button btFadan;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @BindView(R.id.et_yfdj)
    EditText etYfdj;
    @BindView(R.id.et_fdzl)
    EditText etFdzl;
    @BindView(R.id.tv_wtf)
    TextView tvWtf;
    @BindView(R.id.tv_khmc)
    TextView tvKhmc;
    Unbinder unbinder;
    @BindView(R.id.rlwtf)
    RelativeLayout rlwtf;
    @BindView(R.id.rlkhmc)
    RelativeLayout rlkhmc;
    @BindView(R.id.viewWTF)
    View viewWtf;
    @BindView(R.id.viewKHMC)
    View viewKhmc;
    /**
     * The company whose id is held in currentCompanyId. applyCompany compares against it to decide
     * whether to reset dependent fields, and applyGoodsSource reads its ifRelClient and
     * ifRelEntrust flags to show the entrust and client rows.
     */
    ChooseCompanyBean.Data selectedCompany;
    /**
     * The goods source applied last, or null until one is applied. While it is null, the entrust
     * party and client pickers refuse to open and submitOrder stops with a toast.
     */
    ChooseGoodsSourceBean.Data selectedGoodsSource;
    @BindView(R.id.rl_choose_box)
    RelativeLayout rlBox;
    @BindView(R.id.rl_add_driver)
    RelativeLayout rlAddDriver;
    @BindView(R.id.et_beizhu)
    EditText etBeiZhu;
    @BindView(R.id.rv_recycle_driver)
    RecyclerView mRecycler;
    @BindView(R.id.viewBOX)
    View viewBox;
    /**
     * Adapter for the car-and-driver rows. Its setJjrFixHidden and setCaptainHidden switches
     * decide whether the agent and captain controls show on each row.
     */
    AddCarDriverAdapter carDriverAdapter;
    View rootView;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    /**
     * Cars chosen for this order, one adapter row each; the add button refuses to open the search
     * once there are ten. onActivityResult may replace this list object with the one returned by
     * the car search, so no code should keep its own reference to an older list.
     */
    List<SearchCarBean.Data> selectedCars = new ArrayList<>();
    List<SearchCaptainBean.Data> captains = new ArrayList<>();
    //弹出的模板列表
    private List<LoadOrderTemplateBean.Data> templates;
    /**
     * True when the goods source pays freight to the driver; submitOrder then sends a single car
     * without the captain confirmation.
     */
    private boolean payToDriver;
    private boolean payToOwner;//资金转移方式为付款到车队长
    /**
     * Set true once a goods source has been applied and false while companies or goods sources
     * reload. It is one of the two inputs to updateSubmitButton.
     */
    private boolean infoReady;
    /**
     * Whether selectedCars holds at least one entry, kept in step by the code that adds, loads or
     * removes cars.
     */
    private boolean hasCars;
    /**
     * Result of the last updateSubmitButton call; tapping the send button does nothing while it is
     * false.
     */
    private boolean canSubmit;
    private boolean fromTemplate;//是否为选择模板的派车
    SearchDriverBean.Data selectedDriver;
    /**
     * Latest picker results. applyAgentSelection copies selectedAgent or selectedCaptain onto the
     * row at currentItemPosition.
     */
    SearchAgentBean.Data selectedAgent;
    SearchCaptainBean.Data selectedCaptain;
    /**
     * Chosen entrust party and client, or null. Their names go into the order as companyEntrust
     * and companyClient, with an empty string sent when null.
     */
    ChooseTrustBean.Data selectedTrust;
    ChooseClientBean.Data selectedClient;
    private int currentItemPosition = -1;//选择的列表子项下标
    /**
     * End agents of the current company, as loaded by loadEndAgents. A non-null list of up to ten
     * is offered in an in-place picker; otherwise the search screen is used.
     */
    private List<SearchAgentBean.Data> agents = new ArrayList<>();
    /**
     * Index of the template picked in the load dialog, or -1 for none. It is reset each time the
     * dialog opens and is passed to deleteTemplate as the entry to remove from the dialog's list.
     */
    int selectedTemplatePosition = -1;
    /**
     * Set on every visibility change and consumed by the handler, so each request leads to at most
     * one fetchCompany.
     */
    boolean pendingRefresh;
    /**
     * Hint bubble shown for captain-paid goods sources. It is dismissed by handler message 1 after
     * five seconds, or when another goods source with a known transfer type is applied.
     */
    Pop pop;
    /**
     * Created on the thread that builds the fragment. Message 0 refreshes the company list and
     * retries every 500 ms until the fragment has an activity; any other message, in practice 1
     * from applyGoodsSource, dismisses the hint bubble.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The fragment is not attached yet, so the same message is posted again instead of
                // the refresh being dropped.
                if ((getActivity()==null)){
                    handler.sendEmptyMessageDelayed(0,500);
                    return;
                }
                if (pendingRefresh) {//有刷新申请
                    // The flag is cleared before fetching so that a second queued message 0 does
                    // not start a duplicate fetch.
                    pendingRefresh = false;
                    fetchCompany();
                }
            }else {
                if (pop!=null){
                    pop.dismiss();
                }

            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_send_order_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Views must be bound before setupViews, which configures the bound recycler and edit
        // texts.
        setupViews();
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removing pending refresh and bubble-dismiss messages keeps either from running against a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is set even when the fragment is hidden, so the next message 0 after it becomes
        // visible still refreshes. The 500 ms delay gives the fragment time to attach first.
        pendingRefresh = true;
        if (isVisibleToUser) {
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("zzxxcc", "hiden::" + hidden);
    }

    /**
     * 获取企业列表，默认应用第一个企业
     */
    private void fetchCompany() {
        // The progress shown here is hidden on error or when no company comes back. On success it
        // stays up while applyCompany's follow-up requests run, and their completions hide it.
        showProgress();
        // Submission stays off until a goods source of the freshly loaded company is applied.
        infoReady = false;
        updateSubmitButton(hasCars, infoReady);
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        // The network call runs on the io scheduler. A null response emits no item, so only
        // onComplete runs. The JSON is parsed into a bean before the result moves to the main
        // thread; every request in this class follows this pattern.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String jsonStr = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectLineCompany, gson.toJson(map));
            if (jsonStr != null) {
                emitter.onNext(jsonStr);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).map(o -> {
            String jsonStr = (String) o;
            return new Gson().fromJson(jsonStr, ChooseCompanyBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is kept in disposables when that container exists; otherwise
                // the request still runs but is not tracked.
                if (disposables != null) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(Object o) {
                ChooseCompanyBean bean = (ChooseCompanyBean) o;
                switch (bean.getCode()) {
                    case "success":
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // The first company is applied with true, which makes loadGoodsSources
                            // pick the first usable goods source.
                            applyCompany(bean.getData().get(0), true);
                        } else {
                            hideProgress();
                        }

                        break;
                    case "2":

                        break;
                    default:
                        hideProgress();
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加载当前企业的货源信息
     *
     * @param goodsSourceid 要应用的货源id，为-1时应用第一条有效货源
     */
    private void loadGoodsSources(int goodsSourceid) {
        // Only applyCompany calls this. It turns submission off until a goods source from the new
        // list has been applied.
        infoReady = false;
        updateSubmitButton(hasCars, infoReady);
        Map<String, String> map = new HashMap<>();
        // Scopes the list to currentCompanyId, which applyCompany sets just before calling here.
        map.put("companyId", currentCompanyId + "");
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String jsonStr = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.companySource, gson.toJson(map));
            if (jsonStr != null) {
                emitter.onNext(jsonStr);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).map(o -> {
            String jsonStr = (String) o;
            return new Gson().fromJson(jsonStr, ChooseGoodsSourceBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (disposables != null) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(Object o) {
                ChooseGoodsSourceBean bean = (ChooseGoodsSourceBean) o;
                switch (bean.getCode()) {
                    case "success":
                        // With -1 the first entry whose exceptionSource is null is chosen.
                        // Example: entries [A with an exception, B, C] apply B; if every entry has
                        // an exception, nothing is applied and infoReady stays false.
                        if (goodsSourceid == -1) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    if (bean.getData().get(i).getExceptionSource() == null) {
                                        // showTip is false, so an automatic pick never shows the
                                        // no-business-assist toast.
                                        applyGoodsSource(bean.getData().get(i), false);
                                        break;
                                    }
                                }
                            }
                        } else {
                            if (bean.getData() != null && bean.getData().size() > 0) {

                                // With a specific id, the entry must both have no exception and
                                // match that id. If none matches, no goods source is applied and
                                // submission stays off.
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    if (bean.getData().get(i).getExceptionSource() == null && bean.getData().get(i).getGoodsSourceInfoId() == goodsSourceid) {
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

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
            }

            @Override
            public void onComplete() {
                // Progress is hidden on completion whatever code the server returned.
                hideProgress();

            }
        });
    }

    /**
     * 应用企业属性
     *
     * @param data
     */
    private void applyCompany(ChooseCompanyBean.Data data, boolean applyGoodsSource) {
        // Dependent choices are reset only when a different company replaces an existing one. On
        // the very first selection selectedCompany is null and nothing is cleared, and reapplying
        // the same company keeps trust, client, goods source and amounts.
        if (this.selectedCompany != null) {
            if (currentCompanyId != data.getCompanyId()) {
                selectedTrust = null;
                tvWtf.setText("请选择");
                currentTrustId = -1;
                selectedClient = null;
                tvKhmc.setText("请选择");
                currentClientId = -1;
                selectedGoodsSource = null;
                currentGoodsSourceId = -1;
                tvGoodsName.setText("请选择");
                etYfdj.setText("");
                etFdzl.setText("");
            }

        }
        this.selectedCompany = data;
        tvCompanyName.setText(nullToEmpty(this.selectedCompany.getCompanyName()));

        //设置当前公司id全部变量
        currentCompanyId = this.selectedCompany.getCompanyId();
        //为相应公司加载末端代理商信息
        loadEndAgents(currentCompanyId + "");
        // With true, the first usable goods source is picked; with false, the goods source id
        // carried by data is looked up, which template loading sets. Both requests run at once and
        // may finish in either order, so applyGoodsSource and loadEndAgents each recheck the
        // other's result before showing the agent column.
        if (applyGoodsSource) {
            loadGoodsSources(-1);//获取第一条有效的发单信息
        } else {
            loadGoodsSources(data.getGoodsSourceInfoId());//加载指定的货源信息
        }
    }

    private void setupViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        // Nested scrolling is off, so the car list scrolls with its parent instead of inside
        // itself.
        mRecycler.setNestedScrollingEnabled(false);
        // The adapter starts with no data; rows arrive later through setNewData.
        carDriverAdapter = new AddCarDriverAdapter(R.layout.item_add_driver_layout, null, getActivity());
        carDriverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row index is stored first, because the picker callback and
                // onActivityResult later update selectedCars at currentItemPosition.
                currentItemPosition = position;
                switch (view.getId()) {
                    case R.id.iv_del_item://删除item
                        // true asks the user to confirm before the row is removed.
                        removeCar(true, position);
                        break;
                    case R.id.rl_search_car://输入车牌
                        openCarSearch();
                        break;
                    case R.id.tv_jjr://业务部
                        // The row's current agent id is passed along, and it is sent as id_flag
                        // when the search screen is used instead of the picker.
                        showAgentSearch(REQUEST_AGENT, selectedCars.get(position).getEndAgentId());
                        break;
                    case R.id.rl_captain:
                        // Captain choice always opens the search screen with the row's current
                        // captain id. The result comes back under REQUEST_CAPTAIN.
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("code_flag", REQUEST_CAPTAIN);
                        intent.putExtra(EXTRA_ID_FLAG, selectedCars.get(position).getCaptainId());
                        startActivityForResult(intent, REQUEST_CAPTAIN);
                        break;
                }
            }
        });
        mRecycler.setAdapter(carDriverAdapter);
        etBeiZhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // The listener is removed while the text is rewritten, since replace would
                // otherwise call afterTextChanged again from inside itself; it is added back at
                // the end.
                etBeiZhu.removeTextChangedListener(this);
                // Example: 55 typed characters become the first 50, then trimmed, so trailing
                // spaces within those 50 are dropped as well.
                if (str != null && str.length() > 50) {
                    ToastUtil.show("最多只能输入50个字符");
                    str = str.substring(0, 50);
                    editable.replace(0, editable.length(), str.trim());
                }
                etBeiZhu.addTextChangedListener(this);
            }
        });
        etYfdj.addTextChangedListener(new MyEditWatcher(etYfdj, 2));
        etFdzl.addTextChangedListener(new MyEditWatcher(etFdzl, 4));
    }

    /**
     * 输入或选择上一级代理商
     */
    private void showAgentSearch(int codeFlag, String ali) {
        // A non-null list of at most ten agents is shown in an in-place picker. A null list or one
        // with more than ten opens the search screen with the company id. An empty list only
        // refreshes the rows, since there is nothing to pick.
        if (agents != null && agents.size() <= 10) {
            if (agents.size() == 0) {
                carDriverAdapter.notifyDataSetChanged();
            } else {
                List<String> names = new ArrayList<>();
                // Index 0 is the cannot-determine choice, so agent k sits at picker index k + 1.
                // Example: agents [X, Y] and a pick at index 2 select agents.get(1), which is Y.
                names.add("无法确定业务部");
                for (int i = 0; i < agents.size(); i++) {
                    names.add(nullToEmpty(agents.get(i).getEndAgentName()));
                }
                SinglePicker<String> agentsPicker = new SinglePicker<>(getActivity(), names);
                agentsPicker.setCanceledOnTouchOutside(false);
                agentsPicker.setCycleDisable(false);
                agentsPicker.setSelectedIndex(0);
                agentsPicker.setTextColor(Color.BLACK);
                agentsPicker.setTextSize(20);
                agentsPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int i, String name) {
                        // Picking index 0 clears every agent field on the row and sets a display
                        // name in place of an agent.
                        if (i == 0) {
                            selectedCars.get(currentItemPosition).setEndAgentName(null);
                            selectedCars.get(currentItemPosition).setEndAgentId(null);
                            selectedCars.get(currentItemPosition).setEndAgentPhone(null);
                            selectedCars.get(currentItemPosition).setEndAgentIdCard(null);
                            selectedCars.get(currentItemPosition).setEndAgentShowName("无法确定");
                            carDriverAdapter.notifyDataSetChanged();
                            return;
                        }
                        selectedAgent = agents.get(i - 1);
                        applyAgentSelection(REQUEST_AGENT);
                    }
                });
                // Preselects the row's current agent by name. With no match indexOf gives -1, and
                // any exception from the picker is caught and printed so the picker still opens.
                try {
                    agentsPicker.setSelectedIndex(names.indexOf(selectedCars.get(currentItemPosition).getEndAgentName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                agentsPicker.show();
            }
        } else {
            // The result returns through onActivityResult under the same code that was passed as
            // codeFlag.
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("code_flag", codeFlag);
            intent.putExtra("id_flag", ali);
            intent.putExtra("company_id", currentCompanyId);
            startActivityForResult(intent, codeFlag);
        }

    }

    /**
     * 加载末端代理商信息
     */
    private void loadEndAgents(String orgId) {
        // Asks for page 1 with size 20 and no search text, so the list covers the first page of
        // the company's agents. If the server sends more than ten, agent choice moves to the
        // search screen.
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("param", "");
        map.put("companyId", orgId);
        map.put("page", "1");
        map.put("size", "20");
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String jsonStr = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectEndManagerUser, gson.toJson(map));
            if (jsonStr != null) {
                emitter.onNext(jsonStr);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).map(o -> {
            String jsonStr = (String) o;
            return new Gson().fromJson(jsonStr, SearchAgentBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (disposables != null) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(Object o) {
                // A null bean or null code shows a busy message and leaves agents unchanged.
                if (o == null || ((SearchAgentBean) o).getCode() == null) {
                    ToastUtil.show("服务器繁忙，请稍后再试");
                    return;
                }
                switch (((SearchAgentBean) o).getCode()) {
                    case "success":
                        // The cached agents are replaced only on success; any other code leaves
                        // the earlier list in place.
                        agents = ((SearchAgentBean) o).getData();
                        if (agents == null || agents.size() == 0) {
                            // With no agents the agent column is hidden, whatever the goods source
                            // says.
                            carDriverAdapter.setJjrFixHidden(true);

                        } else {
                            Log.e("ASDD", "false:::111");
                            // Agents belong to the company just loaded, so agent fields copied
                            // under an earlier company are cleared from every selected car.
                            for (int i = 0; i < selectedCars.size(); i++) {
                                selectedCars.get(i).setEndAgentName(null);
                                selectedCars.get(i).setEndAgentPhone(null);
                                selectedCars.get(i).setEndAgentId(null);
                                selectedCars.get(i).setEndAgentIdCard(null);
                                selectedCars.get(i).setEndAgentShowName(null);

                            }
                            // 货源先返回时业务部列已按空的代理商列表隐藏：货源有业务部辅助时再显示
                            if (selectedGoodsSource != null && selectedGoodsSource.isBusinessAssist() && !"PAYTOCAPTAIN".equals(selectedGoodsSource.getCapitalTransferType())) {
                                carDriverAdapter.setJjrFixHidden(false);
                            }
                        }
                        carDriverAdapter.notifyDataSetChanged();

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    private void openCarSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        // The payment mode and the current list go to the search screen. The list that comes back
        // under REQUEST_CAR replaces selectedCars entirely.
        bundle.putBoolean("is_pay_to_owner", payToOwner);
        // The cast relies on selectedCars being a Serializable list such as the ArrayList it
        // starts as.
        bundle.putSerializable("car_id_flag", (Serializable) selectedCars);
        intent.putExtras(bundle);
        intent.putExtra("code_flag", REQUEST_CAR);
        startActivityForResult(intent, REQUEST_CAR);
    }

    @OnClick({R.id.rl_choose_wtf, R.id.rl_choose_khmc, R.id.rl_choose_company, R.id.rl_choose_huoyuan, R.id.rl_choose_box, R.id.bt_fadan, R.id.rl_add_driver})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_company:
                Intent intentCompany = new Intent(getActivity(), ChooseCompanyActivity.class);
                startActivityForResult(intentCompany, REQUEST_COMPANY);
                break;
            case R.id.rl_choose_huoyuan:
                // Goods sources depend on a company, and the entrust and client pickers need the
                // goods source's line relation id, so each step checks that the one before it is
                // done.
                if (selectedCompany == null) {
                    ToastUtil.show("请先选择企业");
                    break;
                }
                Intent intentGoods = new Intent(getActivity(), ChooseGoodsSourseActivity.class);
                startActivityForResult(intentGoods, REQUEST_GOODS_SOURCE);
                break;
            case R.id.rl_choose_wtf:
                if (selectedGoodsSource == null) {
                    ToastUtil.show("请选择货源");
                    break;
                }
                Intent intentTrust = new Intent(getActivity(), ChooseClientActivity.class);
                intentTrust.putExtra("line_id", selectedGoodsSource.getLineGoodsRelId());
                startActivityForResult(intentTrust, REQUEST_TRUST);
                break;
            case R.id.rl_choose_khmc:
                if (selectedGoodsSource == null) {
                    ToastUtil.show("请选择货源");
                    break;
                }
                Intent intentClient = new Intent(getActivity(), ChooseCustomerNameActivity.class);
                intentClient.putExtra("line_id", selectedGoodsSource.getLineGoodsRelId());
                startActivityForResult(intentClient, REQUEST_CLIENT);
                break;
            case R.id.rl_choose_box:
                showBoxNumPicker();
                break;
            case R.id.bt_fadan:
                // canSubmit is set by updateSubmitButton. submitOrder still repeats every field
                // check before anything is sent.
                if (canSubmit) {
                    submitOrder(true);
                }
                break;
            case R.id.rl_add_driver:
                // At most ten rows; the eleventh tap only shows a toast.
                if (selectedCars != null && selectedCars.size() >= 10) {
                    ToastUtil.show("最多添加10组车辆");
                    return;
                }
                openCarSearch();
                break;
        }
    }

    /**
     * 展示箱数选择器
     */
    private void showBoxNumPicker() {
        // Only one or two boxes can be chosen. The picked count is written to tvBoxNum, which
        // sendOrder sends as the box number when the price unit is BOX.
        List<String> nums = new ArrayList<>();
        nums.add("1");
        nums.add("2");
        SinglePicker<String> numPicker = new SinglePicker<>(getActivity(), nums);
        numPicker.setCanceledOnTouchOutside(false);
        numPicker.setCycleDisable(false);
        numPicker.setSelectedIndex(0);
        numPicker.setTextColor(Color.BLACK);
        numPicker.setTextSize(20);
        numPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String s) {
                if (i == 0) {
                    tvBoxNum.setText("1");
                } else {
                    tvBoxNum.setText("2");
                }
            }
        });
        numPicker.show();
    }


    /**
     * 显示保存发单模板的对话框，当所有必填条件达成
     */
    public void showSaveTemplateDialog(Activity activity) {
        // Rejects an empty or non-positive price; the weight follows the same rule, and nothing is
        // shown until both pass.
        if (TextUtils.isEmpty(etYfdj.getText().toString().trim()) || Double.parseDouble(etYfdj.getText().toString().trim()) <= 0) {
            ToastUtil.show("运费单价不能为0，请确认!");
            return;
        }
        if (TextUtils.isEmpty(etFdzl.getText().toString().trim()) || Double.parseDouble(etFdzl.getText().toString().trim()) <= 0) {
            ToastUtil.show("货源重量不能为0，请确认!");
            return;
        }
        // Inflated without a parent; the popup created next sizes it with wrap_content.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_creat_template_layout, null, false);
        //将view添加到PopupWindow中
        //初始化PopupWindow
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置popup的焦点
        popup.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        popup.setOutsideTouchable(true);
        View ll_bg = view.findViewById(R.id.ll_bg);
        TextView tvCompany = view.findViewById(R.id.tv_company);
        TextView tvGoodssource = view.findViewById(R.id.tv_goodssource);
        TextView tvCarnum = view.findViewById(R.id.tv_carnum);
        GridView gvChecked = view.findViewById(R.id.gv_checked);
        Button btSave = view.findViewById(R.id.bt_save);
        Button btCancel = view.findViewById(R.id.bt_cancel);
        ImageView ivClear = view.findViewById(R.id.iv_clear);
        EditText etTemplateName = view.findViewById(R.id.et_templata_name);
        //将数据填充到popupwindow中
        tvCompany.setText(tvCompanyName.getText().toString().trim());
        tvGoodssource.setText(tvGoodsName.getText().toString().trim());
        // The summary shows the current car count. The grid lists one plate per car in
        // selectedCars order, so a grid position is also a selectedCars index.
        tvCarnum.setText("共" + selectedCars.size() + "辆");
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < selectedCars.size(); i++) {
            list.add(selectedCars.get(i).getVehicleNumber());
        }
        carNumberAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_template_grid_layout, R.id.tv_carno, list);
        gvChecked.setAdapter(carNumberAdapter);
        // Tapping a plate removes that car from the form itself, not just from the template, and
        // then from the grid's list, which keeps both lists aligned by index.
        gvChecked.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                removeCar(false, position);
                list.remove(position);
                carNumberAdapter.notifyDataSetChanged();
            }
        });
        // Dims the host window to half opacity while the popup is up; the dismiss listener
        // restores full opacity.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popup.showAtLocation(ll_bg, Gravity.CENTER, 0, 0);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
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
                // A template needs at least one car and a non-blank name. The popup closes before
                // the request starts.
                if (selectedCars.size() == 0) {
                    ToastUtil.show("请选择车辆");
                    return;
                }
                if (TextUtils.isEmpty(etTemplateName.getText().toString().trim()) || !(selectedCars.size() != 0)) {
                    ToastUtil.show("请输入模板名称");
                    return;
                }
                popup.dismiss();
                createTemplate(etTemplateName.getText().toString().trim());//发送保存模板请求
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etTemplateName.setText("");
            }
        });
    }

    /**
     * Grid adapter of the save dialog opened last, kept in a field so the grid's click listener
     * can refresh it after a removal.
     */
    ArrayAdapter<String> carNumberAdapter;

    /**
     * 将当前选择的企业、货源及车辆保存为发单模板
     */
    private void createTemplate(String templateName) {
        // Saves the current company, goods source and every car row, with agent and captain
        // fields, under templateName. It expects selectedCompany and selectedGoodsSource to be
        // non-null.
        Map<String, Object> map = new HashMap<>();
        showProgress();
        map.put("templateName", templateName);
        map.put("companyId", selectedCompany.getCompanyId() + "");
        map.put("operateMethod", "APP");
        map.put("goodsSourceInfoId", selectedGoodsSource.getGoodsSourceInfoId() + "");
        // One SendOrderParamBean is built per car in list order. Unlike sendOrder, enduserId is
        // not copied.
        SendOrderParamBean[] arrayList = new SendOrderParamBean[selectedCars.size()];
        for (int i = 0; i < selectedCars.size(); i++) {
            SendOrderParamBean orderParamBean = new SendOrderParamBean();
            orderParamBean.setEndcarId(selectedCars.get(i).getEndcarId());//车辆id
            orderParamBean.setVehicleNumber(selectedCars.get(i).getVehicleNumber());//车牌号
            orderParamBean.setUserCarRelationType(selectedCars.get(i).getUserCarRelationType());//车辆申请类型
            orderParamBean.setEndDriverId(selectedCars.get(i).getEndDriverId());
            orderParamBean.setPhoneRel(selectedCars.get(i).getPhoneRel());
            orderParamBean.setRealNameRel(selectedCars.get(i).getRealNameRel());
            orderParamBean.setIdCardRel(selectedCars.get(i).getIdCardRel());
            orderParamBean.setPhone(selectedCars.get(i).getPhone());
            orderParamBean.setRealName(selectedCars.get(i).getRealName());
            orderParamBean.setIdcard(selectedCars.get(i).getIdcard());
            orderParamBean.setOwner(selectedCars.get(i).getOwner());
            orderParamBean.setEnduserIdRel(selectedCars.get(i).getEnduserIdRel());
            orderParamBean.setEnduserCarRelId(selectedCars.get(i).getEnduserCarRelId());
            orderParamBean.setEndAgentPhone(selectedCars.get(i).getEndAgentPhone());
            orderParamBean.setEndAgentName(selectedCars.get(i).getEndAgentName());
            orderParamBean.setEndAgentId(selectedCars.get(i).getEndAgentId());
            orderParamBean.setEndAgentIdCard(selectedCars.get(i).getEndAgentIdCard());
            orderParamBean.setCaptainIdCard(selectedCars.get(i).getCaptainIdCard());
            orderParamBean.setCaptainId(selectedCars.get(i).getCaptainId());
            orderParamBean.setCaptainName(selectedCars.get(i).getCaptainName());
            orderParamBean.setCaptainPhone(selectedCars.get(i).getCaptainPhone());
            arrayList[i] = orderParamBean;
        }
        map.put("carDriverRelVOList", arrayList);
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String jsonStr = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.createOrderTemplate, gson.toJson(map));
            if (jsonStr != null) {
                emitter.onNext(jsonStr);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).map(o -> {
            String jsonStr = (String) o;
            return new Gson().fromJson(jsonStr, SendOrderBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (disposables != null) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(Object o) {
                SendOrderBean bean = (SendOrderBean) o;
                switch (bean.getCode()) {
                    case "success":
                        //新建模板成功
                        PopwindowUtils.showMessagePopup(getActivity(), "创建模板成功");
                        break;
                    // An error with exception details branches on them. A count of 2 offers
                    // contacting operations or choosing another goods source; otherwise a closed
                    // goods source (isLogic) offers choosing again, and any other failure is only
                    // acknowledged. Without details, the server message is shown as is.
                    case "error":
                        if (bean.getData() != null && bean.getData().getExceptionSendOrder() != null) {
                            if (bean.getData().getExceptionSendOrder().getCount() == 2) {
                                new MyPopupWindow(getActivity(), "发单失败\n\n" + nullToEmpty(bean.getMsg()), "联系运营", "重选货源", new MyPopupWindow.PopListener() {
                                    @Override
                                    public void onSingleOk() {

                                    }

                                    @Override
                                    public void onDoubleOk() {//联系运营
                                        new ContactServiceDialog(getActivity(), R.style.ActionSheetDialogStyle);
                                    }

                                    @Override
                                    public void onDoubleCancel() {
                                        // The goods source picker needs a company, so it opens
                                        // only when one is selected.
                                        if (selectedCompany == null) {
                                            ToastUtil.show("请先选择企业");
                                            return;
                                        }
                                        Intent goodsSourceIntent = new Intent(getActivity(), ChooseGoodsSourseActivity.class);
                                        startActivityForResult(goodsSourceIntent, REQUEST_GOODS_SOURCE);
                                    }

                                    @Override
                                    public void onThirdButton() {

                                    }
                                });
                            } else {
                                // isLogic picks both the message and the single button's label,
                                // and onSingleOk reopens the goods source picker only in that
                                // case.
                                new MyPopupWindow(getActivity(), bean.getData().getExceptionSendOrder().getIsLogic() ? "货源信息已关闭\n\n" + nullToEmpty(bean.getMsg()) : "发单失败\n\n" + nullToEmpty(bean.getMsg()), bean.getData().getExceptionSendOrder().getIsLogic() ? "重选货源" : "知道了", new MyPopupWindow.PopListener() {
                                    @Override
                                    public void onSingleOk() {
                                        if (bean.getData().getExceptionSendOrder().getIsLogic()) {
                                            Intent goodsSourceIntent = new Intent(getActivity(), ChooseGoodsSourseActivity.class);
                                            startActivityForResult(goodsSourceIntent, REQUEST_GOODS_SOURCE);
                                        }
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
                        } else {
                            PopwindowUtils.showMessagePopup(getActivity(), bean.getMsg());
                        }
                        break;

                    default:
                        PopwindowUtils.showMessagePopup(getActivity(), "发单失败\n\n" + bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    /**
     * 弹出模板选择对话框
     */
    public void showLoadTemplateDialog(Activity activity, List<LoadOrderTemplateBean.Data> list) {
        // An empty but non-null list still opens the dialog; loadTemplates shows the no-template
        // message instead in that case.
        if (list == null) {
            ToastUtil.show("当前无模板数据");
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_load_template_layout, null, false);
        //将view添加到PopupWindow中
        //初始化PopupWindow
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cleared on each opening, so neither Sure nor delete acts on a pick from an earlier
        // dialog.
        selectedTemplatePosition = -1;
        //设置popup的焦点
        popup.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        popup.setOutsideTouchable(true);
        View ll_bg = view.findViewById(R.id.ll_bg);
        RecyclerView temlpateRecycler = view.findViewById(R.id.rv_recycle);
        Button btDel = view.findViewById(R.id.bt_del);
        Button btSure = view.findViewById(R.id.bt_sure);
        // Picking a row already fills the form, so Sure only requires a pick and then closes the
        // dialog.
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTemplatePosition == -1) {
                    ToastUtil.show("请选择模板");
                    return;
                }

                popup.dismiss();

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        temlpateRecycler.setLayoutManager(layoutManager);
        LoadOrderTemplateAdapter adapter = new LoadOrderTemplateAdapter(R.layout.item_load_template_layout, list);
        temlpateRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (list.get(position).getExceptionSource() != null) {//发单异常的模板不可选
                    return;
                }
                // The goods source code is stored on the adapter before notifyDataSetChanged, and
                // it is the key that the delete button checks and sends.
                selectedTemplatePosition = position;

                adapter.selectedGoodsSourceCode = list.get(position).getGoodsSourceCode();
                adapter.notifyDataSetChanged();
                // A company bean is rebuilt from the template and applied with false, so the
                // company's goods sources are loaded and the template's goodsSourceInfoId is
                // looked up. If the company differs from the current one, dependent fields are
                // reset first.
                ChooseCompanyBean.Data company = new ChooseCompanyBean().new Data();
                company.setCompanyName(list.get(position).getCompanyName());
                company.setCompanyId(list.get(position).getCompanyId());
                company.setIfRelClient(list.get(position).getIfRelClient());
                company.setIfRelEntrust(list.get(position).getIfRelEntrust());
                company.setGoodsSourceInfoId(list.get(position).getGoodsSourceInfoId());
                applyCompany(company, false);
                // The template's goods source is applied at once from the template's own values,
                // with showTip true. When loadGoodsSources returns, the matching server copy may
                // be applied again over it.
                ChooseGoodsSourceBean.Data goodsSource = new ChooseGoodsSourceBean().new Data();
                goodsSource.setCapitalTransferType(list.get(position).getCapitalTransferType());//运费转移方式
                goodsSource.setCarrierId(list.get(position).getCarrierId());//承运方id
                goodsSource.setProjectId(list.get(position).getProjectId());//项目ID
                goodsSource.setPayMethod(list.get(position).getPayMethod());//打款方式
                goodsSource.setGoodsSourceInfoId(list.get(position).getGoodsSourceInfoId());//货源信息id
                goodsSource.setGoodsSourceName(list.get(position).getGoodsSourceName());//货源信息名称
                goodsSource.setCarriageUnitPrice(list.get(position).getCurrentCarriageUnitPrice());//当前运费单价
                goodsSource.setEstimateGoodsWeight(list.get(position).getEstimateGoodsWeight());//货物估重
                goodsSource.setLineGoodsRelId(list.get(position).getLineGoodsRelId());//货物路线关联id
                applyGoodsSource(goodsSource, true);

                // Cars are rebuilt from the template's car-driver list. Agent and captain fields
                // are not taken from the template, so those row fields start empty.
                selectedCars.clear();
                for (int j = 0; j < list.get(position).getCarDriverRelVOList().size(); j++) {
                    SearchCarBean.Data car = new SearchCarBean().new Data();
                    car.setVehicleNumber(list.get(position).getCarDriverRelVOList().get(j).getCarVehicleNumber());
                    car.setEndDriverId(list.get(position).getCarDriverRelVOList().get(j).getEndDriverId());
                    car.setEndcarId(list.get(position).getCarDriverRelVOList().get(j).getEndcarId());
                    car.setPhoneRel(list.get(position).getCarDriverRelVOList().get(j).getPhoneRel());
                    car.setRealNameRel(list.get(position).getCarDriverRelVOList().get(j).getRealNameRel());
                    car.setIdCardRel(list.get(position).getCarDriverRelVOList().get(j).getIdCardRel());
                    car.setPhone(list.get(position).getCarDriverRelVOList().get(j).getPhone());
                    car.setRealName(list.get(position).getCarDriverRelVOList().get(j).getRealName());
                    car.setIdcard(list.get(position).getCarDriverRelVOList().get(j).getIdcard());
                    car.setEnduserIdRel(list.get(position).getCarDriverRelVOList().get(j).getEnduserIdRel());
                    car.setEnduserCarRelId(list.get(position).getCarDriverRelVOList().get(j).getEnduserCarRelId());
                    selectedCars.add(car);
                }
                // Enables submission directly and marks the order as template-based, so sendOrder
                // adds templateSend and openBatchSend passes from_template as true.
                carDriverAdapter.setNewData(selectedCars);
                hasCars = true;
                infoReady = true;
                fromTemplate = true;
                updateSubmitButton(hasCars, infoReady);
            }
        });
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popup.showAtLocation(ll_bg, Gravity.CENTER, 0, 0);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        btDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs a highlighted template. Confirming calls deleteTemplate with the
                // selectedTemplatePosition current at that moment.
                if (list == null || list.size() == 0) {
                    ToastUtil.show("当前无模板");
                    return;
                }
                if (TextUtils.isEmpty(adapter.selectedGoodsSourceCode)) {
                    ToastUtil.show("请选择要删除模板");
                    return;
                }
                new MyPopupWindow(getActivity(), "是否确定删除模板？", "不删除", "删除", new MyPopupWindow.PopListener() {
                    @Override
                    public void onSingleOk() {

                    }

                    @Override
                    public void onDoubleOk() {

                    }

                    @Override
                    public void onDoubleCancel() {//删除
                        deleteTemplate(popup, adapter.selectedGoodsSourceCode, list, adapter, selectedTemplatePosition);
                    }

                    @Override
                    public void onThirdButton() {

                    }
                });


            }
        });
    }

    /**
     * 删除指定的模板
     */
    private void deleteTemplate(PopupWindow popup, String goodsSourceCode, List<LoadOrderTemplateBean.Data> list, LoadOrderTemplateAdapter adapter, int position) {
        // Deletes by goods source code. On success the entry is removed from the dialog's list,
        // and the trust party, client, cars and remark filled from it are cleared.
        Map<String, String> map = new HashMap<>();
        showProgress();
        map.put("goodsSourceCode", goodsSourceCode);
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String jsonStr = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.deleteOrderTemplate, gson.toJson(map));
            if (jsonStr != null) {
                emitter.onNext(jsonStr);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).map(o -> {
            String jsonStr = (String) o;
            return new Gson().fromJson(jsonStr, LoadOrderTemplateBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (disposables != null) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(Object o) {
                LoadOrderTemplateBean bean = (LoadOrderTemplateBean) o;
                switch (bean.getCode()) {
                    case "success":
                        //删除成功
                        adapter.selectedGoodsSourceCode = "";
                        // position is the index captured when the deletion was confirmed, so it
                        // must still point at the same entry in list.
                        list.remove(position);
                        adapter.setNewData(list);
                        clearForm();
                        if (list.size() == 0) {//模板为空
                            popup.dismiss();
                            showNoTemplateDialog();
                        }
                        ToastUtil.show("删除模板成功");
                        break;
                    case "error":
                        break;
                    default:
                        PopwindowUtils.showMessagePopup(getActivity(), "发单失败\n\n" + bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });

    }

    /**
     * 展示无模板对话框
     */
    private void showNoTemplateDialog() {
        // OK only recomputes the submit button from the current flags; the form itself is not
        // changed.
        new MyPopupWindow(getActivity(), "您还没有模板，可在发单页面创建模板或直接发单", "好的", new MyPopupWindow.PopListener() {
            @Override
            public void onSingleOk() {
                updateSubmitButton(hasCars, infoReady);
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
     * 获取模板
     */
    private void loadTemplates() {
        // Requests up to 100 templates in one page. templates keeps the last result, and a null or
        // empty result shows the no-template message instead of the picker dialog.
        Map<String, String> map = new HashMap<>();
        showProgress();
        map.put("page", "1");
        map.put("size", "100");
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String jsonStr = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectOrderTemplate, gson.toJson(map));
            if (jsonStr != null) {
                emitter.onNext(jsonStr);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).map(o -> {
            String jsonStr = (String) o;
            return new Gson().fromJson(jsonStr, LoadOrderTemplateBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (disposables != null) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(Object o) {
                LoadOrderTemplateBean bean = (LoadOrderTemplateBean) o;
                switch (bean.getCode()) {
                    case "success":
                        templates = bean.getData();
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            showNoTemplateDialog();
                        } else {
                            showLoadTemplateDialog(getActivity(), (bean.getData()));
                        }
                        break;
                    case "error":
                        break;
                    default:
                        PopwindowUtils.showMessagePopup(getActivity(), "发单失败\n\n" + bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    /**
     * 移除选择的车辆
     */
    private void removeCar(boolean isDelItem, int position) {
        // With isDelItem true the removal waits for confirmation in the popup. With false, as the
        // template grid passes, the car is removed at once.
        if (isDelItem) {
            new MyPopupWindow(getActivity(), "是否要移除该司机和车辆？", "不移除", "移除", new MyPopupWindow.PopListener() {
                @Override
                public void onSingleOk() {

                }

                @Override
                public void onDoubleOk() {

                }

                @Override
                public void onDoubleCancel() {
                    selectedCars.remove(position);
                    carDriverAdapter.setNewData(selectedCars);
                    if (selectedCars.size() == 0) {//已无车辆
                        updateSubmitButton(false, infoReady);
                    }
                }

                @Override
                public void onThirdButton() {

                }
            });

        } else {
            selectedCars.remove(position);
            carDriverAdapter.setNewData(selectedCars);
        }
        // This check runs as soon as the popup is created, not after confirmation, so on the
        // confirm path it sees the list before removal; the confirm callback handles the last car
        // itself.
        if (selectedCars.size() == 0) {//点击完后已无数据
            hasCars = false;
            updateSubmitButton(hasCars, infoReady);
        } else {
            hasCars = true;
            updateSubmitButton(hasCars, infoReady);
        }
    }

    private void submitOrder(boolean isSend) {
        // Checks run in this order and stop at the first failure: company, goods source, positive
        // price, positive weight, at least one car, then a car id and a driver id on every row.
        if (selectedCompany == null) {
            ToastUtil.show("请选择企业");
            return;
        }
        if (selectedGoodsSource == null) {
            ToastUtil.show("请选择货源");
            return;
        }
        if (TextUtils.isEmpty(etYfdj.getText().toString().trim()) || Double.parseDouble(etYfdj.getText().toString().trim()) <= 0) {
            ToastUtil.show("运费单价不能为0，请确认!");
            return;
        }
        if (TextUtils.isEmpty(etFdzl.getText().toString().trim()) || Double.parseDouble(etFdzl.getText().toString().trim()) <= 0) {
            ToastUtil.show("货源重量不能为0，请确认!");
            return;
        }
        if (selectedCars == null || selectedCars.size() == 0) {
            ToastUtil.show("请选择车辆司机");
            return;
        }
        if (selectedCars != null && selectedCars.size() > 0) {
            for (int i = 0; i < selectedCars.size(); i++) {
                if (selectedCars.get(i).getEndcarId() == null || selectedCars.get(i).getEndDriverId() == null) {
                    ToastUtil.show("请选择车辆司机");
                    return;
                }
            }
        }
        // Two or more cars go to the batch screen, so only a single car reaches the payment checks
        // and sendOrder below.
        if (selectedCars.size() > 1) {//一次发多辆
            openBatchSend(isSend);
            return;
        }

        // Driver-paid orders are sent straight away. Captain-paid orders are sent when the only
        // car already has a captain; otherwise a confirmation names that car's plate and sends
        // only if the user continues. Any other payment type is sent directly.
        if (payToOwner || payToDriver) {
            if (payToDriver) {//支付给司机
                if (selectedCars == null || !(selectedCars.size() > 0) || selectedCars.get(0).getEndAgentId() != null) {
                    sendOrder(isSend);
                    return;
                }
                sendOrder(isSend);
                return;

            }
            // Only the first car is checked, because with a second car the order would already
            // have gone to openBatchSend.
            if (selectedCars == null || !(selectedCars.size() > 0) || selectedCars.get(0).getCaptainId() != null) {//已选择车队长
                sendOrder(isSend);
                return;
            }
            new MyPopupWindow(getActivity(), (isSend ? "发单确认" : "制定计划确认") + "\n\n" + "当前货源资金转移方式为付款到车队长，车辆" + selectedCars.get(0).getVehicleNumber() + "没有车队长信息，请在运费支付前联系企业管理员或运营平台进行资料维护。", isSend ? "继续发单" : "继续制定计划", isSend ? "暂不发单" : "暂不制定计划", new MyPopupWindow.PopListener() {
                @Override
                public void onSingleOk() {

                }

                @Override
                public void onDoubleOk() {//继续派单
                    sendOrder(isSend);
                }

                @Override
                public void onDoubleCancel() {

                }

                @Override
                public void onThirdButton() {

                }
            });

        } else {
            sendOrder(isSend);
        }


    }

    private void openBatchSend(boolean isSend) {
        // Hands the whole order to the batch screen in a Bundle. Numeric ids are turned into
        // strings, trust and client fall back to empty strings, and every car is copied into
        // parambean.
        Bundle bundle = new Bundle();
        bundle.putString("captial_type", selectedGoodsSource.getCapitalTransferType());
        bundle.putString("carrid", selectedGoodsSource.getCarrierId() + "");
        bundle.putString("company_id", selectedCompany.getCompanyId() + "");
        bundle.putString("pay_method", selectedGoodsSource.getPayMethod());
        bundle.putString("project_id", selectedGoodsSource.getProjectId() + "");
        bundle.putString("unit_price", etYfdj.getText().toString().trim());
        bundle.putString("goods_weight", etFdzl.getText().toString().trim());
        bundle.putString("goodssourceinfoid", selectedGoodsSource.getGoodsSourceInfoId() + "");
        // The relation id is taken from the first car only.
        bundle.putString("usercarrelid", selectedCars.get(0).getEnduserCarRelId());
        bundle.putString("remark", etBeiZhu.getText().toString().trim());
        bundle.putBoolean("pay_owner", payToOwner);
        // pay_agent is always false from this screen.
        bundle.putBoolean("pay_agent", false);
        if (fromTemplate) {
            bundle.putBoolean("from_template", true);
        } else {
            bundle.putBoolean("from_template", false);
        }
        if (selectedTrust != null) {
            bundle.putString("trust", selectedTrust.getEntrustName());
        } else {
            bundle.putString("trust", "");
        }
        if (selectedClient != null) {
            bundle.putString("client", selectedClient.getClientName());
        } else {
            bundle.putString("client", "");
        }
        List<SendOrderParamBean> sendOrderParams = new ArrayList<>();
        if (selectedCars != null) {
            for (int i = 0; i < selectedCars.size(); i++) {
                sendOrderParams.add(new SendOrderParamBean());
                sendOrderParams.get(i).setEndcarId(selectedCars.get(i).getEndcarId());//车辆id
                sendOrderParams.get(i).setVehicleNumber(selectedCars.get(i).getVehicleNumber());//车牌号
                sendOrderParams.get(i).setUserCarRelationType(selectedCars.get(i).getUserCarRelationType());//车辆申请类型
                sendOrderParams.get(i).setEndDriverId(selectedCars.get(i).getEndDriverId());
                sendOrderParams.get(i).setPhoneRel(selectedCars.get(i).getPhoneRel());
                sendOrderParams.get(i).setRealNameRel(selectedCars.get(i).getRealNameRel());
                sendOrderParams.get(i).setIdCardRel(selectedCars.get(i).getIdCardRel());
                sendOrderParams.get(i).setPhone(selectedCars.get(i).getPhone());
                sendOrderParams.get(i).setRealName(selectedCars.get(i).getRealName());
                sendOrderParams.get(i).setIdcard(selectedCars.get(i).getIdcard());
                sendOrderParams.get(i).setOwner(selectedCars.get(i).getOwner());
                sendOrderParams.get(i).setEnduserIdRel(selectedCars.get(i).getEnduserIdRel());
                sendOrderParams.get(i).setEnduserCarRelId(selectedCars.get(i).getEnduserCarRelId());
                sendOrderParams.get(i).setEndAgentPhone(selectedCars.get(i).getEndAgentPhone());
                sendOrderParams.get(i).setEndAgentName(selectedCars.get(i).getEndAgentName());
                sendOrderParams.get(i).setEndAgentId(selectedCars.get(i).getEndAgentId());
                sendOrderParams.get(i).setEndAgentIdCard(selectedCars.get(i).getEndAgentIdCard());
                sendOrderParams.get(i).setCaptainIdCard(selectedCars.get(i).getCaptainIdCard());
                sendOrderParams.get(i).setCaptainId(selectedCars.get(i).getCaptainId());
                sendOrderParams.get(i).setCaptainName(selectedCars.get(i).getCaptainName());
                sendOrderParams.get(i).setCaptainPhone(selectedCars.get(i).getCaptainPhone());
                sendOrderParams.get(i).setEnduserId(selectedCars.get(i).getEnduserId());
            }
        }
        bundle.putSerializable("parambean", (Serializable) sendOrderParams);
        // The send_order extra is added only for a real send, not for a plan.
        if (isSend) {
            bundle.putString("send_order", "hehe");
        }
        Intent intent = new Intent(getActivity(), BatchSenOrderActivity.class);
        intent.putExtras(bundle);
        // When the batch screen finishes with REQUEST_BATCH_SEND as its result code,
        // onActivityResult clears the car list.
        startActivityForResult(intent, REQUEST_BATCH_SEND);
    }

    /**
     * 一组一车的发单及制定计划
     */
    private void sendOrder(boolean isSend) {
        // Posts one order built from the form and selectedCars, to the send endpoint when isSend
        // is true and to the plan endpoint otherwise. submitOrder calls it only with exactly one
        // car.
        Map<String, Object> map = new HashMap<>();
        showProgress();
        map.put("capitalTransferType", selectedGoodsSource.getCapitalTransferType());//资金转移方式
        map.put("carrierId", selectedGoodsSource.getCarrierId() + "");//承运方Id
        map.put("companyId", selectedCompany.getCompanyId() + "");//公司id
        map.put("currentCarriageUnitPrice", etYfdj.getText().toString().trim());//当前运输单价
        map.put("estimateGoodsWeight", etFdzl.getText().toString().trim());//预估货物重量
        map.put("goodsSourceInfoId", selectedGoodsSource.getGoodsSourceInfoId() + "");//货源Id
        if (selectedTrust != null) {
            map.put("companyEntrust", selectedTrust.getEntrustName());//委托方
        } else {
            map.put("companyEntrust", "");//委托方
        }
        if (selectedClient != null) {
            map.put("companyClient", selectedClient.getClientName());//客户名称
        } else {
            map.put("companyClient", "");//客户名称
        }
        // templateSend is present only for template-based orders; otherwise the key is absent
        // rather than 0.
        if (fromTemplate) {
            map.put("templateSend", 1);//是否为模板发单
        }

        map.put("payMethod", selectedGoodsSource.getPayMethod());//打款方式
        map.put("projectId", selectedGoodsSource.getProjectId());//项目id
        map.put("remark", etBeiZhu.getText().toString().trim());//发单备注
        // Each car becomes a SendOrderParamBean in list order, here including enduserId, and the
        // beans are copied into an array of the same length.
        SendOrderParamBean[] arrayList = new SendOrderParamBean[selectedCars.size()];
        List<SendOrderParamBean> sendOrderParams = new ArrayList<>();
        if (selectedCars != null) {
            for (int i = 0; i < selectedCars.size(); i++) {
                sendOrderParams.add(new SendOrderParamBean());
                sendOrderParams.get(i).setEndcarId(selectedCars.get(i).getEndcarId());//车辆id
                sendOrderParams.get(i).setVehicleNumber(selectedCars.get(i).getVehicleNumber());//车牌号
                sendOrderParams.get(i).setUserCarRelationType(selectedCars.get(i).getUserCarRelationType());//车辆申请类型
                sendOrderParams.get(i).setEndDriverId(selectedCars.get(i).getEndDriverId());
                sendOrderParams.get(i).setPhoneRel(selectedCars.get(i).getPhoneRel());
                sendOrderParams.get(i).setRealNameRel(selectedCars.get(i).getRealNameRel());
                sendOrderParams.get(i).setIdCardRel(selectedCars.get(i).getIdCardRel());
                sendOrderParams.get(i).setPhone(selectedCars.get(i).getPhone());
                sendOrderParams.get(i).setRealName(selectedCars.get(i).getRealName());
                sendOrderParams.get(i).setIdcard(selectedCars.get(i).getIdcard());
                sendOrderParams.get(i).setOwner(selectedCars.get(i).getOwner());
                sendOrderParams.get(i).setEnduserIdRel(selectedCars.get(i).getEnduserIdRel());
                sendOrderParams.get(i).setEnduserCarRelId(selectedCars.get(i).getEnduserCarRelId());
                sendOrderParams.get(i).setEndAgentPhone(selectedCars.get(i).getEndAgentPhone());
                sendOrderParams.get(i).setEndAgentName(selectedCars.get(i).getEndAgentName());
                sendOrderParams.get(i).setEndAgentId(selectedCars.get(i).getEndAgentId());
                sendOrderParams.get(i).setEndAgentIdCard(selectedCars.get(i).getEndAgentIdCard());
                sendOrderParams.get(i).setCaptainIdCard(selectedCars.get(i).getCaptainIdCard());
                sendOrderParams.get(i).setCaptainId(selectedCars.get(i).getCaptainId());
                sendOrderParams.get(i).setCaptainName(selectedCars.get(i).getCaptainName());
                sendOrderParams.get(i).setCaptainPhone(selectedCars.get(i).getCaptainPhone());
                sendOrderParams.get(i).setEnduserId(selectedCars.get(i).getEnduserId());
            }
        }
        for (int i = 0; i < sendOrderParams.size(); i++) {
            arrayList[i] = sendOrderParams.get(i);
        }
        map.put("carDriverRelVOList", arrayList);
        // operateMethod is COMAPP here but APP in createTemplate, and PAYTOBELONGER is always
        // false.
        map.put("operateMethod", "COMAPP");
        map.put("PAYTOBELONGER", false);
        map.put("carriagePriceUnit", selectedGoodsSource.getCarriagePriceUnit());
        // True only for a non-empty unit equal to BOX. Example: BOX gives !(false || false), so
        // the box count from tvBoxNum is sent as orderInfoWeight; CAR gives !(false || true), and
        // nothing is added.
        if (!(TextUtils.isEmpty(selectedGoodsSource.getCarriagePriceUnit()) || !selectedGoodsSource.getCarriagePriceUnit().equals("BOX"))) {//价格单位为箱
            BoxBean boxBean = new BoxBean();
            boxBean.setBoxNum(tvBoxNum.getText().toString().trim());
            map.put("orderInfoWeight", boxBean);
        }
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String jsonStr = HttpTool.postJsonWithAuth(isSend ? PublicApplication.httpUrl.sendOrder : PublicApplication.httpUrl.planOrder, gson.toJson(map));
            if (jsonStr != null) {
                emitter.onNext(jsonStr);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).map(o -> {
            String jsonStr = (String) o;
            return new Gson().fromJson(jsonStr, SendOrderBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (disposables != null) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(Object o) {
                SendOrderBean bean = (SendOrderBean) o;
                switch (bean.getCode()) {
                    case "success":
                        // On success only the cars are cleared; company, goods source, amounts,
                        // trust, client and remark stay for the next order.
                        clearCarList();//清空车辆
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_send_order", isSend);
                        openActivity(SendSuccessActivity.class, bundle);
                        break;
                    case "error":
                        // Same error branching as in createTemplate, with plan wording when isSend
                        // is false.
                        if (bean.getData() != null && bean.getData().getExceptionSendOrder() != null) {
                            if (bean.getData().getExceptionSendOrder().getCount() == 2) {
                                new MyPopupWindow(getActivity(), (isSend ? "发单失败\n\n" : "制定计划失败\n\n") + nullToEmpty(bean.getMsg()), "联系运营", "重选货源", new MyPopupWindow.PopListener() {
                                    @Override
                                    public void onSingleOk() {

                                    }

                                    @Override
                                    public void onDoubleOk() {//联系运营
                                        new ContactServiceDialog(getActivity(), R.style.ActionSheetDialogStyle);
                                    }

                                    @Override
                                    public void onDoubleCancel() {
                                        if (selectedCompany == null) {
                                            ToastUtil.show("请先选择企业");
                                            return;
                                        }
                                        Intent goodsSourceIntent = new Intent(getActivity(), ChooseGoodsSourseActivity.class);
                                        startActivityForResult(goodsSourceIntent, REQUEST_GOODS_SOURCE);
                                    }

                                    @Override
                                    public void onThirdButton() {

                                    }
                                });
                            } else {
                                new MyPopupWindow(getActivity(), bean.getData().getExceptionSendOrder().getIsLogic() ? "货源信息已关闭\n\n" + nullToEmpty(bean.getMsg()) : (isSend ? "发单失败\n\n" : "制定计划失败\n\n") + nullToEmpty(bean.getMsg()), bean.getData().getExceptionSendOrder().getIsLogic() ? "重选货源" : "知道了", new MyPopupWindow.PopListener() {
                                    @Override
                                    public void onSingleOk() {
                                        if (bean.getData().getExceptionSendOrder().getIsLogic()) {
                                            Intent goodsSourceIntent = new Intent(getActivity(), ChooseGoodsSourseActivity.class);
                                            startActivityForResult(goodsSourceIntent, REQUEST_GOODS_SOURCE);
                                        }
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
                        } else {
                            PopwindowUtils.showMessagePopup(getActivity(), bean.getMsg());
                        }

                        break;
                    default:
                        PopwindowUtils.showMessagePopup(getActivity(), (isSend ? "发单失败\n\n" : "制定计划失败\n\n") + bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    /**
     * 清空车辆列表
     */
    private void clearCarList() {
        // Passing null to setNewData empties the adapter, while selectedCars is emptied in place
        // rather than replaced.
        selectedCars.clear();
        carDriverAdapter.setNewData((List) null);
        hasCars = false;
        updateSubmitButton(hasCars, infoReady);
    }

    /**
     * 清空表单
     */
    private void clearForm() {
        // Unlike clearCarList, this also resets the trust party, client and remark. Company, goods
        // source and amounts stay as they are.
        selectedTrust = null;
        tvWtf.setText("请选择");
        currentTrustId = -1;
        selectedClient = null;
        tvKhmc.setText("请选择");
        currentClientId = -1;
        selectedCars.clear();
        carDriverAdapter.setNewData((List) null);
        etBeiZhu.setText("");
        hasCars = false;
        updateSubmitButton(hasCars, infoReady);
    }

    /**
     * 应用货源属性
     *
     * @param data
     * @param showTip 无业务部辅助时是否提示
     */
    private void applyGoodsSource(ChooseGoodsSourceBean.Data data, boolean showTip) {
        // A null bean only shows a toast and leaves the form unchanged.
        if (data == null) {
            ToastUtil.show("未选择货源");
            return;
        }
        // The unit picks the price label and whether the box row shows: BOX shows it, while CAR
        // and any other non-empty unit hide it, with other units labelled per ton. An empty unit
        // leaves the label and row as they were.
        if (!TextUtils.isEmpty(data.getCarriagePriceUnit())) {
            if (data.getCarriagePriceUnit().equals("BOX")) {//箱
                viewBox.setVisibility(View.VISIBLE);
                rlBox.setVisibility(View.VISIBLE);
                tvPriceUnit.setText("元/箱");
            } else if (data.getCarriagePriceUnit().equals("CAR")) {//车
                viewBox.setVisibility(View.GONE);
                rlBox.setVisibility(View.GONE);
                tvPriceUnit.setText("元/车");
            } else {//吨
                viewBox.setVisibility(View.GONE);
                rlBox.setVisibility(View.GONE);
                tvPriceUnit.setText("元/吨");
            }
        }
        // Set before updateSubmitButton below, so the button reflects this goods source.
        infoReady = true;
        if (carDriverAdapter != null) {
            // Without business assist, the agent column is hidden and agent data is wiped from
            // every car. With it, the column shows only if agents for the company are already
            // loaded.
            if (!data.isBusinessAssist()) {//无业务部辅助
                carDriverAdapter.setJjrFixHidden(true);
                if (showTip) {
                    ToastUtil.show("当前货源无业务部辅助");
                }
                for (int i = 0; i < selectedCars.size(); i++) {
                    selectedCars.get(i).setEndAgentName(null);
                    selectedCars.get(i).setEndAgentPhone(null);
                    selectedCars.get(i).setEndAgentId(null);
                    selectedCars.get(i).setEndAgentIdCard(null);
                    selectedCars.get(i).setEndAgentShowName(null);
                }
            } else {
                if (agents == null || agents.size() == 0) {
                    carDriverAdapter.setJjrFixHidden(true);
                } else {
                    carDriverAdapter.setJjrFixHidden(false);
                }
            }
            carDriverAdapter.notifyDataSetChanged();
        }
        updateSubmitButton(hasCars, infoReady);
        // The transfer type sets payToDriver and payToOwner, the captain column and the hint
        // bubble. An empty type leaves both flags and the column as they were.
        if (!TextUtils.isEmpty(data.getCapitalTransferType())) {
            if (data.getCapitalTransferType().equals("PAYTODRIVER")) {//付款给司机
                if (pop != null) {
                    pop.dismiss();
                }
                carDriverAdapter.setCaptainHidden(true);
                payToDriver = true;
                payToOwner=false;
                // Message 1, handled after 5000 ms, dismisses pop.
                handler.sendEmptyMessageDelayed(1,5000);
            } else if (data.getCapitalTransferType().equals("PAYTOCAPTAIN")) {//付款到车队长
                if (pop != null) {
                    pop.dismiss();
                }
                carDriverAdapter.setCaptainHidden(false);//展示车队长选择按钮

                // Captain-paid sources hide the agent column even with business assist, and
                // loadEndAgents keeps it hidden by checking for PAYTOCAPTAIN before showing it.
                carDriverAdapter.setJjrFixHidden(true);//隐藏业务部选择
                payToOwner = true;
                payToDriver=false;
                // The bubble is anchored to the goods source name and dismissed by message 1 after
                // five seconds.
                pop=Pop.show(getActivity(),tvGoodsName,"当前货源资金转移方式为付款到车队长，如已知车队长请选择。",0,0);
                handler.sendEmptyMessageDelayed(1,5000);
            } else {
                carDriverAdapter.setCaptainHidden(true);
                payToDriver = false;
                payToOwner = false;
            }
            carDriverAdapter.notifyDataSetChanged();
        }
        selectedGoodsSource = data;
        currentGoodsSourceId = selectedGoodsSource.getGoodsSourceInfoId();
        tvGoodsName.setText(nullToEmpty(selectedGoodsSource.getGoodsSourceName()));
        // Price and weight are overwritten with the goods source's values, replacing anything
        // typed, and the cursor moves to the end of the price.
        etYfdj.setText(formatAmount(null, selectedGoodsSource.getCarriageUnitPrice(), true));
        etFdzl.setText(formatAmount(null, selectedGoodsSource.getEstimateGoodsWeight(), false));
        etYfdj.setSelection(etYfdj.getText().toString().trim().length());
        // Requires selectedCompany, which applyCompany sets before any goods source loads. The
        // second check overwrites the divider visibility set by the first. Example: client true
        // and entrust false show only the client row with viewKhmc; both true show both rows with
        // viewWtf; neither hides both rows and leaves viewKhmc visible.
        if (selectedCompany.isIfRelClient()) {//企业有客户关联
            viewWtf.setVisibility(View.GONE);
            viewKhmc.setVisibility(View.VISIBLE);
            rlkhmc.setVisibility(View.VISIBLE);
        } else {
            viewWtf.setVisibility(View.VISIBLE);
            viewKhmc.setVisibility(View.GONE);
            rlkhmc.setVisibility(View.GONE);

        }
        if (selectedCompany.isIfRelEntrust()) {//企业有委托方关联
            viewWtf.setVisibility(View.VISIBLE);
            viewKhmc.setVisibility(View.GONE);
            rlwtf.setVisibility(View.VISIBLE);

        } else {
            viewWtf.setVisibility(View.GONE);
            viewKhmc.setVisibility(View.VISIBLE);
            rlwtf.setVisibility(View.GONE);

        }
    }

    /**
     * flagCode selects the source. Phone, name, id and id card are copied from selectedAgent or
     * selectedCaptain onto the row at currentItemPosition, and a null selection leaves the row
     * alone.
     */
    private void applyAgentSelection(int flagCode) {
        if (selectedAgent != null && flagCode == REQUEST_AGENT) {
            selectedCars.get(currentItemPosition).setEndAgentPhone(selectedAgent.getEndAgentPhone());
            selectedCars.get(currentItemPosition).setEndAgentName(selectedAgent.getEndAgentName());
            selectedCars.get(currentItemPosition).setEndAgentId(selectedAgent.getEndAgentId());
            selectedCars.get(currentItemPosition).setEndAgentIdCard(selectedAgent.getEndAgentIdCard());
            carDriverAdapter.notifyDataSetChanged();
        }
        if (selectedCaptain != null && flagCode == REQUEST_CAPTAIN) {
            selectedCars.get(currentItemPosition).setCaptainPhone(selectedCaptain.getPhone());
            selectedCars.get(currentItemPosition).setCaptainName(selectedCaptain.getRealName());
            selectedCars.get(currentItemPosition).setCaptainId(selectedCaptain.getId());
            selectedCars.get(currentItemPosition).setCaptainIdCard(selectedCaptain.getIdcard());
            carDriverAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 更新提交按钮状态
     *
     * @param canSubmit
     */
    private void updateSubmitButton(boolean canSubmit, boolean isInfoReady) {
        // Callers pass hasCars as the first argument. Submission is allowed only when both flags
        // are true, and the button background switches between two drawables to show which state
        // applies.
        if (canSubmit && isInfoReady) {
            this.canSubmit = true;
            btFadan.setBackgroundResource(R.drawable.anniu_bbb);
        } else {
            this.canSubmit = false;
            btFadan.setBackgroundResource(R.drawable.anniu_aaa);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode, so each picker must finish with its REQUEST_
        // constant as the result code. A cancelled picker returns RESULT_CANCELED, which is 0 and
        // matches no case, so nothing changes.
        switch (resultCode) {
            case REQUEST_COMPANY:
                // Applying with true reloads agents and goods sources and picks the first usable
                // goods source.
                ChooseCompanyBean.Data company = (ChooseCompanyBean.Data) data.getSerializableExtra(EXTRA_COMPANY_BEAN);
                applyCompany(company, true);
                break;
            case REQUEST_GOODS_SOURCE:
                ChooseGoodsSourceBean.Data goodsSource = (ChooseGoodsSourceBean.Data) data.getSerializableExtra(EXTRA_GOODS_SOURCE_BEAN);
                applyGoodsSource(goodsSource, true);
                break;
            case REQUEST_CAR:
                // selectedCars now refers to the list returned by the search screen, and
                // setNewData below hands that same list to the adapter.
                selectedCars = (List<SearchCarBean.Data>) data.getSerializableExtra(EXTRA_CAR_BEAN);
                if (selectedCars.size() > 0) {
                    hasCars = true;
                    carDriverAdapter.notifyDataSetChanged();
                } else {
                    hasCars = false;
                }
                updateSubmitButton(hasCars, infoReady);
                carDriverAdapter.setNewData(selectedCars);
                break;
            case REQUEST_AGENT:
                // Name and id are set here; applyAgentSelection then copies all four agent fields,
                // including phone and id card, onto the same row.
                selectedAgent = (SearchAgentBean.Data) data.getSerializableExtra(EXTRA_AGENT_BEAN);
                selectedCars.get(currentItemPosition).setEndAgentName(selectedAgent.getEndAgentName());
                selectedCars.get(currentItemPosition).setEndAgentId(selectedAgent.getEndAgentId());
                carDriverAdapter.setNewData(selectedCars);
                applyAgentSelection(REQUEST_AGENT);
                break;
            case REQUEST_TRUST:
                // With no Intent, the choice falls back to the placeholder text and -1.
                if (data != null) {
                    selectedTrust = (ChooseTrustBean.Data) data.getSerializableExtra(EXTRA_TRUST_BEAN);
                    tvWtf.setText(nullToEmpty(selectedTrust.getEntrustName()));
                    currentTrustId = selectedTrust.getId();
                } else {
                    selectedTrust = null;
                    tvWtf.setText("请选择");
                    currentTrustId = -1;
                }
                break;
            case REQUEST_CLIENT:
                if (data != null) {
                    selectedClient = (ChooseClientBean.Data) data.getSerializableExtra(EXTRA_CLIENT_BEAN);
                    tvKhmc.setText(nullToEmpty(selectedClient.getClientName()));
                    currentClientId = selectedClient.getId();
                } else {
                    selectedClient = null;
                    tvKhmc.setText("请选择");
                    currentClientId = -1;
                }
                break;
            case REQUEST_BATCH_SEND://批量发单完成
                // A finished batch empties the car list, as a single send does on success.
                clearCarList();
                break;
            case REQUEST_CAPTAIN:
                // Captain fields are written to the row at currentItemPosition, which is the row
                // whose captain button was tapped.
                selectedCaptain = (SearchCaptainBean.Data) data.getSerializableExtra(EXTRA_CAPTAIN_BEAN);
                selectedCars.get(currentItemPosition).setCaptainId(selectedCaptain.getId());
                selectedCars.get(currentItemPosition).setCaptainName(selectedCaptain.getRealName());
                selectedCars.get(currentItemPosition).setCaptainPhone(selectedCaptain.getPhone());
                selectedCars.get(currentItemPosition).setCaptainIdCard(selectedCaptain.getIdcard());
                carDriverAdapter.setNewData(selectedCars);
                applyAgentSelection(REQUEST_CAPTAIN);
                break;
        }
    }
}
