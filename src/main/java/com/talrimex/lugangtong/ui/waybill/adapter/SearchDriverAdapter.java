/*
 * Binds driver search results to list rows, one per SearchDriverBean.Data. Each row shows the
 * formatted name and phone, the agent name in parentheses, and a check icon on the row whose
 * enduserId matches the driver id given at construction. That id has no setter, so changing the
 * marked driver needs a new adapter.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.SearchDriverBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class SearchDriverAdapter extends BaseQuickAdapter<SearchDriverBean.Data, BaseViewHolder> {
    /**
     * Compared with the text form of each item's enduserId, so a null value marks no row.
     */
    private String selectedDriverId;

    public SearchDriverAdapter(int layoutResId, List<SearchDriverBean.Data> data, Context context, String selectedDriverId) {
        super(layoutResId, data);
        this.mContext=context;
        this.selectedDriverId=selectedDriverId;

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchDriverBean.Data item) {
        helper.setText(R.id.tv_driver_name,TextFormatUtils.formatText(item.getRealName()));
        helper.setText(R.id.tv_driver_phone,TextFormatUtils.formatText(item.getPhone()));
        if(item.getEndAgentName()!=null){
            helper.setText(R.id.tv_driver_jjr,"("+ item.getEndAgentName()+")");
        }else{
            // Cleared explicitly so a recycled row does not keep an earlier item's agent name.
            helper.setText(R.id.tv_driver_jjr,"");
        }

        // Hidden first so a recycled row loses an old mark; only a matching, non-zero id turns it
        // back on, e.g. enduserId 1024 against "1024".
        helper.setVisible(R.id.iv_driver_check_status,false);
        if(item.getEnduserId()!=0){
            if((item.getEnduserId()+"").equals(selectedDriverId)){
                helper.setVisible(R.id.iv_driver_check_status,true);
            }
        }

    }
}
