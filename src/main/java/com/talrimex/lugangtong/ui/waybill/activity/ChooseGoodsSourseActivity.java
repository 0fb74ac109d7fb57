package com.talrimex.lugangtong.ui.waybill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.sendorder.fragment.SendOrderFragment;
import com.talrimex.lugangtong.ui.waybill.adapter.ChooseGoodsSourseAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseGoodsSourceBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.choosepicture.ContactServiceDialog;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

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
 * 选择货源
 */

public class ChooseGoodsSourseActivity extends BaseActivity {

    ChooseGoodsSourseAdapter adapter;
    /**
     * goodsSources is the list the adapter shows and taps index. It is only cleared and refilled,
     * never reassigned, so the adapter keeps the same object.
     */
    List<ChooseGoodsSourceBean.Data> goodsSources = new ArrayList<>();
    /**
     * This holds the full last server reply. Filtering always rebuilds goodsSources from it.
     */
    List<ChooseGoodsSourceBean.Data> allGoodsSources = new ArrayList<>();
    TextView tvDes;
    RelativeLayout rlSearch;
    EditText etSearch;
    TextView tvTitle;
    RecyclerView mRecyclerView;
    TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_choose_compamy_layout);
        initViews();
        loadGoodsSources();
    }


    private void initViews() {
        tvDes.setText("发单");
        tvTitle.setText("选择货源");
        rlSearch.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ChooseGoodsSourseAdapter(R.layout.item_choose_goods_source_layout, goodsSources, this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A source carrying an exceptionSource cannot be picked. A popup shows its message
                // and the tap returns with no result.
                if (goodsSources.get(position).getExceptionSource() != null) {
                    // Count 2 offers contacting operations or choosing again. Any other count
                    // offers only an acknowledgement.
                    if (goodsSources.get(position).getExceptionSource().getCount() == 2) {
                        MyPopupWindow sourceDisMatchPopup = new MyPopupWindow(ChooseGoodsSourseActivity.this, safeText(goodsSources.get(position).getExceptionSource().getMessage()),
                                "联系运营", "重选货源", new MyPopupWindow.PopListener() {
                            @Override
                            public void onSingleOk() {
                            }

                            @Override
                            public void onDoubleOk() {
                                ContactServiceDialog servicePopup = new ContactServiceDialog(ChooseGoodsSourseActivity.this, R.style.ActionSheetDialogStyle);
                            }

                            @Override
                            public void onDoubleCancel() {
                                // Choosing again reloads from the server and refills the full
                                // list, but etSearch keeps its text.
                                loadGoodsSources();
                            }

                            @Override
                            public void onThirdButton() {
                            }

                        });
                    } else {

                        MyPopupWindow sourceDisMatchPopup = new MyPopupWindow(ChooseGoodsSourseActivity.this, safeText(goodsSources.get(position).getExceptionSource().getMessage()),
                                "好的", new MyPopupWindow.PopListener() {
                            @Override
                            public void onSingleOk() {
                            }

                            @Override
                            public void onDoubleOk() {
                            }

                            @Override
                            public void onDoubleCancel() {
                            }

                            @Override
                            public void onThirdButton() {
                            }

                        });
                    }
                    return;
                }
                TextView tv = view.findViewById(R.id.tv_name);
                Intent intent = new Intent();
                // The chosen source is returned under "huoyuan_bean" with result code 2.
                intent.putExtra("huoyuan_bean", goodsSources.get(position));
                setResult(2, intent);
                finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search runs only on the keyboard's search action. Returning false leaves the
                // default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterGoodsSources(etSearch.getText().toString().trim());
                }
                return false;
            }
        });

        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Touching the field hides the list. Only filterGoodsSources makes it visible
                    // again.
                    case MotionEvent.ACTION_DOWN:
                        mRecyclerView.setVisibility(View.GONE);
                        toggleSoftInput(ChooseGoodsSourseActivity.this, etSearch, false);
                        break;
                    default:
                        break;
                }
                // Returning false lets the EditText still take focus and place the cursor.
                return false;
            }
        });
    }


    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();
        } else if (i == R.id.iv_sousuo_flag) {// 搜索
            filterGoodsSources(etSearch.getText().toString().trim());
        }
    }


    /**
     * Does a case-sensitive substring match on goods source names. Empty names never match.
     * Example: names "A-1", "B-2" and "A-3" with key "A" give, so tapping position 1
     * returns A-3.
     */
    private void filterGoodsSources(String key) {
        // The test rereads etSearch rather than key. Both callers pass that same trimmed text.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            if (allGoodsSources != null && allGoodsSources.size() > 0) {
                goodsSources.clear();
                for (int i = 0; i < allGoodsSources.size(); i++) {
                    if (!TextUtils.isEmpty(allGoodsSources.get(i).getGoodsSourceName()) && allGoodsSources.get(i).getGoodsSourceName().contains(key)) {
                        goodsSources.add(allGoodsSources.get(i));
                    }
                }
                if (goodsSources != null && goodsSources.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewData(goodsSources);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            } else {
                goodsSources.clear();
                adapter.setNewData(goodsSources);
            }
        } else {
            goodsSources.clear();
            tvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (allGoodsSources != null && allGoodsSources.size() > 0) {
                for (int i = 0; i < allGoodsSources.size(); i++) {
                    goodsSources.add(allGoodsSources.get(i));
                }
            }
            adapter.setNewData(goodsSources);
        }
    }

    /**
     * companyId comes from SendOrderFragment's static currentCompanyId, sent as a string.
     * showLoading is balanced by hideLoading in both onError and onComplete.
     */
    private void loadGoodsSources() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "" + SendOrderFragment.currentCompanyId);
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                fetchGoodsSources(params, emitter);
            }
        }).subscribeOn(Schedulers.io())
                .map(s -> parseGoodsSourceBean((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (disposables != null) disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object baseResult) {
                        handleResult((ChooseGoodsSourceBean) baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    public void handleResult(ChooseGoodsSourceBean bean) {
                        switch (bean.getCode()) {
                            case "success":
                                // A null data list gives an empty picker. Any active search text
                                // is not reapplied here.
                                allGoodsSources = bean.getData();
                                goodsSources.clear();
                                if (allGoodsSources != null) {
                                    for (int i = 0; i < allGoodsSources.size(); i++) {
                                        goodsSources.add(allGoodsSources.get(i));
                                    }
                                }
                                adapter.setNewData(goodsSources);
                                break;
                            case "2":
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * A null reply emits nothing, and onComplete is always sent, so the loading indicator is still
     * dismissed.
     */
    private void fetchGoodsSources(Map<String, String> params, ObservableEmitter emitter) throws Exception {
        String json = gson.toJson(params);
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.companySource, json);
        if (result != null)
            emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Gson maps the reply onto ChooseGoodsSourceBean. Malformed JSON throws, which ends the chain
     * in onError.
     */
    private static ChooseGoodsSourceBean parseGoodsSourceBean(String str) throws Exception {
        return new Gson().fromJson(str, ChooseGoodsSourceBean.class);
    }

}
