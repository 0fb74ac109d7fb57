/*
 * Loads one agent's record by id and fills the detail screen with it. onCreate sets the layout,
 * and initData sets the header texts and passes the intent's agent id to loadAgentDetail.
 * loadAgentDetail posts the id on the io scheduler, parses the JSON reply with Gson and hands the
 * bean to showAgentDetail on the main thread. A loading indicator stays up from the request until
 * it completes or fails. showAgentDetail shows a certificate number and date for company agents,
 * or a masked id-card number for everyone else.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.waybill.bean.AgentDetailBean;
import com.talrimex.lugangtong.utils.CarAndDriverStateUtils;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 *  description : 展示根据 id 获取到的经纪人详情
 */

public class AgentDetailActivity extends BaseActivity {
    /**
     * Intent extra key read in initData; its string value is posted to the server as the agent id.
     */
    public static final String AGENT_ID = "agent_id";

    /**
     * These view fields are assigned by AgentDetailActivity_ViewBinding and remain null until it
     * runs.
     */
    TextView tvTitle;

    TextView tvBack;

    TextView tvAgentName;

    TextView tvAgentPhone;

    TextView tvBlNum;

    TextView tvBldate;

    TextView tvBlNumFixed;

    TextView tvBldateFixed;

    TextView tvAgentState;
    LinearLayout llBl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_detail_layout);
        // initData dereferences tvTitle and tvBack, so the views must already be bound when it
        // runs.
        initData();
    }

    private void initData() {
        tvTitle.setText("查看经纪人资料");
        tvBack.setText("运单详情");
        Intent intent = getIntent();
        // A missing extra yields null, which is passed unchanged into the request.
        String agentId = intent.getStringExtra(AGENT_ID);
        loadAgentDetail(agentId);
    }

    /**
     * Wired by the binding class to the back layout; any other id falls through with no action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void loadAgentDetail(String agentId) {
        showLoading();
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", agentId);

        // A null response emits nothing and only completes, so the screen just hides the loading
        // indicator and shows no message.
        Observable.create((ObservableOnSubscribe<String>) e -> {
            String data = HttpTool.postIdForm(PublicApplication.httpUrl.selectEndUserByPrimaryKey, agentId);
            if (data != null) {
                e.onNext(data);
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io()).map(b -> {
                    // Parses the reply straight into AgentDetailBean with a fresh Gson instance.
                    return new Gson().fromJson(b, AgentDetailBean.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AgentDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        // Adds the subscription to disposables only when that collection exists;
                        // otherwise it is left unregistered.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(AgentDetailBean agentDetailBean) {
                        handleBean(agentDetailBean);
                    }

                    private void handleBean(AgentDetailBean agentDetailBean) {
                        if (agentDetailBean == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }
                        showAgentDetail(agentDetailBean);
                    }

                    // Error and completion both end the request, so each hides the loading
                    // indicator.
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });

    }

    private void showAgentDetail(AgentDetailBean agentDetailBean) {

        tvAgentName.setText(safeText(agentDetailBean.getRealName()));
        tvAgentPhone.setText(safeText(agentDetailBean.getPhone()));
        CarAndDriverStateUtils.setStateText(agentDetailBean.getAuditStatus(),tvAgentState);
        // Only the exact role CTYPEAGENTCOMPANY shows the certificate number and validity date; an
        // empty or different role takes the personal-agent branch.
        if (!TextUtils.isEmpty(agentDetailBean.getUserLogisticsRole())&&agentDetailBean.getUserLogisticsRole().equals("CTYPEAGENTCOMPANY")) {
            //公司经纪人
            tvBlNum.setText(safeText(agentDetailBean.getCertificateNo()));
            // When no validity value is present, tvBldate keeps the text from the layout.
            if(!TextUtils.isEmpty(agentDetailBean.getCertificateValidUntil())){
                tvBldate.setText(DateSelectUtil.formatDateFromMillis(agentDetailBean.getCertificateValidUntil()));
            }
        } else {
           //个人经纪人
            tvBlNumFixed.setText ("身份证号码:");
            String idcard = agentDetailBean.getIdcard ();
            if(!TextUtils.isEmpty (idcard)){
                // An 18-character id keeps its first 6 and last 8 characters and replaces
                // characters 6 to 9, so ABCDEFGHIJKLMNOPQR becomes ABCDEF****KLMNOPQR. Ids of
                // other lengths are shown in full, and an empty id leaves the field untouched.
                if(agentDetailBean.getIdcard ().length ()==18){
                    tvBlNum.setText(idcard.substring (0,6) + "****" +
                            idcard.substring (10));
                }else {
                    tvBlNum.setText(idcard);
                }
            }

            // On this path tvBldate is never set, and the whole llBl row is hidden.
            llBl.setVisibility (View.GONE);
        }


    }
}
