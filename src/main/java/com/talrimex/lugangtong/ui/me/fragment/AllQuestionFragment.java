/*
 * Shows a searchable, pull-to-refresh, paged list of questions, and opens a detail screen when an
 * item is tapped. Every load goes through loadQuestions, which posts page, size and keyword as
 * JSON on an IO thread and parses the reply with Gson before switching to the main thread. The
 * main thread then replaces or appends to questionList, which the adapter shares. The fields page,
 * keyword, hasMore and totalPages carry state between calls: search and refresh reset page to 1
 * before loading, load-more increments it first, and a failed load-more rolls it back.
 */
package com.talrimex.lugangtong.ui.me.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.talrimex.lugangtong.ui.me.adapter.AllQuestionListAdapter;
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

public class AllQuestionFragment extends BaseFAQFragment {

    EditText etSearch;
    SwipeRefreshLayout mSrl;
    RecyclerView mRcv;

    private View rootView;

    Unbinder binding;
    private AllQuestionListAdapter adapter;
    /**
     * The adapter shares this list by reference, so handleResult changes it in place and then
     * notifies the adapter instead of passing a new list.
     */
    private List<QuestionListBean.Data> questionList = new ArrayList<>();

    /**
     * Set only in handleResult, so it is false until the first successful response; a load-more
     * request before then ends loading at once.
     */
    private boolean hasMore;
    private int page = 1;//当前页数
    private int totalPages = 0;//总页数

    private String  keyword = "";//搜索关键字

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused, so the same views are rebound and set up
        // again each time the fragment view is recreated.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_allquestion_layout, null);
        }
        binding=ButterKnife.bind(this,rootView);
        initViews();
        // page is reset but keyword is not, so a recreated view reloads the first page of the last
        // search.
        page = 1;
        loadQuestions(keyword);
        return rootView;
    }

    private void initViews() {
        mSrl.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLACK, Color.GREEN);
        mSrl.setOnRefreshListener(this::refresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRcv.setLayoutManager(layoutManager);

        adapter = new AllQuestionListAdapter(R.layout.item_all_question_layout,questionList);
        mRcv.setAdapter(adapter);

        //item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle =new Bundle();
                // Concatenating with an empty string passes the id as text under the problem_id
                // key, whatever its type.
                bundle.putString("problem_id",questionList.get(position).getId()+"");
                openActivity(QuestionDetailActivity.class,bundle);
            }
        });

        //分页加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page++;
                    loadQuestions(keyword);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        },mRcv);

        //软键盘搜索键
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toggleSoftInput(getActivity(), etSearch, true);
                    // The typed text is stored in keyword and page restarts at 1, so load-more
                    // keeps sending the same search text.
                    page = 1;
                    keyword = etSearch.getText().toString().trim();
                    loadQuestions(keyword);
                }
                // Returning false leaves the editor action unconsumed, so default handling still
                // runs after the search.
                return false;
            }
        });

    }


    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.ll_back:
                getActivity().finish();
                break;
            //清空按键
            case R.id.iv_clear:
                    // Clearing the box does not reload the list, and keyword keeps its old value
                    // until a search or refresh.
                    etSearch.setText("");
                break;
            //搜索
            case R.id.iv_sousuo_flag:
                keyword = etSearch.getText().toString().trim();
                page = 1;
                loadQuestions(keyword);
                break;
            //添加
            case R.id.ll_add:
                startActivity(new Intent(getActivity(), AddQuestionActivity.class));
                break;
            default:
                break;
        }
    }

    /* 刷新 */
    private void refresh(){
        // Unlike the clear button, refresh also empties keyword, so the list goes back to the
        // unfiltered first page.
        page = 1;
        etSearch.setText("");
        keyword = "";
        loadQuestions(keyword);
    }

    /* 加载数据 */
    private void loadQuestions(String key) {
        mSrl.setRefreshing(true);
        final Map map = new HashMap();
        map.put("typeId",null);
        map.put("problem",key);
        map.put("page",page+"");
        // The request asks for 20 items per page, but handleResult counts pages with pageSize. The
        // page count matches the server's pages only when the two are equal.
        map.put("size","20");
        map.put("problemId",null);
        // Exceptions thrown in requestData or parseResponse reach onError instead of propagating.
        // map runs before observeOn, so JSON parsing also happens on the IO thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                requestData(map, emitter);
            }
        }).subscribeOn(Schedulers.io())
                .map(AllQuestionFragment::parseResponse)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QuestionListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(QuestionListBean bean) {
                handleResult(bean);
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                mSrl.setRefreshing(false);
                // Only a failed load-more rolls page back, so the next load-more retries the same
                // page; a failed first load leaves page at 1.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                hideProgress();
                mSrl.setRefreshing(false);
            }

            public void handleResult(QuestionListBean bean) {
                // Returning early leaves the list unchanged; onComplete still runs afterwards and
                // stops the refresh spinner.
                if (bean == null || bean.getCode() == null) {
                    return;
                }
                String code = bean.getCode();
                int status = -1;
                // Matching the hash and then calling equals gives the same result as comparing
                // code with "success" directly. status becomes 0 only for that exact string, and
                // any other code shows msg in a toast.
                switch (code.hashCode()) {
                    case -1867169789:
                        if (code.equals("success")) {
                            status = 0;
                        }
                        break;
                    default:
                        break;
                }
                switch (status) {
                    case 0:
                        if (questionList == null) return;
                        //加载更多
                        if (pageSize > bean.getCount()) {//如果每页条数大于总条数
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        // Rounds up: a count of 45 with pageSize 20 gives 45 % 20 = 5, so
                        // totalPages is 2 + 1 = 3, while a count of 40 gives exactly 2.
                        if ( bean.getCount() % pageSize == 0) {
                            totalPages = bean.getCount() / pageSize;
                        } else {
                            totalPages = (bean.getCount() / pageSize)+1;
                        }
                        // Page 1 always replaces the list. A later page is appended only while
                        // page ≤ totalPages; past that, loadMoreEnd() is called instead.
                        if (page == 1) {
                            questionList.clear();
                            questionList.addAll(bean.getData());
                            adapter.loadMoreComplete();
                        } else {
                        Log.e("AAA","tttt::toatal:"+totalPages+":::page::"+page);
                            // For example, with totalPages 3 a request for page 4 ends loading,
                            // and the data it returned is not added.
                            if (page > totalPages) {
                                adapter.loadMoreEnd();
                            } else {
                                questionList.addAll(bean.getData());
                                adapter.loadMoreComplete();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        ToastUtil.show(bean.getMsg());
                        break;
                }
            }

        });

    }

    /* 请求数据 */
    private void requestData(Map map, ObservableEmitter<String> emitter) throws Exception {
        // gson is inherited rather than declared here; it is a different instance from the new
        // Gson that parseResponse builds.
        String json = gson.toJson(map);
        // This call returns the response body directly, which is why requestData runs under
        // subscribeOn(Schedulers.io()); any exception it throws goes to onError.
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.findProblem, json);
        // A null result skips onNext; emitter.onComplete() runs either way.
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    private static QuestionListBean parseResponse(String res) throws Exception {
        // A new Gson is built for each response. An empty body parses to null, which RxJava's map
        // rejects with an error, so control goes to onError just as it does for malformed JSON.
        return new Gson().fromJson(res, QuestionListBean.class);
    }


}
