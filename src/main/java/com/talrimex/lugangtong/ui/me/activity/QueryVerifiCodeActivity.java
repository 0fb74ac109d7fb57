/*
 * Looks up the verification codes sent to a phone number and lists them. The keyboard search
 * action and the tv_search click both call searchVerifiCode. It checks the number, opens the
 * loading state, posts the request on an io thread and parses it with Gson on that thread. Then it
 * renders the result on the main thread into dataList, the list the adapter also holds. onError
 * and onComplete both close the loading state, so each finished request closes it once.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.me.adapter.QueryVerifiCodeAdapter;
import com.talrimex.lugangtong.ui.me.bean.QueryVerifiCodeBean;
import com.talrimex.lugangtong.utils.PatternUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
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

public class QueryVerifiCodeActivity extends BaseActivity {
    EditText etSearch;
    TextView tvBack, tvTitle, tvNoData;
    LinearLayout llResult;
    RecyclerView mRcv;
    /**
     * The adapter is built on this same list instance, so results are written into it in place
     * (clear then addAll) and never replaced by a new list.
     */
    private List<QueryVerifiCodeBean.Data>dataList=new ArrayList<>();
    private QueryVerifiCodeAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_query_verifi_code_layout);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("查询验证码");
        tvBack.setText("个人中心");
        LinearLayoutManager manager=new LinearLayoutManager(QueryVerifiCodeActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcv.setLayoutManager(manager);
        adapter=new QueryVerifiCodeAdapter(R.layout.item_query_verifi_code_layout,dataList);
        mRcv.setAdapter(adapter);

        // Only IME_ACTION_SEARCH starts a query; other editor actions fall through untouched.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH) {
                    //查询验证码
                   searchVerifiCode();
                }
                // Returning false leaves the action unconsumed, so the editor still applies its
                // default handling after the search starts.
                return false;
            }
        });
    }

    /**
     * Called by the binding class for ll_back, tv_search and iv_clear, and dispatched here by view
     * id.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                searchVerifiCode();
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
        }
    }

    private void searchVerifiCode(){
        // A number rejected by checkPhone ends the search here, before showLoading, so no
        // loading state is opened.
        if (!PatternUtils.checkPhone(etSearch.getText().toString().trim()))
            return;
        showLoading();
        // The server reads the number under the key receivePhoneno, trimmed the same way as in the
        // check above.
        Map map = new HashMap();
        map.put("receivePhoneno", etSearch.getText().toString().trim());
        // subscribeOn puts both the request and the Gson map step on the io scheduler; only the
        // Observer callbacks run on the main thread after observeOn.
        Observable
                .create((ObservableOnSubscribe<String>) emitter -> requestVerifiCodes(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(json -> parseBean(json))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryVerifiCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is only recorded when the activity's disposables
                        // container exists; otherwise the request runs without being tracked.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(QueryVerifiCodeBean queryVerifiCodeBean) {
                        showResult(queryVerifiCodeBean);
                    }

                    private void showResult(QueryVerifiCodeBean queryVerifiCodeBean) {
                        // A null bean or a null code shows the fixed busy message instead of the
                        // server's msg.
                        if (queryVerifiCodeBean != null&&queryVerifiCodeBean.getCode()!=null) {

                            String code = queryVerifiCodeBean.getCode();
                            // Any code other than the exact string "success" shows the server's
                            // msg and leaves the list and views as they were.
                            switch (code) {
                                default://失败
                                    ToastUtil.show(queryVerifiCodeBean.getMsg());
                                    break;

                                case "success"://成功
                                    // A success with null data hides the result block, shows the
                                    // no-data text and empties dataList, then returns before
                                    // notifyDataSetChanged.
                                    if(queryVerifiCodeBean.getData()==null){
                                        llResult.setVisibility(View.GONE);
                                        tvNoData.setVisibility(View.VISIBLE);
                                        ToastUtil.show(queryVerifiCodeBean.getMsg());
                                        dataList.clear();
                                        return;
                                    }
                                    dataList.clear();
                                    dataList.addAll(queryVerifiCodeBean.getData());
                                    // An empty but non-null data array on success also switches to
                                    // the no-data text, while the adapter is still notified below.
                                    if (dataList.size()==0){
                                        llResult.setVisibility(View.GONE);
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        tvNoData.setVisibility(View.GONE);
                                        llResult.setVisibility(View.VISIBLE);
                                    }
                                    adapter.notifyDataSetChanged();
                                    break;
                            }

                        }else {
                            ToastUtil.show("服务器繁忙");
                        }
                    }



                    @Override
                    public void onError(Throwable e) {
                        // A failed request or a JSON parse error only closes the loading state; no
                        // message is shown.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }


    private void requestVerifiCodes(Map map, ObservableEmitter emitter) throws Exception {
        String json = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectVerificationByPhone, gson.toJson(map));
        // A null response emits nothing and goes straight to onComplete, so the loading state
        // closes with no toast and no change to the list.
        if (json != null) {
            emitter.onNext(json);
        }
        emitter.onComplete();
    }

    /**
     * Gson maps the JSON onto QueryVerifiCodeBean; malformed JSON throws, and RxJava passes that
     * to onError.
     */
    private static QueryVerifiCodeBean parseBean(String json) throws Exception {
        return new Gson().fromJson(json, QueryVerifiCodeBean.class);
    }
}
