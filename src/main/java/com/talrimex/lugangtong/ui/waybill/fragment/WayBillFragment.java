/*
 * Shows the user's waybills in a paged, pull-to-refresh list and lets them narrow it by time
 * range, waybill state, pay state, line and search text. Filter state lives in fragment fields:
 * the selected-code lists, the millisecond time strings and the boolean flags. Three header
 * drop-downs and the full-screen RightPopupWindows edit those fields, then set currentPage to 1
 * and call loadOrders. loadOrders copies the fields into a request map, posts it on an IO thread,
 * parses the JSON into OrderBean with Gson, and on the main thread replaces or appends the
 * waybills and lines lists. Row buttons open detail, receive, pay, evaluate or feedback screens;
 * the dispatch button posts a request and edits its row in place.
 */
package com.talrimex.lugangtong.ui.waybill.fragment;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.fragment.BaseFragment;
import com.talrimex.lugangtong.ui.waybill.activity.EvaluateCommitActivity;
import com.talrimex.lugangtong.ui.waybill.activity.FeedBackDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.ReceiveOrderActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SearchActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SendOrderActivity;
import com.talrimex.lugangtong.ui.waybill.adapter.LineScreenAdapter;
import com.talrimex.lugangtong.ui.waybill.adapter.OrderListAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.OrderBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.MyLoadMoreView;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.TextFormatUtils;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.myview.CustomPopWindow;
import com.talrimex.lugangtong.utils.myview.WayBillQuestionListPop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运单页面
 */
public class WayBillFragment extends BaseFragment {

