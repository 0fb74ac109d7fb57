/*
 * Runs one search screen that serves several kinds of lookup, chosen by the integer code flag
 * passed in the launching intent: 3 picks several vehicles, 4, 5 and 9 each pick one driver, agent
 * or captain, and 100, 200 and 201 hand the typed text straight back to the caller. initView reads
 * the intent extras, wires the search box, the history list and the adapters, and then either runs
 * a search at once (modes 3 and 5) or shows the history panel. Each search posts a JSON map
 * through HttpTool on an RxJava io thread, parses the reply with Gson, and updates the shared
 * result lists and paging fields on the main thread. Results return through setResult, using the
 * code flag as the result code.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.waybill.adapter.SearchAgentAdapter;
import com.talrimex.lugangtong.ui.waybill.adapter.SearchCaptainAdapter;
import com.talrimex.lugangtong.ui.waybill.adapter.SearchCarAdapter;
import com.talrimex.lugangtong.ui.waybill.adapter.SearchCarRecordAdapter;
import com.talrimex.lugangtong.ui.waybill.adapter.SearchDriverAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.SearchAgentBean;
import com.talrimex.lugangtong.ui.waybill.bean.SearchCaptainBean;
import com.talrimex.lugangtong.ui.waybill.bean.SearchCarBean;
import com.talrimex.lugangtong.ui.waybill.bean.SearchDriverBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.SearchRecordUtils;
import com.talrimex.lugangtong.utils.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货单查询（相同Activity,不同界面）
 */
public class SearchActivity extends BaseActivity {

    /**
     * Intent extra keys read in initView. When the caller leaves them out, the code flag falls
     * back to 3 (vehicle mode) and the company ID to -1.
     */
    public static final String EXTRA_CODE_FLAG = "code_flag"; //获取查询的请求码
    public static final String EXTRA_COMPANY_ID = "company_id"; //获取查询的公司ID
    public static final String EXTRA_IS_PAY_TO_OWNER = "is_pay_to_owner"; //是否付款给货主
    /**
     * A non-empty value here pre-fills the search box and the keyword before any search runs.
     */
    public static final String EXTRA_SEARCH_CONTENT = "search_content"; //查询字段

    /**
     * Read only in vehicle mode and passed to carAdapter.setCheckable.
     */
    private boolean payToOwner;
    /**
     * Sent only in the agent request, as the "companyId" field. It stays -1 when the caller
     * supplies none.
     */
    private int companyId = -1;
    private int codeFlag; //界面标识，做不同界面之间的区分：3车辆，4司机，5经纪人，9车队长，100货单，200会员司机，201会员车队长
    /**
     * Key under which SearchRecordUtils stores and reads the history list. The switch in initView
     * sets it for modes 3, 4, 5, 100, 200 and 201, so for mode 9 it stays null.
     */
    private String recordName; //用户保存不同查询界面的历史记录对应的名字
    /**
     * Read from the "id_flag" extra. It is handed to the driver, agent and captain adapters, and
     * the agent and captain click handlers compare the picked row's ID with it.
     */
    private String idFlag; //存储不同的ID，如车队长供应商ID，经纪人ID，司机供应商ID，是为了和选中的那条数据进行对比处理

    @BindView(R.id.tv_complete)
    TextView tvComplete; //多选时的确认按钮
    @BindView(R.id.et_search)
    EditText etSearch; //搜索框
    @BindView(R.id.recycler)
    RecyclerView mRecycler; //显示数据列表
    @BindView(R.id.recycler_record)
    RecyclerView mRecordRecycler; //显示历史记录列表
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSrl; //下拉刷新控件
    @BindView(R.id.ll_recycle)
    LinearLayout llRecycle; //包含mRecycler的容器
    @BindView(R.id.ll_search)
    LinearLayout llSearch; //搜索时显示历史记录的界面
    @BindView(R.id.iv_clear)
    ImageView ivClear; //清除搜索的按钮
    @BindView(R.id.gv_checked)
    GridView gvChecked; //选中的车辆显示

    /**
     * Shows selectedPlates in the grid. It holds that list itself, so changing selectedPlates and
     * then calling notifyDataSetChanged is enough to refresh the grid.
     */
    ArrayAdapter<String> checkedAdapter;
    SearchCarAdapter carAdapter;
    SearchDriverAdapter driverAdapter;
    SearchAgentAdapter agentAdapter;
    SearchCaptainAdapter captainAdapter;
    SearchCarRecordAdapter recordAdapter;

