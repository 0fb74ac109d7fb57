/*
 * Binds each step of an order's processing history to a row with state, operator, time and phone.
 * The connector flag is hidden on the row it takes to be the last.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.ProcessBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class OrderProcessAdapter extends BaseQuickAdapter<ProcessBean.Data.Process, BaseViewHolder> {

    /**
     * Size of the list passed to the constructor, used to find the last row; it stays 0 when that
     * list is null.
     */
    int itemCount;

    public OrderProcessAdapter(int layoutResId, List<ProcessBean.Data.Process> data) {
        super(layoutResId, data);
        if (data != null){
            itemCount = data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessBean.Data.Process item) {
        helper.setText(R.id.tv_order_status, TextFormatUtils.formatText(item.getStateValue())+"  "+ TextFormatUtils.formatText(item.getCreateUser()));
        helper.setText(R.id.tv_operate_time,TextFormatUtils.formatText(item.getOperateTime()));
        helper.setText(R.id.tv_phone,TextFormatUtils.formatText(item.getPhone()));
        // the last entry gets no connector flag
        if (helper.getPosition()==itemCount - 1){
            helper.setVisible(R.id.tv_flag,false);
        } else {
            helper.setVisible(R.id.tv_flag,true);
        }
    }

    @Override
    public void setNewData(List<ProcessBean.Data.Process> data) {
        super.setNewData(data);

    }
}
