/*
 * Lists clients by name, with the contact phone in parentheses when one is set, and marks the row
 * whose id equals the static SendOrderFragment.currentClientId.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.sendorder.fragment.SendOrderFragment;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseClientBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class ChooseCustomerNameAdapter extends BaseQuickAdapter<ChooseClientBean.Data,BaseViewHolder> {
    /**
     * Set from the constructor's item argument; convert chooses the marked row by the shared
     * client id.
     */
    int selectedPos;

    public ChooseCustomerNameAdapter(int layoutResId, List<ChooseClientBean.Data> data, Context context,int item) {
        super(layoutResId, data);
        this.mContext = context;
        selectedPos = item;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseClientBean.Data item) {
        if(TextUtils.isEmpty(item.getClientContactPhone())){
            helper.setText(R.id.tv_name, TextFormatUtils.formatText(item.getClientName()));
        }else{
            helper.setText(R.id.tv_name, TextFormatUtils.formatText(item.getClientName())+"("+item.getClientContactPhone()+")");
        }
        // Evaluated on every bind, so a change to currentClientId shows once the rows are rebound.
        helper.setVisible(R.id.iv_company_check_status, item.getId() == SendOrderFragment.currentClientId);
    }




}
