/*
 * Lists goods sources with their start and end locations and the goods name. The locations are
 * greyed for a source that carries an exception record. The row whose id equals the static
 * SendOrderFragment.currentGoodsSourceId gets a check mark.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.sendorder.fragment.SendOrderFragment;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseGoodsSourceBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class ChooseGoodsSourseAdapter extends BaseQuickAdapter<ChooseGoodsSourceBean.Data, BaseViewHolder> {

    public ChooseGoodsSourseAdapter(int layoutResId, List<ChooseGoodsSourceBean.Data> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseGoodsSourceBean.Data item) {

        // Each text goes through TextFormatUtils.formatText before being set.
        helper.setText(R.id.tv_qidian,TextFormatUtils.formatText(item.getFromDetailName()));
        helper.setText(R.id.tv_zhongdian,TextFormatUtils.formatText(item.getEndDetailName()));
        helper.setText(R.id.tv_biaoqian, TextFormatUtils.formatText(item.getGoodsName()));

        //货源异常时字体显示为灰色，正常显示为黑色
        if (item.getExceptionSource() == null) {
            //黑色
            helper.setTextColor(R.id.tv_qidian, 0xff333333);
            // Both colors are set in each branch, so a recycled row never keeps the grey from a
            // previous item. 0xff333333 and 0xff999999 are opaque dark grey and light grey.
            helper.setTextColor(R.id.tv_zhongdian, 0xff333333);
        } else {
            helper.setTextColor(R.id.tv_qidian, 0xff999999);
            helper.setTextColor(R.id.tv_zhongdian, 0xff999999);
        }

        // Reset to invisible before the match test, so only the current goods source shows the
        // mark.
        helper.setVisible(R.id.iv_huoyuan_check_status,false);
        if(item.getGoodsSourceInfoId() == SendOrderFragment.currentGoodsSourceId){
            helper.setVisible(R.id.iv_huoyuan_check_status,true);
        }
    }
}
