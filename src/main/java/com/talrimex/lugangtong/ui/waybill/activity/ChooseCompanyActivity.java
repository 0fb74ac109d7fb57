/*
 * Shows a list of companies fetched from the server and returns the one the user taps to the
 * calling screen. onCreate sets the layout, configures the list in initViews, then starts
 * loadCompanies. Its request runs on an IO thread through fetchCompanies, is parsed by
 * parseCompanyBean, and is handled on the main thread. The companies field is shared by the
 * adapter setup, the result handler and the click listener, so a tap reads the list most recently
 * given to the adapter.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.waybill.adapter.ChooseCompanyAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseCompanyBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;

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
 * 发单-选择企业
 */

public class ChooseCompanyActivity extends BaseActivity {

    /**
     * Bound to the tv_back view by ChooseCompanyActivity_ViewBinding, which also fills tvTitle and
     * mRecyclerView.
     */
    TextView tvDes;
    TextView tvTitle;
    RecyclerView mRecyclerView;

    ChooseCompanyAdapter adapter;

    /**
     * Starts empty so the adapter can be built before the request returns; handleResult later
     * replaces this reference with the server's list.
     */
    List<ChooseCompanyBean.Data> companies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_choose_compamy_layout);
        // initViews dereferences the bound view fields, so the layout must be set first;
        // loadCompanies comes after it because its result handler calls adapter.setNewData.
        initViews();
        loadCompanies();
    }


    private void initViews() {
        tvDes.setText("发单");
        tvTitle.setText("选择企业");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ChooseCompanyAdapter(R.layout.item_choose_company_layout, companies, this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tv = view.findViewById(R.id.tv_name);
                Intent intent = new Intent();
                // position indexes companies, the list handed to the adapter, so the extra is the
                // tapped row's bean; it goes back with result code 1 and the activity closes.
                intent.putExtra("company_bean", companies.get(position));
                setResult(1, intent);
                finish();
            }
        });
    }

    public void onClick(View view) {
        int i = view.getId();
        // Only the back row is handled; ChooseCompanyActivity_ViewBinding routes ll_back clicks
        // here.
        if (i == R.id.ll_back) {
            finish();
        }
    }

    private void loadCompanies() {
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        // The emitter wraps a blocking HTTP call. subscribeOn moves it to an IO thread, map parses
        // on that same thread, and observeOn delivers the bean to the main thread where the
        // adapter may be touched.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                fetchCompanies(params, emitter);
            }
        }).subscribeOn(Schedulers.io())
                .map(s -> parseCompanyBean((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered with the inherited disposables container only when that
                        // container exists.
                        if (disposables != null) disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object baseResult) {
                        handleResult((ChooseCompanyBean) baseResult);
                    }

                    // Neither onError nor onComplete changes the screen, so a failed request or
                    // parse leaves the current list shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(ChooseCompanyBean bean) {
                        // Only code "success" updates the list; "2" and any other code leave it
                        // unchanged.
                        switch (bean.getCode()) {
                            case "success":
                                // Reassigning the field keeps companies and the list given to
                                // setNewData the same object, which the click handler relies on
                                // when indexing by position.
                                companies = bean.getData();
                                adapter.setNewData(companies);
                                break;
                            case "2":
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void fetchCompanies(Map<String, String> params, ObservableEmitter emitter) throws Exception {
        String json = gson.toJson(params);
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectLineCompany, json);
        // A null response emits nothing but still completes, so the observer gets onComplete with
        // no onNext.
        if (result != null)
            emitter.onNext(result);
        emitter.onComplete();
    }

    private static ChooseCompanyBean parseCompanyBean(String str) throws Exception {
        // Malformed JSON makes fromJson throw; because this runs inside map, the exception reaches
        // onError instead of escaping on the IO thread.
        return new Gson().fromJson(str, ChooseCompanyBean.class);
    }

}
