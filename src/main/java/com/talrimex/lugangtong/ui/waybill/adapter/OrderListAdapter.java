/*
 * Binds each waybill to a list row showing audit icons, order code, time, route, contact, status
 * label, action buttons, abnormality banners and a status colour. Rows are recycled, so convert
 * first hides every optional button and banner and then reveals only those this waybill calls for.
 * No view state from the previous item carries over. Action buttons are considered only when the
 * pack status is not "1", while banners and status colours apply to every waybill. Most buttons
 * and the fee banners report taps through the adapter's child click listeners; the copy view
 * copies the order code itself.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.OrderBean;
import com.talrimex.lugangtong.utils.CarAndDriverStateUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.SearchRecordUtils;
import com.talrimex.lugangtong.utils.StrUtils;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean.Data.Waybill, BaseViewHolder> {
    private Activity activity;
    /**
     * User type records loaded once in the constructor; convert only checks whether they contain
     * "BADMIN" to keep the evaluate button hidden.
     */
    List<String> userTypes=new ArrayList<>();

    public OrderListAdapter(int layoutResId, List<OrderBean.Data.Waybill> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        // The records are copied into the list here, so later changes to the stored records are
        // not seen by this adapter.
        userTypes.addAll(SearchRecordUtils.getRecords(PublicApplication.getAppContext().getString(R.string.user_id_user_type)));

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.Data.Waybill item) {
        ImageView ivCarState = helper.getView(R.id.iv_car_state);
        ImageView ivDriverState = helper.getView(R.id.iv_driver_state);
        // Car and driver audit statuses each set the background of their own icon through the same
        // helper.
        CarAndDriverStateUtils.setStateBackground(item.getCarAuditStatus(), ivCarState);
        CarAndDriverStateUtils.setStateBackground(item.getUserAuditStatus(), ivDriverState);
        helper.setText(R.id.tv_yundanhao, TextFormatUtils.formatText(item.getOrderBusinessCode()));
        // The deliver order time is used only when it has more than 4 characters. Shorter or empty
        // values clear the text.
        if (!TextUtils.isEmpty(item.getDeliverOrderTime()) && item.getDeliverOrderTime().length() > 4) {
            helper.setText(R.id.tv_jiandanshijian, TextFormatUtils.formatText(item.getDeliverOrderTime()));
        } else {
            helper.setText(R.id.tv_jiandanshijian, "");
        }
        // Red is the default status colour; the status block near the end overwrites it, and a
        // status matching none of its codes keeps red.
        helper.setTextColor(R.id.tv_order_status, Color.RED);
        helper.setText(R.id.tv_carno, TextFormatUtils.formatText(item.getVehicleNumber()));
        helper.setText(R.id.tv_goods_name, TextFormatUtils.formatText(item.getGoodsName()));
        helper.setText(R.id.tv_order_status, TextFormatUtils.formatText(item.getPageShowCode()));
        // Every abnormality banner starts hidden, since setGone with false makes the view GONE;
        // the error type loop below reveals only the banners this waybill reports.
        helper.setGone(R.id.rl_yichang_fyjf, false);
        helper.setGone(R.id.rl_yichang_fyjf_yjj, false);
        helper.setGone(R.id.rl_yichang_jtsg, false);
        helper.setGone(R.id.rl_yichang_ldbd, false);
        helper.setGone(R.id.rl_yichang_hetong, false);
        helper.setGone(R.id.rl_yichang_qiandao, false);
        helper.setGone(R.id.rl_yichang_guiji, false);
        helper.setText(R.id.tv_from_city, TextFormatUtils.formatText(item.getFromName()));
        helper.setText(R.id.tv_end_city, TextFormatUtils.formatText(item.getEndName()));
        String realName = TextFormatUtils.formatText(item.getRealName());
        String phone = TextFormatUtils.formatText(item.getPhone());
        helper.setText(R.id.tv_name_phone, realName + "  " + phone);
        // All action buttons start hidden too, so a recycled row never shows a button left from
        // the previous waybill.
        helper.setGone(R.id.tv_fadan, false);
        helper.setGone(R.id.tv_shandan, false);
        helper.setGone(R.id.tv_xiudan, false);
        helper.setGone(R.id.tv_shoudan, false);
        helper.setGone(R.id.tv_cxshoudan, false);
        helper.setGone(R.id.tv_sendplanorder, false);
        helper.setGone(R.id.tv_pay, false);
        helper.setGone(R.id.tv_evaluate, false);
        // A null pack status counts as not "1"; when it is "1", none of the evaluate, pay or
        // action buttons below can appear.
        if (item.getPackStatus() == null || !item.getPackStatus().equals("1")) {
            // Evaluation is offered only when isScore is "0", and even then it stays hidden for
            // users whose records include "BADMIN".
            if (item.getIsScore() != null && item.getIsScore().equals("0")) {
                if (userTypes!=null &&userTypes.size()>0&& userTypes.contains("BADMIN")){
                    // setVisible with false leaves the view INVISIBLE, keeping its space, unlike
                    // setGone which removes it from layout.
                    helper.setVisible(R.id.tv_evaluate, false);
                }else {
                    helper.setVisible(R.id.tv_evaluate, true);
                }
            }
            // Pay node labels depend on PublicApplication.canPayOrders. While it is false, no pay
            // node label is chosen here.
            if (PublicApplication.canPayOrders){
                if (!TextUtils.isEmpty(item.getPayNodeType()) && !TextUtils.isEmpty(item.getPayMethod())){
                    // Only the two node-pay methods get a stage label; any other pay method leaves
                    // tv_pay as set so far.
                    if (item.getPayMethod().equals("NODEPAYPROPORTION")||item.getPayMethod().equals("NODEPAYFIXED")){
                        String payNodeType = item.getPayNodeType();
                        int type = -1;
                        // The node type is mapped to an index and the index to a label.
                        // "XHPAYNODE" gives 1 and the label 去卸货支付, while an unknown type gives -1,
                        // which matches no label case, so tv_pay stays hidden.
                        switch (payNodeType) {
                            case "ZHPAYNODE":
                                type = 0;
                                break;
                            case "XHPAYNODE":
                                type = 1;
                                break;
                            case "SDPAYNODE":
                                type = 2;
                                break;
                            case "WKPAYNODE":
                                type = 3;
                                break;
                            default:
                                type = -1;
                                break;
                        }
                        switch (type) {
                            case 0:
                                helper.setVisible(R.id.tv_pay, true).setText(R.id.tv_pay, "去装货支付");
                                break;
                            case 1:
                                helper.setVisible(R.id.tv_pay, true).setText(R.id.tv_pay, "去卸货支付");
                                break;
                            case 2:
                                helper.setVisible(R.id.tv_pay, true).setText(R.id.tv_pay, "去收单支付");
                                break;
                            case 3:
                                helper.setVisible(R.id.tv_pay, true).setText(R.id.tv_pay, "去尾款支付");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            if (item.getButton() != null) {
                // Each button code reveals its own button. Null entries and unknown codes are
                // skipped, and a duplicate code just sets the same view visible again.
                for (int i = 0; i < item.getButton().size(); i++) {
                    if (item.getButton().get(i) != null) {
                        switch (item.getButton().get(i)) {
                            case "INVOrder":
                                helper.setVisible(R.id.tv_fadan, true);
                                break;
                            case "CollOrder":
                                helper.setVisible(R.id.tv_shoudan, true);
                                break;
                            case "AgainCollOrder":
                                helper.setVisible(R.id.tv_cxshoudan, true);
                                break;
                            case "ImmediatelySend":
                                helper.setVisible(R.id.tv_sendplanorder, true);
                                break;
                            case "MODOrder":
                                helper.setVisible(R.id.tv_xiudan, true);
                                break;
                            case "OrderPay":
                                // PACKPAY hides tv_pay again even if a node label was shown above;
                                // every other pay method, including null, makes it visible.
                                if (item.getPayMethod() != null && item.getPayMethod().equals("PACKPAY")) {
                                    helper.setGone(R.id.tv_pay, false);
                                } else if (item.getPayMethod() != null && item.getPayMethod().contains("NODEPAY")
                                        && item.getButtons() != null && item.getButtons().contains("OrderPay")) {
                                    helper.setVisible(R.id.tv_pay, true);
                                } else
                                    helper.setVisible(R.id.tv_pay, true);
                                break;
                        }
                    }
                }
            }
        }
        List<OrderBean.Data.Waybill.ErrorType> errorTypes = item.getErrorType();
        List<String> errortypes = new ArrayList<>();
        // Each error entry with a non-empty abnormal type reveals the banner for that type, so
        // several entries can reveal several banners; an unknown type reveals none.
        if (errorTypes != null && errorTypes.size() > 0) {
            for (int i = 0; i < errorTypes.size(); i++) {
                if (!TextUtils.isEmpty(errorTypes.get(i).getAbnormalType())) {
                    String abnormalType = errorTypes.get(i).getAbnormalType();
                    if (abnormalType.equals("GUIJIYC")) {
                        helper.setGone(R.id.rl_yichang_guiji, true);
                    }
                    if (abnormalType.equals("QIANDAOYC")) {
                        helper.setGone(R.id.rl_yichang_qiandao, true);
                    }
                    if (abnormalType.equals("HETONGYC")) {
                        helper.setGone(R.id.rl_yichang_hetong, true);
                    }
                    if (abnormalType.equals("FEIYONGJFYC")) {
                        // The processed fee banner is shown only when dealProgress is exactly
                        // "PROCESSED"; null or any other value shows the pending one.
                        if (errorTypes.get(i).getDealProgress()!=null&&errorTypes.get(i).getDealProgress().equals("PROCESSED")){
                            helper.setGone(R.id.rl_yichang_fyjf_yjj, true);
                        }else{
                            helper.setGone(R.id.rl_yichang_fyjf, true);
                        }
                    }
                    if (abnormalType.equals("TIAOTONGSG")) {
                        helper.setGone(R.id.rl_yichang_jtsg, true);
                    }
                    if (abnormalType.equals("LOUDANBUDAN")) {
                        helper.setGone(R.id.rl_yichang_ldbd, true);
                    }
                }
            }
        }

        String status = item.getOrderExecuteStatus();
        String pageShowCode = item.getPageShowCode();

        // The execute status is compared with string resources in order and the first match picks
        // the colour; an empty status keeps the default red.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals(activity.getString(R.string.yjh_code))) {
                helper.setTextColor(R.id.tv_order_status, Color.RED);
            } else if (status.equals(activity.getString(R.string.yqd_code))) {
                helper.setTextColor(R.id.tv_order_status, 0xFFFFCF21);
            } else if (status.equals(activity.getString(R.string.yjd_code))) {
                helper.setTextColor(R.id.tv_order_status, 0xFFFFCC00);
            } else if (status.equals(activity.getString(R.string.ysd_code))) {
                // For this status, a page label mentioning accounting, unloading payment or
                // receipt payment turns blue; any other label, or null, gives orange.
                if (pageShowCode != null && (pageShowCode.contains("入账处理中") || pageShowCode.contains("卸货支付") || pageShowCode.contains("收单支付"))) {
                    helper.setTextColor(R.id.tv_order_status, 0xFF1451FF);
                } else {
                    helper.setTextColor(R.id.tv_order_status, 0xFFFF7800);
                }
            } else if (status.equals(activity.getString(R.string.yzh_code))) {
                if (!TextUtils.isEmpty(pageShowCode)) {
                    // Here the whole page label must equal 装货支付 to turn blue; a label that only
                    // contains it, or an empty one, gives light blue.
                    if (pageShowCode.equals("装货支付")) {
                        helper.setTextColor(R.id.tv_order_status, 0xFF1451FF);
                    } else {
                        helper.setTextColor(R.id.tv_order_status, 0xFF00CCFF);
                    }
                } else {
                    helper.setTextColor(R.id.tv_order_status, 0xFF00CCFF);
                }

            } else if (status.equals(activity.getString(R.string.yxh_code))) {
                // A page label containing 卸货支付 turns blue; otherwise this status shows green.
                if (pageShowCode != null && pageShowCode.contains("卸货支付"))
                    helper.setTextColor(R.id.tv_order_status, 0xFF1451FF);
                else helper.setTextColor(R.id.tv_order_status, 0xFF06E228);
            } else if (status.equals(activity.getString(R.string.txcl_code)) || status.equals(activity.getString(R.string.txsb_code)) || status.equals(activity.getString(R.string.txwc_code))) {
                helper.setTextColor(R.id.tv_order_status, 0xFFFF00F0);
            } else if (status.equals(activity.getString(R.string.zfcl_code)) || status.equals(activity.getString(R.string.zfsb_code)) || status.equals(activity.getString(R.string.zfwc_code))) {
                helper.setTextColor(R.id.tv_order_status, 0xFF1451FF);
            } else if (status.equals(activity.getString(R.string.ydwc_code))) {
                helper.setTextColor(R.id.tv_order_status, 0xFF333333);
            }
        }
        // Registering these ids sends their taps to the adapter's item child click listener with
        // the row position; hidden views are registered as well.
        helper.addOnClickListener(R.id.tv_fadan);
        helper.addOnClickListener(R.id.tv_evaluate);
        helper.addOnClickListener(R.id.tv_shoudan);
        helper.addOnClickListener(R.id.tv_cxshoudan);
        helper.addOnClickListener(R.id.tv_sendplanorder);
        helper.addOnClickListener(R.id.rl_yichang_fyjf_yjj);
        helper.addOnClickListener(R.id.rl_yichang_fyjf);
        helper.addOnClickListener(R.id.tv_pay);
        // The listener captures this bind's item, so each bind replaces it and a tap copies the
        // order code of the waybill currently shown.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StrUtils.copyToClipboard(activity, item.getOrderBusinessCode());
            }
        };
        helper.setOnClickListener(R.id.tv_copy,onClickListener);
    }
}
