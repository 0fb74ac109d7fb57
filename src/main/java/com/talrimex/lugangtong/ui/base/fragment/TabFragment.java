/*
 * Shows the open goods sources in a paged list. loadData posts state, page, size and the search
 * text on an IO thread, parses a HuoYuanBean, and hands it to handleResponse on the main thread.
 * handleResponse replaces or extends goodsList, which the adapter shares, and sets hasMore.
 * pageIndex is advanced by load-more and reset by refreshData; a response for a page that is no
 * longer current is dropped, and a failure on a later page rolls pageIndex back. Returning from
 * the detail or unit-price screen reloads page 1.
 */
package com.talrimex.lugangtong.ui.base.fragment;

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

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.goodsresource.activity.GoodsSourceDetailActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.ModifyUnitPriceActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.QRCodeActivity;
import com.talrimex.lugangtong.ui.goodsresource.adapter.OpenGoodsSourceAdapter;
import com.talrimex.lugangtong.ui.goodsresource.bean.HuoYuanBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货源页的“已开启”列表：OPENSOURCE 状态的货源，分页、搜索、下拉刷新，
 * 行内修改运费单价、查看二维码，点击进入货源详情（可关闭货源）
 */
public class TabFragment extends BaseFragment {

    /**
     * 货源详情、修改单价的请求码：返回后刷新列表
     */
    public static final int REQUEST_DETAIL = 100;
    /**
     * Request code for the unit-price screen; like REQUEST_DETAIL, onActivityResult answers it by
     * reloading page 1.
     */
    public static final int REQUEST_UNIT_PRICE = 200;

    RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSrl;
    private EditText etSearch;
    private TextView tvTips;

