/*
 * Binds car search results to rows showing car number, owner, driver, statuses, score and any
 * current order. Each row starts in grey text and turns dark only when both the car and the driver
 * are marked usable. The order status gets its own colour from its state text. A row is checked
 * when its car relation id is in the selected list copied at construction, and tapping the score
 * opens the driver's evaluation detail.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.activity.EvaluateDetailActivity;
import com.talrimex.lugangtong.ui.waybill.bean.SearchCarBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCarAdapter extends BaseQuickAdapter<SearchCarBean.Data, BaseViewHolder> {

    private boolean checkable;

    /**
     * Selected car relation ids compared with each item's enduserCarRelId; the list is public, so
     * changes show on the next bind.
     */
    public ArrayList<String> selectedCarIds = new ArrayList<>();

    public SearchCarAdapter(int layoutResId, List<SearchCarBean.Data> data, Context context,ArrayList<String> selectedCarIdsArrayList) {
        super(layoutResId, data);
        this.mContext = context;
        selectedCarIds.clear();
        // The given ids are copied into this list; addAll throws on a null argument, so callers
        // must pass a list, even an empty one.
        selectedCarIds.addAll(selectedCarIdsArrayList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCarBean.Data item) {
        LinearLayout llItemOrder = helper.getView(R.id.ll_item_order);
        // Grey is reset on every bind because a recycled row may still carry the dark colour set
        // further down.
        helper.setTextColor(R.id.tv_car_no,0xFF999999).setTextColor(R.id.tv_owner,0xFF999999).setTextColor(R.id.tv_car_status,0xFF999999).setTextColor(R.id.tv_driver,0xFF999999).setTextColor(R.id.tv_driver_phone,0xFF999999).setTextColor(R.id.tv_driver_status,0xFF999999).setTextColor(R.id.tv_order_no,0xFF999999);
        // Dark is the default order status colour; a matching state below replaces it.
        helper.setTextColor(R.id.tv_order_status,0xFF333333);
        helper.setText(R.id.tv_car_no, TextFormatUtils.formatText(item.getVehicleNumber()));
        helper.setText(R.id.tv_driver_phone, TextFormatUtils.formatText(item.getPhone()));
        helper.setText(R.id.tv_driver_status, bracket(item.getUserStatus()));
        helper.setText(R.id.tv_car_status, bracket(item.getCarStatus()));
        if (!TextUtils.isEmpty(item.getScore())) {
            // A score containing "暂无" is shown as is, and otherwise "分" is appended, e.g. "4.5"
            // becomes "4.5分". An empty score clears the text instead.
            helper.setText(R.id.tv_score, item.getScore().contains("暂无") ? item.getScore() : (item.getScore() + "分"));
        } else {
            helper.setText(R.id.tv_score, "");
        }
        // The order row is shown only when the driver has a receipt number; an empty one hides the
        // row.
        if(TextUtils.isEmpty(item.getUserReceiptsNo())&&TextUtils.isEmpty(item.getUserReceiptsNo())) {
            llItemOrder.setVisibility(View.GONE);
        }else {
            llItemOrder.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_order_no, TextFormatUtils.formatText(item.getUserReceiptsNo()));
            helper.setText(R.id.tv_order_status,TextFormatUtils.formatText(item.getUserOrderState()));
        }
        if (!TextUtils.isEmpty(item.getRealNameRel())) {
            helper.setText(R.id.tv_owner, "(" + item.getRealNameRel() + ")");
        } else {
            helper.setText(R.id.tv_owner, "");
        }
        helper.setText(R.id.tv_driver, TextFormatUtils.formatText(item.getRealName()));


        // The check mark is hidden first so recycled rows start unchecked.
        helper.setVisible(R.id.iv_car_check_status, false);

        if (item.getEnduserCarRelId() != null) {
            if (selectedCarIds != null && selectedCarIds.contains(item.getEnduserCarRelId())) {
                helper.setVisible(R.id.iv_car_check_status, true);
            }
        }
        // usable car and driver are shown in dark text
        if (!TextUtils.isEmpty(item.getCarUseable()) && item.getCarUseable().equals("true") && !TextUtils.isEmpty(item.getUserUseable()) && item.getUserUseable().equals("true")) {
            helper.setTextColor(R.id.tv_car_no,0xFF333333).setTextColor(R.id.tv_owner,0xFF333333).setTextColor(R.id.tv_car_status,0xFF333333).setTextColor(R.id.tv_driver,0xFF333333).setTextColor(R.id.tv_driver_phone,0xFF333333).setTextColor(R.id.tv_driver_status,0xFF333333).setTextColor(R.id.tv_order_no,0xFF333333);
        }
        String status =item.getUserOrderState();

        // The state text is compared with string resources in order and the first match picks the
        // colour; an unmatched state keeps 0xFF333333.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals(mContext.getString(R.string.yjh))) {
                helper.setTextColor(R.id.tv_order_status, Color.RED);
            } else if (status.equals(mContext.getString(R.string.yjd))) {
                helper.setTextColor(R.id.tv_order_status, 0xFFFFCC00);
            } else if (status.equals(mContext.getString(R.string.yscd))) {
                helper.setTextColor(R.id.tv_order_status, Color.RED);
            } else if (status.equals(mContext.getString(R.string.ysd))) {
                helper.setTextColor(R.id.tv_order_status, 0xFFFF7800);
            } else if (status.equals(mContext.getString(R.string.yzh))) {
                helper.setTextColor(R.id.tv_order_status, 0xFF00CCFF);
            } else if (status.equals(mContext.getString(R.string.yxh))) {
                helper.setTextColor(R.id.tv_order_status, 0xFF06E228);
            } else if (status.equals(mContext.getString(R.string.txcl)) || status.equals(mContext.getString(R.string.txsb)) || status.equals(mContext.getString(R.string.txwc))) {
                helper.setTextColor(R.id.tv_order_status, 0xFFFF00F0);
            } else if (status.equals(mContext.getString(R.string.zfcl)) || status.equals(mContext.getString(R.string.zfsb)) || status.equals(mContext.getString(R.string.zfwc))) {
                helper.setTextColor(R.id.tv_order_status, 0xFF1451FF);
            } else if (status.equals(mContext.getString(R.string.ydwc))) {
                helper.setTextColor(R.id.tv_order_status, 0xFF333333);
            }
        }
        // The listener captures this bind's item, so the evaluation screen opens for the driver in
        // this row, with end_user_id and the fixed name 搜索 as extras.
        helper.setOnClickListener(R.id.tv_score, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EvaluateDetailActivity.class);
                intent.putExtra("end_user_id", item.getEnduserId());
                intent.putExtra("name", "搜索");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Wraps non-empty text in square brackets, for example "A" becomes "[A]"; null or empty gives
     * an empty string, so no bare brackets appear.
     */
    private String bracket(String text) {
        if (TextUtils.isEmpty(text))
            return "";
        else
            return "[" + text + "]";
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isCheckable() {
        return checkable;
    }
}
