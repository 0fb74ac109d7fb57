/*
 * Lists companies by name and shows a check icon on the one whose id equals the static
 * SendOrderFragment.currentCompanyId.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.sendorder.fragment.SendOrderFragment;
import com.talrimex.lugangtong.ui.waybill.bean.ChooseCompanyBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class ChooseCompanyAdapter extends BaseQuickAdapter<ChooseCompanyBean.Data , BaseViewHolder> {

    public ChooseCompanyAdapter(int layoutResId, List<ChooseCompanyBean.Data> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCompanyBean.Data item) {
        helper.setText(R.id.tv_name, TextFormatUtils.formatText(item.getCompanyName()));
        // Hidden first on every bind so a recycled row never keeps the mark from its previous
        // item. It is invisible rather than gone, so the row width stays fixed.
        helper.setVisible(R.id.iv_company_check_status,false);
        if(item.getCompanyId()== SendOrderFragment.currentCompanyId){
            helper.setVisible(R.id.iv_company_check_status,true);
        }

    }
}
