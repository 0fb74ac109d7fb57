/*
 * Shows a paged, searchable list of goods sources in the closed state, fetched with state
 * CLOSESOURCE and the search box text. Pull-to-refresh, the search button and load-more all funnel
 * into loadData, which posts on an IO thread, parses with Gson and applies the result on the main
 * thread. pageIndex names the page to request, and selectedPosition remembers which row opened the
 * unit-price editor so onActivityResult can reload just the page holding that row and replace it
 * in place.
 */
package com.talrimex.lugangtong.ui.goodsresource.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.fragment.BaseFragment;
import com.talrimex.lugangtong.ui.goodsresource.activity.GoodsSourceDetailActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.ModifyUnitPriceActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.QRCodeActivity;
import com.talrimex.lugangtong.ui.goodsresource.adapter.OpenGoodsSourceAdapter;
import com.talrimex.lugangtong.ui.goodsresource.bean.HuoYuanBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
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

public class CloseGoodsSourceFragment extends BaseFragment {
    /**
     * View fields are package-private so CloseGoodsSourceFragment_ViewBinding can assign them when
     * ButterKnife.bind runs; they are null before onCreateView and after onDestroyView.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSrl;

    EditText etSearch;
    TextView tvTips;

    private OpenGoodsSourceAdapter adapter;
    /**
     * Passed to the adapter in initView; the code mutates this same list and then calls
     * adapter.notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<HuoYuanBean.Data> goodsList = new ArrayList<>();
    private List<String> itemNames = new ArrayList<>();

    /**
     * Set only by the unit-price button and read by onActivityResult; every other action resets it
     * to -1.
     */
    int selectedPosition = -1;

