/*
 * Shows one row per KouKuanBean: the amount formatted by TextFormatUtils.formatNumber with the
 * unit 元 appended, and the explanation followed by a colon.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.goodsresource.bean.KouKuanBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class YunFeiMingXiAdapter extends BaseQuickAdapter<KouKuanBean, BaseViewHolder> {

    public YunFeiMingXiAdapter(int layoutResId, List<KouKuanBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, KouKuanBean item) {
        helper.setText(R.id.tv_money, TextFormatUtils.formatNumber(null, item.getMoney(), true) + "元");
        // TextUtils.isEmpty treats null and "" alike, so either leaves the label blank with no
        // stray colon.
        if(TextUtils.isEmpty(item.getExplain())){
            helper.setText(R.id.tv_kkname, "");
        }else{
            helper.setText(R.id.tv_kkname, TextFormatUtils.formatText(item.getExplain()) + ":");
        }
    }
}
