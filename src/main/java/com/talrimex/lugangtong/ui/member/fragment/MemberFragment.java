/*
 * Shows the paged list of member vehicles with pull-to-refresh, load-more and a search entry that
 * opens a separate search screen. requestData sends the current search text and page to the server
 * on an IO thread, parses the JSON into MemberCarListBean and hands it to handleResult on the main
 * thread, which replaces or extends the items list that the adapter displays. The page,
 * searchContent, loading and visible fields are shared by every path: refresh, becoming visible,
 * resuming and load-more each set page before calling requestData, and a request made while
 * another runs is retried every 500 ms through handler. A first-use hint dialog is shown a limited
 * number of times.
 */
package com.talrimex.lugangtong.ui.member.fragment;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.fragment.BaseFragment;
import com.talrimex.lugangtong.ui.member.activity.CreatUserActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;
import com.talrimex.lugangtong.ui.member.adapter.MemberCarListAdapter;
import com.talrimex.lugangtong.ui.member.bean.MemberCarListBean;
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

public class MemberFragment extends BaseFragment {

    /**
     * Kept after the first inflation so a recreated view reuses the same layout, bindings and list
     * state.
     */
    View rootView;

    Unbinder unbinder;
    @BindView(R.id.rv_recle)
    RecyclerView mRecycle;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;

    private MemberCarListAdapter adapter;
    @BindView(R.id.ll_screen)
    Button btAdd;

    @BindView(R.id.et_search)
    EditText etSearch;
    public static final int REQUEST_CODE_SEARCH = 200;
    private String cachedSearch;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    public static final String EXTRA_CONTENT = "content";
    private String searchContent;
    private int page = 1;
    private int totalPages = 0;
    /**
     * The adapter is built on this same list, so handleResult changes the displayed rows by
     * clearing and adding to it.
     */
    List<MemberCarListBean.Data> items = new ArrayList<>();

    /**
     * Set from the reply's count; load-more only asks for another page while this is true.
     */
    private boolean hasMore;

    /**
     * True while a request is in flight; it keeps requests from overlapping.
     */
    private boolean loading;
    /**
     * Minimum gap between two openings of the search screen, in milliseconds.
     */
    private long clickIntervalMs = 2 * 1000;
    private long lastSearchClickTime;
    /**
     * Whether the fragment had an activity when it became visible or resumed; onResume uses it to
     * show a hint dialog that could not be shown earlier.
     */
    private boolean attached = false;
    /**
     * No request is sent until the fragment has been made visible once.
     */
    private boolean visible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view skips inflating and binding again, so listeners and the
        // adapter are set up only once.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_member_layout, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        mSrl.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLACK, Color.GREEN);

