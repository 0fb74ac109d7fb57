/*
 * Shows a paged, pull-to-refresh list of hot questions, requested with heatStatus set to "1" from
 * the findProblem endpoint. Rows can be expanded or collapsed, and their detail link opens
 * QuestionDetailActivity. loadData posts the page parameters on an io thread, parses with Gson,
 * and handleBean updates dataList on the main thread. The fields pageNo, hasMore and pageCount
 * link the load-more callback to handleBean: load-more increments pageNo, and a failure rolls it
 * back. The header back control finishes the host activity, and the add button starts
 * AddQuestionActivity.
 */
package com.talrimex.lugangtong.ui.me.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.fragment.BaseFAQFragment;
import com.talrimex.lugangtong.ui.me.activity.AddQuestionActivity;
import com.talrimex.lugangtong.ui.me.activity.QuestionDetailActivity;
import com.talrimex.lugangtong.ui.me.adapter.QuestionListAdapter;
import com.talrimex.lugangtong.ui.me.bean.QuestionListBean;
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

public class HotQuestionFragment extends BaseFAQFragment {

  TextView tvTitle;
  TextView tvBack;
  ImageView ivAdd;
  RecyclerView mRcv;
  SwipeRefreshLayout mSrl;
  Unbinder unbinder;
  private View rootView;
  private List<String> tags;
  private QuestionListAdapter adapter;
  private List<QuestionListBean.Data> dataList = new ArrayList<>();
  private int pageNo = 1;//当前页
  private int pageCount = 0;//总页数
  private boolean hasMore;//是否有更多

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = View.inflate(getActivity(), R.layout.fragment_hot_question_layout, null);
    }
    unbinder = ButterKnife.bind(this, rootView);
    initViews();
    // Resetting here makes a recreated view reload from the first page.
    pageNo = 1;
    loadData();
    return rootView;
  }

  private void initViews() {
    tvTitle.setText("热点问题");
    tvBack.setText("个人中心");
    ivAdd.setVisibility(View.VISIBLE);

    mSrl.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLACK, Color.GREEN);
    mSrl.setOnRefreshListener(() -> {
      refreshData();
    });

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRcv.setLayoutManager(linearLayoutManager);

    adapter = new QuestionListAdapter(getActivity(), R.layout.item_question_list_layout, dataList);
    mRcv.setAdapter(adapter);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.rl_zhankai:
            // Expansion is keyed by the adapter position as a string, and the redraw applies it to
            // the row.
            HotQuestionFragment.this.adapter.expandPosition(position + "");
            HotQuestionFragment.this.adapter.notifyDataSetChanged();
            break;
          case R.id.rl_shouqi:
            HotQuestionFragment.this.adapter.collapsePosition(position + "");
            HotQuestionFragment.this.adapter.notifyDataSetChanged();
            break;
          case R.id.tv_see_detail:
            Bundle bund = new Bundle();
            // position indexes dataList, the list handed to the adapter; the id is turned into a
            // string for the bundle.
            bund.putString("problem_id", dataList.get(position).getId() + "");
            openActivity(QuestionDetailActivity.class, bund);
            break;
        }
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        if (hasMore) {
          pageNo++;
          loadData();
        } else {
          // With no more pages known, the adapter is told the list has ended instead of issuing a
          // request.
          adapter.loadMoreEnd();
        }
      }
    }, mRcv);
  }

  private void refreshData() {
    // Expanded positions belong to the old rows, which page 1 replaces, so they are dropped before
    // reloading.
    adapter.clearExpandedPositions();
    pageNo = 1;
    loadData();
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        // Back closes the whole host activity rather than switching tabs.
        getActivity().finish();
        break;
      case R.id.iv_add:
        // Starts AddQuestionActivity with a plain Intent, passing no extras.
        startActivity(new Intent(getActivity(), AddQuestionActivity.class));
        break;
    }
  }

  private void loadData() {
    mSrl.setRefreshing(true);
    Map<String, Object> params = new HashMap<>();
    params.put("typeId", null);
    params.put("problem", null);
    // Page and size are sent as strings here; the same pageSize also drives the paging math in
    // handleBean.
    params.put("page", pageNo + "");
    params.put("size", pageSize + "");
    // Only heatStatus carries a value among the filters; typeId, problem and problemId are put as
    // null.
    params.put("heatStatus", "1");
    params.put("problemId", null);
    Observable
        .create(new ObservableOnSubscribe<Object>() {
          @Override
          public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
            fetchData(params, emitter);
          }
        })
        .subscribeOn(Schedulers.io())
        .map((Function<Object, QuestionListBean>) o -> (QuestionListBean) parseResponse((String) o))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<QuestionListBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            if (disposables != null) {
              disposables.add(d);
            }
          }

          @Override
          public void onNext(QuestionListBean bean) {
            handleBean(bean);
          }

          @Override
          public void onError(Throwable e) {
            mSrl.setRefreshing(false);
            // A failed later page undoes the increment from load-more so a retry requests the same
            // page; a page 1 failure only stops the spinner.
            if (pageNo > 1) {
              pageNo--;
              adapter.loadMoreFail();
            }
          }

          @Override
          public void onComplete() {
            mSrl.setRefreshing(false);
          }

          public void handleBean(QuestionListBean bean) {
            // A null bean or code changes nothing; onComplete still stops the spinner.
            if (bean == null || bean.getCode() == null) return;
            switch (bean.getCode()) {
              case "success":
                if (dataList == null) return;
                // hasMore is false only when the total count is below pageSize. With a pageSize of
                // 10, a count of 7 gives false and a count of 25 gives true.
                if (pageSize > bean.getCount()) hasMore = false;
                else hasMore = true;
                // Ceiling division: a count of 25 with a pageSize of 10 gives 2 + 1 = 3 pages, and
                // a count of 30 gives 3.
                if (bean.getCount() % pageSize == 0) pageCount = bean.getCount() / pageSize;
                else pageCount = bean.getCount() / pageSize + 1;
                // Page 1 replaces the list; later pages append.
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
                // Any code other than "success" shows the server message and keeps the current
                // list and page.
                ToastUtil.show(bean.getMsg());
                break;
            }
          }
        });
  }

  private void fetchData(Map<String, Object> params, ObservableEmitter<Object> emitter) throws Exception {
    String json = gson.toJson(params);
    // A null response emits only completion, so onComplete stops the spinner without a list
    // change.
    String response = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.findProblem, json);
    if (response != null) {
      emitter.onNext(response);
    }
    emitter.onComplete();
  }

  /**
   * Malformed JSON makes Gson throw inside map, which ends in onError and its page rollback.
   */
  private static QuestionListBean parseResponse(String response) throws Exception {
    return new Gson().fromJson(response, QuestionListBean.class);
  }
}
