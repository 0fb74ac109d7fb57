/*
 * Shows one row per KouKuanBean, with its explanation and its amount formatted by TextFormatUtils;
 * unlike the similar adapter, it adds no unit or colon.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.goodsresource.bean.KouKuanBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class YundanKoukuanAdapter extends BaseQuickAdapter<KouKuanBean, BaseViewHolder> {
    /**
     * Kept apart from the adapter's data list; convert reads only the item it is given.
     */
    public List<KouKuanBean> koukuanList = new ArrayList<>();

    public YundanKoukuanAdapter(int layoutResId, List<KouKuanBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, KouKuanBean item) {
        helper.setText(R.id.tv_koukuanxiang, TextFormatUtils.formatText(item.getExplain()));
        helper.setText(R.id.tv_koukuanjine, TextFormatUtils.formatNumber(null, item.getMoney(), true));

    }
}
