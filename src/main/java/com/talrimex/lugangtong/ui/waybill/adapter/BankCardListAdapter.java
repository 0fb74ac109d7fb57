/*
 * Lists receiver bank cards by holder name and puts a check icon on the card whose bank id equals
 * the one given at construction.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.OrderDetailBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class BankCardListAdapter extends BaseQuickAdapter<OrderDetailBean.Data.ReceiverBankCard, BaseViewHolder> {

    public BankCardListAdapter(int layoutResId, List<OrderDetailBean.Data.ReceiverBankCard> data, Context context, String bankId) {
        super(layoutResId, data);
        this.mContext = context;
        this.bankId = bankId;
    }

    private String bankId;

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.Data.ReceiverBankCard item) {
        helper.setText(R.id.tv_name, TextFormatUtils.formatText(item.getCardHolder()));
        // Both ids must be non-null to match, so a null selection marks no row. The check is made
        // invisible rather than gone, which keeps the row layout fixed, and iv_qiye is gone in
        // both branches.
        if(bankId!=null && item.getBankId()!=null &&
                bankId.equals(item.getBankId())){
            helper.setVisible(R.id.iv_company_check_status,true).setGone(R.id.iv_qiye,false);
        }else{
            helper.setVisible(R.id.iv_company_check_status,false).setGone(R.id.iv_qiye,false);
        }
    }
}