    /**
     * cars, agents and captains are the same list objects given to their adapters, so they are
     * changed in place and then followed by notifyDataSetChanged. drivers is instead replaced
     * wholesale in searchDrivers.
     */
    List<SearchCarBean.Data> cars = new ArrayList<>();
    List<SearchDriverBean.Data> drivers = new ArrayList<>();
    List<SearchAgentBean.Data> agents = new ArrayList<>();
    List<SearchCaptainBean.Data> captains = new ArrayList<>();
    /**
     * selectedCars and the four string lists below are parallel: entry i in each belongs to the
     * same car. Every add and remove keeps them aligned, and the grid click handler depends on
     * this to remove one index from all five lists.
     */
    List<SearchCarBean.Data> selectedCars = new ArrayList<>();
    /**
     * Passed to carAdapter's constructor, and copied into carAdapter.selectedCarIds after every
     * selection change.
     */
    ArrayList<String> selectedRelIds = new ArrayList<>();
    ArrayList<String> selectedEndCarIds = new ArrayList<>();
    ArrayList<String> selectedEndDriverIds = new ArrayList<>();
    ArrayList<String> selectedPlates = new ArrayList<>();

    /**
     * True only while at least one car is selected. The confirm button ignores taps while it is
     * false.
     */
    private boolean canComplete;
    /**
     * One-based page index for the next request. A new search resets it to 1, load-more raises it,
     * and a failed request lowers it again so the same page can be retried.
     */
    private int page = 1;
    /**
     * Total pages implied by the count in the last response. A page above it ends load-more
     * without adding rows.
     */
    private int pageCount = 0;
    /**
     * Row count per page for the car and captain requests. The agent request asks for twice this
     * many.
     */
    private int pageSize = 10;
    /**
     * Kept equal to the trimmed search text by the TextWatcher. History taps and pull-to-refresh
     * also set it directly.
     */
    private String keyword = "";
    /**
     * Load-more flag for cars. Agents and captains share hasMoreOthers, because only one of those
     * lists is shown in any one mode.
     */
    private boolean hasMoreCars;
    private boolean hasMoreOthers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen with ScreenManager before the layout is built. initView runs
        // afterwards because it touches the layout's views.
        ScreenManager.getInstance().pushActivity(this);

        setContentView(R.layout.activity_search_car_layout);

