/*
 * Fills one row per wallet carrier entry: the carrier name as received, then amount, account
 * balance and frozen amount, each formatted by TextFormatUtils.formatNumber with a null first
 * argument and the flag true. The Context argument is accepted but not stored; only the layout id
 * and list reach BaseQuickAdapter.
 */
package com.talrimex.lugangtong.ui.me.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.me.bean.WalletListBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class CarrierAdapter extends BaseQuickAdapter<WalletListBean.Data.list, BaseViewHolder> {

    public CarrierAdapter(Context context, int layoutResId, List<WalletListBean.Data.list> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletListBean.Data.list item) {
        // The name goes to setText without formatText, unlike the three numeric fields.
        helper.setText(R.id.tv_item_title, item.getCarrierName())
                .setText(R.id.tv_item_tv2, TextFormatUtils.formatNumber(null, item.getAmount(), true))
                .setText(R.id.tv_item_tv4, TextFormatUtils.formatNumber(null, item.getAccountBalance(), true))
                .setText(R.id.tv_item_tv6, TextFormatUtils.formatNumber(null, item.getFrozenAmount(), true));

    }


}
