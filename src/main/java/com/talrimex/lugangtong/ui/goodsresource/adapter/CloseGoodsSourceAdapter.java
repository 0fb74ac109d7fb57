/*
 * Binds each HuoYuanBean.Data row of a BaseQuickAdapter list to a layout that shows only the
 * company name, after passing it through TextFormatUtils.formatText.
 */
package com.talrimex.lugangtong.ui.goodsresource.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.goodsresource.bean.HuoYuanBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class CloseGoodsSourceAdapter extends BaseQuickAdapter<HuoYuanBean.Data, BaseViewHolder> {
    public CloseGoodsSourceAdapter(int layoutResId, List<HuoYuanBean.Data> data) {
        super(layoutResId, data);
    }
    /**
     * BaseQuickAdapter calls this for each row it binds. Only tv_company is set here, so every
     * other view in the given layout keeps what the layout itself defines.
     */
    @Override
    protected void convert(BaseViewHolder helper, HuoYuanBean.Data item) {
        //货主
        helper.setText(R.id.tv_company,TextFormatUtils.formatText(item.getCompanyName()));
    }
}
