/*
 * Shows a paged, searchable driver list in a pull-to-refresh RecyclerView, fetching each page on
 * an IO thread and applying it on the main thread. Becoming visible, resume, pull-to-refresh and
 * load-more all go through loadData, which reads the shared keyword and currentPage fields; a
 * read-only search box opens a search screen whose result sets the keyword. The isLoading flag
 * allows one request at a time: a call made while one is in flight is retried every 500 ms through
 * retryHandler until the previous request ends. A guide dialog is shown when the page becomes
 * visible, capped by a counter kept in preferences.
 */
package com.talrimex.lugangtong.ui.member.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.fragment.BaseFragment;
import com.talrimex.lugangtong.ui.member.activity.CreatUserActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;
import com.talrimex.lugangtong.ui.member.adapter.MemberDriverListAdapter;
import com.talrimex.lugangtong.ui.member.bean.MemberDriverListBean;
import com.talrimex.lugangtong.ui.waybill.activity.SearchActivity;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ClickableViewAccessibility")
public class MemberDriverFragment extends BaseFragment {

    Unbinder unbinder;
    RecyclerView mRecycle;
    SwipeRefreshLayout mSrl;
    Button btAdd;
    EditText etSearch;
    TextView tvTips;

    /**
     * Cached inflated layout; onCreateView returns it when non-null, so binding and initView run
     * only once per fragment instance.
     */
    View rootView;
    /** 请求数据的当前页 */
    private int currentPage = 1;
    /** 页面总数 */
    private int pageCount = 0;

    /** 是否有更多页面 */
    private boolean hasMore;
    /**
     * Set just before a request starts and cleared only in onComplete or onError; while true,
     * loadData defers itself through retryHandler.
     */
    private boolean isLoading;

    /** 请求司机的适配器 */
    private MemberDriverListAdapter driverAdapter;
    /** 请求司机的数据集合 */
    List<MemberDriverListBean.Data> dataList = new ArrayList<>();

    /** 搜索按钮的上次点击时间 */
    private long lastSearchClickTime;
    /**  搜索按钮的点击时间差 */
    private long clickIntervalMillis = 2000;
    /**     RequestCode 用于跳转到搜索界面        */
    public static final int REQUEST_CODE_SEARCH = 200;
    /**
     * 搜索界面返回时携带搜索内容的字段名
     */
    public static final String EXTRA_CONTENT = "content";
    private String cachedKeyword;

    /**
     * Assigned only in setUserVisibleHint inside its visible branch; loadData fetches nothing
     * until it is true.
     */
    private boolean isVisibleToUser;

    /** 指导提示框是否已显示 */
    private boolean hasShownTeachDialog = false;

    /** 关键词 */
    private String keyword ;

    /** 正在加载时，延迟后重新尝试加载 */
    Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message either runs the deferred load now or re-posts itself 500 ms later, so
            // retries repeat until the in-flight request finishes; it reads the keyword as it is
            // when the message fires.
            if (!isLoading) {
                loadData(keyword);
            } else {
                retryHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

            Log.e("ASD", "onCreatfrag");
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_member_layout, container, false);

