/*
 * Builds each vehicle row in the member list. A row shows the plate, owner, vehicle audit state,
 * score, driver and current waybill. It first writes "无运单", no status and a hidden owner into the
 * row's fields. Each section then overwrites these defaults when the item has data. That way,
 * recycled rows never keep values from an earlier item.
 */
package com.talrimex.lugangtong.ui.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.member.bean.MemberDriverListBean;
import com.talrimex.lugangtong.ui.waybill.activity.EvaluateDetailActivity;
import com.talrimex.lugangtong.utils.CarAndDriverStateUtils;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

/**
 * 功能说明：车辆列表
 */
public class MemberDriverListAdapter extends BaseQuickAdapter<MemberDriverListBean.Data, BaseViewHolder> {

    /**
     * Shared by all rows and overwritten on every bind, so it only ever holds the state of the
     * most recently bound item.
     */
    String orderState;

    public MemberDriverListAdapter(int layoutResId, List<MemberDriverListBean.Data> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDriverListBean.Data item) {
        //车牌号
        helper.setText(R.id.tv_car_no, TextFormatUtils.formatText(item.getVehicleNumber()));
        //设置 运单号
        helper.setTextColor(R.id.tv_order_no, Color.parseColor("#999999"));
        // These defaults cover the case where no waybill branch below sets a number.
        helper.setText(R.id.tv_order_no, "无运单");
        helper.setText(R.id.tv_order_status, "");

        //车主信息
        helper.setGone(R.id.tv_owner_name, false);
        // The owner views start hidden, and a non-empty owner name reveals both the name and its
        // state icon.
        helper.setGone(R.id.iv_owner_state, false);
        //设置车主名称、状态
        if (!TextUtils.isEmpty(item.getCarBossName())) {
            //设置车主名称
            helper.setGone(R.id.tv_owner_name, true).setText(R.id.tv_owner_name, item.getCarBossName());
            //设置车主状态
            helper.setGone(R.id.iv_owner_state, true);
        }
        //设置车辆状态
        if (TextUtils.isEmpty(item.getVehicleNumber())) {
            //无车辆，无状态
            helper.setGone(R.id.iv_car_state, false);
        } else {
            //设置有车辆的状态
            helper.setGone(R.id.iv_car_state, true);
            // The state icon is drawn only when a plate exists; CarAndDriverStateUtils sets the
            // image background from the audit status.
            CarAndDriverStateUtils.setStateBackground(item.getCarAuditStatus(), (ImageView) helper.getView(R.id.iv_car_state));
        }
        //评分
        if (!TextUtils.isEmpty(item.getScore())) {
            //带分数字样
            String scoreStr;
            // A score text containing "暂无" is shown unchanged, and any other score gets the unit
            // appended, for example "4.5" becomes "4.5分".
            if (item.getScore().contains("暂无")) {//未评分
                scoreStr = item.getScore();
            } else {
                scoreStr = item.getScore() + "分";
            }
            helper.setText(R.id.tv_score, scoreStr);

        } else {
            helper.setText(R.id.tv_score, "");
        }
        //点击评分
        helper.setOnClickListener(R.id.tv_score, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到评分详情
                Intent intent = new Intent(mContext, EvaluateDetailActivity.class);
                // The click is wired even when the score is empty, so the detail page may open
                // with whatever the item holds as its user id.
                intent.putExtra("end_user_id", item.getEnduserId());
                intent.putExtra("name", "会员");
                mContext.startActivity(intent);
            }
        });
        //司机/运单号
        if (!TextUtils.isEmpty(item.getEnduserId())) {
            //司机名称、状态
            helper.setTextColor(R.id.tv_driver, Color.parseColor("#333333"));
            // When a driver id exists but the name is empty, formatText's output is shown and the
            // state icon below stays hidden.
            helper.setText(R.id.tv_driver, TextFormatUtils.formatText(item.getRealName()));
            //设置状态
            if (TextUtils.isEmpty(item.getRealName())) {
                helper.setGone(R.id.iv_driver_state, false);
            } else {
                helper.setGone(R.id.iv_driver_state, true);
                CarAndDriverStateUtils.setStateBackground(item.getUserAuditStatus(), (ImageView) helper.getView(R.id.iv_driver_state));
            }
            //联系方式
            helper.setText(R.id.tv_driver_phone, TextFormatUtils.formatText(item.getPhone()));
        } else {
            // When there is no driver id, the row shows a grey "无司机" and clears the phone number.
            helper.setTextColor(R.id.tv_driver, Color.parseColor("#999999"));
            helper.setText(R.id.tv_driver, "无司机");
            helper.setGone(R.id.iv_driver_state, false);
            helper.setText(R.id.tv_driver_phone, "");
        }
        //设置运单号
        if (item.getUserCurrentReceiptsNo() != null) {
            helper.setTextColor(R.id.tv_order_no, Color.parseColor("#333333"));
            helper.setTextColor(R.id.tv_order_status, Color.parseColor("#000000"));
            //显示运单号
            helper.setText(R.id.tv_order_no, TextFormatUtils.formatText(item.getUserCurrentReceiptsNo()));
            orderState = item.getOrderState();
            if (!TextUtils.isEmpty(orderState)) {
                // Each known code gets its own status color and label: "M010", "M020" and "M030".
                switch (orderState) {
                    case "M010":
                        helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FF0000"));
                        helper.setText(R.id.tv_order_status, "已计划");
                        break;
                    case "M020":
                        helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FFCC00"));
                        helper.setText(R.id.tv_order_status, "已发单");
                        break;
                    case "M030":
                        helper.setTextColor(R.id.tv_order_status, Color.parseColor("#00CCFF"));
                        helper.setText(R.id.tv_order_status, "已装货");
                        break;
                    // Any other code resets the number to a grey "无运单". The status text keeps the
                    // empty value set at the start of the bind.
                    default:
                        helper.setTextColor(R.id.tv_order_no, Color.parseColor("#999999"));
                        helper.setText(R.id.tv_order_no, "无运单");
                }
            } else {
                // A missing order state is treated the same as having no waybill.
                helper.setTextColor(R.id.tv_order_no, Color.parseColor("#999999"));
                helper.setText(R.id.tv_order_no, "无运单");
            }
        } else {
            helper.setTextColor(R.id.tv_order_no, Color.parseColor("#999999"));
            helper.setText(R.id.tv_order_no, "无运单");
        }
    }
}
