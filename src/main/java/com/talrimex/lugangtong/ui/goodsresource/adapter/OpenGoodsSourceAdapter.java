/*
 * Binds HuoYuanBean.Data rows to a card that shows company, route ends, goods name, unit price,
 * update time and tv_count. Two buttons are exposed as child clicks for the host to handle.
 */
package com.talrimex.lugangtong.ui.goodsresource.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.goodsresource.bean.HuoYuanBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class OpenGoodsSourceAdapter extends BaseQuickAdapter<HuoYuanBean.Data,BaseViewHolder> {
    private Context context;
    public OpenGoodsSourceAdapter(int layoutResId, List<HuoYuanBean.Data> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HuoYuanBean.Data item) {
        helper.setText(R.id.tv_company, TextFormatUtils.formatText(item.getCompanyName()));
        helper.setText(R.id.tv_qidian, TextFormatUtils.formatText(item.getFromName()));
        helper.setText(R.id.tv_zhongdian,TextFormatUtils.formatText(item.getEndName()));
        helper.setText(R.id.tv_huowu_name,TextFormatUtils.formatText(item.getGoodsName()));
        // The price string goes through formatNumber, and the fixed suffix 元/吨 is then appended.
        helper.setText(R.id.tv_danjia,TextFormatUtils.formatNumber(null, item.getCarriageUnitPrice(), true)+"元/吨");
        // A null efficientTime gives an empty label. Otherwise the string goes to
        // formatMonthDayTimeFromMillis and is wrapped as two spaces, an opening parenthesis, the
        // result, then 更新 and a closing parenthesis.
        helper.setText(R.id.tv_update_time,item.getEfficientTime()==null?"":"  ("+DateSelectUtil.formatMonthDayTimeFromMillis(item.getEfficientTime()+"")+" 更新)");
        helper.setText(R.id.tv_count,TextFormatUtils.formatText(item.getTotalSendReceipt()));
        // Taps on both buttons reach the adapter's item-child click listener with the row
        // position.
        helper.addOnClickListener(R.id.bt_modify_danjia);
        helper.addOnClickListener(R.id.bt_see_ewm);
    }
}
