/*
 * Shows a paged, searchable list of questions for the type id passed in the intent, with
 * pull-to-refresh, load-more, per-row expand and collapse, and links to the detail and add
 * screens. Every load goes through loadQuestions, which posts page, size, type id and keyword on
 * an io thread, parses the JSON reply into a QuestionListBean and handles it on the main thread.
 * The fields page, keyword, hasMore and the shared questions list carry state between requests.
 * Search and refresh reset page to 1 so the next result replaces the list, while load-more
 * increments page so the result is appended. A successful result is dropped if page has changed
 * since its request was made.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题列表界面
 */

public class QuestionListActivity extends BaseActivity {

    /**
     * Intent extra key for the type id that filters the list; it is read once in onCreate and
     * reused by every later load.
     */
    public static final String EXTRA_ID = "id";

    /**
     * Assigned from the layout by QuestionListActivity_ViewBinding and set back to null by its
     * unbind.
     */
    RecyclerView mRcv;
    SwipeRefreshLayout mSrl;
    EditText etSearch;

    private QuestionListAdapter adapter;
    /**
     * Shared with the adapter, which is built on this same list; it is only cleared and refilled
     * in place, so the adapter always reads the current rows.
     */
    private List<QuestionListBean.Data> questions = new ArrayList<>();
    /**
     * One-based page number of the current request: reset to 1 by search and refresh, incremented
     * by load-more, and stepped back after a failed load-more.
     */
    private int page = 1;
    private int totalPages = 0;
    private int pageSize = 10;
    /**
     * Set by each successful result and checked by load-more before it requests another page.
     */
    private boolean hasMore;
    /**
     * Sent as the problem parameter; it starts empty and is emptied again by refresh.
     */
    private String keyword = "";
    private String typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list_layout);

        // setupViews creates the adapter, which the first load's result handler writes to, so it
        // has to run before loadQuestions.
        setupViews();

        typeId = getIntent().getStringExtra(EXTRA_ID);

        loadQuestions(typeId, keyword);
    }

    private void setupViews(){

        mSrl.setColorSchemeColors(Color.BLUE,Color.RED, Color.BLACK,Color.GREEN);
        //swipeRefreshLayout下拉刷新
        mSrl.setOnRefreshListener(()->reload());

        //设置RecyclerView数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcv.setLayoutManager(linearLayoutManager);
        adapter = new QuestionListAdapter( this,R.layout.item_question_list_layout, questions);
        mRcv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The adapter tracks expanded rows by position converted to a string, and the
                // whole list is redrawn after each change.
                switch (view.getId()) {
                    case R.id.rl_shouqi:
                        adapter.collapsePosition("" + position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.rl_zhankai:
                        adapter.expandPosition("" + position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_see_detail:
                        Bundle bundle = new Bundle();
                        // The clicked row's id is passed to the detail screen as a string under
                        // the key problem_id.
                        bundle.putString("problem_id",""+questions.get(position).getId());
                                openActivity( QuestionDetailActivity.class,bundle);
                        break;
                }
            }


        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the last result reported no more pages, the footer is told the list has
                // ended and no request is sent.
                if (hasMore) {
                    page++;
                    loadQuestions((typeId), keyword);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, mRcv);


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; expanded positions are cleared because
                // the rows will change, and returning false leaves the editor's default handling
                // in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toggleSoftInput( QuestionListActivity.this,etSearch,true);
                    keyword = etSearch.getText().toString().trim();
                    page = 1;
                    adapter.clearExpandedPositions();
                    loadQuestions(typeId, keyword);
                }
                return false;
            }
        });
    }

    /**
     * Pull-to-refresh clears the search box and keyword as well as the page and expanded rows, so
     * the reload asks for page 1 with an empty keyword.
     */
    private void reload() {
        page = 1;
        adapter.clearExpandedPositions();
        etSearch.setText("");
        keyword = "";
        loadQuestions(typeId, keyword);
    }

    /**
     * Bound by the view binding to the clear, search icon, back and add views; clear only empties
     * the box and leaves keyword unchanged until the next search.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            case R.id.iv_sousuo_flag:
                keyword = etSearch.getText().toString().trim();
                page = 1;
                adapter.clearExpandedPositions();
                loadQuestions(typeId, keyword);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(this, AddQuestionActivity.class));
                break;
        }
    }

    /**
     * requestPage captures page at call time, so the callbacks can tell whether a newer search,
     * refresh or load-more has changed page since this request started.
     */
    private void loadQuestions(String typeId, String problem) {
        showLoading();
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("typeId",typeId);
        map.put("problem",problem);
        map.put("page", page + "");
        map.put("size", pageSize + "");
        map.put("problemId",null);

        // The HTTP call and the JSON parsing both run on an io thread; only result handling moves
        // to the main thread, where the adapter and views are touched.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> fetchQuestions(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(o -> parseQuestionList((String) o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe( Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext( Object o) {
                        handleResult((QuestionListBean) o);
                    }

                    private void handleResult(QuestionListBean questionListBean) {
                        if (questionListBean == null || questionListBean.getCode() == null) return;
                        switch(questionListBean.getCode()){
                            case "success":
                                // A result for a page other than the current one is ignored, so an
                                // old reply cannot mix into a newer list.
                                if (questions == null || requestPage != page) return;
                                // For example, a count of 7 with size 10 sets hasMore to false,
                                // and a count of 25 sets it to true.
                                if (pageSize > questionListBean.getCount())
                                    hasMore = false;
                                else
                                    hasMore = true;
                                // Rounds the count up to whole pages: a count of 25 with size 10
                                // gives 2 plus 1, so 3, while a count of 20 gives exactly 2.
                                if (questionListBean.getCount() % pageSize == 0)
                                    totalPages = questionListBean.getCount() / pageSize;
                                else
                                    totalPages = questionListBean.getCount() / pageSize + 1;

                                // Page 1 replaces the list, a page past totalPages ends load-more
                                // without adding rows, and any other page is appended.
                                if (page == 1) {
                                    questions.clear();
                                    questions.addAll(questionListBean.getData());
                                    adapter.loadMoreComplete();
                                } else if (page > totalPages) {
                                    adapter.loadMoreEnd();
                                } else {
                                    questions.addAll(questionListBean.getData());
                                    adapter.loadMoreComplete();
                                }
                                adapter.notifyDataSetChanged();
                                break;

                            default:
                                // Any other code shows the server's message and leaves the list as
                                // it was.
                                ToastUtil.show(questionListBean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError( Throwable e) {
                        // The refresh and loading indicators stop here as well as in onComplete; a
                        // failed load-more steps page back, so the same page is requested again,
                        // unless a newer request has already changed page.
                        mSrl.setRefreshing(false);
                        hideLoading();
                        if (requestPage == page && page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        mSrl.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    /**
     * Runs on the io thread. A null reply emits nothing, so onComplete runs without onNext and the
     * list stays as it was; an exception thrown here is delivered to onError.
     */
    private void fetchQuestions( Map map,ObservableEmitter emitter) throws Exception {
        String json = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.findProblem, gson.toJson(map));
        if (json != null)
            emitter.onNext(json);
        emitter.onComplete();
    }

    /**
     * A parse exception thrown inside map also reaches onError.
     */
    private static QuestionListBean parseQuestionList( String s) throws Exception {
        return new Gson().fromJson(s, QuestionListBean.class);
    }

}
