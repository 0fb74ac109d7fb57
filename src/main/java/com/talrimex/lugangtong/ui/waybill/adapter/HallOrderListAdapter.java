/*
 * Binds one Waybill to each row of the order hall list. It sets the texts and the audit icons,
 * then hides all action buttons and shows some again. Which ones come back depends on the pack
 * status, the score flag, the pay fields with the global canPayOrders flag, and the server's
 * button list. It then picks the status text colour from the execute status and the page message.
 * Last, it registers the child clicks the host handles, and a copy action for the order code.
 * Because rows are recycled, every button and colour is set again on each bind rather than left
 * from an earlier item.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.OrderBean;
import com.talrimex.lugangtong.utils.CarAndDriverStateUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.StrUtils;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class HallOrderListAdapter extends BaseQuickAdapter<OrderBean.Data.Waybill, BaseViewHolder> {

    private Activity activity;

    public HallOrderListAdapter(int layoutResId, List<OrderBean.Data.Waybill> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderBean.Data.Waybill waybill) {
        // Both status icons get their backgrounds from the car and driver audit status of this
        // waybill.
        ImageView imageView_car = helper.getView(R.id.iv_gs_car_state);
        ImageView imageView_driver = helper.getView(R.id.iv_gs_driver_state);
        CarAndDriverStateUtils.setStateBackground(waybill.getCarAuditStatus(), imageView_car);
        CarAndDriverStateUtils.setStateBackground(waybill.getUserAuditStatus(), imageView_driver);
        // 运单号
        helper.setText(R.id.tv_yundanhao, TextFormatUtils.formatText(waybill.getOrderBusinessCode()));
        if(!TextUtils.isEmpty(waybill.getDeliverOrderTime()) && waybill.getDeliverOrderTime().length() >4) {
            // Drops the last three characters, e.g. "12:30:45" becomes "12:30". The length guard
            // keeps the end index positive; shorter or empty values are shown through formatText
            // as they are.
            helper.setText(R.id.tv_jiandanshijian, TextFormatUtils.formatText(waybill.getDeliverOrderTime().substring(0, waybill.getDeliverOrderTime().length() - 3)));
        } else {
            helper.setText(R.id.tv_jiandanshijian, TextFormatUtils.formatText(waybill.getDeliverOrderTime()));
        }
        // Default status colour; the execute-status checks below override it only when a code
        // matches.
        helper.setTextColor(R.id.tv_order_status, 0xFFFF0000);
        helper.setText(R.id.tv_carno, TextFormatUtils.formatText(waybill.getVehicleNumber()));
        helper.setText(R.id.tv_gs_goods_name, TextFormatUtils.formatText(waybill.getGoodsName()));
        helper.setText(R.id.tv_from_city, TextFormatUtils.formatText(waybill.getFromName()));
        helper.setText(R.id.tv_end_city, TextFormatUtils.formatText(waybill.getEndName()));
        helper.setText(R.id.tv_order_status, TextFormatUtils.formatText(waybill.getPageShowCode()));
        // Name and phone are joined with two spaces; each part goes through formatText on its own.
        helper.setText(R.id.tv_name_phone, TextFormatUtils.formatText(waybill.getRealName()) + "  " + TextFormatUtils.formatText(waybill.getPhone()));
        // 设置查看按钮
        // 每次全部隐藏
        helper.setGone(R.id.tv_fadan_hall, false);
        helper.setGone(R.id.tv_shandan_hall, false);
        helper.setGone(R.id.tv_xiudan_hall, false);
        helper.setGone(R.id.tv_shoudan_hall, false);
        helper.setGone(R.id.tv_cxshoudan_hall, false);
        helper.setGone(R.id.tv_sendplanorder_hall, false);
        helper.setGone(R.id.tv_pay_hall, false); // 支付
        helper.setGone(R.id.tv_evaluate_hall, false); // 评价
        // The status colouring below still runs for packed waybills; only the buttons are skipped.
        if (waybill.getPackStatus()!=null && waybill.getPackStatus().equals("1")) {
            // 打包状态为1时不显示按钮
        } else {
            // 未评价时显示评价按钮
            if (waybill.getIsScore() != null && waybill.getIsScore().equals("0")) {
                helper.setVisible(R.id.tv_evaluate_hall, true);
            }
            // 显示支付
            if (PublicApplication.canPayOrders && !TextUtils.isEmpty(waybill.getPayNodeType()) && !TextUtils.isEmpty(waybill.getPayMethod())) {
                // Node payment needs the canPayOrders flag and both fields non-empty. Only the two
                // node pay methods reach the node switch.
                if(waybill.getPayMethod().equals("NODEPAYPROPORTION") || waybill.getPayMethod().equals("NODEPAYFIXED")) {
                    String payNodeType = waybill.getPayNodeType();
                    int i = -1;
                    // A two-step mapping: the node type becomes an index, then the index picks the
                    // label. An unknown node type leaves i at -1, no case matches, and the pay
                    // button stays hidden.
                    switch (payNodeType) {
                        case "ZHPAYNODE":
                            i = 0;
                            break;
                        case "XHPAYNODE":
                            i = 1;
                            break;
                        case "SDPAYNODE":
                            i = 2;
                            break;
                        case "WKPAYNODE":
                            i = 3;
                            break;
                    }
                    switch (i) {
                        case  0:
                            helper.setVisible(R.id.tv_pay_hall, true).setText(R.id.tv_pay, "去装货支付");
                            break;
                        case  1:
                            helper.setVisible(R.id.tv_pay_hall, true).setText(R.id.tv_pay, "去卸货支付");
                            break;
                        case  2:
                            helper.setVisible(R.id.tv_pay_hall, true).setText(R.id.tv_pay, "去收单支付");
                            break;
                        case  3:
                            helper.setVisible(R.id.tv_pay_hall, true).setText(R.id.tv_pay, "去尾款支付");
                            break;
                    }
                }
            }
            // 接口获取buttons判断显示按钮
            if (waybill.getButton()!=null ) {
                // Null entries are skipped. Duplicate names only set the same view visible again,
                // so order and repeats in the list do not matter.
                for (int i=0;i<waybill.getButton().size();i++) {
                    if(waybill.getButton().get(i)!=null) {
                        switch (waybill.getButton().get(i)) {
                            case "INVOrder":
                                helper.setVisible(R.id.tv_fadan_hall, true);
                                break;
                            // Matched on purpose but shows nothing, so RejectOrder never brings up
                            // a button.
                            case "RejectOrder":
                                break;
                            case "MODOrder":
                                helper.setVisible(R.id.tv_xiudan_hall, true);
                                break;
                            case "OrderPay":
                                // PACKPAY hides the pay button even if the node switch above
                                // showed it. Every other pay method, including null, shows it.
                                // This branch changes only the visibility, not the tv_pay text.
                                if (waybill.getPayMethod() != null && waybill.getPayMethod().equals("PACKPAY")) {
                                    helper.setGone(R.id.tv_pay_hall, false);
                                } else if (waybill.getPayMethod() != null && waybill.getPayMethod().contains("NODEPAY") && waybill.getButtons() != null && waybill.getButtons().contains("OrderPay")) {
                                    helper.setVisible(R.id.tv_pay_hall, true);
                                } else {
                                    helper.setVisible(R.id.tv_pay_hall, true);
                                }
                                break;
                            case "ImmediatelySend":
                                helper.setVisible(R.id.tv_sendplanorder_hall, true);
                                break;
                            case "CollOrder":
                                helper.setVisible(R.id.tv_shoudan_hall, true);
                                break;
                            case "AgainCollOrder":
                                helper.setVisible(R.id.tv_cxshoudan_hall, true);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        // The execute status is compared with codes from string resources. For three of the codes,
        // the page message then picks between two colours. A status that is empty or unmatched
        // keeps the default colour set earlier.
        String pageState = waybill.getOrderExecuteStatus();
        String pageMsg = waybill.getPageShowCode();
        if (!TextUtils.isEmpty(pageState)) {
            if (pageState.equals(activity.getString(R.string.yjh_code))) {
                helper.setTextColor(R.id.tv_order_status, 0xFFFF0000);
            } else if (pageState.equals(activity.getString(R.string.yqd_code))) {
                helper.setTextColor(R.id.tv_order_status, 0xFFFFCF21);
            } else if (pageState.equals(activity.getString(R.string.yjd_code))) {
                helper.setTextColor(R.id.tv_order_status, 0xFFFFCC00);
            } else if (pageState.equals(activity.getString(R.string.ysd_code))) {
                // Any one of the three phrases is enough to pick the first colour.
                if (!TextUtils.isEmpty(pageMsg) && (pageMsg.contains("入账处理中") || pageMsg.contains("卸货支付") || pageMsg.contains("收单支付"))) {
                    helper.setTextColor(R.id.tv_order_status, 0xFF1451FF);
                } else {
                    helper.setTextColor(R.id.tv_order_status, 0xFFFF7800);
                }
            } else if (pageState.equals(activity.getString(R.string.yzh_code))) {
                // An exact match is needed here, unlike the contains checks in the other branches.
                if (!TextUtils.isEmpty(pageMsg) && pageMsg.equals("装货支付")) {
                    helper.setTextColor(R.id.tv_order_status, 0xFF1451FF);
                } else {
                    helper.setTextColor(R.id.tv_order_status, 0xFF00CCFF);
                }
            } else if (pageState.equals(activity.getString(R.string.yxh_code))) {
                if (!TextUtils.isEmpty(pageMsg) && pageMsg.contains("卸货支付")) {
                    helper.setTextColor(R.id.tv_order_status, 0xFF1451FF);
                } else {
                    helper.setTextColor(R.id.tv_order_status, 0xFF06E228);
                }
            } else if (pageState.equals(activity.getString(R.string.txcl_code)) || pageState.equals(activity.getString(R.string.txsb_code)) || pageState.equals(activity.getString(R.string.txwc_code))) {
                helper.setTextColor(R.id.tv_order_status, 0xFFFF00F0);
            } else if (pageState.equals(activity.getString(R.string.zfcl_code)) || pageState.equals(activity.getString(R.string.zfsb_code)) || pageState.equals(activity.getString(R.string.zfwc_code))) {
                helper.setTextColor(R.id.tv_order_status, 0xFF1451FF);
            } else if (pageState.equals(activity.getString(R.string.ydwc_code))) {
                helper.setTextColor(R.id.tv_order_status, 0xFF333333);
            }
        }
        //发单
        helper.addOnClickListener(R.id.tv_fadan_hall);
        //收单
        helper.addOnClickListener(R.id.tv_shoudan_hall);
        //重新收单
        helper.addOnClickListener(R.id.tv_cxshoudan_hall);
        //补计划
        helper.addOnClickListener(R.id.tv_sendplanorder_hall);
        //支付
        helper.addOnClickListener(R.id.tv_pay_hall);
        // Set again on every bind, so the listener always copies the order code of the waybill now
        // in this row.
        helper.setOnClickListener(R.id.tv_copy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StrUtils.copyToClipboard(activity,waybill.getOrderBusinessCode());
            }
        });
    }
}
