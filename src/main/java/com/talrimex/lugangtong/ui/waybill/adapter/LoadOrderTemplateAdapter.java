/*
 * Binds load-order templates to rows, each with a divider, a check image and four label and value
 * pairs. The check image is on when the item's goods source code equals the public
 * selectedGoodsSourceCode, which callers set before refreshing. Items with an exception source
 * show the same texts in a different colour. All colours are reset on every bind, so reused rows
 * do not keep the look of an earlier item.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.LoadOrderTemplateBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class LoadOrderTemplateAdapter extends BaseQuickAdapter<LoadOrderTemplateBean.Data, BaseViewHolder> {

    /**
     * Compared with each item's goods source code in convert; changing it affects rows only when
     * they are bound again.
     */
    public String selectedGoodsSourceCode = "";
    public LoadOrderTemplateAdapter(int layoutResId, List<LoadOrderTemplateBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LoadOrderTemplateBean.Data item) {
        // The divider view is hidden for the first row and shown for every later one.
        if(holder.getPosition() == 0){
            holder.setGone(R.id.view,false);
        }else{
            holder.setGone(R.id.view,true);
        }
        // Resets all eight texts to the normal colour first. Otherwise a reused row that last
        // showed an exception item would stay greyed out.
        holder.setTextColor(R.id.tv_template_name,0xFF333333)
                .setTextColor(R.id.tv_fix_template_name,0xFF333333)
                .setTextColor(R.id.tv_company_name,0xFF333333)
                .setTextColor(R.id.tv_fix_company_name,0xFF333333)
                .setTextColor(R.id.tv_goodssource,0xFF333333)
                .setTextColor(R.id.tv_fix_goodssource,0xFF333333)
                .setTextColor(R.id.tv_car_total_num,0xFF333333)
                .setTextColor(R.id.tv_fix_car_total_num,0xFF333333);
        // 货源选择
        if (item.getGoodsSourceCode() != null && selectedGoodsSourceCode != null && item.getGoodsSourceCode().equals(selectedGoodsSourceCode)) {
            holder.setBackgroundRes(R.id.iv_template_check_status, R.drawable.xuanze);
        } else {
            holder.setBackgroundRes(R.id.iv_template_check_status, R.drawable.weixuanze);
        }

        // 异常状态
        if(item.getExceptionSource()!=null){
            holder.setTextColor(R.id.tv_template_name,0xFF999999)
                    .setTextColor(R.id.tv_fix_template_name,0xFF999999)
                    .setTextColor(R.id.tv_company_name,0xFF999999)
                    .setTextColor(R.id.tv_fix_company_name,0xFF999999)
                    .setTextColor(R.id.tv_goodssource,0xFF999999)
                    .setTextColor(R.id.tv_fix_goodssource,0xFF999999)
                    .setTextColor(R.id.tv_car_total_num,0xFF999999)
                    .setTextColor(R.id.tv_fix_car_total_num,0xFF999999);
            // The car count is the size of carDriverRelVOList; for example, three entries give
            // 共3辆.
            holder.setText(R.id.tv_template_name, TextFormatUtils.formatText(item.getTemplateName()))
                    .setText(R.id.tv_company_name,TextFormatUtils.formatText(item.getCompanyName()))
                    .setText(R.id.tv_goodssource,TextFormatUtils.formatText(item.getGoodsSourceName()))
                    .setText(R.id.tv_car_total_num,"共"+ TextFormatUtils.formatText(item.getCarDriverRelVOList().size()+"")+"辆");
        }else{
            holder.setText(R.id.tv_template_name, TextFormatUtils.formatText(item.getTemplateName()))
                    .setText(R.id.tv_company_name,TextFormatUtils.formatText(item.getCompanyName()))
                    .setText(R.id.tv_goodssource,TextFormatUtils.formatText(item.getGoodsSourceName()))
                    .setText(R.id.tv_car_total_num,"共"+ TextFormatUtils.formatText(item.getCarDriverRelVOList().size()+"")+"辆");
        }
    }


}