        // Binding fills mRecycle, mSrl, btAdd, etSearch and tvTips, which initView uses, so it
        // must come first.
        unbinder = ButterKnife.bind(this,rootView);
        initView();

        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        Log.e("ASD", "initview");
        mSrl.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLACK, Color.GREEN);
        // Pull-to-refresh clears the keyword and reloads from page 1.
        mSrl.setOnRefreshListener(this::refresh);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(linearLayoutManager);
        // The adapter is given dataList itself, so the fetch callback changes this list and then
        // notifies the adapter.
        driverAdapter = new MemberDriverListAdapter(R.layout.item_member_list_layout,dataList,getActivity());
        mRecycle.setAdapter(driverAdapter);
        driverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives both ids of the tapped row under these keys.
                bundle.putString("end_car_id",dataList.get(position).getEndcarId());
                bundle.putString("end_user_id",dataList.get(position).getEnduserId());
                openActivity(MemberDetailActivity.class,bundle);

            }
        });
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(CreatUserActivity.class, null);
            }
        });
        // Load-more advances currentPage before fetching, and onError steps it back if that fetch
        // fails; when hasMore is false it marks the list finished instead.
        driverAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore){
                    currentPage++;
                    loadData(keyword);
                }else {
                    driverAdapter.loadMoreEnd();
                }
            }
        },mRecycle);
        // The box takes no typed input or focus; it only serves as a tap target that opens the
        // search screen.
        etSearch.setCursorVisible(false);
        etSearch.setKeyListener(null);
        etSearch.setInputType(InputType.TYPE_NULL);
        etSearch.setFocusable(false);
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //需要搜索的话，intent ，否，不许
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    // Touches within 2000 ms of the last launch are ignored, so a double tap opens
                    // one search screen; returning false leaves the touch unconsumed.
                    if (System.currentTimeMillis() - lastSearchClickTime > clickIntervalMillis){
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("code_flag",REQUEST_CODE_SEARCH);
                        // The current box text is passed so the search screen can start from it.
                        intent.putExtra("search_content",
                                etSearch.getText().toString().trim());
                        startActivityForResult(intent,REQUEST_CODE_SEARCH);
                        lastSearchClickTime = System.currentTimeMillis();
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code equal to REQUEST_CODE_SEARCH is taken; the keyword and page 1 are
        // stored without loading, and the reload comes from onResume when the screen returns.
        if (resultCode == REQUEST_CODE_SEARCH){
            keyword =  data.getStringExtra(EXTRA_CONTENT);
            currentPage = 1;
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending retry messages so the handler cannot call loadData after the fragment is
        // destroyed.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void refresh(){
        currentPage = 1;
        keyword = "";
        loadData(keyword);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Without an activity the dialog cannot be built yet, so the flag stays false and
            // onResume shows it later; with one it is shown now and marked as shown.
            if (getActivity() == null) {
                //指导提示框是否已显示
                hasShownTeachDialog = false;
            } else {
                hasShownTeachDialog = true;
                if(isVisibleToUser){
                    showTeachDialog();
                }
            }
            this.isVisibleToUser = isVisibleToUser;
            // Becoming visible restarts from page 1 with the current keyword.
            currentPage = 1;
            loadData(keyword);
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads page 1 with the current keyword.
        currentPage = 1;
        loadData(keyword);
        if (!hasShownTeachDialog && isVisibleToUser) {
            showTeachDialog();
        }
        // Marked as shown after every resume, so later resumes do not show it again.
        hasShownTeachDialog = true;
    }

    /**
     * 用于显示指导性的自定义Dialog
     */
    private void showTeachDialog() {
        int showTime = PreferenceUtils.getInt(getString(R.string.member_teach_float), 0);
        // The dialog shows only while the stored count is below the stored limit; with the default
        // limit 1, the first call sees 0 and shows it, and every later call sees 1 and returns.
        if (showTime >= PreferenceUtils.getInt(getString(R.string.teach_num_key_name), 1)) {
            return;
        }
        final Dialog teachDialog = new Dialog(getActivity(), R.style.wholescreen);
        teachDialog.setContentView(R.layout.dialog_hyts_layout);
        teachDialog.show();
        TextView tv_dismiss = teachDialog.findViewById(R.id.tv_dismiss);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (teachDialog != null) {
                    teachDialog.dismiss();
                }
            }
        });
        // The count goes up by one for each dialog actually shown.
        PreferenceUtils.putInt(getString(R.string.member_teach_float),
                PreferenceUtils.getInt(getString(R.string.member_teach_float), 0) + 1);
    }


    /**
     * 通过接口数据填充数据列表
     */
    private void loadData(String content) {
        Log.e("ASD", "initdata");
        // A call during an active request is deferred rather than dropped; retryHandler repeats it
        // once isLoading clears.
        if (isLoading) {
            retryHandler.sendEmptyMessageDelayed(0, 500);
            return;
        }

        // Nothing is fetched before the page is visible or before the view exists, since the views
        // below would not be usable.
        if (!isVisibleToUser || rootView == null) {
            return;
        }
        // The content argument only updates the search box text; the request below sends the
        // keyword field.
        if (TextUtils.isEmpty(content)) {
            etSearch.setText("");
        } else {
            etSearch.setText(content);
        }
        mSrl.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        params.put("param",keyword);
        // Pages start at 1 and are requested 10 rows at a time; every parameter is sent as a
        // string.
        params.put("page",currentPage + "");
        params.put("size","10");
        isLoading = true;
        // The HTTP call and JSON parsing run on an IO thread and only result handling moves to the
        // main thread, where views can be touched; exceptions from requestData or the parser
        // arrive in onError.
        Observable.create((ObservableOnSubscribe<String>) e -> requestData(params, e))
                .subscribeOn(Schedulers.io())
                .map(MemberDriverFragment::parseResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer(){

                    @Override
                    public void onNext(Object result) {
                        handleResult((MemberDriverListBean) result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable in disposables lets this subscription be disposed
                        // together with the others held there.
                        if(disposables!=null)
                            disposables.add(d);
                    }

                    void handleResult(MemberDriverListBean bean) {
                        // Results arriving after the host activity is gone are dropped so no views
                        // are touched.
                        if (getActivity() == null || getActivity().isDestroyed())
                            return;
                        if (bean == null || bean.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }

                        switch (bean.getCode()){
                            case "success":
                                tvTips.setVisibility(View.GONE);
                                // pageCount is count over pageSize rounded up: count 25 with
                                // pageSize 10 gives 2 with remainder 5, so 3 pages.
                                if (bean.getCount()%pageSize == 0){
                                    pageCount = bean.getCount()/pageSize;
                                }else {
                                    pageCount = bean.getCount()/pageSize + 1;
                                }

                                // True whenever the total count is at least one page size,
                                // whatever currentPage is.
                                hasMore = pageSize <= bean.getCount();

                                // Page 1 replaces the list and re-attaches the adapter; a later
                                // page is appended, or load-more ends once currentPage passes
                                // pageCount, such as page 4 of 3.
                                if (currentPage == 1){
                                    dataList.clear();
                                    dataList.addAll(bean.getData());
                                    mRecycle.setAdapter(driverAdapter);
                                    driverAdapter.setNewData(dataList);
                                    driverAdapter.loadMoreComplete();
                                }else {
                                    if (currentPage > pageCount){
                                        driverAdapter.loadMoreEnd();
                                    }else {
                                        dataList.addAll(bean.getData());
                                        driverAdapter.notifyDataSetChanged();
                                        driverAdapter.loadMoreComplete();
                                    }

                                }

                                break;
                            case "error":
                                // The error code still carries rows: the tip bar shows the server
                                // message, or a fallback naming the keyword, and the rows are
                                // paged as in the success case.
                                tvTips.setVisibility(View.VISIBLE);
                                hasMore = pageSize <= bean.getCount();

                                if (TextUtils.isEmpty(bean.getMsg())){
                                    tvTips.setText("搜索结果无【"+keyword+"】司机关联信息，以下为【"+keyword+"】车主关联的车辆信息");
                                }else {
                                    tvTips.setText(bean.getMsg());
                                }
                                if (bean.getCount()%pageSize == 0){
                                    pageCount = bean.getCount()/pageSize;
                                }else {
                                    pageCount = bean.getCount()/pageSize + 1;
                                }

                                if (currentPage == 1){
                                    dataList.clear();
                                    dataList.addAll(bean.getData());
                                    // Unlike the success case, page 1 here refreshes in place
                                    // without re-attaching the adapter.
                                    driverAdapter.notifyDataSetChanged();
                                    driverAdapter.loadMoreComplete();
                                }else {
                                    if (currentPage > pageCount){
                                        driverAdapter.loadMoreEnd();
                                    }else {
                                        dataList.addAll(bean.getData());
                                        driverAdapter.notifyDataSetChanged();
                                        driverAdapter.loadMoreComplete();

                                    }
                                }

                                break;
                            default:
                                // Any other code only hides the tip bar and leaves the list as it
                                // is.
                                tvTips.setVisibility(View.GONE);
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() == null || getActivity().isDestroyed())
                            return;
                        //更新控件view
                        mSrl.setRefreshing(false);
                        // Clearing isLoading here lets a deferred retry go ahead.
                        isLoading = false;
                        // A failed load-more steps the page back: if page 3 fails it returns to 2,
                        // and the next load-more asks for 3 again; page 1 has nothing to undo.
                        if (currentPage > 1) {
                            currentPage--;
                            driverAdapter.loadMoreFail();
                        }
                        ToastUtil.show("服务器繁忙，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        if (getActivity() == null || getActivity().isDestroyed())
                            return;
                        //更新控件view
                        mSrl.setRefreshing(false);
                        // onComplete runs after onNext, so the spinner and isLoading are reset
                        // after the list has been updated.
                        isLoading = false;
                    }
                });
    }

    /**
     * 请求数据
     *
     * @throws Exception
     */
    private void requestData(Map<String, String> params, ObservableEmitter emitter) throws Exception {
        String url = PublicApplication.httpUrl.selectEndDriverUser;
        // The parameters are posted as a JSON body built with the gson field, not the parser in
        // parseResponse.
        String result = HttpTool.postJsonStrict(url,gson.toJson(params));
        // A null response emits nothing, so only onComplete runs: the spinner stops, the list is
        // unchanged and no toast appears.
        if (result != null)
            emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * 解析响应数据
     *
     * @param result
     * @throws Exception
     */
    private static MemberDriverListBean parseResponse(String result) throws Exception {
        // Creating a Gson on each call keeps this method static and free of fragment state.
        Gson gson = new Gson();
        return gson.fromJson(result, MemberDriverListBean.class);
    }
}
