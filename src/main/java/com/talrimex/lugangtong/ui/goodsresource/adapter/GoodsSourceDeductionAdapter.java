/*
 * Renders KouKuanBean rows as the explain text plus the formatted money amount. Each row has a
 * delete icon, and its taps go as child clicks to whatever listener the host sets on the adapter.
 */
package com.talrimex.lugangtong.ui.goodsresource.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.goodsresource.bean.KouKuanBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsSourceDeductionAdapter extends BaseQuickAdapter<KouKuanBean, BaseViewHolder> {
    private static final String ZERO = "0";
    private static final String SEPARATOR = ".";
    public List<KouKuanBean> deductionItems=new ArrayList<>();
    public GoodsSourceDeductionAdapter(int layoutResId, List<KouKuanBean> data,Context context) {
        super(layoutResId, data);
        // mContext is the base adapter's protected field; it is set here from the caller's
        // context.
        this.mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, KouKuanBean item) {
        // Registering iv_del_item sends its taps, with the row position, to the adapter's
        // item-child click listener. Removing the row is left to the host.
        helper.addOnClickListener(R.id.iv_del_item).addOnClickListener(R.id.iv_del_item);
        helper.setText(R.id.tv_koukuanxiang, TextFormatUtils.formatText(item.getExplain()));
        helper.setText(R.id.tv_koukuanjine,TextFormatUtils.formatNumber(null, item.getMoney(), true));
    }
}
