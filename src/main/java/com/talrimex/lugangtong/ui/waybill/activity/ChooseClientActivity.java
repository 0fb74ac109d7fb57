/*
 * Lets the user pick a client for an order. onCreate builds the empty list first, then loadClients
 * posts the line-goods relation id on an io thread, parses the reply into a ChooseTrustBean and,
 * on success, swaps the adapter's data on the main thread. Tapping a row finishes with result code
 * 6, carrying the chosen bean unless it matches SendOrderFragment.currentTrustId, in which case no
 * data intent is returned.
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
import com.talrimex.lugangtong.ui.waybill.adapter.ChooseClientAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseTrustBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择委托方
 */
public class ChooseClientActivity extends BaseActivity {

    public static final String EXTRA_LINE_ID = "line_id";    //线路——货物关系ID，用以请求数据
    TextView tvDes;
    TextView tvTitle;
    RecyclerView mRecyclerView;
    ChooseClientAdapter adapter;
    /**
     * Replaced by the server list on success; the click handler indexes this field, so it must
     * stay the same list the adapter shows.
     */
    List<ChooseTrustBean.Data> clients = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_choose_compamy_layout);
        initViews();
        String lineId = getIntent().getStringExtra(EXTRA_LINE_ID);
        // initViews runs first so the adapter exists before the response can arrive.
        loadClients(lineId);
    }

    private void initViews() {
        tvDes.setText("发单");
        tvTitle.setText("选择委托方");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ChooseClientAdapter(R.layout.item_choose_company_layout, clients, this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView textView = view.findViewById(R.id.tv_name);
                Intent intent = new Intent();
                intent.putExtra("wtf_bean", clients.get(position));
                // If the tapped client has the same id as the current one, result 6 is set with
                // null data, so the caller receives no bean.
                if (clients.get(position).getId() == SendOrderFragment.currentTrustId) {
                    setResult(6, null);
                } else {
                    setResult(6, intent);
                }
                finish();
            }
        });
    }

    /**
     * Only the back area is handled; it finishes without setting a result.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Sends only the relation id; the result fills the list or, on any non-success code or error,
     * leaves it as it was.
     */
    private void loadClients(String lineId) {
        Map<String, String> params = new HashMap<>();
        params.put("lineGoodsRelId", lineId);
        Observable.create((ObservableOnSubscribe<String>) emitter -> requestClientList(params, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(ChooseClientActivity::parseClientResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChooseTrustBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null)
                            disposables.add(d);
                    }

                    @Override
                    public void onNext(ChooseTrustBean chooseTrustBean) {
                        handleResult(chooseTrustBean);
                    }

                    private void handleResult(ChooseTrustBean tempBaseBean) {
                        String code = tempBaseBean.getCode();
                        switch (code) {
                            case "success":
                                // Both the field and the adapter are pointed at the new list so
                                // later clicks index the displayed rows.
                                clients = tempBaseBean.getData();
                                adapter.setNewData(clients);
                                break;
                            // Code "2" and every other code leave the current list unchanged.
                            case "2":
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null response emits nothing and only completes; exceptions thrown here reach onError
     * through Observable.create.
     */
    private void requestClientList(final Map<String, String> params, final ObservableEmitter<String> emitter) throws Exception {
        String clientResult = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.companySourceEntrust, gson.toJson(params));
        if (clientResult != null) {
            emitter.onNext(clientResult);
        }
        emitter.onComplete();
    }

    /**
     * Static so it can be used as the map step's method reference; bad JSON ends in onError.
     */
    private static ChooseTrustBean parseClientResponse(String response) throws Exception {
        return new Gson().fromJson(response, ChooseTrustBean.class);
    }

}
