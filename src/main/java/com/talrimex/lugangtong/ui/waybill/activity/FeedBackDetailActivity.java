/*
 * Shows one order's feedback record and the platform's reply to it. onCreate reads an order code
 * and a problem type from the launching Intent and hands them to loadDetail. loadDetail posts them
 * as JSON on the io scheduler, parses the reply with the inherited gson and handles it on the main
 * thread. Of the returned records, only the first whose operate_method is "App" reaches
 * showDetail, which parses two nested JSON strings (the platform's answer and the user's request)
 * and then fills the order summary. Leaving by the back row or the system back key returns result
 * code 102 with content "norefresh".
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.me.adapter.SinglePicArrayAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.FeedBackDetailAnswerBean;
import com.talrimex.lugangtong.ui.waybill.bean.FeedBackDetailAskBean;
import com.talrimex.lugangtong.ui.waybill.bean.FeedBackDetailBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.ContactServiceDialog;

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

public class FeedBackDetailActivity extends BaseActivity
{
    /**
     * Callers put the order code and status under these keys. Their values are sent unchanged as
     * orderCode and dataProblemType in the request body.
     */
    public static final String EXTRA_ORDER_CODE = "order_code";
    public static final String EXTRA_STATUS = "STATUS";


    // 头部控制
    @BindView(R.id.tv_title)
    TextView  tvtitle;
    @BindView(R.id.tv_back)
    TextView  tvBack;


    @BindView(R.id.tv_ydh)
    TextView  tvOrderNo;
    @BindView(R.id.tv_qy)
    TextView        tvCompany;
    @BindView(R.id.tv_hy)
    TextView        tvGoodsSource;
    @BindView(R.id.tv_yfdj)
    TextView        tvUnitPrice;
    @BindView(R.id.tv_gxsj)
    TextView        tvUpdateTime;
    @BindView(R.id.tv_zhzl)
    TextView        tvZhWeight;
    @BindView(R.id.tv_xhzl)
    TextView        tvXhWeight;



    // answer
    @BindView(R.id.ll_answer)
    LinearLayout     llAnswer;
    @BindView(R.id.rl_answer_zhzl)
    RelativeLayout   rlAnswerZh;
    @BindView(R.id.rl_answer_xhzl)
    RelativeLayout   rlAnswerXh;
    @BindView(R.id.tv_answer_describ)
    TextView         tvAnswerDescrib;
    @BindView(R.id.ll_default_answer)
    LinearLayout     llDefaultAnswer;
    @BindView(R.id.tv_answer_zh)
    TextView         tvAnswerZh;
    @BindView(R.id.tv_answer_xh)
    TextView         tvAnswerXh;
    @BindView(R.id.gv_answer)
    GridView         gvAnswer;

    // ask
    @BindView(R.id.iv_left1)
    ImageView       ivLeft1;
    @BindView(R.id.iv_left2)
    ImageView       ivLeft2;
    @BindView(R.id.iv_left3)
    ImageView       ivLeft3;
    @BindView(R.id.iv_left4)
    ImageView       ivLeft4;
    @BindView(R.id.ll_xhzl)
    LinearLayout    llXhzl;
    @BindView(R.id.rl_right_xhzl)
    RelativeLayout  rlRightXh;
    @BindView(R.id.tv_right_xhzl)
    TextView        tvRightXh;
    @BindView(R.id.rl_right_zhzl)
    RelativeLayout  rlRightZh;
    @BindView(R.id.tv_right_zhzl)
    TextView        tvRightZh;
    /**
     * Check marks beside the user's two weight rows. showDetail makes a single one INVISIBLE when
     * that weight is empty, or hides all six icons through hideCheckIcons.
     */
    @BindView(R.id.iv_left5_check)
    ImageView       ivLeft5Check;
    @BindView(R.id.iv_left6_check)
    ImageView       ivLeft6Check;
    @BindView(R.id.tv_foreice_describ)
    TextView        tvAskDescrib;
    @BindView(R.id.ll_default_ask)
    LinearLayout    llDefaultAsk;
    @BindView(R.id.gv_ask)
    GridView        gvAsk;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view is set before initTitle and loadDetail because every bound view they
        // touch lives in this layout.
        setContentView(R.layout.activity_feedback_detail_layout);
        initTitle();
        // An absent extra gives null, which is put into the request map as is.
        loadDetail(getIntent().getStringExtra(EXTRA_ORDER_CODE), getIntent().getStringExtra(EXTRA_STATUS));

    }


    private void initTitle()
    {
        tvtitle.setText("反馈详情");
        tvBack.setText("");
    }




    /**
     * Public so the view binding can forward clicks to it. Only the back row and the service entry
     * act; any other id falls through doing nothing.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_back:
                Intent intent = new Intent();
                intent.putExtra("content", "norefresh");
                // Sends the same result code and extra as onBackPressed, so the caller sees one
                // outcome whichever way the user leaves.
                setResult(102, intent);
                finish();
                break;
            case R.id.tv_service:
                // No reference to the dialog is kept, so anything it shows must be started from
                // its own constructor.
                new ContactServiceDialog(this, R.style.ActionSheetDialogStyle);
                break;

        }
    }


    /**
     * Both the network call and the Gson parsing in map run on the io scheduler. Only the parsed
     * bean crosses to the main thread, where handleDetailResult may touch views.
     */
    private void loadDetail(String orderCode, String dataProblemType)
    {
        final Map map = new HashMap();
        map.put("orderCode", orderCode);
        map.put("dataProblemType", dataProblemType);
        // When requestDetail gets a null body it completes without emitting, so onNext never runs
        // and the screen keeps its layout defaults.
        Observable.create((ObservableOnSubscribe<String>) emitter -> requestDetail(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(this::parseDetail)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedBackDetailBean>()
                {
                    @Override
                    public void onNext(FeedBackDetailBean detail)
                    {
                        handleDetailResult(detail);
                    }

                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        // Adding the subscription to the inherited disposables container lets it
                        // be disposed along with that container. When the container is null the
                        // request runs untracked.
                        if (disposables != null)
                        {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }

                    // A null bean or null code is ignored, and any code other than "success" shows
                    // the server's msg as a toast. On success the records are scanned in order and
                    // only the first with operate_method "App" is shown. For records [other, App,
                    // App] index 1 is displayed, and with no "App" record nothing is.
                    public void handleDetailResult(FeedBackDetailBean feedBackDetailBean)
                    {
                        if (feedBackDetailBean == null || feedBackDetailBean.getCode() == null)
                        {
                            return;
                        }
                        switch (feedBackDetailBean.getCode())
                        {
                            case "success":
                                if (feedBackDetailBean.getData() == null || feedBackDetailBean.getData().size() <= 0)
                                {
                                    return;
                                }
                                for (int i = 0; i < feedBackDetailBean.getData().size(); i++)
                                {
                                    // isEmpty also covers null, so a record without operate_method
                                    // is skipped before equals could be called on it.
                                    if (!TextUtils.isEmpty(feedBackDetailBean.getData().get(i).getOperate_method())
                                            && feedBackDetailBean.getData().get(i).getOperate_method().equals("App"))
                                    {
                                        // 展示反馈详情
                                        showDetail(feedBackDetailBean.getData().get(i));
                                        // This break leaves only the for loop; the break after it
                                        // ends the switch case.
                                        break;
                                    }
                                }
                                break;
                            default:
                                // 提示返回的错误信息
                                ToastUtil.show(feedBackDetailBean.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Runs on the io thread and blocks there. Any exception from the post becomes an error of the
     * Observable, and a null result emits nothing but still completes.
     */
    private void requestDetail(Map map, ObservableEmitter emitter) throws Exception
    {

        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.orderFeedbackInfo, gson.toJson(map));
        if (result != null)
            emitter.onNext(result);
        emitter.onComplete();

    }

    /**
     * Gson returns null for an empty string, and RxJava treats a null returned from map as an
     * error, so an empty reply reaches onError rather than onNext.
     */
    private FeedBackDetailBean parseDetail(String result) throws Exception
    {
        return gson.fromJson(result, FeedBackDetailBean.class);
    }

    /**
     * The two description fields are JSON text nested inside the reply, so each is parsed again.
     * An empty handleProblemInfo hides the whole answer block, and an empty problemDescription
     * hides all check icons. The order summary at the end is filled in every case.
     */
    private void showDetail(FeedBackDetailBean.Data data)
    {
        if (TextUtils.isEmpty(data.getHandleProblemInfo()))
        {
            llAnswer.setVisibility(View.GONE);
        }
        else
        {
            FeedBackDetailAnswerBean answer = gson.fromJson(data.getHandleProblemInfo(), FeedBackDetailAnswerBean.class);
            // Rows are only ever hidden here, never shown again. showDetail runs once per
            // activity, so the layout's initial visibility stands for the shown case.
            if (TextUtils.isEmpty(answer.getPzh()))
                rlAnswerZh.setVisibility(View.GONE);
            else
                tvAnswerZh.setText("平台认为正确的装货重量：" + formatNumber(null,answer.getPzh(), false));

            if (TextUtils.isEmpty(answer.getPxh()))
                rlAnswerXh.setVisibility(View.GONE);
            else
                tvAnswerXh.setText("平台认为正确的卸货重量：" + formatNumber(null,answer.getPxh(), false));
            tvAnswerDescrib.setText(safeText(answer.getPyy()));

            // With one or more answer pictures the placeholder is hidden and the grid shows them,
            // and tapping position n previews the whole list from n. A null or empty list hides
            // the grid and shows the placeholder.
            if (answer.getPpa() != null && answer.getPpa().size() > 0)
            {
                llDefaultAnswer.setVisibility(View.GONE);
                gvAnswer.setAdapter(new SinglePicArrayAdapter(this, R.layout.item_small_pic_layout, answer.getPpa()));
                gvAnswer.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        MyImageUtils.previewImages(FeedBackDetailActivity.this, answer.getPpa(), position);
                    }
                });
            }
            else
            {
                gvAnswer.setVisibility(View.GONE);
                llDefaultAnswer.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(data.getProblemDescription()))
        {
            hideCheckIcons();
        }
        else
        {
            FeedBackDetailAskBean bean = gson.fromJson(data.getProblemDescription(), FeedBackDetailAskBean.class);
            if (TextUtils.isEmpty(bean.getUi().getUyy()))
                tvAskDescrib.setText("未填写");
            else
                tvAskDescrib.setText(bean.getUi().getUyy());

            // An empty state hides all check icons together with the whole unloading block,
            // leaving the loading row on its own.
            if (TextUtils.isEmpty(bean.getUi().getState()))
            {
                hideCheckIcons();
                rlRightXh.setVisibility(View.GONE);
                llXhzl.setVisibility(View.GONE);
            }
            else
            {
                // Only state "M040" shows both user weights. An empty weight hides its row and
                // makes its check INVISIBLE, which keeps the icon's space, while hideCheckIcons
                // uses GONE.
                if (bean.getUi().getState().equals("M040"))
                {
                    if (TextUtils.isEmpty(bean.getUi().getUzh()))
                    {
                        rlRightZh.setVisibility(View.GONE);
                        ivLeft5Check.setVisibility(View.INVISIBLE);
                    }
                    else
                        tvRightZh.setText("您认为正确的装货重量：" + formatNumber(null,bean.getUi().getUzh(), false));

                    if (TextUtils.isEmpty(bean.getUi().getUxh()))
                    {
                        rlRightXh.setVisibility(View.GONE);
                        ivLeft6Check.setVisibility(View.INVISIBLE);
                    }
                    else
                        tvRightXh.setText("您认为正确的卸货重量：" + formatNumber(null,bean.getUi().getUxh(), false));
                }
                else
                {
                    // 只有装货了 展示装货重量
                    hideCheckIcons();
                    rlRightXh.setVisibility(View.GONE);
                    llXhzl.setVisibility(View.GONE);
                    tvRightZh.setText("您认为正确的装货重量：" + formatNumber(null,bean.getUi().getUzh(), false));
                }
            }


            // Up to four picture URLs are collected in the order upa, upb, upc, upd, skipping
            // empty ones, so grid positions index this list. With upa empty and upb and upd set
            // the list is [upb, upd], and tapping position 1 previews upd.
            final List<String> askImages = new ArrayList<>();
            addIfNotEmpty(askImages, bean.getUi().getUpa());
            addIfNotEmpty(askImages, bean.getUi().getUpb());
            addIfNotEmpty(askImages, bean.getUi().getUpc());
            addIfNotEmpty(askImages, bean.getUi().getUpd());
            if (askImages.size() == 0)
            {
                gvAsk.setVisibility(View.GONE);
                llDefaultAsk.setVisibility(View.VISIBLE);
            }
            else
            {
                llDefaultAsk.setVisibility(View.GONE);
                gvAsk.setAdapter(new SinglePicArrayAdapter(this, R.layout.item_small_pic_layout, askImages));
                gvAsk.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        MyImageUtils.previewImages(FeedBackDetailActivity.this, askImages, position);
                    }
                });
            }
        }


        tvOrderNo.setText(safeText(data.getOi().getOc()));
        tvCompany.setText(safeText(data.getOi().getCn()));
        tvGoodsSource.setText(safeText(data.getOi().getGs()));
        tvUnitPrice.setText(formatNumber(null,data.getOi().getUp(), true) + "元/吨");
        // The update-time line is written only when upt is non-empty; otherwise the view keeps its
        // layout text.
        if (!TextUtils.isEmpty(data.getOi().getUpt()))
            tvUpdateTime.setText("(" + DateSelectUtil.formatDateMinuteFromMillis(data.getOi().getUpt()) + "更新)");
        tvZhWeight.setText(formatNumber(null,data.getOi().getZh(), false) + "吨");
        tvXhWeight.setText(formatNumber(null,data.getOi().getXh(), false) + "吨");
    }



    /**
     * Appends url only when it is non-empty and returns the same list, so callers such as
     * showDetail may ignore the return value.
     */
    private List<String> addIfNotEmpty(List<String> askImages, String url)
    {
        if (!TextUtils.isEmpty(url))
            askImages.add(url);
        return askImages;
    }

    /**
     * setResult has to run before super.onBackPressed finishes the activity, since the result is
     * taken when the activity finishes.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent();
        intent.putExtra("content", "norefresh");
        setResult(102, intent);
        super.onBackPressed();
    }

    /**
     * GONE removes the icons from the layout entirely, covering the four left icons as well as
     * both checks.
     */
    private void hideCheckIcons()
    {
        ivLeft1.setVisibility(View.GONE);
        ivLeft2.setVisibility(View.GONE);
        ivLeft3.setVisibility(View.GONE);
        ivLeft4.setVisibility(View.GONE);
        ivLeft5Check.setVisibility(View.GONE);
        ivLeft6Check.setVisibility(View.GONE);
    }
}
