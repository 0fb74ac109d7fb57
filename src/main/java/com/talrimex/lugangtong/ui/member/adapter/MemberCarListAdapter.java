/*
 * Binds one member vehicle row per MemberCarListBean.Data into a list item: plate number, owner
 * name, car and driver audit icons, score, driver name and phone, and the current waybill with a
 * coloured status. convert first puts every reused view back to its empty default, then each
 * section overrides those defaults only when the row has data for it. Tapping the score opens the
 * evaluation screen for the row's driver id.
 */
package com.talrimex.lugangtong.ui.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.member.bean.MemberCarListBean;
import com.talrimex.lugangtong.ui.waybill.activity.EvaluateDetailActivity;
import com.talrimex.lugangtong.utils.CarAndDriverStateUtils;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class MemberCarListAdapter extends BaseQuickAdapter<MemberCarListBean.Data,BaseViewHolder> {

   /**
    * Scratch slot for the order state of the row being bound; each convert call overwrites it, so
    * it only holds the last bound row's value.
    */
   String orderState;

    /**
     * mContext is the base adapter's field; it is set here because the score click listener starts
     * an activity from it.
     */
    public MemberCarListAdapter(int layoutResId, @Nullable List<MemberCarListBean.Data> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCarListBean.Data item) {
        //车牌
        helper.setText(R.id.tv_car_no, TextFormatUtils.formatText(item.getVehicleNumber()));
        // RecyclerView reuses view holders, so these lines reset every view a later branch may
        // change; without them a row could keep another row's owner name, waybill or status.
        helper.setTextColor(R.id.tv_order_no,0xFF999999);
        helper.setText(R.id.tv_order_no,"无运单");
        helper.setText(R.id.tv_order_status,"");
        helper.setGone(R.id.tv_owner_name,false);
        helper.setGone(R.id.iv_owner_state,false);
        //车主姓名
        if(!TextUtils.isEmpty(item.getCarBossName())){
            helper.setGone(R.id.tv_owner_name,true).setText(R.id.tv_owner_name,item.getCarBossName());
            helper.setGone(R.id.iv_owner_state,true);
        }

        //车辆是否认证
        if(TextUtils.isEmpty(item.getVehicleNumber())){
            // The car audit icon shows only when a plate number exists, and its image then comes
            // from the car audit status.
            helper.setGone(R.id.iv_car_state,false);
        }else{
            helper.setGone(R.id.iv_car_state,true);
            CarAndDriverStateUtils.setStateBackground(item.getCarAuditStatus(),(ImageView) helper.getView(R.id.iv_car_state));
        }

        //评分
        helper.setText(R.id.tv_score,"");
        // A score that contains the marker text is shown as is; any other gets the unit suffix, so
        // "4.5" becomes "4.5分".
        if(!TextUtils.isEmpty(item.getScore())){
            helper.setText(R.id.tv_score,item.getScore().contains("暂无")?item.getScore():item.getScore()+"分");
        }
       // The listener is set on every bind and captures this row's item, so a reused holder opens
       // the evaluation for the row it shows now.
       helper.setOnClickListener(R.id.tv_score, new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(mContext, EvaluateDetailActivity.class);
               intent.putExtra("end_user_id", item.getEnduserId());
               intent.putExtra("name", "会员");
               mContext.startActivity(intent);

           }
       });

        // A non-empty driver id decides between the driver's details in dark text and the grey
        // placeholder with no icon and a blank phone.
        if (!TextUtils.isEmpty(item.getEnduserId())) {
            helper.setTextColor(R.id.tv_driver,0xFF333333);
            helper.setText(R.id.tv_driver,TextFormatUtils.formatText(item.getRealName()));
            if(TextUtils.isEmpty(item.getRealName())){
                helper.setGone(R.id.iv_driver_state,false);
            }else{
                helper.setGone(R.id.iv_driver_state,true);
                CarAndDriverStateUtils.setStateBackground(item.getUserAuditStatus(),(ImageView) helper.getView(R.id.iv_driver_state));
            }

            helper.setText(R.id.tv_driver_phone,TextFormatUtils.formatText(item.getPhone()));
        }else{
            helper.setTextColor(R.id.tv_driver,0xFF999999);
            helper.setText(R.id.tv_driver,"无司机");
            helper.setGone(R.id.iv_driver_state,false);
            helper.setText(R.id.tv_driver_phone,"");
         }
        // A waybill number alone is not enough: only the three known state codes keep it and set a
        // label and colour; an empty or other code falls back to the grey placeholder, and the
        // status label stays blank from the reset.
        if(item.getUserCurrentReceiptsNo()!=null){
            helper.setTextColor(R.id.tv_order_no,0xFF333333);
            helper.setTextColor(R.id.tv_order_status,0xFF000000);
            helper.setText(R.id.tv_order_no, TextFormatUtils.formatText(item.getUserCurrentReceiptsNo()));
            orderState = item.getOrderState();
            if(!TextUtils.isEmpty(orderState)){
                switch (orderState){
                    case "M010":
                        helper.setTextColor(R.id.tv_order_status,0xFFFF0000);
                        helper.setText(R.id.tv_order_status,"已计划");
                        break;
                    case "M020":
                        helper.setTextColor(R.id.tv_order_status,0xFFFFCC00);
                        helper.setText(R.id.tv_order_status,"已发单");
                        break;
                    case "M030":
                        helper.setTextColor(R.id.tv_order_status,0xFF00CCFF);
                        helper.setText(R.id.tv_order_status,"已装货");
                        break;
                    default:
                        helper.setTextColor(R.id.tv_order_no,0xFF999999);
                        helper.setText(R.id.tv_order_no,"无运单");

                }

            }else{
                helper.setTextColor(R.id.tv_order_no,0xFF999999);
                helper.setText(R.id.tv_order_no,"无运单");
            }

        }else{
            helper.setTextColor(R.id.tv_order_no,0xFF999999);
            helper.setText(R.id.tv_order_no,"无运单");
        }

    }
}
