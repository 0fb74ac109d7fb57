/*
 * Shows the company wallet screen: a vertical RecyclerView whose WalletAdapter is filled from one
 * authenticated POST request. onCreate sets up the list before requesting, so the adapter exists
 * when the response arrives. The request runs on the IO scheduler, its JSON is parsed there, and
 * the result is handled on the main thread, where the "code" field picks between refreshing the
 * list, doing nothing or toasting the server message. The loading indicator shown before the
 * request is hidden on both completion and error.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.me.adapter.WalletAdapter;
import com.talrimex.lugangtong.ui.me.bean.WalletListBean;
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

public class CompanyWalletActivity extends BaseActivity {
    /**
     * Filled by CompanyWalletActivity_ViewBinding; initRecyclerView dereferences these views, so
     * binding has to be done before it runs.
     */
    TextView tvTitle;
    TextView tvBack;
    RecyclerView rvCompany;

    private WalletAdapter walletAdapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; a successful response
     * swaps in the server's list rather than adding to this one.
     */
    private List<WalletListBean.Data> walletList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_wallet_layout);
        initRecyclerView();
        requestWalletList();
    }

    private void initRecyclerView() {
        tvTitle.setText("企业钱包");
        tvBack.setText("返回");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCompany.setLayoutManager(linearLayoutManager);
        walletAdapter = new WalletAdapter(this, R.layout.item_company_wallet_layout, walletList);
        rvCompany.setAdapter(walletAdapter);
    }

    private void requestWalletList() {
        showLoading();
        // Never filled, so the request body is the JSON form of an empty map.
        final Map<String,String> maps = new HashMap<>();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                String url = PublicApplication.httpUrl.companyCwDetail;
                String json = gson.toJson(maps);
                String response = HttpTool.postJsonWithAuth(url, json);
                // A null response emits nothing but still completes, so the list keeps its old
                // contents and onComplete hides the loading indicator.
                if (response != null)
                    e.onNext(response);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).map(new Function<Object, WalletListBean>() {
            @Override
            public WalletListBean apply(Object o) throws Exception {
                Gson gson = new Gson();
                // If parsing throws, the stream goes to onError, which only hides the loading
                // indicator and shows no message.
                return gson.fromJson((String) o, WalletListBean.class);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adds the subscription to the inherited disposables collection, but only when
                // that collection is not null.
                if (CompanyWalletActivity.this.disposables != null)
                    CompanyWalletActivity.this.disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                WalletListBean bean = (WalletListBean) o;
                // A missing bean or code is reported with a generic busy-server toast.
                if (bean == null || bean.getCode() == null) {
                    ToastUtil.show("服务器繁忙，请稍后再试");
                    return;
                }
                switch (bean.getCode()){
                    case "success":
                        // The field now points at the server's list, and the adapter receives that
                        // same reference.
                        CompanyWalletActivity.this.walletList = bean.getData();
                        walletAdapter.setNewData(walletList);
                        break;
                    // Code "2" is ignored with no toast and no list change.
                    case "2":
                        break;
                    default:
                        ToastUtil.show(bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                CompanyWalletActivity.this.hideLoading();
            }

            @Override
            public void onComplete() {
                CompanyWalletActivity.this.hideLoading();
            }
        });
    }

    /**
     * Wired to ll_back by the binding class and debounced there; any other id falls through.
     */
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
