/*
 * Lists entrusting parties for selection, showing the name and, when present, the contact phone in
 * parentheses. It marks the row whose id equals the shared SendOrderFragment.currentTrustId.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.sendorder.fragment.SendOrderFragment;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseTrustBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class ChooseClientAdapter extends BaseQuickAdapter<ChooseTrustBean.Data,BaseViewHolder> {


    public ChooseClientAdapter(int layoutResId, List<ChooseTrustBean.Data> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseTrustBean.Data item) {
        // For example, name A with phone 123 shows A(123); the phone is appended without
        // formatting.
        if(TextUtils.isEmpty(item.getEntrustContactPhone())){
            helper.setText(R.id.tv_name, TextFormatUtils.formatText(item.getEntrustName()));
        }else{
            helper.setText(R.id.tv_name, TextFormatUtils.formatText(item.getEntrustName())+"("+item.getEntrustContactPhone()+")");
        }


        // setVisible switches between visible and invisible, so every bind resets the mark on a
        // recycled row.
        helper.setVisible(R.id.iv_company_check_status, item.getId() == SendOrderFragment.currentTrustId);
    }

}