        mSrl.setOnRefreshListener(() -> refresh());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(linearLayoutManager);
        adapter = new MemberCarListAdapter(R.layout.item_member_list_layout, items,getActivity());
        mRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("end_car_id", items.get(position).getEndcarId());
                bundle.putString("end_user_id", items.get(position).getEnduserId());
                openActivity(MemberDetailActivity.class, bundle);
            }
        });
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(CreatUserActivity.class, null);

            }
        });

        // Moves page forward before the request; onError moves it back if that page fails, and
        // handleResult ends loading when page exceeds totalPages.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page++;
                    requestData(searchContent);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, mRecycle);
        // The search box cannot be edited or focused; it only acts as a button that opens the
        // search screen.
        etSearch.setCursorVisible(false);//隐藏光标
        etSearch.setKeyListener(null);//设置不可以被编辑
        etSearch.setInputType(InputType.TYPE_NULL);//禁用输入法
        etSearch.setFocusable(false);//不可获取焦点
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // A touch-down within two seconds of the last opening is ignored, so a quick
                    // double tap opens the screen once. Returning false lets the view still handle
                    // the touch.
                    if(System.currentTimeMillis() - lastSearchClickTime > clickIntervalMs) {
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("code_flag", REQUEST_CODE_SEARCH);
                        intent.putExtra("search_content", etSearch.getText().toString().trim());
                        startActivityForResult(intent, REQUEST_CODE_SEARCH);
                        lastSearchClickTime = System.currentTimeMillis();
                    }
                }
                return false;
            }
        });
    }

    //刷新加载
    private void refresh() {
            // Pull-to-refresh also drops the current search, so the list goes back to all results
            // from page 1.
            page = 1;
            searchContent = "";
            requestData(searchContent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible acts; hiding changes nothing. Without an activity no dialog is
        // shown here, and attached stays false so onResume shows it later.
        if (isVisibleToUser) {

            if (getActivity() == null) {
                attached = false;
            } else {
                attached = true;
                if (isVisibleToUser) {
                    showTeachDialog();
                }
            }

            visible = isVisibleToUser;
            page = 1;
            requestData(searchContent);
        }

    }

    //startActivityForResult() 跳转页面会执行
    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the return from the search screen, reloads page 1 with the search
        // text onActivityResult may have just stored.
        page = 1;
        requestData(searchContent);
        if (!attached && visible) {
            showTeachDialog();
        }
        attached = true;

    }

    private void showTeachDialog() {
        // The stored show count is compared with a stored limit that defaults to 1, so by default
        // the dialog appears once; the count goes up each time it is shown.
        if (PreferenceUtils.getInt(getString(R.string.member_teach_float), 0) < PreferenceUtils.getInt(getString(R.string.teach_num_key_name), 1)) {
            final Dialog dialog = new Dialog(getActivity(), R.style.wholescreen);
            dialog.setContentView(R.layout.dialog_hyts_layout);
            dialog.show();
            TextView textView = dialog.findViewById(R.id.tv_dismiss);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            PreferenceUtils.putInt(getString(R.string.member_teach_float), PreferenceUtils.getInt(getString(R.string.member_teach_float), 0) + 1);
        }
    }


    //请求数据
    private void requestData(String search) {

        // A call made while a request runs is not dropped: handler retries it after 500 ms with
        // the search text current at that time.
        if (loading) {
            handler.sendEmptyMessageDelayed(0, 500);
            return;
        }
        // Nothing is sent before the fragment is visible and has bound views, since the steps
        // below touch them.
        if (!visible || rootView == null) {
            return;
        }
        // The argument only fills the search box; the query actually sent is the searchContent
        // field.
        if (TextUtils.isEmpty(search)) {
            etSearch.setText("");
        } else {
            etSearch.setText(search);
        }
        mSrl.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        params.put("param", searchContent);
        params.put("page", page + "");
        params.put("size", 10 + "");
        // Set before subscribing. It is cleared in onError and onComplete.
        loading = true;
        // Remembers the page this request is for; if page changes meanwhile, onNext drops this
        // reply and onError leaves page alone.
        final int requestPage = page;
        Observable.create((ObservableOnSubscribe<String>) emitter -> fetchData(params, emitter)).subscribeOn(Schedulers.io())
                .map(json -> {
                    return parseBean(json);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (disposables != null) {
                            disposables.add(disposable);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        // Replies for a page that is no longer current are ignored, so a late
                        // answer cannot overwrite or append to a newer list.
                        if (requestPage == page) {
                            handleResult((MemberCarListBean) value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            handler.removeCallbacksAndMessages(null);
                            return;
                        }
                        mSrl.setRefreshing(false);
                        // A failed load-more moves page back so the next load-more asks for the
                        // same page again; a failed first page only stops the spinner.
                        if (requestPage > 1) {
                            if (page == requestPage) {
                                page--;
                            }
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            handler.removeCallbacksAndMessages(null);
                            return;
                        }
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /**
     * Polls every 500 ms until no request is running, then sends the pending one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!loading) {
                requestData(searchContent);
            } else {
                handler.sendEmptyMessageDelayed(0, 500);
            }
        }
    };


    /**
     * Runs on the IO thread; a null reply emits nothing and just completes, so the spinner stops
     * but the list stays as it was. An exception thrown by the post reaches onError.
     */
    private  void fetchData(Map<String, String> params, ObservableEmitter emitter) throws Exception {
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectEndCar, gson.toJson(params));
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }


    private static MemberCarListBean parseBean(String str) throws Exception {
        return new Gson().fromJson(str, MemberCarListBean.class);
    }


    private void handleResult(MemberCarListBean bean) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (bean == null || bean.getCode() == null) {
            ToastUtil.show("服务器繁忙，请稍后再试");
            return;
        }
        switch (bean.getCode()) {

            case "success":
                tvTips.setVisibility(View.GONE);
                // totalPages rounds up: a count of 25 with a page size of 10 gives 3, and a count
                // of 30 also gives 3.
                if (bean.getCount() % pageSize == 0) {
                    totalPages = bean.getCount() / pageSize;
                } else {
                    totalPages = bean.getCount() / pageSize + 1;
                }
                // hasMore depends only on the total count, so once it is true, load-more keeps
                // asking until a page beyond totalPages calls loadMoreEnd.
                hasMore = pageSize <= bean.getCount();
                // Page 1 replaces the list and reattaches the adapter; a later page past
                // totalPages ends loading, any other is appended. With 25 records, page 4 ends
                // loading.
                if (page == 1) {
                    items.clear();
                    items.addAll(bean.getData());
                    mRecycle.setAdapter(adapter);
                    adapter.setNewData(items);
                    adapter.loadMoreComplete();
                } else {
                    if (page > totalPages) {
                        adapter.loadMoreEnd();
                    } else {
                        items.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }
                }
                break;

            // An "error" reply still fills the list and shows a tip above it: the server message,
            // or one built from the search text when none is sent.
            case "error":
                tvTips.setVisibility(View.VISIBLE);
                hasMore = pageSize <= bean.getCount();
                if (TextUtils.isEmpty(bean.getMsg())) {
                    tvTips.setText("搜索结果无【" + searchContent + "】司机关联信息，以下为【" + searchContent + "】车主关联的车辆信息");
                } else {
                    tvTips.setText(bean.getMsg());
                }

                if (bean.getCount() % pageSize == 0) {
                    totalPages = bean.getCount() / pageSize;
                } else {
                    totalPages = bean.getCount() / pageSize + 1;
                }
                if (page == 1) {
                    items.clear();
                    items.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                } else {
                    if (page > totalPages) {
                        adapter.loadMoreEnd();
                    } else {
                        items.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }
                }
                break;

            default:
                // Any other code hides the tip and leaves the list unchanged.
                tvTips.setVisibility(View.GONE);
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen's result code is matched against REQUEST_CODE_SEARCH and its text read
        // from EXTRA_CONTENT; page is reset here and the reload happens in onResume.
        switch (resultCode) {
            case REQUEST_CODE_SEARCH:
                searchContent = data.getStringExtra(EXTRA_CONTENT);
                page = 1;
                break;
        }
    }
}