    private Unbinder unbinder;
    /**
     * 1-based page requested by the next loadData; pageCount is the total page count from the last
     * successful response, and hasMore gates load-more.
     */
    private int pageIndex = 1;
    private int pageCount = 0;
    private boolean hasMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_close_goods_source_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadData(false);
        return view;
    }

    private void initView() {
        mSrl.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLACK, Color.GREEN);
        mSrl.setOnRefreshListener(this::refreshData);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new OpenGoodsSourceAdapter(R.layout.item_goods_source_layout, goodsList, getActivity());
        mRecyclerView.setAdapter(adapter);

        // Opens the detail screen with the tapped row under key flag and open_close set to 4.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedPosition = -1;
            Bundle bundle = new Bundle();
            bundle.putSerializable("flag", (Serializable) goodsList.get(position));
            bundle.putInt("open_close", 4);
            openActivity(GoodsSourceDetailActivity.class, bundle);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The unit-price button starts ModifyUnitPriceActivity with request code 200, which
            // onActivityResult matches; the row's price, weight, line id (turned into text by
            // concatenation), rule flag and effective time go as extras.
            if (view.getId() ==  R.id.bt_modify_danjia) {
                selectedPosition = position;
                Intent unitPriceIntent = new Intent();
                unitPriceIntent.setClass(getActivity(), ModifyUnitPriceActivity.class);
                unitPriceIntent.putExtra("activity_code", 2);
                unitPriceIntent.putExtra("yfdj", goodsList.get(position).getCarriageUnitPrice());
                unitPriceIntent.putExtra("fdzl", goodsList.get(position).getEstimateGoodsWeight());
                unitPriceIntent.putExtra("line_id", "" + goodsList.get(position).getLineGodosRelId());
                unitPriceIntent.putExtra("is_show_rule", goodsList.get(position).isIfRule());
                unitPriceIntent.putExtra("effect_time", goodsList.get(position).getEfficientTime());
                startActivityForResult(unitPriceIntent, 200);
            } else {
                selectedPosition = -1;
                Bundle bundle = new Bundle();
                bundle.putSerializable("flag", (Serializable) goodsList.get(position));
                bundle.putInt("activity_code", 2);
                Intent intent = new Intent(getActivity(), QRCodeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        // Load-more requests the next page only while hasMore is true; otherwise the adapter shows
        // its end-of-list state.
        adapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> {
            if (hasMore) {
                selectedPosition = -1;
                pageIndex++;
                loadData(false);
            } else {
                adapter.loadMoreEnd();
            }
        }, mRecyclerView);
    }

    private void refreshData() {
        selectedPosition = -1;
        pageIndex = 1;
        loadData(false);
    }

    /**
     * updateSingle true means reload one page only to replace the row at selectedPosition, rather
     * than replacing or appending to the list.
     */
    private void loadData(boolean updateSingle) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        mSrl.setRefreshing(true);
        Map map = new HashMap<String, String>();
        map.put("state", "CLOSESOURCE");
        // Captured before the async work so callbacks see the page this request asked for, even
        // though onActivityResult restores pageIndex right after calling loadData.
        final int page = pageIndex;
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        map.put("resourceName", etSearch.getText().toString().trim());
        // requestGoods blocks on the network, so it and the Gson parse run on Schedulers.io();
        // only the observer callbacks run on the main thread.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            requestGoods(map, emitter);
        }).subscribeOn(Schedulers.io())
                .map(CloseGoodsSourceFragment::parseGoodsBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HuoYuanBean>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        // Kept in disposables so it is disposed along with that container; skipped
                        // when the container is null.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(final HuoYuanBean response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Callbacks may arrive after the host activity is gone, so each one
                        // returns early then.
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        // A failed load-more undoes its increment so the next scroll retries the
                        // same page: page 3 fails while pageIndex is still 3, so pageIndex returns
                        // to 2.
                        if (!updateSingle && page == pageIndex && page > 1) {
                            pageIndex--;
                        }
                        mSrl.setRefreshing(false);
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        mSrl.setRefreshing(false);
                    }

                    /**
                     * 对返回的数据进行处理
                     *
                     * @param response 服务器返回的数据
                     */
                    private void handleResponse(final HuoYuanBean response) {
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        if (response != null && response.getCode() != null) {
                            switch (response.getCode()) {
                                case "success":

                                    // hasMore only checks that the total count reaches one page;
                                    // the actual end of paging is caught by page > pageCount
                                    // below. Example: count 25, pageSize 10 gives true.
                                    hasMore = pageSize <= response.getCount();

                                    // pageCount is the ceiling of count / pageSize: count 25 with
                                    // pageSize 10 gives 2 + 1 = 3, count 20 gives exactly 2.
                                    if (response.getCount()%pageSize==0){
                                        pageCount = response.getCount()/pageSize;
                                    }else{
                                        pageCount = response.getCount()/pageSize + 1;
                                    }

                                    // Page 1 replaces the whole list, except when
                                    // onActivityResult reloads a row that sits on the first page.
                                    if (page == 1 && !updateSingle) {
                                        goodsList.clear();
                                        if (response.getData() != null) {
                                            goodsList.addAll(response.getData());
                                        }
                                        adapter.notifyDataSetChanged();
                                        adapter.loadMoreComplete();
                                        if (response.getData() == null || response.getData().size() == 0) {
                                            tvTips.setVisibility(View.VISIBLE);
                                        } else {
                                            tvTips.setVisibility(View.GONE);
                                        }
                                    } else if (page > pageCount) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        if (updateSingle) {
                                            // Replaces the edited row in place with its fresh
                                            // copy; the index within the returned page is
                                            // selectedPosition % 10, e.g. row 13 reads element 3.
                                            goodsList.set(selectedPosition, response.getData().get(selectedPosition % 10));
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            goodsList.addAll(response.getData());
                                            adapter.notifyDataSetChanged();
                                            adapter.loadMoreComplete();
                                        }
                                    }
                                    break;
                                // Code 2 and any other non-success code are ignored without
                                // feedback.
                                case "2":
                                    break;
                            }
                        } else {
                            // A null parse result or missing code (Gson parses an empty body to
                            // null) shows a server-busy toast.
                            ToastUtil.show("服务器繁忙，请稍后再试");
                        }
                    }
                });
    }

    private void requestGoods(Map map, ObservableEmitter emitter) throws Exception {
        // Synchronous authenticated POST of the query map as JSON; an exception reaches onError,
        // and a null body skips onNext so onComplete only stops the spinner.
        String responseData = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectGoodsSource, gson.toJson(map));
        if (responseData != null) {
            emitter.onNext(responseData);
        }
        emitter.onComplete();
    }

    private static HuoYuanBean parseGoodsBean(String json) throws Exception {
        return new Gson().fromJson(json, HuoYuanBean.class);
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for request code 200 whatever the resultCode, so cancelling the editor also reloads
        // the row.
        if (requestCode == 200) {
            int currentPage = pageIndex;
            // The page holding the edited row is ceil((selectedPosition + 1) / pageSize): with
            // pageSize 10, row 19 gives 20 / 10 = page 2, row 20 gives 21 / 10 + 1 = page 3.
            if ((selectedPosition + 1) % pageSize == 0) {
                pageIndex = (selectedPosition + 1) / pageSize;
            } else {
                pageIndex = (selectedPosition + 1) / pageSize + 1;
            }
            loadData(true);
            // Restoring at once works because loadData has already copied pageIndex into its local
            // page before any async work.
            pageIndex = currentPage;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {

            // The search button restarts at page 1 with the current search text, reached through
            // the view binding's debounced listener.
            case R.id.tv_search:
                pageIndex = 1;
                loadData(false);
                break;
        }
    }
}