    private Unbinder unbinder;
    private OpenGoodsSourceAdapter adapter;
    /**
     * The adapter holds this same list instance, so it must be changed in place (clear, addAll),
     * never reassigned.
     */
    private List<HuoYuanBean.Data> goodsList = new ArrayList<>();
    /**
     * Page numbers start at 1; refreshData resets to 1 and load-more increments.
     */
    private int pageIndex = 1;
    /**
     * Set only by a successful response; while it is false, load-more ends instead of requesting
     * another page.
     */
    private boolean hasMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_layout, container, false);
        // ButterKnife binds mRecyclerView; the other views are found by id just below.
        unbinder = ButterKnife.bind(this, view);
        mSrl = view.findViewById(R.id.srl);
        etSearch = view.findViewById(R.id.et_search);
        tvTips = view.findViewById(R.id.tv_tips);
        // Searching reloads from page 1 with the text currently in the search box.
        view.findViewById(R.id.tv_search).setOnClickListener(v -> refreshData());
        initView();
        // initView runs first because loadData uses mSrl and the adapter it sets up.
        loadData();
        return view;
    }

    private void initView() {
        mSrl.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLACK, Color.GREEN);
        mSrl.setOnRefreshListener(this::refreshData);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new OpenGoodsSourceAdapter(R.layout.item_goods_source_layout, goodsList, getActivity());
        mRecyclerView.setAdapter(adapter);

        // 货源详情：已开启的货源，详情页的开关会关闭它
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), GoodsSourceDetailActivity.class);
            // The position indexes goodsList directly, which works because the adapter shows that
            // same list.
            intent.putExtra(GoodsSourceDetailActivity.FLAG_KEY, goodsList.get(position));
            intent.putExtra(GoodsSourceDetailActivity.OPEN_CLOSE_KEY, GoodsSourceDetailActivity.OPEN_CLOSE_STATE_3);
            startActivityForResult(intent, REQUEST_DETAIL);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            HuoYuanBean.Data item = goodsList.get(position);
            // Any child click other than the modify-price button opens the QR code screen.
            if (view.getId() == R.id.bt_modify_danjia) {
                // 修改运费单价
                Intent intent = new Intent(getActivity(), ModifyUnitPriceActivity.class);
                intent.putExtra(ModifyUnitPriceActivity.ACTIVITY_CODE_KEY, ModifyUnitPriceActivity.ACTIVITY_CODE_GOODS);
                intent.putExtra("yfdj", item.getCarriageUnitPrice());
                intent.putExtra("fdzl", item.getEstimateGoodsWeight());
                intent.putExtra("line_id", item.getLineGodosRelId());
                intent.putExtra("change_id", item.getLineGoodsCarriageChangeId());
                intent.putExtra(ModifyUnitPriceActivity.IS_SHOW_RULE_KEY, item.isIfRule());
                intent.putExtra(ModifyUnitPriceActivity.EFFECT_TIME_KEY, item.getEfficientTime());
                startActivityForResult(intent, REQUEST_UNIT_PRICE);
            } else {
                // 查看二维码
                Bundle bundle = new Bundle();
                bundle.putSerializable(QRCodeActivity.EXTRA_FLAG, item);
                bundle.putInt("activity_code", 2);
                openActivity(QRCodeActivity.class, bundle);
            }
        });

        // When no more pages exist, the adapter is told loading has ended, so it stops asking.
        adapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                pageIndex++;
                loadData();
            } else {
                adapter.loadMoreEnd();
            }
        }, mRecyclerView);
    }

    private void refreshData() {
        pageIndex = 1;
        loadData();
    }

    private void loadData() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // The refresh spinner shows for every load, including load-more pages.
        mSrl.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("state", "OPENSOURCE");
        // The requested page is captured so stale responses can be recognised. Example: the user
        // scrolls to page 3, then pulls to refresh, which sets pageIndex to 1. When page 3's
        // response arrives, 3 ≠ 1, so it is discarded.
        final int requestPage = pageIndex;
        map.put("page", String.valueOf(pageIndex));
        map.put("size", String.valueOf(pageSize));
        // A blank search box sends an empty resourceName.
        map.put("resourceName", etSearch.getText().toString().trim());
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String response = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectGoodsSource, gson.toJson(map));
            // A null response emits nothing, so only onComplete runs: the spinner stops and
            // handleResponse is not called.
            if (response != null) {
                emitter.onNext(response);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .map(json -> new Gson().fromJson(json, HuoYuanBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HuoYuanBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each request's Disposable is collected so onDestroyView can cancel
                        // responses still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HuoYuanBean response) {
                        // Also guards against a detached fragment, whose views and adapter must
                        // not be touched.
                        if (getActivity() == null || getActivity().isDestroyed() || requestPage != pageIndex) {
                            return;
                        }
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        // Rolls back only when the failed page is still current and past page 1,
                        // so the next load-more retries that page.
                        if (requestPage == pageIndex && pageIndex > 1) {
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
                        // Runs after a dropped onNext too, so the spinner always stops once the
                        // request completes.
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /**
     * 第一页替换列表，之后的页追加；总数决定是否还有下一页
     */
    private void handleResponse(HuoYuanBean response) {
        // A null or unsuccessful response undoes the increment made by load-more. Example: a
        // failed page 3 sets pageIndex back to 2, so the next load-more requests page 3 again.
        if ((response == null || !"success".equals(response.getCode())) && pageIndex > 1) {
            pageIndex--;
        }
        if (response == null || response.getCode() == null) {
            ToastUtil.show("服务器繁忙，请稍后再试");
            return;
        }
        switch (response.getCode()) {
            case "success":
                // Missing data is treated as an empty page, so a successful response never leaves
                // goodsList in a null state.
                List<HuoYuanBean.Data> data = response.getData() == null ? new ArrayList<>() : response.getData();
                // Page 1 replaces the list, which covers both refresh and a new search; later
                // pages append.
                if (pageIndex == 1) {
                    goodsList.clear();
                }
                goodsList.addAll(data);
                adapter.notifyDataSetChanged();
                // Example: with a page size of 10 and a count of 25, page 2 gives 20 < 25, so more
                // remain; page 3 gives 30, so loading ends.
                hasMore = pageIndex * pageSize < response.getCount();
                if (hasMore) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                // The empty-state tip shows only when the whole list, not just this page, is
                // empty.
                tvTips.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case "2":
                // Code "2" is handled without a toast.
                break;
            default:
                ToastUtil.show(response.getMsg());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 详情页开关货源、修改单价后回到列表：重新加载第一页
        if (requestCode == REQUEST_DETAIL || requestCode == REQUEST_UNIT_PRICE) {
            // The result code is not checked: coming back from either screen reloads page 1.
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing first stops any pending callback from reaching views that unbind is about to
        // release.
        disposables.clear();
        unbinder.unbind();
    }
}