    // resetFilters 的清空级别
    public static final int FILTER_ALL = 0;
    /**
     * Every level first resets currentPage to 1 and clears packUnpaidFilter, then clears the
     * fields listed in its case. The filter screens pass the level that keeps the selection they
     * have just made.
     */
    public static final int FILTER_LINE = 1;
    /**
     * FILTER_DEFAULT_SORT has no case of its own in resetFilters, so it clears only the page and
     * packUnpaidFilter, the same as an unknown level.
     */
    public static final int FILTER_DEFAULT_SORT = 2;
    public static final int FILTER_STATUS = 3;
    public static final int FILTER_STATUS_AND_LINE = 4;
    public static final int FILTER_RESET_SEARCH = 5;   // 重置
    /**
     * These three values are the request codes given to startActivityForResult. onActivityResult
     * compares them with resultCode, so a result is acted on only when the started screen finishes
     * with one of these numbers as its result code.
     */
    public static final int REQUEST_SEARCH = 100;
    public static final int REQUEST_ORDER_DETAIL = 101;
    public static final int REQUEST_FEEDBACK = 102;
    /**
     * Key read from result intents. For a search result it holds the new search text; for detail
     * and feedback results the value "norefresh" stops the next onResume from reloading.
     */
    public static final String EXTRA_CONTENT = "content";
    
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_jdsj)
    TextView tvJiandanshijian;
    @BindView(R.id.tv_xlsx)
    TextView tvXianlu;
    @BindView(R.id.tv_ydzt)
    TextView tvYundanzhuangtai;
    @BindView(R.id.iv_jdsj)
    ImageView ivJiandanshijian;
    @BindView(R.id.iv_xlsx)
    ImageView ivXianlu;
    @BindView(R.id.iv_ydzt)
    ImageView ivYundanzhuangtai;
    @BindView(R.id.tv_yundanzongshu)
    TextView tvOrderTotalNum;
    @BindView(R.id.tv_hyzzl)
    TextView tvGoodsSourceTotalWeight;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_add)
    Button btAdd;
    @BindView(R.id.ll_dijian)
    LinearLayout llDijian;
    @BindView(R.id.ll_dizeng)
    LinearLayout llDizeng;
    @BindView(R.id.ll_gxpx)
    LinearLayout llGxpx;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Search text taken from the search screen's result. It is null until the first result
     * arrives. loadOrders copies it into etSearch and sends it as inputSearch. FILTER_RESET_SEARCH
     * sets it to "".
     */
    String searchContent;
    private OrderListAdapter orderAdapter;
    private LineScreenAdapter lineScreenAdapter;
    View rootView;
    // 当前生效的筛选类型：0 时间，1 运单状态，3 线路，-1 无
    public int filterType = -1;
    /**
     * Lines from the most recent page-1 response. The same list object is handed to every
     * LineScreenAdapter, so clearing and refilling it in handleOrderBean changes what an open line
     * list shows.
     */
    private List<OrderBean.Data.Line> lines = new ArrayList<>();
    /**
     * Status codes toggled by bindFilterItem when isPayState is false. They are copied into the
     * wayBillState array on every load.
     */
    private List<String> selectedWayBillStates = new ArrayList<>();
    private List<String> selectedPayStates = new ArrayList<>();
    /**
     * Ids built as "" + getLineGoodsRelId(). The list is shared by reference with the line
     * adapters, which use it to draw checkmarks. The item handlers add and remove ids here
     * directly.
     */
    private List<String> selectedLineIds = new ArrayList<>();
    /**
     * Both bounds are millisecond timestamps held as decimal strings, and "" means no bound. The
     * start/end order is checked with Long.parseLong only when both strings are non-empty.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * 1-based page number sent as "page". Every filter or sort change resets it to 1, so that
     * response replaces the list instead of being appended.
     */
    private int currentPage = 1;
    /**
     * Ceiling of count / pageSize from the last successful response. It decides whether a later
     * page is appended or ends paging.
     */
    private int totalPages = 0;

    /**
     * The list backing orderAdapter. The adapter receives this same instance at construction and
     * in setNewData, so changes here followed by notifyDataSetChanged redraw the rows. Click
     * positions are used directly as indexes into it.
     */
    List<OrderBean.Data.Waybill> waybills = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Starts true and is set to true before each screen launched for a result. onResume reloads
     * page 1 while it is true. Only a "norefresh" result clears it, so without one every resume
     * reloads.
     */
    private boolean needRefresh = true;
    /**
     * Used only when sortByCreateTime is true. loadOrders sends "DESC" for true and "ASC" for
     * false.
     */
    private boolean sortAscending = true;
    /**
     * Holds the open right-side popup. showRightPopup dismisses it before creating a new one, so
     * at most one is tracked at a time.
     */
    RightPopupWindows rightPopup;
    /**
     * Time of the last search-screen launch, in System.currentTimeMillis units. Together with
     * searchClickInterval it ignores repeated touches on the search box.
     */
    private long lastSearchClickTime;
    private long searchClickInterval = 2000;
    /**
     * Set to true just before a list request is subscribed. The observer clears it on completion
     * or error, but only while the activity is still alive. While it is true, loadOrders defers
     * itself through handler.
     */
    private boolean loading = false;
    /**
     * The only assignment is inside setUserVisibleHint's isVisibleToUser branch, so this becomes
     * true once and is never set back to false. loadOrders does nothing until it is true.
     */
    private boolean visibleToUser;
    /**
     * Set from each successful response and read by the load-more listener to decide between
     * fetching the next page and calling loadMoreEnd.
     */
    private boolean hasMorePages;
    /**
     * Set to true after the first onResume, or at once when the fragment becomes visible with an
     * activity attached. This stops onResume from showing the teach dialog a second time.
     */
    private boolean resumed = false;
    /**
     * Sent as createSort. onResume and setUserVisibleHint set it back to false, which restores the
     * default order.
     */
    private boolean sortByCreateTime = false;
    /**
     * Sent as the boolean isDPJ. The status drop-down and the right popup set it on confirm from
     * their ypj checkmark.
     */
    private boolean dpjFilter = false;
    /**
     * Sent as packunpaid, with "PACKUNPAID" when true and null otherwise. Only the right popup
     * sets it to true, and every resetFilters call clears it.
     */
    private boolean packUnpaidFilter = false;

    /**
     * Inflates and binds the view once and caches it in rootView. Later calls return that same
     * view, so the ButterKnife bindings, adapter and listeners made in initViews are kept rather
     * than rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_order_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    /**
     * Sets up the list, the row and row-button click routing, the read-only search box and
     * load-more paging. It is called once from onCreateView after binding, because every field it
     * touches comes from that binding.
     */
    private void initViews() {
        // The add entry points are shown only when PublicApplication.canSendOrders (send-order role) is true.
        if (!PublicApplication.canSendOrders) {
            ivAdd.setVisibility(View.GONE);
            btAdd.setVisibility(View.GONE);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
            btAdd.setVisibility(View.VISIBLE);
        }
        mSrl.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLACK, Color.GREEN);
        mSrl.setOnRefreshListener(this::refresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given the waybills list itself, not a copy, so handleOrderBean can refill
        // that list and then notify the adapter.
        orderAdapter = new OrderListAdapter(R.layout.item_order_list_layout, waybills, getActivity());
        orderAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(orderAdapter);
        //给适配器上的每个item一个点击事件，注意（给item中特定的view添加点击事件需要使用适配器的另一个方法）
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("code", waybills.get(position));
                if (waybills.get(position).getIsScore() != null) {
                    if (waybills.get(position).getIsScore().equals("0")) {
                        bundle.putString("show_evaluate_button", "hehe");
                    }
                }
                intent.putExtras(bundle);
                // Setting needRefresh before the launch makes the return reload the list, unless
                // the detail screen answers with "norefresh".
                needRefresh = true;
                startActivityForResult(intent, REQUEST_ORDER_DETAIL);
            }
        });
        //给item中的子控件添加点击事件
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each case reads waybills.get(position), so position must still index the list
                // that the adapter is drawing.
                switch (view.getId()) {
                    case R.id.tv_shoudan:
                        //点击接单
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("code", waybills.get(position));
                        // A pay method containing "NODEPAY" adds the node_pay marker.
                        // TextUtils.isEmpty guards contains() against a null or empty pay method.
                        if (!TextUtils.isEmpty(waybills.get(position).getPayMethod())) {
                            if (waybills.get(position).getPayMethod().contains("NODEPAY")) {
                                bundle.putString("node_pay", "wtf");
                            }
                        }
                        Intent intent = new Intent(getActivity(), ReceiveOrderActivity.class);
                        intent.putExtras(bundle);
                        needRefresh = true;
                        startActivityForResult(intent, REQUEST_ORDER_DETAIL);
                        break;
                    case R.id.tv_cxshoudan:
                        //点击重新接单
                        Bundle reReceiveExtras = new Bundle();
                        reReceiveExtras.putSerializable("code", waybills.get(position));
                        // The "again" marker is the only difference from the plain receive case
                        // above. Both open the same activity with the same request code.
                        reReceiveExtras.putString("again", "wtf");
                        if (!TextUtils.isEmpty(waybills.get(position).getPayMethod())) {
                            if (waybills.get(position).getPayMethod().contains("NODEPAY")) {
                                reReceiveExtras.putString("node_pay", "wtf");
                            }
                        }
                        Intent reReceiveIntent = new Intent(getActivity(), ReceiveOrderActivity.class);
                        reReceiveIntent.putExtras(reReceiveExtras);
                        needRefresh = true;
                        startActivityForResult(reReceiveIntent, REQUEST_ORDER_DETAIL);
                        break;
                    case R.id.tv_fadan:
                        //点击发单
                        openActivity(SendOrderActivity.class, null);
                        break;
                    case R.id.tv_sendplanorder:
                        //点击发车单
                        deliverOrder(position);
                        break;
                    case R.id.tv_evaluate:
                        //点击评价
                        Bundle evaluateBundle = new Bundle();
                        // Only the order code is passed, and the screen is not opened for a
                        // result.
                        evaluateBundle.putSerializable("order_code", waybills.get(position).getCode());
                        openActivity(EvaluateCommitActivity.class, evaluateBundle);
                        break;
                    case R.id.tv_pay:
                        //点击支付：在运单详情中支付，装货/卸货分段支付有自己的按钮，其余显示支付按钮
                        Bundle payBundle = new Bundle();
                        payBundle.putSerializable("code", waybills.get(position));
                        String payNodeType = waybills.get(position).getPayNodeType();
                        // The pay button flag is false when payNodeType is ZHPAYNODE or XHPAYNODE.
                        // Calling equals on the literal makes a null payNodeType give true.
                        payBundle.putBoolean("is_show_pay_button", !"ZHPAYNODE".equals(payNodeType) && !"XHPAYNODE".equals(payNodeType));
                        Intent payIntent = new Intent(getActivity(), OrderDetailActivity.class);
                        payIntent.putExtras(payBundle);
                        needRefresh = true;
                        startActivityForResult(payIntent, REQUEST_ORDER_DETAIL);
                        break;
                    case R.id.rl_yichang_fyjf:
                        //点击异常反映/建议
                        if (waybills.get(position).getFeedbackMap() == null) {
                            Bundle feedbackbundle = new Bundle();
                            feedbackbundle.putString("order_code", waybills.get(position).getCode());
                            Intent feedbackintent = new Intent(getActivity(), FeedBackDetailActivity.class);
                            feedbackintent.putExtras(feedbackbundle);
                            startActivityForResult(feedbackintent, REQUEST_FEEDBACK);
                        } else {
                            WayBillQuestionListPop wayBillQuestionListPop = new WayBillQuestionListPop(getActivity(), waybills.get(position).getFeedbackMap(), waybills.get(position).getCode());
                        }
                        break;
                    case R.id.rl_yichang_fyjf_yjj:
                        //点击异常反映/建议
                        if (waybills.get(position).getFeedbackMap() == null) {
                            Bundle bundle_yjj = new Bundle();
                            bundle_yjj.putString("order_code", waybills.get(position).getCode());
                            Intent intent_yjj = new Intent(getActivity(), FeedBackDetailActivity.class);
                            intent_yjj.putExtras(bundle_yjj);
                            startActivityForResult(intent_yjj, REQUEST_FEEDBACK);
                        } else {
                            WayBillQuestionListPop wayBillQuestionListPop = new WayBillQuestionListPop(getActivity(), waybills.get(position).getFeedbackMap(), waybills.get(position).getCode());
                        }
                        break;
                }
            }
        });
        // Removing the cursor, key listener, input type and focus turns the box into a button. Its
        // text is set only by loadOrders, and touches only open the search screen.
        etSearch.setCursorVisible(false);
        etSearch.setKeyListener(null);
        etSearch.setInputType(InputType.TYPE_NULL);
        etSearch.setFocusable(false);
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on ACTION_DOWN only and returns false, so the event still reaches the view.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 距上次点击超过间隔时间才跳转搜索页
                    if (System.currentTimeMillis() - lastSearchClickTime > searchClickInterval) {
                        // Example: last launch at 10000 ms and a touch at 11500 ms gives a
                        // difference of 1500, which is not over 2000, so nothing opens; a touch at
                        // 12100 opens the screen. The current box text is passed so the search
                        // screen starts with it.
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("code_flag", REQUEST_SEARCH);
                        intent.putExtra("search_content", etSearch.getText().toString().trim());
                        needRefresh = true;
                        startActivityForResult(intent, REQUEST_SEARCH);
                        // The time is recorded only when a launch happens, so touches that are
                        // ignored do not extend the wait.
                        lastSearchClickTime = System.currentTimeMillis();
                    }
                }
                return false;
            }
        });

        //设置加载更多监听事件
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                    // currentPage is raised before loadOrders. If loadOrders defers because a load
                    // is running, the raised page is used by the handler's retry.
                    if (hasMorePages) {
                        currentPage++;
                        loadOrders();
                    } else {
                        // loadMoreEnd shows the end-of-list footer instead of issuing a request.
                        orderAdapter.loadMoreEnd();
                    }
            }
        }, mRecyclerView);
    }

    /**
     * Pull-to-refresh handler. It clears every filter, including the search text and filterType,
     * through FILTER_RESET_SEARCH, greys all three headers and reloads page 1. The create-time
     * sort fields are not touched here.
     */
    private void refresh() {
        currentPage = 1;
        resetFilters(FILTER_RESET_SEARCH);
        tvJiandanshijian.setTextColor(0xff999999);
        ivJiandanshijian.setBackgroundResource(R.drawable.zhankaigray);
        tvXianlu.setTextColor(0xff999999);
        ivXianlu.setBackgroundResource(R.drawable.zhankaigray);
        tvYundanzhuangtai.setTextColor(0xff999999);
        ivYundanzhuangtai.setBackgroundResource(R.drawable.zhankaigray);
        loadOrders();
    }

    /**
     * The switch only clears fields and starts no request; callers call loadOrders afterwards.
     * None of the levels change startTime or endTime except those that assign ""; FILTER_ALL keeps
     * them.
     */
    private void resetFilters(int level) {
        currentPage = 1;
        packUnpaidFilter = false;
        switch (level) {
            case FILTER_ALL:
                selectedWayBillStates.clear();
                selectedPayStates.clear();
                selectedLineIds.clear();
                dpjFilter = false;
                break;
            // Used by the status drop-down's confirm: it keeps the states just chosen and drops
            // the line and time filters.
            case FILTER_LINE:
                selectedLineIds.clear();
                startTime = "";
                endTime = "";
                break;
            // Used by the line drop-down's confirm: it keeps the selected lines and drops states,
            // times and the dpj filter.
            case FILTER_STATUS:
                selectedWayBillStates.clear();
                selectedPayStates.clear();
                startTime = "";
                endTime = "";
                dpjFilter = false;
                break;
            // Clears every filter field except the search text and filterType.
            case FILTER_STATUS_AND_LINE:
                selectedWayBillStates.clear();
                selectedPayStates.clear();
                selectedLineIds.clear();
                startTime = "";
                endTime = "";
                dpjFilter = false;
                break;
            // The widest level, used by refresh. It also empties the search text and sets
            // filterType to -1.
            case FILTER_RESET_SEARCH:
                selectedWayBillStates.clear();
                selectedPayStates.clear();
                selectedLineIds.clear();
                searchContent = "";
                startTime = "";
                endTime = "";
                filterType = -1;
                dpjFilter = false;
                break;
            default:
                break;
        }
    }

    /**
     * When needRefresh is set, it returns to the default order by showing ll_gxpx, hiding the two
     * direction buttons and turning off sortByCreateTime, then reloads page 1. needRefresh is not
     * cleared here.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (needRefresh) {
            sortByCreateTime = false;
            llDijian.setVisibility(View.GONE);
            llDizeng.setVisibility(View.GONE);
            llGxpx.setVisibility(View.VISIBLE);
            currentPage = 1;
            loadOrders();
        }
        // The teach dialog is shown from here only on the first resume, and only if the fragment
        // has already been reported visible.
        if (!resumed && visibleToUser) {
            showTeachDialog();
        }
        resumed = true;
    }

    /**
     * Shows a full-screen hint dialog until the shown-count preference reaches a limit preference,
     * which defaults to 1. Example: count 0 and limit 1 gives 0 >= 1 false, so it shows and stores
     * 1; the next call finds 1 >= 1 and returns.
     */
    private void showTeachDialog() {
        if (PreferenceUtils.getInt(getString(R.string.order_teach_float), 0)
                >= PreferenceUtils.getInt(getString(R.string.teach_num_key_name), 1)) {
            return;
        }
        final Dialog noticenotiDialog = new Dialog(getActivity(), R.style.wholescreen);
        noticenotiDialog.setContentView(R.layout.dialog_ycxfts_layout);
        noticenotiDialog.show();
        TextView tvdismiss = noticenotiDialog.findViewById(R.id.tv_dismiss);
        tvdismiss.setOnClickListener(v -> {
            if (noticenotiDialog != null) {
                noticenotiDialog.dismiss();
            }
        });
        // The count is raised when the dialog is shown, not when it is dismissed, so a dialog
        // closed any other way still counts.
        PreferenceUtils.putInt(getString(R.string.order_teach_float),
                PreferenceUtils.getInt(getString(R.string.order_teach_float), 0) + 1);
    }

    /**
     * Acts only when the fragment becomes visible. With no activity yet it clears resumed so a
     * later onResume shows the teach dialog. Otherwise it shows the dialog now and restores the
     * default sort. In both cases it marks the fragment visible and asks for page 1; loadOrders
     * returns at once if the view is not created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Activity activity = getActivity();
        if(isVisibleToUser){
            if (getActivity() == null) {
                resumed = false;
            } else {
                resumed = true;
                showTeachDialog();
                llDijian.setVisibility(View.GONE);
                llDizeng.setVisibility(View.GONE);
                llGxpx.setVisibility(View.VISIBLE);
                sortByCreateTime = false;
            }
            // This is what allows loadOrders to run. Until it is set, every load request returns
            // without a retry.
            visibleToUser = isVisibleToUser;
            currentPage = 1;
            loadOrders();
        }
    }

    /**
     * ButterKnife routes taps on the listed ids here. The three sort entries ll_gxpx, ll_dijian
     * and ll_dizeng swap visibility so that only one is shown at a time.
     */
    @OnClick({R.id.ll_add, R.id.ll_dijian, R.id.ll_dizeng, R.id.ll_gxpx, R.id.ll_xlsx, R.id.ll_ydztsx, R.id.ll_jdsjsx, R.id.ll_screen, R.id.iv_add})//@OnClick写在需要点击的控件点击事件上
    public void onClick(View view) {//这里使用了switch，还有另外一种方法
        switch (view.getId()) {
            case R.id.ll_add:
                showSendOrderPopup();
                break;
            case R.id.ll_jdsjsx:
                showTimeScreen();
                break;
            // Shows ll_dizeng and asks for create-time order with sortAscending false, which
            // loadOrders sends as sort "ASC" with createSort "true".
            case R.id.ll_dijian:
                llGxpx.setVisibility(View.GONE);
                llDijian.setVisibility(View.GONE);
                llDizeng.setVisibility(View.VISIBLE);
                sortAscending = false;
                sortByCreateTime = true;
                currentPage = 1;
                loadOrders();
                break;
            // Shows ll_dijian and asks for create-time order with sortAscending true, which
            // loadOrders sends as sort "DESC".
            case R.id.ll_dizeng:
                llGxpx.setVisibility(View.GONE);
                llDizeng.setVisibility(View.GONE);
                llDijian.setVisibility(View.VISIBLE);
                sortAscending = true;
                sortByCreateTime = true;
                currentPage = 1;
                loadOrders();
                break;
            // First tap from the default order. It does the same as ll_dizeng and leaves ll_dijian
            // showing, so later taps alternate between the two direction buttons.
            case R.id.ll_gxpx:
                llGxpx.setVisibility(View.GONE);
                llDizeng.setVisibility(View.GONE);
                llDijian.setVisibility(View.VISIBLE);
                sortAscending = true;
                sortByCreateTime = true;
                currentPage = 1;
                loadOrders();
                break;
            case R.id.ll_xlsx:
                showLineScreen();
                break;
            case R.id.ll_ydztsx:
                showOrderStatusScreen();
                break;
            case R.id.ll_screen:
                showRightPopup();
                break;
        }
    }

    /**
     * Small menu dropped below ivAdd with two choices. Each one dismisses the popup, then opens
     * the send-order screen, the second with the load_template marker. Neither is opened for a
     * result, so the list is not reloaded on return.
     */
    private void showSendOrderPopup() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_send_order_choose_layout, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setContentView(inflate)
                .setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .build()
                .showAsDropDownWithOffset(ivAdd, 30, 30);
        TextView tvSendOrder = inflate.findViewById(R.id.tv_send_order);
        TextView tvLoad = inflate.findViewById(R.id.tv_load);
        tvSendOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                openActivity(SendOrderActivity.class, null);
            }
        });
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                Bundle templateExtras = new Bundle();
                templateExtras.putString("load_template", "hehe");
                openActivity(SendOrderActivity.class, templateExtras);
            }
        });
    }

    /**
     * Highlights the time header and greys the others while the popup is open. The dismiss
     * listener then recolours the headers from filterType, so closing without confirming restores
     * the highlight of the filter that is in effect.
     */
    private void showTimeScreen() {
        tvJiandanshijian.setTextColor(0xff333333);
        ivJiandanshijian.setBackgroundResource(R.drawable.zhankai);
        tvXianlu.setTextColor(0xff999999);
        ivXianlu.setBackgroundResource(R.drawable.zhankaigray);
        tvYundanzhuangtai.setTextColor(0xff999999);
        ivYundanzhuangtai.setBackgroundResource(R.drawable.zhankaigray);
        View timeScreenView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_time_screen_layout, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setContentView(timeScreenView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
                .showAsDropDownWithOffset(llTitle, 30, 30);
        TextView tvstartTime = timeScreenView.findViewById(R.id.tv_start_time);
        TextView tvEndTime = timeScreenView.findViewById(R.id.tv_end_time);
        TextView tvStartTimeStatus = timeScreenView.findViewById(R.id.tv_start_time_status);
        TextView tvEndTimeStatus = timeScreenView.findViewById(R.id.tv_end_time_status);
        TextView tvReset = timeScreenView.findViewById(R.id.tv_reset);
        TextView tvSearch = timeScreenView.findViewById(R.id.tv_sure);
        TextView tvdismiss = timeScreenView.findViewById(R.id.tv_dismiss);
        // An empty bound shows the placeholder text; a stored bound is formatted back from
        // milliseconds.
        tvstartTime.setText(startTime.length() > 0 ? DateSelectUtil.formatDateFromMillis(startTime) : "开始时间");
        tvEndTime.setText(endTime.length() > 0 ? DateSelectUtil.formatDateFromMillis(endTime) : "截止时间");
        popWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateFilterHighlight();
            }
        });
        tvdismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        tvstartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is given the text view it fills in. The red bar marks which bound is
                // being edited, and confirm later reads the value back from the view text.
                DateSelectUtil.showDatePicker(getActivity(), tvstartTime);
                tvStartTimeStatus.setBackgroundColor(0xffff0000);
                tvEndTimeStatus.setBackgroundColor(0xffeeeeee);
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelectUtil.showDatePicker(getActivity(), tvEndTime);
                tvEndTimeStatus.setBackgroundColor(0xffff0000);
                tvStartTimeStatus.setBackgroundColor(0xffeeeeee);
            }
        });
        // Clears both bounds in the fields and in the views, but does not reload and leaves
        // filterType unchanged; the cleared range is used by the next load.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvEndTimeStatus.setBackgroundColor(0xffeeeeee);
                tvStartTimeStatus.setBackgroundColor(0xffeeeeee);
                tvstartTime.setTextColor(0xff999999);
                tvstartTime.setText("开始时间");
                tvEndTime.setTextColor(0xff999999);
                tvEndTime.setText("截止时间");
                startTime = "";
                endTime = "";
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterType and both bounds are assigned before the order check, so a rejected
                // range leaves them changed while the popup stays open. Example: start "2000" and
                // end "1000" gives 2000 > 1000, so the toast shows and no request is made.
                filterType = 0;
                startTime = DateSelectUtil.parseDateTimeToMillis(tvstartTime.getText().toString().trim());
                endTime = DateSelectUtil.parseDateTimeToMillis(tvEndTime.getText().toString().trim());
                if (startTime.length() > 0 && endTime.length() > 0) {
                    if (Long.parseLong(startTime) > Long.parseLong(endTime)) {
                        ToastUtil.show("截止时间不能早于开始时间");
                        return;
                    }
                }
                // FILTER_ALL keeps the bounds just parsed and drops states, lines and the dpj
                // filter, so the time filter is applied alone.
                resetFilters(FILTER_ALL);
                popWindow.dismiss();
                currentPage = 1;
                loadOrders();
            }
        });
    }

    /**
     * Status items are bound with bindFilterItem, which edits the shared selection lists on each
     * tap. A toggle therefore stays in the lists even if the popup is closed without confirming,
     * and the next load of any kind sends it. The ypj item is the exception: it changes only its
     * icon until confirm.
     */
    private void showOrderStatusScreen() {
        tvXianlu.setTextColor(0xff999999);
        ivXianlu.setBackgroundResource(R.drawable.zhankaigray);
        tvJiandanshijian.setTextColor(0xff999999);
        ivJiandanshijian.setBackgroundResource(R.drawable.zhankaigray);
        tvYundanzhuangtai.setTextColor(0xff333333);
        ivYundanzhuangtai.setBackgroundResource(R.drawable.zhankai);
        View screenView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_status_screen_layout, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setContentView(screenView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
                .showAsDropDownWithOffset(llTitle, 30, 30);
        TextView tvReset = screenView.findViewById(R.id.tv_reset);
        TextView tvSearch = screenView.findViewById(R.id.tv_sure);
        popWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateFilterHighlight();
            }
        });
        TextView tvdismiss = screenView.findViewById(R.id.tv_dismiss);
        TextView ypj = screenView.findViewById(R.id.tv_ypj);
        ImageView ypj_icon = screenView.findViewById(R.id.iv_ypj);
        // The ypj checkmark opens showing the current dpjFilter.
        if (dpjFilter) {
            ypj_icon.setVisibility(View.VISIBLE);
            ypj.setTextColor(0xff000000);
        } else {
            ypj_icon.setVisibility(View.INVISIBLE);
            ypj.setTextColor(0xff999999);
        }

        tvdismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        ypj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ypj_icon.getVisibility() == View.VISIBLE) {
                    ypj_icon.setVisibility(View.INVISIBLE);
                    ypj.setTextColor(0xff999999);
                } else {
                    ypj_icon.setVisibility(View.VISIBLE);
                    ypj.setTextColor(0xff000000);
                }
            }
        });
        // Empties both selection lists at once and greys every item, ypj included. dpjFilter
        // itself changes only when confirm reads the ypj icon.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedWayBillStates.clear();
                selectedPayStates.clear();
                TextView tvyjd = screenView.findViewById(R.id.tv_yjd);
                ImageView iv_yjd = screenView.findViewById(R.id.iv_yjd);
                resetFilterItem(tvyjd, iv_yjd);
                TextView tvyzh = screenView.findViewById(R.id.tv_yzh);
                ImageView iv_yzh = screenView.findViewById(R.id.iv_yzh);
                resetFilterItem(tvyzh, iv_yzh);
                TextView tvyxh = screenView.findViewById(R.id.tv_yxh);
                ImageView iv_yxh = screenView.findViewById(R.id.iv_yxh);
                resetFilterItem(tvyxh, iv_yxh);
                TextView tvysd = screenView.findViewById(R.id.tv_ysd);
                ImageView iv_ysd = screenView.findViewById(R.id.iv_ysd);
                resetFilterItem(tvysd, iv_ysd);
                TextView tvyzf = screenView.findViewById(R.id.tv_yzf);
                ImageView iv_yzf = screenView.findViewById(R.id.iv_yzf);
                resetFilterItem(tvyzf, iv_yzf);
                TextView tvytx = screenView.findViewById(R.id.tv_ytx);
                ImageView iv_ytx = screenView.findViewById(R.id.iv_ytx);
                resetFilterItem(tvytx, iv_ytx);
                TextView tvypj = screenView.findViewById(R.id.tv_ypj);
                ImageView iv_ypj = screenView.findViewById(R.id.iv_ypj);
                resetFilterItem(tvypj, iv_ypj);
            }
        });
        // The first four items are waybill-state codes, passed with false. The last two are
        // pay-state codes, passed with true, so they go into selectedPayStates.
        TextView tvyjd = screenView.findViewById(R.id.tv_yjd);
        ImageView iv_yjd = screenView.findViewById(R.id.iv_yjd);
        bindFilterItem(tvyjd, iv_yjd, PublicApplication.getInstance().getString(R.string.yjd_code), false);
        TextView tvyzh = screenView.findViewById(R.id.tv_yzh);
        ImageView iv_yzh = screenView.findViewById(R.id.iv_yzh);
        bindFilterItem(tvyzh, iv_yzh, PublicApplication.getInstance().getString(R.string.yzh_code), false);
        TextView tvyxh = screenView.findViewById(R.id.tv_yxh);
        ImageView iv_yxh = screenView.findViewById(R.id.iv_yxh);
        bindFilterItem(tvyxh, iv_yxh, PublicApplication.getInstance().getString(R.string.yxh_code), false);
        TextView tvysd = screenView.findViewById(R.id.tv_ysd);
        ImageView iv_ysd = screenView.findViewById(R.id.iv_ysd);
        bindFilterItem(tvysd, iv_ysd, PublicApplication.getInstance().getString(R.string.ysd_code), false);
        TextView tvyzf = screenView.findViewById(R.id.tv_yzf);
        ImageView iv_yzf = screenView.findViewById(R.id.iv_yzf);
        bindFilterItem(tvyzf, iv_yzf, PublicApplication.getInstance().getString(R.string.zfwc_code), true);
        TextView tvytx = screenView.findViewById(R.id.tv_ytx);
        ImageView iv_ytx = screenView.findViewById(R.id.iv_ytx);
        bindFilterItem(tvytx, iv_ytx, PublicApplication.getInstance().getString(R.string.txwc_code), true);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FILTER_LINE keeps the states that were just toggled and drops the line and time
                // filters before dpjFilter is taken from the icon.
                resetFilters(FILTER_LINE);
                filterType = 1;
                dpjFilter = (ypj_icon.getVisibility() == View.VISIBLE);
                popWindow.dismiss();
                currentPage = 1;
                loadOrders();
            }
        });
    }

    /**
     * Lists the lines from the last page-1 response, with checkmarks taken from selectedLineIds.
     * Tapping a row adds or removes its id at once, and confirm applies the line filter alone
     * through FILTER_STATUS.
     */
    private void showLineScreen() {
        tvXianlu.setTextColor(0xff333333);
        ivXianlu.setBackgroundResource(R.drawable.zhankai);
        tvJiandanshijian.setTextColor(0xff999999);
        ivJiandanshijian.setBackgroundResource(R.drawable.zhankaigray);
        tvYundanzhuangtai.setTextColor(0xff999999);
        ivYundanzhuangtai.setBackgroundResource(R.drawable.zhankaigray);
        View lineScreenView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_line_screen_layout, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setContentView(lineScreenView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()
                .showAsDropDownWithOffset(llTitle, 30, 30);
        RecyclerView recyclerView = lineScreenView.findViewById(R.id.rv_recle);
        TextView tvReset = lineScreenView.findViewById(R.id.tv_reset);
        TextView tvSearch = lineScreenView.findViewById(R.id.tv_sure);
        TextView tvdismiss = lineScreenView.findViewById(R.id.tv_dismiss);
        popWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateFilterHighlight();
            }
        });
        tvdismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built each time the popup opens, and the field is reassigned so the
        // reset handler below can rebind it.
        lineScreenAdapter = new LineScreenAdapter(R.layout.item_line_screen_layout, lines, getActivity(), selectedLineIds);
        recyclerView.setAdapter(lineScreenAdapter);
        lineScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tv_qidian_name = view.findViewById(R.id.tv_qidian_name);
                ImageView iv_xl_status = view.findViewById(R.id.iv_xl_status);
                // The checkmark's visibility is the toggle state. remove(Object) deletes the first
                // equal id string, and add happens only while the mark is hidden, so one tap
                // cannot add the same id twice.
                if (iv_xl_status.getVisibility() == View.VISIBLE) {
                    tv_qidian_name.setTextColor(0xff999999);
                    iv_xl_status.setVisibility(View.INVISIBLE);
                    selectedLineIds.remove("" + lines.get(position).getLineGoodsRelId());
                } else {
                    tv_qidian_name.setTextColor(0xff333333);
                    iv_xl_status.setVisibility(View.VISIBLE);
                    selectedLineIds.add("" + lines.get(position).getLineGoodsRelId());
                }
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterType = 3;
                // FILTER_STATUS keeps the selected lines and clears states, times and the dpj
                // filter.
                resetFilters(FILTER_STATUS);
                popWindow.dismiss();
                currentPage = 1;
                loadOrders();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is emptied and then set on the adapter again; that is the same object,
                // and calling setAdapter again rebinds every row so the checkmarks disappear. No
                // request is made.
                selectedLineIds.clear();
                lineScreenAdapter.selectedIds = selectedLineIds;
                recyclerView.setAdapter(lineScreenAdapter);
            }
        });
    }


    /**
     * 更新筛选项的高亮显示
     */
    private void updateFilterHighlight() {
        // filterType 1 lights the status header, 0 the time header and 3 the line header. Any
        // other value, including -1 after the right popup, greys all three.
        if (filterType == 1) {
            tvYundanzhuangtai.setTextColor(0xff333333);
            ivYundanzhuangtai.setBackgroundResource(R.drawable.zhankai);
            tvJiandanshijian.setTextColor(0xff999999);
            ivJiandanshijian.setBackgroundResource(R.drawable.zhankaigray);
            tvXianlu.setTextColor(0xff999999);
            ivXianlu.setBackgroundResource(R.drawable.zhankaigray);
        } else if (filterType == 0) {
            tvXianlu.setTextColor(0xff999999);
            ivXianlu.setBackgroundResource(R.drawable.zhankaigray);
            tvJiandanshijian.setTextColor(0xff333333);
            ivJiandanshijian.setBackgroundResource(R.drawable.zhankai);
            tvYundanzhuangtai.setTextColor(0xff999999);
            ivYundanzhuangtai.setBackgroundResource(R.drawable.zhankaigray);
        } else if (filterType == 3) {
            tvXianlu.setTextColor(0xff333333);
            ivXianlu.setBackgroundResource(R.drawable.zhankai);
            tvJiandanshijian.setTextColor(0xff999999);
            ivJiandanshijian.setBackgroundResource(R.drawable.zhankaigray);
            tvYundanzhuangtai.setTextColor(0xff999999);
            ivYundanzhuangtai.setBackgroundResource(R.drawable.zhankaigray);
        } else {
            tvXianlu.setTextColor(0xff999999);
            ivXianlu.setBackgroundResource(R.drawable.zhankaigray);
            tvJiandanshijian.setTextColor(0xff999999);
            ivJiandanshijian.setBackgroundResource(R.drawable.zhankaigray);
            tvYundanzhuangtai.setTextColor(0xff999999);
            ivYundanzhuangtai.setBackgroundResource(R.drawable.zhankaigray);
        }
    }

    /**
     * Replaces any open right popup with a new one, shows it at the right of llParent and dims the
     * window. On dismiss the listener restores the header colours and fades the window alpha back
     * up.
     */
    private void showRightPopup() {
        if (rightPopup != null) {
            rightPopup.dismiss();
        }
        rightPopup = new RightPopupWindows(getActivity(), lines, null);
        rightPopup.showAtLocation(llParent, Gravity.RIGHT, 0, 0);
        rightPopup.setBackgroundAlpha(true);
        rightPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                updateFilterHighlight();
                rightPopup.setBackgroundAlpha(false);
            }
        });


    }

    /**
     * 屏幕右侧popupwindow
     */

    public class RightPopupWindows extends PopupWindow {

        /**
         * Inner, non-static class, so it reads and writes the fragment's filter fields directly.
         * It combines the time range, line list, status and pay items and the two flag items in
         * one full-screen panel, and its confirm applies them together without calling
         * resetFilters.
         */
        List<OrderBean.Data.Line> lines;
        private View contentView;
        private View.OnClickListener clickListener;

        public CompositeDisposable disposables = new CompositeDisposable();

        /**
         * All views and listeners are created in initView during construction, so the popup is
         * ready before showAtLocation is called.
         */
        public RightPopupWindows(Activity context, List<OrderBean.Data.Line> lines, View.OnClickListener clickListener) {
            super(context);
            this.clickListener = clickListener;
            this.lines = lines;
            initView();
        }

        /**
         * 渐变调整页面背景透明度
         * @param bg true 变暗，false 恢复
         */
        public void setBackgroundAlpha(boolean bg) {
            // Fades the window alpha from 1 to 0.5 when bg is true, or from 0.5 to 1 when false,
            // over 400 ms. Each animation frame writes the new alpha into the window attributes.
            // The method returns without doing anything below API 11.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) return;

            Window window = getActivity().getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            // FLAG_DIM_BEHIND is set on each call, before the alpha animation starts.
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            float start = 1f;
            float end = 0.5f;

            ValueAnimator valueAnimator;
            if (bg) {
                valueAnimator = ValueAnimator.ofFloat(start, end);
            } else {
                valueAnimator = ValueAnimator.ofFloat(end, start);
            }

            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The same params object is changed and written back on each frame, so the
                    // last frame leaves alpha at the end value.
                    params.alpha = (Float) animation.getAnimatedValue();
                    window.setAttributes(params);
                }
            });
            valueAnimator.start();
        }

        /**
         * Builds a full-screen popup on a transparent background. Its inner pop_layout panel has
         * its background alpha set to 0x63, and touches on the area above that panel close it.
         */
        private void initView() {
            LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.dialog_whole_screen_layout, null);
            // 设置灰色背景的透明度
            contentView.findViewById(R.id.pop_layout).getBackground().setAlpha(0x63);
            // 设置PopupWindow的View
            this.setContentView(contentView);
            // 设置PopupWindow进出动画
            this.setAnimationStyle(R.style.AnimationRightFade);
            // 设置PopupWindow弹出窗体的宽
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // 设置PopupWindow弹出窗体的高
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // 设置PopupWindow弹出窗体可点击
            this.setFocusable(true);
            // 实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(0x00000000);
            // 设置PopupWindow弹出窗体的背景
            this.setBackgroundDrawable(dw);
            // ADJUST_RESIZE lets the popup window resize when the soft keyboard opens.
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 点击弹窗内容上方区域时关闭
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // The panel's top offset within the content view is the dividing line: a
                    // release above it closes the popup. Example: with a top of 300, releasing at
                    // y = 120 dismisses; releasing at y = 400 does not.
                    int height = contentView.findViewById(R.id.pop_layout).getTop();

                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                            setBackgroundAlpha(false);
                        }
                    }
                    // Returning true consumes every touch that reaches the root view, not only
                    // touches on the upper area.
                    return true;
                }
            });


            LinearLayout llDismiss = contentView.findViewById(R.id.ll_dismiss);
            RecyclerView lineList = contentView.findViewById(R.id.rv);
            TextView tvStartTime = contentView.findViewById(R.id.tv_start_time);
            TextView tvEndTime = contentView.findViewById(R.id.tv_end_time);
            TextView tvStartTimeStatus = contentView.findViewById(R.id.tv_start_time_status);
            TextView tvEndTimeStatus = contentView.findViewById(R.id.tv_end_time_status);
            TextView tvReset = contentView.findViewById(R.id.tv_reset);
            TextView tvSure = contentView.findViewById(R.id.tv_sure);

            LinearLayoutManager layoutManagerLine = new LinearLayoutManager(getActivity());
            layoutManagerLine.setOrientation(LinearLayoutManager.VERTICAL);
            lineList.setLayoutManager(layoutManagerLine);
            // Nested scrolling is turned off for the line list, so it does not pass its scrolling
            // to a nested-scrolling parent.
            lineList.setNestedScrollingEnabled(false);
            tvStartTime.setText(startTime.length() > 0 ? DateSelectUtil.formatDateFromMillis(startTime) : "开始时间");
            tvEndTime.setText(endTime.length() > 0 ? DateSelectUtil.formatDateFromMillis(endTime) : "截止时间");

            // Uses the fragment's lines and the shared selectedLineIds, so checkmarks reflect
            // earlier choices from either line screen.
            LineScreenAdapter rightLineAdapter = new LineScreenAdapter(R.layout.item_line_screen_layout, WayBillFragment.this.lines, getActivity(), selectedLineIds);
            lineList.setAdapter(rightLineAdapter);

            TextView tvypj = contentView.findViewById(R.id.tv_ypj);
            ImageView iv_ypj = contentView.findViewById(R.id.iv_ypj);
            TextView tv_dzf = contentView.findViewById(R.id.tv_dzf);
            ImageView iv_dzf = contentView.findViewById(R.id.iv_dzf);
            // Both flag items open showing the current field values. Their click handlers below
            // only flip the icons; tvSure copies the icons into the fields.
            if (packUnpaidFilter) {
                iv_dzf.setVisibility(View.VISIBLE);
                tv_dzf.setTextColor(0xff000000);
            } else {
                iv_dzf.setVisibility(View.INVISIBLE);
                tv_dzf.setTextColor(0xff999999);
            }
            if (dpjFilter) {
                iv_ypj.setVisibility(View.VISIBLE);
                tvypj.setTextColor(0xff000000);
            } else {
                iv_ypj.setVisibility(View.INVISIBLE);
                tvypj.setTextColor(0xff999999);
            }
            tvypj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iv_ypj.getVisibility() == View.VISIBLE) {
                        iv_ypj.setVisibility(View.INVISIBLE);
                        tvypj.setTextColor(0xff999999);
                    } else {
                        iv_ypj.setVisibility(View.VISIBLE);
                        tvypj.setTextColor(0xff000000);
                    }
                }
            });
            tv_dzf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iv_dzf.getVisibility() == View.VISIBLE) {
                        iv_dzf.setVisibility(View.INVISIBLE);
                        tv_dzf.setTextColor(0xff999999);
                    } else {
                        iv_dzf.setVisibility(View.VISIBLE);
                        tv_dzf.setTextColor(0xff000000);
                    }
                }
            });
            //点击遮罩层退出
            llDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    setBackgroundAlpha(false);
                }
            });
            tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears all three selection lists and both bounds at once, in the shared
                    // fields, then greys every item. dpjFilter and packUnpaidFilter change only
                    // when confirm reads the icons. No request is made.
                    selectedLineIds.clear();
                    selectedPayStates.clear();
                    selectedWayBillStates.clear();
                    endTime = "";
                    startTime = "";
                    tvEndTimeStatus.setBackgroundColor(0xffeeeeee);
                    tvStartTimeStatus.setBackgroundColor(0xffeeeeee);
                    tvStartTime.setTextColor(0xff999999);
                    tvStartTime.setText("开始时间");
                    tvEndTime.setTextColor(0xff999999);
                    tvEndTime.setText("截止时间");
                    TextView tvyjh = contentView.findViewById(R.id.tv_yjh);
                    ImageView iv_yjh = contentView.findViewById(R.id.iv_yjh);
                    resetFilterItem(tvyjh, iv_yjh);
                    TextView tvyjd = contentView.findViewById(R.id.tv_yjd);
                    ImageView iv_yjd = contentView.findViewById(R.id.iv_yjd);
                    resetFilterItem(tvyjd, iv_yjd);
                    TextView tvyzh = contentView.findViewById(R.id.tv_yzh);
                    ImageView iv_yzh = contentView.findViewById(R.id.iv_yzh);
                    resetFilterItem(tvyzh, iv_yzh);
                    TextView tvyxh = contentView.findViewById(R.id.tv_yxh);
                    ImageView iv_yxh = contentView.findViewById(R.id.iv_yxh);
                    resetFilterItem(tvyxh, iv_yxh);
                    TextView tvysd = contentView.findViewById(R.id.tv_ysd);
                    ImageView iv_ysd = contentView.findViewById(R.id.iv_ysd);
                    resetFilterItem(tvysd, iv_ysd);
                    TextView tvydwc = contentView.findViewById(R.id.tv_ydwc);
                    ImageView iv_ydwc = contentView.findViewById(R.id.iv_ydwc);
                    resetFilterItem(tvydwc, iv_ydwc);
                    TextView tvydbh = contentView.findViewById(R.id.tv_ydbh);
                    ImageView iv_ydbh = contentView.findViewById(R.id.iv_ydbh);
                    resetFilterItem(tvydbh, iv_ydbh);
                    TextView tvtxclz = contentView.findViewById(R.id.tv_txclz);
                    ImageView iv_txclz = contentView.findViewById(R.id.iv_txclz);
                    resetFilterItem(tvtxclz, iv_txclz);
                    TextView tvtxsb = contentView.findViewById(R.id.tv_txsb);
                    ImageView iv_txsb = contentView.findViewById(R.id.iv_txsb);
                    resetFilterItem(tvtxsb, iv_txsb);
                    TextView tvzfwc = contentView.findViewById(R.id.tv_yzf);
                    ImageView iv_zfwc = contentView.findViewById(R.id.iv_yzf);
                    resetFilterItem(tvzfwc, iv_zfwc);
                    TextView tvtxclz3 = contentView.findViewById(R.id.tv_txclz);
                    ImageView iv_txclz3 = contentView.findViewById(R.id.iv_txclz);
                    resetFilterItem(tvtxclz3, iv_txclz3);
                    TextView tvtxsb2 = contentView.findViewById(R.id.tv_txsb);
                    ImageView iv_txsb3 = contentView.findViewById(R.id.iv_txsb);
                    resetFilterItem(tvtxsb2, iv_txsb3);
                    TextView tvtxwc = contentView.findViewById(R.id.tv_ytx);
                    ImageView iv_txwc = contentView.findViewById(R.id.iv_ytx);
                    resetFilterItem(tvtxwc, iv_txwc);
                    TextView tvhywc = contentView.findViewById(R.id.tv_hywc);
                    ImageView iv_hywc = contentView.findViewById(R.id.iv_hywc);
                    resetFilterItem(tvhywc, iv_hywc);
                    TextView tvzfclz = contentView.findViewById(R.id.tv_zfclz);
                    ImageView iv_zfclz = contentView.findViewById(R.id.iv_zfclz);
                    resetFilterItem(tvzfclz, iv_zfclz);
                    TextView tvzfsb = contentView.findViewById(R.id.tv_zfsb);
                    ImageView iv_zfsb = contentView.findViewById(R.id.iv_zfsb);
                    resetFilterItem(tvzfsb, iv_zfsb);
                    TextView tvyqx = contentView.findViewById(R.id.tv_yqx);
                    ImageView iv_yqx = contentView.findViewById(R.id.iv_yqx);
                    resetFilterItem(tvyqx, iv_yqx);
                    TextView ypj = contentView.findViewById(R.id.tv_ypj);
                    ImageView iv_ypj = contentView.findViewById(R.id.iv_ypj);
                    resetFilterItem(ypj, iv_ypj);
                    TextView dzf = contentView.findViewById(R.id.tv_dzf);
                    ImageView idzf = contentView.findViewById(R.id.iv_dzf);
                    resetFilterItem(dzf, idzf);
                    // Setting the same list and then setting the adapter again rebinds the line
                    // rows, so their checkmarks clear.
                    rightLineAdapter.selectedIds = selectedLineIds;
                    lineList.setAdapter(rightLineAdapter);
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A range whose start is after its end shows the toast and keeps the popup
                    // open. The bounds are stored before this check, as in the time drop-down.
                    startTime = DateSelectUtil.parseDateTimeToMillis(tvStartTime.getText().toString().trim());
                    endTime = DateSelectUtil.parseDateTimeToMillis(tvEndTime.getText().toString().trim());
                    if (startTime.length() > 0 && endTime.length() > 0) {
                        if (Long.parseLong(startTime) > Long.parseLong(endTime)) {
                            ToastUtil.show("截止时间不能早于开始时间");
                            return;
                        }
                    }
                    // The two flag icons become the filter values here, so icon toggles made
                    // before tapping confirm take effect.
                    dpjFilter = (iv_ypj.getVisibility() == View.VISIBLE);
                    packUnpaidFilter = (iv_dzf.getVisibility() == View.VISIBLE);
                    // The panel's filters are not tied to one header, so filterType -1 makes
                    // updateFilterHighlight grey all three when the popup closes.
                    filterType = -1;
                    currentPage = 1;
                    // The request starts before dismiss. Dismiss fires the listener set in
                    // showRightPopup, which restores the header colours and the window alpha.
                    loadOrders();
                    dismiss();
                }
            });
            tvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same picker behaviour as in the time drop-down: the view is filled in, and
                    // the red bar marks the bound being edited.
                    DateSelectUtil.showDatePicker(getActivity(), tvStartTime);
                    tvStartTimeStatus.setBackgroundColor(0xffff0000);
                    tvEndTimeStatus.setBackgroundColor(0xffeeeeee);
                }
            });
            tvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateSelectUtil.showDatePicker(getActivity(), tvEndTime);
                    tvEndTimeStatus.setBackgroundColor(0xffff0000);
                    tvStartTimeStatus.setBackgroundColor(0xffeeeeee);
                }
            });
            rightLineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TextView tvQidianName = view.findViewById(R.id.tv_qidian_name);
                    TextView tvZhongdianName = view.findViewById(R.id.tv_zhongdian_name);
                    ImageView ivXlStatus = view.findViewById(R.id.iv_xl_status);
                    // Works like the line drop-down's toggle, but also greys or darkens the
                    // end-point name. The id comes from the popup's own lines field, which is the
                    // same list that showRightPopup passed in.
                    if (ivXlStatus.getVisibility() == View.VISIBLE) {
                        tvQidianName.setTextColor(0xff999999);
                        tvZhongdianName.setTextColor(0xff999999);
                        ivXlStatus.setVisibility(View.INVISIBLE);
                        selectedLineIds.remove("" + lines.get(position).getLineGoodsRelId());
                    } else {
                        tvQidianName.setTextColor(0xff333333);
                        tvZhongdianName.setTextColor(0xff333333);
                        ivXlStatus.setVisibility(View.VISIBLE);
                        selectedLineIds.add("" + lines.get(position).getLineGoodsRelId());
                    }
                }
            });
            // Status items use false and write to selectedWayBillStates; pay items use true and
            // write to selectedPayStates. Each item's starting look comes from the current list
            // contents.
            TextView tvyjh = contentView.findViewById(R.id.tv_yjh);
            ImageView iv_yjh = contentView.findViewById(R.id.iv_yjh);
            bindFilterItem(tvyjh, iv_yjh, PublicApplication.getInstance().getString(R.string.yjh_code), false);
            TextView tvyjd = contentView.findViewById(R.id.tv_yjd);
            ImageView iv_yjd = contentView.findViewById(R.id.iv_yjd);
            bindFilterItem(tvyjd, iv_yjd, PublicApplication.getInstance().getString(R.string.yjd_code), false);
            TextView tvydwc = contentView.findViewById(R.id.tv_ydwc);
            ImageView iv_ydwc = contentView.findViewById(R.id.iv_ydwc);
            bindFilterItem(tvydwc, iv_ydwc, PublicApplication.getInstance().getString(R.string.ydwc_code), false);
            TextView tvydbh = contentView.findViewById(R.id.tv_ydbh);
            ImageView iv_ydbh = contentView.findViewById(R.id.iv_ydbh);
            bindFilterItem(tvydbh, iv_ydbh, PublicApplication.getInstance().getString(R.string.ydbh_code), false);
            TextView tvyzh = contentView.findViewById(R.id.tv_yzh);
            ImageView iv_yzh = contentView.findViewById(R.id.iv_yzh);
            bindFilterItem(tvyzh, iv_yzh, PublicApplication.getInstance().getString(R.string.yzh_code), false);
            TextView tvyxh = contentView.findViewById(R.id.tv_yxh);
            ImageView iv_yxh = contentView.findViewById(R.id.iv_yxh);
            bindFilterItem(tvyxh, iv_yxh, PublicApplication.getInstance().getString(R.string.yxh_code), false);
            TextView tvysd = contentView.findViewById(R.id.tv_ysd);
            ImageView iv_ysd = contentView.findViewById(R.id.iv_ysd);
            bindFilterItem(tvysd, iv_ysd, PublicApplication.getInstance().getString(R.string.ysd_code), false);
            TextView tvtxclz = contentView.findViewById(R.id.tv_txclz);
            ImageView iv_txclz = contentView.findViewById(R.id.iv_txclz);
            bindFilterItem(tvtxclz, iv_txclz, PublicApplication.getInstance().getString(R.string.txcl_code), true);
            TextView tvtxsb = contentView.findViewById(R.id.tv_txsb);
            ImageView iv_txsb = contentView.findViewById(R.id.iv_txsb);
            bindFilterItem(tvtxsb, iv_txsb, PublicApplication.getInstance().getString(R.string.txsb_code), true);
            TextView tvzfwc = contentView.findViewById(R.id.tv_yzf);
            ImageView iv_zfwc = contentView.findViewById(R.id.iv_yzf);
            bindFilterItem(tvzfwc, iv_zfwc, PublicApplication.getInstance().getString(R.string.zfwc_code), true);
            TextView tvtxclz3 = contentView.findViewById(R.id.tv_txclz);
            ImageView iv_txclz3 = contentView.findViewById(R.id.iv_txclz);
            bindFilterItem(tvtxclz3, iv_txclz3, PublicApplication.getInstance().getString(R.string.txcl_code), true);
            TextView tvtxsb2 = contentView.findViewById(R.id.tv_txsb);
            ImageView iv_txsb3 = contentView.findViewById(R.id.iv_txsb);
            bindFilterItem(tvtxsb2, iv_txsb3, PublicApplication.getInstance().getString(R.string.txsb_code), true);
            TextView tvytx = contentView.findViewById(R.id.tv_ytx);
            ImageView iv_ytx = contentView.findViewById(R.id.iv_ytx);
            bindFilterItem(tvytx, iv_ytx, PublicApplication.getInstance().getString(R.string.txwc_code), true);
            TextView tvhywc = contentView.findViewById(R.id.tv_hywc);
            ImageView iv_hywc = contentView.findViewById(R.id.iv_hywc);
            bindFilterItem(tvhywc, iv_hywc, PublicApplication.getInstance().getString(R.string.hywc_code), false);
            TextView tvzfclz = contentView.findViewById(R.id.tv_zfclz);
            ImageView iv_zfclz = contentView.findViewById(R.id.iv_zfclz);
            bindFilterItem(tvzfclz, iv_zfclz, PublicApplication.getInstance().getString(R.string.zfcl_code), true);
            TextView tvzfsb = contentView.findViewById(R.id.tv_zfsb);
            ImageView iv_zfsb = contentView.findViewById(R.id.iv_zfsb);
            bindFilterItem(tvzfsb, iv_zfsb, PublicApplication.getInstance().getString(R.string.zfsb_code), true);
            TextView tvyqx = contentView.findViewById(R.id.tv_yqx);
            ImageView iv_yqx = contentView.findViewById(R.id.iv_yqx);
            bindFilterItem(tvyqx, iv_yqx, PublicApplication.getInstance().getString(R.string.yqx_code), false);
        }
    }

    /**
     * The result is matched on resultCode. A search result stores the text and sets page 1, and
     * the reload comes from onResume, because needRefresh was set before the launch. Detail and
     * feedback results can answer "norefresh" to keep the current list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case REQUEST_SEARCH:
                searchContent = data.getStringExtra(EXTRA_CONTENT);
                currentPage = 1;
                break;
            case REQUEST_ORDER_DETAIL:
                // The extra is read twice, so a missing extra is checked for null before equals is
                // called on it.
                if (data.getStringExtra(EXTRA_CONTENT) != null) {
                    if (data.getStringExtra(EXTRA_CONTENT).equals("norefresh")) {
                        needRefresh = false;
                    }
                }
                break;
            case REQUEST_FEEDBACK:
                if (data.getStringExtra(EXTRA_CONTENT) != null) {
                    if (data.getStringExtra(EXTRA_CONTENT).equals("norefresh")) {
                        needRefresh = false;
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only greys the label and hides the mark; callers clear the matching selection lists
     * themselves.
     */
    private void resetFilterItem(TextView tv, ImageView iv) {
        tv.setTextColor(0xff999999);
        iv.setVisibility(View.INVISIBLE);
    }

    /**
     * Central loader. It defers while a request is running, and returns if the view is not created
     * or the fragment has not been reported visible. Otherwise it sends one page request built
     * from the current fields, and on success replaces the list for page 1 or appends for later
     * pages.
     */
    private void loadOrders() {
        // Each deferred call posts its own retry message, and handler keeps reposting until
        // loading is false. That retry then reads the filters and currentPage as they are at that
        // moment.
        if (loading) {
            handler.sendEmptyMessageDelayed(0, 500);
            return;
        }
        // This early return schedules no retry; the next visibility change, resume or user action
        // triggers the load.
        if(rootView == null || !visibleToUser){
            return;
        }
        // The box is read-only, so this is the only place its text is set. A null or empty search
        // text shows an empty box.
        if (TextUtils.isEmpty(searchContent)) {
            etSearch.setText("");
        } else {
            etSearch.setText(searchContent);
        }

        mSrl.setRefreshing(true);
        Map map = new HashMap();
        // The lists are copied into arrays, so Gson writes them as JSON arrays and the IO thread
        // never reads lists that the UI keeps editing.
        final String[] payStatesArr = new String[selectedPayStates.size()];
        for (int i = 0; i < selectedPayStates.size(); i++) {
            payStatesArr[i] = selectedPayStates.get(i);
        }
        final String[] wayBillStateArr = new String[selectedWayBillStates.size()];
        for (int i = 0; i < selectedWayBillStates.size(); i++) {
            wayBillStateArr[i] = selectedWayBillStates.get(i);
        }
        final String[] lineIdArr = new String[selectedLineIds.size()];
        for (int i = 0; i < selectedLineIds.size(); i++) {
            lineIdArr[i] = selectedLineIds.get(i);
        }
        // Without create-time sort the request is sort "DESC" with createSort "false". With it,
        // sortAscending true sends "DESC" and false sends "ASC".
        if (sortByCreateTime) {
            map.put("sort", sortAscending ? "DESC" : "ASC");
        } else {
            map.put("sort", "DESC");
        }
        map.put("createSort", sortByCreateTime ? "true" : "false");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("wayBillState", wayBillStateArr);
        map.put("lineId", lineIdArr);
        map.put("payState", payStatesArr);
        map.put("inputSearch", searchContent);
        map.put("isDPJ", dpjFilter);
        map.put("packunpaid", packUnpaidFilter ? "PACKUNPAID" : null);
        // The user id comes from preferences, and "" is sent when none is stored.
        map.put("userId", PreferenceUtils.getString(PublicApplication.getInstance().getString(R.string.user_id_key_name), ""));
        // pageSize is an inherited field. The page and size numbers are sent as strings.
        map.put("page", currentPage + "");
        map.put("size", pageSize + "");
        // The page this request asks for is kept apart from currentPage, so the handler reacts to
        // the page the response answers even if currentPage changes while the request runs.
        final int requestPage = currentPage;
        loading = true;
        // The request and the Gson parse both run on the IO scheduler, because map comes before
        // observeOn. Only the observer callbacks run on the main thread.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            requestOrderList(map, emitter);
        }).subscribeOn(Schedulers.io()).map(json -> {
            return parseOrderList(json);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                handleOrderBean((OrderBean) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription goes into the inherited disposable container when that
                // container exists.
                if(disposables != null){
                    disposables.add(disposable);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Stops the spinner and marks load-more as failed. If the activity is gone it
                // returns early, and loading stays true.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    mSrl.setRefreshing(false);
                    orderAdapter.loadMoreFail();
                }else{
                    return;
                }
                loading = false;
            }

            @Override
            public void onComplete() {
                // A null HTTP result reaches here with no onNext, so the spinner stops and the
                // list is left as it was.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    mSrl.setRefreshing(false);
                    loading = false;
                }else{
                    return;
                }
            }

            public void handleOrderBean(OrderBean response) {

                // Returns without touching views once the activity is gone or destroyed.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                } else {
                    return;
                }
                // A missing body or a missing code shows the busy toast, and no list change is
                // made.
                if (response == null || response.getCode() == null) {
                    ToastUtil.show("服务器繁忙，请稍后再试");
                } else {
                    switch (response.getCode()) {
                        case "success":
                            tvOrderTotalNum.setText("" + TextFormatUtils.formatText(response.getCount() + ""));
                            tvGoodsSourceTotalWeight.setText(TextFormatUtils.formatNumber(null, response.getData().getWeight(), false));
                            // hasMorePages compares only the total count with pageSize. It stays
                            // true on every page once count reaches pageSize. The end of the data
                            // is detected below by comparing the requested page with totalPages.
                            hasMorePages = pageSize <= response.getCount();
                            // Ceiling division. Example: a count of 25 with pageSize 10 gives 25 %
                            // 10 = 5, so 25 / 10 + 1 = 3 pages; a count of 20 gives 2; a count of
                            // 0 gives 0.
                            if (response.getCount() % pageSize == 0) {
                                totalPages = response.getCount() / pageSize;
                            } else {
                                totalPages = response.getCount() / pageSize + 1;
                            }
                            // Page 1 replaces both lists, and lines is refreshed only here. Null
                            // arrays in the response leave the list empty.
                            if (requestPage == 1){
                                orderAdapter.loadMoreComplete();
                                lines.clear();
                                waybills.clear();
                                if(response.getData().getLine() != null) {
                                    lines.addAll(response.getData().getLine());
                                }
                                if(response.getData().getWaybill() != null) {
                                    waybills.addAll(response.getData().getWaybill());
                                }
                                // The adapter is set again and given the same waybills list, so it
                                // redraws from the first row.
                                mRecyclerView.setAdapter(orderAdapter);
                                orderAdapter.setNewData(waybills);
                            } else {
                                // Example: with totalPages 3, a request for page 4 calls
                                // loadMoreEnd and appends nothing; page 2 appends its rows.
                                if(requestPage > totalPages){
                                    orderAdapter.loadMoreEnd();
                                }else{
                                    orderAdapter.loadMoreComplete();
                                    waybills.addAll(response.getData().getWaybill());
                                }
                            }
                            orderAdapter.notifyDataSetChanged();
                            break;
                        // Code "2" is passed over with no message and no list change.
                        case "2":
                            break;
                        default:
                            // Any other code shows the server's message in a popup.
                            PopwindowUtils.showMessagePopup(getActivity(), response.getMsg());
                            break;
                    }
                }

            }


        });
    }

    /**
     * Makes a blocking authorised POST of the map as JSON. A non-null body is emitted once, then
     * the stream completes. A thrown exception ends the stream through onError.
     */
    private void requestOrderList(Map map, ObservableEmitter emitter) throws Exception {
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.orderPageList, gson.toJson(map));
        if (result != null) emitter.onNext(result);
        emitter.onComplete();
}

    /**
     * Gson parse of the whole body. Malformed JSON throws, and the exception reaches the
     * observer's onError.
     */
    private static OrderBean parseOrderList(String content)throws Exception{
        return new Gson().fromJson(content, OrderBean.class);
    }

    /**
     * Sends the row's order data for dispatch. On success the row is updated locally, without
     * reloading the list. The row is taken when the request is built, so the response updates
     * that same waybill.
     */
    private void deliverOrder(final int position) {
        // The inherited progress indicator is hidden in both onError and onComplete, so every
        // stream that ends hides it.
        showProgress();
        // The row object is kept here, so the success handler edits this waybill even if waybills
        // is reloaded meanwhile.
        final OrderBean.Data.Waybill waybill = waybills.get(position);
        Map map = new HashMap<>();
        // The request fields are copied straight from the row, and null fields are put into the
        // map as null.
        map.put("orderCode", waybills.get(position).getCode());
        map.put("vehicleNumber", waybills.get(position).getVehicleNumber());    //车牌
        map.put("realName", waybills.get(position).getRealName());//真实姓名
        map.put("estimateGoodsWeight", waybills.get(position).getEstimateGoodsWeight());//吨位
        map.put("currentCarriageUnitPrice", waybills.get(position).getCurrentCarriageUnitPrice());//单价
        // operateMethod is the fixed string "APP".
        map.put("operateMethod", "APP");//操作平台
        map.put("goodsSourceInfoId", waybills.get(position).getGoodsSourceInfoId());//货源ID
        map.put("goodsSourceCode", waybills.get(position).getGoodsSourceCode());//货源编码
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            sendDeliverRequest(map, emitter);
        }).subscribeOn(Schedulers.io()).map(json -> {
            return parseDeliverResponse(json);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                handleDeliverResult((OrderBean) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                if(disposables != null){
                    disposables.add(disposable);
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

            // On "success" it removes the ImmediatelySend button from the row, sets its display
            // text, its execute status to the yjd code and its dispatch time to now, then redraws
            // and shows the server message. Any other code shows only the message.
            public void handleDeliverResult(OrderBean response) {
                switch (response.getCode()) {
                    case "success":
                        waybill.getButton().remove("ImmediatelySend");
                        waybill.setPageShowCode("已发单");
                        waybill.setOrderExecuteStatus(getString(R.string.yjd_code));
                        waybill.setDeliverOrderTime(DateSelectUtil.formatDateTime(System.currentTimeMillis() + ""));
                        orderAdapter.notifyDataSetChanged();
                        ToastUtil.show(response.getMsg());
                        break;
                    default:
                        ToastUtil.show(response.getMsg());
                        break;
                }
            }
        });
    }

    /**
     * Same blocking POST-and-emit pattern as requestOrderList, sent to the dispatch endpoint.
     */
    private void sendDeliverRequest(Map map, ObservableEmitter emitter) throws Exception {
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.sendPlanOrder, gson.toJson(map));
        if (result != null) emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Parses the dispatch response into the same OrderBean type, so only its code and msg are
     * read.
     */
    private static OrderBean parseDeliverResponse(String content) throws Exception {
        return new Gson().fromJson(content, OrderBean.class);
    }

    /**
     * Binds one filter item to a code. Its starting colour and mark come from membership in the
     * pay list when isPayState is true, and from the waybill-state list otherwise. Each tap
     * changes that list at once, not on confirm.
     */
    private void bindFilterItem(TextView textView, ImageView imageView, final String txcode, boolean isPayState) {
        textView.setTextColor(isPayState ? (selectedPayStates.contains(txcode) ? 0xff000000 : 0xff999999) : (selectedWayBillStates.contains(txcode) ? 0xff000000 : 0xff999999));
        imageView.setVisibility(isPayState ? (selectedPayStates.contains(txcode) ? View.VISIBLE : View.INVISIBLE) : (selectedWayBillStates.contains(txcode) ? View.VISIBLE : View.INVISIBLE));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visible mark is the toggle state. Example: code X unselected has a hidden
                // mark, so a tap adds X, turns the text black and shows the mark; the next tap
                // removes it.
                if (imageView.getVisibility() == View.VISIBLE) {
                    if (isPayState) {
                        selectedPayStates.remove(txcode);
                    } else {
                        selectedWayBillStates.remove(txcode);
                    }
                } else {
                    if (isPayState) {
                        selectedPayStates.add(txcode);
                    } else {
                        selectedWayBillStates.add(txcode);
                    }
                }
                // The colour is chosen from the mark's visibility before the mark is flipped on
                // the next line, so swapping these two lines would invert the colour.
                textView.setTextColor(imageView.getVisibility() == View.VISIBLE ? 0xff999999 : 0xff000000);
                imageView.setVisibility(imageView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }



    // 请求进行中时每 500ms 重试一次加载
    Handler handler = new Handler() {
        // Created with the no-argument Handler constructor, so it runs on the looper of the thread
        // that built the fragment. A message reposts itself every 500 ms while loading is true,
        // and calls loadOrders once it is false.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // loadOrders can defer again if another load started in the meantime, which posts a
            // new message.
            if (!loading) {
                loadOrders();
            } else {
                handler.sendEmptyMessageDelayed(0, 500);
            }
        }
    };

    /**
     * Removing every pending message stops queued retries from calling loadOrders after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
