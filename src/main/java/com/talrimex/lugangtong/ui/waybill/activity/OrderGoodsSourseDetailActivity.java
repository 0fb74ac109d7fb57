/*
 * Shows the goods-source details of one waybill, taken from an OrderDetailBean.Data passed in the
 * "hyinfo" extra, and opens the settlement rule screen from there. onCreate sets the layout and
 * titles, reads the extra and fills the text views once. With no extra, the views keep their
 * layout text. The pricing unit label is chosen from the carriage price unit, and the rule row is
 * hidden when the order has no rule id.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.waybill.bean.OrderDetailBean;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 运单的货源信息
 */
public class OrderGoodsSourseDetailActivity extends BaseActivity {

    @BindView(R.id.tv_qiye)
    TextView tvCompany;
    @BindView(R.id.tv_xianlu)
    TextView tvLine;
    @BindView(R.id.tv_start_name)
    TextView tvStartName;
    @BindView(R.id.tv_end_name)
    TextView tvEndName;
    @BindView(R.id.tv_hwlx)
    TextView tvHwlx; // 货物类型
    @BindView(R.id.tv_yfdj)
    TextView tvYfdj; // 运费单价
    @BindView(R.id.tv_fdzl)
    TextView tvFdzl; // 发单重量
    @BindView(R.id.tv_jsgz)
    TextView tvJsgz; // 结算规则
    @BindView(R.id.tv_title)
    TextView tvtitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_perton)
    TextView tvPerTon; // 运费单位
    @BindView(R.id.ll_go_rule)
    LinearLayout llRule;

    private OrderDetailBean.Data orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods_source_detail_layout);
        tvtitle.setText("货源信息");
        tvBack.setText("运单详情");
        // The extra is cast to OrderDetailBean.Data. A value of another type would throw
        // ClassCastException here, while an absent extra gives null.
        orderDetail = (OrderDetailBean.Data) getIntent().getSerializableExtra("hyinfo");
        if (orderDetail != null) {
            showGoodsSource();
        }
    }

    private void showGoodsSource() {
        tvCompany.setText(safeText(orderDetail.getCompanyName()));
        tvLine.setText(safeText(orderDetail.getLineName()));
        tvStartName.setText(safeText(orderDetail.getFromName()));
        tvEndName.setText(safeText(orderDetail.getEndName()));
        tvHwlx.setText(safeText(orderDetail.getGoodsName()));
        tvYfdj.setText(formatNumber(null, orderDetail.getCarriageUnitPrice(), true));
        // The unit price and the estimated weight go through the same formatter with a different
        // last flag, true for the price and false for the weight.
        tvFdzl.setText(formatNumber(null, orderDetail.getEstimateGoodsWeight(), false));
        tvJsgz.setText(safeText(orderDetail.getRuleName()));
        // 计价单位：按箱、按车，其余按吨
        if ("BOX".equals(orderDetail.getCarriagePriceUnit())) {
            tvPerTon.setText("元/箱");
        } else if ("CAR".equals(orderDetail.getCarriagePriceUnit())) {
            tvPerTon.setText("元/车");
        } else {
            tvPerTon.setText("元/吨");
        }
        // 没有规则时不能查看结算规则
        if (TextUtils.isEmpty(orderDetail.getRuleId())) {
            llRule.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_go_rule, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_go_rule:
                // The rule screen receives the rule id, the order code and the execute status from
                // the bean, plus order_tail as a fixed string.
                Bundle rule = new Bundle();
                rule.putString("rule_id", orderDetail.getRuleId());
                rule.putString("my_code", orderDetail.getCode());
                rule.putString("order_status", orderDetail.getOrderExecuteStatus());
                rule.putString("order_tail", "hehe");
                openActivity(OrderSettlementRuleActivity.class, rule);
                break;
        }
    }
}
