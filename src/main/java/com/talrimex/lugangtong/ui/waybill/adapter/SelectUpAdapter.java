/*
 * Lists price-unit options with a single selected row, whose position is kept in selectedPosition
 * (-1 means none). Each bind picks the selected or unselected drawable by comparing the holder
 * position with it.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.ChangePriceBean;

import java.util.List;

public class SelectUpAdapter extends BaseQuickAdapter<ChangePriceBean.Data, BaseViewHolder> {
    public int selectedPosition = -1;

    public SelectUpAdapter(int layoutResId, List<ChangePriceBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangePriceBean.Data item) {
        if (helper.getPosition() == selectedPosition) {
            helper.setBackgroundRes(R.id.iv_template_check_status, R.drawable.xuanze);
        } else {
            helper.setBackgroundRes(R.id.iv_template_check_status, R.drawable.weixuanze);
        }
        // The colour is set on every bind, so recycled rows all show the same text colour.
        helper.setTextColor(R.id.tv_up,0xFF333333).setText(R.id.tv_up,item.getCarriageUnitPriceTypeMessage());
    }

    /**
     * Only stores the index; rows are not redrawn until the caller notifies the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
