/*
 * Lets a user rate a finished waybill with one to five stars, tag choices and an anonymous flag.
 * onCreate reads the order code from the intent and posts it to the order-detail endpoint, and a
 * successful reply fills the summary views. That reply also builds the tag adapter, and only then
 * is the tag list requested, so the tag reply always has an adapter to refresh. Each request runs
 * its HTTP post and JSON parsing on an IO thread and handles the result on the main thread. The
 * commit button posts the current star count, anonymous flag, driver id and selected tags, and a
 * successful reply opens the success screen.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.waybill.adapter.EvaluateItemAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.EvaluateItemBean;
import com.talrimex.lugangtong.ui.waybill.bean.OrderDetailBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.TextFormatUtils;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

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

public class EvaluateCommitActivity extends BaseActivity {


    /**
     * Intent extra key for the order code; callers must put the code under this key before
     * starting the activity.
     */
    public static final String ORDER_CODE_KEY = "order_code";
    TextView tvtitle;
    TextView tvBack;
    TextView tvOrderNo;
    TextView tvCreatTime;
    TextView tvLine;
    TextView tvCarNo;
    TextView tvNamePhone;
    TextView tvShow;
    ImageView ivStar2;
    ImageView ivStar3;
    ImageView ivStar4;
    ImageView ivStar5;
    CheckBox cbAnonymous;
    TagFlowLayout gvItem;

    /**
     * Starts at 5, so a rating submitted without tapping any star is sent as five stars.
     */
    private int star = 5;
    /**
     * itemNames and itemCodes are parallel lists: index i in one matches index i in the other, and
     * the tag click handler relies on this to look up a code by position.
     */
    private List<String> itemNames = new ArrayList<>();
    private List<String> itemCodes = new ArrayList<>();
    private EvaluateItemAdapter evaluateAdapter;
    /**
     * orderCode first comes from the intent and is then replaced by the code in the detail reply;
     * driverId stays null until a successful detail reply arrives.
     */
    private String orderCode;
    private String driverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 压入栈
        ScreenManager.getInstance().pushActivity(this);

        setContentView(R.layout.activity_commit_evaluate_layout);
        // The views must already be bound when this runs, because initData writes to them straight
        // away.
        initData();
    }

    private void initData() {
        tvtitle.setText("提交评价");
        tvBack.setText("运单");
        // If the extra is absent, orderCode is null and that null is posted as the "code" value.
        orderCode = getIntent().getStringExtra(ORDER_CODE_KEY);
        loadOrderDetail(orderCode);
    }

    private void loadOrderDetail(String code) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        // fetchOrderDetail runs on the IO scheduler, and the map step also runs there because
        // observeOn comes after it; only the Observer callbacks run on the main thread.
        Observable.create((ObservableOnSubscribe<String>) emitter -> fetchOrderDetail(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(EvaluateCommitActivity::parseOrderDetail)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // When disposables is null, the subscription is not tracked and is
                        // not disposed with it.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(OrderDetailBean topData) {
                        handleOrderDetail(topData);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A network or parse failure only hides the loading indicator and shows no
                        // message.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    private void fetchOrderDetail(Map<String, String> map, ObservableEmitter<String> emitter) throws Exception {
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.orderDetail, gson.toJson(map));
        // A null response emits nothing and completes, so the observer just hides the loading
        // indicator and no views change.
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    private static OrderDetailBean parseOrderDetail(String result) throws Exception {
        return new Gson().fromJson(result, OrderDetailBean.class);
    }

    private void handleOrderDetail(OrderDetailBean topBean) {
        String code = topBean.getCode();
        // Any code other than "success" shows the server's msg as a toast and leaves the views and
        // the tag adapter unset.
        switch (code) {
            case "success":
                OrderDetailBean.Data data = topBean.getData();
                fillOrderInfo(data);
                break;
            default:
                ToastUtil.show(topBean.getMsg());
                break;
        }
    }

    /**
     * Builds the tag adapter even when data is null, and it is only here that loadEvaluateItems is
     * called, so tags are fetched only after a successful detail reply.
     */
    private void fillOrderInfo(OrderDetailBean.Data data) {
        if (data != null) {
            orderCode = data.getCode();
            driverId = data.getEndDriverId();
            tvOrderNo.setText(safeText(data.getOrderBusinessCode()));
            // Drops the last three characters of the time: for example, a 19-character value is
            // shown as its first 16 characters. Values of four characters or fewer leave the view
            // unchanged.
            if (!TextUtils.isEmpty(data.getDeliverOrderTime())
                    && data.getDeliverOrderTime().length() > 4)
                tvCreatTime.setText(TextFormatUtils.formatText(data.getDeliverOrderTime()
                        .substring(0, data.getDeliverOrderTime().length() - 3)));
            // A null goods name blanks the line; otherwise the text is "[goods]" followed by the
            // line name.
            tvLine.setText(data.getGoodsName() == null ? "" : "["
                    + TextFormatUtils.formatText(data.getGoodsName()) + "]" + TextFormatUtils.formatText(data.getLineName()));
            tvCarNo.setText(safeText(data.getVehicleNumber()));
            tvNamePhone.setText(TextFormatUtils.formatText(data.getRealName()) + "  " + TextFormatUtils.formatText(data.getPhone()));
        }
        evaluateAdapter = new EvaluateItemAdapter(this,
                R.layout.item_evaluate_layout, itemNames);
        gvItem.setAdapter(evaluateAdapter);
        gvItem.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Passes the position as a string key together with the matching code from
                // itemCodes, then redraws the tags so the change is visible.
                evaluateAdapter.toggleSelection(position + "", itemCodes.get(position));
                evaluateAdapter.notifyDataChanged();
                // Returning false leaves the tap unconsumed by this listener.
                return false;
            }
        });

        loadEvaluateItems();
    }

    /**
     * Called by the view binding for the back area, all five stars and the commit button; each
     * star also sets the label shown in tvShow.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.star_1:
                setStar(1, "不满意");
                break;
            case R.id.star_2:
                setStar(2, "不太满意");
                break;
            case R.id.star_3:
                setStar(3, "一般");
                break;
            case R.id.star_4:
                setStar(4, "满意");
                break;
            case R.id.star_5:
                setStar(5, "非常满意");
                break;
            case R.id.bt_commit:
                submitEvaluate();
                break;
        }
    }

    private void loadEvaluateItems() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // "SJPJX" is the category code sent to the dictionary-item endpoint to get the tag list.
        map.put("code", "SJPJX");
        Observable.create((ObservableOnSubscribe<String>) emitter -> fetchEvaluateItems(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(EvaluateCommitActivity::parseEvaluateItems)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EvaluateItemBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(EvaluateItemBean topData) {
                        handleEvaluateItems(topData);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    private void fetchEvaluateItems(Map<String, String> map, ObservableEmitter<String> emitter) throws Exception {
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.dicCatItemList, gson.toJson(map));
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    private static EvaluateItemBean parseEvaluateItems(String result) throws Exception {
        return new Gson().fromJson(result, EvaluateItemBean.class);
    }

    private void handleEvaluateItems(EvaluateItemBean topBean) {
        String code = topBean.getCode();
        switch (code) {
            case "success":
                // The checks guard against a reply with no data list, which would otherwise make
                // the loop fail.
                if (itemNames == null || itemCodes == null || topBean.getData() == null)
                    return;
                // The same list objects handed to the adapter in fillOrderInfo are cleared and
                // refilled here, and then notifyDataChanged is called.
                itemNames.clear();
                itemCodes.clear();
                for (int i = 0; i < topBean.getData().size(); i++) {
                    // Appending "" turns each value into a String, so a null name or code becomes
                    // the text "null".
                    itemNames.add(topBean.getData().get(i).getName() + "");
                    itemCodes.add(topBean.getData().get(i).getItemCode() + "");
                }
                evaluateAdapter.notifyDataChanged();
                break;
            default:
                ToastUtil.show(topBean.getMsg());
                break;
        }
    }

    private void submitEvaluate() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        // Star count and anonymous flag are sent as strings, for example "3" and "false".
        map.put("star", star + "");
        map.put("isAnonymous", cbAnonymous.isChecked() + "");
        // driverId is the end driver id from the detail reply and is null if that reply never
        // succeeded.
        map.put("uid", driverId);
        // If there is no adapter yet or it reports no selection list, the scoreProjectArray key is
        // left out of the request entirely.
        if (evaluateAdapter != null && evaluateAdapter.getSelectedNames() != null) {
            List<String> list = evaluateAdapter.getSelectedNames();
            // Converted to a String array, which Gson writes as a JSON array of the selected
            // names.
            map.put("scoreProjectArray", list.toArray(new String[list.size()]));
        }
        // Uses the same thread pattern as the detail request, and the reply is parsed as an
        // OrderDetailBean, which is only read for its code and msg.
        Observable.create((ObservableOnSubscribe<String>) emitter -> postEvaluate(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(EvaluateCommitActivity::parseSubmitResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(OrderDetailBean topData) {
                        handleSubmitResult(topData);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    private void postEvaluate(Map<String, Object> map, ObservableEmitter<String> emitter) throws Exception {
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.addScoreDetail, gson.toJson(map));
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    private static OrderDetailBean parseSubmitResult(String result) throws Exception {
        return new Gson().fromJson(result, OrderDetailBean.class);

    }

    private void handleSubmitResult(OrderDetailBean topBean) {
        String cool = topBean.getCode();
        switch (cool) {
            case "success":
                // Closes this screen and opens the success screen without extras; on failure the
                // user stays here to retry.
                finish();
                openActivity(EvaluateCommitSuccessActivity.class, null);
                break;
            default:
                ToastUtil.show(topBean.getMsg());
                break;
        }
    }

    /**
     * Star 1 has no image field, so only stars 2 to 5 change. For example, setStar(3, ...) gives
     * stars 2 and 3 the pingjia2 background and stars 4 and 5 the pingjia1 background.
     */
    private void setStar(int star, String showTxt) {
        ivStar2.setBackgroundResource(star > 1 ? R.drawable.pingjia2 : R.drawable.pingjia1);
        ivStar3.setBackgroundResource(star > 2 ? R.drawable.pingjia2 : R.drawable.pingjia1);
        ivStar4.setBackgroundResource(star > 3 ? R.drawable.pingjia2 : R.drawable.pingjia1);
        ivStar5.setBackgroundResource(star > 4 ? R.drawable.pingjia2 : R.drawable.pingjia1);
        tvShow.setText(showTxt);
        this.star = star;
    }

    /**
     * Switches a tag view between red text on the red-corner background and 0xff999999 text on the
     * plain background, using the current text color as its state.
     */
    private void toggleTagSelected(TextView tv) {
        if (tv.getCurrentTextColor() == Color.RED) {
            tv.setTextColor(0xff999999);
            tv.setBackgroundResource(R.drawable.shape_evaluate_corner);
        } else {
            tv.setTextColor(Color.RED);
            tv.setBackgroundResource(R.drawable.shape_evaluate_red_corner);
        }
    }
}
