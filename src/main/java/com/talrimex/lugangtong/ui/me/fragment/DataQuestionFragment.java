/*
 * Shows a paged, pull-to-refresh list of feedback entries, requested with isMe set to "1" from the
 * orderFeedbackPage endpoint. onCreateView binds the views, sets up the refresh, expand and
 * load-more listeners, then loads page 1. loadData posts the page parameters on an io thread,
 * parses the JSON with Gson, and handles the result on the main thread. The fields pageNo,
 * hasMore, pageCount and dataList are shared between the load-more callback and handleBean:
 * load-more increments pageNo before fetching, and a failure rolls it back.
 */
package com.talrimex.lugangtong.ui.me.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.fragment.BaseFAQFragment;
import com.talrimex.lugangtong.ui.me.adapter.DataQuestionListAdapter;
import com.talrimex.lugangtong.ui.me.bean.DataQuestionBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataQuestionFragment extends BaseFAQFragment {

  RecyclerView mRecyclerView;
  SwipeRefreshLayout mSrl;
  Unbinder unbinder;
  private View rootView;
  private List<DataQuestionBean.Data> dataList = new ArrayList<>();
  private DataQuestionListAdapter adapter;
  private int pageNo = 1;//当前页
  private int pageCount = 0;//总页数
  private boolean hasMore;//是否有更多
  int position;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is kept across onCreateView calls, so a recreated view reuses it, while
    // the ButterKnife binding is redone each time.
    if (rootView == null) {
      rootView = View.inflate(getActivity(), R.layout.fragment_system_question_layout, null);
    }
    unbinder = ButterKnife.bind(this, rootView);
    position = getArguments().getInt("position");
    initViews();
    // Resetting here makes a recreated view start again from the first page rather than from the
    // page last loaded.
    pageNo = 1;
    loadData();
    return rootView;
  }

  private void initViews() {
    mSrl.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLACK, Color.GREEN);
    mSrl.setOnRefreshListener(() -> {
      refreshData();
    });

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(linearLayoutManager);

    adapter = new DataQuestionListAdapter(getActivity(), R.layout.item_data_question_layout, dataList);
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.rl_zhankai:
            // Expansion state is keyed by the adapter position as a string, and the full redraw
            // lets the row pick up its new expanded or collapsed state.
            DataQuestionFragment.this.adapter.addExpandedPosition(position + "");
            DataQuestionFragment.this.adapter.notifyDataSetChanged();
            break;
          case R.id.ll_shouqi:
            DataQuestionFragment.this.adapter.removeExpandedPosition(position + "");
            DataQuestionFragment.this.adapter.notifyDataSetChanged();
            break;
        }
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // hasMore comes from the last successful response; when it is false, loadMoreEnd tells the
        // adapter the list has ended and no request is made.
        if (hasMore) {
          pageNo++;
          loadData();
        } else {
          adapter.loadMoreEnd();
        }
      }
    }, mRecyclerView);
  }

  private void refreshData() {
    // Expanded positions refer to rows of the old list, which page 1 replaces, so they are cleared
    // before reloading.
    adapter.clearExpandedPositions();
    pageNo = 1;
    loadData();
  }

  private void loadData() {
    // The request is skipped when the fragment has no activity or the activity is destroyed, so no
    // spinner or list update runs against a dead screen.
    if (getActivity() == null || getActivity().isDestroyed()) return;

    mSrl.setRefreshing(true);
    Map<String, Object> params = new HashMap<>();
    params.put("page", pageNo);
    params.put("size", 20);
    params.put("isMe", "1");
    Observable
        .create(new ObservableOnSubscribe<Object>() {
          @Override
          public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
            // Because of subscribeOn, this blocking HTTP call runs on an io thread, not the main
            // thread.
            fetchData(params, emitter);
          }
        })
        .subscribeOn(Schedulers.io())
        .map((Function<Object, DataQuestionBean>) o -> (DataQuestionBean) parseResponse((String) o))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DataQuestionBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            // The subscription is registered only when disposables exists; otherwise it is
            // not tracked.
            if (disposables != null) {
              disposables.add(d);
            }
          }

          @Override
          public void onNext(DataQuestionBean bean) {
            handleBean(bean);
          }

          @Override
          public void onError(Throwable e) {
            mSrl.setRefreshing(false);
            // A failed later page undoes the pageNo++ from the load-more callback, so a retry asks
            // for the same page, and loadMoreFail shows the retry footer; a failure on page 1
            // leaves pageNo at 1.
            if (pageNo > 1) {
              pageNo--;
              adapter.loadMoreFail();
            }
          }

          @Override
          public void onComplete() {
            mSrl.setRefreshing(false);
          }

          public void handleBean(DataQuestionBean bean) {
            // A null bean or code is ignored with no list change; onComplete still stops the
            // spinner.
            if (bean == null || bean.getCode() == null) return;
            switch (bean.getCode()) {
              case "success":
                if (dataList == null) return;
                // hasMore is false only when the total count is below pageSize. For example, with
                // a pageSize of 20, a count of 15 gives false and a count of 45 gives true, and
                // later pages are then limited by pageCount.
                if (pageSize > bean.getCount()) hasMore = false;
                else hasMore = true;
                // Ceiling division: a count of 45 with a pageSize of 20 gives 45 % 20 = 5, so 2 +
                // 1 = 3 pages; a count of 40 gives exactly 2.
                if (bean.getCount() % pageSize == 0) pageCount = bean.getCount() / pageSize;
                else pageCount = bean.getCount() / pageSize + 1;
                // Page 1 replaces the whole list, as on refresh; later pages append.
                if (pageNo == 1) {
                  dataList.clear();
                  dataList.addAll(bean.getData());
                  adapter.loadMoreComplete();
                } else {
                  // A page past the total, such as pageNo 4 when pageCount is 3, appends nothing
                  // and ends load-more.
                  if (pageNo > pageCount) {
                    adapter.loadMoreEnd();
                  } else {
                    dataList.addAll(bean.getData());
                    adapter.loadMoreComplete();
                  }
                }
                adapter.notifyDataSetChanged();
                break;
              default:
                // Any code other than "success" shows the server message, leaving the list and
                // pageNo as they were.
                ToastUtil.show(bean.getMsg());
                break;
            }
          }
        });
  }

  private void fetchData(Map<String, Object> params, ObservableEmitter<Object> emitter) throws Exception {
    String json = gson.toJson(params);
    // A null response emits nothing but completion, so onNext is skipped and onComplete clears the
    // spinner.
    String response = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.orderFeedbackPage, json);
    if (response != null) {
      emitter.onNext(response);
    }
    emitter.onComplete();
  }

  /**
   * Malformed JSON makes Gson throw inside map, which routes to onError.
   */
  private static DataQuestionBean parseResponse(String response) throws Exception {
    return new Gson().fromJson(response, DataQuestionBean.class);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }
}
