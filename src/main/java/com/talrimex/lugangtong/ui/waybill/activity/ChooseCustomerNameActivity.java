/*
 * Lists the customers for one line, fetched from the server, and returns the tapped customer to
 * the caller. onCreate sets the layout and initViews reads MY_ID_KEY and configures the list.
 * loadCustomers then sends the LINE_ID_KEY extra as lineGoodsRelId through fetchCustomers on an IO
 * thread and parseCustomerBean, and the result is applied on the main thread. The customers field
 * is shared by the adapter, the result handler and the click listener, and a click compares the
 * tapped row with the static SendOrderFragment.currentClientId.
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
import com.talrimex.lugangtong.ui.sendorder.fragment.SendOrderFragment;
import com.talrimex.lugangtong.ui.waybill.adapter.ChooseCustomerNameAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseClientBean;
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
 * 发单-选择客户
 */

public class ChooseCustomerNameActivity extends BaseActivity {

    TextView tvDes;
    TextView tvTitle;
    RecyclerView mRecyclerView;

    ChooseCustomerNameAdapter adapter;

    /**
     * Starts empty so the adapter exists before data arrives; handleResult swaps in the server
     * list.
     */
    List<ChooseClientBean.Data> customers = new ArrayList<>();

    /**
     * Intent extra keys read in this activity: LINE_ID_KEY as a string in onCreate, MY_ID_KEY as
     * an int in initViews.
     */
    public static final String LINE_ID_KEY = "line_id";
    public static final String MY_ID_KEY = "my_id";
    /**
     * Holds the MY_ID_KEY extra, or -1 when it is absent, and is passed to the adapter
     * constructor.
     */
    private int myId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        // Reuses the company chooser's layout and item layout, so the same tv_back, tv_title,
        // recycler and ll_back ids are bound.
        setContentView(R.layout.activity_choose_compamy_layout);
        initViews();
        // getStringExtra returns null when LINE_ID_KEY was not supplied, and that null becomes the
        // lineGoodsRelId value.
        loadCustomers(getIntent().getStringExtra(LINE_ID_KEY));
    }


    private void initViews() {
        // Must be read before the adapter is built below, because the adapter constructor takes
        // it.
        myId = getIntent().getIntExtra(MY_ID_KEY, -1);
        tvDes.setText("发单");
        tvTitle.setText("选择客户");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ChooseCustomerNameAdapter(R.layout.item_choose_company_layout, customers, this, myId);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("khmc_bean", customers.get(position));
                // the customer already chosen is returned without data
                if (customers.get(position).getId() == SendOrderFragment.currentClientId) {
                    // Either way the result code is 7, so picking the current customer again is
                    // told apart only by the missing intent; otherwise the bean goes back under
                    // khmc_bean.
                    setResult(7, null);
                } else
                    setResult(7, intent);
                finish();
            }
        });
    }

    public void onClick(View view) {
        int i = view.getId();
        // Only the back row is handled; the binding class routes ll_back clicks here.
        if (i == R.id.ll_back) {
            finish();
        }
    }

    private void loadCustomers(String lineId) {
        Map<String, String> params = new HashMap<>();
        params.put("lineGoodsRelId", lineId);
        // The blocking request runs on an IO thread via subscribeOn, parsing stays on that thread
        // in map, and observeOn hands the bean to the main thread before the adapter is touched.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                fetchCustomers(params, emitter);
            }
        }).subscribeOn(Schedulers.io())
                .map(s -> parseCustomerBean((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Tracked in the inherited disposables container only when that container
                        // exists.
                        if (disposables != null) disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object baseResult) {
                        handleResult((ChooseClientBean) baseResult);
                    }

                    // Neither terminal callback changes the list, so a failed request or parse
                    // keeps whatever is shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(ChooseClientBean bean) {
                        // Only "success" replaces the list; "2" and other codes do nothing.
                        switch (bean.getCode()) {
                            case "success":
                                // Assigning the field keeps the click handler indexing the same
                                // list the adapter now shows.
                                customers = bean.getData();
                                adapter.setNewData(customers);
                                break;
                            case "2":
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void fetchCustomers(Map<String, String> params, ObservableEmitter emitter) throws Exception {
        String json = gson.toJson(params);
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.companySourceClient, json);
        // With a null response nothing is emitted and onComplete follows directly.
        if (result != null)
            emitter.onNext(result);
        emitter.onComplete();
    }

    private static ChooseClientBean parseCustomerBean(String str) throws Exception {
        // A JSON syntax error thrown here becomes onError through the surrounding map.
        return new Gson().fromJson(str, ChooseClientBean.class);
    }
}
