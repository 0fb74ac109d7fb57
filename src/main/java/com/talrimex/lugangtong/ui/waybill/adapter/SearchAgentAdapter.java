/*
 * Binds agent search results to rows, splitting a trailing phone number out of the agent name when
 * it matches the agent's phone. The check mark appears on the row whose agent id equals the id
 * given at construction.
 */
package com.talrimex.lugangtong.ui.waybill.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.SearchAgentBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.List;

public class SearchAgentAdapter extends BaseQuickAdapter<SearchAgentBean.Data,BaseViewHolder> {

    /**
     * Agent id to mark as chosen; null marks no row.
     */
    private String selectedAgentId;

    public SearchAgentAdapter(int layoutResId, List<SearchAgentBean.Data> data, Context context,String selectedAgentId) {
        super(layoutResId, data);
        this.mContext=context;
        this.selectedAgentId = selectedAgentId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAgentBean.Data item) {
        // Phone text is cleared first, so a recycled row shows a phone only when this name carries
        // one.
        helper.setText(R.id.tv_jjr_phone, "");
        if (item != null) {
            if (TextUtils.isEmpty(item.getEndAgentName())) {
                helper.setText(R.id.tv_jjr_name, "");
            } else {
                String realName = item.getEndAgentName().trim();
                realName.replaceAll(" ", "").replaceAll(" ", "");
                // a name ending with the agent's phone number is split into name and phone
                try {
                    // The last 11 characters must equal the trimmed phone; the name then drops
                    // them and the two characters before them. "Li, 12345678901" (15 characters)
                    // gives name "Li" and phone "12345678901", and a 13-character match leaves an
                    // empty name.
                    if (realName.length() > 12 &&
                            (item.getEndAgentPhone() != null && realName.substring(realName.length() - 11).equals(item.getEndAgentPhone().trim()))) {
                        helper.setText(R.id.tv_jjr_name, TextFormatUtils.formatText(realName.substring(0, realName.length() - 13)));
                        helper.setText(R.id.tv_jjr_phone, TextFormatUtils.formatText(realName.substring(realName.length() - 11)));
                    } else {
                        helper.setText(R.id.tv_jjr_name, TextFormatUtils.formatText(realName));
                    }
                } catch (Exception e) {
                    // Any exception while splitting falls back to showing the whole trimmed name.
                    helper.setText(R.id.tv_jjr_name, TextFormatUtils.formatText(realName));
                }
            }

            // The check mark is hidden before the id comparison so recycled rows start unchecked.
            helper.setVisible(R.id.iv_jjr_check_status,false);

            if (item.getEndAgentId()!=null&&selectedAgentId!=null&&item.getEndAgentId().equals(selectedAgentId)){
                helper.setVisible(R.id.iv_jjr_check_status,true);
            }
        }
    }
}