        initView();
    }

    @OnClick({R.id.ll_back, R.id.iv_sousuo_flag, R.id.tv_complete, R.id.iv_clear, R.id.iv_clear_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (codeFlag == 3) {
                    returnSelectedCars();
                } else if (codeFlag == 100) {
                    Intent intent = new Intent();
                    intent.putExtra("content", etSearch.getText().toString().trim());
                    setResult(100, intent);
                }
                this.finish();
                break;
            case R.id.iv_sousuo_flag:
                submitSearch();
                break;
            case R.id.tv_complete:
                // Confirm does nothing until at least one car is selected.
                if (!canComplete) return;
                returnSelectedCars();
                break;
            case R.id.iv_clear:
                // Emptying the box also fires the TextWatcher, which sets keyword to an empty
                // string.
                etSearch.setText("");
                break;
            case R.id.iv_clear_record:
                // Wipes the history stored under recordName and reloads the now-empty list into
                // the history adapter.
                SearchRecordUtils.clearRecords(recordName);
                recordAdapter.setNewData(SearchRecordUtils.getRecords(recordName));
                ToastUtil.show("清除记录成功");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (codeFlag == 3) {
            returnSelectedCars();
        } else if (codeFlag == 100) {
            Intent intent = new Intent();
            intent.putExtra("content", etSearch.getText().toString().trim());
            setResult(100, intent);
            this.finish();
        }
        super.onBackPressed();
    }

    /**
     * 返回选中的车辆信息
     */
    private void returnSelectedCars() {
        // Returns selectedCars as one Serializable under "car_bean". The cast holds because the
        // field is created as an ArrayList and never reassigned. Calls finish itself, so callers
        // need nothing more.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("car_bean", (Serializable) selectedCars);
        intent.putExtras(bundle);
        setResult(3, intent);
        finish();
    }

    private void initView() {
        // Each grid cell shows one selected plate in its tv_carno text view.
        checkedAdapter = new ArrayAdapter<>(this, R.layout.item_grid_layout, R.id.tv_carno, selectedPlates);

        // Everything below branches on this flag, so it has to be read before the hints, the
        // history key and the adapter choice.
        codeFlag = getIntent().getIntExtra(EXTRA_CODE_FLAG, 3);
        companyId = getIntent().getIntExtra(EXTRA_COMPANY_ID, -1);

        // Sets the search hint for each mode. Vehicle mode also shows the confirm button, reads
        // payToOwner and seeds the selection from the caller.
        if (codeFlag == 5) {
            etSearch.setHint("姓名/手机号");
        } else if (codeFlag == 9) {
            etSearch.setHint("姓名/手机号");
        } else if (codeFlag == 3) {
            etSearch.setHint("姓名/车牌号/手机号");
            tvComplete.setVisibility(View.VISIBLE);
            payToOwner = getIntent().getBooleanExtra(EXTRA_IS_PAY_TO_OWNER, false);
            // Vehicle mode needs the caller to pass "car_id_flag" as a serializable list of cars.
            // Each pre-selected car is spread into the four string lists in the same order, which
            // keeps all five lists aligned.
            selectedCars.addAll((List<SearchCarBean.Data>) getIntent().getSerializableExtra("car_id_flag"));
            for (int i = 0; i < selectedCars.size(); i++) {
                selectedRelIds.add(selectedCars.get(i).getEnduserCarRelId());
                selectedEndCarIds.add(selectedCars.get(i).getEndcarId());
                selectedEndDriverIds.add(selectedCars.get(i).getEndDriverId());
                selectedPlates.add(selectedCars.get(i).getVehicleNumber());
            }

            // A pre-selection turns confirm on at once with a count in its label. For example, two
            // cars passed in show a count of 2, use the enabled background and set canComplete.
            if (selectedRelIds.size() > 0) {
                tvComplete.setText("确定(" + selectedRelIds.size() + ")");
                tvComplete.setBackgroundResource(R.drawable.anniu_b);
                canComplete = true;
            }
        } else if (codeFlag == 200) {
            etSearch.setHint("车辆/司机/车队长/手机号");
        } else if (codeFlag == 201) {
            etSearch.setHint("车辆/司机/车队长/手机号");
        }

        gvChecked.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Tapping a plate in the grid finds its index in selectedPlates and removes the entry
            // found at that index from every parallel list. For example, with plates [A, B, C],
            // tapping B gives pos 1, and each list loses its second entry. The label and
            // background then follow the new size, and carAdapter gets the remaining rel IDs so
            // its check marks redraw.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = view.findViewById(R.id.tv_carno);
                String carno = textView.getText().toString().trim();
                int pos = selectedPlates.indexOf(carno);
                // remove(get(pos)) removes the first element equal to the one at pos, not the
                // index itself.
                selectedCars.remove(selectedCars.get(pos));
                selectedRelIds.remove(selectedRelIds.get(pos));
                selectedEndCarIds.remove(selectedEndCarIds.get(pos));
                selectedEndDriverIds.remove(selectedEndDriverIds.get(pos));
                selectedPlates.remove(selectedPlates.get(pos));
                if (selectedRelIds.size() > 0) {
                    tvComplete.setText("确定(" + selectedRelIds.size() + ")");
                } else {
                    tvComplete.setText("确定");
                }
                if (selectedRelIds.size() > 0) {
                    tvComplete.setBackgroundResource(R.drawable.anniu_b);
                    canComplete = true;
                } else {
                    tvComplete.setBackgroundResource(R.drawable.anniu_a);
                    canComplete = false;
                }
                // The adapter's ID list is rebuilt from selectedRelIds, so rows whose IDs are gone
                // lose their check mark when the list redraws.
                carAdapter.selectedCarIds.clear();
                carAdapter.selectedCarIds.addAll(selectedRelIds);
                checkedAdapter.notifyDataSetChanged();
                carAdapter.notifyDataSetChanged();
            }
        });
        // Pull-to-refresh drops the keyword and reloads page 1 of the current mode.
        mSrl.setOnRefreshListener(() -> refreshList());

        String contentFlag = getIntent().getStringExtra(EXTRA_SEARCH_CONTENT);
        if (!TextUtils.isEmpty(contentFlag)) {
            etSearch.setText(getIntent().getStringExtra(EXTRA_SEARCH_CONTENT));
            // Puts the cursor after the pre-filled text. The keyword keeps only the trimmed form
            // of it.
            etSearch.setSelection(contentFlag.length());
            keyword = contentFlag.trim();
        }

        gvChecked.setAdapter(checkedAdapter);

        // The grid starts visible in every mode. searchAgents, searchCaptains and a touch on the
        // search box hide it again.
        gvChecked.setVisibility(View.VISIBLE);

        // Picks the history key for each mode. Mode 9 has no case here.
        switch (codeFlag) {
            case 3:
                recordName = getString(R.string.sp_record_car_name);
                break;
            case 4:
                recordName = getString(R.string.sp_record_driver_name);
                break;
            case 5:
                recordName = getString(R.string.sp_record_jjr_name);
                break;
            case 100:
                recordName = getString(R.string.sp_record_order_name);
                break;
            case 200:
                recordName = getString(R.string.sp_record_member_driver_name);
                break;
            case 201:
                recordName = getString(R.string.sp_record_member_captain_name);
                break;
        }
        idFlag = getIntent().getStringExtra("id_flag");

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same path as the search icon. Returning false
                // lets the editor carry on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }

                return false;
            }
        });
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch-down, the result views and the grid are swapped for the history panel,
                // the history list is reloaded and the keyboard is shown. Returning false lets the
                // EditText still place the cursor.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    mRecycler.setVisibility(View.GONE);
                    llRecycle.setVisibility(View.GONE);
                    gvChecked.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    recordAdapter.setNewData(SearchRecordUtils.getRecords(recordName));

                    toggleSoftInput(SearchActivity.this, etSearch, false);
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps keyword equal to the trimmed box text after every edit, including setText
                // calls made in code.
                keyword = s.toString().trim();
            }
        });

        LinearLayoutManager resultLayoutManager = new LinearLayoutManager(this);
        resultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(resultLayoutManager);

        LinearLayoutManager recordLayoutManager = new LinearLayoutManager(this);
        recordLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecordRecycler.setLayoutManager(recordLayoutManager);

        // All five adapters are built in every mode, but only the one for the current mode is
        // attached to mRecycler. Modes 100, 200 and 201 attach none. driverAdapter starts with no
        // data and gets its list only through setNewData in searchDrivers.
        recordAdapter = new SearchCarRecordAdapter(R.layout.item_search_record_layout, SearchRecordUtils.getRecords(recordName), this);
        carAdapter = new SearchCarAdapter(R.layout.item_search_car_layout, cars, this, selectedRelIds);
        driverAdapter = new SearchDriverAdapter(R.layout.item_search_driver_layout, null, this, idFlag);
        agentAdapter = new SearchAgentAdapter(R.layout.item_search_agent_layout, agents, this, idFlag);
        captainAdapter = new SearchCaptainAdapter(R.layout.item_search_agent_layout, captains, this, idFlag);

        mRecordRecycler.setAdapter(recordAdapter);
        // When payToOwner is false, the car adapter is set as not checkable.
        carAdapter.setCheckable(payToOwner);
        if (codeFlag == 3) {
            mRecycler.setAdapter(carAdapter);
        }
        if (codeFlag == 4) {
            mRecycler.setAdapter(driverAdapter);

        }
        if (codeFlag == 5) {
            mRecycler.setAdapter(agentAdapter);
        }
        if (codeFlag == 9) {
            mRecycler.setAdapter(captainAdapter);
        }

        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A car can be picked only when both its car and user "useable" fields are exactly
                // "true". Otherwise a toast names the driver, plate, receipt number and order
                // state that block it. The user-side fields are used when a user receipt number
                // exists, and the car-side fields when it does not.
                if (TextUtils.isEmpty(cars.get(position).getCarUseable()) ||
                        (!cars.get(position).getCarUseable().equals("true")) ||
                        (TextUtils.isEmpty(cars.get(position).getUserUseable())) ||
                        (!cars.get(position).getUserUseable().equals("true"))) {
                    if (TextUtils.isEmpty(cars.get(position).getUserReceiptsNo())) {
                        ToastUtil.showLongToast(safeText(cars.get(position).getCarCurrentDriver()) + "司机正在使用" + safeText(cars.get(position).getCarVehicleNumber()) + "车执行" + safeText(cars.get(position).getCarReceiptsNo()) + "运输任务,任务状态为" + safeText(cars.get(position).getCarOrderState()) + ",请选择其他车辆。");
                    } else {
                        ToastUtil.showLongToast(safeText(cars.get(position).getUserCurrentDriver()) + "司机正在使用" + safeText(cars.get(position).getUserVehicleNumber()) + "车执行" + safeText(cars.get(position).getUserReceiptsNo()) + "运输任务,任务状态为" + safeText(cars.get(position).getUserOrderState()) + ",请选择其他车辆。");
                    }
                    return;
                }

                ImageView ivChecked = view.findViewById(R.id.iv_car_check_status);
                // Whether the row is already selected is read from its check icon's visibility,
                // not from the lists.
                if (ivChecked.getVisibility() == View.VISIBLE) {
                    // Deselecting: the rel ID's index removes the car object by position, and the
                    // other lists drop their matching value. The icon is hidden directly, so the
                    // row itself is not redrawn.
                    int indexLocation = selectedRelIds.indexOf(cars.get(position).getEnduserCarRelId());
                    selectedCars.remove(indexLocation);

                    selectedRelIds.remove(cars.get(position).getEnduserCarRelId()); //点击已选中的来实现取消
                    selectedEndCarIds.remove(cars.get(position).getEndcarId());
                    selectedEndDriverIds.remove(cars.get(position).getEndDriverId());
                    selectedPlates.remove(cars.get(position).getVehicleNumber());

                    ivChecked.setVisibility(View.GONE);

                    if (selectedRelIds.size() > 0) {
                        tvComplete.setText("确定(" + selectedRelIds.size() + ")");
                    } else {
                        tvComplete.setText("确定");
                    }
                    checkedAdapter.notifyDataSetChanged();
                } else {
                    // Selecting is refused past 10 cars, for a car whose endcar ID is already
                    // chosen, or for a driver already chosen. For example, with 10 selected, the
                    // toast shows and nothing changes.
                    if (selectedCars.size() >= 10) {
                        ToastUtil.show("最多添加10组车辆");
                        return;
                    }
                    if (selectedEndCarIds.contains(cars.get(position).getEndcarId())) {
                        ToastUtil.show("您已选择该车辆");
                        return;
                    }

                    if (selectedEndDriverIds.contains(cars.get(position).getEndDriverId())) {
                        ToastUtil.show("您已选择该司机");
                        return;
                    }

                    // All five lists gain the car at the same end, which keeps them index-aligned.
                    selectedRelIds.add(cars.get(position).getEnduserCarRelId());
                    selectedEndCarIds.add(cars.get(position).getEndcarId());
                    selectedEndDriverIds.add(cars.get(position).getEndDriverId());
                    selectedPlates.add(cars.get(position).getVehicleNumber());
                    selectedCars.add(cars.get(position));

                    ivChecked.setVisibility(View.VISIBLE);

                    tvComplete.setText("确定(" + selectedRelIds.size() + ")");
                }

                // The enabled background and canComplete always follow whether any car is
                // selected, whichever branch ran above.
                if (selectedRelIds.size() > 0) {
                    tvComplete.setBackgroundResource(R.drawable.anniu_b);
                    canComplete = true;
                } else {
                    tvComplete.setBackgroundResource(R.drawable.anniu_a);
                    canComplete = false;
                }
                // Only the grid is refreshed here. The tapped row's icon was already toggled by
                // hand.
                carAdapter.selectedCarIds.clear();
                carAdapter.selectedCarIds.addAll(selectedRelIds);
                checkedAdapter.notifyDataSetChanged();
            }
        });

        driverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns the tapped driver under "driver_bean" with result 4. The position
                // indexes the list that searchDrivers last set.
                Intent intent = new Intent();
                intent.putExtra("driver_bean", drivers.get(position));
                setResult(4, intent);
                finish();
            }
        });

        agentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When the tapped agent's ID equals the ID passed in as id_flag, its agent ID,
                // name, phone and ID card are cleared before it is returned, so the caller
                // receives an agent with those fields empty.
                if (agents.get(position).getEndAgentId() != null && idFlag != null && agents.get(position).getEndAgentId().equals(idFlag)) {
                    agents.get(position).setEndAgentId(null);
                    agents.get(position).setEndAgentName(null);
                    agents.get(position).setEndAgentPhone(null);
                    agents.get(position).setEndAgentIdCard(null);
                }
                // The row goes back under "jjr_bean" with result 5.
                Intent intent = new Intent();
                intent.putExtra("jjr_bean", agents.get(position));
                setResult(5, intent);
                finish();
            }
        });

        captainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same clearing rule as for agents: a captain whose ID equals id_flag comes back
                // with ID, name, phone and ID card cleared, under "captain_bean" with result 9.
                if (captains.get(position).getId() != null && idFlag != null && captains.get(position).getId().equals(idFlag)) {
                    captains.get(position).setId(null);
                    captains.get(position).setRealName(null);
                    captains.get(position).setPhone(null);
                    captains.get(position).setIdcard(null);
                }
                Intent intent = new Intent();
                intent.putExtra("captain_bean", captains.get(position));
                setResult(9, intent);
                finish();
            }
        });

        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history entry makes it the keyword and restarts at page 1. Modes 3, 5
                // and 9 put the text in the box, hide the keyboard and search. Modes 100, 200 and
                // 201 return the text under "content" with their own code as the result. Mode 4
                // only hides the panel.
                TextView tvRecord = view.findViewById(R.id.tv_record_name);
                keyword = tvRecord.getText().toString().trim();
                page = 1;
                switch (codeFlag) {
                    case 3:
                        // setText fires the TextWatcher, which sets keyword to the same trimmed
                        // text.
                        etSearch.setText(keyword);
                        if (!TextUtils.isEmpty(keyword)) {
                            etSearch.setSelection(keyword.length());
                        }
                        toggleSoftInput(SearchActivity.this, etSearch, true);

                        SearchActivity.this.searchCars(keyword);
                        break;
                    case 4:
                        break;
                    case 5:
                        etSearch.setText(keyword);
                        if (!TextUtils.isEmpty(keyword)) {
                            etSearch.setSelection(keyword.length());
                        }
                        toggleSoftInput(SearchActivity.this, etSearch, true);

                        searchAgents(keyword);
                        break;
                    case 100:
                        Intent intent = new Intent();
                        intent.putExtra("content", tvRecord.getText().toString().trim());
                        setResult(100, intent);
                        finish();
                        break;
                    case 200:
                        Intent memberSearchResult = new Intent();
                        memberSearchResult.putExtra("content", tvRecord.getText().toString().trim());
                        setResult(200, memberSearchResult);
                        finish();
                        break;
                    case 201:
                        Intent captainSearchResult = new Intent();
                        captainSearchResult.putExtra("content", tvRecord.getText().toString().trim());
                        setResult(201, captainSearchResult);
                        finish();
                        break;
                    case 9:
                        etSearch.setText(keyword);
                        if (!TextUtils.isEmpty(keyword)) {
                            etSearch.setSelection(keyword.length());
                        }
                        toggleSoftInput(SearchActivity.this, etSearch, true);

                        searchCaptains(keyword);
                        break;
                }
                // The history panel is hidden whichever mode handled the tap.
                llSearch.setVisibility(View.GONE);
            }
        });

        // Load-more adds the next page while hasMoreCars is set. Otherwise it marks the list as
        // ended. The response handler also ends it once page passes pageCount.
        carAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMoreCars) {
                    page++;
                    searchCars(keyword);
                } else {
                    carAdapter.loadMoreEnd();
                }
            }
        }, mRecycler);

        // Agents and captains share hasMoreOthers and the same page counter. Each raises page
        // before asking for the next slice.
        agentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMoreOthers) {
                    page++;
                    searchAgents(keyword);
                } else {
                    agentAdapter.loadMoreEnd();
                }
            }
        }, mRecycler);

        captainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMoreOthers) {
                    page++;
                    searchCaptains(keyword);
                } else {
                    captainAdapter.loadMoreEnd();
                }
            }
        }, mRecycler);

        // Reloads the history so the adapter shows the stored list for the key chosen above.
        recordAdapter.setNewData(SearchRecordUtils.getRecords(recordName));

        // Starts with the keyboard up. Modes 5 and 3 then hide it and search straight away with
        // the pre-filled keyword, which may be empty. The other modes wait on the history panel.
        toggleSoftInput(this, etSearch, false);

        if (codeFlag == 5
                || codeFlag == 3) {
            llSearch.setVisibility(View.GONE);

            toggleSoftInput(this, etSearch, true);
            submitSearch();
        } else {
            llSearch.setVisibility(View.VISIBLE);
        }
    }

    private void refreshList() {
        // Resets paging and the keyword before the request, so the reload starts on a fresh first
        // page. Mode 4 goes to searchDrivers, which, with the box now empty, only shows a toast
        // and stops the spinner. Modes without a case here send no request.
        page = 1;
        keyword = "";
        etSearch.setText("");
        switch (codeFlag) {
            case 9:
                searchCaptains(keyword);
                break;
            case 5:
                searchAgents(keyword);
                break;
            case 4:
                searchDrivers();
                break;
            case 3:
                searchCars(keyword);
                break;
        }
    }

    private void submitSearch() {
        // Every submit starts again at page 1 and saves the trimmed box text to this mode's
        // history before the mode's own action runs.
        page = 1;
        SearchRecordUtils.saveRecord(recordName, etSearch.getText().toString().trim());

        toggleSoftInput(this, etSearch, true);

        // Modes 3, 4, 5 and 9 search in place. Modes 100, 200 and 201 only return the trimmed text
        // under "content" with their own code as the result, then finish.
        switch (codeFlag) {
            case 3:
                searchCars(keyword);
                break;
            case 4:
                searchDrivers();
                break;
            case 5:
                searchAgents(keyword);
                break;
            case 100:
                Intent intent = new Intent();
                intent.putExtra("content", etSearch.getText().toString().trim());
                setResult(100, intent);
                finish();
                break;
            case 200:
                Intent memberSearchResult = new Intent();
                memberSearchResult.putExtra("content", etSearch.getText().toString().trim());
                setResult(200, memberSearchResult);
                finish();
                break;
            case 201:
                Intent captainSearchResult = new Intent();
                captainSearchResult.putExtra("content", etSearch.getText().toString().trim());
                setResult(201, captainSearchResult);
                finish();
                break;
            case 9:
                searchCaptains(keyword);
                break;
        }
    }

    //隐藏或显示输入法键盘
    @Override
    public void toggleSoftInput(Activity context, EditText v, boolean hide) {
        // With hide set, the keyboard is closed using the search box's window token and the box
        // loses focus. Otherwise v takes focus and the window is set to keep the keyboard visible.
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (hide) {
                inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                etSearch.clearFocus();
            } else {
                v.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    /**
     * 车辆搜索
     *
     * @param keyword
     */
    private void searchCars(String keyword) {
        // Shows the result list together with the selection grid and starts the refresh spinner.
        // The request sends the keyword, the current page and pageSize as strings.
        llSearch.setVisibility(View.GONE);
        llRecycle.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.VISIBLE);
        gvChecked.setVisibility(View.VISIBLE);

        mSrl.setRefreshing(true);

        Map<String, String> carRequestMap = new HashMap<>();
        carRequestMap.put("param", keyword);
        carRequestMap.put("page", page + "");
        carRequestMap.put("size", pageSize + "");
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                String strResult = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectEndCar, gson.toJson(carRequestMap));

                // A null response emits nothing but completion, so the spinner stops and the list
                // stays as it was.
                if (strResult != null) {
                    e.onNext(strResult);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<Object, SearchCarBean>() {
                    @Override
                    public SearchCarBean apply(Object o) throws Exception {
                        String jsonCar = (String) o;
                        // The mapping runs on the io thread. Only the observer below touches
                        // views, after observeOn switches to the main thread.
                        return new Gson().fromJson(jsonCar, SearchCarBean.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchCarBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(SearchCarBean searchCarBean) {
                        if (searchCarBean != null) {
                            if (searchCarBean.getCode() != null) {
                                switch (searchCarBean.getCode()) {
                                    case "success":
                                        // An empty first page clears the list and returns before
                                        // any paging fields change. An empty later page falls
                                        // through to the paging logic.
                                        if (searchCarBean.getData().size() == 0 && page == 1) {
                                            ToastUtil.show("当前无查询结果，请换其他内容进行查询");
                                            cars.clear();
                                            carAdapter.notifyDataSetChanged();
                                            return;
                                        }

                                        // hasMoreCars depends only on the total count. For
                                        // example, a count of 23 with pageSize 10 sets it true,
                                        // while a count of 7 sets it false.
                                        if (pageSize > searchCarBean.getCount()) hasMoreCars = false;
                                        else hasMoreCars = true;

                                        // Ceiling division of the count by the page size. For
                                        // example, a count of 23 gives 23 / 10 + 1 = 3 pages, and
                                        // 30 gives exactly 3. A request for page 4 then reaches
                                        // loadMoreEnd without adding rows.
                                        if (searchCarBean.getCount() % 10 == 0) {
                                            pageCount = searchCarBean.getCount() / pageSize;
                                        } else {
                                            pageCount = searchCarBean.getCount() / pageSize + 1;
                                        }

                                        // Page 1 replaces the list, a page within range appends to
                                        // it, and a page past the end only stops load-more.
                                        if (page == 1) {
                                            carAdapter.loadMoreComplete();
                                            cars.clear();
                                            cars.addAll(searchCarBean.getData());
                                        } else if (page > pageCount) {
                                            carAdapter.loadMoreEnd();
                                        } else {
                                            carAdapter.loadMoreComplete();
                                            cars.addAll(searchCarBean.getData());
                                        }

                                        carAdapter.notifyDataSetChanged();
                                        break;
                                    // A "2" code, and any code not listed, leaves the list
                                    // untouched.
                                    case "2":
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        mSrl.setRefreshing(false);
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page again.
                        if (page > 1) {
                            page--;
                        }
                        carAdapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {
                        // Completion follows every emission and also the null-response case, so
                        // the spinner never stays on after a normal finish.
                        hideLoading();
                        mSrl.setRefreshing(false);
                    }
                });
    }


    /**
     * 司机搜索
     */
    private void searchDrivers() {
        // Searching drivers needs non-empty box text. An empty box shows a toast, stops the
        // spinner and sends nothing.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            ToastUtil.show("请输入查询条件");
            mSrl.setRefreshing(false);
            return;
        }

        Map<String, String> driverRequestMap = new HashMap<>();
        // The request is not paged: it carries only the trimmed box text as "account_no", and
        // keyword is not used.
        driverRequestMap.put("account_no", etSearch.getText().toString().trim());
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                String strResult = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectEndDriverUser, gson.toJson(driverRequestMap));

                if (strResult != null) {
                    e.onNext(strResult);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<Object, SearchDriverBean>() {
                    @Override
                    public SearchDriverBean apply(Object o) throws Exception {
                        String jsonDriver = (String) o;
                        return new Gson().fromJson(jsonDriver, SearchDriverBean.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchDriverBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(SearchDriverBean searchDriverBean) {
                        switch (searchDriverBean.getCode()) {
                            case "success":
                                if (searchDriverBean.getData().size() == 0) {
                                    ToastUtil.show("当前无查询结果，请换其他内容进行查询");
                                }
                                // The whole reply replaces drivers, and driverAdapter receives
                                // that same list, so click positions match what is on screen.
                                drivers = searchDriverBean.getData();
                                driverAdapter.setNewData(drivers);
                                break;
                            case "2":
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

    private void searchAgents(String keyword) {
        // Shows the result list, hides the selection grid and history panel, and starts the
        // spinner before the request.
        llRecycle.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.VISIBLE);
        gvChecked.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);

        mSrl.setRefreshing(true);

        Map<String, String> agentRequestMap = new HashMap<>();
        agentRequestMap.put("param", keyword);
        // Unlike the other searches, this one sends the company ID and asks for pageSize * 2 = 20
        // rows per page.
        agentRequestMap.put("companyId", companyId + "");
        agentRequestMap.put("page", page + "");
        agentRequestMap.put("size", pageSize * 2 + "");
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                String strResult = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectEndManagerUser, gson.toJson(agentRequestMap));

                if (strResult != null) {
                    e.onNext(strResult);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<Object, SearchAgentBean>() {
                    @Override
                    public SearchAgentBean apply(Object o) throws Exception {
                        String jsonDriver = (String) o;
                        return new Gson().fromJson(jsonDriver, SearchAgentBean.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchAgentBean>() {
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
                                if (searchAgentBean.getData().size() == 0 && page == 1) {
                                    ToastUtil.show("当前无查询结果，请换其他内容进行查询");
                                    agents.clear();
                                    agentAdapter.notifyDataSetChanged();
                                    return;
                                }
                                // The flag and the page count below are both computed from
                                // pageSize (10). For example, a count of 25 sets hasMoreOthers
                                // true and pageCount to 3.
                                if (pageSize > searchAgentBean.getCount()) hasMoreOthers = false;
                                else hasMoreOthers = true;

                                if (searchAgentBean.getCount() % 10 == 0) {
                                    pageCount = searchAgentBean.getCount() / pageSize;
                                } else {
                                    pageCount = searchAgentBean.getCount() / pageSize + 1;
                                }

                                // Same replace, append or end rule as for cars, applied to agents
                                // and agentAdapter.
                                if (page == 1) {
                                    agentAdapter.loadMoreComplete();
                                    agents.clear();
                                    agents.addAll(searchAgentBean.getData());
                                } else if (page > pageCount) {
                                    agentAdapter.loadMoreEnd();
                                } else {
                                    agentAdapter.loadMoreComplete();
                                    agents.addAll(searchAgentBean.getData());
                                }

                                agentAdapter.notifyDataSetChanged();
                                break;
                            case "2":
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        mSrl.setRefreshing(false);
                        // Steps page back after a failure so the next load-more retries the same
                        // page.
                        if (page > 1) {
                            page--;
                        }
                        agentAdapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        mSrl.setRefreshing(false);
                    }
                });
    }

    private void searchCaptains(String keyword) {
        // Follows the same layout as searchAgents, but it also shows the loading indicator, sends
        // no company ID and uses the captainPage endpoint with pageSize rows.
        llRecycle.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.VISIBLE);
        gvChecked.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);

        mSrl.setRefreshing(true);

        showLoading();

        Map<String, String> agentRequestMap = new HashMap<>();
        agentRequestMap.put("param", keyword);
        agentRequestMap.put("page", page + "");
        agentRequestMap.put("size", pageSize + "");
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                String strResult = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.captainPage, gson.toJson(agentRequestMap));

                if (strResult != null) {
                    e.onNext(strResult);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<Object, SearchCaptainBean>() {
                    @Override
                    public SearchCaptainBean apply(Object o) throws Exception {
                        String jsonDriver = (String) o;
                        return new Gson().fromJson(jsonDriver, SearchCaptainBean.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchCaptainBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(SearchCaptainBean searchCaptainBean) {
                        switch (searchCaptainBean.getCode()) {
                            case "success":
                                if (searchCaptainBean.getData().size() == 0 && page == 1) {
                                    ToastUtil.show("当前无查询结果，请换其他内容进行查询");
                                    captains.clear();
                                    captainAdapter.notifyDataSetChanged();
                                    return;
                                }
                                // Shares hasMoreOthers with the agent search, which is safe
                                // because mode 9 never shows the agent list.
                                if (pageSize > searchCaptainBean.getCount()) hasMoreOthers = false;
                                else hasMoreOthers = true;

                                if (searchCaptainBean.getCount() % 10 == 0) {
                                    pageCount = searchCaptainBean.getCount() / pageSize;
                                } else {
                                    pageCount = searchCaptainBean.getCount() / pageSize + 1;
                                }

                                // Page 1 replaces captains, a page within pageCount appends, and a
                                // later page only ends load-more.
                                if (page == 1) {
                                    captainAdapter.loadMoreComplete();
                                    captains.clear();
                                    captains.addAll(searchCaptainBean.getData());
                                } else if (page > pageCount) {
                                    captainAdapter.loadMoreEnd();
                                } else {
                                    captainAdapter.loadMoreComplete();
                                    captains.addAll(searchCaptainBean.getData());
                                }

                                captainAdapter.notifyDataSetChanged();
                                break;
                            case "2":
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        mSrl.setRefreshing(false);
                        // Keeps the page counter on the last page that loaded, so the next
                        // load-more asks for the failed page again.
                        if (page > 1) {
                            page--;
                        }
                        captainAdapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading indicator opened at the start of this search and
                        // stops the spinner.
                        hideLoading();
                        mSrl.setRefreshing(false);
                    }
                });
    }
}
