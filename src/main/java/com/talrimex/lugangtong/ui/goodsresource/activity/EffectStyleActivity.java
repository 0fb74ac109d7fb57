/*
 * Lets the user pick one effect type from a list and returns it to the caller. initView reads an
 * id code and a serialized list under "bean" from the launching intent and shows the list through
 * EffectTypeAdapter. A row click sends the chosen item back under "bean" with result code 3 and
 * finishes the activity. loadEffectTypes fetches the dictionary items on an IO thread, wraps and
 * parses them into an EffectTypeBean, and swaps the adapter data on the main thread; the loading
 * indicator shows first and hides on completion or error.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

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
import com.talrimex.lugangtong.ui.goodsresource.adapter.EffectTypeAdapter;
import com.talrimex.lugangtong.ui.goodsresource.bean.EffectTypeBean;
import com.talrimex.lugangtong.utils.PublicApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EffectStyleActivity extends BaseActivity {

    /**
     * These view fields are assigned by EffectStyleActivity_ViewBinding and stay null until that
     * binding runs.
     */
    TextView tvTitle;
    TextView tvBack;
    RecyclerView mRcv;
    private List<EffectTypeBean.Data> dataList = new ArrayList<>();
    private EffectTypeAdapter adapter;
    public static final String EXTRA_ID_CODE = "id_code";
    private String idCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_style_layout);
        initView();
    }

    private void initView() {
        tvTitle.setText("选择生效方式");
        tvBack.setText("返回");
        idCode = getIntent().getStringExtra(EXTRA_ID_CODE);
        // Replaces the initial empty list with the caller's list, or with null if the extra is
        // absent.
        dataList = (List<EffectTypeBean.Data>) getIntent().getSerializableExtra("bean");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcv.setLayoutManager(layoutManager);
        adapter = new EffectTypeAdapter(R.layout.item_effect_type_layout, dataList, idCode);
        mRcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Reads the field at click time, so after showEffectTypes replaces dataList the
                // chosen item comes from the new data. The item must be Serializable or the cast
                // throws.
                intent.putExtra("bean", (Serializable) dataList.get(position));
                setResult(3, intent);
                finish();
            }
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    private void loadEffectTypes() {
        showLoading();
        // subscribeOn puts the HTTP call and the map step on an IO thread, and observeOn moves the
        // callbacks below to the main thread.
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            fetchEffectTypesJson(e);
        }).subscribeOn(Schedulers.io())
                .map(json -> {
                    return parseEffectType((String) json);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        showEffectTypes((EffectTypeBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only hides the indicator, and the list keeps its previous
                        // contents.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    public void showEffectTypes(EffectTypeBean bean) {
                        dataList = bean.getData();
                        adapter.setNewData(dataList);
                    }
                });
    }


    private static void fetchEffectTypesJson(ObservableEmitter e) throws Exception {
        // Wrapping the response as the value of "data" lets Gson map it onto EffectTypeBean; for
        // example, a reply [{...}] becomes {"data":[{...}]}, and a null reply becomes
        // {"data":null}.
        String jsonResult = "{\"data\":" + HttpTool.postFormField(PublicApplication.httpUrl.dicCatItemList, "catId", "26") + "}";
        if (jsonResult != null) {
            e.onNext(jsonResult);
        }
        e.onComplete();
    }

    private static EffectTypeBean parseEffectType(String jsonResult) throws Exception {
        return new Gson().fromJson(jsonResult, EffectTypeBean.class);
    }

}
